package tv.danmaku.ijk.media.example.util;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the player's running line requests so a provider can cancel its own: release disposes the
 * callback's subscription, and its answer is never delivered.
 */
public final class NetRequestManager {

    private static final NetRequestManager INSTANCE = new NetRequestManager();

    private final List<Disposable> mCallbacks = new ArrayList<>();

    private NetRequestManager() {
    }

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addNetCallback(Disposable callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    /** Cancels every running request. */
    public synchronized void releaseNetCallback() {
        for (Disposable callback : new ArrayList<>(mCallbacks)) {
            releaseNetCallback(callback);
        }
    }

    public synchronized void releaseNetCallback(Disposable callback) {
        if (callback == null) {
            return;
        }
        mCallbacks.remove(callback);
        if (!callback.isDisposed()) {
            callback.dispose();
        }
    }
}
