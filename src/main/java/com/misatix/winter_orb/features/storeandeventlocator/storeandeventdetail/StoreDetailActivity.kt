/*
 * Shows one store's details, taken from MapState's focused store and cached events, with a map
 * marker, an event list and buttons to call, open the website, get directions or favorite the
 * store. onCreate builds the binding from the view model, copies and clears a MapState flag,
 * registers the login launcher, then wires the list, map and buttons. It also observes shared
 * LiveData signals, resetting each one as it is handled so it acts once. Event adapter callbacks
 * lead to option sheets, save or remove dialogs and calendar inserts. Every MapView lifecycle call
 * is forwarded from the matching activity callback.
 */
package com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.LogInActivity
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventListItem
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.FavoriteStore
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.StoreObject
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event
import analytics.AdjustEventReporter
import analytics.AnalyticsEvent
import app.shared.ContextColorUtils
import app.databinding.StoreDetailBinding
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.EventNavigator
import app.graphql.operations.StoreByLocationQuery
import app.navigation.SessionStore
import profile.ProfileHost
import app.shared.SnackbarHelper
import app.store.EventAdapter
import app.store.StoreDetailViewModel
import app.store.StoreDetailViewModelFactory
import app.store.StoreUtils
import app.storelocator.MapState
import app.storelocator.SearchAnalyticsTracker
import app.storelocator.EventActionListener
import playerprofile.AnalyticsEventLogger
import playerprofile.EventModalController
import playerprofile.EventOptionsSheet
import playerprofile.FavoriteStoreDialog
import playerprofile.FavoriteStoreRepository
import playerprofile.ProfileToasts
import playerprofile.RemoveSavedEventDialog
import playerprofile.EventRepository

// region Class - StoreDetailActivity
class StoreDetailActivity : ProfileHost(), OnMapReadyCallback, EventActionListener {

    // region Variables
    private var binding: StoreDetailBinding? = null
    /**
     * The view model is created lazily on first access, and its factory reads MapState at that
     * moment. The first access is in onCreate's binding setup, so MapState must already hold the
     * store and events by then.
     */
    private val viewModel by viewModels<StoreDetailViewModel> {
        createViewModelFactory()
    }
    /**
     * Registered in onCreate and used only by logOutAndRedirect. If it is still null, no login
     * screen opens.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set once in onCreate from a MapState flag and passed to every SearchAnalyticsTracker call.
     */
    private var isLoggedIn = false
    /**
     * A value of -1 means no event row is waiting to be redrawn. onFavoriteClicked sets it when a
     * removal starts, and refreshChangedItem consumes it.
     */
    private var pendingPosition = -1
    // endregion

    // region private helpers
    private fun openWebsite() {
        // A null or blank website shows a snackbar. Otherwise StoreUtils adds the https scheme,
        // and the analytics event fires only when some app can open the link. If none can, nothing
        // visible happens.
        val uriString = viewModel.details.storeWebsite.orEmpty()
        if (uriString.isNotBlank()) {
            val uri = Uri.parse(StoreUtils.withHttpsScheme(uriString))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(packageManager) != null) {
                AdjustEventReporter.reportEvent(AnalyticsEvent.LOCATOR_WEBSITE_BUTTON_CLICKED)
                startActivity(intent)
            }
        } else {
            showMessage(R.string.please_try_again_error_text)
        }
    }

    /**
     * The button is selected when any saved store's storeId equals this store's organization id.
     * Without a loaded store the button is left unchanged.
     */
    private fun updateFavoriteState(savedStores: List<FavoriteStore>) {
        val currentStore = viewModel.details.store ?: return
        val isFavorited = savedStores.any { it.storeId == currentStore.organization.id }
        binding?.favoriteButton?.isSelected = isFavorited
    }

    private fun setupButtons() {
        binding?.callButton?.setCustomButtonClickListener {
            SearchAnalyticsTracker().trackStoreAction("call", authModel, application, isLoggedIn)
            callStore()
        }
        binding?.websiteButton?.setCustomButtonClickListener {
            SearchAnalyticsTracker().trackStoreAction("website", authModel, application, isLoggedIn)
            openWebsite()
        }
        binding?.directionsButton?.setCustomButtonClickListener {
            SearchAnalyticsTracker().trackStoreAction("directions", authModel, application, isLoggedIn)
            openDirections()
        }
        // Accounts whose type is not REGISTERED, ignoring case, are sent to login. A selected
        // button opens FavoriteStoreDialog, and an unselected one saves straight away. Either way
        // the selected state changes only later, through the repository observer below.
        binding?.favoriteButton?.setCustomButtonClickListener {
            val store = viewModel.details.store ?: return@setCustomButtonClickListener
            val user = authModel ?: return@setCustomButtonClickListener
            if (!user.accountType.equals("REGISTERED", ignoreCase = true)) {
                logOutAndRedirect()
                return@setCustomButtonClickListener
            }
            if (binding?.favoriteButton?.isSelected == true) {
                val storeModal = FavoriteStoreDialog.newInstance(
                    store.organization.id,
                    AnalyticsEventLogger.ActionSource.DETAILS_BUTTON,
                    MapState.searchMode
                )
                storeModal.show(supportFragmentManager, "StoreModal")
            } else {
                FavoriteStoreRepository.saveStore(
                    user,
                    application,
                    store,
                    AnalyticsEventLogger.ActionSource.DETAILS_BUTTON,
                    MapState.searchMode
                )
            }
        }
        // Ensure favorite selection reflects repository state
        FavoriteStoreRepository.getStoreList().observe(this) { favorites ->
            favorites?.let { updateFavoriteState(it) }
        }
    }

    private fun setupEventList() {
        // The adapter gets the view model's events list itself, and it receives this activity as
        // the listener for the callbacks in the next region.
        val eventAdapter = EventAdapter(viewModel.events, this, authModel)
        binding?.eventList?.layoutManager = LinearLayoutManager(this)
        binding?.eventList?.adapter = eventAdapter
        // The divider height comes from a dimension resource in pixels, so the same separator
        // thickness is used on every density.
        val dividerPx = resources.getDimensionPixelSize(R.dimen.divider_height_1dp)
        val dividerColor: Int = ContextColorUtils.getColor(this, R.color.grey_separator_queue_item)
        binding?.eventList?.addItemDecoration(SeparatorItemDecoration(dividerColor, dividerPx))
        binding?.emptyEventsMessage?.setText(R.string.no_events_detected_for_this_store)

        // Visibility is decided once here. Later calls to refreshAdapter or refreshChangedItem do
        // not re-check whether the list is empty.
        if (viewModel.events.isEmpty()) {
            binding?.emptyEventsMessage?.visibility = View.VISIBLE
        } else {
            binding?.emptyEventsMessage?.visibility = View.GONE
        }
    }

    /**
     * The store's coordinates and address go into a geo URI. When no app handles it, the tap does
     * nothing.
     */
    private fun openDirections() {
        val latitude = viewModel.details.storeLatitude
        val longitude = viewModel.details.storeLongitude
        val address = viewModel.details.storeAddress.orEmpty()
        val gmmIntentUri = StoreUtils.geoUri(latitude, longitude, address)
        val mapIntent = Intent(Intent.ACTION_VIEW).apply { data = gmmIntentUri }
        if (mapIntent.resolveActivity(packageManager) != null) {
            startActivity(mapIntent)
        }
    }

    private fun showMessage(messageId: Int) {
        binding?.let { SnackbarHelper.showShortSnackbar(it.root, messageId) }
    }

    /**
     * Reads the current MapState values each time it is called, which happens only when the lazy
     * view model is first created.
     */
    private fun createViewModelFactory(): StoreDetailViewModelFactory {
        return StoreDetailViewModelFactory(MapState.focusedStore, MapState.cachedEvents)
    }

    /**
     * The login screen's result is discarded, because the launcher only needs a registered
     * callback.
     */
    private fun ignoreResult(result: ActivityResult) {
        //No action needed when returning from Log in screen
    }

    /**
     * The insert intent carries the title, the store address as location and the begin time in
     * milliseconds. No end time is set, so the calendar app picks its own default.
     */
    private fun addEventToCalendar(eventDetails: EventDetails) {
        val calendarIntent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            putExtra(CalendarContract.Events.TITLE, eventDetails.title)
            putExtra(CalendarContract.Events.EVENT_LOCATION, viewModel.details.storeAddress)
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, eventDetails.startTimeLong)
        }
        if (calendarIntent.resolveActivity(packageManager) != null) {
            AdjustEventReporter.reportEvent(AnalyticsEvent.LOCATOR_ADD_TO_CALENDAR_CLICKED)
            startActivity(calendarIntent)
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * involved. A blank number shows a snackbar instead.
     */
    private fun callStore() {
        val phoneNumber = viewModel.details.storePhoneNumber.orEmpty()
        if (phoneNumber.isNotBlank()) {
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = StoreUtils.telUri(phoneNumber)
            if (callIntent.resolveActivity(packageManager) != null) {
                startActivity(callIntent)
            }
        } else {
            showMessage(R.string.phone_number_not_available)
        }
    }

    /**
     * MapView must receive onCreate with the saved state before getMapAsync. The map then arrives
     * later in onMapReady.
     */
    private fun initMap(savedInstanceState: Bundle?) {
        MapsInitializer.initialize(this)
        binding?.mapView?.onCreate(savedInstanceState)
        binding?.mapView?.getMapAsync(this)
    }
    // endregion

    // region EventAdapter calls
    override fun onStoreEventSubmitted(
        eventId: String,
        eventTitle: String?,
        organizationId: String?,
        storeName: String?,
        storeLocation: String?,
        validThrough: String?,
        eventDescription: String?
    ) {
        // Each store field falls back to this screen's store details when the adapter passes null.
        // The sheet gets a sparse EventListItem holding only the ids, title, validity, description
        // and store name and location, plus the saved flag.
        val isEventSaved: Boolean = EventRepository.isEventSaved(eventId)
        val id: String? = organizationId ?: viewModel.details.store?.organization?.id
        val name: String? = storeName ?: viewModel.details.storeName
        val location: String? = storeLocation ?: viewModel.details.storeAddress
        val storeObject: StoreObject =
            StoreObject(name, location, null, null, null, null, null, null, null, null, null, null, null, null)
        val eventListItem: EventListItem = EventListItem(
            null,
            null,
            id,
            null,
            eventId,
            eventTitle,
            null,
            null,
            null,
            validThrough,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            eventDescription,
            null,
            null,
            storeObject,
            null
        )
        val eventOptionsModal: EventOptionsSheet =
            EventOptionsSheet.newInstance(eventListItem, MapState.searchMode, isEventSaved, false)
        eventOptionsModal.show(supportFragmentManager, "SavedEventOptionsBottomSheet")
    }

    /**
     * Rebinds every row, which is used after the main event sheet reports it was shown.
     */
    fun refreshAdapter() {
        val adapter = binding?.eventList?.adapter as? EventAdapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * Redraws only the row recorded by onFavoriteClicked. The marker resets to -1 only once an
     * adapter was notified, so without an adapter the position stays pending for the next signal.
     */
    fun refreshChangedItem() {
        if (pendingPosition != -1) {
            val adapter = (binding?.eventList?.adapter as? EventAdapter)
            if (adapter != null) {
                adapter.notifyItemChanged(pendingPosition)
                pendingPosition = -1
            }
        }
    }
    // endregion

    // region Overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        // Building the binding calls setStoreDetails, which is the first access to the lazy view
        // model.
        super.onCreate(savedInstanceState)
        binding = StoreDetailBinding.inflate(layoutInflater).apply {
            setStoreDetails(viewModel)
        }
        setContentView(binding?.root)
        // The flag must be read before it is cleared on the next line. Swapping the two lines
        // would always store false.
        isLoggedIn = MapState.isLocationEnabled()
        MapState.setLocationEnabled(false)
        val appInstance = application as DaggerBaseApplication
        val graph = appInstance.daggerComponent
        graph.inject(this)
        binding?.closeButton?.setOnClickListener {
            finish()
        }
        // Activity result launchers must be registered before the activity reaches STARTED, which
        // is why this happens in onCreate.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            result -> ignoreResult(result)
        }
        // region Event list
        setupEventList()
        // endregion

        // region Map
        initMap(savedInstanceState)
        // endregion
        setupButtons()

        // Back navigation simply finishes this screen, the same as the close button.
        onBackPressedDispatcher.addCallback(this, true) {
            finish()
        }
        // The value is cleared before the toast is shown, so a re-delivered value after
        // re-observation shows nothing a second time.
        ProfileToasts.toastEvents.observe(this) { event ->
            if (event != null) {
                ProfileToasts.toastEvents.value = null
                ProfileToasts.show(event, supportFragmentManager)
            }
        }
        //Refresh the event list when requested
        EventModalController.mainSheetVisible.observe(this) { visible ->
            if (visible == true) {
                EventModalController.mainSheetVisible.value = false
                refreshAdapter()
            }
        }
        //Refresh only the item whose saved state changed
        EventRepository.eventsHelper.observe(this) { refresh ->
            if (refresh == true) {
                EventRepository.eventsHelper.value = false
                refreshChangedItem()
            }
        }
        //Hide distance info if destination coordinates are incorrect
        if ((MapState.latitude2 == 0.0) || (MapState.longitude2  == 0.0)) {
            binding?.distance?.visibility = View.GONE
        } else {
            binding?.distance?.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The MapView is destroyed while the binding still exists. After binding is set to null,
        // every later binding?. call does nothing.
        binding?.mapView?.onDestroy()
        binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
        // The saved selection is converted with toInt and scrolled to each time the screen
        // resumes.
        viewModel.selectedPosition?.let {
            binding?.eventList?.scrollToPosition(it.toInt())
        }
    }

    override fun onStart() {
        super.onStart()
        binding?.mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding?.mapView?.onStop()
    }

    override fun onMapReady(map: GoogleMap) {
        // Places a custom-icon marker titled with the store name at the store's coordinates, and
        // shows its info window. It then moves the camera to zoom 17 without animation and hides
        // the map toolbar.
        val storeLocation = LatLng(viewModel.details.storeLatitude, viewModel.details.storeLongitude)
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json))
        val storeMarker = MarkerOptions()
            .position(storeLocation)
            .title(viewModel.details.storeName)
            .icon(StoreUtils.drawableToBitmapDescriptor(this, R.drawable.join_hub_icon))
        val marker = map.addMarker(storeMarker)
        marker?.showInfoWindow()
        marker?.snippet = viewModel.details.storeAddress
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(storeLocation, 17.0f))
        map.uiSettings.isMapToolbarEnabled = false

    }

    /**
     * Non-registered accounts are redirected to login. Saving logs analytics and saves at once.
     * Removing first records the row position and then opens RemoveSavedEventDialog, and the row
     * is redrawn when EventRepository.eventsHelper later emits true.
     */
    override fun onFavoriteClicked(eventId: String, orgId: String, shouldSave: Boolean, position: Int) {
        val authModel = authModel ?: return
        if (!authModel.accountType.equals("REGISTERED", ignoreCase = true)) {
            logOutAndRedirect()
            return
        }
        val context = applicationContext ?: return
        if (shouldSave) {
            val analyticsEventLogger = AnalyticsEventLogger()
            analyticsEventLogger.logEventSaved(
                eventId,
                orgId,
                authModel,
                AnalyticsEventLogger.ActionSource.DETAILS_BUTTON,
                MapState.searchMode,
                context
            )
            EventRepository.saveEvent(authModel, context, eventId, true)
        } else {
            pendingPosition = position
            val removeDialog = RemoveSavedEventDialog.create(
                eventId, orgId, AnalyticsEventLogger.ActionSource.DETAILS_BUTTON, MapState.searchMode, true
            )
            removeDialog.show(supportFragmentManager, "EventModal")
        }
    }

    /**
     * Viewing event details is tracked as add_to_calendar and leads straight to the calendar
     * insert intent.
     */
    override fun onEventDetailsViewed(eventDetails: EventDetails) {
        SearchAnalyticsTracker().trackStoreAction("add_to_calendar", authModel, application, isLoggedIn)
        addEventToCalendar(eventDetails)
    }

    /**
     * Passes the call to the EventActionListener interface's own implementation, named explicitly
     * with a qualified super.
     */
    override fun onEventSelected(selectedEvent: Event) {
        super<EventActionListener>.onEventSelected(selectedEvent)
    }

    override fun onStoreSelected(storeEvent: StoreByLocationQuery.Store) {
        super<EventActionListener>.onStoreSelected(storeEvent)
    }
    // endregion

    fun logOutAndRedirect() {
        //Clear Model data
        DeepLinkJoiner.joinFlowData.value = null
        EventNavigator.eventState.value = null
        SessionStore.hostFlow.value = null
        SessionStore.joinFlow.value = null
        // The shared join, host and event state has just been cleared. Login is then started
        // through resultLauncher, whose result ignoreResult discards.
        val redirectIntent: Intent = Intent(applicationContext, LogInActivity::class.java)
        SwarmSession.getInstance().isConnected = true
        resultLauncher?.launch(redirectIntent)
    }

    // region itemDivider - SeparatorItemDecoration
    private class SeparatorItemDecoration(color: Int, private val dividerHeight: Int) : RecyclerView.ItemDecoration() {
        /**
         * getItemOffsets reserves dividerHeight pixels below every item. onDrawOver then paints
         * the divider into that gap across the list's padded width.
         */
        private val divider: ColorDrawable = ColorDrawable(color)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = dividerHeight
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                // The cast works because RecyclerView's layout params extend MarginLayoutParams.
                // For example, a child bottom of 120 with a bottom margin of 0 and a dividerHeight
                // of 3 fills pixels 120 to 123.
                val top = child.bottom + (child.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                val bottom = top + dividerHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
    // endregion
    // endregion
}
// endregion
