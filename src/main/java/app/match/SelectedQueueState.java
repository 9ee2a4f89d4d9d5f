/*
 * Singleton holding the selected EventQueues in one MutableLiveData that starts with no value, so
 * getValue returns null until something sets it.
 */
package app.match;

import androidx.lifecycle.MutableLiveData;

import app.eventjoin.EventQueues;

public final class SelectedQueueState {

    public static final SelectedQueueState INSTANCE = new SelectedQueueState();

    public static final int MAX_ITEMS = 8;
    private static final MutableLiveData<EventQueues> state;
    static {
        state = new MutableLiveData<>();
    }

    private SelectedQueueState() {
    }

    /**
     * Every caller gets the same LiveData, so observers see values set from anywhere.
     */
    public final MutableLiveData<EventQueues> getState() {
        return state;
    }
}
