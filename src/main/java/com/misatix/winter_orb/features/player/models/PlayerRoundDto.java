/*
 * Builds the current round of an event for one player from a join-flow object, taking round
 * number, games to win and event id from the game state and wrapping the first listed match as a
 * PlayerMatchDto; noMatchError marks a zero round or an empty match list.
 */
package com.misatix.winter_orb.features.player.models;

import app.event.query.EventStatus;
import app.event.ui.MatchStatus;

import app.eventjoin.JoinFlowObject;
import app.eventjoin.JoinGameStateV2Object;
import app.eventjoin.MatchData;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PlayerRoundDto {
    private final Integer roundNumber;
    private final Integer gamesToWin;
    private PlayerMatchDto playerMatchDto;
    private Boolean canRollback = true;
    private final String id;
    private Boolean hasEventEnded = false;
    private Boolean noMatchError = false;

    public PlayerRoundDto(JoinFlowObject joinFlowObject, String playerId) {
        // A null input yields an empty id, round 0 and gamesToWin 0, with noMatchError left false.
        if (joinFlowObject == null) {
            this.id = "";
            this.roundNumber = 0;
            this.gamesToWin = 0;
            return;
        }

        JoinGameStateV2Object gameState = joinFlowObject.getGameStateV2Object();
        if (gameState != null) {
            this.roundNumber = gameState.getCurrentRoundNumber();
            this.gamesToWin = gameState.getGamesToWin();
            this.id = joinFlowObject.getJoinEventObject().getEventId();
        } else {
            // Without game state, gamesToWin defaults to 2 and round 0 then sets noMatchError
            // below.
            this.roundNumber = 0;
            this.gamesToWin = 2;
            this.id = "";
        }
        // Returning here keeps canRollback true and hasEventEnded false, and skips the match
        // lookup.
        if (this.roundNumber == 0) {
            this.noMatchError = true;
            return;
        }

        List<MatchData> matchDtos = MatchStatus.getMatches(gameState);
        this.canRollback = MatchStatus.canRollback(gameState);
        this.hasEventEnded = joinFlowObject.getJoinEventObject().getEventStatus().equalsIgnoreCase(EventStatus.ENDED.getRawValue());
        if (matchDtos != null && matchDtos.size() > 0) {
            // Only the first match in the list is used.
            MatchData currentMatch = matchDtos.get(0);
            playerMatchDto = new PlayerMatchDto(currentMatch, playerId);
        } else {
            playerMatchDto = null;
            this.noMatchError = true;
        }
    }

    public Boolean getCanRollback() {
        if (canRollback == null) {
            return false;
        }
        return canRollback;
    }

    public Integer getGamesToWin() {
        return gamesToWin;
    }
    public Boolean getHasEventEnded() {
        return hasEventEnded;
    }
    public String getId() {
        return id;
    }
    public Boolean getNoMatchError() {
        return noMatchError;
    }
    public PlayerMatchDto getPlayerMatchDto() {
        return playerMatchDto;
    }
    public Integer getRoundNumber() {
        return roundNumber;
    }
    /**
     * Always false; nothing here derives completion.
     */
    public Boolean getTournamentComplete() {
        return false;
    }
}
