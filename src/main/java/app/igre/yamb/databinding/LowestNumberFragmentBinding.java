/*
 * Binds the lowest_number_fragment layout, a LinearLayout root with an OK button, a number label
 * and two text views, so callers reach them through final fields. inflate builds the view tree and
 * hands its root to bind. bind resolves the four children in order and throws on the first missing
 * id, so a returned instance always has every field set.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class LowestNumberFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView numLbl;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView30;

  /**
   * Private and unchecked: only bind calls it, after every lookup has returned non-null.
   */
  private LowestNumberFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
      @NonNull TextView numLbl, @NonNull TextView textView23, @NonNull TextView textView30) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.numLbl = numLbl;
    this.textView23 = textView23;
    this.textView30 = textView30;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LowestNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false gives the root layout params suited to that parent
   * while returning the root itself; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static LowestNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lowest_number_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LowestNumberFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below can name the specific view that was
    // absent.
    int id;
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.numLbl;
      TextView numLbl = ViewBindings.findChildViewById(rootView, id);
      if (numLbl == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind is given a root of another type.
      return new LowestNumberFragmentBinding((LinearLayout) rootView, btnOK, numLbl, textView23,
          textView30);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
