/*
 * Declares the calls that configure one history row before it is added to an Epoxy controller: its
 * identity, layout, span, four lifecycle listeners and its two texts. Each call returns the
 * builder, so a row is set up in a single chained expression.
 */
package app.igre.yamb.epoxyModel;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable setters for one history row, implemented by HistoryCellModel_.
 */
public interface HistoryCellModelBuilder {
  /**
   * HistoryCellModel_ passes each id overload straight to the base model and only narrows the
   * return type.
   */
  HistoryCellModelBuilder id(long id);

  HistoryCellModelBuilder id(long id1, long id2);

  HistoryCellModelBuilder id(CharSequence key);

  HistoryCellModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  HistoryCellModelBuilder id(CharSequence key, long id);

  HistoryCellModelBuilder id(Number... ids);

  HistoryCellModelBuilder layout(int layoutRes);

  HistoryCellModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * In HistoryCellModel_ this listener runs after the row is bound, and then the model is checked
   * for changes.
   */
  HistoryCellModelBuilder onBind(
      OnModelBoundListener<HistoryCellModel_, HistoryCellModel.Holder> listener);

  HistoryCellModelBuilder onUnbind(
      OnModelUnboundListener<HistoryCellModel_, HistoryCellModel.Holder> listener);

  HistoryCellModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HistoryCellModel_, HistoryCellModel.Holder> listener);

  HistoryCellModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HistoryCellModel_, HistoryCellModel.Holder> listener);

  /**
   * Both texts are shown as given; the caller formats the time.
   */
  HistoryCellModelBuilder time(String time);

  /**
   * HistoryCellModel_ compares this text by value, so a new description makes the model unequal to
   * the old one.
   */
  HistoryCellModelBuilder description(String description);
}
