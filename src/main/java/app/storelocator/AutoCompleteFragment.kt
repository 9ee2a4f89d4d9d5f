/*
 * Runs a place search screen. Typed text goes to the Places autocomplete service, predictions are
 * listed through AutoCompleteAdapter, and a tapped row comes back through onPlaceSelected to fetch
 * the place's coordinates for LocationViewModel. One session token is shared by the prediction
 * requests and the place fetch of a fragment instance. requestCounter lets only the newest query's
 * predictions reach the list. The current-location row instead runs a permission loop through
 * LocationFetcher and two activity-result launchers. MapState supplies the search origin and the
 * last selected place shown on open.
 */
package app.storelocator

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.google.android.gms.common.api.ApiException
import timber.log.Timber
import app.auth.AuthModel
import analytics.AnalyticsEvent
import analytics.AdjustEventReporter
import tracking.PlaceSelectionTracker
import java.util.Locale
import javax.inject.Inject

class AutoCompleteFragment : Fragment(), AutoCompleteListener {
    private val viewModel: LocationViewModel by viewModels()
    private lateinit var locationPermissionRequest: ActivityResultLauncher<Array<String>>
    @Inject
    @JvmField
    var callback: AuthModel? = null
    /**
     * Bumped for each query of three or more characters. A prediction response is shown only if
     * the counter it captured still equals this value, so replies to older, slower queries are
     * dropped.
     */
    var requestCounter = 0
    /**
     * Created once per fragment instance and attached to every autocomplete request and to the
     * place-details fetch.
     */
    private val sessionToken = AutocompleteSessionToken.newInstance()
    /**
     * Registered as a property initializer, so it exists before the fragment is created. Whatever
     * the returned result, the permission check runs again.
     */
    private var locationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onLocationPermissionResult(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // Must run before Places.createClient is used in searchPlaces and fetchPlaceDetails,
            // and is skipped when the fragment has no context.
            Places.initialize(it, "YOUR_PLACES_API_KEY")
        }
        // Registered here rather than at construction, which is why checkLocationPermission tests
        // isInitialized before using it.
        locationPermissionRequest = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            onPermissionsResult(it)
        }

        // Both steps need the fragment's view, which exists here because onCreateView has already
        // returned it.
        focusSearchAndShowKeyboard()
        showLastSearch()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_auto_complete, container, false)
        setupSearchView(view)
        // Cancel removes this fragment from the activity's fragment manager.
        view.findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            onCancelClicked(it)
        }
        // Giving the background a click listener makes it clickable, so taps on it are consumed
        // rather than reaching views beneath.
        view.findViewById<ConstraintLayout>(R.id.background).setOnClickListener {
            onBackgroundClicked(it)
        }
        view.findViewById<ConstraintLayout>(R.id.currentLocationSelector).setOnClickListener {
            onCurrentLocationClicked(it)
        }
        return view
    }

    /**
     * Does nothing unless context and activity are present and the permission launcher has been
     * registered. Each check builds a fresh LocationFetcher and hands it this fragment, callback
     * and the launcher that delivers onPermissionsResult.
     */
    private fun checkLocationPermission() {
        context?.let {
            activity?.let { activity ->
                if (::locationPermissionRequest.isInitialized) {
                    val locationFetcher = LocationFetcher()
                    locationFetcher.checkLocationPermission(it, activity, locationPermissionRequest, this, callback, true)
                }
            }
        }
    }

    /**
     * Injects callback through the application's Dagger component before super.onAttach, so it is
     * set before later lifecycle steps read it.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication)
            .daggerComponent
            .inject(this)
        super.onAttach(context)
    }

    private fun onCancelClicked(view: View) {
        activity?.let {
            it.supportFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    private fun onBackgroundClicked(view: View) {
        // Do nothing
    }

    private fun onCurrentLocationClicked(view: View) {
        checkLocationPermission()
    }

    /**
     * Passes the permission map to LocationFetcher with locationLauncher. An activity started
     * through that launcher returns into onLocationPermissionResult, which re-enters
     * checkLocationPermission.
     */
    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        val locationFetcher = LocationFetcher()
        locationFetcher.onPermissionResult(permissions, activity, locationLauncher, callback)
    }

    private fun onLocationPermissionResult(it: ActivityResult) {
        checkLocationPermission()
    }

    private fun setupSearchView(view: View) {
        val searchView = view.findViewById<SearchView>(R.id.selSearchView)
        // The query EditText is looked up by AppCompat's internal id so its text and hint colors
        // can be set to white.
        val searchText = searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        searchText.setTextColor(view.resources.getColor(R.color.white, null))
        searchText.setHintTextColor(view.resources.getColor(R.color.white, null))

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // A null query or one shorter than three characters sends no request and leaves
                // the current list as it is.
                if (newText != null && newText.count() >= 3) {
                    requestCounter++
                    searchPlaces(newText, requestCounter)
                }
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                Timber.d("search for event")
                // Submitting only drops focus to hide the keyboard, because results already come
                // from onQueryTextChange.
                searchView.clearFocus()
                return true
            }
        })
    }

    /**
     * Treats the exact point (0.0, 0.0) as no stored location, so searchPlaces then sends no bias
     * or origin.
     */
    private fun hasLocation(latitude: Double, longitude: Double): Boolean {
        return !(latitude == 0.0 && longitude == 0.0)
    }

    private fun focusSearchAndShowKeyboard() {
        activity?.let { activity ->
            view?.let { view ->
                val searchView: SearchView = view.findViewById(R.id.selSearchView)
                val searchText: EditText =
                    searchView.findViewById(androidx.appcompat.R.id.search_src_text)
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                searchText.requestFocus()
                // The keyboard request is posted to run 100 ms after focus is requested rather
                // than in the same pass.
                searchText.postDelayed({
                    inputMethodManager.showSoftInput(searchText, 0)
                }, 100)
            }
        }
    }

    /**
     * If MapState holds a previously selected place, it is listed alone so it can be tapped again.
     * Otherwise the list stays empty.
     */
    private fun showLastSearch() {
        MapState.selectedPlace?.let { location ->
            val autoCompleteList = arrayListOf<AutoCompleteData>()
            autoCompleteList.add(location)
            showPredictions(autoCompleteList)
        }
    }

    /**
     * Sets a new layout manager and a new AutoCompleteAdapter on every call. Does nothing once the
     * view or activity is gone, as when a response arrives after removal.
     */
    private fun showPredictions(autoCompleteResults: List<AutoCompleteData>) {
        view?.let { view ->
            activity?.let { activity ->
                val autoCompleteListView: RecyclerView =
                    view.findViewById(R.id.autoCompleteList)
                autoCompleteListView.layoutManager =
                    LinearLayoutManager(activity)

                val adapter = AutoCompleteAdapter(autoCompleteResults, this)
                autoCompleteListView.adapter = adapter
            }
        }
    }

    /**
     * Called from AutoCompleteItem after it has stored the tapped place in MapState.
     */
    override fun onPlaceSelected(placeId: String) {
        fetchPlaceDetails(placeId)
    }

    /**
     * Reports the search event, then fetches only the id, location and display name of the place
     * under the same session token as the predictions. Nothing happens without a context.
     */
    private fun fetchPlaceDetails(placeId: String) {
        context?.let { context ->
            val event = AnalyticsEvent.LOCATOR_SEARCH;
            AdjustEventReporter.reportEvent(event)

            val placesClient = Places.createClient(context)

            val fields = listOf(
                Place.Field.ID,
                Place.Field.LOCATION,
                Place.Field.DISPLAY_NAME
            )

            val request = FetchPlaceRequest.builder(placeId, fields)
                .setSessionToken(sessionToken)
                .build()
            // Marked before the request is issued: like a current-location search, a place search
            // leaves a location refresh pending for the locator's next due resume.
            MapState.setFirstLoad(true)
            placesClient.fetchPlace(request)
                .addOnSuccessListener { response ->
                    val place = response.place
                    // The context captured when the fetch started is passed on, so tracking can
                    // use it inside the callback.
                    onPlaceFetched(context, place)
                }
                .addOnFailureListener { exception ->
                    onPlaceFetchFailed(exception)
                }
        }
    }

    /**
     * A place without a location, or a fragment with no activity, ends here with no selection.
     * Otherwise the selection is tracked and the coordinates go to the view model.
     */
    private fun onPlaceFetched(context: Context, place: Place) {
        val latLng = place.location
        latLng?.let { location ->
            Timber.d("Place Name: %S Lat: %S Long: %S", place.displayName, location.latitude, location.longitude)
            activity?.let { activity ->
                PlaceSelectionTracker.track(callback, context)
                viewModel.selectLocation(
                    activity,
                    this@AutoCompleteFragment,
                    location,
                    callback
                )
            }
        }
    }

    /**
     * Only ApiException failures are logged, and other exceptions are ignored.
     */
    private fun onPlaceFetchFailed(exception: Exception) {
        // Handle place fetch failure
        if (exception is ApiException) {
            Timber.e("Place not found: ${exception.message}")
        }
    }

    /**
     * Builds an autocomplete request for searchTerm. When MapState has a stored point, a rectangle
     * around it biases the results and the point is set as origin. The country of the device's
     * first locale, if any, restricts results.
     */
    fun searchPlaces(searchTerm: String, currentCounter: Int) {
        val latitude = MapState.latitude2
        val longitude = MapState.longitude2
        var originLatLng: LatLng? = null
        var bounds: RectangularBounds? = null
        if (hasLocation(latitude, longitude)) {
            Timber.d("Using Location")
            // Offsets scale with the coordinate itself. At latitude 40.0 the offset is 0.04,
            // giving a span from 39.96 to 40.04.
            val latOffset = latitude * 0.001
            val longOffset = longitude * 0.001

            // For negative values the offset is negative too, so adding it still yields the lower
            // bound. At latitude -33.0 the offset is -0.033, giving southwest -33.033 and
            // northeast -32.967.
            val southWestLat: Double = if (latitude < 0) latitude + latOffset else latitude - latOffset
            val northEastLat: Double = if (latitude < 0) latitude - latOffset else latitude + latOffset

            val southWestLng: Double = if (longitude < 0) longitude + longOffset else longitude - longOffset
            val northEastLng: Double = if (longitude < 0) longitude - longOffset else longitude + longOffset

            bounds = RectangularBounds.newInstance(
                LatLng(southWestLat, southWestLng),
                LatLng(northEastLat, northEastLng)
            )
            originLatLng = LatLng(latitude, longitude)
        }

        // Create a Places client
        context?.let { context ->
            val placesClient = Places.createClient(context)

            // Use the builder to create a FindAutocompletePredictionsRequest
            val requestBuilder = FindAutocompletePredictionsRequest.builder()
            // Bias and origin are set only when a stored location exists.
            bounds?.let { requestBuilder.setLocationBias(it) }
            // Call setOrigin() to get straight-line distances.
            originLatLng?.let { requestBuilder.setOrigin(it) }
            requestBuilder.setSessionToken(sessionToken)
            // Call setCountries() to set country restrictions
            getCountryCode()?.let{
                Timber.d("Country Code: %S", it)
                requestBuilder.setCountries(arrayListOf(it))
            }
            requestBuilder.setQuery(searchTerm)

            // Define the FindAutocompletePredictionsRequest
            val request = requestBuilder.build()

            // Either listener may run after the user has typed more, so the success path compares
            // the captured counter with the current one before touching the list.
            placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener { response ->
                    // Handle the response
                    if (currentCounter == requestCounter) {
                        val predictions: List<AutocompletePrediction> = response.autocompletePredictions
                        showPredictions(toAutoCompleteResults(predictions))
                    }
                }
                .addOnFailureListener { exception: Exception? ->
                    if (exception is ApiException) {
                        val apiException = exception as ApiException
                        Timber.e("Place not found: %s", apiException.statusCode)
                    }
                }
        }
    }

    /**
     * Returns the country of the first locale in the activity's configuration. Returns null when
     * there is no activity or when reading the locales throws.
     */
    private fun getCountryCode(): String? {
        val configuration: Configuration = activity?.resources?.configuration ?: return null

        try {
            val languageList: LocaleList = configuration.locales
            val locale: Locale? = languageList.get(0)
            return locale?.country
        } catch (e: Exception) {
            Timber.e(e)
        }

        return null
    }

    /**
     * Keeps the service's order and takes each prediction's place id and unstyled full text, which
     * AutoCompleteItem shows and later passes back on tap.
     */
    private fun toAutoCompleteResults(autocompletePredictions: List<AutocompletePrediction>): List<AutoCompleteData> {
        val resultList = arrayListOf<AutoCompleteData>()
        for (result in autocompletePredictions) {
            val placeId = result.placeId
            val placeName = result.getFullText(null).toString()
            resultList.add(AutoCompleteData(placeId, placeName))
        }

        return resultList
    }

    companion object {
        /**
         * Creates the fragment with no arguments, since its inputs come from MapState and
         * injection.
         */
        fun newInstance(): AutoCompleteFragment {
            val fragment = AutoCompleteFragment()
            return fragment
        }
    }
}
