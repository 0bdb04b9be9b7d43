/*
 * Runs one of several unrelated jobs picked by type, each getting its inputs by casting o1 and o2.
 * The jobs are: loading Lottie compositions from an asset or a JSON stream, filling a latched
 * value, forwarding a result list, and starting the messaging service for an intent. The rest
 * store remote config timeouts, write a config container to a private file, and update
 * cut-progress UI. Any type outside 0 to 6 falls through to the progress update, so o1 and o2 must
 * match the type or the casts throw. call returns a composition for types 0 and 1, a status code
 * for type 4, and null otherwise.
 */
package app.tasks

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.util.Log
import config.RemoteConfigSettings
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.facebook.internal.LatchedValue
import com.google.firebase.messaging.WakeLockHolder
import com.google.firebase.messaging.ServiceStarter
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import config.RemoteConfig
import configstore.ConfigCache
import configstore.ConfigContainer
import app.databinding.CutAudioBinding
import results.ResultDispatch
import stats.Statistics
import java.io.FileOutputStream
import java.io.InputStream
import java.math.BigDecimal
import java.util.Queue
import java.util.concurrent.Callable

/** Whether the view caches its compositions (LottieAnimationView's private cacheComposition flag). */
private val LottieAnimationView.l: Boolean
    get() = LottieAnimationView::class.java.getDeclaredField("cacheComposition")
        .apply { isAccessible = true }.getBoolean(this)

// type selects which of the tasks call() runs on o1 and o2
class TaskDispatcher(@JvmField val type: Int, @JvmField val o1: Any?, @JvmField val o2: Any?) : Callable<Any?> {


    override fun call(): Any? {
        when (type) {
            0 -> {
                val view = o1 as LottieAnimationView
                val assetName = o2 as String?
                return if (view.l) {
                    // A view that caches compositions gets the key asset_ plus the name, e.g.
                    // asset_intro.json. Otherwise a null key is passed.
                    LottieCompositionFactory.fromAssetSync(view.context, assetName, "asset_$assetName")
                } else {
                    LottieCompositionFactory.fromAssetSync(view.context, assetName, null)
                }
            }
            // o2 is passed to Lottie as the cache key for the composition read from the stream.
            1 -> return LottieCompositionFactory.fromJsonInputStreamSync(o1 as InputStream?, o2 as String?)
            2 -> {
                val lockVariable = o1 as LatchedValue
                val callable = o2 as Callable<*>
                try {
                    // countDown on b sits in finally, so a waiter is released even when the
                    // callable throws; in that case a keeps its previous value.
                    lockVariable.a = callable.call()
                } finally {
                    lockVariable.b?.countDown()
                }
                return null
            }
            3 -> {
                val dispatch = o1 as ResultDispatch
                val items = o2 as List<*>?
                dispatch.listener.onResult(dispatch.result, items)
                return null
            }
            4 -> {
                val context = o1 as Context
                val serviceIntent = o2 as Intent?
                val starter = ServiceStarter.a()
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Starting service")
                }
                @Suppress("UNCHECKED_CAST")
                (starter.d as Queue<Any?>).offer(serviceIntent)
                val intent = Intent("com.google.firebase.MESSAGING_EVENT")
                intent.setPackage(context.packageName)
                // the resolved service class name is cached on the starter
                val className: String? = synchronized(starter) {
                    // Only a successful resolution is stored, so after a failure every later call
                    // resolves again. Holding the starter's lock keeps two threads from resolving
                    // at once.
                    val cached = starter.a as String?
                    if (cached != null) {
                        cached
                    } else {
                        val info: ResolveInfo? = context.packageManager.resolveService(intent, 0)
                        val serviceInfo: ServiceInfo? = info?.serviceInfo
                        if (serviceInfo == null) {
                            Log.e(
                                "FirebaseMessaging",
                                "Failed to resolve target intent service, skipping classname enforcement"
                            )
                            null
                        } else {
                            val name = serviceInfo.name
                            // A service from another package, or one without a name, leaves the
                            // intent unrestricted.
                            if (context.packageName == serviceInfo.packageName && name != null) {
                                // A relative name gets the package prepended, e.g. package p.q
                                // with name .Svc becomes p.q.Svc.
                                if (name.startsWith(".")) {
                                    starter.a = context.packageName + serviceInfo.name
                                } else {
                                    starter.a = serviceInfo.name
                                }
                                starter.a as String?
                            } else {
                                Log.e(
                                    "FirebaseMessaging",
                                    "Error resolving target intent service, skipping classname enforcement. Resolved service was: "
                                            + serviceInfo.packageName + "/" + serviceInfo.name
                                )
                                null
                            }
                        }
                    }
                }
                if (className != null) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: $className")
                    }
                    intent.setClassName(context.packageName, className)
                }
                val result: Int = try {
                    // starter.c picks between WakeLockHolder.b and a plain startService. A null
                    // component from either means no service was found.
                    val component: ComponentName? = if (starter.c(context)) {
                        WakeLockHolder.b(context, intent)
                    } else {
                        val started = context.startService(intent)
                        Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed")
                        started
                    }
                    // Status codes: -1 when a component was started, 404 when none was, 401 on
                    // SecurityException and 402 on IllegalStateException.
                    if (component == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                        404
                    } else {
                        -1
                    }
                } catch (e: SecurityException) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)
                    401
                } catch (e: IllegalStateException) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: $e")
                    402
                }
                return result
            }
            5 -> {
                val remoteConfig = o1 as RemoteConfig
                val settings = o2 as RemoteConfigSettings
                val metadata = remoteConfig.metadata
                // Both values go into one commit under the metadata lock, so readers holding that
                // lock see them change together. The boolean result of commit is not checked.
                synchronized(metadata.lock) {
                    metadata.prefs.edit().putLong("fetch_timeout_in_seconds", settings.a)
                        .putLong("minimum_fetch_interval_in_seconds", settings.b).commit()
                }
                return null
            }
            6 -> {
                val cache = o1 as ConfigCache
                val container = o2 as ConfigContainer
                val storage = cache.storage
                synchronized(storage) {
                    // Mode 0 opens the file privately and truncates it, so each write replaces the
                    // whole file. Locking on storage makes writers to it take turns, and the
                    // stream is closed even if write throws.
                    val stream: FileOutputStream = storage.context.openFileOutput(storage.fileName, 0)
                    try {
                        stream.write(container.content.toString().toByteArray(charset("UTF-8")))
                    } finally {
                        stream.close()
                    }
                }
                return null
            }
            else -> {
                val trim = o1 as CutAudioTrim
                val newStatistics = o2 as Statistics
                val time = newStatistics.time
                // A time of zero or less leaves the UI unchanged.
                if (time > 0) {
                    // The percentage is time times 100 divided by totalDuration, rounded half-up
                    // (mode 4) to a whole number. For example, 1500 and 4000 give 37.5, which is
                    // shown as 38.
                    val percent = BigDecimal(time).multiply(BigDecimal(100))
                        .divide(BigDecimal(trim.totalDuration), 0, 4).toString()
                    val formatted = String.format("%s", percent)
                    // Scale 0 yields a plain integer string with no decimal point, which parseInt
                    // accepts.
                    val progress = Integer.parseInt(formatted)
                    // Values above 100, which come from a time past the total duration, are not
                    // shown.
                    if (progress <= 100) {
                        (trim.binding as CutAudioBinding).progressBar.setProgress(progress)
                        val binding = trim.binding as CutAudioBinding
                        val text = trim.getString(R.string.Converting) + progress + "%"
                        binding.txt.setText(text)
                    }
                }
                return null
            }
        }
    }


}
