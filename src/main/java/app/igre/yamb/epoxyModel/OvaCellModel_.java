/*
 * Wraps the properties of OvaCellModel in a chainable API for building rows that use the ova_cell
 * layout, and adds four optional bound, unbound and visibility listeners. Each property setter
 * calls onMutation before writing, so Epoxy can detect a change made after the model was added to
 * a controller. addTo records the model's state, and the pre-bind and post-bind hooks check that
 * state against the current values. equals and hashCode compare property values, but listeners and
 * the click callback only by whether they are set. Epoxy's diffing uses these to decide whether a
 * row must be rebound, and reset returns the model to its defaults for reuse.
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

public class OvaCellModel_ extends OvaCellModel implements GeneratedModel<OvaCellModel.Holder>, OvaCellModelBuilder {
   /**
    * Each listener is optional, and null means none is registered. equals and hashCode look only
    * at whether it is null, so swapping one non-null listener for another does not make two models
    * unequal.
    */
   private OnModelBoundListener<OvaCellModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
   private OnModelUnboundListener<OvaCellModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
   private OnModelVisibilityStateChangedListener<OvaCellModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
   private OnModelVisibilityChangedListener<OvaCellModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

   public OvaCellModel_() {
   }

   @Override
   public void addTo(EpoxyController controller) {
      // The base class adds the model first, and only then is its current state recorded for the
      // later "changed since added" checks.
      super.addTo(controller);
      addWithDebugValidation(controller);
   }

   @Override
   public void handlePreBind(final EpoxyViewHolder holder, Holder objectToBind, final int position) {
      // This check runs before any binding work, so a model edited after addTo is reported at the
      // position being bound.
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public void handlePostBind(final Holder object, int position) {
      // The bound listener runs before the post-bind validation, so state changes made inside the
      // listener are also caught.
      if (onModelBoundListener_epoxyGeneratedModel != null) {
         onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
      }
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public OvaCellModel_ onBind(
       OnModelBoundListener<OvaCellModel_, Holder> listener) {
      // onMutation is called before the field changes, so an illegal edit to an already-added
      // model is detected before it takes effect.
      onMutation();
      this.onModelBoundListener_epoxyGeneratedModel = listener;
      return this;
   }

   @Override
   public void unbind(Holder object) {
      // The base unbind runs first, and the unbound listener then receives the same holder.
      super.unbind(object);
      if (onModelUnboundListener_epoxyGeneratedModel != null) {
         onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
      }
   }

   @Override
   public OvaCellModel_ onUnbind(
       OnModelUnboundListener<OvaCellModel_, Holder> listener) {
      onMutation();
      this.onModelUnboundListener_epoxyGeneratedModel = listener;
      return this;
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, Holder object) {
      // The listener is notified before the base class handles the new visibility state.
      if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
      }
      super.onVisibilityStateChanged(visibilityState, object);
   }

   @Override
   public OvaCellModel_ onVisibilityStateChanged(
       OnModelVisibilityStateChangedListener<OvaCellModel_, Holder> listener) {
      onMutation();
      this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
      return this;
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
       int visibleHeight, int visibleWidth, Holder object) {
      // Visibility values are passed through unchanged. The listener gets the model and holder
      // first, then height and width percentages and then pixel sizes.
      if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
        onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth,
            visibleHeight, visibleWidth);
      }
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
   }

   @Override
   public OvaCellModel_ onVisibilityChanged(
       OnModelVisibilityChangedListener<OvaCellModel_, Holder> listener) {
      onMutation();
      this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
      return this;
   }

   @Override
   public OvaCellModel_ ovaId(String ovaId) {
      // Each property setter here follows the same steps. It calls onMutation, stores the value
      // through the parent's setter, and returns this so calls can be chained.
      onMutation();
      super.setOvaId(ovaId);
      return this;
   }

   /**
    * This no-argument overload reads the same value the parent's getter returns, which lets the
    * property be set and read under one name.
    */
   public String ovaId() {
      return super.getOvaId();
   }

   @Override
   public OvaCellModel_ ddText(String ddText) {
      onMutation();
      super.setDdText(ddText);
      return this;
   }

   public String ddText() {
      return super.getDdText();
   }

   @Override
   public OvaCellModel_ playersText(String playersText) {
      onMutation();
      super.setPlayersText(playersText);
      return this;
   }

   public String playersText() {
      return super.getPlayersText();
   }

   @Override
   public OvaCellModel_ backgroundColor(int backgroundColor) {
      onMutation();
      super.setBackgroundColor(backgroundColor);
      return this;
   }

   public int backgroundColor() {
      return super.getBackgroundColor();
   }

   @Override
   public OvaCellModel_ counterText(String counterText) {
      onMutation();
      super.setCounterText(counterText);
      return this;
   }

   public String counterText() {
      return super.getCounterText();
   }

   @Override
   public OvaCellModel_ counterVisibility(int counterVisibility) {
      onMutation();
      super.setCounterVisibility(counterVisibility);
      return this;
   }

   public int counterVisibility() {
      return super.getCounterVisibility();
   }

   @Override
   public OvaCellModel_ stateText(String stateText) {
      onMutation();
      super.setStateText(stateText);
      return this;
   }

   public String stateText() {
      return super.getStateText();
   }

   @Override
   public OvaCellModel_ click(Function1<? super View, Unit> click) {
      onMutation();
      super.setClick(click);
      return this;
   }

   public Function1<? super View, Unit> click() {
      return super.getClick();
   }

   @Override
   public OvaCellModel_ rewardBtnText(String rewardBtnText) {
      onMutation();
      super.setRewardBtnText(rewardBtnText);
      return this;
   }

   public String rewardBtnText() {
      return super.getRewardBtnText();
   }

   @Override
   public OvaCellModel_ rewardBtnVisibility(int rewardBtnVisibility) {
      onMutation();
      super.setRewardBtnVisibility(rewardBtnVisibility);
      return this;
   }

   public int rewardBtnVisibility() {
      return super.getRewardBtnVisibility();
   }

   @Override
   public OvaCellModel_ id(long id) {
      // Each id overload passes the key to EpoxyModel and only narrows the return type to this
      // class so that chaining continues.
      super.id(id);
      return this;
   }

   @Override
   public OvaCellModel_ id(Number... ids) {
      super.id(ids);
      return this;
   }

   @Override
   public OvaCellModel_ id(long key1, long key2) {
      super.id(key1, key2);
      return this;
   }

   @Override
   public OvaCellModel_ id(CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public OvaCellModel_ id(CharSequence key1, CharSequence... keys) {
      super.id(key1, keys);
      return this;
   }

   @Override
   public OvaCellModel_ id(CharSequence key1, long key2) {
      super.id(key1, key2);
      return this;
   }

   @Override
   public OvaCellModel_ layout(int layoutRes) {
      super.layout(layoutRes);
      return this;
   }

   @Override
   public OvaCellModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
      super.spanSizeOverride(spanSizeOverride);
      return this;
   }

   @Override
   public OvaCellModel_ show() {
      super.show();
      return this;
   }

   @Override
   public OvaCellModel_ show(boolean show) {
      super.show(show);
      return this;
   }

   @Override
   public OvaCellModel_ hide() {
      super.hide();
      return this;
   }

   @Override
   protected Holder createNewHolder() {
      return new Holder();
   }

   @Override
   protected int getDefaultLayout() {
      return R.layout.ova_cell;
   }

   @Override
   public OvaCellModel_ reset() {
      // Returns every field to its starting value: listeners to null, strings to their initial
      // text, ints to 0. The model can then be reused as if newly built.
      onModelBoundListener_epoxyGeneratedModel = null;
      onModelUnboundListener_epoxyGeneratedModel = null;
      onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
      onModelVisibilityChangedListener_epoxyGeneratedModel = null;
      super.setOvaId("");
      super.setDdText("");
      super.setPlayersText("");
      super.setBackgroundColor(0);
      // The counter text's default is "-", while the other strings default to "".
      super.setCounterText("-");
      super.setCounterVisibility(0);
      super.setStateText("");
      super.setClick(null);
      super.setRewardBtnText("");
      super.setRewardBtnVisibility(0);
      // Once this class's fields are cleared, the base class clears its own state.
      super.reset();
      return this;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof OvaCellModel_)) {
        return false;
      }
      if (!super.equals(o)) {
        return false;
      }
      OvaCellModel_ that = (OvaCellModel_) o;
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
      // Strings are compared in a null-safe way. Two nulls are equal, but null and "" are not.
      if (getOvaId() != null ? !getOvaId().equals(that.getOvaId()) : that.getOvaId() != null) {
        return false;
      }
      if (getDdText() != null ? !getDdText().equals(that.getDdText()) : that.getDdText() != null) {
        return false;
      }
      if (getPlayersText() != null ? !getPlayersText().equals(that.getPlayersText()) : that.getPlayersText() != null) {
        return false;
      }
      if (getBackgroundColor() != that.getBackgroundColor()) {
        return false;
      }
      if (getCounterText() != null ? !getCounterText().equals(that.getCounterText()) : that.getCounterText() != null) {
        return false;
      }
      if (getCounterVisibility() != that.getCounterVisibility()) {
        return false;
      }
      if (getStateText() != null ? !getStateText().equals(that.getStateText()) : that.getStateText() != null) {
        return false;
      }
      // Only presence is compared here. A model built with a different non-null lambda still
      // equals the previous one.
      if ((getClick() == null) != (that.getClick() == null)) {
        return false;
      }
      if (getRewardBtnText() != null ? !getRewardBtnText().equals(that.getRewardBtnText()) : that.getRewardBtnText() != null) {
        return false;
      }
      if (getRewardBtnVisibility() != that.getRewardBtnVisibility()) {
        return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 31 * result + (getOvaId() != null ? getOvaId().hashCode() : 0);
      result = 31 * result + (getDdText() != null ? getDdText().hashCode() : 0);
      result = 31 * result + (getPlayersText() != null ? getPlayersText().hashCode() : 0);
      result = 31 * result + getBackgroundColor();
      result = 31 * result + (getCounterText() != null ? getCounterText().hashCode() : 0);
      result = 31 * result + getCounterVisibility();
      result = 31 * result + (getStateText() != null ? getStateText().hashCode() : 0);
      result = 31 * result + (getClick() != null ? 1 : 0);
      result = 31 * result + (getRewardBtnText() != null ? getRewardBtnText().hashCode() : 0);
      result = 31 * result + getRewardBtnVisibility();
      return result;
   }

   @Override
   public String toString() {
      // Listeners and click are left out, and the base class's string is appended after the
      // closing brace.
      return "OvaCellModel_{"
          + "ovaId=" + getOvaId()
          + ", ddText=" + getDdText()
          + ", playersText=" + getPlayersText()
          + ", backgroundColor=" + getBackgroundColor()
          + ", counterText=" + getCounterText()
          + ", counterVisibility=" + getCounterVisibility()
          + ", stateText=" + getStateText()
          + ", rewardBtnText=" + getRewardBtnText()
          + ", rewardBtnVisibility=" + getRewardBtnVisibility()
          + "}"
          + super.toString();
   }
}
