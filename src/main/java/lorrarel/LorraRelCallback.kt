/*
 * Reacts to a report upload response by deleting the files of the reports it holds when the
 * response signals success. Mode 0 is guarded by CrashShield for AnrReporter and passes unexpected
 * throwables there. Any other mode runs the same check but catches only JSONException, so other
 * errors leave onCompleted.
 */
package lorrarel

import com.facebook.GraphApiResponse
import com.facebook.GraphApiCallback
import com.facebook.applinks.ApplicationContextHolder
import crashshield.CrashShield
import instrument.AnrReport
import org.json.JSONException

internal class LorraRelCallback(
    private val validReports: List<AnrReport>,
    private val mode: Int
) : GraphApiCallback {

    override fun onCompleted(response: GraphApiResponse) {
        when (mode) {
            0 -> {
                // When CrashShield already flags AnrReporter, the response is ignored and no file
                // is deleted.
                if (CrashShield.isObjectCrashing(AnrReporter::class.java)) {
                    return
                }
                try {
                    // ApplicationContextHolder.deleteFile is applied to every report file only when response.c is null and
                    // "success" is true. A missing or non-boolean "success" throws JSONException,
                    // which is swallowed.
                    if (response.c == null && response.d?.getBoolean("success") == true) {
                        // A throwable from deleteFile ends the loop, so later files in the list
                        // stay on disk.
                        for (report in validReports) {
                            ApplicationContextHolder.deleteFile(report.file)
                        }
                    }
                } catch (e: JSONException) {
                    // no-op
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(AnrReporter::class.java, e)
                }
            }

            else -> {
                try {
                    if (response.c == null && response.d?.getBoolean("success") == true) {
                        for (report in validReports) {
                            ApplicationContextHolder.deleteFile(report.file)
                        }
                    }
                } catch (e: JSONException) {
                    // no-op
                }
            }
        }
    }
}
