/*
 * Stores the values of the Prefs properties in the private "Yamb" shared preferences file. These
 * include game-creation choices, ranking values, fcmToken, player and secret IDs, and closed info
 * periods. Each property reads or writes its own key directly on every access, so nothing is
 * cached in memory. Getters fall back to a fixed default when a key is missing. Setters go through
 * the core-ktx edit block, which applies changes asynchronously by default.
 */
package app.igre.yamb.model

import android.content.Context
import androidx.core.content.edit
import app.igre.yamb.AppContext

object Prefs {
    var mpCreateTurnDuration: Int
        get() = prefs().getInt("mpCreateTurnDuration", 30)
        set(value) {
            prefs().edit { putInt("mpCreateTurnDuration", value) }
        }

    var mpCreateCtTotalPlayers: Int
        get() = prefs().getInt("mpCreateCtTotalPlayers", 2)
        set(value) {
            prefs().edit { putInt("mpCreateCtTotalPlayers", value) }
        }

    var mpCreateDiceNum: Int
        get() = prefs().getInt("mpCreateDiceNum", 6)
        set(value) {
            prefs().edit { putInt("mpCreateDiceNum", value) }
        }

    var mpCreateListicSize: Int
        get() = prefs().getInt("mpCreateListicSize", 0)
        set(value) {
            prefs().edit { putInt("mpCreateListicSize", value) }
        }

    /**
     * Defaults to Integer.MAX_VALUE, not 0, when the key has never been written.
     */
    var lastRankingIdx: Int
        get() = prefs().getInt("lastRankingIdx", Integer.MAX_VALUE)
        set(value) {
            prefs().edit { putInt("lastRankingIdx", value) }
        }

    var lastRankingChange: Int
        get() = prefs().getInt("lastRankingChange", 0)
        set(value) {
            prefs().edit { putInt("lastRankingChange", value) }
        }

    var fcmToken: String?
        get() = prefs().getString("fcmToken", null)
        set(value) {
            prefs().edit { putString("fcmToken", value) }
        }

    /**
     * An unset key falls back to an empty string, so the !! does not throw for a missing key.
     */
    var savedPlayerId: String
        get() = prefs().getString("savedPlayerId", "")!!
        set(value) {
            prefs().edit { putString("savedPlayerId", value) }
        }

    var secretId: String
        get() = prefs().getString("secretId", "")!!
        set(value) {
            prefs().edit { putString("secretId", value) }
        }

    var oldPlayerId: String?
        get() = prefs().getString("oldPlayerId", null)
        set(value) {
            prefs().edit { putString("oldPlayerId", value) }
        }

    var oldSecretId: String?
        get() = prefs().getString("oldSecretId", null)
        set(value) {
            prefs().edit { putString("oldSecretId", value) }
        }

    /**
     * The periods are stored as a string set, so order and duplicates are lost. The list returned
     * is a new copy, and changes to it are saved only when it is assigned back. An entry that is
     * not a number makes toLong throw.
     */
    var closedInfoPeriods: MutableList<Long>
        get() = prefs().getStringSet("closedInfoPeriods", mutableSetOf<String>())
            ?.map { it.toLong() }
            ?.toMutableList() ?: mutableListOf()
        set(value) {
            prefs().edit { putStringSet("closedInfoPeriods", value.map { it.toString() }.toSet()) }
        }

    /**
     * The preferences are fetched on every access, and AppContext.get() must already be non-null
     * or the !! throws.
     */
    private fun prefs() = AppContext.get()!!.getSharedPreferences("Yamb", Context.MODE_PRIVATE)
}
