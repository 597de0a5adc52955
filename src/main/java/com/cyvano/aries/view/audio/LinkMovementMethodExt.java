/*
 * Movement method that, on finger up over a span of the chosen class, posts those spans and the
 * TextView to a Handler instead of running link handling; other touches go to LinkMovementMethod.
 * One shared instance is kept, and each getInstance call replaces its handler and span class. The
 * latest caller's settings therefore apply to every TextView using it.
 */
package com.cyvano.aries.view.audio;

import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 链接照常可点；点在指定类型的 span（如图片）上时，把这些 span 和 TextView
 * 放进 {@link MessageSpan}，以 what = 200 发给 handler
 */
public class LinkMovementMethodExt extends LinkMovementMethod {

    public static final int WHAT_SPAN_CLICK = 200;

    private static LinkMovementMethodExt sInstance;

    private Handler handler;
    private Class<?> spanClass;

    public static LinkMovementMethodExt getInstance(Handler handler, Class<?> spanClass) {
        if (sInstance == null) {
            sInstance = new LinkMovementMethodExt();
        }
        sInstance.handler = handler;
        sInstance.spanClass = spanClass;
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && handler != null && spanClass != null) {
            // Moves the touch point into the text layout's coordinates by subtracting padding and
            // adding scroll, then finds the character offset under it.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // A zero-length range at off returns the spans of the given class that cover that
                // position.
                Object[] spans = buffer.getSpans(off, off, spanClass);
                if (spans.length > 0) {
                    MessageSpan messageSpan = new MessageSpan();
                    messageSpan.setObj(spans);
                    messageSpan.setView(widget);
                    Message message = handler.obtainMessage(WHAT_SPAN_CLICK, messageSpan);
                    handler.sendMessage(message);
                    // Consuming the event here keeps the link handling from also running.
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
