/*
 * Shows a round's pairings: updatePairings stores the round model, its DTO and the number of games
 * to win, then tries to draw. onViewCreated tries again once the view exists, so either order of
 * data and view creation ends with the list shown. Each successful draw installs a new
 * PairingsListAdapter.
 */
package com.misatix.winter_orb.features.tournament.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.tournament.adapters.PairingsListAdapter;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;
import com.misatix.winter_orb.features.tournament.models.rounds.WinterOrbRoundDto;

public class RoundPairingsFragment extends Fragment {

    private TournamentRoundModel TournamentRoundModel;

    private WinterOrbRoundDto winterOrbRoundDto;

    /**
     * Handed to the adapter on each draw; stays null until updatePairings is called.
     */
    private Integer numGamesToWin;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tournament_round_pairings, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView();
    }

    public void updatePairings(TournamentRoundModel TournamentRoundModel, Integer numGamesToWin) {
        this.TournamentRoundModel = TournamentRoundModel;
        this.winterOrbRoundDto = TournamentRoundModel.getRoundDto();
        this.numGamesToWin = numGamesToWin;
        updateView();
    }

    private void updateView() {

        // Nothing is drawn before the view exists, before any round has been given, or while the
        // round is loading or reports an error.
        if (getView() == null || winterOrbRoundDto == null || winterOrbRoundDto.isLoading() || winterOrbRoundDto.hasError()) {
            return;
        }

        ListView pairingsList = getView().findViewById(R.id.pairingsList);

        // The adapter is rebuilt rather than updated, so each call shows the current state of the
        // stored model.
        PairingsListAdapter adapter = new PairingsListAdapter(TournamentRoundModel, getContext(), numGamesToWin);
        pairingsList.setAdapter(adapter);
    }
}
