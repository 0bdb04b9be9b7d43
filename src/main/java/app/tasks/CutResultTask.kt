/*
 * Runs one of two jobs as a Callable, chosen by which constructor built it. The WeakReference form
 * loads a Lottie composition from a raw resource, and the File form finishes an audio cut on the
 * trim screen. The fields are shared by both jobs: o2 is a raw resource id or a result code, and
 * o3 is a fallback context or the trim screen.
 */
package app.tasks

import android.content.Context
import android.util.Log
import app.callbacks.TrimResultCallback
import app.utils.AppHelper
import com.airbnb.lottie.LottieCompositionFactory
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import app.databinding.CutAudioBinding
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

// type 0 loads a raw resource composition, type 1 handles the result code of a cut
class CutResultTask : Callable<Any?> {
    @JvmField
    val type: Int
    @JvmField
    val o1: Any?
    @JvmField
    val o2: Int
    @JvmField
    val o3: Context?
    @JvmField
    val o4: String?

    constructor(o2: Int, o1: File, o3: CutAudioTrim, o4: String) {
        // On this path o2 is the cut's result code, o1 the file to delete, and o4 a path whose
        // file length is only logged.
        this.type = 1
        this.o2 = o2
        this.o1 = o1
        this.o3 = o3
        this.o4 = o4
    }

    constructor(o1: WeakReference<*>?, o3: Context?, o2: Int, o4: String?) {
        this.type = 0
        this.o1 = o1
        this.o3 = o3
        this.o2 = o2
        this.o4 = o4
    }

    override fun call(): Any? {
        when (type) {
            0 -> {
                // If the weakly held context has been collected, o3 is used instead. o4 is passed
                // to Lottie as the cache key.
                val context = (o1 as WeakReference<*>).get() as Context?
                return LottieCompositionFactory.fromRawResSync(context ?: o3, o2, o4)
            }

            else -> {
                val file = o1 as File
                val trim = o3 as CutAudioTrim
                // Only code 0 counts as success. Any other code shows the conversion-failure toast
                // and returns null.
                if (o2 == 0) {
                    file.delete()
                    (trim.binding as CutAudioBinding).ivSave.isEnabled = false
                    Log.d("TAG", "cutAudio: xong2")
                    // sourceFile!! throws when the trim screen has no source file, before any
                    // record is built.
                    if (trim.sourceFile!!.exists()) {
                        Log.d("TAG", "fileRemove?.delete()1: ")
                        trim.sourceFile?.delete()
                    }

                    Log.d("TAG", "CommandDialog: " + File(o4).length())
                    Log.d("TAG", "pathoutput: " + trim.outputPath)
                    val name = trim.tempFile?.name
                    Log.d("TAG", " downloadFile: " + name!!)

                    // The record takes the trim's name, output path and total duration, stamped
                    // with the current time. It is handed to deleteRecording together with a
                    // TrimResultCallback that also receives the trim and the record.
                    val fileSaveRecord = Recording(
                        trim.recordingName,
                        trim.outputPath,
                        trim.totalDuration,
                        System.currentTimeMillis(),
                        0,
                        false
                    )

                    trim.recordingRepository?.deleteRecording(
                        fileSaveRecord,
                        TrimResultCallback(trim, fileSaveRecord, 0)
                    )
                } else {
                    AppHelper.showCustomToast(
                        trim,
                        trim.getString(R.string.Cannot_convert_file)
                    )
                }
                return null
            }
        }
    }
}
