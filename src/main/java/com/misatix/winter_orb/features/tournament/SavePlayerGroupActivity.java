/*
 * Screen for naming and saving the current player group. It prefills the name from
 * TournamentStartModel's selected group. A text watcher rechecks every edit: it shows a duplicate
 * warning when TournamentPlayersModel reports a duplicate for a name other than the prefilled one,
 * and it restyles the save button, enabling it only while the field is non-empty. Saving passes
 * the typed name to TournamentPlayersModel and returns RESULT_OK, and not now returns
 * RESULT_CANCELED; neither result carries data.
 */
package com.misatix.winter_orb.features.tournament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.helpers.CloseKeyboardHelper;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;

import javax.inject.Inject;

public class SavePlayerGroupActivity extends AppCompatActivity {

    @Inject
    TournamentPlayersModel tournamentPlayersModel;

    @Inject
    TournamentStartModel tournamentStartModel;

    private Button saveAndContinueBtn;
    private Button notNowBtn;
    private EditText groupName;
    private TextView duplicateWarning;
    private ImageView duplicateWarningIcon;
    private LinearLayout saveGroupLayout;
    /**
     * The name this screen opened with, or null. Edits that match it, ignoring case, never raise
     * the duplicate warning, so re-saving the same group is not flagged.
     */
    private String currentGroupName;
    /**
     * This colour and the typefaces, drawables and white colour below are loaded once in onCreate,
     * so isBtnReady can restyle the button on every keystroke without resource lookups.
     */
    private int lightGreyTextColor;
    private Typeface italicTypeface;
    private Typeface normalTypeface;
    private Drawable blackBackground;
    private Drawable orangeBackground;
    private int whiteTextColor;
    private Context context;

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.save_group );

        ((DaggerBaseApplication) getApplication()).getLegacyComponent().inject( this );

        context = getApplicationContext();

        saveAndContinueBtn = ( Button ) findViewById( R.id.saveAndContinueBtn );
        notNowBtn = ( Button ) findViewById( R.id.notNowBtn );
        groupName = ( EditText ) findViewById( R.id.groupName );
        saveGroupLayout = ( LinearLayout ) findViewById( R.id.saveGroupLayout );
        duplicateWarning = ( TextView ) findViewById( R.id.duplicateWarningText );
        duplicateWarningIcon = ( ImageView ) findViewById( R.id.duplicateGroupWarningIcon );

        saveGroupLayout.setOnTouchListener( CloseKeyboardHelper.getOnTouchListener( this ) );

        lightGreyTextColor = getApplicationContext().getResources().getColor( R.color.light_grey );
        italicTypeface = ResourcesCompat.getFont( context, R.font.opensans_italic );
        normalTypeface = ResourcesCompat.getFont( context, R.font.opensans_regular );

        blackBackground = getApplicationContext().getResources().getDrawable( R.drawable.black_background_round_corners);
        orangeBackground = getApplicationContext().getResources().getDrawable( R.drawable.orange_rounded_corners );
        whiteTextColor = getApplicationContext().getResources().getColor( R.color.white );

        currentGroupName = tournamentStartModel.getSelectedGroupName();
        // The watcher is attached only after this setText, so it does not fire for the prefill,
        // and the enabled state and style are applied by hand here. With no selected group, the
        // button keeps its layout state until the first edit.
        if ( currentGroupName != null ) {
            groupName.setText( currentGroupName );
            saveAndContinueBtn.setEnabled( isBtnReady() );

        }

        groupName.addTextChangedListener( getTextWatcher() );

        notNowBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent resultIntent = new Intent();
                setResult( Activity.RESULT_CANCELED, resultIntent );
                finish();
            }
        } );

        saveAndContinueBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The text is saved exactly as typed. The enabled check looks only at length, so a
                // single space is enough to save.
                String pendingGroupName = groupName.getText().toString();
                tournamentPlayersModel.savePlayerGroup( pendingGroupName );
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

    /**
     * Returns true when the field holds at least one character. As a side effect it styles the
     * button to match: "A" gives white regular text on orange, and an empty field gives light grey
     * italic on black. Both callers pass the result to setEnabled, so the style and the enabled
     * state change together.
     */
    private boolean isBtnReady() {
        if ( groupName.getText().length() > 0 ) {
            saveAndContinueBtn.setTextColor( whiteTextColor );
            saveAndContinueBtn.setTypeface( normalTypeface );
            saveAndContinueBtn.setBackground( orangeBackground );
            return true;
        } else {
            saveAndContinueBtn.setTextColor( lightGreyTextColor );
            saveAndContinueBtn.setBackground( blackBackground );
            saveAndContinueBtn.setTypeface( italicTypeface );
            return false;
        }
    }


    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence charSequence, int i, int i1, int i2 ) {}

            @Override
            public void onTextChanged( CharSequence charSequence, int i, int i1, int i2 ) {}

            @Override
            public void afterTextChanged( Editable editable ) {
                int duplicateWarningVisibility = View.GONE;
                // Both conditions must hold. With currentGroupName "Friday", typing "friday" skips
                // the model lookup and shows no warning, while "Saturday" shows it if the model
                // returns a non-null duplicate. equalsIgnoreCase(null) is false, so with no
                // prefilled name every edit is checked against the model.
                if ( (!editable.toString().equalsIgnoreCase( currentGroupName )) && (tournamentPlayersModel.getDuplicateGroupName( editable.toString() ) != null )) {
                    duplicateWarningVisibility = View.VISIBLE;
                }
                duplicateWarning.setVisibility( duplicateWarningVisibility );
                duplicateWarningIcon.setVisibility( duplicateWarningVisibility );
                // The warning only changes what is shown; the enabled state depends on length
                // alone.
                saveAndContinueBtn.setEnabled( isBtnReady() );
            }
        };
    }


}
