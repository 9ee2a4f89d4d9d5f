/*
 * Runs the score counters and the submit button of a pairing screen. bindCounters connects each
 * side's plus and minus buttons and restores a saved score. Every change goes through
 * setPlayerWins or setOpponentWins, which update the PlayerMatchDto, the shared GameScore
 * singleton and the counter text, and then call saveScore. saveScore checks the submit button
 * again and saves the score through GameScoreStore. The player side writes GameScore's left score
 * and the opponent side its right score, and the current match is always read from SessionStore's
 * join flow.
 */
package pairing;

import app.event.ui.MatchStatus;

import app.eventjoin.JoinFlowObject;
import app.eventjoin.JoinGameStateV2Object;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.navigation.SessionStore;

import app.shared.PlayerNameFormatter;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession;
import com.misatix.winter_orb.features.player.GameScore;
import com.misatix.winter_orb.features.player.models.PlayerMatchDto;

import de.mustafagercek.materialloadingbutton.LoadingButton;

public class LifeTotalViewModel extends ViewModel {

    /**
     * Created on the first tableNumberLiveData call and reused after that.
     */
    private MutableLiveData<String> tableNumber;

    public JoinFlowObject getCurrentMatch() {
        return SessionStore.INSTANCE.getJoinFlow().getValue();
    }

    /**
     * Increments value unless it has already reached maxValue.
     *
     * @param value integer value of current score
     * @param maxValue max value that value can be
     * */
    private Integer incrementValue(Integer value, Integer maxValue) {
        // For example, with maxValue 2, a value of 1 becomes 2 and 2 stays 2. value must not be
        // null, because the comparison unboxes it.
        return value < maxValue ? value + 1 : value;
    }

    /**
     * Stops at zero: 1 becomes 0 and 0 stays 0, so the buttons can never make a counter negative.
     */
    private Integer decrementValue(Integer value) {
        return value > 0 ? value - 1 : value;
    }

    /**
     * Greys the submit button, shows the illegal-score text and disables it. The fragment's submit
     * click handler checks isEnabled, so this is what actually blocks submission.
     */
    private void disableSubmit(View view) {
        final CharSequence submitText = view.getResources().getText(R.string.illegal_score_detected);
        final int submitTextColor = view.getResources().getColor(R.color.light_grey, null);
        LoadingButton submitButton = view.findViewById(R.id.submitResultsBtn);
        submitButton.setTextColor(submitTextColor);
        submitButton.setButtonColor(view.getResources().getColor(R.color.dark_blue, null));
        submitButton.setButtonText(submitText.toString());
        submitButton.setEnabled(false);
    }

    /**
     * Reverses disableSubmit: submit label, white text, orange background, and the button enabled
     * again.
     */
    private void enableSubmit(View view) {
        final CharSequence submitText = view.getResources().getText(R.string.submit);
        final int submitTextColor = view.getResources().getColor(R.color.white, null);
        LoadingButton submitButton = view.findViewById(R.id.submitResultsBtn);
        submitButton.setButtonText(submitText.toString());
        submitButton.setTextColor(submitTextColor);
        submitButton.setButtonColor( view.getResources().getColor(R.color.mtg_orange, null));
        submitButton.setEnabled(true);
    }


    /**
     * Reads the side's current wins from the DTO, adds one but never past n, then calls the
     * matching setter so the DTO, GameScore, the label and the saved score change together.
     */
    private void onIncrementClicked(ConstraintLayout container, boolean isPlayer, PlayerMatchDto playerMatchDto, Integer n, View view, View clickedView) {
        TextView counterNumber = container.findViewById(R.id.currentLifeTotalTV);
        if (isPlayer) {
            Integer incrementedScore = incrementValue(playerMatchDto.getPlayerWins(), n);
            setPlayerWins(playerMatchDto, n, counterNumber, view, incrementedScore);
        } else {
            Integer incrementedScore = incrementValue(playerMatchDto.getOpponentWins(), n);
            setOpponentWins(playerMatchDto, n, counterNumber, view, incrementedScore);
        }
    }

    /**
     * Same path as onIncrementClicked but stops at zero; n is still passed on so saveScore can
     * check the submit rules.
     */
    private void onDecrementClicked(ConstraintLayout container, boolean isPlayer, PlayerMatchDto playerMatchDto, Integer n, View view, View clickedView) {
        TextView counterNumber = container.findViewById(R.id.currentLifeTotalTV);
        if (isPlayer) {
            Integer incrementedScore = decrementValue(playerMatchDto.getPlayerWins());
            setPlayerWins(playerMatchDto, n, counterNumber, view, incrementedScore);
        } else {
            Integer incrementedScore = decrementValue(playerMatchDto.getOpponentWins());
            setOpponentWins(playerMatchDto, n, counterNumber, view, incrementedScore);
        }
    }


    /**
     * Stores and shows a null score as 0. The DTO is written before saveScore, which reads the
     * DTO, so the submit check sees the new value.
     */
    private void setOpponentWins(PlayerMatchDto playerMatchDto, Integer n, TextView counterTextView, View view, Integer opponentScore) {
        playerMatchDto.setOpponentWins(opponentScore != null ? opponentScore : 0);
        GameScore.getInstance().setRightScore(opponentScore != null ? opponentScore : 0);
        counterTextView.setText(playerMatchDto.getOpponentWins() != null ? playerMatchDto.getOpponentWins().toString() : "0" );
        saveScore(n, view, playerMatchDto);
    }

    /**
     * Player-side version of setOpponentWins; writes GameScore's left score instead of the right.
     */
    private void setPlayerWins(PlayerMatchDto playerMatchDto, Integer n, TextView counterTextView, View view, Integer playerScore) {
        playerMatchDto.setPlayerWins(playerScore != null ? playerScore : 0);
        GameScore.getInstance().setLeftScore(playerScore != null ? playerScore : 0);
        counterTextView.setText(playerMatchDto.getPlayerWins() != null ? playerMatchDto.getPlayerWins().toString() : "0" );
        saveScore(n, view, playerMatchDto);
    }

    /**
     * Empty counter text counts as 0. Text that is not a number makes parseInt throw
     * NumberFormatException. The rules below match those in saveScore.
     */
    public void updateSubmitState(View view, String playerWins, String opponentWins, int n) {

        int pWins = 0;
        int oWins = 0;

        if (!playerWins.isEmpty()) {
            pWins = Integer.parseInt(playerWins);
        }
        if (!opponentWins.isEmpty()) {
            oWins = Integer.parseInt(opponentWins);
        }

        // A tie blocks submission only once MatchStatus reports the match finished; for example,
        // 1-1 in a finished match disables the button.
        if (MatchStatus.sameValue(pWins, oWins) && MatchStatus.isFinished(getCurrentMatch())) {
            disableSubmit(view);
        } else if (oWins >= n && pWins >= n) {
            disableSubmit(view);
        } else {
            enableSubmit(view);
        }
    }

    /**
     * Returns at once when SwarmSession has no player round; a null DTO is replaced by that
     * round's DTO.
     */
    public void bindPlayerNames(PlayerMatchDto playerMatchDto, View view) {
        if (SwarmSession.getInstance().getPlayerRound() == null) {
            return;
        }

        if (playerMatchDto == null) {
            playerMatchDto = SwarmSession.getInstance().getPlayerRound().getPlayerMatchDto();
        }

        // The view with id opponentName is held as playerName and gets the opponent's formatted
        // name, while the playerName view gets the player's name; both display-name views are
        // hidden whenever a DTO is present.
        TextView playerName = view.findViewById(R.id.opponentName);
        TextView playerDisplayName = view.findViewById(R.id.opponentDisplayName);
        TextView opponentName = view.findViewById(R.id.playerName);
        TextView opponentDisplayName = view.findViewById(R.id.playerDisplayName);

        JoinFlowObject currentMatch = getCurrentMatch();

        if (playerMatchDto != null) {
            // A missing opponent or an empty formatted name hides the label. With a name but no
            // current match, the label keeps its layout text and stays visible.
            if (playerMatchDto.getOpponent() != null && !new PlayerNameFormatter().formatPlayerInMatch(currentMatch, playerMatchDto.getOpponent()).isEmpty()) {
                if (currentMatch != null) {
                    playerName.setText(new PlayerNameFormatter().formatPlayerInMatch(currentMatch, playerMatchDto.getOpponent()));
                }
            } else {
                playerName.setVisibility(View.GONE);
            }

            playerDisplayName.setVisibility(View.GONE);
            if (playerMatchDto.getPlayer() != null && !new PlayerNameFormatter().formatPlayerInMatch(currentMatch, playerMatchDto.getPlayer()).isEmpty()) {
                if (currentMatch != null) {
                    opponentName.setText(new PlayerNameFormatter().formatPlayerInMatch(currentMatch, playerMatchDto.getPlayer()));
                }
            } else {
                opponentName.setVisibility(View.GONE);
            }
            opponentDisplayName.setVisibility(View.GONE);
        }
    }


    /**
     * Repeated calls return the same LiveData instance, each time passing the new table number to
     * setValue().
     */
    public MutableLiveData<String> tableNumberLiveData(String tableNumber) {
        // postValue hands the value to the main thread later, so when several calls come quickly,
        // observers may see only the latest one.
        if (this.tableNumber == null) {
            this.tableNumber = new MutableLiveData<>();
        }
        this.tableNumber.postValue(tableNumber);
        return this.tableNumber;
    }

    /**
     * Hides the icon in both counter containers, then binds the player to R.id.playerCounter and
     * the opponent to R.id.opponentCounter; both sides share one DTO.
     */
    public void bindCounters(PlayerMatchDto playerMatchDto, Integer n, View view) {

        ConstraintLayout pCounterContainer = view.findViewById(R.id.playerCounter);

        pCounterContainer.findViewById(R.id.iconImage).setVisibility(View.INVISIBLE);

        ConstraintLayout oCounterContainer = view.findViewById(R.id.opponentCounter);

        oCounterContainer.findViewById(R.id.iconImage).setVisibility(View.INVISIBLE);

        bindCounter(pCounterContainer, playerMatchDto, n, view, true);
        bindCounter(oCounterContainer, playerMatchDto, n, view, false);
    }

    /**
     * Content descriptions and click listeners are set before the early returns below, so the
     * buttons work even when no saved score is restored.
     */
    private void bindCounter(ConstraintLayout container, PlayerMatchDto playerMatchDto, Integer n, View view, boolean isPlayer) {

        Button increaseBtn = container.findViewById(R.id.increaseBtn);
        Button decreaseBtn = container.findViewById(R.id.decreaseBtn);

        if (isPlayer) {
            increaseBtn.setContentDescription("yourIncrementBtn");
            decreaseBtn.setContentDescription("yourDecrementBtn");
        } else {
            increaseBtn.setContentDescription("opponentIncrementBtn");
            decreaseBtn.setContentDescription("opponentDecrementBtn");
        }

        // The lambdas keep this DTO and n, so every later click updates the same objects.
        increaseBtn.setOnClickListener(v -> {
            onIncrementClicked(container, isPlayer, playerMatchDto, n, view, v);
        });

        decreaseBtn.setOnClickListener(v -> {
            onDecrementClicked(container, isPlayer, playerMatchDto, n, view, v);
        });

        TextView counterNumber = container.findViewById(R.id.currentLifeTotalTV);

        JoinFlowObject currentMatch = getCurrentMatch();
        int currentRound = 0;

        // Without a session match or game state, the counter keeps its layout text.
        if (currentMatch == null) {
            return;
        }

        JoinGameStateV2Object gameState = currentMatch.getGameStateV2Object();

        String eventId = currentMatch.getJoinEventObject().getEventId();
        long savedId = GameScore.getInstance().getEventId();

        // The saved score is restored only when GameScore's event id and round both match the
        // session. For example, saved event 42 round 3 against session event 42 round 4 leaves the
        // counter alone. The fragment calls GameScoreStore.loadScore just before bindCounters to
        // fill GameScore.
        boolean sameMatchByEventId = eventId.equalsIgnoreCase(String.valueOf(savedId));

        if (gameState != null) {
            currentRound = gameState.getCurrentRoundNumber();
        } else {
            return;
        }

        boolean sameMatchByRoundNumber = currentRound == GameScore.getInstance().getRoundNumber();

        if (!sameMatchByEventId || !sameMatchByRoundNumber) {
            return;
        }

        if (isPlayer) {
            // Restoring goes through the setters, so it also saves the score again and refreshes
            // the submit button.
            setPlayerWins(playerMatchDto, n, counterNumber, view, GameScore.getInstance().getLeftScore());
        } else {
            setOpponentWins(playerMatchDto, n, counterNumber, view, GameScore.getInstance().getRightScore());
        }
    }

    public void saveScore(Integer n, View view, PlayerMatchDto playerMatchDto) {
        // A null n falls back to the player round's games to win, so this path needs
        // SwarmSession's player round to exist.
        n = (n != null) ? n : SwarmSession.getInstance().getPlayerRound().getGamesToWin();

        // The submit state is updated before the early return below, so it changes even when
        // nothing can be saved; the DTO's win counts are unboxed here and must not be null.
        if (MatchStatus.sameValue(playerMatchDto.getPlayerWins(), playerMatchDto.getOpponentWins()) && MatchStatus.isFinished(getCurrentMatch())) {
            disableSubmit(view);
        } else if (playerMatchDto.getOpponentWins() >= n && playerMatchDto.getPlayerWins() >= n) {
            disableSubmit(view);
        } else {
            enableSubmit(view);
        }
        JoinFlowObject currentMatch = getCurrentMatch();
        // Without a session match or a context, the score stays only in memory in GameScore.
        if (currentMatch == null || view.getContext() == null) {
            return;
        }

        // Stamps GameScore with the event id and the current round (0 without game state), which
        // bindCounters later compares against. The event id must be numeric text, or parseLong
        // throws NumberFormatException.
        GameScore.getInstance().setEventId(Long.parseLong(currentMatch.getJoinEventObject().getEventId()));
        JoinGameStateV2Object gameState = currentMatch.getGameStateV2Object();
        GameScore.getInstance().setRoundNumber(gameState != null ? gameState.getCurrentRoundNumber() : 0);
        new GameScoreStore().saveScore(view.getContext(), Long.parseLong(currentMatch.getJoinEventObject().getEventId()));
    }


}
