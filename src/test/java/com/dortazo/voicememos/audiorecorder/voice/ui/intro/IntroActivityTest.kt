/*
 * Walks the intro pager with its single next button and checks that the last page relabels the
 * button Start. One more tap then opens the permission screen and finishes the intro.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.intro

import android.os.Looper
import com.dortazo.voicememos.audiorecorder.voice.ui.permission.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    @Test
    fun nextGoesThroughThePagesThenToThePermissions() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val next = activity.binding.btnStart
        repeat(3) {
            next.performClick()
            // Advancing the main looper by a second after each tap lets any posted or delayed page
            // change run before the next tap or the pager read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // Three taps from page 0 reach page 3, the last page, where the button reads Start.
        assertEquals(3, activity.binding.pager.currentItem)
        assertEquals("Start", next.text.toString())

        next.performClick()
        assertEquals(PermissionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
