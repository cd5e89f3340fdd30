/*
 * Wraps the match_result_fragment layout: header and footer rows, three image buttons, a score
 * button, two labels, and a Material TabLayout with a ViewPager2. inflate builds the tree and
 * passes the root to bind, which resolves ten children in a fixed order and throws naming the
 * first one absent, so any returned binding has every field set. Nothing here connects tabs to
 * viewPager; the binding only exposes them.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.igre.yamb.R;

import com.google.android.material.tabs.TabLayout;

public final class MatchResultFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionsBtn;

  /**
   * Typed as ImageButton in this layout, while the same closeBtn id names a plain Button in
   * match_end_fragment; R.id holds one constant per name, so each layout's binding casts to its
   * own type.
   */
  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageButton replayBtn;

  @NonNull
  public final Button scoreBtn;

  @NonNull
  public final TextView statusLbl;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView titleLbl;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, after each view was found.
   */
  private MatchResultFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionsBtn, @NonNull ImageButton closeBtn,
      @NonNull LinearLayout footer, @NonNull LinearLayout header, @NonNull ImageButton replayBtn,
      @NonNull Button scoreBtn, @NonNull TextView statusLbl, @NonNull TabLayout tabs,
      @NonNull TextView titleLbl, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionsBtn = actionsBtn;
    this.closeBtn = closeBtn;
    this.footer = footer;
    this.header = header;
    this.replayBtn = replayBtn;
    this.scoreBtn = scoreBtn;
    this.statusLbl = statusLbl;
    this.tabs = tabs;
    this.titleLbl = titleLbl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, which bind requires; attaching
    // follows as a separate step.
    View root = inflater.inflate(R.layout.match_result_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchResultFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is assigned before each lookup so that, after a break, it identifies the missing
      // view.
      id = R.id.actionsBtn;
      ImageButton actionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionsBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.replayBtn;
      ImageButton replayBtn = ViewBindings.findChildViewById(rootView, id);
      if (replayBtn == null) {
        break missingId;
      }

      id = R.id.scoreBtn;
      Button scoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (scoreBtn == null) {
        break missingId;
      }

      id = R.id.statusLbl;
      TextView statusLbl = ViewBindings.findChildViewById(rootView, id);
      if (statusLbl == null) {
        break missingId;
      }

      id = R.id.tabs;
      // TabLayout comes from the Material library; a view with this id of another type fails the
      // implicit cast with ClassCastException, not the null check.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.titleLbl;
      TextView titleLbl = ViewBindings.findChildViewById(rootView, id);
      if (titleLbl == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // If viewPager is the only view absent, every earlier lookup has already run and the message
      // names viewPager.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MatchResultFragmentBinding((ConstraintLayout) rootView, actionsBtn, closeBtn,
          footer, header, replayBtn, scoreBtn, statusLbl, tabs, titleLbl, viewPager);
    }
    // Converts the failing id to its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
