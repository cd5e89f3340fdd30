/*
 * Shows a centered message dialog. show() copies every field into a Bundle and attaches it as the
 * arguments of a new PopupCenterMsgDialog. It then adds the dialog through the main activity's
 * fragment manager. If there is no main activity, nothing is shown.
 */
package app.igre.yamb.model

import android.graphics.Color
import android.os.Bundle
import app.igre.yamb.AppContext
import app.igre.yamb.fragments.PopupCenterMsgDialog

class PopupCenterMsg(var text:String,var bigText:String) {
    var subText:String? = null
    var duration:Long = 3
    var bigTextOnTop:Boolean = false
    var textColor:Int = Color.BLACK

    fun show(){
        val b = Bundle()
        b.putString("text",text)
        b.putString("bigText",bigText)
        b.putLong("duration",duration)
        b.putString("subText",subText)
        b.putInt("textColor",textColor)
        b.putBoolean("bigTextOnTop",bigTextOnTop)

        val df = PopupCenterMsgDialog()
        df.arguments = b
        AppContext.mainActivity?.supportFragmentManager?.let {
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, instead of throwing an exception.
            it.beginTransaction()
                .add(df,"PopupCenterMsg")
                .commitAllowingStateLoss()
        }
    }
}
