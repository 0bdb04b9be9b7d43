package app.utils

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InAppUpdaterTest {
    @Test
    fun anUpdateCheckThatPlayCannotAnswerLetsTheAppGoOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var done = false
        InAppUpdater(activity, true, object : InstallUpdatedListener {
            override fun onComplete() {
                done = true
            }
        })
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done)
    }
}
