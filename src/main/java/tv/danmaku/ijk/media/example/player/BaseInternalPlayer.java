/*
 * Shared base for the backend player adapters: it records the data source and its live and service
 * flags, holds the core playback state and relays everything to one VideoEventListener. Subclasses
 * report lasting state changes through updateVideoStatus and transient events through
 * updateVideoEvent. setDataSource only stores these values and leaves opening the media to the
 * subclass.
 */
package tv.danmaku.ijk.media.example.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import tv.danmaku.ijk.media.example.listener.OnInternalMediaCreatedListener;
import tv.danmaku.ijk.media.example.util.PLog;

/**
 * 防止三种播放器万一对不上的时候提示播放出错
 * 内容统一，但实现不同。
 * 起中继作用。
 */

public abstract class  BaseInternalPlayer implements IPlayer{
    protected boolean isLive=false;
    protected boolean isService=false;
    private int mCurrentState = STATE_IDLE;
    private VideoEventListener internalVideoEventListener;
    private Context context;
    private Uri currentUri;
    protected OnInternalMediaCreatedListener mMediaCreatedListener;
    public BaseInternalPlayer(Context context){
        this.context=context;
    }
    public void setMediaPlayerCreatedListener(OnInternalMediaCreatedListener listener){
       mMediaCreatedListener=listener;
    }

    @Override
    public void setDataSource(Uri uri,boolean isServiceFile,boolean isLive) {
        this.isLive=isLive;
        this.isService=isServiceFile;
        currentUri=uri;
    }
    @Override
    public Uri getCurrentUri(){
        return currentUri;
    }
    @Override
    public final void setVideoEventListener(VideoEventListener listener) {
        internalVideoEventListener=listener;
    }
    /**
     * 播放状态的变化更新，会更改到core的状态
     * @param status
     * @param e
     */
    protected final void updateVideoStatus(int status, Bundle e) {
        // The state is stored before the listener is called, so a listener that calls
        // getCurrentState already sees the new value.
        mCurrentState=status;
        PLog.d(getClass().getSimpleName(),"updateVideoStatus: "+status);
        // With no listener set, the state still changes but nobody is notified.
        if(internalVideoEventListener!=null)
           internalVideoEventListener.onPlayerEvent(status,e);
    }

    /**
     * 事件更新不会改变核心状态
     * @param event
     * @param e
     */
    protected final void updateVideoEvent(int event,Bundle e) {
        PLog.d(getClass().getSimpleName(),"updateVideoEvent: "+event);
        // An event whose code equals the current state is dropped, so a state already reported is
        // not sent twice. Since state and action codes differ, ACTION_BUFFERING_START (-188) still
        // passes while the state is STATE_STARTED (-194).
        if(internalVideoEventListener!=null&&getCurrentState()!=event)
            internalVideoEventListener.onPlayerEvent(event,e);
    }
    @Override
    public final int getCurrentState(){
        return mCurrentState;
    }
}
