/*
 * Turns raw millisecond and byte counts into display text.
 */
package app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The app's formatting helpers. */
public final class FormatHelper {
    private FormatHelper() {}

    /** A length in ms as "mm:ss", or "h:mm:ss" from one hour. */
    public static String formatDuration(long ms) {
        // Only whole seconds count: 59 999 ms shows as 00:59.
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            // For example, 3 725 000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds,
            // shown as 1:02:05.
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds / 60) % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A date (epoch ms) as "dd/MM/yyyy HH:mm". */
    public static String formatDate(long epochMs) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(epochMs));
    }

    /** A size in bytes as "12 B", "3.4 KB" or "5.6 MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        // 1536 bytes gives 1.5 KB. The switch to MB comes at 1 048 576 bytes.
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
    }
}
