// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster), not served here: holds the
// callback a danmaku view reports to.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        /** The view has loaded its danmakus and can start. */
        void prepared();

        /** Called each frame with the view's play time. */
        void updateTimer(DanmakuTimer timer);

        /** A danmaku has come on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** The last danmaku on screen has left it. */
        void drawingFinished();
    }
}
