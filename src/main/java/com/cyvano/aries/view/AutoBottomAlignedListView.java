/*
 * ListView that passes every size change to one OnResizeListener. When the view gets shorter, for
 * example when the soft keyboard opens, it selects the last item so that item stays visible at the
 * bottom.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 大小变化时（如软键盘弹出、收起）通知监听者，并让最后一项保持在底部可见
 */
public class AutoBottomAlignedListView extends ListView {

    private OnResizeListener mListener;

    public AutoBottomAlignedListView(Context context) {
        super(context);
    }

    public AutoBottomAlignedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoBottomAlignedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds only one listener; a new call replaces the previous one, and null removes it.
     */
    public void setmListener(OnResizeListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener != null) {
            mListener.OnResize(w, h, oldw, oldh);
        }
        // 变矮时把最后一项滚到底部
        if (h < oldh && getAdapter() != null && getAdapter().getCount() > 0) {
            // The index is taken now, so the posted task uses the item count at the time of the
            // resize.
            final int last = getAdapter().getCount() - 1;
            // Posted so the selection runs after the current layout pass, once the new height is
            // in place.
            post(new Runnable() {
                @Override
                public void run() {
                    setSelection(last);
                }
            });
        }
    }

    public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh);
    }
}
