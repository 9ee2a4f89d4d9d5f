package cardsearch;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that SearchFragment2 declares. DaggerAppComponent calls it.
 */
public abstract class SearchFragment2Injector {

    public static void injectAuthModel(SearchFragment2 instance, AuthModel authModel) {
        instance.authModel = authModel;
    }
}
