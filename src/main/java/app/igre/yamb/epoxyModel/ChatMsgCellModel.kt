/*
 * Renders one chat message as a row in an Epoxy list, along with its action buttons, reaction
 * buttons and any system-message extras. The Holder turns the inflated view into a
 * ChatMsgCellBinding once. After that, bind fills every view from the model's attributes on each
 * bind, because recycled views keep whatever the previous message set on them, and unbind drops
 * the click listeners. When the extras JSON carries a known "tip", bind replaces the message text
 * and fills extraStack with rows built from that JSON. Reaction clicks go to toggleLike, which
 * edits the cached message in ChatService, sends it over WsApi and posts it through
 * NotificationCenter.
 */
package app.igre.yamb.epoxyModel

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.ChatMsgCellBinding
import app.igre.yamb.extensions.boolean_
import app.igre.yamb.extensions.chatColor
import app.igre.yamb.extensions.darker
import app.igre.yamb.extensions.getJSONArray
import app.igre.yamb.extensions.int_
import app.igre.yamb.extensions.iterator
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.extensions.mutableList
import app.igre.yamb.extensions.shortedVrijeme
import app.igre.yamb.extensions.string
import app.igre.yamb.model.DiceShape
import app.igre.yamb.model.League
import app.igre.yamb.model.ListicSize
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.services.ChatService
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.ShopHelper
import app.igre.yamb.services.WsApi
import app.igre.yamb.views.DailyScoreView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

@EpoxyModelClass
abstract class ChatMsgCellModel : EpoxyModelWithHolder<ChatMsgCellModel.Holder>() {

    @EpoxyAttribute var msgId = ""
    @EpoxyAttribute var chatId = ""
    @EpoxyAttribute var createdAt: Long = 0
    @EpoxyAttribute var text = ""
    @EpoxyAttribute var nick = ""
    /**
     * One entry per objection; only the count is displayed, and a non-empty list switches the row
     * to the objection background.
     */
    @EpoxyAttribute var objectionable = listOf<String>()
    @EpoxyAttribute var playerId = ""
    /**
     * Only emptiness matters: an empty list on another player's message can show the read label.
     */
    @EpoxyAttribute var unread = listOf<String>()
    @EpoxyAttribute var replyToNick: String? = null
    @EpoxyAttribute var replyToText: String? = null
    /**
     * Maps a reaction key to the "id||alias" strings of the players who chose it; keys are shown
     * sorted and only the first five get a button.
     */
    @EpoxyAttribute var likes = mapOf<String, List<String>>()
    /**
     * Optional structured payload whose "tip" string picks one of the extra layouts in bind; null
     * leaves extraStack empty.
     */
    @EpoxyAttribute var extras: JSONObject? = null
    @EpoxyAttribute var backColor: Color? = null
    /**
     * Each callback receives the view that was clicked and is looked up when the click happens, so
     * a null callback makes the click do nothing.
     */
    @EpoxyAttribute var longClick: ((View) -> Unit)? = null
    @EpoxyAttribute var likeClick: ((View) -> Unit)? = null

    @EpoxyAttribute var replyClick: ((View) -> Unit)? = null
    @EpoxyAttribute var editClick: ((View) -> Unit)? = null
    @EpoxyAttribute var nickClick: ((View) -> Unit)? = null

    inner class Holder : EpoxyHolder() {
        /**
         * Set by bindView before any bind call; reading it earlier throws.
         */
        lateinit var binding: ChatMsgCellBinding

        override fun bindView(itemView: View) {
            binding = ChatMsgCellBinding.bind(itemView)
        }
    }

    override fun bind(holder: Holder) {
        // Without an application context nothing is bound, so a recycled view keeps the previous
        // message's content.
        val context = AppContext.get() ?: return;

        val date = Date(createdAt)

        holder.binding.nickBtn.text = nick
        holder.binding.vrijemeLbl.text = date.shortedVrijeme()
        holder.binding.textLbl.text = text

        holder.binding.nickBtn.setOnClickListener { nickClick?.invoke(holder.binding.nickBtn) }

        // The color comes from the nick string itself, so the same nick gets the same color in the
        // nick button and in reply quotes.
        holder.binding.nickBtn.setTextColor(nick.chatColor().toArgb());

        holder.binding.likeBtn.setOnClickListener { likeClick?.invoke(holder.binding.likeBtn) }
        holder.binding.replyBtn.setOnClickListener { replyClick?.invoke(holder.binding.replyBtn) }
        holder.binding.editBtn.setOnClickListener { editClick?.invoke(holder.binding.editBtn) }

        // Returning true consumes the long press even when longClick is null.
        holder.binding.stackView.setOnLongClickListener { longClick?.invoke(holder.binding.stackView); true }

        if(objectionable.isEmpty()) holder.binding.objectionsLbl.visibility = View.GONE
        else {
            holder.binding.objectionsLbl.visibility = View.VISIBLE
            // For example, three objections display as "3 🚫".
            holder.binding.objectionsLbl.text = "${objectionable.count()} 🚫"
        }

        // A null replyToNick hides the whole quote block; replyToText is shown only alongside a
        // nick.
        replyToNick?.let {
            holder.binding.replyView.visibility = View.VISIBLE
            holder.binding.replyToNickLbl.text = it
            holder.binding.replyToTextLbl.text = replyToText
            holder.binding.replyToNickLbl.setTextColor(it.chatColor().toArgb());
            holder.binding.replyLeftBorder.setBackgroundColor(it.chatColor().toArgb())
        } ?: run {
            holder.binding.replyView.visibility = View.GONE
        }

        // A mention prefix up to the first colon is shown bold. For example, "@ana: hi\nthere"
        // becomes "<b>@ana</b>: hi<br>there". Both parts are HTML-encoded first, so markup in the
        // message is shown as literal text. Text without a colon keeps the plain text set above.
        if(text.startsWith("@")) {
            text.indexOf(":").let {
                if (it != -1) {
                    val sub = text.subSequence(0, it)
                    val sub1 = text.subSequence(it, text.length)
                    val x = "<b>${TextUtils.htmlEncode(sub.toString()).replace("\n", "<br>")}</b>${TextUtils.htmlEncode(sub1.toString()).replace("\n", "<br>")}"
                    holder.binding.textLbl.text = HtmlCompat.fromHtml(x, HtmlCompat.FROM_HTML_MODE_LEGACY)

                }
            }
        }


        // A message with objections always gets the objection background. Otherwise an explicit
        // backColor takes precedence and is darkened by 70 in dark mode. Otherwise the
        // order is admin, then robot, then own message, then transparent.
        backColor?.also {
            // ARGB of the attribute color, darkened in dark mode.
            holder.binding.stackView.setBackgroundColor((if(AppContext.isDarkMode()) it.darker(70f) else it).toArgb())
        } ?: run {
            if (ServerInfo.dynConfig.adminId == playerId) {
                holder.binding.stackView.setBackgroundColor(context.getColor(R.color.moderator))
            } else if (playerId == "robot") {
                holder.binding.stackView.setBackgroundColor(context.getColor(R.color.robot))
            } else if (playerId == Player.id) {
                holder.binding.stackView.setBackgroundColor(context.getColor(R.color.player))
            } else {
                holder.binding.stackView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        // This runs after the background chain so that the objection color overwrites whatever was
        // set there.
        if(objectionable.isNotEmpty()) holder.binding.stackView.setBackgroundColor(Color.parseColor("#88ffffff"))

        // Own messages can only be edited; other players' messages can only be replied to and
        // liked.
        if(playerId == Player.id) {
            holder.binding.editBtn.visibility = View.VISIBLE
        } else {
            holder.binding.editBtn.visibility = View.GONE
        }

        if(playerId == Player.id) {
            holder.binding.replyBtn.visibility = View.GONE
        } else {
            holder.binding.replyBtn.visibility = View.VISIBLE
        }

        if(playerId == Player.id) {
            holder.binding.likeBtn.visibility = View.GONE
        } else {
            holder.binding.likeBtn.visibility = View.VISIBLE
        }

        // The read label can appear only on other players' messages whose unread list is empty.
        if(unread.isEmpty() && playerId != Player.id) {
            // hidden only for a known chat that has no participants
            if(ChatService.chats[chatId]?.participantsIds?.isEmpty() == true) {
                holder.binding.readLbl.visibility = View.GONE
            } else holder.binding.readLbl.visibility = View.VISIBLE
        } else {
            holder.binding.readLbl.visibility = View.GONE
        }

        // build likes
        val keys = likes.keys.sorted()
        val stack = holder.binding.likesStack

        val emojiIds = listOf(R.id.emoji0, R.id.emoji1, R.id.emoji2, R.id.emoji3, R.id.emoji4)

        // Every button is hidden first so that a recycled row does not keep reactions from an
        // earlier message.
        emojiIds.forEach {
            stack.findViewById<Button>(it).visibility = View.GONE
        }

        // A reaction counts as this player's when its list holds exactly this id||alias string,
        // which also decides the button's selected state.
        val playerDesc = "${Player.id}||${Player.alias}"
        // Sorting keeps each key on the same button across rebinds. For example, with seven keys
        // only the first five in sorted order are shown.
        keys.forEachIndexed { idx, key ->
            if(idx < emojiIds.count()) {
                val tmp = stack.findViewById<Button>(emojiIds[idx])
                likes[key]?.let {
                    tmp.text = "${key} ${it.count()}"
                    tmp.visibility = View.VISIBLE
                    tmp.isSelected = it.contains(playerDesc)

                    // The lambda's it is the clicked view, passed through to toggleLike.
                    tmp.setOnClickListener {
                        toggleLike(tmp, key, playerDesc, it)
                    }
                }
            }
        }

        // Rows added by an earlier bind are removed before the tip adds new ones.
        holder.binding.extraStack.removeAllViews()

        extras?.let {
            val tip = it.string("tip")

            // Tips with empty branches, and tips not listed here, keep the message text and add no
            // extra rows.
            when(tip) {
                "daily_info" -> {

                }
                "daily_scores" -> {
                    // Each key in "data" has the form field-size. For example, "12-2" gives field
                    // "12" and the ListicSize for 2, and the size code must map to a ListicSize.
                    holder.binding.textLbl.text = context.getString(R.string.today_high_scores_are)

                    val ext = it.getJSONObject("data")
                    for(k in ext.keys()) {
                        val item = ext.getJSONObject(k)
                        val splits = k.split("-")
                        val field = splits.first();
                        val listicSize = ListicSize.fromInt(splits.last().toInt())!!;

                        val id = item.getString("id")
                        val avId = item.getLong("av")
                        val type = "$field🎲${listicSize.shortTitle()}"
                        val alias = item.getString("p")
                        // Combines the diamond reward "d" and the score "s" into the third line of
                        // the score view.
                        val desc = "🎁 ${item.getInt("d").longFormatted()} 💎  ${context.getString(R.string.score)}: ${item.getInt("s")}"

                        val view = DailyScoreView.inflate(id, avId, type, alias, desc, holder.binding.stackView)
                        holder.binding.extraStack.addView(view)
                    }

                    val view = TextView(context)
                    view.text = context.getString(R.string.reward_in_diamonds_is_equal_to_10x_)
                    holder.binding.extraStack.addView(view)
                }
                "win_don_ova" -> {
                    // "d" is the per-player reward shown in the header, while "da" is the total
                    // donated, shown in the closing line.
                    val rewPerPlayer = it.getInt("d")
                    val field = it.getInt("l")
                    val listicSize = ListicSize.fromInt(field) ?: ListicSize.small
                    val players = it.getInt("n")
                    val reward = it.getInt("da")

                    holder.binding.textLbl.text = context.getString(R.string.winners_in_ls_donation_game_are, rewPerPlayer, listicSize.shortTitle())

                    val ext = it.getJSONArray("ws").mutableList()
                    // The position in "ws" gives the rank, so index 0 is shown as "1.". The reward
                    // inside the loop is each winner's own "dw" and hides the total for the rest
                    // of the loop.
                    for(idx in ext.indices) {
                        val item = ext[idx]
                        val id = item.getString("id")
                        val alias = item.getString("a")
                        val avId = item.getLong("av")
                        val reward = item.getInt("dw")
                        val d1 = "${idx + 1}. ${alias}"
                        val d2 = "🎁 ${reward.longFormatted()} 💎"

                        var view = DailyScoreView.inflate(id, avId, "", d1, d2, holder.binding.stackView)
                        view.binding.nameLbl.setTextColor(Color.WHITE)
                        view.binding.rewardLbl.setTextColor(Color.WHITE)
                        holder.binding.extraStack.addView(view)
                    }

                    val view = TextView(context)
                    view.text = "${players}👥 in the game. A total of ${reward.longFormatted()} 💎 were donated! Congratulations!"
                    view.setTextColor(Color.WHITE)
                    holder.binding.extraStack.addView(view)
                }
                "won_ova" -> {
                    val id = it.getString("id")
                    val alias = it.getString("a")
                    val flag = it.getString("f")
                    val field = it.getInt("d")
                    val diceShape = DiceShape.fromInt(it.getInt("ds")) ?: DiceShape.cube
                    val listicSize = ListicSize.fromInt(it.getInt("l")) ?: ListicSize.small
                    val players = it.getInt("n")
                    val score = it.getInt("s")
                    val wonAmount = it.getInt("dw")
                    val avId = it.getLong("av")
                    // A missing "rv" counts as a normal game.
                    val reversed = it.boolean_("rv") ?: false

                    // A reversed game changes the header and puts an arrow between the game
                    // description and the player count.
                    val s3 = if(reversed) {
                        holder.binding.textLbl.text = "Reversed One vs. all winner with lowest score is:"
                        "⤵️"
                    } else {
                        holder.binding.textLbl.text = context.getString(R.string.ova_winner_is)
                        ""
                    }

                    // Game description built from field, dice shape short name and sheet size,
                    // followed by the optional arrow and the player count.
                    val s1 = "${field}${diceShape.shortName()}${listicSize.shortTitle()} ${s3} ${players}👥"
                    val s2 = "${alias} ${flag}"
                    val s4 = "🎁 ${wonAmount.longFormatted()} 💎  Score: ${score}"

                    val view = DailyScoreView.inflate(id, avId, s1, s2, s4, holder.binding.stackView)
                    holder.binding.extraStack.addView(view)
                }
                "guess_ova" -> {
                    val field = it.getInt("d")
                    val listicSize = ListicSize.fromInt(it.getInt("l")) ?: ListicSize.small
                    val players = it.getInt("n")
                    val score = it.int_("gn")
                    val reward = it.getInt("dw")

                    // The header takes the field, the sheet size and the "gn" value. Every listed
                    // winner shows the same "dw" reward.
                    holder.binding.textLbl.text = context.getString(R.string.winners_in_who_scored, field, listicSize.shortTitle(), score)

                    val ext = it.getJSONObject("data")
                    for(k in ext.keys()) {
                        val item = ext.getJSONObject(k)
                        // In this payload the player id is the key of each entry in "data", not a
                        // field inside it.
                        val id = k
                        val alias = item.getString("a")
                        val avId = item.getLong("av")
                        val d2 = "🎁 ${reward.longFormatted()} 💎"

                        var view = DailyScoreView.inflate(id, avId, "", alias, d2, holder.binding.stackView)
                        holder.binding.extraStack.addView(view)
                    }
                    val view = TextView(context)
                    view.text = context.getString(R.string.num_of_players_in_the_game_congrats, players)
                    holder.binding.extraStack.addView(view)
                }
                "fallout_final" -> {
                }
                "match_started" -> {
                }
                "ova_don_create" -> {
                    // "ipd" is a delay in seconds, turned into milliseconds and added to the
                    // message time. For example, 3600 shows a start time one hour after createdAt.
                    val publishIn = it.getJSONObject("data").getLong("ipd") * 1000
                    val d1 = createdAt + publishIn
                    val date = Date(d1)

                    val tx = TextView(context)
                    tx.text = "Starts at ${date.shortedVrijeme()}"

                    holder.binding.extraStack.addView(tx)
                }
                "league_winners" -> {
                    // An unknown league code falls back to SkillXS.
                    val leagueTipi = League.Tip.fromInt(it.getInt("league_tip")) ?: League.Tip.SkillXS

                    holder.binding.textLbl.text = context.getString(R.string.winners_for_lt_league_round_are, leagueTipi.title())

                    val results = it.getJSONObject("data")

                    // Entries are copied out of the JSON object and sorted by "i", so the listed
                    // order follows "i" and not the order of the keys.
                    val arrResults = arrayListOf<JSONObject>()
                    for(k in results.keys()) {
                        val obj = results.getJSONObject(k)
                        arrResults += obj
                    }

                    if(arrResults.count() > 1) {
                        arrResults.sortBy { item -> item.getInt("i") }
                    }

                    arrResults.forEach {item ->
                        val idx = item.getInt("i") + 1
                        val alias = item.getString("a")
                        val place = item.getInt("p")
                        val placeSufix = item.getString("ps")
                        val reward = item.getInt("r")
                        val avId = item.getLong("av")
                        val pId = item.getString("id")

                        val d1 = "${idx}. ${context.getString(R.string.league)}:"
                        // Place and suffix are joined directly. For example, 2 and "nd" give
                        // "alias, 2nd".
                        val d2 = "${alias}, ${place}${placeSufix}"
                        val d3 = "🎁 ${reward.longFormatted()} 💎"

                        val view = DailyScoreView.inflate(pId, avId, d1, d2, d3, holder.binding.stackView)
                        holder.binding.extraStack.addView(view)
                    }

                    val view = TextView(context)
                    view.text = context.getString(R.string.all_winners_received_trophy)
                    holder.binding.extraStack.addView(view)
                }
                "bdays" -> {
                    holder.binding.textLbl.text = context.getString(R.string.happy_bday_to_these_players)

                    val ext = it.getJSONObject("data")
                    for(k in ext.keys()) {
                        val item = ext.getJSONObject(k)
                        val id = k
                        val alias = item.getString("al")
                        val avId = item.getLong("av")

                        val view = DailyScoreView.inflate(id, avId, "", alias, "", holder.binding.stackView)
                        holder.binding.extraStack.addView(view)
                    }
                    val view = TextView(context)
                    view.text = context.getString(R.string.happy_bday)
                    holder.binding.extraStack.addView(view)
                }
                "won_fallout" -> {
                    val pId = it.getString("id")
                    val avId = it.getLong("av")
                    val alias = it.getString("a")
                    val reward = it.getInt("r")
                    val timesWon = it.getInt("wp")

                    holder.binding.textLbl.text = context.getString(R.string.player_who_wins_n_times_in_fallout_is, timesWon)

                    val d3 = "🎁 ${reward.longFormatted()} 💎"

                    val view = DailyScoreView.inflate(pId, avId, "", alias, d3, holder.binding.stackView)
                    holder.binding.extraStack.addView(view)
                }
                "donators" -> {
                    // Falls back to an empty array when "res" is absent, so only the total and the
                    // donate button are shown.
                    val results = it.getJSONArray("res", JSONArray())
                    val sum = it.getJSONObject("sum")
                    val weekly = it.getBoolean("w")
                    // The id read here, or "d21" when absent, travels to ShopHelper.donate as the
                    // button's tag.
                    val oId = it.optString("oid", "d21")

                    if(weekly) {
                        holder.binding.textLbl.text = context.getString(R.string.thanks_to_these_players_for_weekly_rewarding)
                    } else {
                        holder.binding.textLbl.text = context.getString(R.string.thanks_to_these_players_for_yearly_rewarding)
                    }

                    // Each entry is read as an object with an amount "a" and a name "_id".
                    for(item in results) {
                        val tx = TextView(context)
                        tx.setTextColor(Color.WHITE)
                        tx.text = "${(item.getInt("a")).longFormatted()}💎 ${item.getString("_id")}"
                        holder.binding.extraStack.addView(tx)
                    }

                    val weekSum = TextView(context)
                    weekSum.setTextColor(context.getColor(R.color.light_gray_light))

                    // The total in "sum.a" is formatted once and used in the weekly or yearly
                    // wording.
                    val dTxt = sum.getInt("a").longFormatted()
                    if(weekly) {
                        weekSum.text = context.getString(R.string.total_sum_x_donated_this_week, dTxt)
                    } else {
                        weekSum.text = context.getString(R.string.total_sum_x_donated_this_year, dTxt)
                    }

                    holder.binding.extraStack.addView(weekSum)

                    val donTxt = Button(context)
                    donTxt.text = context.getString(R.string.donate_diamonds)
                    donTxt.setBackgroundColor(Color.TRANSPARENT)
                    donTxt.setTextColor(Color.WHITE)
                    donTxt.tag = oId

                    donTxt.setOnClickListener {
                        ShopHelper.donate(donTxt)
                    }

                    holder.binding.extraStack.addView(donTxt)
                }
            }

        }

    }

    /**
     * Clears the listeners set in bind so that the recycled view no longer calls into this model.
     */
    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.binding.nickBtn.setOnClickListener(null)
        holder.binding.likeBtn.setOnClickListener(null)
        holder.binding.replyBtn.setOnClickListener(null)
        holder.binding.editBtn.setOnClickListener(null)
        holder.binding.stackView.setOnLongClickListener(null)
        // Same five reaction buttons as in bind; the safe call skips any id the layout lacks.
        val emojiIds = listOf(R.id.emoji0, R.id.emoji1, R.id.emoji2, R.id.emoji3, R.id.emoji4)
        emojiIds.forEach { holder.binding.likesStack.findViewById<Button>(it)?.setOnClickListener(null) }
    }

    /**
     * Works on the cached message found by chatId and msgId. If the chat or the message is not
     * cached, nothing is changed or sent. The button's selected state is the one bind derived from
     * playerDesc, and it decides whether to remove or add.
     */
    private fun toggleLike(button: Button, key: String, playerDesc: String, view: View) {
        ChatService.chats[chatId]?.msgs?.find { it.id == msgId }?.let {
            if(button.isSelected) {
                // The outer it is the message and the inner it is that key's player list.
                it.likes[key]?.let {
                    it.remove(playerDesc)
                }
                // Once the last player is removed, the key itself is dropped, so an emptied
                // reaction no longer gets a button on the next bind.
                if(it.likes[key]!!.isEmpty()) {
                    it.likes.remove(key)
                }

                button.isSelected = false
            } else {
                // Adding only happens when the key already exists; the buttons only offer keys
                // that are already present in likes.
                it.likes[key]?.let {
                    it.add(playerDesc)
                }

                button.isSelected = true
            }

            // Sends the whole updated message JSON, then posts the same message object so that
            // listeners can refresh.
            WsApi.send(MsgFunc.fChatUpdateMessage, jsonData = it.json())
            NotificationCenter.post(NotificationName.onMessageReplaced, it)
        }
    }

}
