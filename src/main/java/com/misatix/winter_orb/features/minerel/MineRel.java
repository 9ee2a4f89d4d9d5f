/*
 * Hosts between one and four PlayerFragment panels for a life tracker, laid out and rotated
 * according to the player count and format held in MineRelRuntime. On create it loads persisted
 * state when the runtime looks unloaded, adds the fragments for that count, and then restores each
 * one from the snapshot in MineRelRunTimeVariables. Pausing, the first resume, a reset and both
 * exits to HomeViewActivity rebuild that snapshot from the live fragments, so the order of players
 * written by buildPlayerInformations must match the order read by restorePlayerViews. A
 * HomeOptionsFragment overlay is toggled by the options button and the back key, and timer updates
 * are observed only when a timer id is set.
 */
package com.misatix.winter_orb.features.minerel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession;
import com.misatix.winter_orb.features.loading.home.HomeViewActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import base.BaseActivity;
import app.events4.AlertManager;
import app.timer.TimerRepository;
import app.auth.AuthModel;
import app.zaltemex.MineRelPersistence;
import app.zaltemex.MineRelRuntime;
import session.SessionManager;
import app.timer.TimerInfo;
import app.timer.TimerDisplayHelper;
import app.timer.NotificationCenter;
import app.timer.TimerManager;
import player.PlayerFragment;
import app.chapterlist.HomeOptionsFragment;

public class MineRel extends BaseActivity {

    /**
     * Which fragments exist depends on the player count: one player uses player1, two add player2,
     * three add player4 rather than player3, and four use all of them. The others stay null, so
     * any code that touches them must follow the same switch on the player count.
     */
    private PlayerFragment player1Fragment;
    private PlayerFragment player2Fragment;
    private PlayerFragment player3Fragment;
    private PlayerFragment player4Fragment;

    SessionManager commanderPartnerRepository;
    TimerRepository timerRepository;
    /**
     * Filled by the Dagger injection in onCreate and passed to startSocketTimer as its handle.
     */
    @Inject
    AuthModel timerHandle;
    /**
     * Makes onResume save the state only on the resume that follows onCreate.
     */
    private boolean firstResume = true;

    /**
     * Unknown actions are ignored. The setup action only sets the shared SwarmSession selection
     * and does not navigate.
     */
    public void handleAction(String action) {
        switch (action) {
            case "LIFE_TRACKER_RESET":
                resetPlayers();
                break;
            case "LIFE_TRACKER_SETUP":
                SwarmSession.getInstance().setSelection(3);
                break;
            case "LIFE_TRACKER_OPTIONS":
                showHomeFragment();
                break;
            default:
                break;
        }
    }

    /**
     * The button and the blocking image always switch together. While the overlay is shown, the
     * image is visible and its click listener does nothing, so taps do not reach the player panels
     * behind it.
     */
    public void setOptionsVisible(boolean show) {
        if (show) {
            findViewById(R.id.optionsFloatBtn).setVisibility(View.VISIBLE);
            findViewById(R.id.blockViewImageView).setVisibility(View.GONE);
        } else {
            findViewById(R.id.optionsFloatBtn).setVisibility(View.GONE);
            findViewById(R.id.blockViewImageView).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores a snapshot of every active player and the active commander partners. It runs on
     * pause, on the first resume, after a reset and before leaving, so the stored data matches the
     * screen. Writing it to storage is skipped when no Application is attached.
     */
    public void savePlayerState() {
        //Note: Grab the most recent state of each player
        MineRelRunTimeVariables.INSTANCE.setMineRelPlayerInformations(buildPlayerInformations());
        // The partners come from the current value of the SessionManager singleton's LiveData, not
        // from the fragments.
        MineRelRunTimeVariables.INSTANCE.setAllCommanderPartnersThatAreActive((ArrayList) SessionManager.getInstance().getCommanderPartners().getValue());
        if (getApplication() != null) {
            new MineRelPersistence().saveState(getApplication());
        }
    }

    /**
     * Refreshes only the in-memory player snapshot, leaving commander partners and storage
     * untouched.
     */
    public void savePlayerInformations() {
        //Note: Grab the most recent state of each player
        MineRelRunTimeVariables.INSTANCE.setMineRelPlayerInformations(buildPlayerInformations());
    }

    /**
     * For four players the list order is player1, player2, player4, player3, and for three it is
     * player1, player2, player4. restorePlayerViews reads index 2 as player4 and index 3 as
     * player3, so both methods must change together. Any other count returns an empty list.
     */
    private List<MineRelPlayerInformation> buildPlayerInformations() {
        List<MineRelPlayerInformation> informations = new ArrayList<>();
        switch (MineRelRuntime.INSTANCE.getNumberOfPlayers()) {
            case 4:
                informations.add(player1Fragment.getPlayerInformation());
                informations.add(player2Fragment.getPlayerInformation());
                informations.add(player4Fragment.getPlayerInformation());
                informations.add(player3Fragment.getPlayerInformation());
                break;
            case 3:
                informations.add(player1Fragment.getPlayerInformation());
                informations.add(player2Fragment.getPlayerInformation());
                informations.add(player4Fragment.getPlayerInformation());
                break;
            case 2:
                informations.add(player1Fragment.getPlayerInformation());
                informations.add(player2Fragment.getPlayerInformation());
                break;
            case 1:
                informations.add(player1Fragment.getPlayerInformation());
                break;
            default:
                break;
        }
        return informations;
    }

    private void configureOptionsButton() {
        // Constrain the options button to all four sides of the parent
        final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Zero is ConstraintLayout's parent id, so the button is centred in the parent. Replacing
        // the params drops any constraints, margins or bias set in the layout XML.
        params.bottomToBottom = 0;
        params.topToTop = 0;
        params.startToStart = 0;
        params.endToEnd = 0;
        findViewById(R.id.optionsFloatBtn).setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.life_tracker_activity);

        ((DaggerBaseApplication) getApplication()).getDaggerComponent().inject(this);

        findViewById(R.id.optionsFloatBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHomeFragment();
            }
        });

        findViewById(R.id.blockViewImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Do nothing
            }
        });

        // Cleared before persisted state is loaded and before initialize is called below, so
        // nothing from an earlier session remains.
        SessionManager.getInstance().clear();

        // A starting life total of 0 is treated as runtime state that has not been loaded yet, so
        // storage is read before the player count and format are used below.
        if (MineRelRuntime.INSTANCE.getStartingLifeTotal() == 0 && getApplication() != null) {
            new MineRelPersistence().loadState(getApplication());
        }


        // The screen stays on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        FrameLayout playerOnePlayerLayout = findViewById(R.id.player1FrameLayout);
        FrameLayout playerTwoPlayerLayout = findViewById(R.id.player2FrameLayout);
        FrameLayout playerThreePlayerLayout = findViewById(R.id.player3FrameLayout);
        FrameLayout playerFourPlayerLayout = findViewById(R.id.player4FrameLayout);

        SessionManager.getInstance().initialize();
        boolean isCommander = MineRelRuntime.INSTANCE.getFormat().equalsIgnoreCase("commander");

        // The arguments to PlayerFragment.newInstance are, in order, one of 0, 90, 180 or 270, the
        // slot number, the player count and the commander flag. A count outside 1 to 4 adds no
        // fragments.
        switch (MineRelRuntime.INSTANCE.getNumberOfPlayers()) {
            case 1:
                player1Fragment = PlayerFragment.newInstance(0, 1, 1, isCommander);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.player1FrameLayout, player1Fragment)
                        .commitNow();
                break;
            case 2:
                playerTwoPlayerLayout.setVisibility(View.VISIBLE);
                player1Fragment = PlayerFragment.newInstance(0, 1, 2, isCommander);
                player2Fragment = PlayerFragment.newInstance(180, 2, 2, isCommander);

                // With two players the button is centred between the two panels.
                configureOptionsButton();

                // commitNow runs the transaction before returning, so the fragments are attached
                // when restorePlayerViews runs.
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.player2FrameLayout, player2Fragment)
                        .add(R.id.player1FrameLayout, player1Fragment)
                        .commitNow();
                break;
            case 3:
                playerFourPlayerLayout.setVisibility(View.VISIBLE);
                playerTwoPlayerLayout.setVisibility(View.VISIBLE);
                player1Fragment = PlayerFragment.newInstance(90, 1, 3, isCommander);
                player2Fragment = PlayerFragment.newInstance(180, 2, 3, isCommander);
                player4Fragment = PlayerFragment.newInstance(270, 4, 3, isCommander);

                configureOptionsButton();

                // These edits change the existing params in place. player1 and player4 get a
                // vertical weight of 2, and the button's bias is set after configureOptionsButton
                // so that it applies to the new params. A bias of 0.32 moves the button above the
                // centre.
                final ConstraintLayout.LayoutParams leftPlayer = (ConstraintLayout.LayoutParams) playerOnePlayerLayout.getLayoutParams();
                leftPlayer.verticalWeight = 2.0f;
                final ConstraintLayout.LayoutParams rightPlayer = (ConstraintLayout.LayoutParams) playerFourPlayerLayout.getLayoutParams();
                rightPlayer.verticalWeight = 2.0f;

                final ConstraintLayout.LayoutParams floatingOptionsButton = (ConstraintLayout.LayoutParams) findViewById(R.id.optionsFloatBtn).getLayoutParams();
                floatingOptionsButton.verticalBias = 0.32f;

                // commitAllowingStateLoss queues the transaction instead of running it before
                // returning.
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.player4FrameLayout, player4Fragment)
                        .add(R.id.player2FrameLayout, player2Fragment)
                        .add(R.id.player1FrameLayout, player1Fragment)
                        .commitAllowingStateLoss();
                break;
            case 4:
                playerFourPlayerLayout.setVisibility(View.VISIBLE);
                playerThreePlayerLayout.setVisibility(View.VISIBLE);
                playerTwoPlayerLayout.setVisibility(View.VISIBLE);
                player1Fragment = PlayerFragment.newInstance(90, 1, 4, isCommander);
                player2Fragment = PlayerFragment.newInstance(90, 2, 4, isCommander);
                player3Fragment = PlayerFragment.newInstance(270, 3, 4, isCommander);
                player4Fragment = PlayerFragment.newInstance(270, 4, 4, isCommander);

                configureOptionsButton();
                // In the four-player layout the button is turned a quarter turn counter-clockwise.
                findViewById(R.id.optionsFloatBtn).setRotation(-90);

                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.player4FrameLayout, player4Fragment)
                        .add(R.id.player3FrameLayout, player3Fragment)
                        .add(R.id.player2FrameLayout, player2Fragment)
                        .add(R.id.player1FrameLayout, player1Fragment)
                        .commitAllowingStateLoss();
                break;
        }

        // Runs after the fragment fields are assigned, because it calls restoreState on them.
        restorePlayerViews();

        String timerId = MineRelRuntime.INSTANCE.getTimerId();
        // With a null or empty timer id, no observer is added, and observeTimer starts no socket.
        if (timerId != null && !timerId.equalsIgnoreCase("")) {

            // The observer is tied to this activity's lifecycle. Each TimerInfo creates a new
            // TimerDisplayHelper, which updates this activity's display.
            NotificationCenter.INSTANCE.getTimerInfo().observe(this, new Observer<TimerInfo>() {
                @Override
                public void onChanged(TimerInfo timerEvent) {
                    //Handle the event received
                    final TimerDisplayHelper handler = new TimerDisplayHelper();
                    handler.updateTimerDisplay(timerEvent, MineRel.this);
                }
            });

        }

        // onResume calls observeTimer again, so on launch startSocketTimer runs once here and once
        // on the first resume when a timer id is set.
        TimerManager.INSTANCE.expire();
        observeTimer();
    }

    private void openHomeFragment() {
        showHomeFragment();
    }

    /**
     * Because it uses replace, repeated calls leave one HomeOptionsFragment in the container.
     */
    private void showHomeFragment() {
        setOptionsVisible(false);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainerHomeScreen, HomeOptionsFragment.Factory.create())
                .commitNow();
    }

    /**
     * Back only toggles the overlay and never calls super, so leaving this screen goes through
     * goHomeWithEvent or goHomeWithSwarmState.
     */
    @Override
    public void onBackPressed() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainerHomeScreen);
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
            setOptionsVisible(true);
        } else {
            showHomeFragment();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps storage current if the process is later ended.
        savePlayerState();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Saves the freshly restored players once, right after creation.
        if (firstResume) {
            savePlayerState();
            firstResume = false;
        }

        // Every resume re-registers the timer socket, not just the first one.
        observeTimer();
    }

    /**
     * The snapshot's size, not the current player count, picks the fragments. The cases fall
     * through on purpose: with size 3, index 2 goes to player4, index 1 to player2 and index 0 to
     * player1. A size above 4 matches no case, so nothing is restored.
     */
    private void restorePlayerViews() {
        final List<MineRelPlayerInformation> mineRelPlayerInformations = MineRelRunTimeVariables.INSTANCE.getMineRelPlayerInformations();
        if (mineRelPlayerInformations != null && mineRelPlayerInformations.size() > 0) {
            switch (mineRelPlayerInformations.size()) {
                case 4:
                    player3Fragment.restoreState(mineRelPlayerInformations.get(3));
                case 3:
                    player4Fragment.restoreState(mineRelPlayerInformations.get(2));
                case 2:
                    player2Fragment.restoreState(mineRelPlayerInformations.get(1));
                case 1:
                    player1Fragment.restoreState(mineRelPlayerInformations.get(0));
                    break;
            }
        }
    }

    /**
     * Each active fragment gets the reset action. The session partners are then cleared and the
     * state is saved, so storage holds the reset values.
     */
    private void resetPlayers() {

        final int numberOfPlayers = MineRelRuntime.INSTANCE.getNumberOfPlayers();

        switch (numberOfPlayers) {
            case 1:
                player1Fragment.handleAction("LIFE_TRACKER_RESET");
                break;
            case 2:
                player2Fragment.handleAction("LIFE_TRACKER_RESET");
                player1Fragment.handleAction("LIFE_TRACKER_RESET");
                break;
            case 3:
                player4Fragment.handleAction("LIFE_TRACKER_RESET");
                player2Fragment.handleAction("LIFE_TRACKER_RESET");
                player1Fragment.handleAction("LIFE_TRACKER_RESET");
                break;
            case 4:
                player3Fragment.handleAction("LIFE_TRACKER_RESET");
                player4Fragment.handleAction("LIFE_TRACKER_RESET");
                player2Fragment.handleAction("LIFE_TRACKER_RESET");
                player1Fragment.handleAction("LIFE_TRACKER_RESET");
                break;
        }

        SessionManager.getInstance().clear();

        savePlayerState();
    }


    /**
     * Safe to call repeatedly, since both onCreate and onResume call it. It does nothing without a
     * non-empty timer id.
     */
    private void observeTimer() {
        String timerId = MineRelRuntime.INSTANCE.getTimerId();
        if (timerId != null && !timerId.equalsIgnoreCase("")) {
            // Register for updated TimerEvents
            TimerManager.INSTANCE.startSocketTimer(this, timerHandle, timerId);
        }
    }

    /**
     * Saves the state, then clears the task and opens HomeViewActivity with the event id and the
     * setup flag. A host sets selection 2 and passes host_status; otherwise it sets selection 1
     * and passes join_status. The refresh flag is set before finish.
     */
    public void goHomeWithEvent(long event_id, String status, boolean isHost) {
        savePlayerState();

        Intent intent = new Intent(this, HomeViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("event_id", event_id);

        intent.putExtra("game_setup", MineRelRunTimeVariables.INSTANCE.getBackToSetupFlow());

        SwarmSession serviceHandle = SwarmSession.getInstance();
        if (isHost) {
            serviceHandle.setSelection(2);
            intent.putExtra("host_status", status);
        } else {
            serviceHandle.setSelection(1);
            intent.putExtra("join_status", status);
        }

        AlertManager.INSTANCE.setRefreshNeeded(true);

        startActivity(intent);
        finish();
    }

    /**
     * Like goHomeWithEvent, but the caller chooses the SwarmSession selection and no extras are
     * added.
     */
    public void goHomeWithSwarmState(int swarmIntelligenceState) {
        savePlayerState();
        SwarmSession serviceHandle = SwarmSession.getInstance();
        serviceHandle.setSelection(swarmIntelligenceState);
        Intent intent = new Intent(this, HomeViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        AlertManager.INSTANCE.setRefreshNeeded(true);

        startActivity(intent);
        finish();
    }
}
