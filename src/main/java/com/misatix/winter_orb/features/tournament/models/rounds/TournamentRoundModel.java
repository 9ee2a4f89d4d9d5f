/*
 * Contract for a tournament round's state. LiveData observables expose the current round, round
 * completion and leaderboard, while command methods drive the round lifecycle and the Bundle
 * methods persist state across recreation.
 */
package com.misatix.winter_orb.features.tournament.models.rounds;

import androidx.lifecycle.LiveData;
import android.os.Bundle;

import java.util.zip.DataFormatException;

public interface TournamentRoundModel {
    LiveData<WinterOrbRoundDto> getRoundObservable();
    LiveData<Boolean> isRoundComplete();
    void updateMatchState(WinterOrbMatchDto matchDto);
    Boolean hasDraws();
    void getLeaderboard();
    LiveData<LeaderboardDto> getLeaderboardObservable();
    void startTournament();
    void startNewRound();
    /**
     * Declared to throw DataFormatException, which callers must catch or propagate.
     */
    void submitResults() throws DataFormatException;
    void endTournament();
    boolean isScoreAWin(Integer score1);
    Boolean hasIllegalScore();
    Boolean isFinalRound();
    void restoreState(Bundle savedInstanceState);
    void saveState(Bundle outState);
    WinterOrbRoundDto getRoundDto();
}
