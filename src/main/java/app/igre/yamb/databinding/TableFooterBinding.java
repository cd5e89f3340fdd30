/*
 * Binds the table_footer layout, whose ConstraintLayout root holds one required TextView found by
 * id. inflate builds the tree and defers to bind. bind returns a binding only when that view
 * exists and throws otherwise.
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

public final class TableFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rightLbl;

  private TableFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rightLbl) {
    this.rootView = rootView;
    this.rightLbl = rightLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater uses it only to make layout parameters. addView runs only when
   * attachToParent is true, which requires that parent to be non-null.
   */
  @NonNull
  public static TableFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the throwing code can only ever report R.id.rightLbl.
   */
  @NonNull
  public static TableFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rightLbl;
      TextView rightLbl = ViewBindings.findChildViewById(rootView, id);
      if (rightLbl == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new TableFooterBinding((ConstraintLayout) rootView, rightLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
