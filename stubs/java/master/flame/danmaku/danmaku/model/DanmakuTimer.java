// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster), not served here: a danmaku
// view's play time.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
