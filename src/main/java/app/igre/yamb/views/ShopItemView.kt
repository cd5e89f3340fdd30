package app.igre.yamb.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** One purchase of the shop (shop_item_view): its diamonds and the button that buys it. */
class ShopItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs)
