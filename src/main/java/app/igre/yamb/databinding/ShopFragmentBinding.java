/*
 * Binds the shop_fragment layout and exposes twelve views under a ConstraintLayout root. They are
 * icon labels, text labels and ConstraintLayouts named bonus, discount and promo, plus a discounts
 * switch, a DiscountsView and a LinearLayout. inflate creates the tree and passes it to bind. bind
 * resolves the twelve ids in field order and builds the binding only when all are present. At the
 * first missing id it throws a NullPointerException that names that id, so no partly filled
 * binding is ever returned.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;
import app.igre.yamb.views.DiscountsView;

public final class ShopFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonusIconLbl;

  @NonNull
  public final ConstraintLayout bonusStack;

  @NonNull
  public final TextView bonusTextLbl;

  @NonNull
  public final TextView discountIconLbl;

  @NonNull
  public final ConstraintLayout discountStack;

  @NonNull
  public final TextView discountTextLbl;

  /**
   * This is the framework android.widget.Switch. The view with this id must be that class or a
   * subclass; any other class fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final Switch discountsSwitch;

  /**
   * bind assigns DiscountsView to a typed local from the generic lookup, so a view of a different
   * class under this id also fails with ClassCastException.
   */
  @NonNull
  public final DiscountsView discountsView;

  @NonNull
  public final TextView promoIconLbl;

  @NonNull
  public final ConstraintLayout promoStack;

  @NonNull
  public final TextView promoTextLbl;

  @NonNull
  public final LinearLayout stackView;

  private ShopFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bonusIconLbl,
      @NonNull ConstraintLayout bonusStack, @NonNull TextView bonusTextLbl,
      @NonNull TextView discountIconLbl, @NonNull ConstraintLayout discountStack,
      @NonNull TextView discountTextLbl, @NonNull Switch discountsSwitch,
      @NonNull DiscountsView discountsView, @NonNull TextView promoIconLbl,
      @NonNull ConstraintLayout promoStack, @NonNull TextView promoTextLbl,
      @NonNull LinearLayout stackView) {
    this.rootView = rootView;
    this.bonusIconLbl = bonusIconLbl;
    this.bonusStack = bonusStack;
    this.bonusTextLbl = bonusTextLbl;
    this.discountIconLbl = discountIconLbl;
    this.discountStack = discountStack;
    this.discountTextLbl = discountTextLbl;
    this.discountsSwitch = discountsSwitch;
    this.discountsView = discountsView;
    this.promoIconLbl = promoIconLbl;
    this.promoStack = promoStack;
    this.promoTextLbl = promoTextLbl;
    this.stackView = stackView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent's layout params without attaching the
    // view. The addView below attaches it, so root stays the inflated ConstraintLayout.
    View root = inflater.inflate(R.layout.shop_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failing view. The order
    // decides which id is reported: with bonusIconLbl and stackView both absent, the message names
    // bonusIconLbl.
    missingId: {
      id = R.id.bonusIconLbl;
      TextView bonusIconLbl = ViewBindings.findChildViewById(rootView, id);
      if (bonusIconLbl == null) {
        break missingId;
      }

      id = R.id.bonusStack;
      ConstraintLayout bonusStack = ViewBindings.findChildViewById(rootView, id);
      if (bonusStack == null) {
        break missingId;
      }

      id = R.id.bonusTextLbl;
      TextView bonusTextLbl = ViewBindings.findChildViewById(rootView, id);
      if (bonusTextLbl == null) {
        break missingId;
      }

      id = R.id.discountIconLbl;
      TextView discountIconLbl = ViewBindings.findChildViewById(rootView, id);
      if (discountIconLbl == null) {
        break missingId;
      }

      id = R.id.discountStack;
      ConstraintLayout discountStack = ViewBindings.findChildViewById(rootView, id);
      if (discountStack == null) {
        break missingId;
      }

      id = R.id.discountTextLbl;
      TextView discountTextLbl = ViewBindings.findChildViewById(rootView, id);
      if (discountTextLbl == null) {
        break missingId;
      }

      id = R.id.discountsSwitch;
      Switch discountsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (discountsSwitch == null) {
        break missingId;
      }

      id = R.id.discountsView;
      DiscountsView discountsView = ViewBindings.findChildViewById(rootView, id);
      if (discountsView == null) {
        break missingId;
      }

      id = R.id.promoIconLbl;
      TextView promoIconLbl = ViewBindings.findChildViewById(rootView, id);
      if (promoIconLbl == null) {
        break missingId;
      }

      id = R.id.promoStack;
      ConstraintLayout promoStack = ViewBindings.findChildViewById(rootView, id);
      if (promoStack == null) {
        break missingId;
      }

      id = R.id.promoTextLbl;
      TextView promoTextLbl = ViewBindings.findChildViewById(rootView, id);
      if (promoTextLbl == null) {
        break missingId;
      }

      id = R.id.stackView;
      LinearLayout stackView = ViewBindings.findChildViewById(rootView, id);
      if (stackView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. It runs only after all twelve lookups
      // succeed, so a missing child is reported before any wrong root type.
      return new ShopFragmentBinding((ConstraintLayout) rootView, bonusIconLbl, bonusStack,
          bonusTextLbl, discountIconLbl, discountStack, discountTextLbl, discountsSwitch,
          discountsView, promoIconLbl, promoStack, promoTextLbl, stackView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
