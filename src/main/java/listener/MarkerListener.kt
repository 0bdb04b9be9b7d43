/*
 * Every callback names the MarkerView it concerns, so one listener can serve several markers; only
 * start and move carry a position.
 */
package listener

import com.dortazo.voicememos.audiorecorder.voice.viewcustom.MarkerView

/** Told what the user does with a selection marker; x is the finger's position on screen. */
interface MarkerListener {
    fun markerTouchStart(marker: MarkerView, x: Float)
    fun markerTouchMove(marker: MarkerView, x: Float)
    fun markerTouchEnd(marker: MarkerView)
    fun markerFocus(marker: MarkerView)
}
