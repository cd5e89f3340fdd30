package app.igre.yamb.epoxyModel;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to generate {@link AvatarPartCellModel_} instances.
 */
public interface AvatarPartCellModelBuilder {
  /**
   * @param key The model key for stable IDs in RecyclerView.
   * @param id The model ID for stable IDs in RecyclerView.
   */
  AvatarPartCellModelBuilder id(@NonNull CharSequence key, long id);

  /**
   * @param id The model ID for stable IDs in RecyclerView.
   */
  AvatarPartCellModelBuilder id(long id);

  /**
   * @param key The model key for stable IDs in RecyclerView.
   */
  AvatarPartCellModelBuilder id(@NonNull CharSequence key);

  /**
   * @param key The model key for stable IDs in RecyclerView.
   * @param otherKeys Further keys combined with the first one.
   */
  AvatarPartCellModelBuilder id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys);

  /**
   * @param ids The model IDs for stable IDs in RecyclerView.
   */
  AvatarPartCellModelBuilder id(@Nullable Number... ids);

  /**
   * @param id1 The first part of the model ID for stable IDs in RecyclerView.
   * @param id2 The second part of the model ID.
   */
  AvatarPartCellModelBuilder id(long id1, long id2);

  /**
   * @param layoutRes The layout resource ID of the layout to inflate.
   */
  AvatarPartCellModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Boxed Integer, so null is accepted; equality compares this value, with two nulls counting as
   * equal.
   */
  AvatarPartCellModelBuilder resId(Integer resId);

  /**
   * Only whether a click handler is set counts toward model equality, so replacing one non-null
   * handler with another does not make the model differ.
   */
  AvatarPartCellModelBuilder click(Function1<? super View, Unit> click);

  /**
   * One listener is kept per kind; a later call replaces the earlier one, and passing null removes
   * it.
   */
  AvatarPartCellModelBuilder onBind(
      OnModelBoundListener<AvatarPartCellModel_, AvatarPartCellModel.CellHolder> listener);

  AvatarPartCellModelBuilder onUnbind(
      OnModelUnboundListener<AvatarPartCellModel_, AvatarPartCellModel.CellHolder> listener);

  /**
   * The listener gets the model, its holder and the new visibility state.
   */
  AvatarPartCellModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AvatarPartCellModel_, AvatarPartCellModel.CellHolder> listener);

  /**
   * The listener gets visible percentages and pixel sizes for height and width.
   */
  AvatarPartCellModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AvatarPartCellModel_, AvatarPartCellModel.CellHolder> listener);

  /**
   * Null is allowed.
   */
  AvatarPartCellModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
