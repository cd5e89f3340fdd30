/*
 * Draws a purchase-progress bar with tick marks for discount thresholds, plus the purchase count
 * and the bonus percentage. The first entry of discounts sets the bar's full-scale value. Setting
 * ctPurchases or discounts redraws the view and re-evaluates visibility.
 */
package app.igre.yamb.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import app.igre.yamb.R
import app.igre.yamb.model.ServerInfo

class DiscountsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val barBackPaint = Paint()
    private val barFillPaint = Paint()
    private val whitePaint = Paint()
    private var scaledTextSize = 14f

    public var ctPurchases = 0
    set(value) {
        field = value
        invalidate()
        refreshVisibility()
    }
    /**
     * Each inner list holds a purchase threshold first and a percentage last. The first list's
     * threshold is the 100% mark of the bar.
     */
    public var discounts : List<List<Int>> = listOf()
    set(value) {
        field = value
        invalidate()
        refreshVisibility()
    }

    init {
        barBackPaint.setColor(Color.argb(0x3f, 255, 255, 255))
        barFillPaint.setColor(Color.parseColor("#ff2cab07"))
        whitePaint.setColor(Color.WHITE)
        whitePaint.strokeWidth = 4f
       scaledTextSize = resources.getDimensionPixelSize(R.dimen.bar_text_size).toFloat()
        whitePaint.textSize = scaledTextSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (discounts.isEmpty())
            return

        // The bar is 75% of the text size, centred vertically: text size 40 gives a 30 px bar
        // spanning 35..65 in a 100 px tall view.
        val barHeight = (scaledTextSize * 0.75f).toInt()
        val barTop = height / 2 - barHeight / 2
        val barBottom = height /2 + barHeight / 2
        val rect : Rect = Rect(0, barTop, width, barBottom)
        canvas.drawRect(rect, barBackPaint)
        val largestDiscount = discounts.first().first()
        // Fill width is width × ctPurchases / largestDiscount: 25 purchases against 100 on a 400
        // px view fill 100 px.
        canvas.drawRect(Rect(0, barTop, (width * (ctPurchases.toFloat() / largestDiscount)).toInt(), barBottom), barFillPaint)
        for (discount in discounts) {
            val amount = discount.first()
            var x = rect.width() * (amount.toFloat() / largestDiscount)
            canvas.drawLine(x, rect.top.toFloat(), x, rect.bottom.toFloat(), whitePaint)
            // The first threshold sits at the right edge, so its labels are moved left by 1.1 text
            // sizes. The equality test compares contents, so any list equal to the first is moved
            // too.
            if (discount == discounts.first()) {
               x -= scaledTextSize * 1.1f
            }
            // The threshold is drawn 12 px above the bar and the percentage 12 px plus one text
            // height below it.
            canvas.drawText("" + amount, x - scaledTextSize * 0.6f, rect.top -12f , whitePaint)
            canvas.drawText("" + discount.last() + "%", x - scaledTextSize * 0.8f, rect.bottom + 12f + scaledTextSize, whitePaint)
        }

        canvas.drawText("Purchases: ${ctPurchases}", 0f, scaledTextSize, whitePaint)

        // The bonus comes from ServerInfo.config, not from the discounts list.
        val bonus = ServerInfo.config.calculateBonus(ctPurchases)
        canvas.drawText("Bonus: ${bonus}%", 0f, height.toFloat(), whitePaint)

    }
    fun refreshVisibility() {
        // Hidden when there are no purchases or more than 100.
        visibility = if (ctPurchases == 0 || ctPurchases > 100)
            GONE
        else
            VISIBLE
    }

}
