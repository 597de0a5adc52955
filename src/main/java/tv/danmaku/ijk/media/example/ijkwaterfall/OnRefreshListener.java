/*
 * Single-method callback for refresh requests; its one method takes no arguments.
 */
package tv.danmaku.ijk.media.example.ijkwaterfall;

/**
 * 刷新监听器
 */
public interface OnRefreshListener {
    void onLoadMoreRequested();
}
