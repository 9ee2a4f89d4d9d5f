/*
 * Implements an immutable set that remembers insertion order by storing, for every element, a node
 * in a persistent hash map that links to its neighbours. add and remove leave the receiver
 * untouched and return a new set built from the map that put and remove return, with first and
 * last adjusted. Iteration starts at first and follows the links through
 * PersistentOrderedSetIterator.
 */
package app.util.persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap

import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain

/**
 * Immutable set that keeps insertion order: each element maps to a node
 * holding the keys of its previous and next elements.
 */
class PersistentOrderedSet(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentHashMap<Any?, OrderedNode>
) : AbstractSet<Any?>(), PersistentSet<Any?> {

    /**
     * Appends at the tail: the old last node is re-linked forward to the new element, and the new
     * node points back at the old last. For example, adding c to [a, b] gives b a next key of c,
     * gives c a previous key of b, and makes c the new last.
     */
    override fun add(element: Any?): PersistentSet<Any?> {
        // A duplicate returns this unchanged, so an element keeps the position of its first
        // insertion.
        if (map.containsKey(element)) {
            return this
        }
        // The first element becomes both first and last, replacing the EndOfChain markers that the
        // empty set holds.
        if (isEmpty()) {
            val newMap = map.put(element, OrderedNode())
            return PersistentOrderedSet(element, element, newMap)
        }

        // The !! relies on last being a key of the map whenever the set is non-empty.
        val lastNode = map[last]!!.withNext(element)
        val newMap = map.put(last, lastNode)
            .put(element, OrderedNode(previousKey = last))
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
     * Unlinks a node by pointing its neighbours at each other; an element that is not present
     * returns this.
     */
    override fun remove(element: Any?): PersistentSet<Any?> {
        val node = map[element] ?: return this

        var newMap = map.remove(element)
        if (node.hasPrevious) {
            val newNode = newMap[node.previousKey]!!.withNext(nextKey = node.nextKey)
            newMap = newMap.put(node.previousKey, newNode)
        }
        if (node.hasNext) {
            val newNode = newMap[node.nextKey]!!.withPrevious(previousKey = node.previousKey)
            newMap = newMap.put(node.nextKey, newNode)
        }

        // Removing the head promotes its next key, and removing the tail promotes its previous
        // key. For example, removing a from [a, b, c] makes b first and gives b the previous key
        // that a had.
        val newFirst = if (!node.hasPrevious) node.nextKey else first
        val newLast = if (!node.hasNext) node.previousKey else last
        return PersistentOrderedSet(newFirst, newLast, newMap)
    }

    companion object {
        /**
         * A single shared empty instance, with EndOfChain standing at both ends.
         */
        private val EMPTY: PersistentOrderedSet = PersistentOrderedSet(
            EndOfChain,
            EndOfChain,
            PersistentHashMap.emptyOf()
        )

        /**
         * The cast is unchecked because the set is typed over Any? and never inspects its element
         * type.
         */
        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): PersistentSet<E> {
            return EMPTY as PersistentSet<E>
        }
    }
}
