/*
 * Wraps Braze calls for analytics and messaging: custom events enriched with the Firebase
 * installation ID and account metadata, boolean user attributes, switching the Braze user and
 * refreshing banner placements, and registering the FCM push token. sendEvent and
 * initPushNotifications fetch their IDs asynchronously and act only in the success callback.
 * trackInStoreOnce pairs a SharedPreferences timestamp written by recordInStoreEvent with a read
 * in wasTrackedInStoreToday, so the in-store event fires at most once per persona per calendar
 * day.
 */
package analytics

import android.content.Context
import android.content.SharedPreferences
import app.auth.AuthModel
import app.resources2.ResultListener
import com.braze.Braze
import com.braze.BrazeUser
import com.braze.models.outgoing.BrazeProperties
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReportDto
import logging.Logger
import java.util.Calendar
import java.util.UUID
import org.json.JSONObject

class BrazeManager {
    /**
     * Shared by setCustomAttribute and setCompanionUser so both write attributes the same way.
     */
    private fun setUserAttribute(attributeId: String, value: Boolean, appBrazeUser: BrazeUser) {
        appBrazeUser.setCustomUserAttribute(attributeId, value)
    }

    /**
     * Logs nothing when the installation ID task fails, and reports no error. On success, the
     * report is serialized with Gson, parsed back into a JSONObject and passed to Braze as event
     * properties.
     */
    fun sendEvent(
        context: Context,
        event: String,
        appAuthModel: AuthModel?,
        meta: JsonObject? = null
    ) {
        val instance = FirebaseInstallations.getInstance()
        instance.getId().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val swarmReportDto = buildSwarmReport(context, event, appAuthModel, meta, task.result)
                Braze.getInstance(context).logCustomEvent(event, BrazeProperties(JSONObject(Gson().toJson(swarmReportDto))))
            }
        }
    }

    /**
     * A null context skips the call. The attribute goes to whichever user Braze reports as current
     * when its callback runs.
     */
    fun setCustomAttribute(context: Context?, attributeId: String, value: Boolean) {
        context?.let {
            Braze.getInstance(it).getCurrentUser { appBrazeUser ->
                setUserAttribute(
                    attributeId,
                    value,
                    appBrazeUser
                )
            }
        }
    }

    /**
     * The timestamp is stored before the Braze event is logged. For example, calls at 09:00 and
     * 17:00 on the same day log once, and a call the next day logs again.
     */
    fun trackInStoreOnce(context: Context, persona: String) {
        if (!wasTrackedInStoreToday(context, persona)) {
            recordInStoreEvent(context, persona)
            Braze.getInstance(context).logCustomEvent("companion_last_instore_event_date")
        }
    }

  
    private fun setCompanionUser(appBrazeUser: BrazeUser) {
        setUserAttribute("companion_user", true, appBrazeUser)
    }

    /**
     * The token arrives asynchronously and BrazeTokenCallback hands it to Braze.
     */
    fun initPushNotifications(context: Context) {
        getFCMToken(BrazeTokenCallback(context))
    }

    /**
     * Each task completion calls exactly one of onFailure or onSuccess.
     */
    private fun getFCMToken(resultListener: ResultListener<String?>) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { fcmTask ->
            if (!fcmTask.isSuccessful) {
                resultListener.onFailure()
                return@addOnCompleteListener
            }
            resultListener.onSuccess(fcmTask.result)
        }
    }

    /**
     * Does nothing if either argument is null. changeUser runs before getCurrentUser, so the
     * companion flag is set on this player's profile.
     */
    fun identifyPlayer(context: Context?, playerDto: PlayerDto?) {
        if (playerDto != null) {
            context?.let {
                val brazeInstance = Braze.getInstance(it)
                brazeInstance.changeUser(playerDto.externalID)
                brazeInstance.getCurrentUser { appBrazeUser -> setCompanionUser(appBrazeUser) }
                // These are the same two placements refreshed in identifyDefaultUser and
                // BrazeTokenCallback.
                brazeInstance.requestBannersRefresh(
                    listOf(
                        "global_banner",
                        "navigation_square_banner"
                    )
                )
            }
        }
    }

    /**
     * Switches Braze to one fixed ID shared by every caller. Unlike identifyPlayer, it sets no
     * companion attribute.
     */
    fun identifyDefaultUser(context: Context?) {
        context?.let {
            val brazeInstance = Braze.getInstance(it)
            brazeInstance.changeUser("l1pmVgvwWPzjzbTAr58YdZQckNVPb2iDFAlliO5pmUs=")
            brazeInstance.requestBannersRefresh(
                listOf(
                    "global_banner",
                    "navigation_square_banner"
                )
            )
        }
    }

    /**
     * If meta is supplied, that same JsonObject is modified in place and ends up in the report.
     * Each call adds a new random UUID. personaID is added only when it is non-empty. logged_in is
     * true for REGISTERED and false for ANONYMOUS, compared case-insensitively, and is left out
     * for any other account type.
     */
    fun buildSwarmReport(
        context: Context,
        event: String,
        appAuthModel: AuthModel?,
        meta: JsonObject?,
        token: String?
    ): SwarmReportDto {
        val swarmReportDto = SwarmReportDto.create(context, token)
        val reportMeta = meta ?: JsonObject()
        reportMeta.addProperty("UUID", UUID.randomUUID().toString())
        if (appAuthModel != null) {
            val personaId = appAuthModel.player.getPersonaId()
            if (personaId.isNotEmpty()) {
                reportMeta.addProperty("personaID", personaId)
            }
            if (appAuthModel.accountType.equals("REGISTERED", true)) {
                reportMeta.addProperty("logged_in", true)
            } else if (appAuthModel.accountType.equals("ANONYMOUS", true)) {
                reportMeta.addProperty("logged_in", false)
            }
        }
        swarmReportDto.event = event
        swarmReportDto.meta = reportMeta
        return swarmReportDto
    }

    /**
     * One preferences file holds one key per persona. apply() writes asynchronously, but later
     * reads in this process already see the new value.
     */
    private fun recordInStoreEvent(context: Context, persona: String) {
        val editor: SharedPreferences.Editor = context.getSharedPreferences(context.getPackageName() + "_" + "check_last_in_store_event", 0).edit()
        editor.putLong("LAST_IN_STORE_" + persona, Calendar.getInstance().timeInMillis)
        editor.apply()
    }

    /**
     * Pushes the FCM token into Braze and refreshes the banners once the token is known.
     */
    class BrazeTokenCallback(private val context: Context) : ResultListener<String?> {
        override fun onFailure() {
            Logger.appLogger.info("Fail to get FCM token")
        }

        override fun onSuccess(fcmToken: String?) {
            // A null token is ignored without logging.
            fcmToken?.also {
                Logger.appLogger.info("Received FCM Token")
                Braze.getInstance(context).registeredPushToken = it.toString()
                Braze.getInstance(context).requestBannersRefresh(
                    listOf(
                        "global_banner",
                        "navigation_square_banner"
                    )
                )
            }
        }

    }

    /**
     * Compares day, month and year in the device's default time zone. A missing key reads as 0,
     * the epoch, so it counts as not tracked today. For example, a stamp at 23:50 and a check at
     * 00:10 the next day differ in day of month, so this returns false.
     */
    private fun wasTrackedInStoreToday(context: Context, persona: String): Boolean {
        val lastEventTimestamp = context.getSharedPreferences(context.getPackageName() + "_" + "check_last_in_store_event", 0).getLong("LAST_IN_STORE_" + persona, 0)
        val lastCal = Calendar.getInstance()
        lastCal.setTimeInMillis(lastEventTimestamp)
        val now = Calendar.getInstance()
        val sameDay = lastCal.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)
        val sameMonth = lastCal.get(Calendar.MONTH) == now.get(Calendar.MONTH)
        val sameYear = lastCal.get(Calendar.YEAR) == now.get(Calendar.YEAR)
        return sameDay && sameMonth && sameYear
    }
}
