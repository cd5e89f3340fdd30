/*
 * Gives typed access to the color_picker_dialog_fragment layout. Its LinearLayout root holds two
 * buttons, three SeekBars with ids ending in R, G and B, three TextViews, and a View named
 * viewColor. inflate creates the tree and calls bind, which looks up the nine children in a fixed
 * order. bind stops at the first absent id and throws with that id's name. Nothing here links the
 * seek bars to viewColor; the references are only collected, and listeners and colors are set by
 * whatever code holds the binding.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class ColorPickerDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button doneBtn;

  /**
   * Ranges and starting progress of the seek bars come from the layout, not from this class.
   */
  @NonNull
  public final SeekBar seekBarB;

  @NonNull
  public final SeekBar seekBarG;

  @NonNull
  public final SeekBar seekBarR;

  /**
   * Bound by id like the other views; nothing in this class ties each label to a seek bar.
   */
  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  /**
   * Plain View, so the lookup accepts any view class under R.id.viewColor.
   */
  @NonNull
  public final View viewColor;

  /**
   * Called only by bind, with every argument already checked for null.
   */
  private ColorPickerDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull Button doneBtn, @NonNull SeekBar seekBarB,
      @NonNull SeekBar seekBarG, @NonNull SeekBar seekBarR, @NonNull TextView textView31,
      @NonNull TextView textView32, @NonNull TextView textView33, @NonNull View viewColor) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.doneBtn = doneBtn;
    this.seekBarB = seekBarB;
    this.seekBarG = seekBarG;
    this.seekBarR = seekBarR;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation even when attachToParent is false. When it
   * is true, the root is added after inflation, so a parent must be given.
   */
  @NonNull
  public static ColorPickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.color_picker_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id names. With several ids absent, the error names the
    // first in that order; for example, cancelBtn is reported before doneBtn.
    missingId: {
      id = R.id.cancelBtn;
      // findChildViewById returns null for a missing id. A view of another class under the id
      // throws ClassCastException at this assignment instead.
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.seekBarB;
      SeekBar seekBarB = ViewBindings.findChildViewById(rootView, id);
      if (seekBarB == null) {
        break missingId;
      }

      id = R.id.seekBarG;
      SeekBar seekBarG = ViewBindings.findChildViewById(rootView, id);
      if (seekBarG == null) {
        break missingId;
      }

      id = R.id.seekBarR;
      SeekBar seekBarR = ViewBindings.findChildViewById(rootView, id);
      if (seekBarR == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.viewColor;
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ColorPickerDialogFragmentBinding((LinearLayout) rootView, cancelBtn, doneBtn,
          seekBarB, seekBarG, seekBarR, textView31, textView32, textView33, viewColor);
    }
    // The numeric id is turned into its package:id/entry name so the message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
