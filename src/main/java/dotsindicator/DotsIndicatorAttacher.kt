/*
 * Attaches a dots indicator to a pager source in a fixed order: read the adapter and throw
 * IllegalStateException when it is null, register an observer whose callback calls the indicator's
 * d(), set the indicator's pager from createPager, then call d() once. Subclasses supply the three
 * source-specific steps.
 */
package dotsindicator

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

abstract class DotsIndicatorAttacher<out T> {
    fun <K : BaseDotsIndicator> attach(baseDotsIndicator: K, attachable: Any) {
        val adapter = getAdapter(attachable)
            ?: throw IllegalStateException(
                "Please set an adapter to the view pager (1 or 2) or the recycler " +
                        "before initializing the dots indicator"
            )

        registerObserver(attachable, adapter) {
            baseDotsIndicator.d()
        }

        baseDotsIndicator.pager = createPager(attachable, adapter)
        // d() runs once here after the pager is set, as well as on every change callback.
        baseDotsIndicator.d()
    }

    abstract fun createPager(attachable: Any, adapter: Any): PagerWrapper

    abstract fun getAdapter(attachable: Any): Any?

    abstract fun registerObserver(
        attachable: Any,
        adapter: Any,
        onChanged: () -> Unit
    )
}
