/*
 * Runs one UI step for the trim screen, picked by action and usually posted to its handler.
 * Actions 0 and 1 reveal the start and end markers, 2 redraws, 3 and 4 show a non-cancelable read
 * error whose OK button finishes the screen, and 5 shows a conversion toast. Any other action
 * loads the opened sound file into the waveform and sets the initial selection. It then posts
 * action 3 or 4 or redraws, depending on the end position.
 */
package app.callbacks

import android.app.AlertDialog
import android.util.Log
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import app.databinding.CutAudioBinding
import app.utils.AppHelper
import com.dortazo.voicememos.audiorecorder.voice.utils.AppLog

class CutAudioOpenTask(
    val trimScreen: CutAudioTrim,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                trimScreen.mStartVisible = true
                (trimScreen.binding as CutAudioBinding).startmarker.alpha = 1f
            }

            1 -> {
                trimScreen.mEndVisible = true
                (trimScreen.binding as CutAudioBinding).endmarker.alpha = 1f
            }

            2 -> {
                trimScreen.updateDisplay()
            }

            3 -> {
                AlertDialog.Builder(trimScreen)
                    .setMessage(trimScreen.getString(R.string.read_error))
                    .setPositiveButton(
                        R.string.ok,
                        FinishActivityClickListener(trimScreen, 2)
                    )
                    .setCancelable(false)
                    .show()
            }

            4 -> {
                AlertDialog.Builder(trimScreen)
                    .setMessage(trimScreen.getString(R.string.read_error))
                    .setPositiveButton(
                        R.string.ok,
                        FinishActivityClickListener(trimScreen, 1)
                    )
                    .setCancelable(false)
                    .show()
            }

            5 -> {
                AppHelper.showCustomToast(
                    trimScreen, trimScreen.getString(R.string.Cannot_convert_file)
                )
            }

            else -> {
                // Finishes opening the sound file: resets the markers and checks the end position
                (trimScreen.binding as CutAudioBinding).waveform.soundFile = trimScreen.mSoundFile
                (trimScreen.binding as CutAudioBinding).waveform.recomputeHeights(trimScreen.mDensity)
                // This is read after the sound file is set and heights are recomputed, so it
                // reflects the new file at the current zoom level.
                trimScreen.mMaxPos = (trimScreen.binding as CutAudioBinding).waveform.lengthsByZoomLevel[
                        (trimScreen.binding as CutAudioBinding).waveform.zoomLevel
                ]
                AppLog.logValue("updateDisplay: ", trimScreen.mMaxPos, "TAG")
                // Display, drag, scroll and fling state is cleared so the new file starts
                // unscrolled at offset 0.
                trimScreen.mLastDisplayedStartPos = -1
                trimScreen.mLastDisplayedEndPos = -1
                trimScreen.mTouchDragging = false
                trimScreen.mOffset = 0
                trimScreen.mOffsetGoal = 0
                trimScreen.mFlingVelocity = 0
                // The selection starts one second in, and the end is converted from mMaxPos;
                // lastEndPos keeps this value from before the clamp below.
                trimScreen.mStartPos = (trimScreen.binding as CutAudioBinding).waveform.secondsToPixels(1.0)
                trimScreen.mEndPos = (trimScreen.binding as CutAudioBinding).waveform.secondsToPixels(
                    trimScreen.mMaxPos.toDouble()
                )
                trimScreen.lastEndPos = trimScreen.mEndPos

                AppLog.logValue("finishOpeningSoundFilemEndPos: ", trimScreen.mEndPos, "TAG")
                AppLog.logValue("finishOpeningSoundFilemEndPos: ", trimScreen.mMaxPos, "TAG")

                // Only an end past mMaxPos is clamped and may go on to a redraw; an end within it
                // posts action 4, the read error. After clamping, an end under one second posts
                // action 3. For example, if pixelsToSeconds(mMaxPos) gives 0.8, the screen shows
                // the error and then finishes.
                if (trimScreen.mEndPos > trimScreen.mMaxPos) {
                    trimScreen.mEndPos = trimScreen.mMaxPos
                    Log.d("TAG", "finishOpeningSoundFile: ${(trimScreen.binding as CutAudioBinding).waveform.pixelsToSeconds(trimScreen.mEndPos)}")
                    if ((trimScreen.binding as CutAudioBinding).waveform.pixelsToSeconds(trimScreen.mEndPos) < 1) {
                        val task = CutAudioOpenTask(trimScreen, 3)
                        // handler!! throws if the screen has no handler.
                        trimScreen.handler!!.post(task)
                    } else {
                        Log.d("TAG", "finishOpeningSoundFile2: ${(trimScreen.binding as CutAudioBinding).waveform.pixelsToSeconds(trimScreen.mEndPos)}")
                        trimScreen.updateDisplay()
                    }
                } else {
                    Log.d("TAG", "finishOpeningSoundFile1: ${(trimScreen.binding as CutAudioBinding).waveform.pixelsToSeconds(trimScreen.mEndPos)}")
                    val task = CutAudioOpenTask(trimScreen, 4)
                    trimScreen.handler!!.post(task)
                }
            }
        }
    }
}
