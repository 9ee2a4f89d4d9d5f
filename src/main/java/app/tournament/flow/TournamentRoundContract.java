/*
 * Operations a tournament round screen relies on: loading and refreshing the round for the current
 * event, editing match scores, submitting results, observing round and completion state through
 * LiveData, and saving or restoring that state in a Bundle.
 */
package app.tournament.flow;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.auth.AuthModel;

import com.misatix.winter_orb.features.tournament.models.rounds.WinterOrbMatchDto;
import com.misatix.winter_orb.features.tournament.models.rounds.WinterOrbRoundDto;

public interface TournamentRoundContract {
    void loadRound(Application application, AuthModel authModel);

    void refreshRound(Application application, AuthModel authModel);

    void updateMatch(WinterOrbMatchDto winterOrbMatchDto);

    void submitResults(FragmentActivity fragmentActivity, AuthModel authModel);

    void reset();

    MutableLiveData<WinterOrbRoundDto> getRoundState();

    MutableLiveData<Boolean> getRoundCompleteState();

    Boolean hasTiedMatches();

    Boolean hasCompletedMatch();

    WinterOrbRoundDto getRound();

    void restoreState(Bundle bundle);

    void saveState(Bundle bundle);

    boolean isWinningScore(Integer num);
}
