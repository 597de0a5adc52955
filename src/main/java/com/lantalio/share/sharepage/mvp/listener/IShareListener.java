/*
 * Callback through which a share result reaches the presenter as an untyped Object.
 */
package com.lantalio.share.sharepage.mvp.listener;

public interface IShareListener {
    void onShareCount(Object object);
}
