/*
 * Wraps the match_cell layout so callers get typed references to its buttons, labels, table rows
 * and text views without repeated lookups. Callers either inflate the layout, which then calls
 * bind on the new root, or call bind on a view they already hold. bind looks up every required
 * child and throws as soon as one is absent, so a returned binding has every field set. All
 * references are final, so a binding stays tied to the view tree it was built from and must be
 * rebuilt if the layout is inflated again.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class MatchCellBinding implements ViewBinding {
  /**
   * Root of the inflated match_cell layout; bind casts the passed view to ConstraintLayout, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonTable;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView info0;

  @NonNull
  public final TextView info1;

  @NonNull
  public final TextView leagueSymbolLbl;

  @NonNull
  public final Button leaveBtn;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TableRow row0Id;

  @NonNull
  public final TableRow row1Id;

  @NonNull
  public final TableRow row2Id;

  @NonNull
  public final TableRow row3Id;

  @NonNull
  public final TableRow row4Id;

  @NonNull
  public final TextView symbolLbl;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView timeDescription;

  @NonNull
  public final Button undoBtn;

  /**
   * Only stores references without checking them; being private, it is reached through bind, which
   * has already confirmed that every argument was found.
   */
  private MatchCellBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonTable,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView info0, @NonNull TextView info1,
      @NonNull TextView leagueSymbolLbl, @NonNull Button leaveBtn,
      @NonNull LinearLayout linearLayout, @NonNull TableRow row0Id, @NonNull TableRow row1Id,
      @NonNull TableRow row2Id, @NonNull TableRow row3Id, @NonNull TableRow row4Id,
      @NonNull TextView symbolLbl, @NonNull TableLayout tableLayout, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView40,
      @NonNull TextView textView41, @NonNull TextView textView42, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView timeDescription, @NonNull Button undoBtn) {
    this.rootView = rootView;
    this.buttonTable = buttonTable;
    this.constraintLayout = constraintLayout;
    this.info0 = info0;
    this.info1 = info1;
    this.leagueSymbolLbl = leagueSymbolLbl;
    this.leaveBtn = leaveBtn;
    this.linearLayout = linearLayout;
    this.row0Id = row0Id;
    this.row1Id = row1Id;
    this.row2Id = row2Id;
    this.row3Id = row3Id;
    this.row4Id = row4Id;
    this.symbolLbl = symbolLbl;
    this.tableLayout = tableLayout;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.timeDescription = timeDescription;
    this.undoBtn = undoBtn;
  }

  /**
   * Returns the root as its concrete ConstraintLayout type, narrowing the View return type of the
   * ViewBinding interface so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached cell: with no parent given, the root gets no layout params from a container
   * and the caller must add it to one.
   */
  @NonNull
  public static MatchCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is then called on it;
   * with false the parent may be null.
   */
  @NonNull
  public static MatchCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and inflate returns the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.match_cell, parent, false);
    if (attachToParent) {
      // Attachment happens here, before bind, so if a child view is missing the exception is
      // thrown after the root has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still holds the view that
      // was not found; lookups run in this fixed order and only the first missing view is
      // reported.
      id = R.id.buttonTable;
      // findChildViewById searches the root's descendants and returns null when the id is absent;
      // the cast to Button comes from its generic return type, so a view of another class under
      // this id fails with ClassCastException rather than the null check.
      Button buttonTable = ViewBindings.findChildViewById(rootView, id);
      if (buttonTable == null) {
        break missingId;
      }

      // The root fills the constraintLayout slot directly; this cast runs only after buttonTable
      // was found, so an absent buttonTable is reported before a wrong root type.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.info0;
      TextView info0 = ViewBindings.findChildViewById(rootView, id);
      if (info0 == null) {
        break missingId;
      }

      id = R.id.info1;
      TextView info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.leagueSymbolLbl;
      TextView leagueSymbolLbl = ViewBindings.findChildViewById(rootView, id);
      if (leagueSymbolLbl == null) {
        break missingId;
      }

      id = R.id.leaveBtn;
      Button leaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.row0Id;
      TableRow row0Id = ViewBindings.findChildViewById(rootView, id);
      if (row0Id == null) {
        break missingId;
      }

      id = R.id.row1Id;
      TableRow row1Id = ViewBindings.findChildViewById(rootView, id);
      if (row1Id == null) {
        break missingId;
      }

      id = R.id.row2Id;
      TableRow row2Id = ViewBindings.findChildViewById(rootView, id);
      if (row2Id == null) {
        break missingId;
      }

      id = R.id.row3Id;
      TableRow row3Id = ViewBindings.findChildViewById(rootView, id);
      if (row3Id == null) {
        break missingId;
      }

      id = R.id.row4Id;
      TableRow row4Id = ViewBindings.findChildViewById(rootView, id);
      if (row4Id == null) {
        break missingId;
      }

      id = R.id.symbolLbl;
      TextView symbolLbl = ViewBindings.findChildViewById(rootView, id);
      if (symbolLbl == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      // The text views are checked in the order of their names as text, so textView10 to
      // textView15 and textView40 to textView42 come before textView6; a layout missing both
      // textView6 and textView10 reports textView10.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.timeDescription;
      TextView timeDescription = ViewBindings.findChildViewById(rootView, id);
      if (timeDescription == null) {
        break missingId;
      }

      id = R.id.undoBtn;
      Button undoBtn = ViewBindings.findChildViewById(rootView, id);
      if (undoBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private root
      // field, giving the same object as the constraintLayout local.
      return new MatchCellBinding((ConstraintLayout) rootView, buttonTable, constraintLayout, info0,
          info1, leagueSymbolLbl, leaveBtn, linearLayout, row0Id, row1Id, row2Id, row3Id, row4Id,
          symbolLbl, tableLayout, textView10, textView11, textView12, textView13, textView14,
          textView15, textView40, textView41, textView42, textView6, textView7, textView8, textView9,
          timeDescription, undoBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so an absent undoBtn,
    // for example, is reported by its resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to handle a missing
    // view must catch that type; no binding is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
