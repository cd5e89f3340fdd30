/*
 * Binds the chat dialog layout, a LinearLayout root, exposing two image buttons, a FrameLayout, a
 * LinearLayout toolbar and a title label. Either inflate method creates the tree detached and
 * hands it to bind, which fetches the five children by id in a fixed order and throws
 * NullPointerException naming the first one not found; the root is not cast until every child has
 * been located.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class ChatDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionsBtn;

  @NonNull
  public final ImageButton closeBtn;

  /**
   * Typed as FrameLayout, so the view with this id must be a FrameLayout or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout navToolbar;

  @NonNull
  public final TextView titleLbl;

  private ChatDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionsBtn,
      @NonNull ImageButton closeBtn, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout navToolbar, @NonNull TextView titleLbl) {
    this.rootView = rootView;
    this.actionsBtn = actionsBtn;
    this.closeBtn = closeBtn;
    this.frameLayout = frameLayout;
    this.navToolbar = navToolbar;
    this.titleLbl = titleLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_dialog, parent, false);
    // The inflater was given false, so this is the only place the root joins parent, and parent
    // must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      ImageButton actionsBtn = ViewBindings.findChildViewById(rootView, R.id.actionsBtn);
      if (actionsBtn == null) {
        id = R.id.actionsBtn;
        break missingId;
      }

      // Looked up only once actionsBtn exists; if both buttons are missing the message names
      // actionsBtn.
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, R.id.closeBtn);
      if (closeBtn == null) {
        id = R.id.closeBtn;
        break missingId;
      }

      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout == null) {
        id = R.id.frameLayout;
        break missingId;
      }

      LinearLayout navToolbar = ViewBindings.findChildViewById(rootView, R.id.navToolbar);
      if (navToolbar == null) {
        id = R.id.navToolbar;
        break missingId;
      }

      TextView titleLbl = ViewBindings.findChildViewById(rootView, R.id.titleLbl);
      if (titleLbl == null) {
        id = R.id.titleLbl;
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // all five children are found.
      return new ChatDialogBinding((LinearLayout) rootView, actionsBtn, closeBtn, frameLayout,
          navToolbar, titleLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
