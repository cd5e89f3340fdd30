/*
 * Binds the score_cell layout: an avatar, a score button, checkmark, name, order and score labels,
 * and a horizontal LinearLayout. It also exposes the root ConstraintLayout under two names. bind
 * looks up the seven child ids in order, stops at the first absent one and throws with its
 * resource name; inflate creates the tree and forwards it to bind. constraintLayout and getRoot()
 * return the same object, so a change made through one shows through the other.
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
import app.igre.yamb.views.AvatarView;

public final class ScoreCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Button buttonScore;

  @NonNull
  public final TextView checkmarkLbl;

  /**
   * Same object as rootView; bind sets it from the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView nameLbl;

  @NonNull
  public final TextView orderLbl;

  @NonNull
  public final TextView scoreLbl;

  @NonNull
  public final LinearLayout stackHorizontal;

  private ScoreCellBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull Button buttonScore, @NonNull TextView checkmarkLbl,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView nameLbl,
      @NonNull TextView orderLbl, @NonNull TextView scoreLbl,
      @NonNull LinearLayout stackHorizontal) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.buttonScore = buttonScore;
    this.checkmarkLbl = checkmarkLbl;
    this.constraintLayout = constraintLayout;
    this.nameLbl = nameLbl;
    this.orderLbl = orderLbl;
    this.scoreLbl = scoreLbl;
    this.stackHorizontal = stackHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false takes layout params from parent without attaching; the explicit
    // addView below attaches it, so root is the cell and not the parent.
    View root = inflater.inflate(R.layout.score_cell, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreCellBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was not found.
    // With avatarView and scoreLbl both absent, the message names avatarView.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.buttonScore;
      Button buttonScore = ViewBindings.findChildViewById(rootView, id);
      if (buttonScore == null) {
        break missingId;
      }

      id = R.id.checkmarkLbl;
      TextView checkmarkLbl = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkLbl == null) {
        break missingId;
      }

      // The root view itself is exposed as constraintLayout
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The root cast just above runs only after the first three children are found. With all
      // seven children present, a root that is not a ConstraintLayout throws ClassCastException.
      // With avatarView missing, the NullPointerException comes first.
      id = R.id.nameLbl;
      TextView nameLbl = ViewBindings.findChildViewById(rootView, id);
      if (nameLbl == null) {
        break missingId;
      }

      id = R.id.orderLbl;
      TextView orderLbl = ViewBindings.findChildViewById(rootView, id);
      if (orderLbl == null) {
        break missingId;
      }

      id = R.id.scoreLbl;
      TextView scoreLbl = ViewBindings.findChildViewById(rootView, id);
      if (scoreLbl == null) {
        break missingId;
      }

      id = R.id.stackHorizontal;
      LinearLayout stackHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (stackHorizontal == null) {
        break missingId;
      }

      // rootView is cast again here, and both casts give the same object that fills rootView and
      // constraintLayout.
      return new ScoreCellBinding((ConstraintLayout) rootView, avatarView, buttonScore, checkmarkLbl,
          constraintLayout, nameLbl, orderLbl, scoreLbl, stackHorizontal);
    }
    // The resource name includes the package and type, for example a package:id/entry form, which
    // makes the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
