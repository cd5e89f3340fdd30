/*
 * Wraps the score-cell list model with chainable setters, listener hooks and value equality for
 * use in an Epoxy controller. Each setter calls onMutation() before storing its value and returns
 * this, so calls can be chained while a row is built. Values are stored through the parent's
 * setters, except isChecked, which is written to the field directly. Four optional listeners are
 * held here and called from the bind, unbind and visibility callbacks. equals and hashCode cover
 * every value this class sets, and the bind-time checks use them to detect a model that changed
 * after it was added.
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

public class ScoreCellModel_ extends ScoreCellModel
    implements GeneratedModel<ScoreCellModel.CellHolder>, ScoreCellModelBuilder {
  /**
   * Optional callbacks stay null until set through onBind, onUnbind, onVisibilityStateChanged or
   * onVisibilityChanged, and reset() clears all four.
   */
  private OnModelBoundListener<ScoreCellModel_, ScoreCellModel.CellHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ScoreCellModel_, ScoreCellModel.CellHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ScoreCellModel_, ScoreCellModel.CellHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ScoreCellModel_, ScoreCellModel.CellHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo adds the model to the controller first, and addWithDebugValidation then runs the
    // controller's debug checks on the model it just added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, ScoreCellModel.CellHolder object,
      final int position) {
    // Compares the model's current state with the state captured when it was added, and reports
    // the given message with the position if a setter ran in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ScoreCellModel.CellHolder object, final int position) {
    // The listener runs before the check below, so a listener that changes the model during
    // binding is caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ScoreCellModel_ onBind(
      OnModelBoundListener<ScoreCellModel_, ScoreCellModel.CellHolder> listener) {
    // onMutation() runs before the assignment so the base model can reject the change if the model
    // is already added and frozen.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ScoreCellModel.CellHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ScoreCellModel_ onUnbind(
      OnModelUnboundListener<ScoreCellModel_, ScoreCellModel.CellHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ScoreCellModel.CellHolder object) {
    // The user listener is called before the parent's handler, so it sees the new visibility state
    // first.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ScoreCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ScoreCellModel_, ScoreCellModel.CellHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ScoreCellModel.CellHolder object) {
    // Same order as above: the listener gets the visible percentages and pixel sizes before the
    // parent's handler runs.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ScoreCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ScoreCellModel_, ScoreCellModel.CellHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ScoreCellModel_ name(String name) {
    onMutation();
    super.setName(name);
    return this;
  }

  /**
   * Getters read back through the parent's accessors, so they return exactly what the matching
   * setter stored.
   */
  public String name() {
    return super.getName();
  }

  @Override
  public ScoreCellModel_ score(String score) {
    onMutation();
    super.setScore(score);
    return this;
  }

  public String score() {
    return super.getScore();
  }

  @Override
  public ScoreCellModel_ points(int points) {
    onMutation();
    super.setPoints(points);
    return this;
  }

  public int points() {
    return super.getPoints();
  }

  @Override
  public ScoreCellModel_ order(String order) {
    onMutation();
    super.setOrder(order);
    return this;
  }

  public String order() {
    return super.getOrder();
  }

  @Override
  public ScoreCellModel_ playerId(String playerId) {
    onMutation();
    super.setPlayerId(playerId);
    return this;
  }

  public String playerId() {
    return super.getPlayerId();
  }

  @Override
  public ScoreCellModel_ avatarId(long avatarId) {
    onMutation();
    super.setAvatarId(avatarId);
    return this;
  }

  public long avatarId() {
    return super.getAvatarId();
  }

  @Override
  public ScoreCellModel_ leagueTip(League.Tip leagueTip) {
    onMutation();
    super.setLeagueTip(leagueTip);
    return this;
  }

  public League.Tip leagueTip() {
    return super.getLeagueTip();
  }

  @Override
  public ScoreCellModel_ winsDrawnsLoses(List<Integer> winsDrawnsLoses) {
    onMutation();
    super.setWinsDrawnsLoses(winsDrawnsLoses);
    return this;
  }

  public List<Integer> winsDrawnsLoses() {
    return super.getWinsDrawnsLoses();
  }

  @Override
  public ScoreCellModel_ click(Function1<? super View, Unit> click) {
    onMutation();
    super.setClick(click);
    return this;
  }

  public Function1<? super View, Unit> click() {
    return super.getClick();
  }

  @Override
  public ScoreCellModel_ isChecked(boolean isChecked) {
    onMutation();
    // Unlike the other properties, this value is stored on the field itself rather than through a
    // parent setter, but onMutation() still runs first.
    this.isChecked = isChecked;
    return this;
  }

  public boolean isChecked() {
    return isChecked;
  }

  @Override
  public ScoreCellModel_ id(long id) {
    // The id, layout and visibility overloads delegate to the base model and only narrow the
    // return type, so a chain started on ScoreCellModel_ keeps that type.
    super.id(id);
    return this;
  }

  @Override
  public ScoreCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ScoreCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ScoreCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ScoreCellModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ScoreCellModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ScoreCellModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ScoreCellModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ScoreCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ScoreCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ScoreCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ScoreCellModel.CellHolder createNewHolder() {
    // Each bound view gets a fresh CellHolder that is empty until the base class fills it.
    return new ScoreCellModel.CellHolder();
  }

  @Override
  public ScoreCellModel_ reset() {
    // Every field goes back to the value a new instance has: empty, null, 0 or false. This runs
    // before super.reset(), so a reused instance keeps nothing from its previous use.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setName(null);
    super.setScore(null);
    super.setPoints(0);
    super.setOrder(null);
    super.setPlayerId("");
    super.setAvatarId(0L);
    super.setLeagueTip(null);
    super.setWinsDrawnsLoses(java.util.Collections.emptyList());
    super.setClick(null);
    this.isChecked = false;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Identity, type and the base model's equality are checked before any field of this class.
    if (o == this) return true;
    if (!(o instanceof ScoreCellModel_)) return false;
    if (!super.equals(o)) return false;
    ScoreCellModel_ that = (ScoreCellModel_) o;
    // Listeners count only by whether they are set: two models whose bound listeners are different
    // lambdas still compare equal. As a result, rebuilding a row with a new lambda is not treated
    // as a change.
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
    // Null-safe comparison: two null names are equal, while a null and a non-null name are not.
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
      return false;
    }
    if (getScore() != null ? !getScore().equals(that.getScore()) : that.getScore() != null) {
      return false;
    }
    if (getPoints() != that.getPoints()) {
      return false;
    }
    if (getOrder() != null ? !getOrder().equals(that.getOrder()) : that.getOrder() != null) {
      return false;
    }
    if (getPlayerId() != null ? !getPlayerId().equals(that.getPlayerId()) : that.getPlayerId() != null) {
      return false;
    }
    if (getAvatarId() != that.getAvatarId()) {
      return false;
    }
    if (getLeagueTip() != null ? !getLeagueTip().equals(that.getLeagueTip()) : that.getLeagueTip() != null) {
      return false;
    }
    // List equality is element by element, so [3, 1, 2] matches any other list holding 3, 1, 2 in
    // that order.
    if (getWinsDrawnsLoses() != null ? !getWinsDrawnsLoses().equals(that.getWinsDrawnsLoses()) : that.getWinsDrawnsLoses() != null) {
      return false;
    }
    // The click handler, like the listeners, is compared only by presence, not by identity.
    if ((getClick() == null) != (that.getClick() == null)) {
      return false;
    }
    return isChecked == that.isChecked;
  }

  @Override
  public int hashCode() {
    // Fields are folded in with a factor of 31 in the same order equals checks them. Listeners and
    // click add 1 when set and 0 when null, so models that equals treats as equal get equal
    // hashes.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    result = 31 * result + (getScore() != null ? getScore().hashCode() : 0);
    result = 31 * result + getPoints();
    result = 31 * result + (getOrder() != null ? getOrder().hashCode() : 0);
    result = 31 * result + (getPlayerId() != null ? getPlayerId().hashCode() : 0);
    // The 64-bit id is folded into 32 bits: for avatarId 0x100000002, the high word 1 XOR the low
    // word 2 gives 3.
    result = 31 * result + (int) (getAvatarId() ^ (getAvatarId() >>> 32));
    result = 31 * result + (getLeagueTip() != null ? getLeagueTip().hashCode() : 0);
    result = 31 * result + (getWinsDrawnsLoses() != null ? getWinsDrawnsLoses().hashCode() : 0);
    result = 31 * result + (getClick() != null ? 1 : 0);
    result = 31 * result + (isChecked ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners and click are left out of the text, and the base model's description is appended
    // after the closing brace.
    return "ScoreCellModel_{" +
        "name=" + getName() +
        ", score=" + getScore() +
        ", points=" + getPoints() +
        ", order=" + getOrder() +
        ", playerId=" + getPlayerId() +
        ", avatarId=" + getAvatarId() +
        ", leagueTip=" + getLeagueTip() +
        ", winsDrawnsLoses=" + getWinsDrawnsLoses() +
        ", isChecked=" + isChecked +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout was set through layout(int).
    return R.layout.score_cell;
  }
}
