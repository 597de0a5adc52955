/*
 * BridgeWebView that by default measures to its full content height, so an outer scroll container
 * scrolls it. In match-parent mode it measures normally and scrolls itself. setMatchParentMode
 * switches the measure path and nested scrolling together, then requests a new layout.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 放在可滚动页面里的网页：默认高度随网页内容展开，由外层滚动；
 * setMatchParentMode(true) 时高度随父布局，网页自己滚动
 */
public class NestedWebView extends BridgeWebView {

    private boolean matchParent;

    public NestedWebView(Context context) {
        super(context);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMatchParentMode(boolean matchParent) {
        this.matchParent = matchParent;
        setNestedScrollingEnabled(matchParent);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (matchParent) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // A large AT_MOST height lets the page grow to its content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
