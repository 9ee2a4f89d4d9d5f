/*
 * Receives Firebase pushes for the app. Messages that Braze claims go to Braze, and the rest are
 * read into a MessageDto with Gson, with their title and body looked up as string resources.
 * Except for entitlement messages, the event is then fetched by id to learn whether the signed-in
 * player created it. handleMessage then either posts a notification whose tap opens
 * HomeViewActivity on a chosen screen, or acts in the app when the user is already on that event's
 * screen. onCreate injects the fields and creates the channels before any message is handled.
 */
package com.misatix.winter_orb.features.common.services.SyndicateMessenger

import app.achievements.AchievementSync
import analytics.BrazeManager
import app.auth.AuthModel
import app.config.ConfigRepository
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.EventNavigator
import app.eventjoin.HostFlowObject
import app.eventjoin.JoinFlowObject
import app.eventjoin.TournamentApi2
import app.graphql.operations.GetEventCreatorQuery
import app.resources2.ResultListener
import logging.Logger
import app.navigation.SessionStore
import app.push.OnboardingCallback
import review.GameService
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import java.util.Locale
import java.util.Random
import javax.inject.Inject

class NotificationService : FirebaseMessagingService() {

    /**
     * Asked to register the device again whenever Firebase issues a new token.
     */
    @JvmField
    @Inject
    var registrar: OnboardingCallback? = null

    @JvmField
    @Inject
    var preferences: ConfigRepository? = null

    /**
     * When null, entitlement messages still post, but every other type stops after the draft-pod
     * step with no notification.
     */
    @JvmField
    @Inject
    var playerSession: AuthModel? = null

    /**
     * Injection must come first, since every later step reads the injected fields; creating a
     * channel id that already exists does not add a second channel.
     */
    override fun onCreate() {
        val application = application as DaggerBaseApplication
        application.daggerComponent.inject(this)
        createChannels()
    }

    /**
     * Tapping opens the host screen (current_selection 11) for the event. The random request code
     * keeps PendingIntents apart, because Android treats intents that differ only in extras as
     * equal and would return an earlier one with its old extras.
     */
    private fun createHostPendingIntent(status: String?, eventId: Long): PendingIntent {
        val intent = Intent(applicationContext, HomeViewActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("host_status", status)
        intent.putExtra("current_selection", 11)
        intent.putExtra("event_id", eventId)
        val pendingIntent = PendingIntent.getActivity(this, Random().nextInt(1000000), intent, PendingIntent.FLAG_IMMUTABLE)
        return pendingIntent
    }

    /**
     * Same as the host variant, but for the join screen (selection 1), with the status under
     * join_status.
     */
    private fun createJoinPendingIntent(status: String?, eventId: Long): PendingIntent {
        val intent = Intent(applicationContext, HomeViewActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("join_status", status)
        intent.putExtra("current_selection", 1)
        intent.putExtra("event_id", eventId)
        val pendingIntent = PendingIntent.getActivity(this, Random().nextInt(1000000), intent, PendingIntent.FLAG_IMMUTABLE)
        return pendingIntent
    }

    /**
     * Match variant: selection 5, with the status under ma_status.
     */
    private fun createMatchPendingIntent(status: String?, eventId: Long) : PendingIntent {
        val intent = Intent(applicationContext, HomeViewActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("ma_status", status)
        intent.putExtra("current_selection", 5)
        intent.putExtra("event_id", eventId)
        val pendingIntent = PendingIntent.getActivity(this, Random().nextInt(1000000), intent, PendingIntent.FLAG_IMMUTABLE)
        return pendingIntent
    }

    /**
     * Of the four channels, only the first, id PUSH_CHANNEL, is used by showNotification; its name
     * and description are literal keys, not resources.
     */
    private fun createChannels() {
        createChannel("notification_channel", "general_push", "PUSH_CHANNEL")
        val tournamentChannelName = getString(R.string.tournament_push_channel_name)
        val tournamentChannelDescription = getString(R.string.tournament_push_channel_description)
        createChannel(tournamentChannelName, tournamentChannelDescription, "tournament")
        val marketingChannelName = getString(R.string.marketing_push_channel_name)
        val marketingChannelDescription = getString(R.string.marketing_push_channel_description)
        createChannel(marketingChannelName, marketingChannelDescription, "marketing")
        val importantChannelName = getString(R.string.notification_channel_important)
        val importantChannelDescription = getString(R.string.notification_channel_important_desc)
        createChannel(importantChannelName, importantChannelDescription, "important_companion")
    }

    /**
     * Arguments run name, description, then channel id, and every channel gets default importance.
     */
    private fun createChannel(name: String, description: String, channel: String) {
        val nc = NotificationChannel(channel, name, NotificationManager.IMPORTANCE_DEFAULT)
        nc.description = description
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(nc)
    }

    private fun postNotification(builder: NotificationCompat.Builder, selection: Int) {
        val manager: NotificationManagerCompat = NotificationManagerCompat.from(this)
        val permission = checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS)

        // On Android 13 and later, without POST_NOTIFICATIONS the notification is dropped with no log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && permission != PackageManager.PERMISSION_GRANTED) return

        // Match-up notifications get a random id; all others replace the notification with id 1
        manager.notify(
            if (selection == 2) Random().nextInt(1000000) else 1,
            builder.build()
        )
    }

    /**
     * Every notification goes to PUSH_CHANNEL. selection picks both the tap target and the
     * notification id, so selection 0 and 1 notifications replace one another while selection 2
     * ones stack.
     */
    private fun showNotification(title: String?, body: String?, selection: Int, type: String, eventId: Long) {
        val builder = NotificationCompat.Builder(this, "PUSH_CHANNEL")
            .setSmallIcon(R.mipmap.companion_icon_final_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(buildContentIntent(type, eventId, selection))
            .setAutoCancel(true)

        postNotification(builder, selection)
    }

    /**
     * Selection 0 gives the host intent, 1 gives join and 2 gives match; any other value falls
     * back to join. These are not the current_selection extras (11, 1, 5).
     */
    private fun buildContentIntent(type: String, eventId: Long, selection: Int) : PendingIntent {
        val pendingIntent = when(selection) {
            0 -> createHostPendingIntent(type, eventId)
            1 -> createJoinPendingIntent(type, eventId)
            2 -> createMatchPendingIntent(type, eventId)
            else -> {
                createJoinPendingIntent(type, eventId)
            }
        }

        return pendingIntent

    }

    /**
     * True when the shared SwarmSession shows a screen other than the given one; handleMessage
     * passes 11 for host events and 1 for joined events.
     */
    private fun isSelectionChanged(selection: Int): Boolean {
        return SwarmSession.getInstance().selectionIndex != selection
    }

    /**
     * Compares against the MessageType name, ignoring case. The service may run off the main
     * thread, where Toast can throw, so a failure is only logged.
     */
    private fun showDroppedToast(application: Application?, type: String) {
        if (application != null && type.equals("PLAYER_DROPPED", ignoreCase = true)) {
            try {
                Toast.makeText(application.applicationContext, application.getString(R.string.notification_player_dropped_title), Toast.LENGTH_SHORT).show()
            } catch (exception: Exception) {
                Logger.instance.info("Cant Toast be off UI thread")
            }
        }
    }

    /**
     * Treats the pushed text as a string resource name, so "EVENT_STARTED" looks up event_started.
     * An unknown name gives id 0, getString then throws, and the text itself comes back; a null
     * key also throws and returns null.
     */
    private fun getLocalizedString(key: String?): CharSequence? {
        try {
            return resources.getString(resources.getIdentifier(key!!.lowercase(Locale.getDefault()), "string", packageName))
        } catch (exception: Exception) {
            Logger.instance.warn(exception)
            return key
        }
    }

    /**
     * The data map becomes a JSON tree so Gson can fill MessageDto by key. A type value that
     * matches no SerializedName tag leaves type null, and a missing eventId leaves 0.
     */
    private fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        val dictionary = remoteMessage.data
        val gson = Gson()
        val json = gson.toJsonTree(dictionary)
        val messageDto = gson.fromJson(json, MessageDto::class.java)
        val notification = remoteMessage.notification
        // These stay empty when the push has no notification part, and become null when the
        // localized lookup gives null.
        var title: String? = ""
        var body: String? = ""
        if (notification != null) {
            try {
                title = getLocalizedString(notification.title)?.toString()
                body = getLocalizedString(notification.body)?.toString()
            } catch (exception: Exception) {
                Logger.instance.error(exception)
            }
        }

        // A message with an event id but no known type still goes on, as UNDEFINED; one with
        // neither ends at the next check.
        if (messageDto.type == null && messageDto.eventId != 0L) {
            messageDto.type = MessageDto.MessageType.UNDEFINED
        }

        if (messageDto.type == null || application == null) {
            return
        }

        val currentTitle = title
        val currentBody = body

        // Entitlement messages sync achievements and post with selection 2, which means the match
        // intent and a random id, and they never reach the event fetch.
        if (messageDto.type == MessageDto.MessageType.ENTITLEMENT_ASSIGNED) {
            AchievementSync.syncAchievements(applicationContext, playerSession)
            showNotification(currentTitle, currentBody, 2, messageDto.type.toString(), messageDto.eventId)
            return
        }

        // draft pod validation
        if (messageDto.type == MessageDto.MessageType.DRAFT_PODS_UPDATED) {
            // postValue hands the value to the main thread, so it can be called from this
            // messaging thread; processing then continues to the event fetch.
            GameService.instance.draftPodsUpdated.postValue(true)
        }

        playerSession?.let { auth ->
            TournamentApi2().fetchEventById(messageDto.eventId.toString(), auth, application, false, object : ResultListener<GetEventCreatorQuery.Event?> {
                override fun onFailure() {}
                override fun onSuccess(event: GetEventCreatorQuery.Event?) {
                    var isHost = false
                    val cb = event?.createdBy
                    val personaId = playerSession?.player?.personaId
                    // The event counts as a host event only when its creator matches the signed-in
                    // persona id, ignoring case; a null on either side means the player path.
                    val isHostEvent = (cb != null && personaId != null && cb.equals(personaId, ignoreCase = true))

                    // The creator is stored in SwarmSession.reason only for events the player did
                    // not create.
                    if (cb != null && !isHostEvent) {
                        SwarmSession.getInstance().reason = cb
                    }

                    if (isHostEvent) {
                        Logger.instance.info("Host Event Notification")
                        isHost = true
                    } else {
                        Logger.instance.info("Player Event Notification")
                    }
                    handleMessage(messageDto, isHost, currentTitle, currentBody)
                }
            })
        }
    }

    /**
     * Because && binds tighter than ||, a notification is posted when the stored flow holds a
     * different event or the user is on another screen. Example: with the host flow at event 42
     * and a message for 42, selection index 11 gives the in-app path, while index 1 gives a
     * notification. With no stored flow, only the screen check decides.
     */
    private fun handleMessage(messageDto: MessageDto, isHostEvent: Boolean, title: String?, body: String?) {
        if (isHostEvent) {
            val value = SessionStore.hostFlow.value as HostFlowObject?
            if (value != null && value.eventObject.eventId.toLong() != messageDto.eventId || isSelectionChanged(11)) {
                val id: String? = value?.eventObject?.eventId
                Logger.instance.info("Show Push Notification %s %s", id, messageDto.eventId)
                showNotification(title, body, 0, messageDto.type.toString(), messageDto.eventId)
            } else {
                playerSession?.let { EventNavigator.navigateToEvent(application, it, messageDto.eventId.toString(), null) }
            }
        } else {
            // The player side mirrors the host rule, using joinFlow and screen 1; its in-app path
            // rechecks the event's status and may show the drop toast.
            val value = SessionStore.joinFlow.value as JoinFlowObject?
            if (value != null && value.joinEventObject.eventId.toLong() != messageDto.eventId || isSelectionChanged(1)) {
                showNotification(title, body, 1, messageDto.type.toString(), messageDto.eventId)
            } else {
                playerSession?.let { DeepLinkJoiner.checkEventStatus(application, it, messageDto.eventId.toString(), null) }
                showDroppedToast(application, messageDto.type.toString())
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Braze gets the first look, and a message it handles goes no further.
        val brazeHandled = BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)
        if (brazeHandled) {
            Logger.instance.info("Braze Push Received")
            return
        }
        Logger.instance.info("Push Notification Received")
        handleRemoteMessage(remoteMessage)
    }

    /**
     * Runs on every new token: registers the device through registrar, then sets up Braze push
     * again.
     */
    override fun onNewToken(token: String) {
        Logger.instance.info("Received Token FireBase")
        registrar?.registerDevice(applicationContext)
        val brazeManager = BrazeManager()
        brazeManager.initPushNotifications(applicationContext)
    }

    companion object
}
