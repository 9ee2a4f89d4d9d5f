package com.misatix.winter_orb.features.loading.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import mode.ModeState;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity;
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto;
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession;
import com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage.HomePage;
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.StoreFilterFragment;

import app.lobby.LobbyFragment;
import app.lobby.TwoHeadedGiantManager;
import app.lobby.WaitingFragment;

import java.util.List;

import javax.inject.Inject;

import events.EventLoader;

import app.auth.AuthModel;
import app.billing.RemoteConfigManager;
import app.tournament.flow.TournamentRoundContract;

import app.carddetail.OrientationPreferenceManagerImpl;
import app.events4.AlertManager;
import app.events4.EventSpinnerFragment;
import app.home.PlayFragment;
import app.lobby2.PlayerLobbyFragment;
import app.navigation.AppState;
import app.review.AppReviewManager;

import app.eventjoin.DeepLinkJoiner;
import app.eventjoin.EventNavigator;
import app.events4.LoadingState;
import app.calvavik.ProfileRepository;
import app.zaltemex.PlayerProfileManager;
import com.misatix.winter_orb.features.minerel.MineRelRunTimeVariables;

import home.HomeViewModel;
import home.SessionEvents;
import home.HelpEvents;
import home.HomeNavigation;

/**
 * Home screen host. onCreate wires every LiveData observer, so they all follow this activity's
 * lifecycle.
 */
public class HomeViewActivity extends NavigationDrawerActivity {

    private HomeViewModel viewModel;

    @Inject
    AuthModel playerSession;

    @Inject
    TournamentRoundContract eventTracker;

    /**
     * Marks the service as in-event before the load starts.
     */
    public void selectEvent(long eventId) {
        SwarmSession.getInstance().setInitialized(true);
        EventLoader.getInstance(getApplication(), playerSession).load(getApplication(), eventId);
    }

    public void attachViewModel() {
        viewModel.attach(this);
    }

    /**
     * Puts the loading spinner over the home container while an event opens. It removes itself
     * once the loading state is lowered.
     */
    public void showCompanionFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentContainerHomeScreen, EventSpinnerFragment.Companion.newInstance())
                .commitAllowingStateLoss();
    }

    /**
     * The back and home buttons of the home screens act as the system back does.
     */
    public void handleBackNavigation() {
        onBackPressed();
    }

    /**
     * Opens an event the player hosts.
     */
    public void startEventJoin(String eventId) {
        viewModel.openHostedEvent(this, playerSession, eventId);
    }

    /**
     * Opens an event the player has joined. The life tracker's leave-match confirm comes here with
     * backToSetupFlow set and no event of the player's (OptionsAreYouSureFragment): no event is
     * looked up then; home replaces the board and its overlays, and the game setup opens on a new
     * game.
     */
    public void joinEvent(String eventId) {
        if (MineRelRunTimeVariables.INSTANCE.getBackToSetupFlow()) {
            MineRelRunTimeVariables.INSTANCE.setBackToSetupFlow(false);
            AppState.INSTANCE.getJoinEventId().setValue(null);
            LoadingState.INSTANCE.getLoading().setValue(false);
            viewModel.returnHome(this);
            return;
        }
        viewModel.openJoinedEvent(this, playerSession, eventId);
    }

    /**
     * The host drops out of the event they run (the round screen's drop menu).
     */
    public void dropFromEvent() {
        handleHostEventId();
    }

    /**
     * The host ends the event they run (the round screen's end menu).
     */
    public void endTournament() {
        endActiveEventAndShowMenu();
    }

    /**
     * The player confirmed dropping out of the event they joined.
     */
    public void onSelfDropped() {
        handleJoinEventId();
    }

    /**
     * The player leaves an event that is over for them. The joined event is forgotten, so the join
     * screen does not open it again, and navigation comes back. With askForReview the in-app review
     * is triggered; it is asked only when AppReviewManager allows it.
     */
    public void onLeaveEvent(boolean askForReview) {
        AppState.INSTANCE.getJoinEventId().setValue(null);
        setDrawerEnabled(true);
        if (askForReview) {
            AppReviewManager.INSTANCE.getState().setValue("event_left");
        }
    }

    /**
     * Opens the profile editor, where the player enters the names events show.
     */
    public void fetchDeepLinkState() {
        new ViewModelProvider(this).get(HomeNavigation.class).showHomeFragment(this);
    }

    /**
     * SessionEvents asked to open the session of a hosted event.
     */
    private void startSession(Integer eventId) {
        if (eventId != null) {
            startEventJoin(String.valueOf(eventId));
        }
    }

    /**
     * SessionEvents asked to leave the session of an event.
     */
    private void resetSession(Integer eventId) {
        if (eventId != null) {
            resetGameSession();
        }
    }

    /**
     * A null fragment is ignored.
     */
    public void showFragment(androidx.fragment.app.Fragment newFragment) {
        if (newFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                    .remove(newFragment).commit();
        }
    }

    public void showHomeFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainerHomeScreen, HomePage.Companion.create())
                .commitAllowingStateLoss();
    }

    /**
     * Remainders of playerCount modulo vibrateAt drive this: 1 and 2 reset the selection, 0 lets
     * the system handle back. With vibrateAt 3 and playerCount 5, the remainder is 2 and the
     * selection becomes 0.
     */
    @Override
    public void onBackPressed() {
        PlayerDto player = playerSession.getPlayer();
        Integer playerCount = ModeState.INSTANCE.getMode().getValue();
        int vibrateAt = ModeState.INSTANCE.getModeCount();
        if (player != null && player.needsFirstLast()) {
            if (viewModel != null && playerSession.getAccountType().equalsIgnoreCase("REGISTERED")) {
                // The zero check must precede the modulo, since int % 0 throws
                // ArithmeticException.
                if (vibrateAt != 0 && playerCount != null) {
                    // Non-short-circuit | evaluates both remainders. Both are safe because the
                    // divisor is already known to be non-zero.
                    if ((playerCount % vibrateAt == 1) | (playerCount % vibrateAt == 2)) {
                        SwarmSession.getInstance().setSelection(0);
                    }
                }
            }
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainerHomeScreen);
        // The screen of the selection itself is not left this way: back from it goes by the
        // selection below.
        if (fragment != null && fragment.isAdded() && !viewModel.isSelectionScreen(fragment)) {
            if (!(fragment instanceof HomePage) && !(fragment instanceof PlayFragment)) {
                setDrawerEnabled(true);
            }
            // The filter sheet and lobby fragments go through showFragment; all others take the other branch.
            if (!(fragment instanceof StoreFilterFragment) && !(fragment instanceof LobbyFragment)) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            } else {
                showFragment(fragment);
            }
            // With nothing left in the container, the selection's own screen comes back.
            viewModel.onScreenRemoved(this);
        } else {
            // We are not in a fragment trying to leave, so check for the session back button
            if (isBackToHomeVisible()) {
                resetGameSession();
            } else if (vibrateAt == 0 || playerCount == null || playerCount % vibrateAt == 0) {
                super.onBackPressed();
            } else {
                if (viewModel != null) {
                    SwarmSession.getInstance().setSelection(0);
                }
            }
        }
    }

    /**
     * A pending camera request takes priority. The session is reset only when none was pending.
     */
    private void resetGameSession() {
        if (!tryRecoverSession()) {
            SwarmSession.getInstance().setInBackground(false);

            ModeState config = ModeState.INSTANCE;
            LiveData<Integer> playerCount = config.getMode();
            int vibrateAt = config.getModeCount();

            // vibrateAt 0 skips both branches, avoiding a division by zero.
            if (vibrateAt != 0) {
                // Remainder 1 clears joined-event state; remainder 2 clears hosted-event state and
                // the tracker.
                if (playerCount != null && playerCount.getValue() != null && playerCount.getValue() % vibrateAt == 1) {
                    EventLoader.getInstance(getApplication(), playerSession).load(getApplication(), 0L);

                    // clear the joined event data
                    events.EventStore.getInstance().getJoinedEvent().setValue(null);
                    AppState.INSTANCE.getJoinEventId().setValue(null);

                    // The join flow is dropped before home is shown, so the home screen is what stays.
                    DeepLinkJoiner.INSTANCE.getJoinFlowData().setValue(null);
                    viewModel.returnHome(this);
                }

                if (playerCount != null && playerCount.getValue() != null && playerCount.getValue() % vibrateAt == 2) {
                    EventLoader.getInstance(getApplication(), playerSession).load(getApplication(), 0L);

                    // clear the hosted event data
                    AppState.INSTANCE.getHostEventId().setValue(null);
                    events.EventStore.getInstance().getHostedEvent().setValue(null);
                    eventTracker.reset();

                    // The host flow is dropped before home is shown, so the home screen is what stays.
                    EventNavigator.INSTANCE.getEventState().setValue(null);
                    viewModel.returnHome(this);
                }
            }
        }
    }

    /**
     * Screens that let the device turn (the card details) post it; the home screen follows.
     */
    private void setupDeviceState() {
        OrientationPreferenceManagerImpl.INSTANCE.getOrientationEnabled().observe(this, enabled ->
                setRequestedOrientation(Boolean.TRUE.equals(enabled)
                        ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
    }

    /**
     * True only when a camera open request was still pending; it is posted again so the camera
     * screen opens. An exception is logged and counts as not recovered.
     */
    private boolean tryRecoverSession() {
        boolean recoveredSession = false;
        try {
            if (Boolean.TRUE.equals(TwoHeadedGiantManager.INSTANCE.getChooserLiveData().getValue())) {
                TwoHeadedGiantManager.INSTANCE.getChooserLiveData().setValue(true);
                recoveredSession = true;
            }
        } catch (Exception e) {
            logging.Logger.logException(e);
        }
        return recoveredSession;
    }

    /**
     * A failed review request is logged and nothing is launched.
     */
    private void requestReviewInfo() {
        // In-App Review
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    logging.Logger.log("Ask For Review");
                    launchReview(reviewManager, reviewInfo);
                } else {
                    logging.Logger.logException(task.getException());
                }
            }
        });
    }

    private void launchReview(ReviewManager manager, ReviewInfo reviewInfo) {
        Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isComplete()) {
                    logging.Logger.log("ReviewComplete");
                } else {
                    logging.Logger.log("ReviewNotComplete");
                }
                logging.Logger.logException(task.getException());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_view);

        // Dagger boilerplate
        ((DaggerBaseApplication) getApplication())
                .getDaggerComponent()
                .inject(this);

        setupDrawer();

        // Tracker and service flags are cleared on every creation, including recreation after
        // rotation.
        eventTracker.reset();

        SwarmSession.getInstance().setStarted(false);

        SwarmSession.getInstance().setReady(false);

        // Created before any observer below that uses it.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        setupDeviceState();
        // Remote config: its values, the app alerts and the GDPR flags, fetched at most every 12
        // hours.
        RemoteConfigManager remoteConfigManager = new RemoteConfigManager();
        remoteConfigManager.startListening();
        remoteConfigManager.fetchRemoteConfig(this);
        viewModel.loadPlayer(this, playerSession);
        viewModel.loadEvents(this, playerSession);
        // The life tracker's player profiles (six defaults on a first run), read by every game started here.
        PlayerProfileManager.INSTANCE.setRepository(new ProfileRepository(this));
        PlayerProfileManager.INSTANCE.observeProfiles(this);
        viewModel.getSelection().setValue(SwarmSession.getInstance().getSelectionIndex());

        // A one-element array, because the anonymous observer must clear this flag and captured
        // locals must be effectively final. Only the first event delivered sees it set.
        final boolean[] gameSetup = {getIntent().getBooleanExtra("game_setup", false)};
        attachViewModel();

        events.EventStore.getInstance().getEvent().observe(this, new Observer<model.EventDto>() {
            @Override
            public void onChanged(model.EventDto eventDto) {
                // An event created by the current persona is treated as hosted (selection 2), any
                // other as joined (1). game_setup turns either into 3.
                if (eventDto != null && eventDto.getCreatedBy() != null && eventDto.getCreatedBy().equalsIgnoreCase(playerSession.getPlayer().getPersonaId())) {
                    AppState.INSTANCE.getHostEventId().setValue(eventDto.getId());
                    if (SwarmSession.getInstance().isActive()) {
                        viewModel.showSelection(HomeViewActivity.this, gameSetup[0] ? 3 : 2);
                    }
                    // set the flag back if needed
                    gameSetup[0] = false;
                    events.EventStore.getInstance().getHostedEvent().setValue(eventDto);
                } else if (eventDto != null) {
                    AppState.INSTANCE.getJoinEventId().setValue(eventDto.getId());
                    if (SwarmSession.getInstance().isActive()) {
                        viewModel.showSelection(HomeViewActivity.this, gameSetup[0] ? 3 : 1);
                    }
                    // set the flag back if needed
                    gameSetup[0] = false;
                    events.EventStore.getInstance().getJoinedEvent().setValue(eventDto);

                    // For a player-list-only event the current player is registered in, the
                    // registered screen is shown with selection 0.
                    if (eventDto.getPairingType().toString().equalsIgnoreCase("PLAYER_LIST_ONLY")) {
                        if (isPlayerRegistered(eventDto, playerSession)) {
                            viewModel.showSelection(HomeViewActivity.this, 0);
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainerHomeScreen, PlayerLobbyFragment.Companion.newInstance()).commitAllowingStateLoss();
                        }
                    }
                } else {
                    // A null event restores the saved selection once, then clears the restore
                    // flag.
                    if (SwarmSession.getInstance().isInBackground()) {
                        viewModel.showSelection(HomeViewActivity.this, SwarmSession.getInstance().getSelectionIndex());
                        SwarmSession.getInstance().setInBackground(false);
                    }

                }
            }
        });

        // determine if we are a host or a client joining the event at this point
        if (getIntent().hasExtra("host_status")) {
            if (getIntent().getBooleanExtra("game_setup", false)) {
                SwarmSession.getInstance().setSelection(3);
            } else {
                SwarmSession.getInstance().setSelection(2);
            }
            handleHostStatusIntent();
        }

        // determine if we are a host or a client joining the event at this point
        if (getIntent().hasExtra("join_status")) {
            if (getIntent().getBooleanExtra("game_setup", false)) {
                SwarmSession.getInstance().setSelection(3);
            } else {
                SwarmSession.getInstance().setSelection(1);
            }
            handleJoinStatusIntent();
        }

        // An academy push opens the selection it carries (the learn screen).
        if (getIntent().hasExtra("ma_status")) {
            SwarmSession.getInstance().setSelection(getIntent().getIntExtra("current_selection", 5));
        }
        //  wire up the back button
        ImageView backToHomeButtonView = (ImageView) findViewById(R.id.backToHomeFlowButton);
        backToHomeButtonView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetGameSession();
            }
        });

        // The view model value is cast to int for setVisibility.
        viewModel.getBackButtonVisibility().observe(this, v -> setBackButtonVisibility((int) v));

        // Observe any changes to the Toolbar
        home.ToolbarState.getInstance().getBackButtonVisibility().observe(HomeViewActivity.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer visibility) {
                setBackButtonVisibility(visibility);
            }
        });
        home.ToolbarState.getInstance().getTitle().observe(HomeViewActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                ((TextView) findViewById(R.id.headerText)).setText(title);
            }
        });
        home.ToolbarState.getInstance().getHeader().observe(HomeViewActivity.this, new Observer<home.HeaderInfo>() {
            @Override
            public void onChanged(home.HeaderInfo viewInfo) {
                TextView header = ((TextView) findViewById(R.id.headerText));
                // A title resource of 0 leaves the current header text unchanged.
                if (viewInfo.getTitleRes() != 0) {
                    header.setText(viewInfo.getTitleRes());
                }
                ImageView headerImage = (ImageView) findViewById(R.id.companionImg);
                headerImage.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), viewInfo.getImageRes(), null));
            }
        });
        // Set to App defaults
        home.ToolbarState.getInstance().getTitle().setValue(getResources().getString(R.string.app_name));
        home.ToolbarState.getInstance().getBackButtonVisibility().setValue(View.GONE);

        // Start Session
        SessionEvents.getInstance().getStart().observe(HomeViewActivity.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer eventId) {
                startSession(eventId);
            }
        });
        // Reset Session
        SessionEvents.getInstance().getReset().observe(HomeViewActivity.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer eventId) {
                resetSession(eventId);
            }
        });

        // Listen for any Error events
        home.ErrorEvents.getInstance().getErrors().observe(HomeViewActivity.this, new Observer<home.ErrorEvent>() {
            @Override
            public void onChanged(home.ErrorEvent evt) {
                Toast.makeText(HomeViewActivity.this,
                        R.string.please_try_again_error_text, Toast.LENGTH_SHORT).show();
                if (viewModel != null) {
                    viewModel.returnHome(HomeViewActivity.this);
                }
            }
        });

        AlertManager.INSTANCE.getErrorMessage().observe(HomeViewActivity.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer message) {
                // Empty messages (0) are ignored, so the clear to 0 below does not toast again.
                if (getApplicationContext() != null && message != null && message != 0) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    // clear the value
                    AlertManager.INSTANCE.getErrorMessage().setValue(0);
                }
            }
        });
        AppState.INSTANCE.getEventId().observe(HomeViewActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String rows) {

            }
        });
        // Fire the In-App Review when triggered and allowed
        AppReviewManager.INSTANCE.getState().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object s) {
                // shouldAsk is switched off before requesting, so the review is asked at most
                // once. The trigger is reset either way.
                if (s != null && !"".equals(s)) {
                    if (getApplicationContext() != null && AppReviewManager.INSTANCE.isReadyForReview(getApplicationContext())) {
                        AppReviewManager.INSTANCE.setReadyForReview(getApplicationContext(), false);
                        requestReviewInfo();
                    }
                    AppReviewManager.INSTANCE.getState().setValue("");
                }
            }
        });

        // Open the help request page
        HelpEvents.getInstance().getHelpRequest().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // The request is reset to false first, so re-delivery of the value does not open
                // the page twice.
                if (viewModel != null && value)
                {
                    HelpEvents.getInstance().getHelpRequest().setValue(false);
                    final String helpRequestUrl = "https://help.example/hc/en-us/requests/new?ticket_form_id=0000000000000";
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(helpRequestUrl));

                    // With no activity able to view the link, a toast is shown instead of starting
                    // one.
                    if (getApplicationContext().getPackageManager().queryIntentActivities(viewIntent, 0).size() == 0) {
                        // no browser app
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(HomeViewActivity.this, R.string.no_browser_app_present, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        startActivity(viewIntent);
                    }
                }
            }
        });
        TwoHeadedGiantManager.INSTANCE.getChooserLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // Cleared first so the camera fragment is opened only once per request.
                if (value != null && value) {
                    // clear the value so it only happens once
                    TwoHeadedGiantManager.INSTANCE.getChooserLiveData().setValue(false);
                    getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainerHomeScreen, WaitingFragment.Companion.create()).commit();
                }
            }
        });
    }

    /**
     * Persona ids are compared case-insensitively. A null event or player list gives false.
     */
    private boolean isPlayerRegistered(model.EventDto eventDto, AuthModel session) {
        boolean isRegistered = false;
        if (eventDto != null) {
            List<model.EventDto.RegisteredPlayer> players = eventDto.getRegisteredPlayers();
            if (players != null) {
                for (model.EventDto.RegisteredPlayer player : players) {
                    String eventPlayerId = player.getRegistration().getPersonaId();
                    if (eventPlayerId != null && eventPlayerId.equalsIgnoreCase(session.getPlayer().getPersonaId())) {
                        isRegistered = true;
                        break;
                    }
                }
            }
        }
        return isRegistered;
    }

    private void handleJoinStatusIntent() {

        SwarmSession.getInstance().setInitialized(true);

        String connectionResult = getIntent().getStringExtra("join_status");
        // A missing event_id loads event 0.
        long eventId = getIntent().getLongExtra("event_id", 0);
        // Overrides the selection set in onCreate. Without a current_selection extra, it is 1 here
        // and 2 for hosting.
        int devicePicture = getIntent().getIntExtra("current_selection", 1);

        SwarmSession.getInstance().setSelection(devicePicture);

        joinEvent(String.valueOf(eventId));
    }

    private void handleHostStatusIntent() {

        SwarmSession.getInstance().setInitialized(true);
        String connectionResult = getIntent().getStringExtra("host_status");

        long eventId = getIntent().getLongExtra("event_id", 0);
        int devicePicture = getIntent().getIntExtra("current_selection", 2);

        SwarmSession.getInstance().setSelection(devicePicture);

        startEventJoin(String.valueOf(eventId));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 0 is the camera. A grant sets the open request that the onCreate
            // observer consumes.
            case 0: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TwoHeadedGiantManager.INSTANCE.getChooserLiveData().setValue(true);
                } else {
                    Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    private void setBackButtonVisibility(int visibility) {
        ImageView backButton = findViewById(R.id.backToHomeFlowButton);
        backButton.setVisibility(visibility);
    }

    /**
     * onBackPressed uses this visibility to choose a session reset over system back.
     */
    private boolean isBackToHomeVisible() {
        return findViewById(R.id.backToHomeFlowButton).getVisibility() == View.VISIBLE;
    }
}
