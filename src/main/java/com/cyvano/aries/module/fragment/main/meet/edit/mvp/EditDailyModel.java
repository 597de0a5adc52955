/*
 * Sends the edit screen's publish and edit requests to the server and hands each outcome to a
 * caller-supplied listener. Two requests, daily shows and article dynamics, are built as a sorted
 * parameter map with optional keys left out. The other five pass their fields straight to
 * MeetService methods, turning one empty optional string (images, data or homework URL) into null.
 * All seven use AbleClient with a PureJsonSubscriber that expects a PublishDailyShow, and only
 * forumTopicPublish goes to Host.API_ORG rather than Host.API_MAIN_DOMAIN. Success delivers the
 * parsed entity and failure a prefixed message string through the same listener method, and a null
 * listener drops either.
 */
package com.cyvano.aries.module.fragment.main.meet.edit.mvp;

import com.aries.common.util.ViewUtils;
import com.cyvano.aries.module.fragment.main.meet.MeetService;
import com.cyvano.aries.module.fragment.main.meet.bean.PublishDailyShow;
import com.cyvano.aries.module.fragment.main.meet.listener.IPulishDailyShowListener;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.utils.PrintUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.Map;
import java.util.TreeMap;

/**
 * Holds no fields; every call builds its own request and subscriber, and results reach callers
 * only through the listener argument.
 */
public class EditDailyModel implements EditDailyConstract.IModel {


    /**
     * uid, showImages and the three int fields are always sent; showText and companyID only when
     * non-empty; width and height only as a pair.
     */
    @Override
    public void pulishDailyShow(final IPulishDailyShowListener listener, String uid, String showText,
                                String showImages, int jurisdiction, int userType, int showType, String companyID, String imageWidth, String imageHeight) {

        // TreeMap keeps keys in alphabetical order, so iteration, as in the logging below, follows
        // key order rather than insertion order.
        Map params = new TreeMap();
        // An empty uid is sent as an empty string rather than omitted, so the uid key is always
        // present.
        params.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        if (!StringUtils.isEmpty(showText)){
            params.put("showText", showText);
        }
        if (!StringUtils.isEmpty(showImages)){
            params.put("showImages", showImages);
        }else {
            // An empty image list still sends the key, with the fixed value "-1", unlike the other
            // optional fields, which are simply omitted.
            params.put("showImages", "-1");
        }
        // Int fields become decimal strings by concatenation, e.g. jurisdiction 2 becomes "2", so
        // every value in the map is a String.
        params.put("jurisdiction", jurisdiction+"");
        params.put("userType", userType+"");
        params.put("showType", showType+"");
        if (!StringUtils.isEmpty(companyID)){
            params.put("companyID", companyID);
        }
        // Both dimensions must be non-empty; e.g. width "300" with an empty height sends neither,
        // so the server never gets one without the other.
        if (!StringUtils.isEmpty(imageWidth)&&!StringUtils.isEmpty(imageHeight)){
            params.put("imageWidth", imageWidth);
            params.put("imageHeight", imageHeight);
        }
        // Logs the final parameter map before the request is made.
        PrintUtil.printHashMap(params);
        // Builds the MeetService proxy on the main API host and runs its pulishDailyShow call,
        // with the subscriber receiving the JSON parsed as PublishDailyShow.
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(MeetService.class)
                        .pulishDailyShow(params),
                new PureJsonSubscriber<PublishDailyShow>() {
                    // The parsed entity is passed on unchanged; the null checks here and in
                    // onError mean a null listener simply ignores the result.
                    @Override public void onSuccess(PublishDailyShow entity) {
                        if (listener != null) {
                            listener.onPulishDailyShow(entity);
                        }
                    }

                    // Failures reach the same callback as a String: a null message becomes
                    // "pulishDailyShow error" and, e.g., "timeout" becomes "pulishDailyShow
                    // timeout", so receivers must tell success from failure by type.
                    @Override public void onError(String emsg) {
                        if (listener != null) {
                            listener.onPulishDailyShow(emsg == null ? "pulishDailyShow error" : "pulishDailyShow " + emsg);
                        }
                    }
                });
    }

    /**
     * Builds the article-dynamic request like pulishDailyShow, except that every text field,
     * including showImage, is omitted when empty and no showType or image size is sent.
     */
    @Override
    public void saveArticleDynamic(final IPulishDailyShowListener listener, String uid, String showText, String articleDescribe,
                                   String showImage, String h5Url, int jurisdiction, int userType, String companyID) {
        Map params = new TreeMap();
        params.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        if (!StringUtils.isEmpty(showText)){
            // showText is passed through ViewUtils.getContent before sending, which
            // pulishDailyShow does not do.
            params.put("showText", ViewUtils.getContent(showText));
        }
        if (!StringUtils.isEmpty(articleDescribe)){
            params.put("articleDescribe", articleDescribe);
        }
        if (!StringUtils.isEmpty(showImage)){
            params.put("showImage", showImage);
        }
        if (!StringUtils.isEmpty(h5Url)){
            params.put("h5Url", h5Url);
        }
        params.put("jurisdiction", jurisdiction+"");
        params.put("userType", userType+"");
        if (!StringUtils.isEmpty(companyID)){
            params.put("companyID", companyID);
        }

        // Logs, then sends to MeetService.saveArticleDynamic on the main host; the callbacks,
        // including the "pulishDailyShow" error prefix, match those of pulishDailyShow.
        PrintUtil.printHashMap(params);
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(MeetService.class)
                        .saveArticleDynamic(params),
                new PureJsonSubscriber<PublishDailyShow>() {
                    @Override public void onSuccess(PublishDailyShow entity) {
                        if (listener != null) {
                            listener.onPulishDailyShow(entity);
                        }
                    }

                    @Override public void onError(String emsg) {
                        if (listener != null) {
                            listener.onPulishDailyShow(emsg == null ? "pulishDailyShow error" : "pulishDailyShow " + emsg);
                        }
                    }
                });
    }

    /**
     * Publishes a forum topic as separate arguments rather than a map, and is the only call here
     * aimed at Host.API_ORG.
     */
    @Override
    public void forumTopicPublish(final IPulishDailyShowListener listener, String uid, String companyId,String moduleId,
                                  String content, String imgs, String platform) {
        Map params = new TreeMap();
        // An empty imgs becomes null before the call, while the other arguments are passed as
        // given, even when empty or null.
        AbleClient.execute(AbleClient.getInstance(Host.API_ORG, "", false).create(MeetService.class)
                        .forumDiscussPublish(uid, companyId,moduleId, content, StringUtils.isEmpty(imgs)?null:imgs,platform),
                new PureJsonSubscriber<PublishDailyShow>() {
                    @Override public void onSuccess(PublishDailyShow entity) {
                        if (listener != null) {
                            listener.onPulishDailyShow(entity);
                        }
                    }

                    @Override public void onError(String emsg) {
                        if (listener != null) {
                            listener.onPulishDailyShow(emsg == null ? "pulishDailyShow error" : "pulishDailyShow " + emsg);
                        }
                    }
                });
    }

    /**
     * Publishes a live note on the main host; only imgs is normalized, from empty to null, and the
     * result reaches the listener as in the other methods.
     */
    @Override
    public void LiveNotePublish(final IPulishDailyShowListener listener, String uid, String businessType, String businessId,
                                String companyId, String showLimit, String title, String imgs) {
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(MeetService.class)
                        .getLiveNotePublish(uid, businessType,businessId, companyId, showLimit,
                                title, StringUtils.isEmpty(imgs)?null:imgs),
                new PureJsonSubscriber<PublishDailyShow>() {
                    @Override public void onSuccess(PublishDailyShow entity) {
                        if (listener != null) {
                            listener.onPulishDailyShow(entity);
                        }
                    }

                    @Override public void onError(String emsg) {
                        if (listener != null) {
                            listener.onPulishDailyShow(emsg == null ? "pulishDailyShow error" : "pulishDailyShow " + emsg);
                        }
                    }
                });
    }

    /**
     * Edits the note named by noteId; an empty data string is sent as null, and uid, title and
     * showLimit go through unchanged.
     */
    @Override
    public void EditLiveNote(final IPulishDailyShowListener listener, String uid, String noteId,
                             String title, String showLimit, String data) {
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(MeetService.class)
                        .getEditLiveNote(uid, noteId, title, showLimit, StringUtils.isEmpty(data)?null:data),
                new PureJsonSubscriber<PublishDailyShow>() {
                    @Override public void onSuccess(PublishDailyShow entity) {
                        if (listener != null) {
                            listener.onPulishDailyShow(entity);
                        }
                    }

                    @Override public void onError(String emsg) {
                        if (listener != null) {
                            listener.onPulishDailyShow(emsg == null ? "pulishDailyShow error" : "pulishDailyShow " + emsg);
                        }
                    }
                });
    }

    /**
     * An empty homeworkUrl becomes null, and a fixed "1" is appended as the last argument to
     * getCompleteLiveHomework, so callers cannot set that field.
     */
    @Override
    public void CompleteLiveHomework(final IPulishDailyShowListener listener, String uid, String homeworkPriTitle,
                                     String homeworkId, String businessId, String mCompanyId, String homeworkUrl, String isRecommend) {
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(MeetService.class)
                        .getCompleteLiveHomework(uid, homeworkPriTitle, homeworkId, businessId, mCompanyId, StringUtils.isEmpty(homeworkUrl)?null:homeworkUrl, isRecommend, "1"),
                new PureJsonSubscriber<PublishDailyShow>() {
                    @Override public void onSuccess(PublishDailyShow entity) {
                        if (listener != null) {
                            listener.onPulishDailyShow(entity);
                        }
                    }

                    @Override public void onError(String emsg) {
                        if (listener != null) {
                            listener.onPulishDailyShow(emsg == null ? "pulishDailyShow error" : "pulishDailyShow " + emsg);
                        }
                    }
                });
    }

    /**
     * Sends an album operation for liveTaskId; an empty data string is sent as null.
     */
    @Override
    public void LiveAlbumOpertion(final IPulishDailyShowListener listener, String uid, String companyId, String liveTaskId, String data) {
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(MeetService.class)
                        .getLiveAlbumOpertion( uid, companyId, liveTaskId, StringUtils.isEmpty(data)?null:data),
                new PureJsonSubscriber<PublishDailyShow>() {
                    @Override public void onSuccess(PublishDailyShow entity) {
                        if (listener != null) {
                            listener.onPulishDailyShow(entity);
                        }
                    }

                    // Same error mapping as every other method: the message carries the
                    // "pulishDailyShow" prefix even though this request is an album operation.
                    @Override public void onError(String emsg) {
                        if (listener != null) {
                            listener.onPulishDailyShow(emsg == null ? "pulishDailyShow error" : "pulishDailyShow " + emsg);
                        }
                    }
                });
    }


}
