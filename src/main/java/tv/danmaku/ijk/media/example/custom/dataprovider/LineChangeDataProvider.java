/*
 * Requests the play URL for a chosen line: handleRawData posts videoId, uuid and lineId to the
 * changeLineNew path and records a line-statistics entry at once. The response's rt string is
 * passed through the optional LineUrlConvert and delivered through onProviderMediaDataSuccess as
 * both a string and a parsed Uri. A null bean or empty rt goes through onFailure to
 * onProviderError. The callback is registered with NetRequestManager so that cancel and destroy
 * can release it.
 */
package tv.danmaku.ijk.media.example.custom.dataprovider;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lantalio.net.JsonCallback;
import com.lantalio.net.retrofit.RetrofitSender;

import java.util.TreeMap;

import tv.danmaku.ijk.media.example.bean.LineChangeResponse;
import tv.danmaku.ijk.media.example.bean.VideoLineStaticInfo;
import tv.danmaku.ijk.media.example.datahandle.BaseDataProvider;
import tv.danmaku.ijk.media.example.net.IjkIP;
import tv.danmaku.ijk.media.example.util.BundlePool;
import tv.danmaku.ijk.media.example.util.NetRequestManager;
import tv.danmaku.ijk.media.example.util.StaticsHelper;

public class LineChangeDataProvider extends BaseDataProvider<LineChangeDataProvider.LineChangeInfo> {

    /**
     * Optional; when null, the statistics entry carries only lineId and videoId.
     */
    private VideoLineStaticInfo mVideoLineStaticInfo;
    
    private LineUrlConvert convertListener = null;

    /**
     * Replaced on every handleRawData, so cancel releases only the latest request's callback.
     */
    private JsonCallback<LineChangeResponse> callback;

    public LineChangeDataProvider(LineUrlConvert converListener){
        this.convertListener = converListener;
    }

    public static class LineChangeInfo{
        public String uuid;
        public String videoId;
        public String lineId;
    }

    public void setVideoStaticsInfo(VideoLineStaticInfo staticInfo) {
        mVideoLineStaticInfo = staticInfo;
    }

    @Override
    public void handleRawData(LineChangeDataProvider.LineChangeInfo info) {
        onProviderDataStart();
        callback = new JsonCallback<LineChangeResponse>(LineChangeResponse.class) {
            @Override
            public void onFailure(String msg) {
                Bundle data = BundlePool.obtain();
                data.putString("string_arg1",msg);
                onProviderError(data);
            }

            @Override
            public void onSuccess(String msg, LineChangeResponse bean) {
                String videoUrl;
                if (bean != null && !TextUtils.isEmpty(bean.rt)){
                    if (convertListener != null) {
                        videoUrl = convertListener.convert(bean.rt);
                    }else{
                        videoUrl = bean.rt;
                    }
                    Bundle data = BundlePool.obtain();
                    data.putString("string_arg1",videoUrl);
                    // string_arg1 keeps the converted URL text and provider_uri_data its parsed
                    // Uri; both come from the same converted value.
                    data.putParcelable("provider_uri_data", Uri.parse(videoUrl));
                    onProviderMediaDataSuccess(data);
                }else{
                    // An empty response reuses the failure path, so the caller sees an error
                    // carrying the server's msg.
                    onFailure(msg);
                }
            }
        };

        // TreeMap orders the parameters by key (lineId, uuid, videoId), whatever order they are
        // put in.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("videoId",info.videoId);
        params.put("uuid",info.uuid);
        params.put("lineId",info.lineId);

        RetrofitSender.sendPost(IjkIP.LIVE+"/" ,"app-commserv-live/student/live/changeLineNew", IjkIP.isPassAli , params,callback);
        NetRequestManager.getInstance().addNetCallback(callback);

        // Built when the request is sent, not when it succeeds, so a failed line change is still
        // counted.
        VideoLineStaticInfo temp = new VideoLineStaticInfo();
        temp.lineId = info.lineId;
        temp.videoId = info.videoId;
        if (mVideoLineStaticInfo != null) {
            temp.lineName = mVideoLineStaticInfo.lineName;
            temp.courseId = mVideoLineStaticInfo.courseId;
            temp.uuid = mVideoLineStaticInfo.uuid;
            temp.clientType = mVideoLineStaticInfo.clientType;
        }
        StaticsHelper.getInstance().submitVideoLineRequest(temp);
    }

    @Override
    public void cancel() {
        NetRequestManager.getInstance().releaseNetCallback(callback);
    }

    @Override
    public void destroy() {
        cancel();
    }
}
