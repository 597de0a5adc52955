/*
 * Handles taps on clickable spans in a TextView as a touch listener. For a down or up event, it
 * turns the touch point into a text offset, allowing for padding and scroll, and looks up a
 * ClickableSpan at that offset. The first span found is clicked only on up.
 */
package com.cyvano.aries.view;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LinkMovementMethodOverride implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final TextView widget = (TextView) v;
        final CharSequence text = widget.getText();
        if (text instanceof Spanned) { // 判断超链接是否需要处理
            Spanned buffer = (Spanned) text;
            int action = event.getAction();
             if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN){
                 int x = (int) event.getX();
                 int y = (int) event.getY();
                 x -= widget.getTotalPaddingLeft();
                 y -= widget.getTotalPaddingTop();
                 x += widget.getScrollX();
                 y += widget.getScrollY();

                 Layout layout = widget.getLayout();
                 int line = layout.getLineForVertical(y);
                 int off = layout.getOffsetForHorizontal(line, x);
                 ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                 if (links.length != 0) { // 判断是否点击到超链接
                     if (action == MotionEvent.ACTION_UP) { // 判断手指松开事件
                         links[0].onClick(widget); //执行点击事件
                     }
                     // Consuming both down and up over a link keeps the view's own handling from
                     // seeing that tap; touches elsewhere return false and pass through.
                     return true;
                 }
            }
        }
        return false;
    }
}
