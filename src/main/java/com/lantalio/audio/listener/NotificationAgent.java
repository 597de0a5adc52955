/*
 * Declares how a playback notification builder is made from a player, mode and current song, plus
 * an afterNotify hook.
 */
package com.lantalio.audio.listener;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.PlayManager;

/**
 * 通知栏管理类
 */
public interface NotificationAgent {

    NotificationCompat.Builder getBuilder(Context context, PlayManager playManager, int mode, Song currentSong);

    void afterNotify();
}
