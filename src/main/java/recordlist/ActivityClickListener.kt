/*
 * Each instance serves one button of ListRecoderNewActivity, chosen by kind at construction. The
 * import path only builds a picker request and launches it through the activity's
 * filePickerLauncher, so the chosen files arrive in that launcher's result callback, not here.
 */
package recordlist

import android.content.Intent
import android.view.View
import com.dortazo.voicememos.audiorecorder.voice.ui.listrecodernew.ListRecoderNewActivity
import com.nlbn.ads.util.AdHelper

/** The pick list's buttons: kind 0 back, any other kind imports audio files (several at once). */
class ActivityClickListener(private val activity: ListRecoderNewActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            else -> {
                // No app-open ad over the picker; ActivityResultHandler allows it again.
                AdHelper.getInstance().addIgnoredActivity(ListRecoderNewActivity::class.java)
                // CATEGORY_OPENABLE limits the picker to files that can be opened as streams.
                val intent = Intent(Intent.ACTION_GET_CONTENT).setType("audio/*")
                    .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                activity.filePickerLauncher.launch(intent)
            }
        }
    }
}
