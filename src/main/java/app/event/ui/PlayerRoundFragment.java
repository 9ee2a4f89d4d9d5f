/*
 * Shows the signed-in player's current tournament round as a pager with a match page and, once the
 * round is certified, a standings page, all driven by the join-flow object held in SessionStore.
 * updateRoundState sorts the player into one case (dropped, event ended, playoff, rollback,
 * normal, eliminated, no match, standings only) and calls a show method that rebuilds the pager
 * through setupPages. Score entry runs from RoundPairingsFragment through showMatchConfirmation
 * and onMatchConfirmed to submitRoundResults; on success DeepLinkJoiner reloads the event data.
 * Shared state lives in singletons: SwarmSession (active, paused and pending flags plus a cached
 * round), FlagStateHolder (drives the refresh spinner), MatchEndStateHolder, SubmissionStateHolder
 * and the AlertScreens confirm and cancel streams.
 */
package app.event.ui;

import pairing.FlagStateHolder;
import pairing.GameScoreStore;
import pairing.MatchEndStateHolder;
import pairing.RoundPagerAdapter;
import pairing.RoundPairingsFragment;

import app.auth.AuthModel;
import app.alert.AlertScreens;
import app.alert.ConfirmAction;
import app.alert.ScreenConfigData;
import app.databinding.PlayerMatchFragmentBinding;
import app.draft.TimerFlashAnimator;
import app.eventjoin.DeepLinkJoiner;
import app.eventjoin.JoinFlowObject;
import app.eventjoin.JoinGameStateV2Object;
import app.eventjoin.MatchData;
import app.eventjoin.MatchResult;
import app.eventjoin.RoundData;
import app.eventjoin.SubmitResultsCallback;
import app.eventjoin.TeamAndResult;
import app.eventjoin.TournamentApi2;
import app.event.query.EventStatus;
import app.event.query.PlayerStatus;
import app.events2.EventReporter;
import app.events4.LoadingOverlay;
import app.home.BackgroundBinder;
import app.leaderboard2.MatchLobbyFragment;
import app.navigation.AppState;
import app.navigation.MatchOutcomeDispatcher;
import app.navigation.SessionStore;
import app.shared.PlayerNameFormatter;
import app.shared.SnackbarHelper;
import app.timer.NotificationCenter;
import app.timer.TimerDisplay;
import app.timer.TimerRepository;
import app.achievements.AchievementSync;
import app.ui.SuccessCallback;
import registration.BaseStepFragment;
import logging.Logger;
import app.review.AppReviewManager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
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
import com.misatix.winter_orb.features.player.models.PlayerMatchDto;
import com.misatix.winter_orb.features.player.models.PlayerRoundDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Implements the popup-menu listener so that the toolbar's overflow menu, built in
 * showMatchConfirmationMenu, routes its item clicks back to onMenuItemClick on this fragment.
 */
public class PlayerRoundFragment extends BaseStepFragment implements PopupMenu.OnMenuItemClickListener {
    /**
     * Filled by the Dagger component in onAttach; onCreateView and nearly every method read the
     * player's persona id from it, so injection must have happened before the view is built.
     */
    @Inject
    AuthModel session;
    /**
     * roundIndex records the selected tab (0 for the match page, 1 for standings) and decides what
     * a swipe refresh does; isCollapsed stops onSubmitFlagChanged from acting twice until
     * onPreviousStep clears it.
     */
    private EventViewModel viewModel;
    /**
     * Set in onCreateView and nulled in onDestroyView; setMenuButtonVisible, isSecondTabSelected,
     * onPause and the header methods dereference it and expect the view to exist.
     */
    private PlayerMatchFragmentBinding binding;
    /**
     * Replaced on every setupPages call; refreshChildFragment reads its page list to find the page
     * to refresh.
     */
    private RoundPagerAdapter pagerAdapter;
    /**
     * Kept so setupPages can detach the previous mediator before attaching a new one, leaving only
     * one mediator bound to the tab layout and pager.
     */
    private TabLayoutMediator tabMediator;

    /**
     * Label of the last screen shown, such as "Score", "Draw", "End", "Elimination" or
     * "CantFindMatch". Elimination, no-match and event-end analytics fire only when this differs
     * from the new label, so repeated refreshes while eliminated report once; it is also passed to
     * MatchOutcomeDispatcher.
     */
    private String currentState = "Start";


    /**
     * Receives the cancel stream of the opponent-confirmation alert. showOpponentConfirmation
     * gives both buttons RESULTS_REPORTED, so either button ends here or in
     * onOpponentResultsReported and reloads the event flow.
     */
    private void onRoundResultsReported(ConfirmAction action) {

        if (action == ConfirmAction.RESULTS_REPORTED) {
            AlertScreens alertScreens = AlertScreens.INSTANCE;
            // Resetting the stream to NONE keeps the stored RESULTS_REPORTED value from being
            // handed to an observer registered later, which would otherwise fire a reload at once.
            alertScreens.getCancelEvents().postValue(ConfirmAction.NONE);
            alertScreens.getCancelEvents().removeObservers(this.getViewLifecycleOwner());
            String eventId = AppState.INSTANCE.getEventId().getValue();
            // An event id of "0" or null is treated as no current event, so nothing is reloaded.
            if (getActivity() != null && eventId != null && !eventId.equals("0")) {
                JoinFlowObject joinFlow = this.getRoundInfo();
                if (joinFlow != null) {
                    DeepLinkJoiner.INSTANCE.joinEventFlow(this.getActivity().getApplication(), this.session, eventId, joinFlow, null);
                }
            }
        }
    }

    /**
     * Runs when the player confirms their own entered score. It marks the session active and
     * submits only while FlagStateHolder is false or unset, which is the same flag that shows the
     * swipe-refresh spinner.
     */
    private void onMatchConfirmed(ConfirmAction action) {

        if (action == ConfirmAction.MATCH_RESULT_CONFIRMATION) {
            AlertScreens alertScreens = AlertScreens.INSTANCE;
            alertScreens.getConfirmEvents().postValue(ConfirmAction.NONE);
            // The observers on the score-confirmation alert were registered with the fragment
            // itself as owner in showMatchConfirmation, so they are removed by that same owner.
            alertScreens.getConfirmEvents().removeObservers(this);
            SwarmSession sw = SwarmSession.getInstance();
            sw.setActive(true);
            boolean isNotReceived = this.isResultNotReceivedFlag();
            if (isNotReceived) {
                Logger.info("Update Round Results:");
                this.submitRoundResults();
            }
        }
    }

    /**
     * Cancelling the score confirmation marks the session inactive and posts false to the shared
     * submission state, so later renders do not treat the score as in flight.
     */
    private void onMatchConfirmationCancelled(ConfirmAction action) {

        if (action == ConfirmAction.MATCH_RESULT_CONFIRMATION) {
            AlertScreens alertScreens = AlertScreens.INSTANCE;
            alertScreens.getCancelEvents().postValue(ConfirmAction.NONE);
            alertScreens.getCancelEvents().removeObservers(this);
            SwarmSession.getInstance().setActive(false);
            SubmissionStateHolder.instance.getState().postValue(false);
        }
    }

    /**
     * Reached from the submit failure callback by View.post, which runs it on the main thread
     * where view visibility may be changed.
     */
    private void hideLoadingIndicator() {
        if (this.getView() != null) {
            this.getView().findViewById(R.id.loadingIndicator).setVisibility(View.GONE);
        }
    }

    /**
     * Maps one of three fixed event names to its reporter call; any other name reports nothing.
     * The event id stays null when no join flow is cached, and the reporter is still called with
     * it.
     */
    private void trackSubmitEvent(String eventName, Integer roundNumber) {
        JoinFlowObject joinFlow = this.getRoundInfo();
        String eventId = null;
        if (joinFlow != null) {
            eventId = joinFlow.getJoinEventObject().getEventId();
        }

        String event = "submit_results_start";
        if (eventName.equals(event)) {
            EventReporter eventReporter = new EventReporter();
            eventReporter.reportSubmitResultsStart(eventId, roundNumber, this.session, this.getContext());
        }

        event = "submit_results_success";
        if (eventName.equals(event)) {
            EventReporter eventReporter = new EventReporter();
            eventReporter.reportSubmitResultsSuccess(eventId, roundNumber, this.session, this.getContext());
        }


        event = "submit_results_failure";
        if (eventName.equals(event)) {
            EventReporter eventReporter = new EventReporter();
            eventReporter.reportSubmitResultsFailure(eventId, roundNumber, this.session, this.getContext());
        }
    }


    /**
     * Takes no arguments; everything the fragment shows is read from SessionStore and SwarmSession
     * at render time.
     */
    public static PlayerRoundFragment newInstance() {
        PlayerRoundFragment fragment = new PlayerRoundFragment();
        return fragment;
    }

    /**
     * With a match, handleEventEnded does not return early, so after the thanks page the bye,
     * awaiting-opponent and score checks still run and may rebuild the pager. Each of those
     * handlers returns true when it has rendered, which stops the chain.
     */
    private void showMatchRound() {

        PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
        if (playerRound.getPlayerMatchDto() != null) {
            if (this.handleEventEnded()) {
                this.showThanksForPlaying();
            }

            PlayerMatchDto match = playerRound.getPlayerMatchDto();
            if (!this.handleBye(match) && !this.isAwaitingOpponent(match)) {
                this.showScorePage(match);
            }
        } else if (this.handleEventEnded()) {
            this.showThanksForPlaying();
        }
    }

    /**
     * Turns null counts into zero and joins them as wins-losses-draws; for example (2, null, 1)
     * gives "2-0-1". buildMatchResult calls it with the arguments swapped for the opposing side.
     */
    private String formatRecord(Integer wins, Integer losses, Integer draws) {
        int winCount;
        if (wins != null) {
            winCount = wins.intValue();
        } else {
            winCount = 0;
        }

        int lossCount;
        if (losses != null) {
            lossCount = losses.intValue();
        } else {
            lossCount = 0;
        }

        int drawCount;
        if (draws != null) {
            drawCount = draws.intValue();
        } else {
            drawCount = 0;
        }

        return winCount + "-" + lossCount + "-" + drawCount;
    }

    /**
     * Used while the standings tab is selected; writes the "as of round" label into the same
     * toolbar text view that refreshStatusText writes.
     */
    private void refreshHeaderText() {
        if (this.getView() != null) {
            MatchRoundHelper myMatchRound = new MatchRoundHelper();
            this.binding.toolbar.headerText.setText(myMatchRound.getAsOfRoundLabel(this.getRoundInfo(), this.getActivity()));
        }

    }

    /**
     * Used while the match tab is selected; writes the plain round label.
     */
    private void refreshStatusText() {
        if (this.getView() != null) {
            MatchRoundHelper myMatchRound = new MatchRoundHelper();
            this.binding.toolbar.headerText.setText(myMatchRound.getRoundLabel(this.getActivity(), this.getRoundInfo()));
        }

    }

    /**
     * Central dispatcher: the branches are tested in order and the first match wins, so dropped
     * beats event ended, which beats the round checks. Each branch calls one show method that
     * rebuilds the pager, then the toolbar label is refreshed for whichever tab is selected.
     */
    private void updateRoundState() {
        this.styleTabs();
        PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
        JoinFlowObject joinQrObj = this.getRoundInfo();
        JoinGameStateV2Object stateV2 = null;
        if (joinQrObj != null) {
            // minRounds comes from the V2 game state; when it is missing, the playoff and
            // normal-round branches below cannot match.
            stateV2 = this.getRoundInfo().getGameStateV2Object();
        }

        Integer minRounds = null;
        if (stateV2 != null) {
            minRounds = stateV2.getMinRounds();
        }

        // The menu button is shown by default and hidden only by the dropped, ended, eliminated
        // and no-match branches.
        this.setMenuButtonVisible(true);
        if (this.isDropped()) {
            Logger.info("Player Dropped only show standings");
            this.setMenuButtonVisible(false);
            this.showDroppedPlayer();
        } else if (this.handleEventEnded()) {
            this.setMenuButtonVisible(false);
            LoadingOverlay spinner = new LoadingOverlay();
            spinner.show(this.getActivity(), false);
            this.showThanksForPlaying();
        } else if (this.getRoundInfo() != null && playerRound.getPlayerMatchDto() != null && minRounds != null && playerRound.getRoundNumber() > minRounds) {
            Logger.info("Top 8");
            this.showMatchRound();
        } else if (this.getRoundInfo() != null && playerRound.getPlayerMatchDto() != null && !playerRound.getCanRollback() || playerRound.getRoundNumber().equals(0)) {
            Logger.info("Round Rollback");
            this.showRoundRollback();
        } else if (this.getRoundInfo() != null && playerRound.getPlayerMatchDto() != null && minRounds != null && playerRound.getRoundNumber() <= minRounds) {
            Logger.info("Normal Round");
            this.showMatchRound();
        } else if (new MatchRoundHelper().isPastRound(this.getRoundInfo(), playerRound, minRounds) && playerRound.getPlayerMatchDto() == null && !this.isDropped()) {
            Logger.info("Eliminated");
            this.setMenuButtonVisible(false);
            this.showEliminated();
            String eventName = "Elimination";
            if (!this.currentState.equals(eventName)) {
                String eventId = null;
                String teamViewId = null;
                JoinFlowObject flow = this.getRoundInfo();
                if (flow != null) {
                    eventId = flow.getJoinEventObject().getEventId();
                    if (flow.getGameStateV2Object() != null) {
                        teamViewId = flow.getGameStateV2Object().getTeamId();
                    }
                }

                Integer roundNo = playerRound.getRoundNumber();
                EventReporter eventReporter = new EventReporter();
                eventReporter.reportEliminated(eventId, teamViewId, roundNo, this.session, this.getContext());
            }

            this.currentState = eventName;
        } else if (playerRound.getPlayerMatchDto() == null && !this.isDropped()) {
            Logger.info("Cant Find Match");
            this.setMenuButtonVisible(false);
            this.showCantFindMatch();
            String eventName = "CantFindMatch";
            if (!this.currentState.equals(eventName)) {
                String eventId = null;
                String teamViewId = null;
                JoinFlowObject flow = this.getRoundInfo();
                if (flow != null) {
                    eventId = flow.getJoinEventObject().getEventId();
                    if (flow.getGameStateV2Object() != null) {
                        teamViewId = flow.getGameStateV2Object().getTeamId();
                    }
                }

                Integer roundNo = playerRound.getRoundNumber();
                // tenSided is true whenever the V2 game state is present.
                boolean tenSided = stateV2 != null;
                EventReporter eventReporter = new EventReporter();
                eventReporter.reportNoMatchFound(eventId, teamViewId, roundNo, tenSided, this.session, this.getContext());
            }

            this.currentState = eventName;
        } else {
            Logger.info("Show Standings only - PlayerListOnly");
            this.showStandingsOnly();
        }

        // Runs after the pager is rebuilt so the label matches whichever tab the new mediator left
        // selected.
        if (!this.isSecondTabSelected()) {
            this.refreshStatusText();
        } else {
            this.refreshHeaderText();
        }

    }

    /**
     * Shows an alert once the opponent has submitted, or once this player's own result was found
     * already received (SwarmSession paused). It caches the round in SwarmSession and sets the
     * active and pending flags before building the alert from the match scores.
     */
    private void showOpponentConfirmation() {
        // Starts as the loss background; the else branch of the paused check overwrites it with
        // the background chosen for the result, which may be null.
        Integer imageResource = R.drawable.feetchur_lost_bg;
        PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
        if (this.getView() != null && this.getActivity() != null) {
            SwarmSession.getInstance().setPlayerRound(playerRound);
            SwarmSession sw = SwarmSession.getInstance();
            sw.setActive(true);
            SwarmSession.getInstance().setPending(true);
            JoinFlowObject joinFlow = this.getRoundInfo();


            // isDestroyed guards against beginning a fragment transaction on an activity that is
            // being torn down.
            if (joinFlow != null && !this.getActivity().isDestroyed() && joinFlow.getGameStateV2Object() != null) {
                int maxRounds = MatchStatus.getMatchTotal(joinFlow);
                Integer headerText = R.string.opponent_match_confirmation;
                int playerScore;
                if (SwarmSession.getInstance().getPlayerRound().getPlayerMatchDto() != null) {
                    playerScore = SwarmSession.getInstance().getPlayerRound().getPlayerMatchDto().getPlayerWins();
                } else {
                    // Without a match both scores fall back to 1, which lands in the draw branch
                    // and shows "1-1".
                    playerScore = 1;
                }
                Integer playerScoreFixed = playerScore;
                int opponentScore;
                if (SwarmSession.getInstance().getPlayerRound().getPlayerMatchDto() != null) {
                    opponentScore = SwarmSession.getInstance().getPlayerRound().getPlayerMatchDto().getOpponentWins();
                } else {
                    opponentScore = 1;
                }
                Integer opponentPlayerScoreFixed = opponentScore;
                // This compares against the event's minimum round count (MatchStatus.getMatchTotal),
                // so a loss in a playoff round gets an empty title and a null background.
                boolean isAboveMinSelfService = playerRound.getRoundNumber() != null && playerRound.getRoundNumber() > maxRounds;
                String emptyText = "";
                Integer headerTextId = null;
                Integer titleBg;
                String title;
                // For example 2-1 gives the win title and celebration background, 1-1 the draw
                // title, and 0-2 in round 3 of 5 the loss title; 0-2 in round 6 of 5 gives an
                // empty title and a null background.
                if (playerScore > opponentScore) {
                    title = this.getResources().getString(R.string.you_won) + " " + playerScoreFixed + "-" + opponentPlayerScoreFixed;
                    titleBg = R.drawable.feetchur_celebration_bg;
                } else if (playerScoreFixed.equals(opponentPlayerScoreFixed)) {
                    title = this.getResources().getString(R.string.you_draw) + " " + playerScoreFixed + "-" + opponentPlayerScoreFixed;
                    titleBg = R.drawable.feetchur_draw_bg;
                } else if (!isAboveMinSelfService) {
                    title = this.getResources().getString(R.string.you_lost) + " " + playerScoreFixed + "-" + opponentPlayerScoreFixed;
                    titleBg = imageResource;
                } else {
                    title = "";
                    titleBg = null;
                }

                int body;
                // A result that was already received shows the error text and keeps the default background.
                if (SwarmSession.getInstance().isPaused()) {
                    title = this.getString(R.string.result_already_received);
                    // The paused flag is consumed here, so the next confirmation shows the normal
                    // text unless something sets it again.
                    SwarmSession.getInstance().setPaused(false);
                    body = R.string.to_error_text;
                } else {
                    headerTextId = headerText;
                    body = R.string.opponent_match_confirmation_help_text;
                    imageResource = titleBg;
                }

                String header;
                // While paused, headerTextId stays null, so the header is the empty string.
                if (headerTextId != null) {
                    header = this.getString(headerTextId.intValue());
                } else {
                    header = emptyText;
                }

                // A null background, as in a playoff loss, falls back to the generic confirmation
                // background.
                Integer backgroundImageResourceID = imageResource == null ? Integer.valueOf(R.drawable.confirmation_background) : imageResource;

                AlertScreens alertScreens = AlertScreens.INSTANCE;
                ConfirmAction confirmAction = ConfirmAction.RESULTS_REPORTED;
                // Both the confirm and cancel buttons carry RESULTS_REPORTED, so either one
                // triggers a reload through the two observers registered below.
                ScreenConfigData screenConfig = alertScreens.createScreenConfig(backgroundImageResourceID, title, header, this.getString(body), this.getString(R.string.cancel), this.getString(R.string.confirm), false, false, confirmAction, confirmAction);
                // commitAllowingStateLoss lets the alert be added even after the activity has
                // saved its state; such an alert is not restored if the activity is recreated.
                this.getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainerHomeScreen, alertScreens.createFragment(screenConfig)).commitAllowingStateLoss();
                // Tied to the view lifecycle, so these observers are removed when the view is
                // destroyed as well as when a handler fires.
                alertScreens.getConfirmEvents().observe(this.getViewLifecycleOwner(), (v) -> {
                    this.onOpponentResultsReported((ConfirmAction) v);
                });
                alertScreens.getCancelEvents().observe(this.getViewLifecycleOwner(), (v) -> {
                    this.onRoundResultsReported((ConfirmAction) v);
                });
            }

        }

    }

    /**
     * Disables the tab strip container but keeps its first two tab views clickable, which covers
     * the most pages any show method builds. Unselected tab text is grey and selected text is
     * white.
     */
    private void styleTabs() {
        if (this.getView() != null && this.getContext() != null) {
            TabLayout tabLayout = (TabLayout) this.getView().findViewById(R.id.playerRoundTabLayout);
            LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
            if (tabStrip != null) {
                tabStrip.setEnabled(false);

                if (tabStrip.getChildAt(0) != null) {
                    tabStrip.getChildAt(0).setClickable(true);
                }

                if (tabStrip.getChildAt(1) != null) {
                    tabStrip.getChildAt(1).setClickable(true);
                }
            }

            int greyColor = ContextCompat.getColor(this.getContext(), R.color.light_grey);
            int whiteColor = ContextCompat.getColor(this.getContext(), R.color.white);
            tabLayout.setTabTextColors(greyColor, whiteColor);
        }
    }

    /**
     * Installs a new adapter on every call. titles is indexed by page position, so it needs an
     * entry for every page; with two empty lists, as from onCreateView, the mediator creates no
     * tabs.
     */
    private void setupPages(List fragments, List pageTitles) {
        if (this.tabMediator != null) {
            this.tabMediator.detach();
        }
        this.pagerAdapter = new RoundPagerAdapter(fragments, this);
        this.binding.playerRoundViewPager.setAdapter(this.pagerAdapter);
        this.tabMediator = new TabLayoutMediator(this.binding.playerRoundTabLayout, this.binding.playerRoundViewPager, (tab, position) -> {
            tab.setText(((CharSequence) pageTitles.get(position)));
        });
        this.tabMediator.attach();
    }

    /**
     * Position 0 shows the left marker and any other position shows the right one; with one tab or
     * fewer the right marker is removed from layout entirely.
     */
    private void updateTabPolygons(int pos, int tabCount) {
        if (this.getView() != null) {
            ImageView leftPolygon = (ImageView) this.getView().findViewById(R.id.leftPolygon);
            ImageView rightPolygon = (ImageView) this.getView().findViewById(R.id.rightPolygon);
            if (pos == 0) {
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

    /**
     * Sets roundIndex to 1 so that a swipe refresh refreshes the standings page rather than
     * reloading the event.
     */
    private void showStandingsOnly() {
        PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
        if (this.getView() != null) {
            this.viewModel.roundIndex = 1;
            ViewPager2 viewPager = (ViewPager2) this.getView().findViewById(R.id.playerRoundViewPager);
            RoundPagerAdapter pagerAdapter = this.getPagerAdapter(this.getView());
            if (pagerAdapter != null) {
                viewPager.setVisibility(View.VISIBLE);
                List fragments = new ArrayList();
                MatchEndStateHolder matchEndHolder = MatchEndStateHolder.instance;
                if (matchEndHolder.isCertified(playerRound.getRoundNumber(), this.getRoundInfo())) {
                    this.addStandingsPage(playerRound, fragments);
                }

                // Titles always start with "Match", so when the certified standings page is the
                // only page here it carries the Match title; an uncertified round leaves the pager
                // with no pages.
                List pageTitles = new ArrayList();
                pageTitles.add(this.getResources().getString(R.string.match));
                if (fragments.size() > 1) {
                    pageTitles.add(this.getResources().getString(R.string.standings));
                }

                this.setupPages(fragments, pageTitles);
                this.styleTabs();
            }
        }

    }

    /**
     * Reloads round data: joinEventFlow when a join flow is already cached, otherwise
     * checkEventStatus by event id alone. An event id of "0" or null skips both.
     */
    private void sendPendingResults() {
        String eventId = AppState.INSTANCE.getEventId().getValue();
        JoinFlowObject joinFlow = this.getRoundInfo();
        if (this.getActivity() != null && eventId != null && !eventId.equals("0")) {
            if (joinFlow != null) {
                DeepLinkJoiner.INSTANCE.joinEventFlow(this.getActivity().getApplication(), this.session, eventId, joinFlow, null);
            } else {
                DeepLinkJoiner.INSTANCE.checkEventStatus(this.getActivity().getApplication(), this.session, eventId, null);
            }

        }
    }

    /**
     * Picks page 1 when two pages exist, otherwise page 0, and rebinds it when it is the standings
     * fragment. onNextStep then clears the refresh flag, which stops the spinner; with no pages
     * only that last step runs.
     */
    private void refreshChildFragment() {
        Fragment previousFragment = null;
        int previousFragmentIndex;
        if (this.pagerAdapter.getFragments().size() > 1) {
            previousFragmentIndex = 1;
            previousFragment = (Fragment) this.pagerAdapter.getFragments().get(previousFragmentIndex);
        } else if (this.pagerAdapter.getFragments().size() == 1) {
            previousFragmentIndex = 0;
            previousFragment = (Fragment) this.pagerAdapter.getFragments().get(previousFragmentIndex);
        }

        if (previousFragment instanceof MatchLobbyFragment) {
            PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
            ((MatchLobbyFragment) previousFragment).bindEvent(playerRound.getId());
        }

        this.onNextStep();
    }

    /**
     * Swipe-to-refresh handler: on the match tab (roundIndex 0) the whole event is reloaded, on
     * the standings tab only that page is refreshed.
     */
    private void refreshRound() {
        if (this.viewModel.roundIndex == 0) {
            this.sendPendingResults();
        } else {
            this.refreshChildFragment();
        }

    }

    private void showPager() {
        if (this.getView() != null) {
            ViewPager2 viewPager = (ViewPager2) this.getView().findViewById(R.id.playerRoundViewPager);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callers add this page only when MatchEndStateHolder reports the round as certified, and
     * always after the match page when there is one.
     */
    private void addStandingsPage(PlayerRoundDto playerRound, List fragments) {
        fragments.add(MatchLobbyFragment.newInstance(false, playerRound.getId()));
    }

    /**
     * Case-insensitive comparison of the event status string with the ENDED raw value. It
     * dereferences the join flow, so callers check getRoundInfo for null first.
     */
    private boolean isTournamentEnded() {
        EventStatus status = EventStatus.ENDED;
        String sourceValue = this.getRoundInfo().getJoinEventObject().getEventStatus();
        String rawValue = status.getRawValue();
        return sourceValue.equalsIgnoreCase(rawValue);
    }

    /**
     * True when the flag is unset or false; the same FlagStateHolder value drives the refresh
     * spinner, so true means no refresh is running.
     */
    private boolean isResultNotReceivedFlag() {
        Boolean isFlagged = FlagStateHolder.instance.getState().getValue();
        return isFlagged == null || !isFlagged;
    }

    /**
     * Clears the stored game score for the event. Long.parseLong throws NumberFormatException for
     * a non-numeric event id.
     */
    private void openMatchLog() {
        JoinFlowObject joinFlow = this.getRoundInfo();
        if (joinFlow != null && joinFlow.getGameStateV2Object() != null && this.getActivity() != null) {
            String eventId = joinFlow.getJoinEventObject().getEventId();
            new GameScoreStore().clearScore(this.getActivity(), Long.parseLong(eventId));
        }
    }

    /**
     * Looks only at the first entry of the round's player matches and at the team entry whose id
     * equals this player's team id. It returns true when the opponent submitted, and also when
     * this player did, in which case it sets SwarmSession paused so the alert shows the
     * already-received text.
     */
    private boolean isOpponentConfirmed() {
        String personaID = this.session.getPlayer().getPersonaId();
        PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
        JoinFlowObject joinFlow = this.getRoundInfo();
        if (personaID != null && joinFlow != null) {
            JoinGameStateV2Object stateV2 = joinFlow.getGameStateV2Object();
            if (stateV2 != null) {
                RoundData round = stateV2.getRound();
                if (round != null) {
                    List playerMatch = round.getPlayerMatches();
                    if (!playerMatch.isEmpty()) {
                        for (TeamAndResult team : (List<TeamAndResult>) ((MatchData) playerMatch.get(0)).getTeamList()) {
                            MatchResult result = team.getResult();
                            if (result != null && team.getTeam().getTeamId()
                                    .equals(String.valueOf(playerRound.getPlayerMatchDto().getPlayerTeamId().intValue()))) {
                                String submitter = result.getSubmitter();
                                if (submitter.equals(playerRound.getPlayerMatchDto().getOpponent().getPersonaId())) {
                                    return true;
                                }

                                if (submitter.equals(personaID)) {
                                    SwarmSession sw = SwarmSession.getInstance();
                                    sw.setPaused(true);
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows a placeholder page, plus standings when certified. If the event has ended nothing is
     * built, but handleEventEnded's side effects still run.
     */
    private void showCantFindMatch() {
        PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());

        if (this.getView() != null) {
            this.showPager();
            RoundPagerAdapter pagerAdapter = this.getPagerAdapter(this.getView());

            if (pagerAdapter != null && !this.handleEventEnded()) {
                List fragments = new ArrayList();
                fragments.add(PlaceholderFragment.Companion.newInstance());
                MatchEndStateHolder matchEndHolder = MatchEndStateHolder.instance;
                if (matchEndHolder.isCertified(playerRound.getRoundNumber(), this.getRoundInfo())) {
                    this.addStandingsPage(playerRound, fragments);

                }

                List pageTitles = new ArrayList();
                pageTitles.add(this.getResources().getString(R.string.match));

                if (fragments.size() > 1) {
                    pageTitles.add(this.getResources().getString(R.string.standings));
                }

                this.setupPages(fragments, pageTitles);
                this.styleTabs();
            }
        }
    }

    /**
     * Same page structure as showCantFindMatch, with the elimination message in place of the
     * placeholder.
     */
    private void showEliminated() {
        PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
        if (this.getView() != null) {
            this.showPager();
            RoundPagerAdapter pagerAdapter = this.getPagerAdapter(this.getView());
            if (pagerAdapter != null && !this.handleEventEnded()) {
                EliminationFragment fragment = EliminationFragment.newInstance(this.getResources().getString(R.string.eliminated), R.mipmap.vignette_minor_error, this.getResources().getString(R.string.you_have_been_eliminated_android), false);
                List fragments = new ArrayList();
                fragments.add(fragment);
                MatchEndStateHolder matchEndHolder = MatchEndStateHolder.instance;
                if (matchEndHolder.isCertified(playerRound.getRoundNumber(), this.getRoundInfo())) {
                    this.addStandingsPage(playerRound, fragments);
                }

                List pageTitles = new ArrayList();
                pageTitles.add(this.getResources().getString(R.string.match));
                if (fragments.size() > 1) {
                    pageTitles.add(this.getResources().getString(R.string.standings));
                }

                this.setupPages(fragments, pageTitles);
                this.styleTabs();
            }
        }
    }


    /**
     * Final screen: clears the stored score and, with an activity, stops timer updates and marks
     * the app ready for a review prompt. The event-end analytics call is made only on the first
     * transition into "End".
     */
    private void showThanksForPlaying() {
        PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
        this.openMatchLog();
        String eventId = null;
        if (this.getView() == null) {
            return;
        }

        if (this.getActivity() != null) {
            TimerRepository.INSTANCE.unsubscribe();
            AppReviewManager.INSTANCE.setReadyForReview(this.getActivity().getApplication(), true);
        }

        this.showPager();
        RoundPagerAdapter pagerAdapter = this.getPagerAdapter(this.getView());
        if (pagerAdapter != null) {
            EliminationFragment fragment = EliminationFragment.newInstance(this.getResources().getString(R.string.thanks_for_playing), R.mipmap.vignette_pointing_up, this.getResources().getString(R.string.see_tournament_org_help_text), false);
            List fragments = new ArrayList();
            fragments.add(fragment);
            MatchEndStateHolder matchEndHolder = MatchEndStateHolder.instance;
            if (matchEndHolder.isCertified(playerRound.getRoundNumber(), this.getRoundInfo())) {
                this.addStandingsPage(playerRound, fragments);
            }

            List pageTitles = new ArrayList();
            pageTitles.add(this.getResources().getString(R.string.match));
            if (fragments.size() > 1) {
                pageTitles.add(this.getResources().getString(R.string.standings));
            }

            this.setupPages(fragments, pageTitles);
            this.styleTabs();
            String eventName = "End";
            if (!this.currentState.equals(eventName)) {
                JoinFlowObject flow = this.getRoundInfo();
                if (flow != null) {
                    eventId = flow.getJoinEventObject().getEventId();
                }
                EventReporter eventReporter = new EventReporter();
                eventReporter.reportEventEndPlayer(eventId, this.session, this.getContext());
            }

            this.currentState = eventName;
        }
    }

    /**
     * Runs outcome dispatching with the current state before it may change to "Draw", then chooses
     * the page: late registration when there is no bye and no opponent, otherwise a result page
     * whose type is 3 for a bye, 0 for a win, 2 for a draw and 1 for a loss.
     */
    private void showMatchPage(PlayerMatchDto playerMatch) {
        if (playerMatch != null) {
            PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
            if (this.getView() != null) {
                this.showPager();
                RoundPagerAdapter pagerAdapter = this.getPagerAdapter(this.getView());
                if (pagerAdapter != null) {
                    if (this.getRoundInfo() != null && this.getContext() != null) {
                        MatchOutcomeDispatcher dispatcher = new MatchOutcomeDispatcher();
                        dispatcher.dispatchOutcomes(this.getRoundInfo(), this.session.getPlayer().getPersonaId(), this.getContext(), this.session, this.currentState);
                    }

                    Fragment fragment;
                    if (!playerMatch.getBye() && playerMatch.getOpponent() == null) {
                        fragment = LateRegistrationFragment.newInstance();
                    } else {
                        RoundResultArgs _matchArgs;
                        if (playerMatch.getBye()) {
                            _matchArgs = this.buildMatchResult(3, playerMatch);
                        } else if (playerMatch.getPlayerWins().intValue() > playerMatch.getOpponentWins().intValue()) {
                            _matchArgs = this.buildMatchResult(0, playerMatch);
                        } else if (playerMatch.getOpponent() != null && Objects.equals(playerMatch.getPlayerWins(), playerMatch.getOpponentWins())) {
                            _matchArgs = this.buildMatchResult(2, playerMatch);
                            this.currentState = "Draw";
                        } else {
                            _matchArgs = this.buildMatchResult(1, playerMatch);
                        }


                        fragment = RoundCompleteFragment.Companion.newInstance(_matchArgs);
                    }

                    List fragments = new ArrayList();
                    fragments.add(fragment);
                    MatchEndStateHolder matchEndHolder = MatchEndStateHolder.instance;
                    if (matchEndHolder.isCertified(playerRound.getRoundNumber(), this.getRoundInfo())) {
                        this.addStandingsPage(playerRound, fragments);
                    }

                    List pageTitles = new ArrayList();
                    pageTitles.add(this.getResources().getString(R.string.match));
                    if (fragments.size() > 1) {
                        pageTitles.add(this.getResources().getString(R.string.standings));
                    }

                    this.setupPages(fragments, pageTitles);
                }
            }
        }
    }

    /**
     * The rollback message page has an empty title; tabs are styled only when the event has not
     * ended.
     */
    private void showRoundRollback() {
        PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
        if (this.getView() != null) {
            this.showPager();
            RoundPagerAdapter pagerAdapter = this.getPagerAdapter(this.getView());
            if (pagerAdapter != null) {
                EliminationFragment fragment = EliminationFragment.newInstance("", R.drawable.feature_creep_pointing_down, this.getResources().getString(R.string.modal_round_rollback_description), true);
                List fragments = new ArrayList();
                fragments.add(fragment);
                MatchEndStateHolder matchEndHolder = MatchEndStateHolder.instance;
                if (matchEndHolder.isCertified(playerRound.getRoundNumber(), this.getRoundInfo())) {
                    this.addStandingsPage(playerRound, fragments);
                }

                List pageTitles = new ArrayList();
                pageTitles.add(this.getResources().getString(R.string.match));
                if (fragments.size() > 1) {
                    pageTitles.add(this.getResources().getString(R.string.standings));
                }

                this.setupPages(fragments, pageTitles);
                if (!this.handleEventEnded()) {
                    this.styleTabs();
                }

            }
        }
    }

    /**
     * With results, or with no match, the result page is shown directly while the session is
     * active; otherwise, for a non-bye match, the opponent-confirmation alert is laid over the
     * result page when isOpponentConfirmed allows it. A null match with an inactive session
     * renders nothing. Without results the score-entry page is built instead.
     */
    private void showScorePage(PlayerMatchDto playerMatch) {
        PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
        if (this.getView() != null) {
            RoundPagerAdapter pagerAdapter = this.getPagerAdapter(this.getView());

            if (playerMatch == null || playerMatch.getHasResults()) {
                if (playerMatch != null && SwarmSession.getInstance().isActive()) {
                    this.showMatchPage(playerMatch);
                } else {
                    if (playerMatch != null && !playerMatch.getBye()) {
                        boolean oppResultResponse = this.isOpponentConfirmed();
                        if (oppResultResponse) {

                            this.showMatchPage(playerMatch);
                            this.showOpponentConfirmation();
                        } else {
                            this.showMatchPage(playerMatch);
                        }
                    }

                }
            } else {

                // No submission is in progress while the score-entry page is showing, so the
                // session is marked inactive.
                SwarmSession sw = SwarmSession.getInstance();
                sw.setActive(false);
                if (pagerAdapter != null) {
                    // When the player finishes entering a score, the callback opens the
                    // confirmation alert only while no refresh flag is set, so an entry during a
                    // refresh is not confirmed.
                    RoundPairingsFragment fragment = RoundPairingsFragment.newInstance(playerMatch, playerRound.getGamesToWin(), new SuccessCallback() {
                        @Override
                        public void onSuccess() {
                            boolean isNotReceived = isResultNotReceivedFlag();
                            if (isNotReceived) {
                                PlayerRoundFragment.this.showMatchConfirmation(playerMatch);
                            }

                        }
                    });

                    List fragments = new ArrayList();
                    fragments.add(fragment);
                    MatchEndStateHolder matchEndHolder = MatchEndStateHolder.instance;
                    if (matchEndHolder.isCertified(playerRound.getRoundNumber(), this.getRoundInfo())) {
                        this.addStandingsPage(playerRound, fragments);
                    }

                    List pageTitles = new ArrayList();
                    pageTitles.add(this.getResources().getString(R.string.match));
                    if (fragments.size() > 1) {
                        pageTitles.add(this.getResources().getString(R.string.standings));
                    }

                    this.setupPages(fragments, pageTitles);
                    this.styleTabs();
                    this.currentState = "Score";
                }
            }
        }
    }

    /**
     * The dismiss button doubles as the overflow-menu button set up in showMatchConfirmationMenu.
     */
    private void setMenuButtonVisible(boolean visible) {
        if (visible) {
            this.binding.toolbar.dismissAllButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.toolbar.dismissAllButton.setVisibility(View.GONE);

        }

    }

    /**
     * Sets roundIndex to 1 so a swipe refresh refreshes standings; the page reuses the thanks
     * title with the dropped-player message.
     */
    private void showDroppedPlayer() {
        PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
        if (this.getView() != null) {
            this.viewModel.roundIndex = 1;
            this.showPager();
            RoundPagerAdapter pagerAdapter = this.getPagerAdapter(this.getView());
            if (pagerAdapter != null && !this.handleEventEnded()) {
                EliminationFragment fragment = EliminationFragment.newInstance(this.getResources().getString(R.string.thanks_for_playing), R.mipmap.vignette_pointing_up, this.getResources().getString(R.string.player_has_dropped_from_event), false);
                List fragments = new ArrayList();
                fragments.add(fragment);
                MatchEndStateHolder matchEndHolder = MatchEndStateHolder.instance;
                if (matchEndHolder.isCertified(playerRound.getRoundNumber(), this.getRoundInfo())) {
                    this.addStandingsPage(playerRound, fragments);
                }

                List pageTitles = new ArrayList();
                pageTitles.add(this.getResources().getString(R.string.match));
                if (fragments.size() > 1) {
                    pageTitles.add(this.getResources().getString(R.string.standings));
                }

                this.setupPages(fragments, pageTitles);
                this.styleTabs();
            }
        }
    }

    /**
     * Called from onViewCreated; both branches end in updateRoundState, and an inactive session is
     * explicitly set inactive first.
     */
    private void resetRoundState() {
        if (SwarmSession.getInstance().isActive()) {
            this.updateRoundState();
        } else {
            SwarmSession sw = SwarmSession.getInstance();
            sw.setActive(false);
            this.updateRoundState();
        }
    }

    /**
     * Reads the current LiveData value on every call, so it can be null before the join flow loads
     * and can differ between two calls in one method.
     */
    private JoinFlowObject getRoundInfo() {
        return (JoinFlowObject) SessionStore.INSTANCE.getJoinFlow().getValue();
    }

    /**
     * Type 0 puts the player on the winning side, type 1 on the losing side, type 2 on the winning
     * side as a tie, and any other value builds a bye. For example 2 wins, 1 loss, 0 draws as a
     * win gives "2-1-0" for the player and "1-2-0" for the opponent.
     */
    private RoundResultArgs buildMatchResult(int matchDisplayType, PlayerMatchDto playerMatch) {
        RoundResultArgs _matchArgs = new RoundResultArgs();
        JoinFlowObject joinFlow = this.getRoundInfo();
        switch (matchDisplayType) {
            case 0:
                _matchArgs.setWinLossTieBye("win");
                _matchArgs.setWinningPlayerName((new PlayerNameFormatter()).formatPlayerInMatch(joinFlow, playerMatch.getPlayer()));
                _matchArgs.setWinningPlayerScore(this.formatRecord(playerMatch.getPlayerWins(), playerMatch.getOpponentWins(), playerMatch.getDraws()));
                _matchArgs.setLosingPlayerName((new PlayerNameFormatter()).formatPlayerInMatch(joinFlow, playerMatch.getOpponent()));
                _matchArgs.setLosingPlayerScore(this.formatRecord(playerMatch.getOpponentWins(), playerMatch.getPlayerWins(), playerMatch.getDraws()));
                break;
            case 1:
                _matchArgs.setWinLossTieBye("loss");
                _matchArgs.setLosingPlayerName((new PlayerNameFormatter()).formatPlayerInMatch(joinFlow, playerMatch.getPlayer()));
                _matchArgs.setLosingPlayerScore(this.formatRecord(playerMatch.getPlayerWins(), playerMatch.getOpponentWins(), playerMatch.getDraws()));
                _matchArgs.setWinningPlayerName((new PlayerNameFormatter()).formatPlayerInMatch(joinFlow, playerMatch.getOpponent()));
                _matchArgs.setWinningPlayerScore(this.formatRecord(playerMatch.getOpponentWins(), playerMatch.getPlayerWins(), playerMatch.getDraws()));
                break;
            case 2:
                _matchArgs.setWinLossTieBye("tie");
                _matchArgs.setWinningPlayerName((new PlayerNameFormatter()).formatPlayerInMatch(joinFlow, playerMatch.getPlayer()));
                _matchArgs.setWinningPlayerScore(this.formatRecord(playerMatch.getPlayerWins(), playerMatch.getOpponentWins(), playerMatch.getDraws()));
                _matchArgs.setLosingPlayerName((new PlayerNameFormatter()).formatPlayerInMatch(joinFlow, playerMatch.getOpponent()));
                _matchArgs.setLosingPlayerScore(this.formatRecord(playerMatch.getOpponentWins(), playerMatch.getPlayerWins(), playerMatch.getDraws()));
                break;
            default:
                _matchArgs.setWinLossTieBye("bye");
                _matchArgs.setWinningPlayerName((new PlayerNameFormatter()).formatPlayerInMatch(joinFlow, playerMatch.getPlayer()));
                // A bye always shows the fixed record "2-0-0" and sets no losing side.
                int playerWins = 2;
                int playerDraws = 0;
                int opponentWins = 0;
                _matchArgs.setWinningPlayerScore(this.formatRecord(playerWins, opponentWins, playerDraws));
        }


        return _matchArgs;
    }

    /**
     * The adapter is null until setupPages first runs; onCreateView calls it with empty lists, so
     * later show methods find an adapter.
     */
    private RoundPagerAdapter getPagerAdapter(View myView) {
        ViewPager2 viewPager2 = (ViewPager2) myView.findViewById(R.id.playerRoundViewPager);
        RoundPagerAdapter pagerAdapter = (RoundPagerAdapter) viewPager2.getAdapter();

        return pagerAdapter;
    }

    /**
     * Returns true only with a view, an adapter and an ended event. In that case it also hides the
     * menu, marks the session inactive, clears its config and syncs achievements, and these side
     * effects repeat on every call.
     */
    private boolean handleEventEnded() {
        PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
        if (this.getView() != null) {
            RoundPagerAdapter pagerAdapter = this.getPagerAdapter(this.getView());
            if (playerRound.getHasEventEnded() && pagerAdapter != null) {
                this.setMenuButtonVisible(false);

                SwarmSession sw = SwarmSession.getInstance();
                sw.setActive(false);
                SwarmSession sw2 = SwarmSession.getInstance();
                sw2.setConfig(null);
                AchievementSync.syncAchievements(this.getContext(), this.session);
                return true;
            }
        }
        return false;
    }

    /**
     * A non-bye match with no opponent yet is rendered by showMatchPage, which then shows the
     * late-registration page.
     */
    private boolean isAwaitingOpponent(PlayerMatchDto playerMatch) {

        if (getView() != null) {
            RoundPagerAdapter pagerAdapter = this.getPagerAdapter(this.getView());
            if (playerMatch != null && playerMatch.getOpponent() == null && !playerMatch.getBye() && pagerAdapter != null) {
                this.showMatchPage(playerMatch);
                return true;
            }
        }

        return false;
    }

    /**
     * A bye is rendered by showMatchPage, which builds the fixed bye result.
     */
    private boolean handleBye(PlayerMatchDto playerMatch) {
        if (this.getView() != null) {
            RoundPagerAdapter pagerAdapter = this.getPagerAdapter(this.getView());
            if (playerMatch != null && playerMatch.getBye() && pagerAdapter != null) {
                this.showMatchPage(playerMatch);
                return true;
            }
        }

        return false;
    }

    /**
     * Observer of the match-ended state. On true, the first time only, it turns on the refresh
     * flag, reloads the event and posts false back so the same value does not fire again;
     * isCollapsed stays set until onPreviousStep clears it.
     */
    private void onSubmitFlagChanged(Boolean isFlagged) {

        if (isFlagged) {
            if (!this.viewModel.isCollapsed) {
                this.viewModel.isCollapsed = true;
                FlagStateHolder.instance.getState().postValue(true);
                this.sendPendingResults();
                MatchEndStateHolder.instance.getEndedState().postValue(false);
            }
        }
    }

    /**
     * Flashes the timer text over the screen; empty text is skipped.
     */
    private void showBanner(TimerDisplay timerDisplay) {
        if (this.getView() != null && this.getActivity() != null && !timerDisplay.getText().equalsIgnoreCase("")) {
            (new TimerFlashAnimator()).flash(this.binding.timerScreenFlash, timerDisplay.getText(), this.getResources());
        }
    }

    /**
     * Re-enables the navigation drawer when the host has one, then removes this fragment from the
     * activity.
     */
    private void onBackClicked(View it) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            if (activity instanceof NavigationDrawerActivity) {

                NavigationDrawerActivity drawerActivity = (NavigationDrawerActivity) activity;

                drawerActivity.setDrawerEnabled(true);
            }
            activity.getSupportFragmentManager().beginTransaction().remove(this).commit();

        }
    }

    /**
     * Confirm-button counterpart of onRoundResultsReported: it resets the stream to NONE, detaches
     * its observers and reloads the event flow.
     */
    private void onOpponentResultsReported(ConfirmAction action) {

        if (action == ConfirmAction.RESULTS_REPORTED) {
            AlertScreens alertScreens = AlertScreens.INSTANCE;
            alertScreens.getConfirmEvents().postValue(ConfirmAction.NONE);
            alertScreens.getConfirmEvents().removeObservers(this.getViewLifecycleOwner());
            String eventId = AppState.INSTANCE.getEventId().getValue();
            if (this.getActivity() != null && eventId != null && !eventId.equals("0")) {
                JoinFlowObject joinFlow = this.getRoundInfo();
                if (joinFlow != null) {
                    DeepLinkJoiner.INSTANCE.joinEventFlow(this.getActivity().getApplication(), this.session, eventId, joinFlow, null);
                }
            }
        }
    }

    /**
     * Clearing the flag with a view present stops the swipe-refresh spinner through the observer
     * set in onCreateView.
     */
    @Override
    public void onNextStep() {
        super.onNextStep();
        if (this.getView() != null) {
            FlagStateHolder.instance.getState().postValue(false);
        }

    }

    /**
     * Every path posts false to the flag, then the submission state is reset and isCollapsed
     * cleared so onSubmitFlagChanged can act again. Only round 0 matching the cached round, with a
     * match still lacking results, leaves the screen as it is; an ended event for a player who has
     * not dropped, with the session not ready, shows the thanks page; anything else re-runs
     * updateRoundState.
     */
    @Override
    public void onPreviousStep() {
        super.onPreviousStep();
        PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
        if (this.getActivity() != null && this.getView() != null) {
            if (SwarmSession.getInstance().getPlayerRound() != null && playerRound.getRoundNumber().equals(0) && this.getRoundInfo() != null
                    && playerRound.getRoundNumber().equals(SwarmSession.getInstance().getPlayerRound().getRoundNumber())
                    && this.getRoundInfo() != null && !this.isTournamentEnded() && playerRound.getPlayerMatchDto() != null
                    && !playerRound.getPlayerMatchDto().getHasResults() && !this.isDropped()) {
                FlagStateHolder.instance.getState().postValue(false);
            } else if (this.getRoundInfo() != null && this.isTournamentEnded() && !SwarmSession.getInstance().isReady() && !this.isDropped()) {
                this.showThanksForPlaying();
                FlagStateHolder.instance.getState().postValue(false);
            } else {
                this.refreshRoundView();
                FlagStateHolder.instance.getState().postValue(false);
            }

            SubmissionStateHolder.instance.getState().postValue(false);
            this.viewModel.isCollapsed = false;
        }

    }

    /**
     * getSelectedTabPosition returns -1 when no tab is selected, which counts here as the match
     * tab.
     */
    public boolean isSecondTabSelected() {
        return this.binding.playerRoundTabLayout.getSelectedTabPosition() > 0;
    }

    /**
     * Turns the dismiss button into a dots menu; the popup is themed through a
     * ContextThemeWrapper, and every item click reaches onMenuItemClick.
     */
    public void showMatchConfirmationMenu() {
        this.binding.toolbar.dismissAllButton.setVisibility(View.VISIBLE);
        Drawable menuIcon = ResourcesCompat.getDrawable(this.getResources(), R.drawable.drop_down_menu_dots_vertical, null);
        this.binding.toolbar.dismissAllButton.setImageDrawable(menuIcon);
        this.binding.toolbar.dismissAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int style;
                PopupMenu popupMenu;
                if (PlayerRoundFragment.this.getContext() != null) {

                    style = R.style.CustomPopupTheme;
                    Context wrapper = new ContextThemeWrapper(PlayerRoundFragment.this.getContext(), style);
                    popupMenu = new PopupMenu(wrapper, view);
                    MenuInflater inflater = popupMenu.getMenuInflater();
                    style = R.menu.play_drop_down;

                    inflater.inflate(style, popupMenu.getMenu());
                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(PlayerRoundFragment.this);
                }

            }
        });
    }

    /**
     * Copies the entered wins into the cached SwarmSession round, because submitRoundResults
     * builds its match list from that cache. The title follows the scores, for example 2-0 gives
     * "You won 2-0"; without a match the submission state is reset and a retry snackbar is shown.
     */
    public void showMatchConfirmation(PlayerMatchDto playerMatch) {
        if (this.getActivity() != null) {
            JoinFlowObject joinFlow = this.getRoundInfo();
            PlayerRoundDto playerRound = new PlayerRoundDto(joinFlow, this.session.getPlayer().getPersonaId());
            if (playerRound.getPlayerMatchDto() != null) {
                String resultMessage;
                SwarmSession sw = SwarmSession.getInstance();
                sw.setPlayerRound(playerRound);
                SwarmSession.getInstance().getPlayerRound().getPlayerMatchDto().setPlayerWins(playerMatch.getPlayerWins());
                SwarmSession.getInstance().getPlayerRound().getPlayerMatchDto().setOpponentWins(playerMatch.getOpponentWins());
                Integer playerWins = SwarmSession.getInstance().getPlayerRound().getPlayerMatchDto().getPlayerWins();
                Integer opponentWins = SwarmSession.getInstance().getPlayerRound().getPlayerMatchDto().getOpponentWins();
                int imageResource;
                if (playerWins.intValue() > opponentWins.intValue()) {
                    resultMessage = this.getString(R.string.you_won) + " " + playerWins + "-" + opponentWins;
                    imageResource = R.drawable.feetchur_celebration_bg;
                } else if (playerWins.equals(opponentWins)) {
                    resultMessage = this.getString(R.string.you_draw) + " " + playerWins + "-" + opponentWins;
                    imageResource = R.drawable.feetchur_draw_bg;
                } else {
                    resultMessage = this.getString(R.string.you_lost) + " " + playerWins + "-" + opponentWins;
                    imageResource = R.drawable.feetchur_lost_bg;
                }

                AlertScreens alertScreens = AlertScreens.INSTANCE;
                ConfirmAction confirmAction = ConfirmAction.MATCH_RESULT_CONFIRMATION;
                ScreenConfigData screenConfig = alertScreens.createScreenConfig(imageResource, resultMessage, this.getString(R.string.match_confirmation), this.getString(R.string.match_confirmation_help_text), this.getString(R.string.cancel), this.getString(R.string.confirm), false, false, confirmAction, confirmAction);
                this.getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainerHomeScreen, alertScreens.createFragment(screenConfig)).commitAllowingStateLoss();
                // Registered with the fragment rather than its view as owner, so these observers
                // outlive the view; the handlers remove them when they fire.
                alertScreens.getConfirmEvents().observe(this, (v) -> {
                    this.onMatchConfirmed((ConfirmAction) v);
                });
                alertScreens.getCancelEvents().observe(this, (v) -> {
                    this.onMatchConfirmationCancelled((ConfirmAction) v);
                });
            } else {
                SubmissionStateHolder.instance.getState().postValue(false);

                View view = this.getView();
                if (view != null) {
                    SnackbarHelper.showShortSnackbar(view, R.string.please_try_again_error_text);
                }

            }
        }
    }

    /**
     * Public entry point that re-runs the full state dispatch.
     */
    public void refreshRoundView() {
        this.updateRoundState();
    }

    /**
     * A match that already has results is re-rendered instead of being submitted again. A missing
     * event id or activity returns without reporting. Any exception thrown while building the
     * request, such as a missing match, is caught and logged.
     */
    public void submitRoundResults() {
        try {
            PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
            if (playerRound.getPlayerMatchDto().getHasResults()) {
                this.updateRoundState();
                return;
            }

            String eventId = AppState.INSTANCE.getEventId().getValue();
            if (eventId == null || eventId.equals("0") || this.getActivity() == null) {
                return;
            }

            this.trackSubmitEvent("submit_results_start", playerRound.getRoundNumber());
            TournamentApi2 api = new TournamentApi2();

            // The match list comes from the SwarmSession cache that showMatchConfirmation filled,
            // not from a fresh read of the join flow.
            api.submitMatchResults(this.getActivity().getApplication(), this.session, eventId,
                    new MatchRoundHelper().buildMatchList(SwarmSession.getInstance().getPlayerRound().getPlayerMatchDto(), this.session.getPlayer().getPersonaId()),
                    new SubmitResultsCallback() {
                @Override
                public void onSuccess(boolean isFullyConfirmed) {
                    trackSubmitEvent("submit_results_success", playerRound.getRoundNumber());
                    // A submission not yet fully confirmed sets paused, so the next
                    // opponent-confirmation alert shows the already-received text.
                    if (!isFullyConfirmed) {
                        SwarmSession sw = SwarmSession.getInstance();
                        sw.setPaused(true);
                    }

                    if (PlayerRoundFragment.this.getActivity() != null) {
                        String myEventId = AppState.INSTANCE.getEventId().getValue();
                        if (myEventId != null && !myEventId.equals("0")) {
                            JoinFlowObject joinFlow = getRoundInfo();
                            if (joinFlow != null) {
                                DeepLinkJoiner.INSTANCE.joinEventFlow(PlayerRoundFragment.this.getActivity().getApplication(), PlayerRoundFragment.this.session, myEventId, joinFlow, null);

                            }

                        }
                    }

                }

                @Override
                public void onFailure(Throwable t) {
                    // The failure path hides the indicator on the main thread, reports the
                    // failure, resets the submission state and marks the session inactive so the
                    // score page can be shown again.
                    if (getView() != null) getView().post(PlayerRoundFragment.this::hideLoadingIndicator);
                    trackSubmitEvent("submit_results_failure", playerRound.getRoundNumber());
                    SubmissionStateHolder.instance.getState().postValue(false);
                    SwarmSession sw2 = SwarmSession.getInstance();
                    sw2.setActive(false);
                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    /**
     * Case-insensitive comparison of the player status with the Dropped raw value; with no join
     * flow the player counts as not dropped.
     */
    public boolean isDropped() {
        JoinFlowObject joinFlow = this.getRoundInfo();
        if (joinFlow != null) {
            PlayerStatus droppedStatus = PlayerStatus.Dropped;
            String playerStatus = joinFlow.getJoinEventObject().getPlayerStatus();
            String rawValue = droppedStatus.getRawValue();
            return playerStatus.equalsIgnoreCase(rawValue);
        } else {
            return false;
        }
    }

    /**
     * Returns 0 when there is no view, and -1 when the tab layout has no selected tab.
     */
    public int getSelectedTabPosition2() {
        int tabPosition = 0;
        if (this.getView() != null) {
            TabLayout tabLayout = (TabLayout) this.getView().findViewById(R.id.playerRoundTabLayout);
            tabPosition = tabLayout.getSelectedTabPosition();
        }

        return tabPosition;
    }

    /**
     * The Dagger component from the application injects session before super.onAttach runs.
     */
    @Override
    public void onAttach(Context context) {
        if (this.getActivity() != null) {
            DaggerBaseApplication application = (DaggerBaseApplication) this.getActivity().getApplicationContext();
            application.getDaggerComponent().inject(this);

        }

        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding and view model are created first because the observers and listeners below
        // use both.
        this.binding = PlayerMatchFragmentBinding.inflate(inflater, container, false);
        this.viewModel = (EventViewModel) (new ViewModelProvider(this)).get(EventViewModel.class);


        MatchEndStateHolder.instance.getEndedState().observe(this.getViewLifecycleOwner(), (v) -> {
            this.onSubmitFlagChanged((Boolean) v);
        });

        this.binding.playerRoundTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab strip's child count is the number of tabs, which decides whether the
                // right marker is hidden.
                updateTabPolygons(tab.getPosition(), ((ViewGroup) binding.playerRoundTabLayout.getChildAt(0)).getChildCount());
                if (getSelectedTabPosition2() == 0) {
                    if (PlayerRoundFragment.this.getActivity() != null) {
                        viewModel.roundIndex = 0;
                        refreshStatusText();
                    }

                } else {
                    viewModel.roundIndex = 1;
                    refreshHeaderText();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // Seeds SwarmSession with the round as it is now, before any show method or confirmation
        // reads the cached round.
        PlayerRoundDto playerRound = new PlayerRoundDto(this.getRoundInfo(), this.session.getPlayer().getPersonaId());
        SwarmSession sw = SwarmSession.getInstance();
        sw.setPlayerRound(playerRound);
        // Empty pages install the adapter so the show methods, which need a non-null adapter, can
        // render once the view exists.
        this.setupPages(new ArrayList(), new ArrayList());
        this.styleTabs();
        PlayerRoundFragment fragment = this;
        this.binding.refreshLayout.setOnRefreshListener(() -> fragment.refreshRound());
        SwipeRefreshLayout swipeLayout = this.binding.refreshLayout;
        Objects.requireNonNull(swipeLayout);
        // The refresh flag in FlagStateHolder is mirrored onto the spinner, so posting true or
        // false anywhere in the class shows or hides it.
        FlagStateHolder.instance.getState().observe(this.getViewLifecycleOwner(), (v) -> {
            swipeLayout.setRefreshing((Boolean) v);
        });
        NotificationCenter.INSTANCE.getTimerDisplay().observe(this.getViewLifecycleOwner(), (v) -> {
            this.showBanner((TimerDisplay) v);

        });
        View rootView = this.binding.getRoot();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers registered with the view lifecycle owner are removed before the binding is
        // dropped; those registered with the fragment in showMatchConfirmation are not touched
        // here.
        NotificationCenter.INSTANCE.getTimerDisplay().removeObservers(this.getViewLifecycleOwner());
        MatchEndStateHolder.instance.getEndedState().removeObservers(this.getViewLifecycleOwner());
        FlagStateHolder.instance.getState().removeObservers(this.getViewLifecycleOwner());
        AlertScreens alertScreens = AlertScreens.INSTANCE;
        alertScreens.getConfirmEvents().removeObservers(this.getViewLifecycleOwner());
        alertScreens.getCancelEvents().removeObservers(this.getViewLifecycleOwner());
        this.binding = null;
    }

    /**
     * Any menu item opens the drop dialog, and the click is reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MatchRoundHelper matchRound = new MatchRoundHelper();
        matchRound.showDropDialog(this.getActivity(), this);

        return true;
    }

    @Override
    public void onPause() {
        // Stops any running flash and makes the banner transparent, so it does not stay visible
        // when the fragment returns.
        View bannerView = this.binding.timerScreenFlash;
        if (bannerView != null) {
            bannerView.clearAnimation();
            this.binding.timerScreenFlash.setBackgroundColor(ResourcesCompat.getColor(this.getResources(), R.color.transparent, null));
        }

        super.onPause();
    }

    /**
     * Re-picks the toolbar label for the selected tab, since round data may have changed while
     * paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!this.isSecondTabSelected()) {
            this.refreshStatusText();

        } else {
            this.refreshHeaderText();

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first render runs here rather than in onCreateView because every show method returns
        // early while getView is null.
        this.resetRoundState();
        BackgroundBinder backgroundBinder = new BackgroundBinder();
        backgroundBinder.bindBackground(this.binding.getRoot(), this.getResources(), this.getActivity());
        this.showMatchConfirmationMenu();
        this.binding.toolbar.backToHomeButton.setOnClickListener((backView) -> {
            this.onBackClicked(backView);
        });
    }
}
