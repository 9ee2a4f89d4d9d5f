/*
 * Sends app launch, foreground and background events to both the swarm reporter and the Braze
 * manager as the observed lifecycle changes. A firstForeground flag separates the first resume
 * from later ones. Launch is reported on create only while the flag is set, and the first resume
 * clears it. Each later resume starts a new session id, and stopping sets the shared session's
 * isEnabled flag back to true.
 */
package com.misatix.winter_orb.features.common.services.SwarmIntelligenceService

import android.content.Context

import analytics.BrazeManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.auth.AuthModel

import com.google.gson.JsonObject

import java.util.UUID

class SwarmLifecycleObserver(private val context: Context, private val authModel: AuthModel) : LifecycleObserver {
  private var firstForeground = true

  // LifecycleObserver event handlers
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    if (firstForeground) {
      val session = SwarmSession.getInstance()
      session.sessionId = UUID.randomUUID().toString()
      JsonObject().addProperty("messageTrigger", "appLaunch")
      SwarmReporter.report(context, "appLaunch", authModel)
      val brazeManager = BrazeManager()
      brazeManager.sendEvent(context, "appLaunch", authModel, null)
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun foregroundEvent() {
    // The first resume keeps the id made on create, so launch and the first foreground share one
    // session.
    if (!firstForeground) {
      val session = SwarmSession.getInstance()
      session.sessionId = UUID.randomUUID().toString()
    } else {
      firstForeground = false
    }
    JsonObject().addProperty("messageTrigger", "appForeground")
    SwarmReporter.report(context, "appForeground", authModel)
    val brazeManager = BrazeManager()
    brazeManager.sendEvent(context, "appForeground", authModel, null)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun backgroundEvent() {
    JsonObject().addProperty("messageTrigger", "appBackground")
    SwarmReporter.report(context, "appBackground", authModel)
    val brazeManager = BrazeManager()
    brazeManager.sendEvent(context, "appBackground", authModel, null)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onStop() {
    SwarmSession.getInstance().isEnabled = true
  }
}
