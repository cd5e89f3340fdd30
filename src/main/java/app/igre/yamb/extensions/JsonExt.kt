/*
 * Adds null-tolerant readers to org.json objects and converters from JSONArray to Kotlin lists,
 * sets and iterators. The object readers treat a missing key or a JSON null as absent and return
 * null or a given default. The array converters walk indices 0 until length() and read each
 * element with the typed getter, so an element of the wrong type throws.
 */
package app.igre.yamb.extensions

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.string(key: String): String? = if (has(key) && !isNull(key)) getString(key) else null

fun JSONObject.double_(key: String): Double? = if (isNull(key)) null else getDouble(key)

fun JSONObject.int_(key: String): Int? = if (isNull(key)) null else getInt(key)

fun JSONObject.boolean_(key: String): Boolean? = if (isNull(key)) null else getBoolean(key)

/**
 * Falls back to the passed array when the key is missing or null, so callers always get a non-null
 * array.
 */
fun JSONObject.getJSONArray(key: String, array: JSONArray): JSONArray = if (isNull(key)) array else getJSONArray(key)

fun JSONArray.mutableList(): MutableList<JSONObject> = (0 until length()).map { getJSONObject(it) }.toMutableList()

fun JSONArray.mutableListOfJSONArray(): MutableList<JSONArray> = (0 until length()).map { getJSONArray(it) }.toMutableList()

fun JSONArray.listOfString(): List<String> = (0 until length()).map { getString(it) }.toList()

fun JSONArray.mutableListOfString(): MutableList<String> = (0 until length()).map { getString(it) }.toMutableList()

fun JSONArray.setOfString(): Set<String> = (0 until length()).map { getString(it) }.toSet()

fun JSONArray.listOfInt(): List<Int> = (0 until length()).map { getInt(it) }.toList()

fun JSONArray.listOfLong(): List<Long> = (0 until length()).map { getLong(it) }.toList()

fun JSONArray.listOfDouble(): List<Double> = (0 until length()).map { getDouble(it) }.toList()

fun JSONArray.mutableListOfInt(): MutableList<Int> = (0 until length()).map { getInt(it) }.toMutableList()

/**
 * JSON null entries become Kotlin null, while other non-numeric entries still throw.
 */
fun JSONArray.listOfOptInt(): List<Int?> = (0 until length()).map { if(isNull(it)) null else getInt(it) }.toList()

fun JSONArray.mutableListOfOptInt(): MutableList<Int?> = (0 until length()).map { if(isNull(it)) null else getInt(it) }.toMutableList()

/**
 * Lets a JSONArray be used in a for loop, and any element that is not a JSONObject throws
 * ClassCastException.
 */
operator fun JSONArray.iterator(): Iterator<JSONObject>
    = (0 until length()).asSequence().map { this[it] as JSONObject }.iterator()
