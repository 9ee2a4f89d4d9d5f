package app.match;

import app.auth.AuthModel;

public abstract class ReferenceBinder {

    /**
     * Overwrites the fragment's queueSource with the given model.
     */
    public static void bindValue(JoinQueueFragment jq, AuthModel auth) {
        jq.queueSource = auth;
    }
}
