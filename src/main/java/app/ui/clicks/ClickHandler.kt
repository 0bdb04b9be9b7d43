/*
 * Routes each View click to one of several unrelated actions, chosen by eventKind, with target and
 * payload cast to the types that kind expects. Each instance is built with a fixed kind and a
 * fixed pair of objects. That lets one listener class serve an ad view, the language list, an exit
 * dialog, the recordings list, the effects list and the view-file screen. If kind and the runtime
 * types of target or payload don't match, onClick throws a ClassCastException. Most branches write
 * straight into fields of the host activity or its view model, so those fields must be set before
 * clicks arrive.
 */
package app.ui.clicks

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.widget.Toast
import app.callbacks.RecordingCallback
import app.databinding.PlayerBaseBinding
import app.filelist.FileViewState
import app.language.LanguageAdapter
import app.language.LanguageModel
import app.language.LanguageTarget
import androidx.lifecycle.viewModelScope
import ui.main.listeners.BaseBindingActivity.Companion as NetworkUtils
import app.valmetor.ValmeTorAdapter
import app.valmetor.valmeTorSelectionUpdater
import app.valmetor.ValmeTorViewHolder
import app.recorder.listeners.DeferredActionTask
import app.recorder.listeners.RecordingAdapter
import app.utils.AppSettings
import com.ironsource.sdk.k.AdViewHolder
import com.nlbn.ads.util.AdManager
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.language.LanguageActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.language.LanguageStartActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import mediainfo.EffectModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickHandler(
    val eventKind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kinds 0 to 4 have their own branches. Any other value falls through to the
        // ViewFileActivity branch at the end.
        when (eventKind) {

            0 -> {
                val owner = target as AdViewHolder
                val viewName = payload as AdViewHolder.ViewName
                // The call is skipped when owner.a is null, so the click then does nothing.
                owner.a?.a(
                    viewName
                )
            }

            1 -> {
                val adapter = target as LanguageAdapter
                val item = payload as LanguageModel

                // The adapter is told first, so the notifyDataSetChanged at the end of this branch
                // redraws rows with the new selection.
                adapter.setSelectedLanguage(
                    item.code
                )

                val languageTarget = adapter.target as LanguageTarget

                // Kind 0 means the host is LanguageActivity. Any other kind means the host is
                // LanguageStartActivity.
                when (languageTarget.kind) {

                    0 -> {

                        val activity = languageTarget.host as LanguageActivity

                        activity.currentLanguage = item.code
                        // A null code hides the done button, so the user can't confirm without a
                        // language.
                        activity.doneButton?.visibility = if (item.code == null) View.GONE else View.VISIBLE
                    }

                    else -> {

                        val activity = languageTarget.host as LanguageStartActivity
                        activity.selectedLanguage = item.code
                        activity.doneButton?.isEnabled = true
                        activity.doneButton?.alpha = 1f

                        // adShown limits loadNativeAd(true) to one call per activity instance,
                        // however many languages are tapped.
                        if (!activity.adShown) {
                            activity.loadNativeAd(true)
                            activity.adShown = true
                        }


                        // fingerImage must already be set, or the !! throws.
                        activity.fingerImage!!.visibility = View.GONE

                        // Apply the chosen language; codes like "pt_BR" carry a country part
                        val lang = item.code!!
                        if (!lang.equals("", ignoreCase = true)) {
                            // For example, "en_US" gives Locale("en", "US") and "en" gives
                            // Locale("en"). Only the first two underscore-separated parts are
                            // used.
                            val locale = if (lang.contains("_")) {
                                val parts = lang.split("_")
                                Locale(parts[0], parts[1])
                            } else {
                                Locale(lang)
                            }
                            // The process default and the activity's resources are both updated
                            // before the getString calls below, so the title and prompt are read
                            // in the new language.
                            Locale.setDefault(locale)
                            val configuration = Configuration()
                            configuration.locale = locale
                            activity.resources.updateConfiguration(
                                configuration,
                                activity.resources.displayMetrics
                            )
                        }

                        activity.titleText!!.text = activity.getString(R.string.language)
                        activity.pleaseSelectText!!.text = activity.getString(R.string.please_select_language)
                    }
                }

                adapter.notifyDataSetChanged()

            }

            2 -> {
                val activity = target as MainActivity
                val dialog = payload as Dialog
                val sp = activity.getSharedPreferences("dataAudio", Context.MODE_PRIVATE)
                sp.edit().also {
                    // The counter starts from a default of 1, so the first exit stores 2. apply
                    // writes asynchronously, so the value may reach disk after finishAffinity.
                    it.putInt("counts", sp.getInt("counts", 1) + 1)
                    it.apply()
                }
                // The dialog is dismissed before finishAffinity closes every activity in this
                // task's affinity.
                dialog.dismiss()
                activity.finishAffinity()
            }

            3 -> {
                val adapter = target as RecordingAdapter
                val recording = payload as Recording
                val state = adapter.itemListener as FileViewState
                val frag = state.fragment

                // With a network connection the recording is opened behind an interstitial. The
                // recording is handed to DeferredActionTask, which runs once the ad flow ends.
                if (NetworkUtils.isWifiOrMobileConnected(frag)) {
                    val adManager = AdManager.getInstance()
                    adManager.showInterstitial(
                        frag,
                        frag.getString(R.string.inter_list_record),
                        DeferredActionTask(state, recording, 0)
                    )
                } else {
                    // Offline, the recording opens directly. Any exception from building or
                    // starting the intent is logged rather than thrown.
                    try {
                        val sharedPref = frag.getSharedPreferences(
                            "DATA",
                            Context.MODE_PRIVATE
                        )
                        val checkOpenFile = sharedPref.getBoolean("checkOpen", false)

                        val intent = if (!checkOpenFile) {
                            ViewFileActivity.createIntent(frag, recording)
                        } else {
                            ViewFileActivity.createIntent(frag, recording)
                        }
                        frag.startActivity(intent)

                    } catch (e: Exception) {
                        Log.e(
                            "xx",
                            "CLASS_NAME" + ": " + "error in playing the recording" + e.toString()
                        )
                    }

                }
            }

            4 -> {
                val adapter = target as ValmeTorAdapter
                val holder = payload as ValmeTorViewHolder
                // The position is read at click time, so it reflects any list changes since the
                // row was bound.
                val adapterPosition = holder.bindingAdapterPosition
                val item = adapter.currentList.get(adapterPosition)
                // Items that are not an EffectModel are ignored.
                val effect = item as? EffectModel
                effect?.let {
                    adapter.listener?.let { listener ->
                        val activity = listener.activity
                        // Tapping the effect that is already selected does nothing.
                        if (activity.position != effect.id) {
                            activity.position = effect.id
                            val viewModel = activity.viewModel
                            // The selection update runs on the Default dispatcher, scoped to the
                            // view model so it is cancelled with it. It is not awaited, so the
                            // main-thread steps below can run before it finishes.
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                valmeTorSelectionUpdater(viewModel, effect.id)
                            }
                            activity.viewModel.selectedIndex = effect.id
                            // Choosing a new effect resets selectedPosition to 0.
                            activity.viewModel.selectedPosition = 0
                            val binding = activity.binding as PlayerBaseBinding

                            // The pause icon follows the theme and shows that playback is
                            // starting.
                            val drawable = if (AppSettings.isBlueTheme) {
                                R.drawable.ic_pause_blue
                            } else {
                                R.drawable.ic_pause
                            }
                            binding.iconRight.setImageResource(drawable)

                            // selectedIndex was set to effect.id just above, so the new effect
                            // plays.
                            activity.playEffect(activity.viewModel.selectedIndex)

                            // A disabled centre icon triggers a short toast suggesting the user
                            // record with an effect.
                            if (!binding.iconCenter.isEnabled) {
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.suggest_record_effect),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }

            else -> {
                val activity = target as ViewFileActivity
                val recording = payload as Recording

                // MainActivity is started before the recording is handed to the repository.
                activity.startActivity(Intent(activity, MainActivity::class.java))
                // viewModel must be set on the activity, or the !! throws before the recording
                // reaches the repository.
                val viewModel = activity.viewModel!!
                viewModel.repository.handleRecording(recording, RecordingCallback(viewModel, 15))
            }

        }
    }
}
