/*
 * Confirmation screen about draws. It fills the header, body text, background and continue label
 * from resources, then reports the user's choice to the caller through the activity result.
 * Continue returns RESULT_OK and back returns RESULT_CANCELED, each with an empty intent, and both
 * buttons finish the activity.
 */
package com.misatix.winter_orb.features.tournament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;

public class DrawsConfirmationActivity extends AppCompatActivity {

    private Button drawsContinueBtn;
    private Button drawsBackBtn;

    private TextView drawsText;
    private TextView drawsHeaderText;
    private LinearLayout layout;

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.draws_confirmation );

        ((DaggerBaseApplication) getApplication()).getLegacyComponent().inject( this );

        // These lookups need the layout set above. Each result is cast to the view type the code
        // expects, so a layout whose view types differ would throw ClassCastException here.
        drawsText = ( TextView ) findViewById( R.id.drawsText );
        drawsHeaderText = ( TextView ) findViewById( R.id.drawsHeaderText );
        layout = ( LinearLayout ) findViewById( R.id.drawsBackground );
        drawsContinueBtn = ( Button ) findViewById( R.id.drawsContinueBtn );
        drawsBackBtn = ( Button ) findViewById( R.id.drawsBackBtn );

        drawsHeaderText.setText( getResources().getString( R.string.draws_header_message ) );
        drawsText.setText( getResources().getString( R.string.draws_text_message ) );
        layout.setBackgroundResource( R.drawable.bkgd_companion_1 );
        // Only the continue button's label is set in code; the back button keeps the label the
        // layout gives it.
        drawsContinueBtn.setText( getResources().getString( R.string.continue_button ) );

        drawsBackBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                // The empty intent gives the caller no extras, so only the result code tells the
                // two buttons apart.
                Intent resultIntent = new Intent( );
                setResult( Activity.RESULT_CANCELED, resultIntent );
                finish();
            }
        } );

        drawsContinueBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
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
