package app.ads.callbacks

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdCallbacksTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aViewTreeIsTheViewThenItsDescendantsDepthFirst() {
        val text = TextView(context)
        val inner = FrameLayout(context).apply { addView(text) }
        val leaf = View(context)
        val root = LinearLayout(context).apply { addView(inner); addView(leaf) }
        assertEquals(listOf(root, inner, text, leaf), root.collectViewTree().toList())
        assertEquals(listOf(leaf), leaf.collectViewTree().toList())
    }
}
