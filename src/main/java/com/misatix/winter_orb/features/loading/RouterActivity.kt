/*
 * Routes a tapped push notification to the right part of HomeViewActivity. It reads the intent
 * action and an eventId extra: when the eventId is missing or authModel is null, it just opens the
 * home screen. An ENTITLEMENT_ASSIGNED action opens the entitlement view at once and syncs
 * achievements; any other action first fetches the event through TournamentApi2 and compares its
 * creator with the player's persona id to choose the host or join view. The chosen view number is
 * written both into SwarmSession's selection and into the intent's current_selection extra.
 */
package com.misatix.winter_orb.features.loading

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import app.achievements.AchievementSync
import app.config.ConfigRepository
import app.eventjoin.TournamentApi2
import app.graphql.operations.GetEventCreatorQuery
import logging.Logger
import profile.ProfileHost
import app.resources2.ResultListener
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import javax.inject.Inject

class RouterActivity : ProfileHost() {
    @Inject
    lateinit var notificationTracker: ConfigRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_router)
        (application as DaggerBaseApplication).daggerComponent.inject(this)
        TaskStackBuilder.create(this).intentCount
        val action: String? = intent.action
        Logger.log("Push Notification handle start")
        // Safe calls leave eventId null when the intent carries no extras.
        val eventId = intent?.extras?.getString("eventId")
        if (eventId != null) {
            val authModel = this.authModel;
            if (authModel != null) {
                // The nullable equals extension returns false for a null action, so a notification
                // without an action takes the event-fetch path.
                if (action.equals("ENTITLEMENT_ASSIGNED", ignoreCase = true)) {
                    // eventId must be a decimal number, because toLong throws
                    // NumberFormatException otherwise.
                    startActivity(buildEntitlementIntent(action, eventId.toLong()))
                    AchievementSync.syncAchievements(
                        this@RouterActivity.getApplicationContext(),
                        authModel
                    )
                } else {
                    val eventInfoRequest: TournamentApi2 = TournamentApi2()
                    eventInfoRequest.fetchEventById(
                        eventId,
                        authModel,
                        application,
                        false,
                        object :
                            ResultListener<GetEventCreatorQuery.Event?> {
                            override fun onSuccess(event: GetEventCreatorQuery.Event?) {
                                Logger.log("Push Notification handle event information")
                                // The session is marked as fetched before the host check, so it is
                                // set on every successful fetch, even one with a null event or
                                // creator.
                                val session: SwarmSession = SwarmSession.getInstance()
                                session.isFetched = true
                                val createdBy = event?.createdBy
                                var isHost = false
                                if (createdBy != null) {
                                    // The comparison ignores case. A null event or creator leaves
                                    // isHost false, which routes to the join view.
                                    if (createdBy.equals(authModel.player.getPersonaId(), true)) {
                                        isHost = true
                                        Logger.log("Host Event Notification")
                                    } else {
                                        // Only the non-host branch stores the creator in
                                        // session.reason.
                                        val creator: String = createdBy
                                        session.reason = creator
                                        Logger.log("Player Event Notification")
                                    }
                                }
                                routeNotification(
                                    eventId,
                                    action,
                                    isHost
                                )
                            }

                            // A failed fetch closes the router without opening any other screen.
                            override fun onFailure() {
                                finish()
                            }
                        })
                }
            } else {
                // This fallback and the one below build a plain intent without the task flags the
                // builder methods add.
                Logger.log("Push Notification finish no eventId")
                SwarmSession.getInstance().setSelection(0)
                val intent = Intent(this, HomeViewActivity::class.java)
                startActivity(intent)
                finish()
            }
        } else {
            Logger.log("Push Notification finish no eventId")
            SwarmSession.getInstance().setSelection(0)
            val intent = Intent(this, HomeViewActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * The three builders share one shape and differ only in the selection number (11, 1 or 5) and
     * in the extra key that carries the action.
     */
    private fun buildHostIntent(action: String?, eventId: Long): Intent {
        SwarmSession.getInstance().setSelection(11)
        val homeScreenIntent: Intent = Intent(this, HomeViewActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the existing task, so HomeViewActivity becomes
        // its only activity.
        homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        homeScreenIntent.putExtra("host_status", action)
        homeScreenIntent.putExtra("current_selection", 11)
        homeScreenIntent.putExtra("event_id", eventId)
        return homeScreenIntent
    }

    private fun buildJoinIntent(action: String?, eventId: Long): Intent {
        SwarmSession.getInstance().setSelection(1)
        val homeScreenIntent: Intent = Intent(this, HomeViewActivity::class.java)
        homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        homeScreenIntent.putExtra("join_status", action)
        homeScreenIntent.putExtra("current_selection", 1)
        homeScreenIntent.putExtra("event_id", eventId)
        return homeScreenIntent
    }

    private fun buildEntitlementIntent(action: String?, eventId: Long): Intent {
        SwarmSession.getInstance().setSelection(5)
        val homeScreenIntent: Intent = Intent(this, HomeViewActivity::class.java)
        homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        homeScreenIntent.putExtra("ma_status", action)
        homeScreenIntent.putExtra("current_selection", 5)
        homeScreenIntent.putExtra("event_id", eventId)
        return homeScreenIntent
    }

    /**
     * Both branches finish the router after starting the home screen, so it never stays on the
     * back stack.
     */
    private fun routeNotification(eventId: String, action: String?, isHost: Boolean) {
        if (isHost) {
            Logger.log("Push Notification handle host model")
            startActivity(buildHostIntent(action, eventId.toLong()))
            finish()
        } else {
            Logger.log("Push Notification handle join model")
            startActivity(buildJoinIntent(action, eventId.toLong()))
            finish()
        }
    }
}
