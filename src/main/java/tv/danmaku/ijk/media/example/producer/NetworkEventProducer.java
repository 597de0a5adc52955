/*
 * Turns system connectivity broadcasts into a shared group value. Once added, a receiver on the
 * application context re-reads the network type on each broadcast. Only when the type differs from
 * the last one seen does it store the type in the group value and tell the internal listener.
 * onRemoved unregisters the receiver, and destroy also drops the listener.
 */
package tv.danmaku.ijk.media.example.producer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import tv.danmaku.ijk.media.example.listener.NetStateChangeListener;
import tv.danmaku.ijk.media.example.util.Util;

/**
 * Watches connectivity while added: a change of network type is written to "value_net_state" and
 * passed to the internal listener (-1 none, 0 mobile, 1 Wi-Fi).
 */
public class NetworkEventProducer extends BaseEventProducer {

    private final Context mAppContext;
    private NetStateChangeListener mInternalNetchangeListener;
    private int mState;
    private BroadcastReceiver mReceiver;

    public NetworkEventProducer(Context context) {
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Seeds the last-seen type, so a broadcast reporting the same type as at construction is
        // ignored.
        mState = Util.getNetWork(mAppContext);
    }

    public void setInternalNetchangeListener(NetStateChangeListener listener) {
        mInternalNetchangeListener = listener;
    }

    @Override
    public void onAdded() {
        // Calling onAdded twice without onRemoved would otherwise register a second receiver.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = Util.getNetWork(mAppContext);
                // Registering for this sticky action delivers the current state at once; with
                // mState already seeded, that first delivery is dropped unless the type changed
                // meanwhile.
                if (state == mState) {
                    return;
                }
                mState = state;
                // Without a group the change is not stored, but the listener still hears it.
                if (getGroupValue() != null) {
                    getGroupValue().putInt("value_net_state", state);
                }
                if (mInternalNetchangeListener != null) {
                    mInternalNetchangeListener.onNetStateChange(state);
                }
            }
        };
        mAppContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onRemoved() {
        if (mReceiver != null) {
            mAppContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void destroy() {
        onRemoved();
        mInternalNetchangeListener = null;
    }
}
