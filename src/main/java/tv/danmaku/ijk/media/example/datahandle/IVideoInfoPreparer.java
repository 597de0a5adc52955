/*
 * Contract for one preparer: it is told when it is added, started and given request data, and it
 * reports its result back by id.
 */
package tv.danmaku.ijk.media.example.datahandle;

import android.os.Bundle;

public interface IVideoInfoPreparer {
    void onAdd(IVideoInfoPrepareGroup group);
    void onStartPrepare();
    void setPrepareRequestData(Bundle data);
    void notityInfoPrepared(String prepareId, Bundle data);
    void cancel();
    void onRemove();
}
