/*
 * Reads a whole raw resource as text and closes it afterwards.
 */
package app.igre.yamb.services

import android.content.res.Resources

import androidx.annotation.RawRes

fun Resources.getRawTextFile(@RawRes id: Int) =
        openRawResource(id).bufferedReader().use { it.readText() }
