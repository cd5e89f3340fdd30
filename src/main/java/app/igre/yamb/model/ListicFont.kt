/*
 * Maps table font names to a font resource and a size, then resolves a name to a loaded Typeface
 * paired with that size. An unknown or null name falls back to Handlee at 18.
 */
package app.igre.yamb.model

import android.content.Context
import android.graphics.Typeface

import app.igre.yamb.AppContext
import app.igre.yamb.R

/**
 * Keys are matched exactly, including case and spaces, so "menlo" would miss the "Menlo" entry.
 */
val listicFonts = mapOf(
    "AllThingsPink" to FontDesc(R.font.allthingspink, 20.0f),
    "AlphaMack AOE" to FontDesc(R.font.alphamackaoe, 24.0f),
    "American Typewriter" to FontDesc(R.font.americantypewriter, 18.0f),
    "ampersand" to FontDesc(R.font.ampersand, 24.0f),
    "angelina" to FontDesc(R.font.angelina, 24.0f),
    "Another" to FontDesc(R.font.another_, 24.0f),
    "Architects Daughter" to FontDesc(R.font.architectsdaughter, 18.0f),
    "Avenir" to FontDesc(R.font.avenir, 18.0f),
    "Bradley Hand" to FontDesc(R.font.bradhi, 19.0f),
    "Chalkboard SE" to FontDesc(R.font.chalboardse, 18.0f),
    "Chalkduster" to FontDesc(R.font.chalkduster, 18.0f),
    "Claire Hand" to FontDesc(R.font.clairehandregular, 18.0f),
    "Copperplate" to FontDesc(R.font.copperplate, 12.0f),
    "DiamondGirl" to FontDesc(R.font.diamondgirl, 20.0f),
    "Euphemia UCAS" to FontDesc(R.font.euphemiaucas, 18.0f),
    "Handlee" to FontDesc(R.font.handlee, 18.0f),
    "Galvji" to FontDesc(R.font.galvji, 18.0f),
    "Hiragino Maru Gothic ProN" to FontDesc(R.font.hiragino, 18.0f),
    "LibbysHand" to FontDesc(R.font.libbyshand, 20.0f),
    "Marker Felt" to FontDesc(R.font.markerfelt, 20.0f),
    "Menlo" to FontDesc(R.font.menlo, 15.0f),
    "Noteworthy" to FontDesc(R.font.noteworthy, 18.0f),
    "Papyrus" to FontDesc(R.font.papyrus, 20.0f),
    "Swagger" to FontDesc(R.font.swagger, 20.0f)
)

/**
 * For example, "Menlo" yields the menlo font at 15f, while "Foo" or null yields handlee at 18f.
 * AppContext.get() must be non-null here or the !! throws, and Resources.getFont needs Android API
 * 26 or later.
 */
fun listicTypeface(tableFont: String?): Pair<Typeface, Float> {
    val fontDesc = tableFont?.let { listicFonts[tableFont] }
    val fontId = fontDesc?.fontId ?: R.font.handlee
    val size = fontDesc?.size ?: 18f
    return Pair(AppContext.get()!!.resources.getFont(fontId), size)
}
