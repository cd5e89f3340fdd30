/*
 * Binds the listic_fragment layout, a RelativeLayout root holding a frame and an image, through
 * inflate or bind. bind looks up the two children by id, stops at the first missing one and
 * reports it by resource name. The root is exposed twice, through getRoot and through
 * relativeLayout.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class ListicFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final ImageView imageView;

  /**
   * Refers to the same object as rootView, assigned by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  private ListicFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameView, @NonNull ImageView imageView,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.frameView = frameView;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects;
    // attaching, when asked, happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.listic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListicFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameView;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is not searched for, since findChildViewById only looks below rootView, so it is
      // taken by casting instead.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      return new ListicFragmentBinding((RelativeLayout) rootView, frameView, imageView,
          relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
