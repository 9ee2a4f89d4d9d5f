/*
 * Converts bytes to lowercase hex, two digits per byte; a byte of -1 becomes ff.
 */
package app.util2

fun ByteArray.toHex(): String {
    val out = StringBuilder(size * 2)
    for (b in this) {
        out.append("0123456789abcdef"[(b.toInt() ushr 4) and 0xF])
        out.append("0123456789abcdef"[b.toInt() and 0xF])
    }
    return out.toString()
}
