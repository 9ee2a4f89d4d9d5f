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
import app.imaging.ImageBinder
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
import playerprofile.SavedEventManager
import playerprofile.StoreEventNavigator

/**
 * Locator screen that shows event and store search results, a compose block for saved events and
 * stores, and pull-to-refresh. It reacts to MapState and repository LiveData, and receives row
 * taps through StoreEventsListener.
 */
class StoreAndEventLocatorFragment : Fragment(), StoreEventsListener {
    private val viewModel: SearchResultsBinder by viewModels()

    companion object {
        fun create(): StoreAndEventLocatorFragment {
            return StoreAndEventLocatorFragment()
        }
    }

    private lateinit var locationPermissionRequest: ActivityResultLauncher<Array<String>>
    private lateinit var emptyListContainer: ConstraintLayout
    private lateinit var emptyListTitle: TextView
    private lateinit var emptyListSubTitle: TextView
    private lateinit var filterNumber: TextView
    /**
     * Registered as a field so registration happens before the fragment starts. Returning from the
     * settings screen, whatever its result, runs the location request again.
     */
    private val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ) {
        requestLocation()
    }

    @Inject
    @JvmField
    var userSession: AuthModel? = null

    /**
     * userSession stays null until this injection runs. The cast throws if the fragment has no
     * activity or the application is not a DaggerBaseApplication.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).appComponent().inject(this)
        super.onAttach(context)
    }

    private fun requestLocation() {
        // Returns quietly when detached, so callbacks that arrive late do nothing.
        val context = this.context ?: return
        val activity = this.activity ?: return
        // The permission launcher is only registered once the view has been created
        if (!this::locationPermissionRequest.isInitialized) return

        // Permissions granted here do not trigger a data refresh; only the location access flow
        // runs.
        LocationFetcher().requestLocationAccess(
            context = context,
            caller = activity,
            permissionsLauncher = locationPermissionRequest,
            userSession = userSession,
            refreshAfterPermissionsGranted = false,
        )
    }


    private fun openEventFromList(event: EventListItem) {
        this.activity?.apply {
            showHomeScreen(this)
        }
        // Without both ids, nothing is logged and no details screen opens.
        val eventId = event.eventId ?: return
        val storeId = event.organizationId ?: return

        AnalyticsEventLogger().logEventOpened(
            eventId = eventId,
            storeId = storeId,
            userSession = userSession,
            screenName = ScreenLocation.LOCATOR,
            context = this.context,
        )

        val navigator = StoreEventNavigator()
        navigator.openDetails(userSession = userSession, storeId = storeId, activity = getActivity(), source = ScreenLocation.LOCATOR, eventId = eventId)


    }

    private fun showStoreModal(store: FavoriteStore) {
        val fm = activity?.supportFragmentManager ?: return
        FavoriteStoreDialog.newInstance(
            storeId = store.storeId,
            actionSource = ActionSource.LIST_BUTTON,
            screenLocation = ScreenLocation.LOCATOR,
        ).show(
            fm,
            "StoreModal",
        )
    }

    private fun showStoreDialog(store: FavoriteStore) {
        activity?.supportFragmentManager?.let { fm ->
            FavoriteStoreBottomSheet.newInstance(
                store,
                screenLocation = ScreenLocation.LOCATOR,
            ).show(fm, "dialog")
        }
    }

    private fun showEventModal(event: EventListItem) {
        // The dialog needs both ids; if either is null the tap is ignored.
        val eventId = event.eventId ?: return
        val storeId = event.organizationId ?: return

        val fm = activity?.supportFragmentManager ?: return
        RemoveSavedEventDialog.newInstance(
            eventId = eventId,
            organizationId = storeId,
            actionSource = ActionSource.LIST_BUTTON,
            screenLocation = ScreenLocation.LOCATOR,
        ).show(fm, "EventModal")
    }

    private fun showSavedEventOptions(event: EventListItem) {

        // A null eventId is checked as the empty string.
        val isSavedEvent = SavedEventManager.isSaved(event.eventId.orEmpty())

        val fm = activity?.supportFragmentManager ?: return
        EventOptionsSheet
            .newInstance(
                event = event,
                screenLocation = ScreenLocation.LOCATOR,
                isSavedEvent = isSavedEvent,
            ).show(fm, "SavedEventOptionsBottomSheet")
    }


    private fun openMap(view: View) {
        val bundle = Bundle()
        // The map opens at the current MapState coordinates, passed under the keys "lat" and
        // "long".
        bundle.putDouble("lat", MapState.latitude())
        bundle.putDouble("long", MapState.longitude())
        activity?.supportFragmentManager?.apply {
            beginTransaction()?.add(
                R.id.fragmentContainerHomeScreen,
                StoreLocatorFragment::class.java,
                bundle,
            )?.addToBackStack("map")?.commit()
        }
    }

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

    /**
     * Reports true at most once per pending prompt. When it does, it stores the current time and
     * clears the pending flag, so a resume soon after returns false.
     */
    private fun isLocationRefreshDue(): Boolean {
        val context = this.context ?: return false
        val packageName = context.packageName
        val currentTimeStamp = Calendar.getInstance().timeInMillis
        val sharedPref = context.getSharedPreferences(
            "${packageName}_ask_for_location_data",
            Context.MODE_PRIVATE,
        )
        // With no stored time, 0L makes the elapsed time huge, so the first check always counts as
        // expired.
        val lastTimeStamp = sharedPref.getLong("REFRESH_TIMER_LOCATION", 0L)

        val elapsedMillis = currentTimeStamp - lastTimeStamp
        // 10 * 60 * 1000 = 600,000 ms, which is ten minutes.
        val isTimerExpired = elapsedMillis >= 10 * 60 * 1000

        // Either the timer has expired or a refresh was requested. A prompt must also be pending,
        // otherwise nothing is asked.
        if ((isTimerExpired || MapState.isLocationRefreshRequested()) && MapState.isLocationPromptPending()) {
            saveLocationRefreshTime()
            MapState.setLocationPromptPending(false)
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_store_and_event_locator, container, false)

        viewModel.setupViews(view, activity)

        emptyListContainer = view.findViewById(R.id.sel_empty_container)
        emptyListTitle = view.findViewById(R.id.sel_empty_title_message)
        emptyListSubTitle = view.findViewById(R.id.sel_empty_subtitle_message)
        filterNumber = view.findViewById(R.id.filterCountNumber)

        // Default empty-state text is set before any results arrive. bindEventList sets it again
        // whenever the event list is empty.
        emptyListTitle.text = getString(R.string.no_events_to_display)
        emptyListSubTitle.text = getString(R.string.start_or_refine_search_text)
        return view
    }

    override fun onResume() {
        super.onResume()
        Logger.log("SEL: On Resume")
        // The location prompt is not shown on every resume, only when isLocationRefreshDue allows
        // it.
        if (isLocationRefreshDue()) {
            requestLocation()
        }
    }

    private fun refreshData() {
        val context = this.context ?: return
        // Each refresh completes on its own; the spinner stops in onStoreRefreshDone or
        // onEventRefreshDone.
        FavoriteStoreRepository.refresh(userSession = userSession, context = context)
        SavedEventManager.refresh(userSession = userSession, context = context)
    }

    private fun openFilter(filterView: View) {
        this.activity?.apply {
            supportFragmentManager?.apply {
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

        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again when it is recreated.
        MapState.eventResults().observe(viewLifecycleOwner) { events ->
            this.bindEventList(view, events)
        }

        MapState.locatorResults().observe(viewLifecycleOwner) { stores ->
            Calendar.getInstance().time
            MapState.applyResults(stores)
            MapState.refreshMarkers()
        }

        MapState.searchText().observe(viewLifecycleOwner) { searchText ->
            searchText?.let { this.setSearchHint(it) }
        }

        MapState.storeResults().observe(viewLifecycleOwner) { stores ->
            this.applyStoreList(view, stores)
        }

        MapState.selectedPage().observe(viewLifecycleOwner) { count ->
            this.applyFilterCount(view, count!!)
        }

        FavoriteStoreRepository.favoriteStores().observe(viewLifecycleOwner) { stores ->
            saveListToCache(stores)
        }

        // Until this runs, requestLocation returns early because the launcher is still
        // uninitialized.
        locationPermissionRequest =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
                onPermissionsResult(perms)
            }


        val context = this.context
        // Sort, distance and unit choices saved by the filter screen are loaded into MapState each
        // time the view is created.
        context?.let {
            val selection: StoreAndEventSelection = FilterSelectionStore().load(it)

            MapState.setSortSelection(selection.sortSelection)
            MapState.setDistanceSelection(selection.distanceSelection)
            MapState.setDistanceUnitsSelection(selection.distanceUnitsSelection)
        }

        FavoriteStoreRepository.tabSelectionPending().observe(viewLifecycleOwner, { newState ->
            this.selectDefaultTab(view, newState)
        })

        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

        // This flag is shared by the scroll callback below and the compose isOnModal callback. It
        // starts false each time the view is created.
        var isInModal = false

        // While a modal is open, report that the child can scroll so the pull-to-refresh gesture is ignored
        swipeRefreshLayout.setOnChildScrollUpCallback { swipeRefreshLayout, view ->
            isInModal
        }

        swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }

        EventModalController.storesRefreshed().observe(viewLifecycleOwner) { shouldClose ->
            this.onStoreRefreshDone(swipeRefreshLayout, shouldClose)
        }

        EventModalController.eventsRefreshed().observe(viewLifecycleOwner) { shouldClose ->
            this.onEventRefreshDone(swipeRefreshLayout, shouldClose)
        }

        SavedEventManager.refreshComplete().observe(viewLifecycleOwner) { complete ->
            this.onRefreshFinished(complete)
        }

        val composeView = view.findViewById<ComposeView>(R.id.composeView)
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )

        composeView.setContent {
            // The check is case-insensitive. A null session or a null user type counts as logged
            // out.
            val isLoggedIn = userSession?.accountType?.equals("REGISTERED", ignoreCase = true) == true
            savedEventsAndStoresScreen(
                isLoggedIn = isLoggedIn,
                onLogin = { this.navigateToLogin() },
                openStoresList = { this.openStoresList() },
                openEventsList = { this.openEventsList() },
                openStoreFromFavorites = { this.openStoreFromFavorites(it) },
                openEventFromList = { this.openEventFromList(it) },
                showStoreModal = { this.showStoreModal(it) },
                showStoreDialog = { this.showStoreDialog(it) },
                showEventModal = { this.showEventModal(it) },
                showSavedEventOptions = { this.showSavedEventOptions(it) },
                isOnModal = { isInModal = it },
            )
        }
    }

    /**
     * Only a true value stops the refresh indicator; null and false are ignored.
     */
    private fun onStoreRefreshDone(swipeRefreshLayout: SwipeRefreshLayout, shouldClose: Boolean?) {
        if (shouldClose == true) {
            EventModalController.storesRefreshed().postValue(false)
            refreshList()
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Stores and events each stop the indicator, so the first of the two to finish hides it.
     */
    private fun onEventRefreshDone(swipeRefreshLayout: SwipeRefreshLayout, shouldClose: Boolean?) {
        if (shouldClose == true) {
            EventModalController.eventsRefreshed().postValue(false)
            refreshList()
            swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun onRefreshFinished(complete: Boolean?) {
        if (complete == true) {
            SavedEventManager.refreshComplete().postValue(false)
            refreshList()
        }
    }

    /**
     * Acts only when newState is true. It opens the stores tab if any stores are saved, otherwise
     * the events tab. performClick runs the button's own listener as a real tap would.
     */
    private fun selectDefaultTab(view: View, newState: Boolean) {
        if (newState) {
            FavoriteStoreRepository.tabSelectionPending().postValue(false)
            if (FavoriteStoreRepository.hasSavedStores()) {
                view.findViewById<MaterialButton>(R.id.selStoresButton).performClick()
            } else {
                view.findViewById<MaterialButton>(R.id.selEventButton).performClick()
            }
        }
    }

    private fun openEventsList() {
        AnalyticsEventLogger().logViewAllOpened(
            userSession = userSession,
            screenLocation = ScreenLocation.LOCATOR,
            listType = SavedListType.EVENTS,
            context = this.context,
        )

        this.activity?.apply {
            supportFragmentManager?.apply {
                beginTransaction()?.setCustomAnimations(
                    R.anim.slide_in_end,
                    R.anim.slide_out_end,
                )?.add(
                    R.id.fragmentContainerHomeScreen,
                    SavedStoresAndEventsViewAllFragment.newInstance(tabValue = 1),
                )?.commitAllowingStateLoss()
            }
        }
    }

    private fun openStoresList() {
        AnalyticsEventLogger().logViewAllOpened(
            userSession = userSession,
            screenLocation = ScreenLocation.LOCATOR,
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
                    SavedStoresAndEventsViewAllFragment.newInstance(tabValue = 0),
                )?.commitAllowingStateLoss()
            }
        }
    }

    private fun openStoreFromFavorites(store: FavoriteStore) {
        this.activity?.apply {
            showHomeScreen(this)
        }
        AnalyticsEventLogger().logStoreOpened(
            storeId = store.storeId,
            screenName = ScreenLocation.LOCATOR,
            userSession,
            context = this.context,
        )
        val navigator = StoreEventNavigator()
        navigator.openDetails(userSession = userSession, storeId = store.storeId, activity = getActivity(), source = ScreenLocation.LOCATOR, eventId = null)
    }

    private fun navigateToLogin() {
        // Login is skipped when the fragment is detached.
        val activity = this.activity ?: return
        val context = this.context ?: return

        DeepLinkJoiner.joinFlowData.postValue(null)
        EventNavigator.eventState.postValue(null)

        val authManager = SessionStore
        authManager.hostFlow.postValue(null)
        authManager.joinFlow.postValue(null)

        val intent = Intent(context, LogInActivity::class.java)
        activity.startActivity(intent)
    }

    private fun bindEventList(view: View, events: List<*>) {
        viewModel.bindResults(view = view, eventList = true, listener =  this, userSession =  userSession, supportFragmentManager = activity?.supportFragmentManager)

        // An empty list shows the empty-state container; any results hide it.
        if (events.isEmpty()) {
            emptyListTitle.text = getString(R.string.no_events_to_display)
            emptyListSubTitle.text = getString(R.string.start_or_refine_search_text)
            emptyListContainer.visibility = View.VISIBLE
        } else {
            emptyListContainer.visibility = View.GONE
        }

        MapState.filterCount().observe(viewLifecycleOwner) { filterCount ->
            showFilterCount(filterCount!!)
        }
        MapState.refreshMarkers()
    }

    private fun showHomeScreen(activity: FragmentActivity) {
        MapState.loadingVisible().postValue(true)
        activity.supportFragmentManager.beginTransaction().add(R.id.fragmentContainerHomeScreen, LoadingSpinnerFragment()).commitAllowingStateLoss()
    }

    private fun setSearchHint(searchText: String) {
        val v = view ?: return
        val searchButton = v.findViewById<TextView>(R.id.textForSearchButton)

        // An empty search string falls back to the hint. Null never reaches here because the
        // observer filters it out.
        if (searchText.isNotEmpty()) {
            searchButton.text = searchText
        } else {
            searchButton.text = getString(R.string.locator_search_bar_hint)
        }
    }

    private fun saveListToCache(stores: List<*>?) {
        // Returns early until locator results have been loaded.
        val results = MapState.locatorResults().value ?: return
        Calendar.getInstance().time
        MapState.applyResults(results)
        MapState.refreshMarkers()
    }

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        LocationFetcher().handlePermissionsResult(
            permissions = permissions,
            activity = this.activity,
            updateUserLocation = null,
            userSession = userSession,
        )
    }

    private fun applyFilterCount(view: View, count: Int) {
        viewModel.bindResultsPage(view, count, this, userSession, activity?.supportFragmentManager)
    }

    private fun showFilterCount(filterCount: Pair<String, Int>) {
        filterNumber.text = filterCount.first
        // The second value goes straight to visibility, so it must be one of View.VISIBLE,
        // INVISIBLE or GONE.
        filterNumber.visibility = filterCount.second
    }

    private fun applyStoreList(view: View, stores: List<*>?) {
        viewModel.bindResults(view = view, eventList = false, listener =  this, userSession =  userSession, supportFragmentManager = activity?.supportFragmentManager)
    }

    fun refreshList() {
        // This does nothing when there is no view or adapter. Otherwise every row is rebound.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.selEventAndStoreRecycler)
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun onEventSelectedComposable(event: Event) {
        // If no store matches the event, the tap does nothing.
        StoreUtils.findStoreForEvent(event)?.let { foundStore ->
            MapState.setSelectedStore(foundStore)
            // The selected store's events are only replaced once storeEvents has loaded. Before
            // that, the earlier contents stay.
            if (MapState.storeEvents().value != null) {
                MapState.selectedStoreEvents().clear()
                MapState.selectedStoreEvents().addAll(StoreUtils.eventsForStore(foundStore))
            }

            MapState.setSelectedEventId(event.id)
            MapState.setEntrySource(ScreenLocation.LOCATOR)

            AdjustEventReporter.report(AnalyticsEvent.LOCATOR_EVENT_SELECTED)

            val attr = SearchAnalyticsTracker()
            // The premium flag is read from the store set above, so the tracking call must follow
            // setSelectedStore.
            attr.trackSelection(entryPoint = "list", type = "event", premium = MapState.selectedStore()?.organization?.isPremium, userSession = userSession, context = requireActivity().application)

            startActivity(Intent(requireActivity(), StoreDetailActivity::class.java))
        }
    }

    override fun onStoreSelectedComposable(store: StoreByLocationQuery.Store) {
        MapState.setSelectedStore(store)

        // Clearing the event id makes the details screen open on the store rather than on an
        // event.
        MapState.setSelectedEventId(null)
        if (MapState.storeEvents().value != null) {
            MapState.selectedStoreEvents().clear()
            MapState.selectedStoreEvents().addAll(StoreUtils.eventsForStore(store))
        }

        MapState.setEntrySource(ScreenLocation.LOCATOR)
        AdjustEventReporter.report(AnalyticsEvent.LOCATOR_STORE_SELECTED)

        val attr = SearchAnalyticsTracker()
        attr.trackSelection(entryPoint = "list", type = "store", premium = MapState.selectedStore()?.organization?.isPremium, userSession = userSession, context = requireActivity().application)

        startActivity(Intent(requireActivity(), StoreDetailActivity::class.java))
    }

    override fun onEventRSVPComposableTap(
        eventId: String,
        organizationId: String?,
        startDate: String?,
        endDate: String?,
        eventImageUrl: String?,
        eventTitle: String?,
        isActive: String?,
    ) {
        val isSavedEvent = SavedEventManager.isSaved(eventId)

        // Only the tapped values are filled in; every other positional argument is null. End date
        // and image URL go into the nested StoreObject.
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
                screenLocation = ScreenLocation.LOCATOR,
                isSavedEvent = isSavedEvent,
            ).show(fm, "SavedEventOptionsBottomSheet")
        }

    }

    override fun onFavoriteEventComposableTap(eventId: String, organizationId: String, isSaved: Boolean, position: Int) {
        val context = this.context ?: return

        // Saving happens at once and is logged. Unsaving goes through a confirmation dialog, so
        // nothing is removed here.
        if (isSaved) {
            AnalyticsEventLogger().logEventSaved(
                eventId = eventId,
                storeId = organizationId,
                userSession= userSession,
                actionSource = ActionSource.LIST_BUTTON,
                screenLocation = ScreenLocation.LOCATOR,
                context = this.context,
            )
            SavedEventManager.saveEvent(
                userSession = userSession,
                context = context,
                eventId = eventId,
            )
        } else {
            activity?.supportFragmentManager?.let { fm ->
                RemoveSavedEventDialog.newInstance(
                    eventId = eventId,
                    organizationId = organizationId,
                    actionSource = ActionSource.LIST_BUTTON,
                    screenLocation = ScreenLocation.LOCATOR,
                ).show(fm, "EventModal")
            }
        }
    }
}
