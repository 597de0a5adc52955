package tv.danmaku.ijk.media.example.listener;

import android.net.Uri;

import tv.danmaku.ijk.media.example.datahandle.BaseDataProvider;

/**
 * 视频源数据的修改回调接口
 */
public interface OnRawResourceChangedListener {
    /**
     * 本地文件/网络路径资源更改
     * @param uri
     */
    void onResourceSet(Uri uri);

    /**
     * 加解密cb更改
     * @param dataProvider
     */
    void onResourceSet(BaseDataProvider dataProvider);

    /**
     * 重置数据源
     */
    void onResourceCleared();
}
