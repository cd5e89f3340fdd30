package app.igre.yamb.epoxyModel;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable setters for a table footer row; each call returns the same builder, so one row is
 * configured in a single expression before it is added.
 */
public interface TableFooterModelBuilder {

    TableFooterModelBuilder rightText(String rightText);

    TableFooterModelBuilder id(long id);

    TableFooterModelBuilder id(Number... ids);

    TableFooterModelBuilder id(long id1, long id2);

    TableFooterModelBuilder id(CharSequence key);

    TableFooterModelBuilder id(CharSequence key, CharSequence... otherKeys);

    TableFooterModelBuilder id(CharSequence key, long id);

    TableFooterModelBuilder layout(int layoutRes);

    TableFooterModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Listener types are fixed to TableFooterModel_ and its Holder, so callbacks get the concrete
     * model without a cast.
     */
    TableFooterModelBuilder onBind(OnModelBoundListener<TableFooterModel_, TableFooterModel.Holder> listener);

    TableFooterModelBuilder onUnbind(OnModelUnboundListener<TableFooterModel_, TableFooterModel.Holder> listener);

    TableFooterModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TableFooterModel_, TableFooterModel.Holder> listener);

    TableFooterModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TableFooterModel_, TableFooterModel.Holder> listener);

}
