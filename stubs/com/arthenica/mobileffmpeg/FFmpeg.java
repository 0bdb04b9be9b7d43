// Stand-in for mobile-ffmpeg's FFmpeg (no registry serves it): not the real library. It runs
// Debian's `ffmpeg` binary with the same arguments on a thread of its own and reports ffmpeg's
// return code to the callback; its output lines go to Config's log and statistics callbacks.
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
        new Thread(() -> callback.onResult(execute(executionId, arguments)), "ffmpeg-" + executionId).start();
        return executionId;
    }

    /** Runs ffmpeg with these arguments on this thread and returns its return code. */
    public static int execute(String[] arguments) {
        return execute(lastExecutionId.incrementAndGet(), arguments);
    }

    /** Stops the run with this id (0: every run); ffmpeg then ends with its own code. */
    public static void cancel(long executionId) {
        for (Map.Entry<Long, Process> run : running.entrySet()) {
            if (executionId == 0 || run.getKey() == executionId) run.getValue().destroy();
        }
    }

    private static int execute(long executionId, String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList(arguments));
        command.add(0, "ffmpeg");
        StringBuilder output = new StringBuilder();
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectInput(new File("/dev/null")).start();
            running.put(executionId, process);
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
