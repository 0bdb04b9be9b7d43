/*
 * Serves as both the path callback of an effect save and the result callback of a file picker,
 * with the integer mode choosing which host screen it acts for. On a saved path it dismisses the
 * host's progress dialog and opens CutAudioTrim with the recording and the path. On a picker
 * result it turns each picked URI into a Recording through MediaInfoResolver and skips names
 * already in the host's list. It hands the rest to the host's repository, then removes the host
 * class from AdHelper's ignored activities. The host is cast to a concrete activity in every
 * branch, so a host of the wrong type for the mode and callback throws ClassCastException.
 */
package app.success

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.nlbn.ads.util.AdHelper
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.app.recording.ImportRecordingCallback
import app.recorder.listeners.HideImportSuccessRunnable
import app.recorder.listeners.InsertIdCallback
import app.utils.PathCallback
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import mediainfo.MediaInfo as MediaInfoResolver
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.ui.listrecodernew.ListRecoderNewActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin
import ui.main.listeners.BaseBindingActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.success.SavedSuccessActivtiy
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity

/**
 * Mode 0 means a SavedSuccessActivtiy host for onSuccess but a ListRecoderNewActivity host for
 * onActivityResult, and any other value means ViewFileActivity and FileViewFragmentYakin
 * respectively, so an instance works only for the callback whose host type it was built with.
 */
class ActivityResultHandler(@JvmField val host: BaseBindingActivity<*>, private val mode: Int) : PathCallback,
    ActivityResultCallback<ActivityResult> {
    private val activity get() = host

    override fun onSuccess(filePath: String) {
        when (mode) {
            0 -> {
                val activity = activity as SavedSuccessActivtiy
                // The dialog was shown by SavedSuccessClickListener just before saveEffect was
                // called with this handler, so it is dismissed first, before the trim screen
                // opens.
                activity.progressDialog.dismiss()
                val intent = Intent(activity, CutAudioTrim::class.java)
                intent.putExtra("recordingModel", activity.recording)
                intent.putExtra("path_voice", filePath)
                intent.putExtra("FROM_RECORD_EFFECT", true)
                // Only this branch launches through resultLauncher with FROM_RECORD_EFFECT set, so
                // the host receives the trim screen's result; the other branch starts it without
                // waiting for a result.
                activity.resultLauncher.launch(intent)
            }

            else -> {
                val activity = activity as ViewFileActivity
                activity.progressDialog.dismiss()
                val intent = Intent(activity, CutAudioTrim::class.java)
                intent.putExtra("recordingModel", activity.recording)
                intent.putExtra("path_voice", filePath)
                activity.startActivity(intent)
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                if (result != null && result.resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK with no data intent throws here.
                    val data = result.data!!
                    // A multi-select pick returns its URIs in clipData, while a single pick leaves
                    // clipData null and puts the URI in data.data, which the else branch handles.
                    if (data.clipData != null) {
                        for (i in 0 until data.clipData!!.itemCount) {
                            val uri = data.clipData!!.getItemAt(i).uri
                            val activity = activity as ListRecoderNewActivity
                            val mediaFile =
                                MediaInfoResolver.resolveInfo(activity.application, uri!!)!!
                            val model = Recording(
                                mediaFile.name!!, mediaFile.path!!,
                                mediaFile.duration!!, mediaFile.dateAdded!!, 0, false
                            )
                            // The duplicate check compares names alone, ignoring case: with an
                            // existing "Memo.m4a", a picked "memo.M4A" counts as present and only
                            // a toast is shown, since paths are never compared.
                            var isExist = false
                            for (i in activity.recordings!!.indices) {
                                if (activity.recordings!![i].name
                                        .equals(model.name, ignoreCase = true)
                                ) {
                                    isExist = true
                                }
                            }
                            if (isExist) {
                                val message1 = activity.getString(R.string.had_file_title)
                                Toast.makeText(activity, message1, Toast.LENGTH_SHORT).show()
                            } else {
                                // Each new item goes to deleteRecording with an
                                // ImportRecordingCallback tagged 0 here and 1 in the single-URI
                                // branch below.
                                activity.recordingsRepository.deleteRecording(model, ImportRecordingCallback(model, activity, 0))
                            }
                        }
                    } else {
                        val uri = data.data
                        val activity = activity as ListRecoderNewActivity
                        val mediaFile =
                            MediaInfoResolver.resolveInfo(activity.application, uri!!)!!
                        val model = Recording(
                            mediaFile.name!!, mediaFile.path!!,
                            mediaFile.duration!!, mediaFile.dateAdded!!, 0, false
                        )
                        var isExist = false
                        for (i in activity.recordings!!.indices) {
                            if (activity.recordings!![i].name
                                    .equals(model.name, ignoreCase = true)
                            ) {
                                isExist = true
                            }
                        }
                        if (isExist) {
                            val message1 = activity.getString(R.string.had_file_title)
                            Toast.makeText(activity, message1, Toast.LENGTH_SHORT).show()
                        } else {
                            activity.recordingsRepository.deleteRecording(model, ImportRecordingCallback(model, activity, 1))
                        }
                    }
                }
                // This runs after every result, including a cancelled pick, because it sits
                // outside the RESULT_OK check.
                AdHelper.getInstance().removeIgnoredActivity(ListRecoderNewActivity::class.java)
            }

            else -> {
                if (result!!.resultCode == Activity.RESULT_OK) {
                    val data = result.data!!
                    if (data.clipData != null) {
                        var i = 0
                        while (i < data.clipData!!.itemCount) {
                            val uri = data.clipData!!.getItemAt(i).uri
                            val activity = activity as FileViewFragmentYakin
                            val mediaFile =
                                MediaInfoResolver.resolveInfo(activity.application, uri!!)!!
                            val model = Recording(
                                mediaFile.name!!, mediaFile.path!!,
                                mediaFile.duration!!, mediaFile.dateAdded!!, 0, false
                            )
                            var isExist = false
                            // Compares against the shared static recordings, not a list held by
                            // this activity.
                            for (j in 0 until FileViewFragmentYakin.recordings.size) {
                                if (FileViewFragmentYakin.recordings[j].name
                                        .equals(model.name, ignoreCase = true)
                                ) {
                                    isExist = true
                                }
                            }
                            if (!isExist) {
                                Log.e("TAG", "onActivityResult: " + mediaFile.name)
                                // The callback is tagged 0 for batch items and 1 for the
                                // single-URI case.
                                activity.recordingRepository.deleteRecording(model, InsertIdCallback(model, 0))
                                // The success label shows once an item is imported.
                                activity.findViewById<View>(R.id.tvListRecorderImportSuccess).visibility = View.VISIBLE
                            } else {
                                activity.showToast(activity.getString(R.string.had_file_title))
                            }
                            i++
                        }
                        // One delayed HideImportSuccessRunnable is posted on the main looper 3000
                        // ms after the whole batch, even when every item was a duplicate and the
                        // label never became visible.
                        Handler(Looper.getMainLooper()).postDelayed(HideImportSuccessRunnable(this, 0), 3000L)
                    } else {
                        val uri = data.data
                        val activity = activity as FileViewFragmentYakin
                        val mediaFile =
                            MediaInfoResolver.resolveInfo(activity.application, uri!!)!!
                        val model = Recording(
                            mediaFile.name!!, mediaFile.path!!,
                            mediaFile.duration!!, mediaFile.dateAdded!!, 0, false
                        )
                        var isExist = false
                        for (j in 0 until FileViewFragmentYakin.recordings.size) {
                            if (FileViewFragmentYakin.recordings[j].name
                                    .equals(model.name, ignoreCase = true)
                            ) {
                                isExist = true
                            }
                        }
                        // The same rule holds as in the batch: the label turns visible only for a
                        // new name, and a duplicate only gets a toast.
                        if (!isExist) {
                            Log.e("TAG", "onActivityResult: q" + mediaFile.name)
                            activity.recordingRepository.deleteRecording(model, InsertIdCallback(model, 1))
                            activity.findViewById<View>(R.id.tvListRecorderImportSuccess).visibility = View.VISIBLE
                        } else {
                            activity.showToast(activity.getString(R.string.had_file_title))
                        }
                        Handler(Looper.getMainLooper()).postDelayed(HideImportSuccessRunnable(this, 1), 3000L)
                    }
                }
                // As in mode 0, this runs whether or not the pick succeeded.
                AdHelper.getInstance().removeIgnoredActivity(FileViewFragmentYakin::class.java)
            }
        }
    }
}
