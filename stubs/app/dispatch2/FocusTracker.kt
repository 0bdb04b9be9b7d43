// Stand-in for the Facebook SDK's focus observer of an activity's views (MetadataViewObserver); the
// SDK's matching of typed user data is not rebuilt, so focus changes and edit texts are left alone.
package app.dispatch2

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class FocusTracker(activity: Activity, val parameters: Any?) : ViewTreeObserver.OnGlobalFocusChangeListener {
    val activityReference = WeakReference(activity)
    val isTracking = AtomicBoolean(false)

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {}

    fun handleEditText(view: EditText) {}

    companion object {
        val trackers = HashMap<Int, FocusTracker>()
    }
}
