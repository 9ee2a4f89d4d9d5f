/*
 * Shows the local player's table and seat number while decks are being built, using the host or
 * join flow held in SessionStore. When no pod matches the player, it shows an "information
 * unavailable" view and reports that no seat was found. onCreateView, onResume and pull-to-refresh
 * run the same branching: host or joiner, then draft pods (addSealedPods), deck-construction
 * entries (addSinglePod), or the fallback. reloadDeck asks EventNavigator or DeepLinkJoiner to
 * fetch the event again, and refreshPodList then redraws from whatever the store holds at that
 * moment. Observers on NotificationCenter drive the timer text, its paused background and a
 * flashing overlay, and loadRoundState shows the timer only when the current stage has a timer id.
 */
package app.draft;

import registration.BaseStepFragment;

import app.auth.AuthModel;
import app.eventjoin.DeepLinkJoiner;
import app.eventjoin.DraftPod;
import app.eventjoin.EventNavigator;
import app.eventjoin.GameStateBase;
import app.eventjoin.HostFlowObject;
import app.eventjoin.HostGameStateV2Object;
import app.eventjoin.JoinFlowObject;
import app.eventjoin.JoinGameStateV2Object;
import app.eventjoin.PodEntry;
import app.eventjoin.TournamentApi2;

import app.navigation.AppState;
import app.navigation.SessionStore;

import app.events2.EventReporter;
import app.home.BackgroundBinder;
import app.resources2.ResultListener;
import app.shared.SnackbarHelper;
import app.timer.NotificationCenter;
import app.timer.TimerDisplay;
import app.timer.TimerDisplayHelper;
import app.timer.TimerInfo;
import app.timer.TimerManager;

import app.tournament.flow.TournamentRoundContract;

import app.resources.DrawableLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.services.graphql.PlayerData;
import com.misatix.winter_orb.features.loading.home.HomeViewActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the local player's table and seat during deck building, for hosts and joiners alike. Pod
 * data is read from SessionStore each time it is rendered, and hasPods records whether the latest
 * render drew any pod containing the player.
 */
public class DeckBuildingFragment extends BaseStepFragment {

    /**
     * Injected in onAttach. Its player's persona id is compared, ignoring case, against pod
     * entries to find the local player's seat.
     */
    @Inject
    AuthModel user;
    /**
     * Injected in onAttach along with user. DeckBuildingFragmentSetters can also assign it
     * directly.
     */
    @Inject
    TournamentRoundContract session;

    /**
     * Created in onCreateView and scoped to this fragment. The pod renders check it for null
     * before they run, and addSealedPods calls hasPlayerInPod on it without a null check.
     */
    private PodViewModel viewModel;
    /**
     * Comes from the "isHost" argument written by newInstance. It chooses between host and join
     * flow data everywhere, and only hosts see the footer and the go-to-round button.
     */
    private boolean isHost = false;
    /**
     * Assigned in onCreateView. onPreviousStep dereferences it, so that callback must not arrive
     * before the view has been created.
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set only in flashTimerScreen, the first time the timer text is not empty. onPause checks it
     * for null before stopping the animation.
     */
    private ImageView timerFlash;
    /**
     * Set when a matching pod is drawn. Each pod render sets it back to false before drawing.
     */
    private boolean hasPods = false;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection happens only when an activity is already attached. The application context is
        // cast to DaggerBaseApplication, so any other Application class would throw
        // ClassCastException here.
        if (getActivity() != null) {
            DaggerBaseApplication app = (DaggerBaseApplication) getActivity().getApplicationContext();
            app.getDaggerComponent().inject(this);
        }
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The same PodViewModel instance is returned for this fragment across view recreations,
        // because the ViewModelProvider is keyed on the fragment.
        viewModel = new ViewModelProvider(this).get(PodViewModel.class);

        View rootView = inflater.inflate(R.layout.deck_building_fragment, container, false);

        Bundle args = getArguments();
        if (args != null) {
            // With no arguments, or no "isHost" key, the screen behaves as a joiner's.
            isHost = args.getBoolean("isHost", false);
        }

        new BackgroundBinder().bindBackground(rootView, getResources(), getActivity());

        // Resets the shared TimerManager singleton every time the view is built, before the timer
        // observers below are registered.
        TimerManager.INSTANCE.reset();

        Toolbar footer = rootView.findViewById(R.id.footer);
        Button goToRoundButton = rootView.findViewById(R.id.goToRound);
        goToRoundButton.setVisibility(View.GONE);
        // The footer and the round button start hidden. Only the host branch further down makes
        // them visible.
        footer.setVisibility(View.GONE);

        LinearLayout podContainer = rootView.findViewById(R.id.podContainer);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);

        TextView waitingForText = rootView.findViewById(R.id.otherText);
        // Rewrites the text from the layout in lower case at runtime, using the device's default
        // locale.
        waitingForText.setText(waitingForText.getText().toString().toLowerCase());

        refreshLayout.setOnRefreshListener(() -> {
            // reloadDeck only starts a new fetch. refreshPodList then redraws at once from the
            // currently stored flow, so the result of that fetch shows up on a later render.
            reloadDeck();
            refreshPodList();
            refreshLayout.setRefreshing(false);
        });
        // The spinner starts off; a pull to refresh redraws the pods and then turns it off.
        refreshLayout.setRefreshing(false);

        if (isHost) {
            footer.setVisibility(View.VISIBLE);
            goToRoundButton.setVisibility(View.VISIBLE);
        }

        goToRoundButton.setOnClickListener(this::onGoToRoundClick);

        // For hosts, a draft draws sealed pods and deck construction draws a single pod with
        // multiple seats always false. A game state with neither uses the fallback with multiple
        // seats true. A missing game state falls back with no team id and false, and missing host
        // data falls back with no ids at all.
        if (isHost) {
            HostFlowObject dJToData = getHostData();
            if (dJToData != null && viewModel != null) {
                String nextEventId = dJToData.getEventObject().getEventId();
                HostGameStateV2Object gameState = dJToData.getGameStateV2Object();

                if (gameState != null) {
                    String teamId = gameState.getTeamId();

                    if (gameState.getDraft() != null) {
                        List<DraftPod> pods = gameState.getDraft().getPods();
                        addSealedPods(pods, podContainer, nextEventId, teamId);
                    } else if (gameState.getDeckConstruction() != null) {
                        List<PodEntry> pods = gameState.getDeckConstruction().getEntries();
                        addSinglePod(false, pods, podContainer, nextEventId, teamId);
                    } else {
                        showFallbackMessage(nextEventId, teamId, true);
                    }
                } else {
                    showFallbackMessage(nextEventId, null, false);
                }
            } else {
                showFallbackMessage(null, null, false);
            }
        } else {
            JoinFlowObject dJToData = getClientData();

            if (dJToData != null && viewModel != null) {
                String nextEventId = dJToData.getJoinEventObject().getEventId();
                JoinGameStateV2Object gameState = dJToData.getGameStateV2Object();

                if (gameState != null) {
                    String teamId = gameState.getTeamId();
                    // Required team size decides the seat wording, for example 2 gives true and 1
                    // gives false. It is passed on only in the deck-construction path.
                    boolean hasMultipleSeats = dJToData.getJoinEventObject().getRequiredTeamSize() > 1;

                    if (gameState.getDraft() != null) {
                        List<DraftPod> pods = gameState.getDraft().getPods();
                        addSealedPods(pods, podContainer, nextEventId, teamId);
                    } else if (gameState.getDeckConstruction() != null) {
                        List<PodEntry> pods = gameState.getDeckConstruction().getEntries();
                        addSinglePod(hasMultipleSeats, pods, podContainer, nextEventId, teamId);
                    } else {
                        showFallbackMessage(nextEventId, teamId, true);
                    }
                } else {
                    showFallbackMessage(nextEventId, null, false);
                }
            } else {
                showFallbackMessage(null, null, false);
            }
        }

        // Each TimerInfo emission is passed to TimerDisplayHelper through showRoundDialog. All
        // three observers are tied to the view lifecycle, so they detach when the view is
        // destroyed.
        NotificationCenter.INSTANCE.getTimerInfo().observe(getViewLifecycleOwner(),
                                          timerInfo -> showRoundDialog((TimerInfo) timerInfo));

        // The first of two observers on the same TimerDisplay LiveData; it updates the icon, text
        // and background.
        NotificationCenter.INSTANCE.getTimerDisplay().observe(getViewLifecycleOwner(),
                                          timerDisplay -> updateTimer((TimerDisplay) timerDisplay));

        ConstraintLayout timer = rootView.findViewById(R.id.timer);
        // A tap shows a snackbar only while the timer has the paused background (see
        // onTimerClick).
        timer.setOnClickListener(this::onTimerClick);

        // The second observer on the same LiveData drives the full-screen flash overlay. It
        // captures rootView, which is the view used to find that overlay.
        NotificationCenter.INSTANCE.getTimerDisplay().observe(getViewLifecycleOwner(),
                                          timerDisplay -> flashTimerScreen(rootView, (TimerDisplay) timerDisplay));

        return rootView;
    }

    /**
     * Stops any running flash and resets the overlay to transparent, so it does not stay coloured
     * while the fragment is paused.
     */
    @Override
    public void onPause() {
        if (timerFlash != null) {
            timerFlash.clearAnimation();
            // The colour is loaded through DrawableLoader rather than from a cached value, and the
            // null theme argument is passed through unchanged.
            timerFlash.setBackgroundColor(DrawableLoader.getColor(getResources(), R.color.transparent, null));
        }
        super.onPause();
    }

    /**
     * Every resume fetches the event again and redraws the pods, so the seat shown follows the
     * latest stored flow.
     */
    @Override
    public void onResume() {
        super.onResume();

        reloadDeck();

        refreshPodList();
    }

    @Override
    public void onPreviousStep() {
        super.onPreviousStep();

        // Returning to this step stops the spinner and re-evaluates timer state.
        refreshLayout.setRefreshing(false);

        loadRoundState();
    }

    /**
     * Runs after onCreateView, so the timer layout already exists when loadRoundState sets its
     * visibility.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView headerText = view.findViewById(R.id.headerText);
        headerText.setText(R.string.deck_building);
        View backToHomeButton = view.findViewById(R.id.backToHomeFlowButton);
        backToHomeButton.setOnClickListener(this::onBackToHomeClick);

        loadRoundState();
    }

    /**
     * Repeats the branching in onCreateView, but looks podContainer up from the current view and
     * does nothing once the view is gone. In the host branch, a null viewModel leads to the
     * fallback rather than to skipping the render.
     */
    private void refreshPodList() {
        if (getView() != null) {
            LinearLayout podContainer = getView().findViewById(R.id.podContainer);

            if (isHost) {
                HostFlowObject dJToData = getHostData();

                if (dJToData != null) {
                    String gId = dJToData.getEventObject().getEventId();
                    HostGameStateV2Object hGS2O = dJToData.getGameStateV2Object();

                    if (hGS2O != null && viewModel != null) {
                        String teamId = hGS2O.getTeamId();

                        if (hGS2O.getDraft() != null) {
                            List<DraftPod> pods = hGS2O.getDraft().getPods();
                            addSealedPods(pods, podContainer, gId, teamId);
                        } else if (hGS2O.getDeckConstruction() != null) {
                            List<PodEntry> pods = hGS2O.getDeckConstruction().getEntries();
                            addSinglePod(false, pods, podContainer, gId, teamId);
                        } else {
                            showFallbackMessage(gId, teamId, true);
                        }
                    } else {
                        showFallbackMessage(gId, null, false);
                    }
                } else {
                    showFallbackMessage(null, null, false);
                }
            } else {
                JoinFlowObject dJToData = getClientData();

                if (dJToData != null && viewModel != null) {
                    String gId = dJToData.getJoinEventObject().getEventId();
                    JoinGameStateV2Object jGS2O = dJToData.getGameStateV2Object();

                    if (jGS2O != null) {
                        String teamId = jGS2O.getTeamId();
                        boolean hasMultipleSeats = dJToData.getJoinEventObject().getRequiredTeamSize() > 1;

                        if (jGS2O.getDraft() != null) {
                            List<DraftPod> pods = jGS2O.getDraft().getPods();
                            addSealedPods(pods, podContainer, gId, teamId);
                        } else if (jGS2O.getDeckConstruction() != null) {
                            List<PodEntry> pods = jGS2O.getDeckConstruction().getEntries();
                            addSinglePod(hasMultipleSeats, pods, podContainer, gId, teamId);
                        } else {
                            showFallbackMessage(gId, teamId, true);
                        }
                    } else {
                        showFallbackMessage(gId, null, false);
                    }
                } else {
                    showFallbackMessage(null, null, false);
                }
            }
        }
    }

    /**
     * Starts the shared timer if it is active, then shows or hides the timer view for the current
     * stage. When no flow data is stored, visibility is left as it was.
     */
    private void loadRoundState() {
        TimerManager.INSTANCE.startTimerIfActive(getActivity(), user);

        if (isHost) {
            HostFlowObject hostData = getHostData();

            if (hostData != null) {
                updateTimerVisibility(hostData.getGameStateV2Object());
            }
        } else {
            JoinFlowObject clientData = getClientData();

            if (clientData != null) {
                updateTimerVisibility(clientData.getGameStateV2Object());
            }
        }
    }

    /**
     * The "isHost" key written here must match the key read in onCreateView.
     */
    public static DeckBuildingFragment newInstance(boolean isHost) {
        DeckBuildingFragment deckBuildingFragment = new DeckBuildingFragment();
        Bundle args = new Bundle();
        args.putBoolean("isHost", isHost);

        deckBuildingFragment.setArguments(args);
        return deckBuildingFragment;
    }

    /**
     * Does nothing without an activity, or when the stored event id is null or "0". With a cached
     * flow object it continues that flow; otherwise it looks the event up by id alone. Every call
     * passes null as its last argument.
     */
    private void reloadDeck() {
        if (getActivity() != null) {
            if (isHost) {
                String hostFlowEventId = AppState.INSTANCE.getHostEventId().getValue();
                HostFlowObject hostFlowObject = getHostData();

                if (hostFlowEventId != null && !hostFlowEventId.equals("0")) {
                    if (hostFlowObject != null) {
                        EventNavigator.INSTANCE.navigateTo(getActivity().getApplication(),
                                                                      user,
                                                                      hostFlowEventId,
                                                                      hostFlowObject, null);
                    } else {
                        EventNavigator.INSTANCE.navigateToEvent(getActivity().getApplication(), user, hostFlowEventId, null);
                    }
                }
            } else {
                String joinFlowEventId = AppState.INSTANCE.getJoinEventId().getValue();
                JoinFlowObject joinFlowObject = getClientData();

                if (joinFlowEventId != null && !joinFlowEventId.equals("0")) {
                    if (joinFlowObject != null) {
                        DeepLinkJoiner.INSTANCE.joinEventFlow(getActivity().getApplication(),
                                                                             user,
                                                                             joinFlowEventId,
                                                                             joinFlowObject,
                                                                             null);
                    } else {
                        DeepLinkJoiner.INSTANCE.checkEventStatus(getActivity().getApplication(),
                                                                                   user,
                                                                                   joinFlowEventId,
                                                                                   null);
                    }
                }
            }
        }
    }

    /**
     * Keeps, in their original order, the entries whose team has a player with the local persona
     * id, compared ignoring case. The break adds each entry at most once. For example, entries
     * A(p1,p2), B(me), C(me,p3) give [B, C]. Players with a null persona id are skipped.
     */
    private List filterPlayerDecks(List pods) {
        List results = new ArrayList<>();

        for (Object object : pods) {
            PodEntry pod = (PodEntry) object;
            List<PlayerData> decks = pod.getTeam().getPlayers();
            for (PlayerData deck : decks) {
                if (deck.getPersonaId() != null && deck.getPersonaId().equalsIgnoreCase(user.getPlayer().getPersonaId())) {
                    results.add(pod);
                    break;
                }
            }
        }

        return results;
    }

    /**
     * Shows the unavailable view, then reports a missing seat with the given ids and flag. It runs
     * on every render that finds no match, so repeated refreshes report again each time.
     */
    private void showFallbackMessage(String eventId, String teamId, boolean eventHasMultipleSeats) {
        showUnavailableView(eventHasMultipleSeats);

        new EventReporter().reportNoSeatFound(eventId,
                                                                        teamId,
                                                                        eventHasMultipleSeats,
                                                                        user,
                                                                        getContext());
    }

    /**
     * Does nothing when the view no longer exists.
     */
    private void setTimerVisibility(int visibility) {
        if (getView() != null) {
            ConstraintLayout timer = getView().findViewById(R.id.timer);
            timer.setVisibility(visibility);
        }
    }

    /**
     * Switches to the seat-missing layout first, then fills its title and description with the
     * texts for one seat or for several.
     */
    private void showUnavailableView(boolean eventHasMultipleSeats) {
        showSeatMissingLayout();

        if (getView() != null) {
            TextView infoUnavailableText = getView().findViewById(R.id.titleText);
            TextView infoUnavailableDescription = getView().findViewById(R.id.descriptionText);

            infoUnavailableText.setText(getUnavailableTextRes(eventHasMultipleSeats));
            infoUnavailableDescription.setText(getUnavailableDescriptionRes(eventHasMultipleSeats));
        }
    }

    /**
     * seatLayout and seatMissingLayout are toggled as a pair here and in showSeatMissingLayout, so
     * exactly one of them is visible after either call.
     */
    private void showSeatLayout() {
        View view = getView();

        if (view != null) {
            view.findViewById(R.id.seatLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.seatMissingLayout).setVisibility(View.GONE);
        }
    }

    private void showSeatMissingLayout() {
        View view = getView();

        if (view != null) {
            view.findViewById(R.id.seatLayout).setVisibility(View.GONE);
            view.findViewById(R.id.seatMissingLayout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * true selects the seat-specific description, false selects the general one.
     */
    private int getUnavailableDescriptionRes(boolean eventHasMultipleSeats) {
        if (!eventHasMultipleSeats) {
            return R.string.information_unavailable_description;
        } else {
            return R.string.seat_information_unavailable_description;
        }
    }

    /**
     * true selects the seat-specific title, false selects the general one.
     */
    private int getUnavailableTextRes(boolean eventHasMultipleSeats) {
        if (!eventHasMultipleSeats) {
            return R.string.information_unavailable_text;
        } else {
            return R.string.seat_information_unavailable_text;
        }
    }

    /**
     * Renders deck-construction entries as one table card. A null or empty list skips drawing and
     * goes straight to the fallback; in that case podContainer is not cleared, only hidden behind
     * the seat-missing layout.
     */
    private void addSinglePod(boolean eventHasMultipleSeats,
                              List pods,
                              final LinearLayout podContainer,
                              String eventId,
                              String teamId) {
        hasPods = false;
        if (pods != null && !pods.isEmpty()) {
            showSeatLayout();

            LayoutInflater inflater = LayoutInflater.from(getContext());

            // The container is cleared before drawing, so repeated refreshes do not stack
            // duplicate cards.
            podContainer.removeAllViews();

            List podDecks = filterPlayerDecks(pods);

            if (!podDecks.isEmpty()) {
                hasPods = true;

                View view = inflater.inflate(R.layout.view_sealed_pod, podContainer, false);

                TextView podCount = view.findViewById(R.id.tableNumber);
                View arrowUL = view.findViewById(R.id.arrowUL);
                View arrowUR = view.findViewById(R.id.arrowUR);
                View arrowLL = view.findViewById(R.id.arrowLL);
                View arrowLR = view.findViewById(R.id.arrowLR);
                arrowUL.setVisibility(View.GONE);
                arrowUR.setVisibility(View.GONE);
                arrowLL.setVisibility(View.GONE);
                // The four corner arrows are always hidden on this screen.
                arrowLR.setVisibility(View.GONE);

                // The label uses the seat number of the first matching entry. For seat 7 it is the
                // table string, a space and 7.
                String tableName = getResources().getString(R.string.table) + " " +
                        ((PodEntry) podDecks.get(0)).getSeatNumber();
                podCount.setText(tableName);

                ConstraintLayout playerTableLayout = view.findViewById(R.id.playerContainernew);
                LayoutInflater playerTableInflater = LayoutInflater.from(getContext());

                ConstraintSet inflaterConstraintSet = new ConstraintSet();

                View item =
                        playerTableInflater.inflate(R.layout.item_deck_building_entry, playerTableLayout, false);
                TextView deckNumber = item.findViewById(R.id.playerCardNumber);

                // With more than one matching entry, or in a multi-seat event, the number is 1 if
                // the first player of the first matching entry's team is the local player and 2
                // otherwise. A single-seat event with one match always shows 1.
                if (podDecks.size() > 1) {
                    String deckName = ((PlayerData) ((PodEntry) podDecks.get(0)).getTeam().getPlayers().get(0)).getPersonaId();
                    if (deckName != null && deckName.equalsIgnoreCase(user.getPlayer().getPersonaId())) {
                        deckNumber.setText(String.valueOf(1));
                    } else {
                        deckNumber.setText(String.valueOf(2));
                    }
                } else if (eventHasMultipleSeats) {
                    String deckName = ((PlayerData) ((PodEntry) podDecks.get(0)).getTeam().getPlayers().get(0)).getPersonaId();
                    if (deckName != null && deckName.equalsIgnoreCase(user.getPlayer().getPersonaId())) {
                        deckNumber.setText(String.valueOf(1));
                    } else {
                        deckNumber.setText(String.valueOf(2));
                    }
                } else {
                    deckNumber.setText(String.valueOf(1));
                }

                // ConstraintSet.connect addresses views by id, so the inflated item needs a
                // generated id before it is pinned to the top of the container.
                item.setId(View.generateViewId());
                playerTableLayout.addView(item);
                inflaterConstraintSet.clone(playerTableLayout);
                inflaterConstraintSet.connect(item.getId(),
                                            ConstraintSet.TOP,
                                            playerTableLayout.getId(),
                                            ConstraintSet.TOP,
                                            0);
                inflaterConstraintSet.applyTo(playerTableLayout);

                ImageView tableImage = view.findViewById(R.id.tableImage);
                tableImage.setImageResource(R.drawable.two_person_table);
                // INVISIBLE, unlike GONE, keeps the table image's space in the layout while hiding
                // it.
                tableImage.setVisibility(View.INVISIBLE);

                podContainer.addView(view);
            }
        }

        // Also reached after drawing when no entry matched, which leaves the fallback view on top.
        if (!hasPods) {
            showFallbackMessage(eventId, teamId, true);
        }
    }

    /**
     * Renders draft pods, one card for each pod that contains the local player. It needs a
     * context; with null pods or no context it goes straight to the fallback. The table number is
     * the pod's 1-based position in the full list, skipped pods included, so a player in the third
     * pod sees table 3.
     */
    private void addSealedPods(final List pods,
                               final LinearLayout podContainer,
                               String eventId,
                               String teamId) {
        hasPods = false;
        if (getContext() != null && pods != null) {
            showSeatLayout();

            LayoutInflater inflater = LayoutInflater.from(getContext());

            podContainer.removeAllViews();
            int tableNumber = 0;

            for (Object o : pods) {
                DraftPod pod = (DraftPod) o;
                tableNumber++;

                // hide players that don't have you in the pod/match
                if (viewModel.hasPlayerInPod(pod, user)) {
                    View view = inflater.inflate(R.layout.view_sealed_pod, podContainer, false);

                    TextView podCount = view.findViewById(R.id.tableNumber);
                    View arrowUL = view.findViewById(R.id.arrowUL);
                    View arrowUR = view.findViewById(R.id.arrowUR);
                    View arrowLL = view.findViewById(R.id.arrowLL);
                    View arrowLR = view.findViewById(R.id.arrowLR);

                    arrowUL.setVisibility(View.GONE);
                    arrowUR.setVisibility(View.GONE);
                    arrowLL.setVisibility(View.GONE);
                    arrowLR.setVisibility(View.GONE);

                    String tableName = getResources().getString(R.string.table) + " " + tableNumber;
                    podCount.setText(tableName);

                    ConstraintLayout playerTableLayout = view.findViewById(R.id.playerContainernew);
                    LayoutInflater playerTableInflater = LayoutInflater.from(getContext());

                    List decks = pod.getEntries();
                    // When the pod has no entries, the loop below never runs. The card is still
                    // drawn, but without a seat item.
                    int deckSize = decks.size();

                    // each seat is checked together with the opposite seat (deckSize - 1 - deckNumber)
                    for (int deckNumber = 0; deckNumber < (deckSize + 1) / 2; deckNumber++) {
                        boolean containsLocalPlayer =
                                containsLocalPlayer((PodEntry) decks.get(deckNumber)) ||
                                        containsLocalPlayer((PodEntry) decks.get(deckSize - 1 - deckNumber));
                        int inc = Integer.valueOf(deckNumber) + 1;
                        // Gives the 1-based seat of the mirrored entry. With 8 entries and the
                        // player at index 6, the match is found at deckNumber 1 and this gives 8 -
                        // 1 = 7.
                        int inverseDeckNumber = deckSize - Integer.valueOf(deckNumber);

                        if (containsLocalPlayer) {
                            // Only the first matching pair adds a seat item, because of the break
                            // below. Any pod that adds one keeps hasPods true for the rest of the
                            // loop.
                            hasPods = true;

                            ConstraintSet inflaterConstraintSet = new ConstraintSet();

                            View item =
                                    playerTableInflater.inflate(R.layout.item_deck_building_entry,
                                                                       playerTableLayout,
                                                                       false);
                            TextView deckNumberTextView = item.findViewById(R.id.playerCardNumber);

                            // Prefers the front entry of the pair. Only if that entry is not the
                            // local player does the mirrored seat number appear.
                            if (containsLocalPlayer((PodEntry) decks.get(deckNumber))) {
                                deckNumberTextView.setText(String.valueOf(inc));
                            } else {
                                deckNumberTextView.setText(String.valueOf(inverseDeckNumber));
                            }

                            item.setId(View.generateViewId());
                            playerTableLayout.addView(item);
                            inflaterConstraintSet.clone(playerTableLayout);
                            inflaterConstraintSet.connect(item.getId(),
                                                        ConstraintSet.TOP,
                                                        playerTableLayout.getId(),
                                                        ConstraintSet.TOP,
                                                        0);
                            inflaterConstraintSet.applyTo(playerTableLayout);

                            break;
                        }
                    }
                    // The table image is set and then hidden, the same as in addSinglePod.
                    ImageView tableImage = view.findViewById(R.id.tableImage);
                    tableImage.setImageResource(R.drawable.two_person_table);
                    tableImage.setVisibility(View.INVISIBLE);

                    podContainer.addView(view);
                }
            }
        }

        // The fallback appears only when no pod in the whole list produced a seat item.
        if (!hasPods) {
            showFallbackMessage(eventId, teamId, true);
        }
    }

    /**
     * Returns false for a null entry. Otherwise it compares each player's persona id with the
     * local player's, ignoring case, and skips null ids.
     */
    private boolean containsLocalPlayer(PodEntry podEntry) {
        // entries may be null
        if (podEntry != null) {
            List<PlayerData> playerDatas = podEntry.getTeam().getPlayers();

            for (PlayerData playerData : playerDatas) {
                if (playerData.getPersonaId() != null && playerData.getPersonaId()
                        .equalsIgnoreCase(user.getPlayer().getPersonaId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Host-only action. With stored host data it starts the hosted event and posts the stored host
     * flow object to EventNavigator's event state on success, or null on failure. Without host
     * data it posts null at once.
     */
    private void onGoToRoundClick(View view) {
        HostFlowObject hostFlowObject = getHostData();

        if (hostFlowObject != null) {
            ResultListener actionListener = new ResultListener() {

                @Override
                public void onFailure() {
                    EventNavigator.INSTANCE.getEventState().postValue(null);
                }

                public void onDeckSelected(HostFlowObject ignored) {
                    EventNavigator.INSTANCE.getEventState().postValue(hostFlowObject);
                }

                @Override
                public void onSuccess(Object result) {
                    // The result is cast to HostFlowObject but then ignored; onDeckSelected posts
                    // the captured hostFlowObject instead.
                    onDeckSelected((HostFlowObject) result);
                }
            };

            new TournamentApi2()
                    .startHostedEvent(getActivity().getApplication(), user, hostFlowObject, actionListener);
        } else {
            EventNavigator.INSTANCE.getEventState().postValue(null);
        }
    }

    /**
     * Hands the timer info to TimerDisplayHelper only while the view model and the activity exist.
     */
    private void showRoundDialog(TimerInfo timer) {
        if (viewModel != null && getActivity() != null) {
            TimerDisplayHelper displayHelper = new TimerDisplayHelper();
            displayHelper.updateTimerDisplay(timer, getActivity());
        }
    }

    /**
     * A pause icon also gets the rounded paused background. Any other icon clears the background,
     * and onTimerClick relies on that background to know the timer is paused.
     */
    private void updateTimer(TimerDisplay timerDisplayInfo) {
        if (getView() != null && getActivity() != null) {
            ConstraintLayout timerLayout = getView().findViewById(R.id.timer);

            ImageView timerIcon = getView().findViewById(R.id.timerIcon);

            TextView timeLeftText = timerLayout.findViewById(R.id.timerTimeLeft);

            // An empty time left clears the icon, the text and the layout background.
            if (!timerDisplayInfo.getText().equalsIgnoreCase("")) {
                Drawable timerIconDrawable =
                        DrawableLoader.getDrawable(getResources(), timerDisplayInfo.getIconRes(), null);
                timerIcon.setImageDrawable(timerIconDrawable);

                timeLeftText.setText(timerDisplayInfo.getText());

                if (timerDisplayInfo.getIconRes() == R.drawable.ic_pause_icon) {
                    Drawable timerBackgroundDrawable =
                            DrawableLoader.getDrawable(getResources(),
                                                    R.drawable.timer_paused_background_rounded_corners,
                                                    null);
                    timerLayout.setBackground(timerBackgroundDrawable);
                } else {
                    timerLayout.setBackground(null);
                }
            } else {
                timerIcon.setImageDrawable(null);
                timeLeftText.setText("");
                timerLayout.setBackground(null);
            }
        }
    }

    /**
     * The draft's timer id is checked before deck construction's; either one makes the timer
     * visible. A null game state leaves visibility unchanged.
     */
    private void updateTimerVisibility(GameStateBase gameStateV2Object) {
        if (gameStateV2Object != null) {
            if (gameStateV2Object.getDraft() != null && gameStateV2Object.getDraft().getTimerId() != null) {
                setTimerVisibility(View.VISIBLE);
            } else if (gameStateV2Object.getDeckConstruction() != null
                    && gameStateV2Object.getDeckConstruction().getTimerId() != null) {
                setTimerVisibility(View.VISIBLE);
            } else {
                setTimerVisibility(View.GONE);
            }
        }
    }

    /**
     * The background is non-null only when updateTimer set the paused drawable, so the snackbar
     * appears only for a paused timer.
     */
    private void onTimerClick(View view) {
        if (getView() != null && ((ConstraintLayout) getView()
                .findViewById(R.id.timer))
                .getBackground() != null) {
            SnackbarHelper.showShortSnackbar(getView(), R.string.timer_toast_message);
        }
    }

    /**
     * Back navigation is delegated only when the host activity is a HomeViewActivity; any other
     * activity ignores the tap.
     */
    private void onBackToHomeClick(View view) {
        FragmentActivity activity = getActivity();

        if (activity instanceof HomeViewActivity) {
            ((HomeViewActivity) activity).handleBackNavigation();
        }
    }

    /**
     * Empty timer text starts no flash. The overlay is stored in timerFlash so that onPause can
     * stop it later.
     */
    private void flashTimerScreen(View view, TimerDisplay timerDisplayInfo) {
        if (getView() != null && getActivity() != null) {
            if (!timerDisplayInfo.getText().equalsIgnoreCase("")) {
                timerFlash = view.findViewById(R.id.timerScreenFlash);

                new TimerFlashAnimator()
                        .flash(timerFlash, timerDisplayInfo.getText(), this.getResources());
            }
        }
    }

    /**
     * Returns the current host flow from SessionStore, or null when none is stored. The cast fails
     * if a different type has been stored.
     */
    public HostFlowObject getHostData() {
        return (HostFlowObject) SessionStore.INSTANCE.getHostFlow().getValue();
    }

    /**
     * Returns the current join flow from SessionStore, or null when none is stored.
     */
    public JoinFlowObject getClientData() {
        return (JoinFlowObject) SessionStore.INSTANCE.getJoinFlow().getValue();
    }
}
