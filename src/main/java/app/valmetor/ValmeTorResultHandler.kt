/*
 * Handles results coming back to the voice effect screen: caseIndex 0 is a recording picked from
 * the list, and any other value is a freshly recorded one. Both branches pull a Recording out of
 * the result Intent, stamp it with the current time and copy its fields into the viewModel. They
 * then switch the layout from the choose-file view to the player controls, prepare
 * voiceChangerModule and start playback. Only case 0 restores the ad-ignore entry and wraps its
 * work in a try block.
 */
package app.valmetor

import android.app.Activity
import android.os.Build
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.databinding.PlayerBaseBinding
import app.session.ParcelableCompat
import media.MediaStoreHelper
import com.nlbn.ads.util.AdHelper
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity

class ValmeTorResultHandler(
    private val activity: ValmeTorActivity,
    private val caseIndex: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (caseIndex) {
            0 -> {
                // Runs before the result code check, so the activity goes back on the ignored list
                // even when the picker is cancelled.
                AdHelper.getInstance().addIgnoredActivity(ValmeTorActivity::class.java)
                if (result.resultCode != Activity.RESULT_OK) {
                    return
                }
                val data = result.data ?: return
                activity.loadNativeAd()
                // API 33 and above read the recording through ParcelableCompat. Older versions use
                // the SELECT_RECORDING serializable extra, and a value of another type there
                // yields null.
                activity.viewModel.recording = if (Build.VERSION.SDK_INT >= 33) {
                    ParcelableCompat.getSelectedRecording(data)
                } else {
                    data.getSerializableExtra("SELECT_RECORDING") as? Recording
                }
                try {
                    val recording = activity.viewModel.recording
                    if (recording != null) {
                        // timeAdded is overwritten with the current time, so the date shown below
                        // is when the recording was selected, not its stored date.
                        recording.timeAdded = System.currentTimeMillis()
                    }
                    val binder = activity.binding as PlayerBaseBinding
                    binder.iconCenter.isEnabled = true
                    binder.iconCenter.alpha = 1.0f
                    binder.llValmeTorControl.visibility = View.VISIBLE
                    binder.llValmeTorChooseFile.visibility = View.GONE
                    // The viewModel fields are filled crosswise: effectName takes the path,
                    // effectPath the name and recordingId the length. The text views and
                    // voiceChangerModule then read those fields.
                    activity.viewModel.effectName = activity.viewModel.recording?.path
                    activity.viewModel.effectPath = activity.viewModel.recording?.name
                    activity.viewModel.recordingId = activity.viewModel.recording?.length
                    (activity.binding as PlayerBaseBinding).elapsedText.text = activity.viewModel.effectPath
                    (activity.binding as PlayerBaseBinding).artistText.text =
                        activity.viewModel.recording?.let { MediaStoreHelper.formatDate(it.timeAdded) }
                    (activity.binding as PlayerBaseBinding).durationText.text =
                        activity.viewModel.recordingId?.let { recordingId ->
                            MediaStoreHelper.formatDuration(recordingId)
                        }
                    (activity.binding as PlayerBaseBinding).titleText.text = "00:00"
                    // The output directory, path and media object are set up in that order before
                    // playEffect and resumePlayback start the selected effect.
                    activity.voiceChangerModule?.createOutputDir()
                    activity.voiceChangerModule?.setPath(activity.viewModel.effectName)
                    activity.voiceChangerModule?.createDBMedia()
                    activity.playEffect(activity.viewModel.selectedIndex)
                    activity.resumePlayback()
                } catch (e: Exception) {
                    // Any exception here is only logged, so the screen keeps whatever UI changes
                    // were made before it was thrown.
                    Log.d("ValmeTorActivity", "error audio: $e")
                }
                
            }
            else -> {
                if (result.resultCode != Activity.RESULT_OK) {
                    return
                }
                val data = result.data ?: return
                activity.loadNativeAd()
                val recordingFromResult = if (Build.VERSION.SDK_INT >= 33) {
                    ParcelableCompat.getRecordAudioRecording(
                        data,
                    )
                } else {
                    // Same fallback as case 0, but under the RECORD_AUDIO_KEY extra.
                    data.getSerializableExtra("RECORD_AUDIO_KEY") as? Recording
                }
                activity.viewModel.recording = recordingFromResult
                val recording = activity.viewModel.recording
                if (recording != null) {
                    recording.timeAdded = System.currentTimeMillis()
                }
                // Unlike case 0, nothing is shown or played when no recording came back.
                if (recordingFromResult != null) {
                    val binder = activity.binding as PlayerBaseBinding
                    binder.iconCenter.isEnabled = true
                    binder.iconCenter.alpha = 1.0f
                    binder.llValmeTorControl.visibility = View.VISIBLE
                    binder.llValmeTorChooseFile.visibility = View.GONE
                    activity.viewModel.effectName = recordingFromResult.path
                    activity.viewModel.effectPath = recordingFromResult.name
                    activity.viewModel.recordingId = recordingFromResult.length
                    // The text views take their values straight from recordingFromResult rather
                    // than rereading the viewModel.
                    binder.elapsedText.text = recordingFromResult.name
                    binder.artistText.text = MediaStoreHelper.formatDate(
                        recordingFromResult.timeAdded,
                    )
                    (activity.binding as PlayerBaseBinding).durationText.text = MediaStoreHelper.formatDuration(
                        recordingFromResult.length,
                    )
                    binder.titleText.text = "00:00"
                    activity.voiceChangerModule?.createOutputDir()
                    activity.voiceChangerModule?.setPath(activity.viewModel.effectName)
                    activity.voiceChangerModule?.createDBMedia()
                    activity.playEffect(activity.viewModel.selectedIndex)
                    activity.resumePlayback()
                }
            }
        }
    }
}
