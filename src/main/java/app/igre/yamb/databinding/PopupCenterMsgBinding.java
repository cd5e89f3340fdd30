/*
 * Binds the popup_center_msg layout, giving typed access to three text labels and a LinearLayout
 * under a ConstraintLayout root. Both inflate overloads end in bind, which looks up each view
 * once. The returned object holds nothing but these final references.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class PopupCenterMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bigLbl;

  @NonNull
  public final LinearLayout stack;

  @NonNull
  public final TextView subTitleLbl;

  @NonNull
  public final TextView title;

  private PopupCenterMsgBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bigLbl,
      @NonNull LinearLayout stack, @NonNull TextView subTitleLbl, @NonNull TextView title) {
    this.rootView = rootView;
    this.bigLbl = bigLbl;
    this.stack = stack;
    this.subTitleLbl = subTitleLbl;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCenterMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCenterMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is attached afterwards by
    // addView.
    View root = inflater.inflate(R.layout.popup_center_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCenterMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order bigLbl, stack, subTitleLbl, title. A break leaves id on the first
    // view not found, so if both stack and title are absent, only stack is reported.
    missingId: {
      id = R.id.bigLbl;
      TextView bigLbl = ViewBindings.findChildViewById(rootView, id);
      if (bigLbl == null) {
        break missingId;
      }

      id = R.id.stack;
      LinearLayout stack = ViewBindings.findChildViewById(rootView, id);
      if (stack == null) {
        break missingId;
      }

      id = R.id.subTitleLbl;
      TextView subTitleLbl = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLbl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four views are found, so every field of the result is non-null.
      return new PopupCenterMsgBinding((ConstraintLayout) rootView, bigLbl, stack, subTitleLbl,
          title);
    }
    // The exception carries the full resource name of the absent view, found from its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
