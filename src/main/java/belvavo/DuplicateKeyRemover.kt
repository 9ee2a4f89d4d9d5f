package belvavo

import U.J_2
import U.S_2
import U.V_2
import app.layout.m0_2

internal class DuplicateKeyRemover(
    private val keyProvider: KeyExtractor
) : m0_2 {

    private val occurrences: J_2<Any?> = S_2.b()

    /**
     * Slots match when their extracted keys are equal, even if the ids differ.
     */
    override fun a(slotId: Any?, otherSlotId: Any?): Boolean {
        return keyProvider.extract(slotId) == keyProvider.extract(otherSlotId)
    }

    override fun b(scope: m0_2.a_2) {
        occurrences.j()
        val iter: V_2<Any?> = scope.e()
        val data = iter.b
        val meta = iter.c
        var i = iter.e
        // The walk ends at the Int.MAX_VALUE sentinel. Each link is read before its entry may be
        // removed.
        while (i != Int.MAX_VALUE) {
            // The index of the following entry is kept in the upper link bits of the node.
            val next = ((meta[i] shr 31) and 0x7fffffffL).toInt()

            val value = data[i]
            val keyValue = keyProvider.extract(value)
            // The eighth entry for a key finds count 7 and is removed, as are later ones, since
            // the count stays 7.
            val count = occurrences.e(keyValue, 0)
            // At most seven entries per key are retained.
            if (count == 0x07) {
                scope.remove(value)
            } else {
                occurrences.u(keyValue, count + 1)
            }
            i = next
        }
    }
}
