package mediainfo

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import provider.ValueProvider
import tasks.TaskResult

/**
 * Completion listener for TaskResult tasks; it also registers as a ValueProvider, but that side
 * never yields a value.
 */
class ResultListener: OnCompleteListener<TaskResult>, ValueProvider<Any> {

    override fun onComplete(task: Task<TaskResult>) {
        if (task.isSuccessful) {
            val result = task.result as TaskResult
        } else {
            // On failure the exception may be null, so only a present one is printed.
            val exception = task.exception
            exception?.printStackTrace()
        }
    }


    /**
     * Always throws IllegalStateException.
     */
    override fun get(): Any {
        throw IllegalStateException()
    }

}
