/*
 * Extends the avatar part cell model with chainable setters and Epoxy lifecycle hooks for a
 * RecyclerView list. Each setter calls onMutation before writing a field and returns this, so
 * calls can be chained. Optional bound, unbound and visibility listeners are stored here and
 * called from the matching lifecycle callbacks. equals and hashCode decide whether a rebuilt model
 * counts as changed: resId is compared by value, but listeners and click only by whether they are
 * set.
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
 * Generated file. Do not modify! To change how a model is built, update your model class.
 */
public class AvatarPartCellModel_ extends AvatarPartCellModel implements GeneratedModel<AvatarPartCellModel.CellHolder>, AvatarPartCellModelBuilder {
  /**
   * Optional callbacks, where null means none. They are set through the builder methods with the
   * same names and cleared by reset.
   */
  private OnModelBoundListener<AvatarPartCellModel_, CellHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<AvatarPartCellModel_, CellHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<AvatarPartCellModel_, CellHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<AvatarPartCellModel_, CellHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public AvatarPartCellModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base add. The validateStateHasNotChangedSinceAdded calls in handlePreBind and
    // handlePostBind depend on this registration.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CellHolder object, final int position) {
    // Fails if any field changed between adding this model to the controller and binding it, and
    // reports the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CellHolder object, int position) {
    // The bound listener runs before the second check, so a listener that edits this model is
    // caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AvatarPartCellModel_ onBind(
      OnModelBoundListener<AvatarPartCellModel_, CellHolder> listener) {
    // Like every setter here, this calls onMutation before the write. The new listener replaces
    // any earlier one, and passing null clears it.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CellHolder object) {
    // On unbind the base class runs first and the listener second. Both visibility callbacks below
    // do the reverse, notifying the listener before the base class.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public AvatarPartCellModel_ onUnbind(
      OnModelUnboundListener<AvatarPartCellModel_, CellHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CellHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AvatarPartCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AvatarPartCellModel_, CellHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CellHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AvatarPartCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AvatarPartCellModel_, CellHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public AvatarPartCellModel_ resId(Integer resId) {
    onMutation();
    // Writes through the base setter, so resId() and the base getter always read the same value.
    super.setResId(resId);
    return this;
  }

  public Integer resId() {
    return super.getResId();
  }

  @Override
  public AvatarPartCellModel_ click(Function1<? super View, Unit> click) {
    onMutation();
    super.setClick(click);
    return this;
  }

  public Function1<? super View, Unit> click() {
    return super.getClick();
  }

  @Override
  public AvatarPartCellModel_ id(long id) {
    // The id overloads, layout, spanSizeOverride, show and hide only delegate to the base class.
    // They narrow the return type so a chain keeps access to this class's setters.
    super.id(id);
    return this;
  }

  @Override
  public AvatarPartCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AvatarPartCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AvatarPartCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AvatarPartCellModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AvatarPartCellModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AvatarPartCellModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AvatarPartCellModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public AvatarPartCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AvatarPartCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AvatarPartCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected CellHolder createNewHolder() {
    // Epoxy asks for a new holder each time it creates a view for this model.
    return new CellHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used as the layout whenever layout() was not called.
    return R.layout.avatar_part_cell;
  }

  @Override
  public AvatarPartCellModel_ reset() {
    // Clears this class's listeners and both data fields first, then lets the base reset clear its
    // own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setResId(null);
    super.setClick(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AvatarPartCellModel_)) return false;
    if (!super.equals(o)) return false;
    AvatarPartCellModel_ that = (AvatarPartCellModel_) o;
    // Listeners and click count only by presence. Two models with resId 7 and different non-null
    // click lambdas are equal, so swapping only the lambda does not mark the model as changed.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) { return false; }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) { return false; }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) { return false; }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) { return false; }
    // A null-safe value comparison, where null equals only null.
    if (getResId() != null ? !getResId().equals(that.getResId()) : that.getResId() != null) { return false; }
    if ((getClick() == null) != (that.getClick() == null)) { return false; }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Matches equals: each listener and click adds 1 when set and 0 when not. With base hash h,
    // only the bound listener set and resId null, the result is 31h+1 after this line and ends at
    // 31^6·h + 31^5.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getResId() != null ? getResId().hashCode() : 0);
    _result = 31 * _result + (getClick() != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints only resId, followed by the base class's own text.
    return "AvatarPartCellModel_{" +
        "resId=" + getResId() +
        "}" + super.toString();
  }
}
