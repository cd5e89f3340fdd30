/*
 * Builds a colored Snackbar message, either directly or from a server JSON object, and shows it at
 * the top of the top visible fragment's view. Level chooses the background color. duration is
 * given in seconds. An optional click callback runs after a tap dismisses the message. With once
 * set, each text is shown at most once per process.
 */
package app.igre.yamb.model

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.igre.yamb.AppContext
import com.airbnb.viewmodeladapter.R
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject

class PopupMsg {

    var text:String = ""
    var level:Level = Level.info
    var duration: Int? = 3
    var click: ((View)->Unit)? = null

    companion object {
        /**
         * Holds the texts of messages already shown with once = true. The shown code only adds to
         * this list and never clears it.
         */
        val shownOnce:MutableList<String> = mutableListOf()
    }

    constructor(text:String, level: PopupMsg.Level){
        this.text = text
        this.level=level
    }

    constructor(json:JSONObject){
        this.text = json.optString("text","")
        // fromInt uses first, so a level number other than 0 to 3 throws NoSuchElementException.
        this.level = PopupMsg.Level.fromInt(json.optInt("level",0))
        this.duration = json.optInt("duration",3)
    }

    enum class Level(val value:Int) {
        info(0),
        success(1),
        warning(2),
        error(3);

        companion object {
            fun fromInt(value: Int) = values().first { it.value == value }
        }

        fun color(): Int {
            return when(this){
                info -> Color.parseColor("#4A90E2")
                success -> Color.parseColor("#7ED321")
                // Warning and error share the same orange color.
                warning, error -> Color.parseColor("#FF9F01")
            }
        }
    }

    fun show(once:Boolean = false){
        if(once) {
            // Deduplication compares texts only, so two messages with the same text but different
            // levels count as the same message.
            if(shownOnce.contains(this.text)) return
            shownOnce.add(this.text)
        }

        // If no fragment is visible, the message is dropped. When once was set, its text is still
        // recorded and it will not be shown later.
        AppContext.topVisibleFragment()?.let {fragment->

            val dur = duration?.let{
                // Seconds are converted to milliseconds, so 3 becomes 3000 ms. A null, zero or
                // negative duration falls back to LENGTH_SHORT.
                if(it > 0) it * 1000
                else Snackbar.LENGTH_SHORT
            }?:Snackbar.LENGTH_SHORT

            val snackbar = Snackbar.make(fragment.requireView(), text, dur)
            val snackView = snackbar.view
            ((snackView.layoutParams as? FrameLayout.LayoutParams)?.let {
                it.gravity = Gravity.TOP
                snackView.layoutParams = it
            })
            ((snackView.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
                it.gravity = Gravity.TOP
                snackView.layoutParams = it
            })

            snackView.findViewById<TextView>(R.id.snackbar_text).textAlignment = TextView.TEXT_ALIGNMENT_CENTER

            snackView.setOnClickListener {
                // The Snackbar is dismissed before the callback runs, and the callback receives
                // the Snackbar's view.
                snackbar.dismiss()
                click?.also {
                    it(snackView)
                }
            }

            snackbar.setBackgroundTint(this.level.color())
            snackbar.show()
        }
    }
}
