/*
 * Shows the draft seating for an event, for either a host or a joining player, together with a
 * round timer. Pods come from the host or join flow held in SessionStore and are drawn as tables
 * whose seats run around in a circle. The signed-in player's seat is highlighted, and a no-seat
 * report is sent when no seat matched. LiveData observers on NotificationCenter drive the timer
 * chip and a full-screen flash, while the game state decides whether the timer is shown.
 * Swipe-to-refresh and every resume refetch event state, onPreviousStep redraws from the store,
 * and the isHost argument picks the host or join branch throughout.
 */
package app.draft;

import registration.BaseStepFragment;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FlingAnimation;

import app.auth.AuthModel;
import app.eventjoin.DraftPod;
import app.eventjoin.DeepLinkJoiner;
import app.eventjoin.EventNavigator;
import app.eventjoin.GameStateBase;
import app.eventjoin.HostFlowObject;
import app.eventjoin.HostGameStateV2Object;
import app.eventjoin.JoinFlowObject;
import app.eventjoin.JoinGameStateV2Object;
import app.eventjoin.PodEntry;
import app.eventjoin.Team;

import app.events2.EventReporter;

import app.home.BackgroundBinder;

import logging.Logger;

import app.navigation.AppState;
import app.navigation.SessionStore;

import app.shared.PlayerNameFormatter;
import app.shared.SnackbarHelper;

import app.timer.NotificationCenter;
import app.timer.TimerDisplay;
import app.timer.TimerDisplayHelper;
import app.timer.TimerInfo;
import app.timer.TimerManager;

import app.resources.DrawableLoader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.services.graphql.PlayerData;
import com.misatix.winter_orb.features.loading.home.HomeViewActivity;

import java.util.List;

import javax.inject.Inject;

public class DraftFragment extends BaseStepFragment {

    /**
     * Obtained from ViewModelProvider with this fragment as owner. The pod loaders call its
     * hasPlayerInPod to skip pods, and a null value makes them report no seat instead of drawing.
     */
    private PodViewModel viewModel;
    /**
     * Read from the "isHost" argument in onCreateView, so it is false until then. True draws every
     * pod through populateHostPods and refreshes through EventNavigator; false keeps only the
     * player's pods and refreshes through DeepLinkJoiner.
     */
    private boolean isHost = false;

    /**
     * Assigned in onCreateView; onPreviousStep dereferences it, so it needs a created view.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * Remembered by flashTimerScreen so that onPause can stop its animation and reset it to
     * transparent.
     */
    private ImageView timerFlashView;

    /**
     * Set by the highlight methods when any seat belongs to the signed-in player. Each pod load
     * sets it back to false before drawing.
     */
    private boolean playerHighlighted = false;

    /**
     * Main-thread handler that carries the repeating arrow runnables.
     * removeCallbacksAndMessages(null) on it cancels all of them, both before each pod redraw and
     * when the view is destroyed.
     */
    private final Handler arrowHandler = new Handler(Looper.getMainLooper());

    /**
     * Signed-in account, filled by the Dagger component in onAttach. Its player's persona ID
     * decides seat highlighting, and it is passed to refreshes, the timer start and the reports.
     */
    @Inject
    AuthModel user;

    /**
     * Schedules a runnable that fires after 5000 ms and then again every 5000 ms. Each time it
     * flings the pod's four corner arrows' rotation from their current angle by at most 180
     * degrees, starting at 1000 units per second with friction 1.1. Each call adds one more
     * runnable, and the runnables run until arrowHandler is cleared.
     */
    private void startArrowAnimation(View view) {
        Handler handler = arrowHandler;
        handler.postDelayed(new Runnable() {
            public void run() {
                    ImageView arrowUL = view.findViewById(R.id.arrowUL);
                    ImageView arrowUR = view.findViewById(R.id.arrowUR);
                    ImageView arrowLL = view.findViewById(R.id.arrowLL);
                    ImageView arrowLR = view.findViewById(R.id.arrowLR);

                    FlingAnimation arrowULAnim = new FlingAnimation(arrowUL, DynamicAnimation.ROTATION);
                    FlingAnimation arrowURAnim = new FlingAnimation(arrowUR, DynamicAnimation.ROTATION).setMaxValue(arrowUR.getRotation() + 180);
                    FlingAnimation arrowLLAnim = new FlingAnimation(arrowLL, DynamicAnimation.ROTATION).setMaxValue(arrowLL.getRotation() + 180);
                    FlingAnimation arrowLRAnim = new FlingAnimation(arrowLR, DynamicAnimation.ROTATION).setMaxValue(arrowLR.getRotation() + 180);

                    arrowULAnim.setStartValue(arrowUL.getRotation()).setMaxValue(arrowUL.getRotation() + 180).setStartVelocity(1000).setFriction(1.1f).start();
                    arrowURAnim.setStartValue(arrowUR.getRotation()).setMaxValue(arrowUR.getRotation() + 180).setStartVelocity(1000).setFriction(1.1f).start();
                    arrowLLAnim.setStartValue(arrowLL.getRotation()).setMaxValue(arrowLL.getRotation() + 180).setStartVelocity(1000).setFriction(1.1f).start();
                    arrowLRAnim.setStartValue(arrowLR.getRotation()).setMaxValue(arrowLR.getRotation() + 180).setStartVelocity(1000).setFriction(1.1f).start();

                    // Reposting from inside run keeps the cycle going with no end of its own; only
                    // clearing arrowHandler stops it.
                    handler.postDelayed(this, 5000);
            }
        }, 5000);//the time is in miliseconds
    }

    /**
     * Shows the timer when a host state has a draft or a join state has deck construction, and
     * hides it in every other case. A null state leaves the visibility as it was.
     */
    private void updateTimerVisibilityFor(GameStateBase state) {
        if (state != null) {
            if (!(state instanceof HostGameStateV2Object) || state.getDraft() == null) {
                if (!(state instanceof JoinGameStateV2Object) || state.getDeckConstruction() == null) {
                    setTimerVisibility(View.GONE);
                }
                else {
                    setTimerVisibility(View.VISIBLE);
                }
            }
            else {
                setTimerVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Host flow from the shared session store, cast to HostFlowObject; callers null-check the
     * result before using it.
     */
    private HostFlowObject getDraftState() {
        return ((HostFlowObject)SessionStore.INSTANCE.getHostFlow().getValue());
    }

    /**
     * Uses the left gradient when the team includes the signed-in player, which also sets
     * playerHighlighted; otherwise it uses the transparent drawable.
     */
    private void highlightLeftPlayer(View view, Team team) {
        View playerHighlight = view.findViewById(R.id.playerLeftHighlight);

        if (containsCurrentPlayer(team)) {
            playerHighlighted = true;
            playerHighlight.setBackground(DrawableLoader.getDrawable(getResources(), R.drawable.blue_background_gradient_left, null));
        }
        else {
            playerHighlight.setBackground(DrawableLoader.getDrawable(getResources(), R.drawable.flag_transparent, null));
        }
    }

    /**
     * Mirror of highlightLeftPlayer for the right-hand seat, using the right gradient.
     */
    private void highlightRightPlayer(View view, Team team) {
        View playerHighlight = view.findViewById(R.id.playerRightHighlight);

        if (containsCurrentPlayer(team)) {
            playerHighlighted = true;
            playerHighlight.setBackground(DrawableLoader.getDrawable(getResources(), R.drawable.blue_background_gradient_right, null));
        }
        else {
            playerHighlight.setBackground(DrawableLoader.getDrawable(getResources(), R.drawable.flag_transparent, null));
        }
    }

    /**
     * True when any player on the team has a non-null persona ID equal, ignoring case, to the
     * signed-in player's. A null team, or players without IDs, give false.
     */
    private boolean containsCurrentPlayer(final Team team) {
        if (team != null) {
            for (PlayerData player : team.getPlayers()) {
                if (player.getPersonaId() != null && player.getPersonaId().equalsIgnoreCase(user.getPlayer().getPersonaId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Opens the format guide in a browser. If the package manager lists no activity for the VIEW
     * intent, a short toast is shown instead, because startActivity would throw when no activity
     * handles the intent.
     */
    private void openDraftGuide(final View view) {
        if (getActivity() != null) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://games.example/en/game-info/gameplay/formats/booster-draft"));

            //Check for the existence of a web browser application
            PackageManager packageManager = getActivity().getApplicationContext().getPackageManager();
            if (packageManager.queryIntentActivities(webIntent, 0).isEmpty()) {
                Toast.makeText(getActivity(), R.string.no_browser_app_present, Toast.LENGTH_SHORT).show();
            }
            else {
                //Launch the browser
                startActivity(webIntent);
            }

        }
    }

    /**
     * Hands each timer info update to a new TimerDisplayHelper along with the activity. The update
     * is skipped when the view model or the activity is missing.
     */
    private void showRoundDialog(TimerInfo timerInfo) {
        if (viewModel != null && getActivity() != null) {
            TimerDisplayHelper timerDisplayHelper = new TimerDisplayHelper();
            timerDisplayHelper.updateTimerDisplay(timerInfo, getActivity());
        }
    }

    /**
     * Renders the timer chip. An empty display text clears the icon, text and background.
     * Otherwise the icon and text are applied, and only the pause icon gets the paused rounded
     * background, which onTimerClicked treats as its paused signal.
     */
    private void updateTimer(final TimerDisplay timerDisplay) {
        if (getView() != null && getActivity() != null) {
            ConstraintLayout timer = getView().findViewById(R.id.timer);
            ImageView timerIcon = getView().findViewById(R.id.timerIcon);
            TextView timeLeft = timer.findViewById(R.id.timerTimeLeft);

            if (!timerDisplay.getText().equalsIgnoreCase("")) {
                timerIcon.setImageDrawable(DrawableLoader.getDrawable(getActivity().getResources(), timerDisplay.getIconRes(), null));
                timeLeft.setText(timerDisplay.getText());
                if (timerDisplay.getIconRes() == R.drawable.ic_pause_icon) {
                    timer.setBackground(DrawableLoader.getDrawable(getResources(), R.drawable.timer_paused_background_rounded_corners, null));
                }
                else {
                    timer.setBackground(null);
                }
            }
            else {
                timerIcon.setImageDrawable(null);
                timeLeft.setText("");
                timer.setBackground(null);
            }
        }
    }

    /**
     * Shows the timer snackbar only while the chip has a background, and updateTimer sets one
     * solely for the pause icon.
     */
    private void onTimerClicked(final View view) {
        if (getView() != null) {
            ConstraintLayout timer = getView().findViewById(R.id.timer);
            if (timer.getBackground() != null) {
                SnackbarHelper.showShortSnackbar(getView(), R.string.timer_toast_message);
            }
        }
    }

    /**
     * Flashes the full-screen overlay with the display text whenever that text is non-empty. The
     * overlay view is kept in timerFlashView for onPause.
     */
    private void flashTimerScreen(View view, final TimerDisplay timerDisplay) {
        if (getView() != null && getActivity() != null) {
            timerFlashView = view.findViewById(R.id.timerScreenFlash);
            if (!timerDisplay.getText().equalsIgnoreCase("")) {
                TimerFlashAnimator flashAnimator = new TimerFlashAnimator();
                flashAnimator.flash(timerFlashView, timerDisplay.getText(), getResources());
            }
        }
    }

    /**
     * Delegates back navigation to HomeViewActivity; in any other host activity the tap does
     * nothing.
     */
    private void returnToHome(View view) {
        FragmentActivity activity = getActivity();

        if (activity instanceof HomeViewActivity) {
            ((HomeViewActivity) activity).handleBackNavigation();
        }
    }

    /**
     * Refetches event state for swipe-to-refresh and onResume. A null event ID or "0" means there
     * is no event, so nothing is sent. With a cached flow object the flow-aware call is used
     * (navigateTo or joinEventFlow); otherwise the plain lookup is used (navigateToEvent or
     * checkEventStatus).
     */
    private void refreshDraft() {
        if (getActivity() != null) {
            if (isHost) {
                String eventId = AppState.INSTANCE.getHostEventId().getValue();
                HostFlowObject hostFlow = getDraftState();

                if (eventId != null && !eventId.equals("0")) {
                    if (hostFlow != null) {
                        EventNavigator.INSTANCE.navigateTo(getActivity().getApplication(), user, eventId, hostFlow, null);
                    } else {
                        EventNavigator.INSTANCE.navigateToEvent(getActivity().getApplication(), user, eventId, null);
                    }
                }
            } else {
                String eventId = AppState.INSTANCE.getJoinEventId().getValue();
                JoinFlowObject joinFlow = getPlayerDraftState();

                if (eventId != null && !eventId.equals("0")) {
                    if (joinFlow != null) {
                        DeepLinkJoiner.INSTANCE.joinEventFlow(getActivity().getApplication(), user, eventId, joinFlow, null);
                    } else {
                        DeepLinkJoiner.INSTANCE.checkEventStatus(getActivity().getApplication(), user, eventId, null);
                    }
                }
            }
        }
    }

    /**
     * Stores the role under the "isHost" key that onCreateView reads. Fragment arguments survive
     * re-creation by the system, which a constructor parameter would not.
     */
    public static DraftFragment newInstance(boolean isHostState) {
        DraftFragment fragment = new DraftFragment();
        Bundle args = new Bundle();
        args.putBoolean("isHost", isHostState);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts the shared timer if one is active, then sets the timer's visibility from the current
     * flow's game state. With no flow object, the visibility is left unchanged.
     */
    private void loadDraftStatus() {
        TimerManager.INSTANCE.startTimerIfActive(getActivity(), user);

        if (isHost) {
            HostFlowObject hostFlowObject = getDraftState();

            if (hostFlowObject != null) {
                updateTimerVisibilityFor(hostFlowObject.getGameStateV2Object());
            }
        }
        else {
            JoinFlowObject joinFlowObject = getPlayerDraftState();

            if (joinFlowObject != null) {
                updateTimerVisibilityFor(joinFlowObject.getGameStateV2Object());
            }
        }
    }

    /**
     * Draws every pod as a table for the host. Each pod gets (size+1)/2 rows: row i puts entry i
     * on the right, numbered i+1, and puts an entry from the other end on the left. With 4 seats
     * the rows are (1,4) and (2,3). With 5 seats, row 0 has no left seat, then come (2,5) and
     * (3,4), so the seats run around the table. The event's online flag is passed as isTeam to the
     * name formatter.
     */
    private void populateHostPods(final List<DraftPod> pods, final LinearLayout podLayout, final boolean isTeam, final String eventId, final String teamId) {
        // Cleared before drawing so that a seat matched in an earlier load cannot suppress this
        // load's report. It stays false when pods is null, which also leads to the report.
        playerHighlighted = false;
        if (getContext() != null && pods != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Old pods and their arrow runnables are removed first, so repeated loads neither
            // duplicate tables nor stack animation timers.
            podLayout.removeAllViews();
            arrowHandler.removeCallbacksAndMessages(null);
            // Counted before filtering, so table numbers keep each pod's position in the full
            // list: a player seated only in the third pod sees table 3.
            int count = 0;
            for (DraftPod pod : pods) {
                // Anchor for the next row's top constraint; it is reset per pod because each pod
                // has its own container.
                int previousViewId = 0;

                count++;

                //Filter out pods that the player isn't in
                if (!viewModel.hasPlayerInPod(pod, user) && !isHost) {
                    continue;
                }

                View podReference = inflater.inflate(R.layout.view_draft_pod, podLayout, false);

                //Apply the pod number
                TextView tableNumber = podReference.findViewById(R.id.tableNumber);

                tableNumber.setText(getResources().getString(R.string.table_with_number, String.valueOf(count)));

                //Populate the players
                ConstraintLayout container = podReference.findViewById(R.id.playerContainernew);
                LayoutInflater entryInflater = LayoutInflater.from(getContext());

                //Add the entries based upon the game type and size
                List<PodEntry> entries = pod.getEntries();
                int podSize = entries.size();

                // (podSize + 1) / 2 rounds up, giving one row per pair plus an extra row for an
                // odd seat: 5 seats give 3 rows, 4 give 2, and 0 give none.
                for (int i = 0; i < (podSize + 1) / 2; i++) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    View view = entryInflater.inflate(R.layout.item_draft_entry, container, false);

                    //Apply the right-hand player info
                    TextView rightPlayerName = view.findViewById(R.id.playerRightName);
                    rightPlayerName.setText(new PlayerNameFormatter().formatTeamDisplay(isTeam, false, entries.get(i).getTeam()));

                    TextView rightPlayerNumber = view.findViewById(R.id.playerRightNumber);
                    rightPlayerNumber.setText(String.valueOf(i + 1));
                    highlightRightPlayer(view, entries.get(i).getTeam());

                    //Apply the left-hand player info (if there is one, else hide the placeholder)
                    TextView leftPlayerNumber = view.findViewById(R.id.playerLeftNumber);

                    // For odd pods this reduces to i > 0. The first row's left slot is therefore
                    // hidden, and the index podSize - i below stays within the list.
                    if (podSize % 2 == 0 || (podSize - i) < podSize) {
                        TextView leftPlayerName = view.findViewById(R.id.playerLeftName);

                        //If we aren't an odd sized pod, apply the entries flipped
                        if (podSize % 2 == 0) {
                            PlayerNameFormatter nameUtil = new PlayerNameFormatter();
                            // Mirror index from the end: with 6 seats, row 0 pairs entry 0 with
                            // entry 5, numbered 1 and 6.
                            int index = podSize - 1 - i;
                            leftPlayerName.setText(nameUtil.formatTeamDisplay(isTeam, false, entries.get(index).getTeam()));
                            leftPlayerNumber.setText(String.valueOf(podSize - i));
                            highlightLeftPlayer(view, entries.get(index).getTeam());
                        } else {
                            //If we are an odd sized pod, the first row has no left-hand player so the flipped entries shift by one
                            try {
                                PlayerNameFormatter nameUtil = new PlayerNameFormatter();
                                // Shifted by one because the first row holds no left seat: with 5
                                // seats, row 1 takes entry 4 (seat 5) and row 2 takes entry 3
                                // (seat 4).
                                int index = podSize - i;
                                leftPlayerName.setText(nameUtil.formatTeamDisplay(isTeam, false, entries.get(index).getTeam()));
                                leftPlayerNumber.setText(String.valueOf((index + 1)));
                                highlightLeftPlayer(view, entries.get(index).getTeam());
                            }
                            catch (Exception e) {
                                // Any exception while filling the left seat is logged, and drawing
                                // continues with the row as it stands.
                                Logger.warn(e, "Should not of Happened");
                            }
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the left slot's space in the row's
                        // layout.
                        ImageView leftPlayerImage = view.findViewById(R.id.playerLeftCards);
                        leftPlayerImage.setVisibility(View.INVISIBLE);
                        leftPlayerNumber.setVisibility(View.INVISIBLE);
                    }

                    //Generate the view id for the new layout
                    view.setId(View.generateViewId());

                    //Add the player row to the container
                    container.addView(view);

                    //Apply layout constraints
                    constraintSet.clone(container);

                    //Bind to the container first to satisfy layout
                    if (i == 0) {
                        constraintSet.connect(view.getId(), ConstraintSet.TOP, container.getId(), ConstraintSet.TOP, 0);
                    } else {
                        // Each later row sits 40 px below the previous row's bottom.
                        constraintSet.connect(view.getId(), ConstraintSet.TOP, previousViewId, ConstraintSet.BOTTOM, 40);
                    }

                    previousViewId = view.getId();

                    // The row was added to the container before cloning, so the clone includes it.
                    // Applying the set per row lets the next clone carry this row's constraint.
                    constraintSet.applyTo(container);
                }

                ImageView tableImage = podReference.findViewById(R.id.tableImage);

                // Picks the table art by pod size rounded up to the next even size. For example, 3
                // seats use the four-person table, 9 use the ten-person table, and anything over
                // 10 uses the twelve-person table; 0 seats fall to the two-person table.
                if (podSize <= 2) {
                    tableImage.setImageResource(R.drawable.two_person_table);
                } else if (podSize <= 4) {
                    tableImage.setImageResource(R.drawable.four_person_table);
                } else if (podSize <= 6) {
                    tableImage.setImageResource(R.drawable.six_person_table);
                } else if (podSize <= 8) {
                    tableImage.setImageResource(R.drawable.eight_person_table);
                } else if (podSize <= 10) {
                    tableImage.setImageResource(R.drawable.ten_person_table);
                }
                else {
                    tableImage.setImageResource(R.drawable.twelve_person_table);
                }

                //Apply to the container
                podLayout.addView(podReference);

                // One arrow runnable per drawn pod; they all share arrowHandler and stop together
                // when it is cleared.
                startArrowAnimation(podReference);
            }
        }

        // Also reached when the context is missing or pods is null, since the flag was already
        // reset.
        if (!playerHighlighted) {
            showDraftMessage(eventId, teamId, true);
        }
    }

    /**
     * Same seating layout as populateHostPods, but for a joining player. Names come from
     * formatPlayerOf with the join flow, and pods without the signed-in player are skipped.
     */
    private void populatePlayerPods(final List<DraftPod> pods, final LinearLayout podLayout, final String eventId, final String teamId) {
        // Reset for the same reason as in populateHostPods, so each load decides the report
        // afresh.
        playerHighlighted = false;
        if (getContext() != null && pods != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            podLayout.removeAllViews();
            // Stops arrow runnables from the previous draw before new pods add their own.
            arrowHandler.removeCallbacksAndMessages(null);
            int count = 0;
            for (DraftPod pod : pods) {
                int previousViewId = 0;

                count++;

                //Filter out pods that the player isn't in
                if (!viewModel.hasPlayerInPod(pod, user) && !isHost) {
                    continue;
                }

                View podReference = inflater.inflate(R.layout.view_draft_pod, podLayout, false);

                //Apply the pod number
                TextView tableNumber = podReference.findViewById(R.id.tableNumber);

                tableNumber.setText(getResources().getString(R.string.table_with_number, String.valueOf(count)));

                //Populate the players
                ConstraintLayout container = podReference.findViewById(R.id.playerContainernew);
                LayoutInflater entryInflater = LayoutInflater.from(getContext());

                //Add the entries based upon the game type and size
                List<PodEntry> entries = pod.getEntries();
                int podSize = entries.size();
                // Fetched once per pod and passed to formatPlayerOf for every seat name in it.
                JoinFlowObject flowObject = getPlayerDraftState();

                for (int i = 0; i < (podSize + 1) / 2; i++) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    View view = entryInflater.inflate(R.layout.item_draft_entry, container, false);

                    //Apply the right-hand player info
                    TextView rightPlayerName = view.findViewById(R.id.playerRightName);
                    rightPlayerName.setText(new PlayerNameFormatter().formatPlayerOf(flowObject, entries.get(i).getTeam()));

                    TextView rightPlayerNumber = view.findViewById(R.id.playerRightNumber);
                    rightPlayerNumber.setText(String.valueOf(i + 1));
                    highlightRightPlayer(view, entries.get(i).getTeam());

                    //Apply the left-hand player info (if there is one, else hide the placeholder)
                    TextView leftPlayerNumber = view.findViewById(R.id.playerLeftNumber);

                    // Same seat rule as for the host: for odd pods only rows after the first get a
                    // left seat.
                    if (podSize % 2 == 0 || (podSize - i) < podSize) {
                        TextView leftPlayerName = view.findViewById(R.id.playerLeftName);

                        //If we aren't an odd sized pod, apply the entries flipped
                        if (podSize % 2 == 0) {
                            PlayerNameFormatter nameUtil = new PlayerNameFormatter();
                            int index = podSize - 1 - i;
                            leftPlayerName.setText(nameUtil.formatPlayerOf(flowObject, entries.get(index).getTeam()));
                            leftPlayerNumber.setText(String.valueOf(podSize - i));
                            highlightLeftPlayer(view, entries.get(index).getTeam());
                        } else {
                            //If we are an odd sized pod, the first row has no left-hand player so the flipped entries shift by one
                            try {
                                PlayerNameFormatter nameUtil = new PlayerNameFormatter();
                                // Odd pods shift the mirror index by one, exactly as in
                                // populateHostPods.
                                int index = podSize - i;
                                leftPlayerName.setText(nameUtil.formatPlayerOf(flowObject, entries.get(index).getTeam()));
                                leftPlayerNumber.setText(String.valueOf((index + 1)));
                                highlightLeftPlayer(view, entries.get(index).getTeam());
                            }
                            catch (Exception e) {
                                // Logged at error level here; drawing moves on to the next row.
                                Logger.error(e, "Should not of Happened");
                            }
                        }
                    } else {
                        ImageView leftPlayerImage = view.findViewById(R.id.playerLeftCards);
                        leftPlayerImage.setVisibility(View.INVISIBLE);
                        leftPlayerNumber.setVisibility(View.INVISIBLE);
                    }

                    //Generate the view id for the new layout
                    view.setId(View.generateViewId());

                    //Add the player row to the container
                    container.addView(view);

                    //Apply layout constraints
                    constraintSet.clone(container);

                    //Bind to the container first to satisfy layout
                    if (i == 0) {
                        constraintSet.connect(view.getId(), ConstraintSet.TOP, container.getId(), ConstraintSet.TOP, 0);
                    } else {
                        //The previous row is the anchor (spacing is static)
                        constraintSet.connect(view.getId(), ConstraintSet.TOP, previousViewId, ConstraintSet.BOTTOM, 40);
                    }

                    previousViewId = view.getId();

                    constraintSet.applyTo(container);
                }

                ImageView tableImage = podReference.findViewById(R.id.tableImage);

                if (podSize <= 2) {
                    tableImage.setImageResource(R.drawable.two_person_table);
                } else if (podSize <= 4) {
                    tableImage.setImageResource(R.drawable.four_person_table);
                } else if (podSize <= 6) {
                    tableImage.setImageResource(R.drawable.six_person_table);
                } else if (podSize <= 8) {
                    tableImage.setImageResource(R.drawable.eight_person_table);
                } else if (podSize <= 10) {
                    tableImage.setImageResource(R.drawable.ten_person_table);
                }
                else {
                    tableImage.setImageResource(R.drawable.twelve_person_table);
                }

                //Apply to the container
                podLayout.addView(podReference);

                startArrowAnimation(podReference);
            }
        }

        // A player whose persona ID matched no drawn seat triggers the no-seat report.
        if (!playerHighlighted) {
            showDraftMessage(eventId, teamId, true);
        }
    }

    /**
     * Does nothing when the fragment has no view.
     */
    private void setTimerVisibility(int visibility) {
        if (getView() != null) {
            final ConstraintLayout timerContainer = getView().findViewById(R.id.timer);
            timerContainer.setVisibility(visibility);
        }
    }

    /**
     * Sends a no-seat report through EventReporter. Callers pass true as the third argument when a
     * game state existed, and false when the flow or the game state was missing.
     */
    private void showDraftMessage(final String eventId, final String teamId, final Boolean isHost) {
        EventReporter eventReporter = new EventReporter();
        eventReporter.reportNoSeatFound(eventId, teamId, isHost, user, getContext());
    }

    /**
     * Redraws pods from the current flow, using the same branches as onCreateView. A missing flow
     * or view model reports with null IDs and false; a missing game state reports the event ID
     * with false; a missing draft reports with true; otherwise the pods are drawn.
     */
    private void loadPods() {
        View view = getView();

        if (view != null) {
            LinearLayout podcontainer = view.findViewById(R.id.podContainer);

            if (isHost) {
                HostFlowObject flowObject = getDraftState();

                if (flowObject != null && viewModel != null) {
                    final String eventId = flowObject.getEventObject().getEventId();
                    HostGameStateV2Object gameStateV2Object = flowObject.getGameStateV2Object();

                    if (gameStateV2Object != null) {
                        final String teamId = gameStateV2Object.getTeamId();

                        if (gameStateV2Object.getDraft() != null) {
                            populateHostPods(gameStateV2Object.getDraft().getPods(), podcontainer, flowObject.getEventObject().isOnline(), eventId, teamId);
                        } else {
                            showDraftMessage(eventId, teamId, true);
                        }
                    } else {
                        showDraftMessage(eventId, null, false);
                    }
                } else {
                    showDraftMessage(null, null, false);
                }
            } else {
                JoinFlowObject flowObject = getPlayerDraftState();

                if (flowObject != null && viewModel != null) {
                    final String eventId = flowObject.getJoinEventObject().getEventId();
                    JoinGameStateV2Object gameStateV2Object = flowObject.getGameStateV2Object();

                    if (gameStateV2Object != null) {
                        final String teamId = gameStateV2Object.getTeamId();

                        if (gameStateV2Object.getDraft() != null) {
                            populatePlayerPods(gameStateV2Object.getDraft().getPods(), podcontainer, eventId, teamId);
                        } else {
                            showDraftMessage(eventId, teamId, true);
                        }
                    } else {
                        showDraftMessage(eventId, null, false);
                    }
                } else {
                    showDraftMessage(null, null, false);
                }
            }
        }
    }

    /**
     * Runs when the step flow returns to this fragment. It stops the refresh spinner, then redraws
     * the pods and the timer state from the session store.
     */
    @Override
    public void onPreviousStep() {
        super.onPreviousStep();

        refreshLayout.setRefreshing(false);

        //Refresh the pod lists
        loadPods();

        //Refresh the draft status
        loadDraftStatus();
    }

    /**
     * Cast of the session store's join flow value; callers null-check it before use.
     */
    public JoinFlowObject getPlayerDraftState() {
        return ((JoinFlowObject)SessionStore.INSTANCE.getJoinFlow().getValue());
    }

    /**
     * Injects user before super.onAttach. Injection is skipped when getActivity() is null, which
     * leaves user unset.
     */
    @Override
    public void onAttach(Context context) {
        if (getActivity() != null) {
            ((DaggerBaseApplication) getActivity().getApplicationContext()).getDaggerComponent().inject(this);
        }

        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ViewModelProvider with this fragment as owner returns this same PodViewModel again when
        // onViewCreated asks for it.
        viewModel = new ViewModelProvider(this).get(PodViewModel.class);

        final View view = inflater.inflate(R.layout.drafting_fragment, container, false);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Defaults to false, so a fragment created without newInstance behaves as a joining
            // player.
            isHost = bundle.getBoolean("isHost", false);
        }

        new BackgroundBinder().bindBackground(view, getResources(), getActivity());

        Button goToDeckButton = view.findViewById(R.id.goToDeckBuilding);
        LinearLayout podcontainer = view.findViewById(R.id.podContainer);

        // Resets the shared timer on every view creation; loadDraftStatus in onViewCreated
        // restarts it if one is active.
        TimerManager.INSTANCE.reset();

        //Wire up the press events
        view.findViewById(R.id.forMoreInfoTextView).setOnClickListener(view12 -> openDraftGuide(view12));
        // The deck-building button only posts the stage value to DraftStateHolder; this fragment
        // does not navigate on its own.
        goToDeckButton.setOnClickListener(view1 -> DraftStateHolder.getInstance().getStageLiveData().setValue("DeckConstruction"));

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh refetches through refreshDraft; the spinner is cleared in
        // onPreviousStep.
        refreshLayout.setOnRefreshListener(this::refreshDraft);

        // Same branching as loadPods, inlined here because getView() is still null inside
        // onCreateView, where loadPods would do nothing.
        if (isHost) {
            HostFlowObject flowObject = getDraftState();

            if (flowObject != null && viewModel != null) {
                final String eventId = flowObject.getEventObject().getEventId();
                HostGameStateV2Object gameStateV2Object = flowObject.getGameStateV2Object();

                if (gameStateV2Object != null) {
                    final String teamId = gameStateV2Object.getTeamId();

                    if (gameStateV2Object.getDraft() != null) {
                        populateHostPods(gameStateV2Object.getDraft().getPods(), podcontainer, flowObject.getEventObject().isOnline(), eventId, teamId);
                    } else {
                        showDraftMessage(eventId, teamId, true);
                    }
                } else {
                    showDraftMessage(eventId, null, false);
                }
            } else {
                showDraftMessage(null, null, false);
            }
        } else {
            JoinFlowObject flowObject = getPlayerDraftState();

            if (flowObject != null && viewModel != null) {
                final String eventId = flowObject.getJoinEventObject().getEventId();
                JoinGameStateV2Object gameStateV2Object = flowObject.getGameStateV2Object();

                if (gameStateV2Object != null) {
                    final String teamId = gameStateV2Object.getTeamId();

                    if (gameStateV2Object.getDraft() != null) {
                        populatePlayerPods(gameStateV2Object.getDraft().getPods(), podcontainer, eventId, teamId);
                    }
                    else {
                        showDraftMessage(eventId,teamId, true);
                    }
                }
                else {
                    showDraftMessage(eventId, null, false);
                }
            }
            else {
                showDraftMessage(null, null, false);
            }
        }

        NotificationCenter notificationCenter = NotificationCenter.INSTANCE;

        // Observers are bound to the view lifecycle, so they stop delivering when the view is
        // destroyed.
        notificationCenter.getTimerInfo().observe(getViewLifecycleOwner(), timerInfo -> showRoundDialog(timerInfo));
        notificationCenter.getTimerDisplay().observe(getViewLifecycleOwner(), timerDisplay -> updateTimer(timerDisplay));
        view.findViewById(R.id.timer).setOnClickListener(view13 -> onTimerClicked(view13));
        // A second observer on the same display LiveData drives the screen flash, separately from
        // the chip update above.
        notificationCenter.getTimerDisplay().observe(getViewLifecycleOwner(), timerDisplay -> flashTimerScreen(view, timerDisplay));

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the arrow runnables before the view goes; they hold pod views and would otherwise
        // keep reposting.
        arrowHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Stops any running flash and leaves the overlay transparent, so it is not frozen
        // mid-flash when the fragment returns.
        if (timerFlashView != null) {
            timerFlashView.clearAnimation();
            timerFlashView.setBackgroundColor(DrawableLoader.getColor(getResources(), R.color.transparent, null));
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume requests fresh event state.
        refreshDraft();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);

        viewModel = new ViewModelProvider(this).get(PodViewModel.class);

        TextView headerTextView = view.findViewById(R.id.headerText);
        headerTextView.setText(R.string.draft);

        //Wire up the press events
        view.findViewById(R.id.backToHomeFlowButton).setOnClickListener(view1 -> {
            returnToHome(view1);
        });

        // Timer state is loaded here, once the view exists, because setTimerVisibility needs
        // getView().
        loadDraftStatus();
    }
}
