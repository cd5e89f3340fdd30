package app.igre.yamb.services

import android.view.View
import androidx.annotation.DrawableRes
import app.igre.yamb.AppContext
import app.igre.yamb.model.MsgFunc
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
}
