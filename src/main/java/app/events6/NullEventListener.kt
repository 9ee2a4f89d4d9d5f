/*
 * Event listener whose onEvent ignores every event it receives.
 */
package app.events6

class NullEventListener : EventListener {
    override fun onEvent(event: Any) {
        // No-op implementation
    }
}
