/*
 * Declares the chained setters that TitleCellModel_ implements, each returning the builder so
 * calls can follow one another when building a title cell with a title, button title,
 * dark-background flag and click function.
 */
package app.igre.yamb.epoxyModel;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TitleCellModelBuilder {
  TitleCellModelBuilder id(long id);

  TitleCellModelBuilder id(long id1, long id2);

  TitleCellModelBuilder id(CharSequence key);

  TitleCellModelBuilder id(CharSequence key1, CharSequence... key2);

  TitleCellModelBuilder id(CharSequence key, long id);

  TitleCellModelBuilder id(Number... ids);

  TitleCellModelBuilder layout(int layoutRes);

  TitleCellModelBuilder title(String title);

  /**
   * TitleCellModel_ passes both values to the parent's setters and compares them in equals and
   * hashCode.
   */
  TitleCellModelBuilder btnTitle(String btnTitle);

  TitleCellModelBuilder darkBack(boolean darkBack);

  TitleCellModelBuilder click(Function1<? super View, Unit> click);

  TitleCellModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Listeners receive the model typed as TitleCellModel_ with its CellHolder; passing null clears
   * the listener in TitleCellModel_.
   */
  TitleCellModelBuilder onBind(
      OnModelBoundListener<TitleCellModel_, TitleCellModel.CellHolder> listener);

  TitleCellModelBuilder onUnbind(
      OnModelUnboundListener<TitleCellModel_, TitleCellModel.CellHolder> listener);

  TitleCellModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TitleCellModel_, TitleCellModel.CellHolder> listener);

  TitleCellModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TitleCellModel_, TitleCellModel.CellHolder> listener);
}
