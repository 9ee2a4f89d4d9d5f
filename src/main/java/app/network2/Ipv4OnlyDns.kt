/*
 * Supplies OkHttp with a resolver that returns only IPv4 addresses for the listed hosts and their
 * subdomains. Every other host goes to the system resolver.
 */
package app.network2

import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * DNS implementation that resolves only IPv4 addresses for the configured hosts
 * and their subdomains; all other hosts use the system resolver.
 */
class Ipv4OnlyDns(private val ipv4OnlyHosts: Set<String>) : Dns {

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        return if (isIpv4OnlyHost(hostname)) {
            resolveIpv4(hostname)
        } else {
            Dns.SYSTEM.lookup(hostname)
        }
    }

    /**
     * Matching ignores case. The leading dot means api.example.com matches example.com, but
     * badexample.com does not.
     */
    private fun isIpv4OnlyHost(hostname: String): Boolean {
        return ipv4OnlyHosts.any { ipv4Host ->
            hostname.equals(ipv4Host, ignoreCase = true) ||
            hostname.endsWith(".$ipv4Host", ignoreCase = true)
        }
    }

    /**
     * Both the no-IPv4 case and a resolver failure surface as UnknownHostException. The
     * empty-result exception thrown inside the try is caught and rewrapped, with the first one
     * kept as its cause.
     */
    private fun resolveIpv4(hostname: String): List<InetAddress> {
        try {
            val addresses = InetAddress.getAllByName(hostname)
                .filter { it.address.size == 4 } // IPv4 addresses are 4 bytes

            if (addresses.isEmpty()) {
                throw UnknownHostException("No IPv4 address found for $hostname (IPv4-only mode, IPv6 disabled)")
            }

            return addresses
        } catch (e: UnknownHostException) {
            throw UnknownHostException("Failed to resolve IPv4 address for $hostname: ${e.message}").apply {
                initCause(e)
            }
        }
    }
}
