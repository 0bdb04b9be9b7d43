/*
 * Holds process-wide state for activity lifecycle tracking: an app id, activity counters, the
 * current session and one pending task on a single-thread scheduler. startTracking takes effect
 * once per process, because an atomic flag lets only the first caller through. That caller checks
 * a feature, stores the app id and registers lifecycle callbacks. The pending future is cleared
 * and cancelled only while holding lock.
 */
package app.analytics

import android.app.Application
import callbacks.FeatureCallback
import com.facebook.internal.SdkFeatureManager
import com.facebook.internal.SdkFeature
import lifecycle.ActivityCallbacks
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object ActivityTracker {

    /**
     * Uses the literal class name when canonicalName returns null, as it does for local or
     * anonymous classes.
     */
    @JvmField
    val className: String =
        ActivityTracker::class.java.canonicalName
            ?: "com.facebook.appevents.internal.ActivityLifecycleTracker"
    @JvmField
    var appId: String? = null
    @JvmField
    var activityCount = 0
    @JvmField
    var currentActivity: WeakReference<*>? = null
    @JvmField
    val executor: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()
    @JvmField
    val lock = Any()
    @JvmField
    val activityReferenceCount =
        AtomicInteger(0)

    @Volatile
    @JvmField
    var currentFuture: ScheduledFuture<*>? = null

    @Volatile
    @JvmField
    var currentSession: SessionInfo? = null
    @JvmField
    val isTrackingStarted =
        AtomicBoolean(false)
    @JvmField
    var lastSuspendTime: Long = 0

    @JvmStatic
    fun cancelCurrentTask() {
        // cancel(false) lets a task that is already running finish. The field is set to null even
        // when nothing was pending.
        synchronized(lock) {
            if (currentFuture != null) {
                currentFuture?.cancel(false)
            }
            currentFuture = null
        }
    }

    @JvmStatic
    fun getCurrentSessionId(): UUID? {
        return if (currentSession == null) {
            null
        } else currentSession?.sessionId
    }

    // Activity Lifecycle starts here
    @JvmStatic
    fun startTracking(application: Application, appId: String?) {
        // compareAndSet makes every repeat or concurrent call return here, so the app id is set
        // and callbacks are registered at most once.
        if (!isTrackingStarted.compareAndSet(false, true)) {
            return
        }
        SdkFeatureManager.checkFeature(FeatureCallback(6), SdkFeature.CodelessEvents)
        this.appId = appId
        application.registerActivityLifecycleCallbacks(ActivityCallbacks(1))
    }
}
