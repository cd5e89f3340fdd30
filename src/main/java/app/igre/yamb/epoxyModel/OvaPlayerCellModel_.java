/*
 * Describes one cell of an Epoxy list, inflated from the ova_player_cell layout by default, by
 * adding to OvaPlayerCellModel chainable setters that store values through the parent's setters,
 * listener slots for bind, unbind and visibility events, and value equality. A controller fills an
 * instance through the setters and then calls addTo. Before and after each bind, the model checks
 * its state against what it held when added, and unbind and visibility callbacks go on to any
 * listener that was set. equals and hashCode feed Epoxy's diffing, so the fields they compare
 * decide when a cell is rebound.
 */
package app.igre.yamb.epoxyModel;

import android.view.View;

import app.igre.yamb.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OvaPlayerCellModel_ extends OvaPlayerCellModel implements GeneratedModel<OvaPlayerCellModel.Holder>, OvaPlayerCellModelBuilder {
  /**
   * Each of these four slots stays null until its matching setter (onBind, onUnbind,
   * onVisibilityStateChanged or onVisibilityChanged) is called. A slot holds at most one listener,
   * and setting it again replaces the earlier one.
   */
  private OnModelBoundListener<OvaPlayerCellModel_, OvaPlayerCellModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<OvaPlayerCellModel_, OvaPlayerCellModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<OvaPlayerCellModel_, OvaPlayerCellModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<OvaPlayerCellModel_, OvaPlayerCellModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent's addTo runs first to place the model in the controller. addWithDebugValidation
    // then lets Epoxy, when debug validation is on, record the state that handlePreBind and
    // handlePostBind compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final OvaPlayerCellModel.Holder boundHolder, final int position) {
    // Runs before the view is bound, so a setter call made between addTo and binding is reported
    // with this message and the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final OvaPlayerCellModel.Holder object, int position) {
    // The bound listener runs before the state check, so a listener that changes this model during
    // its callback is caught by the same check as a change made inside bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public OvaPlayerCellModel_ onBind(
      OnModelBoundListener<OvaPlayerCellModel_, OvaPlayerCellModel.Holder> listener) {
    // onMutation comes before the assignment so Epoxy can flag a listener change on a model that
    // has already been added. The method returns this so calls can chain.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(OvaPlayerCellModel.Holder holder) {
    // The parent unbinds first, so the unbound listener receives the holder only after the
    // parent's own unbind work.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public OvaPlayerCellModel_ onUnbind(
      OnModelUnboundListener<OvaPlayerCellModel_, OvaPlayerCellModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final OvaPlayerCellModel.Holder object) {
    // The listener is told first, then the parent's handler runs, and both get the same holder and
    // state value. onVisibilityChanged below uses the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public OvaPlayerCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OvaPlayerCellModel_, OvaPlayerCellModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final OvaPlayerCellModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public OvaPlayerCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<OvaPlayerCellModel_, OvaPlayerCellModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OvaPlayerCellModel_ pid(String pid) {
    // Every property setter follows this pattern: onMutation, then the parent's setter, then
    // return this. The same-named method with no argument reads the value back through the
    // parent's getter.
    onMutation();
    super.setPid(pid);
    return this;
  }

  public String pid() {
    return super.getPid();
  }

  @Override
  public OvaPlayerCellModel_ rb(int rb) {
    onMutation();
    super.setRb(rb);
    return this;
  }

  public int rb() {
    return super.getRb();
  }

  @Override
  public OvaPlayerCellModel_ name(String name) {
    onMutation();
    super.setName(name);
    return this;
  }

  public String name() {
    return super.getName();
  }

  @Override
  public OvaPlayerCellModel_ foreground(boolean foreground) {
    onMutation();
    super.setForeground(foreground);
    return this;
  }

  public boolean foreground() {
    return super.getForeground();
  }

  @Override
  public OvaPlayerCellModel_ rightText(String rightText) {
    onMutation();
    super.setRightText(rightText);
    return this;
  }

  public String rightText() {
    return super.getRightText();
  }

  @Override
  public OvaPlayerCellModel_ check(String check) {
    onMutation();
    super.setCheck(check);
    return this;
  }

  public String check() {
    return super.getCheck();
  }

  @Override
  public OvaPlayerCellModel_ filledPercentage(int filledPercentage) {
    onMutation();
    super.setFilledPercentage(filledPercentage);
    return this;
  }

  public int filledPercentage() {
    return super.getFilledPercentage();
  }

  @Override
  public OvaPlayerCellModel_ click(Function1<? super View, Unit> click) {
    onMutation();
    super.setClick(click);
    return this;
  }

  public Function1<? super View, Unit> click() {
    return super.getClick();
  }

  @Override
  public OvaPlayerCellModel_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overrides only narrow the return type to
    // this class, so a chain can go on with the property setters. The parent does the actual work.
    super.id(id);
    return this;
  }

  @Override
  public OvaPlayerCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OvaPlayerCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OvaPlayerCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OvaPlayerCellModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public OvaPlayerCellModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public OvaPlayerCellModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public OvaPlayerCellModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public OvaPlayerCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OvaPlayerCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OvaPlayerCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected  OvaPlayerCellModel.Holder createNewHolder() {
    // Each call returns a separate holder instance for a new view.
    return new OvaPlayerCellModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout() was not set on the model.
    return R.layout.ova_player_cell;
  }

  @Override
  public OvaPlayerCellModel_ reset() {
    // Returns every field to empty, null, 0 or false before the parent clears its own
    // state, so a reused instance keeps no earlier values.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // The String properties go back to empty strings rather than null, while click is the only
    // property cleared to null.
    super.setPid("");
    super.setRb(0);
    super.setName("");
    super.setForeground(false);
    super.setRightText("");
    super.setCheck("");
    super.setFilledPercentage(0);
    super.setClick(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OvaPlayerCellModel_)) {
      return false;
    }
    // The parent's comparison covers the state it owns. The checks below cover only the listeners
    // and this class's properties.
    if (!super.equals(o)) {
      return false;
    }
    OvaPlayerCellModel_ that = (OvaPlayerCellModel_) o;
    // Listeners are compared by presence only. Two models holding different listener objects still
    // compare equal, so swapping one listener for another does not by itself make Epoxy see a
    // change.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // String properties use a null-safe comparison: two nulls match, but null against "" does not.
    if (getPid() != null ? !getPid().equals(that.getPid()) : that.getPid() != null) {
      return false;
    }
    if (getRb() != that.getRb()) {
      return false;
    }
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
      return false;
    }
    if (getForeground() != that.getForeground()) {
      return false;
    }
    if (getRightText() != null ? !getRightText().equals(that.getRightText()) : that.getRightText() != null) {
      return false;
    }
    if (getCheck() != null ? !getCheck().equals(that.getCheck()) : that.getCheck() != null) {
      return false;
    }
    if (getFilledPercentage() != that.getFilledPercentage()) {
      return false;
    }
    // click is compared like the listeners, by presence only, so a new lambda in place of an old
    // one leaves the models equal.
    if ((getClick() == null) != (that.getClick() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same fields as equals with a multiplier of 31, and the listeners and click add
    // only 1 or 0, so models that are equal hash alike. For example, two models that differ only
    // in foreground differ by 1 at that step, and the four later steps multiply that gap to 31^4 =
    // 923521 in int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getPid() != null ? getPid().hashCode() : 0);
    result = 31 * result + getRb();
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    result = 31 * result + (getForeground() ? 1 : 0);
    result = 31 * result + (getRightText() != null ? getRightText().hashCode() : 0);
    result = 31 * result + (getCheck() != null ? getCheck().hashCode() : 0);
    result = 31 * result + getFilledPercentage();
    result = 31 * result + (getClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the seven value properties and then the parent's string. The listeners and click are
    // left out.
    return "OvaPlayerCellModel_{"
        + "pid=" + getPid()
        + ", rb=" + getRb()
        + ", name=" + getName()
        + ", foreground=" + getForeground()
        + ", rightText=" + getRightText()
        + ", check=" + getCheck()
        + ", filledPercentage=" + getFilledPercentage()
        + "}"
        + super.toString();
  }
}
