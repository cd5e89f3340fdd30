/*
 * A row and column index pair, serialized to JSON under the keys "r" and "c".
 */
package app.igre.yamb.model

import org.json.JSONObject

data class ListicPos(var rowIdx: Int, var colIdx: Int) {
    fun json(): JSONObject {
        return JSONObject(mapOf("r" to rowIdx, "c" to colIdx))
    }
}
