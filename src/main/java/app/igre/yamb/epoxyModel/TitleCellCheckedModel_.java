/*
 * Holds the data for one checked title cell in an Epoxy list: a title, a checked flag and a click
 * function, plus four optional lifecycle listeners. The title, isChecked, click and listener
 * setters call onMutation before writing and return this, so calls chain and Epoxy can refuse
 * changes to a model already added to a controller. addTo registers the model for debug
 * validation. handlePreBind and handlePostBind then check that its state, as equals and hashCode
 * define it, has not changed since.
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
 * Generated file. Do not modify! Edit {@code TitleCellCheckedModel} instead.
 */
public class TitleCellCheckedModel_ extends TitleCellCheckedModel implements GeneratedModel<TitleCellCheckedModel.CellHolder>, TitleCellCheckedModelBuilder {
  /**
   * Invoked by handlePostBind after each bind; equals and hashCode look only at whether it is set,
   * not at which listener it is.
   */
  private OnModelBoundListener<TitleCellCheckedModel_, TitleCellCheckedModel.CellHolder> boundListener;

  private OnModelUnboundListener<TitleCellCheckedModel_, TitleCellCheckedModel.CellHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<TitleCellCheckedModel_, TitleCellCheckedModel.CellHolder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<TitleCellCheckedModel_, TitleCellCheckedModel.CellHolder> visibilityChangedListener;

  /**
   * Adds the model first, then registers it for debug validation, so the state at this moment is
   * what the later bind checks compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Does nothing but the state check, which reports this message if the state seen by equals and
   * hashCode changed after addTo.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TitleCellCheckedModel.CellHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The listener runs before the check, so a listener that edits the model while binding is caught
   * with the "during the bind call" message.
   */
  @Override
  public void handlePostBind(final TitleCellCheckedModel.CellHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Passing null removes the listener; setting or clearing one changes equals and hashCode, but
   * swapping one listener for another does not.
   */
  @Override
  public TitleCellCheckedModel_ onBind(
      OnModelBoundListener<TitleCellCheckedModel_, TitleCellCheckedModel.CellHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  /**
   * The base class unbinds the holder before the unbound listener is told, the reverse of the
   * order used for visibility events.
   */
  @Override
  public void unbind(TitleCellCheckedModel.CellHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public TitleCellCheckedModel_ onUnbind(
      OnModelUnboundListener<TitleCellCheckedModel_, TitleCellCheckedModel.CellHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  /**
   * The listener hears the new state before the base class handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, final TitleCellCheckedModel.CellHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TitleCellCheckedModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TitleCellCheckedModel_, TitleCellCheckedModel.CellHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final TitleCellCheckedModel.CellHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TitleCellCheckedModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TitleCellCheckedModel_, TitleCellCheckedModel.CellHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  /**
   * Stored through the parent's setter; a null title compares equal only to another null title.
   */
  @Override
  public TitleCellCheckedModel_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  /**
   * Written straight to the parent's isChecked field rather than through a setter; reset puts it
   * back to false.
   */
  @Override
  public TitleCellCheckedModel_ isChecked(boolean isChecked) {
    onMutation();
    this.isChecked = isChecked;
    return this;
  }

  public boolean isChecked() {
    return isChecked;
  }

  /**
   * Only whether a click function is set counts in equals and hashCode, so a fresh function on
   * each rebuild does not make the model look changed.
   */
  @Override
  public TitleCellCheckedModel_ click(Function1<? super View, Unit> click) {
    onMutation();
    super.setClick(click);
    return this;
  }

  public Function1<? super View, Unit> click() {
    return super.getClick();
  }

  /**
   * This and the other id, layout, spanSizeOverride, show and hide overrides only narrow the
   * return type so a chain stays on this generated class.
   */
  @Override
  public TitleCellCheckedModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TitleCellCheckedModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TitleCellCheckedModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TitleCellCheckedModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TitleCellCheckedModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TitleCellCheckedModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TitleCellCheckedModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TitleCellCheckedModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TitleCellCheckedModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TitleCellCheckedModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TitleCellCheckedModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected CellHolder createNewHolder() {
    return new CellHolder();
  }

  /**
   * Clears the listeners and this class's fields before super.reset clears the parent's, leaving
   * title null, isChecked false and click null.
   */
  @Override
  public TitleCellCheckedModel_ reset() {
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateChangedListener = null;
    this.visibilityChangedListener = null;
    super.setTitle(null);
    this.isChecked = false;
    super.setClick(null);
    super.reset();
    return this;
  }

  /**
   * Equal when the parent's equals holds, the same listeners are set or unset, titles match,
   * checked flags match and both have or lack a click; two models titled "A" with different click
   * lambdas are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TitleCellCheckedModel_)) return false;
    if (!super.equals(o)) return false;
    TitleCellCheckedModel_ that = (TitleCellCheckedModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
    if (isChecked != that.isChecked) return false;
    if ((getClick() == null) != (that.getClick() == null)) return false;
    return true;
  }

  /**
   * Uses the same fields as equals, multiplying by 31 at each step; with parent hash h, nothing
   * set and isChecked true the result is h*31^7 + 31, because the flag adds 1 at the sixth step
   * and the click step multiplies once more.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (isChecked ? 1 : 0);
    result = 31 * result + (getClick() != null ? 1 : 0);
    return result;
  }

  /**
   * Click and listeners are left out; the parent's text follows the closing brace.
   */
  @Override
  public String toString() {
    return "TitleCellCheckedModel_{"
        + "title=" + getTitle()
        + ", isChecked=" + isChecked
        + "}"
        + super.toString();
  }

  /**
   * Layout used when none was given through layout(int).
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.title_cell_checked;
  }
}
