/*
 * Binds the ova screen layout: a header LinearLayout, five text labels, a RecyclerView and a start
 * button, all under a ConstraintLayout root. Either inflate overload loads the layout and
 * delegates to bind. Bind finds the eight children by id in a fixed order and passes them, with
 * the cast root, to the private constructor. Once bind returns, every field is final and non-null,
 * so callers use them without checks. A missing view aborts binding with a NullPointerException
 * that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class OvaFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView counterLbl;

  @NonNull
  public final TextView diceLbl;

  @NonNull
  public final TextView donationLbl;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView minLbl;

  /**
   * Only referenced here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button startAfterBtn;

  @NonNull
  public final TextView stateLbl;

  /**
   * Stores the references only; no view is changed or configured.
   */
  private OvaFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView counterLbl,
      @NonNull TextView diceLbl, @NonNull TextView donationLbl, @NonNull LinearLayout header,
      @NonNull TextView minLbl, @NonNull RecyclerView recyclerView, @NonNull Button startAfterBtn,
      @NonNull TextView stateLbl) {
    this.rootView = rootView;
    this.counterLbl = counterLbl;
    this.diceLbl = diceLbl;
    this.donationLbl = donationLbl;
    this.header = header;
    this.minLbl = minLbl;
    this.recyclerView = recyclerView;
    this.startAfterBtn = startAfterBtn;
    this.stateLbl = stateLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OvaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only contributes layout parameters, then adds the
   * root by hand when attachToParent is true, which therefore needs a non-null parent.
   */
  @NonNull
  public static OvaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ova_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OvaFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which id is reported when several are missing: with both minLbl and
    // stateLbl absent, the break happens at minLbl and stateLbl is never searched.
    missingId: {
      id = R.id.counterLbl;
      TextView counterLbl = ViewBindings.findChildViewById(rootView, id);
      if (counterLbl == null) {
        break missingId;
      }

      id = R.id.diceLbl;
      TextView diceLbl = ViewBindings.findChildViewById(rootView, id);
      if (diceLbl == null) {
        break missingId;
      }

      id = R.id.donationLbl;
      TextView donationLbl = ViewBindings.findChildViewById(rootView, id);
      if (donationLbl == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.minLbl;
      TextView minLbl = ViewBindings.findChildViewById(rootView, id);
      if (minLbl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startAfterBtn;
      Button startAfterBtn = ViewBindings.findChildViewById(rootView, id);
      if (startAfterBtn == null) {
        break missingId;
      }

      id = R.id.stateLbl;
      TextView stateLbl = ViewBindings.findChildViewById(rootView, id);
      if (stateLbl == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new OvaFragmentBinding((ConstraintLayout) rootView, counterLbl, diceLbl, donationLbl,
          header, minLbl, recyclerView, startAfterBtn, stateLbl);
    }
    // The id left from the failed step becomes a package:type/name string, e.g. a message ending
    // in ":id/recyclerView" when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
