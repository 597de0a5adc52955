/*
 * TextView that reports its window's visibility to an optional listener: true when the window
 * becomes VISIBLE and false for INVISIBLE or GONE.
 */
package com.cyvano.aries.module.fragment.main.study.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class VisibleTextView extends TextView {

    public VisibleTextView(Context context) {
        super(context);
    }

    public VisibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Public, and also set through setListener; while it is null, changes are ignored.
     */
    public VisibleListener mListener; // 对外暴露的listener接口

    /**
     * Android calls this when the containing window changes visibility, not when this view's own
     * visibility is set.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            if (mListener != null) mListener.visible(true);
        }
        else if (visibility == INVISIBLE || visibility == GONE) {
            if (mListener != null)
                mListener.visible(false);
        }
    }

    public interface VisibleListener {
        void visible(boolean isShow);
    }

    public void setListener(VisibleListener listener) {
        mListener = listener;
    }
}
