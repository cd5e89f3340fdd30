/*
 * Declares the chainable setup calls for a color cell model, each returning the builder: identity
 * and layout, an int color with a click callback, and lifecycle and visibility listeners typed to
 * ColorCellModel_ and its CellHolder.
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

public interface ColorCellModelBuilder {
  ColorCellModelBuilder id(long id);

  ColorCellModelBuilder id(long id1, long id2);

  ColorCellModelBuilder id(CharSequence key);

  ColorCellModelBuilder id(CharSequence key1, CharSequence... key2);

  ColorCellModelBuilder id(CharSequence key, long id);

  ColorCellModelBuilder id(Number... ids);

  ColorCellModelBuilder layout(int layoutRes);

  /**
   * The color is a plain int, unlike the chat cell, which takes an android.graphics.Color object.
   */
  ColorCellModelBuilder color(int color);

  /**
   * The click callback receives the clicked View and returns Unit, so a Kotlin lambda can be
   * passed straight in.
   */
  ColorCellModelBuilder click(Function1<? super View,Unit> click);

  ColorCellModelBuilder onBind(
      OnModelBoundListener<ColorCellModel_, ColorCellModel.CellHolder> listener);

  ColorCellModelBuilder onUnbind(
      OnModelUnboundListener<ColorCellModel_, ColorCellModel.CellHolder> listener);

  ColorCellModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ColorCellModel_, ColorCellModel.CellHolder> listener);

  ColorCellModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ColorCellModel_, ColorCellModel.CellHolder> listener);

  ColorCellModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
