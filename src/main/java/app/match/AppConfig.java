package app.match;

import androidx.lifecycle.I_2;

public final class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    public static final int MAX_ITEMS = 8;
    /**
     * Created once at class load and returned by every getState call.
     */
    private static final I_2 state;
    static {
        state = new I_2();
    }

    private AppConfig() {
    }

    public final I_2 getState() {
        return state;
    }
}
