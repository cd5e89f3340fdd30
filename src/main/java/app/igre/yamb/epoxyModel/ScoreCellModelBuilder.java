/*
 * Declares chainable setters for an Epoxy score cell model, covering its display values, a click
 * handler, the Epoxy id, the layout, the span size and event listeners. Each method returns the
 * builder, so a caller can join several settings in one expression. The listener methods are typed
 * on ScoreCellModel_ and its CellHolder, so a registered listener receives that concrete model
 * class and holder.
 */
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
 * A builder interface to generate proxy methods for {@link ScoreCellModel}. You can use this to
 * programmatically construct a regular Epoxy model in a list of models.
 */
public interface ScoreCellModelBuilder {

  ScoreCellModelBuilder playerId(String playerId);

  ScoreCellModelBuilder avatarId(long avatarId);

  ScoreCellModelBuilder name(String name);

  ScoreCellModelBuilder score(String score);

  ScoreCellModelBuilder order(String order);

  ScoreCellModelBuilder winsDrawnsLoses(List<Integer> winsDrawnsLoses);

  ScoreCellModelBuilder points(int points);

  /**
   * Takes the Tip type nested in League rather than a plain value, so only values of that type can
   * be passed.
   */
  ScoreCellModelBuilder leagueTip(League.Tip leagueTip);

  ScoreCellModelBuilder isChecked(boolean isChecked);

  /**
   * click takes a Kotlin function from the clicked View to Unit. Kotlin lambdas pass directly, and
   * a Java caller must return Unit.INSTANCE.
   */
  ScoreCellModelBuilder click(Function1<? super View, Unit> click);

  /**
   * The id overloads let a caller key the model by a long, by text, by several numbers, or by text
   * with a long. The overload chosen only determines the id value.
   */
  ScoreCellModelBuilder id(long id);

  ScoreCellModelBuilder id(CharSequence key);

  ScoreCellModelBuilder id(Number... key);

  ScoreCellModelBuilder id(long key1, long key2);

  ScoreCellModelBuilder id(CharSequence key1, CharSequence... key2);

  ScoreCellModelBuilder id(CharSequence key, long key2);

  ScoreCellModelBuilder layout(int layoutRes);

  ScoreCellModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  ScoreCellModelBuilder onBind(OnModelBoundListener<ScoreCellModel_, ScoreCellModel.CellHolder> onModelBoundListener);

  ScoreCellModelBuilder onUnbind(OnModelUnboundListener<ScoreCellModel_, ScoreCellModel.CellHolder> onModelUnboundListener);

  ScoreCellModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ScoreCellModel_, ScoreCellModel.CellHolder> onModelVisibilityStateChangedListener);

  ScoreCellModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ScoreCellModel_, ScoreCellModel.CellHolder> onModelVisibilityChangedListener);
}
