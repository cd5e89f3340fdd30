/*
 * Holds typed references to the four child views of the retention_fragment layout, so callers
 * avoid repeated id lookups. Either inflate overload builds the view tree and passes it to bind,
 * and bind can also wrap a tree inflated elsewhere. A binding is built only when every child is
 * found. Otherwise bind throws and names the first missing id.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class RetentionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayLbl;

  @NonNull
  public final FrameLayout diceFrame;

  @NonNull
  public final TextView messageLbl;

  @NonNull
  public final TextView winLbl;

  private RetentionFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayLbl,
      @NonNull FrameLayout diceFrame, @NonNull TextView messageLbl, @NonNull TextView winLbl) {
    this.rootView = rootView;
    this.dayLbl = dayLbl;
    this.diceFrame = diceFrame;
    this.messageLbl = messageLbl;
    this.winLbl = winLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetentionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetentionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always passing false lets the inflater take layout params from parent
    // without attaching the view. The addView below then attaches it, so root stays the inflated
    // view rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.retention_fragment, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetentionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. Lookups
    // run in field order, so if both dayLbl and winLbl are absent, the message names dayLbl.
    missingId: {
      id = R.id.dayLbl;
      TextView dayLbl = ViewBindings.findChildViewById(rootView, id);
      if (dayLbl == null) {
        break missingId;
      }

      id = R.id.diceFrame;
      FrameLayout diceFrame = ViewBindings.findChildViewById(rootView, id);
      if (diceFrame == null) {
        break missingId;
      }

      id = R.id.messageLbl;
      TextView messageLbl = ViewBindings.findChildViewById(rootView, id);
      if (messageLbl == null) {
        break missingId;
      }

      id = R.id.winLbl;
      TextView winLbl = ViewBindings.findChildViewById(rootView, id);
      if (winLbl == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RetentionFragmentBinding((ConstraintLayout) rootView, dayLbl, diceFrame,
          messageLbl, winLbl);
    }
    // getResourceName gives the full package:type/entry name of the id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
