/*
 * Debounced player search feeding an Epoxy list. onTextChanged records the latest text in filter,
 * waits two seconds, and queries the server only if that text is still current. The response is
 * parsed into PlayerProfile objects, which replace players on the main queue only if filter still
 * matches, followed by a model rebuild. buildModels turns each profile into one clickable cell.
 */
package app.igre.yamb.epoxyModel

import app.igre.yamb.extensions.hasFlag
import app.igre.yamb.extensions.iterator
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.extensions.shortedVrijeme
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.model.PlayerProfile
import app.igre.yamb.model.Room
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.ServerAPI
import com.airbnb.epoxy.EpoxyController
import org.json.JSONArray
import org.json.JSONObject

class SearchPlayersController : EpoxyController() {

    var filter = ""
    var players: List<PlayerProfile> = listOf()

    fun onTextChanged(text: String) {
        filter = text
        // Clearing the field empties the list at once and sends no request.
        if (text == "") {
            players = listOf()
            requestModelBuild()

        } else {
            // search only if the text hasn't changed in the meantime
            DispatchQueue.main.postDelayed({
                // Typing "ab" then "abc" within two seconds makes the first delayed check fail, so
                // only "abc" is searched.
                if (text == filter) {
                    ServerAPI.call(
                        "search_players",
                        JSONObject(mapOf("alias" to text))
                    ) { body ->
                        body?.string()?.let { str ->
                            if (str != "null") {
                                val l = mutableListOf<PlayerProfile>()
                                for (i in JSONArray(str)) {
                                    l.add(PlayerProfile(i.getString("id")).apply { update(i) })
                                }
                                DispatchQueue.main.post {
                                    // Checked again because the text may have changed while the
                                    // request was in flight, and stale results are dropped.
                                    if (text == filter) {
                                        players = l
                                        requestModelBuild()
                                    }
                                }
                            }
                        }
                    }
                }
            }, 2000)
        }
    }

    override fun buildModels() {
        for (p in players) {
            val msgArray = mutableListOf<String>()
            // Last activity is shown only when the player hasn't set the hide flag; otherwise the
            // subtitle starts with the diamond count.
            if (!p.options.hasFlag(PlayerOptions.hideLastTimeActive.value)) {
                if (Room.main.activePlayers.contains(p.id)) {
                    msgArray.add("Active now")
                } else if (p.lastTimeActive != null)
                    msgArray.add("Active at ${p.lastTimeActive!!.shortedVrijeme(false)}")
            }
            msgArray.add("${p.diamonds.longFormatted()}\uD83D\uDC8E")
            msgArray.add("${p.pretzels}\uD83E\uDD68")

            val msg = msgArray.joinToString("  ")


            // The player id serves as the Epoxy model id, so each profile in players needs a
            // distinct id.
            BasicCellModel_().id(p.id)
                .title(p.alias)
                .subtitle(msg)
                .click { _ ->
                    NotificationCenter.post(NotificationName.showPlayer, Pair(p.id, null))
                }
                .onDarkBackground(true)
                .addTo(this)
        }
    }
}
