package app.match;

import androidx.lifecycle.MutableLiveData;

import app.eventjoin.EventQueues;

public final class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    public static final int MAX_ITEMS = 8;
    /**
     * Created once at class load and returned by every getState call.
     */
    private static final MutableLiveData<EventQueues> state;
    static {
        state = new MutableLiveData<>();
    }

    private AppConfig() {
    }

    public final MutableLiveData<EventQueues> getState() {
        return state;
    }
}
