/*
 * Fans player events out to the receivers of a receiver group, with one method per event kind:
 * video, UI, custom and gesture. Each method reads the group's receiver map, skips null receivers
 * and calls the matching callback with the same code and bundle. It then passes the bundle to
 * BundlePool.recycleBundle. One UI overload limits delivery to receivers whose map key passes a
 * filter. All callers go through a single shared instance.
 */
package tv.danmaku.ijk.media.example.receiver;

import android.os.Bundle;

import java.util.Collection;
import java.util.Map;

import tv.danmaku.ijk.media.example.util.BundlePool;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class ReceiverManager {

    /**
     * Created eagerly when the class loads. With the private constructor, this is the only
     * instance, and getInstance returns it.
     */
    private static ReceiverManager instance = new ReceiverManager();

    private ReceiverManager(){

    }

    public static ReceiverManager getInstance(){
        return instance;
    }

    public void receiveVideoEvent(IReceiverGroup receiverGroup,int code, Bundle bundle){
        // A null group or a null receiver map delivers nothing, but the bundle is still recycled
        // below, so the caller gives it up on every path.
        if(receiverGroup == null || receiverGroup.getAllReceivers() == null){
            // do nothing.
        }else {
            Collection<IReceiver> iReceivers = receiverGroup.getAllReceivers().values();
            if(!CollectionsUtil.isCollectionEmpty(iReceivers)){
                for(IReceiver iReceiver : iReceivers){
                    if(iReceiver != null){
                        iReceiver.onVideoEvent(code,bundle);
                    }
                }
            }
        }
        // Runs only after the loop has called every receiver, so all of them get the bundle before
        // it is recycled.
        BundlePool.recycleBundle(bundle);
    }

    public void receiveUiReceiverEvent(IReceiverGroup receiverGroup,int code, Bundle bundle){
        if(receiverGroup == null || receiverGroup.getAllReceivers() == null){
            // do nothing.
        }else {
            Collection<IReceiver> iReceivers = receiverGroup.getAllReceivers().values();
            if(!CollectionsUtil.isCollectionEmpty(iReceivers)){
                for(IReceiver iReceiver : iReceivers){
                    if(iReceiver != null){
                        iReceiver.onUiReceiverEvent(code,bundle);
                    }
                }
            }
        }
        BundlePool.recycleBundle(bundle);
    }

    public void receiveUiReceiverEvent(IReceiverGroup receiverGroup,int code, Bundle bundle, IReceiverGroup.OnReceiverFilter onReceiverFilter){
        if(onReceiverFilter == null){
            // the unfiltered overload recycles the bundle itself
            receiveUiReceiverEvent(receiverGroup,code,bundle);
            // Returning here keeps the bundle from being recycled a second time at the end of this
            // method.
            return;
        }else {
            if(receiverGroup == null || receiverGroup.getAllReceivers() == null){
                // do nothing.
            }else {
                // The filter is tested on each map key, not on the receiver. With keys "a" and "b"
                // and a filter that accepts only "a", only the receiver stored under "a" gets the
                // event.
                for(Map.Entry<String,IReceiver> entry : receiverGroup.getAllReceivers().entrySet()){
                    if(entry != null && onReceiverFilter.filter(entry.getKey())){
                        if(entry.getValue() != null)
                            entry.getValue().onUiReceiverEvent(code,bundle);
                    }
                }
            }
        }
        BundlePool.recycleBundle(bundle);
    }

    public void receiveCustomEvent(IReceiverGroup receiverGroup,int code, Bundle bundle){
        if(receiverGroup == null || receiverGroup.getAllReceivers() == null){
            // do nothing.
        }else {
            Collection<IReceiver> iReceivers = receiverGroup.getAllReceivers().values();
            if(!CollectionsUtil.isCollectionEmpty(iReceivers)){
                for(IReceiver iReceiver : iReceivers){
                    if(iReceiver != null){
                        iReceiver.onCustomEvent(code,bundle);
                    }
                }
            }
        }
        BundlePool.recycleBundle(bundle);
    }

    public void receiveGesureEvent(IReceiverGroup receiverGroup,int code, Bundle bundle){
        if(receiverGroup == null || receiverGroup.getAllReceivers() == null){
            // do nothing.
        }else {
            Collection<IReceiver> iReceivers = receiverGroup.getAllReceivers().values();
            if(!CollectionsUtil.isCollectionEmpty(iReceivers)){
                for(IReceiver iReceiver : iReceivers){
                    if(iReceiver != null){
                        iReceiver.onGestureEvent(code,bundle);
                    }
                }
            }
        }
        BundlePool.recycleBundle(bundle);
    }

}
