/*
 * Runs the store and event locator screen, which is a fragment whose list rendering and tab
 * buttons are handed to the SearchResultsBinder view model. Most data arrives through observers on
 * the shared MapState LiveData and on the favorite-store, saved-event and modal-controller
 * LiveData; each emission re-renders the list, toggles the empty state or resets a one-shot flag.
 * User actions open the map, the filter, the saved lists, the store detail activity or one of
 * several dialogs. Dependency injection must happen in onAttach before anything reads userSession.
 * The permission launcher exists only after onViewCreated, so the location prompt, gated by a
 * ten-minute timer kept in SharedPreferences, waits until then.
 */
package app.storelocator

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AdjustEventReporter
import analytics.AnalyticsEvent
import app.auth.AuthModel
import app.resources.DrawableLoader
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.EventNavigator
import filter.FilterSelectionStore
import app.graphql.operations.StoreByLocationQuery
import imaging.ImageBinder
import logging.Logger
import app.navigation.SessionStore
import app.store.StoreUtils
import com.google.android.material.button.MaterialButton
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.LogInActivity
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventListItem
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.FavoriteStore
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.StoreObject
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.StoreDetailActivity
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.StoreAndEventSelection
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.StoreFilterFragment
import java.util.Calendar
import javax.inject.Inject
import playerprofile.AnalyticsEventLogger
import playerprofile.AnalyticsEventLogger.ActionSource
import playerprofile.AnalyticsEventLogger.SavedListType
import playerprofile.AnalyticsEventLogger.ScreenLocation
import playerprofile.EventModalController
import playerprofile.EventOptionsSheet
import playerprofile.FavoriteStoreBottomSheet
import playerprofile.FavoriteStoreDialog
import playerprofile.FavoriteStoreRepository
import playerprofile.RemoveSavedEventDialog
import playerprofile.EventRepository
import playerprofile.StoreEventNavigator

/**
 * Locator screen that shows event and store search results, a compose block for saved events and
 * stores, and pull-to-refresh. It reacts to MapState and repository LiveData, and receives row
 * taps through EventActionListener.
 */
class StoreAndEventLocatorFragment : Fragment(), EventActionListener {
    /**
     * Scoped to this fragment. bindButtons runs once per view; refresh and renderState run again
     * whenever events, filtered stores or the selected filter count change.
     */
    private val viewModel: SearchResultsBinder by viewModels()

    companion object {
        // No arguments bundle is set, and this class reads none.
        fun create(): StoreAndEventLocatorFragment {
            return StoreAndEventLocatorFragment()
        }
    }

    /**
     * Assigned in onViewCreated rather than at construction, which is why requestLocation checks
     * isInitialized before using it.
     */
    private lateinit var locationPermissionRequest: ActivityResultLauncher<Array<String>>
    /**
     * These views and filterNumber are assigned in onCreateView. The methods that touch them run
     * from observers bound to viewLifecycleOwner, so the views already exist when they are used.
     */
    private lateinit var emptyListContainer: ConstraintLayout
    private lateinit var emptyListTitle: TextView
    private lateinit var emptyListSubTitle: TextView
    private lateinit var filterNumber: TextView
    /**
     * Registered at construction. Whatever result code comes back from the launched screen,
     * requestLocation runs again and rechecks the permission.
     */
    private val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ) {
        requestLocation()
    }

    /**
     * Filled by the Dagger component in onAttach. It can stay null, and it is passed on unchanged
     * to analytics, repositories, navigators and the location fetcher.
     */
    @Inject
    @JvmField
    var userSession: AuthModel? = null

    /**
     * Injection runs before super.onAttach, so userSession is already set by the time any later
     * lifecycle callback or observer reads it.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    /**
     * Does nothing when the fragment is detached or the view has not been created yet.
     * filterChanged is false because this path comes from a resume or a settings return, not from
     * a filter edit.
     */
    private fun requestLocation() {
        val context = this.context ?: return
        val activity = this.activity ?: return
        // The permission launcher is only registered once the view has been created
        if (!this::locationPermissionRequest.isInitialized) return

        LocationFetcher().checkLocationPermission(
            context = context,
            activity = activity,
            locationPermissionRequest = locationPermissionRequest,
            auth = userSession,
            filterChanged = false,
        )
    }


    /**
     * The loading spinner is added first. If eventId or organizationId is missing, the method
     * stops after that and neither logs nor navigates.
     */
    private fun openEventFromList(event: EventListItem) {
        this.activity?.apply {
            showHomeScreen(this)
        }
        val eventId = event.eventId ?: return
        val storeId = event.organizationId ?: return

        AnalyticsEventLogger().logEventDetailsExpanded(
            eventID = eventId,
            organizationID = storeId,
            authModel = userSession,
            location = ScreenLocation.LOCATOR,
            context = this.context,
        )

        // Passing eventId opens the store with that event as the target; openStoreFromFavorites
        // uses the same call with a null eventId.
        val navigator = StoreEventNavigator()
        navigator.openStore(authModel = userSession, organizationId = storeId, activity = getActivity(), location = ScreenLocation.LOCATOR, eventId = eventId)


    }

    private fun showStoreModal(store: FavoriteStore) {
        // Without an attached activity there is no fragment manager, so the dialog is silently
        // skipped.
        val fm = activity?.supportFragmentManager ?: return
        FavoriteStoreDialog.newInstance(
            storeId = store.storeId,
            source = ActionSource.LIST_BUTTON,
            location = ScreenLocation.LOCATOR,
        ).show(
            fm,
            "StoreModal",
        )
    }

    private fun showStoreDialog(store: FavoriteStore) {
        // Unlike showStoreModal, the bottom sheet receives the whole store object, not just its
        // id.
        activity?.supportFragmentManager?.let { fm ->
            FavoriteStoreBottomSheet.newInstance(
                store,
                location = ScreenLocation.LOCATOR,
            ).show(fm, "dialog")
        }
    }

    private fun showEventModal(event: EventListItem) {
        // The removal dialog needs both ids; a list item missing either one shows nothing.
        val eventId = event.eventId ?: return
        val storeId = event.organizationId ?: return

        val fm = activity?.supportFragmentManager ?: return
        RemoveSavedEventDialog.create(
            eventId = eventId,
            organizationId = storeId,
            source = ActionSource.LIST_BUTTON,
            location = ScreenLocation.LOCATOR,
        ).show(fm, "EventModal")
    }

    private fun showSavedEventOptions(event: EventListItem) {

        // A null eventId is looked up as an empty string. The answer decides whether the options
        // sheet offers a remove action.
        val isSavedEvent = EventRepository.isEventSaved(event.eventId.orEmpty())

        val fm = activity?.supportFragmentManager ?: return
        EventOptionsSheet
            .newInstance(
                event = event,
                location = ScreenLocation.LOCATOR,
                showRemoveOption = isSavedEvent,
            ).show(fm, "SavedEventOptionsBottomSheet")
    }


    private fun openMap(view: View) {
        // The stored MapState coordinates travel to StoreLocatorFragment as the "lat" and "long"
        // arguments.
        val bundle = Bundle()
        bundle.putDouble("lat", MapState.latitude2)
        bundle.putDouble("long", MapState.longitude2)
        activity?.supportFragmentManager?.apply {
            // The map is added on top of this fragment, not swapped in, and the "map" back stack
            // entry lets Back return here.
            beginTransaction()?.add(
                R.id.fragmentContainerHomeScreen,
                StoreLocatorFragment::class.java,
                bundle,
            )?.addToBackStack("map")?.commit()
        }
    }

    /**
     * Writes the current epoch millis. isLocationRefreshDue reads the same file name and key, so
     * the two must change together.
     */
    private fun saveLocationRefreshTime() {
        val context = this.context ?: return
        val packageName = context.packageName
        val timeStamp = Calendar.getInstance().timeInMillis
        val sharedPref = context.getSharedPreferences(
            "${packageName}_ask_for_location_data",
            Context.MODE_PRIVATE,
        )
        with(sharedPref.edit()) {
            putLong("REFRESH_TIMER_LOCATION", timeStamp)
            apply()
        }
    }

    private fun isLocationRefreshDue(): Boolean {
        val context = this.context ?: return false
        val packageName = context.packageName
        val currentTimeStamp = Calendar.getInstance().timeInMillis
        val sharedPref = context.getSharedPreferences(
            "${packageName}_ask_for_location_data",
            Context.MODE_PRIVATE,
        )
        // A missing value reads as 0, so the elapsed time is huge and the timer counts as expired
        // on the first check after install.
        val lastTimeStamp = sharedPref.getLong("REFRESH_TIMER_LOCATION", 0L)

        val elapsedMillis = currentTimeStamp - lastTimeStamp
        // Ten minutes is 600,000 ms. For example, a save at 1,000,000 and a check at 1,500,000
        // gives 500,000, which is not yet expired; a check at 1,700,000 gives 700,000, which is.
        val isTimerExpired = elapsedMillis >= 10 * 60 * 1000

        // Either the timer has expired or a refresh was requested (a filter set from elsewhere,
        // such as Learn's event search). A prompt must also be pending, otherwise nothing is
        // asked. Every location search leaves a prompt pending; the request is used up here.
        if ((isTimerExpired || MapState.hasActiveFilter()) && MapState.isFirstLoad()) {
            // Restarts the timer and clears both flags, so a later resume returns false until
            // MapState marks a new first load.
            saveLocationRefreshTime()
            MapState.setFirstLoad(false)
            MapState.setHasActiveFilter(false)
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_store_and_event_locator, container, false)

        // Wires the tab buttons that selectDefaultTab later clicks programmatically; activity may
        // be null here.
        viewModel.bindButtons(view, activity)

        emptyListContainer = view.findViewById(R.id.sel_empty_container)
        emptyListTitle = view.findViewById(R.id.sel_empty_title_message)
        emptyListSubTitle = view.findViewById(R.id.sel_empty_subtitle_message)
        filterNumber = view.findViewById(R.id.filterCountNumber)

        // Sets the same default texts that bindEventList restores whenever the event list is
        // empty.
        emptyListTitle.text = getString(R.string.no_events_to_display)
        emptyListSubTitle.text = getString(R.string.start_or_refine_search_text)
        return view
    }

    override fun onResume() {
        super.onResume()
        Logger.log("SEL: On Resume")
        // Runs on every resume. The permission flow starts only when isLocationRefreshDue has just
        // used up a pending prompt.
        if (isLocationRefreshDue()) {
            requestLocation()
        }
    }

    /**
     * Started by the pull gesture. The refresh indicator is cleared by onStoreRefreshDone and
     * onEventRefreshDone, not here, and nothing happens while the fragment is detached.
     */
    private fun refreshData() {
        val context = this.context ?: return
        FavoriteStoreRepository.queryStores(auth = userSession, context = context)
        EventRepository.reloadSavedEvents(authModel = userSession, context = context)
    }

    private fun openFilter(filterView: View) {
        this.activity?.apply {
            supportFragmentManager?.apply {
                // Slides the filter in from the bottom; the "filter" back stack entry lets Back
                // dismiss it.
                beginTransaction()?.setCustomAnimations(
                    R.anim.slide_in_bottom,
                    R.anim.slide_out_bottom,
                )?.add(
                    R.id.fragmentContainerHomeScreen,
                    StoreFilterFragment.newInstance(),
                )?.addToBackStack("filter")?.commit()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val backgroundImageView = view.findViewById<ImageView>(R.id.selBackground)

        val backgroundDrawable: Drawable? =
            DrawableLoader.getDrawable(this.resources, R.drawable.sel_background_image, null)

        // The drawable is set and bound only while an activity is attached; ImageBinder receives
        // that activity.
        activity?.apply {
            backgroundImageView.setImageDrawable(backgroundDrawable)
            ImageBinder.bindBackground(this, backgroundImageView)
        }

        view.findViewById<ImageView>(R.id.searchIconList).setOnClickListener {
            openMap(it)
        }

        view.findViewById<ImageView>(R.id.searchIconFilter).setOnClickListener {
            openFilter(it)
        }

        // Every new event list rebuilds the list in events mode and updates the empty state.
        MapState.eventsLiveData.observe(viewLifecycleOwner) { events ->
            this.bindEventList(view, events)
        }

        MapState.storesLiveData.observe(viewLifecycleOwner) { stores ->
            Calendar.getInstance().time
            // New stores first recompute the filtered results and then regroup events, and the
            // groups depend on that filtering.
            MapState.updateFilteredResults(stores)
            MapState.buildGroupedEvents()
        }

        // Null names are ignored; setSearchHint shows the default hint for an empty one.
        MapState.currentLocationName.observe(viewLifecycleOwner) { searchText ->
            searchText?.let { this.setSearchHint(it) }
        }

        // Filtered stores re-render the list in stores mode, the false flag to refresh.
        MapState.filteredResults.observe(viewLifecycleOwner) { stores ->
            this.applyStoreList(view, stores)
        }

        MapState.selectedCount.observe(viewLifecycleOwner) { count ->
            this.applyFilterCount(view, count!!)
        }

        // A change in the favorites recomputes the filtered results from the stores already held
        // in MapState.
        FavoriteStoreRepository.getStoreList().observe(viewLifecycleOwner) { stores ->
            saveListToCache(stores)
        }

        // From here on requestLocation is allowed to run.
        locationPermissionRequest =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
                onPermissionsResult(perms)
            }


        val context = this.context
        context?.let {
            // Restores the saved sort, distance and unit choices into MapState when the view is
            // built, so the filter count and the distance display match what the filter screen
            // last stored.
            val selection: StoreAndEventSelection = FilterSelectionStore().loadSelection(it)

            MapState.setFilterCount(selection.sortSelection)
            MapState.setMapMode(selection.distanceSelection)
            MapState.setMeasurementSystem(selection.distanceUnitsSelection)
        }

        // Each time the favorites loading flag turns true, a default tab is chosen.
        FavoriteStoreRepository.getLoading().observe(viewLifecycleOwner, { newState ->
            this.selectDefaultTab(view, newState)
        })

        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

        // Local to this view instance. The compose screen sets it through onScrollEnd, and the
        // child-scroll callback below reads its current value on every gesture.
        var isInModal = false

        // While a modal is open, report that the child can scroll so the pull-to-refresh gesture is ignored
        swipeRefreshLayout.setOnChildScrollUpCallback { swipeRefreshLayout, view ->
            isInModal
        }

        // Pulling down reloads favorite stores and saved events.
        swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }

        // The two sheet-visibility flags double as signals that a refresh has ended; see
        // onStoreRefreshDone.
        EventModalController.mainSheetVisible.observe(viewLifecycleOwner) { shouldClose ->
            this.onStoreRefreshDone(swipeRefreshLayout, shouldClose)
        }

        EventModalController.secondarySheetVisible.observe(viewLifecycleOwner) { shouldClose ->
            this.onEventRefreshDone(swipeRefreshLayout, shouldClose)
        }

        // Completion of a saved-events reload only redraws the list.
        EventRepository.eventsHelper.observe(viewLifecycleOwner) { complete ->
            this.onRefreshFinished(complete)
        }

        val composeView = view.findViewById<ComposeView>(R.id.composeView)
        // The composition is disposed with the view tree's lifecycle, so it is released along with
        // the fragment's view while the fragment object itself may live on.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )

        composeView.setContent {
            // Only an account type of "REGISTERED", in any letter case, counts as logged in; a
            // null session or type counts as logged out.
            val isLoggedIn = userSession?.accountType?.equals("REGISTERED", ignoreCase = true) == true
            // Each tap or menu callback of the saved section maps to one of the private handlers
            // above. onScrollEnd only updates the pull-to-refresh guard.
            SavedEventsAndStoresScreen(
                isLoggedIn = isLoggedIn,
                onSignIn = { this.navigateToLogin() },
                onSeeAllFavorites = { this.openStoresList() },
                onSeeAllSavedEvents = { this.openEventsList() },
                onStoreTap = { this.openStoreFromFavorites(it) },
                onEventTap = { this.openEventFromList(it) },
                onStoreFavorite = { this.showStoreModal(it) },
                onStoreMenu = { this.showStoreDialog(it) },
                onEventFavorite = { this.showEventModal(it) },
                onEventMenu = { this.showSavedEventOptions(it) },
                onScrollEnd = { isInModal = it },
            )
        }
    }

    /**
     * Handles the flag as a one-shot signal: true resets it to false, redraws the list and stops
     * the spinner. The reset is posted, so this observer then sees false and does nothing.
     */
    private fun onStoreRefreshDone(swipeRefreshLayout: SwipeRefreshLayout, shouldClose: Boolean?) {
        if (shouldClose == true) {
            EventModalController.mainSheetVisible.postValue(false)
            refreshList()
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Same one-shot pattern as onStoreRefreshDone, driven by the secondary sheet flag.
     */
    private fun onEventRefreshDone(swipeRefreshLayout: SwipeRefreshLayout, shouldClose: Boolean?) {
        if (shouldClose == true) {
            EventModalController.secondarySheetVisible.postValue(false)
            refreshList()
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Same reset pattern as above, but the refresh indicator is left unchanged.
     */
    private fun onRefreshFinished(complete: Boolean?) {
        if (complete == true) {
            EventRepository.eventsHelper.postValue(false)
            refreshList()
        }
    }

    /**
     * Resets the loading flag, then clicks the Stores tab if favorites loaded and the Events tab
     * otherwise. performClick runs the same handlers as a real tap.
     */
    private fun selectDefaultTab(view: View, newState: Boolean) {
        if (newState) {
            FavoriteStoreRepository.getLoading().postValue(false)
            if (FavoriteStoreRepository.getLoaded()) {
                view.findViewById<MaterialButton>(R.id.selStoresButton).performClick()
            } else {
                view.findViewById<MaterialButton>(R.id.selEventButton).performClick()
            }
        }
    }

    private fun openEventsList() {
        AnalyticsEventLogger().logSavedSeeAllClicked(
            authModel = userSession,
            location = ScreenLocation.LOCATOR,
            listType = SavedListType.EVENTS,
            context = this.context,
        )

        this.activity?.apply {
            supportFragmentManager?.apply {
                // Mode 1 opens the events list; openStoresList uses mode 0. No back stack entry is
                // added, unlike for the map and the filter, and the commit may go through even
                // after the state is saved.
                beginTransaction()?.setCustomAnimations(
                    R.anim.slide_in_end,
                    R.anim.slide_out_end,
                )?.add(
                    R.id.fragmentContainerHomeScreen,
                    SavedStoresAndEventsViewAllFragment.newInstance(mode = 1),
                )?.commitAllowingStateLoss()
            }
        }
    }

    private fun openStoresList() {
        AnalyticsEventLogger().logSavedSeeAllClicked(
            authModel = userSession,
            location = ScreenLocation.LOCATOR,
            listType = SavedListType.STORES,
            context = this.context,
        )

        this.activity?.apply {
            supportFragmentManager?.apply {
                beginTransaction()?.setCustomAnimations(
                    R.anim.slide_in_end,
                    R.anim.slide_out_end,
                )?.add(
                    R.id.fragmentContainerHomeScreen,
                    SavedStoresAndEventsViewAllFragment.newInstance(mode = 0),
                )?.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Follows the same spinner, log and navigate order as openEventFromList, but with no event to
     * target.
     */
    private fun openStoreFromFavorites(store: FavoriteStore) {
        this.activity?.apply {
            showHomeScreen(this)
        }
        AnalyticsEventLogger().logStoreDetailsExpanded(
            organizationID = store.storeId,
            location = ScreenLocation.LOCATOR,
            authModel = userSession,
            context = this.context,
        )
        val navigator = StoreEventNavigator()
        navigator.openStore(authModel = userSession, organizationId = store.storeId, activity = getActivity(), location = ScreenLocation.LOCATOR, eventId = null)
    }

    private fun navigateToLogin() {
        val activity = this.activity ?: return
        val context = this.context ?: return

        // Clears any pending join, event, host and auth flow state before starting login, so none
        // of it is resumed afterwards.
        DeepLinkJoiner.joinFlowData.postValue(null)
        EventNavigator.eventState.postValue(null)

        val authManager = SessionStore
        authManager.hostFlow.postValue(null)
        authManager.joinFlow.postValue(null)

        val intent = Intent(context, LogInActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Refreshes the list in events mode and shows the empty state when there are no events.
     */
    private fun bindEventList(view: View, events: List<*>) {
        viewModel.refresh(view, true, this, userSession, activity?.supportFragmentManager)

        if (events.isEmpty()) {
            emptyListTitle.text = getString(R.string.no_events_to_display)
            emptyListSubTitle.text = getString(R.string.start_or_refine_search_text)
            emptyListContainer.visibility = View.VISIBLE
        } else {
            emptyListContainer.visibility = View.GONE
        }

        // The Pair's second value is used directly as a View visibility constant.
        MapState.resultCountLabel.observe(viewLifecycleOwner) { filterCount ->
            showFilterCount(filterCount!!)
        }
        MapState.buildGroupedEvents()
    }

    private fun showHomeScreen(activity: FragmentActivity) {
        // Sets the shared loading flag and lays a spinner fragment over the home container. The
        // commit is allowed after the state is saved, so it is not refused when navigation happens
        // late.
        MapState.loadingLiveData.postValue(true)
        activity.supportFragmentManager.beginTransaction().add(R.id.fragmentContainerHomeScreen, LoadingSpinnerFragment()).commitAllowingStateLoss()
    }

    private fun setSearchHint(searchText: String) {
        // Does nothing once the view has been destroyed.
        val v = view ?: return
        val searchButton = v.findViewById<TextView>(R.id.textForSearchButton)

        if (searchText.isNotEmpty()) {
            searchButton.text = searchText
        } else {
            searchButton.text = getString(R.string.locator_search_bar_hint)
        }
    }

    private fun saveListToCache(stores: List<*>?) {
        // Stops if no stores are loaded yet; otherwise redoes the same filtering and grouping as
        // the stores observer.
        val results = MapState.storesLiveData.value ?: return
        Calendar.getInstance().time
        MapState.updateFilteredResults(results)
        MapState.buildGroupedEvents()
    }

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // A null launcher is passed, so this path does not ask for permissions again.
        LocationFetcher().onPermissionResult(
            permissions = permissions,
            activity = this.activity,
            locationPermissionRequest = null,
            auth = userSession,
        )
    }

    private fun applyFilterCount(view: View, count: Int) {
        // The view model redraws the result state for the given filter count.
        viewModel.renderState(view, count, this, userSession, activity?.supportFragmentManager)
    }

    private fun showFilterCount(filterCount: Pair<String, Int>) {
        filterNumber.text = filterCount.first
        filterNumber.visibility = filterCount.second
    }

    private fun applyStoreList(view: View, stores: List<*>?) {
        // The stores list itself is not read here; the view model takes the data from its own
        // source.
        viewModel.refresh(view, false, this, userSession, activity?.supportFragmentManager)
    }

    /**
     * Public so that code outside can force a redraw. It does nothing without a view or an
     * adapter, and it redraws every row.
     */
    fun refreshList() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.selEventAndStoreRecycler)
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun onEventSelected(event: Event) {
        // Does nothing when no store matches the event. Otherwise it focuses that store and caches
        // its events only when grouped events exist.
        StoreUtils.findStoreForEvent(event)?.let { foundStore ->
            MapState.setFocusedStore(foundStore)
            if (MapState.groupedEvents.value != null) {
                MapState.cachedEvents.clear()
                MapState.cachedEvents.addAll(StoreUtils.getEventsForStore(foundStore))
            }

            // Setting the query to the event id, unlike onStoreSelected's null, is how the detail
            // screen learns which event was chosen, since the intent carries no extras.
            MapState.setSearchQuery(event.id)
            MapState.setSearchMode(ScreenLocation.LOCATOR)

            AdjustEventReporter.reportEvent(AnalyticsEvent.LOCATOR_EVENT_SELECTED)

            val attr = SearchAnalyticsTracker()
            // The premium flag is read from the store that was just focused, so this line must
            // stay after setFocusedStore.
            attr.trackResultClick("list", "event", MapState.focusedStore?.organization?.isPremium, userSession, requireActivity().application)

            startActivity(Intent(requireActivity(), StoreDetailActivity::class.java))
        }
    }

    override fun onStoreSelected(store: StoreByLocationQuery.Store) {
        MapState.setFocusedStore(store)

        // A null query means the detail screen opens on the store with no event preselected.
        MapState.setSearchQuery(null)
        if (MapState.groupedEvents.value != null) {
            MapState.cachedEvents.clear()
            MapState.cachedEvents.addAll(StoreUtils.getEventsForStore(store))
        }

        MapState.setSearchMode(ScreenLocation.LOCATOR)
        AdjustEventReporter.reportEvent(AnalyticsEvent.LOCATOR_STORE_SELECTED)

        val attr = SearchAnalyticsTracker()
        attr.trackResultClick("list", "store", MapState.focusedStore?.organization?.isPremium, userSession, requireActivity().application)

        startActivity(Intent(requireActivity(), StoreDetailActivity::class.java))
    }

    override fun onStoreEventSubmitted(
        eventId: String,
        organizationId: String?,
        startDate: String?,
        endDate: String?,
        eventImageUrl: String?,
        eventTitle: String?,
        isActive: String?,
    ) {
        val isSavedEvent = EventRepository.isEventSaved(eventId)

        // Builds a sparse item holding only the ids, dates, title, image and active flag the
        // options sheet uses. The arguments are positional, so their order must match the
        // EventListItem and StoreObject constructors.
        val selectedEventListItem = EventListItem(
            null, null, startDate, null, eventId, organizationId, null, null, null, eventTitle, null, null, null,
            null, null, null, null, isActive, null, null,
            StoreObject(
                endDate, eventImageUrl, null, null, null, null, null, null, null, null, null, null, null, null,
            ),
            null,
        )

        activity?.supportFragmentManager?.let { fm ->
            EventOptionsSheet.newInstance(
                event = selectedEventListItem,
                location = ScreenLocation.LOCATOR,
                showRemoveOption = isSavedEvent,
            ).show(fm, "SavedEventOptionsBottomSheet")
        }

    }

    /**
     * isSaved true saves the event at once and logs it; false does not remove anything but opens
     * the confirmation dialog. The method does nothing while detached.
     */
    override fun onFavoriteClicked(eventId: String, organizationId: String, isSaved: Boolean, position: Int) {
        val context = this.context ?: return

        if (isSaved) {
            AnalyticsEventLogger().logEventSaved(
                eventID = eventId,
                organizationID = organizationId,
                authModel = userSession,
                source = ActionSource.LIST_BUTTON,
                location = ScreenLocation.LOCATOR,
                context = this.context,
            )
            EventRepository.saveEvent(
                authModel = userSession,
                context = context,
                eventId = eventId,
            )
        } else {
            activity?.supportFragmentManager?.let { fm ->
                RemoveSavedEventDialog.create(
                    eventId = eventId,
                    organizationId = organizationId,
                    source = ActionSource.LIST_BUTTON,
                    location = ScreenLocation.LOCATOR,
                ).show(fm, "EventModal")
            }
        }
    }
}
