package app.crash

import lorrarel.LorraRelCallback
import com.facebook.internal.e1_2
import com.facebook.internal.g1_2
import org.json.JSONArray
import instrument.AnrReport
import comparators.RecordingDateComparator

fun uploadCrashReports() {
    // Returns before any file is listed when g1_2.z() is true.
    if (g1_2.z()) {
        return
    }
    // A null directory becomes an empty array, so the loops see no files.
    val files = com.facebook.applinks.b_2.c()?.listFiles(e1_2(1)) ?: arrayOf()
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
    // Sends at most five: with eight valid reports, only the first five after sorting.
    for (i in 0 until sortedValidReports.size.coerceAtMost(5)) {
        params.put(sortedValidReports[i])
    }
    com.facebook.applinks.b_2.h("crash_reports", params, LorraRelCallback(sortedValidReports, 1))
}
