/*
 * Handles clicks on the voice effect screen, with caseIndex choosing which behaviour one instance
 * carries. The cases cover launching through AdLauncher, opening the recording picker, moving on
 * after a save with an optional interstitial, toggling play and pause, and saving the current
 * effect under a new name. The class holds only the activity and caseIndex, so every case reads
 * and writes state on the activity, its viewModel and its PlayerBaseBinding.
 */
package app.valmetor

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.databinding.PlayerBaseBinding
import app.recording.RecordingRepository
import app.utils.AdLauncher
import app.utils.AppSettings
import app.utils.TextNormalizer
import app.utils.CommonHelpers
import com.nlbn.ads.util.AdHelper
import com.nlbn.ads.util.ConsentManager
import com.nlbn.ads.util.AdManager
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.listrecodernew.ListRecoderNewActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity
import app.ads.callbacks.AdDismissCallback
import app.effect.SaveEffectCallback

class ValmeTorClickHandler(
    private val activity: ValmeTorActivity,
    private val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // caseIndex is fixed at construction, and any value outside 0 to 3 falls through to the
        // save branch.
        when (caseIndex) {
            0 -> {
                AdLauncher.launch(
                    activity,
                    activity,
                    null,
                )
            }
            1 -> {
                // Cleared here and added back in ValmeTorResultHandler case 0 when the picker
                // returns.
                AdHelper.getInstance().removeIgnoredActivity(ValmeTorActivity::class.java)
                val intent = Intent(activity, ListRecoderNewActivity::class.java)
                // The picker's result arrives later through playEffectLauncher's callback, not in
                // this method.
                intent.putExtra("FROM_RECORD_EFFECT", true)
                activity.playEffectLauncher.launch(intent)
            }
            2 -> {
                // Built up front so the same action can either run directly or be handed to
                // AdDismissCallback.
                val navigateToAudioEnhance = NavigateAfterSaveAction(activity, 1)
                // Only show the interstitial if more than 20 s passed since the last one
                val canShowAd =
                    System.currentTimeMillis() - AppSettings.lastInterstitialTime > 20000
                // All five checks must pass to show the ad. For example, if the last interstitial
                // was at 10,000 ms and now is 25,000 ms, 15,000 is not above 20,000, so the action
                // runs without an ad.
                if (CommonHelpers.isNetworkConnected(activity) && AppSettings.interValmeTorEnabled &&
                    ConsentManager.getInstance(
                        activity,
                    ).consentInformation.canRequestAds() &&
                    AdManager.getInstance().isInterstitialLoaded && canShowAd
                ) {
                    AdManager.getInstance().showInterstitial(
                        activity, activity.getString(
                            R.string.inter_record_effect,
                        ), AdDismissCallback(navigateToAudioEnhance, 2),
                    )
                } else {
                    navigateToAudioEnhance.invoke()
                }
            }
            3 -> {
                // The flag is flipped first, so the branch below tests the new state, and false
                // means the user has just paused.
                activity.isPlaying = !activity.isPlaying
                if (!activity.isPlaying) {
                    val binder = activity.binding as PlayerBaseBinding
                    binder.iconRight.setImageResource(
                        if (AppSettings.isBlueTheme) R.drawable.ic_play_blue else R.drawable.ic_play,
                    )
                    activity.pausePlayback()
                } else {
                    activity.resumePlayback()
                    val binder = activity.binding as PlayerBaseBinding
                    binder.iconRight.setImageResource(
                        if (AppSettings.isBlueTheme) R.drawable.ic_pause_blue else R.drawable.ic_pause,
                    )
                }
                
            }
            else -> {
                // replace removes every ".mp3" in the string, not only a trailing one, so
                // "take.mp3" becomes "take". The stripped value is written back to the viewModel.
                if (activity.viewModel.effectPath?.endsWith(".mp3") == true) {
                    activity.viewModel.effectPath =
                        activity.viewModel.effectPath?.replace(".mp3", "")
                }
                // The name is effectPath alone when recordingName is empty. Otherwise it is
                // effectPath, an underscore and recordingName, so "robot" and "memo" give
                // "robot_memo".
                val newEffectName = (
                    if (activity.viewModel.recordingName.isEmpty()) {
                        activity.viewModel.effectPath
                    } else {
                        activity.viewModel.effectPath + "_" + activity.viewModel.recordingName
                    }
                    )
                // Refuse to save when a recording with the same name already exists
                val index =
                    RecordingRepository().getAllRecordings()
                        .indexOfFirst {
                            // Both sides go through TextNormalizer before comparing, and
                            // indexOfFirst yields -1 when no recording matches, which lets the
                            // save go ahead.
                            TextNormalizer.normalize(
                                it.name,
                            ) == newEffectName?.let { TextNormalizer.normalize(it) }
                        }
                if (index >= 0) {
                    Toast.makeText(
                        activity, activity.getString(R.string.suggest_select_effect),
                        Toast.LENGTH_SHORT,
                    ).show()
                    return
                }
                // Playback is paused and the loading bar is shown. The center, left and list
                // controls are disabled while saveEffect runs, and nothing in this file enables
                // them again.
                activity.pausePlayback()
                val binder = activity.binding as PlayerBaseBinding
                binder.pbLoading.visibility = View.VISIBLE
                binder.iconCenter.isEnabled = false
                binder.iconLeft.isEnabled = false
                binder.recyclerList.isEnabled = false
                // Saves the effect at playingIndex under the new name, and SaveEffectCallback gets
                // the activity and that same name.
                activity.voiceChangerModule?.saveEffect(
                    activity.voiceChangerModule?.playingIndex!!,
                    newEffectName,
                    SaveEffectCallback(activity, newEffectName, 1),
                )
            }
        }
    }
}
