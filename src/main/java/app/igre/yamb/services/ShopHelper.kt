package app.igre.yamb.services

import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.Room
import app.igre.yamb.model.ServerInfo
import org.json.JSONObject

object ShopHelper {
    /** The drawable of that name, or 0 when the app has none. */
    @DrawableRes
    fun resourceForName(name: String): Int =
        AppContext.get().resources.getIdentifier(name, "drawable", AppContext.get().packageName)

    /** Donates the configured amount to the daily one-vs-all whose key is the view's tag. */
    fun donate(btn: View) {
        val key = btn.tag as? String ?: return
        val amount = ServerInfo.config.ovas[key]?.dailyReward?.donationAmount ?: return
        WsApi.send(MsgFunc.fOvaDonate, json = JSONObject(mapOf("k" to key, "a" to amount)))
    }

    /**
     * Asks how many diamonds to give that player and sends the gift; the server takes its fee and tells both.
     * The server hears of the gift first (prep_to_give_diamonds) and tells what today's limit leaves.
     */
    fun giveDiamonds(playerId: String?) {
        val pid = playerId ?: return
        val activity = AppContext.mainActivity ?: return
        WsApi.send(MsgFunc.fPrepareToGiveDiamonds, json = JSONObject().put("pid", pid))
        val field = EditText(activity).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        AlertDialog.Builder(activity)
            .setTitle(R.string.give_diamonds)
            .setMessage(activity.getString(R.string.amount_of_diamonds_to_give_to_, Room.main.players[pid]?.alias ?: ""))
            .setView(field)
            .setPositiveButton(R.string.ok) { _, _ ->
                field.text.toString().toIntOrNull()?.takeIf { it > 0 }?.let {
                    WsApi.send(MsgFunc.fGiveDiamonds, json = JSONObject(mapOf("pid" to pid, "a" to it)))
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
