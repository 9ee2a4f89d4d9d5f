/*
 * Converts match DTOs into per-team result inputs for a GraphQL mutation, each tagged with the
 * submitting registration id. Nothing is produced until the host's current round number is above
 * zero. Each match gives one row from player 1's side. Unless the match is a bye, it also gives a
 * mirrored row for player 2 with wins and losses swapped.
 */
package app.shared

import app.eventjoin.HostFlowObject
import app.event.query.TeamResultInputV2
import com.apollographql.apollo3.api.Optional
import com.misatix.winter_orb.features.tournament.models.rounds.WinterOrbMatchDto

object TournamentMatchMapper {
    fun mapMatches(
            event: HostFlowObject,
            matchesDto: List<WinterOrbMatchDto>,
            registrationId: String?
    ): List<TeamResultInputV2> {
        val inputs: MutableList<TeamResultInputV2> = mutableListOf()
        // A missing game state, or a round number that is null or zero, returns an empty list.
        if (!(event.gameStateV2Object?.currentRoundNumber != null &&
                        (event.gameStateV2Object?.currentRoundNumber ?: 0) > 0)) {
            return inputs
        }
        for (matchDto in matchesDto) {
            // Optional.present marks the submitter as explicitly set, even when registrationId is
            // null.
            inputs.add(
                    TeamResultInputV2(
                            matchId = matchDto.matchId.toString(),
                            submitter = Optional.present(registrationId),
                            isBye = matchDto.isBye,
                            wins = matchDto.player1Wins.toInt(),
                            losses = matchDto.player2Wins.toInt(),
                            draws =
                                    if (matchDto.isBye == false &&
                                                     matchDto.player1Wins == matchDto.player2Wins
                                    ) {
                                        // A non-bye match with equal win counts is recorded as one
                                        // draw for both teams. For example, a 1–1 match gives wins
                                        // 1, losses 1 and draws 1 on each row.
                                        1
                                    } else {
                                        0
                                    },
                            teamId = matchDto.player1TeamId.toString(),
                    )
            )
            // A bye has a single team, so no second row is written, and its one row carries draws
            // 0.
            if (!matchDto.isBye) {
                inputs.add(
                        TeamResultInputV2(
                                matchId = matchDto.matchId.toString(),
                                submitter = Optional.present(registrationId),
                                isBye = matchDto.isBye,
                                wins = matchDto.player2Wins.toInt(),
                                losses = matchDto.player1Wins.toInt(),
                                draws =
                                        if (matchDto.isBye == false &&
                                                         matchDto.player1Wins ==
                                                                 matchDto.player2Wins
                                        ) {
                                            1
                                        } else {
                                            0
                                        },
                                teamId = matchDto.player2TeamId.toString(),
                        )
                )
            }
        }
        return inputs
    }
}
