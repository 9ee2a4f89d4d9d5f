/*
 * Static helpers that assign the user and session fields of a DeckBuildingFragment directly, as an
 * alternative to injection in onAttach, which needs those fields to be package-visible.
 */
package app.draft;

import app.auth.AuthModel;

import app.tournament.flow.TournamentRoundContract;

public abstract class DeckBuildingFragmentSetters {
    public static void setUser(DeckBuildingFragment instance,
                               AuthModel user) {
        instance.user = user;
    }

    public static void setSession(DeckBuildingFragment instance,
                                  TournamentRoundContract session) {
        instance.session = session;
    }
}
