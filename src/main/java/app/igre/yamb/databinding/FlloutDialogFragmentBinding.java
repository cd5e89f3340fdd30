package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

/**
 * Holds the views of the fllout_dialog_fragment layout, whose root must be a LinearLayout. Only bind creates an instance, and only once all four views are found.
 */
public final class FlloutDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView emojiLbl;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView titleLbl;

  private FlloutDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn, @NonNull TextView emojiLbl, @NonNull Button okBtn, @NonNull TextView titleLbl) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.emojiLbl = emojiLbl;
    this.okBtn = okBtn;
    this.titleLbl = titleLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlloutDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlloutDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fllout_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlloutDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.emojiLbl;
      TextView emojiLbl = ViewBindings.findChildViewById(rootView, id);
      if (emojiLbl == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.titleLbl;
      TextView titleLbl = ViewBindings.findChildViewById(rootView, id);
      if (titleLbl == null) {
        break missingId;
      }

      return new FlloutDialogFragmentBinding((LinearLayout) rootView, cancelBtn, emojiLbl, okBtn, titleLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
