/*
 * Robolectric tests of MainActivity's rate dialog, a DialogFragment under the tag "rate". It comes
 * up after a back press, or when the activity starts with the RateDialog extra, and it survives
 * recreation. Its buttons either open the store page and finish the activity or show a thank-you
 * toast, and both mark the app rated. Two tests store counts1 in the data1 preferences before the
 * activity is built.
 */
package ratedialog

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.utils.AppHelper
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RateDialogsTest {
    private fun rateDialog(activity: MainActivity): View {
        // Fragment transactions run on the main looper, so it is idled before the lookup;
        // requireView throws if the dialog has no view yet.
        shadowOf(Looper.getMainLooper()).idle()
        return (activity.supportFragmentManager.findFragmentByTag("rate") as DialogFragment).requireView()
    }

    @Test
    fun fiveStarsOpenTheStorePageAndMarkTheAppRated() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.onBackPressed()
        // No star is picked first, so this click acts on the rating the dialog starts with.
        rateDialog(activity).findViewById<View>(R.id.btnRate).performClick()

        assertTrue(AppHelper.isRated(activity))
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bothDialogsComeBackWhenTheScreenIsRecreated() {
        val app = RuntimeEnvironment.getApplication()
        // commit is used rather than apply, so the count is written before the activity is built.
        app.getSharedPreferences("data1", Context.MODE_PRIVATE).edit().putInt("counts1", 2).commit()
        val fromRecord = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("RateDialog", true)).setup()
        rateDialog(fromRecord.get())
        // The extra brings back a RateYakinDialog, while the back press below brings back a
        // RateMainDialog.
        assertTrue(fromRecord.recreate().get().supportFragmentManager.findFragmentByTag("rate") is RateYakinDialog)

        val onBack = Robolectric.buildActivity(MainActivity::class.java).setup()
        onBack.get().onBackPressed()
        rateDialog(onBack.get())
        val again = onBack.recreate().get()
        assertTrue(again.supportFragmentManager.findFragmentByTag("rate") is RateMainDialog)
        // A click in the restored dialog still finishes the new activity.
        rateDialog(again).findViewById<View>(R.id.tv_not_now).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun fewerStarsOnlyThankAndMarkTheAppRated() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("data1", Context.MODE_PRIVATE).edit().putInt("counts1", 4).commit()
        val intent = Intent(app, MainActivity::class.java).putExtra("RateDialog", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val dialog = rateDialog(activity)
        (dialog.findViewById<ViewGroup>(R.id.ratingView)).getChildAt(2).performClick()
        dialog.findViewById<View>(R.id.btnRate).performClick()

        assertTrue(AppHelper.isRated(activity))
        assertEquals(activity.getString(R.string.string_thank_you_rate), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
