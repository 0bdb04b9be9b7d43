/*
 * Handles taps on the save-success screen, with actionId picking the action: opening the saved
 * file, moving to other screens, sharing the recording, returning to the main screen, or, for any
 * unlisted id, rendering and saving the recording through a voice effect. Navigation actions close
 * the success screen unless its fromValmeTor flag is set. The effect path builds a
 * VoiceChangerModule step by step, plays and pauses effect 0, and shows the progress dialog. It
 * then hands ActivityResultHandler in mode 0 to saveEffect, whose onSuccess dismisses that dialog
 * and opens the trim screen.
 */
package app.success

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.nlbn.ads.util.AdHelper
import com.reactlibrary.VoiceChangerModule
import com.dortazo.voicememos.audiorecorder.voice.R
import app.utils.AppHelper
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment
import com.dortazo.voicememos.audiorecorder.voice.ui.success.SavedSuccessActivtiy
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import org.json.JSONArray
import org.json.JSONException
import java.io.File

class SavedSuccessClickListener(private val activity: SavedSuccessActivtiy, private val actionId: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = activity
        when (actionId) {
            0 -> {
                activity.startActivity(
                    ViewFileActivity.createIntent(
                        activity,
                        activity.recording
                    )
                )
                // When fromValmeTor is true, the success screen stays under the newly opened one.
                if (!activity.fromValmeTor) activity.finish()
            }

            1 -> {
                val intent = Intent(activity, RecorderFragment::class.java)
                intent.putExtra("FROM_RECORD_EFFECT_KEY", true)
                activity.startActivity(intent)
                if (!activity.fromValmeTor) activity.finish()
            }

            2 -> {
                val intent = Intent(activity, FileViewFragmentYakin::class.java)
                FileViewFragmentYakin(
                    activity.fileHelper.allRecordings,
                    activity.fileHelper
                )
                activity.startActivity(intent)
                if (!activity.fromValmeTor) activity.finish()
            }

            3 -> try {
                // This activity is added to AdHelper's ignored set, and the native ad frame is
                // hidden, before control passes to the share chooser.
                AdHelper.getInstance().addIgnoredActivity(SavedSuccessActivtiy::class.java)
                activity.binding.frNativeAds.setVisibility(View.GONE)
                // The authority must match a FileProvider declared for this package; getUriForFile
                // throws IllegalArgumentException for a file outside its configured paths, and
                // that, like a null recording, ends in the catch below without sharing.
                val authority = activity.packageName + ".provider"
                val uri = FileProvider.getUriForFile(
                    activity, authority,
                    File(activity.recording!!.path)
                )
                val shareIntent = Intent()
                shareIntent.setAction(Intent.ACTION_SEND)
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.setType("audio/mp4")
                activity.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        activity.getText(R.string.send_to)
                    )
                )
            } catch (e: java.lang.Exception) {
                println("FileViewerFragment.clickShare e = $e")
                e.printStackTrace()
            }

            4 -> {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                // finishAffinity closes this screen and the ones below it in the task that share
                // its affinity, leaving MainActivity to start afresh.
                activity.finishAffinity()
            }

            else -> {
                // Nothing happens without a recording; otherwise the module is set up in a fixed
                // order before playback: output folder, source path, media object, then each
                // effect from the JSON list.
                if (activity.recording != null) {
                    activity.voiceChangerModule = VoiceChangerModule(activity)
                    activity.voiceChangerModule?.createOutputDir()
                    activity.voiceChangerModule?.setPath(activity.recording!!.path)
                    activity.voiceChangerModule?.createDBMedia()
                    try {
                        val jsonArray =
                            JSONArray(AppHelper.loadEffectsJson(activity))
                        for (i in 0 until jsonArray.length()) {
                            val effect = jsonArray.getJSONObject(i)
                            activity.voiceChangerModule?.insertEffect(effect.toString())
                        }
                    } catch (e1: JSONException) {
                        // A malformed effects list is only logged, and the code goes on to play
                        // index 0 with whatever effects were already inserted.
                        e1.printStackTrace()
                    }
                    val currentIndex = 0
                    try {
                        Log.e("TAG", "playEffect: $currentIndex")
                        // An exception here shows an error toast and returns before the progress
                        // dialog is shown.
                        activity.voiceChangerModule?.playEffect(currentIndex, true)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        Toast.makeText(activity, activity.getString(R.string.error_file), Toast.LENGTH_SHORT)
                            .show()
                        // A recording that cannot be played is not saved either.
                        return
                    }
                    // Playback is paused right after it starts; a null dbMedia skips the pause
                    // without error.
                    activity.voiceChangerModule?.dbMedia?.pauseAudio()


                    activity.progressDialog.show()
                    // For a recording with id 7, the output name is "filetrimsave7".
                    val fileName = "filetrimsave" + activity.recording?.id
                    activity.voiceChangerModule?.let {
                        // playingIndex must be non-null here, or the !! throws while the progress
                        // dialog is still showing; on success the handler dismisses the dialog and
                        // launches CutAudioTrim for a result.
                        it.saveEffect(it.playingIndex!!, fileName, ActivityResultHandler(activity, 0))
                    }
                }
            }
        }
    }

}
