/*
 * Extends SlicedList with editing operations, each of which returns a MutableSlicedList instead of
 * Unit. builder() gives a MutableList that can be edited in place, and its build() produces a
 * MutableSlicedList.
 */
package list.view

interface MutableSlicedList<E>: SlicedList<E>, SequenceView<E> {
    fun insertAt(index: Int, element: E): MutableSlicedList<E>
    fun add(element: E): MutableSlicedList<E>
    fun addAll(elements: Collection<E>): MutableSlicedList<E>
    interface Builder<E> : MutableList<E> {
        fun build(): MutableSlicedList<E>
    }
    fun builder(): Builder<E>
    fun removeAt(index: Int): MutableSlicedList<E>
    fun removeIf(predicate: (E) -> Boolean): MutableSlicedList<E>
    fun removeElement(element: E): MutableSlicedList<E>
    fun removeAllElements(elements: Collection<E>): MutableSlicedList<E>
    fun setAt(index: Int, element: E): MutableSlicedList<E>
}
