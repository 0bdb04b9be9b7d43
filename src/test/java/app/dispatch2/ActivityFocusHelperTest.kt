package app.dispatch2

import android.app.Activity
import org.junit.Assert.assertEquals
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
        ActivityFocusHelper.putNormalizedParam(ActivityFocusHelper, map, "r4", "Ab-c1d")
        ActivityFocusHelper.putNormalizedParam(ActivityFocusHelper, map, "r6", "abc-def")
        ActivityFocusHelper.putNormalizedParam(ActivityFocusHelper, map, "other", "As Is")
        assertEquals(mapOf("r4" to "bcd", "r6" to "abc", "other" to "As Is"), map)
    }

    @Test
    fun anActivityGetsOneFocusTracker() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityFocusHelper.trackActivityFocus(activity)
        val tracker = FocusTracker.trackers[activity.hashCode()]!!
        ActivityFocusHelper.trackActivityFocus(activity)
        assertEquals(tracker, FocusTracker.trackers[activity.hashCode()])
        assertTrue(tracker.isTracking.get())
    }
}
