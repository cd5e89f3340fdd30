package app.igre.yamb.epoxyModel;

import android.view.View;

import app.igre.yamb.model.League;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface for creating {@link MatchCellModel}; calls can be chained together.
 */
public interface MatchCellModelBuilder {

  /**
   * Add a model listener that will be called when the model is bound to a view.
   *
   * @param listener A model builder callback for when this model is bound to a view.
   */
  MatchCellModelBuilder onBind(
      OnModelBoundListener<MatchCellModel_, MatchCellModel.Holder> listener);

  /**
   * Add a model listener that will be called when the model is unbound from a view.
   *
   * @param listener A model builder callback for when this model is unbound from a view.
   */
  MatchCellModelBuilder onUnbind(
      OnModelUnboundListener<MatchCellModel_, MatchCellModel.Holder> listener);

  /**
   * Add a model listener that will be called when the visibility state of the model changes.
   *
   * @param listener A model builder callback for when this model visibility state changes.
   */
  MatchCellModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MatchCellModel_, MatchCellModel.Holder> listener);

  /**
   * Add a model listener that will be called when the visibility of the model's view changes.
   *
   * @param listener A model builder callback for when this model view visibility changes.
   */
  MatchCellModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MatchCellModel_, MatchCellModel.Holder> listener);

  /**
   * Every id overload sets the identity used to match this model across builds. Each returns the
   * builder so calls can chain.
   */
  MatchCellModelBuilder id(long id);

  MatchCellModelBuilder id(long id, long id2);

  MatchCellModelBuilder id(CharSequence key);

  /**
   * The first key is required, and any further keys are optional.
   */
  MatchCellModelBuilder id(CharSequence key, CharSequence... otherKeys);

  MatchCellModelBuilder id(CharSequence key, long id);

  /**
   * Accepts any count of numbers, including none.
   */
  MatchCellModelBuilder id(Number... ids);

  /**
   * Change the XML layout for this model.
   */
  MatchCellModelBuilder layout(int layoutRes);

  /**
   * Plain setters: each stores one value and returns the builder for chaining.
   */
  MatchCellModelBuilder symbol(String symbol);

  MatchCellModelBuilder description(String description);

  MatchCellModelBuilder titles(List<String> titles);

  MatchCellModelBuilder lefts(List<String> lefts);

  MatchCellModelBuilder rights(List<String> rights);

  MatchCellModelBuilder tipLeague(League.Tip tipLeague);

  MatchCellModelBuilder state(int state);

  /**
   * Click handlers take the clicked View and return Unit.
   */
  MatchCellModelBuilder leaveClick(Function1<? super View, Unit> leaveClick);

  MatchCellModelBuilder leaveBtnVisibility(int leaveBtnVisibility);

  MatchCellModelBuilder undoClick(Function1<? super View, Unit> undoClick);

  MatchCellModelBuilder undoBtnVisibility(int undoBtnVisibility);

  MatchCellModelBuilder opaque(boolean opaque);

  MatchCellModelBuilder onDarkBackground(boolean onDarkBackground);

  MatchCellModelBuilder annulled(boolean annulled);

  MatchCellModelBuilder waitingOrPlaying(boolean waitingOrPlaying);

  MatchCellModelBuilder matchType(String matchType);

  MatchCellModelBuilder click(Function1<? super View, Unit> click);

  /**
   * Lets the span a cell takes in a grid be set per model.
   */
  MatchCellModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
