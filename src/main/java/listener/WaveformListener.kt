/*
 * Only the touch start and move callbacks carry a position, and fling a velocity; the rest take no
 * arguments.
 */
package listener

/** Told what the user does with the waveform (x in the view), and when it has been drawn. */
interface WaveformListener {
    fun waveformTouchStart(x: Float)
    fun waveformTouchMove(x: Float)
    fun waveformTouchEnd()
    fun waveformFling(velocityX: Float)
    fun waveformZoomIn()
    fun waveformZoomOut()
    fun waveformDraw()
}
