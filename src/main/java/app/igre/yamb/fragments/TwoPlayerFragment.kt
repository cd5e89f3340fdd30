/*
 * Hosts the two-player list by attaching TwoPlayerController's adapter to the binding's
 * RecyclerView, and rebuilds the list on room-info and friend-list notifications. Observers are
 * added in onViewCreated and removed in onDestroyView, matching the lifetime of the binding. The
 * controller is created once per fragment and is reused when the view is recreated.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.TwoPlayerFragmentBinding
import app.igre.yamb.extensions.safeNavigate
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.NotificationName
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver

class TwoPlayerFragment : Fragment(), NotificationObserver {


    private var _binding: TwoPlayerFragmentBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Reading it outside that window
     * throws, because _binding is null.
     */
    private val binding get() = _binding!!


    /**
     * The controller is lazy and lives as long as the fragment, so the same instance serves every
     * view the fragment creates.
     */
    private val twoPlayerController by lazy {
        TwoPlayerController()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        _binding = TwoPlayerFragmentBinding.inflate(inflater, container, false)




        // The lambda looks up the view only when tapped. If the fragment has no view at that
        // point, the navigation is skipped.
        twoPlayerController.onCreateNewClickType = {
            view?.findNavController()?.safeNavigate(R.id.action_multiplayerFragment_to_prepareMPFragment)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached first so the destroyed RecyclerView lets go of the adapter of
        // the controller, which outlives it.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        // Unregistering here stops rebuild requests from arriving while the fragment has no view.
        NotificationCenter.removeObserver(this)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NotificationCenter.addObserver(this, NotificationName.onRoomInfo)
        NotificationCenter.addObserver(this, NotificationName.playerFriendsChanged)

        // This throws if there is no app context. The controller's build, in contrast, just
        // returns silently.
        val layoutManager = LinearLayoutManager(AppContext.get()!!)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            adapter = twoPlayerController.adapter
            addItemDecoration(
                DividerItemDecoration(
                    AppContext.get()!!, layoutManager.orientation
                )
            )

        }

        // The first build is queued rather than run inline, so it happens after this setup has
        // returned.
        DispatchQueue.main.post {
            twoPlayerController.requestModelBuild()
        }
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        // Both handled names cause the same full rebuild. Any other name is only logged.
        when (name) {
            NotificationName.onRoomInfo -> {
                twoPlayerController.requestModelBuild()
            }
            NotificationName.playerFriendsChanged -> {
                twoPlayerController.requestModelBuild()
            }

            else -> {
                Log.i("TwoPlayer", "Not implemented notification for $name")
            }
        }
    }
}
