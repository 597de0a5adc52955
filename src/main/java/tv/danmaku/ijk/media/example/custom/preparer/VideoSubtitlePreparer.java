/*
 * Loads the subtitle list for a video and publishes it as prepared video info.
 * setPrepareRequestData must run before onStartPrepare, because it stores the video id from
 * "string_arg1" that the helper request uses. A result is sent under the subtitle preparer key as
 * "serial_arg1". Start and error callbacks do nothing, so a failed request sends no notification.
 * cancel clears the helper and onRemove destroys it.
 */
package tv.danmaku.ijk.media.example.custom.preparer;

import android.content.Context;
import android.os.Bundle;

import com.lantalio.net.DefaultJson;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.datahandle.BaseVideoInfoPreparer;
import tv.danmaku.ijk.media.example.util.SubtitleHelper;

public class VideoSubtitlePreparer extends BaseVideoInfoPreparer implements SubtitleHelper.OnSubtitleListResultListener{

    private SubtitleHelper mSubtitleHelper;
    private String mVideoId;

    public VideoSubtitlePreparer(Context context){
        // Only the application context is kept, so the helper does not hold on to the context that
        // was passed in.
        this.mSubtitleHelper = new SubtitleHelper(context.getApplicationContext());
    }


    @Override
    public void setPrepareRequestData(Bundle requestData) {
        mVideoId = requestData.getString("string_arg1");
    }

    @Override
    public void onStartPrepare() {
        // The preparer itself is the listener, so the result arrives in onSubtitleListResult.
        mSubtitleHelper.initSubtitleListByVideoId(mVideoId, null,this);
    }

    @Override
    public void onRemove() {
        mSubtitleHelper.destory();
    }

    @Override
    public void cancel() {
        mSubtitleHelper.clear();
    }

    @Override
    public void onSubtitleListRequestStart() {

    }

    @Override
    public void onSubtitleListResult(List<SubtitleHelper.SubtitleInfo> subtitles, DefaultJson originResponse) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("serial_arg1", (ArrayList<SubtitleHelper.SubtitleInfo>) subtitles);
        notityInfoPrepared(IjkVideoViewKey.VideoInfoPreparerKey.Video_Info_Preparer_Subtitle, bundle);
    }

    @Override
    public void onSubtitleListError() {

    }
}
