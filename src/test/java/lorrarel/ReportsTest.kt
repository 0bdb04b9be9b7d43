package lorrarel

import org.robolectric.RuntimeEnvironment
import app.crash.uploadCrashReports
import com.facebook.applinks.b_2
import com.facebook.h1_2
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
        File(b_2.c(), name).apply { writeText("""{"timestamp":$timestamp,"callstack":"at x"}""") }

    private fun sent(key: String) = ShadowLog.getLogsForTag("FacebookSdk").map { it.msg }.single { it.startsWith(key) }

    @Test
    fun reportersSendTheFiveNewestValidReportsOfTheirKind() {
        b_2.a = RuntimeEnvironment.getApplication()
        for (t in 1L..7L) report("anr_log_$t.json", t)
        File(b_2.c(), "anr_log_99.json").writeText("{}")
        report("crash_log_50.json", 50)
        AnrReporter.sendReports()
        uploadCrashReports()
        val anr = sent("anr_reports")
        assertEquals(listOf(7L, 6L, 5L, 4L, 3L), Regex("timestamp\\\\\":(\\d+)").findAll(anr).map { it.groupValues[1].toLong() }.toList())
        assertTrue(sent("crash_reports").contains("50"))
    }

    @Test
    fun callbackDeletesTheReportsOnlyWhenTheServerTookThem() {
        b_2.a = RuntimeEnvironment.getApplication()
        val reports = listOf(AnrReport(report("anr_log_1.json", 1)), AnrReport(report("anr_log_2.json", 2)))
        LorraRelCallback(reports, 0).a(h1_2("error", null))
        LorraRelCallback(reports, 1).a(h1_2(null, JSONObject("{\"success\":false}")))
        assertTrue(reports.all { it.file.exists() })
        LorraRelCallback(reports, 0).a(h1_2(null, JSONObject("{\"success\":true}")))
        assertTrue(reports.none { it.file.exists() })
    }
}
