/*
 * Common contract for the player backends: playback control, surface binding, data source setup
 * and one event listener. All states and actions are negative int codes in a single range from
 * -201 to -175, and each value is distinct. A listener can therefore tell them apart by value
 * alone, and BaseInternalPlayer can compare an event code with the stored state.
 */
package tv.danmaku.ijk.media.example.player;

import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * 可扩充的播放器还有facebook/exo player。
 * 目前包含的播放器有ijk/google默认player。
 * 会用Handler将信息更新到主线程。
 * 核心状态注意：
 * 1。take touch的时候，会变成STOPED状态。在开始播放的时候进行一次resume处理.非暂停不要调用resume函数。
 * 2.在ijk和android内置mediaplayer对一个资源设置setDataSource会出现不同的播放结果，建议同一个资源使用setDataSource的时候，只播放一次。
 * 3.prepareAsync是一个异步回调,所以重复设置数据源的时候需要在reset和start之间的合适时机进行调用。与核心状态无关
 *
 */

public interface IPlayer {

    int  STATE_IDLE =-199;
    int  STATE_INITIALIZED =-198;
    int  STATE_PREPARING =-197;
    int  STATE_PREPARED =-196;
    int  STATE_READY =-195;
    int  STATE_STARTED =-194;
    /**
     * 用pause后，播放就回到了这个状态
     */
    int  STATE_PAUSED =-193;
    int  STATE_STOPPED =-192;
    int  STATE_PLAYBACK_COMPLETE=-191;
    /**
     * ACTION_ codes report transient events rather than a lasting state, though they share the
     * same int range as the STATE_ codes.
     */
    int  ACTION_PROGRESS_SEC =-190;
    int  ACTION_PROGRESS_MEC =-189;
    int  ACTION_BUFFERING_START =-188;
    int  ACTION_BUFFERING_END =-187;
    int  ACTION_BUFFERING_UPDATE =-186;
    int  ACTION_SEEKTO =-185;
    /**
     * Error and end sit below STATE_IDLE at -200 and -201, so a range check over the state codes
     * has to span -201 to -191, not start at -199.
     */
    int  STATE_ERROR =-200;
    int  STATE_END =-201;//为了保持同内置player不冲突，定义-200后的值
    int  ACTION_VIDEO_SIZE_CHANGE=-184;//和windows保持一致，剩下二个，一个是prepare状态，一个是readly状态，大家分别在核心状态中做相应处理
    int ACTION_VIDEO_RENDER_START=-183;// 同上
    int ACTION_HOLDER_UPDATE=-182;
    int ACTION_SURFACE_UPDATE=-181;
    // 视频拖拽完成外部给ui Controller需要一个回调,android系统已经预留了这个状态
    int ACTION_VIDEO_SEEK_RENDERING_START =-180;//和windows统一对应
    // 视频拖拽完成外部给ui Controller需要一个回调,android系统已经预留了这个状态
    int ACTION_MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE =-179;//和windows统一对应

    int ACTION_VIDEO_MEDIAITEM_TRANSITION=-175;//视频文件更换

    /**
     * These three codes count downward: ERROR -176, SUCCESS -177, START -178. Together with -179
     * and -175 they fill the range with no gaps or repeats.
     */
    int ATCTON_ON_PROVIDEO_DATA_ERROR =-176;//现出现错误时返回这个类
    int ATCTON_ON_PROVIDEO_DATA_SUCCESS =-177;//现成功时返回这个类，其实就是准备
    int ATCTON_ON_PROVIDEO_DATA_START =-178;//真正开始的状态是某个bundle里的值包含prepare即开始

    void setVideoEventListener(VideoEventListener listener);
    /**
     *
     * @param uri
     * @param isServiceFile 如果是ijk文件服务文件，则设置为true，普通文件则为false;
     * @param isLive 如果是直播源文件则传入true，普通文件则为false。
     */
    void setDataSource(Uri uri,boolean isServiceFile,boolean isLive);
    void setSurface(Surface surface);
    void setDisplay(SurfaceHolder sh);
    void setVolume(float leftVolume, float rightVolume);
    void start();
    void start(long mesc);
    void stop();
    void pause();
    void reset();
    void destroy();
    void seekTo(long time);
    void setLooping(boolean islooping);
    boolean isPlaying();
    long getCurrentPosition();
    long getDuration();
    int getCurrentState();
    Uri getCurrentUri();
    void setRate(float rate);

    int getVideoWidth();
    int getVideoHeight();

    boolean replay(long mesc);
    /**
     * One callback carries every STATE_ and ACTION_ code, so a handler must switch on action and
     * read any extra data from the Bundle.
     */
    interface VideoEventListener{
        void onPlayerEvent(int action, Bundle e);
    }

}
