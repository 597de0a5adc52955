/*
 * Class counterpart of the per-backend creation callback with an extra MediaType argument; every
 * method has an empty body, so a subclass overrides only the backends it needs.
 */
package tv.danmaku.ijk.media.example.listener;

import tv.danmaku.ijk.media.exo.demo.ExoMediaPlayer;
import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 第三方MediaPlayer回调
 */
public class OnSpecialMediaCreatedListener {
    /**
     * 回传创建mediaplayer的信息，方便自己设置参数
     * @param MediaType
     * @param player
     */
    public void onMediaCreated(int MediaType,AndroidMediaPlayer player){};

    public void onMediaCreated(int MediaType,IjkMediaPlayer player){};

    public void onMediaCreated(int MediaType,ExoMediaPlayer player){};
}
