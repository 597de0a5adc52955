/*
 * Records microphone audio to an m4a file in the app's cache voice folder through one shared
 * instance. The expected order is init, then startRecording, optionally pauseRecording followed by
 * startRecording to resume, then stopRecording to keep the file, or resetRecording or
 * releaseRecording to drop it. Elapsed time is the sum of recordedMillis from earlier stretches
 * and the time since startElapsed. While recording, a main-thread ticker reports whole seconds to
 * every listener. Each ending path goes through resetRecorder, which stops the ticker, releases
 * the recorder and clears the state so the next recording starts fresh.
 */
package com.cyvano.aries.utils.audio;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 录音：开始、暂停、继续、完成、重置。录音中每秒回调一次已录时长（秒），
 * 完成后录音文件放入 generateVoicePath，再以时长 0 回调一次。
 */
public class AudioRecordManagerPro {

    private static final String TAG = "AudioRecordManagerPro";
    /**
     * Ticker interval in milliseconds.
     */
    private static final long TICK = 1000;

    private static volatile AudioRecordManagerPro instance;

    /**
     * 已完成的录音，按完成先后排列
     */
    public final LinkedList<AudioInfo> generateVoicePath = new LinkedList<>();

    private final List<OnAudioRecordingListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so the ticker's listener callbacks run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaRecorder mediaRecorder;
    private File outputFile;
    private boolean isRecording;
    private boolean isPause;
    /**
     * 暂停前已录的毫秒数
     */
    private long recordedMillis;
    /**
     * elapsedRealtime when the current stretch started, so changes to the wall clock do not affect
     * it.
     */
    private long startElapsed;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Reposts itself only while recording. Pausing and every reset remove it, so no ticks
            // arrive after recording stops.
            if (isRecording) {
                notifyTime(getRecordSeconds());
                handler.postDelayed(this, TICK);
            }
        }
    };

    public static AudioRecordManagerPro getInstance() {
        if (instance == null) {
            synchronized (AudioRecordManagerPro.class) {
                if (instance == null) {
                    instance = new AudioRecordManagerPro();
                }
            }
        }
        return instance;
    }

    public void registerOnAudioRecordListener(OnAudioRecordingListener listener) {
        // Null and duplicate listeners are ignored, so each listener gets each tick once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterOnAudioRecordListener(OnAudioRecordingListener listener) {
        listeners.remove(listener);
    }

    /**
     * 准备一段新录音，文件名为 fileName
     */
    public void init(String fileName) {
        // Ends any recording in progress and releases its recorder first; the unfinished file is
        // not deleted here.
        resetRecorder();
        File dir = new File(GlobalContext.getAppContext().getCacheDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Example: init("a") records to cache/voice/a.m4a.
        outputFile = new File(dir, fileName + ".m4a");
        recordedMillis = 0;
        isPause = false;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 开始录音；暂停中时继续录音
     */
    public void startRecording() {
        if (isRecording) {
            return;
        }
        try {
            // MediaRecorder.resume exists from API 24 (N); on lower levels the recorder is not
            // touched on this path.
            if (isPause && mediaRecorder != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mediaRecorder.resume();
                }
            } else {
                // startRecording without a prior init picks a name based on the current time.
                if (outputFile == null) {
                    init("voice_" + System.currentTimeMillis());
                }
                // The setters must run in this order: source, format, encoder and file, then
                // prepare and start. MediaRecorder throws IllegalStateException otherwise.
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
                mediaRecorder.prepare();
                mediaRecorder.start();
            }
        } catch (IOException | RuntimeException e) {
            LogCatUtil.ELog(TAG, "startRecording e: " + e.getMessage());
            // Any failure drops the recorder and all state, so the object is ready for a new init.
            resetRecorder();
            return;
        }
        isPause = false;
        isRecording = true;
        // A new stretch starts now; the time recorded before a pause is already in recordedMillis.
        startElapsed = SystemClock.elapsedRealtime();
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, TICK);
    }

    /**
     * 暂停录音
     */
    public void pauseRecording() {
        if (!isRecording) {
            return;
        }
        if (mediaRecorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                mediaRecorder.pause();
            } catch (RuntimeException e) {
                LogCatUtil.ELog(TAG, "pauseRecording e: " + e.getMessage());
            }
        }
        // Adds this stretch to the total. For example, recording 3.4 s, pausing, then recording
        // 2.8 s more gives 6 whole seconds at stop.
        recordedMillis += SystemClock.elapsedRealtime() - startElapsed;
        isRecording = false;
        isPause = true;
        handler.removeCallbacks(ticker);
    }

    /**
     * 完成录音：文件放入 generateVoicePath
     */
    public void stopRecording() {
        if (!isRecording && !isPause) {
            return;
        }
        // Read before resetRecorder clears recordedMillis; any fraction of a second is cut off.
        int seconds = (int) getRecordSeconds();
        boolean stopped = true;
        try {
            if (mediaRecorder != null) {
                // stop throws when too little was recorded. The file is then not added, though the
                // callback with 0 still fires.
                mediaRecorder.stop();
            }
        } catch (RuntimeException e) {
            stopped = false;
            LogCatUtil.ELog(TAG, "stopRecording e: " + e.getMessage());
        }
        // The file is copied first because resetRecorder sets outputFile to null.
        File file = outputFile;
        resetRecorder();
        if (stopped && file != null) {
            generateVoicePath.add(new AudioInfo(seconds, file.getAbsolutePath()));
        }
        notifyTime(0);
    }

    /**
     * 放弃当前录音
     */
    public void resetRecording() {
        File file = outputFile;
        // Captured before resetRecorder clears the flags. The file is deleted and listeners are
        // told only if a recording was running or paused.
        boolean wasActive = isRecording || isPause;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException ignored) {
                // 没有录到数据时 stop 会抛出异常
            }
        }
        resetRecorder();
        if (wasActive && file != null && file.exists()) {
            file.delete();
        }
        if (wasActive) {
            notifyTime(0);
        }
    }

    /**
     * 释放录音机并移除全部监听（录音界面离开时调用），正在录的内容丢弃
     */
    public void releaseRecording() {
        File file = outputFile;
        boolean wasActive = isRecording || isPause;
        // Unlike resetRecording, there is no stop call before release and no final time callback,
        // and all listeners are removed afterwards.
        resetRecorder();
        if (wasActive && file != null && file.exists()) {
            file.delete();
        }
        listeners.clear();
    }

    /**
     * Whole seconds, rounded down. The running stretch is counted only while recording, so the
     * value stays fixed during a pause.
     */
    private long getRecordSeconds() {
        long millis = recordedMillis;
        if (isRecording) {
            millis += SystemClock.elapsedRealtime() - startElapsed;
        }
        return millis / 1000;
    }

    private void resetRecorder() {
        // The ticker is removed first so it cannot report after the state below is cleared.
        handler.removeCallbacks(ticker);
        if (mediaRecorder != null) {
            // A released recorder cannot be reused, so the next start builds a new one.
            mediaRecorder.release();
            mediaRecorder = null;
        }
        isRecording = false;
        isPause = false;
        recordedMillis = 0;
        outputFile = null;
    }

    private void notifyTime(long time) {
        // Iterates over a copy, so a listener can unregister itself during the callback without a
        // ConcurrentModificationException.
        for (OnAudioRecordingListener listener : new ArrayList<>(listeners)) {
            listener.onTimeChangeRecord(time, this);
        }
    }

    public interface OnAudioRecordingListener {
        /**
         * @param time 已录时长（秒），完成或重置后为 0
         */
        void onTimeChangeRecord(long time, AudioRecordManagerPro recordManager);
    }
}
