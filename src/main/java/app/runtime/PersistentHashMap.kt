/*
 * Narrows the immutable trie-based PersistentHashMap to CompositionLocal keys and ValueHolder
 * values so it can act as a PersistentCompositionLocalMap. putValue writes through TrieNode.put
 * and wraps the node it gets back in a new map. The Builder edits a trie and wraps the node in a
 * new map only when the node changed. The member overrides pass straight to the base class.
 */
package app.runtime

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.read
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.ValueHolder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.MutabilityOwnership

/**
 * An immutable map. putValue returns a new map and leaves this one unchanged.
 */
class PersistentHashMap(
    node: TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
    size: Int
) : androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap<CompositionLocal<Any?>, ValueHolder<Any?>>(node, size), PersistentCompositionLocalMap {

    override fun containsKey(key: CompositionLocal<Any?>): Boolean = super.containsKey(key)
    override fun containsValue(value: ValueHolder<Any?>): Boolean = super.containsValue(value)
    override fun get(key: CompositionLocal<Any?>): ValueHolder<Any?>? = super.get(key)
    override fun getOrDefault(key: CompositionLocal<Any?>, defaultValue: ValueHolder<Any?>): ValueHolder<Any?> =
        super.getOrDefault(key, defaultValue)

    override fun putValue(key: CompositionLocal<Any?>, value: ValueHolder<Any?>): PersistentCompositionLocalMap {
        // A null result returns this same map. Otherwise size changes by p.sizeDelta.
        val p = node.put(key.hashCode(), key, value, 0) ?: return this
        return PersistentHashMap(p.node, size + p.sizeDelta)
    }

    override fun <T> get(j: CompositionLocal<T>): T {
        return read(j)
    }

    companion object {
        /**
         * One shared empty map, built on the library's shared empty trie node, is what empty()
         * returns.
         */
        private val EMPTY = PersistentHashMap(TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>, 0)

        fun empty(): PersistentHashMap = EMPTY
    }

    override fun builder(): Builder {
        return Builder(this)
    }

    /**
     * Starts from the given map's trie, and owner keeps the map that build last returned.
     */
    class Builder(map: PersistentHashMap): PersistentHashMapBuilder<CompositionLocal<Any?>, ValueHolder<Any?>>(map), PersistentCompositionLocalMap.Builder {
        private var owner: PersistentHashMap = map

        override fun containsKey(key: CompositionLocal<Any?>): Boolean = super.containsKey(key)
        override fun containsValue(value: ValueHolder<Any?>): Boolean = super.containsValue(value)
        override fun get(key: CompositionLocal<Any?>): ValueHolder<Any?>? = super.get(key)
        override fun getOrDefault(key: CompositionLocal<Any?>, defaultValue: ValueHolder<Any?>): ValueHolder<Any?> =
            super.getOrDefault(key, defaultValue)
        override fun remove(key: CompositionLocal<Any?>): ValueHolder<Any?>? = super.remove(key)

        override fun build(): PersistentHashMap {
            // If no edit replaced the root node, the last map is returned again. Otherwise a new
            // MutabilityOwnership is set before wrapping, so later edits through this builder copy
            // nodes and don't change the ones the new map now shares.
            owner = if (node === owner.node) {
                owner
            } else {
                ownership = MutabilityOwnership()
                PersistentHashMap(node, size)
            }
            return owner
        }
    }
}
