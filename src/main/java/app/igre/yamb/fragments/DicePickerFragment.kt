/*
 * Hosts the dice-picker controller in a 4-column RecyclerView and keeps it in step with changes to
 * custom dice. The controller is created lazily and lives as long as the fragment. The view
 * binding lives only from onCreateView to onDestroyView. A customDiceChanged notification either
 * selects a custom die by its id or just schedules a rebuild.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import app.igre.yamb.AppContext
import app.igre.yamb.databinding.DicePickerFragmentBinding
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver

class DicePickerFragment : Fragment(), NotificationObserver {

    private var _binding: DicePickerFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * The controller and its adapter outlive any single view of the fragment.
     */
    private val dicePickerController by lazy { DicePickerController() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DicePickerFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        // Detaches the controller's adapter, which outlives the view, from the recycler view
        // before the binding is dropped.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NotificationCenter.addObserver(this, NotificationName.customDiceChanged)

        // The controller's span lookup applies each model's span override. The 4 here must match
        // setSpanCount(4) below, so that headers fill a row.
        val gl = GridLayoutManager(AppContext.get()!!, 4).apply {
            spanSizeLookup = dicePickerController.spanSizeLookup
        }

        val rv = binding.recyclerView
        rv.layoutManager = gl
        rv.setHasFixedSize(true)
        rv.adapter =  dicePickerController.adapter

        dicePickerController.setSpanCount(4)
        dicePickerController.requestModelBuild()


    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.removeObserver(this)

    }

    /**
     * Handles the notification that the delete button posts with null, and the same notification
     * posted elsewhere with a die id.
     */
    override fun onNotification(name: NotificationName, obj: Any?) {
        when (name) {
            NotificationName.customDiceChanged -> {
                // A String is the id of a custom die to select. setFavDice also schedules the
                // rebuild. An id missing from the map does nothing.
                val dmId = obj as? String
                if (dmId != null) {
                    val dm = Player.customDiceMaterials[dmId]
                    if (dm != null) {
                        dicePickerController.setFavDice(dm)
                    }
                } else {
                    // A null payload, as sent after a delete, only refreshes the grid with no
                    // change of selection.
                    dicePickerController.requestDelayedModelBuild(500)
                }
            }
            else -> {
                Log.w("DicePickerFragment", "Notification not handled")
            }
        }
    }

}
