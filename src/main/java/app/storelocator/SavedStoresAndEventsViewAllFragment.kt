package app.storelocator

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventListItem
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.FavoriteStore
import app.auth.AuthModel
import playerprofile.AnalyticsEventLogger
import playerprofile.EventModalController
import playerprofile.EventOptionsSheet
import playerprofile.FavoriteStoreBottomSheet
import playerprofile.FavoriteStoreDialog
import playerprofile.FavoriteStoreRepository
import playerprofile.RemoveSavedEventDialog
import playerprofile.SavedEventManager
import playerprofile.StoreEventNavigator
import javax.inject.Inject

class SavedStoresAndEventsViewAllFragment : Fragment() {
    private var mode = MODE_STORES
    private fun navigateToHome(activity: FragmentActivity) {
        // The flag is set before the spinner fragment replaces this screen, so code on the next
        // screen can read it.
        MapViewModel.openedFromSavedList.postValue(true)
        activity.supportFragmentManager
            .beginTransaction()
            .add(R.id.fragmentContainerHomeScreen, LoadingSpinnerFragment())
            .commitAllowingStateLoss()
    }

    companion object {
        private const val MODE_STORES = 0

        /**
         * The mode goes into arguments rather than a field so it survives the fragment being
         * recreated. onCreate reads it back.
         */
        fun newInstance(mode: Int): SavedStoresAndEventsViewAllFragment {
            return SavedStoresAndEventsViewAllFragment().apply {
                arguments = Bundle().apply {
                    putInt("mode", mode)
                }
            }
        }

        private fun onBackButtonClick(
            fragment: SavedStoresAndEventsViewAllFragment,
            v: View,
        ) {
            // Restores the navigation drawer before this fragment is removed.
            if (fragment.activity is NavigationDrawerActivity) {
                (fragment.activity as NavigationDrawerActivity).setNavigationVisible(true)
            }

            fragment.activity?.supportFragmentManager
                ?.beginTransaction()
                ?.setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
                ?.remove(fragment)
                ?.commitNow()
        }

        private fun onRefresh(fragment: SavedStoresAndEventsViewAllFragment) {
            // Does nothing when the fragment is detached and context is null, which can leave the
            // refresh spinner showing.
            fragment.context?.let { context ->
                FavoriteStoreRepository.queryStores(fragment.source, context)
                SavedEventManager.reloadSavedEvents(fragment.source, context)
            }
        }


        @Composable
        private fun composeContent(
            fragment: SavedStoresAndEventsViewAllFragment,
            headerText: TextView,
            setScrollUp: (Boolean) -> Unit,
        ) {
            // Only MODE_STORES selects the store list. Every other mode value falls through to
            // events.
            if (fragment.mode == MODE_STORES) {
                val favoriteStores by FavoriteStoreRepository.stateFlow.collectAsStateWithLifecycle()
                // A null store list is shown as empty, so the header reads a count of "0" rather
                // than failing.
                val stores = favoriteStores.stores ?: emptyList()
                // The header is written during composition, so each new stateFlow emission
                // recomposes and keeps the count in step with the list.
                headerText.text = fragment.getString(R.string.favorite_stores, stores.size.toString())

                AllStoresScreen(
                    stores = stores,
                    onStoreClick = { store ->
                        onStoreClick(fragment, store)
                    },
                    onStoreLongClick = { store ->
                        showStoreModal(fragment, store)
                    },
                    onStoreOptionsClick = { store ->
                        showStoreDialog(fragment, store)
                    },
                    setScrollDirection = { scrollUp ->
                        setScrollUp(scrollUp)
                    },
                )
            } else {
                val savedEvents by SavedEventManager.savedEventsFlow.collectAsStateWithLifecycle()
                // Same null-to-empty rule as the store list, so the header shows "0" events.
                val events = savedEvents.events ?: emptyList()
                headerText.text = fragment.getString(R.string.saved_events, events.size.toString())

                AllEventsScreen(
                    events = events,
                    onEventClick = { event ->
                        onEventClick(fragment, event)
                    },
                    onEventLongClick = { event ->
                        showEventModal(fragment, event)
                    },
                    onEventOptionsClick = { event ->
                        showEventOptions(fragment, event)
                    },
                    setScrollDirection = { scrollUp ->
                        setScrollUp(scrollUp)
                    },
                )
            }
        }

        private fun onStoreClick(fragment: SavedStoresAndEventsViewAllFragment, store: FavoriteStore) {
            // Home navigation happens before the store is logged and opened, so this list is gone
            // by the time the store screen appears.
            fragment.activity?.let { fragment.navigateToHome(it) }
            AnalyticsEventLogger().logStoreClick(
                storeId = store.storeId,
                locationSource = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                source = fragment.source,
                context = fragment.context
            )
            StoreEventNavigator().openStore(
                source = fragment.source,
                storeId = store.storeId,
                activity = fragment.activity,
                screenLocation = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                eventId = null
            )
        }

        private fun onEventClick(fragment: SavedStoresAndEventsViewAllFragment, event: EventListItem) {
            fragment.activity?.let { fragment.navigateToHome(it) }
            // navigateToHome has already run at this point. An event with no eventId or
            // organizationId still leaves this screen, but nothing is logged or opened.
            val eventId = event.eventId ?: return
            val storeId = event.organizationId ?: return

            AnalyticsEventLogger().logEventClick(
                eventId = eventId,
                storeId = storeId,
                source = fragment.source,
                screenLocation = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                context = fragment.context
            )
            StoreEventNavigator().openStore(
                source = fragment.source,
                storeId = storeId,
                activity = fragment.activity,
                screenLocation = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                eventId = eventId
            )
        }

        private fun showStoreModal(fragment: SavedStoresAndEventsViewAllFragment, store: FavoriteStore) {
            fragment.activity?.supportFragmentManager?.let { fm ->
                FavoriteStoreDialog.newInstance(
                    storeId = store.storeId,
                    action = AnalyticsEventLogger.ActionSource.LIST_BUTTON,
                    screenLocation = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                ).show(fm, "StoreModal")
            }
        }

        private fun showStoreDialog(fragment: SavedStoresAndEventsViewAllFragment, store: FavoriteStore) {
            fragment.activity?.supportFragmentManager?.let { fm ->
                FavoriteStoreBottomSheet.newInstance(
                    store = store,
                    screenLocation = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                ).show(fm, "dialog")
            }
        }

        private fun showEventModal(fragment: SavedStoresAndEventsViewAllFragment, event: EventListItem) {
            // The remove dialog needs both ids. If either is null, the long press does nothing.
            val eventId = event.eventId ?: return
            val storeId = event.organizationId ?: return

            fragment.activity?.supportFragmentManager?.let { fm ->
                RemoveSavedEventDialog.factory.create(
                    eventId = eventId,
                    storeId = storeId,
                    action = AnalyticsEventLogger.ActionSource.LIST_BUTTON,
                    context = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                ).show(fm, "EventModal")
            }
        }

        private fun showEventOptions(fragment: SavedStoresAndEventsViewAllFragment, event: EventListItem) {
            // A null eventId is looked up as an empty string, so isSaved comes from whatever the
            // manager reports for "".
            val isSaved = SavedEventManager.isEventSaved(event.eventId ?: "")
            fragment.activity?.supportFragmentManager?.let { fm ->
                EventOptionsSheet.factory.newInstance(
                    event = event,
                    viewSource = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                    isSaved = isSaved,
                ).show(fm, "SavedEventOptionsBottomSheet")
            }
        }

        private fun stopRefreshing(swipeRefreshLayout: SwipeRefreshLayout) {
            swipeRefreshLayout.isRefreshing = false
        }

        private fun stopStoresRefreshing(swipeRefreshLayout: SwipeRefreshLayout, it: Boolean?) {
            // Only a true value stops the spinner. False and null leave any refresh in progress
            // running.
            if (it == true) {
                stopRefreshing(swipeRefreshLayout)
            }
        }

        private fun stopEventsRefreshing(swipeRefreshLayout: SwipeRefreshLayout, it: Boolean?) {
            if (it == true) {
                stopRefreshing(swipeRefreshLayout)
            }
        }
    }

    @Inject
    lateinit var source: AuthModel

    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to MODE_STORES when there are no arguments or no "mode" key. Any other value
        // shows the events list.
        mode = arguments?.getInt("mode", MODE_STORES) ?: MODE_STORES
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_saved_stores_events_view_all, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar =
            view.findViewById<View>(R.id.toolbar).apply {
                setBackgroundColor(Color.BLACK)
            }

        val headerText =
            toolbar.findViewById<TextView>(R.id.headerText).apply {
                isAllCaps = true
            }

        toolbar.findViewById<ImageView>(R.id.companionImg).apply {
            visibility = View.GONE
        }

        toolbar.findViewById<ImageView>(R.id.backToHomeFlowButton).apply {
            setOnClickListener { onBackButtonClick(this@SavedStoresAndEventsViewAllFragment, it) }
        }

        // Set by the list content while scrolling; blocks pull-to-refresh unless the list is at the top
        var scrollUp = false

        val swipeRefreshLayout =
            view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
                // The callback reads the local scrollUp on each touch. The compose content updates
                // it, so the lambda must capture the same variable.
                setOnChildScrollUpCallback { _, _ -> scrollUp }

                setOnRefreshListener {
                    onRefresh(this@SavedStoresAndEventsViewAllFragment)
                }
            }
        // Both observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and never touch a stale SwipeRefreshLayout.
        EventModalController.mainSheetVisible.observe(viewLifecycleOwner) { stopStoresRefreshing(swipeRefreshLayout, it) }
        EventModalController.secondarySheetVisible.observe(viewLifecycleOwner) { stopEventsRefreshing(swipeRefreshLayout, it) }
        view.findViewById<ComposeView>(R.id.composeView).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )

            setContent {
                // Writes the shared scrollUp that the SwipeRefreshLayout callback reads.
                composeContent(this@SavedStoresAndEventsViewAllFragment, headerText) { scrollUp = it }
            }
        }
    }
}
