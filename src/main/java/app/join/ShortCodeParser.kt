/*
 * Returns the text after the first "shortCode=", or an empty string.
 */
package app.join

class ShortCodeParser {
    fun extractShortCode(code: String): String {
        val parts = code.split("shortCode=")
        return if (parts.size > 1) {
            parts[1]
        } else {
            ""
        }
    }
}
