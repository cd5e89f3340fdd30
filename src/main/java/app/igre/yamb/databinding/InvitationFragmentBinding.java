/*
 * Binds invitation_fragment to a holder with its accept button, four ignore buttons, an
 * AvatarView, a LinearLayout, a title label and the root ConstraintLayout. Both inflate overloads
 * end in bind, which checks eight children in field order and throws an error naming the first
 * absent id. The constraintLayout field is not a child lookup: bind fills it with the root itself,
 * so it and getRoot return the same object.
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

public final class InvitationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptBtn;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Holds the same view as rootView. bind assigns it from the cast root rather than finding it by
   * id, so changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button ignoreAllBtn;

  @NonNull
  public final Button ignoreAllButFriendsBtn;

  @NonNull
  public final Button ignoreAllButLeagueBtn;

  @NonNull
  public final Button ignoreBtn;

  @NonNull
  public final LinearLayout stackView;

  @NonNull
  public final TextView titleLbl;

  private InvitationFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button acceptBtn,
      @NonNull AvatarView avatarView, @NonNull ConstraintLayout constraintLayout,
      @NonNull Button ignoreAllBtn, @NonNull Button ignoreAllButFriendsBtn,
      @NonNull Button ignoreAllButLeagueBtn, @NonNull Button ignoreBtn,
      @NonNull LinearLayout stackView, @NonNull TextView titleLbl) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.avatarView = avatarView;
    this.constraintLayout = constraintLayout;
    this.ignoreAllBtn = ignoreAllBtn;
    this.ignoreAllButFriendsBtn = ignoreAllButFriendsBtn;
    this.ignoreAllButLeagueBtn = ignoreAllButLeagueBtn;
    this.ignoreBtn = ignoreBtn;
    this.stackView = stackView;
    this.titleLbl = titleLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below is the sole attach step, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.invitation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the break carries the failing one. For example, if
      // acceptBtn and avatarView are found but ignoreAllBtn is not, the message names
      // R.id.ignoreAllBtn.
      id = R.id.acceptBtn;
      Button acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // This cast runs after only two lookups. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here, before any later missing child could be reported.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.ignoreAllBtn;
      Button ignoreAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (ignoreAllBtn == null) {
        break missingId;
      }

      id = R.id.ignoreAllButFriendsBtn;
      Button ignoreAllButFriendsBtn = ViewBindings.findChildViewById(rootView, id);
      if (ignoreAllButFriendsBtn == null) {
        break missingId;
      }

      id = R.id.ignoreAllButLeagueBtn;
      Button ignoreAllButLeagueBtn = ViewBindings.findChildViewById(rootView, id);
      if (ignoreAllButLeagueBtn == null) {
        break missingId;
      }

      id = R.id.ignoreBtn;
      Button ignoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (ignoreBtn == null) {
        break missingId;
      }

      id = R.id.stackView;
      LinearLayout stackView = ViewBindings.findChildViewById(rootView, id);
      if (stackView == null) {
        break missingId;
      }

      id = R.id.titleLbl;
      TextView titleLbl = ViewBindings.findChildViewById(rootView, id);
      if (titleLbl == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so the first and fourth
      // constructor arguments are the same object.
      return new InvitationFragmentBinding((ConstraintLayout) rootView, acceptBtn, avatarView,
          constraintLayout, ignoreAllBtn, ignoreAllButFriendsBtn, ignoreAllButLeagueBtn, ignoreBtn,
          stackView, titleLbl);
    }
    // Only the first missing id reaches this message; once a break happens, the later children are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
