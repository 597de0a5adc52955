/*
 * Base for receivers in a receiver group. It stores the host group passed to bindGroup, reads the
 * group's shared value through it, and sends events to other receivers. Unbinding clears the host,
 * and after that the lookups fall back to defaults.
 */
package tv.danmaku.ijk.media.example.receiver;

import android.os.Bundle;
import android.text.TextUtils;

import tv.danmaku.ijk.media.example.util.PLog;

public abstract class BaseReciver implements IReceiver {

    protected IReceiverGroup mHostGroup;

    @Override
    public void onReceiverBind(){

    }
    @Override
    public void onReceiverUnBind() {
        mHostGroup = null;
    }

    @Override
    public final void bindGroup(IReceiverGroup group) {
        mHostGroup = group;
    }

    protected final GroupValue getGroupValue(){
        if(mHostGroup!=null){
            return mHostGroup.getGroupValue();
        }
        // With no host, a new GroupValue is returned that no other receiver shares.
        return new GroupValue();
    }

    protected void notifyCustomReceiverEvent(int eventCode,Bundle bundle){
        ReceiverManager.getInstance().receiveCustomEvent(mHostGroup,eventCode,bundle);
    }

    protected final Bundle notifyPrivateReceiverEvent(String key, int eventCode, Bundle bundle){
        // Calls the named receiver directly and returns its reply. With no host, an empty key or
        // an unknown key, the result is null.
        if(mHostGroup!=null && !TextUtils.isEmpty(key)){
            IReceiver receiver = mHostGroup.getReceiver(key);
            if(receiver!=null){
                Bundle result = receiver.onPrivateEvent(eventCode,bundle);
                return result;
            }else{
                PLog.e("BaseReceiver","not found receiver use you incoming key.");
            }
        }
        return null;
    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        return null;
    }

}
