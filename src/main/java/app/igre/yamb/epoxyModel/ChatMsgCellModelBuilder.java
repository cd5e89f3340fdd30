/*
 * Declares the chainable setters for a chat message cell: its id, layout, span, lifecycle and
 * visibility listeners, the message content, and its click handlers. Every method returns the
 * builder, so calls can be joined in one expression while a cell is being described.
 */
package app.igre.yamb.epoxyModel;

import android.graphics.Color;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public interface ChatMsgCellModelBuilder {
  /**
   * The id overloads accept numbers, text keys or mixes of both; whichever is used should stay the
   * same for the same message across rebuilds so the cell can be matched up again.
   */
  ChatMsgCellModelBuilder id(long id);

  ChatMsgCellModelBuilder id(long id1, long id2);

  ChatMsgCellModelBuilder id(CharSequence key);

  ChatMsgCellModelBuilder id(CharSequence key, long id);

  ChatMsgCellModelBuilder id(CharSequence key1, CharSequence... key2);

  ChatMsgCellModelBuilder id(Number... ids);

  ChatMsgCellModelBuilder layout(int layoutRes);

  /**
   * The listeners are typed to ChatMsgCellModel_ and its Holder, so a callback gets the concrete
   * model and its view holder.
   */
  ChatMsgCellModelBuilder onBind(
      OnModelBoundListener<ChatMsgCellModel_, ChatMsgCellModel.Holder> listener);

  ChatMsgCellModelBuilder onUnbind(
      OnModelUnboundListener<ChatMsgCellModel_, ChatMsgCellModel.Holder> listener);

  ChatMsgCellModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatMsgCellModel_, ChatMsgCellModel.Holder> listener);

  ChatMsgCellModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatMsgCellModel_, ChatMsgCellModel.Holder> listener);

  ChatMsgCellModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Each click handler receives the View that was clicked and returns Unit, so Kotlin lambdas can
   * be passed directly.
   */
  ChatMsgCellModelBuilder nickClick(Function1<? super View, Unit> nickClick);

  ChatMsgCellModelBuilder replyToNick(String replyToNick);

  ChatMsgCellModelBuilder replyToText(String replyToText);

  ChatMsgCellModelBuilder text(String text);

  ChatMsgCellModelBuilder objectionable(List<String> objectionable);

  ChatMsgCellModelBuilder unread(List<String> unread);

  /**
   * likes maps each String key to a list of Strings; the wildcard lets a map with any List subtype
   * as its values be passed.
   */
  ChatMsgCellModelBuilder likes(Map<String, ? extends List<String>> likes);

  ChatMsgCellModelBuilder editClick(Function1<? super View, Unit> editClick);

  ChatMsgCellModelBuilder likeClick(Function1<? super View, Unit> likeClick);

  ChatMsgCellModelBuilder replyClick(Function1<? super View, Unit> replyClick);

  ChatMsgCellModelBuilder longClick(Function1<? super View, Unit> longClick);

  ChatMsgCellModelBuilder backColor(Color backColor);

  ChatMsgCellModelBuilder nick(String nick);

  ChatMsgCellModelBuilder playerId(String playerId);

  ChatMsgCellModelBuilder msgId(String msgId);

  /**
   * createdAt is a plain long; the interface sets no unit for it.
   */
  ChatMsgCellModelBuilder createdAt(long createdAt);

  ChatMsgCellModelBuilder extras(JSONObject extras);

  ChatMsgCellModelBuilder chatId(String chatId);
}
