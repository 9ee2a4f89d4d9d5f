/*
 * Parses the hexadecimal text before the first hyphen of a session id into a Long.
 */
package app.session

object SessionIdParser {
    fun parseSessionId(sessionId: String): Long {
        val firstPart = sessionId.split('-').firstOrNull()
        // Empty or non-hex text returns 0. Values above Long.MAX_VALUE wrap to negative numbers,
        // so "ffffffffffffffff" gives -1.
        return firstPart?.toULongOrNull(16)?.toLong() ?: 0L;
    }
}
