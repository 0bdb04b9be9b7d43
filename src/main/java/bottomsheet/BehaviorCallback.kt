/*
 * Watches a bottom sheet's state and resets any drag to expanded, so the user cannot drag the
 * sheet down or away; slide offsets are ignored.
 */
package bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Keeps the home screen's permission sheet open in full (kind 1): a drag springs back to expanded. */
class BehaviorCallback(
    private val behavior: BottomSheetBehavior<*>,
    private val kind: Int
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
