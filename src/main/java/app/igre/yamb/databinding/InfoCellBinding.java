/*
 * Binds the info_cell layout to a holder that exposes its single Button, with a ConstraintLayout
 * as root. inflate creates the tree, and bind checks for the button and either returns the holder
 * or throws.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class InfoCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  private InfoCellBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflated root takes layout params from parent but is not added by LayoutInflater; the
    // flag below decides whether it is added.
    View root = inflater.inflate(R.layout.info_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      Button btn = ViewBindings.findChildViewById(rootView, R.id.btn);
      if (btn == null) {
        id = R.id.btn;
        break missingId;
      }

      // The root is cast only after the button is found, so a non-ConstraintLayout root with a
      // button present throws ClassCastException here.
      return new InfoCellBinding((ConstraintLayout) rootView, btn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
