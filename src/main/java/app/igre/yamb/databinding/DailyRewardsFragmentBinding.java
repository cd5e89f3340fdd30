/*
 * Binds the daily_rewards_fragment layout to typed fields: a LinearLayout and two TextViews under
 * a ConstraintLayout root. Inflate creates the tree and hands its root to bind. Bind checks that
 * each child exists before the private constructor stores the references.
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

public final class DailyRewardsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout stackView;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView5;

  private DailyRewardsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout stackView, @NonNull TextView textView17, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.stackView = stackView;
    this.textView17 = textView17;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyRewardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyRewardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for LayoutParams but false for attaching, so the inflater returns the layout's
    // own root and bind can cast it; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.daily_rewards_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyRewardsFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still in "id".
    int id;
    // The order is stackView, textView17, textView5; if several are missing, the first absent one
    // is the id reported.
    missingId: {
      id = R.id.stackView;
      LinearLayout stackView = ViewBindings.findChildViewById(rootView, id);
      if (stackView == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view message.
      return new DailyRewardsFragmentBinding((ConstraintLayout) rootView, stackView, textView17,
          textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
