/*
 * Keeps listeners in a copy-on-write set, so a duplicate registers once. forEach walks a snapshot,
 * so listeners may register or unregister during iteration.
 */
package app.util2

import java.util.concurrent.CopyOnWriteArraySet

internal class CopyOnWriteListenerRegistry : ListenerRegistry {

    private val listeners = CopyOnWriteArraySet<Any>()

    override val count: Int
        get() = listeners.size

    override fun register(listener: Any) {
        listeners += listener
    }

    override fun unregister(listener: Any) {
        listeners -= listener
    }

    override fun forEach(block: (Any) -> Unit) {
        listeners.forEach(block)
    }
}
