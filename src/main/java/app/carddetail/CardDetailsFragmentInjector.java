package app.carddetail;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that CardDetailsFragment declares. DaggerAppComponent calls it.
 */
public abstract class CardDetailsFragmentInjector {

    public static void injectPresenter(CardDetailsFragment instance, AuthModel presenter) {
        instance.presenter = presenter;
    }
}
