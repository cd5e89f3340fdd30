/*
 * Binds the title_cell_checked layout, which has the same Button and title TextView as title_cell
 * plus a third TextView, checkLbl, under a ConstraintLayout root. inflate builds the tree and
 * hands it to bind. bind finds all three by id and refuses to build a binding if any is absent.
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

public final class TitleCellCheckedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView checkLbl;

  @NonNull
  public final TextView title;

  private TitleCellCheckedBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView checkLbl, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.checkLbl = checkLbl;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleCellCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself; a non-null parent only provides layout parameters.
   * addView runs when attachToParent is true, and in that case parent must not be null.
   */
  @NonNull
  public static TitleCellCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_cell_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is button, checkLbl, title. On the first null result, id keeps that view's id and
   * control jumps past the return.
   */
  @NonNull
  public static TitleCellCheckedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkLbl;
      TextView checkLbl = ViewBindings.findChildViewById(rootView, id);
      if (checkLbl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException here.
      return new TitleCellCheckedBinding((ConstraintLayout) rootView, button, checkLbl, title);
    }
    // For example, with checkLbl absent, button is found, the next lookup fails, and the message
    // carries R.id.checkLbl's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
