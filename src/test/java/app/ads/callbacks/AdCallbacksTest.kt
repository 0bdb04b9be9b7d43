/*
 * Checks two helpers of the ad callbacks package: the view-tree walk and CallbackDispatcher, whose
 * integer id decides what each of its entry points does.
 */
package app.ads.callbacks

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.applovin.impl.adview.AdViewController
import com.applovin.impl.ql
import com.facebook.SdkSettings
import eventmonitor.EventMonitor
import flagmonitor.FlagMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdCallbacksTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aViewTreeIsTheViewThenItsDescendantsDepthFirst() {
        val text = TextView(context)
        val inner = FrameLayout(context).apply { addView(text) }
        val leaf = View(context)
        val root = LinearLayout(context).apply { addView(inner); addView(leaf) }
        // The walk is pre-order and depth-first: a parent comes before its children, so text comes
        // before the later sibling leaf. A view with no children yields only itself.
        assertEquals(listOf(root, inner, text, leaf), root.collectViewTree().toList())
        assertEquals(listOf(leaf), leaf.collectViewTree().toList())
    }

    @Test
    fun theDispatcherRoutesEachIdToItsAccessorOrFeature() {
        val ad = ql().apply { values["G"] = "g"; values["x"] = "x"; values["native"] = "native" }
        // Ids 9, 17 and 3 read the ql instance's values under G, x and native respectively.
        assertEquals(listOf("g", "x", "native"), listOf(9, 17, 3).map { CallbackDispatcher(it).apply(ad) })
        CallbackDispatcher(0).a(AdViewController())
        assertEquals(1, ShadowLog.getLogsForTag("AppLovin").size)

        // A false result leaves the prefetch flag unset. True results for ids 22, 23, 24, 27 and 5
        // together set all five SdkSettings, EventMonitor and FlagMonitor flags, and id 26 writes
        // one CloudBridge log naming the settings path.
        CallbackDispatcher(22).onCompleted(false)
        assertFalse(SdkSettings.hasCustomTabsPrefetching)
        listOf(22, 23, 24, 27, 5).forEach { CallbackDispatcher(it).onCompleted(true) }
        assertTrue(SdkSettings.hasCustomTabsPrefetching && SdkSettings.ignoreAppSwitchToLoggedOut && SdkSettings.bypassAppSwitch && EventMonitor.enabled && FlagMonitor.enabled)
        CallbackDispatcher(26).onCompleted(true)
        assertTrue(ShadowLog.getLogsForTag("CloudBridge").single().msg.contains("/cloudbridge_settings"))
    }
}
