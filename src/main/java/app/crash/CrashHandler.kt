/*
 * Handles uncaught exceptions by walking the throwable and its chain of causes, looking for any
 * stack frame that isFromSdk accepts. On the first match it runs ExceptionAnalyzer on the original
 * throwable and saves a crash report. It then forwards the exception to the wrapped default
 * handler, whether or not a report was saved.
 */
package app.crash

import com.facebook.appevents.ExceptionAnalyzer
import instrument.AnrReport
import reports.ReportType

/**
 * Handler for uncaught exceptions
 */
class CrashHandler private constructor(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(
        t: Thread,
        e: Throwable,
    ) {
        var throwable = e
        if (throwable != null) {
            var t: Throwable? = throwable
            var previous: Throwable? = null
            // The loop stops at a null cause or at a throwable that is its own cause, and
            // break@loop ends it at the first matching frame, so at most one report is saved per
            // crash.
            loop@ while (t != null && t != previous) {
                for (element in t.stackTrace) {
                    if (com.facebook.applinks.ApplicationContextHolder.isFromSdk(element)) {
                        ExceptionAnalyzer.execute(e)
                        val report = AnrReport(e, ReportType.CrashReport)
                        report.save()
                        break@loop
                    }
                }
                previous = t
                t = t.cause
            }
        }
        // Here t is the thread parameter again, because the inner t is scoped to the if block.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        private val className = CrashHandler::class.java.getCanonicalName()
        private var instance: CrashHandler? = null

    }
}
