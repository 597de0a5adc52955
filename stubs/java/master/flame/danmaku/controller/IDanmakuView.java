// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster), not served here: the
// danmaku view as its callers drive it (ui.widget.DanmakuView implements it).
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {
    void setCallback(DrawHandler.Callback callback);

    /** Loads the parser's danmakus with the context's settings; the callback's prepared() follows. */
    void prepare(BaseDanmakuParser parser, DanmakuContext context);

    void enableDanmakuDrawingCache(boolean enable);

    boolean isPrepared();

    boolean isPaused();

    void start();

    void pause();

    void resume();

    void hide();

    void show();

    void release();

    void removeAllDanmakus(boolean isClearDrawingCache);

    /** The view's play time in ms since start (paused time not counted). */
    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);
}
