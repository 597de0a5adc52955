/*
 * Contract for the coordinator that starts all preparers in its group, forwards request data to
 * them, and stores each prepared result by id for later lookup.
 */
package tv.danmaku.ijk.media.example.datahandle;

import android.os.Bundle;

public interface IVideoInfoPrepareManager {

    void setGroup(IVideoInfoPrepareGroup group);
    void startPrepare();

    /**
     * 给准备器添加请求参数
     * @param prepareId
     * @param data
     */
    void setPrepareRequestData(String prepareId, Bundle data);

    void onPreparePrepared(String prepareId, Bundle data);

    Bundle getPreparedData(String prepareId);

    void clearPreparedData();
    void destory();
}
