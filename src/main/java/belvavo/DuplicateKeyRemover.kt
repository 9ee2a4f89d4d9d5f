/*
 * Decides which subcomposition slots are kept for reuse by key. Slots whose extracted keys are
 * equal count as compatible, and when the retained slots are chosen, at most seven per extracted
 * key stay in the set.
 */
package belvavo

import androidx.collection.MutableObjectIntMap
import androidx.collection.MutableOrderedScatterSet
import androidx.collection.mutableObjectIntMapOf
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy

internal class DuplicateKeyRemover(
    private val keyProvider: KeyExtractor
) : SubcomposeSlotReusePolicy {

    private val occurrences: MutableObjectIntMap<Any?> = mutableObjectIntMapOf()

    override fun areCompatible(slotId: Any?, otherSlotId: Any?): Boolean {
        return keyProvider.extract(slotId) == keyProvider.extract(otherSlotId)
    }

    override fun getSlotsToRetain(scope: SubcomposeSlotReusePolicy.SlotIdsSet) {
        // Counts start from zero on every call, so totals from earlier passes never carry over.
        occurrences.clear()
        val iter: MutableOrderedScatterSet<Any?> = scope.e()
        val data = iter.elements
        val meta = iter.nodes
        var i = iter.tail
        while (i != Int.MAX_VALUE) {
            // The index of the following entry is kept in the upper link bits of the node.
            val next = ((meta[i] shr 31) and 0x7fffffffL).toInt()

            val value = data[i]
            val keyValue = keyProvider.extract(value)
            val count = occurrences.getOrDefault(keyValue, 0)
            // At most seven entries per key are retained.
            if (count == 0x07) {
                // The count stays at seven, so if nine slots share one key, the first seven met in
                // walk order are kept and the eighth and ninth are removed.
                scope.remove(value)
            } else {
                occurrences.set(keyValue, count + 1)
            }
            i = next
        }
    }
}
