/*
 * Builds one "mineRel" analytics event from the shared MineRelRuntime state and sends it to both
 * SwarmReporter and BrazeManager. reportAction is the only public entry: it reads the SwarmSession
 * config, takes eventId and currentRound from it (or 0 when there is none), and calls
 * sendMineRelEvent. That method fills a JsonObject in which the per-player counters, commander
 * usage and dice settings are stored as JSON strings, not nested objects. After both sends it
 * resets commanderDamageIndex and mineRelSettings on the runtime, so each report carries only what
 * built up since the last one.
 */
package app.minerel

import android.content.Context
import app.auth.AuthModel
import app.diceroller.DiceStats
import app.zaltemex.MineRelRuntime
import app.zaltemex.PlayerLifeState
import app.swarm.reporting.ScheduledTimer
import analytics.BrazeManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.MineRelCounter

class MineRelReporter {

    // Maps a counter type to the key used in the analytics payload.
    private fun toCounterKey(type: String): String = when (type) {
        "WHITE" -> "whiteMana"
        "BLUE" -> "blueMana"
        "BLACK" -> "blackMana"
        "RED" -> "redMana"
        "GREEN" -> "greenMana"
        "COLORLESS" -> "colorlessMana"
        "STORM" -> "storm"
        "GENERIC" -> "generic"
        "POISON" -> "poison"
        "EXPERIENCE" -> "experience"
        "ASCEND" -> "ascend"
        "MONARCH" -> "monarch"
        "INITIATIVE" -> "initiative"
        "RING" -> "ring"
        "STORMTWO" -> "storm"
        "ENERGY" -> "energy"
        else -> "no_value"
    }

    /**
     * Player 1 is always included, and player N is added only when numberOfPlayers exceeds N minus
     * one. A count of 3 gives entries for players 1, 2 and 3. A count of 0 still gives player 1,
     * and a count of 8 stops at six.
     */
    private fun serializeCommanderUsage(): String {
        val runtime = MineRelRuntime
        val playerCount = runtime.numberOfPlayers
        val usageList = mutableListOf<CommanderUsage>()
        usageList.add(createCommanderUsage(1, runtime.player1))
        if (playerCount > 1) usageList.add(createCommanderUsage(2, runtime.player2))
        if (playerCount > 2) usageList.add(createCommanderUsage(3, runtime.player3))
        if (playerCount > 3) usageList.add(createCommanderUsage(4, runtime.player4))
        if (playerCount > 4) usageList.add(createCommanderUsage(5, runtime.player5))
        if (playerCount > 5) usageList.add(createCommanderUsage(6, runtime.player6))
        return Gson().toJson(usageList)
    }

    private fun createCommanderUsage(
        playerNumber: Int,
        playerState: PlayerLifeState,
    ): CommanderUsage {
        return CommanderUsage(
            playerNumber,
            playerState.hasAnyCommanderDamage(),
            playerState.hasCommanderTax(),
        )
    }
    /**
     * currentLife becomes 0 when the life total value is null, so an unset total and a real 0 look
     * the same in the payload.
     */
    private fun createPlayerCounterState(
        playerNumber: Int,
        state: PlayerLifeState,
    ): MineRelCounterReturnData {
        return MineRelCounterReturnData(
            playerNumber,
            state.playerLifeTotal.value ?: 0,
            collectSelectedCounters(state),
        )
    }

    /**
     * The whole mineRelSettings object goes out as the diceRolls field, and sendMineRelEvent swaps
     * in a fresh DiceStats after sending.
     */
    private fun serializeDiceRolls(): String {
        return Gson().toJson(MineRelRuntime.mineRelSettings)
    }

    /**
     * Uses the same player gating as serializeCommanderUsage, so the two arrays always cover the
     * same player numbers.
     */
    private fun serializeMineRelCounters(): String {
        val runtime = MineRelRuntime
        val playerCount = runtime.numberOfPlayers

        val playerCountersStates = mutableListOf<MineRelCounterReturnData>()
        playerCountersStates.add(createPlayerCounterState(1, runtime.player1))
        if (playerCount > 1) playerCountersStates.add(createPlayerCounterState(2, runtime.player2))
        if (playerCount > 2) playerCountersStates.add(createPlayerCounterState(3, runtime.player3))
        if (playerCount > 3) playerCountersStates.add(createPlayerCounterState(4, runtime.player4))
        if (playerCount > 4) playerCountersStates.add(createPlayerCounterState(5, runtime.player5))
        if (playerCount > 5) playerCountersStates.add(createPlayerCounterState(6, runtime.player6))
        val gson = Gson()
        return gson.toJson(playerCountersStates)
    }

    /**
     * Entries come in a fixed order: counter selection, then mana selection, then the storm
     * counter. An `as?` cast that fails yields null and skips that group. The element type is not
     * checked. Selected counters are kept even at 0, but the storm counter is added only above 0.
     * So a selected POISON at 0 gives {"poison", 0}, while a storm counter at 0 is dropped. Keys
     * come from toCounterKey, where unknown types become "no_value" and both STORM and STORMTWO
     * map to "storm".
     */
    private fun collectSelectedCounters(state: PlayerLifeState): List<SelectedCounters> {
        val counters = mutableListOf<MineRelCounter>()
        @Suppress("UNCHECKED_CAST")
        val counterList = state.counterSelection.value as? List<MineRelCounter>
        counterList?.let { counters.addAll(ArrayList(it)) }

        @Suppress("UNCHECKED_CAST")
        val manaList = state.manaSelection.value as? List<MineRelCounter>
        manaList?.let { counters.addAll(ArrayList(it)) }

        state.stormCounter?.let { if (it.currentAmount > 0) counters.add(it) }

        return counters.map {
            SelectedCounters(
                counter = toCounterKey(it.counterType),
                count = it.currentAmount,
            )
        }
    }

    private fun sendMineRelEvent(
        eventId: Long,
        action: String,
        eventFormat: String,
        startingLifeTotal: Int,
        numberOfPlayers: Int,
        currentRound: Int,
        authModel: AuthModel,
        context: Context,
    ) {
        // eventId is sent as a string. The three serialize* results are added as string
        // properties, so receivers must parse them a second time.
        val eventData = JsonObject()
        eventData.addProperty("eventId", eventId.toString())
        eventData.addProperty("eventFormat", eventFormat)
        eventData.addProperty("playerCount", numberOfPlayers)
        eventData.addProperty("action", action)
        eventData.addProperty("startingLifeTotal", startingLifeTotal)
        eventData.addProperty("mineRelCounters", serializeMineRelCounters())
        eventData.addProperty("commanderUsage", serializeCommanderUsage())
        eventData.addProperty(
            "coinFlips",
            MineRelRuntime.commanderDamageIndex,
        )
        eventData.addProperty("diceRolls", serializeDiceRolls())
        eventData.addProperty("currentRound", currentRound)

        SwarmReporter.reportWithMetadata(context, "mineRel", authModel, eventData)
        // Braze receives the same JsonObject instance that was given to SwarmReporter.
        BrazeManager().sendEvent(context, "mineRel", authModel, eventData)
        // The reset is reached only if both send calls return normally.
        MineRelRuntime.commanderDamageIndex = 0
        MineRelRuntime.mineRelSettings = DiceStats()
    }

    /**
     * Gets eventId from config.delayMillis and currentRound from config.retries. When
     * getInstance().config is null, both are sent as 0.
     */
    fun reportAction(action: String, authModel: AuthModel, context: Context) {
        val swarmSession: ScheduledTimer? = SwarmSession.getInstance().config
        val mineRelRuntime = MineRelRuntime
        swarmSession?.let { config ->
            sendMineRelEvent(
                eventId = config.delayMillis,
                action = action,
                eventFormat = mineRelRuntime.format,
                startingLifeTotal = mineRelRuntime.startingLifeTotal,
                numberOfPlayers = mineRelRuntime.numberOfPlayers,
                currentRound = config.retries,
                authModel = authModel,
                context = context,
            )
        } ?: run {
            sendMineRelEvent(
                eventId = 0L,
                action = action,
                eventFormat = mineRelRuntime.format,
                startingLifeTotal = mineRelRuntime.startingLifeTotal,
                numberOfPlayers = mineRelRuntime.numberOfPlayers,
                currentRound = 0,
                authModel = authModel,
                context = context,
            )
        }
    }
}
