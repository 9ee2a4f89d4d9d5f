/*
 * Shows round standings: updateResults stores the round model and its DTO, and updateView writes a
 * header naming the round the points cover and installs a new LeaderboardAdapter over the stored
 * model. Both updateResults and onViewCreated call updateView, so the list is drawn whichever of
 * data or view arrives last.
 */
package com.misatix.winter_orb.features.tournament.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.tournament.adapters.LeaderboardAdapter;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;
import com.misatix.winter_orb.features.tournament.models.rounds.WinterOrbRoundDto;

public class LeaderboardFragment extends Fragment {

    private WinterOrbRoundDto winterOrbRoundDto;
    private TournamentRoundModel TournamentRoundModel;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tournament_round_leaderboard, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView();
    }

    /**
     * The DTO reference is read from the model at call time; later rounds need another call to be
     * shown.
     */
    public void updateResults(TournamentRoundModel TournamentRoundModel) {
        this.TournamentRoundModel = TournamentRoundModel;
        this.winterOrbRoundDto = TournamentRoundModel.getRoundDto();
        updateView();
    }


    private void updateView() {

        // Nothing is drawn before the view exists or while the round is loading or failed. Once the
        // view is created, onViewCreated re-runs this with the last results received.
        if (getView() == null || winterOrbRoundDto == null || winterOrbRoundDto.isLoading() || winterOrbRoundDto.hasError()) {
            return;
        }

        // Both views come from the layout inflated in onCreateView.
        ListView leaderboardView = getView().findViewById(R.id.leaderboard);

        TextView textView = getView().findViewById(R.id.leaderboardResultHeaderText);

        // Until results are submitted, the standings reflect the previous round
        Integer round;
        if (winterOrbRoundDto.hasResultsBeenSubmitted()) {
            round = winterOrbRoundDto.getRoundNumber();
        }
        else {
            // For example round 3 before submission shows points through round 2, and round 1
            // before submission shows 0.
            round = winterOrbRoundDto.getRoundNumber() - 1;
        }

        // The round number is passed to the format string as text.
        textView.setText(getResources().getString(R.string.leaderboardResultPointsHeader, round.toString()));
        // A new adapter is built on every refresh over the stored round model.
        LeaderboardAdapter adapter = new LeaderboardAdapter(TournamentRoundModel, getContext());
        leaderboardView.setAdapter(adapter);
    }

}
