/*
 * Wraps a response body source and counts the bytes read against expectedLength, where -1 means
 * unknown. It tells the Exchange once, through handleError, that the response is done. That
 * happens at end of stream, when the count reaches the expected length, on close, or on the first
 * IOException. read and close throw whatever handleError returns in place of the original error.
 */
package http

import java.io.IOException
import java.net.ProtocolException

import okhttp3.internal.connection.Exchange
import okio.Buffer
import okio.ForwardingSource
import okio.Source

internal class ResponseBodySource(
  private val exchange: Exchange,
  delegate: Source,
  private val expectedLength: Long
) : ForwardingSource(delegate) {
  private var bytesRead = 0L
  private var errorReported = false
  private var finished = false

  /** True until the first read or a clean completion of the body. */
  private var firstRead = true

  init {
    // An empty body is complete right away.
    if (expectedLength == 0L) {
      handleError(null)
    }
  }

  fun handleError(e: IOException?): IOException? {
    if (errorReported) return e
    errorReported = true

    // A clean completion clears firstRead even when no read ran, as for a zero-length body
    // reported from init.
    if (e == null && firstRead) {
      firstRead = false
    }

    return exchange.bodyComplete(bytesRead, responseDone = true, requestDone = false, e = e)
  }

  @Throws(IOException::class)
  override fun close() {
    if (finished) return
    finished = true

    try {
      super.close()
      handleError(null)
    } catch (e: IOException) {
      throw handleError(e)!!
    }
  }

  @Throws(IOException::class)
  override fun read(sink: Buffer, byteCount: Long): Long {
    check(!finished) { "closed" }
    return try {
      val result = delegate.read(sink, byteCount)
      if (firstRead) {
        firstRead = false
      }
      if (result == -1L) {
        handleError(null)
        return -1L
      }

      val newBytesRead = this.bytesRead + result
      if (expectedLength != -1L && newBytesRead > expectedLength) {
        throw ProtocolException("expected $expectedLength bytes but received $newBytesRead")
      }
      this.bytesRead = newBytesRead
      // With expectedLength 100, reads of 60 and then 40 reach 100 and report completion without
      // waiting for -1.
      if (newBytesRead == expectedLength) {
        handleError(null)
      }
      result
    } catch (e: IOException) {
      throw handleError(e)!!
    }
  }
}
