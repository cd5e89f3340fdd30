/*
 * Holds direct references to each view of the chat_msg_cell layout, so callers can reach them
 * without searching by id again. Both inflate overloads build the LinearLayout-rooted tree and
 * pass it to bind. bind looks up every required child by id, wraps the five emoji children in
 * their own EmojiBtnBinding, and only then calls the private constructor. All fields are final and
 * set once, so a binding belongs to one inflated tree for its whole life. If any required id is
 * missing, or the root is not a LinearLayout, bind throws rather than return a partly filled
 * binding.
 */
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

public final class ChatMsgCellBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills this field and stackView from the same cast, so both fields
   * point to one view object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editBtn;

  /**
   * Nested binding for an included child, built from the view found under R.id.emoji0. Its inner
   * views are reached through this object, not through fields here; emoji1 to emoji4 follow the
   * same pattern.
   */
  @NonNull
  public final EmojiBtnBinding emoji0;

  @NonNull
  public final EmojiBtnBinding emoji1;

  @NonNull
  public final EmojiBtnBinding emoji2;

  @NonNull
  public final EmojiBtnBinding emoji3;

  @NonNull
  public final EmojiBtnBinding emoji4;

  @NonNull
  public final LinearLayout extraStack;

  @NonNull
  public final LinearLayout headerStack;

  @NonNull
  public final Button likeBtn;

  @NonNull
  public final LinearLayout likesStack;

  @NonNull
  public final Button nickBtn;

  @NonNull
  public final TextView objectionsLbl;

  @NonNull
  public final TextView readLbl;

  @NonNull
  public final Button replyBtn;

  @NonNull
  public final View replyLeftBorder;

  @NonNull
  public final TextView replyToNickLbl;

  @NonNull
  public final TextView replyToTextLbl;

  @NonNull
  public final LinearLayout replyView;

  /** The root layout itself. */
  @NonNull
  public final LinearLayout stackView;

  @NonNull
  public final TextView textLbl;

  @NonNull
  public final TextView vrijemeLbl;

  /**
   * Reached only from bind after every lookup has succeeded, so no argument is null and the
   * references are stored without further checks.
   */
  private ChatMsgCellBinding(@NonNull LinearLayout rootView, @NonNull Button editBtn,
      @NonNull EmojiBtnBinding emoji0, @NonNull EmojiBtnBinding emoji1,
      @NonNull EmojiBtnBinding emoji2, @NonNull EmojiBtnBinding emoji3,
      @NonNull EmojiBtnBinding emoji4, @NonNull LinearLayout extraStack,
      @NonNull LinearLayout headerStack, @NonNull Button likeBtn,
      @NonNull LinearLayout likesStack, @NonNull Button nickBtn,
      @NonNull TextView objectionsLbl, @NonNull TextView readLbl, @NonNull Button replyBtn,
      @NonNull View replyLeftBorder, @NonNull TextView replyToNickLbl,
      @NonNull TextView replyToTextLbl, @NonNull LinearLayout replyView,
      @NonNull LinearLayout stackView, @NonNull TextView textLbl, @NonNull TextView vrijemeLbl) {
    this.rootView = rootView;
    this.editBtn = editBtn;
    this.emoji0 = emoji0;
    this.emoji1 = emoji1;
    this.emoji2 = emoji2;
    this.emoji3 = emoji3;
    this.emoji4 = emoji4;
    this.extraStack = extraStack;
    this.headerStack = headerStack;
    this.likeBtn = likeBtn;
    this.likesStack = likesStack;
    this.nickBtn = nickBtn;
    this.objectionsLbl = objectionsLbl;
    this.readLbl = readLbl;
    this.replyBtn = replyBtn;
    this.replyLeftBorder = replyLeftBorder;
    this.replyToNickLbl = replyToNickLbl;
    this.replyToTextLbl = replyToTextLbl;
    this.replyView = replyView;
    this.stackView = stackView;
    this.textLbl = textLbl;
    this.vrijemeLbl = vrijemeLbl;
  }

  /**
   * Returns the top view of the tree that bind received, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater does not apply the root tag's layout attributes
   * against any container.
   */
  @NonNull
  public static ChatMsgCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters; the root is added
   * explicitly when asked. Passing true for attachToParent needs a non-null parent. In both cases
   * the binding comes from bind.
   */
  @NonNull
  public static ChatMsgCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_msg_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any chat_msg_cell tree that is already inflated. rootView must be a LinearLayout,
   * because it is cast for both the root field and stackView.
   */
  @NonNull
  public static ChatMsgCellBinding bind(@NonNull View rootView) {
    // id always holds the identifier of the lookup in progress, so after a break it names the view
    // that was missing.
    int id;
    // Each failed lookup jumps out of this labeled block to the single error path below it.
    // Reaching the return inside means all twenty lookups succeeded.
    missingId: {
      id = R.id.editBtn;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. Assigning to a typed local inserts a cast, so a view of another class under this id
      // throws ClassCastException here.
      Button editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.emoji0;
      // Only presence is checked here; the emoji view is kept as a plain View, and its own
      // children are bound on the next step.
      View emoji0 = ViewBindings.findChildViewById(rootView, id);
      if (emoji0 == null) {
        break missingId;
      }
      // The nested binding is built as soon as the child is found, before the lookups for the
      // following ids run.
      EmojiBtnBinding binding_emoji0 = EmojiBtnBinding.bind(emoji0);

      id = R.id.emoji1;
      View emoji1 = ViewBindings.findChildViewById(rootView, id);
      if (emoji1 == null) {
        break missingId;
      }
      EmojiBtnBinding binding_emoji1 = EmojiBtnBinding.bind(emoji1);

      id = R.id.emoji2;
      View emoji2 = ViewBindings.findChildViewById(rootView, id);
      if (emoji2 == null) {
        break missingId;
      }
      EmojiBtnBinding binding_emoji2 = EmojiBtnBinding.bind(emoji2);

      id = R.id.emoji3;
      View emoji3 = ViewBindings.findChildViewById(rootView, id);
      if (emoji3 == null) {
        break missingId;
      }
      EmojiBtnBinding binding_emoji3 = EmojiBtnBinding.bind(emoji3);

      id = R.id.emoji4;
      View emoji4 = ViewBindings.findChildViewById(rootView, id);
      if (emoji4 == null) {
        break missingId;
      }
      EmojiBtnBinding binding_emoji4 = EmojiBtnBinding.bind(emoji4);

      id = R.id.extraStack;
      LinearLayout extraStack = ViewBindings.findChildViewById(rootView, id);
      if (extraStack == null) {
        break missingId;
      }

      id = R.id.headerStack;
      LinearLayout headerStack = ViewBindings.findChildViewById(rootView, id);
      if (headerStack == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      Button likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.likesStack;
      LinearLayout likesStack = ViewBindings.findChildViewById(rootView, id);
      if (likesStack == null) {
        break missingId;
      }

      id = R.id.nickBtn;
      Button nickBtn = ViewBindings.findChildViewById(rootView, id);
      if (nickBtn == null) {
        break missingId;
      }

      id = R.id.objectionsLbl;
      TextView objectionsLbl = ViewBindings.findChildViewById(rootView, id);
      if (objectionsLbl == null) {
        break missingId;
      }

      id = R.id.readLbl;
      TextView readLbl = ViewBindings.findChildViewById(rootView, id);
      if (readLbl == null) {
        break missingId;
      }

      id = R.id.replyBtn;
      Button replyBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
        break missingId;
      }

      id = R.id.replyLeftBorder;
      View replyLeftBorder = ViewBindings.findChildViewById(rootView, id);
      if (replyLeftBorder == null) {
        break missingId;
      }

      id = R.id.replyToNickLbl;
      TextView replyToNickLbl = ViewBindings.findChildViewById(rootView, id);
      if (replyToNickLbl == null) {
        break missingId;
      }

      id = R.id.replyToTextLbl;
      TextView replyToTextLbl = ViewBindings.findChildViewById(rootView, id);
      if (replyToTextLbl == null) {
        break missingId;
      }

      id = R.id.replyView;
      LinearLayout replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast. No null check is needed, and id keeps naming
      // replyView until textLbl reassigns it.
      LinearLayout stackView = (LinearLayout) rootView;

      id = R.id.textLbl;
      TextView textLbl = ViewBindings.findChildViewById(rootView, id);
      if (textLbl == null) {
        break missingId;
      }

      id = R.id.vrijemeLbl;
      TextView vrijemeLbl = ViewBindings.findChildViewById(rootView, id);
      if (vrijemeLbl == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so this field and stackView end up as the
      // same LinearLayout.
      return new ChatMsgCellBinding((LinearLayout) rootView, editBtn, binding_emoji0, binding_emoji1,
          binding_emoji2, binding_emoji3, binding_emoji4, extraStack, headerStack, likeBtn,
          likesStack, nickBtn, objectionsLbl, readLbl, replyBtn, replyLeftBorder, replyToNickLbl,
          replyToTextLbl, replyView, stackView, textLbl, vrijemeLbl);
    }
    // Turns the numeric id into its package:type/entry name for the message. For example, a
    // missing likeBtn gives a name ending in id/likeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that no longer matches this class fail at bind time, before any
    // caller touches a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
