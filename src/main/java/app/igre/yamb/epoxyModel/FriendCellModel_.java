/*
 * Binds a friend cell's state to its Holder in an Epoxy list and layers chained setters over
 * FriendCellModel. Each data setter calls onMutation and then writes through to the parent's
 * property, so the library can detect changes made after the model is added to a controller. addTo
 * records the state, and handlePreBind and handlePostBind check it around binding. The four
 * listener fields are invoked from the bind, unbind and visibility callbacks. equals and hashCode
 * compare values, but compare listeners and callbacks only by whether they are null, which the
 * list's diffing relies on.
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
 * Generated file to handle binding data to the view of the <i>FriendCellModel</i> model.
 */
public class FriendCellModel_ extends FriendCellModel implements GeneratedModel<FriendCellModel.Holder>, FriendCellModelBuilder
{
    /**
     * Set through onBind and run in handlePostBind. Like the other three listener fields, null
     * means nothing runs, and equals and hashCode see only whether it is set.
     */
    private OnModelBoundListener<FriendCellModel_, FriendCellModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    /**
     * Invoked from unbind only after super.unbind has returned.
     */
    private OnModelUnboundListener<FriendCellModel_, FriendCellModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Invoked from onVisibilityStateChanged before the parent's handler, with the state value
     * unchanged.
     */
    private OnModelVisibilityStateChangedListener<FriendCellModel_, FriendCellModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Invoked from onVisibilityChanged before the parent's handler, with the same percentages and
     * pixel sizes.
     */
    private OnModelVisibilityChangedListener<FriendCellModel_, FriendCellModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Adds the model through super.addTo, then calls addWithDebugValidation, which records the
     * state that the later validateStateHasNotChangedSinceAdded checks compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);

        addWithDebugValidation(controller);
    }

    /**
     * Runs before the Holder is bound. The check reports the given message with the position if
     * the model changed after addTo recorded its state.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final FriendCellModel.Holder object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    /**
     * Used when no layout(...) call has set a layout.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.friend_cell;
    }

    /**
     * The bound listener runs before the check, so a listener that changes the model while binding
     * is caught with the "during the bind call" message.
     */
    @Override
    public void handlePostBind(final FriendCellModel.Holder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * onMutation runs before the field is written, so a change to a model already added is caught
     * first. It returns this so calls chain.
     */
    @Override
    public FriendCellModel_ onBind(
            OnModelBoundListener<FriendCellModel_, FriendCellModel.Holder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The parent's unbind runs first, then the unbound listener, if any, receives this model and
     * the Holder.
     */
    @Override
    public void unbind(FriendCellModel.Holder object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    /**
     * Follows the same steps as onBind: onMutation, then store, then return this.
     */
    @Override
    public FriendCellModel_ onUnbind(
            OnModelUnboundListener<FriendCellModel_, FriendCellModel.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The listener runs first and the parent's handler second, which is the reverse of the order
     * in unbind.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState,
            FriendCellModel.Holder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);

    }

    @Override
    public FriendCellModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FriendCellModel_, FriendCellModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Passes the percentages and pixel sizes to the listener and then to the parent, unchanged.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, FriendCellModel.Holder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);

    }

    @Override
    public FriendCellModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<FriendCellModel_, FriendCellModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Every data setter follows one pattern: onMutation, then the parent's setter, then return
     * this. The no-argument overload with the same name reads the value back.
     */
    @Override
    public FriendCellModel_ title(String title) {
        onMutation();
        super.setTitle(title);
        return this;
    }

    /**
     * This reader changes nothing, so it skips onMutation.
     */
    public String title() {
        return super.getTitle();
    }

    @Override
    public FriendCellModel_ onDarkBackground(boolean onDarkBackground) {
        onMutation();
        super.setOnDarkBackground(onDarkBackground);
        return this;
    }

    public boolean onDarkBackground() {
        return super.getOnDarkBackground();
    }

    /**
     * Each of the four button flags is set on its own, and this class applies no rule between
     * them.
     */
    @Override
    public FriendCellModel_ inviteBtnVisible(boolean inviteBtnVisible) {
        onMutation();
        super.setInviteBtnVisible(inviteBtnVisible);
        return this;
    }

    public boolean inviteBtnVisible() {
        return super.getInviteBtnVisible();
    }

    @Override
    public FriendCellModel_ cancelBtnVisible(boolean cancelBtnVisible) {
        onMutation();
        super.setCancelBtnVisible(cancelBtnVisible);
        return this;
    }

    public boolean cancelBtnVisible() {
        return super.getCancelBtnVisible();
    }

    @Override
    public FriendCellModel_ rejectBtnVisible(boolean rejectBtnVisible) {
        onMutation();
        super.setRejectBtnVisible(rejectBtnVisible);
        return this;
    }

    public boolean rejectBtnVisible() {
        return super.getRejectBtnVisible();
    }

    @Override
    public FriendCellModel_ acceptBtnVisible(boolean acceptBtnVisible) {
        onMutation();
        super.setAcceptBtnVisible(acceptBtnVisible);
        return this;
    }

    public boolean acceptBtnVisible() {
        return super.getAcceptBtnVisible();
    }

    /**
     * Replacing one non-null callback with another leaves equals and hashCode unchanged, so that
     * change alone does not make this model differ from its previous one.
     */
    @Override
    public FriendCellModel_ click(Function1<? super View, Unit> click) {
        onMutation();
        super.setClick(click);
        return this;
    }

    public Function1<? super View, Unit> click() {
        return super.getClick();
    }

    @Override
    public FriendCellModel_ inviteClick(Function1<? super View, Unit> inviteClick) {
        onMutation();
        super.setInviteClick(inviteClick);
        return this;
    }

    public Function1<? super View, Unit> inviteClick() {
        return super.getInviteClick();
    }

    @Override
    public FriendCellModel_ cancelClick(Function1<? super View, Unit> cancelClick) {
        onMutation();
        super.setCancelClick(cancelClick);
        return this;
    }

    public Function1<? super View, Unit> cancelClick() {
        return super.getCancelClick();
    }

    @Override
    public FriendCellModel_ acceptClick(Function1<? super View, Unit> acceptClick) {
        onMutation();
        super.setAcceptClick(acceptClick);
        return this;
    }

    public Function1<? super View, Unit> acceptClick() {
        return super.getAcceptClick();
    }

    @Override
    public FriendCellModel_ rejectClick(Function1<? super View, Unit> rejectClick) {
        onMutation();
        super.setRejectClick(rejectClick);
        return this;
    }

    public Function1<? super View, Unit> rejectClick() {
        return super.getRejectClick();
    }

    /**
     * The id overloads only delegate and narrow the return type, so chains keep access to this
     * class's setters.
     */
    @Override
    public FriendCellModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FriendCellModel_ id(@org.jetbrains.annotations.Nullable java.lang.Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public FriendCellModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public FriendCellModel_ id(@org.jetbrains.annotations.Nullable java.lang.CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FriendCellModel_ id(@org.jetbrains.annotations.Nullable java.lang.CharSequence key,
            long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public FriendCellModel_ id(@org.jetbrains.annotations.Nullable java.lang.CharSequence key1,
            @org.jetbrains.annotations.Nullable java.lang.CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    /**
     * The layout set here replaces friend_cell from getDefaultLayout.
     */
    @Override
    public FriendCellModel_ layout(@androidx.annotation.LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public FriendCellModel_ spanSizeOverride(
            @org.jetbrains.annotations.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * show, show(boolean) and hide delegate to the parent and return this as FriendCellModel_.
     */
    @Override
    public FriendCellModel_ show() {
        super.show();
        return this;
    }

    @Override
    public FriendCellModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FriendCellModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Each call returns a fresh, empty Holder.
     */
    @Override
    protected FriendCellModel.Holder createNewHolder() {
        return new FriendCellModel.Holder();
    }

    /**
     * Returns every field to its default: listeners and callbacks become null, title becomes empty
     * and all flags become false. Subclass fields are cleared before super.reset runs.
     */
    @Override
    public FriendCellModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setTitle("");
        super.setOnDarkBackground(false);
        super.setInviteBtnVisible(false);
        super.setCancelBtnVisible(false);
        super.setRejectBtnVisible(false);
        super.setAcceptBtnVisible(false);
        super.setClick(null);
        super.setInviteClick(null);
        super.setCancelClick(null);
        super.setAcceptClick(null);
        super.setRejectClick(null);
        super.reset();
        return this;
    }

    /**
     * After the parent's check, the title is compared by value, the five flags by value, and the
     * four listeners and five callbacks only by whether each is null. For example, two models that
     * differ only in their non-null click lambdas are equal, but they become unequal if one click
     * is null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FriendCellModel_)) return false;
        if (!super.equals(o)) return false;
        FriendCellModel_ that = (FriendCellModel_) o;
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
        // This check is null-safe: two null titles match, while a null title and a non-null title
        // do not.
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (getOnDarkBackground() != that.getOnDarkBackground()) {
            return false;
        }
        if (getInviteBtnVisible() != that.getInviteBtnVisible()) {
            return false;
        }
        if (getCancelBtnVisible() != that.getCancelBtnVisible()) {
            return false;
        }
        if (getRejectBtnVisible() != that.getRejectBtnVisible()) {
            return false;
        }
        if (getAcceptBtnVisible() != that.getAcceptBtnVisible()) {
            return false;
        }
        // From here on, callbacks count only as present or absent.
        if ((getClick() == null) != (that.getClick() == null)) {
            return false;
        }
        if ((getInviteClick() == null) != (that.getInviteClick() == null)) {
            return false;
        }
        if ((getCancelClick() == null) != (that.getCancelClick() == null)) {
            return false;
        }
        if ((getAcceptClick() == null) != (that.getAcceptClick() == null)) {
            return false;
        }
        if ((getRejectClick() == null) != (that.getRejectClick() == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals field by field with the multiplier 31, so equal models get equal hashes. For
     * example, with parent hash h and only the bound listener set, the first step gives 31*h + 1,
     * and each later unset field multiplies by 31 and adds 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getOnDarkBackground() ? 1 : 0);
        result = 31 * result + (getInviteBtnVisible() ? 1 : 0);
        result = 31 * result + (getCancelBtnVisible() ? 1 : 0);
        result = 31 * result + (getRejectBtnVisible() ? 1 : 0);
        result = 31 * result + (getAcceptBtnVisible() ? 1 : 0);
        result = 31 * result + (getClick() != null ? 1 : 0);
        result = 31 * result + (getInviteClick() != null ? 1 : 0);
        result = 31 * result + (getCancelClick() != null ? 1 : 0);
        result = 31 * result + (getAcceptClick() != null ? 1 : 0);
        result = 31 * result + (getRejectClick() != null ? 1 : 0);
        return result;
    }

    /**
     * Lists the title and the five flags, then appends the parent's text. Listeners and callbacks
     * are left out.
     */
    @Override
    public String toString() {
        return "FriendCellModel_{" +
                "title=" + getTitle() +
                ", onDarkBackground=" + getOnDarkBackground() +
                ", inviteBtnVisible=" + getInviteBtnVisible() +
                ", cancelBtnVisible=" + getCancelBtnVisible() +
                ", rejectBtnVisible=" + getRejectBtnVisible() +
                ", acceptBtnVisible=" + getAcceptBtnVisible() +
                "}" + super.toString();
    }
}
