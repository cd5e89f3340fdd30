package app.igre.yamb.model

import app.igre.yamb.services.NotificationCenter
import org.json.JSONObject

class Table(val info: TableInfo) {
    companion object {
        var shared: Table? = null
    }

    val match = Match(info)
    var replay: OvaPlayerListicReplay? = null

    /**
     * The player may be null, which skips waitTurn and sends a null listic. Observers are notified
     * only after the turn is sent.
     */
    fun nextPlayer() {
        val player = match.playerOnTurn()
        player?.waitTurn()
        match.sendTurn(Turn.nextPlayer, JSONObject(), player?.listic)
        NotificationCenter.post(NotificationName.matchStateChanged, null)
    }
}
