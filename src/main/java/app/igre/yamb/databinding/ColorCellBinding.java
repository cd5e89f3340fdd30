/*
 * Binds the color_cell layout, a ConstraintLayout root around one required plain View named
 * colorView. inflate creates the tree and passes it to bind. bind either finds colorView and
 * returns the binding, or throws with the missing id's resource name.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class ColorCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class under this id passes the lookup.
   */
  @NonNull
  public final View colorView;

  private ColorCellBinding(@NonNull ConstraintLayout rootView, @NonNull View colorView) {
    this.rootView = rootView;
    this.colorView = colorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; the optional addView below is the only place the root is
    // attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.color_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; any other root class throws ClassCastException.
      return new ColorCellBinding((ConstraintLayout) rootView, colorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
