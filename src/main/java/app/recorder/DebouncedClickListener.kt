package app.recorder

import android.os.SystemClock
import android.view.View

/** Utility class that wraps our {@link View.OnClickListener} and ensures a given action is only
 *  performed once in a specified interval.
 *
 *  <p> The interval is defined by {@var minimumInterval}.
 *  */
abstract class DebouncedClickListener(val minimumInterval: Int = 1000 ) : View.OnClickListener {

  var lastClickTime: Long = 0

  abstract fun onDebouncedClick()

  override fun onClick(v: View) {
    val currentTime = SystemClock.elapsedRealtime()
    // lastClickTime starts at 0, so the first click passes once uptime exceeds minimumInterval.
    val elapsedTime = currentTime - lastClickTime
    if (elapsedTime < minimumInterval) {
      return
    }

    // Only accepted clicks reset the timer; dropped clicks do not extend the wait.
    lastClickTime = SystemClock.elapsedRealtime()
    onDebouncedClick()
  }
}
