/*
 * Binds the chat_msg_info_fragment layout, a ConstraintLayout root, to its single required child,
 * stackView. Both inflate overloads build the tree and hand it to bind. bind finds stackView by id
 * and returns the binding, or throws naming the missing id.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class ChatMsgInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout stackView;

  private ChatMsgInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout stackView) {
    this.rootView = rootView;
    this.stackView = stackView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only lends layout parameters, then attaches explicitly
   * when asked. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ChatMsgInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_msg_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path below, with id still set to R.id.stackView.
    missingId: {
      id = R.id.stackView;
      LinearLayout stackView = ViewBindings.findChildViewById(rootView, id);
      if (stackView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new ChatMsgInfoFragmentBinding((ConstraintLayout) rootView, stackView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
