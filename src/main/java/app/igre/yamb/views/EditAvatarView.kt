/*
 * Image view that shows an Avatar's bitmap. update renders at the current width and height, so it
 * should run after layout.
 */
package app.igre.yamb.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.igre.yamb.model.Avatar

class EditAvatarView
     @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    :AppCompatImageView(context, attrs, defStyleAttr)
{
    var avatar : Avatar = Avatar()
    public  fun update() {
        setImageBitmap(avatar.createBitmap(width, height, resources))
    }
}
