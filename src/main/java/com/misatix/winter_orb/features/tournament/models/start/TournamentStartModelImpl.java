/*
 * Holds the tournament-start settings in MutableLiveData fields, with the group name in a plain
 * field, and turns them into a server event. Most setters post values, which reach the LiveData
 * later on the main thread. createEvent reads format, pairing type and games to win, sends them
 * through HTOService with Retrofit, and on success stores the returned event id before passing the
 * response on. saveState and restoreState copy each non-null setting to and from a Bundle under
 * fixed keys.
 */
package com.misatix.winter_orb.features.tournament.models.start;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;

import com.misatix.winter_orb.features.common.helpers.Enumerators;
import com.misatix.winter_orb.features.common.services.HTOService.EventOptionsDto;
import com.misatix.winter_orb.features.common.services.HTOService.EventStubDto;
import com.misatix.winter_orb.features.common.services.HTOService.HTOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TournamentStartModelImpl extends AppCompatActivity implements TournamentStartModel {

    /**
     * Shared by saveState and restoreState; renaming a key means state saved under the old key is
     * no longer restored.
     */
    private static final String BUNDLE_KEY_EVENT_ID = "tournament_start_model_eventId";
    private static final String BUNDLE_KEY_FORMAT = "tournament_start_model_format";
    private static final String BUNDLE_KEY_NUMBER_OF_GAMES_TO_WIN = "tournament_start_model_num_of_game_to_win";
    private static final String BUNDLE_KEY_PAIRING_TYPE = "tournament_start_model_pairing_type";
    private static final String BUNDLE_KEY_REQUESTED_PLAYERS = "tournament_start_model_requested_players";
    private static final String BUNDLE_KEY_SELECTED_GROUP_NAME = "tournament_start_model_selected_group_name";

    /**
     * Filled by createEvent from the server response and reset by clearData.
     */
    public final MutableLiveData<Long> eventId = new MutableLiveData<>();
    private final HTOService HTOService;
    private final MutableLiveData<Enumerators.EventFormats> mutableFormat = new MutableLiveData<>();
    private final MutableLiveData<Integer> mutableNumOfGamesToWin = new MutableLiveData<>();
    private final MutableLiveData<Enumerators.PairingTypes> mutablePairingType = new MutableLiveData<>();
    private final MutableLiveData<Integer> mutableRequestedPlayers = new MutableLiveData<>();
    /**
     * A plain field rather than LiveData, so changing it notifies no observers; it stays null
     * until setSelectedGroup or restoreState sets it.
     */
    private String selectedGroupName;

    public TournamentStartModelImpl(HTOService HTOService) {
        this.HTOService = HTOService;
        this.selectedGroupName = null;
    }

    /**
     * Returns null both for null input and for text that parseInt rejects, such as "12a" or " 5"
     * with a leading space, so callers get one single "no number" result.
     */
    private Integer getPlayerCount(final String candidate) {
        if (candidate == null) {
            return null;
        }
        try {
            return Integer.parseInt(candidate);
        } catch (Exception ex) {
            return null;
        }
    }

    // A valid player count lies between 2 and 16 inclusive.
    private Boolean isRequestedPlayersValid(final Integer value) {
        if (value == null) {
            return false;
        }
        // Worked bounds: 1 fails the < 2 test and 17 fails the >= 17 test, so 16 is the largest
        // accepted value.
        if (value < 2 || value >= 17) {
            return false;
        }
        return true;
    }

    @Override
    public void clearData() {
        // Only the player count and the event id are reset; format, games to win, pairing type and
        // group name keep their values. Both updates are posted, so they read as null only after
        // the main thread applies them.
        this.mutableRequestedPlayers.postValue(null);
        this.eventId.postValue(null);
    }

    @Override
    public void createEvent(final Callback<EventStubDto> callback) {
        // Format and pairing type must be set first, because toString is called on them directly
        // and a null throws before any request is sent. Since the setters post, a value set just
        // before this call may not be visible yet.
        final EventOptionsDto eventOptions = new EventOptionsDto(getNumOfGamesToWin(),
            getFormat().toString(), getPairingType().toString());
        HTOService.createEvent(eventOptions).enqueue(new Callback<EventStubDto>() {
            @Override
            public void onFailure(final Call<EventStubDto> call, final Throwable t) {
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(final Call<EventStubDto> call,
                                   final Response<EventStubDto> response) {
                if (response.isSuccessful()) {
                    // The id is posted, so the caller's onResponse below can run before observers
                    // of getEventId see the new value.
                    TournamentStartModelImpl.this.setEventId(response.body().getEventId());
                    callback.onResponse(call, response);
                    return;
                }
                // A non-successful HTTP status is reported as a failure with a null Throwable, so
                // the caller's onFailure must handle a null t.
                callback.onFailure(call, null);
            }
        });
    }

    @Override
    public LiveData<Long> getEventId() {
        return this.eventId;
    }

    @Override
    public Enumerators.EventFormats getFormat() {
        return this.mutableFormat.getValue();
    }

    @Override
    public LiveData<Enumerators.EventFormats> getFormatObservable() {
        return this.mutableFormat;
    }

    @Override
    public HTOService getHTOService() {
        return HTOService;
    }

    @Override
    public Integer getNumOfGamesToWin() {
        return this.mutableNumOfGamesToWin.getValue();
    }

    @Override
    public LiveData<Integer> getNumOfGamesToWinObservable() {
        return this.mutableNumOfGamesToWin;
    }

    @Override
    public Enumerators.PairingTypes getPairingType() {
        return this.mutablePairingType.getValue();
    }

    @Override
    public LiveData<Enumerators.PairingTypes> getPairingTypeObservable() {
        return this.mutablePairingType;
    }

    @Override
    public LiveData<Integer> getRequestedPlayers() {
        return this.mutableRequestedPlayers;
    }

    @Override
    public String getSelectedGroupName() {
        return this.selectedGroupName;
    }

    @Override
    public Boolean isModelValid() {
        // Only the player count decides validity; format, pairing type and games to win are not
        // checked here.
        return isRequestedPlayersValid(this.mutableRequestedPlayers.getValue());
    }

    @Override
    public void restoreState(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // A key exists only when saveState found a non-null value, so a missing key keeps the
        // current value instead of clearing it.
        if (bundle.containsKey(BUNDLE_KEY_REQUESTED_PLAYERS)) {
            this.mutableRequestedPlayers.postValue(bundle.getInt(BUNDLE_KEY_REQUESTED_PLAYERS));
        }
        if (bundle.containsKey(BUNDLE_KEY_EVENT_ID)) {
            this.eventId.postValue(bundle.getLong(BUNDLE_KEY_EVENT_ID));
        }
        if (bundle.containsKey(BUNDLE_KEY_NUMBER_OF_GAMES_TO_WIN)) {
            this.mutableNumOfGamesToWin.postValue(bundle.getInt(BUNDLE_KEY_NUMBER_OF_GAMES_TO_WIN));
        }
        if (bundle.containsKey(BUNDLE_KEY_PAIRING_TYPE)) {
            // Enums round-trip by constant name: saveState stores name() and valueOf reverses it,
            // throwing IllegalArgumentException if a stored name no longer matches a constant.
            this.mutablePairingType.postValue(Enumerators.PairingTypes
                .valueOf(bundle.getString(BUNDLE_KEY_PAIRING_TYPE)));
        }
        if (bundle.containsKey(BUNDLE_KEY_FORMAT)) {
            this.mutableFormat.postValue(Enumerators.EventFormats.valueOf(bundle.getString(BUNDLE_KEY_FORMAT)));
        }
        if (bundle.containsKey(BUNDLE_KEY_SELECTED_GROUP_NAME)) {
            this.selectedGroupName = bundle.getString(BUNDLE_KEY_SELECTED_GROUP_NAME);
        }
    }

    @Override
    public void saveState(final Bundle bundle) {
        // The null checks are needed because putInt and putLong take primitives, and unboxing a
        // null Integer or Long would throw NullPointerException.
        if (this.mutableRequestedPlayers.getValue() != null) {
            bundle.putInt(BUNDLE_KEY_REQUESTED_PLAYERS, this.mutableRequestedPlayers.getValue());
        }
        if (this.eventId.getValue() != null) {
            bundle.putLong(BUNDLE_KEY_EVENT_ID, this.eventId.getValue());
        }
        if (this.mutableNumOfGamesToWin.getValue() != null) {
            bundle.putInt(BUNDLE_KEY_NUMBER_OF_GAMES_TO_WIN, this.mutableNumOfGamesToWin.getValue());
        }
        if (this.mutablePairingType.getValue() != null) {
            bundle.putString(BUNDLE_KEY_PAIRING_TYPE, this.mutablePairingType.getValue().name());
        }
        if (this.mutableFormat.getValue() != null) {
            bundle.putString(BUNDLE_KEY_FORMAT, this.mutableFormat.getValue().name());
        }
        if (this.selectedGroupName != null) {
            bundle.putString(BUNDLE_KEY_SELECTED_GROUP_NAME, this.selectedGroupName);
        }
    }

    @Override
    public void setEventId(final Long eventId) {
        this.eventId.postValue(eventId);
    }

    @Override
    public void setFormat(final Enumerators.EventFormats value) {
        this.mutableFormat.postValue(value);
    }

    @Override
    public void setNumOfGamesToWin(final Integer value) {
        this.mutableNumOfGamesToWin.postValue(value);
    }

    @Override
    public void setPairingType(final Enumerators.PairingTypes value) {
        this.mutablePairingType.postValue(value);
    }

    @Override
    public Boolean setRequestedPlayers(final Editable value) {
        // Text that is not a plain integer becomes null, which clears the stored count and returns
        // false.
        return setRequestedPlayers(getPlayerCount(value.toString()));
    }

    @Override
    public Boolean setRequestedPlayers(final Integer value) {
        // The null case uses setValue, which applies at once but must run on the main thread,
        // unlike the postValue used for non-null values.
        if (value == null) {
            this.mutableRequestedPlayers.setValue(null);
            return false;
        }
        // The value is stored even when out of range; for example, 20 is posted and the method
        // returns false, leaving the caller to react to the invalid count.
        this.mutableRequestedPlayers.postValue(value);
        if (!isRequestedPlayersValid(value)) {
            return false;
        }
        return true;
    }

    @Override
    public void setSelectedGroup(String value) {
        // Assigned directly, with no validation and no observer notification.
        this.selectedGroupName = value;
    }
}
