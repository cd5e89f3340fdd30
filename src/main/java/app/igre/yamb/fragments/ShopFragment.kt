package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.igre.yamb.databinding.ShopFragmentBinding
import app.igre.yamb.model.Player
import app.igre.yamb.model.ServerInfo

/** The shop tab of your player screen: the purchase bonus you have reached. */
class ShopFragment : Fragment() {
    private var _binding: ShopFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ShopFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bonusTextLbl.text = "+${ServerInfo.config.calculateBonus(Player.ctPurchases)}% 💎"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
