package com.misatix.winter_orb.features.common.services.SwarmIntelligenceService

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

import app.swarm.reporting.ScheduledTimer

import com.misatix.winter_orb.features.player.models.PlayerRoundDto

import logging.Logger

class SwarmSession private constructor() {

   /**
    * Empty until the observer assigns a UUID on create or resume.
    */
   var sessionId: String = ""
    var playerRound: PlayerRoundDto? = null
    val selection = MutableLiveData<Int>()


  // The value posted but not yet delivered; selection.value is stale until that post runs.
  private var pendingSelection: Int? = null
  private val mainHandler = Handler(Looper.getMainLooper())

  @Synchronized
  fun setSelection(value: Int) {
    Logger.appLogger.info("CurrentSelection: %s", value)
    // Posts the selection only when the value changes, except that 5 is always passed again.
    // Posted, because push routing sets it from a network callback.
    if ((pendingSelection ?: selectionIndex) != value || value == 5) {
      pendingSelection = value
      selection.postValue(value)
      mainHandler.post { synchronized(this) { if (pendingSelection == value) pendingSelection = null } }
    }
  }
  val selectionIndex: Int
    get() {
      // Gives 0 when no selection has been set yet.
      val index = selection.value as Int?
      return index ?: 0
    }

  var isActive = false
  var isReady = false
  var isConnected = false
  var isInitialized = false
  var isTimedOut = false
  var isEnabled: Boolean = true
  var isPaused = false
  var isPending = false
  var isTracked = false
  var isFetched = false
  var isStarted = false
  var isInBackground = false
  var isEnding = false
  var isDropped = false
  var roundIndex: Int = 0
  var config: ScheduledTimer? = null
  var reason: String = ""
  var lastEvent: String? = ""

  companion object {
    /**
     * Created once at class load and never reassigned, so every caller shares this session.
     */
    private var instance = SwarmSession()

    @JvmStatic
    @Synchronized
    fun getInstance() : SwarmSession {
      return instance
    }
  }
}
