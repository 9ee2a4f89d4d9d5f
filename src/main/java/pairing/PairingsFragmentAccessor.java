package pairing;

import app.auth.AuthModel;

public abstract class PairingsFragmentAccessor {
    /**
     * newInstance never sets eventType; the component's inject(RoundPairingsFragment) sets it here
     * in onAttach, before the view is created.
     */
    public static void setEventType(RoundPairingsFragment frag, AuthModel eventType) {
        frag.eventType = eventType;
    }
}
