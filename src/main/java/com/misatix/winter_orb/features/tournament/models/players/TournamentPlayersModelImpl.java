/*
 * Owns the tournament roster as LiveData. The list is seeded from a stored group or from numbered
 * placeholder names, using the count and group chosen in TournamentStartModel. It is then edited,
 * checked for bad names, saved as a named group through PlayerGroupList, and authorized one grant
 * request per player. It also loads the server's minimum-rounds table into roundMinPlayers. Most
 * list methods call getValue and use the result directly, so updatePlayerList or restoreState must
 * already have delivered a list. Since both post it, the list only appears after a main-thread
 * dispatch.
 */
package com.misatix.winter_orb.features.tournament.models.players;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.Nullable;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.misatix.winter_orb.features.common.errors.ConnectivityErrorFragment;
import com.misatix.winter_orb.features.common.helpers.StateHelper;
import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.common.services.HTOService.HTOService;
import com.misatix.winter_orb.features.common.services.Platform.AuthorizedPlayerDto;
import com.misatix.winter_orb.features.common.services.Platform.AuthorizedPlayerListDto;
import com.misatix.winter_orb.features.common.services.Platform.GrantDto;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TournamentPlayersModelImpl implements TournamentPlayersModel {
    /**
     * addPlayer, removePlayer and checkForInvalidNames change this list object in place; the first
     * two then post the same object again.
     */
    private final MutableLiveData<List<PlayerViewModel>> mutablePlayerList;
    private final Context context;
    private final TournamentStartModel TournamentStartModel;
    private final AuthModel AuthModel;
    private final HTOService HTOService;
    /**
     * Shared group store whose groups map this class edits directly before calling save.
     */
    private final PlayerGroupList playerGroupList;
    /**
     * Gets playerGroupList again after each save or delete so observers can refresh; it stays
     * empty until the first of these.
     */
    private final MutableLiveData<PlayerGroupList> mutablePlayerGroupList;

    private final MutableLiveData<RoundMinPlayersDto> roundMinPlayers;
    private static final String BUNDLE_KEY_PLAYER_LIST = "tournament_players_model_player_list";
    private static final String BUNDLE_KEY_ROUND_MIN_PLAYERS = "tournament_players_round_min_players";

    private ConnectivityErrorFragment connectivityErrorFragment;

    @Inject
    public TournamentPlayersModelImpl(
            Context context,
            TournamentStartModel TournamentStartModel,
            AuthModel AuthModel,
            HTOService HTOService,
            PlayerGroupList playerGroupList) {
        this.TournamentStartModel = TournamentStartModel;
        this.context = context;
        mutablePlayerList = new MutableLiveData<>();
        roundMinPlayers = new MutableLiveData<>();
        this.AuthModel = AuthModel;
        this.HTOService = HTOService;
        this.playerGroupList = playerGroupList;
        this.mutablePlayerGroupList = new MutableLiveData<>();
    }

    @Override
    public void updatePlayerList() {
        // If there is no start model, no requested count or no value yet, nothing is posted and
        // any current list is kept.
        if (TournamentStartModel == null || TournamentStartModel.getRequestedPlayers() == null || TournamentStartModel.getRequestedPlayers().getValue() == null)
            return;
        Integer requestedPlayers = TournamentStartModel.getRequestedPlayers().getValue();
        String selectedGroupName = TournamentStartModel.getSelectedGroupName();

        List<PlayerViewModel> playerViewModels = null;
        // If a group was selected, use the group
        if (selectedGroupName != null) {
            Map<String, List<PlayerViewModel>> groupMap = getGroups();
            // If a group name is selected but no stored group has it, playerViewModels stays null
            // and placeholder names are used instead.
            if (groupMap.containsKey(selectedGroupName)) {
                List<PlayerViewModel> selectedList = groupMap.get(selectedGroupName);
                playerViewModels = Collections.synchronizedList(new ArrayList<>());
                for (PlayerViewModel oldPlayer : selectedList) {
                    // Each player is copied by name only: personaId is dropped, and the copies
                    // start valid and unfocused, so roster edits never touch the stored group's
                    // objects.
                    playerViewModels.add(new PlayerViewModel(oldPlayer.displayName));
                }
            }
        }
        if (playerViewModels == null) {
            playerViewModels = Collections.synchronizedList(new ArrayList<>());
            // Example: with 3 requested players the list becomes "Un-named Player 1", "Un-named
            // Player 2" and "Un-named Player 3".
            for (Integer i = 0; i < requestedPlayers; i++) {
                playerViewModels.add(new PlayerViewModel(getPlayerName(i, 0)));
            }
        }

        mutablePlayerList.postValue(playerViewModels);
    }

    /**
     * The number is one-based and offset by currentPlayerCount: position 2 with count 0 gives
     * "Un-named Player 3", and position 0 with count 4 gives "Un-named Player 5".
     */
    private String getPlayerName(Integer position, Integer currentPlayerCount) {
        return "Un-named Player " + ((currentPlayerCount + position) + 1);
    }

    @Override
    public LiveData<List<PlayerViewModel>> getPlayerList() {
        return mutablePlayerList;
    }

    @Override
    public void removePlayer(int position) {
        // position must lie within the list, because List.remove(int) throws
        // IndexOutOfBoundsException otherwise.
        List<PlayerViewModel> playerList = mutablePlayerList.getValue();
        playerList.remove(position);
        mutablePlayerList.postValue(playerList);
    }

    @Override
    public void addPlayer(String playerName, boolean setFocus) {
        List<PlayerViewModel> playerList = mutablePlayerList.getValue();
        // Clearing every existing flag means that only the new player can hold focus afterwards,
        // and then only when setFocus is true.
        for (PlayerViewModel playerViewModel : playerList) {
            playerViewModel.setFocus = false;
        }
        playerList.add(new PlayerViewModel(playerName, setFocus));
        mutablePlayerList.postValue(playerList);
    }

    @Override
    public Map<String, List<PlayerViewModel>> getGroups() {
        // Reads groups.json again on every call, which also replaces playerGroupList.groups with
        // the fresh map.
        return playerGroupList.readGroups();
    }

    @Override
    public LiveData<RoundMinPlayersDto> getRoundMinPlayersObservable() {
        return roundMinPlayers;
    }

    @Override
    public void checkForInvalidNames() {
        // Flags are changed in place and nothing is posted, so observers are not notified; callers
        // must redraw the list themselves.
        List<PlayerViewModel> playerViewModels = mutablePlayerList.getValue();
        for (PlayerViewModel playerViewModel : playerViewModels) {
            playerViewModel.isValid = !playerViewModel.displayName.isEmpty();
        }
        // Every pair is compared, ignoring case, and both entries of a match are marked. Example:
        // "Ann", "ann" and "" all end up invalid, the first two as duplicates and the last for
        // being empty.
        for (int i = 0; i < playerViewModels.size(); i++) {
            for (int j = i + 1; j < playerViewModels.size(); j++) {
                PlayerViewModel left = playerViewModels.get(i);
                PlayerViewModel right = playerViewModels.get(j);
                if (left.displayName.equalsIgnoreCase(right.displayName)) {
                    left.isValid = false;
                    right.isValid = false;
                }
            }
        }
    }

    @Override
    public LiveData<AuthorizedPlayerListDto> authorizePlayers() {
        AuthorizedPlayerListDto players = new AuthorizedPlayerListDto();
        MediatorLiveData<AuthorizedPlayerListDto> liveData = new MediatorLiveData<>();
        // The grant key for each player is this device's Android ID followed directly by the
        // display name.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        int index = 0;
        // index records each player's place in the list, because replies can arrive in any order.
        for (PlayerViewModel player : mutablePlayerList.getValue()) {
            Call<GrantDto> authCall = AuthModel.generate(androidId + player.displayName);
            PlayerCallbackMapper mapper = new PlayerCallbackMapper(authCall, player, index++);
            LiveData<AuthorizedPlayerDto> personaLiveData = mapper.getTournamentPlayerModelWithPersona();
            // All requests are sent at once by the mapper constructors. The mediator only forwards
            // results while it has an active observer, and it re-emits the same growing
            // AuthorizedPlayerListDto after each reply.
            liveData.addSource(personaLiveData, new Observer<AuthorizedPlayerDto>() {
                @Override
                public void onChanged(@Nullable AuthorizedPlayerDto tournamentPlayerModelDto) {
                    players.addPlayer(tournamentPlayerModelDto);
                    liveData.setValue(players);
                    players.setIsLoadingOnly(liveData.hasActiveObservers());
                }
            });
        }
        return liveData;
    }

    @Override
    public LiveData<Long> getEventId() {
        return TournamentStartModel.getEventId();
    }

    @Override
    public void loadRoundMinPlayers() {
        // The loading object is posted first, so observers see a loading state until the reply
        // replaces it; an error reply and a failed call both give the same "API Error" object.
        roundMinPlayers.postValue(RoundMinPlayersDto.getLoadingObject());
        HTOService.getMinRounds().enqueue(new Callback<List<MinPlayerCountValue>>() {
            @Override
            public void onResponse(Call<List<MinPlayerCountValue>> call, Response<List<MinPlayerCountValue>> response) {
                if (response.isSuccessful()) {
                    roundMinPlayers.postValue(new RoundMinPlayersDto(response.body()));
                } else {
                    roundMinPlayers.postValue(RoundMinPlayersDto.getErrorObject("API Error"));
                }
            }

            @Override
            public void onFailure(Call<List<MinPlayerCountValue>> call, Throwable t) {
                roundMinPlayers.postValue(RoundMinPlayersDto.getErrorObject("API Error"));
            }
        });
    }

    @Override
    public void clearData() {
        // After this, methods that read the list need updatePlayerList or restoreState to run
        // first.
        mutablePlayerList.postValue(null);
        TournamentStartModel.clearData();
    }

    @Override
    public void savePlayerGroup(String name) {
        List<PlayerViewModel> playerList = getPlayerList().getValue();
        // The name check ignores case. Example: with "Friday" stored, saving as "friday" removes
        // "Friday" and stores the list under "friday".
        String duplicateGroupName = getDuplicateGroupName(name);
        // Delete a duplicate name if it exists
        if (duplicateGroupName != null) {
            playerGroupList.groups.remove(duplicateGroupName);
        }
        // Stores a copy of the current list, so later edits to the list do not alter the group.
        playerGroupList.groups.put(name, new ArrayList<>(playerList));
        playerGroupList.save();
        mutablePlayerGroupList.postValue(playerGroupList);
    }

    @Override
    public @Nullable
    String getDuplicateGroupName(String groupName) {
        // Returns the stored spelling of the first key that matches regardless of case, in the
        // map's own iteration order; for example "team a" finds a stored "Team A". Returns null
        // when nothing matches.
        Iterator groups = playerGroupList.groups.keySet().iterator();
        while (groups.hasNext()) {
            String existingName = (String) groups.next();
            String normalizedName = groupName.toLowerCase();
            String normalizedExisting = existingName.toLowerCase();
            if (normalizedName.equals(normalizedExisting))
                return existingName;
        }
        return null;
    }

    @Override
    public void saveState(Bundle outState) {
        Gson gson = new Gson();
        List<PlayerViewModel> playerList = mutablePlayerList.getValue();
        // isValid and setFocus are transient, so they are not written and the restored entries do
        // not carry them.
        StateHelper.setBundleData(BUNDLE_KEY_PLAYER_LIST, playerList, outState, gson);
        StateHelper.setBundleData(BUNDLE_KEY_ROUND_MIN_PLAYERS, roundMinPlayers.getValue(), outState, gson);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            return;

        Gson gson = new Gson();
        if (savedInstanceState.containsKey(BUNDLE_KEY_ROUND_MIN_PLAYERS)) {
            // Both values are posted, so they reach observers only after a later main-thread
            // dispatch.
            roundMinPlayers.postValue(StateHelper.<RoundMinPlayersDto>getBundleData(RoundMinPlayersDto.class, BUNDLE_KEY_ROUND_MIN_PLAYERS, gson, savedInstanceState));
        }

        if (savedInstanceState.containsKey(BUNDLE_KEY_PLAYER_LIST)) {
            Type listType = new TypeToken<ArrayList<PlayerViewModel>>() {}.getType();
            mutablePlayerList.postValue(StateHelper.<List<PlayerViewModel>>getBundleData(listType, BUNDLE_KEY_PLAYER_LIST, gson, savedInstanceState));
        }
    }

    @Override
    public LiveData<PlayerGroupList> getPlayerGroup() {
        return mutablePlayerGroupList;
    }

    @Override
    public void deleteGroup(String groupName) {
        // Unlike savePlayerGroup, this removes only the exact key and ignores case-insensitive
        // matches; the file is then rewritten and observers are notified.
        playerGroupList.groups.remove(groupName);
        playerGroupList.save();
        mutablePlayerGroupList.postValue(playerGroupList);
    }

    @Override
    public boolean didPlayerGroupChange(String groupName) {
        List<PlayerViewModel> players = getPlayerList().getValue();
        // Also true when no group has this name, because isDirty treats a missing group as
        // changed.
        return playerGroupList.isDirty(groupName, players);
    }

    /**
     * Wraps one grant request for one player and sends it as soon as it is built. Every outcome
     * posts an AuthorizedPlayerDto with the player and its list index: the flag is false on
     * success and true on an error reply or a failed call.
     */
    private class PlayerCallbackMapper {
        private final Callback<GrantDto> callback;
        private final MutableLiveData<AuthorizedPlayerDto> mutableLiveData;

        public PlayerCallbackMapper(Call<GrantDto> authCall, final PlayerViewModel player, final int index) {
            mutableLiveData = new MutableLiveData<>();
            callback = new Callback<GrantDto>() {
                @Override
                public void onResponse(Call<GrantDto> call, Response<GrantDto> response) {
                    if (response.isSuccessful()) {
                        GrantDto grantDto = response.body();
                        // The persona id is written onto the roster's own PlayerViewModel, so the
                        // player list itself changes.
                        player.personaId = grantDto.persona_id;
                        mutableLiveData.postValue(new AuthorizedPlayerDto(player, false, index));
                    } else {
                        mutableLiveData.postValue(new AuthorizedPlayerDto(player, true, index));
                    }
                }

                @Override
                public void onFailure(Call<GrantDto> call, Throwable t) {
                    mutableLiveData.postValue(new AuthorizedPlayerDto(player, true, index));
                }
            };
            authCall.enqueue(callback);
        }

        public LiveData<AuthorizedPlayerDto> getTournamentPlayerModelWithPersona() {
            return mutableLiveData;
        }
    }
}
