/*
 * Binds the title_cell layout: a ConstraintLayout root with a Button and a TextView, both
 * required. inflate builds the tree and calls bind. bind returns a binding holding both views or
 * throws, naming the first id it could not find.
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

public final class TitleCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView title;

  private TitleCellBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater lets a non-null parent supply layout parameters without
   * attaching. Attaching happens through addView only when attachToParent is true, so that case
   * requires a parent.
   */
  @NonNull
  public static TitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * button is checked before title; id always holds the id being tried, so the error names
   * whichever was missing first.
   */
  @NonNull
  public static TitleCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // ClassCastException results here if the root is not a ConstraintLayout.
      return new TitleCellBinding((ConstraintLayout) rootView, button, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
