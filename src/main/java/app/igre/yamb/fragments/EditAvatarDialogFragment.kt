/*
 * Lets the user edit the player's avatar inside a dialog with a live preview. The avatar is
 * decoded once from Player.avatarId, and eleven chips choose which avatar part is being edited.
 * Tapping a chip points both the symbols controller and the colors controller at that part and
 * rebuilds their lists. Those controllers call back into onSymbolSelected or onColorSelected,
 * which change the avatar and redraw the preview. Done dismisses the dialog and hands the edited
 * avatar to the delegate, while the navigation button dismisses without reporting anything.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.EditAvatarDialogFragmentBinding
import app.igre.yamb.model.Avatar
import app.igre.yamb.model.AvatarSymbol
import app.igre.yamb.model.Player

import com.google.android.material.chip.Chip

class EditAvatarDialogFragment : DialogFragment(),
    AvatarPartsControllerDelegate,
    AvatarColorsControllerDelegate {

    private var _binding: EditAvatarDialogFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; using it outside that window throws
     * through the non-null assertion.
     */
    private val binding get() = _binding!!
    /**
     * Edits change this object in place, and it leaves the fragment only through the delegate when
     * Done is tapped.
     */
    private var avatar = Avatar.decompress(Player.avatarId)
    var delegate: EditAvatarDialogFragmentDelegate? = null
    private var chips = listOf<Chip>()
    /**
     * Indexed by each chip's numeric tag, so every chip tag must be a valid index into this array.
     */
    private var parts = Avatar.Part.values()
    /**
     * Created on first use, with this fragment registered as the delegate that receives symbol
     * selections.
     */
    private val partsController: AvatarPartsController by lazy {
        AvatarPartsController().also {
            it.delegate = this
        }
    }
    /**
     * Created on first use, with this fragment registered as the delegate that receives color
     * selections.
     */
    private val colorsController: AvatarColorsController by lazy {
        AvatarColorsController().also {
            it.delegate = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = EditAvatarDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chips = listOf(
            binding.chip0,
            binding.chip1,
            binding.chip2,
            binding.chip3,
            binding.chip4,
            binding.chip5,
            binding.chip6,
            binding.chip7,
            binding.chip8,
            binding.chip9,
            binding.chip10
        )

        chips.forEach { chip ->
            chip.setOnClickListener {
                // Keeps exactly one chip checked by hand: the clicked chip is checked and every
                // other chip is unchecked.
                for (c in chips) {
                    if (c == it) {
                        c.isChecked = true
                        // A tag of "3", for example, selects parts[3]; a tag that is not numeric
                        // would throw NumberFormatException.
                        val idx = c.tag.toString().toInt()

                        partsController.selectedPart = parts[idx]
                        partsController.requestModelBuild()

                        colorsController.selectedPart = parts[idx]
                        colorsController.requestModelBuild()
                    }
                    else {
                        c.isChecked = false
                    }
                }
            }
        }

        binding.toolbar.inflateMenu(R.menu.done_menu)
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_done -> {
                    // Dismisses first, then passes the same avatar object that the callbacks have
                    // been changing.
                    dialog?.dismiss()
                    delegate?.doneAvatar(avatar)
                }
            }
            true
        }
        binding.toolbar.setNavigationOnClickListener {
            dialog?.dismiss()
        }



        // Throws if AppContext has no context available.
        val lm1 = LinearLayoutManager(AppContext.get()!!, LinearLayoutManager.HORIZONTAL, false)
        binding.symbolsRecyclerView.apply {
            layoutManager = lm1
            setHasFixedSize(true)
            adapter = partsController.adapter
            addItemDecoration(
                DividerItemDecoration(
                    AppContext.get()!!,
                    lm1.orientation
                )
            )
        }
        val lm2 = LinearLayoutManager(AppContext.get()!!, LinearLayoutManager.HORIZONTAL, false)
        binding.colorsRecyclerView.apply {
            layoutManager = lm2
            setHasFixedSize(true)
            adapter = colorsController.adapter
            addItemDecoration(
                DividerItemDecoration(
                    AppContext.get()!!,
                    lm2.orientation
                )
            )
        }

        // Deferred with post so the first preview draw runs after the current layout pass, not
        // during view creation.
        view.post {
            binding.editAvatarView.avatar = avatar
            binding.editAvatarView.update()
        }

    }

    // AvatarPartsControllerDelegate
    override fun onSymbolSelected(symbol: AvatarSymbol, part: Avatar.Part) {
        // Sets the chosen symbol for the part that the parts controller reported.
        avatar.set(part, symbol)
        binding.editAvatarView.avatar = avatar
        binding.editAvatarView.update()
    }

    override fun onColorSelected(idx: Int, part: Avatar.Part) {
        // Uses the integer overload of set, storing a color index for that part rather than a
        // symbol.
        avatar.set(part, idx)
        binding.editAvatarView.avatar = avatar
        binding.editAvatarView.update()
    }

}
