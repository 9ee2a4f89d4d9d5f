/*
 * Resolves hosts with InetAddress.getByName, which may block on lookup and throws
 * UnknownHostException on failure.
 */
package app.network3

import java.net.InetAddress

internal class SystemHostResolver : HostResolver {
    override fun resolve(host: String): InetAddress = InetAddress.getByName(host)
}
