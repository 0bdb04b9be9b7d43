/*
 * One object implements three callback interfaces, and which method runs depends on where the
 * instance is registered. Two of the methods only log. then wraps captured in a task that has
 * already completed, so a continuation chain goes on with the fetch response instead of the cached
 * configs. captured must be a FetchResponse; null or any other value throws when the continuation
 * runs.
 */
package app.callbacks

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import configstore.ConfigContainer
import fetch.FetchResponse

/** The app's callbacks in one class; role picks one. */
class ResultCallback(private val captured: Any?, private val role: Int) :
    OnCompleteListener<Boolean>, SuccessContinuation<ConfigContainer, FetchResponse>, ActivityResultCallback<ActivityResult> {

    /** Role 3: Splash's remote config fetch has finished; the app reads its values as it needs them. */
    override fun onComplete(task: Task<Boolean>) {
        // Only isSuccessful is read; the task's Boolean result is ignored.
        Log.d("RemoteConfig", "fetchAndActivate done, successful: " + task.isSuccessful)
    }

    /** Role 26: once the fetched configs are cached, the fetch's own response (captured) is the result. */
    override fun then(result: ConfigContainer?): Task<FetchResponse> = Tasks.forResult(captured as FetchResponse)

    /** Role 2: the saved screen opens the trim screen for the trim alone; its result needs nothing more. */
    override fun onActivityResult(result: ActivityResult) {
        // Only resultCode is logged; the result's Intent data is ignored.
        Log.d("SavedSuccess", "trim screen closed: " + result.resultCode)
    }
}
