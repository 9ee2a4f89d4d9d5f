/*
 * Fetches a player's summary and one page of match history as two parallel callback requests, logs
 * each request's start, success or error to analytics, and publishes the combined result once both
 * have answered. The singleton holds the shared state: the last summary and history, two loaded
 * flags that load() clears and each callback sets again, two LiveData streams and a StateFlow of
 * paging state. Publishing is gated on both flags, so whichever callback finishes second does the
 * publish. The two report-submission methods patch the matching item of the cached history in
 * place and republish it through historyEvents.
 */
package playerprofile

import app.auth.AuthModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.MatchHistory
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.MatchHistoryItem
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.MatchHistoryUIState
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.PlayerProfileEventsData
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.Summary

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import org.json.JSONObject

object MatchHistoryController {

    /**
     * Receives the combined summary and history each time a load completes, and null after
     * reset().
     */
    val summaryEvents: MutableLiveData<PlayerProfileEventsData?> = MutableLiveData()
    /**
     * Receives the combined data after a report submission updates an item, and null after
     * reset(); load completions go to summaryEvents instead.
     */
    val historyEvents: MutableLiveData<PlayerProfileEventsData?> = MutableLiveData()
    /**
     * Cached results of the last successful calls; a failed or empty response leaves the previous
     * value in place.
     */
    private var summary: Summary? = null
    private var matchHistory: MatchHistory? = null
    /**
     * Both flags start true, so a publish outside a load is not blocked; load() sets both false
     * and each callback sets its own flag back to true.
     */
    private var summaryLoaded: Boolean = true
    private var historyLoaded: Boolean = true
    /**
     * Mutable backing flow of the paging state that historyState exposes read-only; every write
     * goes through update with copy, so fields not named keep their values.
     */
    val _historyState = MutableStateFlow(MatchHistoryUIState())
    val historyState = _historyState.asStateFlow()

    /**
     * Returns the controller to its start state: clears both caches, marks nothing as pending, and
     * resets paging to page 1 with 25 items per page and no items.
     */
    fun reset() {
        summary = null
        matchHistory = null
        summaryLoaded = true
        historyLoaded = true
        // postValue hands the value to the main thread, so observers may see the null slightly
        // after reset() returns.
        summaryEvents.postValue(null)
        historyEvents.postValue(null)
        _historyState.update { state ->
            state.copy(
                items = emptyList(),
                totalItems = 0,
                pageIndex = 1,
                itemsPerPage = 25,
                totalPages = 0,
                currentItemCount = 0,
                startIndex = 1
            )
        }
    }

    /**
     * Changes only the page number in the UI state; it starts no request, so a new page appears
     * only after load() is called with that index.
     */
    fun setPageIndex(pageIndex: Int) {
        _historyState.update { it.copy(pageIndex = pageIndex) }
    }

    /**
     * Runs only when neither request is pending, and copies the cached history into the UI state.
     * With no cached history the fallbacks give pageIndex 1, itemsPerPage 25, startIndex 1 and
     * zero counts and items.
     */
    private fun publishSummary() {
        if (summaryLoaded && historyLoaded) {
            val data = PlayerProfileEventsData(summary, matchHistory)
            summaryEvents.postValue(data)
            _historyState.update {
                it.copy(
                    totalItems = matchHistory?.totalItems ?: 0,
                    pageIndex = matchHistory?.pageIndex ?: 1,
                    itemsPerPage = matchHistory?.itemsPerPage ?: 25,
                    totalPages = matchHistory?.totalPages ?: 0,
                    currentItemCount = matchHistory?.currentItemCount ?: 0,
                    startIndex = matchHistory?.startIndex ?: 1,
                    items = matchHistory?.items ?: emptyList()
                )
            }
        }
    }

    /**
     * Same gate and state copy as publishSummary, but the combined data goes to historyEvents,
     * which the report-submission paths use.
     */
    private fun publishHistory() {
        if (summaryLoaded && historyLoaded) {
            val data = PlayerProfileEventsData(summary, matchHistory)
            historyEvents.postValue(data)
            _historyState.update {
                it.copy(
                    totalItems = matchHistory?.totalItems ?: 0,
                    pageIndex = matchHistory?.pageIndex ?: 1,
                    itemsPerPage = matchHistory?.itemsPerPage ?: 25,
                    totalPages = matchHistory?.totalPages ?: 0,
                    currentItemCount = matchHistory?.currentItemCount ?: 0,
                    startIndex = matchHistory?.startIndex ?: 1,
                    items = matchHistory?.items ?: emptyList()
                )
            }
        }
    }

    /**
     * Requests the given page and always ends by marking history as loaded and calling
     * publishSummary, whether the call fails, returns an error or succeeds.
     */
    private fun loadMatchHistory(context: Context, authModel: AuthModel, pageIndex: Int) {
        AnalyticsEventLogger().logMatchHistoryStart(authModel, context)
        OrganizedPlayRequests.getMatchHistory(context, authModel, pageIndex, object : Callback<MatchHistory> {
            // A transport failure has no HTTP status, so "400" is reported with the throwable's
            // message; a null message becomes the text "null".
            override fun onFailure(call: Call<MatchHistory>, t: Throwable) {
                AnalyticsEventLogger().reportMatchHistoryError(
                    "400",
                    t.message.toString(),
                    authModel,
                    context
                )
                // Without this, historyLoaded would stay false and no later publish could pass the
                // gate until the next load().
                setHistoryLoaded(true)
                publishSummary()
            }

            override fun onResponse(call: Call<MatchHistory>, response: Response<MatchHistory>) {
                // An error body is read as JSON and its "message" field reported; if the body is
                // not JSON or has no such field, the exception is caught and "Unknown" is reported
                // instead. When there is no error body, nothing is reported.
                if (!response.isSuccessful()) {
                    try {
                        val errorResponse = response.errorBody()
                        if (errorResponse != null) {
                            val jsonObject = JSONObject(errorResponse.string())
                            val errorMessage = jsonObject.getString("message")
                            AnalyticsEventLogger().reportMatchHistoryError(
                                response.code().toString(),
                                errorMessage,
                                authModel,
                                context
                            )
                        }
                    } catch (e: Exception) {
                        AnalyticsEventLogger().reportMatchHistoryError(
                            response.code().toString(),
                            "Unknown",
                            authModel,
                            context
                        )
                    }
                } else {
                    AnalyticsEventLogger().logMatchHistorySuccess(authModel, context)
                }
                // The cache is replaced only by a non-null body with at least one item, so an
                // empty page keeps the earlier history and its paging values.
                val data = response.body()
                if (data != null && data.items?.isNotEmpty() == true) {
                    setMatchHistory(data)
                }
                setHistoryLoaded(true)
                publishSummary()
            }
        })
    }

    /**
     * Mirrors loadMatchHistory for the summary: it logs start and outcome, stores any non-null
     * body, then marks the summary as loaded and tries to publish.
     */
    private fun loadSummary(context: Context, authModel: AuthModel) {
        AnalyticsEventLogger().logSummaryCallStart(authModel, context)
        OrganizedPlayRequests.getSummary(context, authModel, object : Callback<Summary> {
            override fun onFailure(call: Call<Summary>, t: Throwable) {
                AnalyticsEventLogger().reportSummaryCallError(
                    "400",
                    t.message.toString(),
                    authModel,
                    context
                )
                setSummaryLoaded(true)
                publishSummary()
            }

            override fun onResponse(call: Call<Summary>, response: Response<Summary>) {
                if (!response.isSuccessful()) {
                    try {
                        val errorResponse = response.errorBody()
                        if (errorResponse != null) {
                            val jsonObject = JSONObject(errorResponse.string())
                            val errorMessage = jsonObject.getString("message")
                            AnalyticsEventLogger().reportSummaryCallError(
                                response.code().toString(),
                                errorMessage,
                                authModel,
                                context
                            )
                        }
                    } catch (e: Exception) {
                        AnalyticsEventLogger().reportSummaryCallError(
                            response.code().toString(),
                            "Unknown",
                            authModel,
                            context
                        )
                    }
                } else {
                    AnalyticsEventLogger().logSummaryCallSuccess(authModel, context)
                }
                val data = response.body()
                // Unlike the history path, any non-null summary body replaces the cache, even one
                // with empty fields.
                if (data != null) {
                    setSummary(data)
                }
                setSummaryLoaded(true)
                publishSummary()
            }
        })
    }

    /**
     * Does nothing when either argument is null. Example: load(ctx, auth, 3) clears both flags; if
     * the summary returns first, publishSummary sees historyLoaded false and returns; when page 3
     * arrives both flags are true and the state takes that page's pageIndex and counts.
     */
    fun load(context: Context?, authModel: AuthModel?, pageIndex: Int = 1) {
        if (context != null && authModel != null) {
            // Both flags are cleared before either request starts, so neither callback can publish
            // a half-finished result.
            summaryLoaded = false
            historyLoaded = false
            loadSummary(context, authModel)
            loadMatchHistory(context, authModel, pageIndex)
        }
    }

    /**
     * These setters change the flags and caches without publishing; the caller must call a publish
     * path for observers to see the change.
     */
    fun setHistoryLoaded(historyLoaded: Boolean) {
        this.historyLoaded = historyLoaded
    }

    /**
     * Returns the cached history object itself, so changes to its items also change what the
     * controller holds.
     */
    fun getMatchHistory(): MatchHistory? {
        return matchHistory
    }

    fun setMatchHistory(matchHistory: MatchHistory?) {
        this.matchHistory = matchHistory
    }
    fun setSummaryLoaded(summaryLoaded: Boolean) {
        this.summaryLoaded = summaryLoaded
    }

    fun setSummary(summary: Summary?) {
        this.summary = summary
    }

    /**
     * Sends a report for one event and, on success, shows the flagged toast and logs the reason,
     * which is used only for analytics. A null eventId makes the call a no-op, and a transport
     * failure only logs an error without touching state.
     */
    fun submitMatchReportWithReason(
        context: Context,
        authModel: AuthModel,
        eventId: Int?,
        reason: String,
        submitCancellation: Boolean
    ) {
        if (eventId != null) {
            AnalyticsEventLogger().reportEventHistoryCallStart(
                eventId.toString(),
                submitCancellation,
                authModel,
                context
            )
            OrganizedPlayRequests.submitMatchReport(
                context,
                authModel,
                eventId,
                submitCancellation,
                object : Callback<MatchHistoryItem> {
                    // No toast and no state change on failure; the cached history keeps its old
                    // report fields.
                    override fun onFailure(call: Call<MatchHistoryItem>, t: Throwable) {
                        AnalyticsEventLogger().reportEventHistoryCallError(
                            eventId.toString(),
                            submitCancellation,
                            "400",
                            t.message.toString(),
                            authModel,
                            context
                        )
                    }

                    override fun onResponse(call: Call<MatchHistoryItem>, response: Response<MatchHistoryItem>) {
                        if (!response.isSuccessful()) {
                            try {
                                val errorResponse = response.errorBody()
                                if (errorResponse != null) {
                                    val jsonObject = JSONObject(errorResponse.string())
                                    val errorMessage = jsonObject.getString("message")
                                    AnalyticsEventLogger().reportEventHistoryCallError(
                                        eventId.toString(),
                                        submitCancellation,
                                        response.code().toString(),
                                        errorMessage,
                                        authModel,
                                        context
                                    )
                                }
                            } catch (e: Exception) {
                                AnalyticsEventLogger().reportEventHistoryCallError(
                                    eventId.toString(),
                                    submitCancellation,
                                    response.code().toString(),
                                    "Unknown",
                                    authModel,
                                    context
                                )
                            }
                        } else {
                            ProfileToasts.showEventFlagged()
                            AnalyticsEventLogger().reportEventHistoryIssueSubmitted(
                                eventId.toString(),
                                reason,
                                authModel,
                                context
                            )
                            AnalyticsEventLogger().reportEventHistoryCallSuccess(
                                eventId.toString(),
                                submitCancellation,
                                authModel,
                                context
                            )

                            // The returned item carries the updated report fields; without cached
                            // history or items the method returns here after the toast and logs
                            // have already run.
                            val updatedItem = response.body()
                            if (updatedItem != null) {
                                val history = getMatchHistory()
                                val currentList = history?.items ?: return

                                // Only the first item whose event id equals the response's is
                                // patched. Because null equals null, a response without an event
                                // matches the first cached item that also has none. If nothing
                                // matches, the list is still republished unchanged.
                                for (item in currentList) {
                                    if (item.event?.eventId == updatedItem.event?.eventId) {
                                        // The cached item is changed in place rather than
                                        // replaced, so any holder of the same list sees the new
                                        // values at once.
                                        item.hasPlayerReport = updatedItem.hasPlayerReport
                                        item.playerReportStatus =
                                            updatedItem.playerReportStatus

                                        item.playerReportedAt = updatedItem.playerReportedAt
                                        break
                                    }
                                }

                                // The history object was already changed in place; setting it
                                // again keeps the cache and the UI state pointing at the same
                                // list.
                                setMatchHistory(history)
                                _historyState.update { state ->
                                    state.copy(items = currentList)
                                }
                                // Also refreshes the paging fields from the cached history, and
                                // publishes only when no load is pending.
                                publishHistory()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Same flow as submitMatchReportWithReason with the same submitCancellation flag passed
     * through, but on success it shows the unflagged toast and logs that the issue was withdrawn,
     * with no reason.
     */
    fun submitMatchReport(
        context: Context,
        authModel: AuthModel,
        eventId: Int?,
        submitCancellation: Boolean
    ) {
        if (eventId != null) {
            AnalyticsEventLogger().reportEventHistoryCallStart(
                eventId.toString(),
                submitCancellation,
                authModel,
                context
            )
            OrganizedPlayRequests.submitMatchReport(
                context,
                authModel,
                eventId,
                submitCancellation,
                object : Callback<MatchHistoryItem> {
                    override fun onFailure(call: Call<MatchHistoryItem>, t: Throwable) {
                        AnalyticsEventLogger().reportEventHistoryCallError(
                            eventId.toString(),
                            submitCancellation,
                            "400",
                            t.message.toString(),
                            authModel,
                            context
                        )
                    }

                    override fun onResponse(call: Call<MatchHistoryItem>, response: Response<MatchHistoryItem>) {

                        if (!response.isSuccessful()) {
                            try {
                                val errorResponse = response.errorBody()
                                if (errorResponse != null) {
                                    val jsonObject = JSONObject(errorResponse.string())
                                    val errorMessage = jsonObject.getString("message")
                                    AnalyticsEventLogger().reportEventHistoryCallError(
                                        eventId.toString(),
                                        submitCancellation,
                                        response.code().toString(),
                                        errorMessage,
                                        authModel,
                                        context
                                    )
                                }
                            } catch (e: Exception) {
                                AnalyticsEventLogger().reportEventHistoryCallError(
                                    eventId.toString(),
                                    submitCancellation,
                                    response.code().toString(),
                                    "Unknown",
                                    authModel,
                                    context
                                )
                            }
                        } else {
                            // This toast runs before the body is checked, so it appears even when
                            // the response has no body to apply.
                            ProfileToasts.showEventUnflagged()

                            AnalyticsEventLogger().reportEventHistoryIssueUnsubmitted(
                                eventId.toString(),
                                authModel,
                                context
                            )
                            AnalyticsEventLogger().reportEventHistoryCallSuccess(
                                eventId.toString(),
                                submitCancellation,
                                authModel,
                                context
                            )
                            val updatedItem = response.body()
                            if (updatedItem != null) {
                                val history = getMatchHistory()
                                // Without a cached list there is nothing to patch, so the method
                                // returns without publishing.
                                val currentList = history?.items ?: return

                                for (item in currentList) {
                                    if (item.event?.eventId == updatedItem.event?.eventId) {
                                        item.hasPlayerReport = updatedItem.hasPlayerReport
                                        item.playerReportStatus =
                                            updatedItem.playerReportStatus
                                        item.playerReportedAt = updatedItem.playerReportedAt
                                        break
                                    }
                                }
                                // The in-place patch above is what changes the data; these lines
                                // push that same list to the UI state and then to historyEvents.
                                setMatchHistory(history)
                                _historyState.update { state ->
                                    state.copy(items = currentList)
                                }
                                publishHistory()
                            }
                        }
                    }
                })
        }
    }
}
