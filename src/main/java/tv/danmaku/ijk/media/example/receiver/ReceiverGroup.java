/*
 * Holds named receivers in a concurrent map plus a set of their names. It binds each receiver to
 * this group and tells an optional listener when receivers are added or removed. Loops walk the
 * name set, look each receiver up in the map, and skip names that have no receiver. Bound
 * receivers read the group value set here through their host.
 */
package tv.danmaku.ijk.media.example.receiver;

import android.view.View;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.ijk.media.example.ui.cover.BaseCover;

public final class ReceiverGroup implements IReceiverGroup{

    private Map<String,IReceiver> mReceivers;
    /**
     * The loops iterate this plain HashSet, so visit order does not follow insertion order.
     */
    private Set<String> mKeySet;
    private OnReceiverGroupChangeListener mOnReceiverGroupChangeListener;
    private GroupValue mGroupValue;

    public ReceiverGroup() {
        mReceivers = new ConcurrentHashMap<>(16);
        mKeySet = new HashSet<>();
    }

    public void setGroupValue(GroupValue groupValue) {
        this.mGroupValue = groupValue;
    }

    public void setOnReceiverGroupChangeListener(OnReceiverGroupChangeListener OnReceiverGroupChangeListener) {
        this.mOnReceiverGroupChangeListener = OnReceiverGroupChangeListener;
    }

    /**
     * Binding runs before the receiver is stored, so getReceiver cannot find it during
     * onReceiverBind. Reusing a name replaces the earlier map entry. A null receiver fails at
     * bindGroup, and a null name fails at the map put.
     */
    public void addReceiver(String name, IReceiver receiver) {
        receiver.bindGroup(this);
        receiver.onReceiverBind();
        mReceivers.put(name,receiver);
        mKeySet.add(name);
        OnReceiverGroupChangeListener onReceiverGroupChangeListener = mOnReceiverGroupChangeListener;
        if(onReceiverGroupChangeListener!=null){
            onReceiverGroupChangeListener.onReceiverAdd(name,receiver);
        }
    }

    public void removeReceiver(String name) {
        // An unknown name unbinds nothing and does not call the listener.
        IReceiver receiver = mReceivers.remove(name);
        mKeySet.remove(name);
        if(receiver!=null){
            receiver.onReceiverUnBind();
        }
        OnReceiverGroupChangeListener onReceiverGroupChangeListener = mOnReceiverGroupChangeListener;
        if(onReceiverGroupChangeListener!=null && receiver!=null){
            onReceiverGroupChangeListener.onReceiverRemove(name,receiver);
        }
    }

    public void forEach(ReceiverGroup.OnLoopListener onLoopListener) {
        this.forEach((OnReceiverFilter)null, onLoopListener);
    }

    @Override
    public void forEach(ReceiverGroup.OnReceiverFilter receiverFilter, ReceiverGroup.OnLoopListener onLoopListener) {
        if(mKeySet==null){
            return;
        }
        for(String name:mKeySet){
            IReceiver receiver = mReceivers.get(name);
            if(receiver!=null){
                if(receiverFilter==null || receiverFilter.filter(name)){
                    onLoopListener.onEach(receiver);
                }
            }
        }
    }

    @Override
    public <T extends IReceiver> T getReceiver(String name) {
        try{
            return mReceivers != null ? (T) mReceivers.get(name) : null;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the live map, so changes made through it skip binding, the name set and the
     * listener.
     */
    public Map<String, IReceiver> getAllReceivers(){
        return mReceivers;
    }

    public GroupValue getGroupValue() {
        return mGroupValue;
    }

    @Override
    public void clearReceivers() {
        if(mKeySet==null){
            return;
        }
        // iterate over a copy, since removeReceiver modifies mKeySet
        Set<String> keySet = new HashSet<>(mKeySet);
        for(String name:keySet){
            removeReceiver(name);
        }
        mReceivers.clear();
        mKeySet.clear();
    }

    @Override
    public void destroy() {
        // Clearing first unbinds receivers while the listener is still set, so it hears each
        // removal.
        clearReceivers();
        mGroupValue = null;
        mOnReceiverGroupChangeListener = null;
    }

    @Override
    public boolean checkInteruptCoverShowFilter(ReceiverGroup.OnCoverVisiableInteruptFilter coverVisiableFileter) {
        if(mKeySet==null){
            return false;
        }
        for(String name:mKeySet){
            IReceiver receiver = mReceivers.get(name);
            if(receiver!=null){
                if(receiver instanceof BaseCover){
                    boolean visiable = ((BaseCover)receiver).getCoverView().getVisibility()==View.VISIBLE;
                    if(coverVisiableFileter.isInteruptCoverShow(name,visiable)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean checkInteruptCoverHideFilter(ReceiverGroup.OnCoverVisiableInteruptFilter coverVisiableFileter) {
        if(mKeySet==null){
            return false;
        }
        for(String name:mKeySet){
            IReceiver receiver = mReceivers.get(name);
            if(receiver!=null){
                if(receiver instanceof BaseCover){
                    boolean visiable = ((BaseCover)receiver).getCoverView().getVisibility()==View.VISIBLE;
                    if(coverVisiableFileter.isInteruptCoverHide(name,visiable)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
