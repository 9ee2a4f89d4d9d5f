package com.misatix.winter_orb.features.tournament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.navigation.LogInActivity;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;

import javax.inject.Inject;

/**
 * Prompt offering to log in or register. "No thanks" returns RESULT_CANCELED with an empty Intent.
 */
public class SavePlayerGroupPromptActivity extends AppCompatActivity {

    @Inject
    TournamentPlayersModel tournamentPlayersModel;

    private Button logInRegBtn;
    private Button noThanksBtn;

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.save_group_prompt );

        ((DaggerBaseApplication) getApplication()).getLegacyComponent().inject( this );

        logInRegBtn = ( Button ) findViewById( R.id.logInRegBtn );
        noThanksBtn = ( Button ) findViewById( R.id.noThanksBtn );

        noThanksBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent resultIntent = new Intent();
                setResult( Activity.RESULT_CANCELED, resultIntent );
                finish();
            }
        } );

        logInRegBtn = ( Button ) findViewById( R.id.logInRegBtn );
        logInRegBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // One Intent serves as both the result data and the activity started, so the
                // caller's result Intent names LogInActivity. The login screen is started from
                // here, not by the caller.
                Intent resultIntent = new Intent( SavePlayerGroupPromptActivity.this, LogInActivity.class);
                setResult( Activity.RESULT_OK, resultIntent );
                startActivity( resultIntent );
                // Finishing removes the prompt from the back stack, so Back from the login screen
                // does not return to it.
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
