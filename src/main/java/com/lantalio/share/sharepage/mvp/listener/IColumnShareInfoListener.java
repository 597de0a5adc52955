/*
 * Callback for the column share info result, delivered as a ShareResult or an error string.
 */
package com.lantalio.share.sharepage.mvp.listener;

public interface IColumnShareInfoListener {
    void onColumnShareInfo(Object object);
}
