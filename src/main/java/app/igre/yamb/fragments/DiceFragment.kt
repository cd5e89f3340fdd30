/*
 * Shows the dice of a match. A DiceSurfaceView draws them, and a grid of transparent buttons laid
 * over it turns taps into die indexes. The surface view is built once in onCreate from the public
 * fields, so players, playerId, count, extraCount and diceShape must be set before the fragment is
 * created. After layout, createButtons sizes the grid from the view's measured size. Each tap goes
 * to the current match, subject to a turn check in online play. The fragment also listens for
 * onPlayerDiceHeld to update which dice are shown as held, and passes resume and pause on to the
 * surface view.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.model.DiceShape
import app.igre.yamb.model.MatchType
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.PlayerForRoom
import app.igre.yamb.model.Table
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.views.DiceSurfaceView

// surfaceView in a fragment
class DiceFragment : Fragment(), NotificationObserver {

    /**
     * Outlives view recreation. onDestroyView detaches it and onCreateView attaches it to the new
     * frame layout.
     */
    var diceSurfaceView: DiceSurfaceView? = null
    private var frameLayout: FrameLayout? = null
    var players: List<PlayerForRoom> = emptyList()
    var playerId: String? = null
    /**
     * Read once by the surface view setup and again by createButtons to choose the button layout.
     */
    var count: Int = 6
    var extraCount: Int = 0
    var diceShape = DiceShape.cube

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Later changes to these fields do not reach the surface view, except playerId through
        // setPlayerOnTurn.
        diceSurfaceView =
            DiceSurfaceView(AppContext.get()).apply { setup(players, playerId, count, extraCount, diceShape) }
    }

    fun setPlayerOnTurn(pid: String) {
        playerId = pid
        diceSurfaceView?.setPlayerOnTurn(pid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with removeObserver in onDestroyView, so notifications only arrive while a view
        // exists.
        NotificationCenter.addObserver(this, NotificationName.onPlayerDiceHeld)
        // add transparent buttons after layout is finished
        view.post {
            createButtons()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dice_fragment, container, false)
        frameLayout = view.findViewById(R.id.frameLayoutId)
        frameLayout?.setBackgroundColor(0)
        frameLayout?.addView(diceSurfaceView)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A View can have only one parent, so it must leave this layout before a recreated view
        // can add it again.
        frameLayout?.removeView(diceSurfaceView)
        NotificationCenter.removeObserver(this)
    }

    private fun createButtons() {
        val lH = requireView().height
        val lW = requireView().width
        // The view is split into two rows, and each button is half the view's height.
        val h = lH / 2
        // With no extra dice, six buttons form a 3×2 grid, with indexes 0–2 on top and 3–5 below.
        // A 900×600 view gives buttons of 300×300.
        if (extraCount == 0) {
            val w = lW / 3
            createBtn(this, h, 0, 0, 0, w)
            createBtn(this, h, 0, 1, 1, w)
            createBtn(this, h, 0, 2, 2, w)
            createBtn(this, h, 1, 0, 3, w)
            createBtn(this, h, 1, 1, 4, w)
            createBtn(this, h, 1, 2, 5, w)
        } else if (count == 5) {
            val w = lW / 5
            createBtn(this, h, 0, 0, 0, w)
            createBtn(this, h, 0, 1, 1, w)
            createBtn(this, h, 0, 2, 2, w)
            createBtn(this, h, 0, 3, 3, w)
            createBtn(this, h, 0, 4, 4, w)
        } else if (count == 4) {
            val w = lW / 4
            createBtn(this, h, 0, 0, 0, w)
            createBtn(this, h, 0, 1, 1, w)
            createBtn(this, h, 0, 2, 2, w)
            createBtn(this, h, 0, 3, 3, w)
        }
    }

    private fun createBtn(fragment: DiceFragment, h: Int, row: Int, column: Int, dieIdx: Int, w: Int): Button {
        val btn = Button(fragment.activity)
        val btnSize = Size(w, h)
        // Each button is one pixel smaller than its cell, and its margins place it by column and
        // row. Column 2 with w = 300 starts at 600.
        val lyParams = ViewGroup.MarginLayoutParams(btnSize.width - 1, btnSize.height - 1)
        lyParams.marginStart = column * btnSize.width
        lyParams.topMargin = row * btnSize.height
        btn.layoutParams = lyParams
        btn.setBackgroundColor(0)
        btn.setOnClickListener {
            btn.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            fragment.onDiceTouched(dieIdx)
        }
        fragment.frameLayout?.addView(btn)
        return btn
    }

    private fun onDiceTouched(dieIdx: Int) {
        // If there is no table or match, the tap is ignored.
        val match = Table.shared?.match ?: return
        // in online matches only the player on turn may touch the dice
        if (match.config.matchType != MatchType.OnlineMP || match.isLocalPlayerOnTurn()) {
            match.onDieTouched(dieIdx)
        }
    }

    override fun onResume() {
        super.onResume()
        // The surface view has resume and pause passed on to it, so it follows the fragment's
        // lifecycle.
        diceSurfaceView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        diceSurfaceView?.onPause()
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        when(name) {
            NotificationName.onPlayerDiceHeld -> {
                // obj must be a player id String, or this cast throws.
                val pid = obj  as String
                // If the match has no player with that id, nothing is updated.
                val player = Table.shared?.match?.player(pid) ?: return
                diceSurfaceView?.updateDiceSelection(pid,  player.diceHeld)
            }
            else -> Log.e(tag, "Notification not handled")
        }
    }


}
