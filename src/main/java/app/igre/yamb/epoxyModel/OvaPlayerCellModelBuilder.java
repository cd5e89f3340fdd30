/*
 * Declares the chainable setters a player-cell model offers: several id overloads, layout, its own
 * properties, spanSizeOverride and four listener hooks. Every method returns the builder, so calls
 * can be strung together in one expression.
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

public interface OvaPlayerCellModelBuilder {

   OvaPlayerCellModelBuilder id(CharSequence key);

   OvaPlayerCellModelBuilder id(CharSequence key1, long key2);

   OvaPlayerCellModelBuilder id(CharSequence key1, CharSequence... keys);

   OvaPlayerCellModelBuilder id(Number... ids);

   OvaPlayerCellModelBuilder id(long id);

   OvaPlayerCellModelBuilder id(long key1, long key2);

   OvaPlayerCellModelBuilder layout(int layoutRes);

   OvaPlayerCellModelBuilder name(String name);

   OvaPlayerCellModelBuilder rightText(String rightText);

   OvaPlayerCellModelBuilder foreground(boolean foreground);

   OvaPlayerCellModelBuilder rb(int rb);

   OvaPlayerCellModelBuilder check(String check);

   OvaPlayerCellModelBuilder filledPercentage(int filledPercentage);

   OvaPlayerCellModelBuilder click(Function1<? super View, Unit> click);

   OvaPlayerCellModelBuilder pid(String pid);

   OvaPlayerCellModelBuilder spanSizeOverride(
       EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

   /**
    * The listener types are tied to OvaPlayerCellModel_ and its Holder, so a callback receives the
    * concrete model and holder with no cast.
    */
   OvaPlayerCellModelBuilder onBind(
       OnModelBoundListener<OvaPlayerCellModel_, OvaPlayerCellModel.Holder> listener);

   OvaPlayerCellModelBuilder onUnbind(
       OnModelUnboundListener<OvaPlayerCellModel_, OvaPlayerCellModel.Holder> listener);

   OvaPlayerCellModelBuilder onVisibilityStateChanged(
       OnModelVisibilityStateChangedListener<OvaPlayerCellModel_, OvaPlayerCellModel.Holder> listener);

   OvaPlayerCellModelBuilder onVisibilityChanged(
       OnModelVisibilityChangedListener<OvaPlayerCellModel_, OvaPlayerCellModel.Holder> listener);
}
