/*
 * Wraps the generate_qr_fragment layout in a holder exposing its QR ImageView and a TextView,
 * built either from a fresh inflation or from an existing view tree. bind looks up each required
 * child in order and never builds a holder with a child left unset.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class GenerateQrFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewQrCode;

  @NonNull
  public final TextView textView2;

  private GenerateQrFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewQrCode, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imageViewQrCode = imageViewQrCode;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateQrFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateQrFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params from parent while leaving
    // it detached, so attachment happens only in the explicit addView step.
    View root = inflater.inflate(R.layout.generate_qr_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateQrFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup, so at the break it holds the first id whose view was
      // absent. For example, if imageViewQrCode is found but textView2 is not, the break leaves
      // R.id.textView2.
      id = R.id.imageViewQrCode;
      ImageView imageViewQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQrCode == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new GenerateQrFragmentBinding((ConstraintLayout) rootView, imageViewQrCode, textView2);
    }
    // getResourceName turns the int id into its "package:type/entry" form, so the exception
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
