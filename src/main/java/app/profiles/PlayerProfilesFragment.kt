/*
 * Shows the view model's player profiles in a RecyclerView and, when one is chosen, adds a
 * ProfileManagerFragment to the home screen container. Tapping the background calls removeSelf.
 * The global MineRelRuntime.commanderDamageVisible flag acts as a reload signal: setupList resets
 * it to false, and the observer rebuilds the list whenever it turns true. The binding lives only
 * between onCreateView and onDestroyView, so every access uses safe calls.
 */
package app.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PlayerListBaseBinding
import app.diceroller.DiceBaseFragment
import app.minerel.ui.ProfileManagerFragment
import app.zaltemex.MineRelRuntime
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile

class PlayerProfilesFragment : DiceBaseFragment(), ProfileListAdapter.OnProfileClickListener {
    private var binding: PlayerListBaseBinding? = null
    private val viewModel: PlayerData2 by viewModels()

    companion object {
        fun create() = PlayerProfilesFragment()
    }

    /**
     * A new adapter is built on each call, so a refreshed list reaches the screen only through
     * this method.
     */
    private fun setupList(buttons: List<PlayerProfile>) {
        val m = ProfileListAdapter(buttons, this)
        binding?.profilesRecycler?.adapter = m
        binding?.profilesRecycler?.overScrollMode = View.OVER_SCROLL_NEVER
        binding?.profilesRecycler?.layoutManager = LinearLayoutManager(context)
        MineRelRuntime.commanderDamageVisible.value = false
    }

    //region ProfileListAdapter.OnProfileClickListener
    override fun onProfileSelected(profile: PlayerProfile, position: Int) {
        showProfileDetail(profile, position)
    }

    private fun showProfileDetail(profile: PlayerProfile, position: Int) {
        activity?.apply {
            // Uses add rather than replace, so this fragment stays in the container beneath the
            // detail screen.
            val split = supportFragmentManager.beginTransaction()
            split.add(R.id.fragmentContainerHomeScreen,
                ProfileManagerFragment.newInstance(profile, position)).commit()
        }
    }

    //endregion

    //region View Events

    private fun onViewClicked(view: View){
        removeSelf()
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        // A false value is ignored; the observer gets the current false right after setupList
        // resets it.
        if (isLoading) {
            setupList(viewModel.profiles)
        }
    }

    //endregion

    //region Setup
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PlayerListBaseBinding.inflate(layoutInflater)
        // Binding the view model and filling the list happen only while an activity is attached.
        activity?.apply {
            binding?.setPlayerData(viewModel)
            setupList(viewModel.profiles)
        }
        binding?.backgroundImage?.setOnClickListener { onViewClicked(it) }
        // Tied to viewLifecycleOwner, so no callbacks arrive after the view is destroyed.
        MineRelRuntime.commanderDamageVisible.observe(viewLifecycleOwner) { onLoadingChanged(it) }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the view hierarchy the binding holds.
        binding = null
    }
    //endregion
}
