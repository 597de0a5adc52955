/*
 * Fetches the list of stream lines for a video id and reports the line marked as default as the
 * media source for the player. handleRawData posts the request with the id and an optional
 * businessType, and it keeps the JSON callback in a field. On success it picks the default line
 * and passes its URL through the optional LineUrlConvert. It writes the full list, the line names
 * and the selected index into the shared GroupValue, sends a success bundle, and submits a line
 * statistics record. Failures go to onProviderError. cancel and destroy release the stored
 * callback through NetRequestManager.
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
import tv.danmaku.ijk.media.example.datahandle.BaseDataProvider;
import tv.danmaku.ijk.media.example.net.IjkIP;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.util.BundlePool;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;
import tv.danmaku.ijk.media.example.util.NetRequestManager;
import tv.danmaku.ijk.media.example.util.StaticsHelper;

public class LineInitDataUnEncryptProvider extends BaseDataProvider<String> {

    private GroupValue mGroupValue;
    private VideoLineStaticInfo mVideoLineStaticInfo;
    private LineUrlConvert convertListener;
    /**
     * It is sent as businessType only when it is non-empty and made only of digits: "2" is sent,
     * but "hd" is silently dropped.
     */
    private String sharpnessType;//该字段不是直接传的风格参数值，而是服务端配置的映射数字
    /**
     * Each handleRawData call overwrites this field, so cancel releases only the callback of the
     * most recent request.
     */
    private JsonCallback<LineListGetResponse> callback;

    /**
     * lineUrlConvert may be null; in that case the line URL is played exactly as the server
     * returned it.
     */
    public LineInitDataUnEncryptProvider(LineUrlConvert lineUrlConvert, String sharpnessType) {
        convertListener = lineUrlConvert;
        this.sharpnessType = sharpnessType;
    }

    /**
     * Read inside onSuccess when the response arrives, not when the request is sent, so it can be
     * set or replaced until then.
     */
    public void setGroupValue(GroupValue groupValue) {
        this.mGroupValue = groupValue;
    }

    /**
     * Supplies only the course id, uuid and client type copied into the statistics record; without
     * it those fields are left unset.
     */
    public void setVideoStaticsInfo(VideoLineStaticInfo info) {
        mVideoLineStaticInfo = info;
    }

    @Override
    public void handleRawData(final String rawData) {
        // Signals the start before the request is built, so listeners see the start event even if
        // the request later fails.
        onProviderDataStart();
        callback = new JsonCallback<LineListGetResponse>(LineListGetResponse.class) {
            @Override
            public void onFailure(String message) {
                Bundle bundle = BundlePool.obtain();
                bundle.putString("string_arg1", message);
                onProviderError(bundle);
            }

            @Override
            public void onSuccess(String s, LineListGetResponse response) {
                // A null response, a missing rt or an empty line list counts as a failure; the raw
                // response string becomes the error message in the bundle.
                if (response == null || response.rt == null || CollectionsUtil.isListEmpty
                        (response.rt.lines)) {
                    onFailure(s);
                    return;
                }
                List<String> lineNames = new ArrayList<>();
                String mediaDataSource = "";
                // Stays -1, and mediaDataSource stays "", when no line is both default and has a
                // non-empty URL.
                int defaultLinePos = -1;
                LineListGetResponse.StreamLine currentLine = null;

                // If several lines qualify, later ones overwrite earlier ones. For example, with
                // lines [A default, B, C default] the result is C at index 2. Every line's name
                // goes into lineNames in list order, whether or not it has a URL.
                for (LineListGetResponse.StreamLine line : response.rt.lines) {
                    if (line.lineDefault && !TextUtils.isEmpty(line.lineUrl)) {
                        mediaDataSource = convertListener != null ? convertListener.convert(line
                                .lineUrl) : line.lineUrl;
                        defaultLinePos = response.rt.lines.indexOf(line);
                        currentLine = line;
                    }
                    lineNames.add(line.lineName);
                }

                // Other receivers read the line list, names and selected index from these keys;
                // the index can be -1.
                if (mGroupValue != null) {
                    mGroupValue.putObject("value_service_line_list_info", response.rt);
                    mGroupValue.putObject("value_service_line_name_list", lineNames);
                    mGroupValue.putInt("value_service_line_select_index", defaultLinePos);
                }

                // Success is sent even when no default line was found; the bundle then carries ""
                // as the URL and Uri.parse("") as the URI.
                Bundle bundle = BundlePool.obtain();
                bundle.putString("string_arg1", mediaDataSource);
                bundle.putSerializable("serial_arg1", response.rt);
                bundle.putParcelable("provider_uri_data", Uri.parse(mediaDataSource));
                onProviderMediaDataSuccess(bundle);
                // Statistics are submitted only for a chosen default line, and the raw video id is
                // used as videoId.
                if (currentLine != null) {
                    VideoLineStaticInfo videoLineStaticInfo = new VideoLineStaticInfo();
                    videoLineStaticInfo.lineId = currentLine.lineID;
                    videoLineStaticInfo.lineName = currentLine.lineName;
                    videoLineStaticInfo.videoId = rawData;
                    if (mVideoLineStaticInfo != null) {
                        videoLineStaticInfo.courseId = mVideoLineStaticInfo.courseId;
                        videoLineStaticInfo.uuid = mVideoLineStaticInfo.uuid;
                        videoLineStaticInfo.clientType = mVideoLineStaticInfo.clientType;
                    }
                    StaticsHelper.getInstance().submitVideoLineRequest(videoLineStaticInfo);
                }
            }
        };
        // TreeMap keeps the parameters in key order, so businessType comes before videoId when the
        // map is iterated.
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("videoId", rawData);
        if (!TextUtils.isEmpty(sharpnessType) && TextUtils.isDigitsOnly(sharpnessType))
            paramMap.put("businessType", sharpnessType);

        // The request is sent to the LIVE host with a trailing slash, plus a fixed path; the
        // IjkIP.isPassAli flag is passed through unchanged.
        RetrofitSender.sendPost(IjkIP.LIVE + "/","app-commserv-live/student/live/getLineList", IjkIP.isPassAli,
                paramMap, callback);

        // Registering the callback lets cancel and destroy release it later through the same
        // manager.
        NetRequestManager.getInstance().addNetCallback(callback);
    }

    @Override
    public void cancel() {
        NetRequestManager.getInstance().releaseNetCallback(callback);
    }

    @Override
    public void destroy() {
        // Cancels the pending callback first, then drops the GroupValue so a late response cannot
        // write into it.
        cancel();
        mGroupValue = null;
    }

}
