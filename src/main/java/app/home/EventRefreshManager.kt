package app.home

import android.content.Context
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import app.events4.AlertManager
import app.auth.AuthModel
import com.misatix.winter_orb.R
import app.eventjoin.Callback
import app.eventjoin.TournamentApi2
import app.graphql.operations.MyActiveEventsQuery
import com.apollographql.apollo3.api.ApolloResponse
import java.net.SocketTimeoutException
import java.util.Calendar

/**
 * Keeps a last-refresh time per persona in a private preferences file, so events are fetched over
 * the network at most once every 10 minutes per persona.
 */
class EventRefreshManager {

    /**
     * This checks if enough time has passed since the last API refresh.
     * Returns true if a new network call is needed; the refresh time is then recorded.
     */
    private fun isRefreshDue(
        activity: FragmentActivity,
        personaId: String
    ): Boolean {
        val now = Calendar.getInstance().timeInMillis
        val sharedPrefs = activity.getSharedPreferences(
            "${activity.packageName}_refresh_events_recycler",
            Context.MODE_PRIVATE
        )

        // A persona with no stored time reads 0, so its first check is always due (now - 0 is far
        // above 600000).
        val lastRefreshTime = sharedPrefs.getLong("REFRESH_TIMER_$personaId", 0L)

        // 600000ms = 10 minutes
        val hasTimePassed = (now - lastRefreshTime) >= 600000L

        // Checking has a side effect: when due, the time is saved at once, so a second check
        // within 10 minutes returns false.
        if (hasTimePassed) {
            recordRefresh(activity, personaId)
            return true
        }
        return false
    }

    /**
     * Stores the current time as the last refresh time of the persona
     */
    fun recordRefresh(fragmentActivity: FragmentActivity, persona: String) {
        val now = Calendar.getInstance().timeInMillis
        val sharedPrefs = fragmentActivity.getSharedPreferences(
            "${fragmentActivity.packageName}_refresh_events_recycler",
            Context.MODE_PRIVATE
        )

        sharedPrefs.edit {
            putLong("REFRESH_TIMER_$persona", now)
        }
    }

    /**
     * Main refresh function to fetch the active events of the persona
     */
    fun refreshEvents(fragmentActivity: FragmentActivity, authModel: AuthModel) {
        // Check if we need to actually hit the API
        if (!isRefreshDue(fragmentActivity, authModel.player.getPersonaId()) && !AlertManager.refreshNeeded) {
            // Returns only when the timer has not expired and refreshNeeded is false; in every other
            // case the fetch path below runs.
            AlertManager.isRefreshing.postValue(false)
            return
        }
        // Restarts the 10-minute window from now on every call that gets past the guard.
        recordRefresh(fragmentActivity, authModel.player.getPersonaId())
        AlertManager.refreshNeeded = false

        // Logic check: Only refresh if the user has a valid registration
        val status = authModel.accountType
        // Case-insensitive match; any other status empties the list without a network call.
        if (status.equals("REGISTERED", ignoreCase = true)) {
            // make network call to get the events
            val tournamentApi = TournamentApi2()
            tournamentApi.fetchUserEvents(fragmentActivity.application, authModel, RefreshCallback())
        } else {
            // If not registered, clear existing events and stop loading
            AlertManager.myActiveEvents.postValue(ArrayList())
            AlertManager.isRefreshing.postValue(false)
        }
    }

    /**
     * Callback to handle success and failure for refreshing the events
     */
    private class RefreshCallback : Callback {
        override fun onResponse(response: ApolloResponse<*>) {
            // On an error response the list is emptied rather than left showing earlier events.
            if (response.errors != null) {
                AlertManager.refreshNeeded = true
                AlertManager.errorMessage.postValue(R.string.sorry_currently_experiencing_issues)
                AlertManager.myActiveEvents.postValue(ArrayList())
            } else {
                // A null payload leaves the current events unchanged, but loading is still cleared
                // below; a payload of another type makes the cast throw.
                val data = response.data as MyActiveEventsQuery.Data?
                data?.let {
                    AlertManager.myActiveEvents.postValue(ArrayList<MyActiveEventsQuery.MyActiveEvent?>(it.myActiveEvents))
                }
            }
            // Loading is finished
            AlertManager.isRefreshing.postValue(false)
        }

        override fun onFailure(e: Exception) {
            AlertManager.refreshNeeded = true
            AlertManager.isRefreshing.postValue(false)
            // Only the direct cause is checked. A timeout wrapped one level deep gets the retry
            // message; a timeout thrown directly, or nested deeper, gets the generic message.
            if (e.cause is SocketTimeoutException) {
                AlertManager.errorMessage.postValue(R.string.please_try_again_error_text)
            } else {
                AlertManager.errorMessage.postValue(R.string.sorry_currently_experiencing_issues)
            }
            AlertManager.myActiveEvents.postValue(ArrayList())
        }
    }
}
