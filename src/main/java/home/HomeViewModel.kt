package home

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.EventNavigator
import app.eventjoin.HostFlowObject
import app.eventjoin.JoinFlowObject
import app.events4.LoadingState
import app.home.DeepLinkNavigator
import app.home.EventRefreshManager
import app.home.JoinNavigator
import app.home.PlayFragment
import app.navigation.AppState
import app.navigation.DeepLinkJoinRouter
import app.navigation.HomeScreenRouter
import app.navigation.SessionStore
import app.resources2.ResultListener
import app.storelocator.StoreAndEventLocatorFragment
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage.HomePage
import learn.LearnFragment
import logging.Logger
import playerprofile.AvatarSelection

/**
 * The home screen's selection and the screen shown for it in the home container. The selection
 * lives in SwarmSession: 0 home, 1 join, 2 and 11 host, 3 store and event locator, 5 learn. Every change of it
 * (from the play tabs, the drawer, the round screens or showSelection) shows its screen. An event
 * the player hosts or has joined is shown through the host and join routers; without one, the play
 * screen opens on its join or host tab.
 */
class HomeViewModel : ViewModel() {

    private var authModel: AuthModel? = null

    private val backButtonVisibility = MutableLiveData(View.GONE)

    /**
     * Follows the selection for as long as the activity lives, showing the screen of each value.
     */
    fun attach(activity: FragmentActivity) {
        SwarmSession.getInstance().selection.observe(activity) { selection ->
            if (selection != null) {
                show(activity, selection)
            }
        }
        // A screen that closes itself (its own close or back button) hands the container back as
        // the system back does: to the selection's screen, or home from the selection's own. A screen
        // put on the back stack is not detached when removed, so its view's end is what tells. It is
        // looked at after a second turn, once a screen committed meanwhile (the selection's own, shown
        // as the screen closed) has run.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f.id != R.id.fragmentContainerHomeScreen || activity.isFinishing) return
                val main = Handler(Looper.getMainLooper())
                main.post { main.post {
                    if (activity.isDestroyed || shown(fm) != null) return@post
                    if (isSelectionScreen(f)) returnHome(activity) else show(activity, SwarmSession.getInstance().selectionIndex)
                } }
            }
        }, false)
    }

    /**
     * Keeps the session for the screens and restores the player's avatar choice.
     */
    fun loadPlayer(activity: FragmentActivity, authModel: AuthModel) {
        this.authModel = authModel
        AvatarSelection.loadSelectedAvatar(activity, authModel)
    }

    /**
     * Routes the hosted and joined event flows to their screens as they are published, and
     * refreshes the player's active events.
     */
    fun loadEvents(activity: FragmentActivity, authModel: AuthModel) {
        this.authModel = authModel
        JoinNavigator().observeJoinState(activity, authModel, activity.supportFragmentManager)
        DeepLinkNavigator().observeDeepLink(activity, authModel, activity.supportFragmentManager)
        EventRefreshManager().refreshEvents(activity, authModel)
    }

    fun getSelection(): MutableLiveData<Int> = SwarmSession.getInstance().selection

    /**
     * Selects and shows a screen. The value is set even when it is already selected, so the
     * screen is shown again.
     */
    fun showSelection(activity: FragmentActivity, selection: Int) {
        SwarmSession.getInstance().selection.value = selection
    }

    fun getBackButtonVisibility(): MutableLiveData<Int> = backButtonVisibility

    /**
     * True for the screens this model shows for a selection (home, play, locator, learn), as
     * opposed to the event screens and overlays put above them.
     */
    fun isSelectionScreen(fragment: Fragment?): Boolean {
        return fragment is HomePage || fragment is PlayFragment ||
            fragment is StoreAndEventLocatorFragment || fragment is LearnFragment
    }

    /**
     * Opens an event the player hosts: its host flow is loaded and published, and the host router
     * shows its screen. The loading state is lowered when the load ends; a failed load is reported
     * as an ErrorEvent.
     */
    fun openHostedEvent(activity: FragmentActivity, authModel: AuthModel, eventId: String) {
        EventNavigator.navigateToEvent(activity.application, authModel, eventId, object : ResultListener<HostFlowObject> {
            override fun onSuccess(result: HostFlowObject) {
                LoadingState.loading.postValue(false)
            }

            override fun onFailure() {
                onEventFailed(eventId)
            }
        })
    }

    /**
     * Opens an event the player has joined: its join flow is loaded and published, and the join
     * router shows its screen. The loading state is lowered when the load ends; a failed load is
     * reported as an ErrorEvent.
     */
    fun openJoinedEvent(activity: FragmentActivity, authModel: AuthModel, eventId: String) {
        DeepLinkJoiner.checkEventStatus(activity.application, authModel, eventId, object : ResultListener<JoinFlowObject> {
            override fun onSuccess(result: JoinFlowObject) {
                LoadingState.loading.postValue(false)
            }

            override fun onFailure() {
                onEventFailed(eventId)
            }
        })
    }

    private fun onEventFailed(eventId: String) {
        LoadingState.loading.postValue(false)
        ErrorEvents.getInstance().errors.postValue(ErrorEvent(eventId.toLongOrNull() ?: 0L))
    }

    /**
     * Called after a screen above the selection's own was removed: when nothing is left in the
     * home container, the selection's screen is shown again.
     */
    fun onScreenRemoved(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        if (!fragmentManager.isStateSaved) {
            fragmentManager.executePendingTransactions()
        }
        if (shown(fragmentManager) == null) {
            show(activity, SwarmSession.getInstance().selectionIndex)
        }
    }

    /** The screen in the home container; one kept on the back stack is not shown. */
    private fun shown(fm: FragmentManager) = fm.findFragmentById(R.id.fragmentContainerHomeScreen)?.takeIf { it.isAdded }

    fun returnHome(activity: FragmentActivity) {
        showSelection(activity, 0)
    }

    private fun show(activity: FragmentActivity, selection: Int) {
        val fragmentManager = activity.supportFragmentManager
        val current = shown(fragmentManager)
        val auth = authModel
        Logger.log("Home selection: %s", selection)
        backButtonVisibility.value = View.GONE
        when (selection) {
            0 -> if (current !is HomePage) replace(activity, HomePage.create())
            1 -> {
                val joinFlow = SessionStore.joinFlow.value
                val joinedEventId = AppState.joinEventId.value
                if (auth != null && joinFlow != null) {
                    backButtonVisibility.value = View.VISIBLE
                    DeepLinkNavigator().showDeepLinkFragment(
                        DeepLinkJoinRouter().fragmentForJoin(joinFlow, auth), fragmentManager
                    )
                } else if (auth != null && joinedEventId != null && joinedEventId != "0") {
                    backButtonVisibility.value = View.VISIBLE
                    openJoinedEvent(activity, auth, joinedEventId)
                } else {
                    showPlay(activity, current, 0)
                }
            }
            2, 11 -> {
                val hostFlow = SessionStore.hostFlow.value
                val hostedEventId = AppState.hostEventId.value
                if (auth != null && hostFlow != null) {
                    backButtonVisibility.value = View.VISIBLE
                    JoinNavigator().showFragment(
                        HomeScreenRouter().fragmentForStatus(hostFlow, auth), fragmentManager
                    )
                } else if (auth != null && hostedEventId != null && hostedEventId != "0") {
                    backButtonVisibility.value = View.VISIBLE
                    openHostedEvent(activity, auth, hostedEventId)
                } else {
                    showPlay(activity, current, 1)
                }
            }
            3 -> if (current !is StoreAndEventLocatorFragment) replace(activity, StoreAndEventLocatorFragment.create())
            5 -> if (current !is LearnFragment) replace(activity, LearnFragment.create())
        }
    }

    /**
     * The play screen opens on the given tab (0 join, 1 host). A play screen already shown keeps
     * the tab the player is on.
     */
    private fun showPlay(activity: FragmentActivity, current: Fragment?, tab: Int) {
        if (current !is PlayFragment) {
            SwarmSession.getInstance().roundIndex = tab
            replace(activity, PlayFragment.newInstance())
        }
    }

    private fun replace(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainerHomeScreen, fragment)
            .commitAllowingStateLoss()
    }
}
