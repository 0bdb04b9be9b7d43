/*
 * Tests the two attachers that tie a DotsIndicator to a pager. At attach time the indicator must
 * show one dot per page, and the count must follow later adapter changes. The indicator is made
 * the activity's content so that its posted rebuilds run when the main looper idles. dots() idles
 * before counting, so every count reflects all pending rebuilds.
 */
package dotsindicator

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AttachersTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own resumed activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val context = activity

    /** An indicator on the screen, where its posted redraws run. */
    private fun indicator() = DotsIndicator(context).also { activity.setContentView(it) }

    private fun dots(indicator: DotsIndicator): Int {
        shadowOf(Looper.getMainLooper()).idle()
        // The indicator's first child is the ViewGroup holding the dots, so its child count is the
        // dot count.
        return (indicator.getChildAt(0) as ViewGroup).childCount
    }

    /**
     * count is mutable so a test can change the number of pages and then notify.
     */
    private class Pages(var count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    @Test
    fun viewPager2AttacherShowsADotAPageAndFollowsChanges() {
        val pages = Pages(4)
        val pager = ViewPager2(context).apply { adapter = pages }
        val indicator = indicator()
        ViewPager2Attacher().attach(indicator, pager)
        assertEquals(4, dots(indicator))
        pages.count = 2
        pages.notifyDataSetChanged()
        assertEquals(2, dots(indicator))
        // Attaching to a ViewPager2 with no adapter throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { ViewPager2Attacher().attach(indicator, ViewPager2(context)) }
    }

    @Test
    fun viewPagerAttacherShowsADotAPageAndFollowsChanges() {
        // getCount reads this local, so changing it and calling notifyDataSetChanged changes the
        // page count.
        var count = 3
        val adapter = object : PagerAdapter() {
            override fun getCount() = count
            override fun isViewFromObject(view: View, item: Any) = view === item
        }
        val indicator = indicator()
        ViewPagerAttacher().attach(indicator, ViewPager(context).apply { this.adapter = adapter })
        assertEquals(3, dots(indicator))
        count = 5
        adapter.notifyDataSetChanged()
        assertEquals(5, dots(indicator))
    }
}
