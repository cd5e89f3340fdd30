/*
 * Holds typed, non-null references to the views of the prepare_mp_fragment layout, so callers can
 * reach them without repeated lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind looks up every required child id below that root, in the order the fields are
 * declared. Only when all of them are found does it call the private constructor to store them. If
 * any lookup returns null, bind throws a NullPointerException naming the first missing id, so an
 * instance never exists with an absent view.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is final,
 * so an instance keeps the same views for its whole life.
 */
public final class PrepareMpFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the very view passed to bind, cast to
   * LinearLayout, not a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText betField;

  @NonNull
  public final Button createMatchBtn;

  @NonNull
  public final Button cube;

  /**
   * The MaterialButtonToggleGroup fields are looked up like any other view, and each Button field
   * is a separate lookup by its own id, so every button needs its own id in the layout whatever
   * group it sits in.
   */
  @NonNull
  public final MaterialButtonToggleGroup diceCountSegment;

  @NonNull
  public final FrameLayout diceFrameLayout;

  @NonNull
  public final MaterialButtonToggleGroup diceShapeSegment;

  @NonNull
  public final Button diceTexBtn;

  @NonNull
  public final Button fiveDiceId;

  @NonNull
  public final MaterialButtonToggleGroup listicSizeSegment;

  @NonNull
  public final Button lockBtn;

  @NonNull
  public final TextView lockInfoLbl;

  @NonNull
  public final Button octahedron;

  @NonNull
  public final Button p2Id;

  @NonNull
  public final Button p3Id;

  @NonNull
  public final Button p4Id;

  @NonNull
  public final Button p5Id;

  @NonNull
  public final MaterialButtonToggleGroup playersCtSegment;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * RecyclerView comes from the androidx library, so the view carrying this id must be that class
   * or a subclass, or bind fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button sixDiceId;

  @NonNull
  public final Button sizeCId;

  @NonNull
  public final Button sizeLId;

  @NonNull
  public final Button sizeMId;

  @NonNull
  public final Button sizeSId;

  @NonNull
  public final Button sizeXSId;

  @NonNull
  public final LinearLayout stackView;

  @NonNull
  public final Button tetrahedron;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final Button turn20sId;

  @NonNull
  public final Button turn30sId;

  @NonNull
  public final Button turn40sId;

  @NonNull
  public final Button turn60sId;

  @NonNull
  public final MaterialButtonToggleGroup turnDurationSegment;

  @NonNull
  public final LinearLayout waitView;

  @NonNull
  public final TextView waitingLabel;

  /**
   * Private, so bind is the only way to create an instance. Parameters are positional and many
   * share the type Button, so swapping two of them in the call from bind still compiles but binds
   * the wrong views. A new view needs a field, a parameter, an assignment, a lookup and an
   * argument, all at matching positions.
   */
  private PrepareMpFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText betField,
      @NonNull Button createMatchBtn, @NonNull Button cube,
      @NonNull MaterialButtonToggleGroup diceCountSegment, @NonNull FrameLayout diceFrameLayout,
      @NonNull MaterialButtonToggleGroup diceShapeSegment, @NonNull Button diceTexBtn,
      @NonNull Button fiveDiceId, @NonNull MaterialButtonToggleGroup listicSizeSegment,
      @NonNull Button lockBtn, @NonNull TextView lockInfoLbl, @NonNull Button octahedron,
      @NonNull Button p2Id, @NonNull Button p3Id, @NonNull Button p4Id, @NonNull Button p5Id,
      @NonNull MaterialButtonToggleGroup playersCtSegment, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Button sixDiceId, @NonNull Button sizeCId,
      @NonNull Button sizeLId, @NonNull Button sizeMId, @NonNull Button sizeSId,
      @NonNull Button sizeXSId, @NonNull LinearLayout stackView, @NonNull Button tetrahedron,
      @NonNull TextView textView16, @NonNull TextView textView18, @NonNull TextView textView3,
      @NonNull Button turn20sId, @NonNull Button turn30sId, @NonNull Button turn40sId,
      @NonNull Button turn60sId, @NonNull MaterialButtonToggleGroup turnDurationSegment,
      @NonNull LinearLayout waitView, @NonNull TextView waitingLabel) {
    this.rootView = rootView;
    this.betField = betField;
    this.createMatchBtn = createMatchBtn;
    this.cube = cube;
    this.diceCountSegment = diceCountSegment;
    this.diceFrameLayout = diceFrameLayout;
    this.diceShapeSegment = diceShapeSegment;
    this.diceTexBtn = diceTexBtn;
    this.fiveDiceId = fiveDiceId;
    this.listicSizeSegment = listicSizeSegment;
    this.lockBtn = lockBtn;
    this.lockInfoLbl = lockInfoLbl;
    this.octahedron = octahedron;
    this.p2Id = p2Id;
    this.p3Id = p3Id;
    this.p4Id = p4Id;
    this.p5Id = p5Id;
    this.playersCtSegment = playersCtSegment;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sixDiceId = sixDiceId;
    this.sizeCId = sizeCId;
    this.sizeLId = sizeLId;
    this.sizeMId = sizeMId;
    this.sizeSId = sizeSId;
    this.sizeXSId = sizeXSId;
    this.stackView = stackView;
    this.tetrahedron = tetrahedron;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.textView3 = textView3;
    this.turn20sId = turn20sId;
    this.turn30sId = turn30sId;
    this.turn40sId = turn40sId;
    this.turn60sId = turn60sId;
    this.turnDurationSegment = turnDurationSegment;
    this.waitView = waitView;
    this.waitingLabel = waitingLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. With a null parent,
   * LayoutInflater applies none of the root's layout_ attributes from a container.
   */
  @NonNull
  public static PrepareMpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so inflate returns the layout's own root rather than
   * the parent, which is what bind needs. A non-null parent still supplies the layout params for
   * that root.
   */
  @NonNull
  public static PrepareMpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prepare_mp_fragment, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must not be
    // null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root that was inflated elsewhere. ViewBindings.findChildViewById searches only
   * the descendants of rootView and returns null when rootView is not a ViewGroup, so such a root
   * fails at the first id, betField.
   */
  @NonNull
  public static PrepareMpFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores id before its lookup, so that after a break id still names the view that
      // failed. For example, with betField present but createMatchBtn absent, the block is left
      // with id equal to R.id.createMatchBtn, and none of the later views are searched.
      id = R.id.betField;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view of a different class under this id throws ClassCastException here
      // rather than reaching the null check.
      EditText betField = ViewBindings.findChildViewById(rootView, id);
      if (betField == null) {
        break missingId;
      }

      id = R.id.createMatchBtn;
      Button createMatchBtn = ViewBindings.findChildViewById(rootView, id);
      if (createMatchBtn == null) {
        break missingId;
      }

      id = R.id.cube;
      Button cube = ViewBindings.findChildViewById(rootView, id);
      if (cube == null) {
        break missingId;
      }

      id = R.id.diceCountSegment;
      MaterialButtonToggleGroup diceCountSegment = ViewBindings.findChildViewById(rootView, id);
      if (diceCountSegment == null) {
        break missingId;
      }

      id = R.id.diceFrameLayout;
      FrameLayout diceFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (diceFrameLayout == null) {
        break missingId;
      }

      id = R.id.diceShapeSegment;
      MaterialButtonToggleGroup diceShapeSegment = ViewBindings.findChildViewById(rootView, id);
      if (diceShapeSegment == null) {
        break missingId;
      }

      id = R.id.diceTexBtn;
      Button diceTexBtn = ViewBindings.findChildViewById(rootView, id);
      if (diceTexBtn == null) {
        break missingId;
      }

      id = R.id.fiveDiceId;
      Button fiveDiceId = ViewBindings.findChildViewById(rootView, id);
      if (fiveDiceId == null) {
        break missingId;
      }

      id = R.id.listicSizeSegment;
      MaterialButtonToggleGroup listicSizeSegment = ViewBindings.findChildViewById(rootView, id);
      if (listicSizeSegment == null) {
        break missingId;
      }

      id = R.id.lockBtn;
      Button lockBtn = ViewBindings.findChildViewById(rootView, id);
      if (lockBtn == null) {
        break missingId;
      }

      id = R.id.lockInfoLbl;
      TextView lockInfoLbl = ViewBindings.findChildViewById(rootView, id);
      if (lockInfoLbl == null) {
        break missingId;
      }

      id = R.id.octahedron;
      Button octahedron = ViewBindings.findChildViewById(rootView, id);
      if (octahedron == null) {
        break missingId;
      }

      id = R.id.p2Id;
      Button p2Id = ViewBindings.findChildViewById(rootView, id);
      if (p2Id == null) {
        break missingId;
      }

      id = R.id.p3Id;
      Button p3Id = ViewBindings.findChildViewById(rootView, id);
      if (p3Id == null) {
        break missingId;
      }

      id = R.id.p4Id;
      Button p4Id = ViewBindings.findChildViewById(rootView, id);
      if (p4Id == null) {
        break missingId;
      }

      id = R.id.p5Id;
      Button p5Id = ViewBindings.findChildViewById(rootView, id);
      if (p5Id == null) {
        break missingId;
      }

      id = R.id.playersCtSegment;
      MaterialButtonToggleGroup playersCtSegment = ViewBindings.findChildViewById(rootView, id);
      if (playersCtSegment == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sixDiceId;
      Button sixDiceId = ViewBindings.findChildViewById(rootView, id);
      if (sixDiceId == null) {
        break missingId;
      }

      id = R.id.sizeCId;
      Button sizeCId = ViewBindings.findChildViewById(rootView, id);
      if (sizeCId == null) {
        break missingId;
      }

      id = R.id.sizeLId;
      Button sizeLId = ViewBindings.findChildViewById(rootView, id);
      if (sizeLId == null) {
        break missingId;
      }

      id = R.id.sizeMId;
      Button sizeMId = ViewBindings.findChildViewById(rootView, id);
      if (sizeMId == null) {
        break missingId;
      }

      id = R.id.sizeSId;
      Button sizeSId = ViewBindings.findChildViewById(rootView, id);
      if (sizeSId == null) {
        break missingId;
      }

      id = R.id.sizeXSId;
      Button sizeXSId = ViewBindings.findChildViewById(rootView, id);
      if (sizeXSId == null) {
        break missingId;
      }

      id = R.id.stackView;
      LinearLayout stackView = ViewBindings.findChildViewById(rootView, id);
      if (stackView == null) {
        break missingId;
      }

      id = R.id.tetrahedron;
      Button tetrahedron = ViewBindings.findChildViewById(rootView, id);
      if (tetrahedron == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.turn20sId;
      Button turn20sId = ViewBindings.findChildViewById(rootView, id);
      if (turn20sId == null) {
        break missingId;
      }

      id = R.id.turn30sId;
      Button turn30sId = ViewBindings.findChildViewById(rootView, id);
      if (turn30sId == null) {
        break missingId;
      }

      id = R.id.turn40sId;
      Button turn40sId = ViewBindings.findChildViewById(rootView, id);
      if (turn40sId == null) {
        break missingId;
      }

      id = R.id.turn60sId;
      Button turn60sId = ViewBindings.findChildViewById(rootView, id);
      if (turn60sId == null) {
        break missingId;
      }

      id = R.id.turnDurationSegment;
      MaterialButtonToggleGroup turnDurationSegment = ViewBindings.findChildViewById(rootView, id);
      if (turnDurationSegment == null) {
        break missingId;
      }

      id = R.id.waitView;
      LinearLayout waitView = ViewBindings.findChildViewById(rootView, id);
      if (waitView == null) {
        break missingId;
      }

      id = R.id.waitingLabel;
      TextView waitingLabel = ViewBindings.findChildViewById(rootView, id);
      if (waitingLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout, even though all children were found.
      return new PrepareMpFragmentBinding((LinearLayout) rootView, betField, createMatchBtn, cube,
          diceCountSegment, diceFrameLayout, diceShapeSegment, diceTexBtn, fiveDiceId,
          listicSizeSegment, lockBtn, lockInfoLbl, octahedron, p2Id, p3Id, p4Id, p5Id,
          playersCtSegment, progressBar, recyclerView, sixDiceId, sizeCId, sizeLId, sizeMId,
          sizeSId, sizeXSId, stackView, tetrahedron, textView16, textView18, textView3, turn20sId,
          turn30sId, turn40sId, turn60sId, turnDurationSegment, waitView, waitingLabel);
    }
    // Runs only after a break, turning the recorded int id into its full resource name in the
    // package:type/entry form that getResourceName returns. For example, the name ends in
    // id/waitView when waitView was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, and the name of the missing id appears only in
    // its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
