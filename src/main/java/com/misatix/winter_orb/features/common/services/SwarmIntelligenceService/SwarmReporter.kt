/*
 * Sends named analytics events through a shared reporter instance. The static report methods log
 * the event and, once instance is set, fetch the Firebase installation id, build a report and
 * enqueue it on the API with a ReportCallback. Until instance is assigned, events are logged as
 * not ready and dropped. If the id fetch fails, nothing is sent.
 */
package com.misatix.winter_orb.features.common.services.SwarmIntelligenceService

import android.content.Context

import app.auth.AuthModel

import app.swarm.reporting.ReportCallback
import app.swarm.reporting.SwarmReportApi

import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.JsonObject

import logging.Logger

import java.util.UUID

class SwarmReporter(private val service: SwarmReportApi) {
  private fun reportAsync(context: Context, event: String, authDto: AuthModel?, meta: JsonObject?) {
    FirebaseInstallations.getInstance().getId().addOnCompleteListener { task ->
      if (task.isSuccessful) {
        val firebaseId = task.result
        val report = buildReport(context, event, authDto, meta, firebaseId)
        val reportCall = service.sendReport(report)
        // sendReport may return null, and then nothing is queued.
        reportCall?.enqueue(ReportCallback())
      }
    }
  }

  fun buildReport(context: Context, event: String, authModel: AuthModel?, meta: JsonObject?, firebaseId: String?): SwarmReportDto {
    val report = SwarmReportDto.create(context, firebaseId)
    // Adds a fresh UUID to every report's metadata and creates the object when the caller passed
    // none; an object passed by the caller is changed in place.
    val meta = meta?: JsonObject()
    meta.addProperty("UUID", UUID.randomUUID().toString())
    var playerId:String = ""
    if (authModel != null) {
      val player = authModel.player
      playerId = player.getPersonaId()
      // An empty persona id is left out of the metadata.
      if (playerId.isNotEmpty()) {
        meta.addProperty("personaID", playerId)
      }
      // Account types are matched without regard to case, and any other type leaves logged_in out.
      if (authModel.accountType.equals("REGISTERED", ignoreCase = true)) {
        meta.addProperty("logged_in", true)
      } else if (authModel.accountType.equals("ANONYMOUS", ignoreCase = true)) {
        meta.addProperty("logged_in", false)
      }
    }
    report.event = event
    report.meta = meta
    return report
  }

  companion object {
    @JvmField
    var instance: SwarmReporter? = null

    fun reportWithMetadata(context: Context, event: String, authModel: AuthModel?, meta: JsonObject?) {
      Logger.appLogger.info("SwarmIntelligence report: %s with metadata: %s", event, meta)
      val reporter = instance
      if (reporter == null) {
        Logger.appLogger.withTag("debug").log("swarm not ready yet")
      } else {
        reporter.reportAsync(context, event, authModel, meta)
      }
    }

    fun report(context: Context, event: String, authModel: AuthModel?) {
      Logger.appLogger.info("SwarmIntelligence report: %s", event)
      val reporter = instance
      if (reporter == null) {
        Logger.appLogger.withTag("debug").log("swarm not ready yet")
      } else {
        reporter.reportAsync(context, event, authModel, null)
      }
    }
  }
}
