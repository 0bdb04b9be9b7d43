// Stand-in for mobile-ffmpeg's FFmpeg (no registry serves it): not the real library. It runs
// Debian's `ffmpeg` binary with the same arguments, waits for it on a thread of its own and reports
// ffmpeg's return code to the callback; its output lines go to Config's log and statistics callbacks.
package com.arthenica.mobileffmpeg;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final AtomicLong lastExecutionId = new AtomicLong();
    private static final Map<Long, Process> running = new ConcurrentHashMap<>();

    /** Starts ffmpeg with these arguments and returns the run's id; the callback gets its return code. */
    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long executionId = lastExecutionId.incrementAndGet();
        Process process = start(executionId, arguments);
        new Thread(() -> callback.onResult(finish(executionId, process)), "ffmpeg-" + executionId).start();
        return executionId;
    }

    /** Runs ffmpeg with these arguments on this thread and returns its return code. */
    public static int execute(String[] arguments) {
        long executionId = lastExecutionId.incrementAndGet();
        return finish(executionId, start(executionId, arguments));
    }

    /** Stops the run with this id (0: every run) and waits until ffmpeg has ended. */
    public static void cancel(long executionId) {
        for (Map.Entry<Long, Process> run : running.entrySet()) {
            if (executionId == 0 || run.getKey() == executionId) {
                try {
                    run.getValue().destroy();
                    run.getValue().waitFor();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** The started ffmpeg, or null when it cannot start. */
    private static Process start(long executionId, String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList(arguments));
        command.add(0, "ffmpeg");
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectInput(new File("/dev/null")).start();
            running.put(executionId, process);
            return process;
        } catch (IOException e) {
            Config.lastCommandOutput = e.toString();
            return null;
        }
    }

    private static int finish(long executionId, Process process) {
        if (process == null) return 1;
        StringBuilder output = new StringBuilder();
        try {
            // ffmpeg ends its progress lines with '\r' and the others with '\n'.
            Reader reader = new InputStreamReader(process.getInputStream());
            StringBuilder line = new StringBuilder();
            for (int c = reader.read(); c != -1; c = reader.read()) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                } else if (line.length() > 0) {
                    Config.onOutputLine(line.toString());
                    output.append(line).append('\n');
                    line.setLength(0);
                }
            }
            return process.waitFor();
        } catch (IOException | InterruptedException e) {
            output.append(e).append('\n');
            return 1;
        } finally {
            running.remove(executionId);
            Config.lastCommandOutput = output.toString();
        }
    }
}
