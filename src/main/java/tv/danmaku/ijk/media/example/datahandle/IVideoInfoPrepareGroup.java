/*
 * Contract for a keyed set of preparers bound to one manager: it routes request data to a preparer
 * by key and passes prepared results back to the manager.
 */
package tv.danmaku.ijk.media.example.datahandle;

import android.os.Bundle;

public interface IVideoInfoPrepareGroup {
    void add(String key, IVideoInfoPreparer prepare);
    void remove(String key);
    void clear();
    void forEach(LoopListener l);
    void bindManager(IVideoInfoPrepareManager manager);
    void unBindManager();
    void setPrepareRequestData(String key, Bundle data);
    void onPreparePrepared(String key, Bundle data);

    interface LoopListener{
        void onEach(IVideoInfoPreparer prepare);
    }
}
