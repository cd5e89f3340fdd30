/*
 * Wraps the actions layout, whose root must be a ConstraintLayout, and exposes a LinearLayout
 * stack and a title TextView as typed fields. Inflation and binding share one path: the inflate
 * methods create the view tree and pass it to bind, which looks up each child in turn and throws
 * on the first one absent.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class ActionsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout stackView;

  @NonNull
  public final TextView titleLbl;

  private ActionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout stackView, @NonNull TextView titleLbl) {
    this.rootView = rootView;
    this.stackView = stackView;
    this.titleLbl = titleLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actions_fragment, parent, false);
    if (attachToParent) {
      // Only reached with a non-null parent; the inflater itself was told not to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      LinearLayout stackView = ViewBindings.findChildViewById(rootView, R.id.stackView);
      if (stackView == null) {
        id = R.id.stackView;
        break missingId;
      }

      // Checked only after stackView is found, so when both are missing the message names
      // stackView, and when only titleLbl is missing it names titleLbl.
      TextView titleLbl = ViewBindings.findChildViewById(rootView, R.id.titleLbl);
      if (titleLbl == null) {
        id = R.id.titleLbl;
        break missingId;
      }

      return new ActionsFragmentBinding((ConstraintLayout) rootView, stackView, titleLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
