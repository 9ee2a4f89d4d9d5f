package com.misatix.winter_orb.features.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.helpers.DoubleClickPreventionListener;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;

import javax.inject.Inject;

/**
 * Confirmation screen that Back on the round screen opens. Confirm ends the tournament and opens
 * the start screen, as the round screen's own end does; cancel returns to the round.
 */
public class EndTournamentActivity extends AppCompatActivity {

    @Inject
    TournamentRoundModel tournamentRoundModel;

    private Button confirmBtn;
    private Button cancelBtn;
    private TextView headerText;
    private TextView warningText;

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The draws prompt's layout: a header, a text and two buttons, all labelled here.
        setContentView( R.layout.draws_confirmation );

        ((DaggerBaseApplication) getApplication()).getLegacyComponent().inject( this );

        headerText = ( TextView ) findViewById( R.id.drawsHeaderText );
        warningText = ( TextView ) findViewById( R.id.drawsText );
        confirmBtn = ( Button ) findViewById( R.id.drawsContinueBtn );
        cancelBtn = ( Button ) findViewById( R.id.drawsBackBtn );

        headerText.setText( getResources().getString( R.string.end_tournament_prompt ) );
        warningText.setText( getResources().getString( R.string.end_tournament_warning ) );
        (( LinearLayout ) findViewById( R.id.drawsBackground )).setBackgroundResource( R.drawable.bkgd_companion_1 );
        confirmBtn.setText( getResources().getString( R.string.confirm ) );
        cancelBtn.setText( getResources().getString( R.string.cancel ) );

        cancelBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        } );

        confirmBtn.setOnClickListener( new DoubleClickPreventionListener() {
            @Override
            public void onNonDoubleClick( View v ) {
                // The model is ended before the start screen launches, as in
                // TournamentRoundActivity.endTournament.
                tournamentRoundModel.endTournament();
                startActivity( new Intent( EndTournamentActivity.this, TournamentStartActivity.class ) );
                finish();
            }
        } );
    }
}
