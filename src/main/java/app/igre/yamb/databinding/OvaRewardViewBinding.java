/*
 * Binds the ova reward view layout, whose root is the custom OvaRewardView rather than a standard
 * layout class. Its children are an alarm ImageButton, a donate Button and four text labels.
 * inflate loads the layout and passes the root to bind, which resolves the six children by id and
 * stores them with the typed root. A missing child stops binding with an exception naming its id.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;
import app.igre.yamb.views.OvaRewardView;

public final class OvaRewardViewBinding implements ViewBinding {
  @NonNull
  private final OvaRewardView rootView;

  @NonNull
  public final ImageButton alarmBtn;

  @NonNull
  public final Button donateBtn;

  @NonNull
  public final TextView donationLbl;

  @NonNull
  public final TextView fundLbl;

  @NonNull
  public final TextView rewardLbl;

  @NonNull
  public final TextView titleLbl;

  private OvaRewardViewBinding(@NonNull OvaRewardView rootView, @NonNull ImageButton alarmBtn,
      @NonNull Button donateBtn, @NonNull TextView donationLbl, @NonNull TextView fundLbl,
      @NonNull TextView rewardLbl, @NonNull TextView titleLbl) {
    this.rootView = rootView;
    this.alarmBtn = alarmBtn;
    this.donateBtn = donateBtn;
    this.donationLbl = donationLbl;
    this.fundLbl = fundLbl;
    this.rewardLbl = rewardLbl;
    this.titleLbl = titleLbl;
  }

  /**
   * Returns the root as OvaRewardView, so callers reach that class's own methods without casting.
   */
  @Override
  @NonNull
  public OvaRewardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OvaRewardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, with the parent supplying layout parameters only, then adds the root when
   * attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static OvaRewardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ova_reward_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OvaRewardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The searches run in field order with id updated first, so the first absent child is the one
    // reported and the later ones are skipped.
    missingId: {
      id = R.id.alarmBtn;
      ImageButton alarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (alarmBtn == null) {
        break missingId;
      }

      id = R.id.donateBtn;
      Button donateBtn = ViewBindings.findChildViewById(rootView, id);
      if (donateBtn == null) {
        break missingId;
      }

      id = R.id.donationLbl;
      TextView donationLbl = ViewBindings.findChildViewById(rootView, id);
      if (donationLbl == null) {
        break missingId;
      }

      id = R.id.fundLbl;
      TextView fundLbl = ViewBindings.findChildViewById(rootView, id);
      if (fundLbl == null) {
        break missingId;
      }

      id = R.id.rewardLbl;
      TextView rewardLbl = ViewBindings.findChildViewById(rootView, id);
      if (rewardLbl == null) {
        break missingId;
      }

      id = R.id.titleLbl;
      TextView titleLbl = ViewBindings.findChildViewById(rootView, id);
      if (titleLbl == null) {
        break missingId;
      }

      // Requires the layout's top element to be an OvaRewardView; any other root throws
      // ClassCastException at this cast.
      return new OvaRewardViewBinding((OvaRewardView) rootView, alarmBtn, donateBtn, donationLbl,
          fundLbl, rewardLbl, titleLbl);
    }
    // The failing id is resolved to its resource name, so a layout without the fund label fails
    // with a message ending in ":id/fundLbl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
