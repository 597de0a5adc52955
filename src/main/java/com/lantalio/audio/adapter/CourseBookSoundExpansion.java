/*
 * Routes jumps for songs tied to a course. The list jump passes the user id and the song's course,
 * recruit and class ids to AManager, and the detail jump sends an implicit intent carrying the
 * Song and its flags. It reports upload on, records off and flag 1.
 */
package com.lantalio.audio.adapter;

import android.content.Context;
import android.content.Intent;

import com.aries.common.config.AppConfig;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.PlayManager;

/**
 * 课程书籍音频的 TypeExpansion.
 */
public class CourseBookSoundExpansion implements PlayManager.TypeExpansion {
    @Override
    public void onJumpListActivity(Context context, Song currentSong) {
        AManager.getInstance().startAudioList(context, UserManager.getInstance().getUid(), currentSong.getCourseId(),currentSong.getRecruitId(),currentSong.getClassId());
    }

    @Override
    public void onJumpDetailActivity(Context context, Song currentSong, int type) {
        // The action is matched by intent filter, so some activity must declare this action with
        // the scheme suffix and CATEGORY_DEFAULT; otherwise startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent("com.action.audio.details2." + AppConfig.scheme);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("audio_song", currentSong);
        intent.putExtra("courseName", currentSong.getCourseName());
        intent.putExtra("is_from_audio", 1);
        // Only type 1 sends true; any other type, e.g. 0 or 2, sends false.
        intent.putExtra("is_to_audio", type == 1 ? true : false);
        context.startActivity(intent);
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
        return 1;
    }
}
