/*
 * Keeps one process-wide map from avatar id to a rendered 132×140 bitmap, decoding the avatar and
 * drawing it with the app context's resources only on a miss. Each entry stores the time it was
 * inserted. A hit does not refresh that time, so when the map passes 250 entries the
 * earliest-inserted entry is dropped, not the least recently used one.
 */
package app.igre.yamb.views

import android.graphics.Bitmap
import app.igre.yamb.AppContext
import app.igre.yamb.model.Avatar
import java.util.Date

class AvatarCache {
    companion object {
        private const val maxCapacity: Int = 250
        private var images = mutableMapOf<Long, Pair<Long, Bitmap>>()

        fun fetchImage(avatarId: Long): Bitmap {
            val i = images[avatarId]
            if (i != null) {
                return i.second
            }
            val avatar = Avatar.decompress(avatarId)
            // The `!!` throws if `AppContext.get()` returns null, so a miss needs the application
            // context to be set.
            val c = AppContext.get()!!
            val r = c.resources
            val bm =
                avatar.createBitmap(132, 140, r)
            this.images[avatarId] = Pair(Date().time, bm)
            if (this.images.size > maxCapacity) {
                // evict the entry that was inserted earliest
                var oldest = Date().time
                // `oldest` starts at the current time, so only an entry with a strictly earlier
                // timestamp can be chosen; if every stamp equals now, nothing is removed.
                var oldestKey: Long? = null

                this.images.forEach { (key, pair) ->
                    if( pair.first < oldest) {
                        run {
                            oldest = pair.first
                            oldestKey = key
                        }
                    }
                }

                if ( oldestKey != null ) {
                    this.images.remove(oldestKey)
                }
            }
            return bm
        }
    }
}
