package mediainfo

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import javax.inject.Provider

/**
 * Completion listener for tasks of any result; it also registers as a ValueProvider, but that side
 * never yields a value.
 */
class ResultListener: OnCompleteListener<Any?>, Provider<Any> {

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            val result = task.result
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
