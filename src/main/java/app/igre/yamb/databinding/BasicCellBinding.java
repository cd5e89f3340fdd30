/*
 * Binds the basic cell layout, a ConstraintLayout root with a button, a check label, a
 * LinearLayout and title and subtitle labels, and exposes the root twice, through getRoot and as
 * contentLayout. bind resolves the children in declaration order and throws on the first absent
 * one; the root cast sits between the child lookups, so which error a wrong layout produces
 * depends on which children exist.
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

public final class BasicCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView check;

  /**
   * Same object as the root; no child lookup fills it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView subtitleLbl;

  @NonNull
  public final TextView titleLbl;

  private BasicCellBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView check, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout linearLayout6, @NonNull TextView subtitleLbl,
      @NonNull TextView titleLbl) {
    this.rootView = rootView;
    this.button = button;
    this.check = check;
    this.contentLayout = contentLayout;
    this.linearLayout6 = linearLayout6;
    this.subtitleLbl = subtitleLbl;
    this.titleLbl = titleLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent then adds the root to parent, which must be
    // non-null for that.
    View root = inflater.inflate(R.layout.basic_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      Button button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        id = R.id.button;
        break missingId;
      }

      TextView check = ViewBindings.findChildViewById(rootView, R.id.check);
      if (check == null) {
        id = R.id.check;
        break missingId;
      }

      // Reached only if button and check were both found; a root of another type then throws
      // ClassCastException here instead of a missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, R.id.linearLayout6);
      if (linearLayout6 == null) {
        id = R.id.linearLayout6;
        break missingId;
      }

      // Example: with button, check and linearLayout6 present but subtitleLbl absent, id becomes
      // R.id.subtitleLbl and the message ends in id/subtitleLbl; titleLbl is never looked up.
      TextView subtitleLbl = ViewBindings.findChildViewById(rootView, R.id.subtitleLbl);
      if (subtitleLbl == null) {
        id = R.id.subtitleLbl;
        break missingId;
      }

      TextView titleLbl = ViewBindings.findChildViewById(rootView, R.id.titleLbl);
      if (titleLbl == null) {
        id = R.id.titleLbl;
        break missingId;
      }

      // The root is cast a second time here; both casts refer to the same view, so contentLayout
      // is the same object as getRoot().
      return new BasicCellBinding((ConstraintLayout) rootView, button, check, constraintLayout,
          linearLayout6, subtitleLbl, titleLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
