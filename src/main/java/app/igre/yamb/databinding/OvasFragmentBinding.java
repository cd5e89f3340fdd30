/*
 * Binds the ovas layout to a divider view, an image, a RecyclerView, a reward button and a text
 * view, all under a ConstraintLayout root. inflate loads the layout and delegates to bind. Bind
 * looks up each child by id in declaration order and constructs the instance with all five.
 * Callers then set up the list and button through the public fields. The first missing child
 * aborts binding with an exception that names it.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class OvasFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View divider4;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button rewardBtn;

  @NonNull
  public final TextView textView19;

  /**
   * Reachable only through bind, which passes views it has already checked for null.
   */
  private OvasFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider4,
      @NonNull ImageView imageView2, @NonNull RecyclerView recyclerView,
      @NonNull Button rewardBtn, @NonNull TextView textView19) {
    this.rootView = rootView;
    this.divider4 = divider4;
    this.imageView2 = imageView2;
    this.recyclerView = recyclerView;
    this.rewardBtn = rewardBtn;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OvasFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; the root is added by hand
   * afterwards when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static OvasFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ovas_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OvasFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // divider4 is searched first, so if it and later views are all absent, only the divider id is
    // reported.
    missingId: {
      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rewardBtn;
      Button rewardBtn = ViewBindings.findChildViewById(rootView, id);
      if (rewardBtn == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new OvasFragmentBinding((ConstraintLayout) rootView, divider4, imageView2, recyclerView,
          rewardBtn, textView19);
    }
    // Example: if only textView19 is missing, the four earlier lookups succeed and the message
    // ends in ":id/textView19".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
