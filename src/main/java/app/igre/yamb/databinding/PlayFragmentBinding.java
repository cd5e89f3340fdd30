/*
 * Binds the play screen layout to a Toolbar and to an included content section, which gets its own
 * ContentPlayBinding instead of a plain view reference. bind finds the included section's root by
 * id and binds it through ContentPlayBinding.bind. It then finds the toolbar and exposes both
 * under a CoordinatorLayout root.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class PlayFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included section; its views are reached through this object rather than
   * through fields of this class.
   */
  @NonNull
  public final ContentPlayBinding contentPlay;

  @NonNull
  public final Toolbar toolbar;

  private PlayFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentPlayBinding contentPlay, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentPlay = contentPlay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the parent only provides layout parameters, then adds the root when
   * attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static PlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contentPlay;
      View contentPlay = ViewBindings.findChildViewById(rootView, id);
      if (contentPlay == null) {
        break missingId;
      }
      // The included section is bound before the toolbar is looked up, so any exception thrown
      // inside ContentPlayBinding.bind leaves this method before the toolbar is checked.
      ContentPlayBinding binding_contentPlay = ContentPlayBinding.bind(contentPlay);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new PlayFragmentBinding((CoordinatorLayout) rootView, binding_contentPlay, toolbar);
    }
    // A missing contentPlay or toolbar is reported by its resource name, e.g. a message ending in
    // ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
