package app.igre.yamb.epoxyModel;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Chaining setters for InfoCellModel_, each returning the builder. InfoCellModel_ compares title by
 * value, but click and the listeners only by whether they are set.
 */
public interface InfoCellModelBuilder {
  InfoCellModelBuilder id(long id);

  InfoCellModelBuilder id(long id1, long id2);

  InfoCellModelBuilder id(CharSequence key);

  InfoCellModelBuilder id(CharSequence key1, CharSequence... keys);

  InfoCellModelBuilder id(CharSequence key, long id);

  InfoCellModelBuilder id(Number... ids);

  InfoCellModelBuilder layout(int layoutRes);

  InfoCellModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  InfoCellModelBuilder onBind(
      OnModelBoundListener<InfoCellModel_, InfoCellModel.Holder> listener);

  InfoCellModelBuilder onUnbind(
      OnModelUnboundListener<InfoCellModel_, InfoCellModel.Holder> listener);

  InfoCellModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<InfoCellModel_, InfoCellModel.Holder> listener);

  InfoCellModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<InfoCellModel_, InfoCellModel.Holder> listener);

  /**
   * The button text. A model that never sets it keeps the default "Info".
   */
  InfoCellModelBuilder title(String title);

  InfoCellModelBuilder click(Function1<? super View, Unit> click);

  InfoCellModelBuilder show();

  InfoCellModelBuilder show(boolean show);

  InfoCellModelBuilder hide();
}
