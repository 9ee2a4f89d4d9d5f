package pairing;

import app.auth.AuthModel;

public abstract class PairingsFragmentAccessor {
    /**
     * newInstance never sets eventType, so callers set it here before the view is created.
     */
    public static void setEventType(RoundPairingsFragment frag, AuthModel eventType) {
        frag.eventType = eventType;
    }
}
