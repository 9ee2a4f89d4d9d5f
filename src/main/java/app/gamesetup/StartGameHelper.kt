/*
 * Chooses a format entry for a hosted or joined event by substring match on the event's format
 * name and sets MineRelRuntime's starting life total. It then calls resetLifeTotals and
 * loadPlayerProfiles, and finally calls GameLauncher.startGame with host or joiner settings. The
 * two start methods differ in the flow object they read, the player count and timer id they pass,
 * and the host flag, while resumeSavedGame skips the lookup. A start method does nothing unless
 * the activity, the format list, the flow object and its gameStateV2Object are present and the
 * list holds more than six entries.
 */
package app.gamesetup

import androidx.fragment.app.FragmentActivity
import app.auth.AuthModel
import app.event.ui.MatchStatus.getMatchWinnerName
import app.eventjoin.HostFlowObject
import app.eventjoin.JoinFlowObject
import app.zaltemex.MineRelRuntime
import java.util.Locale

/**
 * Picks a format for the event, seeds MineRelRuntime with its life total, then hands off to
 * GameLauncher.
 */
class StartGameHelper {

    /**
     * Lowercases both names with the default locale and returns the first entry, in list order,
     * whose name occurs inside the event format name. For example, event format 'Alpha Beta'
     * matches an entry named 'beta'. Without a flow object or a match it falls back to the first
     * entry, and only an empty list yields null.
     */
    private fun findMatchByName(formats: ArrayList<FormatObject>, hostFlowObject: HostFlowObject?): FormatObject? {
        if (hostFlowObject != null) {
            val formatName = hostFlowObject.eventObject.eventFormat.name
            val lowerCaseFormatName = formatName.lowercase(Locale.getDefault())
            for (format in formats) {
                if (lowerCaseFormatName.contains(
                        format.formatName.lowercase(Locale.getDefault())
                    )
                ) {
                    return format
                }
            }
        }
        if (formats.isNotEmpty()) {
            return formats[0]
        }
        return null
    }

    /**
     * Uses the same matching as findMatchByName, applied to the join event's format name.
     */
    private fun findMatchByPlayerName(formats: ArrayList<FormatObject>, joinFlowObject: JoinFlowObject?): FormatObject? {
        if (joinFlowObject != null) {
            val formatName = joinFlowObject.joinEventObject.eventFormat.name
            val lowerCaseFormatName = formatName.lowercase(Locale.getDefault())
            for (format in formats) {
                if (lowerCaseFormatName.contains(
                        format.formatName.lowercase(Locale.getDefault())
                    )
                ) {
                    return format
                }
            }
        }
        if (formats.isNotEmpty()) {
            return formats[0]
        }
        return null
    }

    fun startGameFromSelection(
        fragmentActivity: FragmentActivity?,
        formats: ArrayList<FormatObject>?,
        authModel: AuthModel?,
        eventId: Long,
        currentRound: Int,
        hostFlowObject: HostFlowObject?
    ) {
        // The size check guarantees that formats[6] exists for the life-total fallback below, and
        // if any condition fails the method returns silently.
        if (fragmentActivity != null && formats != null && formats.size > 6 && hostFlowObject != null && hostFlowObject.gameStateV2Object != null) {
            val matchResult = findMatchByName(formats, hostFlowObject)
            val rawFormatName = hostFlowObject.eventObject.eventFormat.name

            val runtime = MineRelRuntime
            // Without a matching life total, the entry at index 6 is used
            val startingLife = matchResult?.startingLife ?: (formats.let { f -> f[6].startingLife }) ?: 0
            // The total is written here before resetLifeTotals and loadPlayerProfiles run, and
            // startGame later writes the same value again.
            runtime.startingLifeTotal = startingLife

            runtime.resetLifeTotals()
            runtime.loadPlayerProfiles()
            val chosenFormatName = matchResult?.formatName ?: rawFormatName

            // Because isHost is true, GameLauncher refreshes the config from SessionStore's host
            // flow rather than from the hostFlowObject given here. The player count is fixed at 2
            // and the orientation at 0.
            GameLauncher.startGame(
                fragmentActivity,
                2,
                startingLife,
                authModel,
                eventId,
                currentRound,
                chosenFormatName,
                "",
                true,
                0,
                true
            )
        }
    }

    fun startGameFromPlayer(
        fragmentActivity: FragmentActivity?,
        formats: ArrayList<FormatObject>?,
        authModel: AuthModel?,
        eventId: Long,
        currentRound: Int,
        joinFlowObject: JoinFlowObject?,
        playerCount: Int
    ) {
        if (fragmentActivity != null && formats != null && formats.size > 6 && joinFlowObject != null && joinFlowObject.gameStateV2Object != null) {
            val matchResult = findMatchByPlayerName(formats, joinFlowObject)
            val playerName = joinFlowObject.joinEventObject.eventFormat.name

            val runtime = MineRelRuntime
            // Without a matching life total, the entry at index 6 is used
            val startingLife = matchResult?.startingLife ?: (formats.let { f -> f[6].startingLife }) ?: 0
            runtime.startingLifeTotal = startingLife

            runtime.resetLifeTotals()
            runtime.loadPlayerProfiles()
            val chosenFormatName = matchResult?.formatName ?: playerName

            // This is the same value GameLauncher.getPlayerLabel puts into the session config, and
            // here it is passed as the timer id.
            val winnerName = getMatchWinnerName(joinFlowObject)
            // playerCount comes from the caller and is capped at six by startGame, and isHost
            // false makes the config come from SessionStore's join flow.
            GameLauncher.startGame(
                fragmentActivity,
                playerCount,
                startingLife,
                authModel,
                eventId,
                currentRound,
                chosenFormatName,
                winnerName,
                false,
                0,
                true
            )
        }
    }

    /**
     * Relaunches with whatever MineRelRuntime currently holds. There is no format lookup and
     * no life-total reset here.
     */
    fun resumeSavedGame(fragmentActivity: FragmentActivity?, authModel: AuthModel?) {
        // startGame writes these values straight back into the runtime, so a stored player count
        // above six is lowered to six on resume.
        val runtime = MineRelRuntime
        val numberOfPlayers = runtime.numberOfPlayers
        val startingLife = runtime.startingLifeTotal
        val eventId = runtime.eventId
        val currentRound = runtime.currentRound
        val format = runtime.format
        val timerId = runtime.timerId
        val isHost = runtime.host
        val orientation = runtime.orientation

        GameLauncher.startGame(
            fragmentActivity,
            numberOfPlayers,
            startingLife,
            authModel,
            eventId,
            currentRound,
            format,
            timerId,
            isHost,
            orientation,
            true
        )
    }
}
