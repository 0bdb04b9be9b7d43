/*
 * Exercises ActivityFocusHelper's parameter normalising and focus tracking, CrashShield's
 * per-class switch-off, and DispatchRunnable kind 16. The trackers live in a static map keyed by
 * the activity's hash code.
 */
package app.dispatch2

import android.app.Activity
import crashshield.CrashShield
import executors.TaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityFocusHelperTest {
    @Test
    fun paramsAreNormalisedByKey() {
        val map = HashMap<String, String>()
        // The helper object is passed explicitly as the first argument. Values are rewritten per
        // key: r4 "Ab-c1d" is stored as "bcd", r6 "abc-def" as "abc", and other keys are left
        // unchanged.
        ActivityFocusHelper.putNormalizedParam(ActivityFocusHelper, map, "r4", "Ab-c1d")
        ActivityFocusHelper.putNormalizedParam(ActivityFocusHelper, map, "r6", "abc-def")
        ActivityFocusHelper.putNormalizedParam(ActivityFocusHelper, map, "other", "As Is")
        assertEquals(mapOf("r4" to "bcd", "r6" to "abc", "other" to "As Is"), map)
        // A later r3 value replaces the earlier one: male is stored as m, and then female as f.
        ActivityFocusHelper.putNormalizedParam(ActivityFocusHelper, map, "r3", "male")
        assertEquals("m", map["r3"])
        ActivityFocusHelper.putNormalizedParam(ActivityFocusHelper, map, "r3", "female")
        assertEquals("f", map["r3"])
    }

    @Test
    fun anActivityGetsOneFocusTracker() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityFocusHelper.trackActivityFocus(activity)
        val tracker = FocusTracker.trackers[activity.hashCode()]!!
        // A second call reuses the tracker already stored for this activity rather than adding
        // another.
        ActivityFocusHelper.trackActivityFocus(activity)
        assertEquals(tracker, FocusTracker.trackers[activity.hashCode()])
        assertTrue(tracker.isTracking.get())
    }

    @Test
    fun aDisabledTrackerClassTracksNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Marking FocusTracker as crashing makes trackActivityFocus skip the activity.
        CrashShield.handleThrowable(FocusTracker::class.java, RuntimeException("earlier failure"))
        try {
            ActivityFocusHelper.trackActivityFocus(activity)
            assertNull(FocusTracker.trackers[activity.hashCode()])
        } finally {
            // Reflection removes the class from CrashShield's private static crashing set, so
            // later tests can track again.
            @Suppress("UNCHECKED_CAST")
            (CrashShield::class.java.getDeclaredField("crashing").apply { isAccessible = true }.get(null) as MutableSet<Any>)
                .remove(FocusTracker::class.java)
        }
    }

    @Test
    fun kind16RunsTheTaskAndPassesOnItsOwnFailure() {
        var ran = false
        // The task runs on the calling thread, so ran is true as soon as run returns, and its
        // exception comes out unwrapped as the same instance.
        DispatchRunnable(16, TaskExecutor(), Runnable { ran = true }).run()
        assertTrue(ran)
        val failure = IllegalStateException("task failed")
        val thrown = assertThrows(IllegalStateException::class.java) {
            DispatchRunnable(16, TaskExecutor(), Runnable { throw failure }).run()
        }
        assertSame(failure, thrown)
    }
}
