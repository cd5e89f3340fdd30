/*
 * Makes TableFooterModel usable with an EpoxyController by adding chainable setters that return
 * TableFooterModel_, four optional listener hooks, and checks that the model is not changed once
 * added. The path runs addTo, which adds the model under debug validation, then handlePreBind
 * before the view is bound and handlePostBind after it, each re-checking that the state has not
 * changed since it was added. Every setter that changes visible state calls onMutation first, so a
 * change made after adding is what those checks report. The listener fields are the only state
 * this class adds; rightText itself lives in the base class.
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
 * Adds chainable setters and optional bind, unbind and visibility listeners to TableFooterModel.
 * Equality covers rightText and only whether each listener is present.
 */
public class TableFooterModel_ extends TableFooterModel implements GeneratedModel<TableFooterModel.Holder>, TableFooterModelBuilder {
  /**
   * Each listener is null until its setter is called and again after reset; a null listener makes
   * the matching callback skip its call.
   */
  private OnModelBoundListener<TableFooterModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TableFooterModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TableFooterModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TableFooterModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The base add runs first; handlePreBind and handlePostBind later compare against the model as
    // it was when added here.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder holderParam, final int position) {
    // Runs before the view is bound, so a setter called between addTo and binding is reported at
    // this point.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder holderParam, final int position) {
    // The bound listener runs before the second check, so a listener that calls a setter such as
    // rightText on this model is caught by the check that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holderParam, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TableFooterModel_ onBind(OnModelBoundListener<TableFooterModel_, Holder> listener) {
    // onMutation runs before the field changes, so setting a listener after the model was added is
    // reported like any other change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Holder holderParam) {
    // The base unbind runs first and the listener after it; the visibility callbacks below use the
    // opposite order.
    super.unbind(holderParam);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holderParam);
    }
  }

  @Override
  public TableFooterModel_ onUnbind(OnModelUnboundListener<TableFooterModel_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      Holder holderParam) {
    // The listener hears of the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holderParam, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holderParam);
  }

  @Override
  public TableFooterModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TableFooterModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder holderParam) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holderParam, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holderParam);
  }

  @Override
  public TableFooterModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TableFooterModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TableFooterModel_ rightText(String rightText) {
    // Goes through onMutation, unlike the id, layout and show setters here, which only delegate to
    // the base class and return this.
    onMutation();
    super.setRightText(rightText);
    return this;
  }

  /**
   * The no-argument overload reads the text without marking a change.
   */
  public String rightText() {
    return super.getRightText();
  }

  @Override
  public TableFooterModel_ id(long id) {
    // Returns the narrower type so a chain such as id(1).rightText("x") keeps the footer setters
    // available.
    super.id(id);
    return this;
  }

  @Override
  public TableFooterModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TableFooterModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TableFooterModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TableFooterModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TableFooterModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TableFooterModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TableFooterModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TableFooterModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TableFooterModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TableFooterModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout was set through layout().
    return R.layout.table_footer;
  }

  @Override
  public TableFooterModel_ reset() {
    // Returns every field to its default: listeners null, rightText empty. The base reset runs
    // last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Uses super.setRightText rather than rightText(), so this step does not call onMutation.
    super.setRightText("");
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A plain TableFooterModel is never equal to this, even with the same text.
    if (!(o instanceof TableFooterModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TableFooterModel_ that = (TableFooterModel_) o;
    // Only null-ness is compared, so a model with listener A and one with a different listener B
    // count as equal; building a fresh lambda for each rebuild does not make the model differ.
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
    // Null-safe: two null texts are equal, while a null and a non-null text are not.
    if (getRightText() != null ? !getRightText().equals(that.getRightText()) : that.getRightText() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starting from the base hash keeps the base fields in the result; with only the bound
    // listener set, that step gives 31 × base + 1.
    int _result = super.hashCode();
    // Must stay in step with equals: each listener adds only 1 or 0, and a null text adds 0.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getRightText() != null ? getRightText().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The footer's text is printed first, followed by the base class's own string.
    return "TableFooterModel_{" +
        "rightText=" + getRightText() +
        "}" + super.toString();
  }
}
