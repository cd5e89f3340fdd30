/*
 * Binds the single_choice_alert_dialog layout: a LinearLayout root holding a radio group, a title
 * and a text view. bind resolves the three child ids in order and throws naming the first absent
 * one. inflate creates the tree and forwards it to bind. The textView field is the root
 * LinearLayout itself, not a TextView, and is the same object getRoot returns.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class SingleChoiceAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup dialogRadioGroup;

  @NonNull
  public final TextView dialogTextView;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Same object as rootView, assigned in bind without an id lookup; the dialog's text widget is
   * dialogTextView.
   */
  @NonNull
  public final LinearLayout textView;

  private SingleChoiceAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup dialogRadioGroup, @NonNull TextView dialogTextView,
      @NonNull TextView dialogTitle, @NonNull LinearLayout textView) {
    this.rootView = rootView;
    this.dialogRadioGroup = dialogRadioGroup;
    this.dialogTextView = dialogTextView;
    this.dialogTitle = dialogTitle;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleChoiceAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChoiceAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated LinearLayout while taking params from parent; the addView
    // below attaches it, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.single_choice_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChoiceAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ids use underscores while the fields use camelCase, so a failure message
      // reports the underscore form, for example dialog_radio_group.
      id = R.id.dialog_radio_group;
      RadioGroup dialogRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioGroup == null) {
        break missingId;
      }

      id = R.id.dialog_text_view;
      TextView dialogTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextView == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root view itself is exposed as textView
      LinearLayout textView = (LinearLayout) rootView;

      // rootView must be a LinearLayout. The cast above already needed this, and both casts give
      // the one object stored in rootView and textView.
      return new SingleChoiceAlertDialogBinding((LinearLayout) rootView, dialogRadioGroup,
          dialogTextView, dialogTitle, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
