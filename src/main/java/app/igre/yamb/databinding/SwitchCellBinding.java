/*
 * Binds the switch_cell layout: a LinearLayout root holding two TextViews and a Switch, each found
 * once by id. inflate creates the tree and calls bind, and bind either returns a binding with all
 * three views set or throws.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class SwitchCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleLbl;

  @NonNull
  public final Switch sw;

  @NonNull
  public final TextView titleLbl;

  private SwitchCellBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleLbl,
      @NonNull Switch sw, @NonNull TextView titleLbl) {
    this.rootView = rootView;
    this.subtitleLbl = subtitleLbl;
    this.sw = sw;
    this.titleLbl = titleLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false in the inflater call so a non-null parent only supplies layout
   * parameters. attachToParent true then adds the view with addView, so it needs a non-null
   * parent.
   */
  @NonNull
  public static SwitchCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks subtitleLbl, sw and titleLbl in that order. The first null result leaves its id in id
   * and jumps past the return to the throwing code.
   */
  @NonNull
  public static SwitchCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subtitleLbl;
      TextView subtitleLbl = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLbl == null) {
        break missingId;
      }

      id = R.id.sw;
      Switch sw = ViewBindings.findChildViewById(rootView, id);
      if (sw == null) {
        break missingId;
      }

      id = R.id.titleLbl;
      TextView titleLbl = ViewBindings.findChildViewById(rootView, id);
      if (titleLbl == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout's top element is of
      // another type.
      return new SwitchCellBinding((LinearLayout) rootView, subtitleLbl, sw, titleLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
