/*
 * Prompt asking the user to log in or register before a player group is saved. No thanks returns
 * RESULT_CANCELED. The login button opens LogInActivity, and the result is decided in onResume.
 * The account type is read from the Dagger component's auth model, not from the injected players
 * model.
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
import com.misatix.winter_orb.features.common.navigation.LogInActivity;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;

import javax.inject.Inject;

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

        // Finishes with RESULT_CANCELED and an empty intent, so the caller learns nothing beyond
        // the result code.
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
                // The login screen opens over this prompt, which returns RESULT_OK once the user is
                // back here signed in (onResume).
                Intent resultIntent = new Intent( SavePlayerGroupPromptActivity.this, LogInActivity.class);
                startActivity( resultIntent );

            }
        } );


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a user who is already registered sees the
        // prompt close at once with RESULT_OK. Calling equals on the constant makes a null account
        // type count as not registered. Any value other than "REGISTERED" leaves the prompt open.
        if ( "REGISTERED".equals( ((DaggerBaseApplication) getApplication()).getDaggerComponent().getAuthModel().getAccountType() ) ) {
            setResult( Activity.RESULT_OK, new Intent() );
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
