/*
 * Connects a view to a ShareModel that the presenter creates itself. Each presenter method
 * forwards its parameters to the model with a new anonymous listener, and that listener passes the
 * model's Object result on to the view. Results are dropped whenever mView is null.
 */
package com.lantalio.share.sharepage.mvp;

import com.lantalio.share.sharepage.mvp.listener.IColumnShareInfoListener;
import com.lantalio.share.sharepage.mvp.listener.IGetFriendsReadLinkListener;
import com.lantalio.share.sharepage.mvp.listener.IShareListener;

public class SharePresenter  implements ShareContract.IPresenter {
    /**
     * Set once in the constructor; every forwarding listener checks it for null before calling it.
     */
    private ShareContract.IView mView;
    private ShareModel model;

    public SharePresenter(ShareContract.IView view) {
        this.mView = view;
        this.model = new ShareModel();
    }


    @Override
    public void getColumnShareInfo( String columnId) {
        // A fresh listener is made per call, so overlapping requests each report separately to the
        // same view.
        model.getColumnShareInfo(new IColumnShareInfoListener() {
            @Override
            public void onColumnShareInfo(Object object) {
                if (mView!=null){
                    mView.onColumnShareInfo(object);
                }
            }
        },columnId);
    }


    @Override
    public void doShare(String uuid, String columnId) {
        model.doShare(new IShareListener() {
            @Override
            public void onShareCount(Object object) {
                if (mView!=null){
                    mView.onShareCount(object);
                }
            }
        }, uuid, columnId);
    }

    /**
     * 好友助力接口
     */
    @Override
    public void getForFriendsReadLink(String courseId, String chapterId, String lessonId, String sectionId, String shareName, String shareAvatar, String shareContent) {
        // Arguments pass through in the order the model declares them, and the model puts them
        // into its request map unchanged.
        model.getForFriendsReadLink(new IGetFriendsReadLinkListener() {
            @Override
            public void onGetForFriendsReadLink(Object object) {
                if (mView!=null){
                    mView.onGetForFriendsReadLink(object);
                }
            }
        },courseId,chapterId,lessonId,sectionId,shareName,shareAvatar,shareContent);
    }
}
