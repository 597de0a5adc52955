/*
 * Turns a line-change response into a one-item LineInfo list: name and id come from the target
 * line, and the URL comes from the response's rt, decoded when a decodeProvider is set.
 */
package tv.danmaku.ijk.media.example.defaultImpl;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.bean.LineChangeResponse;
import tv.danmaku.ijk.media.example.util.LineSelectHelper;

/**
 * 线路切换成功，返回信息转换为支持的格式
 */
public class DefaultLineChangeResponseConvert implements LineSelectHelper.LineResponseConvert<LineChangeResponse>{

    public LineSelectHelper.LineUrlDecodeProvider decodeProvider;
    public LineSelectHelper.LineInfo target;

    /**
     * 将返回数据，转换为 LineInfo 的形式，并将其url进行解码
     */
    @Override
    public List<LineSelectHelper.LineInfo> convert2LineInfo(LineChangeResponse bean) {
        List<LineSelectHelper.LineInfo> list = new ArrayList<>();
        LineSelectHelper.LineInfo lineInfo = new LineSelectHelper.LineInfo();
        // Without a target, name and id stay at their defaults.
        if (target != null) {
            lineInfo.lineName = target.lineName;
            lineInfo.lineId = target.lineId;
        }
        // The single returned line is marked default, since it is the line just switched to.
        lineInfo.isDefault = true;
        if (decodeProvider != null) {
            lineInfo.lineUrl = decodeProvider.decodeVideoUrl(bean.rt);
        } else {
            lineInfo.lineUrl = bean.rt;
        }
        list.add(lineInfo);
        return list;
    }
}
