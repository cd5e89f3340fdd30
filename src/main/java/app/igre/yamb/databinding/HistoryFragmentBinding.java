/*
 * Binds history_fragment, a FrameLayout root with a RecyclerView child, to a typed holder. Callers
 * either inflate through this class or pass an already built tree to bind, which throws an error
 * naming the id if the RecyclerView is not found.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class HistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private HistoryFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach, and attaching depends only on the flag below; a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      // The id is written only when the lookup fails, right before leaving the block, so the error
      // path always has it assigned.
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      return new HistoryFragmentBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
