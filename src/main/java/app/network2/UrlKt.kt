package app.network2

import java.net.MalformedURLException
import java.net.URL

/**
 * Extracts the hostname from a URL string.
 *
 * @param urlString The full URL string (e.g., "https://api.example.com/path")
 * @return The hostname (e.g., "api.example.com") or the original string if parsing fails
 */
fun extractHost(urlString: String): String {
    return try {
        val url = URL(urlString)
        // Scheme-less input such as "api.example.com/path" is malformed and comes back whole, path
        // included.
        url.host
    } catch (e: MalformedURLException) {
        // If URL parsing fails, return the original string as fallback
        urlString
    }
}
