/*
 * Receives the outcome of saving a trimmed recording and moves the trim screen on to the cut view
 * screen with that recording. resultType 0 shows a saved toast and also passes the editor file
 * name, the output path and a from-record flag. Any other type shows an ok toast and then deletes
 * the activity's source file. On failure both types show the same failure toast.
 */
package app.callbacks

import android.content.Intent
import android.util.Log
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutViewActivityYakin
import app.recording.RecordingIdListener
import app.utils.AppHelper

class TrimResultCallback(
    private val activity: CutAudioTrim,
    private val recording: Recording,
    private val resultType: Int
) : RecordingIdListener {

    /**
     * The received id is not used; only resultType decides the flow.
     */
    override fun onIdReceived(l: Long) {
        when (this.resultType) {
            0 -> {
                val activity = this.activity
                AppHelper.showCustomToast(activity, activity.getString(R.string.saved))
                val intent = Intent(activity, CutViewActivityYakin::class.java)
                intent.putExtra("DATA_RECORD", recording)
                val editorFile = activity.tempFile
                // A null tempFile puts a null filename extra.
                intent.putExtra("filenameEditor", editorFile?.name)
                intent.putExtra("pathEditor", activity.outputPath)
                intent.putExtra("FROM_RECORD_KEY", true)
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {
                val activity = this.activity
                AppHelper.showCustomToast(activity, activity.getString(R.string.ok))
                val intent = Intent(activity, CutViewActivityYakin::class.java)
                intent.putExtra("DATA_RECORD", recording)
                activity.startActivity(intent)
                activity.finish()
                // The source file is deleted only after finish() is requested, and sourceFile!!
                // throws if it was never set.
                val fileRemove = activity.sourceFile!!
                if (fileRemove.exists()) {
                    Log.d("TAG", "fileRemove?.delete()2: ")
                    activity.sourceFile?.delete()
                }
            }
        }
    }

    override fun onFailure() {
        when (this.resultType) {
            0 -> {
                AppHelper.showCustomToast(activity, activity.getString(R.string.failure))
            }
            else -> {
                AppHelper.showCustomToast(activity, activity.getString(R.string.failure))
            }
        }
    }
}
