package app.ads.callbacks

import android.view.View
import android.view.ViewGroup

/**
 * Lazy: the view itself comes first, then descendants, but only for a ViewGroup.
 */
fun View.collectViewTree(): Sequence<View> = sequence {
    yield(this@collectViewTree)
    if (this@collectViewTree is ViewGroup) {
        yieldAll(ViewDescendants(this@collectViewTree).iterator())
    }
}
