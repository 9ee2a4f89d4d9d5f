/*
 * Builds a report record stamped with the shared swarm session id, the caller's user id, the
 * platform, the default locale's language and the current UTC time. It also carries the app's
 * version code and name. Reading those version fields is caught and logged, which leaves build and
 * version null if it fails.
 */
package com.misatix.winter_orb.features.common.services.SwarmIntelligenceService

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone

import androidx.annotation.Keep

import com.google.gson.JsonObject

import logging.Logger

import java.util.Date
import java.util.Locale

@Keep
class SwarmReportDto {
  var platform: String? = null
  var language: String? = null
  var build: String? = null
  var version: String? = null
  var timestamp: String? = null
  var session: String? = null
  var userID: String? = null
  var event: String? = null
  var meta: JsonObject? = null

  companion object {
    fun create(context: Context, userId: String?): SwarmReportDto {
      val swarm = SwarmReportDto()
      val packageManager = context.packageManager
      val info = packageManager.getPackageInfo(context.packageName, 0)

      swarm.session = SwarmSession.getInstance().sessionId
      swarm.userID = userId
      swarm.platform = "android"
      swarm.language = Locale.getDefault().language
      val date = Date()
      // The pattern prints six fraction digits and a literal Z.
      val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US)
      // Formatting in UTC makes the literal Z true; without this line, local time would carry the
      // Z.
      format.setTimeZone(TimeZone.getTimeZone("UTC"))
      swarm.timestamp = format.format(date)
      try {
        swarm.build = info.versionCode.toString()
        swarm.version = info.versionName
      } catch (e: Exception) {
        Logger.appLogger.error(e)
      }
      return swarm
    }
  }
}
