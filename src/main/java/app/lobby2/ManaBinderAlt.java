package app.lobby2;

import app.auth.AuthModel;

import app.config.ConfigRepository;

public abstract class ManaBinderAlt {

    /**
     * The auth model goes into event and the repository into navigator.
     */
    public static void bindFirst(PlayerWaitingFragment pw, AuthModel auth) {
        pw.event = auth;
    }

    public static void bindSecond(PlayerWaitingFragment pw, ConfigRepository nav) {
        pw.navigator = nav;
    }
}
