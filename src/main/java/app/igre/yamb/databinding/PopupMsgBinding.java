/*
 * Binds the popup_msg layout: a RelativeLayout root holding one text view. Unlike the other
 * layouts in this package, the root type here is RelativeLayout, so getRoot returns that type and
 * bind casts to it.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class PopupMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView popupMsgTextId;

  private PopupMsgBinding(@NonNull RelativeLayout rootView, @NonNull TextView popupMsgTextId) {
    this.rootView = rootView;
    this.popupMsgTextId = popupMsgTextId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root gets layout parameters from parent, but it is attached only through addView when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      TextView popupMsgTextId = ViewBindings.findChildViewById(rootView, R.id.popupMsgTextId);
      if (popupMsgTextId == null) {
        id = R.id.popupMsgTextId;
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout.
      return new PopupMsgBinding((RelativeLayout) rootView, popupMsgTextId);
    }
    // Only the failure path reads id, and it names popupMsgTextId through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
