/*
 * Lets the user edit the list of event participants, then checks the players with the platform and
 * opens the first stage of the event. The player list and the round-minimum table reach the page
 * as LiveData from TournamentPlayersModel. Each change rebuilds the list adapter through updateUI,
 * which also sets the start button's text and enables it, or disables it when any player is
 * invalid. Pressing start, or retry on the connectivity error screen, disables the button and
 * calls authorizePlayers. That result either shows the error fragment, re-enables the button, or
 * opens deck building, drafting or a round, chosen by the selected format.
 */
package com.misatix.winter_orb.features.tournament;

import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.errors.ConnectivityErrorFragment;
import com.misatix.winter_orb.features.common.gating.LogInPromptActivity;
import com.misatix.winter_orb.features.common.helpers.CloseKeyboardHelper;
import com.misatix.winter_orb.features.common.helpers.DoubleClickPreventionListener;
import com.misatix.winter_orb.features.common.helpers.Enumerators;
import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity;
import com.misatix.winter_orb.features.common.services.Platform.AuthorizedPlayerListDto;
import com.misatix.winter_orb.features.tournament.adapters.PlayerListAdapter;
import com.misatix.winter_orb.features.tournament.models.players.PlayerViewModel;
import com.misatix.winter_orb.features.tournament.models.players.RoundMinPlayersDto;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;

import java.util.List;

import javax.inject.Inject;

public class TournamentPlayersActivity extends NavigationDrawerActivity {

    @Inject
    AuthModel authModel;
    @Inject
    TournamentPlayersModel tournamentPlayersModel;
    @Inject
    TournamentStartModel tournamentStartModel;

    private LinearLayout playerPage;
    private ListView listview;
    private Button startTournament;
    private Context context;
    /**
     * Set after a player is added so that the next list update scrolls to the new row; updateUI
     * clears it again.
     */
    private Boolean setFocus = false;
    private TextView headerText;
    private TextView groupName;
    private ImageView groupImageIcon;
    private ProgressBar loadingIndicator;
    private View footerView;

    private Drawable blackBackground;
    private Drawable orangeBackground;
    private Typeface italicTypeface;
    private Typeface normalTypeface;

    private CharSequence illegalNameText;
    /**
     * Rebuilt by updateUI from the current player count and shown by enableNextButton, so the
     * button text follows the list size.
     */
    private CharSequence roundNumberText;

    private int lightGreyTextColor;
    private int whiteTextColor;
    public final static int SAVE_GROUP_PROMPT = 10;
    /**
     * Created once here so that the retry observer and the replace in authorizePlayers use the
     * same instance.
     */
    ConnectivityErrorFragment connectivityErrorFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tournament_players);

        ((DaggerBaseApplication)getApplication()).getDaggerComponent().inject(this);
        ((DaggerBaseApplication)getApplication()).getLegacyComponent().inject(this);

        listview = (ListView) findViewById(R.id.playerList);
        startTournament = (Button)findViewById(R.id.startTournament);
        playerPage = (LinearLayout)findViewById(R.id.tournamentPlayers);

        //Header text
        headerText = (TextView)findViewById(R.id.headerText);
        headerText.setText(R.string.event_setup_title);

        // Application context, used below for font lookups and passed to each new list adapter.
        context = getApplicationContext();
        loadingIndicator = (ProgressBar) findViewById(R.id.loadingIndicator);
        loadingIndicator.setVisibility(View.GONE);

        groupName = (TextView)findViewById(R.id.groupName);
        groupImageIcon = (ImageView)findViewById(R.id.playerGroupIcon);

        //retry authorization from the connectivity error screen
        connectivityErrorFragment = new ConnectivityErrorFragment();
        // Retry takes the same path as the start button, but without first redrawing the list to
        // recheck names.
        connectivityErrorFragment.getRetryBtnObservable().observe(this, retry -> {
            loadingIndicator.setVisibility(View.VISIBLE);
            startTournament.setEnabled(false);
            authorizePlayers();
        });

        //set up continue button
        startTournament.requestFocus();

        startTournament.setOnClickListener(new DoubleClickPreventionListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // Names typed since the list was shown are only flagged on their rows: the list is
                // shown again, which disables the button for an invalid name.
                updateUI().onChanged(tournamentPlayersModel.getPlayerList().getValue());
                // Relies on the redraw above running at once: updateUI leaves the button disabled
                // when any name is invalid, and returning here makes no authorization request and
                // shows no spinner.
                if (!startTournament.isEnabled()) return;
                loadingIndicator.setVisibility(View.VISIBLE);
                startTournament.setEnabled(false);
                authorizePlayers();
            }
        });

        setPlayerGroupName();

        // The minimum round count of the start button's text comes with the table, which is
        // asked for (and its loading object posted) before the list.
        tournamentPlayersModel.getRoundMinPlayersObservable().observe(this, roundMins -> updateUI().onChanged(tournamentPlayersModel.getPlayerList().getValue()));
        tournamentPlayersModel.loadRoundMinPlayers();
        // updateUI() builds a new observer on each call, so this one and the round-minimum one are
        // separate objects that behave alike. LiveData calls them only once the activity is
        // started, so the resources and footer set up later in onCreate are in place by then.
        tournamentPlayersModel.getPlayerList().observe(this, updateUI());
        tournamentPlayersModel.updatePlayerList();

        //set up padding for the top and bottom of the player list
        LayoutInflater inflaterForHeaders = (LayoutInflater)this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View padView = inflaterForHeaders.inflate(R.layout.player_list_padding, null,false);
        // The padding header takes list position 0 and shifts every player row down by one, which
        // the scroll in updateUI counts on.
        listview.addHeaderView(padView);

        //setup closing the keyboard
        listview.setOnTouchListener(CloseKeyboardHelper.getOnTouchListener(this));
        // Touching the list or the page background closes the keyboard; onResume sets these
        // listeners again.
        playerPage.setOnTouchListener(CloseKeyboardHelper.getOnTouchListener(this));

        //lookup values for button style changes
        illegalNameText = this.getApplicationContext().getResources().getText(R.string.invalid_name_detected);

        lightGreyTextColor = this.getApplicationContext().getResources().getColor(R.color.light_grey);
        whiteTextColor = this.getApplicationContext().getResources().getColor(R.color.white);

        italicTypeface = ResourcesCompat.getFont(context ,R.font.opensans_italic);
        normalTypeface = ResourcesCompat.getFont(context ,R.font.opensans_regular);
        blackBackground = this.getApplicationContext().getResources().getDrawable(R.drawable.black_background_round_corners);
        orangeBackground = this.getApplicationContext().getResources().getDrawable(R.drawable.orange_rounded_corners);

        setNavContentView();

        // savedInstanceState is null on a fresh start and is passed on as is; any list the model
        // restores reaches the observer above once the activity starts.
        tournamentPlayersModel.restoreState(savedInstanceState);

        //set up the footer with the add player button
        LayoutInflater inflaterForFooter = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflaterForFooter.inflate(R.layout.player_list_footer, null,false);

        // The add-player footer goes in first, so the bottom padding added at the end of onCreate
        // sits below it.
        listview.addFooterView(footerView);

        Button addPlayerButton = (Button) footerView.findViewById(R.id.newPlayerEntry);
        addPlayerButton.setOnClickListener(new DoubleClickPreventionListener(100) {
            @Override
            public void onNonDoubleClick(View v) {
                List<PlayerViewModel> playerList = (List<PlayerViewModel>)tournamentPlayersModel.getPlayerList().getValue();
                // Users who are not registered are capped at 8 players: with 8 already listed,
                // pressing add opens the log-in prompt instead of adding a ninth.
                if (playerList.size() >= 8 && !isUserLoggedIn()) {
                    Intent startSavePromptIntent = new Intent(TournamentPlayersActivity.this, LogInPromptActivity.class);
                    startActivity(startSavePromptIntent);
                } else {
                    CharSequence newUnnamedPlayer = getApplicationContext().getResources().getText(R.string.un_named_player);
                    // The default name numbers the new player after the current count, e.g. with 3
                    // players the new one gets the un_named_player text followed by " 4".
                    tournamentPlayersModel.addPlayer(newUnnamedPlayer.toString() + " "  + (playerList.size()+1), true);
                    tournamentPlayersModel.checkForInvalidNames();
                    // Makes the next updateUI call scroll down to the new row.
                    setFocus = true;
                }
            }
        });

        listview.addFooterView(inflaterForHeaders.inflate(R.layout.player_list_padding, null,false));
    }

    /**
     * Shows the selected group's name with its icon, or the edit_participants text with no icon
     * when no group is selected.
     */
    private void setPlayerGroupName() {
        groupImageIcon.setVisibility(tournamentStartModel.getSelectedGroupName() != null ?
                View.VISIBLE : View.GONE);
        String groupNameText = tournamentStartModel.getSelectedGroupName() != null ?
                tournamentStartModel.getSelectedGroupName() : getResources().getString(R.string.edit_participants);
        groupName.setText(groupNameText);
    }

    @Override
    protected void onResume() {
        listview.setOnTouchListener(CloseKeyboardHelper.getOnTouchListener(this));
        playerPage.setOnTouchListener(CloseKeyboardHelper.getOnTouchListener(this));
        // authorizePlayers leaves the spinner visible when it opens the next activity, so it is
        // hidden here when the user comes back.
        loadingIndicator.setVisibility(View.GONE);
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The model writes its state into the bundle before the superclass saves the view state.
        tournamentPlayersModel.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    private void authorizePlayers() {
        // Each call observes the LiveData returned by the model with this activity as owner, so
        // results stop arriving once the activity is destroyed.
        tournamentPlayersModel.authorizePlayers().observe(this, new Observer<AuthorizedPlayerListDto>() {
            @Override
            public void onChanged(@Nullable AuthorizedPlayerListDto authorizedPlayerListDto) {
                // No result: the spinner is hidden and the button is enabled again so that the
                // user can retry.
                if(authorizedPlayerListDto == null) {
                    loadingIndicator.setVisibility(View.GONE);
                    startTournament.setEnabled(true);
                    return;
                }

                if (authorizedPlayerListDto.hasError()) {
                    loadingIndicator.setVisibility(View.GONE);
                    startTournament.setEnabled(true);
                    // Errors show the connectivity screen in its container; its retry button calls
                    // this method again.
                    getSupportFragmentManager().beginTransaction().replace(R.id.connectivityErrorFragment, connectivityErrorFragment).commit();
                    return;
                }

                // Moves on only when the platform returns as many players as the local list holds;
                // otherwise the spinner is hidden and the user stays on this page.
                if (authorizedPlayerListDto.getPlayers().size() == ((List<PlayerViewModel>)tournamentPlayersModel.getPlayerList().getValue()).size() ) {
                    Intent nextRound;

                    // Sealed events go to deck building and draft events to drafting; every other
                    // format starts straight at a round.
                    if (tournamentStartModel.getFormat() == Enumerators.EventFormats.SEALED) {
                        nextRound = new Intent(TournamentPlayersActivity.this, DeckBuildingActivity.class);
                    } else if (tournamentStartModel.getFormat() == Enumerators.EventFormats.DRAFT) {
                        nextRound = new Intent(TournamentPlayersActivity.this, DraftingActivity.class);
                    } else {
                        nextRound = new Intent(TournamentPlayersActivity.this, TournamentRoundActivity.class);
                    }

                    startActivity(nextRound);
                } else {
                    loadingIndicator.setVisibility(View.GONE);
                }
                // Runs on both paths, so the button works again when the user comes back from the
                // next activity.
                startTournament.setEnabled(true);
            }
        });
    }

    /**
     * Invalid-name state: grey italic text on a black background, with the invalid-name message as
     * the label.
     */
    private void disableNextButton() {
        startTournament.setTextColor(lightGreyTextColor);
        startTournament.setBackground(blackBackground);
        startTournament.setTypeface(italicTypeface);
        startTournament.setText(illegalNameText);
        startTournament.setEnabled(false);
    }

    private void enableNextButton () {
        // roundNumberText is set by updateUI before this runs, so the label always matches the
        // current player count.
        startTournament.setText(roundNumberText);
        startTournament.setTextColor(whiteTextColor);
        startTournament.setTypeface(normalTypeface);
        startTournament.setBackground(orangeBackground);
        startTournament.setEnabled(true);
    }

    private boolean isUserLoggedIn() {
        // Only the REGISTERED permission level counts as logged in; every other level hits the
        // 8-player cap.
        return authModel.getPermissionLevel().equals(Enumerators.PermisionLevel.REGISTERED);
    }

    /**
     * The start-button click also calls onChanged on a fresh instance directly, to redraw the page
     * at once with the current list.
     */
    private Observer updateUI() {
        return new Observer<List<PlayerViewModel>>() {
            @Override
            public void onChanged(@Nullable List<PlayerViewModel> playerViewModels) {
                // A null list leaves the page and the button as they are.
                if (playerViewModels == null) {
                    return;
                }

                //string for the start round element
                String rounds = new Integer(((RoundMinPlayersDto)tournamentPlayersModel.getRoundMinPlayersObservable().getValue())
                        .getMinRoundCount(Integer.valueOf(playerViewModels.size()))).toString();
                String firstRound = new Integer(1).toString();
                // Fills start_next_round with round 1 and the minimum round count looked up for
                // the current number of players.
                roundNumberText = getApplicationContext().getResources().getString(R.string.start_next_round, firstRound, rounds);

                // A new adapter on every update redraws all rows from the model.
                listview.setAdapter(new PlayerListAdapter(tournamentPlayersModel, getApplicationContext()));
                // Enabled first and then disabled by the loop below, so a single invalid player
                // anywhere in the list leaves the button off.
                enableNextButton();

                if (setFocus) {
                    // Only long lists scroll. Position size is the last player row because the
                    // header takes position 0, e.g. 12 players fill positions 1 to 12.
                    if (playerViewModels.size() > 10) {
                        listview.setSelection(playerViewModels.size());
                    }
                    setFocus = false;
                }

                // At 16 players the add footer is hidden, so the list cannot grow past 16 from
                // this page; it is shown again once the list is smaller.
                if (playerViewModels.size() >= 16) {
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                }

                for (int index = 0; index < playerViewModels.size(); index++) {
                    if (!playerViewModels.get(index).isValid) {
                        disableNextButton();
                    }
                }
            }
        };
    }
}
