// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster), not served here: the view
// that shows danmakus over whatever lies under it. Each danmaku appears at its time on the view's
// own play clock and scrolls from the right edge to the left (a fixed-top one stays centred on a
// top line) over 3.8 s times the context's scroll factor, on the first free line. A line is free
// once the previous danmaku on it has fully come in plus the margin; when no line is free, a
// danmaku of an overlap-preventing type waits unless its priority is above 0, then it takes the
// line that frees first.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    private static final long BASE_DURATION = 3800;
    private static final long FRAME_MS = 16;

    private static class Shown {
        final BaseDanmaku danmaku;
        final int line;
        final long start;

        Shown(BaseDanmaku danmaku, int line, long start) {
            this.danmaku = danmaku;
            this.line = line;
            this.start = start;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final List<BaseDanmaku> waiting = new ArrayList<>();
    private final List<Shown> shown = new ArrayList<>();
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean hidden;
    private long lastFrame;

    /**
     * In this stub each frame, and so every callback, runs on the main thread, while
     * DanmakuFlameMaster drives the view from its own handler thread, so its callbacks can come
     * off the main thread.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!started || paused) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            timer.currMillisecond += now - lastFrame;
            lastFrame = now;
            if (callback != null) {
                callback.updateTimer(timer);
            }
            step();
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        waiting.clear();
        waiting.addAll(parser.getDanmakus());
        prepared = true;
        mainHandler.post(() -> {
            if (prepared && callback != null) {
                callback.prepared();
            }
        });
    }

    /**
     * The flag is ignored here, while DanmakuFlameMaster uses it to turn drawing through cached
     * bitmaps on or off.
     */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
        // Danmakus are drawn straight onto the canvas each frame.
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void start() {
        if (!prepared) {
            return;
        }
        started = true;
        paused = false;
        lastFrame = SystemClock.uptimeMillis();
        removeCallbacks(frame);
        postDelayed(frame, FRAME_MS);
    }

    @Override
    public void pause() {
        paused = true;
        removeCallbacks(frame);
    }

    @Override
    public void resume() {
        if (started && paused) {
            paused = false;
            lastFrame = SystemClock.uptimeMillis();
            postDelayed(frame, FRAME_MS);
        }
    }

    @Override
    public void hide() {
        hidden = true;
        invalidate();
    }

    @Override
    public void show() {
        hidden = false;
        invalidate();
    }

    @Override
    public void release() {
        started = false;
        prepared = false;
        removeCallbacks(frame);
        removeAllDanmakus(true);
        callback = null;
    }

    /**
     * isClearDrawingCache is ignored here, since this stub keeps no drawing cache to clear.
     */
    @Override
    public void removeAllDanmakus(boolean isClearDrawingCache) {
        for (Shown s : shown) {
            releaseResource(s.danmaku);
        }
        shown.clear();
        waiting.clear();
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        return timer.currMillisecond;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item == null || !prepared) {
            return;
        }
        if (config.duplicateMergingEnabled && isDuplicate(item)) {
            return;
        }
        waiting.add(item);
    }

    private boolean isDuplicate(BaseDanmaku item) {
        for (BaseDanmaku d : waiting) {
            if (TextUtils.equals(d.text, item.text)) {
                return true;
            }
        }
        for (Shown s : shown) {
            if (TextUtils.equals(s.danmaku.text, item.text)) {
                return true;
            }
        }
        return false;
    }

    private long duration() {
        return (long) (BASE_DURATION * (config.scrollSpeedFactor > 0 ? config.scrollSpeedFactor : 1f));
    }

    private void releaseResource(BaseDanmaku d) {
        if (config != null && config.cacheStufferProxy != null) {
            config.cacheStufferProxy.releaseResource(d);
        }
    }

    /** Moves due danmakus onto free lines and drops those that have left the view. */
    private void step() {
        long now = timer.currMillisecond;
        long duration = duration();
        boolean hadShown = !shown.isEmpty();
        for (Iterator<Shown> it = shown.iterator(); it.hasNext(); ) {
            Shown s = it.next();
            if (now - s.start > duration) {
                it.remove();
                releaseResource(s.danmaku);
            }
        }
        if (getWidth() > 0 && getHeight() > 0) {
            for (Iterator<BaseDanmaku> it = waiting.iterator(); it.hasNext(); ) {
                BaseDanmaku d = it.next();
                if (d.getTime() > now) {
                    continue;
                }
                if (now - d.getTime() > duration && !d.isLive) {
                    // Its time on screen is already over.
                    it.remove();
                    continue;
                }
                if (config.cacheStufferProxy != null) {
                    config.cacheStufferProxy.prepareDrawing(d, false);
                }
                d.textSize *= config.scaleTextSize;
                config.cacheStuffer.measure(d, paint);
                int line = findLine(d, now);
                if (line < 0) {
                    d.textSize /= config.scaleTextSize;
                    continue;
                }
                it.remove();
                shown.add(new Shown(d, line, now));
                if (callback != null) {
                    callback.danmakuShown(d);
                }
            }
        }
        if (hadShown && shown.isEmpty() && callback != null) {
            callback.drawingFinished();
        }
    }

    private float lineHeight(BaseDanmaku d) {
        return d.paintHeight + config.danmakuMargin;
    }

    private float left(Shown s, long now) {
        if (s.danmaku.type == BaseDanmaku.TYPE_FIX_TOP) {
            return (getWidth() - s.danmaku.paintWidth) / 2f;
        }
        float progress = (now - s.start) / (float) duration();
        return getWidth() - progress * (getWidth() + s.danmaku.paintWidth);
    }

    private int findLine(BaseDanmaku d, long now) {
        int fit = Math.max(1, (int) (getHeight() / lineHeight(d)));
        Integer max = config.maximumLines.get(d.type);
        int lines = max != null && max > 0 ? Math.min(fit, max) : fit;
        // For each line, how far the right end of its last danmaku still lies past the free mark.
        float[] busy = new float[lines];
        Arrays.fill(busy, Float.NEGATIVE_INFINITY);
        for (Shown s : shown) {
            if (s.line >= lines || (s.danmaku.type == BaseDanmaku.TYPE_FIX_TOP) != (d.type == BaseDanmaku.TYPE_FIX_TOP)) {
                continue;
            }
            float over = d.type == BaseDanmaku.TYPE_FIX_TOP ? Float.MAX_VALUE
                    : left(s, now) + s.danmaku.paintWidth + config.danmakuMargin - getWidth();
            busy[s.line] = Math.max(busy[s.line], over);
        }
        int best = 0;
        for (int i = 0; i < lines; i++) {
            if (busy[i] <= 0) {
                return i;
            }
            if (busy[i] < busy[best]) {
                best = i;
            }
        }
        Boolean noOverlap = config.preventOverlapping.get(d.type);
        if (noOverlap != null && noOverlap && d.priority <= 0) {
            return -1;
        }
        return best;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(frame);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started && !paused) {
            lastFrame = SystemClock.uptimeMillis();
            postDelayed(frame, FRAME_MS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hidden || config == null) {
            return;
        }
        long now = timer.currMillisecond;
        for (Shown s : shown) {
            float top = s.line * lineHeight(s.danmaku);
            config.cacheStuffer.drawDanmaku(s.danmaku, canvas, left(s, now), top, paint);
        }
    }
}
