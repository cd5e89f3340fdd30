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
 * Builder for {@link DieCellModel}.
 */
public interface DieCellModelBuilder {

  /**
   * Set the materialId for this model.
   *
   * @param materialId The materialId for the view.
   */
  public DieCellModelBuilder materialId(String materialId);

  /**
   * Set the hash for this model.
   *
   * @param hash The hash for the view.
   */
  public DieCellModelBuilder hash(int hash);

  /**
   * Set the selected for this model.
   *
   * @param selected The selected for the view.
   */
  public DieCellModelBuilder selected(boolean selected);

  /**
   * Each setter returns the builder, so calls can be chained. Click handlers take the clicked View
   * and return Unit.
   */
  public DieCellModelBuilder click(Function1<? super View, Unit> click);

  public DieCellModelBuilder longClick(Function1<? super View, Unit> longClick);

  public DieCellModelBuilder id(long id);

  public DieCellModelBuilder id(Number... ids);

  public DieCellModelBuilder id(long id1, long id2);

  public DieCellModelBuilder id(CharSequence key);

  public DieCellModelBuilder id(CharSequence key1, CharSequence... keys);

  public DieCellModelBuilder id(CharSequence key, long id);

  public DieCellModelBuilder layout(int layoutRes);

  /**
   * Listener types name DieCellModel_ and its Holder, so callbacks receive the concrete model with
   * its getters.
   */
  public DieCellModelBuilder onBind(
      OnModelBoundListener<DieCellModel_, DieCellModel.Holder> listener);

  public DieCellModelBuilder onUnbind(
      OnModelUnboundListener<DieCellModel_, DieCellModel.Holder> listener);

  public DieCellModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DieCellModel_, DieCellModel.Holder> listener);

  public DieCellModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DieCellModel_, DieCellModel.Holder> listener);

  /**
   * Span size is decided per model through this callback when the list uses a grid.
   */
  public DieCellModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
