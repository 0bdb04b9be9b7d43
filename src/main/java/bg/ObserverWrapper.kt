/*
 * Adapts a plain function to a lifecycle Observer: it is called with each changed value and its
 * result is discarded.
 */
package bg

import androidx.lifecycle.Observer

/** Hands every value of an observed channel to a screen's callback function. */
class ObserverWrapper(private val kind: Int, private val action: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        action(value)
    }
}
