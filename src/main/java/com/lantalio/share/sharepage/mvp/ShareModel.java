/*
 * Builds a parameter map for each share request, creates ShareService from an AbleClient for
 * ShareConfig.HOST, and reports the outcome to the caller's listener. Success delivers the
 * response bean and failure delivers a message string through the same listener method, so
 * listeners receive Object. The column-share request is subscribed here with IO-thread work and
 * main-thread delivery, while the friends-read-link request is handed to AbleClient.execute.
 */
package com.lantalio.share.sharepage.mvp;

import com.lantalio.common.util.utils.PrintUtil;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.subsciber.CommonObserver;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;
import com.lantalio.share.config.ShareConfig;
import com.lantalio.share.sharepage.bean.GetFriendsReadLink;
import com.lantalio.share.sharepage.bean.ShareResult;
import com.lantalio.share.sharepage.mvp.listener.IColumnShareInfoListener;
import com.lantalio.share.sharepage.mvp.listener.IGetFriendsReadLinkListener;
import com.lantalio.share.sharepage.mvp.listener.IShareListener;
import com.lantalio.share.sharepage.net.ShareService;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareModel implements ShareContract.IModel {
    @Override
    public void getColumnShareInfo(final IColumnShareInfoListener listener, String columnId) {
        // The key columnId becomes a URL query parameter through the @QueryMap in ShareService.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("columnId", columnId);
        AbleClient client = AbleClient.getInstance(ShareConfig.HOST, "", true);
        ShareService service = client.create(ShareService.class);
        // The network call is subscribed on the IO scheduler and results are observed on the
        // Android main thread, so the listener may update views directly.
        service.getColumnShareInfo(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ShareResult>() {

            @Override
            public void onSuccess(ShareResult entity) {
                if (listener != null) {
                    listener.onColumnShareInfo(entity);
                }
            }

            @Override
            public void onError(String errorTip) {
                if (listener != null) {
                    // A null error tip becomes the string "error", so this path never hands null
                    // to the listener.
                    listener.onColumnShareInfo(errorTip == null ? "error" : errorTip);
                }
            }

        });
    }

    @Override
    public void doShare(IShareListener listener, String uuid, String columnType) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("uuid", uuid);
    }

    /**
     * 邀请朋友
     */
    @Override
    public void getForFriendsReadLink(final IGetFriendsReadLinkListener listener,String courseId,String chapterId,String lessonId,String sectionId,String shareName,String shareAvatar,String shareContent) {
        // TreeMap keeps its keys sorted, so the query string follows alphabetical order:
        // chapterId, courseId, lessonId, sectionId, shareAvatar, shareContent, shareName.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("courseId",courseId );
        map.put("chapterId", chapterId);
        map.put("lessonId", lessonId);
        map.put("sectionId", sectionId);
        map.put("shareName", shareName);
        map.put("shareAvatar", shareAvatar);
        map.put("shareContent", shareContent);
        PrintUtil.printHashMap(map);
        AbleClient client = AbleClient.getInstance(ShareConfig.HOST, "", true);
        ShareService service = client.create(ShareService.class);
        // This request sets no schedulers itself. It is passed to AbleClient.execute with a
        // subscriber that forwards the bean or the error text just as getColumnShareInfo does.
        AbleClient.execute(service.getForFriendsReadLink(map), new PureJsonSubscriber<GetFriendsReadLink>() {

            @Override
            public void onSuccess(GetFriendsReadLink entity) {
                if (listener != null) {
                    listener.onGetForFriendsReadLink(entity);
                }
            }

            @Override
            public void onError(String errorTip) {
                if (listener != null) {
                    listener.onGetForFriendsReadLink(errorTip == null ? "error" : errorTip);
                }
            }

        });
    }

}
