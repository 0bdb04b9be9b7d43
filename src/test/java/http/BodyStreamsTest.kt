/*
 * Runs OkHttp's internal call machinery against a MockWebServer that has one "hello" response
 * queued. JUnit builds a fresh instance for each test, so each test gets its own server and makes
 * one exchange. The first test pushes a RealCall through ConnectInterceptor and
 * CallServerInterceptor. The second finds a codec by hand and wraps its request sink and response
 * source in ExpectedLengthSink and ResponseBodySource to check how they count bytes.
 */
package http

import java.net.ProtocolException
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.connection.Exchange
import okhttp3.internal.connection.RealCall
import okhttp3.internal.http.CallServerInterceptor
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class BodyStreamsTest {
    private val server = MockWebServer().apply { enqueue(MockResponse().setBody("hello")) }
    private val client = OkHttpClient()

    @After
    fun stop() = server.shutdown()

    /**
     * Passing true makes the call create the ExchangeFinder that the second test reads through
     * exchangeFinder.
     */
    private fun call(request: Request) = RealCall(client, request, false).also { it.enterNetworkInterceptorExchange(request, true) }

    /**
     * The chain starts at index 0 with no exchange yet; the three 5000 values are the connect,
     * read and write timeouts in milliseconds.
     */
    private fun chain(call: RealCall, request: Request) = RealInterceptorChain(
        call, listOf(ConnectInterceptor, CallServerInterceptor(false)), 0, null, request, 5000, 5000, 5000)

    @Test
    fun connectInterceptorOpensTheExchangeTheServerAnswersOn() {
        val request = Request.Builder().url(server.url("/")).build()
        val call = call(request)
        val response = chain(call, request).proceed(request)
        assertTrue(call.exchange != null && call.responseBodyOpen)
        assertEquals("hello", response.body!!.string())
        // string() reads to the end and closes the body, and only then has the call dropped its
        // exchange.
        assertNull(call.exchange)
    }

    @Test
    fun bodyStreamsHoldToTheirContentLength() {
        val request = Request.Builder().url(server.url("/")).post("abc".toRequestBody()).header("Content-Length", "3").build()
        val call = call(request)
        val finder = call.exchangeFinder!!
        val codec = finder.find(client, chain(call, request))
        val exchange = Exchange(call, EventListener.NONE, finder, codec)

        val short = ExpectedLengthSink(exchange, Buffer(), 3)
        short.write(Buffer().writeUtf8("ab"), 2)
        // Two of the three bytes pass the write; the short body is only reported at close.
        assertEquals("unexpected end of stream", assertThrows(ProtocolException::class.java) { short.close() }.message)

        codec.writeRequestHeaders(request)
        val sink = ExpectedLengthSink(exchange, codec.createRequestBody(request, 3), 3)
        // The rejected 4-byte write counts for nothing, because the 3-byte write after it is still
        // accepted.
        val tooLong = assertThrows(ProtocolException::class.java) { sink.write(Buffer().writeUtf8("abcd"), 4) }
        assertEquals("expected 3 bytes but received 4", tooLong.message)
        sink.write(Buffer().writeUtf8("abc"), 3)
        sink.close()
        codec.finishRequest()
        assertEquals("abc", server.takeRequest().body.readUtf8())

        val response = codec.readResponseHeaders(false)!!.request(request).build()
        val source = ResponseBodySource(exchange, codec.openResponseBodySource(response), 3)
        // The server's body is "hello", which is 5 bytes. One read of up to 8192 takes all 5,
        // which is past the 3 expected.
        val overrun = assertThrows(ProtocolException::class.java) { source.read(Buffer(), 8192) }
        assertEquals("expected 3 bytes but received 5", overrun.message)
    }
}
