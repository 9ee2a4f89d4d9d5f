/*
 * Creates UDP sockets and packets. Each packet spans the whole buffer, and send packets also carry
 * the target address and port. The no-argument socket binds to any free local port.
 */
package app.network3

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

internal class UdpDatagramFactory : DatagramFactory {
    override fun createSocket(): DatagramSocket = DatagramSocket()

    override fun createReceivePacket(buffer: ByteArray): DatagramPacket = DatagramPacket(buffer, buffer.size)

    override fun createSendPacket(
        buffer: ByteArray,
        address: InetAddress,
        port: Int,
    ): DatagramPacket = DatagramPacket(buffer, buffer.size, address, port)
}
