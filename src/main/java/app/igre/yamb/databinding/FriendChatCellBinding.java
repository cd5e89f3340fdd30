/*
 * Wraps an inflated friend chat cell view and looks up its three required children once, so
 * callers reach them as typed fields. Both inflate overloads end in bind, which walks the ids in
 * order and either builds the binding or throws, naming the first id it could not find.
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
 * Binds friend_chat_cell: the button btn, the unread dot dotView and the label lbl under a
 * ConstraintLayout root. Only bind creates an instance.
 */
public final class FriendChatCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final View dotView;

  @NonNull
  public final TextView lbl;

  private FriendChatCellBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull View dotView, @NonNull TextView lbl) {
    this.rootView = rootView;
    this.btn = btn;
    this.dotView = dotView;
    this.lbl = lbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendChatCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendChatCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the cell root itself rather than the parent, which bind
    // needs. The parent still supplies layout params, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.friend_chat_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendChatCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so a layout lacking several views reports btn first.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.dotView;
      View dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.lbl;
      TextView lbl = ViewBindings.findChildViewById(rootView, id);
      if (lbl == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with
      // ClassCastException.
      return new FriendChatCellBinding((ConstraintLayout) rootView, btn, dotView, lbl);
    }
    // id still holds the lookup that broke out, so the message names that view's resource and not
    // a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
