package app.draft;

import app.auth.AuthModel;

public abstract class DraftFragmentAccessor {

    /**
     * Sets the package-private user field directly; the component's inject(DraftFragment) uses it.
     */
    public static void setUser(DraftFragment draftFragment, AuthModel user) {
        draftFragment.user = user;
    }
}
