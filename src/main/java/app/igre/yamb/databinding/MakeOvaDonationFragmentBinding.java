/*
 * Binds the make_ova_donation_fragment layout, a LinearLayout root holding six buttons and four
 * text views, and exposes each through a final field. inflate builds the tree and hands the root
 * to bind. bind checks the ten children in the same order as the fields and throws on the first
 * missing id, naming it, so a partly bound instance is never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class MakeOvaDonationFragmentBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way to reach it, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button allowEntryForBtn;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final Button donationPopupBtn;

  @NonNull
  public final Button startInPopupBtn;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final Button winnersWithBtn;

  /**
   * Six of the ten view parameters are Buttons and four are TextViews, so a swapped argument in
   * bind would compile and bind the wrong widget; keep the order matched to the fields.
   */
  private MakeOvaDonationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button allowEntryForBtn, @NonNull Button btnCancel, @NonNull Button btnOK,
      @NonNull Button donationPopupBtn, @NonNull Button startInPopupBtn,
      @NonNull TextView textView23, @NonNull TextView textView30, @NonNull TextView textView43,
      @NonNull TextView textView44, @NonNull Button winnersWithBtn) {
    this.rootView = rootView;
    this.allowEntryForBtn = allowEntryForBtn;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.donationPopupBtn = donationPopupBtn;
    this.startInPopupBtn = startInPopupBtn;
    this.textView23 = textView23;
    this.textView30 = textView30;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.winnersWithBtn = winnersWithBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeOvaDonationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeOvaDonationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned value is the layout root; passing parent still
    // supplies layout params for that container.
    View root = inflater.inflate(R.layout.make_ova_donation_fragment, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeOvaDonationFragmentBinding bind(@NonNull View rootView) {
    // Holds the last id tried so the error path can say which view was missing; if textView43 is
    // absent, the first seven lookups succeed and id ends as R.id.textView43.
    int id;
    missingId: {
      id = R.id.allowEntryForBtn;
      Button allowEntryForBtn = ViewBindings.findChildViewById(rootView, id);
      if (allowEntryForBtn == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.donationPopupBtn;
      Button donationPopupBtn = ViewBindings.findChildViewById(rootView, id);
      if (donationPopupBtn == null) {
        break missingId;
      }

      id = R.id.startInPopupBtn;
      Button startInPopupBtn = ViewBindings.findChildViewById(rootView, id);
      if (startInPopupBtn == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.winnersWithBtn;
      Button winnersWithBtn = ViewBindings.findChildViewById(rootView, id);
      if (winnersWithBtn == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; casting the root throws
      // ClassCastException if it is not a LinearLayout.
      return new MakeOvaDonationFragmentBinding((LinearLayout) rootView, allowEntryForBtn,
          btnCancel, btnOK, donationPopupBtn, startInPopupBtn, textView23, textView30, textView43,
          textView44, winnersWithBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, as in the other bindings, so a layout out of step with
    // this class fails when bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
