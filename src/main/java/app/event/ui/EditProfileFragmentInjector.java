package app.event.ui;

import app.auth.AuthModel;
import app.profile.PlayerProfileService;

/**
 * Sets the @Inject members that EditProfileFragment declares. DaggerAppComponent calls it.
 */
public abstract class EditProfileFragmentInjector {

    public static void injectApi(EditProfileFragment instance, PlayerProfileService api) {
        instance.api = api;
    }

    public static void injectProfileStore(EditProfileFragment instance, AuthModel profileStore) {
        instance.profileStore = profileStore;
    }
}
