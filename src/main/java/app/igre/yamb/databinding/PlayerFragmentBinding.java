/*
 * Binds the player_fragment layout: a toolbar, a tab strip, a ViewPager2 and a search RecyclerView
 * under a ConstraintLayout root. inflate builds the view tree and hands it to bind, which finds
 * each child once and stores it in a final field. A missing child stops the binding with a
 * NullPointerException that names that view.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.igre.yamb.R;

import com.google.android.material.tabs.TabLayout;

public final class PlayerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the root itself instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar2;

  private PlayerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ViewPager2 pager,
      @NonNull RecyclerView searchRecyclerView, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar2) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.pager = pager;
    this.searchRecyclerView = searchRecyclerView;
    this.tabs = tabs;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.player_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException before any missing child can be reported.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The four children are checked in this order. Only the first missing one is named, because
      // each failure breaks out at once with id holding that view's id.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      return new PlayerFragmentBinding((ConstraintLayout) rootView, constraintLayout, pager,
          searchRecyclerView, tabs, toolbar2);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
