/*
 * Extends BasicCellModel with chainable setters, optional lifecycle and visibility listeners, and
 * the equality an Epoxy controller uses to tell whether a cell changed. A controller adds the
 * model through addTo, then checks it again before and after each bind, so changes made after
 * adding are reported rather than shown silently. Each setter calls onMutation before writing the
 * property for the same reason. equals and hashCode compare listeners and the click handler only
 * by whether they are set, so replacing one lambda with another does not count as a change. reset
 * returns every property and listener to the values a new instance has.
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

public class BasicCellModel_ extends BasicCellModel implements GeneratedModel<BasicCellModel.Holder>, BasicCellModelBuilder {
  /**
   * Each of these four listeners is optional and null means no callback; equals and hashCode look
   * only at whether one is set, never at which one.
   */
  private OnModelBoundListener<BasicCellModel_, BasicCellModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<BasicCellModel_, BasicCellModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<BasicCellModel_, BasicCellModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<BasicCellModel_, BasicCellModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public BasicCellModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model to the controller and records its state, which the two validate calls in the
    // bind steps later compare against.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final BasicCellModel.Holder object, final int position) {
    // Runs before the view is bound and fails with this message if the state differs from what was
    // recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handlePostBind(final BasicCellModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check repeats after the bound listener runs, so a listener or bind code that changes the
    // model is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public BasicCellModel_ onBind(
      OnModelBoundListener<BasicCellModel_, BasicCellModel.Holder> listener) {
    // onMutation comes before the field write so a change to a model that was already added is
    // reported before it takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void unbind(BasicCellModel.Holder object) {
    // The base unbind runs first and the listener runs after it, the reverse of the order used in
    // the visibility callbacks below.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public BasicCellModel_ onUnbind(
      OnModelUnboundListener<BasicCellModel_, BasicCellModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onVisibilityStateChanged(int visibilityState, BasicCellModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener sees the new visibility state before the base class handles it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BasicCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BasicCellModel_, BasicCellModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BasicCellModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Passes both the percentages and the pixel sizes on unchanged, in the listener's own
      // argument order, which differs from this method's.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BasicCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BasicCellModel_, BasicCellModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BasicCellModel_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public BasicCellModel_ subtitle(String subtitle) {
    onMutation();
    super.setSubtitle(subtitle);
    return this;
  }

  public String subtitle() {
    return super.getSubtitle();
  }

  @Override
  public BasicCellModel_ isChecked(boolean isChecked) {
    onMutation();
    // The flag is written as a field directly, while the other properties go through the base
    // setters.
    this.isChecked = isChecked;
    return this;
  }

  public boolean isChecked() {
    return isChecked;
  }

  @Override
  public BasicCellModel_ onDarkBackground(boolean onDarkBackground) {
    onMutation();
    super.setOnDarkBackground(onDarkBackground);
    return this;
  }

  public boolean onDarkBackground() {
    return super.getOnDarkBackground();
  }

  @Override
  public BasicCellModel_ click(Function1<? super View, Unit> click) {
    onMutation();
    super.setClick(click);
    return this;
  }

  public Function1<? super View, Unit> click() {
    return super.getClick();
  }

  @Override
  public BasicCellModel_ id(long id) {
    // The id, layout, span and show/hide overrides only forward to the base and return this, so a
    // chain keeps the BasicCellModel_ type and its setters stay available.
    super.id(id);
    return this;
  }

  @Override
  public BasicCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BasicCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BasicCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BasicCellModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public BasicCellModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BasicCellModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BasicCellModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public BasicCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BasicCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BasicCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected BasicCellModel.Holder createNewHolder() {
    // Each new view gets a fresh holder; holders are not shared between cells.
    return new BasicCellModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used unless layout() has set a different resource.
    return R.layout.basic_cell;
  }

  @Override
  public BasicCellModel_ reset() {
    // This puts every listener and property back to the values a new instance has, empty, null or
    // false, before the base reset runs.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Title and subtitle go back to empty strings, not null, so equals and hashCode see a reset
    // model the same as a new one.
    super.setTitle("");
    super.setSubtitle("");
    this.isChecked = false;
    super.setOnDarkBackground(false);
    super.setClick(null);
    // The base reset runs last, after this class's own state is cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // The instanceof test makes any other model type unequal; super.equals then compares the base
    // state before the fields of this class are checked.
    if (!(o instanceof BasicCellModel_)) return false;
    if (!super.equals(o)) return false;
    BasicCellModel_ that = (BasicCellModel_) o;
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
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
      return false;
    }
    if (isChecked != that.isChecked) {
      return false;
    }
    if (getOnDarkBackground() != that.getOnDarkBackground()) {
      return false;
    }
    // Two models whose click lambdas are both non-null count as equal here even if the lambdas
    // differ, so passing a new lambda on each build does not by itself make the cell look changed.
    return (getClick() == null) == (that.getClick() == null);
  }

  @Override
  public int hashCode() {
    // Folds each field into the result with the usual multiply-by-31 step, in the same order and
    // with the same presence-only rule as equals; for example, setting only the bound listener
    // turns the step 31*r+0 into 31*r+1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
    result = 31 * result + (isChecked ? 1 : 0);
    result = 31 * result + (getOnDarkBackground() ? 1 : 0);
    result = 31 * result + (getClick() == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Prints title, subtitle and the two flags, then the base string; listeners and the click
    // handler are left out.
    return "BasicCellModel_{" +
        "title=" + getTitle() +
        ", subtitle=" + getSubtitle() +
        ", isChecked=" + isChecked +
        ", onDarkBackground=" + getOnDarkBackground() +
        "}" + super.toString();
  }
}
