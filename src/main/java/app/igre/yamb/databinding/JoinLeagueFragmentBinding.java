/*
 * Binds join_league_fragment to a holder with cancel and join buttons, a description label, a
 * title label, an ImageView, and the root ConstraintLayout, which is exposed a second time as
 * constraintLayout. bind checks five children in field order, stops at the first absent one and
 * throws an error with its resource name. Both inflate overloads end in bind.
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

public final class JoinLeagueFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelBtn;

  /**
   * The same object as rootView: bind takes it from the cast root, not from an id lookup, so it is
   * present whenever the holder exists.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView descLbl;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button joinBtn;

  @NonNull
  public final TextView titleLbl;

  private JoinLeagueFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelBtn, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView descLbl, @NonNull ImageView imageView, @NonNull Button joinBtn,
      @NonNull TextView titleLbl) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.constraintLayout = constraintLayout;
    this.descLbl = descLbl;
    this.imageView = imageView;
    this.joinBtn = joinBtn;
    this.titleLbl = titleLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinLeagueFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinLeagueFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to LayoutInflater is always false, so the parent contributes layout params
    // only. Adding the view happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.join_league_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinLeagueFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is set before each lookup, a gap is reported by its own name. For example, if
      // cancelBtn is found and descLbl is missing, the break leaves R.id.descLbl.
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The cast comes after only the cancelBtn lookup, so a root of the wrong type raises
      // ClassCastException before any later missing child would be reported.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.descLbl;
      TextView descLbl = ViewBindings.findChildViewById(rootView, id);
      if (descLbl == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.joinBtn;
      Button joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.titleLbl;
      TextView titleLbl = ViewBindings.findChildViewById(rootView, id);
      if (titleLbl == null) {
        break missingId;
      }

      return new JoinLeagueFragmentBinding((ConstraintLayout) rootView, cancelBtn,
          constraintLayout, descLbl, imageView, joinBtn, titleLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
