/*
 * Supplies the ViewPager2 steps for the base attacher: the adapter is read from the pager, and the
 * wrapper is built with 0 as its second argument. Each method first casts its Any arguments, so
 * another type throws ClassCastException.
 */
package dotsindicator

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ViewPager2Attacher :
    DotsIndicatorAttacher<ViewPager2>() {
    override fun createPager(attachable: Any, adapter: Any): PagerWrapper {
        (attachable as ViewPager2)
        (adapter as RecyclerView.Adapter<*>)
        return PagerWrapper(attachable, 0)
    }

    override fun getAdapter(attachable: Any): Any? {
        (attachable as ViewPager2)
        return attachable.adapter
    }

    override fun registerObserver(
        attachable: Any,
        adapter: Any,
        onChanged: () -> Unit
    ) {
        (attachable as ViewPager2)
        (adapter as RecyclerView.Adapter<*>)
        // Only onChanged is forwarded, so item-range notifications do not reach the callback.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                onChanged.invoke()
            }
        })
    }
}
