/*
 * Wraps more_fragment, giving typed access to five buttons, a version label, an inner linear
 * layout and the root. inflate builds the tree and calls bind; bind resolves each child in a fixed
 * order and stops at the first absent one with a NullPointerException that names it, so a returned
 * binding has every field set. contentLayout and getRoot return the same root object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class MoreFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button contactUsBtn;

  /**
   * Filled by casting the root, not by a lookup, so it equals rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button faqBtn;

  @NonNull
  public final Button howToPlayBtn;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final Button rulesBtn;

  @NonNull
  public final TextView versionLbl;

  @NonNull
  public final Button webBtn;

  /**
   * Private; bind calls it only after every lookup returned non-null.
   */
  private MoreFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button contactUsBtn,
      @NonNull ConstraintLayout contentLayout, @NonNull Button faqBtn,
      @NonNull Button howToPlayBtn, @NonNull LinearLayout linearLayout3, @NonNull Button rulesBtn,
      @NonNull TextView versionLbl, @NonNull Button webBtn) {
    this.rootView = rootView;
    this.contactUsBtn = contactUsBtn;
    this.contentLayout = contentLayout;
    this.faqBtn = faqBtn;
    this.howToPlayBtn = howToPlayBtn;
    this.linearLayout3 = linearLayout3;
    this.rulesBtn = rulesBtn;
    this.versionLbl = versionLbl;
    this.webBtn = webBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; attaching is done just
    // below.
    View root = inflater.inflate(R.layout.more_fragment, parent, false);
    if (attachToParent) {
      // Runs before bind, so if a child is missing the root is already added to the parent when
      // the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the message after the block name the failing
      // view.
      id = R.id.contactUsBtn;
      Button contactUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactUsBtn == null) {
        break missingId;
      }

      // Cast after contactUsBtn is found; a root of another type fails here with
      // ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.faqBtn;
      Button faqBtn = ViewBindings.findChildViewById(rootView, id);
      if (faqBtn == null) {
        break missingId;
      }

      id = R.id.howToPlayBtn;
      Button howToPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (howToPlayBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.rulesBtn;
      Button rulesBtn = ViewBindings.findChildViewById(rootView, id);
      if (rulesBtn == null) {
        break missingId;
      }

      id = R.id.versionLbl;
      // A view under versionLbl that is not a TextView fails the implicit cast instead of the null
      // check.
      TextView versionLbl = ViewBindings.findChildViewById(rootView, id);
      if (versionLbl == null) {
        break missingId;
      }

      id = R.id.webBtn;
      Button webBtn = ViewBindings.findChildViewById(rootView, id);
      if (webBtn == null) {
        break missingId;
      }

      return new MoreFragmentBinding((ConstraintLayout) rootView, contactUsBtn, contentLayout,
          faqBtn, howToPlayBtn, linearLayout3, rulesBtn, versionLbl, webBtn);
    }
    // The id becomes its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
