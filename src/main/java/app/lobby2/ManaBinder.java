/*
 * Stores an AuthModel into a PlayerLobbyFragment's playerSession field and a ConfigRepository into
 * its repository field.
 */
package app.lobby2;

import app.auth.AuthModel;

import app.config.ConfigRepository;

public abstract class ManaBinder {

    public static void bindFirst(PlayerLobbyFragment pl, AuthModel auth) {
        pl.playerSession = auth;
    }

    public static void bindSecond(PlayerLobbyFragment pl, ConfigRepository nav) {
        pl.repository = nav;
    }
}
