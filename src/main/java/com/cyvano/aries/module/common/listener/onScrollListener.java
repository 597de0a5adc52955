/*
 * Two no-argument callbacks, one for an upward scroll and one for a downward scroll.
 */
package com.cyvano.aries.module.common.listener;

public interface onScrollListener {
    // 上滑
    void onScrollUp();
    // 下滑
    void onScrollDown();
}
