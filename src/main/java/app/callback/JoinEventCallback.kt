package app.callback

/**
 * Receives the outcome of joining or creating an event. onError(message) carries a text to show;
 * the other error calls carry the server's status code, for callers that act on it. Only the calls
 * a caller needs are overridden; the rest do nothing.
 */
interface JoinEventCallback {

    fun onSuccess(message: String?) {}

    fun onError(message: String?)

    /**
     * A server error with its status code and message, such as a 422 for a player profile
     * without a first or last name.
     */
    fun onError(statusCode: Int?, message: String?) {}

    /**
     * A client error (4xx) known only by its status code.
     */
    fun onStatusCode(statusCode: Int?) {}
}
