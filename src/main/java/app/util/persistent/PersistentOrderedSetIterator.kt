/*
 * Walks the chain of OrderedNode entries from a starting key, following each node's nextKey. It
 * stops after map.size elements instead of looking for an end marker, so the key and the map must
 * describe the same set. A missing node is reported as a changed hash code.
 */
package app.util.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class PersistentOrderedSetIterator(
    private var nextKey: Any?,
    private val map: Map<Any?, OrderedNode>
) : Iterator<Any?> {

    private var index: Int = 0

    private fun ensureHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    override fun hasNext(): Boolean {
        return index < map.size
    }

    override fun next(): Any? {
        ensureHasNext()
        val result: Any? = nextKey
        index++

        val node = map[result]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($result) has changed after it was added to the persistent set."
            )

        nextKey = node.nextKey
        return result
    }
}
