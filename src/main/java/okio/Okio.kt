/*
 * Wraps sinks and sources in buffered forms, plus a discarding sink.
 */
package okio

fun blackholeSink(): Sink = BlackholeSink()

fun Sink.buffer(): BufferedSink = RealBufferedSink(this)

fun Source.buffer(): BufferedSource = RealBufferedSource(this)
