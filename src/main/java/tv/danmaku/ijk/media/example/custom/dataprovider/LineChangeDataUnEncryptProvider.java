/*
 * Follows the same request flow as LineChangeDataProvider but posts to the changeLine path instead
 * of changeLineNew. handleRawData sends videoId, uuid and lineId and records a statistics entry
 * right away. The callback turns a non-empty rt, optionally converted by LineUrlConvert, into a
 * URL string and Uri for onProviderMediaDataSuccess; anything else is reported through
 * onProviderError with the response message. cancel and destroy both release the callback held by
 * NetRequestManager.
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

public class LineChangeDataUnEncryptProvider extends BaseDataProvider<LineChangeDataUnEncryptProvider.LineChangeInfo>{

    /**
     * Supplies lineName, courseId, uuid and clientType for statistics; when null, those fields
     * stay unset.
     */
    private VideoLineStaticInfo mVideoLineStaticInfo;
    
    private LineUrlConvert convertListener = null;

    private JsonCallback<LineChangeResponse> callback;

    public LineChangeDataUnEncryptProvider(LineUrlConvert converListener){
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
    public void handleRawData(LineChangeDataUnEncryptProvider.LineChangeInfo info) {
        // Signals start before the callback is built and the request posted, so listeners see
        // start before any result.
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
                // Example: an rt of "" or a null bean both fall to onFailure(msg), while a
                // non-empty rt with no converter is used unchanged.
                if (bean != null && !TextUtils.isEmpty(bean.rt)){
                    if (convertListener != null) {
                        videoUrl = convertListener.convert(bean.rt);
                    }else{
                        videoUrl = bean.rt;
                    }
                    Bundle data = BundlePool.obtain();
                    data.putString("string_arg1",videoUrl);
                    data.putParcelable("provider_uri_data", Uri.parse(videoUrl));
                    onProviderMediaDataSuccess(data);
                }else{
                    onFailure(msg);
                }
            }
        };

        TreeMap<String,String> params = new TreeMap<>();
        params.put("videoId",info.videoId);
        params.put("uuid",info.uuid);
        params.put("lineId",info.lineId);

        // Posts with IjkIP.LIVE plus a slash as the base, passing the isPassAli flag through
        // unchanged.
        RetrofitSender.sendPost(IjkIP.LIVE+"/" ,"app-commserv-live/student/live/changeLine", IjkIP.isPassAli , params,callback);
        // Registration lets cancel drop this callback later.
        NetRequestManager.getInstance().addNetCallback(callback);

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

    /**
     * destroy does nothing beyond cancel; the converter and statistics info stay referenced.
     */
    @Override
    public void destroy() {
        cancel();
    }
}
