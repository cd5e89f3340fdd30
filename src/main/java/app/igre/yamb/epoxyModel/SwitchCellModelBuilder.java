/*
 * Declares the chainable setup calls for a switch-cell row: ids, layout, lifecycle and visibility
 * listeners, title, subtitle, checked state and a checked-change listener. Every method returns
 * the builder, so calls can be chained.
 */
package app.igre.yamb.epoxyModel;

import android.widget.CompoundButton;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelCheckedChangeListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface SwitchCellModelBuilder {
  /**
   * The id overloads accept numbers, strings or mixes of them to key the row.
   */
  SwitchCellModelBuilder id(long id);

  SwitchCellModelBuilder id(long id1, long id2);

  SwitchCellModelBuilder id(CharSequence key);

  SwitchCellModelBuilder id(CharSequence key1, long id2);

  SwitchCellModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  SwitchCellModelBuilder id(Number... ids);

  SwitchCellModelBuilder layout(int layoutRes);

  /**
   * Listener types name SwitchCellModel_ and its CellHolder, so callbacks receive the concrete
   * model and holder.
   */
  SwitchCellModelBuilder onBind(
      OnModelBoundListener<SwitchCellModel_, SwitchCellModel.CellHolder> listener);

  SwitchCellModelBuilder onUnbind(
      OnModelUnboundListener<SwitchCellModel_, SwitchCellModel.CellHolder> listener);

  SwitchCellModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SwitchCellModel_, SwitchCellModel.CellHolder> listener);

  SwitchCellModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SwitchCellModel_, SwitchCellModel.CellHolder> listener);

  SwitchCellModelBuilder title(String title);

  SwitchCellModelBuilder subtitle(String subtitle);

  /**
   * Two overloads: this one receives the model and holder, while the next takes a plain
   * CompoundButton listener.
   */
  SwitchCellModelBuilder onCheckedChangeListener(
      OnModelCheckedChangeListener<SwitchCellModel_, SwitchCellModel.CellHolder> listener);

  SwitchCellModelBuilder onCheckedChangeListener(
      CompoundButton.OnCheckedChangeListener listener);

  SwitchCellModelBuilder isChecked(boolean isChecked);

  SwitchCellModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
