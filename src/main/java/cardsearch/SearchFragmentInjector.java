package cardsearch;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that SearchFragment declares. DaggerAppComponent calls it.
 */
public abstract class SearchFragmentInjector {

    public static void injectSearchNavigator(SearchFragment instance, AuthModel searchNavigator) {
        instance.setSearchNavigator(searchNavigator);
    }
}
