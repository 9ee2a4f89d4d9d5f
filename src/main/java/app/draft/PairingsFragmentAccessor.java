package app.draft;

import app.auth.AuthModel;

public abstract class PairingsFragmentAccessor {

    /**
     * Sets the package-private user field directly; the component's inject(PairingsFragment) uses
     * it.
     */
    public static void setUser(PairingsFragment pairingsFragment, AuthModel user) {
        pairingsFragment.user = user;
    }
}
