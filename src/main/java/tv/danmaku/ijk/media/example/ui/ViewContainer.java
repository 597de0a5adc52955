/*
 * Player view that stacks two full-size layers: a render container holding one centered render
 * view, and a cover container drawn above it. Receivers from the attached ReceiverGroup that are
 * BaseCover instances are bound to a shared PlayerStateProxy and the UI event listener, then added
 * to the cover layer. This happens when the group is set and again whenever the group changes
 * later. The player pushes its state into that proxy through handlePlayerProxy. Touches on the
 * render view go to the last TouchListener receiver found in the group.
 */
package tv.danmaku.ijk.media.example.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.example.listener.GestureListener;
import tv.danmaku.ijk.media.example.receiver.IReceiver;
import tv.danmaku.ijk.media.example.receiver.IReceiverGroup;
import tv.danmaku.ijk.media.example.receiver.PlayerStateProxy;
import tv.danmaku.ijk.media.example.receiver.ReceiverGroup;
import tv.danmaku.ijk.media.example.ui.container.DefaultLevelCoverContainer;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;

public class ViewContainer extends FrameLayout implements  View.OnTouchListener{

    private final String TAG = "ViewContainer";

    /**
     * Every cover that attachReceiver wires up is bound to this same proxy instance.
     */
    private PlayerStateProxy mInternalPlayerStateProxy;

    private UiEventListener mInternalUiEventListener;

    private ReceiverGroup mReceiverGroup;

    private DefaultLevelCoverContainer mCoverContainer;

    private FrameLayout mRenderContainer;

    public ViewContainer(Context context) {
        super(context);
        init(context);
    }

    public ViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The render container is added first, so the cover container, added after it, is drawn over
     * the video.
     */
    private void init(Context context){
        initBase(context);
        initRenderContainer(context);
        initReceiverContainer(context);
    }

    private void initBase(Context context){
        mInternalPlayerStateProxy = new PlayerStateProxy();
    }

    private void initRenderContainer(Context context){
        mRenderContainer = new FrameLayout(context);
        this.addView(mRenderContainer,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initReceiverContainer(Context context){
        mCoverContainer = new DefaultLevelCoverContainer(context);
        this.addView(mCoverContainer.getContainerView(),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLowCoverContainerEnableInteruptTouch(boolean enable){
        mCoverContainer.setLowCoverContainerEnableInteruptTouch(enable);
    }

    public void setMiddumCoverContainerEnableInteruptTouch(boolean enable){
        mCoverContainer.setMiddumCoverContainerEnableInteruptTouch(enable);
    }

    public void setHighCoverContainerEnableInteruptTouch(boolean enable){
        mCoverContainer.setHighCoverContainerEnableInteruptTouch(enable);
    }

    public final void handlePlayerProxy(int state, Bundle bundle, long playDuation,long totalDuration){
        mInternalPlayerStateProxy.proxyPlayer(state, bundle);
        mInternalPlayerStateProxy.update(playDuation,totalDuration);
    }

    public final void handlePlayerProxy(boolean isLive, Uri videoPath){
        mInternalPlayerStateProxy.update(isLive,videoPath);
    }

    /**
     * Covers pick up this listener only when they are attached, so set it before setReceiverGroup;
     * covers already attached keep the listener they were given.
     */
    public void setInternalUiEventListenerListner(UiEventListener uiEventListener){
        this.mInternalUiEventListener = uiEventListener;
    }

    /**
     * Clears the previous render view first, so the render container holds at most one; passing
     * null just clears it. The touch listener makes onTouch handle touches on the render view.
     */
    public final void setRenderView(View renderView){
        this.removeRender();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if(renderView != null){
            mRenderContainer.addView(renderView,lp);
            renderView.setOnTouchListener(this);
        }
    }

    private void removeRender(){
        if(mRenderContainer != null){
            mRenderContainer.removeAllViews();
        }
    }

    protected void removeAllCovers(){
        mCoverContainer.removeAllCovers();
    }


    public final void setReceiverGroup(ReceiverGroup receiverGroup){
        // Setting null, or a group equal to the current one, is ignored, so the covers are not
        // rebuilt.
        if(receiverGroup == null || receiverGroup.equals(mReceiverGroup)){
            return;
        }
        // Clears all covers and unhooks the old group's change listener, so its later adds or
        // removes no longer reach this container.
        this.removeAllCovers();
        if(mReceiverGroup != null){
            mReceiverGroup.setOnReceiverGroupChangeListener(null);
        }
        this.mReceiverGroup = receiverGroup;
        // Attaches the group's current receivers first, then listens for later additions and
        // removals.
        receiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(IReceiver receiver) {
                attachReceiver(receiver);
            }
        });
        receiverGroup.setOnReceiverGroupChangeListener(new IReceiverGroup.OnReceiverGroupChangeListener() {
            @Override
            public void onReceiverAdd(String key, IReceiver receiver) {
                attachReceiver(receiver);
            }

            @Override
            public void onReceiverRemove(String key, IReceiver receiver) {
                detachReceiver(receiver);
            }
        });
    }

    /**
     * Only BaseCover receivers become cover views; any other receiver is skipped here.
     */
    private void attachReceiver(IReceiver receiver){
        if(receiver instanceof  BaseCover){
            BaseCover baseCover = (BaseCover) receiver;
            baseCover.setUiReceivrListener(mInternalUiEventListener);
            baseCover.bindPlayerStateProxy(mInternalPlayerStateProxy);
            mCoverContainer.addCover(baseCover);
        }
    }

    /**
     * Reverses attachReceiver: unbinds the proxy and the listener, then removes the cover view.
     */
    private void detachReceiver(IReceiver receiver){
        if(receiver instanceof  BaseCover){
            BaseCover baseCover = (BaseCover) receiver;
            baseCover.bindPlayerStateProxy(null);
            baseCover.setUiReceivrListener(null);
            mCoverContainer.removeCover(baseCover);
        }
    }

    public void destory(){
        this.removeRender();
        this.removeAllCovers();
        mInternalUiEventListener = null;
    }

    /**
     * Holds the result of mTouchLoopListener; it is reset at the start of each onTouch call.
     */
    private GestureListener.TouchListener mTouchHandler;
    private IReceiverGroup.OnLoopListener mTouchLoopListener = new IReceiverGroup.OnLoopListener() {
        @Override
        public void onEach(IReceiver receiver) {
            // Each match overwrites the field, so when several receivers implement TouchListener,
            // the last one visited wins.
            if(receiver instanceof GestureListener.TouchListener){
                mTouchHandler = (GestureListener.TouchListener) receiver;
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The group is rescanned on every touch event, so receivers added or removed since the
        // last event are taken into account.
        mTouchHandler = null;
        if(mReceiverGroup != null)
            mReceiverGroup.forEach(mTouchLoopListener);
        if(mTouchHandler != null){
            return mTouchHandler.onTouch(event);
        }
        // With no touch handler, the event goes to this container's own onTouchEvent, not to the
        // render view.
        return super.onTouchEvent(event);
    }
}
