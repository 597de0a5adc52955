/*
 * Saves and reads a per-audio playback position in a SharedPreferences file named after the
 * current user id, so each user keeps separate progress. An audio that has never been saved reads
 * back as 0.
 */
package com.lantalio.audio.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.aries.common.manager.UserManager;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;

public class AudioSPUtils {

    public static void saveAudioProgress(String audioId, int timePosition) {
        SharedPreferences sharedPreferences = GlobalContext.getAppContext()
                .getSharedPreferences(UserManager.getInstance().getUid(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        LogCatUtil.DLog("college-tag", "id=" + audioId + "timePosition=" + timePosition);
        // The key is the fixed prefix plus the audio id; id "42" gives
        // "videoProgress#zhssplit#42", and getAudioProgress must build the same string.
        edit.putInt("videoProgress#zhssplit#" + audioId,timePosition);
        // apply() writes to disk asynchronously, while the in-memory value is visible to reads
        // right away.
        edit.apply();
    }

    public static int getAudioProgress(String audioId) {
        int videoProgress = 0;
        SharedPreferences sharedPreferences = GlobalContext.getAppContext().getSharedPreferences(UserManager.getInstance().getUid(),Context.MODE_PRIVATE);
        videoProgress = sharedPreferences.getInt("videoProgress#zhssplit#" + audioId,0);
        return videoProgress;
    }
}
