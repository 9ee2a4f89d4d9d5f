/*
 * Turns player-profile, saved-event, store, event-history, match-history and profile-edit actions
 * into named analytics events and forwards each one to two reporters. Every public method first
 * checks for a non-null Context. It then optionally builds a Gson JsonObject of properties from
 * its arguments, and calls SwarmReporter first and a newly constructed BrazeManager second with
 * the same event name, the same auth model and, when there is one, the same property object. Enum
 * arguments never reach the payload directly: private name helpers map each constant to the
 * display string that is sent. The class holds no state, so its methods can be called in any
 * order, and the nested enums are the vocabulary shared by callers and payloads.
 */
package playerprofile

import analytics.BrazeManager
import android.content.Context
import app.auth.AuthModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter

/**
 * Helper class for managing analytics events for player profile events
 */
class AnalyticsEventLogger {

    /**
     * A null context makes this a silent no-op, and neither reporter is called. Inside let, the
     * context parameter is smart-cast to non-null, so it is passed on directly and the lambda's it
     * goes unused. No properties are attached, so the property-less report and sendEvent calls are
     * used.
     */
    fun logProfileViewLoggedOut(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(context, "profile-view-logged-out", authModel)
            BrazeManager().sendEvent(context, "profile-view-logged-out", authModel)
        }
    }

    /**
     * Same shape as logProfileViewLoggedOut, and only the event name differs. The name literal
     * must match between the two reporter calls, or the event would reach each reporter under a
     * different name.
     */
    fun logProfileViewOpened(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(context, "profile-view-opened", authModel)
            BrazeManager().sendEvent(context, "profile-view-opened", authModel)
        }
    }

    /**
     * The event id goes under eventID and the message under errorMessage, so renaming the Kotlin
     * parameters does not change the payload keys. Example: eventId "e1", flagging true, code
     * "500" and message "timeout" give {isPlayerFlaggingEvent: true, eventID: "e1", errorCode:
     * "500", errorMessage: "timeout"}. The flag stays a JSON boolean because addProperty has a
     * Boolean overload.
     */
    fun reportEventHistoryCallError(eventId: String, isPlayerFlaggingEvent : Boolean, code: String, message: String, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("isPlayerFlaggingEvent", isPlayerFlaggingEvent)
                addProperty("eventID", eventId)
                addProperty("errorCode", code)
                addProperty("errorMessage", message)
            }
            // One JsonObject instance is handed to both reporters, SwarmReporter first, rather
            // than a separate object per reporter.
            SwarmReporter.reportWithMetadata(context, "event-history-report-call-error", authModel, properties)
            BrazeManager().sendEvent(context, "event-history-report-call-error", authModel, properties)
        }
    }

    /**
     * Start, success and error for the event-history call all carry isPlayerFlaggingEvent and
     * eventID, so the lifecycle events for one eventId share matching keys.
     */
    fun reportEventHistoryCallStart(eventId: String, isPlayerFlaggingEvent: Boolean, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("isPlayerFlaggingEvent", isPlayerFlaggingEvent)
                addProperty("eventID", eventId)
            }
            SwarmReporter.reportWithMetadata(context, "event-history-report-call-start", authModel, properties)
            BrazeManager().sendEvent(context, "event-history-report-call-start", authModel, properties)
        }
    }

    /**
     * Unlike its start and error siblings, this method takes a non-null AuthModel, so a caller
     * holding a nullable model must resolve it first. The context may still be null, which skips
     * reporting.
     */
    fun reportEventHistoryCallSuccess(eventId: String, isPlayerFlaggingEvent: Boolean, authModel: AuthModel, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("isPlayerFlaggingEvent", isPlayerFlaggingEvent)
                addProperty("eventID", eventId)
            }
            SwarmReporter.reportWithMetadata(context, "event-history-report-call-success", authModel, properties)
            BrazeManager().sendEvent(context, "event-history-report-call-success", authModel, properties)
        }
    }

    /**
     * errorReason is sent under the key errorMessage, the same key the event-history error uses
     * for its message text.
     */
    fun reportSavedEventsCallError(errorCode: String, errorReason: String, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("errorCode", errorCode)
                addProperty("errorMessage", errorReason)
            }
            SwarmReporter.reportWithMetadata(context, "saved-events-call-error", authModel, properties)
            BrazeManager().sendEvent(context, "saved-events-call-error", authModel, properties)
        }
    }

    /**
     * The saved-events start and success events attach no payload; only the error variant carries
     * properties.
     */
    fun logSavedEventsCallStart(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(context, "saved-events-call-start", authModel)
            BrazeManager().sendEvent(context, "saved-events-call-start", authModel)
        }
    }

    fun logSavedEventsCallSuccess(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(context, "saved-events-call-success", authModel)
            BrazeManager().sendEvent(context, "saved-events-call-success", authModel)
        }
    }

    /**
     * Same payload shape as reportSavedEventsCallError: errorCode plus an errorMessage built from
     * errorReason.
     */
    fun reportStoreCallError(errorCode: String, errorReason: String, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("errorCode", errorCode)
                addProperty("errorMessage", errorReason)
            }
            SwarmReporter.reportWithMetadata(context, "store-call-error", authModel, properties)
            BrazeManager().sendEvent(context, "store-call-error", authModel, properties)
        }
    }

    /**
     * Store-call start and success go through the property-less reporter path, like the
     * saved-events pair.
     */
    fun logStoreCallStart(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(context, "store-call-start", authModel)
            BrazeManager().sendEvent(context, "store-call-start", authModel)
        }
    }

    fun logStoreCallSuccess(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(context, "store-call-success", authModel)
            BrazeManager().sendEvent(context, "store-call-success", authModel)
        }
    }

    /**
     * Sends organizationID plus the mapped location and source strings. Example: ("42",
     * OPTION_SHEET, LOCATOR) produces organizationID "42", location "Locator" and source "Option
     * Sheet".
     */
    fun logStoreFavorited(organizationID: String, source: ActionSource, location: ScreenLocation, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("organizationID", organizationID)
                addProperty("location", locationName(location))
                addProperty("source", sourceName(source))
            }
            SwarmReporter.reportWithMetadata(context, "store-favorited", authModel, properties)
            BrazeManager().sendEvent(context, "store-favorited", authModel, properties)
        }
    }

    /**
     * Mirrors logStoreFavorited with the same three keys, so the favorite and unfavorite events
     * for one store differ only in event name.
     */
    fun logStoreUnfavorited(organizationID: String, source: ActionSource, location: ScreenLocation, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("organizationID", organizationID)
                addProperty("location", locationName(location))
                addProperty("source", sourceName(source))
            }
            SwarmReporter.reportWithMetadata(context, "store-unfavorited", authModel, properties)
            BrazeManager().sendEvent(context, "store-unfavorited", authModel, properties)
        }
    }

    /**
     * Following takes no ActionSource, so only organizationID and location are sent, whereas
     * logStoreFavorited also records the source.
     */
    fun logStoreFollowed(organizationID: String, location: ScreenLocation, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("organizationID", organizationID)
                addProperty("location", locationName(location))
            }
            SwarmReporter.reportWithMetadata(context, "store-followed", authModel, properties)
            BrazeManager().sendEvent(context, "store-followed", authModel, properties)
        }
    }

    /**
     * Same two keys as logStoreFollowed, under the store-unfollowed event name.
     */
    fun logStoreUnfollowed(organizationID: String, location: ScreenLocation, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("organizationID", organizationID)
                addProperty("location", locationName(location))
            }
            SwarmReporter.reportWithMetadata(context, "store-unfollowed", authModel, properties)
            BrazeManager().sendEvent(context, "store-unfollowed", authModel, properties)
        }
    }

    /**
     * The same errorCode and errorMessage payload, here under the summary-call-error event.
     */
    fun reportSummaryCallError(errorCode: String, errorReason: String, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("errorCode", errorCode)
                addProperty("errorMessage", errorReason)
            }
            SwarmReporter.reportWithMetadata(context, "summary-call-error", authModel, properties)
            BrazeManager().sendEvent(context, "summary-call-error", authModel, properties)
        }
    }

    /**
     * Summary start and success carry no properties.
     */
    fun logSummaryCallStart(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(context, "summary-call-start", authModel)
            BrazeManager().sendEvent(context, "summary-call-start", authModel)
        }
    }

    fun logSummaryCallSuccess(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(context, "summary-call-success", authModel)
            BrazeManager().sendEvent(context, "summary-call-success", authModel)
        }
    }


    /**
     * authModel comes before location in this parameter list, unlike the store methods. The
     * payload is eventID, organizationID and location.
     */
    fun logAddSavedEventToCalendar(eventID: String, organizationID: String, authModel: AuthModel?, location: ScreenLocation, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("eventID", eventID)
                addProperty("organizationID", organizationID)
                addProperty("location", locationName(location))
            }
            SwarmReporter.reportWithMetadata(context, "add-saved-event-to-calendar", authModel, properties)
            BrazeManager().sendEvent(context, "add-saved-event-to-calendar", authModel, properties)
        }
    }

    /**
     * Same three keys as logAddSavedEventToCalendar.
     */
    fun logEventDetailsExpanded(eventID: String, organizationID: String, authModel: AuthModel?, location: ScreenLocation, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("eventID", eventID)
                addProperty("organizationID", organizationID)
                addProperty("location", locationName(location))
            }
            SwarmReporter.reportWithMetadata(context, "event-details-expanded", authModel, properties)
            BrazeManager().sendEvent(context, "event-details-expanded", authModel, properties)
        }
    }
    /**
     * Only location and list are sent. list comes from listTypeName, so SavedListType.STORES is
     * sent as "Favorite Stores", not "Stores".
     */
    fun logSavedSeeAllClicked(authModel: AuthModel?, location: ScreenLocation, listType: SavedListType, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("location", locationName(location))
                addProperty("list", listTypeName(listType))
            }
            SwarmReporter.reportWithMetadata(context, "saved-see-all-clicked", authModel, properties)
            BrazeManager().sendEvent(context, "saved-see-all-clicked", authModel, properties)
        }
    }

    /**
     * Sends four keys: eventID, organizationID, location and source, added in that order.
     */
    fun logEventSaved(eventID: String, organizationID: String, authModel: AuthModel?, source: ActionSource, location: ScreenLocation, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("eventID", eventID)
                addProperty("organizationID", organizationID)
                addProperty("location", locationName(location))
                addProperty("source", sourceName(source))
            }
            SwarmReporter.reportWithMetadata(context, "event-saved", authModel, properties)
            BrazeManager().sendEvent(context, "event-saved", authModel, properties)
        }
    }

    /**
     * Same four keys as logEventSaved, so the saved and unsaved events for one eventID share a
     * payload shape.
     */
    fun logEventUnsaved(eventID: String, organizationID: String, authModel: AuthModel?, source: ActionSource, location: ScreenLocation, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("eventID", eventID)
                addProperty("organizationID", organizationID)
                addProperty("location", locationName(location))
                addProperty("source", sourceName(source))
            }
            SwarmReporter.reportWithMetadata(context, "event-unsaved", authModel, properties)
            BrazeManager().sendEvent(context, "event-unsaved", authModel, properties)
        }
    }

    /**
     * The empty-state and viewed events for event history both go out without properties.
     */
    fun logEventHistoryEmptyState(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(context, "event-history-empty-state", authModel)
            BrazeManager().sendEvent(context, "event-history-empty-state", authModel)
        }
    }

    fun logEventHistoryViewed(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(context, "event-history-viewed", authModel)
            BrazeManager().sendEvent(context, "event-history-viewed", authModel)
        }
    }

    /**
     * The reason text is sent as given under the key reason, with no length or content check here.
     */
    fun reportEventHistoryIssueSubmitted(eventId: String, reason: String, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("eventID", eventId)
                addProperty("reason", reason)
            }
            SwarmReporter.reportWithMetadata(context, "event-history-issue-submitted", authModel, properties)
            BrazeManager().sendEvent(context, "event-history-issue-submitted", authModel, properties)
        }
    }

    /**
     * Withdrawing an issue sends only eventID, without the reason that goes with the submitted
     * event.
     */
    fun reportEventHistoryIssueUnsubmitted(eventId: String, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("eventID", eventId)
            }
            SwarmReporter.reportWithMetadata(context, "event-history-issue-unsubmitted", authModel, properties)
            BrazeManager().sendEvent(context, "event-history-issue-unsubmitted", authModel, properties)
        }
    }

    /**
     * Favorite-store list events carry no properties.
     */
    fun logFavoriteStoreListEmptyState(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(context, "favorite-store-list-empty-state", authModel)
            BrazeManager().sendEvent(context, "favorite-store-list-empty-state", authModel)
        }
    }

    fun logFavoriteStoreListViewed(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(context, "favorite-store-list-viewed", authModel)
            BrazeManager().sendEvent(context, "favorite-store-list-viewed", authModel)
        }
    }

    /**
     * Same errorCode and errorMessage shape as the other error reporters.
     */
    fun reportMatchHistoryError(errorCode: String, errorReason: String, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("errorCode", errorCode)
                addProperty("errorMessage", errorReason)
            }
            SwarmReporter.reportWithMetadata(context, "match-history-error", authModel, properties)
            BrazeManager().sendEvent(context, "match-history-error", authModel, properties)
        }
    }

    /**
     * Match-history start and success have no payload.
     */
    fun logMatchHistoryStart(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(context, "match-history-start", authModel)
            BrazeManager().sendEvent(context, "match-history-start", authModel)
        }
    }

    fun logMatchHistorySuccess(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(context, "match-history-success", authModel)
            BrazeManager().sendEvent(context, "match-history-success", authModel)
        }
    }

    /**
     * searchType is mapped by searchTypeName, so SearchType.EVENTS is sent as "Events". It is the
     * only key in this payload.
     */
    fun logOpenLocatorEmptyState(searchType: SearchType, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("searchType", searchTypeName(searchType))
            }
            SwarmReporter.reportWithMetadata(context, "open-locator-empty-state", authModel, properties)
            BrazeManager().sendEvent(context, "open-locator-empty-state", authModel, properties)
        }
    }

    /**
     * The payload matches logStoreFollowed: organizationID and location.
     */
    fun logStoreDetailsExpanded(organizationID: String, location: ScreenLocation, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("organizationID", organizationID)
                addProperty("location", locationName(location))
            }
            SwarmReporter.reportWithMetadata(context, "store-details-expanded", authModel, properties)
            BrazeManager().sendEvent(context, "store-details-expanded", authModel, properties)
        }
    }

    /**
     * Profile-edit errors use the shared errorCode and errorMessage keys.
     */
    fun reportProfileEditError(errorCode: String, errorReason: String, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("errorCode", errorCode)
                addProperty("errorMessage", errorReason)
            }
            SwarmReporter.reportWithMetadata(context, "profile-edit-error", authModel, properties)
            BrazeManager().sendEvent(context, "profile-edit-error", authModel, properties)
        }
    }

    /**
     * Here context comes second and the field list last in the parameters, unlike the sibling
     * methods. The key fields_updated is snake_case, while every other key in this class is
     * camelCase.
     */
    fun logProfileEditStart(authModel: AuthModel?, context: Context?, fieldsUpdated: List<ProfileField>) {
        context?.let {
            // Built without apply because the array key is added only conditionally below.
            val properties = JsonObject()
            val fieldsArray = JsonArray()
            // Each ProfileField becomes its fieldName string, so the array holds labels such as
            // FirstName rather than enum constant names.
            fieldsUpdated.forEach { field ->
                fieldsArray.add(fieldName(field))
            }
            // An empty fieldsUpdated leaves out the "fields_updated" key entirely instead of
            // sending an empty array, so the event still goes through reportWithMetadata
            // but with an empty JsonObject. Duplicates are kept and list order is preserved:
            // [FIRST_NAME, LAST_NAME] becomes ["FirstName", "LastName"], and [FIRST_NAME,
            // FIRST_NAME] becomes ["FirstName", "FirstName"].
            if (fieldsArray.size() > 0) {
                properties.add("fields_updated", fieldsArray)
            }
            // This is called with properties even when no key was added, so this event always
            // takes the metadata path and never the plain report path.
            SwarmReporter.reportWithMetadata(context, "profile-edit-start", authModel, properties)
            BrazeManager().sendEvent(context, "profile-edit-start", authModel, properties)
        }
    }

    /**
     * Success carries no record of which fields changed; only the start event lists them.
     */
    fun logProfileEditSuccess(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(context, "profile-edit-success", authModel)
            BrazeManager().sendEvent(context, "profile-edit-success", authModel)
        }
    }

    /**
     * The parameter is named location but is an EditEntryPoint, so it is mapped through
     * entryPointName, not locationName.
     */
    fun logOpenEditProfile(location: EditEntryPoint, authModel: AuthModel?, context: Context?) {
        context?.let {
            val properties = JsonObject().apply {
                addProperty("location", entryPointName(location))
            }
            SwarmReporter.reportWithMetadata(context, "open-edit-profile", authModel, properties)
            BrazeManager().sendEvent(context, "open-edit-profile", authModel, properties)
        }
    }



    /**
     * The when covers every ScreenLocation with no else branch, so adding a constant is a compile
     * error until it is mapped here. The returned string is what appears in the location property.
     */
    private fun locationName(location: ScreenLocation): String {
        return when (location) {
            ScreenLocation.PROFILE -> "Profile"
            ScreenLocation.LOCATOR -> "Locator"
        }
    }

    /**
     * Each ActionSource maps to a spaced, title-case label, for example DETAILS_BUTTON to "Details
     * Button".
     */
    private fun sourceName(source: ActionSource): String {
        return when (source) {
            ActionSource.LIST_BUTTON -> "List Button"
            ActionSource.MAP_BUTTON -> "Map Button"
            ActionSource.DETAILS_BUTTON -> "Details Button"
            ActionSource.OPTION_SHEET -> "Option Sheet"
        }
    }

    /**
     * Field names are sent without spaces, unlike the labels from sourceName.
     */
    private fun fieldName(field: ProfileField): String {
        return when (field) {
            ProfileField.FIRST_NAME -> "FirstName"
            ProfileField.LAST_NAME -> "LastName"
        }
    }

    /**
     * PROFILE_VIEW maps to "Profile", the same string locationName gives ScreenLocation.PROFILE.
     * The sent value alone does not tell the two enums apart; the event name does.
     */
    private fun entryPointName(entryPoint: EditEntryPoint): String {
        return when (entryPoint) {
            EditEntryPoint.PROFILE_VIEW -> "Profile"
            EditEntryPoint.HOST_VIEW -> "Host"
            EditEntryPoint.JOIN_VIEW -> "Join"
        }
    }

    /**
     * Shares its constant names with SavedListType but produces plain labels: EVENTS gives
     * "Events".
     */
    private fun searchTypeName(searchType: SearchType): String {
        return when (searchType) {
            SearchType.EVENTS -> "Events"
            SearchType.STORES -> "Stores"
        }
    }

    /**
     * Same constants as SearchType but mapped to list titles: EVENTS becomes "Saved Events" and
     * STORES becomes "Favorite Stores".
     */
    private fun listTypeName(listType: SavedListType): String {
        return when (listType) {
            SavedListType.EVENTS -> "Saved Events"
            SavedListType.STORES -> "Favorite Stores"
        }
    }

    /**
     * Screen where an action happened. Every constant needs a branch in locationName.
     */
    enum class ScreenLocation {
        PROFILE, LOCATOR,
    }
    /**
     * UI control that triggered a favorite or save action, mapped to a label by sourceName.
     */
    enum class ActionSource {
        LIST_BUTTON, MAP_BUTTON, DETAILS_BUTTON, OPTION_SHEET
    }

    /**
     * Profile fields that logProfileEditStart can report under fields_updated.
     */
    enum class ProfileField {
        FIRST_NAME, LAST_NAME
    }

    /**
     * Search kind reported with the open-locator-empty-state event.
     */
    enum class SearchType {
        EVENTS, STORES
    }

    /**
     * Which saved list a see-all tap came from, reported under the list key.
     */
    enum class SavedListType {
        EVENTS, STORES
    }

    /**
     * Screen that opened profile editing, reported under location by logOpenEditProfile.
     */
    enum class EditEntryPoint {
        PROFILE_VIEW, HOST_VIEW, JOIN_VIEW
    }
}
