/*
 * Shows one round's pairing: both players' names, the score counters, the table number, a round
 * timer and the submit button. newInstance puts the DTO and the games to win into the arguments.
 * onCreateView connects the submit, life-tracker and timer buttons and the timer and loading
 * observers. onViewCreated loads the saved score through GameScoreStore before bindCounters so the
 * score can be restored. onResume refreshes the ended state and checks the submit button again
 * from the counter labels. Score logic lives in LifeTotalViewModel, and the session match is read
 * from SessionStore each time it is needed.
 */
package pairing;

import app.auth.AuthModel;

import app.eventjoin.JoinFlowObject;
import app.eventjoin.JoinGameStateV2Object;

import app.resources.DrawableLoader;

import app.timer.NotificationCenter;
import app.timer.TimerDisplay;
import app.timer.TimerDisplayHelper;
import app.timer.TimerInfo;
import app.timer.TimerManager;

import app.ui.SuccessCallback;

import app.leaderboard2.RankingCache;

import app.events4.LoadingState;

import app.gamesetup.FlowRouter;
import app.gamesetup.FormatParser;

import app.navigation.SessionStore;

import app.shared.SnackbarHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.player.models.PlayerMatchDto;

import de.mustafagercek.materialloadingbutton.LoadingButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import javax.inject.Inject;

public class RoundPairingsFragment extends Fragment {

    /**
     * Fetched from this fragment's ViewModelProvider, so onCreateView, onViewCreated and onResume
     * all use the same instance.
     */
    private LifeTotalViewModel viewModel;

    /**
     * Set by newInstance on this instance only, and picked up by every view this instance creates
     * in onCreateView. A fragment recreated by the framework takes the latest listener given to
     * newInstance, which is held weakly.
     */
    private SuccessCallback submitListener = null;
    /**
     * Static, so it outlives every fragment instance; it holds only the newest listener, and
     * garbage collection can clear it once nothing else refers to that listener.
     */
    private static WeakReference<SuccessCallback> latestListener = new WeakReference<>(null);
    /**
     * Passed to FlowRouter when the life tracker opens and to TimerManager when the view is
     * created.
     */
    @Inject
    AuthModel eventType;

    private JoinFlowObject getCurrentMatch() {
        return SessionStore.INSTANCE.getJoinFlow().getValue();
    }

    /**
     * Forwards timer info to TimerDisplayHelper only while the view model exists and the fragment
     * is attached to an activity.
     */
    private void showRoundDialog(TimerInfo event){
        if (viewModel != null && getActivity() != null) {
            new TimerDisplayHelper().updateTimerDisplay(event, getActivity());
        }
    }

    /**
     * Runs on every timer display update; does nothing once the view is gone or when there is no
     * session match.
     */
    private void updateTimer(TimerDisplay display) {
        if (getView() == null || getActivity() == null) {
            return;
        }

        ConstraintLayout timerContainer = getView().findViewById(R.id.timer);
        ImageView icon = getView().findViewById(R.id.timerIcon);
        TextView time = timerContainer.findViewById(R.id.timerTimeLeft);

        JoinFlowObject match = getCurrentMatch();
        if (match == null) {
            return;
        }

        // Clears the icon, text and background when the display is blank or belongs to a
        // different event than the current session, so another event's timer is never shown.
        if (display.getText().equalsIgnoreCase("") || !display.getEventId().equalsIgnoreCase(match.getJoinEventObject().getEventId())) {
            icon.setImageDrawable(null);
            time.setText("");
            timerContainer.setBackground(null);
            return;
        }

        // The icon comes from the display's resource id, and the text is shown as given.
        icon.setImageDrawable(DrawableLoader.getDrawable(getActivity().getResources(), display.getIconRes(), null));
        time.setText(display.getText());

        // Only the pause icon gets the rounded paused background, and onTimerClicked relies on
        // that background to tell that the timer is paused.
        if (display.getIconRes() == R.drawable.ic_pause_icon) {
            timerContainer.setBackground(DrawableLoader.getDrawable(getResources(), R.drawable.timer_paused_background_rounded_corners, null));
        } else {
            timerContainer.setBackground(null);
        }
    }

    /**
     * Follows the shared loading state; updates stop once the view is destroyed.
     */
    private void setLoading(LoadingButton button, Boolean isLoading) {
        if (getView() == null) {
            return;
        }

        if (isLoading) {
            button.onStartLoading();
        } else {
            button.onStopLoading();
        }
    }

    public void setTableNumber(View view, String tableNumberInput) {
        if (view == null) {
            return;
        }

        TextView tableNumber = view.findViewById(R.id.tableNumber);
        // For example, input 12 gives the table string resource, a space, then 12.
        String tableNumberLabel = getResources().getString(R.string.table) + " " + tableNumberInput;
        tableNumber.setText(tableNumberLabel);
    }

    /**
     * n is stored under "numGamesToWin" and is unboxed by putInt, so it must not be null. The
     * listener goes into a field of the new fragment, not into the arguments Bundle.
     */
    public static RoundPairingsFragment newInstance(
            PlayerMatchDto playerMatchDto,
            Integer n,
            SuccessCallback submitListener
    ) {
        // The listener set below is used only by this instance; a copy recreated by the framework
        // gets it from latestListener instead.
        RoundPairingsFragment fragment = new RoundPairingsFragment();
        Bundle args = new Bundle();
        args.putParcelable("playerMatchDto", playerMatchDto);
        args.putInt("numGamesToWin", n);
        fragment.submitListener = submitListener;
        latestListener = new WeakReference<>(submitListener);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the formats on every click and opens the join flow for the session match; does nothing
     * when detached or without a match.
     */
    private void onMineRelClicked(View view) {
        ArrayList formats = new FormatParser().loadFormats(getContext());
        JoinFlowObject currentMatch = getCurrentMatch();
        if (getActivity() != null && currentMatch != null) {
            new FlowRouter().routeJoinFlow(getActivity(), eventType, currentMatch, formats, 2);
        }
    }

    private void onTimerClicked(View view) {
        if (getView() == null) {
            return;
        }

        ConstraintLayout timer = getView().findViewById(R.id.timer);

        // The timer only has a background while it is paused
        if (timer.getBackground() != null) {
            SnackbarHelper.showShortSnackbar(getView(), R.string.timer_toast_message);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so eventType is set before any view exists;
        // without an activity, eventType stays null.
        if (getActivity() != null) {
            ((DaggerBaseApplication) getActivity().getApplicationContext()).getDaggerComponent().inject(this);
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(
                R.layout.fragment_player_exp_round_pairings_screen,
                container,
                false
        );

        viewModel = new ViewModelProvider(this).get(LifeTotalViewModel.class);

        // Captures this fragment's listener when the view is created.
        if (submitListener == null) submitListener = latestListener.get();
        // The click lambda below keeps this local copy, so a later change to the field does not
        // affect it.
        SuccessCallback listener = submitListener;
        // Clears the shared timer state before the observers attach; onViewCreated then calls
        // startTimerIfActive.
        TimerManager.INSTANCE.reset();

        LoadingButton submitResultsBtn = view.findViewById(R.id.submitResultsBtn);
        Button submitTV = (Button) submitResultsBtn.getChildAt(0).findViewById(R.id.btn);
        // Clearing the transformation method shows the label with its own capitals instead of the
        // button style's all-caps.
        submitTV.setTransformationMethod(null);

        submitResultsBtn.setButtonOnClickListener(submittedView -> {
            // Ignores the tap when there is no listener, when isInProgress() returns true, or when the button
            // is disabled, which is how illegal scores block submission.
            if (listener == null || submitResultsBtn.isInProgress() || !submitResultsBtn.isEnabled()) {
                return;
            }

            // Loading starts before the callback runs, so a second tap during submission is caught
            // by the isInProgress check.
            submitResultsBtn.onStartLoading();
            listener.onSuccess();

        });

        // Set Up On Click Listener for Life Tracker button
        ((ConstraintLayout) view.findViewById(R.id.mineRelButton)).setOnClickListener(v -> onMineRelClicked(v));

        // Every observer here is tied to the view lifecycle, so it stops with the view rather than
        // with the fragment.
        NotificationCenter.INSTANCE.getTimerInfo().observe(getViewLifecycleOwner(), timerInfo -> {
            showRoundDialog(timerInfo);
        });

        NotificationCenter.INSTANCE.getTimerDisplay().observe(getViewLifecycleOwner(), display -> {
            updateTimer(display);
        });
        LoadingState.INSTANCE.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            setLoading(submitResultsBtn, isLoading);
        });

        ((ConstraintLayout) view.findViewById(R.id.timer)).setOnClickListener(v -> onTimerClicked(v));

        return view;
    }

    @Override
    public void onDestroyView() {
        // getViewLifecycleOwner is still valid before super.onDestroyView, so both timer observers
        // are removed while the owner exists.
        NotificationCenter.INSTANCE.getTimerDisplay().removeObservers(getViewLifecycleOwner());
        NotificationCenter.INSTANCE.getTimerInfo().removeObservers(getViewLifecycleOwner());
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Runs after onViewCreated, so the counters already hold any restored score when the
        // submit state is checked below.
        super.onResume();

        // The round stays 0 when the session has no game state, and that 0 is what rankValue
        // receives.
        JoinFlowObject currentMatch = getCurrentMatch();
        int currentRound = 0;
        if (currentMatch != null) {
            JoinGameStateV2Object gameState = currentMatch.getGameStateV2Object();
            if (gameState != null) {
                currentRound = gameState.getCurrentRoundNumber();
            }

            // The ended state is recomputed only when rankValue reports true, and without
            // forcing a refresh.
            boolean playerSet = RankingCache.INSTANCE.rankValue(currentMatch.getJoinEventObject().getEventId(), currentRound, false);
            if (playerSet) {
                MatchEndStateHolder.instance.updateEndedState(currentMatch, false);
            }
        }

        // Update submit button
        View view = getView();
        if (view != null) {
            ConstraintLayout pC = view.findViewById(R.id.playerCounter);
            ConstraintLayout oC = view.findViewById(R.id.opponentCounter);

            TextView playerCounter = pC.findViewById(R.id.currentLifeTotalTV);
            TextView opponentCounter = oC.findViewById(R.id.currentLifeTotalTV);

            Bundle args = getArguments();
            // Without arguments, 2 games to win is used, the same fallback as in onViewCreated.
            int n = args != null ? args.getInt("numGamesToWin") : 2;

            viewModel.updateSubmitState(
                    view,
                    playerCounter.getText().toString(),
                    opponentCounter.getText().toString(),
                    n
            );
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        PlayerMatchDto playerMatchDto = null;
        if (args != null) {
            playerMatchDto = args.getParcelable("playerMatchDto");
        }
        // If the arguments exist but have no numGamesToWin key, getInt returns 0.
        Integer n = args != null ? args.getInt("numGamesToWin") : 2;

        viewModel = new ViewModelProvider(this).get(LifeTotalViewModel.class);

        // Names, score and counters are bound only when the arguments hold a DTO and the fragment
        // has a view and a context; otherwise the counters keep their layout text.
        if (playerMatchDto != null && getView() != null && getContext() != null) {
            viewModel.bindPlayerNames(playerMatchDto, getView());
            JoinFlowObject joinFlowObject = getCurrentMatch();
            if (joinFlowObject != null) {
                // Must run before bindCounters, which restores the counters only from what this
                // puts into GameScore.
                new GameScoreStore().loadScore(getContext(), Long.parseLong(joinFlowObject.getJoinEventObject().getEventId()));
            }

            viewModel.bindCounters(
                    playerMatchDto,
                    n,
                    getView()
            );

            // The value is posted, so showTableNumber runs after this method returns and only
            // while the view lifecycle is active.
            if (playerMatchDto.getTableNumber() != null) {
                viewModel.tableNumberLiveData(playerMatchDto.getTableNumber()).observe(getViewLifecycleOwner(), tableNumber -> {
                    showTableNumber(tableNumber);
                });
            }

        }

        if (getView() != null && getActivity() != null) {
            // Uses the eventType injected in onAttach; TimerManager was reset in onCreateView just
            // before.
            TimerManager.INSTANCE.startTimerIfActive(getActivity(), eventType);
        }
    }

    /**
     * Checks that the view still exists, because the table number arrives asynchronously through
     * LiveData.
     */
    private void showTableNumber(String tableNumber) {
        if (getView() != null) {
            setTableNumber(getView(), tableNumber);
        }
    }


}
