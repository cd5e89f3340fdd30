/*
 * Collects the settings for a donation in a dialog. Four popup menus set the amount, the delay in
 * minutes, an entry limit by diamonds held and the winner rule. Each menu stores its pick in a
 * public field and copies the item title onto its button. The menus are built once in
 * onViewCreated, so the view binding must exist first. OK hands all fields to the delegate in one
 * onOk call and Cancel calls onCancel; both then dismiss the dialog.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.DialogFragment
import app.igre.yamb.AppContext
import app.igre.yamb.databinding.MakeOvaDonationFragmentBinding
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.model.Player

class MakeOvaDonationFragment : DialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView; the binding getter's !! throws if it is
     * read outside that window.
     */
    private var _binding: MakeOvaDonationFragmentBinding? = null
    private val binding get() = _binding!!

    var delegate: MakeOvaDonationFragmentDelegate? = null
    var guessNum = false
    var reversedScore = false
    var allowEntryFor: Int? = null

    /**
     * The defaults match menu entries: 60 is "1 hour", 100000 is the smallest amount, and tops 10
     * with reversedScore false is "Top 10, highest score".
     */
    var mins = 60
    var amount = 100000
    var tops: Int? = 10

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = MakeOvaDonationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listOf(100_000, 200_000, 500_000, 1_000_000, 2_000_000, 5_000_000, 10_000_000, 20_000_000).also { amounts ->
            val menu = PopupMenu(AppContext.get()!!, binding.donationPopupBtn)
            // Only amounts the player can afford when the view is built get an item, but each item
            // id stays its index in the full list, so with 600k diamonds the ids are 0, 1 and 2.
            amounts.forEachIndexed { i, a ->
                if(Player.diamonds >= a) {
                    menu.menu.add(0, i, 0, "${a.longFormatted()}\uD83D\uDC8E")
                }
            }

            binding.donationPopupBtn.setOnClickListener {
                menu.show()
            }

            // The item id was set to the list index in add, so it maps straight back to the amount
            // even when entries were skipped.
            menu.setOnMenuItemClickListener { menuItem: MenuItem ->
                amount = amounts[menuItem.itemId]
                binding.donationPopupBtn.text = menuItem.title
                true
            }
        }

        listOf(Pair(5, "5 mins"), Pair(15, "15 mins"), Pair(30, "30 mins"), Pair(60, "1 hour"), Pair(120, "2 hours"), Pair(180,"3 hours"), Pair(300, "5 hours")).also { list ->
            val menu = PopupMenu(AppContext.get()!!, binding.startInPopupBtn)
            list.forEachIndexed { i, p ->
                menu.menu.add(0, i, 0, p.second)
            }

            binding.startInPopupBtn.setOnClickListener {
                menu.show()
            }

            menu.setOnMenuItemClickListener { menuItem: MenuItem ->
                val p = list[menuItem.itemId]!!

                binding.startInPopupBtn.text = p.second
                mins = p.first
                true
            }
        }

        // A null first value is the "All" entry and is passed on as allowEntryFor unchanged.
        listOf(Pair(null, "All"), Pair(250_000, "all who have < 250k\uD83D\uDC8E"), Pair(1_000_000, "all who have < 1M\uD83D\uDC8E"), Pair(2_000_000, "all who have < 2M\uD83D\uDC8E"), Pair(5_000_000, "all who have < 5M\uD83D\uDC8E")).also { list ->
            val menu = PopupMenu(AppContext.get()!!, binding.allowEntryForBtn)
            list.forEachIndexed { i, p ->
                menu.menu.add(0, i, 0, p.second)
            }

            binding.allowEntryForBtn.setOnClickListener {
                menu.show()
            }

            menu.setOnMenuItemClickListener { menuItem: MenuItem ->
                val p = list[menuItem.itemId]!!

                binding.allowEntryForBtn.text = p.second
                allowEntryFor = p.first
                true
            }
        }

        // The first value sets reversedScore and the third sets tops; the single null third is the
        // exact-guess rule.
        listOf(
            Triple(false, "Top 1, highest score", 1),
            Triple(false, "Top 3, highest score", 3),
            Triple(false, "Top 5, highest score", 5),
            Triple(false, "Top 10, highest score", 10),
            Triple(false, "Top 20, highest score", 20),
            Triple(false, "Exactly guessed score", null),
            Triple(true, "Top 1, lowest score", 1),
            Triple(true, "Top 3, lowest score", 3),
            Triple(true, "Top 5, lowest score", 5),
            Triple(true, "Top 10, lowest score", 10),
            Triple(true, "Top 20, lowest score", 20)

        ).also { list ->
            val menu = PopupMenu(AppContext.get()!!, binding.winnersWithBtn)
            list.forEachIndexed { i, trip ->
                menu.menu.add(0, i, 0, trip.second)
            }

            binding.winnersWithBtn.setOnClickListener {
                menu.show()
            }

            menu.setOnMenuItemClickListener { menuItem: MenuItem ->
                val trip = list[menuItem.itemId]!!

                binding.winnersWithBtn.text = trip.second
                reversedScore = trip.first
                tops = trip.third
                // guessNum is true only for "Exactly guessed score", where tops is also null.
                guessNum = (tops == null)
                true
            }
        }

        // Cancel only notifies the delegate, and the picked fields go unused.
        binding.btnCancel.setOnClickListener {
            delegate?.onCancel()
            dialog?.dismiss()
        }

        binding.btnOK.setOnClickListener {
            // Sends the latest picks, or the field defaults for any menu left untouched.
            delegate?.onOk(mins, amount, tops, guessNum, allowEntryFor, reversedScore)
            dialog?.dismiss()
        }
    }
}
