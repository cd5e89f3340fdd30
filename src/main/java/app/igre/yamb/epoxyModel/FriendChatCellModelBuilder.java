/*
 * Declares the chained configuration calls for a friend chat cell model: identity, layout, span
 * size, lifecycle and visibility listeners, a title, a filled flag and one click callback. Each
 * method returns the builder so calls can be chained. It has the same shape as
 * FriendCellModelBuilder with fewer data fields.
 */
package app.igre.yamb.epoxyModel;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface for generated {@link FriendChatCellModel_}
 */
public interface FriendChatCellModelBuilder {

    /**
     * The id overloads set identity from longs, numbers or char sequences, and the parameters
     * marked nullable accept null.
     */
    FriendChatCellModelBuilder id(long id);

    FriendChatCellModelBuilder id(@org.jetbrains.annotations.Nullable java.lang.Number... ids);

    FriendChatCellModelBuilder id(long key1, long key2);

    FriendChatCellModelBuilder id(@org.jetbrains.annotations.Nullable java.lang.CharSequence key);

    FriendChatCellModelBuilder id(@org.jetbrains.annotations.Nullable java.lang.CharSequence key, long id);

    FriendChatCellModelBuilder id(@org.jetbrains.annotations.Nullable java.lang.CharSequence key1, @org.jetbrains.annotations.Nullable java.lang.CharSequence... otherKeys);

    FriendChatCellModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

    FriendChatCellModelBuilder spanSizeOverride(@org.jetbrains.annotations.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The listeners receive the concrete FriendChatCellModel_ and its Holder.
     */
    FriendChatCellModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<FriendChatCellModel_, FriendChatCellModel.Holder> listener);

    FriendChatCellModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<FriendChatCellModel_, FriendChatCellModel.Holder> listener);

    FriendChatCellModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<FriendChatCellModel_, FriendChatCellModel.Holder> listener);

    FriendChatCellModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<FriendChatCellModel_, FriendChatCellModel.Holder> listener);

    FriendChatCellModelBuilder title(String title);

    FriendChatCellModelBuilder filled(boolean filled);

    /**
     * The single click callback takes the clicked View. There are no per-button callbacks or
     * visibility flags here.
     */
    FriendChatCellModelBuilder click(Function1<? super View, Unit> click);
}
