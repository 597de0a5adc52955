// Stand-in for bravobit FFmpeg (nl.bravobit:android-ffmpeg), not served here. The library ships an
// ffmpeg binary per CPU and runs it; this stand-in runs the `ffmpeg` program found on the PATH (if
// any) the same way: isSupported() says whether there is one, execute() runs it off the main thread
// and reports success (exit code 0) or failure with its output on the main thread.
package nl.bravobit.ffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {

    private static FFmpeg instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    private static File binary() {
        String path = System.getenv("PATH");
        if (path == null) {
            return null;
        }
        for (String dir : path.split(File.pathSeparator)) {
            File file = new File(dir, "ffmpeg");
            if (file.isFile() && file.canExecute()) {
                return file;
            }
        }
        return null;
    }

    public boolean isSupported() {
        return binary() != null;
    }

    public FFtask execute(String[] cmd, final ExecuteBinaryResponseHandler handler) {
        final Task task = new Task();
        final File binary = binary();
        if (binary == null) {
            task.finished = true;
            mainHandler.post(() -> handler.onFailure("ffmpeg binary not found"));
            return task;
        }
        final List<String> command = new ArrayList<>();
        command.add(binary.getAbsolutePath());
        command.addAll(Arrays.asList(cmd));
        new Thread(() -> {
            StringBuilder output = new StringBuilder();
            int exit;
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                synchronized (task) {
                    task.process = process;
                }
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                    }
                }
                exit = process.waitFor();
            } catch (Exception e) {
                output.append(e);
                exit = -1;
            }
            final boolean ok = exit == 0 && !task.killed;
            final String message = output.toString();
            synchronized (task) {
                task.finished = true;
            }
            mainHandler.post(() -> {
                if (ok) {
                    handler.onSuccess(message);
                } else {
                    handler.onFailure(message);
                }
            });
        }, "ffmpeg").start();
        return task;
    }

    /** Stops {@code task} if it still runs; returns whether it did. */
    public boolean killRunningProcesses(FFtask task) {
        return task != null && task.killRunningProcess();
    }

    private static class Task implements FFtask {
        Process process;
        volatile boolean finished;
        volatile boolean killed;

        @Override
        public synchronized boolean killRunningProcess() {
            if (finished) {
                return false;
            }
            killed = true;
            if (process != null) {
                process.destroy();
            }
            return true;
        }

        @Override
        public boolean isProcessCompleted() {
            return finished;
        }
    }
}
