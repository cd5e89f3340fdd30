/*
 * Wraps the match_end_fragment layout, giving typed access to a close button, a message label, a
 * progress indicator and a waiting label. inflate creates the view tree and hands its root to
 * bind, which resolves the four children in order and throws on the first one absent, so a
 * returned binding always holds every view.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class MatchEndFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final TextView lblMessage;

  @NonNull
  public final ProgressBar rematchActivityIndicator;

  @NonNull
  public final TextView waitingLbl;

  private MatchEndFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeBtn,
      @NonNull TextView lblMessage, @NonNull ProgressBar rematchActivityIndicator,
      @NonNull TextView waitingLbl) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.lblMessage = lblMessage;
    this.rematchActivityIndicator = rematchActivityIndicator;
    this.waitingLbl = waitingLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchEndFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchEndFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the next step so that
    // inflate returns the layout root.
    View root = inflater.inflate(R.layout.match_end_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchEndFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Storing the id first lets the code after the block name the view whose lookup returned
      // null.
      id = R.id.closeBtn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.lblMessage;
      TextView lblMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblMessage == null) {
        break missingId;
      }

      id = R.id.rematchActivityIndicator;
      // A view with this id that is not a ProgressBar fails the implicit cast with
      // ClassCastException instead of reaching the null check.
      ProgressBar rematchActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rematchActivityIndicator == null) {
        break missingId;
      }

      id = R.id.waitingLbl;
      TextView waitingLbl = ViewBindings.findChildViewById(rootView, id);
      if (waitingLbl == null) {
        break missingId;
      }

      return new MatchEndFragmentBinding((ConstraintLayout) rootView, closeBtn, lblMessage,
          rematchActivityIndicator, waitingLbl);
    }
    // The numeric id becomes its resource name for the message, so an absent waitingLbl is
    // reported by name; the exception type is NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
