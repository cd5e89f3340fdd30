/*
 * Hosts the friends list. When the view is created, it registers for playerFriendsChanged,
 * connects a RecyclerView to a FriendsController's adapter, attaches a swipe handler and requests
 * the first build. Swiping a friendship row removes it from Player.friendships, sends a removal
 * message through WsApi and requests a rebuild 200 ms later. Rows are matched to player ids by
 * comparing the item id with each id's hashCode, the same id FriendsController gives its rows.
 * onDestroyView detaches the adapter, removes the observer and drops the binding.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.igre.yamb.AppContext
import app.igre.yamb.databinding.FriendsFragmentBinding
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.SwipeToDeleteCallback
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.WsApi
import org.json.JSONObject

class FriendsFragment : Fragment(), NotificationObserver {

    private var _binding: FriendsFragmentBinding? = null
    /**
     * The binding may only be used between onCreateView and onDestroyView, while _binding is set.
     */
    private val binding get() = _binding!!
    /**
     * One controller lives as long as the fragment and outlives each view. Its adapter is attached
     * again in every onViewCreated.
     */
    private val controller by lazy { FriendsController() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FriendsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NotificationCenter.addObserver(this, NotificationName.playerFriendsChanged)

        val layoutManager = LinearLayoutManager(AppContext.get()!!)

        binding.recyclerView.let {
            it.setLayoutManager(layoutManager)
            it.setHasFixedSize(true)
            it.adapter = controller.adapter
            it.addItemDecoration(DividerItemDecoration(AppContext.get()!!, layoutManager.orientation))
        }

        val swipeHandler = object : SwipeToDeleteCallback(context!!) {

            // Only rows that belong to a friendship can be swiped
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Rows in any friendship state, including pending or rejected requests, can be
                // swiped. Header rows get 0 because their ids are section values rather than
                // player id hashes.
                for (fs in Player.friendships)
                    if (viewHolder.itemId == fs.key.hashCode().toLong())
                        return super.getMovementFlags(recyclerView, viewHolder)
                return 0
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // This is a linear scan over the friendships, and the first key whose hash matches
                // is returned.
                fun findPid(id: Long): String? {
                    for (fs in Player.friendships)
                        if (fs.key.hashCode().toLong() == id)
                            return fs.key
                    return null
                }

                // If no key matches, for example because the entry was already removed, the swipe
                // changes nothing.
                findPid(viewHolder.itemId)?.let {
                    Player.friendships.remove(it)
                    val json = JSONObject(mapOf(
                        "fpid" to Player.id,
                        "tpid" to it,
                        "msgTo" to """Player ${Player.alias} removed friendship 🤷‍♂️"""))
                    WsApi.send(MsgFunc.fRemoveFriendRequest, json = json)
                    // No playerFriendsChanged is posted here. The list is refreshed only by this
                    // rebuild, delayed by 200 ms.
                    controller.requestDelayedModelBuild(200)
                }
            }
        }

        ItemTouchHelper(swipeHandler).attachToRecyclerView(binding.recyclerView)
        // This first build shows whatever Player.friendships holds when the view is created.
        controller.requestModelBuild()
    }

    override fun onDestroyView() {
        // The controller outlives the view, so the adapter is cleared before the view goes away.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        // Removing the observer stops later friend changes from requesting builds for a view that
        // no longer exists.
        NotificationCenter.removeObserver(this)
        _binding = null
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        when (name) {
            // Only playerFriendsChanged is registered, so the else branch is reached only if
            // another name is delivered.
            NotificationName.playerFriendsChanged -> controller.requestModelBuild()
            else -> Log.w("FriendsFragment", "Notification ${name} not handled")
        }
    }
}
