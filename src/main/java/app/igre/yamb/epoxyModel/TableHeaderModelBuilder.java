/*
 * Declares the setters for building a table header row model for an Epoxy list. Each one returns
 * the builder so calls can be chained, and TableHeaderModel_ implements it by storing each value
 * on the model.
 */
package app.igre.yamb.epoxyModel;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface TableHeaderModelBuilder {

    TableHeaderModelBuilder title(String title);

    TableHeaderModelBuilder rightText(String rightText);

    TableHeaderModelBuilder onDarkBackground(boolean onDarkBackground);

    /**
     * Six id overloads let a caller key the model by numbers, strings or a mix of both. The
     * resulting id is what Epoxy uses to match this row across list updates.
     */
    TableHeaderModelBuilder id(long id);

    TableHeaderModelBuilder id(Number... ids);

    TableHeaderModelBuilder id(long id1, long id2);

    TableHeaderModelBuilder id(CharSequence key);

    TableHeaderModelBuilder id(CharSequence key, CharSequence... otherKeys);

    TableHeaderModelBuilder id(CharSequence key, long id);

    TableHeaderModelBuilder layout(int layoutRes);

    TableHeaderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The listener types name TableHeaderModel_ and its Holder, so callbacks receive the concrete
     * model and its view holder without casting.
     */
    TableHeaderModelBuilder onBind(OnModelBoundListener<TableHeaderModel_, TableHeaderModel.Holder> listener);

    TableHeaderModelBuilder onUnbind(OnModelUnboundListener<TableHeaderModel_, TableHeaderModel.Holder> listener);

    TableHeaderModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TableHeaderModel_, TableHeaderModel.Holder> listener);

    TableHeaderModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TableHeaderModel_, TableHeaderModel.Holder> listener);

}
