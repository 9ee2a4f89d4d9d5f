package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.auth.AuthModel
import com.misatix.winter_orb.R
import app.draft.DraftAndDeckFragment
import app.eventjoin.JoinFlowObject
import app.join.JoinEventFragment
import logging.Logger
import registration.RegistrationFragment
import app.navigation.AppState
import app.navigation.DeepLinkJoinRouter
import app.navigation.SessionStore
import registration.BaseStepFragment
import app.event.ui.PlayerRoundFragment
import ui.ScreenState

/**
 * Keeps the home container in step with the join flow published through SessionStore, for
 * deep-link entry.
 */
class DeepLinkNavigator {

    /**
     * Picks the fragment for the join flow and shows it.
     */
    private fun loadDeepLinkFragment(flowObj: JoinFlowObject?, authModel: AuthModel, fragManager: FragmentManager) {
        Logger.appLogger.log("DeepLink: getFragment to load")
        val router = DeepLinkJoinRouter()
        val targetFragment = router.fragmentForJoin(flowObj, authModel)
        showDeepLinkFragment(targetFragment, fragManager)
    }

    private fun onDeepLinkStateChanged(
        authModel: AuthModel,
        navigator: DeepLinkNavigator,
        fragmentManager: FragmentManager,
        flowState: JoinFlowObject?
    ) {
        // A flow is acted on only when its creator differs from the current persona, ignoring
        // case. A non-null flow for the same persona is ignored entirely.
        if (flowState != null && !flowState.joinEventObject.createdBy.equals(authModel.player.getPersonaId(), ignoreCase = true)) {
            AppState.joinEventId.postValue(flowState.joinEventObject.eventId)
            // Entry point for the flow
            navigator.loadDeepLinkFragment(flowState, authModel, fragmentManager)
        } else if (flowState == null) {
            // If the user is currently looking at the login requirement,
            // we don't swap them to Join/Host from underneath.
            if (!ScreenState.isLoginReminderShown()) {
                Logger.appLogger.log("DeepLink: Join FLow Posted as NUll")
                // The published join summary is cleared before the default fragment is loaded for
                // the null flow.
                AppState.joinEventId.postValue(null)
                navigator.loadDeepLinkFragment(flowState, authModel, fragmentManager)
            }
        }
    }

    /**
     * Observes the join flow and shows the matching fragment.
     */
    fun observeDeepLink(
        lifecycleOwner: LifecycleOwner,
        authModel: AuthModel?,
        fragmentManager: FragmentManager
    ) {
        // Safety check
        authModel ?: return

        // Registered only when an auth model exists; later flow changes follow the given lifecycle
        // owner.
        SessionStore.joinFlow.observe(lifecycleOwner) { flowState ->
            onDeepLinkStateChanged(authModel, this, fragmentManager, flowState)
        }
    }

    /**
     * The generic method used internally by the observer to actually
     * swap the fragments in the UI.
     */
    fun showDeepLinkFragment(
        fragment: Fragment,
        fragmentManager: FragmentManager
    ) {
        Logger.appLogger.log("DeepLink: Fragment to load %s", fragment.javaClass.toString())

        val currentFragView = fragmentManager.findFragmentById(R.id.fragmentContainerHomeScreen)

        // Rule 1: Join or reminder fragment removes the current fragment
        if (fragment is JoinEventFragment || fragment is RegistrationFragment) {
            Logger.appLogger.log("DeepLink: Blocked because join or loginreminder fragment")
            // With an empty container nothing is removed and the screen flags stay as they were.
            // The passed fragment is not added here.
            if (currentFragView != null) {
                Logger.appLogger.log("DeepLink: Fragment Removed: %s", currentFragView.javaClass.toString())
                fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
                    .remove(currentFragView)
                    .commitAllowingStateLoss()
                ScreenState.setNavigationHidden(true)
                ScreenState.setTransitionAnimated(true)
            }

        } else {
            // Rule 2: If not join/reminder, check if the current fragment is locked
            val adapter = LifeTrackerLock()
            // The lock holds only while AppState.loggedInState is not true. When it is true,
            // navigation goes ahead even over a locked fragment.
            if (adapter.isLocked(currentFragView) && AppState.loggedInState.value != true) {
                Logger.appLogger.log("DeepLink: In Life Tracker stop")
                // Notify the active fragments
                val fragments = fragmentManager.fragments
                // Each type is checked separately, so a fragment matching both types gets both
                // calls.
                for (child in fragments) {
                    if (child is PlayerRoundFragment) {
                        child.onPreviousStep()
                    }
                    if (child is DraftAndDeckFragment) {
                        child.onResume()
                    }
                }
                return
            }

            // Rule 3: Do navigation
            if (currentFragView != null && currentFragView.javaClass == fragment.javaClass && currentFragView.isAdded) {
                Logger.appLogger.log("DeepLink: fragment already loaded %s %s", currentFragView.javaClass, currentFragView.isAdded)
                when (currentFragView) {
                    is BaseStepFragment -> currentFragView.onPreviousStep()
                    else -> currentFragView.onResume()
                }
            } else {
                Logger.appLogger.log("DeepLink: Change Fragment")
                // Standard swap and animate
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.fragmentContainerHomeScreen, fragment)
                transaction.addToBackStack(null)
                transaction.commitAllowingStateLoss()
                // Unlike the remove branch, a swap leaves navigation visible and animates the
                // transition.
                ScreenState.setNavigationHidden(false)
                ScreenState.setTransitionAnimated(true)
            }
            // Clears the flag after any navigation that is not blocked, so it affects only one
            // call. The remove branch above leaves the flag set.
            AppState.loggedInState.value = false
        }
    }

}
