/*
 * Sets up a single-player game. Segment listeners write dice count, shape and sheet size into one
 * GameConfig. The material button cycles through the player's owned dice materials. Every shape
 * change or material change rebuilds the dice preview. play checks the same shape and sheet
 * combinations an online table allows, then saves the material to the player and hands the config
 * to the main activity.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.SpFragmentBinding
import app.igre.yamb.model.DiceMaterial
import app.igre.yamb.model.DiceShape
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.GameConfig
import app.igre.yamb.model.ListicSize
import app.igre.yamb.model.MatchType
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerForRoom
import app.igre.yamb.model.PopupMsg
import app.igre.yamb.extensions.setBit
import app.igre.yamb.views.DiceSurfaceView

/**
 * The single-player setup: dice count, dice shape, sheet size and dice; Play starts the game.
 */
class SinglePlayerFragment : Fragment() {

    private var _binding: SpFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Replaced on every preview rebuild and cleared with the view, so delayed work can tell it is
     * gone.
     */
    private var diceSurfaceView: DiceSurfaceView? = null
    /**
     * One config per fragment, mutated in place by the segment listeners.
     */
    private val config = GameConfig().apply { matchType = MatchType.SinglePlayer }
    /**
     * Starts from the player's material, and is written back only when a game starts.
     */
    private var currentDiceMat: DiceMaterial = Player.diceMat

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SpFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        diceSurfaceView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.diceCountSegment.addOnButtonCheckedListener { _, id, isChecked ->
            if (isChecked) config.diceNum = if (id == R.id.fiveDiceId) 5 else 6
        }
        binding.diceShapeSegment.addOnButtonCheckedListener { _, id, isChecked ->
            if (isChecked) {
                // Any other button id means cube.
                config.diceShape = when (id) {
                    R.id.octahedron -> DiceShape.octahedron
                    R.id.tetrahedron -> DiceShape.tetrahedron
                    else -> DiceShape.cube
                }
                refreshDice()
            }
        }
        binding.listicSizeSegment.addOnButtonCheckedListener { _, id, isChecked ->
            if (isChecked) config.listicSize = ListicSize.values().first { it.resId() == id }
        }
        binding.diceTexBtn.setOnClickListener {
            // The next of the player's own materials, after the last one the first.
            val diceMats = Player.ownedDiceMaterials()
            // Example with owned [a,b,c]: from b, index 1 + 1 = 2 gives c; from c, (2 + 1) % 3 = 0
            // wraps to a; a material not owned gives index -1 + 1 = 0, the first one.
            currentDiceMat = DiceMaterial.byId(diceMats[(diceMats.indexOf(currentDiceMat.id) + 1) % diceMats.size])!!
            refreshDice()
        }
        binding.buttonPlay.setOnClickListener { play() }
        // These checks fire the listeners above, which set the defaults and, through the shape
        // check, build the first preview.
        binding.diceCountSegment.check(R.id.sixDiceId)
        binding.diceShapeSegment.check(R.id.cube)
        binding.listicSizeSegment.check(config.listicSize.resId())
    }

    /** The preview: two of the chosen dice, the second selected. */
    private fun refreshDice() {
        binding.diceFrameLayout.removeAllViews()
        val me = PlayerForRoom(Player.id).apply { diceMat = currentDiceMat }
        diceSurfaceView = DiceSurfaceView(AppContext.get()).also {
            binding.diceFrameLayout.addView(it)
            it.setup(listOf(me), Player.id, 2, 0, config.diceShape, 1.5f)
        }
        // Runs 100 ms after the surface is added. The field is read again at that point, so a
        // destroyed view is skipped and a replaced preview gets the change instead.
        DispatchQueue.main.postDelayed({
            diceSurfaceView?.updateDiceSelection(Player.id, 0.setBit(1))
            diceSurfaceView?.randomRotate(Player.id)
        }, 100)
    }

    private fun play() {
        // The same combinations as an online table allows.
        if (config.diceShape != DiceShape.cube && config.listicSize == ListicSize.colored) {
            PopupMsg("C table can be played only with cube shape dice", PopupMsg.Level.warning).show()
            return
        }
        if (config.diceShape == DiceShape.tetrahedron && config.diceNum != 5) {
            PopupMsg("Tetrahedron game can be played only with 5 dice", PopupMsg.Level.warning).show()
            return
        }
        // The chosen material becomes the player's only once both checks pass.
        Player.diceMat = currentDiceMat
        AppContext.mainActivity?.play(config)
    }
}
