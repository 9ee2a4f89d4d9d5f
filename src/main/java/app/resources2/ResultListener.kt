package app.resources2

/**
 * Receives the outcome of one asynchronous call: onSuccess with the value, or onFailure.
 *
 * A listener only takes values in, so T is contravariant: a ResultListener<Boolean?> or a
 * ResultListener<Any?> can be passed where a ResultListener<Boolean> is asked for.
 */
interface ResultListener<in T> {

    fun onSuccess(result: T)

    fun onFailure()

    /**
     * The name the API classes report a result under. It is the same call as onSuccess, so
     * implementations override onSuccess only.
     */
    fun onResult(result: T) = onSuccess(result)

    /**
     * A failure with its cause. The cause is not passed on: the listener sees a plain onFailure.
     */
    fun onFailure(cause: Throwable) = onFailure()
}
