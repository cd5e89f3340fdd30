/*
 * Binds the multiline text edit layout to typed view references: the cancel and done buttons, the
 * edit text and an inner linear layout. Either inflate overload loads the layout and hands its
 * root to bind. Bind finds each child by id and builds the instance, so the caller reads the
 * public fields directly. A missing child stops binding with an exception that names its id.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

/**
 * All fields are final and set once in the private constructor, so instances come only through
 * bind, which both inflate overloads call.
 */
public final class MultilineTextEditFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout linearLayout4;

  private MultilineTextEditFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelBtn, @NonNull Button doneBtn, @NonNull EditText editText,
      @NonNull LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.doneBtn = doneBtn;
    this.editText = editText;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultilineTextEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, so the parent only supplies layout parameters; the
   * root is then added by hand when asked, which means attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static MultilineTextEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multiline_text_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultilineTextEditFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a search returns null the break leaves id
    // holding that missing one, and the views after it are not looked up.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; a root of any other
      // type throws ClassCastException here.
      return new MultilineTextEditFragmentBinding((ConstraintLayout) rootView, cancelBtn, doneBtn,
          editText, linearLayout4);
    }
    // getResourceName turns the numeric id into a package:type/name string, so a layout without
    // the edit text fails with a message ending in ":id/editText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
