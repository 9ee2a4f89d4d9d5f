/*
 * Runs one tournament's rounds against a remote HTO service: it starts the tournament, asks for
 * each next round, turns entered match scores into per-game results and posts them, and fetches
 * the leaderboard. Each network call is enqueued asynchronously, and its callback posts the
 * outcome to a LiveData holder that the UI observes. The current round object in
 * roundDtoMutableLiveData is shared state that most methods read, so startTournament or
 * restoreState must have filled it before rounds, scoring or the leaderboard are used. Round,
 * leaderboard and round-complete state can be written to and read back from an Android Bundle.
 */
package com.misatix.winter_orb.features.tournament.models.rounds;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.os.Bundle;

import com.google.common.collect.Lists;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.misatix.winter_orb.features.common.helpers.StateHelper;
import com.misatix.winter_orb.features.common.services.HTOService.EventDto;
import com.misatix.winter_orb.features.common.services.HTOService.GameResultDto;
import com.misatix.winter_orb.features.common.services.HTOService.HTOService;
import com.misatix.winter_orb.features.common.services.HTOService.LeaderboardResultDto;
import com.misatix.winter_orb.features.common.services.HTOService.RoundDto;
import com.misatix.winter_orb.features.tournament.models.players.PlayerViewModel;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TournamentRoundModelImpl implements TournamentRoundModel {

    /**
     * Bundle keys for saveState and restoreState; they carry a class prefix so they stay apart
     * from other models' keys in the same Bundle.
     */
    private final static String BUNDLE_KEY_LEADERBOARD = "tournament_round_model_leaderboard";
    private final static String BUNDLE_KEY_IS_ROUND_COMPLETE = "tournament_round_model_isRoundComplete";
    private final static String BUNDLE_KEY_PLAYER_LIST = "tournament_round_model_player_list";
    private final static String BUNDLE_KEY_ROUND_DTO = "tournament_round_model_round_dto";
    private final HTOService HTOService;
    private final TournamentPlayersModel TournamentPlayersModel;
    /**
     * Only restoreState writes this list, and nothing in this class reads it back.
     */
    private final MutableLiveData<List<PlayerViewModel>> mutablePlayerList;
    /**
     * Holds the current round; callbacks replace or change it, and observers redraw from it.
     */
    private final MutableLiveData<WinterOrbRoundDto> roundDtoMutableLiveData;

    /**
     * Stays unset until updateRoundCompleteState or restoreState posts a value, so observers may
     * at first see null.
     */
    private final MutableLiveData<Boolean> isRoundComplete;
    private final MutableLiveData<LeaderboardDto> leaderboardMutableLiveData;
    private final TournamentStartModel TournamentStartModel;

    @Inject
    public TournamentRoundModelImpl(TournamentPlayersModel TournamentPlayersModel, TournamentStartModel TournamentStartModel, HTOService HTOService) {
        this.TournamentPlayersModel = TournamentPlayersModel;
        mutablePlayerList = new MutableLiveData<>();
        this.HTOService = HTOService;
        roundDtoMutableLiveData = new MutableLiveData<>();
        isRoundComplete = new MutableLiveData<>();
        leaderboardMutableLiveData = new MutableLiveData<>();
        this.TournamentStartModel = TournamentStartModel;
    }

    /**
     * A successful event response becomes the first round, using the games-to-win count that is
     * current when the response arrives.
     */
    private Callback<EventDto> getEventDtoCallBack() {
        return new Callback<EventDto>() {
            @Override
            public void onResponse(Call<EventDto> call, Response<EventDto> response) {
                if (response.isSuccessful()) {
                    WinterOrbRoundDto dto = new WinterOrbRoundDto(response.body(), TournamentStartModel.getNumOfGamesToWin());
                    roundDtoMutableLiveData.postValue(dto);
                } else {
                    // Non-success HTTP statuses append the response message with no separator.
                    setRoundDtoErrorMessage("Unable to start tournament" + response.message());
                }
            }

            @Override
            public void onFailure(Call<EventDto> call, Throwable t) {
                setRoundDtoErrorMessage("Unable to start tournament");
            }
        };
    }

    /**
     * The same round object is changed in place and then posted again, so on success observers see
     * it with loading cleared and results marked as submitted.
     */
    private Callback getGameResultsCallBack(final WinterOrbRoundDto roundDto) {
        return new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    roundDto.setIsLoading(false);
                    roundDto.resultsSubmitted();
                } else {
                    // On failure only the error is set; the loading flag set by submitResults is
                    // left as it was.
                    roundDto.setHasError("Unable to submit results");
                }

                roundDtoMutableLiveData.postValue(roundDto);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                roundDto.setHasError("Unable to submit results");
                roundDtoMutableLiveData.postValue(roundDto);
            }
        };
    }

    /**
     * A round is accepted only if the body has at least one match; a body with an empty match list
     * is reported as too many draws.
     */
    private Callback<RoundDto> getRoundDtoCallBack() {
        return new Callback<RoundDto>() {
            @Override
            public void onResponse(Call<RoundDto> call, Response<RoundDto> response) {
                if (response.isSuccessful() && null != response.body() && response.body().getMatches().size() > 0) {
                    WinterOrbRoundDto dto = roundDtoMutableLiveData.getValue();
                    // The minimum round count is copied from the round held now, so a value must
                    // already be there, such as the one posted by startNewRound.
                    WinterOrbRoundDto roundDto = new WinterOrbRoundDto(response.body(), dto.getMinRounds(), TournamentStartModel.getNumOfGamesToWin());
                    roundDtoMutableLiveData.postValue(roundDto);
                } else if (null != response.body() && response.body().getMatches().size() == 0) {
                    setRoundDtoErrorMessage("Too many draws");
                } else {
                    setRoundDtoErrorMessage("Unable to start tournament" + response.message());
                }
            }

            @Override
            public void onFailure(Call<RoundDto> call, Throwable t) {
                setRoundDtoErrorMessage("Unable to start tournament");
            }
        };
    }

    /**
     * Changes the held round in place and posts it again, so a round must already be held; after
     * startTournament that is the loading object.
     */
    private void setRoundDtoErrorMessage(String errorMessage) {
        WinterOrbRoundDto dto = roundDtoMutableLiveData.getValue();
        dto.setHasError(errorMessage);
        roundDtoMutableLiveData.postValue(dto);
    }

    /**
     * roundComplete becomes true as soon as any single match is complete. allDraws, once true,
     * stays true, and it turns true for a match where both players sit exactly on the winning
     * count, which forces false to be posted.
     */
    private void updateRoundCompleteState() {
        // A round with no match list leaves the observable unchanged.
        if (getRoundDto().getMatches() == null) return;
        boolean roundComplete = false;
        boolean allDraws = false;
        for (WinterOrbMatchDto dto : getRoundDto().getMatches()) {
            if (dto.getMatchComplete()) {
                roundComplete = true;
            }
            if (!allDraws) {
                allDraws = isScoreAWin(dto.getPlayer1Wins()) &&
                        isScoreAWin(dto.getPlayer2Wins());
            }
        }
        if (allDraws) {
            isRoundComplete.postValue(false);
        } else {
            isRoundComplete.postValue(roundComplete);
        }
    }

    /**
     * Posts an empty round in place of the current one and clears the player model's data.
     */
    @Override
    public void endTournament() {
        WinterOrbRoundDto dto = new WinterOrbRoundDto();
        roundDtoMutableLiveData.postValue(dto);
        TournamentPlayersModel.clearData();
    }

    /**
     * Turns a final score into per-game result rows, two rows per game played (one per player),
     * with game numbers starting at 1. For example, 2-1 gives games 1 and 3 to player 1 and game 2
     * to player 2, six rows in all. A bye gives one row for player 1 with game number 0, and 0-0
     * records game 1 as a draw for both players. A score pair not listed here, such as 2-2 or 3-0,
     * gives an empty list.
     */
    public List<GameResultDto> getGameResultsForMatch(WinterOrbMatchDto match) {
        List<GameResultDto> returnList = Lists.newArrayList();

        if (match.getIsBye()) {
            returnList.add(new GameResultDto(0, match.getPlayer1TeamId(), match.getMatchId(), true,true));
        } else if (match.getPlayer1Wins() == 0 & match.getPlayer2Wins() == 0) {
            returnList.add(new GameResultDto(1, match.getPlayer1TeamId(), match.getMatchId(), true, 0, 0, 1));
            returnList.add(new GameResultDto(1, match.getPlayer2TeamId(), match.getMatchId(), true, 0, 0, 1));
        } else if (match.getPlayer1Wins() == 0 & match.getPlayer2Wins() == 1) {
            returnList.add(new GameResultDto(1, match.getPlayer1TeamId(), match.getMatchId(), true, 0, 1, 0));
            returnList.add(new GameResultDto(1, match.getPlayer2TeamId(), match.getMatchId(), true, 1, 0, 0));
        } else if (match.getPlayer1Wins() == 0 & match.getPlayer2Wins() == 2) {
            returnList.add(new GameResultDto(1, match.getPlayer1TeamId(), match.getMatchId(), true, 0, 1, 0));
            returnList.add(new GameResultDto(1, match.getPlayer2TeamId(), match.getMatchId(), true, 1, 0, 0));
            returnList.add(new GameResultDto(2, match.getPlayer1TeamId(), match.getMatchId(), true, 0, 1, 0));
            returnList.add(new GameResultDto(2, match.getPlayer2TeamId(), match.getMatchId(), true, 1, 0, 0));
        } else if (match.getPlayer1Wins() == 1 & match.getPlayer2Wins() == 0) {
            returnList.add(new GameResultDto(1, match.getPlayer1TeamId(), match.getMatchId(), true, 1, 0, 0));
            returnList.add(new GameResultDto(1, match.getPlayer2TeamId(), match.getMatchId(), true, 0, 1, 0));
        } else if (match.getPlayer1Wins() == 1 & match.getPlayer2Wins() == 1) {
            returnList.add(new GameResultDto(1, match.getPlayer1TeamId(), match.getMatchId(), true, 1, 0, 0));
            returnList.add(new GameResultDto(1, match.getPlayer2TeamId(), match.getMatchId(), true, 0, 1, 0));
            returnList.add(new GameResultDto(2, match.getPlayer1TeamId(), match.getMatchId(), true, 0, 1, 0));
            returnList.add(new GameResultDto(2, match.getPlayer2TeamId(), match.getMatchId(), true, 1, 0, 0));
        } else if (match.getPlayer1Wins() == 1 & match.getPlayer2Wins() == 2) {
            returnList.add(new GameResultDto(1, match.getPlayer1TeamId(), match.getMatchId(), true, 0, 1, 0));
            returnList.add(new GameResultDto(1, match.getPlayer2TeamId(), match.getMatchId(), true, 1, 0, 0));
            returnList.add(new GameResultDto(2, match.getPlayer1TeamId(), match.getMatchId(), true, 1, 0, 0));
            returnList.add(new GameResultDto(2, match.getPlayer2TeamId(), match.getMatchId(), true, 0, 1, 0));
            returnList.add(new GameResultDto(3, match.getPlayer1TeamId(), match.getMatchId(), true, 0, 1, 0));
            returnList.add(new GameResultDto(3, match.getPlayer2TeamId(), match.getMatchId(), true, 1, 0, 0));
        } else if (match.getPlayer1Wins() == 2 & match.getPlayer2Wins() == 0) {
            returnList.add(new GameResultDto(1, match.getPlayer1TeamId(), match.getMatchId(), true, 1, 0, 0));
            returnList.add(new GameResultDto(1, match.getPlayer2TeamId(), match.getMatchId(), true, 0, 1, 0));
            returnList.add(new GameResultDto(2, match.getPlayer1TeamId(), match.getMatchId(), true, 1, 0, 0));
            returnList.add(new GameResultDto(2, match.getPlayer2TeamId(), match.getMatchId(), true, 0, 1, 0));
        } else if (match.getPlayer1Wins() == 2 & match.getPlayer2Wins() == 1) {
            returnList.add(new GameResultDto(1, match.getPlayer1TeamId(), match.getMatchId(), true, 1, 0, 0));
            returnList.add(new GameResultDto(1, match.getPlayer2TeamId(), match.getMatchId(), true, 0, 1, 0));
            returnList.add(new GameResultDto(2, match.getPlayer1TeamId(), match.getMatchId(), true, 0, 1, 0));
            returnList.add(new GameResultDto(2, match.getPlayer2TeamId(), match.getMatchId(), true, 1, 0, 0));
            returnList.add(new GameResultDto(3, match.getPlayer1TeamId(), match.getMatchId(), true, 1, 0, 0));
            returnList.add(new GameResultDto(3, match.getPlayer2TeamId(), match.getMatchId(), true, 0, 1, 0));
        }

        return returnList;
    }

    @Override
    public void getLeaderboard() {
        // The event id comes from the held round, so a round must exist before this is called.
        HTOService.getLeaderBoard(getRoundDto().getEventId()).enqueue(new Callback<List<LeaderboardResultDto>>() {
            @Override
            public void onResponse(Call<List<LeaderboardResultDto>> call, Response<List<LeaderboardResultDto>> response) {
                if (response.isSuccessful()) {
                    leaderboardMutableLiveData.postValue(new LeaderboardDto(response.body()));
                } else {
                    leaderboardMutableLiveData.postValue(LeaderboardDto.getErrorObject("API Error"));
                }
            }

            @Override
            public void onFailure(Call<List<LeaderboardResultDto>> call, Throwable t) {
                leaderboardMutableLiveData.postValue(LeaderboardDto.getErrorObject("API Error"));
            }
        });
        // Posted right after enqueueing, so observers show loading until a callback posts the list
        // or an error object.
        leaderboardMutableLiveData.postValue(LeaderboardDto.getLoadingObject());
    }

    @Override
    public LiveData<LeaderboardDto> getLeaderboardObservable() {
        return leaderboardMutableLiveData;
    }

    @Override
    public WinterOrbRoundDto getRoundDto() {
        return roundDtoMutableLiveData.getValue();
    }

    @Override
    public LiveData<WinterOrbRoundDto> getRoundObservable() {
        return roundDtoMutableLiveData;
    }

    /**
     * A match counts as a draw when neither player has reached the games-to-win count and the two
     * scores are equal; with two games to win, 1-1 is a draw but 2-2 is not.
     */
    @Override
    public Boolean hasDraws() {
        List<WinterOrbMatchDto> matchList = getRoundDto().getMatches();
        if (null != matchList) {
            for (int i = 0; i < matchList.size(); i++) {
                if (!(matchList.get(i).getPlayer1Wins() >= TournamentStartModel.getNumOfGamesToWin()) &&
                        !(matchList.get(i).getPlayer2Wins() >= TournamentStartModel.getNumOfGamesToWin()) &&
                        matchList.get(i).getPlayer1Wins().equals(matchList.get(i).getPlayer2Wins())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A score is illegal when both players show exactly the games-to-win count, such as 2-2 when
     * two wins are needed.
     */
    @Override
    public Boolean hasIllegalScore() {
        List<WinterOrbMatchDto> matchList = getRoundDto().getMatches();

        if (null != matchList) {
            for (int i = 0; i < matchList.size(); i++) {
                if (isScoreAWin(matchList.get(i).getPlayer1Wins()) && isScoreAWin(matchList.get(i).getPlayer2Wins())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The last round is the one whose number equals the minimum round count sent by the server.
     */
    @Override
    public Boolean isFinalRound() {
        return getRoundDto().getRoundNumber() == getRoundDto().getMinRounds();
    }

    @Override
    public LiveData<Boolean> isRoundComplete() {
        return isRoundComplete;
    }

    /**
     * Only an exact match counts, so with two games to win a score of 3 is not a win.
     */
    @Override
    public boolean isScoreAWin(Integer score) {
        return score.equals(TournamentStartModel.getNumOfGamesToWin());
    }

    /**
     * Each key is restored only if present, and every value is posted, so observers get it on a
     * later main-thread pass rather than at once.
     */
    @Override
    public void restoreState(Bundle bundle) {
        if (null == bundle) return;
        Gson gson = new Gson();

        if (bundle.containsKey(BUNDLE_KEY_LEADERBOARD)) {
            leaderboardMutableLiveData.postValue(StateHelper.getBundleData(
                    LeaderboardDto.class,
                    BUNDLE_KEY_LEADERBOARD,
                    gson, bundle));
        }
        if (bundle.containsKey(BUNDLE_KEY_IS_ROUND_COMPLETE)) {
            isRoundComplete.postValue(bundle.getBoolean(BUNDLE_KEY_IS_ROUND_COMPLETE));
        }
        if (bundle.containsKey(BUNDLE_KEY_PLAYER_LIST)) {
            // The anonymous TypeToken subclass keeps the generic list type so Gson can build
            // PlayerViewModel items rather than untyped maps.
            Type listType = new TypeToken<ArrayList<PlayerViewModel>>() {

            }.getType();
            mutablePlayerList.postValue(StateHelper.getBundleData(
                    listType,
                    BUNDLE_KEY_PLAYER_LIST,
                    gson, bundle));
        }
        if (bundle.containsKey(BUNDLE_KEY_ROUND_DTO)) {
            roundDtoMutableLiveData.postValue(StateHelper.getBundleData(
                    WinterOrbRoundDto.class,
                    BUNDLE_KEY_ROUND_DTO,
                    gson, bundle));
        }
    }

    /**
     * Saves the round and leaderboard as Gson data; the boolean is written only when a value
     * exists, because putBoolean takes a primitive.
     */
    @Override
    public void saveState(Bundle bundle) {
        Gson gson = new Gson();

        StateHelper.setBundleData(
                BUNDLE_KEY_ROUND_DTO,
                roundDtoMutableLiveData.getValue(),
                bundle, gson);

        StateHelper.setBundleData(
                BUNDLE_KEY_LEADERBOARD,
                leaderboardMutableLiveData.getValue(),
                bundle, gson);

        if (null != isRoundComplete.getValue()) {
            bundle.putBoolean(BUNDLE_KEY_IS_ROUND_COMPLETE,
                    isRoundComplete.getValue());
        }
    }

    /**
     * After enqueueing, the same round is marked loading and posted again; the callback later
     * replaces it with the new round or sets an error on it.
     */
    @Override
    public void startNewRound() {
        try {
            WinterOrbRoundDto roundDto = getRoundDto();

            HTOService.startNewRound(roundDto.getEventId())
                    .enqueue(getRoundDtoCallBack());

            roundDto.setIsLoading(true);
            roundDtoMutableLiveData.postValue(roundDto);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the player list and event id from the player model, then posts a loading round that
     * the event callback later replaces.
     */
    @Override
    public void startTournament() {
        Call<EventDto> eventsDtoCall = HTOService.startTournament(
                TournamentPlayersModel.getPlayerList().getValue(),
                TournamentPlayersModel.getEventId().getValue());

        eventsDtoCall.enqueue(getEventDtoCallBack());

        roundDtoMutableLiveData.postValue(WinterOrbRoundDto.getLoadingObject());
    }

    /**
     * Gathers the result rows of every match into one request for the event; with no match list
     * the loop throws before any request is made.
     */
    @Override
    public void submitResults() {
        List<GameResultDto> postList = Lists.newArrayList();

        List<WinterOrbMatchDto> matches = getRoundDto().getMatches();

        for (WinterOrbMatchDto match : matches) {
            postList.addAll(getGameResultsForMatch(match));
        }

        // The same object is passed to the callback, which changes it in place when the response
        // arrives.
        final WinterOrbRoundDto roundDto = getRoundDto();

        HTOService.postResults(roundDto.getEventId(), postList)
                .enqueue(getGameResultsCallBack(roundDto));

        // Set after enqueue; the network reply arrives later, so the loading round is posted first
        // and then updated by the callback.
        roundDto.setIsLoading(true);
        roundDtoMutableLiveData.postValue(roundDto);
    }

    @Override
    public void updateMatchState(WinterOrbMatchDto match) {
        // The exclusive-or marks a match complete only when exactly one player is on the winning
        // count: with two games to win, 2-1 is complete, while 2-2 and 1-1 are not. The
        // round-complete flag is then worked out again from all matches.
        match.setMatchComplete(isScoreAWin(match.getPlayer1Wins()) ^ isScoreAWin(match.getPlayer2Wins()));
        updateRoundCompleteState();
    }
}
