package app.lobby2;

import app.auth.AuthModel;

import app.config.ConfigRepository;

public abstract class ManaBinderAlt {

    /**
     * The auth model goes into authModel and the repository into configRepository.
     */
    public static void bindFirst(PlayerWaitingFragment pw, AuthModel auth) {
        pw.authModel = auth;
    }

    public static void bindSecond(PlayerWaitingFragment pw, ConfigRepository nav) {
        pw.configRepository = nav;
    }
}
