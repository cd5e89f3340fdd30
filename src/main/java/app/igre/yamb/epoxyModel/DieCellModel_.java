/*
 * Describes one die cell for an Epoxy list. A chained builder holds a material id, a hash int, a
 * selected flag, and click and long-click handlers on DieCellModel, plus four optional lifecycle
 * listeners. Setters call onMutation() before they write. On the controller path, addTo records
 * the model, and handlePreBind and handlePostBind check that it has not changed since; unbind and
 * the visibility callbacks hand the holder to any listener that is set. equals and hashCode
 * compare materialId, hash and selected by value, but listeners and handlers only by whether they
 * are set.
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

/**
 * Generated file. Do not modify! * @see DieCellModel.
 */
public class DieCellModel_ extends DieCellModel implements GeneratedModel<DieCellModel.Holder>, DieCellModelBuilder {
  /**
   * Each of these four listeners is null until it is set through its builder method, and reset
   * clears it again.
   */
  private OnModelBoundListener<DieCellModel_, DieCellModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DieCellModel_, DieCellModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DieCellModel_, DieCellModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DieCellModel_, DieCellModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public DieCellModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records this model against the controller so that the later bind checks can compare its
    // state with the state at add time.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final DieCellModel.Holder object, final int position) {
    // Fails when the state differs from what was recorded at add time; position only identifies
    // the item in the failure message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DieCellModel.Holder object, int position) {
    // The bound listener runs before the check below, so any change it makes to this model during
    // bind is detected.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DieCellModel_ onBind(
      OnModelBoundListener<DieCellModel_, DieCellModel.Holder> listener) {
    // As in every setter here, onMutation() runs before the field is written, so a change to a
    // model already added is detected before it takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DieCellModel.Holder object) {
    // The parent unbinds the holder first; only then does the listener see it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DieCellModel_ onUnbind(
      OnModelUnboundListener<DieCellModel_, DieCellModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DieCellModel.Holder object) {
    // The listener runs before the parent here, the opposite order to unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DieCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DieCellModel_, DieCellModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DieCellModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public DieCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DieCellModel_, DieCellModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DieCellModel_ materialId(String materialId) {
    onMutation();
    // The material id takes part in equals by value and in hashCode through its own hashCode, so
    // changing it makes the model unequal to its previous state.
    super.setMaterialId(materialId);
    return this;
  }

  public String materialId() {
    return super.getMaterialId();
  }

  @Override
  public DieCellModel_ hash(int hash) {
    onMutation();
    // This is a plain field: equals compares it directly and hashCode adds it unchanged, so it is
    // one input to the model's hashCode, not its result.
    super.setHash(hash);
    return this;
  }

  public int hash() {
    return super.getHash();
  }

  @Override
  public DieCellModel_ selected(boolean selected) {
    onMutation();
    // In hashCode, true adds 1 and false adds 0 at this field's step; equals compares the flag
    // directly.
    super.setSelected(selected);
    return this;
  }

  public boolean selected() {
    return super.getSelected();
  }

  @Override
  public DieCellModel_ click(Function1<? super View, Unit> click) {
    onMutation();
    // Only whether a click handler is set counts in equals, so swapping one non-null handler for
    // another keeps the two models equal.
    super.setClick(click);
    return this;
  }

  public Function1<? super View, Unit> click() {
    return super.getClick();
  }

  @Override
  public DieCellModel_ longClick(Function1<? super View, Unit> longClick) {
    onMutation();
    // Checked apart from click, so a model with only a click handler and one with only a
    // long-click handler are unequal.
    super.setLongClick(longClick);
    return this;
  }

  public Function1<? super View, Unit> longClick() {
    return super.getLongClick();
  }

  @Override
  public DieCellModel_ id(long id) {
    // This and the other id, layout, spanSizeOverride, show and hide overrides only delegate and
    // return this, so chains stay typed as DieCellModel_.
    super.id(id);
    return this;
  }

  @Override
  public DieCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DieCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DieCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DieCellModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public DieCellModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DieCellModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DieCellModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DieCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DieCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DieCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected DieCellModel.Holder createNewHolder() {
    // Each call returns a new Holder.
    return new DieCellModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout(...) was not called on this model.
    return R.layout.die_cell;
  }

  @Override
  public DieCellModel_ reset() {
    // Returns every field to its initial state: no listeners, materialId empty, hash 0, not
    // selected, no handlers. The parent's reset runs last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setMaterialId("");
    super.setHash(0);
    super.setSelected(false);
    super.setClick(null);
    super.setLongClick(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;

    if (!(o instanceof DieCellModel_)) {
      return false;
    }
    // The parent's comparison runs first, so a difference there returns false before any field of
    // this class is checked.
    if (!super.equals(o)) return false;
    DieCellModel_ that = (DieCellModel_) o;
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
    // A null material id matches only a null one; otherwise the two are compared with
    // String.equals.
    if (getMaterialId() != null ? !getMaterialId().equals(that.getMaterialId()) : that.getMaterialId() != null) {
      return false;
    }
    if (getHash() != that.getHash()) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if ((getClick() == null) != (that.getClick() == null)) {
      return false;
    }
    if ((getLongClick() == null) != (that.getLongClick() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the next field, using the same fields and tests as
    // equals, so equal models hash alike. If the value is 2 before the materialId step and the id
    // is null, it becomes 62; a hash of 5 gives 31*62+5 = 1927; selected true then gives 31*1927+1
    // = 59738.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getMaterialId() != null ? getMaterialId().hashCode() : 0);
    result = 31 * result + getHash();
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getClick() != null ? 1 : 0);
    result = 31 * result + (getLongClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints materialId, hash and selected, then the parent's text; the handlers and listeners are
    // not shown.
    return "DieCellModel_{"
        + "materialId=" + getMaterialId()
        + ", hash=" + getHash()
        + ", selected=" + getSelected()
        + "}"
        + super.toString();
  }
}
