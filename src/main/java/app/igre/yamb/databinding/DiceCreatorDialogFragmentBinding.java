/*
 * Binds the dice_creator_dialog_fragment layout to typed fields: two DieCreationView previews,
 * color buttons for each, two seek bars, labels, a scroll view and a toolbar. Inflate creates the
 * tree under a ConstraintLayout root and hands it to bind. Bind finds each of the fourteen
 * children by id and calls the private constructor only when every lookup succeeded. All fields
 * are final, so a binding always refers to the views of the one tree it was built from.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;
import app.igre.yamb.views.DieCreationView;

public final class DiceCreatorDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button defaultBackColorBtn;

  /**
   * One of two DieCreationView fields; both have the same type, so they are told apart only by
   * their ids in the layout.
   */
  @NonNull
  public final DieCreationView defaultDieView;

  @NonNull
  public final Button defaultDotColorBtn;

  @NonNull
  public final ScrollView scrollView3;

  /**
   * The binding stores the seek bar as found; range and progress come from the layout and whatever
   * code uses the binding.
   */
  @NonNull
  public final SeekBar seekBarDotSize;

  @NonNull
  public final SeekBar seekBarPadding;

  @NonNull
  public final Button selectedBackColorBtn;

  @NonNull
  public final DieCreationView selectedDieView;

  @NonNull
  public final Button selectedDotColorBtn;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  /**
   * Typed as the androidx.appcompat Toolbar, not the framework one; a framework Toolbar under this
   * id would make the typed lookup in bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns without checks, relying on bind to have found every view. Many parameters share a type
   * (five Buttons, four TextViews, two SeekBars, two DieCreationViews), so the argument order in
   * bind's final call is what decides which view lands in which field.
   */
  private DiceCreatorDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button defaultBackColorBtn, @NonNull DieCreationView defaultDieView,
      @NonNull Button defaultDotColorBtn, @NonNull ScrollView scrollView3,
      @NonNull SeekBar seekBarDotSize, @NonNull SeekBar seekBarPadding,
      @NonNull Button selectedBackColorBtn, @NonNull DieCreationView selectedDieView,
      @NonNull Button selectedDotColorBtn, @NonNull TextView textView28, @NonNull TextView textView31,
      @NonNull TextView textView34, @NonNull TextView textView35, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.defaultBackColorBtn = defaultBackColorBtn;
    this.defaultDieView = defaultDieView;
    this.defaultDotColorBtn = defaultDotColorBtn;
    this.scrollView3 = scrollView3;
    this.seekBarDotSize = seekBarDotSize;
    this.seekBarPadding = seekBarPadding;
    this.selectedBackColorBtn = selectedBackColorBtn;
    this.selectedDieView = selectedDieView;
    this.selectedDotColorBtn = selectedDotColorBtn;
    this.textView28 = textView28;
    this.textView31 = textView31;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiceCreatorDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiceCreatorDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's root, which bind needs for its
    // ConstraintLayout cast; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dice_creator_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiceCreatorDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still in "id".
    int id;
    // Lookups go in the listed order and stop at the first absent id, so a tree missing both
    // scrollView3 and toolbar reports scrollView3.
    missingId: {
      id = R.id.defaultBackColorBtn;
      Button defaultBackColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (defaultBackColorBtn == null) {
        break missingId;
      }

      id = R.id.defaultDieView;
      DieCreationView defaultDieView = ViewBindings.findChildViewById(rootView, id);
      if (defaultDieView == null) {
        break missingId;
      }

      id = R.id.defaultDotColorBtn;
      Button defaultDotColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (defaultDotColorBtn == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.seekBarDotSize;
      SeekBar seekBarDotSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDotSize == null) {
        break missingId;
      }

      id = R.id.seekBarPadding;
      SeekBar seekBarPadding = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPadding == null) {
        break missingId;
      }

      id = R.id.selectedBackColorBtn;
      Button selectedBackColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectedBackColorBtn == null) {
        break missingId;
      }

      id = R.id.selectedDieView;
      DieCreationView selectedDieView = ViewBindings.findChildViewById(rootView, id);
      if (selectedDieView == null) {
        break missingId;
      }

      id = R.id.selectedDotColorBtn;
      Button selectedDotColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectedDotColorBtn == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fourteen children exist; the root cast then requires the layout's
      // top element to be a ConstraintLayout.
      return new DiceCreatorDialogFragmentBinding((ConstraintLayout) rootView, defaultBackColorBtn,
          defaultDieView, defaultDotColorBtn, scrollView3, seekBarDotSize, seekBarPadding,
          selectedBackColorBtn, selectedDieView, selectedDotColorBtn, textView28, textView31,
          textView34, textView35, toolbar);
    }
    // Resolves the failing id to its package:id/name form so the thrown message names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
