/*
 * Single-method callback fired when more items should be loaded.
 */
package tv.danmaku.ijk.media.example.ijkwaterfall;

/**
 * 加载更多监听器
 */
public interface OnLoadMoreListener {
    void onLoadMoreRequested();
}
