/*
 * Gathers saved report files, keeps the valid ones and sorts them with RecordingDateComparator(4).
 * It sends at most the first five under "crash_reports", and the callback receives the whole
 * sorted list.
 */
package app.crash

import lorrarel.LorraRelCallback
import com.facebook.internal.ReportFileFilter
import com.facebook.internal.SdkUtility
import org.json.JSONArray
import instrument.AnrReport
import comparators.RecordingDateComparator

fun uploadCrashReports() {
    // Returns before any file is listed when SdkUtility.isDataProcessingRestricted() is true.
    if (SdkUtility.isDataProcessingRestricted()) {
        return
    }
    // A missing directory or a null listing gives an empty array, and an empty JSONArray is then
    // still sent.
    val files = com.facebook.applinks.ApplicationContextHolder.getInstrumentReportDir()?.listFiles(ReportFileFilter(1)) ?: arrayOf()
    val validReports = ArrayList<AnrReport>(files.size)
    for (file in files) {
        validReports.add(AnrReport(file))
    }

    val sortedValidReports = ArrayList<AnrReport>()
    for (report in validReports) {
        if (report.isValid()) {
            sortedValidReports.add(report)
        }
    }
    sortedValidReports.sortWith(RecordingDateComparator(4))
    val params = JSONArray()
    // For example, with 8 valid reports only indices 0 to 4 are sent, while the callback gets all
    // 8.
    for (i in 0 until sortedValidReports.size.coerceAtMost(5)) {
        params.put(sortedValidReports[i])
    }
    com.facebook.applinks.ApplicationContextHolder.sendReports("crash_reports", params, LorraRelCallback(sortedValidReports, 1))
}
