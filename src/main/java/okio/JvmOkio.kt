/*
 * Adapts files, streams and sockets to okio sources and sinks. Each socket variant shares one
 * SocketTimeout between the stream wrapper and the outer timeout wrapper.
 */
package okio

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import sockets.SocketTimeout

fun File.source(): Source {
    // Uses Timeout.NONE, whereas InputStream.source creates a fresh Timeout.
    return InputStreamSource(FileInputStream(this), Timeout.NONE)
}

fun File.sink(append: Boolean = false): Sink {
    return FileOutputStream(this, append).sink()
}

fun OutputStream.sink(): Sink {
    return OutputStreamSink(this, Timeout())
}

@Throws(IOException::class)
fun Socket.sink(): Sink {
    val timeout = SocketTimeout(this)
    return timeout.sink(OutputStreamSink(getOutputStream(), timeout))
}
fun InputStream.source(): Source {
    return InputStreamSource(this, Timeout())
}

@Throws(IOException::class)
fun Socket.source(): Source {
    val timeout = SocketTimeout(this)
    return timeout.source(InputStreamSource(getInputStream(), timeout))
}
