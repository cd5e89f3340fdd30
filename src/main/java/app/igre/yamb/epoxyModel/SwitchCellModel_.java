/*
 * Extends SwitchCellModel with chainable setters for title, subtitle, isChecked and a
 * checked-change listener, plus four lifecycle listeners that Epoxy calls around bind, unbind and
 * visibility changes. Each setter calls onMutation before it writes. addTo, handlePreBind and
 * handlePostBind use hashCode to detect a model changed after it was added. equals and hashCode
 * decide when Epoxy rebinds a row, and the default layout is switch_cell.
 */
package app.igre.yamb.epoxyModel;

import android.widget.CompoundButton;

import app.igre.yamb.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelCheckedChangeListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelCheckedChangeListener;

/**
 * Chainable setters for a switch cell. Title, subtitle and isChecked are compared by value, the
 * checked-change listener only by whether it is set.
 */
public class SwitchCellModel_ extends SwitchCellModel implements GeneratedModel<SwitchCellModel.CellHolder>, SwitchCellModelBuilder {
  /**
   * Lifecycle listeners stay null until their setters run and are skipped while null.
   */
  private OnModelBoundListener<SwitchCellModel_, SwitchCellModel.CellHolder> boundListener;

  private OnModelUnboundListener<SwitchCellModel_, SwitchCellModel.CellHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<SwitchCellModel_, SwitchCellModel.CellHolder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<SwitchCellModel_, SwitchCellModel.CellHolder> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Lets Epoxy record the model's state at add time, which the two validate calls compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SwitchCellModel.CellHolder object,
      final int position) {
    // Throws if the model changed between being added and being bound, for example when isChecked
    // was flipped after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SwitchCellModel.CellHolder object, int position) {
    if (boundListener != null) {
      // Called before the post-bind check, so a listener that changes the model is reported.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SwitchCellModel_ onBind(
      OnModelBoundListener<SwitchCellModel_, SwitchCellModel.CellHolder> listener) {
    // onMutation runs before the field is written, the same order every setter here follows.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void unbind(SwitchCellModel.CellHolder object) {
    // The base unbind runs first, then the unbound listener.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public SwitchCellModel_ onUnbind(
      OnModelUnboundListener<SwitchCellModel_, SwitchCellModel.CellHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final SwitchCellModel.CellHolder object) {
    // Listener first, base class after, the same order as the visibility-changed callback below.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SwitchCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SwitchCellModel_, SwitchCellModel.CellHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final SwitchCellModel.CellHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SwitchCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SwitchCellModel_, SwitchCellModel.CellHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public SwitchCellModel_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public SwitchCellModel_ subtitle(String subtitle) {
    onMutation();
    super.setSubtitle(subtitle);
    return this;
  }

  public String subtitle() {
    return super.getSubtitle();
  }

  @Override
  public SwitchCellModel_ isChecked(boolean isChecked) {
    onMutation();
    // isChecked is a field written directly, not through a base setter as title and subtitle are.
    this.isChecked = isChecked;
    return this;
  }

  public boolean isChecked() {
    return isChecked;
  }

  /**
   * Wraps the model listener in a plain CompoundButton listener, which finds this model and its
   * holder from the switch when it fires. A null listener clears the attribute.
   */
  @Override
  public SwitchCellModel_ onCheckedChangeListener(
      final OnModelCheckedChangeListener<SwitchCellModel_, SwitchCellModel.CellHolder> listener) {
    onMutation();
    // A null listener is stored as null rather than wrapped, so equals and hashCode see the
    // attribute as unset.
    if (listener == null) {
      super.setOnCheckedChangeListener(null);
    }
    else {
      super.setOnCheckedChangeListener(new WrappedEpoxyModelCheckedChangeListener<>(listener));
    }
    return this;
  }

  @Override
  public SwitchCellModel_ onCheckedChangeListener(
      CompoundButton.OnCheckedChangeListener listener) {
    onMutation();
    // Both overloads write the same base attribute, so whichever is called last wins.
    super.setOnCheckedChangeListener(listener);
    return this;
  }

  public CompoundButton.OnCheckedChangeListener onCheckedChangeListener() {
    // Returns the stored listener, which is the wrapper when the model-listener overload was used.
    return super.getOnCheckedChangeListener();
  }

  @Override
  public SwitchCellModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SwitchCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SwitchCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SwitchCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SwitchCellModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public SwitchCellModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public SwitchCellModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SwitchCellModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SwitchCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SwitchCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SwitchCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected CellHolder createNewHolder() {
    // Called by Epoxy for each new view, so each view gets its own CellHolder.
    return new CellHolder();
  }

  @Override
  public SwitchCellModel_ reset() {
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateChangedListener = null;
    this.visibilityChangedListener = null;
    // Title and subtitle go back to null, which equals treats as equal only to null.
    super.setTitle(null);
    super.setSubtitle(null);
    this.isChecked = false;
    super.setOnCheckedChangeListener(null);
    // super.reset runs after the attributes are cleared, so the base class's own state is reset
    // last.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SwitchCellModel_)) return false;
    // super.equals compares the base EpoxyModel state, such as id and layout, before any
    // attribute.
    if (!super.equals(o)) return false;
    SwitchCellModel_ that = (SwitchCellModel_) o;
    // Listeners count only by nullness, so a new instance in place of a set listener leaves the
    // model equal.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    // Title and subtitle are compared by value, and null equals only null.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
    if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) return false;
    // isChecked is compared by value, so a model built with the other check state differs and
    // Epoxy rebinds the switch.
    if (isChecked != that.isChecked) return false;
    if ((getOnCheckedChangeListener() == null) != (that.getOnCheckedChangeListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals term by term: listeners add 1 or 0, strings add their hash or 0 when null,
    // and isChecked adds 1 or 0. With base hash 1 and no listeners, the four listener steps give
    // 31, 961, 29791 and 923521.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
    result = 31 * result + (isChecked ? 1 : 0);
    result = 31 * result + (getOnCheckedChangeListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only title, subtitle and isChecked are printed; the listeners are left out.
    return "SwitchCellModel_{"
        + "title=" + getTitle()
        + ", subtitle=" + getSubtitle()
        + ", isChecked=" + isChecked
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout was set through layout(int).
    return R.layout.switch_cell;
  }
}
