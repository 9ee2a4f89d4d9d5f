/*
 * Runs the event setup screen: the user enters a player count or picks a saved player group,
 * chooses format, pairing and best-of in a slide-up options menu, then creates the event through
 * TournamentStartModel and moves to TournamentPlayersActivity. The setup form is a header view of
 * the player-group ListView. Typed text flows through a TextWatcher into the model. A picked group
 * writes its size into that same field, and a requested-players observer then starts creation at
 * once. Option LiveData observers rebuild the one-line summary. The settingGroupSize, menuOpen and
 * isAnimating fields are shared between listeners and guard their order.
 */
package com.misatix.winter_orb.features.tournament;

import android.annotation.SuppressLint;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.errors.ConnectivityErrorFragment;
import com.misatix.winter_orb.features.common.errors.NoConnectivityException;
import com.misatix.winter_orb.features.common.gating.AdvOpsLogInPromptFragment;
import com.misatix.winter_orb.features.common.gating.LogInPromptActivity;
import com.misatix.winter_orb.features.common.helpers.CloseKeyboardHelper;
import com.misatix.winter_orb.features.common.helpers.DoubleClickPreventionListener;
import com.misatix.winter_orb.features.common.helpers.Enumerators;
import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.common.navigation.LogInActivity;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity;
import com.misatix.winter_orb.features.common.services.HTOService.EventStubDto;
import com.misatix.winter_orb.features.tournament.adapters.PlayerGroupDto;
import com.misatix.winter_orb.features.tournament.adapters.PlayerGroupListAdapter;
import com.misatix.winter_orb.features.tournament.models.players.PlayerGroupList;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the prompt fragment's listener so the advanced-options login dialog can report
 * loginClicked and cancelClicked back here.
 */
public class TournamentStartActivity extends NavigationDrawerActivity implements AdvOpsLogInPromptFragment.Listener
{
    /**
     * Filled by the two inject calls in onCreate, so none of these may be used before
     * setContentView and injection have run.
     */
    @Inject TournamentStartModel tournamentStartModel;
    @Inject AuthModel authModel;
    @Inject TournamentPlayersModel tournamentPlayersModel;

    /**
     * Wins needed for a best-of-1 match; best of 3 needs 2. Both are constant-initialised finals,
     * which lets updateOptions use them as case labels.
     */
    private final int GAMES_TO_WIN_BO1 = 1;
    private final int GAMES_TO_WIN_BO3 = 2;
    /**
     * Fling start speed in pixels per second; opening uses the negative value to move the menu up.
     */
    private final int MENU_ANIMATION_VELOCITY = 3500;
    /**
     * Multiplied by screen height to get the open position, e.g. a 2000 px tall display gives a
     * translationY of -1600.
     */
    private final float MENU_ANIMATION_SCREEN_COVERAGE = -0.8f;
    private final float MENU_ANIMATION_FRICTION = 0.5f;
    /**
     * Request code for LogInActivity; onActivityResult reacts only to this code.
     */
    private final int LOGIN_PROMPT = 3;

    /**
     * Menu's resting translationY read in onCreate, used as the upper bound when closing.
     */
    private float optionsStart;
    /**
     * Open translationY, used as the lower bound when flinging up.
     */
    private float optionsEnd;
    private boolean menuOpen = false;
    /**
     * Set while a menu-button fling runs and cleared by its end listener, so taps during a fling
     * are ignored.
     */
    private boolean isAnimating = false;
    /**
     * True only while the group observer writes a group size into the field, so the text watcher
     * keeps the picked group's name.
     */
    private boolean settingGroupSize = false;

    private Context context;
    private EditText requestedPlayers;
    private Switch bestOfNumGamesSwitch;
    private ImageButton menuButton;
    private ConstraintLayout menuView;
    private TextView bestOf1Text;
    private TextView bestOf3Text;
    private RadioGroup formatGroup;
    private RadioGroup pairingGroup;
    private TextView headerText;
    private TextView optionsText;
    private LinearLayout viewLayout;
    private ProgressBar loadingIndicator;
    private ListView playerGroupListView;
    private PlayerGroupListAdapter playerGroupListAdapter;

    /**
     * One instance is kept so its retry observable, wired in onCreate, stays attached across
     * failures.
     */
    private ConnectivityErrorFragment createEventConnectivityErrorFragment;

    /** Values for button styling */
    private Typeface italicTypeface;
    private Typeface normalTypeface;
    private int lightGreyTextColor;
    private Drawable blackBackground;
    private Drawable orangeBackground;
    private int whiteTextColor;

    /**
     * These three views live in the inflated list header, not in the activity layout, so they are
     * found on the header view.
     */
    private Button continueButton;
    private LinearLayout saveGroupText;
    private LinearLayout orTextLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tournament_start);
        ((DaggerBaseApplication) getApplication()).getDaggerComponent().inject(this);
        ((DaggerBaseApplication) getApplication()).getLegacyComponent().inject(this);

        // Model state comes back before any defaults below are written over it.
        tournamentStartModel.restoreState(savedInstanceState);
        // A group picked on an earlier start screen is no pick on this one, whose player count
        // observer would otherwise continue with it at once.
        tournamentStartModel.setSelectedGroup(null);

        context = getApplicationContext();

        bestOfNumGamesSwitch = findViewById(R.id.bestOfNumGamesSwitch);
        menuButton = findViewById(R.id.optionsButton);
        menuView = findViewById(R.id.optionsMenu);
        bestOf1Text = findViewById(R.id.bestOf1Text);
        bestOf3Text = findViewById(R.id.bestOf3Text);
        formatGroup = findViewById(R.id.formatGroup);
        pairingGroup = findViewById(R.id.pairingGroup);
        headerText = findViewById(R.id.headerText);
        optionsText = findViewById(R.id.allOptions);
        viewLayout = findViewById(R.id.viewLayout);
        loadingIndicator = findViewById(R.id.loadingIndicator);
        loadingIndicator.setVisibility(View.GONE);

        playerGroupListView = findViewById(R.id.playerGroupList);

        // Read before any animation has moved the menu, so it is the closed position.
        optionsStart = menuView.getTranslationY();

        createEventConnectivityErrorFragment = new ConnectivityErrorFragment();
        // Retry calls createEvent directly, skipping the validation and guest-size check in
        // continueButtonClick.
        createEventConnectivityErrorFragment.getRetryBtnObservable().observe(this, isClicked -> createEvent());

        Point screenSize = new Point();
        Display display = getWindowManager().getDefaultDisplay();
        display.getSize(screenSize);
        // Coverage is negative, so the open position lies above the resting one by that share of
        // the screen height.
        optionsEnd = screenSize.y * MENU_ANIMATION_SCREEN_COVERAGE;

        headerText.setText(R.string.event_setup_title);

        setNavContentView();

        playerGroupListAdapter = new PlayerGroupListAdapter(authModel, tournamentPlayersModel, getApplicationContext());
        playerGroupListView.setAdapter(playerGroupListAdapter);

        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        @SuppressLint("InflateParams") View header = inflater.inflate(R.layout.tournament_start_header, null,false);

        // Adds tournament start as the header to the list view
        playerGroupListView.addHeaderView(header);

        // Group taps from the adapter arrive here; see selectedPlayerGroup for how they feed the
        // player field.
        playerGroupListAdapter.getSelectedPlayerGroup().observe(this, selectedPlayerGroup());

        // Each call builds a new summary observer, so a change to format, pairing or games-to-win
        // rebuilds the whole summary line.
        tournamentStartModel.getFormatObservable().observe(this, updateOptions());
        tournamentStartModel.getPairingTypeObservable().observe(this, updateOptions());
        tournamentStartModel.getNumOfGamesToWinObservable().observe(this, updateOptions());
        // Saved groups loaded by the players model refill the adapter below the header.
        tournamentPlayersModel.getPlayerGroup().observe(this, updatePlayerGroupList());

        this.lightGreyTextColor = getApplicationContext().getResources().getColor(R.color.light_grey);
        this.italicTypeface = ResourcesCompat.getFont(context, R.font.opensans_italic);
        this.normalTypeface = ResourcesCompat.getFont(context, R.font.opensans_regular);
        this.blackBackground = getApplicationContext().getResources().getDrawable(R.drawable.black_background_round_corners);
        this.orangeBackground = getApplicationContext().getResources().getDrawable(R.drawable.orange_rounded_corners);
        this.whiteTextColor = getApplicationContext().getResources().getColor(R.color.white);

        this.continueButton = header.findViewById(R.id.continue_btn);

        // The radio groups are checked before their listener is attached further down, so no
        // change event fires and the model default is set by hand.
        formatGroup.check(R.id.constructedButton);
        tournamentStartModel.setFormat(Enumerators.EventFormats.CONSTRUCTED);

        pairingGroup.check(R.id.swissButton);
        tournamentStartModel.setPairingType(Enumerators.PairingTypes.SWISS);

        requestedPlayers = header.findViewById(R.id.requestedPlayers);
        saveGroupText = header.findViewById(R.id.saveGroupText);
        orTextLayout = header.findViewById(R.id.orTextLayout);

        /** Triggers the next action in the same way as continue button */
        requestedPlayers.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Send action is handled; any other action returns false and keeps its
                // default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    continueButton.performClick();

                    handled = true;
                }
                return handled;
            }
        });

        requestedPlayers.addTextChangedListener(getTextWatcherForPlayerNumber());

        continueButton.setOnClickListener(getContinueButtonClickListener());

        menuButton.setOnClickListener(getMenuButtonClickListener());

        // A click listener rather than a checked-change listener, so only user taps store the
        // preference; setChecked in checkAdvancedOptionsState writes nothing.
        bestOfNumGamesSwitch.setOnClickListener(getSwitchButtonClickListener());

        /** Consumes all touch events on the options menu */
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true stops touches on the open menu from reaching the list beneath it.
                return true;
            }
        });

        formatGroup.setOnCheckedChangeListener(getOnFormatChanged());

        // Runs after the switch listener is set, but setChecked does not trigger a click, so no
        // preference is written here.
        checkAdvancedOptionsState();

        // Picking a saved group writes its size into the player field, which updates the model and
        // fires this observer, so choosing a group starts event creation at once. Typing a number
        // by hand clears the group name and waits for the continue button.
        tournamentStartModel.getRequestedPlayers().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Text typed by hand has already cleared the group name in the text watcher, so
                // only a group pick reaches continueButtonClick from here.
                if (tournamentStartModel.getSelectedGroupName() != null){
                    continueButtonClick();
                }
            }
        });

        setDisplayGroupMessage();

        playerGroupListView.setOnTouchListener(CloseKeyboardHelper.getOnTouchListener(this));

        updateOptions();
    }

    @Override
    public void onRestart() {
        // The screen is torn down and rebuilt from its own intent whenever it comes back from
        // another activity, so login state, defaults and the cleared group pick are all read again
        // in onCreate.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    /** Checks if the user is logged in as a registered user. */
    private boolean isUserLoggedIn(){
        // Any permission level other than REGISTERED, guests included, counts as not logged in.
        return authModel.getPermissionLevel().equals(Enumerators.PermisionLevel.REGISTERED);
    }

    /** Saves the model state into the instance state */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The model is written to the bundle before super, and restoreState in onCreate reads it
        // back.
        tournamentStartModel.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    /** Restores the best-of switch state and the number of games to win **/
    private void checkAdvancedOptionsState() {
        // Registered users get their stored best-of choice; the stored value defaults to true,
        // which means best of 3.
        if (isUserLoggedIn()) {
            // This file name and key must match those written by the switch click listener.
            SharedPreferences prefs = getSharedPreferences("SwitchTogglePref", MODE_PRIVATE);
            boolean toggle = prefs.getBoolean("switchButton", true);

            if (!toggle) {
                bestOfNumGamesSwitch.setChecked(false);
                bestOf1Text.setTextColor(Color.WHITE);
                tournamentStartModel.setNumOfGamesToWin(GAMES_TO_WIN_BO1);
            } else {
                bestOfNumGamesSwitch.setChecked(true);
                bestOf3Text.setTextColor(Color.WHITE);
                tournamentStartModel.setNumOfGamesToWin(GAMES_TO_WIN_BO3);
            }
        } else {
            // Guests always play best of 3 with the best-of-1 label greyed, whatever the stored
            // preference says.
            bestOf3Text.setTextColor(Color.WHITE);
            bestOf1Text.setTextColor(Color.LTGRAY);
            tournamentStartModel.setNumOfGamesToWin(GAMES_TO_WIN_BO3);
        }
    }

    /**
     * A null pick clears the model's group name. Otherwise the group name is set first and the
     * size written into the field second, because that write reaches the requested-players
     * observer, which continues only if a group name is present.
     */
    private Observer selectedPlayerGroup() {
        return new Observer<PlayerGroupDto>() {
            @Override
            public void onChanged(@Nullable PlayerGroupDto playerGroupDto) {
                if (playerGroupDto == null){
                    tournamentStartModel.setSelectedGroup(null);
                    return;
                }
                tournamentStartModel.setSelectedGroup(playerGroupDto.getGroupName());
                // setText runs the text watcher synchronously, so the flag must be set around it
                // or afterTextChanged would clear the group name just stored.
                settingGroupSize = true;
                requestedPlayers.setText(playerGroupDto.getGroupSize().toString());
                settingGroupSize = false;
            }
    }; }

    /**
     * The "or" divider and the save-group text are shown only to registered users.
     */
    private void setDisplayGroupMessage() {
        if (isUserLoggedIn()) {
            orTextLayout.setVisibility(View.VISIBLE);
            saveGroupText.setVisibility(View.VISIBLE);
        } else {
            orTextLayout.setVisibility(View.GONE);
            saveGroupText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Clears any previously selected player group
        playerGroupListAdapter.resetSelectedGroup();

        // The indicator stays visible after continue until the screen comes back, and is hidden
        // here.
        loadingIndicator.setVisibility(View.GONE);

        requestedPlayers.setFocusableInTouchMode(true);
        // Selecting the whole number lets the next keystroke replace it.
        requestedPlayers.selectAll();

        viewLayout.setOnTouchListener(CloseKeyboardHelper.getOnTouchListener(this));

        super.onResume();
    }

    @SuppressLint("StringFormatInvalid")
    private Observer updateOptions() {
        return new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Empty defaults leave a slot blank when a value is null or has no matching case.
                String formatText = "";
                String bestOfText = "";
                String pairingText = "";

                Enumerators.EventFormats value = tournamentStartModel.getFormat();
                if(value != null){
                    switch(value) {
                        case DRAFT:
                            formatText = getResources().getString(R.string.draft_button);
                            break;
                        case CONSTRUCTED:
                            formatText = getResources().getString(R.string.constructed);
                            break;
                        case SEALED:
                            formatText = getResources().getString(R.string.sealed_deck);
                            break;
                    }
                }

                Integer gamesToWin = tournamentStartModel.getNumOfGamesToWin();
                // The null check comes first because switching on a null Integer throws when it is
                // unboxed.
                if(gamesToWin != null){
                    switch(gamesToWin) {
                        case GAMES_TO_WIN_BO3:
                            bestOfText = getResources().getString(R.string.best_of_3_lc);
                            break;
                        case GAMES_TO_WIN_BO1:
                            bestOfText = getResources().getString(R.string.best_of_1_lc);
                            break;
                    }
                }
                Enumerators.PairingTypes pairingType = tournamentStartModel.getPairingType();
                if(pairingType != null){
                    // Only SWISS has text, so any other pairing type leaves the pairing slot
                    // empty.
                    switch(pairingType) {
                        case SWISS:
                            pairingText = getResources().getString(R.string.swiss);
                            break;
                    }
                }
                // The format string takes its three arguments in the order best-of, format,
                // pairing.
                optionsText.setText(getResources().getString(R.string.format, bestOfText, formatText, pairingText));
            }
        };
    }

    private Observer updatePlayerGroupList() {
        return new Observer<PlayerGroupList>() {
            @Override
            public void onChanged(@Nullable PlayerGroupList playerGroupList) {
                // A null list is ignored, so the adapter keeps the groups it already shows.
                if (playerGroupList == null){
                    return;
                }
                playerGroupListAdapter.updateGroupList(playerGroupList.readGroups());
                playerGroupListAdapter.notifyDataSetChanged();
            }
    }; }

    @Override
    public void loginClicked() {
        // The result returns through onActivityResult under LOGIN_PROMPT.
        startActivityForResult(new Intent(this, LogInActivity.class), LOGIN_PROMPT);
    }

    @Override
    public void cancelClicked() {
        // Closing from the dialog mirrors the close branch of the menu button: a downward fling
        // capped at the resting position, with the chevron icon restored.
        menuOpen = false;
        FlingAnimation flingAnim = new FlingAnimation(menuView, DynamicAnimation.TRANSLATION_Y);
        menuButton.setImageResource(R.mipmap.chevron_up3x);
        flingAnim.setStartVelocity(MENU_ANIMATION_VELOCITY)
                .setFriction(MENU_ANIMATION_FRICTION)
                .setMaxValue(optionsStart)
                .start();
    }

    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard when the screen stops, using whichever view holds focus; with no
        // focused view nothing is hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }


    /**
     * For guests, an existing "alert_dialog" fragment is left alone, so at most one prompt is
     * shown; otherwise a new non-cancelable prompt is shown under that tag. For registered users,
     * any fragment under that tag is dismissed, assuming it is a DialogFragment.
     */
    private void displayLogInDialog() {
        if (!isUserLoggedIn()) {
            Fragment prev = getSupportFragmentManager().findFragmentByTag("alert_dialog");
            if (prev != null) {
                if (prev instanceof AdvOpsLogInPromptFragment) {
                    return;
                }
            } else {
            // Creates and shows the dialog.
            DialogFragment newFragment = new AdvOpsLogInPromptFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            newFragment.setCancelable(false);
            newFragment.show(ft, "alert_dialog");
            }
        } else {
            Fragment prev = getSupportFragmentManager().findFragmentByTag("alert_dialog");
            if (prev != null) {
                ((DialogFragment) prev).dismiss();
            }
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After login returns with the menu still open, displayLogInDialog runs again; a
        // now-registered user gets the prompt dismissed.
        if (requestCode == LOGIN_PROMPT) {
            if (menuOpen) {
                displayLogInDialog();
            }
        }
    }

    public void createEvent(){
        // Retrofit calls onResponse for any HTTP reply, error statuses included, so every reply
        // opens the players screen. The loading indicator is left visible until onResume hides it.
        tournamentStartModel.createEvent(new Callback<EventStubDto>() {
            @Override
            public void onResponse(Call<EventStubDto> call, Response<EventStubDto> response) {
                Intent myIntent = new Intent(TournamentStartActivity.this, TournamentPlayersActivity.class);
                startActivity(myIntent);
            }

            @Override
            public void onFailure(Call<EventStubDto> call, Throwable t) {
                // Only a NoConnectivityException shows the retry fragment; any other failure just
                // hides the indicator.
                loadingIndicator.setVisibility(View.GONE);
                if (t instanceof NoConnectivityException) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.connectivityErrorFragment, createEventConnectivityErrorFragment).commit();
                }
            }
        });
    }

    private View.OnClickListener getMenuButtonClickListener(){
        // Taps already filtered by the double-click listener are also dropped while isAnimating is
        // set. One tap opens the menu, the next closes it.
        return new DoubleClickPreventionListener(){

            @Override
            public void onNonDoubleClick(View v) {
                if (!isAnimating) {
                    isAnimating = true;
                    FlingAnimation flingAnim = new FlingAnimation(menuView, DynamicAnimation.TRANSLATION_Y);
                    flingAnim.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                            isAnimating = false;
                        }
                    });
                    if (!menuOpen) {
                        menuOpen = true;
                        ((ImageButton)v).setImageResource(R.mipmap.exit_button);
                        // A negative velocity moves the menu up, and the minimum value stops it at
                        // optionsEnd.
                        flingAnim.setStartVelocity(-MENU_ANIMATION_VELOCITY)
                                .setFriction(MENU_ANIMATION_FRICTION)
                                .setMinValue(optionsEnd)
                                .start();
                        // Guests get the login prompt each time they open the menu.
                        if (!isUserLoggedIn()) {
                            displayLogInDialog();
                        }
                    } else {
                        menuOpen = false;
                        ((ImageButton)v).setImageResource(R.mipmap.chevron_up3x);
                        // A positive velocity moves the menu down, and the maximum value stops it
                        // at optionsStart.
                        flingAnim.setStartVelocity(MENU_ANIMATION_VELOCITY)
                                .setFriction(MENU_ANIMATION_FRICTION)
                                .setMaxValue(optionsStart)
                                .start();
                    }
                }
            }
        };
    }

    private View.OnClickListener getSwitchButtonClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch toggles before its click listener runs, so isChecked already holds
                // the new state. That state is saved synchronously with commit, then the labels
                // and the model follow it.
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("SwitchTogglePref", MODE_PRIVATE).edit();
                editor.putBoolean("switchButton", bestOfNumGamesSwitch.isChecked());
                editor.commit();
                // Unchecked means best of 1 with its label in white; checked means best of 3.
                if (!bestOfNumGamesSwitch.isChecked()) {
                    bestOf1Text.setTextColor(Color.WHITE);
                    bestOf3Text.setTextColor(Color.LTGRAY);
                    tournamentStartModel.setNumOfGamesToWin(GAMES_TO_WIN_BO1);
                } else {
                    bestOf3Text.setTextColor(Color.WHITE);
                    bestOf1Text.setTextColor(Color.LTGRAY);
                    tournamentStartModel.setNumOfGamesToWin(GAMES_TO_WIN_BO3);
                }
            }
        };
    }

    private RadioGroup.OnCheckedChangeListener getOnFormatChanged(){
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a format; an unknown id leaves the model's format
                // unchanged.
                switch (checkedId) {
                    case R.id.sealedButton:
                        tournamentStartModel.setFormat(Enumerators.EventFormats.SEALED);
                        break;
                    case R.id.draftButton:
                        tournamentStartModel.setFormat(Enumerators.EventFormats.DRAFT);
                        break;
                    case R.id.constructedButton:
                        tournamentStartModel.setFormat(Enumerators.EventFormats.CONSTRUCTED);
                        break;
                }
                updateOptions();
            }
        };
    }

    private View.OnClickListener getContinueButtonClickListener(){
        return new DoubleClickPreventionListener() {
            @Override
            public void onNonDoubleClick(View v) {
                continueButtonClick();
            }
        };
    }

    private void continueButtonClick() {
        // Nothing happens if the model is invalid. Otherwise the indicator shows, and guests
        // asking for more than 8 players are sent to the login prompt instead of creating the
        // event: 12 players as a guest opens the prompt, 8 creates the event.
        if (tournamentStartModel.isModelValid()) {
            loadingIndicator.setVisibility(View.VISIBLE);
            if (tournamentStartModel.getRequestedPlayers().getValue() > 8 && !isUserLoggedIn()){
                startActivity(new Intent(this, LogInPromptActivity.class));
            }
            else createEvent();
        }
    }

    private TextWatcher getTextWatcherForPlayerNumber(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // A number typed by hand is no longer the size of a picked group.
                if (!settingGroupSize) {
                    tournamentStartModel.setSelectedGroup(null);
                }
                // The button state is refreshed only when the model reports true for the new text.
                if (tournamentStartModel.setRequestedPlayers(requestedPlayers.getText())){
                    continueButton.setEnabled(isBtnReady());
                }
            }
        };
    }

    /**
     * Styles the button and returns whether it should be enabled. Only emptiness is checked here:
     * any non-empty text gives the orange enabled look, and empty text gives grey italics on
     * black.
     */
    private boolean isBtnReady(){
        if (requestedPlayers.getText().length() > 0) {
            continueButton.setTextColor(whiteTextColor);
            continueButton.setTypeface(normalTypeface);
            continueButton.setBackground(orangeBackground);
            return true;
        }
        else {
            continueButton.setTextColor(lightGreyTextColor);
            continueButton.setBackground(blackBackground);
            continueButton.setTypeface(italicTypeface);
            return false;
        }
    }
}
