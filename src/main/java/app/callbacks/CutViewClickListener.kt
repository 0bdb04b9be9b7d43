/*
 * Handles taps on CutViewActivityYakin, and kind picks the action. Kind 0 shares the current
 * recording through a chooser, 1 opens FileViewFragmentYakin, 2 goes to MainActivity and finishes
 * the activities beneath, and any other value opens RecorderFragment. The non-share branches
 * launch the next screen before finishing this one.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import com.nlbn.ads.util.AdHelper
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutViewActivityYakin
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment
import com.dortazo.voicememos.audiorecorder.voice.ui.success.SavedSuccessActivtiy
import java.io.File

class CutViewClickListener(private val activity: CutViewActivityYakin, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                try {
                    // Both this activity and SavedSuccessActivtiy are added to AdHelper's ignored
                    // list. The first call runs before any step here that can throw, so it stays
                    // registered even if sharing fails.
                    AdHelper.getInstance().addIgnoredActivity(this.activity.javaClass)
                    // The authority must match a FileProvider declared as packageName plus
                    // ".provider". A null recording throws at !!, and a file outside the
                    // provider's paths makes getUriForFile throw; both end in the catch below.
                    val uriForFile = FileProvider.getUriForFile(this.activity, this.activity.packageName + ".provider", File(this.activity.recording!!.path))
                    // The native ad frame is hidden only once a URI has been obtained.
                    this.activity.findViewById<FrameLayout>(R.id.frNativeAds).setVisibility(View.GONE)
                    AdHelper.getInstance().addIgnoredActivity(SavedSuccessActivtiy::class.java)
                    val intent = Intent()
                    intent.setAction("android.intent.action.SEND")
                    intent.putExtra("android.intent.extra.STREAM", uriForFile)
                    intent.setType("audio/mp4")
                    // createChooser wraps the SEND intent so a picker titled with send_to is shown
                    // instead of a default handler.
                    this.activity.startActivity(Intent.createChooser(intent, this.activity.getText(R.string.send_to)))
                } catch (e: Exception) {
                    // Failures are only printed to standard output with a stack trace; nothing is
                    // shown to the user.
                    val sb = StringBuilder("FileViewerFragment.clickShare e = ")
                    sb.append(e)
                    System.out.println(sb.toString())
                    e.printStackTrace()
                }
            }
            1 -> {
                val recordings = this.activity.recordingsRepository.loadRecordings()
                FileViewFragmentYakin(recordings, this.activity.recordingsRepository)
                // finish removes this screen, so Back from the list does not return here.
                this.activity.startActivity(Intent(this.activity, FileViewFragmentYakin::class.java))
                this.activity.finish()
            }
            2 -> {
                this.activity.startActivity(Intent(this.activity, MainActivity::class.java))
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so Back from MainActivity does not reach them.
                this.activity.finishAffinity()
            }
            else -> {
                // RecorderFragment is started as an activity class through an explicit intent, and
                // then this screen finishes.
                this.activity.startActivity(Intent(this.activity, RecorderFragment::class.java))
                this.activity.finish()
            }
        }
    }
}
