/*
 * Checks that MsgFunc.fromString maps a wire name shared by an outgoing and an incoming constant
 * to the incoming one, and that an unknown name gives null.
 */
package app.igre.yamb

import app.igre.yamb.model.MsgFunc
import org.junit.Assert.assertEquals
import org.junit.Test

class MsgFuncTest {
    @Test
    fun aWireNameSharedWithAnOutgoingConstantResolvesToTheIncomingOne() {
        assertEquals(MsgFunc.ResponseTablesPlayers, MsgFunc.fromString(MsgFunc.fRoomFull.value))
        assertEquals(MsgFunc.ResponseCorrelated, MsgFunc.fromString(MsgFunc.fServerAcked.value))
        assertEquals(MsgFunc.ResponseClientAcked, MsgFunc.fromString(MsgFunc.fClientAcked.value))
        assertEquals(MsgFunc.fPlayerStat, MsgFunc.fromString("player_stat"))
        assertEquals(null, MsgFunc.fromString("Full"))
    }
}
