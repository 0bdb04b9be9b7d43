/*
 * Checks ActivityTracker's static state under Robolectric: the first startTracking call wins, and
 * a set-up activity becomes the current one with a reference count of one.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {
    @Test
    fun trackingStartsOnceAndFollowsTheResumedActivity() {
        val app = RuntimeEnvironment.getApplication()
        ActivityTracker.startTracking(app, "first")
        // This second call changes nothing, so appId keeps the first value.
        ActivityTracker.startTracking(app, "second")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals("first", ActivityTracker.appId)
        assertSame(activity, ActivityTracker.currentActivity?.get())
        assertEquals(1, ActivityTracker.activityReferenceCount.get())
    }
}
