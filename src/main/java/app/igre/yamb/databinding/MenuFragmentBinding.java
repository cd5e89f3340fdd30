/*
 * Wraps menu_fragment, giving typed access to four navigation buttons, a share button, an
 * online-players label and the root layout. bind looks up each child in turn and throws naming the
 * first one absent; inflate creates the tree and defers to bind. contentLayout is the root itself,
 * so it and getRoot are one object.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLeaderboard;

  @NonNull
  public final Button buttonMP;

  @NonNull
  public final Button buttonMore;

  @NonNull
  public final Button buttonSP;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView onlinePlayersLbl;

  @NonNull
  public final Button tellFriendsBtn;

  /**
   * Stores references only; bind has checked each of them beforehand.
   */
  private MenuFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonLeaderboard, @NonNull Button buttonMP, @NonNull Button buttonMore,
      @NonNull Button buttonSP, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView onlinePlayersLbl, @NonNull Button tellFriendsBtn) {
    this.rootView = rootView;
    this.buttonLeaderboard = buttonLeaderboard;
    this.buttonMP = buttonMP;
    this.buttonMore = buttonMore;
    this.buttonSP = buttonSP;
    this.contentLayout = contentLayout;
    this.onlinePlayersLbl = onlinePlayersLbl;
    this.tellFriendsBtn = tellFriendsBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot false keeps the return value the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.menu_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is set before its lookup so a break leaves it naming the missing view; the order
      // decides which one is reported when several are absent.
      id = R.id.buttonLeaderboard;
      Button buttonLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeaderboard == null) {
        break missingId;
      }

      id = R.id.buttonMP;
      Button buttonMP = ViewBindings.findChildViewById(rootView, id);
      if (buttonMP == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      Button buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.buttonSP;
      Button buttonSP = ViewBindings.findChildViewById(rootView, id);
      if (buttonSP == null) {
        break missingId;
      }

      // The cast comes after four lookups, so a missing button is reported before a root that is
      // not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.onlinePlayersLbl;
      TextView onlinePlayersLbl = ViewBindings.findChildViewById(rootView, id);
      if (onlinePlayersLbl == null) {
        break missingId;
      }

      id = R.id.tellFriendsBtn;
      Button tellFriendsBtn = ViewBindings.findChildViewById(rootView, id);
      if (tellFriendsBtn == null) {
        break missingId;
      }

      return new MenuFragmentBinding((ConstraintLayout) rootView, buttonLeaderboard, buttonMP,
          buttonMore, buttonSP, contentLayout, onlinePlayersLbl, tellFriendsBtn);
    }
    // getResourceName gives the id's resource name for the message; the failure surfaces as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
