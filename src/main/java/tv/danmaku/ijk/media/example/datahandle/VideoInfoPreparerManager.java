/*
 * Single shared coordinator: setGroup binds a group to it, startPrepare calls onStartPrepare on
 * every preparer in that group, and results that preparers report through the group land in a map
 * keyed by prepare id. Call setGroup first, since startPrepare and setPrepareRequestData do
 * nothing without a group.
 */
package tv.danmaku.ijk.media.example.datahandle;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class VideoInfoPreparerManager implements IVideoInfoPrepareManager {
    private static VideoInfoPreparerManager instance = new VideoInfoPreparerManager();
    private IVideoInfoPrepareGroup mIVideoInfoPrepareGroup;
    private Map<String, Bundle> map =  new HashMap<>();

    private VideoInfoPreparerManager(){ }

    public static VideoInfoPreparerManager getInstance() {
        return instance;
    }

    @Override
    public void setGroup(IVideoInfoPrepareGroup group) {
        mIVideoInfoPrepareGroup = group;
        // The group must not be null; binding is what lets preparer results reach this manager's
        // map.
        group.bindManager(this);
    }

    @Override
    public void startPrepare() {
        if (mIVideoInfoPrepareGroup != null) {
            mIVideoInfoPrepareGroup.forEach(new IVideoInfoPrepareGroup.LoopListener() {
                @Override
                public void onEach(IVideoInfoPreparer prepare) {
                    prepare.onStartPrepare();
                }
            });
        }
    }

    @Override
    public void setPrepareRequestData(String prepareId, Bundle data) {
        if (mIVideoInfoPrepareGroup != null) {
            mIVideoInfoPrepareGroup.setPrepareRequestData(prepareId, data);
        }
    }

    @Override
    public void onPreparePrepared(String prepareId, Bundle data) {
        // A later result under the same id overwrites the earlier one; a stored null bundle reads
        // back the same as an unknown id.
        map.put(prepareId, data);
    }

    @Override
    public Bundle getPreparedData(String prepareId) {
        return map.get(prepareId);
    }

    @Override
    public void clearPreparedData() {
        map.clear();
    }

    @Override
    public void destory() {
        map.clear();
        if (mIVideoInfoPrepareGroup != null) {
            // Unbinding also removes every preparer from the group and calls its onRemove.
            mIVideoInfoPrepareGroup.unBindManager();
        }
        mIVideoInfoPrepareGroup = null;
    }
}
