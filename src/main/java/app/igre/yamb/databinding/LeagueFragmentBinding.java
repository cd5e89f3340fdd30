/*
 * Wraps the league screen layout so callers reach its header, footer, reward area, navigation
 * buttons, four tab buttons, toggle group and list through typed final fields instead of repeated
 * lookups. Callers get an instance from inflate, which inflates the layout and passes its root to
 * bind, or call bind directly on a root they already hold. bind resolves all eighteen child views
 * by id in a fixed order and fails on the first one absent, so an instance only exists when every
 * field can be set.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class LeagueFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, typed as ConstraintLayout because bind casts the view it receives to that
   * type; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayLbl;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final Button joinBtn;

  @NonNull
  public final TextView leagueLbl;

  @NonNull
  public final MaterialButtonToggleGroup listicSizeSegment;

  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final Button nextRoundBtn;

  @NonNull
  public final ImageButton prevBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rewardLbl;

  @NonNull
  public final ConstraintLayout rewardView;

  @NonNull
  public final MaterialButton tab0Id;

  @NonNull
  public final MaterialButton tab1Id;

  @NonNull
  public final MaterialButton tab2Id;

  @NonNull
  public final MaterialButton tab3Id;

  @NonNull
  public final TextView textView21;

  /**
   * Private so instances come only from bind, which has already checked each argument for null;
   * the constructor itself only stores the references.
   */
  private LeagueFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayLbl,
      @NonNull ConstraintLayout footer, @NonNull ConstraintLayout header,
      @NonNull ImageView imageView3, @NonNull Button joinBtn, @NonNull TextView leagueLbl,
      @NonNull MaterialButtonToggleGroup listicSizeSegment, @NonNull ImageButton nextBtn,
      @NonNull Button nextRoundBtn, @NonNull ImageButton prevBtn,
      @NonNull RecyclerView recyclerView, @NonNull TextView rewardLbl,
      @NonNull ConstraintLayout rewardView, @NonNull MaterialButton tab0Id,
      @NonNull MaterialButton tab1Id, @NonNull MaterialButton tab2Id,
      @NonNull MaterialButton tab3Id, @NonNull TextView textView21) {
    this.rootView = rootView;
    this.dayLbl = dayLbl;
    this.footer = footer;
    this.header = header;
    this.imageView3 = imageView3;
    this.joinBtn = joinBtn;
    this.leagueLbl = leagueLbl;
    this.listicSizeSegment = listicSizeSegment;
    this.nextBtn = nextBtn;
    this.nextRoundBtn = nextRoundBtn;
    this.prevBtn = prevBtn;
    this.recyclerView = recyclerView;
    this.rewardLbl = rewardLbl;
    this.rewardView = rewardView;
    this.tab0Id = tab0Id;
    this.tab1Id = tab1Id;
    this.tab2Id = tab2Id;
    this.tab3Id = tab3Id;
    this.textView21 = textView21;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * attaches the returned root itself.
   */
  @NonNull
  public static LeagueFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static LeagueFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, since LayoutInflater would otherwise return the
    // parent rather than the layout root, and bind needs the root; passing parent still lets the
    // inflater build layout params suited to that container.
    View root = inflater.inflate(R.layout.league_fragment, parent, false);
    // Attaching by hand after inflation gives the same tree as attachToRoot true while root keeps
    // pointing at the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry the expected ids, not only one inflated by this class;
   * the root must be a ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static LeagueFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the error path, so lookups stop at the first missing view.
    missingId: {
      id = R.id.dayLbl;
      // findChildViewById searches below rootView; its generic result is cast to the variable's
      // type, so a view of the wrong class with this id fails with ClassCastException here rather
      // than reaching the error path.
      TextView dayLbl = ViewBindings.findChildViewById(rootView, id);
      if (dayLbl == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.joinBtn;
      Button joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.leagueLbl;
      TextView leagueLbl = ViewBindings.findChildViewById(rootView, id);
      if (leagueLbl == null) {
        break missingId;
      }

      id = R.id.listicSizeSegment;
      MaterialButtonToggleGroup listicSizeSegment = ViewBindings.findChildViewById(rootView, id);
      if (listicSizeSegment == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nextRoundBtn;
      Button nextRoundBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextRoundBtn == null) {
        break missingId;
      }

      id = R.id.prevBtn;
      ImageButton prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rewardLbl;
      TextView rewardLbl = ViewBindings.findChildViewById(rootView, id);
      if (rewardLbl == null) {
        break missingId;
      }

      id = R.id.rewardView;
      ConstraintLayout rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.tab0Id;
      MaterialButton tab0Id = ViewBindings.findChildViewById(rootView, id);
      if (tab0Id == null) {
        break missingId;
      }

      id = R.id.tab1Id;
      MaterialButton tab1Id = ViewBindings.findChildViewById(rootView, id);
      if (tab1Id == null) {
        break missingId;
      }

      id = R.id.tab2Id;
      MaterialButton tab2Id = ViewBindings.findChildViewById(rootView, id);
      if (tab2Id == null) {
        break missingId;
      }

      id = R.id.tab3Id;
      MaterialButton tab3Id = ViewBindings.findChildViewById(rootView, id);
      if (tab3Id == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the argument order must match the
      // constructor's parameters, because many share a type and a swap would still compile.
      return new LeagueFragmentBinding((ConstraintLayout) rootView, dayLbl, footer, header,
          imageView3, joinBtn, leagueLbl, listicSizeSegment, nextBtn, nextRoundBtn, prevBtn,
          recyclerView, rewardLbl, rewardView, tab0Id, tab1Id, tab2Id, tab3Id, textView21);
    }
    // Turns the numeric id back into a resource name, so a missing footer yields a message ending
    // in a name of the form package:id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout out of step with this class therefore fails at bind time instead of through a later
    // null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
