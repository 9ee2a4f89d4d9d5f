package app.hostevent;

import app.auth.AuthModel;
import app.config.ConfigRepository;

/**
 * Sets the @Inject members that HostEventFragment declares. DaggerAppComponent calls it.
 */
public abstract class HostEventFragmentInjector {

    public static void injectEventFormat(HostEventFragment instance, ConfigRepository eventFormat) {
        instance.eventFormat = eventFormat;
    }

    public static void injectEvent(HostEventFragment instance, AuthModel event) {
        instance.event = event;
    }
}
