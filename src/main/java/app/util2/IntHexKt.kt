/*
 * Formats in base 16 with a minus sign for negatives, e.g. -255 gives -ff.
 */
package app.util2

fun Int.toHexString(): String {
    return Integer.toString(this, 16)
}
