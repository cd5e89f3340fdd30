/*
 * An Epoxy model for one history row: it holds a time text, a description text and up to four
 * lifecycle listeners, and hooks them into Epoxy's add, bind, unbind and visibility calls. Each
 * setter calls onMutation before writing. addTo records the model's state, and the pre-bind and
 * post-bind hooks check that it has not changed since. equals and hashCode combine both texts with
 * whether each listener is set; Epoxy's diff uses them to decide whether a row changed. reset
 * returns every field to its empty default.
 */
package app.igre.yamb.epoxyModel;

import app.igre.yamb.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Each listener field below takes part in equals() and hashCode() only by being null or not, so
 * replacing one non-null listener with another leaves the model equal.
 */
public class HistoryCellModel_ extends HistoryCellModel implements GeneratedModel<HistoryCellModel.Holder>, HistoryCellModelBuilder {
  /**
   * All four listeners start null, and each hook below tests for null, so an unset listener is
   * skipped.
   */
  private OnModelBoundListener<HistoryCellModel_, HistoryCellModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HistoryCellModel_, HistoryCellModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HistoryCellModel_, HistoryCellModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HistoryCellModel_, HistoryCellModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first; the debug check then runs against the state it now
    // holds.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, HistoryCellModel.Holder holder,
      int position) {
    // Fails if any field that feeds hashCode() changed after the model was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(HistoryCellModel.Holder holder, int position) {
    // The bound listener runs before the check so that a listener which mutates the model is
    // caught too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HistoryCellModel_ onBind(
      OnModelBoundListener<HistoryCellModel_, HistoryCellModel.Holder> listener) {
    // onMutation() runs before the field is written, so a model already added to a controller is
    // rejected before it is altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HistoryCellModel.Holder holder) {
    // The superclass unbinds first, so the unbound listener receives a holder that has already
    // been released.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public HistoryCellModel_ onUnbind(
      OnModelUnboundListener<HistoryCellModel_, HistoryCellModel.Holder> listener) {
    // As in onBind, the check runs before the field is written.
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HistoryCellModel.Holder holder) {
    // The listener is told before the superclass handles the change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public HistoryCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HistoryCellModel_, HistoryCellModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HistoryCellModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // As with the state listener, the listener is told first and the superclass second.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public HistoryCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HistoryCellModel_, HistoryCellModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HistoryCellModel_ time(String time) {
    // time feeds hashCode, so changing it after addTo would also fail the pre-bind check;
    // onMutation stops the change before it is written.
    onMutation();
    super.setTime(time);
    return this;
  }

  /**
   * Plain getter for chained-style reads; it does not call onMutation().
   */
  public String time() {
    return super.getTime();
  }

  @Override
  public HistoryCellModel_ description(String description) {
    // Guarded the same way as time, because description also feeds equals and hashCode.
    onMutation();
    super.setDescription(description);
    return this;
  }

  /**
   * Reads only; no onMutation call.
   */
  public String description() {
    return super.getDescription();
  }

  /**
   * The id, layout, span and show overloads only delegate and narrow the return type, so a chain
   * keeps HistoryCellModel_.
   */
  @Override
  public HistoryCellModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HistoryCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HistoryCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HistoryCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HistoryCellModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public HistoryCellModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * The resource given here takes the place of history_cell from getDefaultLayout.
   */
  @Override
  public HistoryCellModel_ layout(int layout) {
    super.layout(layout);
    return this;
  }

  @Override
  public HistoryCellModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HistoryCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HistoryCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HistoryCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HistoryCellModel.Holder createNewHolder() {
    // Every view holder gets its own new Holder, so none is shared between rows.
    return new HistoryCellModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.history_cell;
  }

  @Override
  public HistoryCellModel_ reset() {
    // Listeners, time and description are cleared before super.reset(), so one call returns the
    // model to its empty state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Sets empty strings rather than null. In equals a reset model therefore differs from one
    // whose texts are null.
    super.setTime("");
    super.setDescription("");
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // instanceof rather than a class match, so an instance of a subclass can still compare equal.
    if (!(o instanceof HistoryCellModel_)) return false;
    // Base fields such as the id must match before the texts and listeners are compared.
    if (!super.equals(o)) return false;
    HistoryCellModel_ that = (HistoryCellModel_) o;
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
    // Both texts are compared by value, and two null texts count as equal.
    if (getTime() != null ? !getTime().equals(that.getTime()) : that.getTime() != null) {
      return false;
    }
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the superclass hash, so the id and base fields count as well.
    int result = super.hashCode();
    // Each listener adds only 0 or 1. From a running value r, a set listener gives 31*r+1 and an
    // unset one gives 31*r, so two different non-null listeners hash the same.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null text adds 0, which fits equals treating two null texts as equal.
    result = 31 * result + (getTime() != null ? getTime().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listeners appear nowhere in the text.
    return "HistoryCellModel_{"
        + "time=" + getTime()
        + ", description=" + getDescription()
        + "}"
        + super.toString();
  }
}
