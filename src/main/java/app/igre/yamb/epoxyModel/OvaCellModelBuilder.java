/*
 * Declares the chainable setters for an OvaCellModel row: the four Epoxy lifecycle listeners, its
 * text, colour and visibility attributes, a click callback, and the id, layout and span overrides.
 * Every method returns the builder, so calls can be chained in one expression when a controller
 * adds a row.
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

/**
 * Chainable setters for the attributes of an OvaCellModel, implemented by OvaCellModel_.
 */
public interface OvaCellModelBuilder {
  /**
   * Listener types name OvaCellModel_ and its Holder, so a callback receives the concrete model
   * and holder without a cast.
   */
  OvaCellModelBuilder onBind(
      OnModelBoundListener<OvaCellModel_, OvaCellModel.Holder> listener);

  OvaCellModelBuilder onUnbind(
      OnModelUnboundListener<OvaCellModel_, OvaCellModel.Holder> listener);

  OvaCellModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<OvaCellModel_, OvaCellModel.Holder> listener);

  OvaCellModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OvaCellModel_, OvaCellModel.Holder> listener);

  OvaCellModelBuilder ovaId(String ovaId);

  OvaCellModelBuilder backgroundColor(int backgroundColor);

  OvaCellModelBuilder stateText(String stateText);

  OvaCellModelBuilder ddText(String ddText);

  OvaCellModelBuilder counterText(String counterText);

  /**
   * Visibility values are ints, not booleans.
   */
  OvaCellModelBuilder counterVisibility(int counterVisibility);

  OvaCellModelBuilder playersText(String playersText);

  OvaCellModelBuilder rewardBtnVisibility(int rewardBtnVisibility);

  OvaCellModelBuilder rewardBtnText(String rewardBtnText);

  OvaCellModelBuilder click(Function1<? super View, Unit> click);

  /**
   * The id overloads take one number, several numbers, two longs, or string keys with or without a
   * number, and each one sets the same model id.
   */
  OvaCellModelBuilder id(long id);

  OvaCellModelBuilder id(Number... ids);

  OvaCellModelBuilder id(long id1, long id2);

  OvaCellModelBuilder id(CharSequence key);

  OvaCellModelBuilder id(CharSequence key1, CharSequence... key2);

  OvaCellModelBuilder id(CharSequence key, long id1);

  OvaCellModelBuilder layout(int layout);

  OvaCellModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
