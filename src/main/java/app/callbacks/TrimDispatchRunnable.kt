/*
 * Packs one of several deferred actions into a single Runnable. taskType picks the branch, and
 * target and payload are cast to the types that branch expects, so a mismatched pair throws
 * ClassCastException only when run. Branch 0 shows a read-error alert on the trim screen. Branch 1
 * leaves the splash screen for a recording's view screen. The other branches forward an error,
 * load result, Serializable, consumer or WebView to static handlers of the ad, result and platform
 * classes.
 */
package app.callbacks

import android.webkit.WebView
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.ui.splash.SplashActivity
import com.vungle.ads.NativeAdErrorNotifier
import com.vungle.ads.AdErrorCallback
import com.vungle.ads.AdListenerNotifier
import com.vungle.ads.NativeAd
import com.vungle.ads.internal.AdErrorNotifier
import com.vungle.ads.ListenedAd
import com.vungle.ads.NotifiedAd
import com.vungle.ads.VungleError
import refs.ValueRef as RecordingHolder
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import results.ResultDispatcher
import consumer.PlatformConsumer
import java.io.Serializable

class TrimDispatchRunnable(
    private val taskType: Int,
    private val target: Any,
    private val payload: Any
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val trim = target as CutAudioTrim
                val e = payload as Exception
                trim.showFinalAlert(e, trim.getResources().getText(R.string.read_error))
            }
            1 -> {
                val activity = target as SplashActivity
                val holder = payload as RecordingHolder
                // The holder's value must be a Recording; a null or other value fails at this
                // cast.
                val recording = holder.value as Recording
                val intent = ViewFileActivity.createIntent(activity, recording)
                // Mode 0 is Context.MODE_PRIVATE. The counts_back_home counter goes up by one, for
                // example 4 becomes 5, and apply() writes it without blocking.
                val sharedPreferences = activity.getSharedPreferences("data", 0)
                val editor = sharedPreferences.edit()
                editor.putInt("counts_back_home", sharedPreferences.getInt("counts_back_home", 0) + 1)
                editor.apply()
                // The splash screen is finished, so it is not left behind the file view.
                activity.finish()
                activity.startActivity(intent)
            }
            // Branches 2 to 5 each pass a VungleError to a different handler, and the target must
            // be that branch's type.
            2 -> AdErrorCallback.onError(target as AdErrorCallback, payload as VungleError)
            3 -> AdListenerNotifier.onError(target as ListenedAd, payload as VungleError)
            4 -> NativeAdErrorNotifier.onError(target as NativeAd, payload as VungleError)
            5 -> AdErrorNotifier.onAdError(target as NotifiedAd, payload as VungleError)
            6 -> com.vungle.ads.internal.load.BaseAdLoader.onLoadResult(
                target as com.vungle.ads.internal.load.BaseAdLoader,
                payload as com.vungle.ads.internal.load.AdLoadResult
            )
            7 -> ResultDispatcher.dispatch(target as ResultDispatcher, payload as Serializable)
            8 -> com.vungle.ads.internal.platform.AndroidPlatform.acceptConsumer(
                target as com.vungle.ads.internal.platform.AndroidPlatform,
                payload as PlatformConsumer
            )
            else -> com.vungle.ads.internal.ui.VungleWebClient.onWebViewEvent(target as com.vungle.ads.internal.ui.VungleWebClient, payload as WebView)
        }
    }
}
