/*
 * Binds the chat fragment layout, whose root must be a ConstraintLayout, into nine typed fields:
 * the root again as contentLayout, two plain dividers, an input LinearLayout, two labels, a
 * RecyclerView, an ImageButton and an EditText. Both inflate methods create the tree without
 * attaching it and pass it to bind. bind casts the root first, then looks up the eight children in
 * declaration order, and stops at the first absent one with a NullPointerException naming it.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class ChatFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: it is the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Kept as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout inputView;

  @NonNull
  public final TextView privateAllowedView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView replyToLbl;

  @NonNull
  public final ImageButton sendBtn;

  @NonNull
  public final EditText textEdit;

  private ChatFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider, @NonNull View divider2,
      @NonNull LinearLayout inputView, @NonNull TextView privateAllowedView,
      @NonNull RecyclerView recyclerView, @NonNull TextView replyToLbl,
      @NonNull ImageButton sendBtn, @NonNull EditText textEdit) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.divider2 = divider2;
    this.inputView = inputView;
    this.privateAllowedView = privateAllowedView;
    this.recyclerView = recyclerView;
    this.replyToLbl = replyToLbl;
    this.sendBtn = sendBtn;
    this.textEdit = textEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the layout's root rather than parent, which is
    // the view bind casts.
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the single-argument inflate never reaches here, as it passes
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Runs before any lookup, so a root of the wrong type throws ClassCastException even when
      // every child is present.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider2);
      if (divider2 == null) {
        id = R.id.divider2;
        break missingId;
      }

      LinearLayout inputView = ViewBindings.findChildViewById(rootView, R.id.inputView);
      if (inputView == null) {
        id = R.id.inputView;
        break missingId;
      }

      // Example: if divider, divider2 and inputView are found but this lookup returns null, id is
      // R.id.privateAllowedView and recyclerView, replyToLbl, sendBtn and textEdit are never
      // searched.
      TextView privateAllowedView = ViewBindings.findChildViewById(rootView, R.id.privateAllowedView);
      if (privateAllowedView == null) {
        id = R.id.privateAllowedView;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      TextView replyToLbl = ViewBindings.findChildViewById(rootView, R.id.replyToLbl);
      if (replyToLbl == null) {
        id = R.id.replyToLbl;
        break missingId;
      }

      ImageButton sendBtn = ViewBindings.findChildViewById(rootView, R.id.sendBtn);
      if (sendBtn == null) {
        id = R.id.sendBtn;
        break missingId;
      }

      // Typed as EditText; a view with this id of another type makes the assignment throw
      // ClassCastException rather than the missing-view error.
      EditText textEdit = ViewBindings.findChildViewById(rootView, R.id.textEdit);
      if (textEdit == null) {
        id = R.id.textEdit;
        break missingId;
      }

      return new ChatFragmentBinding((ConstraintLayout) rootView, constraintLayout, divider,
          divider2, inputView, privateAllowedView, recyclerView, replyToLbl, sendBtn, textEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
