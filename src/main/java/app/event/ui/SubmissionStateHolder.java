package app.event.ui;

import androidx.lifecycle.MutableLiveData;

/**
 * Whether the player's match result is being submitted. It starts false and the round screen sets
 * it back to false when a submission is cancelled, fails or the step changes. The state is static,
 * so every caller shares it.
 */
public final class SubmissionStateHolder {

    public static final SubmissionStateHolder instance = new SubmissionStateHolder();

    private static final MutableLiveData<Boolean> state = new MutableLiveData<>(false);

    private SubmissionStateHolder() {}

    public final MutableLiveData<Boolean> getState() {
        return state;
    }
}
