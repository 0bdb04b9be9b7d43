/*
 * Connects a call to a server as one step of an OkHttp interceptor chain. It checks the call's
 * state under the call's lock, asks the call's exchange finder for a healthy connection and a
 * codec, and records any failure with the finder. It then wraps the codec in an Exchange stored on
 * the call and passes the request on through a chain copy that carries it. Connection errors leave
 * as RouteException.
 */
package http

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.connection.Exchange
import okhttp3.internal.connection.RouteException
import okhttp3.internal.http.RealInterceptorChain

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val realChain = chain as RealInterceptorChain
    val call = realChain.call

    // The call must still accept exchanges and have no open request or response body.
    synchronized(call) {
      check(call.expectMoreExchanges) { "released" }
      check(!call.responseBodyOpen)
      check(!call.requestBodyOpen)
    }

    val exchangeFinder = call.exchangeFinder!!
    val client = call.client
    // Only GET skips the extensive health checks; POST, PUT and every other method get them.
    val doExtensiveHealthChecks = realChain.request.method != "GET"
    val codec = try {
      exchangeFinder.findHealthyConnection(
          realChain.connectTimeoutMillis,
          realChain.readTimeoutMillis,
          realChain.writeTimeoutMillis,
          client.pingIntervalMillis,
          client.retryOnConnectionFailure,
          doExtensiveHealthChecks
      ).newCodec(client, realChain)
    } catch (e: RouteException) {
      exchangeFinder.trackFailure(e.lastConnectException)
      throw e
    } catch (e: IOException) {
      exchangeFinder.trackFailure(e)
      // A plain IOException is recorded with the finder first, then wrapped so callers see a
      // single failure type.
      throw RouteException(e)
    }

    val exchange = Exchange(call, call.eventListener, exchangeFinder, codec)
    call.interceptorScopedExchange = exchange
    call.exchange = exchange
    synchronized(call) {
      call.requestBodyOpen = true
      call.responseBodyOpen = true
    }
    if (call.canceled) throw IOException("Canceled")

    return realChain.copy(exchange = exchange).proceed(realChain.request)
  }
}
