// Stand-in for bravobit FFmpeg (nl.bravobit:android-ffmpeg), not served here: told on the main
// thread how an ffmpeg command ended, with the command's output.
package nl.bravobit.ffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }
}
