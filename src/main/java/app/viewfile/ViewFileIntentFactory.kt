/*
 * Builds the Intent that opens ViewFileActivity with the given recording attached under the
 * "DATA_RECORD" extra. The saved language is applied first, and a null context skips that step.
 */
package app.viewfile

import android.content.Context
import android.content.Intent
import app.utils.CommonHelpers
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity

open class ViewFileIntentFactory {
    fun createIntent(context: Context?, recording: Recording?): Intent {
        context?.let { CommonHelpers.applySavedLanguage(it) }

        val intent = Intent(context, ViewFileActivity::class.java)
        intent.putExtra("DATA_RECORD", recording)
        return intent
    }
}
