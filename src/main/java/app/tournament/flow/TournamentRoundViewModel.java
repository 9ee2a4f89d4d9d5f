/*
 * Holds one tournament round for the host flow in three MutableLiveData: the round DTO, a
 * round-complete flag and a leaderboard. loadRound and refreshRound request event status and hand
 * a returned game state to RoundStarter, or else flag an error. updateMatch edits scores inside
 * the current round in place and recomputes completion. submitResults sends the mapped scores and,
 * on success, stores the new game state in the session and certifies the round. All writes use
 * postValue, so getRound and saveState see the last dispatched value, not one still pending.
 */
package app.tournament.flow;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.auth.AuthModel;
import app.config.ConfigRepository;
import app.draft2.GameStateV2Host;
import app.eventjoin.EventNavigator;
import app.eventjoin.HostFlowMapper;
import app.eventjoin.HostFlowObject;
import app.eventjoin.HostGameStateV2Object;
import app.eventjoin.TournamentApi2;
import logging.Logger;
import app.navigation.AppState;
import app.navigation.SessionStore;
import app.resources2.ResultListener;
import app.shared.BundleJsonHelper;
import app.shared.TournamentMatchMapper;

import com.google.gson.Gson;
import com.misatix.winter_orb.features.common.models.ApiDto;
import com.misatix.winter_orb.features.tournament.models.rounds.WinterOrbMatchDto;
import com.misatix.winter_orb.features.tournament.models.rounds.WinterOrbRoundDto;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class TournamentRoundViewModel implements TournamentRoundContract {
    /**
     * Source of getRound; a read made right after postValue still sees the previous value until
     * the main thread dispatches the new one.
     */
    private final MutableLiveData roundLiveData = new MutableLiveData();
    private final MutableLiveData roundCompleteLiveData = new MutableLiveData();
    private final MutableLiveData leaderboardLiveData = new MutableLiveData();
    /**
     * Supplies gamesToWin for tie detection only; the other score checks use the session's value.
     */
    private final ConfigRepository settings;

    public TournamentRoundViewModel(ConfigRepository configRepository) {
        this.settings = configRepository;
    }

    /**
     * Current host flow session from the shared SessionStore; it may be null, and several methods
     * fall back or skip when it is.
     */
    private HostFlowObject getSession() {
        return (HostFlowObject) SessionStore.INSTANCE.getHostFlow().getValue();
    }

    /**
     * Shared by loadRound and refreshRound, so both react the same way to the server reply.
     */
    private ResultListener<GameStateV2Host> createLoadCallback(Application application, AuthModel authModel) {
        return new ResultListener<GameStateV2Host>() {

            public void handleResult(GameStateV2Host gameStateV2Host) {
                // A returned game state goes to RoundStarter.resumeOrStart together with this view
                // model.
                if (gameStateV2Host != null) {
                    new RoundStarter().resumeOrStart(application, authModel, TournamentRoundViewModel.this, gameStateV2Host);
                    return;
                }
                // With no game state the error is flagged on the existing round; if a session
                // exists, a fresh round built from it then replaces that round.
                TournamentRoundViewModel.this.reportStartError();
                HostFlowObject hostFlowObject = TournamentRoundViewModel.this.getSession();
                if (hostFlowObject != null) {
                    TournamentRoundViewModel.this.roundLiveData.postValue(new WinterOrbRoundDto(hostFlowObject));
                }
            }

            @Override // app.resources2.ResultListener
            public void onFailure() {
                TournamentRoundViewModel.this.reportStartError();
            }

            @Override // app.resources2.ResultListener
            public void onSuccess(GameStateV2Host gameStateV2Host) {
                handleResult(gameStateV2Host);
            }
        };
    }

    private void reportStartError() {
        WinterOrbRoundDto value = (WinterOrbRoundDto) this.roundLiveData.getValue();
        if (value != null) {
            value.setHasError("Unable to start tournament");
        }
        // Posts even when there is no round, so observers receive null.
        this.roundLiveData.postValue(value);
    }

    /**
     * Publishes true when no match has both players at the winning score and false otherwise;
     * nothing is posted when the round has no match list.
     */
    private void updateRoundCompletion() {
        if (getRound().getMatches() == null) {
            return;
        }
        // The round counts as incomplete once any match shows a winning score for both players
        boolean foundDoubleWin = false;
        Iterator<WinterOrbMatchDto> it = getRound().getMatches().iterator();
        while (it.hasNext()) {
            WinterOrbMatchDto match = it.next();
            if (!foundDoubleWin && isWinningScore(match.getPlayer1Wins()) && isWinningScore(match.getPlayer2Wins())) {
                foundDoubleWin = true;
            }
        }
        if (foundDoubleWin) {
            this.roundCompleteLiveData.postValue(false);
        } else {
            this.roundCompleteLiveData.postValue(true);
        }
    }

    /**
     * Sends scores only when a round with matches exists, an activity is given, the event id is
     * set and not "0", and a session exists; otherwise it returns without doing anything.
     */
    @Override // app.tournament.flow.TournamentRoundContract
    public void submitResults(FragmentActivity fragmentActivity, AuthModel authModel) {
        WinterOrbRoundDto round = getRound();
        if (round != null && round.getMatches() != null) {
            final WinterOrbRoundDto round2 = getRound();
            final String eventId = AppState.INSTANCE.getEventId().getValue();
            HostFlowObject hostFlowObject = (HostFlowObject) SessionStore.INSTANCE.getHostFlow().getValue();
            if (fragmentActivity != null && eventId != null && !eventId.equals("0") && hostFlowObject != null) {
                final AuthModel authModel2 = authModel;
                final FragmentActivity fragmentActivity2 = fragmentActivity;
                // Matches are mapped with the session and the player's persona id before
                // submission.
                new TournamentApi2().submitMatches(fragmentActivity.getApplication(), authModel, eventId, TournamentMatchMapper.INSTANCE.mapMatches(hostFlowObject, getRound().getMatches(), authModel.getPlayer().getPersonaId()), new ResultListener<GameStateV2Host>() {

                    public void handleResult(GameStateV2Host gameStateV2Host) {
                        // The session is read afresh when the reply arrives rather than reusing
                        // the one checked before the request. If one exists, the server's game
                        // state is stored in it and RoundJoinHandler certifies the round.
                        HostFlowObject value = (HostFlowObject) SessionStore.INSTANCE.getHostFlow().getValue();
                        if (value != null) {
                            value.setGameStateV2Object(HostFlowMapper.INSTANCE.toHostGameState(gameStateV2Host, EventNavigator.INSTANCE.personaIdOf(authModel2)));
                            new RoundJoinHandler().certifyRound(authModel2, fragmentActivity2, value);
                            return;
                        }
                        // Without a session the round is marked failed and republished, and
                        // EventNavigator returns to the event screen.
                        round2.setHasError("Unable to submit results");
                        TournamentRoundViewModel.this.roundLiveData.postValue(round2);
                        EventNavigator.INSTANCE.navigateToEvent(fragmentActivity2.getApplication(), authModel2, eventId, null);
                    }

                    @Override // app.resources2.ResultListener
                    public void onFailure() {
                        // A failed request marks the round object captured at submission time and
                        // republishes it.
                        round2.setHasError("Unable to submit results");
                        TournamentRoundViewModel.this.roundLiveData.postValue(round2);
                    }

                    @Override // app.resources2.ResultListener
                    public void onSuccess(GameStateV2Host gameStateV2Host) {
                        handleResult(gameStateV2Host);
                    }
                });
            }
        }
    }

    /**
     * Compares exactly against the session's gamesToWin, or against 2 when no session or game
     * state is available. With a target of 2, a score of 2 wins but 3 does not, and null never
     * wins.
     */
    @Override // app.tournament.flow.TournamentRoundContract
    public boolean isWinningScore(Integer num) {
        if (num == null) {
            return false;
        }
        HostFlowObject session = getSession();
        if (session != null) {
            HostGameStateV2Object gameStateV2Object = session.getGameStateV2Object();
            if (gameStateV2Object != null) {
                return num.equals(gameStateV2Object.getGamesToWin());
            }
        }
        return num.equals(2);
    }

    /**
     * Replaces the round and leaderboard with empty instances; the completion flag keeps its last
     * value.
     */
    @Override // app.tournament.flow.TournamentRoundContract
    public void reset() {
        WinterOrbRoundDto winterOrbRoundDto = new WinterOrbRoundDto();
        TournamentLeaderboardDto tournamentLeaderboardDto = new TournamentLeaderboardDto();
        this.roundLiveData.postValue(winterOrbRoundDto);
        this.leaderboardLiveData.postValue(tournamentLeaderboardDto);
    }

    /**
     * A tie is a match where both players have the same count and neither has reached the
     * configured target; with a target of 2, 1–1 and 0–0 are ties but 2–2 is not.
     */
    @Override // app.tournament.flow.TournamentRoundContract
    public Boolean hasTiedMatches() {
        List<WinterOrbMatchDto> matches = getRound().getMatches();
        if (matches != null) {
            for (int i = 0; i < matches.size(); i++) {
                if (matches.get(i).getPlayer1Wins().intValue() < this.settings.getGamesToWin() && matches.get(i).getPlayer2Wins().intValue() < this.settings.getGamesToWin() && matches.get(i).getPlayer1Wins().equals(matches.get(i).getPlayer2Wins())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when some match shows both players at the winning score, the same condition that makes
     * updateRoundCompletion post false.
     */
    @Override // app.tournament.flow.TournamentRoundContract
    public Boolean hasCompletedMatch() {
        List<WinterOrbMatchDto> matches = getRound().getMatches();
        if (matches != null) {
            for (int i = 0; i < matches.size(); i++) {
                if (isWinningScore(matches.get(i).getPlayer1Wins()) && isWinningScore(matches.get(i).getPlayer2Wins())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // app.tournament.flow.TournamentRoundContract
    public MutableLiveData getRoundCompleteState() {
        return this.roundCompleteLiveData;
    }

    /**
     * Marks the incoming match complete when exactly one player has the winning score, e.g. 2–1 is
     * complete while 2–2 and 1–1 are not.
     */
    @Override // app.tournament.flow.TournamentRoundContract
    public void updateMatch(WinterOrbMatchDto winterOrbMatchDto) {
        winterOrbMatchDto.setMatchComplete(isWinningScore(winterOrbMatchDto.getPlayer1Wins()) ^ isWinningScore(winterOrbMatchDto.getPlayer2Wins()));
        List<WinterOrbMatchDto> matches = getRound().getMatches();
        if (matches != null) {
            // The completion flag and both scores are copied onto every round match whose id
            // equals the incoming one, with two null ids counting as equal. The round is changed
            // in place and not reposted.
            for (WinterOrbMatchDto winterOrbMatchDto2 : matches) {
                if (Objects.equals(winterOrbMatchDto2.getMatchId(), winterOrbMatchDto.getMatchId())) {
                    winterOrbMatchDto2.setMatchComplete(winterOrbMatchDto.getMatchComplete());
                    winterOrbMatchDto2.setPlayer1Wins(winterOrbMatchDto.getPlayer1Wins());
                    winterOrbMatchDto2.setPlayer2Wins(winterOrbMatchDto.getPlayer2Wins());
                }
            }
        }
        // Completion is recomputed from the edited round, so it must run after the copy.
        updateRoundCompletion();
    }

    /**
     * Each key is restored only if present, so a Bundle saved without a completion flag leaves the
     * current flag untouched; a null Bundle is ignored.
     */
    @Override // app.tournament.flow.TournamentRoundContract
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            Gson gson = new Gson();
            if (bundle.containsKey("tournament_round_model_leaderboard")) {
                this.leaderboardLiveData.postValue((TournamentLeaderboardDto) BundleJsonHelper.readJsonFromBundle(TournamentLeaderboardDto.class, "tournament_round_model_leaderboard", gson, bundle));
            }
            if (bundle.containsKey("tournament_round_model_isRoundComplete")) {
                this.roundCompleteLiveData.postValue(bundle.getBoolean("tournament_round_model_isRoundComplete"));
            }
            if (bundle.containsKey("tournament_round_model_round_dto")) {
                this.roundLiveData.postValue((WinterOrbRoundDto) BundleJsonHelper.readJsonFromBundle(WinterOrbRoundDto.class, "tournament_round_model_round_dto", gson, bundle));
            }
        }
    }

    @Override // app.tournament.flow.TournamentRoundContract
    public void saveState(Bundle bundle) {
        Gson gson = new Gson();
        // Round and leaderboard are stored as Gson JSON under the same keys restoreState reads.
        BundleJsonHelper.writeJsonToBundle("tournament_round_model_round_dto", this.roundLiveData.getValue(), bundle, gson);
        BundleJsonHelper.writeJsonToBundle("tournament_round_model_leaderboard", this.leaderboardLiveData.getValue(), bundle, gson);
        // Skipped while the flag is unset because putBoolean takes a primitive; restoreState then
        // leaves the flag unchanged.
        if (this.roundCompleteLiveData.getValue() != null) {
            bundle.putBoolean("tournament_round_model_isRoundComplete", (Boolean) this.roundCompleteLiveData.getValue());
        }
    }

    @Override // app.tournament.flow.TournamentRoundContract
    public MutableLiveData getRoundState() {
        return this.roundLiveData;
    }

    /**
     * Requests event status only for an event id that is set and not "0"; the reply goes through
     * the shared load callback.
     */
    @Override // app.tournament.flow.TournamentRoundContract
    public void loadRound(Application application, AuthModel authModel) {
        String value = AppState.INSTANCE.getEventId().getValue();
        if (value != null && !value.equals("0")) {
            new TournamentApi2().updateEventStatus(application, authModel, value, null, createLoadCallback(application, authModel));
        }
    }

    @Override // app.tournament.flow.TournamentRoundContract
    public WinterOrbRoundDto getRound() {
        return (WinterOrbRoundDto) this.roundLiveData.getValue();
    }

    @Override // app.tournament.flow.TournamentRoundContract
    public void refreshRound(Application application, AuthModel authModel) {
        try {
            ApiDto value = getRound();
            String value2 = AppState.INSTANCE.getEventId().getValue();
            if (value2 != null && !value2.equals("0")) {
                new TournamentApi2().updateEventStatus(application, authModel, value2, null, createLoadCallback(application, authModel));
                if (value != null) {
                    // After the request is sent, the current round is flagged as loading and
                    // reposted so observers see the flag; nothing is flagged when there is no
                    // round.
                    value.setIsLoading(Boolean.TRUE);
                    this.roundLiveData.postValue(value);
                }
            }
        } catch (Exception e) {
            // Any exception from the refresh is logged and otherwise dropped.
            Logger.d(e);
        }
    }
}
