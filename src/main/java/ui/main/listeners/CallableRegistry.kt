package ui.main.listeners

import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import java.util.concurrent.Callable

/**
 * Simple callable registry that hands a Callable to MainActivity's task queue.
 */
object CallableRegistry {
    @JvmStatic
    fun addCallable(callable: Callable<*>) {
        // Queued on MainActivity's shared queue; it runs there on the main thread.
        MainActivity.addCallable(callable)
    }
}
