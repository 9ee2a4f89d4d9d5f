/*
 * Acts as a container step that places either the draft screen or the deck building screen in its
 * draftAndDeck slot and switches between them through the shared stage LiveData in
 * DraftStateHolder. onViewCreated records the event id in the holder, picks the first child from
 * PodViewModel.createPodFragment using the event status, and then observes stage values. Each
 * onResume maps the stored event status to "Drafting" or "DeckConstruction" and posts it, and each
 * posted value replaces the child. onDestroyView resets the stage to an empty string, and
 * onPreviousStep is passed on to the first child.
 */
package app.draft;

import registration.BaseStepFragment;

import app.eventjoin.HostFlowObject;
import app.eventjoin.JoinFlowObject;

import app.event.query.EventStatus;
import app.navigation.SessionStore;

import logging.Logger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.misatix.winter_orb.R;

public class DraftAndDeckFragment extends BaseStepFragment {

    /**
     * Read from the arguments in onViewCreated, which runs before onResume, so updateStage sees
     * the right value.
     */
    boolean isHost = false;

    /**
     * A drafting status posts "Drafting", unless the event id stored in the holder matches this
     * event and the stage is already "DeckConstruction"; in that case the deck building screen
     * stays. A deck-construction status always posts. Other statuses, or null inputs, change
     * nothing.
     */
    private void handleGameState(String gameState, String eventId) {
        if (gameState != null && eventId != null) {
            if (gameState.equalsIgnoreCase(EventStatus.DRAFTING.getRawValue())) {
                String stage = (String) DraftStateHolder.getInstance().getStageLiveData().getValue();

                if (eventId.equalsIgnoreCase(DraftStateHolder.getInstance().getStage()) &&
                        stage != null && stage.equals("DeckConstruction")) {
                    Logger.debug("Do Nothing");
                } else {
                    DraftStateHolder.getInstance().getStageLiveData().postValue("Drafting");
                }
            } else if (gameState.equalsIgnoreCase(EventStatus.DECKCONSTRUCTION.getRawValue())) {
                DraftStateHolder.getInstance().getStageLiveData().postValue("DeckConstruction");
            }
        }
    }

    /**
     * Each matching value creates a fresh child, so posting the same stage again on every resume
     * rebuilds the child. An empty string matches neither branch and leaves the current child in
     * place.
     */
    private void showStage(String stage) {
        if (stage.equalsIgnoreCase("Drafting")) {
            getChildFragmentManager().beginTransaction().replace(R.id.draftAndDeck,
                                                        DraftFragment.newInstance(isHost)).commit();
        }

        if (stage.equalsIgnoreCase("DeckConstruction")) {
            getChildFragmentManager().beginTransaction().replace(R.id.draftAndDeck,
                                                        DeckBuildingFragment.newInstance(isHost)).commit();
        }
    }

    /**
     * The "isHost" key must match the key read in onViewCreated, and the value is passed on to
     * whichever child is created.
     */
    public static DraftAndDeckFragment newInstance(boolean isHost) {
        DraftAndDeckFragment draftAndDeckFragment = new DraftAndDeckFragment();
        Bundle args = new Bundle();
        args.putBoolean("isHost", isHost);

        draftAndDeckFragment.setArguments(args);
        return draftAndDeckFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.draft_an_deck_building_fragment, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        updateStage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Resets the shared stage to an empty string. A later instance that observes the holder
        // then receives a value that showStage ignores, instead of the old stage.
        DraftStateHolder.getInstance().getStageLiveData().postValue("");
    }

    /**
     * Does nothing when no flow data is stored for the current role.
     */
    private void updateStage() {
        if (isHost) {
            HostFlowObject dJToData = getHostData();

            if (dJToData != null) {
                handleGameState(dJToData.getEventObject().getEventStatus(),
                                dJToData.getEventObject().getEventId());
            }
        } else {
            JoinFlowObject dJToData = getClientData();

            if (dJToData != null) {
                handleGameState(dJToData.getJoinEventObject().getEventStatus(),
                                dJToData.getJoinEventObject().getEventId());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Used here only to build the first child from the status.
        PodViewModel viewModel = new ViewModelProvider(this).get(PodViewModel.class);

        Bundle args = getArguments();
        if (args != null) {
            isHost = args.getBoolean("isHost", false);
        }

        String status = null;

        if (isHost) {
            HostFlowObject dJToData = getHostData();

            if (dJToData != null) {
                // The holder's stage field receives the event id, which handleGameState later
                // compares against the current event.
                DraftStateHolder.getInstance().setStage(dJToData.getEventObject().getEventId());
                status = dJToData.getEventObject().getEventStatus();
            }
        } else {
            JoinFlowObject dJToData = getClientData();

            if (dJToData != null) {
                DraftStateHolder.getInstance().setStage(dJToData.getJoinEventObject().getEventId());
                status = dJToData.getJoinEventObject().getEventStatus();
            }
        }

        // A null result leaves the slot empty until a stage value is posted.
        Fragment fragment = viewModel.createPodFragment(status, isHost);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.draftAndDeck, fragment).commit();
        }

        // Registered after the first child is placed. LiveData delivers the current value when
        // observing begins, and the initial or reset value "" is ignored by showStage.
        DraftStateHolder.getInstance().getStageLiveData().observe(getViewLifecycleOwner(),
                                                                  stage -> showStage((String) stage));
    }

    public HostFlowObject getHostData() {
        return (HostFlowObject) SessionStore.INSTANCE.getHostFlow().getValue();
    }

    public JoinFlowObject getClientData() {
        return (JoinFlowObject) SessionStore.INSTANCE.getJoinFlow().getValue();
    }

    @Override
    public void onPreviousStep() {
        super.onPreviousStep();

        getChildFragmentManager().getFragments();

        // Only the child at index 0 is notified, and only when it is a BaseStepFragment.
        if (!getChildFragmentManager().getFragments().isEmpty()) {
            Fragment childFragment = getChildFragmentManager().getFragments().get(0);
            if (childFragment instanceof BaseStepFragment) {
                ((BaseStepFragment) childFragment).onPreviousStep();
            }
        }
    }
}
