/*
 * Runs one of many small deferred actions, picked by kind, on the two values captured in first and
 * second, which each branch casts to the types it needs. A mismatch between kind and arguments
 * only shows up when run() is called, as a ClassCastException. Several branches check CrashShield
 * before working and report any Throwable to it, so those failures are swallowed. The other
 * branches let exceptions reach the caller. Kinds 9 and 10 share the same two SharedPreferences
 * keys: kind 10 writes a token and kind 9 reads it back.
 */
package app.dispatch2

import analytics.ContentIndexer
import analytics.EventLogger
import analytics.IndexerUtils

import android.app.job.JobParameters
import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast

import appcheck.AppCheckManager
import appcheck.DefaultToken
import appcheck.TokenStorage

import billing.PurchaseHistoryClient

import callbacks.FeatureCallback

import com.facebook.SdkAccessToken
import com.facebook.appevents.AppEvent
import com.facebook.appevents.InternalEventsLogger
import com.facebook.appevents.AppSettingsCallback
import com.facebook.internal.SdkFeatureManager
import com.facebook.internal.SdkUtility
import com.facebook.internal.SdkFeature
import com.facebook.SdkSettings
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import app.utils.StringHelper
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim

import components.LazySet
import components.OptionalProvider

import crashshield.CrashShield

import delivery.Priority

import dialogs.DialogCallback as RenameCallback

import eventbus.Event
import eventbus.EventHandler

import events.EventBatch

import executors.PriorityThreadFactory
import executors.SettableFuture
import executors.TaskExecutor

import inject.Provider

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import ondevice.EventForwarder
import ondevice.EventType
import ondevice.RemoteServiceClient

import org.json.JSONException
import org.json.JSONObject

import reports.ReportSender

import app.dispatch.TaskRunnable as LatchTask

import tasks.TaskHolder

import text.StringBuilderHelper

import tokens.AppCheckToken

import transport.TransportImpl
import transport.TransportRuntime

import utils.CollectionUtilsKt
import utils.ListUtils

/**
 * The constructor checks nothing; kind alone decides how first and second are read, and any kind
 * not matched below, such as 18, falls to the final branch.
 */
class DispatchRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            // Only EditText views reach the tracker; focus moving to any other view is ignored.
            0 -> {
                val view = first as View
                val tracker = second as FocusTracker
                if (!CrashShield.isDisabled(FocusTracker::class.java)) {
                    try {
                        if (view is EditText) {
                            tracker.handleEditText(view)
                        }
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(FocusTracker::class.java, th)
                    }
                }
            }
            // A response code in neither the non-retry nor the retry list leaves the pending queue
            // untouched.
            1 -> {
                val responseCode = first as Int?
                val processedEvents = second as List<*>
                if (!CollectionUtilsKt.contains(EventBatch.nonRetryCodes, responseCode)) {
                    if (CollectionUtilsKt.contains(EventBatch.retryCodes, responseCode)) {
                        // pending events are dropped once five retries have been made
                        if (EventBatch.retryCount >= 5) {
                            EventBatch.pendingEvents().clear()
                            EventBatch.retryCount = 0
                        } else {
                            // Inserting at index 0 puts the failed batch ahead of events queued
                            // since, in its original order.
                            EventBatch.pendingEvents().addAll(0, processedEvents)
                            EventBatch.retryCount++
                        }
                    }
                }
            }
            // A logger instance is created from the application context on every run, then used to
            // log the named event with its parameters.
            2 -> {
                val eventName = first as String
                val parameters = second as Bundle
                if (!CrashShield.isDisabled(EventLogger::class.java)) {
                    try {
                        val context = SdkSettings.getApplicationContext()
                        InternalEventsLogger.createInstance(context).logger.logEvent(parameters, eventName)
                    } catch (th2: Throwable) {
                        CrashShield.handleThrowable(EventLogger::class.java, th2)
                    }
                }
            }
            // Any running timer is cancelled before a new one starts, so one ContentIndexer never
            // has two timers firing.
            3 -> {
                val contentIndexer = first as ContentIndexer
                val timerTask = second as TimerTask
                if (!CrashShield.isDisabled(ContentIndexer::class.java)) {
                    try {
                        try {
                            val timer = contentIndexer.timer
                            if (timer != null) {
                                timer.cancel()
                            }
                            // Clearing the last hash means the first tree sent after rescheduling
                            // is not dropped as a repeat by kind 4.
                            contentIndexer.lastHash = null
                            val timer2 = Timer()
                            // The task runs immediately and then every 1000 ms. A TimerTask can be
                            // scheduled only once, so passing one that was already scheduled
                            // throws IllegalStateException, which the catch below logs.
                            timer2.scheduleAtFixedRate(timerTask, 0L, 1000L)
                            contentIndexer.timer = timer2
                        } catch (e2: Exception) {
                            Log.e(ContentIndexer.TAG, "Error scheduling indexing job", e2)
                        }
                    } catch (th3: Throwable) {
                        CrashShield.handleThrowable(ContentIndexer::class.java, th3)
                    }
                }
            }
            4 -> {
                val tree = first as String
                val contentIndexer2 = second as ContentIndexer
                if (!CrashShield.isDisabled(ContentIndexer::class.java)) {
                    try {
                        // The tree is hashed with MD5 over its UTF-8 bytes. A null hash never
                        // equals lastHash, so such a tree is always sent.
                        val bytes = tree.toByteArray(Charsets.UTF_8)
                        val treeHash = SdkUtility.hashWithAlgorithm("MD5", bytes)
                        val accessToken = SdkAccessToken.getCurrentAccessToken()
                        // the same tree was already sent
                        if (treeHash != null && treeHash == contentIndexer2.lastHash) {
                            return
                        }
                        val applicationId = SdkSettings.getApplicationId()
                        // The hash is passed along with the request built from the tree, access
                        // token and application id.
                        contentIndexer2.sendToServer(IndexerUtils.buildRequest(tree, accessToken, applicationId), treeHash)
                    } catch (th4: Throwable) {
                        CrashShield.handleThrowable(ContentIndexer::class.java, th4)
                    }
                }
            }
            5 -> {
                val client = first as PurchaseHistoryClient
                val queryPurchaseHistoryRunnable = second as Runnable
                if (!CrashShield.isDisabled(PurchaseHistoryClient::class.java)) {
                    try {
                        // A new ArrayList is made from purchaseSkus, so the query receives a
                        // separate list object rather than the field itself.
                        client.querySkuDetails(ArrayList(client.purchaseSkus), queryPurchaseHistoryRunnable)
                    } catch (th5: Throwable) {
                        CrashShield.handleThrowable(PurchaseHistoryClient::class.java, th5)
                    }
                }
            }
            6 -> {
                val applicationId = first as String
                val event = second as AppEvent
                // The event is sent on its own as a one-element list of custom app events. A
                // disabled RemoteServiceClient ends the branch before sending. Its failures are
                // reported under RemoteServiceClient, and other failures under EventForwarder.
                if (!CrashShield.isDisabled(EventForwarder::class.java)) {
                    try {
                        val appEvents = ListUtils.singletonList(event)
                        if (CrashShield.isDisabled(RemoteServiceClient::class.java)) {
                            return
                        }
                        try {
                            RemoteServiceClient.INSTANCE.sendEvents(EventType.CUSTOM_APP_EVENTS, applicationId, appEvents)
                        } catch (th6: Throwable) {
                            CrashShield.handleThrowable(RemoteServiceClient::class.java, th6)
                        }
                    } catch (th7: Throwable) {
                        CrashShield.handleThrowable(EventForwarder::class.java, th7)
                    }
                }
            }
            7 -> {
                // first is used only for this cast, which throws if it is not an AppSettingsCallback.
                first as AppSettingsCallback
                // Eleven features are checked in this order, each with its own FeatureCallback
                // instance.
                SdkFeatureManager.checkFeature(FeatureCallback(25), SdkFeature.AAM)
                SdkFeatureManager.checkFeature(FeatureCallback(27), SdkFeature.RestrictiveDataFiltering)
                SdkFeatureManager.checkFeature(FeatureCallback(28), SdkFeature.PrivacyProtection)
                SdkFeatureManager.checkFeature(FeatureCallback(29), SdkFeature.EventDeactivation)
                SdkFeatureManager.checkFeature(FeatureCallback(0), SdkFeature.IapLogging)
                SdkFeatureManager.checkFeature(FeatureCallback(1), SdkFeature.ProtectedMode)
                SdkFeatureManager.checkFeature(FeatureCallback(2), SdkFeature.MACARuleMatching)
                SdkFeatureManager.checkFeature(FeatureCallback(3), SdkFeature.BlocklistEvents)
                SdkFeatureManager.checkFeature(FeatureCallback(4), SdkFeature.FilterRedactedEvents)
                SdkFeatureManager.checkFeature(FeatureCallback(5), SdkFeature.FilterSensitiveParams)
                SdkFeatureManager.checkFeature(FeatureCallback(26), SdkFeature.CloudBridge)
            }
            8 -> {
                val jobInfoSchedulerService = first as JobInfoSchedulerService
                val jobParameters = second as JobParameters
                // The job is marked finished with no reschedule request.
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }
            9 -> {
                val manager = first as AppCheckManager
                val taskCompletionSource = second as TaskCompletionSource<Any?>
                val logger = TokenStorage.logger
                val preferences = manager.storage.preferences
                // Both the type and the value must be stored for a token to be restored; if either
                // is missing, nothing is cached.
                val tokenType = (preferences.get() as SharedPreferences)
                    .getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val tokenValue = (preferences.get() as SharedPreferences)
                    .getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                var storedToken: DefaultToken? = null
                if (tokenType != null && tokenValue != null) {
                    try {
                        // An unparsable type string surfaces as IllegalArgumentException. The
                        // catch then removes both keys, so the bad entry is not read again.
                        when (StringBuilderHelper.ordinal(StringHelper.tokenTypeOf(tokenType))) {
                            0 -> storedToken = DefaultToken.ofDefault(tokenValue)
                            1 -> storedToken = DefaultToken.ofUnknown(tokenValue)
                            else -> logger.log("Reached unreachable section in #retrieveAppCheckToken()")
                        }
                    } catch (e3: IllegalArgumentException) {
                        logger.log("Failed to parse TokenType of stored token  with type [" + tokenType + "] with exception: " + e3.message)
                        (preferences.get() as SharedPreferences).edit()
                            .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                            .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply()
                    }
                }
                // The cached token is replaced only when one was read; otherwise any existing
                // cachedToken is kept.
                if (storedToken != null) {
                    manager.cachedToken = storedToken
                }
                // The task completes with null whether or not a token was found, so waiters learn
                // that loading finished, not whether it succeeded.
                taskCompletionSource.setResult(null)
            }
            10 -> {
                val manager2 = first as AppCheckManager
                val appCheckToken = second as AppCheckToken
                val preferences2 = manager2.storage.preferences
                // A DefaultToken is stored as JSON with token, receivedAt and expiresIn. Any other
                // token stores just its raw value under the unknown type.
                if (appCheckToken is DefaultToken) {
                    val editor = (preferences2.get() as SharedPreferences).edit()
                    var serialized: String? = null
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("token", appCheckToken.token)
                        jsonObject.put("receivedAt", appCheckToken.receivedAt)
                        jsonObject.put("expiresIn", appCheckToken.expiresIn)
                        serialized = jsonObject.toString()
                    } catch (e4: JSONException) {
                        Log.e("db.a", "Could not serialize token: " + e4.message)
                    }
                    // If serialization failed, serialized is null, and putString with a null value
                    // acts as a removal of the token key, while the type is still written.
                    editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serialized)
                        .putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN").apply()
                } else {
                    (preferences2.get() as SharedPreferences).edit()
                        .putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", appCheckToken.getTokenValue())
                        .putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN").apply()
                }
            }
            11 -> {
                val optionalProvider = first as OptionalProvider
                val provider = second as Provider<*>
                // A second call with a provider already set throws IllegalStateException before
                // anything changes.
                if (optionalProvider.provider !== OptionalProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared in the same locked step that sets the
                // provider. The handler is then called outside the lock.
                val handler = synchronized(optionalProvider) {
                    val pending = optionalProvider.pendingHandler
                    optionalProvider.pendingHandler = null
                    optionalProvider.provider = provider
                    pending
                }
                handler.handle(provider)
            }
            12 -> {
                val lazySet = first as LazySet
                val provider2 = second as Provider<*>
                // Before values exist, providers are only queued. Afterwards, each new provider is
                // resolved at once with get() and its value added.
                synchronized(lazySet) {
                    // values are collected once the set has been created
                    if (lazySet.values == null) {
                        lazySet.providers.add(provider2)
                    } else {
                        lazySet.values.add(provider2.get())
                    }
                }
            }
            13 -> {
                // Only the entry's key is used, as the handler; its value is ignored.
                val entry = first as Map.Entry<*, *>
                val event = second as Event
                (entry.key as EventHandler).handle(event)
            }
            14 -> {
                val threadFactory = first as PriorityThreadFactory
                val runnable = second as Runnable
                // The priority and optional StrictMode policy are applied to the thread running
                // this code before the task runs, so the task runs under the factory's settings.
                Process.setThreadPriority(threadFactory.priority)
                val threadPolicy = threadFactory.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }
            15 -> {
                val callable = first as Callable<*>
                val taskHolder = second as TaskHolder
                // Only Exceptions complete the future exceptionally; an Error thrown by the
                // callable escapes and leaves the future unset.
                try {
                    val result = callable.call()
                    (taskHolder.future as SettableFuture).set(result)
                } catch (e5: Exception) {
                    (taskHolder.future as SettableFuture).setException(e5)
                }
            }
            16 -> {
                first as TaskExecutor
                val runnable2 = second as Runnable
                // A task's own exception reaches the caller as it is.
                runnable2.run()
            }
            17 -> {
                val reportSender = first as ReportSender
                val countDownLatch = second as CountDownLatch
                // Only SQLException is swallowed; any other exception escapes before countDown,
                // leaving the latch unreleased.
                try {
                    val transport = reportSender.transport
                    if (transport is TransportImpl) {
                        val transportContext = transport.transportContext.withPriority(Priority.HIGHEST)
                        TransportRuntime.getInstance().uploader.upload(transportContext, 1)
                    } else {
                        val str6 = "TRuntime." + "ForcedSender"
                        // Level 5 is Log.WARN, so the warning is written only when that tag allows
                        // warnings.
                        if (Log.isLoggable(str6, 5)) {
                            Log.w(str6, "Expected instance of `TransportImpl`, got `" + transport + "`.")
                        }
                    }
                } catch (e6: SQLException) {
                    // ignored, the latch is released anyway
                }
                countDownLatch.countDown()
            }
            19 -> {
                val messagingTask = first as com.google.firebase.messaging.MessagingTask
                val taskCompletionSource2 = second as TaskCompletionSource<Any?>
                try {
                    // The source completes with whatever the call returns, or with the Exception
                    // it throws.
                    taskCompletionSource2.setResult(messagingTask.a())
                } catch (e7: Exception) {
                    taskCompletionSource2.setException(e7)
                }
            }
            20 -> {
                val runnable4 = first as Runnable
                val latch = second as CountDownLatch
                // The LatchTask on the same latch runs only if the runnable returns normally.
                runnable4.run()
                LatchTask(latch, 5).run()
            }
            21 -> {
                val levelPlayNativeAd = first as LevelPlayNativeAd
                val ironSourceError = second as IronSourceError
                val levelPlayNativeAdListener = levelPlayNativeAd.c
                // When the listener field is null, the load failure is not passed on.
                if (levelPlayNativeAdListener != null) {
                    levelPlayNativeAdListener.onAdLoadFailed(levelPlayNativeAd, ironSourceError)
                }
            }
            22 -> {
                val testSuiteView = first as com.ironsource.mediationsdk.testSuite.TestSuiteViewHolder
                val testSuiteActivity = second as TestSuiteActivity
                val viewGroup = testSuiteView.c
                // The inner view is added into c only when c exists; c itself is then added to the
                // activity's container.
                if (viewGroup != null) {
                    viewGroup.addView(testSuiteView.d)
                }
                testSuiteActivity.container.addView(testSuiteView.c)
            }
            23 -> {
                val webController = first as com.ironsource.mediationsdk.testSuite.e.TestSuiteWebController
                val script = second as String
                // Prefixing "javascript:" makes loadUrl evaluate the script in the page currently
                // loaded.
                webController.c.loadUrl("javascript:" + script)
            }
            24 -> {
                BiddingBaseManager.a(first as BiddingBaseManager, second as BiddingSignals)
            }
            25 -> {
                BiddingBaseManager.b(first as BiddingBaseManager, second as String)
            }
            26 -> {
                ShowOperationState.b(first as ShowOperationState, second as String)
            }
            27 -> {
                ShowOperationState.d(first as ShowOperationState, second as UnityAds.UnityAdsShowCompletionState)
            }
            28 -> {
                val callback = first as RenameCallback
                val context = second as Context
                // The dialog is dismissed before the error toast is shown, using the given context
                // for the message.
                callback.dialog.dismiss()
                Toast.makeText(context, context.getString(R.string.toast_file_renamed_error), Toast.LENGTH_SHORT).show()
            }
            else -> {
                val cutAudioTrim = first as CutAudioTrim
                val err = second as String
                // A new Exception with no message is passed along with the error text.
                cutAudioTrim.showFinalAlert(Exception(), err)
            }
        }
    }
}
