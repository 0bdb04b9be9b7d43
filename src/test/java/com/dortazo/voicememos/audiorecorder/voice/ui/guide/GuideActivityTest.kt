/*
 * Checks that the guide's continue control starts the home activity and finishes the guide, so the
 * guide is not left on the back stack behind home.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.guide

import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {
    @Test
    fun continueOpensTheHomeScreen() {
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        activity.binding.tvPrimary.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
