/*
 * Lets subclasses put a click's work in execute, which code can also call without a View.
 */
package app.action

import android.view.View

/** A control of the player screen: a click runs execute(). */
abstract class ViewFileAction : View.OnClickListener {
    abstract fun execute()

    override fun onClick(v: View) = execute()
}
