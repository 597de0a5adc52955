/*
 * Plays one audio Uri at a time through a process-wide singleton that keeps the player, audio
 * focus listener, current Uri and caller listener in shared fields. startPlay first reports onStop
 * to the previous listener, then calls reset, requests transient audio focus and prepares a new
 * MediaPlayer asynchronously, starting it once prepared. Natural completion, playback errors,
 * permanent focus loss and stopPlay all end in reset, which releases the player, abandons focus
 * and clears the Uri and listener. pause and resume act only on a live player.
 */
package com.cyvano.aries.utils.audio

import android.content.Context
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import android.media.MediaPlayer
import android.net.Uri
import android.os.PowerManager
import android.os.PowerManager.WakeLock

import com.lantalio.common.util.utils.LogCatUtil

import io.rong.common.RLog
import io.rong.imkit.manager.IAudioPlayListener

object AudioPlayManagerPro {
    private var _powerManager: PowerManager? = null
    private var _wakeLock: WakeLock? = null

    private var _playListener: IAudioPlayListener? = null
    private var mMediaPlayer: MediaPlayer? = null
    private var mAudioManager: AudioManager? = null

    private var afChangeListener: OnAudioFocusChangeListener? = null
    private var mUriPlaying: Uri? = null



    /**
     * A null context or Uri returns at once and leaves current playback untouched. onStart fires
     * right after prepareAsync is queued, before any sound is heard.
     */
    fun startPlay(context: Context?, audioUri: Uri?, playListener: IAudioPlayListener) {
        LogCatUtil.DLog("AudioPlayManagerPro-----",audioUri.toString())
        if (context == null || audioUri == null) {
            return
        }

        // Tell the old item's listener it was stopped before reset clears it, so the old item does
        // not look like it is still playing.
        if (_playListener != null && mUriPlaying != null && _playListener != null) {
            _playListener?.onStop(mUriPlaying)
        }

        reset()
        // Created after reset, because reset nulls this field, and before muteAudioFocus, whose
        // focus request registers this instance.
        afChangeListener = OnAudioFocusChangeListener { focusChange ->
            RLog.d(
                "AudioPlayManager",
                "OnAudioFocusChangeListener $focusChange"
            )
            if (null != mAudioManager) {
                // Only permanent loss ends playback, and it is reported as onComplete rather than
                // onStop; transient losses are only logged.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    mAudioManager?.abandonAudioFocus(afChangeListener)
                    afChangeListener = null
                    if (_playListener != null) {
                        _playListener?.onComplete(mUriPlaying)
                        _playListener = null
                    }
                    reset()
                }
            }
        }
        try {
            // 获取 PowerManager，通过 PowerManger 提供系统当前的电源状态
            _powerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            mAudioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Asks for AUDIOFOCUS_GAIN_TRANSIENT on STREAM_MUSIC so other apps pause while this
            // clip plays.
            muteAudioFocus(mAudioManager, true)

            _playListener = playListener
            mUriPlaying = audioUri

            mMediaPlayer = MediaPlayer()
            mMediaPlayer!!.setOnCompletionListener {
                if (_playListener != null) {
                    _playListener?.onComplete(mUriPlaying)
                    _playListener = null
                }
                reset()
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener after it.
            mMediaPlayer!!.setOnErrorListener { mp, what, extra ->
                _playListener?.onStop(mUriPlaying)
                reset()
                true
            }
            // start must wait for preparation to finish, since MediaPlayer throws
            // IllegalStateException if start is called before it is prepared.
            mMediaPlayer!!.setOnPreparedListener { mp -> mp.start() }
            mMediaPlayer!!.setDataSource(audioUri.toString())
            mMediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mMediaPlayer!!.prepareAsync()
            _playListener?.onStart(mUriPlaying)
        } catch (e: Exception) {
            e.printStackTrace()
            LogCatUtil.ELog("AudioPlayManager", "startPlay")
            if (_playListener != null) {
                _playListener?.onStop(audioUri)
                _playListener = null
            }
            reset()
        }
    }

    fun stopPlay() {
        if (_playListener != null && mUriPlaying != null) {
            _playListener?.onStop(mUriPlaying)
        }
        reset()
    }

    fun pause() {
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            mMediaPlayer!!.pause()
        }
    }

    fun resume() {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.start()
        }
    }

    /**
     * The player is released first, then focus is abandoned and every shared field is cleared.
     */
    fun reset() {
        resetMediaPlayer()
        resetAudioPlayManager()
    }

    private fun resetAudioPlayManager() {
        if (mAudioManager != null) {
            // Puts the audio mode back to MODE_NORMAL before focus is given up.
            mAudioManager?.mode = AudioManager.MODE_NORMAL
            muteAudioFocus(mAudioManager, false)
        }
        _powerManager = null
        mAudioManager = null
        _wakeLock = null
        mUriPlaying = null
        _playListener = null
    }

    /**
     * 静音，防止播放时其他音频播放
     */
    private fun muteAudioFocus(audioManager: AudioManager?, bMute: Boolean) {
        // true requests transient focus; false abandons it and drops the listener reference.
        if (bMute) {
            audioManager?.requestAudioFocus(
                afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        } else {
            audioManager?.abandonAudioFocus(afChangeListener)
            afChangeListener = null
        }
    }

    /**
     * 重置语音播放器
     */
    private fun resetMediaPlayer() {
        if (mMediaPlayer != null) {
            // stop throws IllegalStateException in states such as Error or Idle, for example when
            // called from the error listener. The catch then skips straight to release.
            try {
                mMediaPlayer!!.stop()
                mMediaPlayer!!.reset()
                mMediaPlayer!!.release()
                mMediaPlayer = null
            } catch (e: IllegalStateException) {
                LogCatUtil.ELog("AudioPlayManager", "resetMediaPlayer")
                mMediaPlayer?.release()
                mMediaPlayer = null
            }
        }
    }

    /**
     * 获取当前播放的语音 Uri
     *
     */
    val playingUri: Uri? get() {
        // Returns Uri.EMPTY instead of null when nothing is playing.
        return if (mUriPlaying != null) {
            mUriPlaying
        } else {
            Uri.EMPTY
        }
    }

    /**
     * 是否在播放中
     *
     */
    val isPlaying: Boolean
        get() = mMediaPlayer != null && mMediaPlayer!!.isPlaying

}
