/*
 * Uploads recorded ANR reports. Files from the instrument report directory are wrapped as
 * AnrReport and the invalid ones are dropped. The rest are sorted with RecordingDateComparator(3),
 * and up to five are put into a JSON array that is sent as "anr_reports" with a mode-0
 * LorraRelCallback. Nothing is sent when CrashShield flags this object or when data processing is
 * restricted, and any throwable is handed to CrashShield.handleThrowable.
 */
package lorrarel

import com.facebook.applinks.ApplicationContextHolder
import com.facebook.internal.ReportFileFilter
import com.facebook.internal.SdkUtility
import com.facebook.GraphApiCallback
import comparators.RecordingDateComparator
import crashshield.CrashShield
import instrument.AnrReport
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

object AnrReporter {

    val enabled = AtomicBoolean(false)

    fun sendReports() {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            if (SdkUtility.isDataProcessingRestricted()) {
                return
            }
            // A null result from ApplicationContextHolder.getInstrumentReportDir() or listFiles becomes an empty array instead of throwing.
            val reportFiles = ApplicationContextHolder.getInstrumentReportDir()?.listFiles(ReportFileFilter(2)).orEmpty()
            // All files are wrapped first, then the list is refilled with only the valid ones, so
            // sorting and sending never see an invalid report.
            val validReports: MutableList<AnrReport> =
                ArrayList(reportFiles.size)
            for (file in reportFiles) {
                validReports.add(AnrReport(file))
            }
            val reports = ArrayList<AnrReport>()
            for (report in validReports) {
                if (report.isValid) {
                    reports.add(report)
                }
            }
            validReports.clear()
            validReports.addAll(reports)
            validReports.sortWith(RecordingDateComparator(3))
            val reportsAsJsonArray = JSONArray()
            // Caps the upload at five: with 8 valid reports, indices 0 to 4 are sent; with 3 valid
            // reports, all three are sent.
            for (i in 0 until min(
                validReports.size,
                5
            )) {
                reportsAsJsonArray.put(validReports[i])
            }

            val callback: GraphApiCallback = LorraRelCallback(validReports, mode = 0)
            ApplicationContextHolder.sendReports("anr_reports", reportsAsJsonArray, callback)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(AnrReporter::class.java, e)
        }
    }
}
