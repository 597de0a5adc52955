/*
 * Base preparer that remembers the group it was added to and passes each prepared result up
 * through that group's onPreparePrepared; results reported before onAdd are dropped.
 */
package tv.danmaku.ijk.media.example.datahandle;

import android.os.Bundle;

public abstract class BaseVideoInfoPreparer implements IVideoInfoPreparer{
    private IVideoInfoPrepareGroup mIVideoInfoPrepareGroup;
    @Override
    public final void onAdd(IVideoInfoPrepareGroup group) {
        this.mIVideoInfoPrepareGroup = group;
    }

    @Override
    public void notityInfoPrepared(String key, Bundle data) {
        if (mIVideoInfoPrepareGroup != null) {
            mIVideoInfoPrepareGroup.onPreparePrepared(key, data);
        }
    }
}
