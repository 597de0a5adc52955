/*
 * Renders an HTML string as rich text, loading images through UrlImageGetter and handling taps
 * through LinkMovementMethodExt built from the caller's Handler and ImageSpan.class.
 */
package com.cyvano.aries.view.audio;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class AudioTextView extends TextView {
    public AudioTextView(Context context) {
        super(context);
    }

    public AudioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置html富文本的内容
     *
     * @param content
     */
    public void setHtmlFromString(Handler handler, String content) {
        // The null tag handler means tags Html does not support are dropped rather than handled.
        setText(Html.fromHtml(content,
                new UrlImageGetter(this, getContext()), null));
        // 开启点击链接支持 如果不需要则把此代码注释掉
        setMovementMethod(LinkMovementMethodExt.getInstance(handler, ImageSpan.class));
    }
}
