package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.auth.AuthModel
import com.misatix.winter_orb.R
import app.draft.DraftAndDeckFragment
import app.draft.TournamentRoundFragment
import app.event.EventSetupFragment
import app.eventjoin.HostFlowObject
import registration.RegistrationFragment
import app.navigation.AppState
import app.navigation.HomeScreenRouter
import app.navigation.SessionStore
import registration.BaseStepFragment
import ui.ScreenState

/**
 * Keeps the home container in step with the host flow published through SessionStore.
 */
class JoinNavigator {

    /**
     * Determines the correct fragment based on the current join/host status
     * and shows it
     */
    private fun loadJoinFragment(hostFlow: HostFlowObject?, authModel: AuthModel, manager: FragmentManager) {
        val fragment = HomeScreenRouter().fragmentForStatus(hostFlow, authModel)
        showFragment(fragment, manager)
    }

    private fun onJoinStateChanged(
        navigator: JoinNavigator,
        authModel: AuthModel,
        manager: FragmentManager,
        hostFlow: HostFlowObject?
    ) {
        // A non-null flow publishes its event before the fragment is chosen. A null flow loads the
        // default screen only when no join is pending.
        if (hostFlow != null) {
            AppState.hostEventId.postValue(hostFlow.eventObject.eventId)
            // We have an active host/join process
            navigator.loadJoinFragment(hostFlow, authModel, manager)
        } else if (!ScreenState.isJoinPending()) {
            // Only load the join view if no join is pending
            navigator.loadJoinFragment(null, authModel, manager)
        }
    }

    /**
     * Observes the host flow and shows the matching fragment
     */
    fun observeJoinState(
        lifecycleOwner: LifecycleOwner,
        authModel: AuthModel?,
        fragmentManager: FragmentManager
    ) {
        // Nothing to observe without an auth model
        authModel?.let { user ->
            SessionStore.hostFlow.observe(lifecycleOwner) { flowState ->
                onJoinStateChanged(this, user, fragmentManager, flowState)
            }
        }
    }


    fun showFragment(
        fragment: Fragment,
        fragmentManager: FragmentManager
    ) {
        // May be null when the container is empty.
        val currentFragView = fragmentManager.findFragmentById(R.id.fragmentContainerHomeScreen)

        // Rule 1: Join or Reminder screen removes the current fragment
        if (fragment is EventSetupFragment || fragment is RegistrationFragment) {
            // With an empty container nothing is removed and the screen flags stay as they were.
            // The passed fragment is never added in this branch.
            if (currentFragView != null) {
                fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
                    .remove(currentFragView)
                    .commitAllowingStateLoss()
                ScreenState.setNavigationHidden(true)
                ScreenState.setTransitionAnimated(true)
            }

        } else {
            // Rule 2: If not Join/Reminder, check if the current fragment is locked
            val adapter = LifeTrackerLock()
            // While locked there is no navigation. Every fragment of the types below is told to
            // refresh, and the screen flags stay unchanged.
            if (adapter.isLocked(currentFragView)) {
                val fragments = fragmentManager.fragments
                for (child in fragments) {
                    if (child is TournamentRoundFragment) {
                        child.onPreviousStep()
                    }
                    // This is a separate check, so a fragment matching both types gets both calls.
                    if (child is DraftAndDeckFragment) {
                        child.onResume()
                    }
                }
                return
            }

            // Rule 3: Standard navigation logic
            if (currentFragView != null && currentFragView.javaClass == fragment.javaClass && currentFragView.isAdded) {
                // Fragment is already loaded, resume logic
                when (currentFragView) {
                    is BaseStepFragment -> currentFragView.onPreviousStep()
                    else -> currentFragView.onResume()
                }
            } else {
                // Switching to a different fragment
                val transaction = fragmentManager.beginTransaction()

                transaction.replace(R.id.fragmentContainerHomeScreen, fragment)
                transaction.addToBackStack(null)
                transaction.commitAllowingStateLoss()
                // After a swap the navigation is hidden and the transition is not animated.
                ScreenState.setNavigationHidden(true)
                ScreenState.setTransitionAnimated(false)
            }
        }
    }
}
