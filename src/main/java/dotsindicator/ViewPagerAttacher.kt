/*
 * Supplies the ViewPager steps for the base attacher: the adapter must be a PagerAdapter, its
 * DataSetObserver onChanged is forwarded to the callback, and the wrapper is built with 1 as its
 * second argument. Each method casts its Any arguments first, so another type throws
 * ClassCastException.
 */
package dotsindicator

import android.database.DataSetObserver
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class ViewPagerAttacher :
    DotsIndicatorAttacher<ViewPager>() {

    override fun createPager(attachable: Any, adapter: Any): PagerWrapper {
        (attachable as ViewPager)
        (adapter as PagerAdapter)
        return PagerWrapper(attachable, 1)
    }

    override fun getAdapter(attachable: Any): Any? {
        (attachable as ViewPager)
        return attachable.adapter
    }

    override fun registerObserver(
        attachable: Any,
        adapter: Any,
        onChanged: () -> Unit
    ) {
        (attachable as ViewPager)
        (adapter as PagerAdapter)
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                onChanged.invoke()
            }
        })
    }
}
