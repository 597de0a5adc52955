/*
 * Supplies the line-change request that LineSelectHelper uses when switching to a target line: it
 * builds the request path, host and parameters, and hands back a converter, the response class and
 * a listener taken from its public fields. Set videoId, decodeProvider and
 * mOnLineChangeRequestListener before the helper asks, because each call reads them at that
 * moment.
 */
package tv.danmaku.ijk.media.example.defaultImpl;

import java.util.TreeMap;

import tv.danmaku.ijk.media.example.bean.LineChangeResponse;
import tv.danmaku.ijk.media.example.bean.LineListGetResponse;
import tv.danmaku.ijk.media.example.net.IjkIP;
import tv.danmaku.ijk.media.example.util.LineSelectHelper;

/**
 * 生成 请求切换线路 的一系列信息
 */
public class DefaultLineChangeProvider implements LineSelectHelper.LineChangeProvider<LineListGetResponse,
        LineChangeResponse> {

    public String videoId;//custom params
    public LineSelectHelper.OnLineChangeRequestListener<LineChangeResponse> mOnLineChangeRequestListener;//callback
    public LineSelectHelper.LineUrlDecodeProvider decodeProvider;

    @Override
    public LineSelectHelper.LineRequestInfo getLineChangeRequestInfo(LineSelectHelper.LineInfo target,  LineListGetResponse lineListResponseBean) {
        LineSelectHelper.LineRequestInfo info = new LineSelectHelper.LineRequestInfo();
        info.requestPath = "app-commserv-live/student/live/changeLineNew";
        info.requestHost = IjkIP.LIVE;
        info.isGateway = false;
        // TreeMap keeps the parameters sorted by key; videoId goes in even when null, while uuid
        // and lineId are added only when their sources are present.
        info.requestParams = new TreeMap<>();
        info.requestParams.put("videoId", videoId);
        if (lineListResponseBean != null && lineListResponseBean.rt != null) {
            info.requestParams.put("uuid", lineListResponseBean.rt.uuid);
        }
        if (target != null) {
            info.requestParams.put("lineId", target.lineId);
        }
        return info;
    }

    @Override
    public LineSelectHelper.LineResponseConvert<LineChangeResponse> getLineChangeResponseConvert(final LineSelectHelper.LineInfo target, LineListGetResponse lineListResponseBean) {
        // A new converter is made for each request and carries the target, so the converted line
        // keeps the target's name and id.
        DefaultLineChangeResponseConvert convert = new DefaultLineChangeResponseConvert();
        convert.decodeProvider = decodeProvider;
        convert.target = target;
        return convert;
    }


    @Override
    public Class<LineChangeResponse> getLineChangeClass(LineSelectHelper.LineInfo target, LineListGetResponse lineListResponseBean) {
        return LineChangeResponse.class;
    }

    @Override
    public LineSelectHelper.OnLineChangeRequestListener<LineChangeResponse> getChangeRequestListener(LineSelectHelper.LineInfo target, LineListGetResponse lineListResponseBean) {
        // Returns null if the field was never set.
        return mOnLineChangeRequestListener;
    }
}
