/*
 * Extends FriendChatCellModel with chainable setters for title, filled and click, and with four
 * optional lifecycle listeners that feed Epoxy's list diffing. Every setter calls onMutation
 * before it writes. equals and hashCode reduce the state to title, filled and the nullness of each
 * callback. addTo records the model, then handlePreBind and handlePostBind check that hashCode has
 * not moved since, so a model must not be changed after it is added. The friend_chat_cell layout
 * is used unless another is set, and each view gets a new FriendChatCellModel.Holder.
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
 * Generated file to handle binding data to the view of the <i>FriendChatCellModel</i> model.
 */
public class FriendChatCellModel_ extends FriendChatCellModel implements GeneratedModel<FriendChatCellModel.Holder>, FriendChatCellModelBuilder
{
    /**
     * The four listeners stay null until set through onBind, onUnbind, onVisibilityStateChanged
     * and onVisibilityChanged, and each is called only when non-null.
     */
    private OnModelBoundListener<FriendChatCellModel_, FriendChatCellModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<FriendChatCellModel_, FriendChatCellModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<FriendChatCellModel_, FriendChatCellModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<FriendChatCellModel_, FriendChatCellModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);

        // Runs after super.addTo so Epoxy can record this model's state for the later validate
        // calls. This relies on hashCode covering every attribute.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final FriendChatCellModel.Holder object, final int position) {
        // Throws when the model's hashCode differs from the one taken at addTo, for example after
        // title was changed while the model was already in the list.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.friend_chat_cell;
    }

    @Override
    public void handlePostBind(final FriendChatCellModel.Holder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener runs before the second check, so a listener that changes the model is
            // caught by it.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public FriendChatCellModel_ onBind(
            OnModelBoundListener<FriendChatCellModel_, FriendChatCellModel.Holder> listener) {
        // onMutation runs before the write, so Epoxy can reject a change to a model already added
        // while the field still holds its old value.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(FriendChatCellModel.Holder object) {
        // The base unbind runs before the listener, so the listener is the last to see the holder.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public FriendChatCellModel_ onUnbind(
            OnModelUnboundListener<FriendChatCellModel_, FriendChatCellModel.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            FriendChatCellModel.Holder object) {
        // The listener is told about the new state before the base class handles it.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);

    }

    @Override
    public FriendChatCellModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FriendChatCellModel_, FriendChatCellModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, FriendChatCellModel.Holder object) {
        // Same order as above: the listener first, then the base class with the same four
        // measures.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);

    }

    @Override
    public FriendChatCellModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<FriendChatCellModel_, FriendChatCellModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public FriendChatCellModel_ title(String title) {
        onMutation();
        // Stored through the base setter, so it is what getTitle returns and what equals compares
        // by value.
        super.setTitle(title);
        return this;
    }

    public String title() {
        return super.getTitle();
    }

    @Override
    public FriendChatCellModel_ filled(boolean filled) {
        onMutation();
        // filled takes part in equals and hashCode, so flipping it makes Epoxy treat the row as
        // changed and rebind it.
        super.setFilled(filled);
        return this;
    }

    public boolean filled() {
        // Reads the base getter, so it reflects the last filled call or false after reset.
        return super.getFilled();
    }

    /**
     * The callback is compared only by whether it is set, so a new lambda alone does not mark the
     * model as changed.
     */
    @Override
    public FriendChatCellModel_ click(Function1<? super View, Unit> click) {
        onMutation();
        super.setClick(click);
        return this;
    }

    public Function1<? super View, Unit> click() {
        return super.getClick();
    }

    /**
     * The id, layout, span and show overloads only delegate and narrow the return type so chained
     * calls keep FriendChatCellModel_.
     */
    @Override
    public FriendChatCellModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FriendChatCellModel_ id(@org.jetbrains.annotations.Nullable java.lang.Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public FriendChatCellModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public FriendChatCellModel_ id(@org.jetbrains.annotations.Nullable java.lang.CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FriendChatCellModel_ id(@org.jetbrains.annotations.Nullable java.lang.CharSequence key,
            long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public FriendChatCellModel_ id(@org.jetbrains.annotations.Nullable java.lang.CharSequence key1,
            @org.jetbrains.annotations.Nullable java.lang.CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public FriendChatCellModel_ layout(@androidx.annotation.LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public FriendChatCellModel_ spanSizeOverride(
            @org.jetbrains.annotations.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public FriendChatCellModel_ show() {
        super.show();
        return this;
    }

    @Override
    public FriendChatCellModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FriendChatCellModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected FriendChatCellModel.Holder createNewHolder() {
        // Called by Epoxy for each new view, so holders are never shared between views.
        return new FriendChatCellModel.Holder();
    }

    /**
     * Returns every field to its default: listeners and click become null, title becomes empty and
     * filled becomes false. Subclass fields are cleared before super.reset runs.
     */
    @Override
    public FriendChatCellModel_ reset() {
        // The listeners are nulled first, so a reset model counts as having none in equals and
        // hashCode.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        // title goes back to an empty string rather than null, so title() returns "" after reset.
        super.setTitle("");
        super.setFilled(false);
        super.setClick(null);
        super.reset();
        return this;
    }

    /**
     * Listeners and the click callback count only by whether they are null, not by identity, so
     * Epoxy's diff does not rebind a row for a new lambda alone.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FriendChatCellModel_)) return false;
        // super.equals compares the base EpoxyModel state, such as id and layout, first. Two rows
        // with different ids therefore differ even when their attributes match.
        if (!super.equals(o)) return false;
        FriendChatCellModel_ that = (FriendChatCellModel_) o;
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
        // Title is compared by value, and null equals only null, so a null title and an empty one
        // differ.
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        // filled is compared by value, unlike the callbacks around it.
        if (getFilled() != that.getFilled()) {
            return false;
        }
        if ((getClick() == null) != (that.getClick() == null)) {
            return false;
        }
        return true;
    }

    /**
     * Must stay consistent with equals: the listeners and click add only 1 or 0 by nullness.
     */
    @Override
    public int hashCode() {
        // Starts from the base hash and folds in each attribute as 31 * result + term. For
        // example, with base hash 7 and only the bound listener set, the first step gives 31 * 7 +
        // 1 = 218, and the unbound step then gives 31 * 218 + 0 = 6758.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // A null title contributes 0, the same as any title whose String hash is 0, such as the
        // empty string set by reset.
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getFilled() ? 1 : 0);
        // click adds 1 or 0, matching the nullness test in equals.
        result = 31 * result + (getClick() != null ? 1 : 0);
        return result;
    }

    /**
     * Listeners and click are left out; only the title and filled are printed, followed by the
     * super text.
     */
    @Override
    public String toString() {
        return "FriendChatCellModel_{" +
                "title=" + getTitle() +
                ", filled=" + getFilled() +
                "}" + super.toString();
    }
}
