package com.misatix.winter_orb.features.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity;
import com.misatix.winter_orb.features.tournament.models.draft.Pod;
import com.misatix.winter_orb.features.tournament.models.draft.TournamentDraftModel;
import com.misatix.winter_orb.features.tournament.models.players.PlayerViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Drafting screen of a draft tournament, shown inside the navigation drawer. It starts the draft
 * on the HTO service, lists the pods the service returns (one line of player names per pod) and
 * opens deck building, which leads to the rounds.
 */
public class DraftingActivity extends NavigationDrawerActivity {

    @Inject
    TournamentDraftModel tournamentDraftModel;

    private TextView headerText;
    private Button nextButton;
    private final List<TextView> podViews = new ArrayList<>();

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.deck_building );

        ((DaggerBaseApplication) getApplication()).getDaggerComponent().inject( this );
        ((DaggerBaseApplication) getApplication()).getLegacyComponent().inject( this );
        headerText = ( TextView ) findViewById( R.id.headerText );
        headerText.setText( R.string.draft );
        setNavContentView();

        // Restored pods keep the model from asking the service again for the same event.
        tournamentDraftModel.restoreState( savedInstanceState );
        tournamentDraftModel.GetPods().observe( this, getPodsObserver() );
        tournamentDraftModel.StartDraft();

        nextButton = ( Button ) findViewById( R.id.goToRound );
        nextButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Drafted cards are built into decks before the first round. This activity is not
                // finished, so Back from deck building returns here.
                Intent resultIntent = new Intent( DraftingActivity.this, DeckBuildingActivity.class );
                startActivity( resultIntent );
            }
        } );
    }

    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        tournamentDraftModel.saveState( outState );
        super.onSaveInstanceState( outState );
    }

    /**
     * Replaces the pod lines below the header with one line per pod, e.g. "1: Ann, Bob, Cid".
     */
    private Observer<List<Pod>> getPodsObserver() {
        return new Observer<List<Pod>>() {
            @Override
            public void onChanged( @Nullable List<Pod> pods ) {
                ViewGroup parent = ( ViewGroup ) headerText.getParent();
                for ( TextView podView : podViews ) {
                    parent.removeView( podView );
                }
                podViews.clear();
                if ( pods == null ) {
                    return;
                }
                int position = parent.indexOfChild( headerText ) + 1;
                for ( int index = 0; index < pods.size(); index++ ) {
                    List<String> names = new ArrayList<>();
                    List<PlayerViewModel> players = pods.get( index ).getPlayers();
                    if ( players != null ) {
                        for ( PlayerViewModel player : players ) {
                            names.add( player.displayName );
                        }
                    }
                    TextView podView = new TextView( DraftingActivity.this );
                    podView.setText( ( index + 1 ) + ": " + TextUtils.join( ", ", names ) );
                    parent.addView( podView, position + index );
                    podViews.add( podView );
                }
            }
        };
    }
}
