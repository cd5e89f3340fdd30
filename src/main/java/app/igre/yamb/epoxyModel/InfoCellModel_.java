/*
 * An Epoxy model for an info cell that shows a title and can hold a click handler, built with
 * chained calls typed as InfoCellModel_. Each setter that changes state calls onMutation first,
 * and the pre-bind and post-bind hooks check that the model is unchanged since it was added to a
 * controller. Optional bind, unbind and visibility listeners are stored here and called around the
 * base class callbacks. equals and hashCode cover the title and whether each listener and the
 * click handler are set, which is what Epoxy uses to tell whether a cell changed.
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

public class InfoCellModel_ extends InfoCellModel implements GeneratedModel<InfoCellModel.Holder>, InfoCellModelBuilder {
  /**
   * Each listener field stays null until its matching setter below is called, and a null field
   * means that callback is skipped.
   */
  private OnModelBoundListener<InfoCellModel_, InfoCellModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<InfoCellModel_, InfoCellModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<InfoCellModel_, InfoCellModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<InfoCellModel_, InfoCellModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the moment it is added, so the later
    // validateStateHasNotChangedSinceAdded calls have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, InfoCellModel.Holder holder,
      int position) {
    // The message names the step, so a failure reports whether the change happened before binding
    // or during it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(InfoCellModel.Holder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the second check, so if it changes the model, that change is
      // reported as a change made during bind.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // A second check after binding catches changes made by the bind step itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public InfoCellModel_ onBind(
      OnModelBoundListener<InfoCellModel_, InfoCellModel.Holder> listener) {
    // onMutation runs before the field is assigned, so the base class can reject a change made
    // after the model was added. Every listener setter follows this same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(InfoCellModel.Holder holder) {
    // The base unbind runs first and the listener after it, which is the reverse of the visibility
    // callbacks below.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public InfoCellModel_ onUnbind(
      OnModelUnboundListener<InfoCellModel_, InfoCellModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, InfoCellModel.Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener is told before the base class handles the new visibility state.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public InfoCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<InfoCellModel_, InfoCellModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, InfoCellModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public InfoCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<InfoCellModel_, InfoCellModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public InfoCellModel_ click(Function1<? super View, Unit> click) {
    // The click handler takes part in equality only by whether it is set, so replacing one
    // non-null handler with another does not count as a visible change.
    onMutation();
    super.setClick(click);
    return this;
  }

  /**
   * The getter shares its name with the setter above and differs only in taking no argument, so
   * the builder-style name works for both reading and writing.
   */
  public Function1<? super View, Unit> click() {
    return super.getClick();
  }

  @Override
  public InfoCellModel_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public InfoCellModel_ id(long id) {
    // The id, layout, span-size and show/hide overrides only hand off to the base class and return
    // this, so a chain of calls keeps the InfoCellModel_ type.
    super.id(id);
    return this;
  }

  @Override
  public InfoCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public InfoCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public InfoCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InfoCellModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public InfoCellModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public InfoCellModel_ layout(int layout) {
    super.layout(layout);
    return this;
  }

  @Override
  public InfoCellModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public InfoCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public InfoCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public InfoCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected InfoCellModel.Holder createNewHolder() {
    return new InfoCellModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used unless layout(int) is called with a different resource.
    return R.layout.info_cell;
  }

  @Override
  public InfoCellModel_ reset() {
    // Reset clears all four listeners and the click handler, then puts the title back to "Info"
    // before the base class resets its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setClick(null);
    super.setTitle("Info");
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof InfoCellModel_)) return false;
    if (!super.equals(o)) return false;
    InfoCellModel_ that = (InfoCellModel_) o;
    // Listeners are compared only by whether each is set. A model with an onBind listener never
    // equals one without, but two models with different non-null listeners do.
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
    if ((getClick() == null) != (that.getClick() == null)) {
      return false;
    }
    // Titles are compared in a null-safe way: two null titles count as equal, and a null title
    // never equals a non-null one.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener and the click handler adds 1 when set and 0 when not, which keeps the hash
    // consistent with equals. For example, if only the bound listener differs, the two hashes
    // differ by 31 raised to the fifth power at that step.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getClick() != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the title is printed here, followed by the base class's own text.
    return "InfoCellModel_{"
        + "title=" + getTitle()
        + "}"
        + super.toString();
  }
}
