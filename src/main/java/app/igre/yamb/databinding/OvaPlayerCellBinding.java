/*
 * Binds the ova player cell layout to a button, four text labels and a progress bar under a
 * ConstraintLayout root. inflate loads the layout and passes the root to bind. Bind resolves the
 * six children by id, in the order their fields are declared, and stores them in final fields for
 * the caller to fill. A child that cannot be found ends binding with an exception naming its id.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class OvaPlayerCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView checkLbl;

  @NonNull
  public final TextView nameLbl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rbLbl;

  @NonNull
  public final TextView rightLbl;

  /**
   * Only bind calls this constructor, and it does so after every lookup has succeeded, so no field
   * is ever null.
   */
  private OvaPlayerCellBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull TextView checkLbl, @NonNull TextView nameLbl, @NonNull ProgressBar progressBar,
      @NonNull TextView rbLbl, @NonNull TextView rightLbl) {
    this.rootView = rootView;
    this.btn = btn;
    this.checkLbl = checkLbl;
    this.nameLbl = nameLbl;
    this.progressBar = progressBar;
    this.rbLbl = rbLbl;
    this.rightLbl = rightLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OvaPlayerCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, with the parent used only for layout parameters; when
   * attachToParent is true the root is added afterwards, so the parent must then be non-null.
   */
  @NonNull
  public static OvaPlayerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ova_player_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OvaPlayerCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search so that a null result breaks out with id still naming
    // the view that failed; views after it are not searched.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.checkLbl;
      TextView checkLbl = ViewBindings.findChildViewById(rootView, id);
      if (checkLbl == null) {
        break missingId;
      }

      id = R.id.nameLbl;
      TextView nameLbl = ViewBindings.findChildViewById(rootView, id);
      if (nameLbl == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbLbl;
      TextView rbLbl = ViewBindings.findChildViewById(rootView, id);
      if (rbLbl == null) {
        break missingId;
      }

      id = R.id.rightLbl;
      TextView rightLbl = ViewBindings.findChildViewById(rootView, id);
      if (rightLbl == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new OvaPlayerCellBinding((ConstraintLayout) rootView, btn, checkLbl, nameLbl,
          progressBar, rbLbl, rightLbl);
    }
    // Example: with progressBar missing, btn, checkLbl and nameLbl were found, id holds
    // R.id.progressBar, and the message ends in ":id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
