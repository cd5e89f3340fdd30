/*
 * Holds the data for one title cell in an Epoxy list: a title, a button title, a dark-background
 * flag and a click function, plus four optional lifecycle listeners. The setters for these call
 * onMutation before writing and return this, so calls chain and Epoxy can refuse changes to a
 * model already added to a controller. addTo registers the model for debug validation.
 * handlePreBind and handlePostBind then check that the state, as equals and hashCode define it,
 * has not changed since.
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
 * Generated file. Do not modify! Edit {@code TitleCellModel} instead.
 */
public class TitleCellModel_ extends TitleCellModel implements GeneratedModel<TitleCellModel.CellHolder>, TitleCellModelBuilder {
  /**
   * Invoked by handlePostBind after each bind; equals and hashCode look only at whether it is set.
   */
  private OnModelBoundListener<TitleCellModel_, TitleCellModel.CellHolder> boundListener;

  private OnModelUnboundListener<TitleCellModel_, TitleCellModel.CellHolder> unboundListener;

  private OnModelVisibilityStateChangedListener<TitleCellModel_, TitleCellModel.CellHolder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<TitleCellModel_, TitleCellModel.CellHolder> visibilityChangedListener;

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
   * Only checks state; it reports this message if anything seen by equals and hashCode changed
   * between addTo and binding.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TitleCellModel.CellHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The listener runs before the check, so one that edits the model while binding is caught with
   * the "during the bind call" message.
   */
  @Override
  public void handlePostBind(final TitleCellModel.CellHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Passing null removes the listener; setting or clearing one changes equals and hashCode, but
   * replacing one listener with another does not.
   */
  @Override
  public TitleCellModel_ onBind(
      OnModelBoundListener<TitleCellModel_, TitleCellModel.CellHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  /**
   * The base class unbinds the holder before the unbound listener is told, whereas visibility
   * events reach the listener first.
   */
  @Override
  public void unbind(TitleCellModel.CellHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public TitleCellModel_ onUnbind(
      OnModelUnboundListener<TitleCellModel_, TitleCellModel.CellHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  /**
   * The listener hears the new state before the base class handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, final TitleCellModel.CellHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TitleCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TitleCellModel_, TitleCellModel.CellHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final TitleCellModel.CellHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TitleCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TitleCellModel_, TitleCellModel.CellHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  /**
   * Stored through the parent's setter; a null title compares equal only to another null title.
   */
  @Override
  public TitleCellModel_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  /**
   * A null button title is allowed and is also the value reset leaves.
   */
  @Override
  public TitleCellModel_ btnTitle(String btnTitle) {
    onMutation();
    super.setBtnTitle(btnTitle);
    return this;
  }

  public String btnTitle() {
    return super.getBtnTitle();
  }

  /**
   * Unlike the checked model's flag, this goes through the parent's setter, and reset sets it back
   * to false.
   */
  @Override
  public TitleCellModel_ darkBack(boolean darkBack) {
    onMutation();
    super.setDarkBack(darkBack);
    return this;
  }

  public boolean darkBack() {
    return super.getDarkBack();
  }

  /**
   * Only whether a click function is set counts in equals and hashCode, so a fresh function on
   * each rebuild does not make the model look changed.
   */
  @Override
  public TitleCellModel_ click(Function1<? super View, Unit> click) {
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
  public TitleCellModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TitleCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TitleCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TitleCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TitleCellModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TitleCellModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TitleCellModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TitleCellModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TitleCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TitleCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TitleCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected CellHolder createNewHolder() {
    return new CellHolder();
  }

  /**
   * Clears the listeners and this class's fields before super.reset clears the parent's, leaving
   * both titles null, darkBack false and click null.
   */
  @Override
  public TitleCellModel_ reset() {
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateChangedListener = null;
    this.visibilityChangedListener = null;
    super.setTitle(null);
    super.setBtnTitle(null);
    super.setDarkBack(false);
    super.setClick(null);
    super.reset();
    return this;
  }

  /**
   * Equal when the parent's equals holds, the same listeners are set or unset, both titles match
   * by equals, darkBack matches and both have or lack a click; models differing only in click
   * lambda are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TitleCellModel_)) return false;
    if (!super.equals(o)) return false;
    TitleCellModel_ that = (TitleCellModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
    if (getBtnTitle() != null ? !getBtnTitle().equals(that.getBtnTitle()) : that.getBtnTitle() != null) return false;
    if (getDarkBack() != that.getDarkBack()) return false;
    if ((getClick() == null) != (that.getClick() == null)) return false;
    return true;
  }

  /**
   * Uses the same fields as equals, multiplying by 31 at each step; with parent hash h, nothing
   * set and darkBack true the result is h*31^8 + 31, since the flag adds 1 at the seventh step and
   * the click step multiplies once more.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getBtnTitle() != null ? getBtnTitle().hashCode() : 0);
    result = 31 * result + (getDarkBack() ? 1 : 0);
    result = 31 * result + (getClick() != null ? 1 : 0);
    return result;
  }

  /**
   * Click and listeners are left out; the parent's text follows the closing brace.
   */
  @Override
  public String toString() {
    return "TitleCellModel_{"
        + "title=" + getTitle()
        + ", btnTitle=" + getBtnTitle()
        + ", darkBack=" + getDarkBack()
        + "}"
        + super.toString();
  }

  /**
   * Layout used when none was given through layout(int).
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.title_cell;
  }
}
