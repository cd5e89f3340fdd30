/*
 * Holds typed references to the views that the create_ova_fragment layout must contain, so
 * fragment code can reach the bet field, toggle groups, buttons and switches without repeated
 * lookups. Control enters through either inflate method or directly through bind; inflate builds
 * the view tree and passes its root to bind. Bind looks up each required child by id and calls the
 * private constructor only after all of them are found. An instance therefore never holds a
 * missing child, and every field is final, fixed when bind runs.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Final with a private constructor, so bind is the only way to obtain an instance, directly or
 * through inflate.
 */
public final class CreateOvaFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText betField;

  @NonNull
  public final Button createMatchBtn;

  @NonNull
  public final Button cube;

  /**
   * Stored as found; the binding attaches no listener and makes no selection on any toggle group,
   * switch or button.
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
  public final MaterialButtonToggleGroup durationSegment;

  @NonNull
  public final Button fastTimeId;

  @NonNull
  public final Button fiveDiceId;

  @NonNull
  public final MaterialButtonToggleGroup listicSizeSegment;

  @NonNull
  public final Button lockBtn;

  @NonNull
  public final Button normalTimeId;

  @NonNull
  public final Button octahedron;

  @NonNull
  public final TextView privateLbl;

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
  public final Button slowTimeId;

  /**
   * The three Space views only take up room in the layout, yet bind requires them like any other
   * id, so deleting one from the XML makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Switch switchAllowLateEntry;

  @NonNull
  public final Switch switchEqualRolls;

  @NonNull
  public final Switch switchMakeDonation;

  @NonNull
  public final Button tetrahedron;

  @NonNull
  public final TextView textView4;

  /**
   * Only assigns and does no null checks; it relies on bind having checked every argument. The
   * argument order must match the call at the end of bind exactly: sixteen parameters are Buttons,
   * so swapping two of them would still compile and bind the wrong views.
   */
  private CreateOvaFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText betField,
      @NonNull Button createMatchBtn, @NonNull Button cube,
      @NonNull MaterialButtonToggleGroup diceCountSegment, @NonNull FrameLayout diceFrameLayout,
      @NonNull MaterialButtonToggleGroup diceShapeSegment, @NonNull Button diceTexBtn,
      @NonNull MaterialButtonToggleGroup durationSegment, @NonNull Button fastTimeId,
      @NonNull Button fiveDiceId, @NonNull MaterialButtonToggleGroup listicSizeSegment,
      @NonNull Button lockBtn, @NonNull Button normalTimeId, @NonNull Button octahedron,
      @NonNull TextView privateLbl, @NonNull Button sixDiceId, @NonNull Button sizeCId,
      @NonNull Button sizeLId, @NonNull Button sizeMId, @NonNull Button sizeSId,
      @NonNull Button sizeXSId, @NonNull Button slowTimeId, @NonNull Space space,
      @NonNull Space space2, @NonNull Space space3, @NonNull Switch switchAllowLateEntry,
      @NonNull Switch switchEqualRolls, @NonNull Switch switchMakeDonation,
      @NonNull Button tetrahedron, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.betField = betField;
    this.createMatchBtn = createMatchBtn;
    this.cube = cube;
    this.diceCountSegment = diceCountSegment;
    this.diceFrameLayout = diceFrameLayout;
    this.diceShapeSegment = diceShapeSegment;
    this.diceTexBtn = diceTexBtn;
    this.durationSegment = durationSegment;
    this.fastTimeId = fastTimeId;
    this.fiveDiceId = fiveDiceId;
    this.listicSizeSegment = listicSizeSegment;
    this.lockBtn = lockBtn;
    this.normalTimeId = normalTimeId;
    this.octahedron = octahedron;
    this.privateLbl = privateLbl;
    this.sixDiceId = sixDiceId;
    this.sizeCId = sizeCId;
    this.sizeLId = sizeLId;
    this.sizeMId = sizeMId;
    this.sizeSId = sizeSId;
    this.sizeXSId = sizeXSId;
    this.slowTimeId = slowTimeId;
    this.space = space;
    this.space2 = space2;
    this.space3 = space3;
    this.switchAllowLateEntry = switchAllowLateEntry;
    this.switchEqualRolls = switchEqualRolls;
    this.switchMakeDonation = switchMakeDonation;
    this.tetrahedron = tetrahedron;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to build LayoutParams
   * from, and the root is not attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static CreateOvaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static CreateOvaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's LayoutParams come from it, but passes false so the inflater
    // returns the new root rather than parent. Attaching is then done by hand, and bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.create_ova_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, for example by a fragment itself. Every call repeats
   * all the lookups; nothing is cached between calls.
   */
  @NonNull
  public static CreateOvaFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still in "id".
    int id;
    // Checks run in the order listed, so only the first absent view is reported: if both cube and
    // lockBtn were missing, the exception would name cube.
    missingId: {
      id = R.id.betField;
      // The lookup searches the root's descendants by id and casts to the declared type. A view
      // found under this id but of another class fails with ClassCastException rather than the
      // missing-view message.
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

      id = R.id.durationSegment;
      MaterialButtonToggleGroup durationSegment = ViewBindings.findChildViewById(rootView, id);
      if (durationSegment == null) {
        break missingId;
      }

      id = R.id.fastTimeId;
      Button fastTimeId = ViewBindings.findChildViewById(rootView, id);
      if (fastTimeId == null) {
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

      id = R.id.normalTimeId;
      Button normalTimeId = ViewBindings.findChildViewById(rootView, id);
      if (normalTimeId == null) {
        break missingId;
      }

      id = R.id.octahedron;
      Button octahedron = ViewBindings.findChildViewById(rootView, id);
      if (octahedron == null) {
        break missingId;
      }

      id = R.id.privateLbl;
      TextView privateLbl = ViewBindings.findChildViewById(rootView, id);
      if (privateLbl == null) {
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

      id = R.id.slowTimeId;
      Button slowTimeId = ViewBindings.findChildViewById(rootView, id);
      if (slowTimeId == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.switchAllowLateEntry;
      Switch switchAllowLateEntry = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowLateEntry == null) {
        break missingId;
      }

      id = R.id.switchEqualRolls;
      Switch switchEqualRolls = ViewBindings.findChildViewById(rootView, id);
      if (switchEqualRolls == null) {
        break missingId;
      }

      id = R.id.switchMakeDonation;
      Switch switchMakeDonation = ViewBindings.findChildViewById(rootView, id);
      if (switchMakeDonation == null) {
        break missingId;
      }

      id = R.id.tetrahedron;
      Button tetrahedron = ViewBindings.findChildViewById(rootView, id);
      if (tetrahedron == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only after all thirty children were found. The cast assumes the layout's root is a
      // ConstraintLayout; any other root type fails here with ClassCastException.
      return new CreateOvaFragmentBinding((ConstraintLayout) rootView, betField, createMatchBtn,
          cube, diceCountSegment, diceFrameLayout, diceShapeSegment, diceTexBtn, durationSegment,
          fastTimeId, fiveDiceId, listicSizeSegment, lockBtn, normalTimeId, octahedron, privateLbl,
          sixDiceId, sizeCId, sizeLId, sizeMId, sizeSId, sizeXSId, slowTimeId, space, space2,
          space3, switchAllowLateEntry, switchEqualRolls, switchMakeDonation, tetrahedron,
          textView4);
    }
    // Converts the numeric id into its package:id/name resource name so the message can be read.
    // This looks up the id that broke out of the block, not the last one assigned.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps bind's @NonNull result; a layout without cube
    // gives a message ending in id/cube.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
