package tv.danmaku.ijk.media.example.util;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A small pool of Bundles for event payloads: obtain() hands out a cleared Bundle,
 * recycleBundle() gives one back.
 */
public final class BundlePool {

    private static final int POOL_SIZE = 10;
    private static final List<Bundle> sPool = new ArrayList<>();

    private BundlePool() {
    }

    public static synchronized Bundle obtain() {
        if (!sPool.isEmpty()) {
            Bundle bundle = sPool.remove(sPool.size() - 1);
            bundle.clear();
            return bundle;
        }
        return new Bundle();
    }

    public static synchronized void recycleBundle(Bundle bundle) {
        if (bundle == null || sPool.contains(bundle) || sPool.size() >= POOL_SIZE) {
            return;
        }
        bundle.clear();
        sPool.add(bundle);
    }
}
