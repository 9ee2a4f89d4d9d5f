/*
 * Adds slicing to a list: slice returns a read-only view over a range without copying, and
 * SubListView reads through to its source by shifting indexes. A slice of a slice is built
 * directly over the original source, so lookups never pass through a chain of views.
 */
package list.view

import list.checks.RangeChecks
import kotlin.collections.AbstractList

interface SlicedList<E> : List<E>, SequenceView<E> {
    fun slice(fromIndex: Int, toIndex: Int): SlicedList<E> {
        return SubListView(this, fromIndex, toIndex)
    }

    // Read-only view of the range [fromIndex, toIndex) of source
    private class SubListView<E>(
        private val source: SlicedList<E>,
        private val fromIndex: Int,
        private val toIndex: Int
    ) : AbstractList<E>(), SlicedList<E> {

        init {
            RangeChecks.checkRange(fromIndex, toIndex, source.size)
        }

        /**
         * Set once at construction; it does not follow later changes to the source's size.
         */
        private var _size: Int = toIndex - fromIndex

        override val size: Int get() = _size

        override fun get(index: Int): E {
            RangeChecks.checkIndex(index, _size)
            // Index 0 of the view maps to fromIndex in source; for example, slice(2, 5) reads
            // source[2], source[3] and source[4].
            return source[index + fromIndex]
        }

        /**
         * subList goes through slice, so List callers also get a view, not a copy.
         */
        override fun subList(fromIndex: Int, toIndex: Int): List<E> = slice(fromIndex, toIndex)

        /**
         * Bounds are checked against this view's size and then shifted by this.fromIndex. For
         * example, slice(2, 8).slice(1, 3) gives a view over source indexes 3 and 4, since the end
         * index is excluded.
         */
        override fun slice(fromIndex: Int, toIndex: Int): SlicedList<E> {
            RangeChecks.checkRange(fromIndex, toIndex, _size)
            return SubListView(
                source,
                fromIndex + this.fromIndex,
                toIndex + this.fromIndex
            )
        }
    }
}
