/*
 * Declares the chained configuration calls for a friend cell model: identity, layout, span size,
 * lifecycle and visibility listeners, a title, a dark-background flag, four button-visibility
 * flags and five click callbacks. Every method returns the builder so calls can be chained.
 * FriendCellModel_ implements it and narrows each return type to itself.
 */
package app.igre.yamb.epoxyModel;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface for generated {@link FriendCellModel_}
 */
public interface FriendCellModelBuilder {

    /**
     * The id overloads set the model's identity from longs, numbers or char sequences, and the
     * parameters marked nullable accept null.
     */
    FriendCellModelBuilder id(long id);

    FriendCellModelBuilder id(@org.jetbrains.annotations.Nullable java.lang.Number... ids);

    FriendCellModelBuilder id(long key1, long key2);

    FriendCellModelBuilder id(@org.jetbrains.annotations.Nullable java.lang.CharSequence key);

    FriendCellModelBuilder id(@org.jetbrains.annotations.Nullable java.lang.CharSequence key, long id);

    FriendCellModelBuilder id(@org.jetbrains.annotations.Nullable java.lang.CharSequence key1, @org.jetbrains.annotations.Nullable java.lang.CharSequence... otherKeys);

    /**
     * Replaces the default layout, which the implementing model supplies through getDefaultLayout.
     */
    FriendCellModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

    FriendCellModelBuilder spanSizeOverride(@org.jetbrains.annotations.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Each listener receives the concrete model and its Holder, and passing null removes a
     * listener set earlier.
     */
    FriendCellModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<FriendCellModel_, FriendCellModel.Holder> listener);

    FriendCellModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<FriendCellModel_, FriendCellModel.Holder> listener);

    FriendCellModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<FriendCellModel_, FriendCellModel.Holder> listener);

    FriendCellModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<FriendCellModel_, FriendCellModel.Holder> listener);

    FriendCellModelBuilder title(String title);

    FriendCellModelBuilder onDarkBackground(boolean onDarkBackground);

    FriendCellModelBuilder inviteBtnVisible(boolean inviteBtnVisible);

    FriendCellModelBuilder cancelBtnVisible(boolean cancelBtnVisible);

    FriendCellModelBuilder rejectBtnVisible(boolean rejectBtnVisible);

    FriendCellModelBuilder acceptBtnVisible(boolean acceptBtnVisible);

    /**
     * Click callbacks take the clicked View and return Unit, so a Kotlin lambda can be passed
     * directly.
     */
    FriendCellModelBuilder click(Function1<? super View, Unit> click);

    FriendCellModelBuilder inviteClick(Function1<? super View, Unit> inviteClick);

    FriendCellModelBuilder cancelClick(Function1<? super View, Unit> cancelClick);

    FriendCellModelBuilder acceptClick(Function1<? super View, Unit> acceptClick);

    FriendCellModelBuilder rejectClick(Function1<? super View, Unit> rejectClick);
}
