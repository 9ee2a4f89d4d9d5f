/*
 * Shows one match for the signed-in user. Dagger injects the auth model during attach, and
 * onCreateView then passes it and the match held in SharedStore to MatchViewModel. It fills the
 * table number, player count and a PlayerListAdapter list from the view model. The buttons work on
 * process-wide state rather than the view model: exit clears SharedStore and
 * SessionStore.joinFlow, the queue button empties the round's player matches, and start hands the
 * join flow to FlowRouter with the loaded formats and the player count. The toolbar back button
 * removes this fragment with a fragment transaction.
 */
package match.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.AuthModel
import app.databinding.CommanderMatchBinding
import app.gamesetup.FlowRouter
import app.gamesetup.FormatParser
import app.home.BackgroundBinder
import app.match.SharedStore
import app.navigation.SessionStore
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import javax.inject.Inject

class MatchFragment : Fragment() {

    companion object {
        fun newInstance() = MatchFragment()
    }

    private val viewModel: MatchViewModel by viewModels()
    /**
     * This is set only between onCreateView and onDestroyView, so every access uses ?. because the
     * binding is null outside that window.
     */
    private var binding: CommanderMatchBinding? = null

    @Inject
    @JvmField
    var authModel: AuthModel? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach. With no activity, authModel stays null and
        // onCreateView skips all match setup.
        activity?.let {
            (it.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CommanderMatchBinding.inflate(layoutInflater)

        binding?.rootLayout?.setOnClickListener { onEmptyClick(it) }

        // The field is copied to a local so the null check smart-casts; without an auth model, the
        // table number, count and list stay empty.
        val model = authModel
        if (model != null) {
            // The auth model must be set before the adapter is built, because getCurrentPersonaId
            // reads it.
            viewModel.setAuthModel(model)
            SharedStore.getStore()?.let {
                viewModel.setMatchData(it)
            }
            // On a fresh view model with no stored match, this shows the default turn 1 and a
            // player count of 0.
            binding?.matchTable?.text = viewModel.getCurrentTurn().toString()
            binding?.numberOfPlayers?.text = viewModel.getPlayerCount().toString()

            val adapter = PlayerListAdapter(
                viewModel.getPlayers(),
                viewModel.getCurrentPersonaId()
            )
            binding?.playersNamesList?.adapter = adapter
            binding?.playersNamesList?.layoutManager = LinearLayoutManager(context)
        }

        binding?.minerelButton?.setOnClickListener { onStartClick(this, it) }
        binding?.exitButton?.setOnClickListener { onExitClick(this, it) }
        binding?.goToQueueButton?.setOnClickListener { onClearClick(this, it) }

        binding?.root?.let {
            BackgroundBinder().bindBackground(it, resources, activity)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so the binding is already inflated here.
        binding?.companionToolbar?.headerText?.setText(R.string.commander)
        binding?.companionToolbar?.backToHomeButton?.setOnClickListener { onPopBackClick(this, it) }
    }

    // Consumes clicks on the root so they don't fall through to views below.
    private fun onEmptyClick(view: View) {}
    private fun onStartClick(fragment: MatchFragment, view: View) {
        fragment.startGame()
    }
    private fun onExitClick(fragment: MatchFragment, view: View) {
        fragment.resetState()
    }
    private fun onClearClick(fragment: MatchFragment, view: View) {
        fragment.clearPlayers()
    }

    private fun resetState() {
        // Exit only clears the shared match and the join flow; this fragment stays on screen.
        SharedStore.setStore(null)
        SessionStore.joinFlow.value = null
    }

    private fun clearPlayers() {
        val view = SessionStore.joinFlow.value
        // This replaces the round's player matches with an empty list on the existing object. Any
        // null link in the chain skips the change, and the same object is then written back to
        // joinFlow.
        view?.gameStateV2Object?.round?.playerMatches = mutableListOf()
        SessionStore.joinFlow.value = view
    }

    private fun startGame() {
        // The call stops silently if context, activity or auth model is missing. It routes nothing
        // when no join flow is set, even after the formats have been loaded.
        val ctx = context ?: return
        val formats = FormatParser().loadFormats(ctx)
        val view = SessionStore.joinFlow.value
        val act = activity ?: return
        val model = authModel ?: return
        if (view != null) {
            // The player count comes from the match data shown on this screen, not from the join
            // flow.
            FlowRouter().routeJoinFlow(act, model, view, formats, viewModel.getPlayerCount())
        }
    }

    private fun onPopBackClick(fragment: MatchFragment, view: View) {
        val act = fragment.activity ?: return
        // The transaction is not added to the back stack, so back navigation does not bring this
        // fragment back.
        val tx = act.supportFragmentManager.beginTransaction()
        tx.remove(fragment).commit()
    }
}
