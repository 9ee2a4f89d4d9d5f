/*
 * Opens the store detail screen for an organization through two chained GraphQL requests made via
 * MatchService. The first request fetches the store by id and sets it as MapState's focused store.
 * The second fetches that organization's events, which StoreDetailCallback converts, stores in
 * MapState, and then uses to start StoreDetailActivity. Every failure path sets
 * MapState.loadingLiveData to false and shows a short error toast on the UI thread.
 */
package playerprofile

import com.apollographql.apollo3.api.ApolloResponse
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.auth.AuthModel
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.StoreDetailActivity
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.Event
import app.graphql.operations.AdvancedEventSearchQuery
import app.graphql.operations.StoreByLocationQuery
import app.graphql.operations.StoresByIdsQuery
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger
import playerprofile.AnalyticsEventLogger.ScreenLocation
import app.eventjoin.MatchService
import app.storelocator.LocationFetcher
import app.storelocator.MapState

class StoreEventNavigator {

    fun openStore(
        authModel: AuthModel?,
        organizationId: String,
        activity: FragmentActivity?,
        location: ScreenLocation,
        eventId: String?
    ) {
        // grabbing targeted store via organization id
        if (authModel != null && activity != null) {
            // When authModel or activity is null, nothing happens, and the loading flag is not
            // cleared here.
            fetchStoreEvents(authModel, activity, organizationId, location, eventId)
        }
    }

    fun runErrorToast(activity: FragmentActivity?) {
        // Posts to the UI thread so the observers can call it from whatever thread their callbacks
        // arrive on.
        activity?.runOnUiThread {
            showErrorToast(activity)
        }
    }

    private fun showErrorToast(activity: FragmentActivity) {
        val text: String = activity.getResources().getString(R.string.experiencing_difficulties)
        val duration: Int = Toast.LENGTH_SHORT
        val toast: Toast = Toast.makeText(activity, text, duration)
        toast.show()
    }

    private fun fetchStoreDetail(
        authModel: AuthModel,
        activity: FragmentActivity,
        id: String,
        location: ScreenLocation,
        eventId: String?
    ) {
        val callGetStoreDetail = MatchService(authModel)
        callGetStoreDetail.fetchOrganizationEvents(
            activity,
            id,
            StoreDetailCallback(eventId, location, activity, this)
        )
    }

    private fun fetchStoreEvents(
        authModel: AuthModel,
        activity: FragmentActivity,
        id: String,
        location: ScreenLocation,
        eventId: String?
    ) {
        val callGetStoreEvents = MatchService(authModel)
        callGetStoreEvents.fetchOrganizationMatches(activity, id, object : SingleObserver<ApolloResponse<StoresByIdsQuery.Data>> {
            override fun onSuccess(t: ApolloResponse<StoresByIdsQuery.Data>) {
                // Only the first store in the result is used. Null data and an empty list both end
                // in the error toast.
                val storesById = t.data?.storesByIds
                if (storesById != null) {
                    if (storesById.isNotEmpty()) {
                        val firstStore = storesById[0]
                        val org = firstStore.organization
                        // The focused store must be set before the second request, which
                        // StoreDetailCallback follows with the switch to the detail screen.
                        val store = StoreByLocationQuery.Store("", org)
                        MapState.setFocusedStore(store)
                        fetchStoreDetail(authModel, activity, id, location, eventId)
                    } else {
                        MapState.loadingLiveData.postValue(false)
                        runErrorToast(activity)
                    }
                } else {
                    MapState.loadingLiveData.postValue(false)
                    runErrorToast(activity)
                }
            }

            override fun onError(e: Throwable) {
                MapState.loadingLiveData.postValue(false)
                runErrorToast(activity)
                Logger.logError(e)
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
    }

    private class StoreDetailCallback(
        val eventId: String?,
        val location: ScreenLocation,
        val activity: FragmentActivity,
        val navigator: StoreEventNavigator
    ) : SingleObserver<ApolloResponse<AdvancedEventSearchQuery.Data>> {
        override fun onSuccess(t: ApolloResponse<AdvancedEventSearchQuery.Data>) {
            val advancedSearchEvents = t.data?.advancedSearchEvents
            if (advancedSearchEvents != null) {
                val groupedEventsCopy = ArrayList<Event>()
                // Each result is handed to LocationFetcher.convertEvent together with
                // groupedEventsCopy, and that list is what the rest of this method reads.
                for (localEventsResult in advancedSearchEvents.events) {
                    LocationFetcher().convertEvent(groupedEventsCopy, localEventsResult)
                }
                // When eventId is given, the search query is set only if a converted event has
                // that id; otherwise the previous query stays. A null eventId clears the query.
                if (eventId != null) {
                    if (groupedEventsCopy.isNotEmpty()) {
                        val targetEvent = groupedEventsCopy.find { it.id == eventId }
                        if (targetEvent != null) {
                            MapState.setSearchQuery(eventId)
                        }
                    }
                } else {
                    MapState.setSearchQuery(null)
                }
                val groupedEvents = MapState.groupedEvents.value
                // cachedEvents is replaced only when MapState.groupedEvents already holds a value;
                // otherwise the old cache is kept.
                if (groupedEvents != null) {
                    MapState.cachedEvents.clear()
                    MapState.cachedEvents.addAll(groupedEventsCopy)
                }
                // Search mode and location are set in MapState before the activity starts.
                MapState.setSearchMode(location)
                MapState.setLocationEnabled(true)
                val intent = Intent(activity, StoreDetailActivity::class.java)
                activity.startActivity(intent)
                // The loading flag is cleared only after the activity has been started.
                MapState.loadingLiveData.postValue(false)
            } else {
                MapState.loadingLiveData.postValue(false)
                navigator.runErrorToast(activity)
            }
        }

        override fun onError(e: Throwable) {
            MapState.loadingLiveData.postValue(false)
            navigator.runErrorToast(activity)
            Logger.logError(e)
        }

        override fun onSubscribe(d: Disposable) {
        }
    }
}
