// Stand-in for bravobit FFmpeg (nl.bravobit:android-ffmpeg), not served here: one running ffmpeg
// command, which can be stopped.
package nl.bravobit.ffmpeg;

public interface FFtask {
    /** Stops the command if it still runs; returns whether it was stopped. */
    boolean killRunningProcess();

    /** Whether the command has ended. */
    boolean isProcessCompleted();
}
