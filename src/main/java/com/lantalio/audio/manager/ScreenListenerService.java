/*
 * Brings up the lock-screen player while audio plays. Once started, the service listens for
 * screen-on and screen-off broadcasts. On screen-on it asks PlayManager whether playback is
 * running, then either disables the keyguard and opens ScreenActivity or re-enables the keyguard.
 * The receiver, the EventBus handler and onDestroy share one KeyguardLock and all run on the main
 * thread.
 */
package com.lantalio.audio.manager;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.lantalio.audio.ScreenActivity;
import com.lantalio.audio.bean.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreenListenerService extends Service {
    private static final String TAG = "ScreenListenerService";
    private KeyguardManager mKeyguardManager = null;
    /**
     * Created by the first screen broadcast and then kept; the event handler and onDestroy can
     * only re-enable through it once it exists.
     */
    private KeyguardManager.KeyguardLock mKeyguardLock = null;
    /**
     * onStartCommand runs on every start request, so this flag keeps the receiver from being
     * registered more than once.
     */
    private boolean mReceiverRegistered = false;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        // EventBus throws if the same subscriber registers twice, and this runs on every start
        // command.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        stratListenScrrenBroadCast();

        return super.onStartCommand(intent, flags, startId);

    }

    private void stratListenScrrenBroadCast() {
        if (mReceiverRegistered) {
            return;
        }
        mReceiverRegistered = true;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(mBatInfoReceiver, intentFilter);
    }

    /**
     * Sticky delivery also hands over an EventCenter posted with postSticky before this service
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(EventCenter eventCenter) {

        String eventCode = eventCenter.getEventCode();
        switch (eventCode) {
            case "play_screen_stop_f":
                if (mKeyguardLock != null) {
                    Log.e(TAG, "解锁屏幕控制");
                    mKeyguardLock.reenableKeyguard();
                }
                break;
        }
    }

    BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.e(TAG, "onReceive:" + intent.getAction());
            String action = intent.getAction();
            mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // The lock is created once and reused, so later reenableKeyguard calls act on the
            // same lock that disabled the keyguard.
            if (mKeyguardLock == null) {
                mKeyguardLock = mKeyguardManager.newKeyguardLock("unLock");
            }
            Log.i("zzy", "mKeyguardManager.isKeyguardLocked()=" + mKeyguardManager.isKeyguardLocked());
            Log.i("zzy", "mKeyguardManager.isKeyguardSecure()=" + mKeyguardManager.isKeyguardSecure());
            Log.i("zzy", "mKeyguardManager.inKeyguardRestrictedInputMode()=" + mKeyguardManager.inKeyguardRestrictedInputMode());
            //判断是否锁屏 true表示为锁住屏幕 false表示没有锁屏
            if (mKeyguardManager.isKeyguardLocked() && !Build.MANUFACTURER.equals("HUAWEI")) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                Log.e(TAG, "亮屏:");
                // If audio is playing, the keyguard is disabled before ScreenActivity starts so it
                // can show. If not, any disable left by an earlier screen-on is undone.
                if (PlayManager.getInstance(ScreenListenerService.this).isPlaying()) {
                    Intent mintent = new Intent(context, ScreenActivity.class);
                    // Starting an activity from a non-activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mKeyguardLock.disableKeyguard();
                    context.startActivity(mintent);
                } else {
                    mKeyguardLock.reenableKeyguard();
                }
            } else {
                Log.e(TAG, "黑屏:");
            }
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                Log.e(TAG, "锁屏:");
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Leaves the keyguard enabled when the service stops, so a disable from a screen-on does
        // not outlive it.
        if (mKeyguardLock != null) {
            mKeyguardLock.reenableKeyguard();
        }
        if (mBatInfoReceiver != null) {
            unregisterReceiver(mBatInfoReceiver);
        }
    }
}
