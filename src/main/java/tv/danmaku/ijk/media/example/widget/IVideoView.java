/*
 * Declares the playback contract of a video view. It covers choosing a source, either a Uri
 * flagged as network or live, or a typed info object paired with a BaseDataProvider that turns it
 * into playable data. It also covers picking the render type and aspect ratio, lifecycle calls
 * from start through destroy, and queries for state, duration, position and buffering. seekTo
 * takes its position in milliseconds.
 */
package tv.danmaku.ijk.media.example.widget;

import android.net.Uri;

import tv.danmaku.ijk.media.example.datahandle.BaseDataProvider;
import tv.danmaku.ijk.media.example.render.AspectRatio;
import tv.danmaku.ijk.media.example.render.IRender;

public interface IVideoView {
    void setVolume(float leftVolume, float rightVolume);

    void setLooping(boolean looping);

    boolean switchDecoderPlayer(int decoderPlayer);

    Uri getCurrentUri();

    /**
     * set video uri.
     *
     * @param uri       uri.
     * @param fromNet   whether from net.
     * @param livestate 指定是否是直播(true mean live, or false mean Vod)
     */
    void setVideoUri(Uri uri, boolean fromNet, boolean livestate);

    <T> void setVideoInfo(T info, BaseDataProvider<T> dataProvider, boolean fromNet, boolean needRequest);

    /**
     * 设置渲染类型
     *
     * @param renderType render type
     */
    void setRenderType(int renderType);

    void setAspectRatio(AspectRatio aspectRatio);

    void start();

    boolean replay(long defaultPos);

    void pause();

    void stop();

    void reset();

    void destroy();

    boolean isInPlaybackState();

    boolean isPlaying();

    long getDuration();

    void seekTo(long msec);

    long getCurrentPosition();

    void start(long startPos);

    int getBufferPercentage();

    IRender getRender();

    void setRate(float rate);

    int getCurrentState();

}
