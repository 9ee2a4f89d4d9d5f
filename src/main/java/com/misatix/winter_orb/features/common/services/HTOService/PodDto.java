package com.misatix.winter_orb.features.common.services.HTOService;

import com.misatix.winter_orb.features.tournament.models.players.PlayerViewModel;

import java.util.List;

/**
 * One pod of a DraftDto: the players drafting together. Like DraftDto it is filled from the
 * response JSON only.
 */
public class PodDto {
    private List<PlayerViewModel> players;

    public List<PlayerViewModel> GetPlayers() {
        return players;
    }
}
