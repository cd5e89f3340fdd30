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
 * A builder interface to generate {@link BasicCellModel_} instances.
 */
public interface BasicCellModelBuilder {
  /**
   * @param key The model key for stable IDs in RecyclerView.
   * @param id The model ID for stable IDs in RecyclerView.
   */
  BasicCellModelBuilder id(@NonNull CharSequence key, long id);

  /**
   * @param id The model ID for stable IDs in RecyclerView.
   */
  BasicCellModelBuilder id(long id);

  /**
   * @param key The model key for stable IDs in RecyclerView.
   */
  BasicCellModelBuilder id(@NonNull CharSequence key);

  /**
   * @param key The model key for stable IDs in RecyclerView.
   * @param otherKeys Further keys combined with the first one.
   */
  BasicCellModelBuilder id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys);

  /**
   * @param ids The model IDs for stable IDs in RecyclerView.
   */
  BasicCellModelBuilder id(@Nullable Number... ids);

  /**
   * @param id1 The first part of the model ID for stable IDs in RecyclerView.
   * @param id2 The second part of the model ID.
   */
  BasicCellModelBuilder id(long id1, long id2);

  /**
   * @param layoutRes The layout resource ID of the layout to inflate.
   */
  BasicCellModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Each setter returns the builder so a model can be set up in one chained expression.
   */
  BasicCellModelBuilder title(String title);

  BasicCellModelBuilder subtitle(String subtitle);

  /**
   * Primitive booleans here cannot be null, unlike the String parameters above.
   */
  BasicCellModelBuilder isChecked(boolean isChecked);

  BasicCellModelBuilder onDarkBackground(boolean onDarkBackground);

  /**
   * Takes the clicked View and returns Unit, so a Kotlin lambda can be passed directly.
   */
  BasicCellModelBuilder click(Function1<? super View, Unit> click);

  /**
   * Listeners are typed on BasicCellModel_ and BasicCellModel.Holder, so a callback receives the
   * concrete model and its holder without casting.
   */
  BasicCellModelBuilder onBind(
      OnModelBoundListener<BasicCellModel_, BasicCellModel.Holder> listener);

  BasicCellModelBuilder onUnbind(
      OnModelUnboundListener<BasicCellModel_, BasicCellModel.Holder> listener);

  BasicCellModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BasicCellModel_, BasicCellModel.Holder> listener);

  BasicCellModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BasicCellModel_, BasicCellModel.Holder> listener);

  /**
   * Null is allowed.
   */
  BasicCellModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
