/*
 * Binds the daily_score_view layout, whose root is the custom DailyScoreView, to an avatar and
 * three labels. Inflate builds the tree and passes it to bind; bind finds each child by id and
 * builds the instance only when all four exist. Because getRoot returns the DailyScoreView type,
 * callers get the custom view itself and need no cast.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;
import app.igre.yamb.views.AvatarView;
import app.igre.yamb.views.DailyScoreView;

public final class DailyScoreViewBinding implements ViewBinding {
  /**
   * Typed as the custom view rather than a plain layout, matching the cast in bind.
   */
  @NonNull
  private final DailyScoreView rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView dieLbl;

  @NonNull
  public final TextView nameLbl;

  @NonNull
  public final TextView rewardLbl;

  private DailyScoreViewBinding(@NonNull DailyScoreView rootView, @NonNull AvatarView avatarView,
      @NonNull TextView dieLbl, @NonNull TextView nameLbl, @NonNull TextView rewardLbl) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.dieLbl = dieLbl;
    this.nameLbl = nameLbl;
    this.rewardLbl = rewardLbl;
  }

  @Override
  @NonNull
  public DailyScoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_score_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyScoreViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.avatarView;
      // A custom view type: an element with this id that is not an AvatarView makes the assignment
      // throw ClassCastException.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.dieLbl;
      TextView dieLbl = ViewBindings.findChildViewById(rootView, id);
      if (dieLbl == null) {
        break missingId;
      }

      id = R.id.nameLbl;
      TextView nameLbl = ViewBindings.findChildViewById(rootView, id);
      if (nameLbl == null) {
        break missingId;
      }

      id = R.id.rewardLbl;
      TextView rewardLbl = ViewBindings.findChildViewById(rootView, id);
      if (rewardLbl == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a DailyScoreView, so the layout's top element
      // must be that class. A tree whose root is any other view fails here even when all four
      // children are present.
      return new DailyScoreViewBinding((DailyScoreView) rootView, avatarView, dieLbl, nameLbl,
          rewardLbl);
    }
    // Reports the first id in lookup order that was absent; for example, a tree lacking dieLbl and
    // rewardLbl names dieLbl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
