/*
 * Binds the badge layout whose root view is itself a BadgeView, exposing that root plus an image
 * and two text labels. The root is cast first, then imageView, subtitleLbl and titleLbl are looked
 * up in that order; the first one missing ends the search and is reported by its resource name.
 * BadgePopupBinding reuses bind for its embedded badge.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;
import app.igre.yamb.views.BadgeView;

public final class BadgeViewBinding implements ViewBinding {
  @NonNull
  private final BadgeView rootView;

  /**
   * Holds the same object as rootView; getRoot and this field differ only in how callers reach it.
   */
  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleLbl;

  @NonNull
  public final TextView titleLbl;

  private BadgeViewBinding(@NonNull BadgeView rootView, @NonNull BadgeView badgeView,
      @NonNull ImageView imageView, @NonNull TextView subtitleLbl, @NonNull TextView titleLbl) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.imageView = imageView;
    this.subtitleLbl = subtitleLbl;
    this.titleLbl = titleLbl;
  }

  @Override
  @NonNull
  public BadgeView getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so the returned view is the BadgeView root that bind
    // casts, not the parent.
    View root = inflater.inflate(R.layout.badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a BadgeView.
      BadgeView badgeView = (BadgeView) rootView;

      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      TextView subtitleLbl = ViewBindings.findChildViewById(rootView, R.id.subtitleLbl);
      if (subtitleLbl == null) {
        id = R.id.subtitleLbl;
        break missingId;
      }

      TextView titleLbl = ViewBindings.findChildViewById(rootView, R.id.titleLbl);
      if (titleLbl == null) {
        id = R.id.titleLbl;
        break missingId;
      }

      // The root is passed twice, filling both rootView and badgeView.
      return new BadgeViewBinding(badgeView, badgeView, imageView, subtitleLbl, titleLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
