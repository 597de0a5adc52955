/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.manager.AudioPlayManager (not served): plays one
 * audio URI at a time with android.media.MediaPlayer. Starting a clip stops the one playing
 * (onStop); the end of a clip reports onComplete.
 */
package io.rong.imkit.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer player;
    private Uri playingUri;
    private IAudioPlayListener listener;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public void startPlay(Context context, Uri uri, IAudioPlayListener playListener) {
        if (context == null || uri == null) return;
        stopPlay();
        listener = playListener;
        playingUri = uri;
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    IAudioPlayListener done = listener;
                    Uri doneUri = playingUri;
                    release();
                    if (done != null) done.onComplete(doneUri);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopPlay();
                    return true;
                }
            });
            player.setDataSource(context, uri);
            player.prepare();
            player.start();
            if (listener != null) listener.onStart(uri);
        } catch (Exception e) {
            stopPlay();
        }
    }

    public void stopPlay() {
        IAudioPlayListener stopped = listener;
        Uri stoppedUri = playingUri;
        release();
        if (stopped != null && stoppedUri != null) stopped.onStop(stoppedUri);
    }

    private void release() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
        }
        player = null;
        playingUri = null;
        listener = null;
    }

    public boolean isPlaying() {
        return player != null && playingUri != null;
    }

    public Uri getPlayingUri() {
        return playingUri;
    }
}
