/*
 * Rewrites some keyed string values into a normalized form before storing them in a map, and
 * attaches a FocusTracker to an activity as a global focus-change listener on its root view.
 * Trackers live in the shared FocusTracker.trackers map keyed by the activity's hash code, so
 * repeated calls for one activity reuse the same tracker. The tracking steps run behind
 * CrashShield checks, so failures are reported to it instead of being thrown.
 */
package app.dispatch2

import android.app.Activity

import crashshield.CrashShield

import bindings.ViewLookup

object ActivityFocusHelper {

    /**
     * Keys other than r3, r4, r5 and r6 are stored unchanged, and a repeated key overwrites the
     * earlier entry.
     */
    @JvmStatic
    fun putNormalizedParam(helper: ActivityFocusHelper, map: HashMap<String, String>, key: String, value: String) {
        var result = value
        when (key) {
            "r3" -> {
                // The prefix test is case-sensitive: "ge…" or "b…" become "m", while "Male" or an
                // empty value become "f".
                val isButton = value.startsWith("m") || value.startsWith("b") || value.startsWith("ge")
                result = if (isButton) "m" else "f"
            }
            "r4", "r5" -> {
                // Everything outside a to z is removed, including capitals and digits: "Ab-c1d" is
                // stored as "bcd".
                result = value.replace("[^a-z]+".toRegex(), "")
            }
            "r6" -> {
                if (value.contains("-")) {
                    // "abc-def-g" keeps "abc"; a value starting with a hyphen keeps an empty
                    // string.
                    val parts = value.split("-".toRegex())
                    result = parts[0]
                }
            }
        }
        map[key] = result
    }

    @JvmStatic
    fun trackActivityFocus(activity: Activity) {
        val activityId = activity.hashCode()
        // Without the tracker map (class disabled, or reading it threw) nothing is tracked.
        val trackers = (if (CrashShield.isDisabled(FocusTracker::class.java)) null else try {
            FocusTracker.trackers
        } catch (th: Throwable) {
            CrashShield.handleThrowable(FocusTracker::class.java, th)
            null
        }) ?: return
        var tracker = trackers[activityId]
        if (tracker == null) {
            tracker = FocusTracker(activity, null)
            trackers[activityId] = tracker
        }
        if (!CrashShield.isDisabled(FocusTracker::class.java)) {
            try {
                if (!CrashShield.isDisabled(tracker)) {
                    try {
                        // the listener is only registered once per tracker
                        if (!tracker.isTracking.getAndSet(true)) {
                            val rootView = ViewLookup.getRootView(tracker.activityReference.get() as Activity?)
                            if (rootView != null) {
                                val viewTreeObserver = rootView.viewTreeObserver
                                if (viewTreeObserver.isAlive) {
                                    viewTreeObserver.addOnGlobalFocusChangeListener(tracker)
                                }
                            }
                        }
                    } catch (th2: Throwable) {
                        CrashShield.handleThrowable(tracker, th2)
                    }
                }
            } catch (th3: Throwable) {
                CrashShield.handleThrowable(FocusTracker::class.java, th3)
            }
        }
    }
}
