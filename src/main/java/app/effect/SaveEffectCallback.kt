/*
 * Routes the rendered file by kind, which is fixed at construction. On the effect-screen path the
 * same object is also the insert's listener. onSuccess keeps the new Recording in saved before the
 * insert, and onIdReceived later sets its id, so onSuccess has to come first or saved!! throws.
 */
package app.effect

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.View
import app.recording.RecordingIdListener
import app.recording.RecordingRepository
import app.utils.PathCallback
import app.valmetor.ValmeTorCallback
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.ui.listrecodernew.ListRecoderNewActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity

/**
 * Hears where the voice changer saved a rendered file. kind 0: the pick list (host
 * ListRecoderNewActivity, data the picked Recording) opens the trim screen on the file, in the
 * mode the list was opened for (keyData). Any other kind: the effect screen (host
 * ValmeTorActivity, data the new name) saves the file as a new Recording, the screen's recording
 * from now on; the saving flag (ValmeTorCallback) then opens the saved screen.
 */
class SaveEffectCallback(private val host: Any, private val data: Any?, private val kind: Int) :
    PathCallback, RecordingIdListener {
    private var saved: Recording? = null

    override fun onSuccess(filePath: String) {
        when (kind) {
            0 -> {
                val activity = host as ListRecoderNewActivity
                activity.progressDialog.dismiss()
                val intent = Intent(activity, CutAudioTrim::class.java)
                intent.putExtra("recordingModel", data as Recording)
                intent.putExtra("path_voice", filePath)
                intent.putExtra("keyBoole", activity.keyData)
                activity.startActivity(intent)
            }
            else -> {
                val activity = host as ValmeTorActivity
                // The rendered length (a tempo changes it); without it, the source's.
                val length = try {
                    MediaMetadataRetriever().run {
                        setDataSource(filePath)
                        // The duration comes back as text in ms. A null answer fails the !!, and a
                        // non-number fails toLong; both land in the catch.
                        extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
                    }
                } catch (e: Exception) {
                    activity.viewModel.recording?.length ?: 0L
                }
                val recording = Recording(data as String, filePath, length, System.currentTimeMillis(), 0, false)
                saved = recording
                activity.viewModel.recording = recording
                // The controls the save disabled work again.
                activity.binding.pbLoading.visibility = View.GONE
                activity.binding.iconCenter.isEnabled = true
                activity.binding.iconLeft.isEnabled = true
                activity.binding.recyclerList.isEnabled = true
                // The insert runs on this thread and reaches onIdReceived or onFailure before it
                // returns, so saved is already set by then.
                RecordingRepository().insert(recording, this)
            }
        }
    }

    override fun onIdReceived(id: Long) {
        // toInt keeps only the low 32 bits of the long id.
        saved!!.id = id.toInt()
        // Only the non-zero kind passes this object to the repository, so the host here is the
        // effect screen.
        ValmeTorCallback(host as ValmeTorActivity).onIdReceived(id)
    }

    override fun onFailure() {
        // By now the screen's recording is already the new one and its controls are enabled again;
        // only the id is missing.
        ValmeTorCallback(host as ValmeTorActivity).onFailure()
    }
}
