/*
 * A Boolean true closes the screen; false, null and any other value do nothing. captured must be
 * an Activity, or the cast throws.
 */
package app.success

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

/** The app's flow collectors in one class; role picks one. */
class FinishOnTrueCollector(private val captured: Any?, private val role: Int) : FlowCollector<Any?> {
    /** Role 2: the saved screen's DEFAULT_OPTIONS; a true value closes the screen. */
    override suspend fun emit(value: Any?) {
        if (value == true) (captured as Activity).finish()
    }
}
