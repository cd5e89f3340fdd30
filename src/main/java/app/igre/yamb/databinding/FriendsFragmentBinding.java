/*
 * Binds the friends_fragment layout to a typed holder that exposes its RecyclerView, so callers
 * reach the list without their own view lookups. Both inflate overloads funnel into bind, which
 * checks for the required child and then either builds the holder or throws an error naming the
 * missing id.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class FriendsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FriendsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params without adding the view, so the addView
    // below is the only attach step. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.friends_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      // id is assigned only on this failure path, just before the break, so it is always set when
      // the code after the block reads it.
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException rather than the missing-id error.
      return new FriendsFragmentBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
