/*
 * Binds the good_view layout, whose root is a GoodView, to five typed child references: four
 * TextViews and a LinearLayout. inflate creates the tree and hands it to bind. bind can also wrap
 * a GoodView that already exists, and it fails on the first child it cannot find.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;
import app.igre.yamb.views.GoodView;

public final class GoodViewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * GoodView.
   */
  @NonNull
  private final GoodView rootView;

  @NonNull
  public final TextView amountLbl;

  @NonNull
  public final LinearLayout diamondLayout;

  @NonNull
  public final TextView medalLbl;

  @NonNull
  public final TextView rankingLbl;

  @NonNull
  public final TextView symbolLbl;

  private GoodViewBinding(@NonNull GoodView rootView, @NonNull TextView amountLbl,
      @NonNull LinearLayout diamondLayout, @NonNull TextView medalLbl,
      @NonNull TextView rankingLbl, @NonNull TextView symbolLbl) {
    this.rootView = rootView;
    this.amountLbl = amountLbl;
    this.diamondLayout = diamondLayout;
    this.medalLbl = medalLbl;
    this.rankingLbl = rankingLbl;
    this.symbolLbl = symbolLbl;
  }

  @Override
  @NonNull
  public GoodView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true and parent is null, the code reaches parent.addView and throws
    // NullPointerException, so callers passing true must supply a parent.
    View root = inflater.inflate(R.layout.good_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order: amount, diamond, medal, ranking, symbol. Each break skips the
      // rest, so only the first missing view is ever reported.
      id = R.id.amountLbl;
      TextView amountLbl = ViewBindings.findChildViewById(rootView, id);
      if (amountLbl == null) {
        break missingId;
      }

      id = R.id.diamondLayout;
      LinearLayout diamondLayout = ViewBindings.findChildViewById(rootView, id);
      if (diamondLayout == null) {
        break missingId;
      }

      id = R.id.medalLbl;
      TextView medalLbl = ViewBindings.findChildViewById(rootView, id);
      if (medalLbl == null) {
        break missingId;
      }

      id = R.id.rankingLbl;
      TextView rankingLbl = ViewBindings.findChildViewById(rootView, id);
      if (rankingLbl == null) {
        break missingId;
      }

      id = R.id.symbolLbl;
      TextView symbolLbl = ViewBindings.findChildViewById(rootView, id);
      if (symbolLbl == null) {
        break missingId;
      }

      // The GoodView cast runs only after all five children are found, so a root of the wrong type
      // with every child present fails here with ClassCastException.
      return new GoodViewBinding((GoodView) rootView, amountLbl, diamondLayout, medalLbl,
          rankingLbl, symbolLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
