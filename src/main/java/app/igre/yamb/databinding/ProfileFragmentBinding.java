/*
 * Holds typed, non-null references to the views of the profile_fragment layout, whose root is a
 * ConstraintLayout. Inflation and binding follow the same path as PrepareMpFragmentBinding:
 * inflate creates the layout detached, optionally adds it to the parent, and passes the root to
 * bind. bind resolves each child id in field order. It either builds the instance with all views
 * or throws a NullPointerException naming the first absent id. Besides platform widgets, it binds
 * an MPAndroidChart LineChart, a Google Play services SignInButton, a Material SwitchMaterial and
 * the app's AvatarView, so the layout must use those classes or subclasses under the matching ids.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;
import app.igre.yamb.views.AvatarView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ProfileFragmentBinding implements ViewBinding {
  /**
   * Private and typed ConstraintLayout; it is the view handed to bind, not a child looked up by
   * id, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is filled by bind from the R.id of the same name and is never null once the
   * constructor runs. A view of the wrong class under an id fails in bind with ClassCastException.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final RecyclerView badgesStack;

  @NonNull
  public final LinearLayout birthdayStack;

  @NonNull
  public final Button btnDeleteMe;

  @NonNull
  public final LineChart diamondsGraph;

  /**
   * Uses the same R.id.diceFrameLayout constant as PrepareMpFragmentBinding. Each binding searches
   * only below its own root, so the two layouts do not interfere.
   */
  @NonNull
  public final FrameLayout diceFrameLayout;

  @NonNull
  public final Button editAliasBtn;

  @NonNull
  public final Button editBirthdayBtn;

  @NonNull
  public final TextView flagLbl;

  @NonNull
  public final SwitchMaterial friendSwitch;

  @NonNull
  public final Button getMoreDiamondsBtn;

  @NonNull
  public final Button giveDiamondsBtn;

  @NonNull
  public final LinearLayout goodsStack;

  @NonNull
  public final SignInButton googleSignInBtn;

  @NonNull
  public final TextView lastTimeActiveLbl;

  @NonNull
  public final Button oldDeviceId;

  @NonNull
  public final TextView playerNameLbl;

  @NonNull
  public final Button scanQrCode;

  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final TextView signDescLbl;

  @NonNull
  public final TextView textView29;

  /**
   * Private, so only bind calls it, after every argument has been checked non-null. The argument
   * order in bind must match this parameter list, where several neighbours share a type and a swap
   * would compile unnoticed.
   */
  private ProfileFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull RecyclerView badgesStack, @NonNull LinearLayout birthdayStack,
      @NonNull Button btnDeleteMe, @NonNull LineChart diamondsGraph,
      @NonNull FrameLayout diceFrameLayout, @NonNull Button editAliasBtn,
      @NonNull Button editBirthdayBtn, @NonNull TextView flagLbl,
      @NonNull SwitchMaterial friendSwitch, @NonNull Button getMoreDiamondsBtn,
      @NonNull Button giveDiamondsBtn, @NonNull LinearLayout goodsStack,
      @NonNull SignInButton googleSignInBtn, @NonNull TextView lastTimeActiveLbl,
      @NonNull Button oldDeviceId, @NonNull TextView playerNameLbl, @NonNull Button scanQrCode,
      @NonNull NestedScrollView scrollView2, @NonNull TextView signDescLbl,
      @NonNull TextView textView29) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.badgesStack = badgesStack;
    this.birthdayStack = birthdayStack;
    this.btnDeleteMe = btnDeleteMe;
    this.diamondsGraph = diamondsGraph;
    this.diceFrameLayout = diceFrameLayout;
    this.editAliasBtn = editAliasBtn;
    this.editBirthdayBtn = editBirthdayBtn;
    this.flagLbl = flagLbl;
    this.friendSwitch = friendSwitch;
    this.getMoreDiamondsBtn = getMoreDiamondsBtn;
    this.giveDiamondsBtn = giveDiamondsBtn;
    this.goodsStack = goodsStack;
    this.googleSignInBtn = googleSignInBtn;
    this.lastTimeActiveLbl = lastTimeActiveLbl;
    this.oldDeviceId = oldDeviceId;
    this.playerNameLbl = playerNameLbl;
    this.scanQrCode = scanQrCode;
    this.scrollView2 = scrollView2;
    this.signDescLbl = signDescLbl;
    this.textView29 = textView29;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root's layout_ attributes are not applied
   * from a container.
   */
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout's own root is returned, with layout params taken from
    // parent when one is given. Attaching is then done by hand, and a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere. The lookups search only its descendants, and a root
   * that is not a ViewGroup fails at the first id, avatarView.
   */
  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that the error after the block names the failing view. For
      // example, with avatarView present but badgesStack absent, the block is left with id equal
      // to R.id.badgesStack, and no instance is built.
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.badgesStack;
      RecyclerView badgesStack = ViewBindings.findChildViewById(rootView, id);
      if (badgesStack == null) {
        break missingId;
      }

      id = R.id.birthdayStack;
      LinearLayout birthdayStack = ViewBindings.findChildViewById(rootView, id);
      if (birthdayStack == null) {
        break missingId;
      }

      id = R.id.btnDeleteMe;
      Button btnDeleteMe = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteMe == null) {
        break missingId;
      }

      id = R.id.diamondsGraph;
      LineChart diamondsGraph = ViewBindings.findChildViewById(rootView, id);
      if (diamondsGraph == null) {
        break missingId;
      }

      id = R.id.diceFrameLayout;
      FrameLayout diceFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (diceFrameLayout == null) {
        break missingId;
      }

      id = R.id.editAliasBtn;
      Button editAliasBtn = ViewBindings.findChildViewById(rootView, id);
      if (editAliasBtn == null) {
        break missingId;
      }

      id = R.id.editBirthdayBtn;
      Button editBirthdayBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBirthdayBtn == null) {
        break missingId;
      }

      id = R.id.flagLbl;
      TextView flagLbl = ViewBindings.findChildViewById(rootView, id);
      if (flagLbl == null) {
        break missingId;
      }

      id = R.id.friendSwitch;
      SwitchMaterial friendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (friendSwitch == null) {
        break missingId;
      }

      id = R.id.getMoreDiamondsBtn;
      Button getMoreDiamondsBtn = ViewBindings.findChildViewById(rootView, id);
      if (getMoreDiamondsBtn == null) {
        break missingId;
      }

      id = R.id.giveDiamondsBtn;
      Button giveDiamondsBtn = ViewBindings.findChildViewById(rootView, id);
      if (giveDiamondsBtn == null) {
        break missingId;
      }

      id = R.id.goodsStack;
      LinearLayout goodsStack = ViewBindings.findChildViewById(rootView, id);
      if (goodsStack == null) {
        break missingId;
      }

      id = R.id.googleSignInBtn;
      SignInButton googleSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInBtn == null) {
        break missingId;
      }

      id = R.id.lastTimeActiveLbl;
      TextView lastTimeActiveLbl = ViewBindings.findChildViewById(rootView, id);
      if (lastTimeActiveLbl == null) {
        break missingId;
      }

      id = R.id.oldDeviceId;
      Button oldDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (oldDeviceId == null) {
        break missingId;
      }

      id = R.id.playerNameLbl;
      TextView playerNameLbl = ViewBindings.findChildViewById(rootView, id);
      if (playerNameLbl == null) {
        break missingId;
      }

      id = R.id.scanQrCode;
      Button scanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCode == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      NestedScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.signDescLbl;
      TextView signDescLbl = ViewBindings.findChildViewById(rootView, id);
      if (signDescLbl == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a ConstraintLayout fails here
      // with ClassCastException after all children were found.
      return new ProfileFragmentBinding((ConstraintLayout) rootView, avatarView, badgesStack,
          birthdayStack, btnDeleteMe, diamondsGraph, diceFrameLayout, editAliasBtn, editBirthdayBtn,
          flagLbl, friendSwitch, getMoreDiamondsBtn, giveDiamondsBtn, goodsStack, googleSignInBtn,
          lastTimeActiveLbl, oldDeviceId, playerNameLbl, scanQrCode, scrollView2, signDescLbl,
          textView29);
    }
    // Converts the recorded int id into its resource name for the message. For example, it ends in
    // id/textView29 when that was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
