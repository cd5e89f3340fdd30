/*
 * Shows a player's action history as a paged list. onViewCreated wires a RecyclerView to a
 * HistoryController and fetches the first page if playerId is set, and a scroll listener fetches
 * later pages as the user nears the end. loadMore asks the server for the next limit entries after
 * those already held, parses the JSON array, and appends the entries to the controller's list on
 * the main queue before rebuilding the rows.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.igre.yamb.AppContext
import app.igre.yamb.databinding.HistoryFragmentBinding
import app.igre.yamb.extensions.iterator
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.LogPlayerAction
import app.igre.yamb.services.ServerAPI
import org.json.JSONArray
import org.json.JSONObject

class HistoryFragment : Fragment() {

    private var _binding: HistoryFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Must be set before the view is created for the first page to load; loadMore unwraps it with
     * !!.
     */
    var playerId: String? = null
    private val controller: HistoryController by lazy {
        HistoryController()
    }
    /**
     * Highest last-visible position that has already triggered a load. Only a position past it can
     * trigger another, so stopping at the same spot twice does not request the same page again.
     */
    private var lastRequestedMoreAtIdx = 0
    private val limit = 30

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HistoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the adapter while binding is still valid, because the lazy controller and its
        // adapter live on after the view is gone.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val manager = LinearLayoutManager(AppContext.get()!!)
        binding.recyclerView.apply {
            layoutManager = manager
            setHasFixedSize(true)
            adapter = controller.adapter
            addItemDecoration(DividerItemDecoration(AppContext.get()!!, manager.orientation))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Request the next page once the last visible row is within 5 of the end
                    val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    val size = controller.historyActions.size
                    // Example: with 30 rows loaded, only positions 26 to 29 pass this test.
                    if (last <= size && last > (size - 5)) {
                        if (lastRequestedMoreAtIdx < last) {
                            lastRequestedMoreAtIdx = last
                            loadMore()
                        }
                    }
                }
            })
        }
        if (playerId != null)
            loadMore()
    }

    private fun loadMore() {
        // The offset equals the number of rows already shown, so after two pages of 30 the request
        // skips 60.
        val skip = controller.historyActions.size
        val obj = JSONObject(mapOf(
            "playerId" to playerId!!,
            "limit" to limit,
            "skip" to skip
        ))
        ServerAPI.call("player_history", obj) { body ->
            body?.string()?.let {
                val newHistoryActions = mutableListOf<LogPlayerAction>()
                for (obj in JSONArray(it)) {
                    val logAction = LogPlayerAction(obj)
                    newHistoryActions.add(logAction)
                }
                // Parsing happens inside the callback, and only the list change and the rebuild
                // are posted, so the controller's list is changed on the main queue.
                DispatchQueue.main.post {
                    controller.historyActions.addAll(newHistoryActions)
                    controller.requestModelBuild()
                }
            }
        }
    }

}
