/*
 * On selection it casts its target by index; only index 3 has a case, so other indexes make
 * selection a no-op.
 */
package intro

import androidx.viewpager2.widget.ViewPager2
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.intro.IntroActivity

/** The app's page-change callbacks in one class; index picks one. */
class PageSelectedCallback(private val target: Any, private val index: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (index) {
            3 -> {
                // Intro: the page's native ad, and "Start" instead of "Next" on the last page.
                val activity = target as IntroActivity
                activity.loadNativeAd(position)
                // With four pages, itemCount minus one is 3, so position 3 reads Start and
                // positions 0 to 2 read Next.
                val last = position == activity.pagerAdapter.itemCount - 1
                activity.binding.btnStart.setText(if (last) R.string.start else R.string.next)
            }
        }
    }
}
