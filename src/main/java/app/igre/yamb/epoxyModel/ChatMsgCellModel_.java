/*
 * Wraps the chat message cell model with chainable setters, listener hooks and value equality, so
 * an EpoxyController can add, diff and bind chat message rows. Each property setter calls
 * onMutation, writes through to the base class's property and returns this, so calls chain. Adding
 * goes through addTo, which records the model's state for debug validation. Before and after each
 * bind the model checks that this state has not changed, using the hashCode defined below. The
 * bound, unbound and visibility listeners are stored here and run around the base class callbacks.
 * reset, equals and hashCode walk the same property set, and toString walks all of it but the
 * callbacks, so a new property must be added to each.
 */
package app.igre.yamb.epoxyModel;

import android.graphics.Color;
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

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * The setters below override ChatMsgCellModelBuilder's methods with the narrower return type
 * ChatMsgCellModel_, so a chain of calls keeps the concrete type and can reach the getters.
 */
public class ChatMsgCellModel_ extends ChatMsgCellModel
    implements GeneratedModel<ChatMsgCellModel.Holder>, ChatMsgCellModelBuilder {
  /**
   * The four listener fields start null and change only through their registration methods. A null
   * listener is skipped when its event fires, and equals and hashCode look only at whether each
   * one is set.
   */
  private OnModelBoundListener<ChatMsgCellModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChatMsgCellModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChatMsgCellModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChatMsgCellModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, then debug validation records the model's state as it was at the
    // moment it joined the controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object, final int position) {
    // Fails if the model's hashCode no longer matches the value captured when it was added, which
    // catches setter calls made after adding but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // This check runs after the bound listener, so state changes made by the listener or by bind
    // itself are caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChatMsgCellModel_ onBind(OnModelBoundListener<ChatMsgCellModel_, Holder> listener) {
    // onMutation comes before the field write, so a change to a model already added to a
    // controller is rejected before anything is stored.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Holder object) {
    // The base unbind runs before the listener here. The visibility methods below do the reverse
    // and tell their listener first.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ChatMsgCellModel_ onUnbind(OnModelUnboundListener<ChatMsgCellModel_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder object) {
    // The listener hears about the state change before the base implementation handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChatMsgCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatMsgCellModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public ChatMsgCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatMsgCellModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Every property setter from here follows the same steps: onMutation, the base setter, return
   * this. Each no-argument form of the same name reads the base getter.
   */
  @Override
  public ChatMsgCellModel_ msgId(String msgId) {
    onMutation();
    super.setMsgId(msgId);
    return this;
  }

  public String msgId() {
    return super.getMsgId();
  }

  @Override
  public ChatMsgCellModel_ chatId(String chatId) {
    onMutation();
    super.setChatId(chatId);
    return this;
  }

  public String chatId() {
    return super.getChatId();
  }

  @Override
  public ChatMsgCellModel_ text(String text) {
    onMutation();
    super.setText(text);
    return this;
  }

  public String text() {
    return super.getText();
  }

  @Override
  public ChatMsgCellModel_ nick(String nick) {
    onMutation();
    super.setNick(nick);
    return this;
  }

  public String nick() {
    return super.getNick();
  }

  @Override
  public ChatMsgCellModel_ objectionable(List<String> objectionable) {
    onMutation();
    super.setObjectionable(objectionable);
    return this;
  }

  public List<String> objectionable() {
    return super.getObjectionable();
  }

  @Override
  public ChatMsgCellModel_ backColor(Color backColor) {
    onMutation();
    super.setBackColor(backColor);
    return this;
  }

  public Color backColor() {
    return super.getBackColor();
  }

  @Override
  public ChatMsgCellModel_ playerId(String playerId) {
    onMutation();
    super.setPlayerId(playerId);
    return this;
  }

  public String playerId() {
    return super.getPlayerId();
  }

  @Override
  public ChatMsgCellModel_ unread(List<String> unread) {
    onMutation();
    super.setUnread(unread);
    return this;
  }

  public List<String> unread() {
    return super.getUnread();
  }

  @Override
  public ChatMsgCellModel_ likes(Map<String,? extends List<String>> likes) {
    onMutation();
    super.setLikes(likes);
    return this;
  }

  public Map<String,? extends List<String>> likes() {
    return super.getLikes();
  }

  @Override
  public ChatMsgCellModel_ createdAt(long createdAt) {
    onMutation();
    super.setCreatedAt(createdAt);
    return this;
  }

  public long createdAt() {
    return super.getCreatedAt();
  }

  @Override
  public ChatMsgCellModel_ extras(JSONObject extras) {
    onMutation();
    super.setExtras(extras);
    return this;
  }

  public JSONObject extras() {
    return super.getExtras();
  }

  @Override
  public ChatMsgCellModel_ replyToNick(String replyToNick) {
    onMutation();
    super.setReplyToNick(replyToNick);
    return this;
  }

  public String replyToNick() {
    return super.getReplyToNick();
  }

  @Override
  public ChatMsgCellModel_ replyToText(String replyToText) {
    onMutation();
    super.setReplyToText(replyToText);
    return this;
  }

  public String replyToText() {
    return super.getReplyToText();
  }

  @Override
  public ChatMsgCellModel_ nickClick(Function1<? super View,Unit> nickClick) {
    onMutation();
    super.setNickClick(nickClick);
    return this;
  }

  public Function1<? super View,Unit> nickClick() {
    return super.getNickClick();
  }

  @Override
  public ChatMsgCellModel_ likeClick(Function1<? super View,Unit> likeClick) {
    onMutation();
    super.setLikeClick(likeClick);
    return this;
  }

  public Function1<? super View,Unit> likeClick() {
    return super.getLikeClick();
  }

  @Override
  public ChatMsgCellModel_ replyClick(Function1<? super View,Unit> replyClick) {
    onMutation();
    super.setReplyClick(replyClick);
    return this;
  }

  public Function1<? super View,Unit> replyClick() {
    return super.getReplyClick();
  }

  @Override
  public ChatMsgCellModel_ editClick(Function1<? super View,Unit> editClick) {
    onMutation();
    super.setEditClick(editClick);
    return this;
  }

  public Function1<? super View,Unit> editClick() {
    return super.getEditClick();
  }

  @Override
  public ChatMsgCellModel_ longClick(Function1<? super View,Unit> longClick) {
    onMutation();
    super.setLongClick(longClick);
    return this;
  }

  public Function1<? super View,Unit> longClick() {
    return super.getLongClick();
  }

  /**
   * The id overloads pass the key to the base model, which reduces it to the long id used for
   * diffing, and then return this to keep the chain typed.
   */
  @Override
  public ChatMsgCellModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChatMsgCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChatMsgCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChatMsgCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChatMsgCellModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChatMsgCellModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * A layout set here takes the place of the one from getDefaultLayout.
   */
  @Override
  public ChatMsgCellModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChatMsgCellModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ChatMsgCellModel_ show() {
    super.show();
    return this;
  }

  /**
   * show(false) hides the model, just as hide() does.
   */
  @Override
  public ChatMsgCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChatMsgCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public ChatMsgCellModel_ reset() {
    // Listeners, data fields and callbacks all return to the values a new instance has, empty or
    // null, and createdAt returns to 0, before the base state is reset. This leaves the model as
    // if newly constructed.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setMsgId("");
    super.setChatId("");
    super.setText("");
    super.setNick("");
    // Collections.emptyList and emptyMap are immutable shared instances, so code that adds to
    // these collections after a reset gets UnsupportedOperationException.
    super.setObjectionable(java.util.Collections.emptyList());
    super.setBackColor(null);
    super.setPlayerId("");
    super.setUnread(java.util.Collections.emptyList());
    super.setLikes(java.util.Collections.emptyMap());
    super.setCreatedAt(0L);
    super.setExtras(null);
    super.setReplyToNick(null);
    super.setReplyToText(null);
    super.setNickClick(null);
    super.setLikeClick(null);
    super.setReplyClick(null);
    super.setEditClick(null);
    super.setLongClick(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Returns true at once on identity. The instanceof test rejects a plain ChatMsgCellModel that
    // is not this subtype, and super.equals compares the base model's state before any field here.
    if (o == this) return true;
    if (!(o instanceof ChatMsgCellModel_)) return false;
    if (!super.equals(o)) return false;
    ChatMsgCellModel_ that = (ChatMsgCellModel_) o;
    // Listeners are compared only by presence, which matches the 1-or-0 terms that hashCode adds
    // for them.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Nullable object properties use a null-safe comparison: two nulls are equal, and a null
    // against a non-null is not.
    if (getMsgId() != null ? !getMsgId().equals(that.getMsgId()) : that.getMsgId() != null) return false;
    if (getChatId() != null ? !getChatId().equals(that.getChatId()) : that.getChatId() != null) return false;
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
    if (getNick() != null ? !getNick().equals(that.getNick()) : that.getNick() != null) return false;
    if (getObjectionable() != null ? !getObjectionable().equals(that.getObjectionable()) : that.getObjectionable() != null) return false;
    if (getBackColor() != null ? !getBackColor().equals(that.getBackColor()) : that.getBackColor() != null) return false;
    if (getPlayerId() != null ? !getPlayerId().equals(that.getPlayerId()) : that.getPlayerId() != null) return false;
    if (getUnread() != null ? !getUnread().equals(that.getUnread()) : that.getUnread() != null) return false;
    if (getLikes() != null ? !getLikes().equals(that.getLikes()) : that.getLikes() != null) return false;
    // createdAt is compared as a primitive, so no null check is needed.
    if (getCreatedAt() != that.getCreatedAt()) return false;
    if (getExtras() != null ? !getExtras().equals(that.getExtras()) : that.getExtras() != null) return false;
    if (getReplyToNick() != null ? !getReplyToNick().equals(that.getReplyToNick()) : that.getReplyToNick() != null) return false;
    if (getReplyToText() != null ? !getReplyToText().equals(that.getReplyToText()) : that.getReplyToText() != null) return false;
    if ((getNickClick() == null) != (that.getNickClick() == null)) return false;
    if ((getLikeClick() == null) != (that.getLikeClick() == null)) return false;
    if ((getReplyClick() == null) != (that.getReplyClick() == null)) return false;
    if ((getEditClick() == null) != (that.getEditClick() == null)) return false;
    if ((getLongClick() == null) != (that.getLongClick() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // The hash starts from the base class hash. Each term is folded in with 31, in the same order
    // and over the same properties as equals, so models that are equal always hash equally.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getMsgId() != null ? getMsgId().hashCode() : 0);
    result = 31 * result + (getChatId() != null ? getChatId().hashCode() : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getNick() != null ? getNick().hashCode() : 0);
    result = 31 * result + (getObjectionable() != null ? getObjectionable().hashCode() : 0);
    result = 31 * result + (getBackColor() != null ? getBackColor().hashCode() : 0);
    result = 31 * result + (getPlayerId() != null ? getPlayerId().hashCode() : 0);
    result = 31 * result + (getUnread() != null ? getUnread().hashCode() : 0);
    result = 31 * result + (getLikes() != null ? getLikes().hashCode() : 0);
    // The long is folded into an int by xoring its high and low halves. For example, createdAt
    // 4294967301 (2^32+5) has high half 1, the xor gives 2^32+4, and the int cast keeps 4.
    result = 31 * result + (int) (getCreatedAt() ^ (getCreatedAt() >>> 32));
    result = 31 * result + (getExtras() != null ? getExtras().hashCode() : 0);
    result = 31 * result + (getReplyToNick() != null ? getReplyToNick().hashCode() : 0);
    result = 31 * result + (getReplyToText() != null ? getReplyToText().hashCode() : 0);
    result = 31 * result + (getNickClick() != null ? 1 : 0);
    result = 31 * result + (getLikeClick() != null ? 1 : 0);
    result = 31 * result + (getReplyClick() != null ? 1 : 0);
    result = 31 * result + (getEditClick() != null ? 1 : 0);
    result = 31 * result + (getLongClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners and click callbacks are left out of the text, and the base model's own toString is
    // appended after the closing brace.
    return "ChatMsgCellModel_{"
        + "msgId=" + getMsgId()
        + ", chatId=" + getChatId()
        + ", text=" + getText()
        + ", nick=" + getNick()
        + ", objectionable=" + getObjectionable()
        + ", backColor=" + getBackColor()
        + ", playerId=" + getPlayerId()
        + ", unread=" + getUnread()
        + ", likes=" + getLikes()
        + ", createdAt=" + getCreatedAt()
        + ", extras=" + getExtras()
        + ", replyToNick=" + getReplyToNick()
        + ", replyToText=" + getReplyToText()
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout(int) has not set a layout on this model.
    return R.layout.chat_msg_cell;
  }
}
