package app.eventjoin

/**
 * Receives the outcome of submitting match results: whether the reply carried no errors (the
 * result then counts as confirmed), or the cause of a failed request.
 */
interface SubmitResultsCallback {

    fun onSuccess(isFullyConfirmed: Boolean)

    fun onFailure(t: Throwable)
}
