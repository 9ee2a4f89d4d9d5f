/*
 * Declares the state holder for starting a tournament: event format, pairing type, games needed to
 * win, requested player count, selected group name and the server event id, some exposed as
 * LiveData for observers. It also declares event creation through a Retrofit callback, a validity
 * check, and saving and restoring that state through an Android Bundle.
 */
package com.misatix.winter_orb.features.tournament.models.start;

import androidx.lifecycle.LiveData;
import android.os.Bundle;
import android.text.Editable;

import com.misatix.winter_orb.features.common.helpers.Enumerators;
import com.misatix.winter_orb.features.common.services.HTOService.EventStubDto;
import com.misatix.winter_orb.features.common.services.HTOService.HTOService;

import retrofit2.Callback;

public interface TournamentStartModel {

    void clearData();

    void createEvent(Callback<EventStubDto> callback);

    LiveData<Long> getEventId();

    Enumerators.EventFormats getFormat();

    LiveData<Enumerators.EventFormats> getFormatObservable();

    HTOService getHTOService();

    Integer getNumOfGamesToWin();

    LiveData<Integer> getNumOfGamesToWinObservable();

    Enumerators.PairingTypes getPairingType();

    LiveData<Enumerators.PairingTypes> getPairingTypeObservable();

    LiveData<Integer> getRequestedPlayers();

    String getSelectedGroupName();

    Boolean isModelValid();

    void restoreState(Bundle bundle);

    void saveState(Bundle bundle);

    void setEventId(Long eventId);

    void setFormat(Enumerators.EventFormats value);

    void setNumOfGamesToWin(Integer value);

    void setPairingType(Enumerators.PairingTypes value);

    /**
     * Both setRequestedPlayers overloads return a Boolean, so the caller learns from the setter
     * itself whether the value is acceptable.
     */
    Boolean setRequestedPlayers(Editable value);

    Boolean setRequestedPlayers(Integer value);

    void setSelectedGroup(String value);

}
