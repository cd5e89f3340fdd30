/*
 * Draws the six-dot face of DiceTextureCreation.custom, stretched to the view's size. setSel
 * switches between the plain and selected colours and triggers a redraw.
 */
package app.igre.yamb.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import app.igre.yamb.model.DiceTextureCreation

/** A preview of the custom die being created (DiceTextureCreation.custom), plain or selected. */
class DieCreationView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var sel = false

    fun setSel(sel: Boolean) {
        this.sel = sel
        // Needed because onDraw reads sel; without it the change shows only at the next redraw.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A new bitmap is built on every draw, so edits to custom appear at the next invalidate.
        val image = DiceTextureCreation.custom.createImage(6, sel)
        // A null source rect takes the whole bitmap, which a non-square view stretches out of
        // shape.
        canvas.drawBitmap(image, null, Rect(0, 0, width, height), null)
    }
}
