/*
 * Collects per-player authorization results and marks the whole list failed through ApiDto once
 * any added player carries an error flag. getPlayers then returns null on failure, or else the
 * players sorted by their index, so they can be added in any order.
 */
package com.misatix.winter_orb.features.common.services.Platform;

import androidx.annotation.Keep;

import com.google.common.collect.Lists;
import com.misatix.winter_orb.features.common.models.ApiDto;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Keep
public class AuthorizedPlayerListDto extends ApiDto {
    /**
     * getPlayers sorts this list in place and returns it rather than a copy.
     */
    private final List<AuthorizedPlayerDto> players = Lists.newArrayList();

    public AuthorizedPlayerListDto() {
        super(true);
    }

    public void addPlayer(AuthorizedPlayerDto player) {
        players.add(player);
        // Once set, the error stays for this list; later players without errors do not clear it.
        if (player.getHasError())
            setHasError("API error authorizing player");
    }

    public List<AuthorizedPlayerDto> getPlayers() {
        // A single error hides every player, including those that were authorized.
        if (hasError())
            return null;

        Collections.sort(players, new Comparator<AuthorizedPlayerDto>() {
            @Override
            public int compare(com.misatix.winter_orb.features.common.services.Platform.AuthorizedPlayerDto t1, com.misatix.winter_orb.features.common.services.Platform.AuthorizedPlayerDto t2) {
                // Ascending by index: players added with indexes 2, 0, 1 come back as 0, 1, 2.
                return Integer.valueOf(t1.getIndex()).compareTo(t2.getIndex());
            }
        });
        return players;
    }
}
