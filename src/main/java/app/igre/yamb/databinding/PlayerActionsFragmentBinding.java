/*
 * Turns the player_actions_fragment layout into typed references to a title label and seven
 * buttons under a ConstraintLayout root. Callers either inflate the layout here, which passes the
 * new tree to bind, or hand an already inflated view straight to bind. Each view is looked up once
 * in bind and kept in a final field, so later access needs no further search.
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

public final class PlayerActionsFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button allowBtn;

  @NonNull
  public final Button blockBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button deleteMsgsBtn;

  @NonNull
  public final Button dontPlayBtn;

  @NonNull
  public final Button giveDiamondsBtn;

  @NonNull
  public final TextView titleLbl;

  @NonNull
  public final Button unblockBtn;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists.
   */
  private PlayerActionsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button allowBtn,
      @NonNull Button blockBtn, @NonNull Button cancelBtn, @NonNull Button deleteMsgsBtn,
      @NonNull Button dontPlayBtn, @NonNull Button giveDiamondsBtn, @NonNull TextView titleLbl,
      @NonNull Button unblockBtn) {
    this.rootView = rootView;
    this.allowBtn = allowBtn;
    this.blockBtn = blockBtn;
    this.cancelBtn = cancelBtn;
    this.deleteMsgsBtn = deleteMsgsBtn;
    this.dontPlayBtn = dontPlayBtn;
    this.giveDiamondsBtn = giveDiamondsBtn;
    this.titleLbl = titleLbl;
    this.unblockBtn = unblockBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerActionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout parameters from it. Attaching
   * happens separately through addView, so attachToParent true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static PlayerActionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_actions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerActionsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in a fixed order, and id is set before each lookup. If one is missing, the
    // break leaves id naming the first absent view, and views later in the order are never
    // checked. For example, if blockBtn is absent, allowBtn is found and the break happens with id
    // equal to R.id.blockBtn.
    missingId: {
      id = R.id.allowBtn;
      Button allowBtn = ViewBindings.findChildViewById(rootView, id);
      if (allowBtn == null) {
        break missingId;
      }

      id = R.id.blockBtn;
      Button blockBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.deleteMsgsBtn;
      Button deleteMsgsBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteMsgsBtn == null) {
        break missingId;
      }

      id = R.id.dontPlayBtn;
      Button dontPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (dontPlayBtn == null) {
        break missingId;
      }

      id = R.id.giveDiamondsBtn;
      Button giveDiamondsBtn = ViewBindings.findChildViewById(rootView, id);
      if (giveDiamondsBtn == null) {
        break missingId;
      }

      id = R.id.titleLbl;
      TextView titleLbl = ViewBindings.findChildViewById(rootView, id);
      if (titleLbl == null) {
        break missingId;
      }

      id = R.id.unblockBtn;
      Button unblockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unblockBtn == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new PlayerActionsFragmentBinding((ConstraintLayout) rootView, allowBtn, blockBtn,
          cancelBtn, deleteMsgsBtn, dontPlayBtn, giveDiamondsBtn, titleLbl, unblockBtn);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
