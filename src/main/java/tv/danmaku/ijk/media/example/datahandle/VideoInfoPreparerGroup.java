/*
 * Keeps preparers in a HashMap by id and relays in both directions: request data goes from the
 * manager to the matching preparer, and prepared results go from a preparer to the bound manager.
 * Adding hands the preparer this group, removing or clearing calls its onRemove, and unbinding the
 * manager also removes every preparer.
 */
package tv.danmaku.ijk.media.example.datahandle;

import android.os.Bundle;

import java.util.HashMap;

public class VideoInfoPreparerGroup implements IVideoInfoPrepareGroup {

    private HashMap<String, IVideoInfoPreparer> map =  new HashMap<>();
    private IVideoInfoPrepareManager mIVideoInfoPrepareManager;

    @Override
    public void add(String prepareId, IVideoInfoPreparer prepare) {
        if (prepare != null) {
            // A second add under the same id replaces the old preparer in the map without calling
            // its onRemove.
            map.put(prepareId, prepare);
            prepare.onAdd(this);
        }
    }

    @Override
    public void remove(String prepareId) {
        IVideoInfoPreparer prepare = map.get(prepareId);
        if (prepare != null) {
            map.remove(prepareId);
            prepare.onRemove();
        }
    }

    @Override
    public void clear() {
        for (IVideoInfoPreparer prepare : map.values()) {
            prepare.onRemove();
        }
        map.clear();
    }

    @Override
    public void bindManager(IVideoInfoPrepareManager manager) {
        mIVideoInfoPrepareManager = manager;
    }

    @Override
    public void unBindManager() {
        mIVideoInfoPrepareManager = null;
        clear();
    }

    @Override
    public void setPrepareRequestData(String prepareId, Bundle data) {
        IVideoInfoPreparer prepare = map.get(prepareId);
        if (prepare != null) {
            prepare.setPrepareRequestData(data);
        }
    }

    @Override
    public void onPreparePrepared(String prepareId, Bundle data) {
        // Results that arrive after unBindManager are dropped.
        if (mIVideoInfoPrepareManager != null) {
            mIVideoInfoPrepareManager.onPreparePrepared(prepareId, data);
        }
    }

    @Override
    public void forEach(LoopListener l) {
        if (l != null){
            // Iteration follows HashMap order, so preparers are visited in no set order.
            for (IVideoInfoPreparer p: map.values()) {
                l.onEach(p);
            }
        }
    }
}
