package app.util.persistent

import list.view.f_2

import v0.d_2

import x0.c_2

/**
 * Immutable set that keeps insertion order: each element maps to a node
 * holding the keys of its previous and next elements.
 */
class PersistentOrderedSet(
    private val first: Any?,
    private val last: Any?,
    private val map: d_2<Any?, OrderedNode>
) : AbstractSet<Any?>(), f_2<Any?> {

    /**
     * Adding an element that is already present returns this set, and the element keeps its
     * original position.
     */
    override fun add(element: Any?): f_2<Any?> {
        if (map.containsKey(element)) {
            return this
        }
        // The first element becomes both first and last, with a node that has no neighbours.
        if (isEmpty()) {
            val newMap = map.x(element, OrderedNode())
            return PersistentOrderedSet(element, element, newMap)
        }

        // The old last node is linked forward to the new element. For example, adding c to {a, b}
        // gives b.next = c, c.previous = b, last = c.
        val lastNode = map[last]!!.withNext(element)
        val newMap = map.x(last, lastNode)
            .x(element, OrderedNode(previousKey = last))
        return PersistentOrderedSet(first, element, newMap)
    }

    override fun contains(element: Any?): Boolean {
        return map.containsKey(element)
    }

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<Any?> {
        return PersistentOrderedSetIterator(first, map)
    }

    /**
     * Removing an absent element returns this set. When removing b from a, b, c, a.next becomes c
     * and c.previous becomes a.
     */
    override fun remove(element: Any?): f_2<Any?> {
        val node = map[element] ?: return this

        var newMap = map.y(element)
        if (node.hasPrevious) {
            val newNode = newMap[node.previousKey]!!.withNext(nextKey = node.nextKey)
            newMap = newMap.x(node.previousKey, newNode)
        }
        if (node.hasNext) {
            val newNode = newMap[node.nextKey]!!.withPrevious(previousKey = node.previousKey)
            newMap = newMap.x(node.nextKey, newNode)
        }

        // Removing the head moves first to its next key. Removing the tail moves last to its
        // previous key.
        val newFirst = if (!node.hasPrevious) node.nextKey else first
        val newLast = if (!node.hasNext) node.previousKey else last
        return PersistentOrderedSet(newFirst, newLast, newMap)
    }

    companion object {
        private val EMPTY: PersistentOrderedSet = PersistentOrderedSet(
            c_2,
            c_2,
            d_2.a()
        )

        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): f_2<E> {
            return EMPTY as f_2<E>
        }
    }
}
