/*
 * Wraps a RealCall's private fields and the hidden ExchangeFinder and RealConnection methods as
 * Kotlin properties and functions, each doing a fresh reflective lookup on every access.
 * findHealthyConnection yields the connection that newCodec needs, and copy needs the resulting
 * Exchange, so they are used in that order. A renamed member in the library surfaces only at run
 * time, as a reflection exception.
 */
package http

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.internal.connection.Exchange
import okhttp3.internal.connection.ExchangeFinder
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.connection.RouteException
import okhttp3.internal.http.ExchangeCodec
import okhttp3.internal.http.RealInterceptorChain

// ConnectInterceptor does the work of OkHttp's RealCall.initExchange, on the call's own state,
// which OkHttp 4.12 keeps private or module-internal: these reach it by reflection.

private fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }

/**
 * getDeclaredField sees only fields declared on the receiver's exact runtime class, not inherited
 * ones, so a subclass instance would not resolve these names.
 */
private fun Any.read(name: String): Any? = field(name).get(this)

private fun Any.write(name: String, value: Any?) = field(name).set(this, value)

internal var RealCall.expectMoreExchanges: Boolean
  get() = read("expectMoreExchanges") as Boolean
  set(value) = write("expectMoreExchanges", value)

internal var RealCall.requestBodyOpen: Boolean
  get() = read("requestBodyOpen") as Boolean
  set(value) = write("requestBodyOpen", value)

internal var RealCall.responseBodyOpen: Boolean
  get() = read("responseBodyOpen") as Boolean
  set(value) = write("responseBodyOpen", value)

internal val RealCall.exchangeFinder get() = read("exchangeFinder") as ExchangeFinder?

internal val RealCall.eventListener get() = read("eventListener") as okhttp3.EventListener

internal val RealCall.canceled get() = isCanceled()

internal var RealCall.exchange: Exchange?
  get() = read("exchange") as Exchange?
  set(value) = write("exchange", value)

internal var RealCall.interceptorScopedExchange: Exchange?
  get() = read("interceptorScopedExchange") as Exchange?
  set(value) = write("interceptorScopedExchange", value)

internal fun ExchangeFinder.findHealthyConnection(
    connectTimeout: Int, readTimeout: Int, writeTimeout: Int, pingIntervalMillis: Int,
    connectionRetryEnabled: Boolean, doExtensiveHealthChecks: Boolean
): RealConnection {
  // Matched by name alone; single throws unless exactly one declared method on the runtime class
  // has that name.
  val method = javaClass.declaredMethods.single { it.name == "findHealthyConnection" }.apply { isAccessible = true }
  try {
    return method.invoke(this, connectTimeout, readTimeout, writeTimeout, pingIntervalMillis,
        connectionRetryEnabled, doExtensiveHealthChecks) as RealConnection
  } catch (e: java.lang.reflect.InvocationTargetException) {
    // Unwraps the reflective wrapper so callers get the exception the method itself threw, as a
    // direct call would give.
    throw e.targetException
  }
}

/**
 * A Kotlin internal function is compiled public with its module name appended, which is why
 * getMethod finds newCodec$okhttp by that mangled name.
 */
internal fun RealConnection.newCodec(client: OkHttpClient, chain: RealInterceptorChain) =
    javaClass.getMethod("newCodec\$okhttp", OkHttpClient::class.java, RealInterceptorChain::class.java)
        .invoke(this, client, chain) as ExchangeCodec

internal val RealInterceptorChain.call get() = call() as RealCall

internal val RealInterceptorChain.request get() = request()

internal val RealInterceptorChain.connectTimeoutMillis get() = connectTimeoutMillis()

internal val RealInterceptorChain.readTimeoutMillis get() = readTimeoutMillis()

internal val RealInterceptorChain.writeTimeoutMillis get() = writeTimeoutMillis()

/**
 * Rebuilds the chain at the same index with the exchange filled in, keeping call, request,
 * interceptors and all three timeouts unchanged.
 */
@Suppress("UNCHECKED_CAST")
internal fun RealInterceptorChain.copy(exchange: Exchange) = RealInterceptorChain(
    call, read("interceptors") as List<Interceptor>, read("index") as Int, exchange, request,
    connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis)

/**
 * Written like a constructor call; getConstructor only finds a public constructor taking one
 * IOException.
 */
internal fun RouteException(firstConnectException: IOException): RouteException =
    RouteException::class.java.getConstructor(IOException::class.java).newInstance(firstConnectException)
