/*
 * Drives the host's screen for one tournament round: a two-tab pager of pairings and standings, a
 * header line, an optional round countdown and one next-round button whose label, colour and
 * enabled state follow the round. Round data flows from the shared host-flow LiveData in
 * SessionStore into the injected round view model. This fragment reads that data through
 * getRound() and observes the view model's round-state and round-complete LiveData. Lifecycle and
 * step callbacks (onCreateView, onResume, onPreviousStep) pull the state and dispatch on the event
 * status string to the ended, certified or in-progress paths. A button click goes through
 * submitCurrentRound, which may first show a draw confirmation dialog and then either submits
 * results or ends the tournament.
 */
package app.draft;

import registration.BaseStepFragment;

import pairing.MatchEndStateHolder;

import pairing.FlagStateHolder;

import app.event.ui.MatchStatus;

import app.eventjoin.EventNavigator;
import app.eventjoin.MatchResult;
import app.eventjoin.HostFlowObject;
import app.eventjoin.HostRoundData;
import app.eventjoin.MatchData;

import app.tournament.flow.TournamentRoundContract;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity;
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession;
import com.misatix.winter_orb.features.common.services.graphql.PlayerData;
import com.misatix.winter_orb.features.tournament.models.rounds.WinterOrbMatchDto;
import com.misatix.winter_orb.features.tournament.models.rounds.WinterOrbRoundDto;

import de.mustafagercek.materialloadingbutton.LoadingButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;

import javax.inject.Inject;

import app.review.AppReviewManager;
import app.auth.AuthModel;
import app.config.ConfigRepository;
import app.shared.ContextColorUtils;
import app.resources.DrawableLoader;
import logging.Logger;
import app.navigation.AppState;
import app.navigation.SessionStore;
import app.event.query.EventStatus;
import app.network2.ConnectionLostFragment;
import app.alert.AlertScreens;
import app.alert.ConfirmAction;
import app.alert.ScreenConfigData;
import app.gamesetup.FormatParser;
import app.gamesetup.FlowRouter;
import app.hostevent.EventAuthorizer;
import app.home.BackgroundBinder;

/**
 * Also serves as the listener for the host popup menu built in setupPopupMenu.
 */
public class TournamentRoundFragment extends BaseStepFragment implements PopupMenu.OnMenuItemClickListener {
    /**
     * Injected in onAttach; every submit, refresh, load and save of round state goes through it,
     * and its LiveData drive the button and the error handling.
     */
    @Inject
    TournamentRoundContract roundViewModel;
    /**
     * Passed as the auth argument to every view-model and navigator call; its player's persona id
     * decides whether the local player is registered in the event.
     */
    @Inject
    AuthModel roundRepository;
    /**
     * Consulted only for isTimerEnabled(), which gates the round countdown.
     */
    @Inject
    ConfigRepository timerHelper;

    /**
     * One connection-lost screen per fragment: showHomeScreen displays it on a round error, and
     * its retry state is observed to restart certification.
     */
    private final ConnectionLostFragment sessionHolder = ConnectionLostFragment.newInstance(null, null, null);
    /**
     * Holds the selected tab index, 0 for pairings and 1 for standings, which the swipe refresh
     * uses to pick what to reload.
     */
    TabViewModel tabViewModel;
    /**
     * Replaced by setupRoundPager when the game ends, so callers must read the field each time
     * rather than keep a reference.
     */
    private TournamentPagerAdapter pagerAdapter;
    private TabLayoutMediator tabMediator;
    /**
     * Found in onCreateView; most helpers null-check it, but onSubmitClicked and updateButtonState
     * use it directly.
     */
    private LoadingButton nextRoundButton;
    /**
     * At most one countdown runs: starting a new one cancels the old one, and onDestroyView
     * cancels and clears it.
     */
    private CountDownTimer countDownTimer;

    public static TournamentRoundFragment newInstance() {
        return new TournamentRoundFragment();
    }

    /**
     * Clears shared session state after the tournament ends. Once the posted null host flow is
     * delivered, currentRoundState() returns null, so later reads treat the round as absent.
     */
    private void resetSession() {
        SwarmSession.getInstance().setConfig(null);
        SwarmSession.getInstance().setSelection(0);
        EventNavigator.INSTANCE.getEventState().postValue(null);
        SessionStore.INSTANCE.getHostFlow().postValue(null);
        SwarmSession.getInstance().setInBackground(true);
    }

    private void refreshCurrentRound() {
        HostFlowObject hostObject = currentRoundState();

        // The button is disabled first; for an in-progress round it is re-enabled only by
        // updateButtonState, onRoundCertified or onGameEnded.
        disableNextButton();

        if (hostObject != null) {
            applyRoundData(hostObject);

            int roundNumber2 = MatchStatus.getRoundNumber(hostObject);

            // When MatchEndStateHolder reports this round number as certified, the pager switches
            // to its bracket page.
            if (MatchEndStateHolder.instance.isCertifiedForRound(
                    roundNumber2, hostObject)) {
                pagerAdapter.showBracketPage();
            }
        }
    }

    private void checkRoundState() {
        HostFlowObject hostObject = currentRoundState();

        // The SwarmSession initialized flag is consumed once: it is cleared, and a fresh DTO built
        // from the host state is posted for the round-state observer to receive.
        if (SwarmSession.getInstance().isInitialized()) {
            SwarmSession.getInstance().setInitialized(false);
            roundViewModel.getRoundState().postValue(new WinterOrbRoundDto(hostObject));
        }

        // Dispatches on the event status, compared case-insensitively with the raw enum values.
        // ENDED returns early, so the certified and in-progress paths never run after the game
        // ends.
        if (hostObject != null && getActivity() != null) {
            startTimerIfRequired();

            if (hostObject.getEventObject().getEventStatus().equalsIgnoreCase(
                    EventStatus.ENDED.getRawValue())) {
                onGameEnded();

                return;
            }

            if (hostObject.getEventObject().getEventStatus().equalsIgnoreCase(
                    EventStatus.ROUNDCERTIFIED.getRawValue())) {
                onRoundCertified();
            } else {
                refreshCurrentRound();
            }
        }
    }

    private void startRoundCertification() {
        try {
            if (false) {
                throw (DataFormatException) null;
            }
            // Submits only while attached, because the view model call takes the activity.
            if (getActivity() != null) {
                roundViewModel.submitResults(
                        getActivity(),
                        roundRepository
                );
            }
        } catch (DataFormatException e) {
            Logger.error(e);
        }
    }

    private void onGameEnded() {
        Logger.info("Game Ended");
        // Stops the countdown before the pager rebuild, because the ended state shows no timer.
        stopCountDownTimer();

        setTabsEnabled(Boolean.FALSE);

        // Rebuilds the pager in the mode used after the game ends, where every tab is titled
        // standings.
        setupRoundPager();

        if (getContext() != null) {
            // Marks the app as ready to ask for a review once a game has ended.
            AppReviewManager.INSTANCE.setReadyForReview(
                    getContext(), true
            );
        }

        // Enabled so the host can press the button; submitCurrentRound ends the tournament when
        // the status reads Ended.
        enableNextButton();
    }

    private void stopCountDownTimer() {
        // Does nothing if no countdown was ever started or the view is gone. Otherwise it hides
        // both timer layouts and stops the chronometer as well as the countdown.
        if (countDownTimer != null && getView() != null) {
            Chronometer chronometer = getView().findViewById(R.id.chronometer);
            View timerWarningLayout = getView().findViewById(
                    R.id.timerWarningLayout
            );

            View countDownTimerLayout = getView().findViewById(
                    R.id.countDownTimerLayout
            );

            countDownTimerLayout.setVisibility(View.GONE);
            countDownTimer.cancel();
            timerWarningLayout.setVisibility(View.GONE);
            chronometer.stop();
        }
    }

    /**
     * tabMediator must already exist from onCreateView, since detach() is called on it without a null
     * check. Every tab gets the standings title and selectedTab becomes 1.
     */
    private void setupRoundPager() {
        if (getView() != null && getActivity() != null) {

            ViewPager2 viewPager = getView().findViewById(R.id.roundViewPager);

            TabLayout tabLayout = getView().findViewById(R.id.roundTabLayout);

            HostFlowObject hostObject = currentRoundState();

            String eventId = null;

            if (hostObject != null) {
                eventId = hostObject.getEventObject().getEventId();
            }

            // The second argument is true here and false in onCreateView. eventId stays null when
            // there is no host state.
            pagerAdapter = new TournamentPagerAdapter(this, true, eventId);

            viewPager.setAdapter(pagerAdapter);

            // The previous mediator is detached before a new one binds the same TabLayout and
            // ViewPager2, so only the new mediator drives the tabs.
            tabMediator.detach();

            tabMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                setStandingsTabTitle(tab, position);
            });

            tabMediator.attach();

            tabViewModel.selectedTab = 1;
        }
    }

    private void showDrawDialog() {
        if (getActivity() != null) {
            AlertScreens alertScreens = AlertScreens.INSTANCE;

            // Both the confirm and the cancel action carry MATCH_DRAW, which is the value the two
            // result handlers test for.
            ScreenConfigData screenConfig = alertScreens.createScreenConfig(
                    R.drawable.confirmation_background,
                    getString(R.string.draws_header_message),
                    getString(R.string.draws_text_message),
                    "", getString(R.string.cancel),
                    getString(R.string.confirm),
                    false,
                    false,
                    ConfirmAction.MATCH_DRAW,
                    ConfirmAction.MATCH_DRAW
            );

            // Observers are added on each call and removed by the handlers once they see
            // MATCH_DRAW.
            alertScreens.getConfirmEvents().observe(
                    getViewLifecycleOwner(), this::onDrawDialogResult);

            alertScreens.getCancelEvents().observe(
                    getViewLifecycleOwner(), this::onDrawLoadingResult);

            // commitAllowingStateLoss lets the dialog be added even after instance state is saved,
            // at the cost of losing it on restore.
            getActivity().getSupportFragmentManager().beginTransaction().add(
                    R.id.fragmentContainerHomeScreen,
                    alertScreens.createFragment(screenConfig)
            ).commitAllowingStateLoss();

            // The navigation drawer is disabled while the dialog is shown.
            if (getActivity() instanceof NavigationDrawerActivity) {
                ((NavigationDrawerActivity) getActivity()).setDrawerEnabled(false);
            }
        }
    }

    private void showHomeScreen() {
        if (getActivity() != null) {
            // Replaces the container with the connection-lost screen and adds the change to the
            // back stack, so back returns here.
            getActivity().getSupportFragmentManager().beginTransaction().replace(
                    R.id.fragmentContainerHomeScreen,
                    sessionHolder
            ).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    private void updatePolygonIndicators(int position, int tabCount) {
        if (getView() != null) {
            ImageView leftPolygon = getView().findViewById(R.id.leftPolygon);
            ImageView rightPolygon = getView().findViewById(R.id.rightPolygon);

            // At position 0 only the left polygon shows; at any later position only the right. For
            // example, two tabs at position 1 show the right polygon. With one tab or none the
            // right polygon is removed from the layout.
            if (position == 0) {
                leftPolygon.setVisibility(View.VISIBLE);
                rightPolygon.setVisibility(View.INVISIBLE);
            } else {
                leftPolygon.setVisibility(View.INVISIBLE);
                rightPolygon.setVisibility(View.VISIBLE);
            }

            if (tabCount <= 1) {
                rightPolygon.setVisibility(View.GONE);
            }
        }
    }

    private void startLoadingButton() {
        // The guard ignores a second start while the spinner is already running.
        if (nextRoundButton != null && !nextRoundButton.isInProgress()) {
            nextRoundButton.onStartLoading();
        }
    }

    private void startTimerIfRequired() {
        // The timer helper may be absent; the countdown starts only when configuration enables it.
        if (timerHelper != null && timerHelper.isTimerEnabled()) {
            startCountDownTimer();
        }
    }

    private void startCountDownTimer() {
        if (getView() != null) {
            Chronometer chronometer = getView().findViewById(R.id.chronometer);
            TextView textView = getView().findViewById(
                    R.id.countDownTimer
            );

            ConstraintLayout timerWarningLayout = getView().findViewById(
                    R.id.timerWarningLayout
            );

            ConstraintLayout countDownTimerLayout = getView().findViewById(
                    R.id.countDownTimerLayout
            );

            // Restarting cancels the previous countdown and chronometer, so two timers never write
            // to the same views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                chronometer.stop();
            }

            // 3,000,000 ms at 1,000 ms ticks is a fifty-minute round, updated once per second.
            long timerDuration = 3000000L;
            long updateInterval = 1000L;

            countDownTimer = new CountDownTimer(
                    timerDuration, updateInterval
            ) {
                public void onTick(long millisUntilFinished) {
                    countDownTimerLayout.setVisibility(View.VISIBLE);
                    timerWarningLayout.setVisibility(View.GONE);

                    // Minutes and seconds are each taken modulo 60: 3,000,000 ms formats as 50:00,
                    // and 61,000 ms as 01:01.
                    String time = String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );

                    textView.setText(time);
                }

                // When time runs out the countdown is hidden and the warning shows a chronometer
                // counting up from one second already elapsed, which measures the time past the
                // end.
                public void onFinish() {
                    countDownTimerLayout.setVisibility(View.GONE);
                    timerWarningLayout.setVisibility(View.VISIBLE);

                    chronometer.setBase(SystemClock.elapsedRealtime() - 1000);
                    chronometer.start();
                }
            }.start();
        }
    }

    private void stopLoadingButton() {
        // Only stops a spinner that is running.
        if (nextRoundButton != null && nextRoundButton.isInProgress()) {
            nextRoundButton.onStopLoading();
        }
    }

    private void showPairingsHeader() {
        if (getView() != null) {
            // The pairings-tab header text comes from TournamentNavigator.roundStatusText for the
            // current host state.
            TextView headerTextView = getView().findViewById(R.id.headerText);

            TournamentNavigator tournamentNavigator = new TournamentNavigator();

            headerTextView.setText(
                    tournamentNavigator.roundStatusText(
                            getActivity(), currentRoundState()
                    )
            );
        }
    }

    private void onRoundCertified() {
        Logger.info("RoundCertified");

        if (getActivity() != null) {
            // Asks the view model to reload the round after certification and records the
            // certification on the tab view model.
            roundViewModel.refreshRound(
                    getActivity().getApplication(),
                    roundRepository
            );

            tabViewModel.roundCertified = true;
        }

        // Runs even without an activity, because enableNextButton does its own check.
        enableNextButton();
    }

    public boolean isStandingsTabSelected() {
        if (getView() != null) {
            TabLayout tabLayout = getView().findViewById(
                    R.id.roundTabLayout
            );
            // Any position after the first counts as the standings tab.
            return tabLayout.getSelectedTabPosition() > 0;
        }

        return false;
    }

    private boolean isButtonLoading() {
        // A null button counts as not loading.
        if (nextRoundButton != null) {
            return nextRoundButton.isInProgress();
        }

        return false;
    }

    /**
     * The ended label is applied first in any case. Colours and enabled state change only while
     * isInProgress() is false.
     */
    private void disableNextButton() {
        if (nextRoundButton != null && getActivity() != null) {
            updateNextButtonForEnded();

            if (!nextRoundButton.isInProgress()) {
                nextRoundButton.setTextColor(
                        ContextColorUtils.getColor(
                                getActivity(), R.color.light_grey
                        )
                );

                nextRoundButton.setButtonColor(
                        getResources().getColor(
                                R.color.dark_blue,
                                null
                        )
                );

                nextRoundButton.setEnabled(false);
            }
        }
    }

    /**
     * Same rule as disableNextButton: while isInProgress() is true only the ended label may change.
     */
    private void enableNextButton() {
        if (nextRoundButton != null && getActivity() != null) {
            updateNextButtonForEnded();

            if (!nextRoundButton.isInProgress()) {
                nextRoundButton.setTextColor(
                        ContextColorUtils.getColor(
                                getActivity(), R.color.white
                        )
                );

                nextRoundButton.setButtonColor(
                        getResources().getColor(
                                R.color.mtg_orange,
                                null
                        )
                );

                nextRoundButton.setEnabled(true);
            }
        }
    }

    private void updateStandingsHeader() {
        if (getView() != null) {
            // The standings header shows the "as of round" text from TournamentNavigator.
            TextView headerTextView = getView().findViewById(R.id.headerText);

            TournamentNavigator tournamentNavigator = new TournamentNavigator();

            headerTextView.setText(
                    tournamentNavigator.asOfRoundText(
                            currentRoundState(),
                            getResources()
                    )
            );
        }
    }

    private void updateNextButtonForEnded() {
        HostFlowObject hostObject = currentRoundState();

        // Rewrites the label only when the event status is ENDED; otherwise the label set
        // elsewhere stays. nextRoundButton must be non-null, and both callers check it.
        if (hostObject != null && hostObject.getEventObject().getEventStatus().equalsIgnoreCase(
                EventStatus.ENDED.getRawValue())) {

            nextRoundButton.setButtonText(buildNextRoundText(true));
        }
    }

    private boolean isRoundEnded() {
        HostFlowObject hostObject = currentRoundState();

        // Compares the event status with the literal Ended, ignoring case; without host state the
        // round counts as not ended.
        if (hostObject != null) {
            return hostObject.getEventObject().getEventStatus().equalsIgnoreCase(
                    "Ended"
            );
        }

        return false;
    }

    private void endTournament() {
        // Ends the tournament locally: re-enables the SwarmSession, resets the view model when it
        // is present, then clears shared session state through resetSession.
        SwarmSession.getInstance().setEnabled(true);

        if (roundViewModel != null) {
            roundViewModel.reset();
        }

        resetSession();
    }

    private String buildNextRoundText(boolean asOfRoundText) {
        // Label precedence, first match wins: detached gives an empty string; an ended round gives
        // tournament-ended; no DTO or results already submitted gives end-tournament on the final
        // round, otherwise start-next-round; an unsubmitted round with asOfRoundText gives
        // submit-final-results on the final round, otherwise start-next-round; failing all of
        // these it gives illegal-score or waiting-for-results.
        WinterOrbRoundDto roundDto = roundViewModel.getRound();

        if (getActivity() == null || getView() == null) {
            return "";
        }

        if (MatchStatus.isRoundEnded(currentRoundState())) {
            return getResources().getString(R.string.tournament_ended);
        }

        // Example: a submitted DTO for round 2 that is not final yields start_next_round filled
        // with "3" and the minimum-rounds string. A null DTO fills both placeholders with "".
        if (roundDto == null || roundDto.hasResultsBeenSubmitted()) {
            if (MatchStatus.isRoundFinal(currentRoundState())) {
                return getResources().getString(R.string.end_tournament);
            }

            if (roundDto != null) {
                return getResources().getString(
                        R.string.start_next_round,
                        Integer.valueOf(
                                roundDto.getRoundNumber() + 1
                        ).toString(),
                        roundDto.getMinRounds().toString()
                );
            }

            return getResources().getString(R.string.start_next_round, "", "");
        }

        // From here on, roundDto is non-null and not yet submitted, so its getters are reached
        // without a null check.
        if (MatchStatus.isRoundFinal(currentRoundState()) && asOfRoundText) {
            return getResources().getString(R.string.submit_final_round_results);
        }

        if (asOfRoundText) {
            return getResources().getString(
                    R.string.start_next_round,
                    Integer.valueOf(
                            roundDto.getRoundNumber() + 1
                    ).toString(),
                    roundDto.getMinRounds().toString()
            );
        }

        // An unsubmitted round that the view model reports as having a completed match gets the
        // illegal-score label.
        if (roundViewModel.hasCompletedMatch()) {
            return getResources().getString(R.string.illegal_score_detected);
        }

        return getResources().getString(R.string.waiting_for_results);
    }

    private HostFlowObject currentRoundState() {
        // The single source of host state for this fragment; it may be null before an event loads
        // or after resetSession.
        return SessionStore.INSTANCE.getHostFlow().getValue();
    }

    private View.OnClickListener createNextButtonClickListener() {
        return this::onSubmitClicked;
    }

    private void onSubmitClicked(View view) {
        // Taps are dropped while the spinner runs or the button is disabled, so repeated taps
        // during a submission do not submit again.
        if (!isButtonLoading() && nextRoundButton.isEnabled()) {
            Logger.info("Submit Button Clicked");
            submitCurrentRound(false);
        }
    }

    private void onReportRequested(Boolean retryRequested) {
        // retryRequested is unboxed and must be non-null. Resetting the retry state to FALSE first
        // keeps the LiveData's last value from restarting certification when an observer is
        // registered again.
        if (retryRequested) {
            sessionHolder.getRetryState().postValue(Boolean.FALSE);
            startRoundCertification();
        }
    }

    private void showMineRel(View view) {
        // Loads the format list and hands it, with the host state, to FlowRouter; nothing is
        // routed without an activity or host state.
        FormatParser parser = new FormatParser();
        ArrayList list = parser.loadFormats(
                getContext()
        );
        HostFlowObject hostObject = currentRoundState();

        if (getActivity() != null && hostObject != null) {
            new FlowRouter().routeHostFlow(
                    getActivity(),
                    roundRepository,
                    hostObject,
                    list
            );
        }
    }

    private void onRoundDtoError(WinterOrbRoundDto roundDto) {
        // hasError() is a Boolean, so null counts as no error. On error the connection-lost screen
        // is shown, and a DTO rebuilt from host state is posted to the same LiveData, which calls
        // this method again with that DTO.
        if (roundDto.hasError() != null && roundDto.hasError()) {
            showHomeScreen();
            roundViewModel.getRoundState().postValue(new WinterOrbRoundDto(currentRoundState()));
        }
    }

    private void updateButtonState(Boolean enabled) {
        // The label changes only for a non-null value while isInProgress() is false.
        if (enabled != null && !nextRoundButton.isInProgress()) {
            nextRoundButton.setButtonText(buildNextRoundText(enabled));
        }

        // A null or false value disables the button.
        if (enabled != null && enabled) {
            enableNextButton();

            return;
        }

        disableNextButton();
    }

    private void goBackToHome(View view) {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            // Removes only this fragment. This uses a plain commit, so calling it after instance
            // state is saved throws.
            activity.getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    private void setStandingsTabTitle(TabLayout.Tab tab, int position) {
        // Used only after the game ends: every tab gets the same title, whatever its position.
        tab.setText(getResources().getString(R.string.standings));
    }

    public void setMineRelVisibility(View view, int visibility) {
        if (view != null) {
            ConstraintLayout mineRelButton = view.findViewById(R.id.mineRelButton);

            // Visibility changes only when the local player is registered; otherwise the button
            // keeps its current visibility.
            if (hasLocalPlayer()) {
                mineRelButton.setVisibility(visibility);
            }
        }
    }

    public void setupPopupMenu(View view) {
        ImageView imageView = view.findViewById(R.id.dismissAllFragments);

        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(
                DrawableLoader.getDrawable(
                        getResources(), R.drawable.drop_down_menu_dots_vertical, null
                )
        );

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() != null) {
                    // The popup is themed through a ContextThemeWrapper. Its listener is attached
                    // right after show(), and menu choices go to onMenuItemClick.
                    Context wrapper = new ContextThemeWrapper(
                            getContext(), R.style.CustomPopupTheme
                    );

                    PopupMenu popupMenu = new PopupMenu(wrapper, view);

                    popupMenu.getMenuInflater().inflate(R.menu.host_drop_down, popupMenu.getMenu());

                    popupMenu.show();

                    popupMenu.setOnMenuItemClickListener(TournamentRoundFragment.this);
                }
            }
        });
    }

    private void onDrawDialogResult(ConfirmAction confirmed) {
        // Resets the confirm event to NONE before removing observers, so the LiveData's last value
        // cannot replay MATCH_DRAW to a later observer. It then resubmits with the draw confirmed.
        if (confirmed == ConfirmAction.MATCH_DRAW) {
            AlertScreens alertScreens = AlertScreens.INSTANCE;
            alertScreens.getConfirmEvents().postValue(ConfirmAction.NONE);

            alertScreens.getConfirmEvents().removeObservers(getViewLifecycleOwner());

            submitCurrentRound(true);
        }
    }

    private void onDrawLoadingResult(ConfirmAction confirmed) {
        // The cancel path does the same reset and removal on the cancel events, then stops the
        // spinner if it is still running.
        if (confirmed == ConfirmAction.MATCH_DRAW) {
            AlertScreens alertScreens = AlertScreens.INSTANCE;
            alertScreens.getCancelEvents().postValue(ConfirmAction.NONE);

            alertScreens.getCancelEvents().removeObservers(getViewLifecycleOwner());

            stopLoadingButton();
        }
    }

    public void applyRoundData(HostFlowObject hostObject) {
        // Rebinds the pager with the view model and the round status code from MatchStatus, then
        // refreshes the header for whichever tab is selected. pagerAdapter must already exist.
        if (hostObject != null) {
            pagerAdapter.bindRound(
                    roundViewModel,
                    MatchStatus.getRoundStatusCode(
                            hostObject
                    )
            );

            if (!isStandingsTabSelected()) {
                showPairingsHeader();
            } else {
                updateStandingsHeader();
            }
        }
    }

    private void setTabsEnabled(Boolean enabled) {
        // Only the first two tab views in the TabLayout's tab strip have their clickability set.
        if (getView() != null && getActivity() != null) {

            TabLayout tabLayout = getView().findViewById(R.id.roundTabLayout);

            LinearLayout tabLinearLayout = (LinearLayout) tabLayout.getChildAt(0);

            if (tabLinearLayout != null) {
                tabLinearLayout.setEnabled(false);

                if (tabLinearLayout.getChildAt(0) != null) {
                    tabLinearLayout.getChildAt(0).setClickable(enabled);
                }

                if (tabLinearLayout.getChildAt(1) != null) {
                    tabLinearLayout.getChildAt(1).setClickable(enabled);
                }
            }

            if (enabled) {
                tabLayout.setTabTextColors(
                        ContextColorUtils.getColor(
                                getActivity(),
                                R.color.light_grey
                        ),

                        ContextColorUtils.getColor(
                                getActivity(),
                                R.color.white
                        )
                );
            } else {
                tabLayout.setTabTextColors(
                        ContextColorUtils.getColor(
                                getActivity(),
                                R.color.light_grey
                        ),

                        ContextColorUtils.getColor(
                                getActivity(),
                                R.color.white
                        )
                );
            }
        }
    }

    public void submitCurrentRound(Boolean isDrawConfirmed) {
        // isDrawConfirmed is unboxed below and must not be null. The timer and spinner start
        // first; the draw branch stops the spinner again before returning.
        startTimerIfRequired();
        startLoadingButton();

        if (roundViewModel.getRoundState() != null) {
            WinterOrbRoundDto roundDto = roundViewModel.getRound();

            // Tied matches on a round that has not ended need confirmation: showDrawDialog runs,
            // and a confirm re-enters this method with true, which skips this check.
            if (getActivity() != null && roundDto != null &&
                    !isDrawConfirmed && roundViewModel.hasTiedMatches()
                    && !isRoundEnded()) {

                showDrawDialog();
                stopLoadingButton();

                return;
            }

            if (isRoundEnded()) {
                endTournament();
            } else {
                submitRoundResults();
            }
        }
    }

    private void submitRoundResults() {
        // The two checks are independent: an unsubmitted round is submitted, and a submitted round
        // flagged with an error is refreshed. Any exception is logged, not rethrown.
        try {
            WinterOrbRoundDto roundDto = roundViewModel.getRound();

            if (roundDto != null &&
                    !roundDto.hasResultsBeenSubmitted() && getActivity() != null) {
                roundViewModel.submitResults(
                        getActivity(),
                        roundRepository
                );
            }

            if (roundDto != null &&
                    roundDto.hasResultsBeenSubmitted()
                    && roundDto.hasError() && getActivity() != null) {
                roundViewModel.refreshRound(
                        getActivity().getApplication(),
                        roundRepository
                );
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void updateMatchScores() {
        HostFlowObject hostObject = currentRoundState();

        // Round number 0 skips everything. Otherwise the match DTOs are rebuilt, then the i-th
        // round-team entry writes team 0's wins as player 1 and team 1's wins as player 2 on the
        // i-th DTO, matched by position. getRound() must be non-null.
        if (MatchStatus.getRoundNumber(hostObject) != 0) {
            buildMatchDtos();

            int i = 0;

            for (MatchData matchData : MatchStatus.getRoundTeams(hostObject)) {
                if (roundViewModel.getRound().getMatches() != null) {
                    if (!matchData.getTeamList().isEmpty()) {
                        MatchResult matchResult = matchData.getTeamList().get(0).getResult();

                        if (matchResult != null) {
                            roundViewModel.getRound().getMatches().get(i)
                                    .setPlayer1Wins(matchResult.getWins());
                        }
                    }

                    if (matchData.getTeamList().size() > 1) {
                        MatchResult matchResult = matchData.getTeamList().get(1).getResult();

                        if (matchResult != null) {
                            roundViewModel.getRound().getMatches().get(i)
                                    .setPlayer2Wins(matchResult.getWins());
                        }
                    }

                    i++;
                }
            }
        }
    }

    private void buildMatchDtos() {
        HostFlowObject hostFlowObject = currentRoundState();

        // Builds one DTO per player match, each tagged with the round status code; a null match
        // list stores an empty list. Nothing is built without host state, with round number 0 or
        // with a null bracket.
        if (hostFlowObject != null) {
            HostRoundData roundBracket = MatchStatus.getRoundBracket(hostFlowObject);

            if (MatchStatus.getRoundNumber(hostFlowObject) != 0 && roundBracket != null) {
                List<WinterOrbMatchDto> matches = new ArrayList<>();

                List<MatchData> playerMatches = roundBracket.getPlayerMatches();

                if (playerMatches != null) {
                    for (MatchData matchData : playerMatches) {

                        int statusCode = MatchStatus.getRoundStatusCode(hostFlowObject);

                        WinterOrbMatchDto matchDto = new WinterOrbMatchDto(matchData, statusCode);

                        matches.add(matchDto);
                    }
                }

                roundViewModel.getRound().setMatches(matches);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for the three handled items so the menu consumes the click; any other id
        // returns false.
        switch (item.getItemId()) {
            case R.id.menuItemDropFromEvent:
                new TournamentNavigator().showDropDialog(getActivity(), this);
                return true;

            case R.id.menuItemEndTournament:
                new TournamentNavigator().showEndTournamentDialog(getActivity(), this);
                return true;

            case R.id.menuItemObsaRex:
                new TournamentNavigator().resetHomeFragment(getActivity());
                return true;
        }

        return false;
    }

    @Override
    public void onAttach(Context context) {
        // Dependencies are injected before super.onAttach, and only when an activity is available.
        if (getActivity() != null) {
            ((DaggerBaseApplication) getActivity().getApplicationContext()).getDaggerComponent().inject(this);
        }

        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.tournament_round_fragment,
                container,
                false
        );

        // Scoped to this fragment, so the selected tab persists for as long as the fragment lives.
        tabViewModel = new ViewModelProvider(this).get(TabViewModel.class);

        if (getActivity() != null) {
            EventAuthorizer.INSTANCE.cancelSubscription();
        }

        // This and the LiveData observers below are tied to the view lifecycle, so they detach
        // when the view is destroyed.
        sessionHolder.getRetryState().observe(
                getViewLifecycleOwner(), this::onReportRequested
        );

        Toolbar footer = view.findViewById(R.id.footer);

        ViewPager2 viewPager = view.findViewById(R.id.roundViewPager);

        TabLayout tabLayout = view.findViewById(R.id.roundTabLayout);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Unused
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab count is the child count of the TabLayout's first child, the strip that
                // holds the tab views.
                int tabCount = ((ViewGroup) tabLayout.getChildAt(0)).getChildCount();

                updatePolygonIndicators(tab.getPosition(), tabCount);

                // The pairings tab shows the footer and the pairings header; the standings tab
                // hides the footer and shows the standings header.
                if (tab.getPosition() == 0) {
                    tabViewModel.selectedTab = 0;

                    footer.setVisibility(View.VISIBLE);

                    showPairingsHeader();
                } else {
                    tabViewModel.selectedTab = 1;

                    footer.setVisibility(View.GONE);

                    updateStandingsHeader();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unused
            }
        });

        ConstraintLayout imageButton = view.findViewById(R.id.mineRelButton);
        // Only hosts who are registered players in the event see this button.
        if (hasLocalPlayer()) {
            imageButton.setVisibility(View.VISIBLE);
        } else {
            imageButton.setVisibility(View.GONE);
        }
        imageButton.setOnClickListener(this::showMineRel);

        nextRoundButton = view.findViewById(R.id.next_round_btn);

        Button lbTextView = nextRoundButton.getChildAt(0).findViewById(R.id.btn);

        // A null transformation method keeps the label text as given rather than transformed, for
        // example into capitals.
        lbTextView.setTransformationMethod(null);

        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        // Swipe refresh reloads pairings or standings depending on the selected tab. The spinner
        // follows FlagStateHolder, which the refresh paths reset to FALSE.
        refreshLayout.setOnRefreshListener(this::refreshRound);

        FlagStateHolder.instance.getState().observe(
                getViewLifecycleOwner(),
                tournamentFlagState -> refreshLayout.setRefreshing(tournamentFlagState));

        List<String> tabTitles = new ArrayList<>();

        tabTitles.add(getResources().getString(R.string.pairings));
        tabTitles.add(getResources().getString(R.string.standings));

        if (getActivity() != null) {
            HostFlowObject hostObject = currentRoundState();

            String eventId = null;

            if (hostObject != null) {
                eventId = hostObject.getEventObject().getEventId();
            }

            // The adapter is created only when an activity is available; later calls on
            // pagerAdapter assume it exists.
            pagerAdapter = new TournamentPagerAdapter(this, false, eventId);

            viewPager.setAdapter(pagerAdapter);
        }

        // The mediator is always created here, and setupRoundPager relies on this when it detaches
        // it.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(tabTitles.get(position));
        });

        tabMediator.attach();

        setTabsEnabled(false);

        // Error handling and button state follow the view model's LiveData, observed for as long
        // as the view lives.
        this.roundViewModel.getRoundState().observe(
                getViewLifecycleOwner(),
                roundDto -> onRoundDtoError(
                        roundDto
                )
        );

        nextRoundButton.setButtonOnClickListener(createNextButtonClickListener());

        this.roundViewModel.getRoundCompleteState().observe(
                getViewLifecycleOwner(),
                this::updateButtonState
        );

        // Saved state restores the view model. Otherwise a ROUNDREADY event is loaded through the
        // view model, and any other status posts a DTO built directly from host state.
        if (savedInstanceState != null) {
            roundViewModel.restoreState(savedInstanceState);
        } else {
            if (getActivity() != null) {
                HostFlowObject hostObject = currentRoundState();

                if (hostObject != null) {
                    if (hostObject.getEventObject().getEventStatus().equalsIgnoreCase(
                            EventStatus.ROUNDREADY.getRawValue())) {
                        roundViewModel.loadRound(
                                getActivity().getApplication(),
                                roundRepository
                        );
                    } else {
                        roundViewModel.getRoundState().postValue(new WinterOrbRoundDto(hostObject));
                    }
                }
            }
        }

        nextRoundButton.setButtonText(buildNextRoundText(false));

        new BackgroundBinder().bindBackground(
                view, getResources(), getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // On resume: adjusts the controls for the ended state, reloads the pairings, sets the
        // header for the selected tab and rebinds the standings page.
        updateRoundControls();

        loadRoundPairings();

        if (!isStandingsTabSelected()) {
            showPairingsHeader();
        } else {
            updateStandingsHeader();
        }

        refreshRoundState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // View-model state goes into the bundle before super, so it is saved with the fragment.
        roundViewModel.saveState(outState);

        super.onSaveInstanceState(outState);
    }

    /**
     * The round timer is cancelled with the view, since it updates views of this layout.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPopupMenu(view);
        // The header starts with the round status text; tab selection later swaps it.
        TextView headerTextView = view.findViewById(R.id.headerText);
        TournamentNavigator tournamentNavigator = new TournamentNavigator();
        headerTextView.setText(
                tournamentNavigator.roundStatusText(
                        getActivity(), currentRoundState()
                )
        );

        view.findViewById(R.id.backToHomeFlowButton).setOnClickListener(
                TournamentRoundFragment.this::goBackToHome);
    }

    @Override
    public void onPreviousStep() {
        // Called on returning to this step: refreshes the controls and data before dispatching on
        // status, then clears the refresh spinner and any button spinner.
        super.onPreviousStep();

        updateRoundControls();

        refreshRoundData();

        checkRoundState();

        if (getView() != null) {
            FlagStateHolder.instance.getState().postValue(Boolean.FALSE);
            stopLoadingButton();
        }
    }

    private void updateRoundControls() {
        // The MineRel button and the dismiss menu icon are hidden once the round reads Ended.
        if (!isRoundEnded()) {
            setMineRelVisibility(getView(), View.VISIBLE);
        } else {
            setMineRelVisibility(getView(), View.GONE);
        }

        View view = getView();

        if (view != null) {
            ImageView dismissFragment = view.findViewById(R.id.dismissAllFragments);

            if (!isRoundEnded()) {
                dismissFragment.setVisibility(View.VISIBLE);
            } else {
                dismissFragment.setVisibility(View.GONE);
            }
        }
    }

    private boolean hasLocalPlayer() {
        HostFlowObject hostObject = currentRoundState();

        // Compares each registered player's persona id with the repository player's, ignoring
        // case; null ids are skipped.
        if (hostObject != null) {
            for (PlayerData playerData : hostObject.getEventObject().getRegisteredPlayers()) {
                String personaId = playerData.getPersonaId();
                if (personaId != null && personaId.equalsIgnoreCase(roundRepository.getPlayer().getPersonaId())) {
                    return true;
                }
            }
        }

        return false;
    }

    private void loadRoundPairings() {
        // Needs both an activity and a stored event id. The timed-out flag is cleared first; then
        // it navigates with the host state when there is one, otherwise by event id alone.
        String eventId = AppState.INSTANCE.getEventId().getValue();

        if (getActivity() != null && eventId != null) {
            SwarmSession.getInstance().setTimedOut(false);

            HostFlowObject hostObject = SessionStore.INSTANCE.getHostFlow().getValue();

            if (hostObject != null) {
                EventNavigator.INSTANCE.navigateTo(
                        getActivity().getApplication(),
                        roundRepository,
                        eventId,
                        hostObject,
                        null
                );
            } else {
                EventNavigator.INSTANCE.navigateToEvent(
                        getActivity().getApplication(),
                        roundRepository,
                        eventId,
                        null
                );
            }
        }
    }

    private void refreshRound() {
        // Tab 0 reloads the pairings through the event navigator; any other tab only rebinds the
        // standings page.
        if (tabViewModel.selectedTab == 0) {
            loadRoundPairings();
        } else {
            refreshRoundState();
        }
    }

    public void refreshRoundData() {
        HostFlowObject hostObject = currentRoundState();

        // Runs only when the round, its matches and the host state all exist. After the scores and
        // pager are updated, a certified round shows the bracket page and an uncertified one the
        // round page.
        if (roundViewModel.getRound() != null && hostObject != null && roundViewModel.getRound().getMatches() != null) {
            updateMatchScores();
            applyRoundData(hostObject);

            int roundNumber2 = MatchStatus.getRoundNumber(hostObject);

            if (MatchEndStateHolder.instance.isCertifiedForRound(
                    roundNumber2, currentRoundState())) {
                pagerAdapter.showBracketPage();
                setTabsEnabled(true);
            } else {
                pagerAdapter.showRoundPage();
                setTabsEnabled(false);
            }

            setTabsEnabled(true);
        }
    }

    private void refreshRoundState() {
        // Rebinds the bracket fragment to the current event id, which is null without host state,
        // and stops the refresh spinner. pagerAdapter must be non-null.
        HostFlowObject hostObject = currentRoundState();

        String eventId = null;

        if (hostObject != null) {
            eventId = hostObject.getEventObject().getEventId();
        }

        pagerAdapter.getBracketFragment().bindEvent(eventId);

        FlagStateHolder.instance.getState().postValue(Boolean.FALSE);
    }
}
