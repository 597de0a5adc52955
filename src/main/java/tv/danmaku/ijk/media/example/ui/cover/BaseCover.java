/*
 * Base for player overlay covers. On bind it builds the cover view and hooks its window attach
 * events. Later it shows or hides that view unless an interrupt filter blocks the change. Player
 * commands such as pause, seek or retry become event codes sent to the UI event listener, with
 * seek and retry positions carried in a pooled Bundle. onReceiverBind must run before any call
 * that touches the cover view, since that view is created there.
 */
package tv.danmaku.ijk.media.example.ui.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import tv.danmaku.ijk.media.example.receiver.BaseReciver;
import tv.danmaku.ijk.media.example.receiver.ICoverHandle;
import tv.danmaku.ijk.media.example.receiver.IReceiverGroup;
import tv.danmaku.ijk.media.example.receiver.InternalCode;
import tv.danmaku.ijk.media.example.receiver.PlayerStateGetter;
import tv.danmaku.ijk.media.example.receiver.PlayerStateProxy;
import tv.danmaku.ijk.media.example.receiver.ReceiverManager;
import tv.danmaku.ijk.media.example.ui.UiEventListener;
import tv.danmaku.ijk.media.example.util.BundlePool;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public abstract class BaseCover extends BaseReciver implements ICover, ICoverHandle, View.OnAttachStateChangeListener {

    private Context mContext;
    private View mCoverView;
    private UiEventListener uiReciverListener;
    private PlayerStateProxy mPlayerStateProxy;
    /**
     * Filters the host group consults before a show or hide. addCoverVisiableInteruptFilter keeps
     * nulls and duplicates out of this list.
     */
    private ArrayList<IReceiverGroup.OnCoverVisiableInteruptFilter> mOnCoverVisiableInteruptFilterList = new ArrayList<>();

    public BaseCover(Context context){
        this.mContext = context;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // The cover view is created only here, so getCoverView returns null until the receiver is
        // bound.
        mCoverView = onCreateCoverView(mContext);
        mCoverView.addOnAttachStateChangeListener(this);
    }

    protected <T extends View> T findViewById(int id){
        // Any exception, such as a null cover view before bind, yields null instead of
        // propagating.
        try {
            return mCoverView.findViewById(id);
        }catch (Exception e){
            return null;
        }
    }

    @Override
    public void setCoverVisibility(int visibility) {
        // Only VISIBLE and GONE pass through the filters, so INVISIBLE always reaches the view.
        // For example, with no host group, setCoverVisibility(VISIBLE) returns early and the view
        // keeps its current state.
        if(visibility == View.VISIBLE && isInteruptCoverShow()){
            return ;
        }
        if(visibility == View.GONE && isInteruptCoverHide()){
            return;
        }
        mCoverView.setVisibility(visibility);
    }

    @Override
    public FrameLayout.LayoutParams getLayoutParams() {
        // Returns null unless a subclass overrides it.
        return null;
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_LOW;
    }

    @Override
    public View getCoverView() {
        return mCoverView;
    }

    protected void onCoverAttachedToWindow(){

    }

    protected void onCoverDetachedToWindow(){

    }
    @Override
    public void onViewAttachedToWindow(View view)
    {
        onCoverAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(View view)
    {
        onCoverDetachedToWindow();
    }

    public final void setUiReceivrListener(UiEventListener uiReceivrListener){
        this.uiReciverListener = uiReceivrListener;
    }

    protected final void notifyUiReceiverEvent(int eventCode, Bundle bundle){
        // Events are dropped without notice while no listener is set.
        if(uiReciverListener != null){
            uiReciverListener.onUiEvent(eventCode, bundle);
        }
    }

    protected final void notifyUiReceiverEvent(final int eventCode, final Bundle bundle,
                                               final IReceiverGroup.OnReceiverFilter onReceiverFilter){
        // Unlike the two-argument form, this routes the event through the shared ReceiverManager
        // with the host group and filter, not through the UI listener.
        ReceiverManager.getInstance().receiveUiReceiverEvent(mHostGroup, eventCode, bundle, onReceiverFilter);
    }

    @Override
    public void requestPause() {
        notifyUiReceiverEvent(InternalCode.CODE_PLAYER_PAUSE, null);
    }

    @Override
    public void requestStart() {
        notifyUiReceiverEvent(InternalCode.CODE_PLAYER_START, null);
    }

    @Override
    public void requestSeek(long p) {
        Bundle bundle = BundlePool.obtain();
        // The position goes under long_arg1. For example, requestSeek(5000) sends CODE_PLAYER_SEEK
        // with long_arg1 set to 5000.
        bundle.putLong("long_arg1", p);
        notifyUiReceiverEvent(InternalCode.CODE_PLAYER_SEEK, bundle);
    }

    @Override
    public void requestStop() {
        notifyUiReceiverEvent(InternalCode.CODE_PLAYER_STOP, null);
    }

    @Override
    public void requestReset() {
        notifyUiReceiverEvent(InternalCode.CODE_PLAYER_RESET, null);
    }

    @Override
    public void requestRetry(long position) {
        Bundle bundle = BundlePool.obtain();
        bundle.putLong("long_arg1", position);
        notifyUiReceiverEvent(InternalCode.CODE_PLAYER_RETRY, bundle);
    }

    @Override
    public void requestReplay() {
        notifyUiReceiverEvent(InternalCode.CODE_PLAYER_REPLAY, null);
    }

    public final void bindPlayerStateProxy(PlayerStateProxy playerStateProxy){
        this.mPlayerStateProxy = playerStateProxy;
    }

    public final PlayerStateGetter getPlayerStateGetter(){
        // Returns null until bindPlayerStateProxy has been called.
        return mPlayerStateProxy;
    }

    public final void addCoverVisiableInteruptFilter(IReceiverGroup.OnCoverVisiableInteruptFilter filter){
        // Null and already-registered filters are ignored, so each filter is consulted at most
        // once per check.
        if(filter != null && !mOnCoverVisiableInteruptFilterList.contains(filter)){
            mOnCoverVisiableInteruptFilterList.add(filter);
        }
    }

    public final void removeCoverVisiableFilter(IReceiverGroup.OnCoverVisiableInteruptFilter filter){
        mOnCoverVisiableInteruptFilterList.remove(filter);
    }

    public final void clearCoverVisiableFilter(IReceiverGroup.OnCoverVisiableInteruptFilter filter){
        mOnCoverVisiableInteruptFilterList.clear();
    }

    // Without a host group the cover may not change its visibility.
    protected boolean isInteruptCoverShow(){
        if(mHostGroup == null)
            return true;
        // With no filters registered, nothing can block showing the cover.
        if(CollectionsUtil.isListEmpty(mOnCoverVisiableInteruptFilterList)){
            return false;
        }
        for (IReceiverGroup.OnCoverVisiableInteruptFilter filter : mOnCoverVisiableInteruptFilterList){
            // The first filter the host group reports as matching blocks the show, and later
            // filters are not checked.
            if(mHostGroup.checkInteruptCoverShowFilter(filter)){
                return true;
            }
        }
        return false;
    }

    protected boolean isInteruptCoverHide(){
        // Mirrors isInteruptCoverShow but asks the host group's hide check instead.
        if(mHostGroup == null)
            return true;
        if(CollectionsUtil.isListEmpty(mOnCoverVisiableInteruptFilterList)){
            return false;
        }
        for (IReceiverGroup.OnCoverVisiableInteruptFilter filter : mOnCoverVisiableInteruptFilterList){
            if(mHostGroup.checkInteruptCoverHideFilter(filter)){
                return true;
            }
        }
        return false;
    }
}
