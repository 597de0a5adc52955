/*
 * Routes jumps for songs tied to a course. The list jump passes the user id and the song's course,
 * recruit and class ids to AManager, and the circle jump calls startAudioDetails with an empty
 * string. It reports upload on, records off and flag 1.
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
 * description : 课程音频的 TypeExpansion.
 */
public class CourseSoundExpansion  implements PlayManager.TypeExpansion{
    @Override
    public void onJumpListActivity(Context context, Song currentSong) {
        AManager.getInstance().startAudioList(context, UserManager.getInstance().getUid(), currentSong.getCourseId(),currentSong.getRecruitId(),currentSong.getClassId());
    }

    @Override
    public void onJumpDetailActivity(Context context, Song currentSong, int type) {
        // This intent is resolved through intent filters: an activity must declare this action
        // plus AppConfig.scheme with CATEGORY_DEFAULT, or startActivity throws
        // ActivityNotFoundException. The type argument is not sent.
        Intent intent = new Intent("com.action.audio.details." + AppConfig.scheme);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("audio_song", currentSong);
        intent.putExtra("courseName", currentSong.getCourseName());
        intent.putExtra("is_from_audio", 1);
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
