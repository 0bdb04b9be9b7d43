// Stand-in for the Facebook SDK's instrument report (InstrumentData): a crash or ANR report kept as
// a JSON file in the report folder; its JSON text is what is sent.
package instrument;

import android.util.Log;
import com.facebook.applinks.ApplicationContextHolder;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONException;
import org.json.JSONObject;
import reports.ReportType;

public final class AnrReport {
    private final File file;
    private JSONObject data;

    /** Loads a report file; one that holds no JSON object is an invalid report. */
    public AnrReport(File file) {
        this.file = file;
        try {
            data = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            data = null;
        }
    }

    /** A report of a throwable, named for the report folder. */
    public AnrReport(Throwable throwable, ReportType type) {
        long timestamp = System.currentTimeMillis() / 1000;
        try {
            // Only timestamp, reason and callstack are stored; Facebook's report also records the
            // app version, device model and OS version.
            data = new JSONObject().put("timestamp", timestamp).put("reason", throwable.toString())
                    .put("callstack", Log.getStackTraceString(throwable));
        } catch (JSONException e) {
            data = null;
        }
        File dir = ApplicationContextHolder.getInstrumentReportDir();
        String prefix = type == ReportType.CrashReport ? "crash_log_" : "anr_log_";
        file = dir == null ? null : new File(dir, prefix + timestamp + ".json");
    }

    public File getFile() {
        return file;
    }

    public long getTimestamp() {
        return data == null ? 0 : data.optLong("timestamp");
    }

    public boolean isValid() {
        return data != null && data.has("timestamp") && data.has("callstack");
    }

    public void save() {
        if (file == null || !isValid()) return;
        try {
            Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.w("FacebookSdk", "report not saved", e);
        }
    }

    @Override
    public String toString() {
        return data == null ? "" : data.toString();
    }
}
