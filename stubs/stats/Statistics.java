// Stand-in for mobile-ffmpeg's Statistics, under the app's short name stats.Statistics (no
// registry serves mobile-ffmpeg): the progress of a running ffmpeg.
package stats;

public class Statistics {
    /**
     * Only the time is kept; mobile-ffmpeg's Statistics also reports frame number, size, bitrate
     * and speed.
     */
    private final int time;

    public Statistics(int time) {
        this.time = time;
    }

    /** How much of the output ffmpeg has written, in milliseconds. */
    public int getTime() {
        return time;
    }
}
