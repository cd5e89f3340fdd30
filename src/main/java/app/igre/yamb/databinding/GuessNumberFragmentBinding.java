/*
 * Binds guess_number_fragment, a LinearLayout root holding an OK button and three TextViews, to a
 * holder with one public field per child. Either inflate overload leads to bind, which verifies
 * each child before constructing the holder.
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

public final class GuessNumberFragmentBinding implements ViewBinding {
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

  private GuessNumberFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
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
  public static GuessNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so there is no parent to generate layout params
    // for the root, and the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guess_number_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessNumberFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before the lookup, and a null result breaks out of missingId with
      // that id still set. For example, if btnOK and numLbl are present but textView23 is absent,
      // the block ends with id equal to R.id.textView23.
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

      return new GuessNumberFragmentBinding((LinearLayout) rootView, btnOK, numLbl, textView23,
          textView30);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name; the method never
    // returns a holder with a null in one of its @NonNull fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
