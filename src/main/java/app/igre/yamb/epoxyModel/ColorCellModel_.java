/*
 * Describes one colour cell for an Epoxy list. A chained builder holds a colour int and a click
 * handler on ColorCellModel, and this class adds four optional lifecycle listeners of its own.
 * Each setter calls onMutation() before it writes. The controller calls addTo, then handlePreBind,
 * the bind, handlePostBind and later unbind; the pre- and post-bind checks compare the model
 * against the state recorded when it was added. equals and hashCode treat the same fields the same
 * way: colour by value, listeners and handler only by whether they are set.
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
 * Generated file. Do not modify! * @see ColorCellModel.
 */
public class ColorCellModel_ extends ColorCellModel implements GeneratedModel<ColorCellModel.CellHolder>, ColorCellModelBuilder {
  /**
   * Optional callback run after each bind; null means none, and equals and hashCode only look at
   * whether it is set, as with the three listeners below.
   */
  private OnModelBoundListener<ColorCellModel_, ColorCellModel.CellHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ColorCellModel_, ColorCellModel.CellHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ColorCellModel_, ColorCellModel.CellHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ColorCellModel_, ColorCellModel.CellHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ColorCellModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records this model against the controller so that the pre- and post-bind checks can later
    // detect changes made after adding.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final ColorCellModel.CellHolder object, final int position) {
    // Fails if the model's state differs from what was recorded at add time; position only
    // identifies the item in the failure message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ColorCellModel.CellHolder object, int position) {
    // The listener runs before the check on the next step, so any field it changes on this model
    // during bind is caught there.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ColorCellModel_ onBind(
      OnModelBoundListener<ColorCellModel_, ColorCellModel.CellHolder> listener) {
    // Every setter here calls onMutation() before writing its field, so a change to a model
    // already added can be detected before it takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ColorCellModel.CellHolder object) {
    // The parent unbinds the holder first, and the listener only sees it afterwards.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ColorCellModel_ onUnbind(
      OnModelUnboundListener<ColorCellModel_, ColorCellModel.CellHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ColorCellModel.CellHolder object) {
    // The listener runs before the parent's handling here, the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ColorCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ColorCellModel_, ColorCellModel.CellHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ColorCellModel.CellHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ColorCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ColorCellModel_, ColorCellModel.CellHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ColorCellModel_ color(int color) {
    onMutation();
    // The colour is compared by value in equals and added into hashCode, so a new colour makes the
    // model unequal to its previous state.
    super.setColor(color);
    return this;
  }

  /**
   * Reads the colour without calling onMutation(), so it can be used on a model already added to a
   * controller.
   */
  public int color() {
    return super.getColor();
  }

  @Override
  public ColorCellModel_ click(Function1<? super View, Unit> click) {
    onMutation();
    // Only the handler's presence counts in equals, so replacing one non-null handler with another
    // leaves the two models equal.
    super.setClick(click);
    return this;
  }

  public Function1<? super View, Unit> click() {
    return super.getClick();
  }

  @Override
  public ColorCellModel_ id(long id) {
    // This and the other id, layout, spanSizeOverride, show and hide overrides only delegate and
    // narrow the return type, so builder chains stay typed as ColorCellModel_.
    super.id(id);
    return this;
  }

  @Override
  public ColorCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ColorCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ColorCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ColorCellModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ColorCellModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ColorCellModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ColorCellModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ColorCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ColorCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ColorCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ColorCellModel.CellHolder createNewHolder() {
    // Each call returns a new CellHolder.
    return new ColorCellModel.CellHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout(...) was not called on this model.
    return R.layout.color_cell;
  }

  @Override
  public ColorCellModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Colour goes back to 0 and the handler to null after the listeners are cleared; the parent's
    // reset runs last.
    super.setColor(0);
    super.setClick(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;

    if (!(o instanceof ColorCellModel_)) {
      return false;
    }
    // The parent's comparison runs before any field of this class, so a difference there returns
    // false first.
    if (!super.equals(o)) return false;
    ColorCellModel_ that = (ColorCellModel_) o;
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
    if (getColor() != that.getColor()) {
      return false;
    }
    if ((getClick() == null) != (that.getClick() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the next field, using the same fields and tests as
    // equals, so equal models hash alike; int overflow simply wraps. If the value is 1 before the
    // colour step and the colour is 7, it becomes 31*1+7 = 38, and a set click handler then gives
    // 31*38+1 = 1179.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getColor();
    result = 31 * result + (getClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows only the colour before the parent's text; the listeners and the handler are left out.
    return "ColorCellModel_{"
        + "color=" + getColor()
        + "}"
        + super.toString();
  }
}
