/*
 * A stateless singleton function that swallows clicks when set as a click handler.
 */
package callbacks

import android.view.View

/** Takes a click and does nothing, so a click on an overlay does not reach the views below it. */
object ConsumeClickListener : (View) -> Unit {
    override fun invoke(view: View) {}
}
