/*
 * Shows one leaderboard for scoreType through ScoresController. It builds at once, then asks the
 * server for that board each time the view is created. The reply is parsed off the main thread,
 * stored in the shared Leaderboard.all under the type, and followed by a rebuild. scoreType must
 * be set before the view is created, because it is copied to the controller there.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.igre.yamb.databinding.ScoresFragmentBinding
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.Leaderboard
import app.igre.yamb.model.ScoreType
import app.igre.yamb.services.ServerAPI
import org.json.JSONArray
import org.json.JSONObject

/** One page of the leaderboard: the players ranked by scoreType, fetched from the server on each showing. */
class ScoresFragment : Fragment() {
    private var _binding: ScoresFragmentBinding? = null
    private val binding get() = _binding!!

    var scoreType = ScoreType.pretzles
    /**
     * Created with the fragment rather than with each view, so it survives view recreation.
     */
    private val controller = ScoresController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ScoresFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller.scoreType = scoreType
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = controller.adapter
        // This first build runs before the server answers.
        controller.requestModelBuild()
        ServerAPI.call("leaderboard", JSONObject().put("t", scoreType.value)) { body ->
            val lb = body?.string()?.let { Leaderboard(JSONArray(it)) } ?: return@call
            DispatchQueue.main.post {
                // Stored by type in a map shared beyond this fragment, then shown.
                Leaderboard.all[scoreType] = lb
                controller.requestModelBuild()
            }
        }
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }
}
