/*
 * Singleton that holds one shared Boolean LiveData, starting at false; because the field is
 * static, every caller reads and observes the same value.
 */
package pairing;

import androidx.lifecycle.MutableLiveData;

public final class FlagStateHolder {

    public static final FlagStateHolder instance = new FlagStateHolder();

    private static MutableLiveData<Boolean> state = new MutableLiveData<>(false);

    public final static int limit = 8;

    private FlagStateHolder(){}

    public final MutableLiveData<Boolean> getState() {
        return state;
    }
}
