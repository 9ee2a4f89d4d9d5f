/*
 * Shows a full-screen list of either favorite stores or saved events, chosen by an integer mode
 * argument that onCreate reads from the fragment's arguments: MODE_STORES picks stores and any
 * other value picks events. onViewCreated sets up the toolbar, back button and pull-to-refresh,
 * and hosts Compose content. composeContent collects repository state flows, writes the item count
 * into the header and passes taps to companion helpers that navigate or open dialogs and sheets. A
 * pull calls onRefresh, which reloads both repositories; the spinner stops only when either
 * EventModalController LiveData emits true.
 */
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
import playerprofile.EventRepository
import playerprofile.StoreEventNavigator
import javax.inject.Inject

class SavedStoresAndEventsViewAllFragment : Fragment() {
    /**
     * Placeholder until onCreate reads the arguments; only MODE_STORES selects the store list, and
     * every other value shows events.
     */
    private var mode = MODE_STORES
    /**
     * Adds a LoadingSpinnerFragment over the home container. add keeps the container's existing
     * fragments in place, and commitAllowingStateLoss does not throw after state is saved, though
     * the transaction may then be lost.
     */
    private fun navigateToHome(activity: FragmentActivity) {
        // postValue sends the value to the main thread, so observers receive it asynchronously
        // rather than during this call.
        MapState.loadingLiveData.postValue(true)
        activity.supportFragmentManager
            .beginTransaction()
            .add(R.id.fragmentContainerHomeScreen, LoadingSpinnerFragment())
            .commitAllowingStateLoss()
    }

    companion object {
        private const val MODE_STORES = 0

        /**
         * Keeps mode in the arguments Bundle under the key "mode", which onCreate reads back and
         * which survives recreation; for example, newInstance(MODE_STORES) shows stores and
         * newInstance(1) shows events.
         */
        fun newInstance(mode: Int): SavedStoresAndEventsViewAllFragment {
            return SavedStoresAndEventsViewAllFragment().apply {
                arguments = Bundle().apply {
                    putInt("mode", mode)
                }
            }
        }

        /**
         * Makes the host's navigation visible again, then removes this fragment with a slide
         * animation.
         */
        private fun onBackButtonClick(
            fragment: SavedStoresAndEventsViewAllFragment,
            v: View,
        ) {
            // The type check keeps the cast from throwing when the host is any other activity.
            if (fragment.activity is NavigationDrawerActivity) {
                (fragment.activity as NavigationDrawerActivity).setNavigationVisible(true)
            }

            // commitNow runs the removal synchronously; if the fragment has no activity, the
            // null-safe chain does nothing.
            fragment.activity?.supportFragmentManager
                ?.beginTransaction()
                ?.setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
                ?.remove(fragment)
                ?.commitNow()
        }

        /**
         * Reloads both repositories whatever the mode; with no context (detached fragment) nothing
         * is requested. The spinner is not reset here but by the observers set up in
         * onViewCreated.
         */
        private fun onRefresh(fragment: SavedStoresAndEventsViewAllFragment) {
            fragment.context?.let { context ->
                FavoriteStoreRepository.queryStores(fragment.source, context)
                EventRepository.reloadSavedEvents(fragment.source, context)
            }
        }


        /**
         * Branches on mode every time it composes. collectAsStateWithLifecycle collects only while
         * the lifecycle is at least STARTED. Null lists become empty lists, so the header shows a
         * count of 0; for three stores the favorite_stores string is formatted with "3". The
         * header text is reassigned on every recomposition.
         */
        @Composable
        private fun composeContent(
            fragment: SavedStoresAndEventsViewAllFragment,
            headerText: TextView,
            setScrollUp: (Boolean) -> Unit,
        ) {
            if (fragment.mode == MODE_STORES) {
                val favoriteStores by FavoriteStoreRepository.getStateFlow().collectAsStateWithLifecycle()
                val stores = favoriteStores.stores ?: emptyList()
                headerText.text = fragment.getString(R.string.favorite_stores, stores.size.toString())

                AllStoresScreen(
                    stores = stores,
                    onStoreTap = { store ->
                        onStoreClick(fragment, store)
                    },
                    onStoreRemove = { store ->
                        showStoreModal(fragment, store)
                    },
                    onStoreSelect = { store ->
                        showStoreDialog(fragment, store)
                    },
                    onStoreToggle = { scrollUp ->
                        setScrollUp(scrollUp)
                    },
                )
            } else {
                val savedEvents by EventRepository.savedEventsFlow.collectAsStateWithLifecycle()
                val events = savedEvents.events ?: emptyList()
                headerText.text = fragment.getString(R.string.saved_events, events.size.toString())

                AllEventsScreen(
                    events = events,
                    onEventSelect = { event ->
                        onEventClick(fragment, event)
                    },
                    onEventRemove = { event ->
                        showEventModal(fragment, event)
                    },
                    onEventDetails = { event ->
                        showEventOptions(fragment, event)
                    },
                    onEventToggle = { scrollUp ->
                        setScrollUp(scrollUp)
                    },
                )
            }
        }

        /**
         * Adds the spinner first, logs the expansion, then opens the store with a null eventId;
         * fragment.source must already be injected.
         */
        private fun onStoreClick(fragment: SavedStoresAndEventsViewAllFragment, store: FavoriteStore) {
            fragment.activity?.let { fragment.navigateToHome(it) }
            AnalyticsEventLogger().logStoreDetailsExpanded(
                organizationID = store.storeId,
                location = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                authModel = fragment.source,
                context = fragment.context
            )
            StoreEventNavigator().openStore(
                authModel = fragment.source,
                organizationId = store.storeId,
                activity = fragment.activity,
                location = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                eventId = null
            )
        }

        /**
         * Both ids are needed; a null eventId or organizationId ends the method before the logging
         * and the navigation.
         */
        private fun onEventClick(fragment: SavedStoresAndEventsViewAllFragment, event: EventListItem) {
            fragment.activity?.let { fragment.navigateToHome(it) }
            val eventId = event.eventId ?: return
            val storeId = event.organizationId ?: return

            AnalyticsEventLogger().logEventDetailsExpanded(
                eventID = eventId,
                organizationID = storeId,
                authModel = fragment.source,
                location = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                context = fragment.context
            )
            StoreEventNavigator().openStore(
                authModel = fragment.source,
                organizationId = storeId,
                activity = fragment.activity,
                location = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                eventId = eventId
            )
        }

        /**
         * Opens FavoriteStoreDialog tagged "StoreModal", passing only the store id and LIST_BUTTON
         * as the source; with no activity nothing is shown.
         */
        private fun showStoreModal(fragment: SavedStoresAndEventsViewAllFragment, store: FavoriteStore) {
            fragment.activity?.supportFragmentManager?.let { fm ->
                FavoriteStoreDialog.newInstance(
                    storeId = store.storeId,
                    source = AnalyticsEventLogger.ActionSource.LIST_BUTTON,
                    location = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                ).show(fm, "StoreModal")
            }
        }

        /**
         * Unlike showStoreModal, the bottom sheet receives the whole FavoriteStore object.
         */
        private fun showStoreDialog(fragment: SavedStoresAndEventsViewAllFragment, store: FavoriteStore) {
            fragment.activity?.supportFragmentManager?.let { fm ->
                FavoriteStoreBottomSheet.newInstance(
                    store = store,
                    location = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                ).show(fm, "dialog")
            }
        }

        /**
         * A missing event or organization id means no dialog is shown.
         */
        private fun showEventModal(fragment: SavedStoresAndEventsViewAllFragment, event: EventListItem) {
            val eventId = event.eventId ?: return
            val storeId = event.organizationId ?: return

            fragment.activity?.supportFragmentManager?.let { fm ->
                RemoveSavedEventDialog.create(
                    eventId = eventId,
                    organizationId = storeId,
                    source = AnalyticsEventLogger.ActionSource.LIST_BUTTON,
                    location = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                ).show(fm, "EventModal")
            }
        }

        private fun showEventOptions(fragment: SavedStoresAndEventsViewAllFragment, event: EventListItem) {
            // The sheet's remove option follows the repository's saved state for this event, read
            // once when the sheet opens.
            val isSaved = EventRepository.isEventSaved(event.eventId ?: "")
            fragment.activity?.supportFragmentManager?.let { fm ->
                EventOptionsSheet.newInstance(
                    event = event,
                    location = AnalyticsEventLogger.ScreenLocation.LOCATOR,
                    showRemoveOption = isSaved,
                ).show(fm, "SavedEventOptionsBottomSheet")
            }
        }

        private fun stopRefreshing(swipeRefreshLayout: SwipeRefreshLayout) {
            swipeRefreshLayout.isRefreshing = false
        }

        /**
         * Only a true value stops the spinner; false or null leave it running.
         */
        private fun stopStoresRefreshing(swipeRefreshLayout: SwipeRefreshLayout, it: Boolean?) {
            if (it == true) {
                stopRefreshing(swipeRefreshLayout)
            }
        }

        /**
         * Behaves the same as stopStoresRefreshing, but serves the second observer.
         */
        private fun stopEventsRefreshing(swipeRefreshLayout: SwipeRefreshLayout, it: Boolean?) {
            if (it == true) {
                stopRefreshing(swipeRefreshLayout)
            }
        }
    }

    /**
     * Set by injection in onAttach; reading it earlier throws UninitializedPropertyAccessException
     * because it is lateinit.
     */
    @Inject
    lateinit var source: AuthModel

    /**
     * Injection runs before super.onAttach, so source is ready before onCreate and every later
     * callback.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments or the key are missing, the mode falls back to MODE_STORES.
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

        // Set by the list content while it can scroll up; blocks pull-to-refresh unless the list is at the top
        var scrollUp = false

        val swipeRefreshLayout =
            view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
                // The lambda captures the local var, so each check reads the latest value written
                // from the Compose content.
                setOnChildScrollUpCallback { _, _ -> scrollUp }

                setOnRefreshListener {
                    onRefresh(this@SavedStoresAndEventsViewAllFragment)
                }
            }
        // The observers are bound to viewLifecycleOwner and removed when the view is destroyed; a
        // true from either LiveData stops the spinner in both modes.
        EventModalController.mainSheetVisible.observe(viewLifecycleOwner) { stopStoresRefreshing(swipeRefreshLayout, it) }
        EventModalController.secondarySheetVisible.observe(viewLifecycleOwner) { stopEventsRefreshing(swipeRefreshLayout, it) }
        view.findViewById<ComposeView>(R.id.composeView).apply {
            // Disposes the composition with the fragment's view lifecycle, so it does not outlive
            // the inflated view across back-stack changes.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )

            setContent {
                // Recomposition reruns composeContent, which sets the header again and updates
                // scrollUp through this lambda.
                composeContent(this@SavedStoresAndEventsViewAllFragment, headerText) { scrollUp = it }
            }
        }
    }
}
