// Stand-in for BGABanner's BGAOnNoDoubleClickListener (cn.bingoogolapple:bga-banner; see
// BGABanner.java): a click listener that lets through one click per throttle time (1 s unless given).
package cn.bingoogolapple.bgabanner;

import android.os.SystemClock;
import android.view.View;

public abstract class BGAOnNoDoubleClickListener implements View.OnClickListener {

    private final int mThrottleFirstTime;
    private long mLastClickTime;

    public BGAOnNoDoubleClickListener() {
        this(1000);
    }

    public BGAOnNoDoubleClickListener(int throttleFirstTime) {
        mThrottleFirstTime = throttleFirstTime;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime == 0 || now - mLastClickTime >= mThrottleFirstTime) {
            mLastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
