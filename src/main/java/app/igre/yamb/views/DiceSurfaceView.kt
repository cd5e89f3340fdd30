/*
 * Hosts DiceRenderer in a transparent OpenGL ES 3 surface drawn above other views, and redraws
 * only on request except while dice roll. Each setter copies values into the renderer and then
 * requests a render. The layout values set by setup take effect only in the renderer's
 * onSurfaceCreated. rollToValues switches to continuous rendering, plays a roll sound sized by the
 * number of unheld dice, starts the renderer's animation and schedules the return to on-demand
 * rendering.
 */
package app.igre.yamb.views

import android.content.Context
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.util.Log
import app.igre.yamb.extensions.countBitsSet
import app.igre.yamb.model.DiceShape
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.PlayerForRoom
import app.igre.yamb.services.SoundService
import java.util.Date

class DiceSurfaceView(context: Context) : GLSurfaceView(context) {
    private val renderer: DiceRenderer = DiceRenderer()

    init {
        setEGLContextClientVersion(3)
        setZOrderOnTop(true)
        // Asks for 8 bits per channel including alpha, 16-bit depth and no stencil. Together with
        // the RGBA_8888 format and background colour 0, this lets the views underneath show
        // wherever no die is drawn.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        holder.setFormat(PixelFormat.RGBA_8888)
        setRenderer(renderer)
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        setBackgroundColor(0)
    }

    fun setup(
        players: List<PlayerForRoom>, playerOnturnId: String?,
        count: Int, extraCount: Int, diceShape: DiceShape, delta: Float = 0.6f
    ) {
        renderer.players = players
        renderer.playerOnTurnId = playerOnturnId
        renderer.count = count
        renderer.diceShape = diceShape
        renderer.extraCount = extraCount
        renderer.delta = delta
        requestRender()
    }

    fun setPlayerOnTurn(pid: String) {
        Log.i("diceSurfaceView", "setPlayerOnTurn: $pid")
        renderer.playerOnTurnId = pid
        requestRender()
    }

    private var rollingFinishesAt = 0L

    fun rollToValues(
        pid: String, values: List<Int>, ctMaxRounds: Int,
        activeRotationRounds: List<List<Int>>,
        held: Int, rate: Float, completion: () -> Unit
    ) {
        renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY

        // The sound counts only the dice that roll: five values with held having 2 set bits plays
        // for 3 dice.
        val dlen = values.size - held.countBitsSet(renderer.count + renderer.extraCount)
        SoundService.play(dlen, rate)

        val tms = renderer.rollToValues(pid, values, ctMaxRounds, activeRotationRounds, rate, completion)
        // A later roll moves rollingFinishesAt forward, so an earlier roll's timer finds the time
        // not yet reached and leaves continuous rendering on. Rendering continues 500 ms past the
        // end of the animation.
        rollingFinishesAt = Date().time + tms
        DispatchQueue.main.postDelayed({
            if (Date().time > rollingFinishesAt) {
                renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
            }
        }, tms + 500)
    }

    fun updateDiceSelection(playerId: String, diceHeld: Int) {
        Log.i("diceSurfaceView", "updateDiceSelection: $diceHeld")
        renderer.updateDiceSelection(playerId, diceHeld)
        requestRender()
    }

    fun randomRotate(playerId: String) {
        renderer.randomRotate(playerId)
        requestRender()
    }
}
