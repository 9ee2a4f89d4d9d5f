/*
 * Shows the player profile manager: a header with the selected profile, a switch for the
 * simplified UI and a swipeable list of profiles. populateProfiles rebuilds the list from the view
 * model on creation, on selection and whenever MineRelRuntime.profilesReady turns true. A swiped
 * row is handed to ProfileDeleteManager, and its queued deletions are committed when an editor
 * opens or the fragment is destroyed. Tapping the header image, the name or the back button opens
 * the editor on the selected profile, and the overlay image opens it in create mode.
 */
package app.minerel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileManagerFragmentBinding
import app.diceroller.DiceBaseFragment
import app.minerel.background.BackgroundCatalog
import app.zaltemex.MineRelRuntime
import app.profile.PlayerEditorFragment
import app.profile.ProfileStore
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile

class ProfileManagerFragment : DiceBaseFragment(), ProfileManagerAdapter.Listener {
    private var binding: ProfileManagerFragmentBinding? = null
    private val viewModel: ProfileSelectorViewModel by viewModels()
    private var swipeHelper: ItemTouchHelper? = null

    override fun onDestroy() {
        super.onDestroy()
        // Pending deletes are committed here, after the view is gone, so leaving the screen
        // finalises any swipe that was not undone.
        activity?.let(ProfileDeleteManager::commitPendingDeletes)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped along with the view, so later accesses in this class go through
        // safe calls.
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProfileManagerFragmentBinding.inflate(layoutInflater)
        binding?.let { b ->
            b.setProfile(viewModel)
            // The empty listener makes the container take taps itself.
            b.profileManagerContainer.setOnClickListener { }
        }

        arguments?.let { arg ->
            viewModel.setMode(arg.getInt("selectedProfilePosition", 0))
            viewModel.addCurrentProfile()
            binding?.minimizeControlSwitch?.isChecked = viewModel.isSimplifyUI(viewModel.getMode())
        }

        binding?.closeButtonImage?.setOnClickListener { removeOtherFragments() }
        binding?.selectedProfileIcon?.setOnClickListener {
            removeSelf()
            MineRelRuntime.commanderDamageVisible.value = true
        }
        binding?.selectedProfileImageView?.setOnClickListener { onEditSelected() }
        binding?.selectedProfileNameText?.setOnClickListener { onEditSelected() }
        binding?.backButtonImage?.setOnClickListener { onEditSelected() }
        binding?.minimizeControlSwitch?.setOnCheckedChangeListener { _, isChecked -> applySimplifyUi(isChecked) }
        binding?.profileOverlayImage?.setOnClickListener {
            openEditor(null, PlayerEditorFragment.Companion.EditorMode.CREATE_MODE)
        }

        populateProfiles(viewModel.buildProfiles())

        MineRelRuntime.profilesReady.observe(viewLifecycleOwner) {
            if (it) {
                populateProfiles(viewModel.buildProfiles())
                // Resetting the flag means each true value triggers exactly one rebuild.
                MineRelRuntime.profilesReady.value = false
            }
        }

        return binding?.root
    }

    override fun onProfileSelected(profile: PlayerProfile, position: Int) {
        viewModel.selectProfile(profile)
        populateProfiles(viewModel.buildProfiles())
    }

    override fun onProfileEdit(profile: PlayerProfile, position: Int) {
        openEditor(profile, PlayerEditorFragment.Companion.EditorMode.EDIT_MODE)
    }

    private fun populateProfiles(profiles: MutableList<PlayerProfile>) {
        // creation id of a profile that should be selected, 0 if none
        val creationId = MineRelRuntime.lastTimeUpdated

        // Select the profile with a matching creation id.
        if (creationId != 0L) {
            // When a profile carries the creation id stored in MineRelRuntime.lastTimeUpdated, the
            // id is cleared first so that the recursive call below takes the normal path, then
            // that profile is selected and the list is rebuilt.
            for (profile in profiles) {
                if (profile.creationId == creationId) {
                    MineRelRuntime.lastTimeUpdated = 0L
                    viewModel.selectProfile(profile)
                    populateProfiles(viewModel.buildProfiles())
                    return
                }
            }
        }

        val selectedProfile = viewModel.selectedProfile
        selectedProfile?.let { showProfile(it) }
        // A profile is flagged as selected only if its player id matches the view model's selected
        // profile; with no selection, none is flagged.
        profiles.forEach { it.isSelected = selectedProfile != null && it.playerId == selectedProfile.playerId }

        // Keep the current adapter while its swiped-away profile is still in the list
        (binding?.profileList?.adapter as? ProfileManagerAdapter)?.selectedProfile?.let {
            // Returning here keeps the old adapter and its undo slot, so the rebuilt list is not
            // shown while it still contains the swiped profile's player id.
            for (profileInner in profiles) {
                if (it.playerId == profileInner.playerId) {
                    return
                }
            }
        }

        binding?.profileList?.adapter =
            ProfileManagerAdapter(
                profiles,
                this
            )
        binding?.profileList?.layoutManager = LinearLayoutManager(context)

        context?.let {
            // The previous helper is detached first, so only one swipe handler is attached to the
            // list.
            swipeHelper?.attachToRecyclerView(null)
            swipeHelper = ItemTouchHelper(object : SwipeDeleteCallback(it) {
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // The profile is read from the swiped adapter's own list at its current
                    // position, then removed through ProfileDeleteManager with the list as the
                    // snackbar anchor.
                    val position = viewHolder.absoluteAdapterPosition
                    val adapterInSwipe = viewHolder.bindingAdapter as ProfileManagerAdapter
                    val deleteProfile = adapterInSwipe.profiles[position]

                    if (activity != null) {
                        binding?.let { b ->
                            ProfileDeleteManager.deleteProfile(
                                    deleteProfile,
                                    adapterInSwipe, position,
                                    b.profileList
                            )
                        }
                    }
                }
            }).also { helper -> helper.attachToRecyclerView(binding?.profileList) }
        }
    }

    private fun showProfile(profile: PlayerProfile) {
        viewModel.selectProfile(profile)
        binding?.selectedProfileNameText?.text = profile.playerName

        val image = BackgroundCatalog.findResourceId(
            profile.playerPathImage, profile.playerImageType
        )

        binding?.selectedProfileImageView?.setImageResource(image)
        binding?.minimizeControlSwitch?.isChecked = profile.simplifyUI
    }

    private fun onEditSelected() {
        viewModel.selectedProfile?.let { openEditor(it, PlayerEditorFragment.Companion.EditorMode.EDIT_MODE) }
    }

    private fun openEditor(profile: PlayerProfile?, mode: PlayerEditorFragment.Companion.EditorMode) {
        activity?.let { activity ->
            ProfileDeleteManager.commitPendingDeletes(activity)
            ProfileStore.profileUpdates().value = profile
            activity.supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragmentContainerHomeScreen, PlayerEditorFragment.create(mode))
                    .commit()
        }
    }

    private fun applySimplifyUi(shouldSimplifyUI: Boolean) {
        activity?.let { viewModel.setSimplifyUI(shouldSimplifyUI, it) }
    }

    companion object {
        /**
         * Create a new instance of the fragment.
         */
        fun newInstance(
            selectedProfile: PlayerProfile,
            position: Int
        ): ProfileManagerFragment {
            val args = Bundle().apply {
                // The position stored here is the value onCreateView passes to viewModel.setMode.
                putInt("selectedProfileId", selectedProfile.playerId)
                putInt("selectedProfilePosition", position)
            }
            return ProfileManagerFragment().apply {
                arguments = args
            }
        }
    }
}
