/*
 * Collects typed references to the content_play layout. Its ConstraintLayout root holds an
 * AvatarView, four text labels, two FragmentContainerViews, two ProgressBars, an ImageButton and a
 * LinearLayout. inflate creates the tree and passes it to bind, which checks eleven children by id
 * in a fixed order. bind reuses the root itself for constraintLayout and throws naming the first
 * missing id. The fragment containers are bound only as views; no fragment is added to them here.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;
import app.igre.yamb.views.AvatarView;

public final class ContentPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup casts to AvatarView, so the layout must use that class under this id.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView connectingLbl;

  /** The root layout itself. */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Only the container view is held; this class adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView diceContainer;

  @NonNull
  public final TextView kingLbl;

  @NonNull
  public final FragmentContainerView listicContainer;

  @NonNull
  public final TextView nameLbl;

  @NonNull
  public final TextView playLbl;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second ProgressBar, separate from progressBar; both must be present for bind to succeed.
   */
  @NonNull
  public final ProgressBar rollActivityIndicator;

  @NonNull
  public final ImageButton rollBtn;

  @NonNull
  public final LinearLayout sumStackView;

  /**
   * Receives the root twice, as rootView and constraintLayout, because bind passes the same cast
   * view for both.
   */
  private ContentPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull TextView connectingLbl,
      @NonNull ConstraintLayout constraintLayout, @NonNull FragmentContainerView diceContainer,
      @NonNull TextView kingLbl, @NonNull FragmentContainerView listicContainer,
      @NonNull TextView nameLbl, @NonNull TextView playLbl, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar rollActivityIndicator, @NonNull ImageButton rollBtn,
      @NonNull LinearLayout sumStackView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.connectingLbl = connectingLbl;
    this.constraintLayout = constraintLayout;
    this.diceContainer = diceContainer;
    this.kingLbl = kingLbl;
    this.listicContainer = listicContainer;
    this.nameLbl = nameLbl;
    this.playLbl = playLbl;
    this.progressBar = progressBar;
    this.rollActivityIndicator = rollActivityIndicator;
    this.rollBtn = rollBtn;
    this.sumStackView = sumStackView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only provides layout parameters; a true attachToParent
   * then adds the root and needs a non-null parent.
   */
  @NonNull
  public static ContentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPlayBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this block, with id naming the view that was not found.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.connectingLbl;
      TextView connectingLbl = ViewBindings.findChildViewById(rootView, id);
      if (connectingLbl == null) {
        break missingId;
      }

      // Not a lookup. If the root is not a ConstraintLayout, ClassCastException is raised here,
      // before the remaining lookups run; otherwise id keeps naming connectingLbl until
      // diceContainer reassigns it.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.diceContainer;
      FragmentContainerView diceContainer = ViewBindings.findChildViewById(rootView, id);
      if (diceContainer == null) {
        break missingId;
      }

      id = R.id.kingLbl;
      TextView kingLbl = ViewBindings.findChildViewById(rootView, id);
      if (kingLbl == null) {
        break missingId;
      }

      id = R.id.listicContainer;
      FragmentContainerView listicContainer = ViewBindings.findChildViewById(rootView, id);
      if (listicContainer == null) {
        break missingId;
      }

      id = R.id.nameLbl;
      TextView nameLbl = ViewBindings.findChildViewById(rootView, id);
      if (nameLbl == null) {
        break missingId;
      }

      id = R.id.playLbl;
      TextView playLbl = ViewBindings.findChildViewById(rootView, id);
      if (playLbl == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rollActivityIndicator;
      ProgressBar rollActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rollActivityIndicator == null) {
        break missingId;
      }

      id = R.id.rollBtn;
      ImageButton rollBtn = ViewBindings.findChildViewById(rootView, id);
      if (rollBtn == null) {
        break missingId;
      }

      id = R.id.sumStackView;
      LinearLayout sumStackView = ViewBindings.findChildViewById(rootView, id);
      if (sumStackView == null) {
        break missingId;
      }

      // The root is cast again for rootView, so getRoot and constraintLayout return the same
      // object.
      return new ContentPlayBinding((ConstraintLayout) rootView, avatarView, connectingLbl,
          constraintLayout, diceContainer, kingLbl, listicContainer, nameLbl, playLbl, progressBar,
          rollActivityIndicator, rollBtn, sumStackView);
    }
    // getResourceName turns the id into package:id/entry form; a missing rollBtn, for example,
    // gives a name ending in id/rollBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that a layout lacking any required view fails at bind time instead of leaving a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
