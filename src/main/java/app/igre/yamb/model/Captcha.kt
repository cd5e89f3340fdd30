/*
 * Builds a captcha from a JSON object: an id, two question texts and a list of answers.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.listOfString
import org.json.JSONObject

class Captcha(json: JSONObject){

    /**
     * A missing key makes getString throw JSONException, so construction fails.
     */
    val id: String = json.getString("id")
    val questionEn: String = json.getString("qen")
    val questionHr: String = json.getString("qhr")
    val answers: List<String> = json.getJSONArray("ans").listOfString()

}
