/*
 * Shows stores from the shared MapState.groupedEvents as Google Map markers, and for a tapped
 * marker a horizontal card list of that store's events. Singleton LiveData holders drive the
 * screen: MapState supplies stores, camera target and filter counts; MapMarkerSource pushes
 * store/event highlights and scroll indexes; EventModalController and EventRepository flags force
 * card refreshes. Dependency injection runs in onAttach, launch coordinates are read in
 * onCreateView, and the map is requested in onViewCreated. Observers that need the GoogleMap are
 * only registered in onMapReady, and each redraw goes through refreshMap, which rebuilds every
 * marker and reapplies the remembered selection.
 */
package app.storelocator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AdjustEventReporter
import analytics.AnalyticsEvent
import app.auth.AuthModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventListItem
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.StoreObject
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.EventDetails
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.StoreDetailActivity
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.EntryFee
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Organization
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.StoreFilterFragment
import imaging.ImageBinder
import playerprofile.AnalyticsEventLogger
import playerprofile.EventModalController
import playerprofile.EventOptionsSheet
import playerprofile.EventRepository
import playerprofile.FavoriteStoreDialog
import playerprofile.FavoriteStoreRepository
import playerprofile.RemoveSavedEventDialog
import app.graphql.operations.StoreByLocationQuery
import app.store.StoreUtils
import timber.log.Timber
import app.event.query.EventStatus
import javax.inject.Inject

/**
 * Acts as its own marker-tap and map-tap listener, and as the EventActionListener passed to each
 * EventMapAdapter, so card actions call back into this fragment.
 */
class StoreLocatorFragment : Fragment(),
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener,
    EventActionListener {
    /**
     * Camera target captured by refreshMap just before the map is cleared, so the view can be put
     * back after the markers are rebuilt.
     */
    private var currentLongitude: Double = 0.0
    private var currentLatitude: Double = 0.0
    /**
     * Start point from the "lat"/"long" arguments; when there are no arguments the camera starts
     * at 0.0, 0.0.
     */
    private var initialLatitude: Double = 0.0
    private var initialLongitude: Double = 0.0
    /**
     * Replaced with a new list on every addStoreMarkers call and holds only the markers the map
     * actually returned, each tagged with a MarkerTag.
     */
    private var markers: MutableList<Marker> = mutableListOf()
    private lateinit var spinner: CircularProgressIndicator
    private val viewModel : SearchBarViewModel by viewModels()
    /**
     * Marker currently drawn with the selected icon; set to null whenever the map is cleared,
     * because its marker no longer exists then.
     */
    private var selectedMarker: com.google.android.gms.maps.model.Marker? = null
    /**
     * Unlike selectedMarker, this id survives refreshMap, so reselectStoredMarker can pick the
     * same store again on the rebuilt markers; only onMapClick resets it.
     */
    private var selectedStoreId: String? = null
    private lateinit var filterNumber: TextView
    /**
     * Filled through the setter by the Dagger inject call in onAttach; stays null before that, and
     * the heart button then does nothing.
     */
    @set:Inject
    var userProfile: AuthModel? = null

    @Override
    override fun onAttach(context: Context) {
        ((activity?.applicationContext) as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read on every view creation, so a recreated view starts from the same coordinates again.
        arguments?.let {
            initialLatitude = it.getDouble("lat", 0.0)
            initialLongitude = it.getDouble("long", 0.0)
        }

        val view = inflater.inflate(
            R.layout.fragment_store_and_event_map,
            container,
            false
        )
        // Search button wiring is handed to the view model together with the hosting activity.
        viewModel.bindSearchButton(view, activity)
        setBackgroundImage(view)
        setBottomBackground(view)
        return view
    }

    private val mapReadyCallback = OnMapReadyCallback { googleMap ->
        onMapReady(googleMap)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no SupportMapFragment with this id exists, getMapAsync is never requested and the
        // spinner shown below stays visible.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        spinner = view.findViewById(R.id.spinnerWhileMapLoads)
        spinner.show()
        mapFragment?.getMapAsync(mapReadyCallback)
        view?.findViewById<ImageView>(R.id.backIcon)?.setOnClickListener{ onBackClick(it) }
        view?.findViewById<ImageView>(R.id.searchIconList)?.setOnClickListener{ onSearchListClick(it) }
        view?.findViewById<ImageView>(R.id.searchIconFilter)?.setOnClickListener{ onFilterClick(it) }

        filterNumber = view?.findViewById<TextView>(R.id.filterCountNumber)!!

        // These observers use viewLifecycleOwner, so they stop when the view is destroyed even if
        // the fragment itself remains.
        MapState.currentLocationName.observe(viewLifecycleOwner) { name ->
            if (name != null) {
                setSearchText(name)
            }
        }

        // The three flags below are one-shot signals handled by onStoreFavoriteChanged,
        // onEventFavoriteChanged and onSavedChanged.
        EventModalController.mainSheetVisible.observe(viewLifecycleOwner) { visible ->
            onStoreFavoriteChanged(visible)
        }

        EventModalController.secondarySheetVisible.observe(viewLifecycleOwner) { visible ->
            onEventFavoriteChanged(visible)
        }

        EventRepository.eventsHelper.observe(viewLifecycleOwner) { visible ->
            onSavedChanged(visible)
        }

        // The pair carries the badge text first and a View visibility constant second.
        MapState.resultCountLabel.observe(viewLifecycleOwner) { pair ->
            updateFilterCount(pair)
        }
    }

    private fun setMapListVisibility(visibility: Int) {
        view?.findViewById<RecyclerView>(R.id.mapRecyclerView)?.visibility = visibility
    }

    private fun setStoreNameVisibility(visibility: Int) {
        view?.findViewById<ConstraintLayout>(R.id.storeNameContainer)?.visibility = visibility
    }

    /**
     * The loop index is the store's position in groupedEvents, not the marker count, so skipping
     * stores without coordinates keeps indexes aligned: for stores [A without coordinates, B], B's
     * marker gets positionInList 1, which showStoreList later uses to look up groupedEvents[1].
     */
    private fun addStoreMarkers(googleMap: GoogleMap) {
        markers = mutableListOf()
        MapState.groupedEvents.value?.let { storeList ->
            for ((index, store) in storeList.withIndex()) {
                val latitude = store.store.latitude
                val longitude = store.store.longitude
                if (latitude != null && longitude != null) {
                    val markerOptions = MarkerOptions()
                    // Favorite status is looked up per store in the current favorites list and
                    // only selects the icon variant; it is not stored on the tag.
                    val favStore = FavoriteStoreRepository.getStoreList().value?.firstOrNull { it.storeId == store.store.id }
                    markerOptions.icon(
                        TabIconFactory().createTabIcon(
                            store.eventList.size,
                            false,
                            resources, favStore != null
                        )
                    )
                    markerOptions.title(store.store.name)
                    markerOptions.position(
                        LatLng(
                            latitude.toDouble(),
                            longitude.toDouble()
                        )
                    )
                    markerOptions.snippet(store.store.postalAddress)
                    val marker = googleMap.addMarker(markerOptions)
                    // The tag holds the event count, the store id and the list index; later code
                    // casts every marker's tag straight to MarkerTag.
                    marker?.tag =
                        MarkerTag(store.eventList.size, store.store.id, index)
                    marker?.let {
                        markers.add(it)
                    }
                }
            }
        }
    }

    /**
     * Hides the spinner, applies the raw-resource map style when a context is available, and
     * places the camera on the start point at zoom 10 before any marker is drawn.
     */
    private fun onMapReady(googleMap: GoogleMap) {
        spinner.hide()
        val startPosition = LatLng(initialLatitude, initialLongitude)
        context?.let { appContext ->
            val style = MapStyleOptions.loadRawResourceStyle(appContext, R.raw.style_json)
            googleMap.setMapStyle(style)
        }
        val cameraPosition = CameraUpdateFactory.newLatLngZoom(startPosition, 10f)
        googleMap.moveCamera(cameraPosition)

        // viewLifecycleOwner can only be read while the view exists, so the map observers are
        // registered only when the map arrives while a view is present.
        view?.let {
            // Any change of the camera target triggers a full redraw at the map's current camera
            // position.
            MapState.cameraTarget.observe(viewLifecycleOwner) {
                refreshMap(googleMap)
            }

            MapState.groupedEvents.observe(viewLifecycleOwner) { stores ->
                if (MapState.filtersChanged) {
                    MapState.setFiltersChanged(false)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(MapState.latitude2, MapState.longitude2), 10f))
                }
                refreshMap(googleMap)
            }

            // Stores and events chosen elsewhere are mirrored here by selecting their marker, as
            // if it had been tapped.
            MapMarkerSource.storeLiveData.observe(viewLifecycleOwner) { store ->
                if (store != null) {
                    highlightMarkerForOrganization(store, googleMap)
                }
            }

            MapMarkerSource.eventLiveData.observe(viewLifecycleOwner) { event ->
                if (event != null) {
                    highlightMarkerForEvent(event, googleMap)
                }
            }

            MapMarkerSource.scrollIndex.observe(viewLifecycleOwner) { index ->
                if (index != null) {
                    scrollToListPosition(index)
                }
            }
        }

        // A long press takes the same path as a tap on empty map and clears the selection.
        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnMapClickListener(this)
        googleMap.setOnMapLongClickListener { p0 -> onMapClick(p0) }
        refreshMap(googleMap)
    }

    /**
     * Walks a copy of markers and, for each marker whose tag id matches the store, opens its info
     * window, pans there over 250 ms and runs the tap handling.
     */
    private fun highlightMarkerForOrganization(store: StoreAndEventObject, googleMap: GoogleMap) {
        for (marker in ArrayList(markers)) {
            val orgId = marker.tag as MarkerTag
            if (store.store.id == orgId.organizationId) {
                Timber.d("Store: %s ", marker.title)
                marker.showInfoWindow()
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.position), 250, null)
                onMarkerClick(marker)
            }
        }
    }

    /**
     * Same matching as for a store, but before the tap handling the tag is replaced so that it
     * also carries the event's index from findEventIndex.
     */
    private fun highlightMarkerForEvent(event: Event, googleMap: GoogleMap) {
        for (marker in ArrayList(markers)) {
            val orgId = marker.tag as MarkerTag
            if (event.organization.id == orgId.organizationId) {
                Timber.d("Store: %s ", marker.title)
                marker.showInfoWindow()
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.position), 250, null)
                // the tag also remembers where the event sits in the event list
                marker.tag = MarkerTag(
                    orgId.numberOfItems,
                    orgId.organizationId,
                    orgId.positionInList,
                    findEventIndex(event.id)
                )
                onMarkerClick(marker)
            }
        }
    }

    /**
     * Runs after markers are rebuilt; replays onMarkerClick on the first marker with the
     * remembered store id, which reopens its card list and selected icon. If that store has no
     * marker now, nothing is selected but the id is kept.
     */
    private fun reselectStoredMarker() {
        selectedStoreId?.let { notNullId ->
            markers.firstOrNull { marker ->
                val orgId = marker.tag as MarkerTag
                notNullId == orgId.organizationId
            }?.let { marker -> onMarkerClick(marker) }
        }
    }


    /**
     * Linear search by id in MapState.eventsLiveData; for [e1, e2, e3] and "e3" it returns 2. A
     * missing id or empty list also yields 0, the same as the first event.
     */
    private fun findEventIndex(eventId: String): Int {
        MapState.eventsLiveData.value?.let { eventList ->
            for ((count, item) in eventList.withIndex()) {
                if (item.id == eventId) {
                    return count
                }
            }
        }

        return 0
    }

    /**
     * Derives the current card from the scroll offset, treating each card as one visible extent
     * wide, and reports it to MapMarkerSource only when scrolling stops.
     */
    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            private var scrollState: Int = 0;
            private var currentPosition: Int = 0;
            private var currentPixelPosition: Int = 0;
            private var currentPercentage: Double = 0.0;

            @Override
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Timber.d("Current State: %s ", newState)
                scrollState = newState
                // With extent 1000 and offset 2300, position is 2 and the fraction 0.3, so card 2
                // is selected; at offset 2600 the fraction is 0.6 and card 3 is selected.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // settle on the card that is at least half visible
                    if (currentPercentage < 0.5) {
                        Timber.d("Update selection %s", currentPosition)
                        MapMarkerSource.select(currentPosition)
                    } else {
                        Timber.d("Update selection %s", currentPosition + 1)
                        MapMarkerSource.select(currentPosition + 1)
                    }
                }
            }

            @Override
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val thumbnailWidth = recyclerView.computeHorizontalScrollExtent()
                // The extent is 0 before layout; skipping the update avoids a division by zero and
                // keeps the previous values.
                if (thumbnailWidth != 0) {
                    currentPosition = horizontalOffset / thumbnailWidth
                    currentPixelPosition = horizontalOffset % thumbnailWidth
                    currentPercentage = currentPixelPosition.toDouble() / thumbnailWidth
                }
            }
        }
    }

    /**
     * The view parameter is ignored; the store at the given groupedEvents position is opened.
     */
    private fun onStoreNameClicked(storeList: List<StoreAndEventObject>, position: Int, view: View) {
        openStoreDetails(storeList[position].store)
    }

    /**
     * Back and list icons both close the map the same way.
     */
    private fun onBackClick(view: View) {
        closeFragment()
    }

    private fun onSearchListClick(view: View) {
        closeFragment()
    }

    /**
     * The filter screen is added above this fragment rather than replacing it, with a "filter"
     * back stack entry, so going back returns to the map still present.
     */
    private fun onFilterClick(view: View) {
        val manager = activity?.supportFragmentManager
        manager?.let { supportFragmentManager ->
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                .add(R.id.fragmentContainerHomeScreen, StoreFilterFragment.newInstance())
                .addToBackStack("filter")
                .commit()
        }
    }

    /**
     * Each of these handlers resets its flag to false before refreshing the cards, so one true
     * value causes a single rebind.
     */
    private fun onStoreFavoriteChanged(visible: Boolean?) {
        if (visible == true) {
            EventModalController.mainSheetVisible.postValue(false)
            notifyListChanged()
        }
    }

    private fun onEventFavoriteChanged(visible: Boolean?) {
        if (visible == true) {
            EventModalController.secondarySheetVisible.postValue(false)
            notifyListChanged()
        }
    }

    private fun onSavedChanged(visible: Boolean?) {
        if (visible == true) {
            EventRepository.eventsHelper.postValue(false)
            notifyListChanged()
        }
    }

    /**
     * Clears the shared marker state first, then removes this fragment with a slide-out animation;
     * the removal is not added to the back stack.
     */
    private fun closeFragment() {
        MapMarkerSource.clear()
        activity?.supportFragmentManager?.let {
            it.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
                .remove(this)
                .commit()
        }
    }

    /**
     * The visibility is applied as given, so the badge can be hidden through the observed pair.
     */
    private fun updateFilterCount(pair: Pair<String, Int>) {
        filterNumber.text = pair.first
        filterNumber.visibility = pair.second
    }
    /**
     * Rebinds the heart for the selected store on each selection; its selected state reflects the
     * favorites list at that moment only.
     */
    private fun updateFavoriteButton(id: String) {
        view?.let { rootView ->
            val favStore = FavoriteStoreRepository.getStoreList().value?.firstOrNull { it.storeId == id }
            val heartIcon = rootView.findViewById<ImageView>(R.id.heartIcon)
            heartIcon.setOnClickListener { onHeartClicked(heartIcon, id, rootView, it) }
            heartIcon.isSelected = favStore != null
        }
    }

    /**
     * Only accounts whose type equals "REGISTERED", ignoring case, can change favorites: a
     * selected heart opens the removal dialog, an unselected one saves the store found by id in
     * storesLiveData. Other accounts only post true to the repository's updating flag.
     */
    private fun onHeartClicked(heartIcon: ImageView, id: String, view: View, it: View) {
        userProfile?.let { profile ->
            if (profile.accountType.equals("REGISTERED", true)) {
                if (heartIcon.isSelected) {
                    activity?.supportFragmentManager?.let { manager ->
                        FavoriteStoreDialog.newInstance(
                            id,
                            AnalyticsEventLogger.ActionSource.MAP_BUTTON,
                            AnalyticsEventLogger.ScreenLocation.LOCATOR
                        ).show(
                            manager,
                            "StoreModal"
                        )
                    }
                } else {
                    // If the id is not in storesLiveData, nothing is saved.
                    MapState.storesLiveData.value?.find { it.organization.id == id }?.let { store ->
                        FavoriteStoreRepository.saveStore(userProfile, view.context, store, AnalyticsEventLogger.ActionSource.MAP_BUTTON, AnalyticsEventLogger.ScreenLocation.LOCATOR)
                    }
                }
            } else {
                FavoriteStoreRepository.getUpdating().postValue(true)
            }
        }
    }

    /**
     * A null title keeps whatever name the bar showed before.
     */
    private fun setStoreName(title: String?) {
        title?.let {
            view?.findViewById<TextView>(R.id.storeName)?.text = title
        }
    }

    /**
     * The drawable is set and bound only while an activity is attached; the click listener is set
     * regardless.
     */
    private fun setBackgroundImage(view: View) {
        val backgroundImageView = view.findViewById<ImageView>(R.id.background)
        val backgroundDrawable = ResourcesCompat.getDrawable(resources, R.drawable.sel_background_image, null)
        activity?.let {
            backgroundImageView.setImageDrawable(backgroundDrawable)
            ImageBinder.bind(it, backgroundImageView)
        }
        backgroundImageView.setOnClickListener { onBackgroundClick(it) }
    }

    private fun onBackgroundClick(it: View) {

    }

    /**
     * Same pattern as the top background, using the bottom binding.
     */
    private fun setBottomBackground(view: View) {
        val bottomImageBackground = view.findViewById<ImageView>(R.id.bottomImageBackground)
        val backgroundDrawable = ResourcesCompat.getDrawable(resources, R.drawable.sel_background_image, null)
        activity?.let {
            bottomImageBackground.setImageDrawable(backgroundDrawable)
            ImageBinder.bindBottom(it, bottomImageBackground)
        }
    }

    /**
     * The listener captures the groupedEvents list present at selection time, so later list
     * updates do not change which store it opens.
     */
    private fun setStoreNameClickListener(position: Int) {
        view?.let {
            it.findViewById<ConstraintLayout>(R.id.storeNameContainer)?.let { container ->
                MapState.groupedEvents.value?.let { storeList ->
                    container.setOnClickListener { onStoreNameClicked(storeList, position, it) }
                }
            }
        }
    }

    /**
     * Rebuilds the horizontal card list for the store at the given groupedEvents position; if the
     * position is out of range the previous adapter stays in place.
     */
    private fun showStoreList(position: Int) {
        view?.let {
            val recyclerView = it.findViewById<RecyclerView>(R.id.mapRecyclerView)
            setMapListVisibility(View.VISIBLE)
            recyclerView.layoutManager = LinearLayoutManager(
                it.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            MapState.groupedEvents.value?.let { events ->
                if (events.size > position) {
                    if (events[position].eventList.size > 0) {
                        recyclerView.adapter =
                            EventMapAdapter(events[position].eventList, this, userProfile)
                    } else {
                        // a store without events still shows one placeholder card
                        recyclerView.adapter = EventMapAdapter(
                            mutableListOf(
                                Event(
                                    "fake",
                                    events[position].store,
                                    "",
                                    null,
                                    EntryFee(0, ""),
                                    null,
                                    null,
                                    null,
                                    null,
                                    EventStatus.UNKNOWN__,
                                    null,
                                    null,
                                    mutableListOf(),
                                    "Fake",
                                    null,
                                    null,
                                    null
                                )
                            ), this, userProfile
                        )
                    }
                }
            }

            // The shared scroll index is reset to the first card for the newly shown store.
            MapMarkerSource.setIndex(0)

            // Removing earlier listeners keeps one scroll listener per selection instead of one
            // added per marker tap.
            recyclerView.clearOnScrollListeners()
            recyclerView.addOnScrollListener(createScrollListener())
        }
    }

    /**
     * Full redraw: remember the camera target, remove everything, rebuild markers, hide the cards
     * and name bar, reapply the remembered selection, then move the camera back to the remembered
     * target.
     */
    private fun refreshMap(googleMap: GoogleMap) {
        currentLatitude = googleMap.cameraPosition.target.latitude
        currentLongitude = googleMap.cameraPosition.target.longitude

        // clear() removes all markers, so the old selected marker must be dropped, or its icon
        // would be reset later on a marker no longer on the map.
        googleMap.clear()
        selectedMarker = null

        addStoreMarkers(googleMap)
        setMapListVisibility(View.GONE)
        setStoreNameVisibility(View.GONE)

        reselectStoredMarker()

        googleMap.moveCamera(
            CameraUpdateFactory.newLatLng(
                LatLng(currentLatitude, currentLongitude)
            )
        )
    }

    /**
     * Called for indexes pushed through MapMarkerSource.scrollIndex.
     */
    fun scrollToListPosition(position: Int) {
        view?.let {
            it.findViewById<RecyclerView>(R.id.mapRecyclerView).scrollToPosition(position)
        }
    }

    /**
     * A full rebind, so favorite and saved states on all cards are redrawn after a dialog or
     * repository change.
     */
    fun notifyListChanged() {
        view?.let {
            it.findViewById<RecyclerView>(R.id.mapRecyclerView)?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * An empty name shows the search hint instead.
     */
    fun setSearchText(text: String) {
        view?.let {
            val textView =  it.findViewById<TextView>(R.id.textForSearchButton)
            if (text.length > 0) {
                textView.text = text
            } else {
                textView.setText(R.string.locator_search_bar_hint)
            }
        }
    }

    /**
     * Returns true in every case, so the map's default tap behavior does not run; markers without
     * a tag are consumed without any change.
     */
    @Override
    override fun onMarkerClick(marker: Marker): Boolean {
        marker.tag?.let { tagRaw ->
            val tag: MarkerTag = tagRaw as MarkerTag
            // The previous selection goes back to the normal icon with its own favorite state
            // first; tapping the same marker twice resets it and then selects it again.
            selectedMarker?.tag?.let { existing ->
                val existingTag: MarkerTag = (selectedMarker?.tag) as MarkerTag
                val favStore = FavoriteStoreRepository.getStoreList().value?.firstOrNull { it.storeId == existingTag.organizationId }

                selectedMarker?.setIcon(
                    TabIconFactory().createTabIcon(
                        existingTag.numberOfItems,
                        false,
                        resources,
                        favStore != null
                    )
                )
            }

            // The list, name bar, click target and heart all use this tag's position and id, so
            // they describe the same store.
            showStoreList(tag.positionInList)
            setStoreNameVisibility(View.VISIBLE)
            setStoreNameClickListener(tag.positionInList)
            setStoreName(marker.title)
            updateFavoriteButton(tag.organizationId)

            selectedMarker = marker
            selectedStoreId = tag.organizationId
            val favStore = FavoriteStoreRepository.getStoreList().value?.firstOrNull { it.storeId == tag.organizationId }
            selectedMarker?.setIcon(
                TabIconFactory().createSelectedTabIcon(
                    tag.numberOfItems,
                    false,
                    resources,
                    favStore != null
                )
            )
        }
        return true
    }

    /**
     * Only runs while a context is attached: when showDetails is true the event is logged and
     * saved, otherwise the removal dialog is shown for it.
     */
    override fun onFavoriteClicked(eventId: String, orgId: String, showDetails: Boolean, position: Int) {
        context?.let { appContext ->
            if (showDetails) {
                AnalyticsEventLogger().logEventSaved(
                    eventId,
                    orgId,
                    userProfile,
                    AnalyticsEventLogger.ActionSource.MAP_BUTTON,
                    AnalyticsEventLogger.ScreenLocation.LOCATOR,
                    context
                )
                EventRepository.saveEvent(userProfile, appContext, eventId)
                return
            }
            activity?.supportFragmentManager?.let { manager ->
                RemoveSavedEventDialog.create(
                    eventId,
                    orgId,
                    AnalyticsEventLogger.ActionSource.MAP_BUTTON,
                    AnalyticsEventLogger.ScreenLocation.LOCATOR
                ).show(
                    manager,
                    "EventModal"
                )
            }
        }
    }

    /**
     * Keeps the interface's default behavior.
     */
    override fun onStoreSelected(store: StoreByLocationQuery.Store) {
        super.onStoreSelected(store)
    }

    /**
     * Builds an EventListItem in which only logo, event id, store id, city, event type and the
     * store and event names are filled, then opens the options sheet with the event's current
     * saved state.
     */
    override fun onStoreEventSubmitted(
        eventId: String,
        orgId: String?,
        organizationLogoUrl: String?,
        organizationName: String?,
        eventName: String?,
        city: String?,
        eventType: String?
    ) {
        val savedValue = EventRepository.isEventSaved(eventId)
        val savedEvent = EventListItem(
            null, null, organizationLogoUrl, null, eventId, orgId, null, null, null, city,
            null, null, null, null, null, null, null, eventType, null, null,
            StoreObject(
                organizationName, eventName, null, null, null, null, null,
                null, null, null, null, null, null, null
            ),
            null
        )

        activity?.supportFragmentManager?.let { manager ->
            EventOptionsSheet.newInstance(
                savedEvent,
                AnalyticsEventLogger.ScreenLocation.LOCATOR,
                savedValue
            ).show(
                manager,
                "SavedEventOptionsBottomSheet"
            )
        }
    }

    fun onClearSelection() {

    }

    /**
     * Clearing the stored id stops the next refreshMap from reselecting this store.
     */
    override fun onMapClick(latLng: LatLng) {
        selectedStoreId = null
        selectedMarker?.tag?.let { existing ->
            val tag: MarkerTag = (selectedMarker?.tag) as MarkerTag
            val favStore = FavoriteStoreRepository.getStoreList().value?.firstOrNull { it.storeId == tag.organizationId }
            selectedMarker?.setIcon(
                TabIconFactory().createTabIcon(
                    tag.numberOfItems,
                    false,
                    resources,
                    favStore != null
                )
            )
        }

        selectedMarker = null

        setMapListVisibility(View.GONE)
        setStoreNameVisibility(View.GONE)
    }

    override fun onEventDetailsViewed(details: EventDetails) {
        super.onEventDetailsViewed(details)
    }

    /**
     * Looks the store up by id in storesLiveData and does nothing if absent; otherwise it fills
     * MapState with the focused store, no query and that store's events, reports the selection,
     * and opens the detail screen through an Intent with no extras.
     */
    fun openStoreDetails(store: Organization) {
        MapState.storesLiveData.value?.let { stores ->
            val storeEntry = stores.firstOrNull { it.organization.id == store.id }
            if (storeEntry != null) {
                MapState.setFocusedStore(storeEntry)
                MapState.setSearchQuery(null)
                // The cached events are replaced only when groupedEvents has a value; otherwise
                // the earlier cache is kept.
                MapState.groupedEvents.value?.let {
                    MapState.cachedEvents.clear()
                    MapState.cachedEvents.addAll(StoreUtils.getEventsForStore(storeEntry))
                }
                MapState.setSearchMode(AnalyticsEventLogger.ScreenLocation.LOCATOR)
                AdjustEventReporter.reportEvent(AnalyticsEvent.LOCATOR_STORE_SELECTED)
                SearchAnalyticsTracker().trackResultClick(
                    "map",
                    "store",
                    MapState.focusedStore?.organization?.isPremium,
                    userProfile,
                    requireActivity().application
                )

                val intent = Intent(requireActivity(), StoreDetailActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Same sequence as openStoreDetails, but the store comes from the event and the search query
     * is set to the event id; with no matching store nothing happens.
     */
    override fun onEventSelected(event: Event) {
        val store = StoreUtils.findStoreForEvent(event)
        if (store != null) {
            MapState.setFocusedStore(store)
            MapState.groupedEvents.value?.let  {
                MapState.cachedEvents.clear()
                MapState.cachedEvents.addAll(StoreUtils.getEventsForStore(store))
            }
            MapState.setSearchQuery(event.id)
            MapState.setSearchMode(AnalyticsEventLogger.ScreenLocation.LOCATOR)
            AdjustEventReporter.reportEvent(AnalyticsEvent.LOCATOR_EVENT_SELECTED)
            SearchAnalyticsTracker().trackResultClick(
                "map",
                "event",
                MapState.focusedStore?.organization?.isPremium,
                userProfile,
                requireActivity().application
            )

            val intent = Intent(requireActivity(), StoreDetailActivity::class.java)
            startActivity(intent)
        }
    }
}
