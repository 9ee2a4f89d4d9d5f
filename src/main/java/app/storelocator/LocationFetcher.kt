/*
 * Turns a device location into a map search. It checks the coarse location permission, reads the
 * last known location from the fused provider, then shows a loading spinner and starts an event
 * search and a nearby store search without waiting between them. Results go into MapState live
 * data: events as converted Event objects and stores as the raw query stores. Two loading flags
 * are raised together before either request starts, and each callback clears its own flag, so
 * showSearchFragment must run before fetchMatches. A denied permission leads to a dialog that can
 * open the app's settings screen.
 */
package app.storelocator

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.icu.util.LocaleData
import android.icu.util.ULocale
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.apollographql.apollo3.api.ApolloResponse
import com.google.android.gms.location.LocationServices
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.EntryFee
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Organization
import app.auth.AuthModel
import app.eventjoin.MatchService
import app.events4.LoadingOverlay
import app.events4.LoadingState
import app.graphql.operations.AdvancedEventSearchQuery
import app.graphql.operations.StoreByLocationQuery
import filter.FilterUtils
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import playerprofile.EventModalController
import playerprofile.FavoriteStoreRepository
import timber.log.Timber

/**
 * Each instance owns its own loading flags. checkLocationPermission and showPermissionDenied
 * create a fresh LocationFetcher, so a search started there tracks its loading on that new
 * instance.
 */
class LocationFetcher {
    /**
     * Stays true from showSearchFragment until the store request succeeds or fails. It is paired
     * with isLoadingEvents in updateLoadingState.
     */
    private var isLoadingStores = false
    private var isLoadingEvents = false

    // Show search fragment, starting loading spinner
    fun showSearchResults(
        activity: FragmentActivity,
        latitude: Double,
        longitude: Double,
        startDate: String?,
        endDate: String?,
        categories: List<String>?,
        tempFragment: Fragment?
    ) {
        // Show loading spinner fragment
        showSearchFragment(activity)

        // Refreshes the badge from the currently selected categories and tags before the overlay
        // appears.
        MapState.updateResultCountLabel()
        LoadingOverlay().show(activity, true)

        // Remove the given fragment
        if (tempFragment != null) {
            // Committing with state loss allowed means no exception if the activity has already
            // saved its state, but the removal may then be lost.
            activity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
                .remove(tempFragment)
                .commitAllowingStateLoss()
        }

        // Start fetching data: events & stores
        fetchMatches(activity, latitude, longitude, startDate, endDate, categories)
    }

    /**
     * Requests stores around the given point. On success the stores are handed to MapState on the
     * main thread; on success or error the store flag is cleared and updateLoadingState runs. A
     * null body or a missing storesByLocation leaves storesLiveData unchanged.
     */
    private fun fetchNearbyStores(activity: FragmentActivity, latitude: Double, longitude: Double) {
        val application = activity.application as DaggerBaseApplication
        val auth = application.daggerComponent.authModel
        MatchService(auth).searchNearby(
            activity.applicationContext,
            latitude,
            longitude,
            object : SingleObserver<ApolloResponse<StoreByLocationQuery.Data>> {
                override fun onSuccess(t: ApolloResponse<StoreByLocationQuery.Data>) {
                    Timber.d("%s", t.data)
                    // The flag is cleared before the list is published, so updateLoadingState can
                    // end loading while the posted store update is still queued on the main
                    // thread.
                    isLoadingStores = false
                    val data = t.data
                    data?.storesByLocation?.let { nearbyStores ->
                        // The flag is raised on the main thread together with the stores, so that no
                        // earlier pass over the previous stores takes the fresh premium pick.
                        Handler(Looper.getMainLooper()).post {
                            MapState.setPremiumFilterOn(true)
                            // Assigning value rather than posting requires the main thread, which
                            // the posted block provides, and active observers receive the list
                            // within that block.
                            MapState.storesLiveData.value = nearbyStores.stores.toMutableList()
                        }
                    }
                    updateLoadingState()
                }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                    isLoadingStores = false
                    updateLoadingState()
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }


    /**
     * Saves the search center into MapState and reloads favorites from preferences before any
     * request starts. It then starts the event request and, right after it, the store request,
     * without waiting for either.
     */
    private fun fetchMatches(activity: FragmentActivity, latitude: Double, longitude: Double, startDate: String?, endDate: String?, categories: List<String>?) {
        MapState.setLatitude(latitude)
        MapState.setLongitude(longitude)
        FavoriteStoreRepository.reloadFromPrefs(activity)
        val application = activity.application as DaggerBaseApplication
        val auth = application.daggerComponent.authModel
        MatchService(auth).searchMatches(
            activity.applicationContext,
            latitude,
            longitude,
            startDate,
            endDate,
            categories?.toMutableList(),
            object : SingleObserver<ApolloResponse<AdvancedEventSearchQuery.Data>> {
                override fun onSuccess(t: ApolloResponse<AdvancedEventSearchQuery.Data>) {
                    isLoadingEvents = false
                    Timber.d("%s", t.data)
                    val data = t.data
                    // With null data or no advancedSearchEvents, eventsLiveData keeps its previous
                    // list. Otherwise it is replaced with a new list, even an empty one.
                    data?.advancedSearchEvents?.let { eventData ->
                        val events = arrayListOf<Event>()
                        for (item in eventData.events) {
                            convertEvent(events, item)
                        }
                        // postValue hands the list to the main thread, so this works whichever
                        // thread runs the callback.
                        MapState.eventsLiveData.postValue(events)
                    }
                    updateLoadingState()
                }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                    isLoadingEvents = false
                    updateLoadingState()
                }

                override fun onSubscribe(d: Disposable) {}
            }
        )
        fetchNearbyStores(activity, latitude, longitude)
    }


    /**
     * Reads only the cached last known location and requests no new fix. A failure is only logged,
     * so no spinner or search starts.
     */
    private fun requestLocation(activity: FragmentActivity, tempFragment: Fragment? = null, authModel: AuthModel?) {
        val client = LocationServices.getFusedLocationProviderClient(activity)
        client.lastLocation
            .addOnSuccessListener { location: Location? -> onLocationReceived(activity, authModel, this, tempFragment, location) }
            .addOnFailureListener { logLocationError(it) }
    }

    /**
     * Runs the search only for a non-null location; the fused provider gives null when no location
     * is cached, and then nothing is shown. Filters come from MapState: selected categories and
     * tags are merged into one name list, and both ends of the date range are formatted for the
     * query.
     */
    private fun onLocationReceived(activity: FragmentActivity, auth: AuthModel?, storeLocator: LocationFetcher, tempFragment: Fragment?, location: Location?) {
        if (location != null) {
            MapState.setFirstLoad(true)
            val city = activity.resources.getString(R.string.current_location)
            MapState.currentLocationName.postValue(city)
            val currentLatLng = location
            val latitude = currentLatLng.latitude
            val longitude = currentLatLng.longitude
            Timber.d("Lat %s Long %s", latitude, longitude)
            // Merge selected categories and tags
            val mergedCategories = FilterUtils.mergeRawNames(MapState.selectedCategories, MapState.selectedTags)

            EventModalController.refreshState(auth, activity.applicationContext)

            // The search runs on storeLocator, the instance passed in by requestLocation, so its
            // loading flags are the ones the callbacks clear.
            storeLocator.showSearchResults(
                activity,
                latitude,
                longitude,
                FilterUtils.formatIsoDate(MapState.dateRange?.first),
                FilterUtils.formatIsoDate(MapState.dateRange?.second),
                mergedCategories,
                tempFragment
            )

            // Analytics is sent right after the search starts. It is labelled current_location and
            // carries the same category and tag selections used for the query.
            SearchAnalyticsTracker().trackSearch(
                "current_location",
                formats = MapState.selectedCategories,
                types = MapState.selectedTags,
                auth = auth,
                application = activity.application
            )
        }
    }

    private fun logLocationError(it: Exception) {
        Timber.e(it)
    }


    // ==============================
    // Permission handling
    // ==============================
    private fun handleLocationPermission(activity: FragmentActivity?, auth: AuthModel?) {
        // A null activity drops the location request without any feedback.
        activity?.let { requestLocation(it, null, auth) }
    }

    private fun showPermissionDenied(activity: FragmentActivity?, locationPermissionRequest: ActivityResultLauncher<Intent>?) {
        if (activity != null && locationPermissionRequest != null) {
            // No dialog appears unless both the activity and the launcher are non-null.
            LocationFetcher().showPermissionDeniedDialog(activity, locationPermissionRequest)
        }
    }

    private fun showSearchFragment(activity: FragmentActivity) {
        // Both flags are raised here, before fetchMatches starts either request, so the first
        // callback to finish cannot end loading while the other request is still open.
        isLoadingStores = true
        isLoadingEvents = true
        MapState.loadingLiveData.postValue(true)
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainerHomeScreen, LoadingSpinnerFragment()).commitAllowingStateLoss()
    }

    /**
     * Marks filters as changed when asked. It then either reads the location at once, if coarse
     * location is already granted, or launches the permission request. onPermissionResult expects
     * a result map keyed by that same permission.
     */
    fun checkLocationPermission(
        context: Context,
        activity: FragmentActivity,
        locationPermissionRequest: ActivityResultLauncher<Array<String>>,
        tempFragment: Fragment? = null,
        auth: AuthModel?,
        filterChanged: Boolean
    ) {
        if (filterChanged) MapState.setFiltersChanged(true)

        val hasFine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (hasFine == PackageManager.PERMISSION_GRANTED) {
            // Runs on a new LocationFetcher, so this instance's loading flags are untouched by
            // that search.
            LocationFetcher().requestLocation(activity, tempFragment, auth)
        } else {
            locationPermissionRequest.launch(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    /**
     * Works only on Android P and later; on older versions measurementSystem keeps whatever value
     * it had. SI locales map to 1, and UK, US and any other system map to 0.
     */
    fun setMeasurementSystemFromLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val locale = ULocale.forLocale(Locale.getDefault())
            val system = LocaleData.getMeasurementSystem(locale)
            when {
                system == LocaleData.MeasurementSystem.SI -> MapState.setMeasurementSystem(1)
                system == LocaleData.MeasurementSystem.UK -> MapState.setMeasurementSystem(0)
                system == LocaleData.MeasurementSystem.US -> MapState.setMeasurementSystem(0)
                else -> MapState.setMeasurementSystem(0)
            }
        }
    }

    /**
     * A missing permission key counts as denied. So an empty result map shows the denied dialog,
     * provided the activity and the launcher are present.
     */
    fun onPermissionResult(
        permissions: Map<String, Boolean>,
        activity: FragmentActivity?,
        locationPermissionRequest: ActivityResultLauncher<Intent>?,
        auth: AuthModel?
    ) {
        val fineLocationGranted = permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
        if (fineLocationGranted) {
            handleLocationPermission(activity, auth)
        } else {
            showPermissionDenied(activity, locationPermissionRequest)
        }
    }

    /**
     * Ends loading only once both requests have reported; while either flag is still set, a call
     * does nothing. Both signals are posted, so this can be called from any thread.
     */
    fun updateLoadingState() {
        if (!isLoadingStores && !isLoadingEvents) {
            MapState.loadingLiveData.postValue(false)
            // ends the overlay that showSearchResults laid over the screen too
            LoadingState.loading.postValue(false)
        }
    }

    /**
     * Builds a dialog from a custom layout. Its OK button just closes it, and its settings button
     * opens this app's details screen through the given launcher and then closes it.
     */
    private fun showPermissionDeniedDialog(
        activity: FragmentActivity, locationPermission: ActivityResultLauncher<Intent>
    ) {
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.location_permission_denied_dialog, null)
        builder.setView(dialogView)

        val dialog = builder.create()

        dialogView.findViewById<View>(R.id.okButton).setOnClickListener {
            dialog.dismiss()
        }

        dialogView.findViewById<View>(R.id.settingsButton).setOnClickListener {
            // Open app info settings screen
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package scheme with this app's package name tells the settings screen which app
            // to show.
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            locationPermission.launch(intent)
            dialog.dismiss()
        }

        // The window background is replaced before show, so the rounded drawable sits behind the
        // custom view.
        dialog.window?.setBackgroundDrawableResource(R.drawable.gray_rounded_corners)
        dialog.show()
    }



    /** Convert AdvancedEventSearchQuery.Event -> Event */
    fun convertEvent(eventList: MutableList<Event>, event: AdvancedEventSearchQuery.Event) {
        // Copies each field one to one, including the nested organization, and appends the result
        // to the caller's list. The entry fee becomes an EntryFee of amount and currency.
        eventList.add(
            Event(
                event.id,
                Organization(
                    event.organization.organization.id,
                    event.organization.organization.name,
                    event.organization.organization.latitude,
                    event.organization.organization.longitude,
                    event.organization.organization.phoneNumber,
                    event.organization.organization.isPremium,
                    event.organization.organization.postalAddress,
                    event.organization.organization.website
                ),
                event.title,
                event.eventFormat,
                EntryFee(event.entryFee.amount, event.entryFee.currency),
                event.scheduledStartTime,
                event.actualStartTime,
                event.estimatedEndTime,
                event.actualEndTime,
                event.status,
                event.capacity,
                event.numberOfPlayers,
                event.tags,
                event.description,
                event.latitude,
                event.longitude,
                event.address
            )
        )
    }
}
