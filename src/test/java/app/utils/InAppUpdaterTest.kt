/*
 * Starts InAppUpdater on a set-up AppCompatActivity under Robolectric, where the update check gets
 * no answer, and passes only if the listener's onComplete runs within the 10_000 limit given to
 * waitUntil.
 */
package app.utils

import androidx.appcompat.app.AppCompatActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.SoundFiles
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InAppUpdaterTest {
    @Test
    fun anUpdateCheckThatPlayCannotAnswerLetsTheAppGoOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A local var that the anonymous listener captures and changes, which Kotlin allows for
        // closures.
        var done = false
        InAppUpdater(activity, true, object : InstallUpdatedListener {
            override fun onComplete() {
                done = true
            }
        })
        SoundFiles.waitUntil(10_000) { done }
    }
}
