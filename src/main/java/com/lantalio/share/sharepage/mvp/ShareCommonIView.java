/*
 * Gives every ShareContract.IView callback an empty body, so a subclass overrides only the results
 * it actually handles.
 */
package com.lantalio.share.sharepage.mvp;

public abstract class ShareCommonIView implements ShareContract.IView {
    @Override
    public void onColumnShareInfo( Object object) {
    }

    @Override
    public void onShareCount(Object object) {
    }

    @Override
    public void onGetForFriendsReadLink(Object object) {

    }
}
