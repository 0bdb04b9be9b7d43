package ui.main.listeners

import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import java.util.concurrent.Callable

/**
 * Simple callable registry that appends a Callable to MainActivity's pending tasks.
 */
object CallableRegistry {
    @JvmStatic
    fun addCallable(callable: Callable<*>) {
        // Appends to a shared static list. Duplicates are kept, and nothing is run here.
        MainActivity.pendingTasks.add(callable)
    }
}
