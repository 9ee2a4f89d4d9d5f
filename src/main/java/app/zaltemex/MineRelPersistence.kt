/*
 * Saves and restores the MineRelRuntime session as one Gson JSON string, stored under the key
 * "MineRelRunTimeVariables" in a private SharedPreferences file named from the package name plus
 * "_life_tracker_runtime". saveState builds a MineRelSaveObject from the session fields and six
 * per-player records. loadState parses that object and copies every field back into the runtime,
 * using postValue for most LiveData fields. clearSavedState wipes the file and returns the runtime
 * to defaults. All three methods must agree on the file name and key. On restore, players are
 * matched by playerNumber, not by list position.
 */
package app.zaltemex

import android.app.Application
import android.content.Context
import logging.Logger
import com.google.gson.Gson
import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelCommanderDamageObject
import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelPlayerSaveObject
import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelSaveObject

/**
 * Serializes and restores Life Tracker runtime state across app restarts.
 */
class MineRelPersistence {

    /**
     * Any exception during parsing or restoring is caught and logged, and fields already copied
     * before the failure stay applied.
     */
    fun loadState(application: Application) {
        val sp = application.getSharedPreferences(
            application.packageName + "_life_tracker_runtime",
            Context.MODE_PRIVATE
        )
        val gson = Gson()
        // A missing key yields "", which the check below treats as no saved state, leaving the
        // runtime untouched.
        val saveObjectJson = sp.getString("MineRelRunTimeVariables", "")
        try {
            if (saveObjectJson != "") {
                val saveObject = gson.fromJson(saveObjectJson, MineRelSaveObject::class.java)
                restoreRuntimeState(saveObject)
            }
        } catch (e: Exception) {
            Logger.instance.log("Json Parse Error")
        }
    }

    /**
     * A null application saves nothing.
     */
    fun saveState(application: Application?) {
        if (application != null) {
            val sp = application.getSharedPreferences(
                application.packageName + "_life_tracker_runtime",
                Context.MODE_PRIVATE
            )
            val editor = sp.edit()
            val gson = Gson()
            val json = gson.toJson(buildSaveObject())
            editor.putString("MineRelRunTimeVariables", json)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply()
        }
    }

    /**
     * A null application neither clears the file nor resets the runtime.
     */
    fun clearSavedState(application: Application?) {
        if (application != null) {
            val sp = application.getSharedPreferences(
                application.packageName + "_life_tracker_runtime",
                Context.MODE_PRIVATE
            )
            val editor = sp.edit()
            editor.clear()
            editor.apply()
            // This runs before resetLifeTotals, so every player's life total is reset to 0, not
            // 20.
            MineRelRuntime.startingLifeTotal = 0
            MineRelRuntime.numberOfPlayers = 1
            MineRelRuntime.orientation = 0
            MineRelRuntime.resetLifeTotals()
            // Profiles are reapplied because resetPlayer leaves profile and its minimizeUI flag
            // alone. loadPlayerProfiles reads indexes 0 to 5, so six profiles must exist.
            MineRelRuntime.loadPlayerProfiles()
        }
    }

    /**
     * Arguments are positional and must follow the MineRelSaveObject constructor order. An
     * empty monarch is stored as -1.
     */
    private fun buildSaveObject(): MineRelSaveObject {
        val r = MineRelRuntime
        // The -1 written for an empty monarch is posted back as-is on restore, so a reloaded
        // session holds -1 where it had null before.
        return MineRelSaveObject(
            r.eventId, r.currentRound,
            r.timerId, r.format,
            r.startingLifeTotal,
            r.orientation, r.numberOfPlayers,
            r.monarch.value ?: -1,
            buildPlayerSaveObjects(), r.host
        )
    }

    /**
     * Exactly six records are always written, numbered 1 to 6, whatever numberOfPlayers is.
     */
    private fun buildPlayerSaveObjects(): List<MineRelPlayerSaveObject> {
        val r = MineRelRuntime
        val result = ArrayList<MineRelPlayerSaveObject>()
        result.add(buildPlayerSaveObject(1, r.player1))
        result.add(buildPlayerSaveObject(2, r.player2))
        result.add(buildPlayerSaveObject(3, r.player3))
        result.add(buildPlayerSaveObject(4, r.player4))
        result.add(buildPlayerSaveObject(5, r.player5))
        result.add(buildPlayerSaveObject(6, r.player6))
        return result
    }

    /**
     * Null LiveData values are replaced on save. For example, a manaSelection that was never set
     * is stored as an empty list, an unset life total as 20, minimizeUI as false, and roundWins as
     * 0.
     */
    private fun buildPlayerSaveObject(playerNumber: Int, playerState: PlayerLifeState): MineRelPlayerSaveObject {
        return MineRelPlayerSaveObject(
            playerNumber,
            playerState.manaSelection.value ?: ArrayList(),
            playerState.counterSelection.value ?: ArrayList(),
            playerState.stormCounter,
            playerState.playerLifeTotal.value ?: 20,
            buildCommanderDamageList(playerState.commanderDamage),
            playerState.commanderDamageToShow.value ?: ArrayList(),
            playerState.commanderTax,
            playerState.profile,
            playerState.minimizeUI.value ?: false,
            playerState.roundWins.value ?: 0
        )
    }

    /**
     * The order counter1 to counter6 must match restorePlayerState, which reads these back by
     * index 0 to 5.
     */
    private fun buildCommanderDamageList(commanderDamage: CommanderDamageState): List<MineRelCommanderDamageObject> {
        val list: MutableList<MineRelCommanderDamageObject> = ArrayList()
        list.add(commanderDamage.counter1)
        list.add(commanderDamage.counter2)
        list.add(commanderDamage.counter3)
        list.add(commanderDamage.counter4)
        list.add(commanderDamage.counter5)
        list.add(commanderDamage.counter6)
        return list
    }

    /**
     * Plain fields take effect immediately, while monarch and the player LiveData fields reach
     * observers only after the main thread handles the posts.
     */
    private fun restoreRuntimeState(saveObject: MineRelSaveObject) {
        val r = MineRelRuntime
        r.monarch.postValue(saveObject.currentMonarch)
        r.startingLifeTotal = saveObject.startingLifeTotal
        r.numberOfPlayers = saveObject.numberOfPLayers
        r.eventId = saveObject.eventId
        r.timerId = saveObject.timerId
        r.currentRound = saveObject.currentRound
        r.format = saveObject.format
        r.orientation = saveObject.orientation
        r.host = saveObject.host
        restorePlayerState(saveObject, r.player1, 1)
        restorePlayerState(saveObject, r.player2, 2)
        restorePlayerState(saveObject, r.player3, 3)
        restorePlayerState(saveObject, r.player4, 4)
        restorePlayerState(saveObject, r.player5, 5)
        restorePlayerState(saveObject, r.player6, 6)
    }

    /**
     * The whole list is scanned: a player with no matching record is left untouched, and a
     * duplicate playerNumber is applied twice, so the last record wins. The damage list needs at
     * least six entries, or the index error is caught by loadState.
     */
    private fun restorePlayerState(saveObject: MineRelSaveObject, playerState: PlayerLifeState, playerNumber: Int) {
        for (playerState2 in saveObject.listOfPlayerMineRelData) {
            if (playerState2.playerNumber == playerNumber) {
                playerState.manaSelection.postValue(playerState2.manaSelection)
                // The stormCounter setter re-posts counterSelection's old value, but the post on
                // the next line replaces it before delivery, so observers see the saved selection.
                playerState.stormCounter = playerState2.stormCounter
                playerState.counterSelection.postValue(playerState2.counterSelection)
                playerState.playerLifeTotal.postValue(playerState2.playerLifeTotal)
                // The saved objects are assigned directly. commanderDamageToShow is then restored
                // from its own saved list rather than recomputed from these.
                playerState.commanderDamage.counter1 = playerState2.listOfCommanderDamageTaken[0]
                playerState.commanderDamage.counter2 = playerState2.listOfCommanderDamageTaken[1]
                playerState.commanderDamage.counter3 = playerState2.listOfCommanderDamageTaken[2]
                playerState.commanderDamage.counter4 = playerState2.listOfCommanderDamageTaken[3]
                playerState.commanderDamage.counter5 = playerState2.listOfCommanderDamageTaken[4]
                playerState.commanderDamage.counter6 = playerState2.listOfCommanderDamageTaken[5]
                playerState.commanderDamageToShow.postValue(playerState2.listOfCommanderDamageToShow)
                playerState.commanderTax = playerState2.commanderTax
                // The profile setter posts that profile's simplifyUI to minimizeUI, and the later
                // post of the saved minimizeUI replaces it, so the saved flag wins.
                playerState.profile = playerState2.profile
                playerState.minimizeUI.postValue(playerState2.minimizeUI)
                // setValue, unlike postValue, must run on the main thread, so loadState has to be
                // called there.
                playerState.roundWins.setValue(playerState2.roundWins)
            }
        }
    }
}
