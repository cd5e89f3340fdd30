/*
 * Declares the setters for building a checked title cell model: a title, a click handler and a
 * checked flag, plus the usual id, layout, span and listener options. Each setter returns the
 * builder so calls can be chained.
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

public interface TitleCellCheckedModelBuilder {

    TitleCellCheckedModelBuilder title(String title);

    /**
     * The click handler is a Kotlin function that takes the clicked View and returns Unit. A
     * Kotlin lambda can be passed directly, while Java callers must return Unit.INSTANCE.
     */
    TitleCellCheckedModelBuilder click(Function1<? super View, Unit> clickListener);

    TitleCellCheckedModelBuilder isChecked(boolean isChecked);

    TitleCellCheckedModelBuilder id(long id);

    TitleCellCheckedModelBuilder id(Number... ids);

    TitleCellCheckedModelBuilder id(long id1, long id2);

    TitleCellCheckedModelBuilder id(CharSequence key);

    TitleCellCheckedModelBuilder id(CharSequence key, CharSequence... otherKeys);

    TitleCellCheckedModelBuilder id(CharSequence key, long id);

    TitleCellCheckedModelBuilder layout(int layoutRes);

    TitleCellCheckedModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Listener callbacks are typed with TitleCellCheckedModel_ and its CellHolder, so they receive
     * the concrete model and holder without casting.
     */
    TitleCellCheckedModelBuilder onBind(OnModelBoundListener<TitleCellCheckedModel_, TitleCellCheckedModel.CellHolder> listener);

    TitleCellCheckedModelBuilder onUnbind(OnModelUnboundListener<TitleCellCheckedModel_, TitleCellCheckedModel.CellHolder> listener);

    TitleCellCheckedModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TitleCellCheckedModel_, TitleCellCheckedModel.CellHolder> listener);

    TitleCellCheckedModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TitleCellCheckedModel_, TitleCellCheckedModel.CellHolder> listener);

}
