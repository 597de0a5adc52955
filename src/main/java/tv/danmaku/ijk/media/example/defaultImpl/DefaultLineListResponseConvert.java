/*
 * Maps each StreamLine in a line-list response to a LineInfo, copying the default flag, id and
 * name and decoding the URL when a decodeProvider is set; output order follows the response.
 */
package tv.danmaku.ijk.media.example.defaultImpl;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.bean.LineListGetResponse;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;
import tv.danmaku.ijk.media.example.util.LineSelectHelper;

/**
 * 将服务端返回的数据转换为支持的数据格式，并将返回的带有 url 进行解码
 */
public class DefaultLineListResponseConvert implements LineSelectHelper.LineResponseConvert<LineListGetResponse>{

    public LineSelectHelper.LineUrlDecodeProvider decodeProvider;

    @Override
    public List<LineSelectHelper.LineInfo> convert2LineInfo(LineListGetResponse bean) {
        // A null response, a null rt or an empty line list gives null rather than an empty list,
        // so callers must check for null.
        if (bean != null && bean.rt != null && !CollectionsUtil.isListEmpty(bean.rt.lines)) {
            List<LineSelectHelper.LineInfo> list = new ArrayList<>();
            LineSelectHelper.LineInfo lineInfo;
            for (LineListGetResponse.StreamLine line : bean.rt.lines) {
                lineInfo = new LineSelectHelper.LineInfo();
                lineInfo.isDefault = line.lineDefault;
                lineInfo.lineId = line.lineID;
                lineInfo.lineName = line.lineName;
                // Without a decoder the URL is copied as received.
                if (decodeProvider != null) {
                    lineInfo.lineUrl = decodeProvider.decodeVideoUrl(line.lineUrl);
                } else {
                    lineInfo.lineUrl = line.lineUrl;
                }
                list.add(lineInfo);
            }
            return list;
        }
        return null;
    }
}
