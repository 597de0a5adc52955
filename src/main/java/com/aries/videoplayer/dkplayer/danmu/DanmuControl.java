/*
 * Drives one IDanmakuView for live, user-sent scrolling danmaku, using the configuration from a
 * DanmuContext. setDanmakuView must come first, because it installs the callback and prepares the
 * view with an empty parser. The view starts itself once prepared, and addDanmu then pushes items
 * at the current playback time. All other methods guard against a missing view and do nothing
 * without one.
 */
package com.aries.videoplayer.dkplayer.danmu;

import android.graphics.Color;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmuControl {
    private final DanmuContext danmuContext;
    private IDanmakuView mDanmakuView;

    public DanmuControl(DanmuContext danmuContext) {
        this.danmuContext = danmuContext;
    }

    public void setDanmakuView(IDanmakuView mDanmakuView) {
        this.mDanmakuView = mDanmakuView;
        // Each call re-prepares the newly given view; passing null leaves the controller inert.
        initDanmuView();
    }

    private void initDanmuView() {
        if (mDanmakuView != null) {
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    // Playback of danmaku begins automatically once preparation finishes, with no
                    // separate start call.
                    mDanmakuView.start();
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void drawingFinished() {

                }
            });
            mDanmakuView.prepare(new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    // Returns no preloaded danmaku, so the only items shown are those added
                    // through addDanmu.
                    return new Danmakus();
                }
            }, danmuContext.mDanmakuContext);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }

    public void pause() {
        // Pausing before preparation is skipped.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    public void hide() {
        if (mDanmakuView != null) {
            mDanmakuView.hide();
        }
    }

    public void show() {
        if (mDanmakuView != null) {
            mDanmakuView.show();
        }
    }

    public void release() {
        if (mDanmakuView != null) {
            mDanmakuView.release();
        }
    }

    public void removeAllDamu() {
        if (mDanmakuView != null) {
            mDanmakuView.removeAllDanmakus(true);
        }
    }

    public void resume() {
        // Resume is attempted only when the view is both prepared and actually paused.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    public void destroy() {
        if (mDanmakuView != null) {
            // Unlike release, this also drops the reference, so every later call becomes a no-op
            // until setDanmakuView is called again.
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    public void addDanmu(DanmuBean item) {
        BaseDanmaku danmu =
                danmuContext.mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // When no view is set, the item is silently dropped.
        if (danmu != null && mDanmakuView != null) {
            // The color tag is what BanliBackgroundCacheStuffer.drawBackground paints behind the
            // text.
            danmu.setTag(item.getBgColor());
            danmu.text = item.content;
            danmu.padding = danmuContext.DANMU_PADDING;
            danmu.priority = 1;  // 保证显示
            danmu.isLive = true;//设置即时弹幕，直接插入渲染
            // Stamping the view's current time makes the item appear immediately rather than at a
            // past or future position.
            danmu.setTime(mDanmakuView.getCurrentTime()); //使用播放器当前的画面时间
            danmu.textSize = danmuContext.DANMU_TEXT_SIZE;
            danmu.textColor = Color.WHITE;
            danmu.textShadowColor = 0;//去除黑边

            mDanmakuView.addDanmaku(danmu);
        }
    }
}
