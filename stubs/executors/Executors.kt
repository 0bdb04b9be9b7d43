// Stand-ins for Firebase's executors: a thread factory's priority and thread policy, a settable
// future and a task executor (package-private or absent in the served firebase-common).
package executors

import android.os.StrictMode
import java.util.concurrent.CompletableFuture

class PriorityThreadFactory(val priority: Int, val threadPolicy: StrictMode.ThreadPolicy?)

class SettableFuture : CompletableFuture<Any?>() {
    fun set(value: Any?) = complete(value)

    fun setException(e: Throwable) = completeExceptionally(e)
}

class TaskExecutor
