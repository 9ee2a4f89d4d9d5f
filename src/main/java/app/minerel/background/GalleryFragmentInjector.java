package app.minerel.background;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that GalleryFragment declares. DaggerAppComponent calls it.
 */
public abstract class GalleryFragmentInjector {

    public static void injectCurrentUser(GalleryFragment instance, AuthModel currentUser) {
        instance.setCurrentUser(currentUser);
    }
}
