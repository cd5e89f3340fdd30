/*
 * Binds the main_activity layout, holding references to an alias label, an AvatarView, a
 * connecting label, a die image, a divider, a profile container and a profile button. inflate
 * produces the view tree and passes its root to bind. bind finds the seven children by id in field
 * order, aborts at the first absent one with its resource name, and only then builds the instance,
 * whose root must be a ConstraintLayout.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;
import app.igre.yamb.views.AvatarView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aliasLblId;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView connectingLbl;

  @NonNull
  public final ImageView dieImageView;

  /**
   * Typed as plain View, so callers get only View methods through this field.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final ConstraintLayout playerProfile;

  @NonNull
  public final Button profileButton;

  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aliasLblId,
      @NonNull AvatarView avatarView, @NonNull TextView connectingLbl,
      @NonNull ImageView dieImageView, @NonNull View dividerTop,
      @NonNull ConstraintLayout playerProfile, @NonNull Button profileButton) {
    this.rootView = rootView;
    this.aliasLblId = aliasLblId;
    this.avatarView = avatarView;
    this.connectingLbl = connectingLbl;
    this.dieImageView = dieImageView;
    this.dividerTop = dividerTop;
    this.playerProfile = playerProfile;
    this.profileButton = profileButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, comes back and reaches bind;
    // attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aliasLblId;
      TextView aliasLblId = ViewBindings.findChildViewById(rootView, id);
      if (aliasLblId == null) {
        break missingId;
      }

      id = R.id.avatarView;
      // AvatarView is an app class; if the view with this id is of another class, the assignment
      // throws ClassCastException rather than breaking to the error path.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.connectingLbl;
      TextView connectingLbl = ViewBindings.findChildViewById(rootView, id);
      if (connectingLbl == null) {
        break missingId;
      }

      id = R.id.dieImageView;
      ImageView dieImageView = ViewBindings.findChildViewById(rootView, id);
      if (dieImageView == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // This id and the next are snake_case, unlike the other lookups, while the fields use
      // camelCase; renaming the id in the layout changes this resource constant too.
      id = R.id.player_profile;
      ConstraintLayout playerProfile = ViewBindings.findChildViewById(rootView, id);
      if (playerProfile == null) {
        break missingId;
      }

      id = R.id.profile_button;
      Button profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      return new MainActivityBinding((ConstraintLayout) rootView, aliasLblId, avatarView,
          connectingLbl, dieImageView, dividerTop, playerProfile, profileButton);
    }
    // getResourceName maps the stored id back to a name such as package:id/profile_button for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
