/*
 * Keeps a list of event producers and wires each one to the group's shared listener and group
 * value when it joins. Adding sets the group value, then the listener for BaseEventProducer
 * subclasses, then lists the producer, and only then calls onAdded, so an event sent from onAdded
 * already reaches the listener. Removing and destroying undo this wiring. The listener and group
 * value should be set before producers are added, because producers already in the list are not
 * updated when either changes.
 */
package tv.danmaku.ijk.media.example.producer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tv.danmaku.ijk.media.example.receiver.GroupValue;

public final class ProducerGroup implements IProducerGroup {

    private List<IEventProducer> mEventProducers = new ArrayList<>();
    private ProducerEventListener mInternalProducerEventListener;
    private GroupValue mGroupValue;

    public void setInternalProducerEventListener(ProducerEventListener internalProducerEventListener) {
        this.mInternalProducerEventListener = internalProducerEventListener;
    }

    public void setGroupValue(GroupValue groupValue) {
        this.mGroupValue = groupValue;
    }

    public void addEventProducer(IEventProducer eventProducer){
        if (eventProducer == null) {
            return;
        }
        // A producer already in the list, judged by equals, is ignored, so onAdded runs once per
        // membership.
        if (!mEventProducers.contains(eventProducer)) {
            eventProducer.setGroupValue(mGroupValue);
            if(eventProducer instanceof BaseEventProducer){
                ((BaseEventProducer)eventProducer).setProducerEventListener(mInternalProducerEventListener);
            }
            mEventProducers.add(eventProducer);
            eventProducer.onAdded();
        }
    }

    @Override
    public boolean removeEventProducer(IEventProducer eventProducer) {
        // Unwiring and onRemoved run even if the producer was not in the list; the return value
        // tells whether it was.
        boolean result =  mEventProducers.remove(eventProducer);
        if(eventProducer!=null){
            if(eventProducer instanceof BaseEventProducer){
                ((BaseEventProducer)eventProducer).setProducerEventListener(null);
            }
            eventProducer.setGroupValue(null);
            eventProducer.onRemoved();
        }
        return result;
    }

    @Override
    public void destroy() {
        mGroupValue=null;
        for (Iterator<IEventProducer> iterator = mEventProducers.iterator();iterator.hasNext();){
            IEventProducer eventProducer = iterator.next();
            if(eventProducer instanceof BaseEventProducer){
                ((BaseEventProducer)eventProducer).setProducerEventListener(null);
            }
            eventProducer.setGroupValue(null);
            eventProducer.onRemoved();
            eventProducer.destroy();
            // Removing through the iterator lets the loop empty the list without a
            // ConcurrentModificationException.
            iterator.remove();
        }
    }
}
