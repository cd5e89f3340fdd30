/*
 * Wraps the view tree of the sp_fragment layout in one object whose final fields point straight at
 * nineteen child views, so callers need no repeated id lookups. Both inflate overloads build the
 * tree from the layout resource and hand the root to bind. bind looks up each child by its R.id
 * value in a fixed order and passes them all to the private constructor. bind can also be called
 * alone on a root inflated elsewhere. The root must be a LinearLayout and every listed id must be
 * found under it, or no binding is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Every field is final and set once in the constructor. The view fields can be marked non-null
 * because bind will not build an instance if any lookup comes back empty.
 */
public final class SpFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type narrows the ViewBinding contract
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPlay;

  @NonNull
  public final Button cube;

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
  public final TextView lblDiceShape;

  @NonNull
  public final MaterialButtonToggleGroup listicSizeSegment;

  @NonNull
  public final Button octahedron;

  @NonNull
  public final Button sixDiceId;

  @NonNull
  public final Button sizeCId;

  @NonNull
  public final Button sizeLId;

  @NonNull
  public final TextView sizeLbl;

  @NonNull
  public final Button sizeMId;

  @NonNull
  public final Button sizeSId;

  @NonNull
  public final Button sizeXSId;

  @NonNull
  public final Button tetrahedron;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after all lookups have succeeded. The parameter order must match the
   * argument order in bind's return statement.
   */
  private SpFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button buttonPlay,
      @NonNull Button cube, @NonNull MaterialButtonToggleGroup diceCountSegment,
      @NonNull FrameLayout diceFrameLayout, @NonNull MaterialButtonToggleGroup diceShapeSegment,
      @NonNull Button diceTexBtn, @NonNull Button fiveDiceId, @NonNull TextView lblDiceShape,
      @NonNull MaterialButtonToggleGroup listicSizeSegment, @NonNull Button octahedron,
      @NonNull Button sixDiceId, @NonNull Button sizeCId, @NonNull Button sizeLId,
      @NonNull TextView sizeLbl, @NonNull Button sizeMId, @NonNull Button sizeSId,
      @NonNull Button sizeXSId, @NonNull Button tetrahedron, @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonPlay = buttonPlay;
    this.cube = cube;
    this.diceCountSegment = diceCountSegment;
    this.diceFrameLayout = diceFrameLayout;
    this.diceShapeSegment = diceShapeSegment;
    this.diceTexBtn = diceTexBtn;
    this.fiveDiceId = fiveDiceId;
    this.lblDiceShape = lblDiceShape;
    this.listicSizeSegment = listicSizeSegment;
    this.octahedron = octahedron;
    this.sixDiceId = sixDiceId;
    this.sizeCId = sizeCId;
    this.sizeLId = sizeLId;
    this.sizeLbl = sizeLbl;
    this.sizeMId = sizeMId;
    this.sizeSId = sizeSId;
    this.sizeXSId = sizeXSId;
    this.tetrahedron = tetrahedron;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes null and false, so the root gets no layout parameters from a container and stays
   * unattached.
   */
  @NonNull
  public static SpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that, when a parent is given, LayoutInflater still uses it
   * to build fitting layout parameters. The view is then added only if attachToParent is true,
   * which requires a non-null parent because addView is called on it.
   */
  @NonNull
  public static SpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sp_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup, id is set to the id being tried. The first null result breaks out of the
   * labeled block with id still holding the failing value. If all nineteen lookups succeed, the
   * method returns from inside the block and the throwing code below is never reached.
   */
  @NonNull
  public static SpFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonPlay;
      Button buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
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

      id = R.id.lblDiceShape;
      TextView lblDiceShape = ViewBindings.findChildViewById(rootView, id);
      if (lblDiceShape == null) {
        break missingId;
      }

      id = R.id.listicSizeSegment;
      MaterialButtonToggleGroup listicSizeSegment = ViewBindings.findChildViewById(rootView, id);
      if (listicSizeSegment == null) {
        break missingId;
      }

      id = R.id.octahedron;
      Button octahedron = ViewBindings.findChildViewById(rootView, id);
      if (octahedron == null) {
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

      id = R.id.sizeLbl;
      TextView sizeLbl = ViewBindings.findChildViewById(rootView, id);
      if (sizeLbl == null) {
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

      id = R.id.tetrahedron;
      Button tetrahedron = ViewBindings.findChildViewById(rootView, id);
      if (tetrahedron == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root throws
      // ClassCastException here, after all child lookups have passed.
      return new SpFragmentBinding((LinearLayout) rootView, buttonPlay, cube, diceCountSegment,
          diceFrameLayout, diceShapeSegment, diceTexBtn, fiveDiceId, lblDiceShape,
          listicSizeSegment, octahedron, sixDiceId, sizeCId, sizeLId, sizeLbl, sizeMId, sizeSId,
          sizeXSId, tetrahedron, textView);
    }
    // For example, if the cube view is absent, buttonPlay is found first, the cube lookup returns
    // null, id keeps R.id.cube, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
