package app.events6

/**
 * Receives events of any type.
 */
interface EventListener {

    fun onEvent(event: Any)
}
