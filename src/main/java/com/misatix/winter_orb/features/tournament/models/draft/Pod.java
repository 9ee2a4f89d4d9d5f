package com.misatix.winter_orb.features.tournament.models.draft;

import com.misatix.winter_orb.features.tournament.models.players.PlayerViewModel;

import java.util.List;

/**
 * One draft pod: the players who draft together, as the HTO service's PodDto lists them. The draft
 * model keeps the pods in its LiveData and, through Gson, in the saved instance state.
 */
public class Pod {
    private final List<PlayerViewModel> players;

    public Pod(List<PlayerViewModel> players) {
        this.players = players;
    }

    public List<PlayerViewModel> getPlayers() {
        return players;
    }
}
