/*
 * Maps hosts to sets of MediaType and answers which types apply to a URL's host. It matches exact
 * names, dot-separated parent domains and a "*" fallback. Keys are lowercased with Locale.US on
 * the way in, and plus replaces the whole map with a merged copy.
 */
package app.headers

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.Locale

class HostHeaderRules(
    hosts: Map<String, Set<MediaType>>
): HeaderRules {
    private var headerTypesByHost: Map<String, Set<MediaType>> = hosts
        .mapKeys { (host, _) -> host.lowercase(Locale.US) }

    override fun headerTypesFor(url: HttpUrl): Set<MediaType> {
        val host = url.host
        // Lookup goes to the exact host, then the first key the host ends with after a dot, then
        // "*", else an empty set. For example, a.example.com matches example.com, but
        // badexample.com does not.
        return headerTypesByHost[host]
            ?: headerTypesByHost.entries.find {
                host.endsWith(".${it.key}")
            }?.value
            ?: headerTypesByHost["*"]
            ?: emptySet()
    }

    override fun matchesUrlString(url: String): Boolean {
        val hostHeaderValues = url.toHttpUrlOrNull()?.let {
            matchesUrl(it)
        }
        return hostHeaderValues ?: false
    }

    override fun matchesUrl(url: HttpUrl): Boolean {
        val host = url.host
        return headerTypesByHost.keys
            .any { it == "*" || host == it || host.endsWith(".$it") }
    }

    override fun allHeaderTypes(): Set<MediaType> {
        return headerTypesByHost.values.flatten().toSet()
    }

    operator fun plus(hostsWithHeaderTypes: Map<String, Set<MediaType>>) {
        // On a duplicate key the right-hand set replaces the stored one instead of merging with
        // it.
        headerTypesByHost = headerTypesByHost + hostsWithHeaderTypes
            .mapKeys { (host, _) -> host.lowercase(Locale.US) }
    }

    override fun isEmpty(): Boolean = headerTypesByHost.isEmpty()
}
