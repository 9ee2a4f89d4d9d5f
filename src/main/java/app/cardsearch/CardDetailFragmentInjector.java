package app.cardsearch;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that CardDetailFragment declares. DaggerAppComponent calls it.
 */
public abstract class CardDetailFragmentInjector {

    public static void injectImageLoader(CardDetailFragment instance, AuthModel imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
