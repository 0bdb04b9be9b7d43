/*
 * Wraps a request body sink so that the bytes written match expectedLength, where -1 means no
 * limit. It tells the Exchange once, through handleError, that the request body ended or failed.
 * write counts bytes only after the delegate accepts them, and close checks the total before
 * closing the delegate.
 */
package http

import java.io.IOException
import java.net.ProtocolException

import okhttp3.internal.connection.Exchange
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

internal class ExpectedLengthSink(
  private val exchange: Exchange,
  delegate: Sink,
  private val expectedLength: Long
) : ForwardingSink(delegate) {
  private var bytesWritten = 0L
  private var closed = false
  private var finished = false

  fun handleError(e: IOException?): IOException? {
    // The closed flag lets only the first report reach bodyComplete; later errors are handed back
    // unchanged.
    if (closed) return e
    closed = true
    return exchange.bodyComplete(bytesWritten, responseDone = false, requestDone = true, e = e)
  }

  @Throws(IOException::class)
  override fun close() {
    if (finished) return
    finished = true

    // With expectedLength 10 and 7 bytes written, this throws before the delegate is closed or the
    // exchange is told.
    if (expectedLength != -1L && bytesWritten != expectedLength) {
      throw ProtocolException("unexpected end of stream")
    }

    try {
      super.close()
      handleError(null)
    } catch (e: IOException) {
      throw handleError(e)!!
    }
  }

  @Throws(IOException::class)
  override fun write(source: Buffer, byteCount: Long) {
    check(!finished) { "closed" }
    if (expectedLength != -1L && bytesWritten + byteCount > expectedLength) {
      throw ProtocolException(
          "expected $expectedLength bytes but received ${bytesWritten + byteCount}")
    }

    try {
      super.write(source, byteCount)
      this.bytesWritten += byteCount
    } catch (e: IOException) {
      throw handleError(e)!!
    }
  }

  @Throws(IOException::class)
  override fun flush() {
    try {
      super.flush()
    } catch (e: IOException) {
      throw handleError(e)!!
    }
  }
}
