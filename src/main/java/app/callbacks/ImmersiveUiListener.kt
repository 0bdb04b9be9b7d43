/*
 * Watches system UI visibility changes on decorView and reapplies the flag value 5126 whenever the
 * reported fullscreen bit is clear; every kind branch does the same thing.
 */
package app.callbacks

import android.view.View

// Re-applies the immersive flags once the fullscreen flag has been cleared
class ImmersiveUiListener(private val decorView: View, private val kind: Int) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        when (this.kind) {
            // When bit 4 is still set, no call is made, so changes that keep fullscreen cause no
            // write.
            0 -> { if ((visibility and 4) == 0) { this.decorView.setSystemUiVisibility(5126) } }
            1 -> { if ((visibility and 4) == 0) { this.decorView.setSystemUiVisibility(5126) } }
            2 -> { if ((visibility and 4) == 0) { this.decorView.setSystemUiVisibility(5126) } }
            else -> { if ((visibility and 4) == 0) { this.decorView.setSystemUiVisibility(5126) } }
        }
    }
}
