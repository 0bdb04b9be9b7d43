/*
 * Runs one deferred action on a single target object, with an integer id choosing the action, so
 * one Runnable type can be posted for unrelated jobs in UI, messaging, ad and playback code. The
 * constructor stores the target and id, and run() casts target to the type that id expects before
 * doing that branch's work. A target whose type does not match its id fails with
 * ClassCastException at the cast. The only shared state touched outside the target is
 * AdsConfig.isPackageListed.
 */
package app.dispatch

import android.text.TextUtils
import android.util.Log

import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.BindRequest
import com.google.firebase.messaging.SharedPreferencesQueue
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.utils.ErrorBuilder
import com.nlbn.ads.util.AdsApplication
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.dortazo.voicememos.audiorecorder.voice.ui.intro.IntroActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import app.databinding.ViewFileBinding
import config.AdsConfig
import controller.UpdateController
import jobs.PendingJob

import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException

/**
 * Shared [Runnable] that runs one of several posted actions on [target],
 * chosen by [taskId].
 */
class TaskRunnable(
    val target: Any,
    val taskId: Int,
) : Runnable {
    override fun run() {
        when (taskId) {
            // Sync the end icon with the dropdown popup state.
            0 -> {
                val delegate = target as DropdownMenuDelegate
                val isOpen = delegate.dropdownView.isPopupShowing
                delegate.setEndIconChecked(isOpen)
                // The dirty flag takes the same isPopupShowing snapshot as the icon, so both agree
                // even if the popup changes state afterwards.
                delegate.dropdownPopupDirty = isOpen
            }

            1 -> {
                val themedTextInputLayout = target as TextInputLayout
                // The !! makes this branch throw NullPointerException when the layout has no edit
                // text attached.
                themedTextInputLayout.editText!!.requestLayout()
            }

            2 -> {
                val controller = target as UpdateController
                controller.update(false)
            }

            // Persist the queue: every item followed by the separator.
            3 -> {
                val queue = target as SharedPreferencesQueue
                // Holding the lock on queue.d while iterating means no writer that locks the same
                // object can change it mid-loop.
                synchronized(queue.d) {
                    val editor = queue.a.edit()
                    val key = queue.b
                    val builder = StringBuilder()
                    for (item in queue.d) {
                        builder.append(item)
                        // The separator follows every item, including the last, so items x and y
                        // with separator "," are stored as "x,y,", and an empty queue stores an
                        // empty string.
                        builder.append(queue.c)
                    }
                    // commit() writes synchronously on this thread while the lock is still held.
                    editor.putString(key, builder.toString()).commit()
                }
            }

            4 -> {
                val request = target as BindRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.a.action + " finishing.",
                )
                // trySetResult returns false instead of throwing when a result is already set, so
                // running this after completion has no further effect.
                request.b.trySetResult(null)
            }

            5 -> {
                val latch = target as CountDownLatch
                // Releases one count, and a thread blocked in await() proceeds once the count
                // reaches zero.
                latch.countDown()
            }

            // Lazily set up the native ad unit once, then load or report init failure.
            6 -> {
                val nativeAd = target as LevelPlayNativeAd
                // compareAndSet lets only the first run on this ad perform setup, even across
                // threads, and later runs skip straight to the load step.
                if (nativeAd.g.compareAndSet(false, true)) {
                    val adUnitManager = com.ironsource.mediationsdk.MediationManager.a().b()
                    // Stored even when null, so every later run takes the failure branch below
                    // instead of retrying setup.
                    nativeAd.d = adUnitManager
                    if (adUnitManager != null) {
                        adUnitManager.a(nativeAd)
                        val placements = com.ironsource.mediationsdk.MediationManager.a().f.c.a
                        val placement: com.ironsource.mediationsdk.model.NativeAdPlacement? = if (placements == null) {
                            null
                        } else {
                            val placementName = nativeAd.a
                            // A non-empty name is looked up first and falls back to placements.b()
                            // when no match comes back, while a null or empty name goes straight
                            // to placements.b().
                            if (!TextUtils.isEmpty(placementName)) {
                                placements.a(placementName) ?: placements.b()
                            } else {
                                placements.b()
                            }
                        }
                        // A null placement, as when no placement list exists, is still wrapped
                        // here.
                        nativeAd.b = Placement(placement)
                    }
                }
                val adUnitManager = nativeAd.d
                if (adUnitManager != null) {
                    adUnitManager.a(nativeAd.b)
                } else {
                    // The failure is reported only if nativeAd.c is non-null, and otherwise
                    // nothing is reported.
                    nativeAd.c?.onAdLoadFailed(
                        nativeAd,
                        ErrorBuilder.buildInitFailedError("init() has failed", "Native Ad"),
                    )
                }
            }

            7 -> {
                val testSuite = target as com.ironsource.mediationsdk.testSuite.TestSuiteViewHolder
                // Child views are cleared before testSuite.c is detached, and if testSuite.a.get()
                // or its container is null the detach is skipped, but testSuite.c is still set to
                // null.
                testSuite.c?.removeAllViews()
                testSuite.a.get()?.container?.removeView(testSuite.c)
                testSuite.c = null
            }

            8 -> {
                val testSuiteView = target as com.ironsource.mediationsdk.testSuite.e.TestSuiteWebController
                testSuiteView.f = true
            }

            9 -> {
                (target as com.ironsource.mediationsdk.testSuite.c.TestSuiteUiListener).onUIReady()
            }

            10 -> {
                (target as com.ironsource.mediationsdk.testSuite.e.TestSuiteWebController.UiReadyListener).onUIReady()
            }

            // Flag whether this app's package is listed in the bundled package list.
            11 -> {
                val application = target as AdsApplication
                var json: String? = null
                try {
                    val stream = application.assets.open("package_apps.json")
                    // The buffer is sized by available() and filled with a single read call.
                    val buffer = ByteArray(stream.available())
                    stream.read(buffer)
                    stream.close()
                    json = String(buffer, charset("UTF-8"))
                } catch (e: IOException) {
                    // An unreadable asset leaves json null, so the flag below is left untouched.
                    e.printStackTrace()
                }
                val packageName = application.applicationContext.packageName
                if (json != null) {
                    try {
                        val array = JSONArray(json)
                        for (i in 0 until array.length()) {
                            // Example: with ["a.b", "my.app"] and package my.app, the second entry
                            // matches, the flag becomes true and run returns at once.
                            if (array.getString(i) == packageName) {
                                AdsConfig.isPackageListed = true
                                return
                            }
                        }
                    } catch (e: JSONException) {
                        // Malformed JSON forces the flag false, whereas a well-formed list without
                        // a match leaves it at whatever value it already had.
                        AdsConfig.isPackageListed = false
                    }
                }
            }

            12 -> {
                // Branches 12 through 17 only cast target and pass it to a static method of the
                // named class, and their work happens there.
                UnityAdsImplementation.a(target as IUnityAdsTokenListener)
            }

            13 -> {
                BiddingBaseManager.c(target as BiddingBaseManager)
            }

            14 -> {
                LoadOperationState.a(target as LoadOperationState)
            }

            15 -> {
                ShowOperationState.a(target as ShowOperationState)
            }

            16 -> {
                BannerView.a(target as BannerView)
            }

            17 -> {
                ScarBannerContainer.a(target as ScarBannerContainer)
            }

            18 -> {
                (target as IUnityAdsInitializationListener).onInitializationComplete()
            }

            19 -> {
                // This branch only casts, so its sole effect is a ClassCastException when target
                // is not an IntroActivity.
                target as IntroActivity
            }

            // Show the player's current position on the seek bar and as mm:ss.
            20 -> {
                val viewFileActivity = target as ViewFileActivity
                val player = viewFileActivity.mediaPlayer
                // With no player, neither the seek bar nor the text is updated.
                if (player != null) {
                    val currentPosition = player.currentPosition
                    (viewFileActivity.binding as ViewFileBinding).seekbar.progress = currentPosition
                    val unit = TimeUnit.MILLISECONDS
                    val position = currentPosition.toLong()
                    val minutes = unit.toMinutes(position)
                    // Example: 125000 ms gives 2 minutes, then 125 - 120 = 5 seconds, shown as
                    // 02:05, and positions of 100 minutes or more print three minute digits.
                    val seconds = unit.toSeconds(position) - TimeUnit.MINUTES.toSeconds(minutes)
                    val binding = viewFileActivity.binding as ViewFileBinding
                    binding.currentProgressTextView.text = String.format("%02d:%02d", minutes, seconds)
                    // Called after the seek bar and text are set, so the callback sees the updated
                    // views.
                    viewFileActivity.onProgressUpdated()
                }
            }

            21 -> {
                PendingJob.execute(target as PendingJob)
            }

            else -> {
                // Every taskId not listed above, including negative ones, lands here and treats
                // target as an InternalTask.
                com.vungle.ads.internal.util.InternalTask.run(target as com.vungle.ads.internal.util.InternalTask)
            }
        }
    }
}
