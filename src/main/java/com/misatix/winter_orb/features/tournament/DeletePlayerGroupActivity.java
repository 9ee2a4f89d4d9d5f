/*
 * Confirmation screen for deleting a saved player group. The group name arrives as the "groupName"
 * intent extra. The yes button deletes the group through TournamentPlayersModel and returns
 * RESULT_OK, and the no button returns RESULT_CANCELED without touching the model. Both results
 * carry an empty intent, so the caller knows only which button was pressed.
 */
package com.misatix.winter_orb.features.tournament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;

import javax.inject.Inject;

public class DeletePlayerGroupActivity extends AppCompatActivity {

    /**
     * Set by the legacy component's inject call in onCreate. It is package-private so the injector
     * in this package can assign it directly.
     */
    @Inject
    TournamentPlayersModel tournamentPlayersModel;

    private Button noGoBackBtn;
    private Button yesDeleteGroupBtn;

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.delete_group_prompt );

        ((DaggerBaseApplication) getApplication()).getLegacyComponent().inject( this );

        // The launching intent must carry extras, because getExtras() returns null otherwise and
        // this line would throw. The value is final so the yes listener can capture it.
        final String groupName = getIntent().getExtras().getString( "groupName" );

        noGoBackBtn = ( Button ) findViewById( R.id.noGoBackBtn );
        noGoBackBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent resultIntent = new Intent();
                setResult( Activity.RESULT_CANCELED, resultIntent );
                finish();
            }
        } );

        yesDeleteGroupBtn = ( Button ) findViewById( R.id.yesDeleteGroupBtn );
        yesDeleteGroupBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                tournamentPlayersModel.deleteGroup( groupName );
                Intent resultIntent = new Intent();
                setResult( Activity.RESULT_OK, resultIntent );
                finish();
            }
        } );


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
