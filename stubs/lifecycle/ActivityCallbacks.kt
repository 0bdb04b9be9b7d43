// Stand-in for the Facebook SDK's activity lifecycle callbacks (one merged class; kind 1 is the
// app-events tracker's): it keeps ActivityTracker's count of started activities and the current one.
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics.ActivityTracker
import java.lang.ref.WeakReference

class ActivityCallbacks(val kind: Int) : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {
        ActivityTracker.activityReferenceCount.incrementAndGet()
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityTracker.currentActivity = WeakReference(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        ActivityTracker.activityReferenceCount.decrementAndGet()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
