/*
 * Fetches a video's line list from getLineListNew and starts playback on the default line. On a
 * non-empty list, the callback collects every line name and takes the URL and position of the line
 * flagged default with a non-empty URL. It writes the list, names and index into the shared
 * GroupValue if one is set, then delivers the URL, its Uri and the whole list through
 * onProviderMediaDataSuccess. A statistics entry is submitted afterward only when a default line
 * was found; an empty or missing list goes to onProviderError.
 */
package tv.danmaku.ijk.media.example.custom.dataprovider;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lantalio.net.JsonCallback;
import com.lantalio.net.retrofit.RetrofitSender;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tv.danmaku.ijk.media.example.bean.LineListGetResponse;
import tv.danmaku.ijk.media.example.bean.VideoLineStaticInfo;
import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey.GroupValueKey;
import tv.danmaku.ijk.media.example.datahandle.BaseDataProvider;
import tv.danmaku.ijk.media.example.net.IjkIP;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.util.BundlePool;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;
import tv.danmaku.ijk.media.example.util.NetRequestManager;
import tv.danmaku.ijk.media.example.util.StaticsHelper;

public class LineInitDataProvider extends BaseDataProvider<String> {

    private GroupValue mGroupValue;
    
    private LineUrlConvert convertListener = null;

    private JsonCallback<LineListGetResponse> callback;
    private VideoLineStaticInfo mVideoLineStaticInfo;
    /**
     * Sent as businessType only when non-empty and digits only: "1" is sent, while null, "" or
     * "hd" leaves the parameter out.
     */
    private String sharpnessType;

    public LineInitDataProvider(LineUrlConvert convertListener, String sharpnessType){
        this.convertListener = convertListener;
        this.sharpnessType = sharpnessType;
    }

    /**
     * Optional target for the line lists; destroy clears this reference.
     */
    public void setGroupValue(GroupValue groupValue){
        mGroupValue = groupValue;
    }

    public void setVideoStaticsInfo(VideoLineStaticInfo staticInfo) {
        mVideoLineStaticInfo = staticInfo;
    }

    @Override
    public void handleRawData(final String videoId) {
        onProviderDataStart();
        callback = new JsonCallback<LineListGetResponse>(LineListGetResponse.class) {
            @Override
            public void onFailure(String msg) {
                Bundle data = BundlePool.obtain();
                data.putString("string_arg1",msg);
                onProviderError(data);
            }

            @Override
            public void onSuccess(String msg, LineListGetResponse bean) {
                // Stays "" with index -1 when no line is default with a URL, and success is still
                // reported with those values.
                String videoUrl = "";
                int defaultLinePos = -1;
                LineListGetResponse.StreamLine defaultInfo = null;
                if (bean != null && bean.rt != null && !CollectionsUtil.isListEmpty(bean.rt.lines)){
                    List<String> nameList = new ArrayList<>();
                    // Later default lines overwrite earlier ones. For lines A, B(default),
                    // C(default), the names are [A, B, C], the index is 2 and the URL is C's.
                    for (LineListGetResponse.StreamLine info : bean.rt.lines){
                        if (info.lineDefault && !TextUtils.isEmpty(info.lineUrl)){
                            if (convertListener != null) {
                                videoUrl = convertListener.convert(info.lineUrl);
                            }else{
                                videoUrl = info.lineUrl;
                            }
                            // indexOf searches by equals from the start of the list, so it gives
                            // the first matching entry's position.
                            defaultLinePos = bean.rt.lines.indexOf(info);
                            defaultInfo = info;
                        }
                        nameList.add(info.lineName);
                    }

                    // Written before onProviderMediaDataSuccess, so code reacting to success can
                    // already read these values.
                    if (mGroupValue != null){
                        mGroupValue.putObject(GroupValueKey.Value_Service_Line_List_Info,bean.rt);
                        mGroupValue.putObject(GroupValueKey.Value_Service_Line_Name_List,nameList);
                        mGroupValue.putInt(GroupValueKey.Value_Service_Line_Select_Index,defaultLinePos);
                    }

                    Bundle data = BundlePool.obtain();
                    data.putString("string_arg1",videoUrl);
                    data.putSerializable("serial_arg1",bean.rt); //所有lineList列表数据
                    data.putParcelable("provider_uri_data", Uri.parse(videoUrl));
                    onProviderMediaDataSuccess(data);

                    //线路统计
                    if (defaultInfo != null){
                        VideoLineStaticInfo temp = new VideoLineStaticInfo();
                        temp.lineId = defaultInfo.lineID;
                        temp.lineName = defaultInfo.lineName;
                        temp.videoId = videoId;
                        if (mVideoLineStaticInfo != null) {
                            temp.courseId = mVideoLineStaticInfo.courseId;
                            temp.uuid = mVideoLineStaticInfo.uuid;
                            temp.clientType = mVideoLineStaticInfo.clientType;
                        }
                        StaticsHelper.getInstance().submitVideoLineRequest(temp);
                    }

                }else{
                    onFailure(msg);
                }
            }
        };

        TreeMap<String,String> params = new TreeMap<>();
        params.put("videoId",videoId);
        if (!TextUtils.isEmpty(sharpnessType) && TextUtils.isDigitsOnly(sharpnessType)){
            params.put("businessType",sharpnessType);
        }
        RetrofitSender.sendPost(IjkIP.LIVE+"/",
                "app-commserv-live/student/live/getLineListNew", IjkIP.isPassAli , params,callback);
        NetRequestManager.getInstance().addNetCallback(callback);
    }

    @Override
    public void cancel() {
        NetRequestManager.getInstance().releaseNetCallback(callback);
    }

    @Override
    public void destroy() {
        // Releases the callback first, then drops the GroupValue reference.
        cancel();
        mGroupValue = null;
    }
}
