package app.update

/**
 * Receives the single result of an asynchronous check, such as checkAvailability's answer to
 * whether a Play Store update is available.
 */
fun interface AlertCallback<T> {
    fun onResult(value: T)
}
