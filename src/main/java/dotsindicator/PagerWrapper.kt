/*
 * Adapts either pager type to the indicator's Pager contract, casting the wrapped object on every
 * call by the kind fixed at construction, where any kind other than 0 is treated as a ViewPager.
 * Scroll events reach the indicator through one listener object kept in a field, so
 * removeOnPageChangeListener can unregister exactly that object later.
 */
package dotsindicator

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/** The pager that a dots indicator follows: kind 0 wraps a ViewPager2, kind 1 a ViewPager. */
class PagerWrapper(private val attachable: Any, private val kind: Int) : BaseDotsIndicator.Pager {
    /**
     * Holds the ViewPager2 callback or the ViewPager listener made by the last add, or null when
     * none is registered.
     */
    private var listener: Any? = null

    /**
     * A pager with no adapter counts as zero pages, so isEmpty is true and isNotEmpty false until
     * an adapter is set.
     */
    override val count: Int
        get() = if (kind == 0) (attachable as ViewPager2).adapter?.itemCount ?: 0
        else (attachable as ViewPager).adapter?.count ?: 0

    override val currentItem: Int
        get() = if (kind == 0) (attachable as ViewPager2).currentItem else (attachable as ViewPager).currentItem

    override val isEmpty: Boolean
        get() = count == 0

    override val isNotEmpty: Boolean
        get() = count > 0

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (kind == 0) (attachable as ViewPager2).setCurrentItem(item, smoothScroll)
        else (attachable as ViewPager).setCurrentItem(item, smoothScroll)
    }

    override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
        if (kind == 0) {
            val callback = object : ViewPager2.OnPageChangeCallback() {
                // Only position and fractional offset are passed on; pixel offsets, selections and
                // scroll-state changes stay unforwarded.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                    onPageChangeListenerHelper.onPageScrolled(position, positionOffset)
            }
            (attachable as ViewPager2).registerOnPageChangeCallback(callback)
            listener = callback
        } else {
            val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                    onPageChangeListenerHelper.onPageScrolled(position, positionOffset)
            }
            (attachable as ViewPager).addOnPageChangeListener(pageListener)
            listener = pageListener
        }
    }

    override fun removeOnPageChangeListener() {
        // Returns at once when nothing was added, and the field is cleared after removal, so a
        // second remove does nothing.
        val old = listener ?: return
        if (kind == 0) (attachable as ViewPager2).unregisterOnPageChangeCallback(old as ViewPager2.OnPageChangeCallback)
        else (attachable as ViewPager).removeOnPageChangeListener(old as ViewPager.OnPageChangeListener)
        listener = null
    }
}

/** Redraws the indicator's dots for the pager's current page count. */
fun BaseDotsIndicator.d() = refreshDots()
