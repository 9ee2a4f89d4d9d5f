/*
 * Process-wide holder for one MatchData. It is null until setStore is called, and each later call
 * replaces it.
 */
package app.match;

import app.eventjoin.MatchData;

public abstract class SharedStore {

    private static MatchData store;

    public static final MatchData getStore() {
        return store;
    }

    public static final void setStore(MatchData matchData) {
        store = matchData;
    }
}
