/*
 * Wraps the badge popup layout: a ConstraintLayout root with two TextViews and an included badge,
 * which is exposed not as a raw view but as its own BadgeViewBinding. bind looks up the badge
 * first, binds it through BadgeViewBinding.bind, then looks up the subtitle and title, throwing on
 * the first required view that cannot be found.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class BadgePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeViewBinding badgeView;

  @NonNull
  public final TextView subTitleLbl;

  @NonNull
  public final TextView titleLbl;

  private BadgePopupBinding(@NonNull ConstraintLayout rootView, @NonNull BadgeViewBinding badgeView,
      @NonNull TextView subTitleLbl, @NonNull TextView titleLbl) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.subTitleLbl = subTitleLbl;
    this.titleLbl = titleLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.badge_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgePopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      View badgeView = ViewBindings.findChildViewById(rootView, R.id.badgeView);
      if (badgeView == null) {
        id = R.id.badgeView;
        break missingId;
      }
      // The nested bind checks the badge's own children, so a badge lacking its imageView fails
      // here with that id before subTitleLbl or titleLbl are looked up.
      BadgeViewBinding badgeView_ = BadgeViewBinding.bind(badgeView);

      TextView subTitleLbl = ViewBindings.findChildViewById(rootView, R.id.subTitleLbl);
      if (subTitleLbl == null) {
        id = R.id.subTitleLbl;
        break missingId;
      }

      TextView titleLbl = ViewBindings.findChildViewById(rootView, R.id.titleLbl);
      if (titleLbl == null) {
        id = R.id.titleLbl;
        break missingId;
      }

      // The root cast happens last, so a non-ConstraintLayout root surfaces as ClassCastException
      // only after every child has been found.
      return new BadgePopupBinding((ConstraintLayout) rootView, badgeView_, subTitleLbl, titleLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
