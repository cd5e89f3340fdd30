/*
 * Wraps the avatar part cell layout, a ConstraintLayout root holding one ImageButton, as a typed
 * binding. The inflate methods build the view tree and route it through bind, which verifies the
 * button exists before the binding object is created.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class AvatarPartCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imgButton;

  private AvatarPartCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imgButton) {
    this.rootView = rootView;
    this.imgButton = imgButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarPartCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarPartCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; when attachToParent is true the root is added to parent on
    // the next lines, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.avatar_part_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarPartCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      ImageButton imgButton = ViewBindings.findChildViewById(rootView, R.id.imgButton);
      if (imgButton == null) {
        id = R.id.imgButton;
        break missingId;
      }

      // The root cast throws ClassCastException if the cell's root is some other view type, even
      // with the button present.
      return new AvatarPartCellBinding((ConstraintLayout) rootView, imgButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
