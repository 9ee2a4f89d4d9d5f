package app.match;

import app.auth.AuthModel;

public abstract class ReferenceBinder {

    /**
     * Overwrites the fragment's authModel with the given model.
     */
    public static void bindValue(JoinQueueFragment jq, AuthModel auth) {
        jq.authModel = auth;
    }
}
