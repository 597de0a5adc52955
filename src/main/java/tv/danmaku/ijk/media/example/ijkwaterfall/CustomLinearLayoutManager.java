/*
 * Extends LinearLayoutManager so outside code learns when RecyclerView finishes a layout pass.
 * onLayoutCompleted runs the normal handling first, then forwards the same State to a single
 * optional listener.
 */
package tv.danmaku.ijk.media.example.ijkwaterfall;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 瀑布流视频列表的布局管理器，布局完成后通知监听器
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Holds one listener only. A new set call replaces it, and setting null stops the forwarding.
     */
    private OnLayoutCompletedListener mLayoutCompletedListener;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setLayoutCompletedListener(OnLayoutCompletedListener listener) {
        this.mLayoutCompletedListener = listener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (mLayoutCompletedListener != null) {
            mLayoutCompletedListener.onLayoutCompleted(state);
        }
    }

    public interface OnLayoutCompletedListener {
        void onLayoutCompleted(RecyclerView.State state);
    }
}
