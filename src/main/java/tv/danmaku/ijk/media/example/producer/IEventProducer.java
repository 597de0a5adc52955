/*
 * Contract for a source of coded events that holds a group value, gets added, removed and destroy
 * lifecycle calls, and emits events.
 */
package tv.danmaku.ijk.media.example.producer;

import android.os.Bundle;

import tv.danmaku.ijk.media.example.receiver.GroupValue;

public interface IEventProducer {

    GroupValue getGroupValue();

    void setGroupValue(GroupValue groupValue);

    void onAdded();

    void onRemoved();

    void destroy();

    void notifyEventProduce(int eventCode, Bundle bundle);

}
