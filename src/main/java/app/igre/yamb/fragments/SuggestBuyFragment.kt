/*
 * Shows the msg given before display and the purchase bonus for the player's purchase count. Enter
 * closes the dialog and posts showPlayer for the player's own id with a tab key; cancel only
 * closes it. The view binding exists only between onCreateView and onDestroyView, and both click
 * handlers are set while it exists.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.igre.yamb.databinding.SuggestBuyFragmentBinding
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.services.NotificationCenter

/**
 * Says why diamonds are short (msg) with the purchase bonus you would get; enter leads to the shop
 * tab of your player screen, cancel closes.
 */
class SuggestBuyFragment : DialogFragment() {
    /**
     * Holds the binding only while the view exists; it is cleared in onDestroyView.
     */
    private var _binding: SuggestBuyFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so click handlers must not reach
     * it once the view is gone.
     */
    private val binding get() = _binding!!

    /**
     * Must be set before the view is created, because onViewCreated copies it once. Later changes
     * are not shown, and it is not kept across recreation of the fragment.
     */
    var msg = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SuggestBuyFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.msgLbl.text = msg
        // Shows whatever percent calculateBonus gives for the current purchase count, e.g. 10
        // appears as +10% 💎.
        binding.bonusLbl.text = "+${ServerInfo.config.calculateBonus(Player.ctPurchases)}% 💎"
        binding.enterBtn.setOnClickListener {
            dismiss()
            // The pair is the player's own id and the tab key the player screen opens on.
            NotificationCenter.post(NotificationName.showPlayer, Pair(Player.id, "\uD83D\uDED2"))
        }
        binding.cancelBtn.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
