package app.cardsearch;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that CardResultsFragment declares. DaggerAppComponent calls it.
 */
public abstract class CardResultsFragmentInjector {

    public static void injectImageLoader(CardResultsFragment instance, AuthModel imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
