/*
 * One game's result for a team within a match, with win, loss and draw counts and the flags bye,
 * isTO and isFinal.
 */
package com.misatix.winter_orb.features.common.services.GameKeeper;

import androidx.annotation.Keep;

@Keep
public class ResultDto {
    public Integer gameNumber;

    public Integer teamId;

    public Integer matchId;

    public Boolean isBye;

    public Integer draws;

    public Boolean isTO;

    public Boolean isFinal;

    public Integer wins;

    public Integer losses;

    public String submitter;

    /**
     * Starts all three counts at zero and records who submitted; isFinal is left null.
     */
    public ResultDto(Integer gameNumber, Integer teamId, Integer matchId, Boolean isTO, Boolean isBye, String submitter) {
        this.gameNumber = gameNumber;
        this.teamId = teamId;
        this.matchId = matchId;
        this.isTO = isTO;
        this.isBye = isBye;
        this.wins = 0;
        this.losses = 0;
        this.draws = 0;
        this.submitter = submitter;
    }

    /**
     * Takes the counts as given and sets isBye to false; submitter and isFinal stay null.
     */
    public ResultDto(Integer gameNumber, Integer teamId, Integer matchId, Boolean isTO, Integer wins, Integer losses, Integer draws) {
        this.gameNumber = gameNumber;
        this.teamId = teamId;
        this.matchId = matchId;
        this.isTO = isTO;
        this.wins = wins;
        this.losses = losses;
        this.isBye = false;
        this.draws = draws;
    }
}
