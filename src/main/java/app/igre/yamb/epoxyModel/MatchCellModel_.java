/*
 * Wraps the attributes of a MatchCellModel row in chainable setters and same-named getters for an
 * Epoxy list, and adds four optional lifecycle listeners. Each attribute setter calls onMutation()
 * before it writes through to the superclass setter, so Epoxy can flag a change made after the
 * model was added to a controller; handlePreBind and handlePostBind then check that the state
 * still matches. equals and hashCode compare the data attributes by value, but compare the
 * listeners and the three click callbacks only by whether they are null. Epoxy's diffing uses this
 * to decide whether a bound row must be rebound. reset() returns a pooled instance to an empty
 * state.
 */
package app.igre.yamb.epoxyModel;

import android.view.View;

import app.igre.yamb.R;
import app.igre.yamb.model.League;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MatchCellModel_ extends MatchCellModel implements GeneratedModel<MatchCellModel.Holder>, MatchCellModelBuilder {
  /**
   * Each listener is null until its chainable method sets it, and reset() sets it back to null; a
   * null listener is skipped at every call site.
   */
  private OnModelBoundListener<MatchCellModel_, MatchCellModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MatchCellModel_, MatchCellModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MatchCellModel_, MatchCellModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MatchCellModel_, MatchCellModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Registration with the controller comes first; addWithDebugValidation then records the state
    // that the later validate calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MatchCellModel.Holder object,
      final int position) {
    // Ensure the model was not changed after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MatchCellModel.Holder object, int position) {
    // The bound listener runs before the validation, so a listener that changes this model during
    // bind fails that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MatchCellModel_ onBind(
      OnModelBoundListener<MatchCellModel_, MatchCellModel.Holder> listener) {
    // onMutation() runs before the assignment, so setting a listener on a model already added to a
    // controller is caught rather than silently applied; every attribute setter below follows the
    // same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MatchCellModel_ onUnbind(
      OnModelUnboundListener<MatchCellModel_, MatchCellModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(final MatchCellModel.Holder object) {
    // The unbound listener is called only after the superclass unbind has returned.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final MatchCellModel.Holder object) {
    // Visibility callbacks run in the reverse order from unbind: the listener is told first and
    // the superclass second.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MatchCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MatchCellModel_, MatchCellModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final MatchCellModel.Holder object) {
    // Same order as above: the listener receives the percentages and pixel sizes first, and then
    // the superclass receives them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MatchCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MatchCellModel_, MatchCellModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MatchCellModel_ symbol(String symbol) {
    onMutation();
    super.setSymbol(symbol);
    return this;
  }

  /**
   * The getter shares the setter's name but only reads, so it calls no onMutation(); each
   * attribute below has the same setter and getter pair.
   */
  public String symbol() {
    return super.getSymbol();
  }

  @Override
  public MatchCellModel_ tipLeague(League.Tip tipLeague) {
    onMutation();
    super.setTipLeague(tipLeague);
    return this;
  }

  public League.Tip tipLeague() {
    return super.getTipLeague();
  }

  @Override
  public MatchCellModel_ matchType(String matchType) {
    onMutation();
    super.setMatchType(matchType);
    return this;
  }

  public String matchType() {
    return super.getMatchType();
  }

  @Override
  public MatchCellModel_ description(String description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  public String description() {
    return super.getDescription();
  }

  @Override
  public MatchCellModel_ state(int state) {
    onMutation();
    super.setState(state);
    return this;
  }

  public int state() {
    return super.getState();
  }

  /**
   * Epoxy compares these lists element by element in equals, so a new list with the same strings
   * does not count as a change.
   */
  @Override
  public MatchCellModel_ lefts(List<String> lefts) {
    onMutation();
    super.setLefts(lefts);
    return this;
  }

  public List<String> lefts() {
    return super.getLefts();
  }

  @Override
  public MatchCellModel_ titles(List<String> titles) {
    onMutation();
    super.setTitles(titles);
    return this;
  }

  public List<String> titles() {
    return super.getTitles();
  }

  @Override
  public MatchCellModel_ rights(List<String> rights) {
    onMutation();
    super.setRights(rights);
    return this;
  }

  public List<String> rights() {
    return super.getRights();
  }

  @Override
  public MatchCellModel_ leaveBtnVisibility(int leaveBtnVisibility) {
    onMutation();
    super.setLeaveBtnVisibility(leaveBtnVisibility);
    return this;
  }

  public int leaveBtnVisibility() {
    return super.getLeaveBtnVisibility();
  }

  @Override
  public MatchCellModel_ undoBtnVisibility(int undoBtnVisibility) {
    onMutation();
    super.setUndoBtnVisibility(undoBtnVisibility);
    return this;
  }

  public int undoBtnVisibility() {
    return super.getUndoBtnVisibility();
  }

  @Override
  public MatchCellModel_ annulled(boolean annulled) {
    onMutation();
    super.setAnnulled(annulled);
    return this;
  }

  public boolean annulled() {
    return super.getAnnulled();
  }

  @Override
  public MatchCellModel_ onDarkBackground(boolean onDarkBackground) {
    onMutation();
    super.setOnDarkBackground(onDarkBackground);
    return this;
  }

  public boolean onDarkBackground() {
    return super.getOnDarkBackground();
  }

  @Override
  public MatchCellModel_ opaque(boolean opaque) {
    onMutation();
    super.setOpaque(opaque);
    return this;
  }

  public boolean opaque() {
    return super.getOpaque();
  }

  @Override
  public MatchCellModel_ waitingOrPlaying(boolean waitingOrPlaying) {
    onMutation();
    super.setWaitingOrPlaying(waitingOrPlaying);
    return this;
  }

  public boolean waitingOrPlaying() {
    return super.getWaitingOrPlaying();
  }

  /**
   * Only whether this callback is null enters equals and hashCode, so swapping one non-null lambda
   * for another does not by itself mark the row as changed.
   */
  @Override
  public MatchCellModel_ click(Function1<? super View, Unit> click) {
    onMutation();
    super.setClick(click);
    return this;
  }

  public Function1<? super View, Unit> click() {
    return super.getClick();
  }

  @Override
  public MatchCellModel_ undoClick(Function1<? super View, Unit> undoClick) {
    onMutation();
    super.setUndoClick(undoClick);
    return this;
  }

  public Function1<? super View, Unit> undoClick() {
    return super.getUndoClick();
  }

  @Override
  public MatchCellModel_ leaveClick(Function1<? super View, Unit> leaveClick) {
    onMutation();
    super.setLeaveClick(leaveClick);
    return this;
  }

  public Function1<? super View, Unit> leaveClick() {
    return super.getLeaveClick();
  }

  @Override
  public MatchCellModel_ id(long id) {
    // The id, layout, span and show overloads call no onMutation() here; they forward to the
    // superclass and narrow the return type so chaining keeps the MatchCellModel_ type.
    super.id(id);
    return this;
  }

  @Override
  public MatchCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MatchCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MatchCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MatchCellModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public MatchCellModel_ id(CharSequence key, long id1) {
    super.id(key, id1);
    return this;
  }

  @Override
  public MatchCellModel_ layout(int layout) {
    super.layout(layout);
    return this;
  }

  @Override
  public MatchCellModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MatchCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MatchCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MatchCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected MatchCellModel.Holder createNewHolder() {
    // Each call returns a new Holder for a newly created row view.
    return new MatchCellModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used unless layout(int) has set a non-zero one.
    return R.layout.match_cell;
  }

  /**
   * Clears all four listeners and every attribute back to empty, null, 0 or false before
   * super.reset(). A reused instance then keeps nothing from its earlier use.
   */
  @Override
  public MatchCellModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setSymbol(null);
    super.setTipLeague(null);
    super.setMatchType(null);
    super.setDescription(null);
    super.setState(0);
    // The lists become immutable empty lists rather than null, so after reset getLefts() returns a
    // list of size 0.
    super.setLefts(java.util.Collections.emptyList());
    super.setTitles(java.util.Collections.emptyList());
    super.setRights(java.util.Collections.emptyList());
    super.setLeaveBtnVisibility(0);
    super.setUndoBtnVisibility(0);
    super.setAnnulled(false);
    super.setOnDarkBackground(false);
    super.setOpaque(false);
    super.setWaitingOrPlaying(false);
    super.setClick(null);
    super.setUndoClick(null);
    super.setLeaveClick(null);
    // The superclass reset runs after every attribute here has been cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // A plain MatchCellModel that is not a MatchCellModel_ never equals this model, even with
    // identical attributes.
    if (this == o) return true;
    if (!(o instanceof MatchCellModel_)) {
      return false;
    }
    // The superclass comparison runs before any attribute of this class is read.
    if (!super.equals(o)) {
      return false;
    }
    MatchCellModel_ that = (MatchCellModel_) o;
    // Listeners count only by presence: two models that each hold a different non-null listener
    // still pass these four checks.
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
    // Nullable fields use the null-safe pattern: two nulls match, one null fails, and otherwise
    // equals() decides, so a null symbol against "X" returns false.
    if ((getSymbol() != null ? !getSymbol().equals(that.getSymbol()) : that.getSymbol() != null)) {
      return false;
    }
    if (getTipLeague() != null ? !getTipLeague().equals(that.getTipLeague()) : that.getTipLeague() != null) {
      return false;
    }
    if ((getMatchType() != null ? !getMatchType().equals(that.getMatchType()) : that.getMatchType() != null)) {
      return false;
    }
    if ((getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null)) {
      return false;
    }
    // Ints and booleans are compared with !=; the visibility ints must match exactly.
    if (getState() != that.getState()) {
      return false;
    }
    // List fields go through List.equals, so order matters: [a, b] against [b, a] returns false.
    if ((getLefts() != null ? !getLefts().equals(that.getLefts()) : that.getLefts() != null)) {
      return false;
    }
    if ((getTitles() != null ? !getTitles().equals(that.getTitles()) : that.getTitles() != null)) {
      return false;
    }
    if ((getRights() != null ? !getRights().equals(that.getRights()) : that.getRights() != null)) {
      return false;
    }
    if (getLeaveBtnVisibility() != that.getLeaveBtnVisibility()) {
      return false;
    }
    if (getUndoBtnVisibility() != that.getUndoBtnVisibility()) {
      return false;
    }
    if (getAnnulled() != that.getAnnulled()) {
      return false;
    }
    if (getOnDarkBackground() != that.getOnDarkBackground()) {
      return false;
    }
    if (getOpaque() != that.getOpaque()) {
      return false;
    }
    if (getWaitingOrPlaying() != that.getWaitingOrPlaying()) {
      return false;
    }
    // The click callbacks, like the listeners, are compared only by whether they are null.
    if ((getClick() == null) != (that.getClick() == null)) {
      return false;
    }
    if ((getUndoClick() == null) != (that.getUndoClick() == null)) {
      return false;
    }
    if ((getLeaveClick() == null) != (that.getLeaveClick() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with the multiply-by-31 step, in the same order as equals and with
    // the same presence-only treatment of listeners and callbacks, so models that are equal always
    // hash alike. For example, if super.hashCode() is 0 and only the bound listener is set, the
    // first step gives 31*0+1 = 1.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getSymbol() != null ? getSymbol().hashCode() : 0);
    _result = 31 * _result + (getTipLeague() != null ? getTipLeague().hashCode() : 0);
    _result = 31 * _result + (getMatchType() != null ? getMatchType().hashCode() : 0);
    _result = 31 * _result + (getDescription() != null ? getDescription().hashCode() : 0);
    // Int fields are added as they are, and booleans and presence flags contribute 1 or 0.
    _result = 31 * _result + getState();
    _result = 31 * _result + (getLefts() != null ? getLefts().hashCode() : 0);
    _result = 31 * _result + (getTitles() != null ? getTitles().hashCode() : 0);
    _result = 31 * _result + (getRights() != null ? getRights().hashCode() : 0);
    _result = 31 * _result + getLeaveBtnVisibility();
    _result = 31 * _result + getUndoBtnVisibility();
    _result = 31 * _result + (getAnnulled() ? 1 : 0);
    _result = 31 * _result + (getOnDarkBackground() ? 1 : 0);
    _result = 31 * _result + (getOpaque() ? 1 : 0);
    _result = 31 * _result + (getWaitingOrPlaying() ? 1 : 0);
    _result = 31 * _result + (getClick() != null ? 1 : 0);
    _result = 31 * _result + (getUndoClick() != null ? 1 : 0);
    _result = 31 * _result + (getLeaveClick() != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The text lists only the data attributes; the listeners and the click callbacks are left out,
    // and the superclass text follows the closing brace.
    return "MatchCellModel_{" +
        "symbol=" + getSymbol() +
        ", tipLeague=" + getTipLeague() +
        ", matchType=" + getMatchType() +
        ", description=" + getDescription() +
        ", state=" + getState() +
        ", lefts=" + getLefts() +
        ", titles=" + getTitles() +
        ", rights=" + getRights() +
        ", leaveBtnVisibility=" + getLeaveBtnVisibility() +
        ", undoBtnVisibility=" + getUndoBtnVisibility() +
        ", annulled=" + getAnnulled() +
        ", onDarkBackground=" + getOnDarkBackground() +
        ", opaque=" + getOpaque() +
        ", waitingOrPlaying=" + getWaitingOrPlaying() +
        "}" + super.toString();
  }
}
