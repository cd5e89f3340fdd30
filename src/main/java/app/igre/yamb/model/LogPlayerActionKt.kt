@file:JvmName("LogPlayerActionKt")

package app.igre.yamb.model

import android.util.LruCache

/**
 * Holds at most 50 lists keyed by string; the least recently used entry is evicted first.
 */
val cachedLogDiamonds = LruCache<String, MutableList<LogPlayerDiamonds>>(50)
