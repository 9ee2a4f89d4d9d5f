/*
 * Asks the user to confirm logging out. Continue ends the running tournament through
 * TournamentRoundModel, revokes credentials through AuthModel, then starts LoadingActivity as the
 * root of a new task and finishes with RESULT_OK. Back finishes with RESULT_CANCELED and changes
 * nothing. Both models are @Inject fields that the application's legacy Dagger component fills in
 * onCreate, before either button listener can run.
 */
package com.misatix.winter_orb.features.common.navigation;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.helpers.DoubleClickPreventionListener;
import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.loading.LoadingActivity;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;

import javax.inject.Inject;

public class LogOutActivity extends AppCompatActivity {

    @Inject
    AuthModel authModel;

    @Inject
    TournamentRoundModel tournamentRoundModel;

    private Button backBtn;
    private Button continueBtn;
    private TextView headerText;

    private View.OnClickListener stayLogInClickListener() {
        return new DoubleClickPreventionListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // The empty Intent gives the caller non-null result data even on cancel.
                Intent intent = new Intent();
                setResult( RESULT_CANCELED, intent );
                finish();
            }
        };
    }

    private View.OnClickListener yesLogOutClickListener() {
        return new DoubleClickPreventionListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // The running tournament is ended before the credentials are revoked. The app then
                // restarts from LoadingActivity in a fresh task, and this screen finishes.
                tournamentRoundModel.endTournament();
                authModel.revoke();
                Intent intent = new Intent( LogOutActivity.this, LoadingActivity.class );
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
                // Together they remove every activity in the existing task, so pressing Back from
                // LoadingActivity cannot lead to screens opened before logout.
                intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                startActivity( intent );
                setResult( RESULT_OK );
                finish();
            }
        };
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_out);
        ((DaggerBaseApplication)getApplication()).getLegacyComponent().inject( this );
        headerText = (TextView) findViewById( R.id.headerText );
        headerText.setText(R.string.are_you_sure);

        continueBtn = (Button) findViewById( R.id.continueBtn );
        continueBtn.setOnClickListener( yesLogOutClickListener() );

        backBtn = (Button) findViewById( R.id.backBtn );
        backBtn.setOnClickListener( stayLogInClickListener() );
    }

    /**
     * onResume and onStop add nothing beyond the superclass calls.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
