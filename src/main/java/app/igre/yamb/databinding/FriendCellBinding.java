/*
 * Builds a FriendCellBinding either by inflating friend_cell or by wrapping an existing view tree.
 * Both inflate overloads end in bind. bind finds each child once and stores it in a public final
 * field, so callers reuse the references without searching again. If a child is absent, bind
 * throws and names the id it could not find.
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

/**
 * Binds friend_cell: the label lbl, the row button and the invite, cancel, reject and accept buttons under a ConstraintLayout root.
 */
public final class FriendCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptBtn;

  @NonNull
  public final Button button;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button inviteBtn;

  @NonNull
  public final TextView lbl;

  @NonNull
  public final Button rejectBtn;

  /**
   * Private, so bind is the only way in, and it calls this only after all six lookups succeed;
   * that is why every field can be non-null.
   */
  private FriendCellBinding(@NonNull ConstraintLayout rootView, @NonNull Button acceptBtn, @NonNull Button button, @NonNull Button cancelBtn, @NonNull Button inviteBtn, @NonNull TextView lbl, @NonNull Button rejectBtn) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.button = button;
    this.cancelBtn = cancelBtn;
    this.inviteBtn = inviteBtn;
    this.lbl = lbl;
    this.rejectBtn = rejectBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated without being attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater returns the parent itself when it attaches;
    // adding by addView instead lets bind receive the friend_cell root.
    View root = inflater.inflate(R.layout.friend_cell, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCellBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block, and success returns from inside it, so the code
    // after the block runs only when a view is missing.
    missingId: {
      // Lookups run in field order: if both acceptBtn and lbl are absent, acceptBtn is the one
      // reported.
      id = R.id.acceptBtn;
      Button acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.inviteBtn;
      Button inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.lbl;
      TextView lbl = ViewBindings.findChildViewById(rootView, id);
      if (lbl == null) {
        break missingId;
      }

      id = R.id.rejectBtn;
      Button rejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectBtn == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FriendCellBinding((ConstraintLayout) rootView, acceptBtn, button, cancelBtn, inviteBtn, lbl, rejectBtn);
    }
    // Turns the numeric id into its full resource name, so the message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
