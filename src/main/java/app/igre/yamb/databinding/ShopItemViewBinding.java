/*
 * Binds the shop_item_view layout, whose root is the app's ShopItemView, and exposes its purchase
 * button and purchase text view. bind resolves purchaseBtn, then purchaseTextView, and throws
 * naming the first absent one. inflate creates the tree and forwards it to bind.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;
import app.igre.yamb.views.ShopItemView;

public final class ShopItemViewBinding implements ViewBinding {
  @NonNull
  private final ShopItemView rootView;

  @NonNull
  public final Button purchaseBtn;

  @NonNull
  public final TextView purchaseTextView;

  private ShopItemViewBinding(@NonNull ShopItemView rootView, @NonNull Button purchaseBtn,
      @NonNull TextView purchaseTextView) {
    this.rootView = rootView;
    this.purchaseBtn = purchaseBtn;
    this.purchaseTextView = purchaseTextView;
  }

  @Override
  @NonNull
  public ShopItemView getRoot() {
    // getRoot is narrowed to ShopItemView, so callers reach that class's members without a cast.
    return rootView;
  }

  @NonNull
  public static ShopItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false plus the addView below keeps root as the inflated ShopItemView while taking layout
    // params from parent; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.purchaseBtn;
      Button purchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBtn == null) {
        break missingId;
      }

      id = R.id.purchaseTextView;
      TextView purchaseTextView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTextView == null) {
        break missingId;
      }

      // The layout's root must be a ShopItemView; any other root class throws ClassCastException
      // here.
      return new ShopItemViewBinding((ShopItemView) rootView, purchaseBtn, purchaseTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
