/*
 * Shows one player's profile as a full-screen dialog with tabbed pages, and fetches that profile
 * from the server each time playerId is assigned. For the local player it hides the actions menu
 * and offers a player-name search that swaps the tabs for a search list. For anyone else it hides
 * search, and its actions menu opens PlayerActionsFragment. The fetch can finish before or after
 * the view exists: its result goes into PlayerProfile.all and refresh() only touches views while
 * the binding is set. While the view exists it listens for refreshPlayerFragment and
 * playerAliasChanged, and stops listening in onDestroyView.
 */
package app.igre.yamb.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.adapters.PlayerAdapter
import app.igre.yamb.databinding.PlayerFragmentBinding
import app.igre.yamb.epoxyModel.SearchPlayersController
import app.igre.yamb.extensions.darker
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerProfile
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.ServerAPI

import com.google.android.material.tabs.TabLayoutMediator

import org.json.JSONObject

class PlayerFragment : DialogFragment(), NotificationObserver {

    private var _binding: PlayerFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the app's no-action-bar theme with the normal style instead of a plain dialog
        // window.
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PlayerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val searchPlayersController by lazy { SearchPlayersController() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with the view's lifetime and removed in onDestroyView, so notifications never
        // reach a null binding.
        NotificationCenter.addObserver(this, NotificationName.refreshPlayerFragment)
        NotificationCenter.addObserver(this, NotificationName.playerAliasChanged)
        // The adapter is rebuilt for each new view and gets the id current at that moment.
        pAdapter = PlayerAdapter(this)
        pAdapter.playerId = playerId
        binding.pager.adapter = pAdapter
        // Each tab's label comes from the adapter's titles() at the same position as its page.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = pAdapter.titles()[position]
        }.attach()
        binding.toolbar2.setNavigationOnClickListener {
            dialog?.dismiss()
        }

        val actionsMenuItem: MenuItem = binding.toolbar2.menu.findItem(R.id.actions)
        val searchMenuItem: MenuItem = binding.toolbar2.menu.findItem(R.id.app_bar_search)
        // Search is offered only on the local player's own profile.
        if (playerId == Player.id) {
            actionsMenuItem.isVisible = false
            searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    // INVISIBLE rather than GONE keeps the tabs' and pager's layout space while
                    // the search list covers them.
                    binding.tabs.visibility = View.INVISIBLE
                    binding.pager.visibility = View.INVISIBLE
                    binding.searchRecyclerView.visibility = View.VISIBLE
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    binding.tabs.visibility = View.VISIBLE
                    binding.pager.visibility = View.VISIBLE
                    binding.searchRecyclerView.visibility = View.INVISIBLE
                    return true
                }
            })

            // The cast requires the search item's action view in the menu to be a SearchView.
            val searchMenuView: SearchView = searchMenuItem.actionView as SearchView
            val hint: String = getString(R.string.find_player_by_name)
            // The font tag tints the hint text light grey.
            searchMenuView.queryHint = Html.fromHtml("<font color = #aaaaaa>$hint</font>")
            searchMenuView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let {
                        // Every keystroke goes to the search controller; submitting adds nothing
                        // beyond that.
                        searchPlayersController.onTextChanged(it)
                    }
                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    return true
                }

            })

        } else {
            searchMenuItem.isVisible = false
        }

        // Every menu click is reported as handled, but only the actions item does anything.
        binding.toolbar2.setOnMenuItemClickListener {
            if (it.itemId == R.id.actions) {
                val fragment = PlayerActionsFragment()
                fragment.playerId = playerId
                // Shown through childFragmentManager so the actions dialog belongs to this
                // fragment.
                fragment.show(childFragmentManager, "actions fragment")
            }
            return@setOnMenuItemClickListener true
        }

        // initialPage is matched against the tab titles; a title that is not found leaves the
        // pager on its first page.
        initialPage?.let { title ->
            val index = pAdapter.titles().indexOf(title)
            if (index != -1) {
                binding.pager.setCurrentItem(index)
                pAdapter.notifyDataSetChanged()
            }
        }

        val linearLayoutManager = LinearLayoutManager(AppContext.get()!!)
        binding.searchRecyclerView.let {
            it.layoutManager = linearLayoutManager
            it.setHasFixedSize(true)
            it.adapter = searchPlayersController.adapter
            it.addItemDecoration(
                DividerItemDecoration(
                    AppContext.get()!!,
                    linearLayoutManager.orientation
                )
            )
        }
        // Fills the title from whatever is already cached; the server reply calls refresh() again.
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationCenter.removeObserver(this)
        _binding = null
    }

    var initialPage: String? = null

    /**
     * Public so PlayerActionsFragment can redraw the pages after blocking or unblocking.
     */
    lateinit var pAdapter: PlayerAdapter
    /**
     * Every assignment starts a server fetch, even when the same id is set again; null starts
     * nothing.
     */
    var playerId: String? = null
        set(value) {
            field = value
            requestPlayerData()
        }
    private fun refresh() {
        // Can run from a server reply when the view is absent; it then returns without touching
        // views.
        _binding ?: return
        if (playerId == Player.id) {
            binding.toolbar2.title = Player.alias
            // The local player's own profile gets a darker grey background.
            binding.constraintLayout.setBackgroundColor(Color.DKGRAY.darker())
        } else if (playerId != null) {
            // For other players, the title changes only once their profile is cached; until then
            // it keeps its current text.
            val profile = PlayerProfile.all.get(playerId!!)
            profile?.alias?.let {
                binding.toolbar2.title = it
            }
        }
    }

    private fun requestPlayerData() {

        if (playerId == null) return
        val params = JSONObject(mapOf("playerId" to playerId))
        // The JSON is parsed in the callback; the cache write, the local-player update and the UI
        // refresh are posted to the main queue.
        ServerAPI.call("player", params) { body ->
            body?.string()?.let { json ->
                val profile = PlayerProfile(playerId!!)
                profile.update(JSONObject(json))
                DispatchQueue.main.post {
                    PlayerProfile.all.put(profile.id, profile)
                    // When the profile is the local player's own, the Player singleton is updated
                    // from it as well.
                    if (profile.id == Player.id) {
                        Player.update(profile)
                    }
                    this.refresh()
                    // Lets other screens that list this player redraw with the new profile.
                    NotificationCenter.post(
                        NotificationName.onPlayersChanged,
                        listOf(profile.id)
                    )
                }
            }
        }
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        when (name) {
            NotificationName.refreshPlayerFragment -> {
                // The notification object is a player id; ids of other players are ignored.
                val id = obj as String?
                if (id == playerId) {
                    requestPlayerData()
                }
            }
            NotificationName.playerAliasChanged -> {
                refresh()
            }
            else -> {
                // Only the two names registered in onViewCreated are expected to arrive here.
                Log.w("PlayerFragment", "Notification $name is not handled")
            }
        }
    }
}
