/*
 * Robolectric tests for report upload. Reports are written as JSON files into the instrument
 * report directory, AnrReporter.sendReports and uploadCrashReports send them, and what went out is
 * read back from the FacebookSdk log tag. LorraRelCallback is then driven with built
 * GraphApiResponse values to see when the report files are deleted.
 */
package lorrarel

import org.robolectric.RuntimeEnvironment
import app.crash.uploadCrashReports
import com.facebook.applinks.ApplicationContextHolder
import com.facebook.GraphApiResponse
import instrument.AnrReport
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    private fun report(name: String, timestamp: Long) =
        File(ApplicationContextHolder.getInstrumentReportDir(), name).apply { writeText("""{"timestamp":$timestamp,"callstack":"at x"}""") }

    /**
     * single fails unless exactly one message starts with the key, so each kind must be sent
     * exactly once.
     */
    private fun sent(key: String) = ShadowLog.getLogsForTag("FacebookSdk").map { it.msg }.single { it.startsWith(key) }

    @Test
    fun reportersSendTheFiveNewestValidReportsOfTheirKind() {
        ApplicationContextHolder.applicationContext = RuntimeEnvironment.getApplication()
        for (t in 1L..7L) report("anr_log_$t.json", t)
        File(ApplicationContextHolder.getInstrumentReportDir(), "anr_log_99.json").writeText("{}")
        report("crash_log_50.json", 50)
        AnrReporter.sendReports()
        uploadCrashReports()
        val anr = sent("anr_reports")
        // In the sent text the report JSON is escaped, so the pattern looks for timestamp followed
        // by a backslash, a quote and a colon. Of timestamps 1 to 7, only the newest five remain,
        // newest first. The "{}" file took no slot, or fewer than five would match.
        assertEquals(listOf(7L, 6L, 5L, 4L, 3L), Regex("timestamp\\\\\":(\\d+)").findAll(anr).map { it.groupValues[1].toLong() }.toList())
        assertTrue(sent("crash_reports").contains("50"))
    }

    @Test
    fun callbackDeletesTheReportsOnlyWhenTheServerTookThem() {
        ApplicationContextHolder.applicationContext = RuntimeEnvironment.getApplication()
        val reports = listOf(AnrReport(report("anr_log_1.json", 1)), AnrReport(report("anr_log_2.json", 2)))
        LorraRelCallback(reports, 0).onCompleted(GraphApiResponse("error", null))
        LorraRelCallback(reports, 1).onCompleted(GraphApiResponse(null, JSONObject("{\"success\":false}")))
        assertTrue(reports.all { it.file.exists() })
        // Neither an error nor success:false deleted anything; only success:true removes both
        // files.
        LorraRelCallback(reports, 0).onCompleted(GraphApiResponse(null, JSONObject("{\"success\":true}")))
        assertTrue(reports.none { it.file.exists() })
    }
}
