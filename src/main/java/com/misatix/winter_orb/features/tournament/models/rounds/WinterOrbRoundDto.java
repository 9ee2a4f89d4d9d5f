package com.misatix.winter_orb.features.tournament.models.rounds;

import androidx.annotation.Keep;

import com.misatix.winter_orb.features.common.models.ApiDto;
import com.misatix.winter_orb.features.common.services.HTOService.EventDto;
import com.misatix.winter_orb.features.common.services.HTOService.MatchDto;
import com.misatix.winter_orb.features.common.services.HTOService.RoundDto;

import java.util.ArrayList;
import java.util.List;

import app.event.query.EventStatus;
import app.eventjoin.HostFlowObject;
import app.eventjoin.HostGameStateV2Object;
import app.eventjoin.MatchData;

/**
 * The round the host scores: its number, the minimum round count and the pairings. The empty
 * constructor gives the loading object; results-submitted and tournament-complete start false.
 */
@Keep
public class WinterOrbRoundDto extends ApiDto {
    private Integer eventId;
    private Integer roundNumber;
    private Integer minRounds;
    private List<WinterOrbMatchDto> matches;
    private boolean resultsSubmitted = false;
    private boolean tournamentComplete = false;

    public WinterOrbRoundDto() {
        super(true);
    }

    /**
     * The round from the start-tournament response: the last round the event lists.
     */
    public WinterOrbRoundDto(EventDto eventDto, Integer gamesToWin) {
        this(eventDto.getRounds().get(eventDto.getRounds().size() - 1), eventDto.getMinRounds(), gamesToWin);
    }

    public WinterOrbRoundDto(RoundDto roundDto, Integer minRounds, Integer gamesToWin) {
        super(false);
        this.eventId = roundDto.getEventId();
        this.roundNumber = roundDto.getRoundNumber();
        this.minRounds = minRounds;
        this.matches = new ArrayList<>();
        for (MatchDto matchDto : roundDto.getMatches()) {
            this.matches.add(new WinterOrbMatchDto(matchDto, gamesToWin));
        }
    }

    /**
     * The current round of a hosted event. A certified round counts as submitted and an ended
     * event as complete. Without a host flow or game state this is an empty, not loading, round
     * with round number and minimum 0.
     */
    public WinterOrbRoundDto(HostFlowObject hostFlowObject) {
        super(false);
        this.roundNumber = 0;
        this.minRounds = 0;
        if (hostFlowObject == null) {
            return;
        }
        try {
            this.eventId = Integer.valueOf(hostFlowObject.getEventObject().getEventId());
        } catch (NumberFormatException e) {
            this.eventId = null;
        }
        String status = hostFlowObject.getEventObject().getEventStatus();
        this.tournamentComplete = status.equalsIgnoreCase(EventStatus.ENDED.getRawValue());
        this.resultsSubmitted = this.tournamentComplete
                || status.equalsIgnoreCase(EventStatus.ROUNDCERTIFIED.getRawValue());
        HostGameStateV2Object gameState = hostFlowObject.getGameStateV2Object();
        if (gameState != null) {
            this.roundNumber = gameState.getCurrentRoundNumber();
            this.minRounds = gameState.getMinRounds();
            if (gameState.getRound() != null && gameState.getRound().getPlayerMatches() != null) {
                this.matches = new ArrayList<>();
                for (MatchData matchData : gameState.getRound().getPlayerMatches()) {
                    this.matches.add(new WinterOrbMatchDto(matchData, gameState.getGamesToWin()));
                }
            }
        }
    }

    public static WinterOrbRoundDto getLoadingObject() {
        return new WinterOrbRoundDto();
    }

    public Integer getEventId() {
        return eventId;
    }

    public Integer getRoundNumber() {
        return roundNumber;
    }

    public Integer getMinRounds() {
        return minRounds;
    }

    /**
     * Null until the round has pairings.
     */
    public List<WinterOrbMatchDto> getMatches() {
        return matches;
    }

    public void setMatches(List<WinterOrbMatchDto> matches) {
        this.matches = matches;
    }

    public boolean hasResultsBeenSubmitted() {
        return resultsSubmitted;
    }

    public void resultsSubmitted() {
        this.resultsSubmitted = true;
    }

    public boolean isTournamentComplete() {
        return tournamentComplete;
    }

    public void tournamentCompleted() {
        this.tournamentComplete = true;
    }
}
