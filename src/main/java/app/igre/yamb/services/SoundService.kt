/*
 * Plays dice-roll sound clips: one MediaPlayer per dice count is built on first use of the object,
 * and play picks the clip for the number of dice, sets its speed and starts it.
 */
package app.igre.yamb.services

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.util.Log
import app.igre.yamb.AppContext
import app.igre.yamb.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

object SoundService {

    /**
     * Index i plays for i+1 dice; AppContext.get() must be non-null on first access or the !!
     * throws.
     */
    val players = listOf(
        MediaPlayer.create(AppContext.get()!!, R.raw.d1),
        MediaPlayer.create(AppContext.get()!!, R.raw.d2),
        MediaPlayer.create(AppContext.get()!!, R.raw.d3),
        MediaPlayer.create(AppContext.get()!!, R.raw.d4),
        MediaPlayer.create(AppContext.get()!!, R.raw.d5),
        MediaPlayer.create(AppContext.get()!!, R.raw.d6),
        MediaPlayer.create(AppContext.get()!!, R.raw.d7),
        MediaPlayer.create(AppContext.get()!!, R.raw.d8),
        MediaPlayer.create(AppContext.get()!!, R.raw.d9),
    )

    val gongSound = MediaPlayer.create(AppContext.get()!!, R.raw.gong)

    fun play(ctDice: Int, rate: Float) {
        if (ctDice <= 0) return
        try {
            // Counts above 9 throw an index error, which the catch logs instead of crashing.
            players[ctDice - 1].apply {
                val params = PlaybackParams()
                params.speed = rate
                playbackParams = params
                start()
            }
        }
        catch (ex: Exception) {
            val msg = "error playing file $ctDice at rate $rate"

            FirebaseCrashlytics.getInstance().log(msg)
            Log.e("SoundService", msg, ex)
        }
    }

}
