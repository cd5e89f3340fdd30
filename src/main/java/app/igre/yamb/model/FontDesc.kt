/*
 * A font resource id paired with a size, both fixed at creation.
 */
package app.igre.yamb.model

import androidx.annotation.FontRes

class FontDesc(@FontRes val fontId: Int, val size: Float)
