package app.events4

import androidx.lifecycle.MutableLiveData
import app.graphql.operations.MyActiveEventsQuery.MyActiveEvent

/**
 * Shared state of the "my events" list on the home screens, and the app alerts.
 *
 * EventRefreshManager fills myActiveEvents and errorMessage and ends isRefreshing; the play
 * screens observe them. Whatever changes the user's events (creating, joining or leaving one,
 * logging in) sets refreshNeeded, so the next refresh goes to the network even inside its
 * 10-minute window; the refresh clears it again.
 */
object AlertManager {

    var refreshNeeded = false

    val myActiveEvents = MutableLiveData<MutableList<MyActiveEvent?>?>()

    /**
     * Drives the pull-to-refresh spinner of the events list.
     */
    val isRefreshing = MutableLiveData<Boolean>(false)

    /**
     * A string resource id for the last failed refresh.
     */
    val errorMessage = MutableLiveData<Int>()

    /**
     * The app alerts built from remote config; null or empty when there are none.
     */
    val alerts = MutableLiveData<List<AppAlert?>?>()
}
