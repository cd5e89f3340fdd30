/*
 * Binds the talk_in_mp_fragment layout, whose ConstraintLayout root holds an EditText, a
 * LinearLayout and a TextView. inflate builds the tree from the resource and passes the root to
 * bind. bind looks up the three children by id and builds the binding only if all are found.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class TalkInMpFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout stackView;

  @NonNull
  public final TextView textView37;

  private TalkInMpFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull LinearLayout stackView, @NonNull TextView textView37) {
    this.rootView = rootView;
    this.editText = editText;
    this.stackView = stackView;
    this.textView37 = textView37;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkInMpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false in the inflater call, so a given parent only supplies layout parameters.
   * The view is attached by addView when attachToParent is true, which makes a non-null parent
   * necessary.
   */
  @NonNull
  public static TalkInMpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.talk_in_mp_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go editText, stackView, textView37. id holds the current one, so a failure reports the
   * first absent view in that order.
   */
  @NonNull
  public static TalkInMpFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.stackView;
      LinearLayout stackView = ViewBindings.findChildViewById(rootView, id);
      if (stackView == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; otherwise ClassCastException is thrown after the
      // children were found.
      return new TalkInMpFragmentBinding((ConstraintLayout) rootView, editText, stackView,
          textView37);
    }
    // Reached only by a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
