/*
 * Lists the first 30 results of a player's match history. The server is asked for them when the
 * view is created, and the reply is handed to PlayerMatchesController on the main thread. An
 * onUndoMatchResult notification swaps the updated result into its row in place. playerId must be
 * set before the view is created.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.igre.yamb.databinding.PlayerMatchesFragmentBinding
import app.igre.yamb.extensions.iterator
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.MatchResultImproved
import app.igre.yamb.model.NotificationName
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.ServerAPI
import org.json.JSONArray
import org.json.JSONObject

/** The matches tab (⚔️) of a player's screen: his last matches, a tap opens one's result. */
class PlayerMatchesFragment : Fragment(), NotificationObserver {
    private var _binding: PlayerMatchesFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * With no playerId, no request is made and the list stays empty, though undo notifications are
     * still observed.
     */
    var playerId: String? = null
    private val controller by lazy { PlayerMatchesController() }
    /**
     * Only the first page is fetched (skip 0); there is no paging beyond it.
     */
    private val limit = 30

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PlayerMatchesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = controller.adapter
        NotificationCenter.addObserver(this, NotificationName.onUndoMatchResult)
        val playerId = playerId ?: return
        // the matches are the player's history of match results, the newest first
        val obj = JSONObject(mapOf("playerId" to playerId, "dbName" to "matchResultImproved", "limit" to limit, "skip" to 0))
        // The reply is parsed in the callback, and only the finished list crosses to the main
        // thread.
        ServerAPI.call("player_history", obj) { body ->
            val json = body?.string() ?: return@call
            val results = mutableListOf<MatchResultImproved>()
            for (r in JSONArray(json)) results.add(MatchResultImproved(r))
            DispatchQueue.main.post {
                // The list is replaced whole on the main thread, then rebuilt.
                controller.results = results
                controller.requestModelBuild()
            }
        }
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
        NotificationCenter.removeObserver(this)
        _binding = null
    }

    /** An undone (annulled) result replaces its row. */
    override fun onNotification(name: NotificationName, obj: Any?) {
        if (name != NotificationName.onUndoMatchResult) return
        val undone = MatchResultImproved(obj as JSONObject)
        // Order is kept; if no row has that id, the list is unchanged apart from the rebuild.
        controller.results = controller.results.map { if (it.id == undone.id) undone else it }
        controller.requestModelBuild()
    }
}
