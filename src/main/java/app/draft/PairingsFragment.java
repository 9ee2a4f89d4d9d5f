/*
 * Shows one tournament round's pairings in a list, through a RoundPairingsAdapter built from the
 * round contract and the round number. setRoundData stores the contract, its round DTO and the
 * number; onViewCreated also fills the list, so the list appears whichever of the two comes last.
 * Nothing is drawn while there is no view or no round, or while the round is loading or has an
 * error.
 */
package app.draft;

import app.auth.AuthModel;

import app.leaderboard.RoundPairingsAdapter;

import app.tournament.flow.TournamentRoundContract;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.tournament.models.rounds.WinterOrbRoundDto;

import javax.inject.Inject;

/**
 * A simple {@link Fragment} subclass.
 */
public class PairingsFragment extends Fragment {

    private TournamentRoundContract tournament;
    private WinterOrbRoundDto round;
    private Integer roundNumber;

    @Inject
    AuthModel user;

    private void populatePairings() {
        if (getView() != null) {

            // A loading or failed round leaves any earlier adapter in place.
            if (round != null && !round.isLoading() && !round.hasError()) {

                View view = getView();
                ListView results = view.findViewById(R.id.pairingsList);

                RoundPairingsAdapter pairingsAdapter = new RoundPairingsAdapter(tournament, roundNumber);
                results.setAdapter(pairingsAdapter);
            }
        }
    }

    /**
     * May be called before the view exists; the list is then filled in onViewCreated.
     */
    public void setRoundData(TournamentRoundContract round, Integer roundNumber) {
        this.tournament = round;
        this.round = round.getRound();
        this.roundNumber = roundNumber;

        populatePairings();
    }

    /**
     * Injects user before super.onAttach, only when an activity is present.
     */
    @Override
    public void onAttach(Context context) {
        if (getActivity() != null) {
            ((DaggerBaseApplication) getActivity().getApplicationContext()).getDaggerComponent().inject(this);
        }

        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tournament_round_pairings, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        populatePairings();
    }
}
