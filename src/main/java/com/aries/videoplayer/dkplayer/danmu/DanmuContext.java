/*
 * Builds the shared DanmakuFlameMaster configuration for scrolling danmaku. At construction it
 * converts the dp sizes to pixels and then creates a DanmakuContext. That context holds the line
 * limit, overlap rules and speed, plus a cache stuffer that paints a rounded background behind
 * each item. DanmuControl reads mDanmakuContext, DANMU_PADDING and DANMU_TEXT_SIZE from here.
 */
package com.aries.videoplayer.dkplayer.danmu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spanned;

import com.aries.common.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

public class DanmuContext {
    /**
     * 内边距
     */
    public int DANMU_PADDING;
    /**
     * 文本与背景的内边距
     */
    private int DANMU_PADDING_INNER;
    /**
     * 文字与背景边框的弧度
     */
    private int DANMU_RADIUS;
    public float DANMU_TEXT_SIZE;
    public DanmakuContext mDanmakuContext;

    public DanmuContext() {
        // Sizes are set first; the stuffer reads them later, each time it draws.
        setSize();

        initDanmuConfig();
    }

    private void setSize() {
        // Converted once, so later density changes are not picked up.
        DANMU_PADDING = DensityUtil.dip2px(8.0F);
        DANMU_PADDING_INNER = DensityUtil.dip2px(2.0F);
        DANMU_RADIUS = DensityUtil.dip2px(5.0F);

        DANMU_TEXT_SIZE = DensityUtil.dip2px(14.0F);
    }

    private void initDanmuConfig() {
        //设置最大显示行数
        Map<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8); // 滚动弹幕最大显示8行
        //设置是否禁止重叠
        Map<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        // Both scrolling right-to-left and fixed-top danmaku are kept from overlapping.
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        mDanmakuContext = DanmakuContext.create();
        mDanmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_NONE)//设置描边样式
                .setDuplicateMergingEnabled(false)//设置是否启用合并重复弹幕
                .setScrollSpeedFactor(1.2f) //弹幕滚动速度因子
                .setScaleTextSize(1.2f) //弹幕缩放
                .setCacheStuffer(new BanliBackgroundCacheStuffer(), mCacheStufferAdapter)//设置弹幕使用的缓存点
                .setMaximumLines(maxLinesPair)//设置滚动弹幕的最大显示行数
                .preventOverlapping(overlappingEnablePair)//设置防弹幕重叠类型
                .setDanmakuMargin(20);//设置弹幕的间距
    }

    /**
     * Wraps SpannedCacheStuffer and only replaces the background drawing.
     */
    private class BanliBackgroundCacheStuffer extends SpannedCacheStuffer {
        // 绘制带圆角背景的弹幕，背景色取自弹幕的 tag
        final Paint paint = new Paint();

        public BanliBackgroundCacheStuffer() {
            paint.setAntiAlias(true);
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            // The tag must be an Integer color, as DanmuControl.addDanmu sets it; a null or
            // non-Integer tag throws here.
            paint.setColor((Integer) danmaku.tag);
            // The rectangle is inset by DANMU_PADDING_INNER on all sides. For example, with a
            // paintWidth of 100 px and an inset of 4 px, it spans from left+4 to left+96.
            canvas.drawRoundRect(new RectF(left + DANMU_PADDING_INNER, top + DANMU_PADDING_INNER, left + danmaku.paintWidth - DANMU_PADDING_INNER, top + danmaku.paintHeight - DANMU_PADDING_INNER),
                    DANMU_RADIUS,
                    DANMU_RADIUS,
                    paint);
        }
    }

    /**
     * prepareDrawing adds nothing. releaseResource drops Spanned text so that spans held by
     * recycled danmaku can be freed.
     */
    private final BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 清理含有Span的text，释放其占用的资源
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }
    };
}
