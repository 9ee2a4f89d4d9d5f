/*
 * Shows six horizontal lists of background images, each filled from a different view-model getter
 * through its own GalleryAdapter, with this fragment receiving every item click. A click either
 * opens a log-in prompt or posts the chosen item to BackgroundStateHolder.positionEvents and
 * selects it in the view model. Each non-null value on positionEvents rebuilds all six adapters
 * and then restores each list's scroll position. The binding exists only between onCreateView and
 * onDestroyView, and every observer is tied to the view lifecycle.
 */
package app.minerel.background

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.alert.AlertScreens
import app.alert.ConfirmAction
import app.auth.AuthModel
import app.diceroller.DiceBaseFragment
import app.databinding.FragmentAssetGalleryBinding
import app.profile.ProfileStore
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.LogInActivity
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile
import kotlin.Pair
import javax.inject.Inject

class GalleryFragment : DiceBaseFragment(), GalleryAdapter.Listener {

    /**
     * Set by Dagger in onAttach. While it is null, item clicks do nothing and onCreateView skips
     * the label and image setup.
     */
    @set:Inject
    var currentUser: AuthModel? = null

    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through binding?., so
     * calls made outside that window do nothing.
     */
    private var binding: FragmentAssetGalleryBinding? = null

    private val viewModel: BackgroundPickerViewModel by viewModels()

    private fun setupFirstList() {
        // Each call builds a new adapter from the view model's current list, so a rebuild shows
        // the latest image state.
        val adapter = GalleryAdapter(viewModel.getDefaultImages(), this)
        binding?.run {
            assetList.adapter = adapter
            assetList.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            assetList.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    private fun setupSecondList() {
        val adapter = GalleryAdapter(viewModel.getLandImages(), this)
        binding?.run {
            assetListTwo.adapter = adapter
            assetListTwo.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            assetListTwo.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    private fun setupThirdList() {
        val adapter = GalleryAdapter(viewModel.getLegendaryCreatureImages(), this)
        binding?.run {
            assetListThree.adapter = adapter
            assetListThree.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            assetListThree.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    private fun setupFourthList() {
        val adapter = GalleryAdapter(viewModel.getNoBackgroundImages(), this)
        binding?.run {
            assetListFour.adapter = adapter
            assetListFour.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            assetListFour.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    private fun setupFifthList() {
        val adapter = GalleryAdapter(viewModel.getOtherImages(), this)
        binding?.run {
            assetListFive.adapter = adapter
            assetListFive.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            assetListFive.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    private fun setupSixthList() {
        val adapter = GalleryAdapter(viewModel.getPlanesWalkerImages(), this)
        binding?.run {
            assetListSix.adapter = adapter
            assetListSix.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            assetListSix.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * Call order does not matter here. What must match is the slot order shared by
     * getFirstVisiblePositions and restoreScrollPositions.
     */
    private fun setupAllLists() {
        setupFirstList()
        setupFourthList()
        setupSixthList()
        setupThirdList()
        setupFifthList()
        setupSecondList()
    }

    private fun navigateToLogIn() {
        activity
            ?.run {
                val intent = Intent(activity, LogInActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // NEW_TASK with CLEAR_TASK clears the current task before the log-in screen
                // starts, so Back cannot return to this screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                this.startActivity(intent)
            }
    }

    /**
     * Giving the header any click listener makes it clickable, so taps on it are consumed and
     * ignored.
     */
    private val onNoOpClick: (View) -> Unit = {}

    private val onCloseClick: (View) -> Unit = {
        removeSelf()
    }

    /**
     * A null event is ignored. The pair's contents are not read, because its arrival alone
     * triggers the rebuild. The lists are built only here, never directly in onCreateView.
     */
    private fun onPositionsReceived(data: Pair<BackgroundImage, Int>?) {
        data?.run {
            // Keep each list's scroll position across the rebuild of the adapters
            val positions: List<Int?> = if (binding?.assetList?.layoutManager != null) {
                getFirstVisiblePositions()
            } else listOf(0, 0, 0, 0, 0, 0)

            setupAllLists()
            restoreScrollPositions(positions)
        }
    }

    /**
     * Null profiles are dropped, and only real profiles reach the view model.
     */
    private val onProfileChanged: (PlayerProfile?) -> Unit = {
        it?.let { profile -> viewModel.setProfile(profile) }
    }

    /**
     * Slot order is assetList, Six, Three, Five, Two, Four. The casts rely on the setup methods
     * having installed LinearLayoutManagers. The empty list is returned only when binding is null.
     * In that case restoreScrollPositions also skips, so its indices are never read.
     */
    private fun getFirstVisiblePositions(): List<Int?> {
        binding?.let {
            return listOf(
                (it.assetList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                (it.assetListSix.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                (it.assetListThree.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                (it.assetListFive.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                (it.assetListTwo.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                (it.assetListFour.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            )
        }
        return mutableListOf()
    }

    private fun restoreScrollPositions(positions: List<Int?>) {
        binding?.let {
            // Each index must match the slot that getFirstVisiblePositions filled for the same
            // list.
            it.assetList.layoutManager?.scrollToPosition(positions[0]!!)
            it.assetListSix.layoutManager?.scrollToPosition(positions[1]!!)
            it.assetListThree.layoutManager?.scrollToPosition(positions[2]!!)
            it.assetListFive.layoutManager?.scrollToPosition(positions[3]!!)
            it.assetListTwo.layoutManager?.scrollToPosition(positions[4]!!)
            it.assetListFour.layoutManager?.scrollToPosition(positions[5]!!)
        }
    }

    private fun showLogInPrompt() {
        val config = AlertScreens.createScreenConfig(
            R.drawable.confirmation_background,
            getString(R.string.asset_gallery),
            getString(R.string.log_in_for_full_gallery),
            "",
            getString(R.string.cancel),
            getString(R.string.go_button),
            false,
            false,
            ConfirmAction.LOG_IN,
            ConfirmAction.LOG_IN
        )
        // commitNow adds the alert synchronously before the observer below is registered.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.add(
                R.id.fragmentContainerHomeScreen,
                AlertScreens.createFragment(config)
            )?.commitNow()
        // onLogInSelected is one shared instance and always uses the same owner. Prompting again
        // therefore re-registers the same observer instead of adding a second one.
        AlertScreens.confirmEvents.observe(viewLifecycleOwner, onLogInSelected)
    }

    /**
     * Any action other than LOG_IN, such as cancelling, is ignored.
     */
    private val onLogInSelected: (ConfirmAction) -> Unit = {
        if (it == ConfirmAction.LOG_IN) {
            navigateToLogIn()
        }
    }

    /**
     * Unregistered users tapping an enabled image get the log-in prompt. Every other tap posts the
     * pair and selects the image. When posted from the main thread, postValue delivers later, so
     * selectImage runs before onPositionsReceived rebuilds the lists.
     */
    override fun onItemClicked(id: Int, item: BackgroundImage) {
        currentUser?.run {
            if (!viewModel.isRegistered(this) && item.enabled) {
                showLogInPrompt()
            } else {
                BackgroundStateHolder.positionEvents.postValue(Pair(item, id))
                viewModel.selectImage(item)
            }
        }
    }

    /**
     * Injection runs before super.onAttach, so currentUser is ready before onCreateView. The cast
     * requires the application to be a DaggerBaseApplication.
     */
    override fun onAttach(context: Context) {
        activity?.applicationContext?.run {
            (this as DaggerBaseApplication).daggerComponent
        }?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAssetGalleryBinding.inflate(layoutInflater).apply {
            headerLayout.setOnClickListener(onNoOpClick)
            with(viewModel) {
                setModel(this)

                arguments?.run {
                    // A missing key reads as false. Without an arguments bundle, neither
                    // setExpanded nor setLocked is called.
                    val expand = getBoolean(FROM_EDITOR, false)
                    val locked = getBoolean(NEW_PROFILE, false)
                    setExpanded(expand)
                    setLocked(locked)
                }

                // Registered users get label2 hidden and disableImages. Everyone else sees label2
                // and gets enableImages.
                currentUser?.run {
                    if (isRegistered(this)) {
                        label2.visibility = View.GONE
                        disableImages()
                    } else {
                        label2.visibility = View.VISIBLE
                        enableImages()
                    }
                }
            }
            backImage.setOnClickListener(onCloseClick)
        }

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // re-added on each new view.
        BackgroundStateHolder.positionEvents.observe(
            viewLifecycleOwner,
            ::onPositionsReceived
        )

        ProfileStore.profileUpdates().observe(
            viewLifecycleOwner,
            onProfileChanged
        )

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, since the fragment instance
        // can outlive its views.
        binding = null
    }

    companion object {

        private const val FROM_EDITOR = "fromEditor"
        private const val NEW_PROFILE = "newProfile"

        /**
         * Both flags go into arguments so they survive fragment recreation. onCreateView reads
         * them back with the same keys.
         */
        fun newInstance(
            fromEditor: Boolean = false,
            newProfile: Boolean = false
        ): GalleryFragment {
            return GalleryFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(FROM_EDITOR, fromEditor)
                    putBoolean(NEW_PROFILE, newProfile)
                }
            }
        }
    }
}
