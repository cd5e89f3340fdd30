/*
 * Shows the game's rules page in a web view and reloads it each time the fragment resumes.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.igre.yamb.databinding.WebFragmentBinding

class RulesFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding works only between them.
     */
    private var _binding: WebFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WebFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreateView fetches the page again on every return to the
        // fragment.
        binding.webView.loadUrl("https://dice-rules.example/yamb/rules/index_en.html")
    }
}
