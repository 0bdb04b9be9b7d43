/*
 * Runs a permission screen with two switches, one for storage access and one for record-audio
 * access, two continue buttons and a native ad slot (frNative). initViews reads the current
 * permission state into the switches and picks the button labels. It wires every click to
 * PermissionClickListener and decides whether an ad is loaded and which continue button is
 * visible. Permission results come back through onRequestPermissionsResult and onActivityResult,
 * which check the permission again and then update the switches, labels and ad slot. onResume
 * syncs the switch states again each time the screen returns, and openGuideScreen records the
 * visit before moving to GuideActivity.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.permission

import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import ui.main.listeners.BaseBindingActivity
import app.utils.CommonHelpers
import com.nlbn.ads.util.ConsentManager
import com.nlbn.ads.util.AdManager
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.guide.GuideActivity
import databinding.ActivityPermissionBinding
import listeners.PermissionClickListener
import listeners.PermissionDialogListener
import app.utils.AppHelper
import app.utils.AppSettings
import utils.AdLoadCallback
import kotlin.system.exitProcess

class PermissionActivity : BaseBindingActivity<ActivityPermissionBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityPermissionBinding {
        return ActivityPermissionBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        //Xu li nut bat tat cap quyen
        var storage = AppHelper.hasStoragePermissions(this)
        binding.swStorage.isChecked = storage
        var micro = AppHelper.hasRecordAudioPermission(this)
        binding.swVoice.isChecked = micro
        // A switch whose permission is already held is disabled, so the user can only act on the
        // permission that is still missing.
        if (binding.swStorage.isChecked) {
            binding.swStorage.isEnabled = false
        }
        if (binding.swVoice.isChecked) {
            binding.swVoice.isEnabled = false
        }

        // At least one held permission is enough to show "go" on both buttons and reveal the ad
        // slot. For example, storage granted and microphone denied gives "go", while neither
        // granted gives "grant later" on btnGo and "skip" on btnGoFullAds.
        if (binding.swVoice.isChecked || binding.swStorage.isChecked) {
            binding.btnGo.text = getString(R.string.string_go)
            binding.btnGoFullAds.text = getString(R.string.string_go)
            binding.frNative.visibility = View.VISIBLE

        } else {
            binding.btnGo.text = getString(R.string.string_grant_permission_later)
            binding.btnGoFullAds.text = getString(R.string.skip)


        }



        // All four views share the PermissionClickListener type and are told apart only by the
        // index: 0 storage switch, 1 voice switch, 2 btnGo, 3 btnGoFullAds.
        binding.swStorage.setOnClickListener(
            PermissionClickListener(
                this,
                0
            )
        )
        binding.swVoice.setOnClickListener(
            PermissionClickListener(
                this,
                1
            )
        )
        binding.btnGo.setOnClickListener(
            PermissionClickListener(
                this,
                2
            )
        )
        binding.btnGoFullAds.setOnClickListener(
            PermissionClickListener(
                this,
                3
            )
        )

        if (AppSettings.adsEnabled) {
            // The native ad is requested only when ads are enabled, consent allows ad requests and
            // isAdsEnabled is true. Every other path, including a thrown exception or no network,
            // empties frNative.
            if (ConsentManager.getInstance(this).consentInformation.canRequestAds() && AdManager.getInstance().isAdsEnabled()
            ){

                try {
                    // Connectivity is checked before the request, so offline starts get an empty
                    // slot instead of a load attempt. The load goes through AdLoadCallback with
                    // index 0 and the native_permission string.
                    if (isWifiOrMobileConnected(this)) {
                        AdManager.getInstance().loadNativeAd(
                            AdLoadCallback(this, 0),
                            this,
                            getString(R.string.native_permission),
                        )

                    } else {
                        binding.frNative.removeAllViews()
                    }
                } catch (e: Exception) {
                    binding.frNative.removeAllViews()
                }
            } else {
                binding.frNative.removeAllViews()
            }
        } else {
            binding.frNative.removeAllViews()
        }

        // isAdsEnabled decides which of the two continue buttons is hidden and which is shown.
        if (AdManager.getInstance().isAdsEnabled) {
            // Exactly one of the two continue buttons is visible at any time, so both always carry
            // the same label updates.
            CommonHelpers.hide(binding.btnGo)
            CommonHelpers.show(binding.btnGoFullAds)


        } else {
            CommonHelpers.show(binding.btnGo)
            CommonHelpers.hide(binding.btnGoFullAds)
        }

        // Both buttons get the same background, so the visible one matches the theme whichever it
        // is.
        if (AppSettings.isBlueTheme){
            binding.btnGo.setBackgroundResource(R.drawable.bg_button_blue)
            binding.btnGoFullAds.setBackgroundResource(R.drawable.bg_button_blue)
        }else{
            binding.btnGo.setBackgroundResource(R.drawable.btn_continue)
            binding.btnGoFullAds.setBackgroundResource(R.drawable.btn_continue)
        }

    }

        /**
         * Clears KEY_FIRST_INTRO in the preferences file named after the package and bumps a visit
         * counter. It then replaces the whole task with GuideActivity and finishes this screen.
         */
        fun openGuideScreen() {
            getSharedPreferences(packageName, MODE_PRIVATE).edit().putBoolean("KEY_FIRST_INTRO", false).apply()
            val intent = Intent(this@PermissionActivity, GuideActivity::class.java)
            val pref: SharedPreferences = getSharedPreferences("dataAudio", MODE_PRIVATE)
            val editor: SharedPreferences.Editor = pref.edit()
            // The counter reads 0 when the key is absent, so the first visit stores 1 and the next
            // one stores 2. apply() writes asynchronously, so the new value is not guaranteed to
            // be on disk when the guide starts.
            editor.putInt("first", (pref.getInt("first", 0) + 1))
            editor.apply()
            // FLAG_ACTIVITY_CLEAR_TASK only works together with FLAG_ACTIVITY_NEW_TASK. Together
            // they empty the back stack, so Back from the guide cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }



        /**
         * resultCode and data are ignored. Each branch asks AppHelper for the real permission
         * state instead, which also covers a user returning from the settings screen.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // REQUEST_CAMERA (1) belongs to the voice switch and the literal 0 belongs to the
            // storage switch. Any other request code skips both blocks and only refreshes the
            // labels below.
            when (requestCode) {
                REQUEST_CAMERA -> {
                    if (AppHelper.hasRecordAudioPermission(this)) {
                        binding.swVoice.isChecked = true
                        binding.swVoice.isEnabled = false
                        binding.frNative.visibility = View.VISIBLE
                    } else {
                        binding.swVoice.isChecked = false
                        binding.swVoice.isEnabled = true
                    }
                }
            }
            when (requestCode) {
                0 -> {
                    if (AppHelper.hasStoragePermissions(this)) {
                        binding.swStorage.isChecked = true
                        binding.swStorage.isEnabled = false
                        binding.frNative.visibility = View.VISIBLE
                    } else {
                        binding.swStorage.isChecked = false
                        binding.swStorage.isEnabled = true
                    }
                }
            }

            // This repeats the label rule from initViews, so the buttons follow the latest state
            // after every result.
            if (!AppHelper.hasStoragePermissions(this)&&!AppHelper.hasRecordAudioPermission(this)) {
                binding.btnGoFullAds.text = getString(R.string.skip)
                binding.btnGo.text = getString(R.string.string_grant_permission_later)
            }else{
                binding.btnGo.text = getString(R.string.string_go)
                binding.btnGoFullAds.text = getString(R.string.string_go)
                binding.frNative.visibility = View.VISIBLE
            }

        }

        /**
         * Back closes every activity in this task's affinity and then ends the process with status
         * 0, so the app does not stay in the background.
         */
        override fun onBackPressed() {
            super.onBackPressed()
            finishAffinity()
            exitProcess(0)
        }

        override fun onWindowFocusChanged(hasFocus: Boolean) {
            super.onWindowFocusChanged(hasFocus)

        }

        /**
         * grantResults is not read. The outcome is taken from AppHelper, so a partial grant across
         * several permissions is judged by the helper's own checks.
         */
        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray,
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)

            when (requestCode) {
                REQUEST_CAMERA -> {
                    if (AppHelper.hasRecordAudioPermission(this)) {
                        binding.swVoice.isChecked = true
                        binding.swVoice.isEnabled = false
                        binding.frNative.visibility = View.VISIBLE

                    } else {
                        binding.swVoice.isChecked = false
                        binding.swVoice.isEnabled = true
                        // Inside run the receiver is the builder, so the activity has to be named
                        // as this@PermissionActivity for the listener. run returns the dialog from
                        // create(), which is then shown.
                        AlertDialog.Builder(this).run {
                            setMessage(getString(R.string.you_must_camera))
                            setTitle(getString(R.string.camera_permission))
                            // The dialog cannot be dismissed by Back or an outside tap, so the
                            // user must pick either the settings button or the cancel button.
                            setCancelable(false)
                            // For the voice dialog the listener indices are 2 for the settings
                            // button and 3 for cancel. The storage dialog below uses 0 and 1.
                            setPositiveButton(
                                resources.getString(R.string.go_to_setting),
                                PermissionDialogListener(
                                    this@PermissionActivity,
                                    2
                                )
                            )
                            setNegativeButton(
                                resources.getString(R.string.permission_cancel),
                                PermissionDialogListener(
                                    this@PermissionActivity,
                                    3
                                )
                            )
                            create()
                        }.show()
                    }
                }

                0 -> {
                    if (AppHelper.hasStoragePermissions(this)) {
                        binding.swStorage.isChecked = true
                        binding.swStorage.isEnabled = false
                        binding.frNative.visibility = View.VISIBLE
                    } else {
                        binding.swStorage.isChecked = false
                        binding.swStorage.isEnabled = true

                        AlertDialog.Builder(this).run {
                            setMessage(getString(R.string.you_must_folder))
                            setTitle(getString(R.string.folder_permission))
                            setCancelable(false)
                            setPositiveButton(
                                resources.getString(R.string.go_to_setting),
                                PermissionDialogListener(
                                    this@PermissionActivity,
                                    0
                                )
                            )
                            setNegativeButton(
                                resources.getString(R.string.permission_cancel),
                                PermissionDialogListener(
                                    this@PermissionActivity,
                                    1
                                )
                            )
                            create()
                        }.show()
                    }
                }
            }



            // The labels are set whatever the request code was, so a result for an unknown code
            // still leaves the buttons matching the current permissions.
            if (!AppHelper.hasRecordAudioPermission(this)&&!AppHelper.hasStoragePermissions(this)) {
                binding.btnGoFullAds.text = getString(R.string.skip)
                binding.btnGo.text = getString(R.string.string_grant_permission_later)


            }else{
                binding.btnGo.text = getString(R.string.string_go)
                binding.btnGoFullAds.text = getString(R.string.string_go)
                binding.frNative.visibility = View.VISIBLE
            }

        }

        /**
         * Only the checked state is refreshed here. Enabled flags, labels and the ad slot keep
         * whatever the earlier methods set.
         */
        override fun onResume() {
            super.onResume()
            var s = AppHelper.hasStoragePermissions(this)
            binding.swStorage.isChecked = s

            var m = AppHelper.hasRecordAudioPermission(this)
            binding.swVoice.isChecked = m
        }

        companion object {
            /**
             * This is the request code matched against the record-audio branches of both result
             * callbacks.
             */
            const val REQUEST_CAMERA = 1
        }
        var storageGranted = false
        var cameraGranted = false

    }
