/*
 * Shows the app's FAQ page in a web view, loading it each time the fragment resumes.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.igre.yamb.databinding.WebFragmentBinding

class FaqFragment : Fragment() {

    private var _binding: WebFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = WebFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Because the load runs on every resume, returning to this screen reloads the FAQ index
        // page and drops any navigation done inside the web view.
        binding.webView.loadUrl("https://faq-host.example/yamb/faq/index_android.html")
    }

}
