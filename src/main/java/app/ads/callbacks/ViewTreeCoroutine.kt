/*
 * Lazily yields the view itself first, then all descendants when it is a ViewGroup.
 */
package app.ads.callbacks

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

fun View.collectViewTree(): Sequence<View> = sequence {
    yield(this@collectViewTree)
    if (this@collectViewTree is ViewGroup) {
        yieldAll(this@collectViewTree.descendants)
    }
}
