/*
 * Binds the table_header layout: a ConstraintLayout root plus two required TextViews. inflate
 * builds the tree and calls bind, which finds the two labels by id. The constraintLayout field is
 * not looked up at all; it is the root itself, so it and getRoot return the same object.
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

public final class TableHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView rightLbl;

  @NonNull
  public final TextView title;

  private TableHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView rightLbl,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.rightLbl = rightLbl;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false so a non-null parent only shapes layout parameters.
   * attachToParent true then calls addView and needs a non-null parent.
   */
  @NonNull
  public static TableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any missing-view check.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // rightLbl is checked before title, so when both are absent only rightLbl's resource name
      // appears in the error.
      id = R.id.rightLbl;
      TextView rightLbl = ViewBindings.findChildViewById(rootView, id);
      if (rightLbl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as constraintLayout.
      return new TableHeaderBinding((ConstraintLayout) rootView, constraintLayout, rightLbl, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
