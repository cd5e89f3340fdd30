package app.igre.yamb.model

import android.os.Handler
import android.os.Looper

/** The main thread's queue: work posted here runs on the UI thread in order. */
object DispatchQueue {
    val main = Handler(Looper.getMainLooper())
}
