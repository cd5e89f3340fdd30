/*
 * Binds a layout whose root is itself a single button, exposing that one button both as the root
 * and as sixDiceId.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.igre.yamb.R;

public final class ListicBtnBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button sixDiceId;

  private ListicBtnBinding(@NonNull Button rootView, @NonNull Button sixDiceId) {
    this.rootView = rootView;
    this.sixDiceId = sixDiceId;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ListicBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListicBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listic_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListicBtnBinding bind(@NonNull View rootView) {
    // Checks null explicitly because no child lookup runs here that would otherwise fail first;
    // the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search: the root view is the button, so sixDiceId and getRoot return the same
    // object, and a root of another type throws ClassCastException here.
    Button sixDiceId = (Button) rootView;

    return new ListicBtnBinding((Button) rootView, sixDiceId);
  }
}
