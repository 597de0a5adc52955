/*
 * Callback for the friends-read-link request: a GetFriendsReadLink bean on success, otherwise an
 * error string.
 */
package com.lantalio.share.sharepage.mvp.listener;

public interface IGetFriendsReadLinkListener {
    void onGetForFriendsReadLink(Object object);
}
