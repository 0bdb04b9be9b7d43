/*
 * Starts the app through its launcher intent and SplashActivity, then checks where the splash
 * sends the user. On first run it goes to the language start screen. Once KEY_FIRST_INTRO is false
 * it goes to MainActivity. For an ACTION_VIEW file URI it opens ViewFileActivity. For a shared
 * file the test seeds Robolectric's metadata retriever with a duration. It then expects a
 * Recording whose length equals that duration, whose path is a byte-identical copy in cacheDir,
 * and a counts_back_home count of 1. Without seeded metadata, the length must be 0.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.splash

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import com.dortazo.voicememos.audiorecorder.voice.MyApp
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.language.LanguageStartActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The double bang fails the test if the manifest declares no launcher entry for the package.
     */
    private fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Test
    fun appStartsToSplashThenOnboardingOnFirstRun() {
        // Confirms Robolectric built the manifest's own Application class, so the app's startup
        // wiring ran.
        assertTrue(app is MyApp)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
        assertNotNull(splash.findViewById(R.id.progressBar))
        // The splash posts its navigation, so the looper must run before a started activity
        // exists.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LanguageStartActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterRunGoesHome() {
        // commit writes synchronously, so the flag is stored before the splash reads it.
        app.getSharedPreferences(app.packageName, 0).edit().putBoolean("KEY_FIRST_INTRO", false).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFileFromAnotherAppOpensInThePlayer() {
        // Bytes 0 through 63 give the file known content to compare the copy against.
        val bytes = ByteArray(64) { it.toByte() }
        val file = File(app.filesDir, "shared_memo.m4a").apply { writeBytes(bytes) }
        val uri = Uri.fromFile(file)
        // Metadata is keyed by data source, so only this URI reports a duration of "2500", read
        // back as 2500L.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(app, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "2500"
        )
        val intent = Intent(Intent.ACTION_VIEW, uri, app, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(ViewFileActivity::class.java.name, next.component!!.className)
        val recording = next.getSerializableExtra("DATA_RECORD") as Recording
        assertEquals(2500L, recording.length)
        // the player gets a copy of the file in the app's cache
        assertEquals(app.cacheDir, File(recording.path).parentFile)
        assertTrue(bytes.contentEquals(File(recording.path).readBytes()))
        assertEquals(1, app.getSharedPreferences("data", 0).getInt("counts_back_home", 0))
    }

    @Test
    fun aFileWithNoDurationInItsMetadataOpensWithLengthZero() {
        // No metadata is added for this URI, so the duration lookup finds nothing and the length
        // falls back to 0.
        val uri = Uri.fromFile(File(app.filesDir, "no_length.m4a").apply { writeBytes(ByteArray(64)) })
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, uri, app, SplashActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val recording = shadowOf(splash).nextStartedActivity.getSerializableExtra("DATA_RECORD") as Recording
        assertEquals(0L, recording.length)
    }
}
