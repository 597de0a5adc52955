/*
 * Supplies PlayManager.TypeExpansion behaviour for one audio type. List jumps open
 * SoundAudioListActivity, detail jumps pass the song's audio id and position to
 * AManager.startSoundDetailActivity, and circle jumps open CircleAudioPlayActivity with a marker
 * extra. It reports network upload off, adding audio records on, and flag 0.
 */
package com.lantalio.audio.adapter;

import android.content.Context;
import android.content.Intent;

import com.aries.common.manager.AManager;
import com.lantalio.audio.CircleAudioPlayActivity;
import com.lantalio.audio.SoundAudioListActivity;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.PlayManager;

public class AriesSoundExpansion implements PlayManager.TypeExpansion {
    @Override
    public void onJumpListActivity(Context context, Song currentSong) {
        context.startActivity(new Intent(context, SoundAudioListActivity.class));
    }

    @Override
    public void onJumpDetailActivity(Context context, Song currentSong, int type) {
        // The position travels as a String made by concatenation, so position 3 arrives as "3".
        // currentSong must be non-null because both getters are called on it.
        AManager.getInstance().startSoundDetailActivity(context, currentSong.getAudioId(), "" + currentSong.getPosition());
    }

    @Override
    public void onJumpAudioCircleActivity(Context context) {
        Intent intent = new Intent(context, CircleAudioPlayActivity.class);
        intent.putExtra("fromAriesSound",true);
        context.startActivity(intent);
    }

    @Override
    public boolean getUpLoadNetAble() {
        return false;
    }

    @Override
    public boolean addAudioRecordAble() {
        return true;
    }

    @Override
    public int getFlag() {
        return 0;
    }
}
