/*
 * Binds the dice_fragment layout, whose only bound view is its root FrameLayout. Bind needs no
 * child lookups, so it cannot fail for a missing child.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.igre.yamb.R;

public final class DiceFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutId;

  private DiceFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayoutId) {
    this.rootView = rootView;
    this.frameLayoutId = frameLayoutId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiceFragmentBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java; without this check a null root would produce a
    // binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view carries the id itself, so frameLayoutId and getRoot() return the same
    // FrameLayout object.
    FrameLayout frameLayoutId = (FrameLayout) rootView;

    return new DiceFragmentBinding((FrameLayout) rootView, frameLayoutId);
  }
}
