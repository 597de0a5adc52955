/*
 * Supplies PlayManager.TypeExpansion behaviour for one audio type. List jumps open
 * ToCAudioListActivity and circle jumps call AManager.startAudioDetails with an empty string. It
 * reports network upload on, adding audio records off, and flag 2.
 */
package com.lantalio.audio.adapter;

import android.content.Context;
import android.content.Intent;

import com.aries.common.manager.AManager;
import com.lantalio.audio.ToCAudioListActivity;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.PlayManager;

/**
 * description : 如果每一个类型下来列表／详情跳转不一致，则实现该接口
 */
public class TocExpansion implements PlayManager.TypeExpansion {

    public boolean fromCompany = false;

    @Override
    public void onJumpListActivity(Context context, Song currentSong) {
        // No extras are attached, so the current song plays no part in which list opens.
        context.startActivity(new Intent(context, ToCAudioListActivity.class));
    }

    @Override
    public void onJumpDetailActivity(Context context, Song currentSong, int type) {
    }

    @Override
    public void onJumpAudioCircleActivity(Context context) {
        AManager.getInstance().startAudioDetails(context, "");
    }

    @Override
    public boolean getUpLoadNetAble() {
        return true;
    }

    @Override
    public boolean addAudioRecordAble() {
        return false;
    }

    @Override
    public int getFlag() {
        return 2;
    }
}
