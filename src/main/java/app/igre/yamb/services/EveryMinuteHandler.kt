/*
 * While resumed, posts a wsDidReceivePong notification on the main looper at once and then every
 * 60 seconds, the task rescheduling itself after each run.
 */
package app.igre.yamb.services

import android.os.Handler
import android.os.Looper
import android.util.Log

import app.igre.yamb.model.NotificationName

object EveryMinuteHandler {

    val mainHandler = Handler(Looper.getMainLooper())

    fun resume() {
        mainHandler.post(updateNextTask)
    }

    fun pause() {
        // Removes every queued run of the task, ending the loop.
        mainHandler.removeCallbacks(updateNextTask)
    }

    private val updateNextTask: Runnable = object : Runnable {
        override fun run() {
            NotificationCenter.post(NotificationName.wsDidReceivePong, null)
            Log.i("EveryMinuteHandler", "run: pong")
            mainHandler.postDelayed(this, 60 * 1000L)
        }
    }
}
