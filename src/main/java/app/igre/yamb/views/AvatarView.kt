/*
 * Image view for an avatar: assigning a different non-null `avatarId` fetches its bitmap through
 * `AvatarCache` and displays it. Assigning the same id again, or null, leaves the current image as
 * it is.
 */
package app.igre.yamb.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    var avatarId : Long? = null
        set(newId) {
            if (field != newId) {
                field = newId
                update()
            }
        }

    private fun update() {
        val id = this.avatarId ?: return
        val im = AvatarCache.fetchImage(id)
        this.setImageBitmap(im)
    }
}
