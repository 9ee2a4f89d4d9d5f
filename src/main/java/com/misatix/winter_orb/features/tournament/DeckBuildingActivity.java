/*
 * Shows the deck-building screen inside the navigation drawer, sets its header from a string
 * resource, and opens TournamentRoundActivity when the round button is pressed. The drawer's
 * dependencies are injected through the application's Dagger component during onCreate.
 */
package com.misatix.winter_orb.features.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity;

public class DeckBuildingActivity extends NavigationDrawerActivity {

    private Button nextRoundButton;
    private TextView headerText;

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView( R.layout.deck_building );

        ((DaggerBaseApplication) getApplication()).getDaggerComponent().inject( this );
        headerText = ( TextView ) findViewById( R.id.headerText );
        headerText.setText( R.string.deck_building );
        setNavContentView();

        nextRoundButton = ( Button ) findViewById( R.id.goToRound );
        nextRoundButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // This activity is not finished here, so it stays beneath the round screen.
                Intent resultIntent = new Intent( DeckBuildingActivity.this, TournamentRoundActivity.class );
                startActivity( resultIntent );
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
