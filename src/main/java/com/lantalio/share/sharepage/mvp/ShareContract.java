/*
 * Groups the model, view and presenter roles of the share feature. The presenter takes only
 * request parameters and hands them to the model together with a listener. What the model reports
 * through that listener is then passed on to the view.
 */
package com.lantalio.share.sharepage.mvp;

import com.lantalio.share.sharepage.mvp.listener.IColumnShareInfoListener;
import com.lantalio.share.sharepage.mvp.listener.IGetFriendsReadLinkListener;
import com.lantalio.share.sharepage.mvp.listener.IShareListener;

public  interface ShareContract {
    /**
     * Each method starts a request and reports through the given listener instead of returning a
     * value.
     */
    interface IModel  {
        void getColumnShareInfo(IColumnShareInfoListener listener, String columnId);

        void doShare(IShareListener listener, String uuid, String columnType);

        void getForFriendsReadLink(IGetFriendsReadLinkListener listener,String courseId,String chapterId,String lessonId,
                                   String sectionId, String shareName, String shareAvatar,String shareContent);
    }

    /**
     * Results arrive as Object because ShareModel passes either the parsed response bean or an
     * error string through the same callback, so implementations must check the type.
     */
    interface IView  {
        void onColumnShareInfo(Object object);

        void onShareCount(Object object);

        void onGetForFriendsReadLink(Object object);
    }

    interface IPresenter {
        void getColumnShareInfo(String columnId);

        void doShare(String uuid, String columnType);

        void getForFriendsReadLink(String courseId, String chapterId, String lessonId, String sectionId, String shareName, String shareAvatar, String shareContent);
    }
}
