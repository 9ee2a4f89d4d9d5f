/*
 * Asks HTOService to split the current players into draft pods and publishes the result as
 * LiveData. The player list and event id are read from TournamentPlayersModel each time StartDraft
 * runs. The event id of the last successful draft is kept so that later calls for the same event
 * send no new request. Failures are shown as toasts. Pods and event id can be written to a Bundle
 * and read back, so a recreated screen keeps its draft.
 */
package com.misatix.winter_orb.features.tournament.models.draft;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.misatix.winter_orb.features.common.helpers.StateHelper;
import com.misatix.winter_orb.features.common.services.HTOService.DraftDto;
import com.misatix.winter_orb.features.common.services.HTOService.HTOService;
import com.misatix.winter_orb.features.common.services.HTOService.PodDto;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TournamentDraftModelImpl implements TournamentDraftModel {
    private final TournamentPlayersModel TournamentPlayersModel;
    private final HTOService HTOService;
    /**
     * Stays empty until a draft reply arrives or restoreState posts saved pods.
     */
    private final MutableLiveData<List<Pod>> pods;
    /**
     * Null until a draft succeeds or a saved id is restored; it names the event the current pods
     * belong to.
     */
    private Long eventId;
    private final Context context;

    private static final String BUNDLE_KEY_PODS = "tournament_draft_model_pods";
    private static final String BUNDLE_KEY_EVENT_ID = "tournament_draft_model_event_id";

    public TournamentDraftModelImpl(Context context, TournamentPlayersModel TournamentPlayersModel, HTOService HTOService) {
        this.context = context;
        this.TournamentPlayersModel = TournamentPlayersModel;
        this.HTOService = HTOService;
        pods = new MutableLiveData<>();
    }

    /**
     * A new callback is made for each request. On success it turns every PodDto into a Pod built
     * from that pod's players, posts the whole list at once, and records the event id.
     */
    private Callback<DraftDto> getDraftDtoCallBack() {
        return new Callback<DraftDto>() {
            @Override
            public void onResponse(Call<DraftDto> call, Response<DraftDto> response) {
                if (response.isSuccessful()) {
                    List<PodDto> podDtos = response.body().GetPods();
                    List<Pod> newPods = new ArrayList<>();
                    for (PodDto podDto : podDtos) {
                        newPods.add(new Pod(podDto.GetPlayers()));
                    }
                    pods.postValue(newPods);
                    // Recording the id here, only after a successful reply, is what lets
                    // StartDraft skip repeat requests for this event; an error reply or a failed
                    // call leaves it unchanged, so the next StartDraft tries again.
                    eventId = TournamentPlayersModel.getEventId().getValue();
                } else {
                    setDraftErrorMessage("Unable to start draft" + response.message());
                }
            }

            @Override
            public void onFailure(Call<DraftDto> call, Throwable t) {
                setDraftErrorMessage("Unable to start tournament");
            }
        };
    }

    /**
     * Shown as a toast; the callbacks run on the main thread.
     */
    private void setDraftErrorMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public LiveData<List<Pod>> GetPods() {
        return pods;
    }

    @Override
    public void StartDraft() {
        // Example: if eventId is 7 and the players model also reports 7, nothing is sent; if
        // eventId is null or the model now reports 8, a new draft is requested.
        if (eventId == null || !eventId.equals(TournamentPlayersModel.getEventId().getValue())) {
            Call<DraftDto> call = HTOService.startDraft(TournamentPlayersModel.getPlayerList().getValue(), TournamentPlayersModel.getEventId().getValue());
            call.enqueue(getDraftDtoCallBack());
        }
    }

    @Override
    public void saveState(Bundle outState) {
        Gson gson = new Gson();
        StateHelper.setBundleData(BUNDLE_KEY_PODS, pods.getValue(), outState, gson);
        // Bundle.putLong takes a primitive, so a null id is simply not stored; after restore it
        // stays null and the next StartDraft sends a request.
        if (eventId != null)
            outState.putLong(BUNDLE_KEY_EVENT_ID, eventId);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            return;
        Gson gson = new Gson();
        if (savedInstanceState.containsKey(BUNDLE_KEY_PODS)) {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<Pod>, so Gson can
            // rebuild Pod elements rather than plain maps.
            Type listType = new TypeToken<ArrayList<Pod>>() {}.getType();
            // postValue hands the list over later on the main thread, so GetPods().getValue() does
            // not show it right after this call.
            pods.postValue(StateHelper.getBundleData(listType, BUNDLE_KEY_PODS, gson, savedInstanceState));
        }
        // Only set when present, so a bundle saved before any draft leaves eventId unchanged.
        if (savedInstanceState.containsKey(BUNDLE_KEY_EVENT_ID))
            eventId = savedInstanceState.getLong(BUNDLE_KEY_EVENT_ID);
    }
}
