/*
 * Serves either as a Play Services continuation for a Firebase remote-config fetch or as an ffmpeg
 * completion callback, casting its five captured values differently in each role. In then, the
 * installation-ID and auth-token tasks are checked first, and a failure becomes a failed task
 * wrapping InstallationException. Otherwise the fetch client is called; a response with status 0
 * has its configs written to the cache client before the response is passed on through
 * ResultCallback. In onResult, the ffmpeg result code, the trim screen, its files and its command
 * are handed to MainActivity as a CutAudioCleanupTask.
 */
package fetch

import app.callbacks.CutAudioCleanupTask
import com.arthenica.mobileffmpeg.Config
import app.callbacks.ResultCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import configerrors.FetchThrottleException
import configerrors.InstallationException
import ffmpeg.FfmpegCallback
import installations.InstallationTokenResult
import java.io.File
import java.util.Date

class FirebaseFetchContinuation : Continuation<Any?, Any?>, FfmpegCallback {
    // Captured values; what each one holds depends on which callback method is used.
    @JvmField val target: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(
        target: Any?,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?
    ) : super() {
        this.target = target
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * The ffmpeg result code is passed through unchanged, and the remaining work is deferred to
     * the task queued on MainActivity.
     */
    override fun onResult(resultCode: Int) {
        val cutAudioTrim = target as CutAudioTrim
        val file1 = first as File
        val file2 = second as File
        val cutCommand = third as Array<String>
        val outputSpeedFile = fourth as File
        Config.b()
        MainActivity.Companion.addCallable(
            CutAudioCleanupTask(
                resultCode,
                cutAudioTrim,
                file1,
                file2,
                cutCommand,
                outputSpeedFile
            )
        )
    }

    override fun then(task: Task<Any?>): Any? {
        // Here target is the FetchClient, first and second are the installation-ID and token
        // tasks, third is the last fetch time and fourth is optional metadata; the incoming task
        // argument is not read.
        val fetchClient = target as FetchClient
        val completeTask = first as Task<*>
        val installationTokenResult = second as Task<*>
        val lastFetchTime = third as Date?
        @Suppress("UNCHECKED_CAST")
        val metadataProperties = fourth as Map<String, String>?

        if (!completeTask.isSuccessful)
            return Tasks.forException<FetchResponse?>(
                InstallationException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    completeTask.exception
                )
            )
        if (!installationTokenResult.isSuccessful)
            return Tasks.forException<FetchResponse?>(
                InstallationException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    installationTokenResult.exception
                )
            )

        // Both tasks succeeded, so their results are read directly, with the auth token taken from
        // the InstallationTokenResult.
        val resId = completeTask.result as String?
        val authToken = (installationTokenResult.result as InstallationTokenResult).token
        try {
            val res = fetchClient.fetch(resId, authToken, lastFetchTime, metadataProperties)
            // A non-zero status returns the response as it is. For status 0 the fetched configs
            // are first put in the cache, and the ResultCallback continuation on
            // fetchClient.executor produces the final result.
            return if (res.status != 0) Tasks.forResult(res)
            else fetchClient.cacheClient.put(res.fetchedConfigs)
                .onSuccessTask(fetchClient.executor, ResultCallback(res, 26))
        } catch (e: FetchThrottleException) {
            // Only a throttle error is turned into a failed task; any other exception from fetch
            // propagates out of then.
            return Tasks.forException<FetchResponse?>(e)
        }
    }

}
