// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster), not served here: a stuffer
// that lays the text out with its spans (StaticLayout), so styled text keeps its styling.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {

    private static StaticLayout layout(CharSequence text, TextPaint paint) {
        CharSequence t = text == null ? "" : text;
        int width = (int) Math.ceil(Layout.getDesiredWidth(t, paint));
        return new StaticLayout(t, paint, Math.max(1, width), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint) {
        apply(danmaku, paint);
        StaticLayout layout = layout(danmaku.text, paint);
        danmaku.paintWidth = layout.getWidth() + 2 * danmaku.padding;
        danmaku.paintHeight = layout.getHeight() + 2 * danmaku.padding;
    }

    @Override
    protected void drawText(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        // This stub builds a new StaticLayout on every measure and draw; DanmakuFlameMaster keeps
        // the measured layout on the danmaku and reuses it.
        StaticLayout layout = layout(danmaku.text, paint);
        canvas.save();
        canvas.translate(left, top);
        layout.draw(canvas);
        canvas.restore();
    }
}
