/*
 * Routes calls from several SDK callback interfaces through one class, picking the action by the
 * callbackId fixed at construction. The method a ignores the id and casts its argument before
 * passing it to ur.b. apply casts its input to ql and returns the result of one accessor chosen by
 * id. onCompleted reacts to a feature-enabled flag: it registers feature checks, starts monitors,
 * schedules tasks, sends a settings request or sets SDK flags. Most of its branches run under a
 * CrashShield guard, which skips the work once the guarded class is marked as crashing and passes
 * any thrown error to handleThrowable.
 */
package app.ads.callbacks

import background.BackgroundFeature
import callbacks.FeatureCallback
import callbacks.SimpleCallback
import cloudbridge.SettingsCallback
import com.applovin.impl.adview.AdViewController
import com.applovin.impl.CallbackHolder
import com.applovin.impl.ql
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.ur
import crashshield.CrashShield
import deferred.DeferredFeature
import eventmonitor.EventMonitor
import flagmonitor.FlagMonitor
import functions.Mapper
import org.json.JSONException

/**
 * callbackId is read-only and is the only state, so one instance always takes the same branch in
 * apply and in onCompleted.
 */
class CallbackDispatcher(val callbackId: Int) : SimpleCallback,
    CallbackHolder.Callback, Mapper, com.facebook.internal.FeatureManager.Callback {

    /**
     * A non-AdViewController argument throws ClassCastException.
     */
    override fun a(o: Any?) {
        ur.b(o as AdViewController)
    }

    override fun apply(o: Any?): Any? {
        // The cast runs before the id is checked, so a non-ql argument throws ClassCastException
        // for every id.
        val value = o as ql
        // Ids 8 to 17 each pick one accessor; any other id, such as 7 or 18, falls to
        // AppLovinNativeAdImpl.x. For example, CallbackDispatcher(12).apply(v) returns
        // AdAccessors.H(v).
        return when (callbackId) {
            8 -> com.applovin.impl.sdk.ad.AdAccessors.N(value)
            9 -> com.applovin.impl.sdk.ad.AdAccessors.G(value)
            10 -> com.applovin.impl.sdk.ad.AdAccessors.E(value)
            11 -> com.applovin.impl.sdk.ad.AdAccessors.y(value)
            12 -> com.applovin.impl.sdk.ad.AdAccessors.H(value)
            13 -> com.applovin.impl.sdk.ad.AdAccessors.D(value)
            14 -> com.applovin.impl.sdk.ad.AdAccessors.Q(value)
            15 -> com.applovin.impl.sdk.ad.AdAccessors.C(value)
            16 -> com.applovin.impl.sdk.ad.AdAccessors.R(value)
            17 -> com.applovin.impl.sdk.ad.AdAccessors.x(value)
            else -> AppLovinNativeAdImpl.x(value)
        }
    }

    override fun onCompleted(enabled: Boolean) {
        // Every branch first requires enabled, so a false value does nothing for any id.
        when (callbackId) {
            // Both enabled and com.facebook.UserSettings.getAutoLogAppEventsEnabled() must hold before any of the three handlers is
            // registered.
            20 -> if (enabled && com.facebook.UserSettings.getAutoLogAppEventsEnabled()) {
                // Each feature is checked separately with its own FeatureCallback, using ids 7, 8
                // and 9.
                com.facebook.internal.SdkFeatureManager.checkFeature(FeatureCallback(7), com.facebook.internal.SdkFeature.CrashReport)
                com.facebook.internal.SdkFeatureManager.checkFeature(FeatureCallback(8), com.facebook.internal.SdkFeature.ErrorReport)
                com.facebook.internal.SdkFeatureManager.checkFeature(FeatureCallback(9), com.facebook.internal.SdkFeature.AnrReport)
            }

            21 -> if (enabled && !CrashShield.isCrashing(com.facebook.appevents.ExceptionAnalyzer::class.java)) {
                try {
                    // The callback is added to the list before the asynchronous load is started.
                    com.facebook.internal.AppSettingsManager.fetchedAppSettingsCallbacks.add(com.facebook.appevents.AppSettingsCallback())
                    com.facebook.internal.AppSettingsManager.loadAppSettingsAsync()
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(com.facebook.appevents.ExceptionAnalyzer::class.java, e)
                }
            }

            22 -> if (enabled) {
                // Branches 22 to 24 only ever set their flag to true; a later false call never
                // clears a flag that was already set.
                com.facebook.SdkSettings.hasCustomTabsPrefetching = true
            }

            23 -> if (enabled) {
                com.facebook.SdkSettings.ignoreAppSwitchToLoggedOut = true
            }

            24 -> if (enabled) {
                com.facebook.SdkSettings.bypassAppSwitch = true
            }

            25 -> if (enabled && !CrashShield.isCrashing(BackgroundFeature::class.java)) {
                try {
                    try {
                        // The inner catch absorbs any Exception from getExecutor or execute, so
                        // the outer catch only sees Throwables that are not Exceptions, such as
                        // Errors.
                        com.facebook.SdkSettings.getExecutor().execute(com.applovin.impl.sdk.SdkTask(6))
                    } catch (e: Exception) {
                        // A failure to schedule the task is ignored
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(BackgroundFeature::class.java, e)
                }
            }

            26 -> if (enabled) {
                val behavior = com.facebook.LoggingBehavior.APP_EVENTS
                // The request is logged under APP_EVENTS before request.d() is called; a
                // JSONException from building, logging or sending it is logged with its stack
                // trace and is not rethrown.
                try {
                    val request = com.facebook.GraphApiRequest(
                        null,
                        "/cloudbridge_settings" + com.facebook.SdkSettings.getApplicationId(),
                        null,
                        com.facebook.HttpMethod.GET,
                        SettingsCallback(0)
                    )
                    com.facebook.internal.SdkLogger.log(
                        behavior, "z6.f",
                        " \n\nCreating Graph Request: \n=============\n%s\n\n ", request
                    )
                    request.d()
                } catch (e: JSONException) {
                    com.facebook.internal.SdkLogger.log(
                        behavior, "z6.f",
                        " \n\nGraph Request Exception: \n=============\n%s\n\n ", e.stackTraceToString()
                    )
                }
            }

            27 -> if (enabled) {
                if (!CrashShield.isCrashing(EventMonitor::class.java)) {
                    try {
                        // The enabled flag is set before start() is called.
                        EventMonitor.enabled = true
                        EventMonitor.start()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(EventMonitor::class.java, e)
                    }
                }
            }

            28 -> if (enabled) {
                if (!CrashShield.isCrashing(DeferredFeature::class.java)) {
                    try {
                        com.facebook.internal.SdkUtility.runOnNonUiThread(com.applovin.impl.sdk.SdkTask(12))
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(DeferredFeature::class.java, e)
                    }
                }
            }

            else -> if (enabled) {
                // Any id outside 20 to 28, such as 0 or 29, takes this branch and starts
                // FlagMonitor.
                if (!CrashShield.isCrashing(FlagMonitor::class.java)) {
                    try {
                        FlagMonitor.enabled = true
                        FlagMonitor.start()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(FlagMonitor::class.java, e)
                    }
                }
            }
        }
    }
}
