/*
 * Writes buffered bytes to an OutputStream segment by segment, recycling drained segments.
 */
package okio

import java.io.OutputStream

internal class OutputStreamSink(
  private val out: OutputStream,
  private val timeout: Timeout
) : Sink {

  override fun write(source: Buffer, byteCount: Long) {
    // Rejects a byteCount above the buffer size, so head is non-null while bytes remain.
    checkOffsetAndCount(source.size, 0, byteCount)

    var remaining = byteCount
    while (remaining > 0) {
      timeout.throwIfReached()
      val head = source.head!!
      // Example: with 10,000 bytes remaining and a head holding 8,192, this copies 8,192, then
      // continues with the next segment.
      val toCopy = minOf(remaining, head.limit - head.pos).toInt()
      out.write(head.data, head.pos, toCopy)

      head.pos += toCopy
      remaining -= toCopy
      source.size -= toCopy

      // Fully consumed segment goes back to the pool
      if (head.pos == head.limit) {
        source.head = head.pop()
        SegmentPool.recycle(head)
      }
    }
  }

  override fun flush() = out.flush()

  override fun close() = out.close()

  override fun timeout() = timeout

  override fun toString() = "sink($out)"
}
