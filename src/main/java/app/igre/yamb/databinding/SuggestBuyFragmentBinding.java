/*
 * Gives typed, non-null access to the five child views of the suggest_buy_fragment layout, whose
 * root is a ConstraintLayout. inflate builds the view tree from the layout and passes its root to
 * bind, which finds each child by id and builds the binding. If any id is missing, bind throws
 * with that id's resource name instead of returning.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class SuggestBuyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonusLbl;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button enterBtn;

  @NonNull
  public final TextView msgLbl;

  @NonNull
  public final LinearLayout stackView;

  private SuggestBuyFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bonusLbl,
      @NonNull Button cancelBtn, @NonNull Button enterBtn, @NonNull TextView msgLbl,
      @NonNull LinearLayout stackView) {
    this.rootView = rootView;
    this.bonusLbl = bonusLbl;
    this.cancelBtn = cancelBtn;
    this.enterBtn = enterBtn;
    this.msgLbl = msgLbl;
    this.stackView = stackView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestBuyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so a given parent only supplies layout parameters. The view
   * is added by hand when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static SuggestBuyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.suggest_buy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order bonusLbl, cancelBtn, enterBtn, msgLbl, stackView, and id tracks the
   * current one. So when several views are absent, the error names the first in that order.
   */
  @NonNull
  public static SuggestBuyFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bonusLbl;
      TextView bonusLbl = ViewBindings.findChildViewById(rootView, id);
      if (bonusLbl == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.enterBtn;
      Button enterBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterBtn == null) {
        break missingId;
      }

      id = R.id.msgLbl;
      TextView msgLbl = ViewBindings.findChildViewById(rootView, id);
      if (msgLbl == null) {
        break missingId;
      }

      id = R.id.stackView;
      LinearLayout stackView = ViewBindings.findChildViewById(rootView, id);
      if (stackView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all children were found.
      return new SuggestBuyFragmentBinding((ConstraintLayout) rootView, bonusLbl, cancelBtn,
          enterBtn, msgLbl, stackView);
    }
    // Reached only through a break, so id is always the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
