/*
 * Lets an event producer send each event to one listener and keep the group value its owning group
 * gives it. Events are dropped until a listener is set, and setting a listener replaces the
 * earlier one.
 */
package tv.danmaku.ijk.media.example.producer;

import android.os.Bundle;

import tv.danmaku.ijk.media.example.receiver.GroupValue;

public abstract class BaseEventProducer implements IEventProducer {

    private ProducerEventListener mInternalEventListener;
    private GroupValue mGroupValue;

    public final void setProducerEventListener(ProducerEventListener ProducerEventListener) {
        this.mInternalEventListener = ProducerEventListener;
    }

    @Override
    public void notifyEventProduce(int eventCode, Bundle bundle){
        // Without a listener, the event and its bundle are simply discarded.
        if(mInternalEventListener!=null){
            mInternalEventListener.onProducerEvent(eventCode,bundle);
        }
    }

    @Override
    public final void setGroupValue(GroupValue groupValue) {
        mGroupValue = groupValue;
    }

    @Override
    public final GroupValue getGroupValue() {
        return mGroupValue;
    }
}
