package learn;

import app.auth.AuthModel;

/**
 * Sets the @Inject members that LearnFragment declares. DaggerAppComponent calls it.
 */
public abstract class LearnFragmentInjector {

    public static void injectChapter(LearnFragment instance, AuthModel chapter) {
        instance.setChapter(chapter);
    }
}
