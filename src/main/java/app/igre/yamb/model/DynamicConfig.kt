package app.igre.yamb.model

import app.igre.yamb.extensions.string
import org.json.JSONObject

/** Settings the server may change while it runs ("dc"). */
class DynamicConfig {
    var adminId: String? = null

    constructor()

    constructor(json: JSONObject) : this() {
        adminId = json.string("admin_id")
    }
}
