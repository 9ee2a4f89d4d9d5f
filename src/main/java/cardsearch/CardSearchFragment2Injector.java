package cardsearch;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that CardSearchFragment2 declares. DaggerAppComponent calls it.
 */
public abstract class CardSearchFragment2Injector {

    public static void injectAuthModel(CardSearchFragment2 instance, AuthModel authModel) {
        instance.authModel = authModel;
    }
}
