/*
 * Keeps the player's saved events in one StateFlow of SavedEventObject and syncs it with the
 * server through OrganizedPlayRequests. Saving and deleting first change local state or show a
 * toast, and once the server answers they call reloadSavedEvents. That reload walks the event list
 * page by page, passing one shared ArrayList from callback to callback. Only after the last page
 * does it sort the list by start date and replace the state in a single update.
 * EventModalController's banner is turned off when a reload starts and turned back on after the
 * final page or a failed page.
 */
package playerprofile

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.auth.AuthModel
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventList
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.EventListItem
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SaveEventObject
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SaveEventResponse
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.SavedEventObject
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.StoreOptions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.resources2.ResultListener
import logging.Logger
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object EventRepository {

    /**
     * Backing state for the saved events, starting from a default SavedEventObject; it is public
     * like savedEventsFlow, so other code can also write to it.
     */
    val _savedEventsState: MutableStateFlow<SavedEventObject> =
        MutableStateFlow(SavedEventObject())
    /**
     * Read-only view of the same state, for observers to collect.
     */
    val savedEventsFlow: StateFlow<SavedEventObject> = _savedEventsState.asStateFlow()
    val eventsHelper = MutableLiveData<Boolean>()

    /**
     * Does nothing when authModel is null. The toast is shown before the request is sent, so it
     * appears even if the save later fails. The reply goes to SaveEventCallback, which appends the
     * returned event and then reloads the full list.
     */
    fun saveEvent(
        authModel: AuthModel?,
        context: Context,
        eventId: String,
        notifySheet: Boolean = false
    ) {
        if (authModel != null) {
            ProfileToasts.showAddedToSavedEvents()
            OrganizedPlayRequests.saveEvent(
                context,
                authModel,
                SaveEventObject(
                    eventId,
                    StoreOptions(true)
                ),
                SaveEventCallback(authModel, context, notifySheet)
            )

        }
    }

    fun isEventSaved(id: String): Boolean {
        // Reads only the current in-memory snapshot and sends no request; returns false when
        // events is null or has no match.
        val events = _savedEventsState.value.events
        return events?.any { it.eventId == id } ?: false
    }

    fun reloadSavedEvents(
        authModel: AuthModel?,
        context: Context,
        listener: ResultListener<Boolean>? = null,
        notifySheet: Boolean = false
    ) {
        // Null or "ANONYMOUS" accounts are skipped entirely, and then listener is never called.
        // Otherwise the banner stays off until FetchEventsCallback finishes or fails, and the
        // fetch starts at page 1 with an empty list.
        if (authModel != null && authModel.accountType != "ANONYMOUS") {
            EventModalController.setBannerEnabled(false)
            val startPage = 1
            val initialEvents = ArrayList<EventListItem>()
            startFetchingEventPages(
                context, authModel, startPage, initialEvents, listener, notifySheet
            )
        }
    }

    private fun startFetchingEventPages(
        context: Context,
        authModel: AuthModel,
        page: Int,
        events: ArrayList<EventListItem>,
        listener: ResultListener<Boolean>?,
        notifySheet: Boolean
    ) {
        // Analytics logs a call start for every page, so reloading a three-page list logs three
        // starts.
        val eventLogger = AnalyticsEventLogger()
        eventLogger.logSavedEventsCallStart(authModel, context)
        OrganizedPlayRequests.listEvents(
            context,
            authModel,
            page,
            FetchEventsCallback(authModel, context, page, notifySheet, listener, events)
        )
    }

    // removes a saved event
    fun removeSavedEvent(eventId: String) {
        // Works on a copy of the list and removes only the first entry with a matching id. If the
        // id is absent, the state is left untouched. Otherwise totalNumberOfItems drops by one,
        // for example from 5 to 4.
        val currentState = _savedEventsState.value
        val updatedEvents = currentState.events?.toMutableList() ?: mutableListOf()
        val eventIndex = updatedEvents.indexOfFirst { it.eventId == eventId }
        if (eventIndex != -1) {
            updatedEvents.removeAt(eventIndex)
            _savedEventsState.update {
                it.copy(
                    events = updatedEvents,
                    totalNumberOfItems = currentState.totalNumberOfItems - 1
                )
            }
        }
    }

    // deletes a saved event
    fun deleteEvent(
        authModel: AuthModel?,
        context: Context,
        eventId: String,
        listener: ResultListener<Boolean>? = null,
        notifySheet: Boolean = false
    ) {
        // The local removal and the toast happen before the server call, even when authModel is
        // null. In that case the event vanishes locally and no request is sent. When the server
        // answers, DeleteEventCallback reloads the list, which brings in the server's view.
        removeSavedEvent(eventId)
        ProfileToasts.showRemovedFromSavedEvents()
        if (authModel != null) {
            OrganizedPlayRequests.deleteEvent(
                context, authModel, eventId, DeleteEventCallback(
                    authModel, context, listener, notifySheet
                )
            )
        }
    }

    // sorts events by start date, events without a readable date last
    fun sortEventsByDate(events: ArrayList<EventListItem>): ArrayList<EventListItem> {
        try {
            // sortedWith is stable, so events with equal dates keep their input order. On an
            // exception the original list instance is returned unsorted.
            val sorted = events.sortedWith(EventDateComparator())
            return ArrayList(sorted)
        } catch (ex: Exception) {
            Logger.logError(ex, "Error sorting events by date")
            return events
        }
    }

    /**
     * A missing or unparseable startDateTime becomes Long.MAX_VALUE, which puts that event last.
     * For example, dates of 2000 ms, null and 1000 ms sort as 1000, 2000, null. Each comparison
     * creates a new DateFormatter and parses both dates again.
     */
    private class EventDateComparator : Comparator<EventListItem> {
        override fun compare(first: EventListItem, second: EventListItem): Int {
            var dateA: Long = Long.MAX_VALUE
            var dateB: Long = Long.MAX_VALUE
            try {
                dateA = first.startDateTime?.let { DateFormatter().parseToMillis(it) } ?: Long.MAX_VALUE
            } catch (ex: Exception) {
                Logger.logError(ex, "Error parsing date: ${first.startDateTime}")
            }
            try {
                dateB = second.startDateTime?.let { DateFormatter().parseToMillis(it) } ?: Long.MAX_VALUE
            } catch (ex: Exception) {
                Logger.logError(ex, "Error parsing date: ${second.startDateTime}")
            }
            // compareValues is used instead of subtraction, because subtracting with
            // Long.MAX_VALUE would overflow.
            return compareValues(dateA, dateB)
        }
    }

    private class SaveEventCallback(
        val authModel: AuthModel?,
        val context: Context,
        val notifySheet: Boolean
    ) :
        Callback<SaveEventResponse> {
        /**
         * Transport failures are only logged. The state is unchanged, and the "added" toast has
         * already been shown.
         */
        override fun onFailure(call: Call<SaveEventResponse>, t: Throwable) {
            Logger.logError(t)
        }

        override fun onResponse(
            call: Call<SaveEventResponse>,
            response: Response<SaveEventResponse>
        ) {
            if (response.isSuccessful) {
                // Runs only for successful responses with a body; other responses do nothing, not
                // even a reload.
                response.body()?.let { body ->
                    // Update state with new event
                    val currentEvents = _savedEventsState.value.events ?: ArrayList()
                    val currentEventsMutable = currentEvents.toMutableList()
                    body.data?.let {
                        // Appends the server's returned event without checking for duplicates; the
                        // reload right after replaces the whole list anyway.
                        currentEventsMutable.add(it)
                        _savedEventsState.update { current ->
                            current.copy(events = currentEventsMutable)
                        }
                    }
                    reloadSavedEvents(authModel, context, notifySheet = notifySheet)
                }
            }
        }
    }

    /**
     * One instance is created per page request. events is the accumulator shared by every page of
     * the same reload.
     */
    private class FetchEventsCallback(
        val authModel: AuthModel,
        val context: Context,
        val page: Int,
        val notifySheet: Boolean,
        val listener: ResultListener<Boolean>?,
        val events: ArrayList<EventListItem>
    ) : Callback<EventList> {

        override fun onFailure(call: Call<EventList>, t: Throwable) {
            EventModalController.setBannerEnabled(true)
            EventModalController.notifySheet(notifySheet)
            listener?.onResult(false)
            val eventLogger = AnalyticsEventLogger()
            // Transport failures are always reported with the fixed code "400" and the throwable's
            // message, which becomes "null" when it has none.
            eventLogger.reportSavedEventsCallError(
                "400",
                t.message.toString(),
                authModel,
                context
            )
            Logger.logError(t)
        }

        override fun onResponse(call: Call<EventList>, response: Response<EventList>) {
            if (response.isSuccessful) {
                val eventLogger = AnalyticsEventLogger()
                eventLogger.logSavedEventsCallSuccess(authModel, context)

                val storedEvents = response.body()
                // A successful response with a null body stops here: there is no next page, no
                // state update, the banner stays off and listener is not called.
                if (storedEvents != null) {
                    storedEvents.items?.let { events.addAll(it) }
                    // A missing totalPages counts as 1, so fetching stops after the current page.
                    // With 3 pages, page 1 fetches 2 and page 2 fetches 3. At page 3 the test 3 <
                    // 3 is false, so the list is finished.
                    val totalPages = storedEvents.totalPages ?: 1
                    // If there are more pages, fetch the next page
                    if (page < totalPages) {
                        startFetchingEventPages(
                            context, authModel, page + 1, events, listener, notifySheet
                        )
                    } else {
                        // All pages fetched
                        val eventList = sortEventsByDate(events)
                        _savedEventsState.update {
                            // Paging fields come from the last page's response. The defaults are
                            // pageIndex 1, itemsPerPage 100 and totalItems 1.
                            val pageIndex = storedEvents.pageIndex ?: 1
                            val itemsPerPage = storedEvents.itemsPerPage ?: 100
                            it.copy(
                                totalPages = totalPages,
                                events = eventList,
                                numberOfItemsPerPage = itemsPerPage,
                                totalNumberOfItems = storedEvents.totalItems ?: 1,
                                pageIndex = pageIndex
                            )
                        }
                        // The banner and listener are notified only after the state update, so a
                        // listener that reads the state sees the final list.
                        EventModalController.setBannerEnabled(true)
                        EventModalController.notifySheet(notifySheet)
                        listener?.onResult(true)
                    }
                }
            } else {
                // Expects a JSON error body with a "message" field. If there is no error body,
                // nothing is reported. If parsing fails or "message" is missing, the report uses
                // "Unknown". Items gathered from earlier pages are dropped, and the state keeps
                // its old value.
                try {
                    response.errorBody()?.let {
                        val jsonObject = JSONObject(it.string())
                        val errorMessage = jsonObject.getString("message")
                        AnalyticsEventLogger().reportSavedEventsCallError(
                            response.code().toString(),
                            errorMessage,
                            authModel,
                            context
                        )
                    }
                } catch (ex: Exception) {
                    AnalyticsEventLogger().reportSavedEventsCallError(
                        response.code().toString(),
                        "Unknown",
                        authModel,
                        context
                    )
                }
                Logger.logInfo("Fail to get saved events on page $page")
                EventModalController.setBannerEnabled(true)
                EventModalController.notifySheet(notifySheet)
                listener?.onResult(false)
            }
        }
    }

    private class DeleteEventCallback(
        val authModel: AuthModel?,
        val context: Context,
        val listener: ResultListener<Boolean>?,
        val notifySheet: Boolean
    ) : Callback<Void?> {
        /**
         * Only logs, with no reload, so an event removed locally stays removed until the next
         * reload.
         */
        override fun onFailure(call: Call<Void?>, t: Throwable) {
            Logger.logError(t)
        }

        override fun onResponse(
            call: Call<Void?>, response: Response<Void?>
        ) {
            // Any HTTP reply, success or error status alike, triggers a full reload and passes
            // listener along.
            reloadSavedEvents(authModel, context, listener, notifySheet)
            Logger.logInfo("DeleteSuccess")
        }
    }

    // limits saved events to 10 and appends an empty item when there are more
    fun limitSavedEvents(savedEvents: List<EventListItem>): List<EventListItem> {
        // Always returns a new list and never modifies the input. For example, 15 events give the
        // first 10 plus the placeholder, 11 items in total, while 10 or fewer come back as a plain
        // copy.
        val events: MutableList<EventListItem> = ArrayList<EventListItem>(savedEvents)
        if (events.size <= 10) {
            return events
        }

        var limitedEvents: MutableList<EventListItem>
        if (savedEvents.size > 10) {
            limitedEvents = events.subList(
                0,
                10
            ).toMutableList()
        } else {
            limitedEvents = events.toMutableList()
        }
        // The placeholder has all 22 constructor arguments set to null.
        limitedEvents.add(
            EventListItem(
                null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null
            )
        )
        return limitedEvents
    }
}
