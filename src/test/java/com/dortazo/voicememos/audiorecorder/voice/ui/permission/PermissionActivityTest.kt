/*
 * Checks the first-run permission screen under Robolectric. The storage switch requests
 * permissions with code 0. Denying all of them shows an AlertDialog whose positive button opens
 * the app's details settings for a result. When RECORD_AUDIO is already granted, the voice switch
 * is checked and locked, and Go starts GuideActivity and records the first-run preferences. Back
 * finishes the screen and ends the process with status 0. A temporary SecurityManager turns that
 * exit into an exception the test can catch.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.permission

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dortazo.voicememos.audiorecorder.voice.ui.guide.GuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {
    @Test
    fun storageSwitchAsksAndADenialLeadsToTheAppSettings() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        activity.binding.swStorage.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(0, request.requestCode)

        activity.onRequestPermissionsResult(0, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the dialog button before started activities are inspected.
        shadowOf(Looper.getMainLooper()).idle()

        // Drains started-for-result intents until the settings one appears. When the queue runs
        // dry the sequence ends, and first throws NoSuchElementException.
        val settings = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        assertEquals(0, settings.requestCode)
    }

    @Test
    fun aGrantedPermissionIsLockedAndGoLeavesTheFirstRunForTheGuide() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        assertTrue(activity.binding.swVoice.isChecked)
        assertFalse(activity.binding.swVoice.isEnabled)
        assertTrue(activity.binding.swStorage.isEnabled)

        // Only one of the two Go buttons is expected to be visible, so whichever one shows is
        // tapped.
        val go = activity.binding.btnGo.takeIf { it.visibility == View.VISIBLE } ?: activity.binding.btnGoFullAds
        go.performClick()

        assertEquals(GuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).getBoolean("KEY_FIRST_INTRO", true))
        assertEquals(1, activity.getSharedPreferences("dataAudio", Context.MODE_PRIVATE).getInt("first", 0))
    }

    @Test
    fun backClosesEveryScreenAndEndsTheApp() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        // The process end is caught here, so the test run goes on.
        val previous = System.getSecurityManager()
        // checkPermission allows everything else. Only checkExit throws, carrying the exit status
        // in its message.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            assertEquals("exit 0", assertThrows(SecurityException::class.java) { activity.onBackPressed() }.message)
        } finally {
            // The previous manager is restored even if the assertion fails, so later tests can
            // exit normally.
            System.setSecurityManager(previous)
        }
        assertTrue(activity.isFinishing)
    }
}
