/*
 * Tells the trim screen to stop and close when its loading dialog is cancelled. The loading thread
 * sees mLoadingKeepGoing through the progress callback and mFinishActivity after the read returns.
 */
package app.callbacks

import android.content.DialogInterface
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim

/**
 * The app's dialog callbacks. Kind 1: the
 * trim screen's loading dialog was cancelled, so the reading stops and the screen closes.
 */
class LoadingCancelListener(private val host: Any, private val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        val trim = host as CutAudioTrim
        trim.mLoadingKeepGoing = false
        trim.mFinishActivity = true
    }
}
