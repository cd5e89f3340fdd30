package app.igre.yamb.gl

import android.graphics.Bitmap
import android.opengl.GLES30
import android.opengl.GLUtils

/**
 * Needs a current GL context on the calling thread. The new texture is left bound to GL_TEXTURE_2D
 * after return.
 */
object TextureHelper {

    // load texture from bitmap
    fun loadBitmap(bitmap: Bitmap): Int {
        // Generate Textures, if more needed, alter these numbers.
        val textureHandle = IntArray(1)
        GLES30.glGenTextures(1, textureHandle, 0)

        // Retrieve generated texture name.
        if (textureHandle[0] == 0) {
            throw RuntimeException("Error generating texture name.")
        }
        // Bind the texture.
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureHandle[0])
        // Set filtering.
        GLES30.glTexParameteri(
            GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER,
            GLES30.GL_NEAREST
        )
        // Both filters are NEAREST because no mipmaps are generated. A mipmap min filter would
        // leave the texture incomplete.
        GLES30.glTexParameteri(
            GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER,
            GLES30.GL_NEAREST
        )

        // Load the bitmap into the bound texture.
        GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, bitmap, 0)

        return textureHandle[0]
    }
}
