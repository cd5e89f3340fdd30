package app.igre.yamb.services

import androidx.annotation.DrawableRes
import app.igre.yamb.AppContext

object ShopHelper {
    /** The drawable of that name, or 0 when the app has none. */
    @DrawableRes
    fun resourceForName(name: String): Int =
        AppContext.get().resources.getIdentifier(name, "drawable", AppContext.get().packageName)
}
