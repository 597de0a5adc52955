/*
 * Process-wide holder for a single assist video player. createRelationAssistPlayer builds a
 * BaseRelationAssist around a BaseVideoView subclass, tearing down any previous one, and the
 * manager forwards attach, detach and destroy calls to it. The three listeners are kept on the
 * manager so they survive replacement: each setter unregisters the previous listener from the
 * current assist, registers the new one and stores it. destoryAssistVideoView also drops the
 * singleton itself, so the next get() starts with no listeners.
 */
package tv.danmaku.ijk.media.example.assist;

import android.content.Context;
import android.view.ViewGroup;

import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.IReceiverGroup;
import tv.danmaku.ijk.media.example.ui.UiEventListener;
import tv.danmaku.ijk.media.example.widget.BaseVideoView;

/**
 * 辅助播放视频View的管理类
 */
public class AssistPlayerManager {

    private static AssistPlayerManager instance;

    private BaseRelationAssist mBaseRelationAssist;

    private UiEventListener mUiListener;
    private IPlayer.VideoEventListener mVideoViewListener;
    private IReceiverGroup.OnGroupValueUpdateListener mGroupValueListener;

    private AssistPlayerManager() {

    }

    public static AssistPlayerManager get() {
        if (instance == null) {
            synchronized (AssistPlayerManager.class) {
                if (instance == null) {
                    instance = new AssistPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置辅助播放器的实现类
     * @param context 上下文
     * @param clzz  辅助播放器的实现类
     */
    public <T extends BaseVideoView> void createRelationAssistPlayer(Context context, Class<T> clzz){
        if (clzz == null) return;
        // The old view is detached, which stops and resets playback, before it is destroyed.
        if (mBaseRelationAssist != null){
            mBaseRelationAssist.detatchAssistViewFromContainer();
            mBaseRelationAssist.destoryAssist();
        }
        mBaseRelationAssist = new BaseRelationAssist<T>(context,clzz);
        // Reapplies the stored listeners to the new assist; each setter first removes the stored
        // value, which was never registered on this fresh instance, and then adds it again.
        setUiEventListener(mUiListener);
        setVideoEventListener(mVideoViewListener);
        registerGroupValueUpdateListener(mGroupValueListener);
    }

     public<T extends BaseVideoView>  T getAssistPlayer(){

        try{
            // The cast is unchecked, so requesting a type other than the created class fails at
            // the caller's assignment rather than being caught here.
            if (mBaseRelationAssist != null)
                return (T) mBaseRelationAssist.getAssistVideoView();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
     }

    public void attatchAssistPlayer(ViewGroup viewGroup){
        if (mBaseRelationAssist != null)
          mBaseRelationAssist.attachAssistViewToContainer(viewGroup);
    }

    public boolean getAssistPlayerIsAttatch(){
        // Attached means the assist view currently has a ViewGroup parent.
        if (mBaseRelationAssist != null && mBaseRelationAssist.getContainer() != null)
            return true;
        return false;
    }


     public void detatchAssistPlayer(){
        if (mBaseRelationAssist != null)
            mBaseRelationAssist.detatchAssistViewFromContainer();
    }

    public void destoryAssistVideoView(){
        if (mBaseRelationAssist != null){
            mBaseRelationAssist.detatchAssistViewFromContainer();
            mBaseRelationAssist.destoryAssist();
        }
        mBaseRelationAssist=null;
        // Clearing instance discards the stored listeners along with the assist.
        instance = null;
    }

    public void setVideoEventListener(IPlayer.VideoEventListener listener){
        if (mBaseRelationAssist != null){
            mBaseRelationAssist.removeVideoEventListener(mVideoViewListener);
            // Passing null unregisters the old listener without adding a new one; with no assist,
            // the listener is only stored for the next createRelationAssistPlayer.
            if (listener != null)
                mBaseRelationAssist.addVideoEventListener(listener);
        }
        mVideoViewListener = listener;
    }

    public void setUiEventListener(UiEventListener listener){
        if (mBaseRelationAssist != null){
            mBaseRelationAssist.removeUiEventListener(mUiListener);
            if (listener != null)
                mBaseRelationAssist.addUiEventListener(listener);
        }
        mUiListener = listener;
    }

    public void registerGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener){
        if (mBaseRelationAssist != null){
            mBaseRelationAssist.removeGroupValueUpdateListener(mGroupValueListener);
            if (listener != null)
                mBaseRelationAssist.registerGroupValueUpdateListener(listener);
        }
       mGroupValueListener = listener;
    }


}
