/*
 * Contract for the tournament roster. It exposes the player list, the minimum-rounds table and the
 * event id as LiveData. It offers edits and name checks on the list, authorization of each player,
 * stored named groups, and saving or restoring state through a Bundle.
 */
package com.misatix.winter_orb.features.tournament.models.players;

import androidx.lifecycle.LiveData;
import android.os.Bundle;

import com.misatix.winter_orb.features.common.services.Platform.AuthorizedPlayerListDto;

import java.util.List;
import java.util.Map;

public interface TournamentPlayersModel {

    void updatePlayerList();

    LiveData<List<PlayerViewModel>> getPlayerList();

    void removePlayer(int position);

    void addPlayer(String playerName, boolean setFocus);

    Map<String, List<PlayerViewModel>> getGroups();

    LiveData<RoundMinPlayersDto> getRoundMinPlayersObservable();

    void checkForInvalidNames();

    LiveData<AuthorizedPlayerListDto> authorizePlayers();

    LiveData<Long> getEventId();

    void loadRoundMinPlayers();

    void clearData();

    void savePlayerGroup(String name);

    void saveState(Bundle outState);

    void restoreState(Bundle savedInstanceState);

    LiveData<PlayerGroupList> getPlayerGroup();

    void deleteGroup(String groupName);

    String getDuplicateGroupName(String groupName);

    boolean didPlayerGroupChange(String groupName);
}
