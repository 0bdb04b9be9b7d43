// Stand-in for mobile-ffmpeg's Config (no registry serves it): not the real library. It holds the
// callbacks that FFmpeg hands ffmpeg's output lines to, and cancels runs.
package com.arthenica.mobileffmpeg;

import android.util.Log;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stats.Statistics;

public class Config {
    /** Told the progress of a running ffmpeg (each "time=" line). */
    public static StatisticsCallback b;
    /** Told every line that ffmpeg prints. */
    public static LogCallback c;
    static volatile String lastCommandOutput = "";
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+)\\.(\\d\\d)");

    /** Prints the last finished run's output to the log. */
    public static void b() {
        Log.i("mobile-ffmpeg", lastCommandOutput);
    }

    public static void nativeFFmpegCancel(long executionId) {
        FFmpeg.cancel(executionId);
    }

    static void onOutputLine(String line) {
        LogCallback log = c;
        if (log != null) log.apply(line);
        Matcher time = TIME.matcher(line);
        StatisticsCallback statistics = b;
        if (statistics != null && time.find()) {
            statistics.apply(new Statistics(((Integer.parseInt(time.group(1)) * 60
                    + Integer.parseInt(time.group(2))) * 60 + Integer.parseInt(time.group(3))) * 1000
                    + Integer.parseInt(time.group(4)) * 10));
        }
    }
}
