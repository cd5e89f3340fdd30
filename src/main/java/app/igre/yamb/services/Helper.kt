/*
 * Reads a raw resource into a list of its lines, without line terminators.
 */
package app.igre.yamb.services

import android.content.Context

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

fun ucitajListuIzResursa(context: Context, resursId: Int): List<String> {
    val lista = mutableListOf<String>()

    val inputStream = context.resources.openRawResource(resursId)
    val inputStreamReader = InputStreamReader(inputStream)
    val bufferedReader = BufferedReader(inputStreamReader)

    try {
        var line: String?
        while (bufferedReader.readLine().also { line = it } != null) {
            lista.add(line!!)
        }
    } catch (e: IOException) {
        // A read error ends the loop, and the lines read so far are still returned.
        e.printStackTrace()
    } finally {
        try {
            // Closing the reader also closes the resource stream.
            bufferedReader.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    return lista
}
