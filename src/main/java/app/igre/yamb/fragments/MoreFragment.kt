/*
 * "More" screen. It links to the FAQ and rules destinations, opens an email draft carrying the
 * player's alias, id and version, opens the website, and shows the version. The binding exists
 * only between onCreateView and onDestroyView.
 */
package app.igre.yamb.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.igre.yamb.R
import app.igre.yamb.databinding.MoreFragmentBinding
import app.igre.yamb.extensions.safeNavigate
import app.igre.yamb.model.Player

class MoreFragment : Fragment() {

    private var _binding: MoreFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = MoreFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so views aren't held after destruction; the binding getter throws if
        // used after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.faqBtn.setOnClickListener {
            view.findNavController().safeNavigate(R.id.action_moreFragment_to_faqFragment)
        }

        binding.rulesBtn.setOnClickListener {
            view.findNavController().safeNavigate(R.id.action_moreFragment_to_rulesFragment)
        }

        binding.contactUsBtn.setOnClickListener {
            // ACTION_SENDTO with a mailto: URI limits the chooser to email apps; the recipient and
            // subject travel as extras.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@dicegame.example"))
                putExtra(Intent.EXTRA_SUBJECT, "Yamb")
                // The leading blank lines leave room for the user's message above the identifying
                // details.
                putExtra(Intent.EXTRA_TEXT, "\n\n\nPlayer: ${Player.alias}\nId: ${Player.id}\nVersion: 4.21")
            }

            startActivity(intent)
        }

        binding.webBtn.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://dicegame.example/yamb/index_en.html")))
        }

        // This hard-coded version matches the one in the contact email body.
        binding.versionLbl.text = getString(R.string.version) + " 4.21"
    }
}
