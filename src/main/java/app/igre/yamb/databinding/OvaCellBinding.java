/*
 * Binds the ova cell layout to typed references: two buttons, four text labels, an inner
 * LinearLayout, and the root ConstraintLayout itself. inflate creates the view tree and passes its
 * root to bind. Bind resolves each child by id in a fixed order and builds the instance through
 * the private constructor, after which the caller fills or listens on the public fields. Binding
 * stops at the first missing child with an exception naming that id.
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

public final class OvaCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  /**
   * Refers to the same object that getRoot returns, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView counterLbl;

  @NonNull
  public final TextView diamondsDiceLbl;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView playersLbl;

  @NonNull
  public final Button rewardBtn;

  @NonNull
  public final TextView stateLbl;

  /**
   * Receives views that bind has already resolved; rootView and constraintLayout are given the
   * same object.
   */
  private OvaCellBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView counterLbl,
      @NonNull TextView diamondsDiceLbl, @NonNull LinearLayout linearLayout2,
      @NonNull TextView playersLbl, @NonNull Button rewardBtn, @NonNull TextView stateLbl) {
    this.rootView = rootView;
    this.btn = btn;
    this.constraintLayout = constraintLayout;
    this.counterLbl = counterLbl;
    this.diamondsDiceLbl = diamondsDiceLbl;
    this.linearLayout2 = linearLayout2;
    this.playersLbl = playersLbl;
    this.rewardBtn = rewardBtn;
    this.stateLbl = stateLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OvaCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation; the root is added with addView
   * afterwards when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static OvaCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ova_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OvaCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the view being looked up, so after a break it names the
    // first child that was not found.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // This view is the root itself, so it is taken by casting rootView instead of by a lookup
      // among the root's children. It gets no null check, and a root of another type throws
      // ClassCastException here.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.counterLbl;
      TextView counterLbl = ViewBindings.findChildViewById(rootView, id);
      if (counterLbl == null) {
        break missingId;
      }

      id = R.id.diamondsDiceLbl;
      TextView diamondsDiceLbl = ViewBindings.findChildViewById(rootView, id);
      if (diamondsDiceLbl == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.playersLbl;
      TextView playersLbl = ViewBindings.findChildViewById(rootView, id);
      if (playersLbl == null) {
        break missingId;
      }

      id = R.id.rewardBtn;
      Button rewardBtn = ViewBindings.findChildViewById(rootView, id);
      if (rewardBtn == null) {
        break missingId;
      }

      id = R.id.stateLbl;
      TextView stateLbl = ViewBindings.findChildViewById(rootView, id);
      if (stateLbl == null) {
        break missingId;
      }

      return new OvaCellBinding((ConstraintLayout) rootView, btn, constraintLayout, counterLbl,
          diamondsDiceLbl, linearLayout2, playersLbl, rewardBtn, stateLbl);
    }
    // Example: if rewardBtn is missing, btn through playersLbl were found, id holds
    // R.id.rewardBtn, and the message ends in ":id/rewardBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
