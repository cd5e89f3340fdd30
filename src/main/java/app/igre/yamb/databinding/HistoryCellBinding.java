/*
 * Binds the history_cell layout to a holder exposing its description and time TextViews. inflate
 * builds the view tree and bind resolves both labels, throwing if either is absent, so a returned
 * holder always has both fields set.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class HistoryCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descLbl;

  @NonNull
  public final TextView timeLbl;

  private HistoryCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descLbl,
      @NonNull TextView timeLbl) {
    this.rootView = rootView;
    this.descLbl = descLbl;
    this.timeLbl = timeLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to parent solely through the
    // addView call below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.history_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // descLbl is checked before timeLbl, so when both are missing the exception message names
      // descLbl.
      id = R.id.descLbl;
      TextView descLbl = ViewBindings.findChildViewById(rootView, id);
      if (descLbl == null) {
        break missingId;
      }

      id = R.id.timeLbl;
      TextView timeLbl = ViewBindings.findChildViewById(rootView, id);
      if (timeLbl == null) {
        break missingId;
      }

      // Reached only after both labels are found. A root that is not a ConstraintLayout then fails
      // with ClassCastException instead of a missing-id error.
      return new HistoryCellBinding((ConstraintLayout) rootView, descLbl, timeLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
