/*
 * Finds a key's index, trying the given index first, then a full search, and otherwise returning
 * that index.
 */
package belvavo

internal fun IndexedSource.findIndexOf(key: Any?, index: Int): Int {
    if (key == null || size == 0) return index
    if (index < size && key == keyAt(index)) return index

    val idx = indexOf(key)
    return if (idx != -1) idx else index
}
