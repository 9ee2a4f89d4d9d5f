/*
 * Ties analytics to app lifecycle events: create starts a session id and sends appLaunch, each
 * pause sends appBackground, each resume sends appForeground, and stop marks the session stopped.
 * A new session id is made at create and again on every resume after the first. The first resume
 * only clears firstResumePending, so it keeps the id made at launch. The flag is the only state,
 * and it moves one way from true to false.
 */
package com.misatix.winter_orb.features.common.services.SwarmIntelligenceService;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.JsonObject;

import java.util.UUID;

import analytics.AnalyticsSession;
import analytics.MessageTriggers;

public class AnalyticObserver implements LifecycleObserver {
    // True until the first resume after launch; later resumes start a new session.
    private boolean firstResumePending = true;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Only sets the stop flag; nothing in this class clears it.
        AnalyticsSession.getInstance().setStopped(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // Acts only before the first resume; after foregroundEvent clears the flag, a later create
        // sets no id and sends nothing.
        if (firstResumePending) {
            AnalyticsSession.getInstance().setSessionId(UUID.randomUUID().toString());
            JsonObject msg = new JsonObject();
            msg.addProperty("messageTrigger", "appLaunch");
            MessageTriggers.send("appLaunch");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void backgroundEvent() {
        JsonObject msg = new JsonObject();
        msg.addProperty("messageTrigger", "appBackground");
        MessageTriggers.send("appBackground");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void foregroundEvent() {
        // Each return from the background starts a fresh session id; the first resume skips this
        // so the launch id from onCreate is kept.
        if (!firstResumePending) {
            AnalyticsSession.getInstance().setSessionId(UUID.randomUUID().toString());
        } else {
            firstResumePending = false;
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("messageTrigger", "appForeground");
        MessageTriggers.send("appForeground");
    }
}
