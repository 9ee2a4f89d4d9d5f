/*
 * Turns players, teams, registrations and DTOs into name strings. A single player shows either a
 * display name or first and last name; where a join or host flow is given, the event's online flag
 * makes that choice. Teams flagged as multi-member show at most two sorted names separated by a
 * slash. Registrations and DTOs are copied into PlayerData first, and each DTO is wrapped in a
 * one-player Team, so they follow the same rules. Null inputs give empty strings instead of
 * exceptions.
 */
package app.shared

import app.draft2.Registration
import app.eventjoin.JoinGameStateV2Object
import app.eventjoin.HostFlowObject
import app.eventjoin.JoinFlowObject
import app.eventjoin.MatchData
import app.eventjoin.Team
import app.eventjoin.TeamAndResult
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import com.misatix.winter_orb.features.common.services.graphql.PlayerData
import java.util.ArrayList
import java.util.Locale

class PlayerNameFormatter {
    /**
     * A team counts as multi-member when the joined event requires more than one player per team.
     * With no flow the result is false.
     */
    private fun hasMultipleMembers(joinFlow: JoinFlowObject?): Boolean {
        joinFlow?.let {
            return (joinFlow.joinEventObject.requiredTeamSize > 1)
        }
        return false
    }

    private fun formatDto(displayName: Boolean, multi: Boolean, dto: PlayerDto?): String {
        return formatDtoPlayer(displayName, multi, dto)
    }

    /**
     * Searches only the first match of the current round, and only once the round number is above
     * zero. Persona ids are compared ignoring case. A hit formats that player's whole team; a miss
     * at any level returns an empty string.
     */
    private fun findNameForPersona(joinFlow: JoinFlowObject?, personaId: String?): String {
        if (joinFlow != null) {
            val gameState: JoinGameStateV2Object? = joinFlow.gameStateV2Object
            val usesDisplayName = joinFlow.joinEventObject.isOnline
            if (gameState != null) {
                if (gameState.currentRoundNumber > 0) {

                    val round = gameState.round
                    if (round != null) {
                        val playerMatches: List<MatchData> = round.playerMatches
                        if (playerMatches.isNotEmpty()) {
                            val matches: MatchData = playerMatches[0]
                            for (teamEntry: TeamAndResult in matches.teamList) {
                                val team: Team = teamEntry.team
                                for (player: PlayerData in team.players) {
                                    val persona: String? = player.personaId
                                    if (persona != null) {

                                        if (persona.equals(personaId, ignoreCase = true)) {
                                            return formatTeamDisplay(usesDisplayName, hasMultipleMembers(joinFlow), team)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return ""
    }

    private fun formatPlayer(displayName: Boolean, player: PlayerData?): String {
        if (player != null) {
            if (displayName) {
                // A missing display name becomes an empty string; it does not fall back to the
                // real name.
                return player.displayName ?: ""
            } else {
                return joinFirstLast(player.firstName, player.lastName)
            }
        }
        return ""
    }

    /**
     * Sorts in place by comparing lowercased names in the default locale, so "bob" comes before
     * "Carl".
     */
    private fun sortNames(names: MutableList<String>) {
        if (names.isNotEmpty()) {
            val lc = { a: String, b: String ->
                a.lowercase(Locale.getDefault()).compareTo(b.lowercase(Locale.getDefault()))
            }
            names.sortWith(Comparator<String>(lc))
        }
    }

    private fun formatTeamNames(displayName: Boolean, team: Team?): String {
        val listOfNames: MutableList<String> = ArrayList()
        team?.let {
            for (player: PlayerData in team.players) {
                if (displayName) {
                    val name = player.displayName ?: ""
                    listOfNames.add(name)
                } else {
                    // Outside display-name mode, team members appear by last name only, not by
                    // full name.
                    val name = player.lastName ?: ""
                    listOfNames.add(name)
                }
            }
            sortNames(listOfNames)
            val names = StringBuilder()
            // Only the first two names after sorting are kept. For example, Young, Adams and Lee
            // become "Adams / Lee".
            if (listOfNames.isNotEmpty()) {

                names.append(listOfNames[0])
                if (listOfNames.size > 1) {
                    names.append(" / ")
                    names.append(listOfNames[1])
                }
            }
            return names.toString()
        }
        return ""
    }

    /**
     * The space is added only when both parts are non-empty. For example, (null, "Lee") gives
     * "Lee" and ("Ann", "") gives "Ann".
     */
    fun joinFirstLast(firstName: String?, lastName: String?): String {
        val fullName = StringBuilder()
        if (firstName != null && firstName.isNotEmpty()) {
            fullName.append(firstName)
        }
        if (fullName.isNotEmpty() && !lastName.equals("", ignoreCase = true) && lastName != null) {
            fullName.append(" ")
        }
        if (lastName != null && lastName.isNotEmpty()) {
            fullName.append(lastName)
        }

        return fullName.toString()
    }

    fun formatTeam(displayName: Boolean, team: Team): String {
        // Here the multi flag comes from the team's actual size, not from the event's required
        // team size.
        return formatTeamDisplay(displayName, team.players.size > 1, team)
    }

    /**
     * With a flow, a non-null player is resolved through the current round's match, and a null
     * player gives an empty string. Without a flow, the player's first and last name are used.
     */
    fun formatPlayerInMatch(joinFlow: JoinFlowObject?, playerData: PlayerData?): String {
        return joinFlow?.let {
            playerData?.let { findNameForPersona(joinFlow, playerData.personaId) }
                    ?: formatPlayer(joinFlow.joinEventObject.isOnline, null)
        }
                ?: formatPlayer(false, playerData)
    }

    fun formatPlayerData(playerData: PlayerData?, displayName: Boolean): String {
        return formatPlayer(displayName, playerData)
    }

    fun formatRegistrationPlayer(showDisplayName: Boolean, registration: Registration?): String {
        return registration?.let {
            // Registration fields are copied into a PlayerData so that registration names follow
            // the same rules as other players.
            val playerData =
                    PlayerData(registration.personaId, registration.displayName, registration.firstName, registration.lastName)
            formatPlayer(showDisplayName, playerData)
        } ?: ""
    }

    /**
     * The DTO becomes a one-player Team with blank other fields. If multi is true, the name goes
     * through the team path, so outside display-name mode it shows only the last name.
     */
    fun formatDtoPlayer(showDisplayName: Boolean, multi: Boolean, player: PlayerDto?): String {

        return if (player != null) {
            val playerData =
                    PlayerData(
                            player.personaId,
                            player.displayNameForHelper,
                            player.firstName,
                            player.lastName
                    )
            val list: MutableList<PlayerData> = ArrayList()

            list.add(playerData)
            val team = Team("", "", list)
            formatTeamDisplay(showDisplayName, multi, team)
        } else {
            ""
        }
    }

    fun formatTeamDisplay(displayName: Boolean, multi: Boolean, team: Team): String {
        // When multi is false only the first player is formatted, and an empty team gives an empty
        // string.
        if (multi) {
            return formatTeamNames(displayName, team)
        } else {
            if (team.players.isNotEmpty()) {
                return formatPlayer(displayName, team.players[0])
            }
        }

        return ""
    }

    /**
     * Without a flow the team is shown as a single player by real name.
     */
    fun formatPlayerOf(joinFlow: JoinFlowObject?, player: Team): String {
        return joinFlow?.let {
            formatTeamDisplay(
                    joinFlow.joinEventObject.isOnline,
                    hasMultipleMembers(joinFlow),
                    player
            )
        }
                ?: formatTeamDisplay(false, false, player)
    }

    /**
     * Host-side players are never treated as multi-member here; only the online flag changes the
     * result.
     */
    fun formatEventPlayer(hostFlow: HostFlowObject?, player: PlayerDto): String {
        return hostFlow?.let { formatDto(hostFlow.eventObject.isOnline, false, player) }
                ?: formatDto(false, false, player)
    }

    /**
     * Without a flow the DTO is formatted as a single player by real name.
     */
    fun formatDtoInMatch(joinFlow: JoinFlowObject?, player: PlayerDto): String {
        return joinFlow?.let {
            formatDto(
                    joinFlow.joinEventObject.isOnline,
                    hasMultipleMembers(joinFlow),
                    player
            )
        }
                ?: formatDto(false, false, player)
    }
}
