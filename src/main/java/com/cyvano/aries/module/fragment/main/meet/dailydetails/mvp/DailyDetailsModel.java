/*
 * Sends each daily-post request over the network and reports its outcome to a single callback.
 * Every method builds a TreeMap of string parameters, using "" for empty required values and
 * leaving out empty optional ones. It then runs the MeetService call through AbleClient.execute
 * with a PureJsonSubscriber. Except for sharing, success and failure reach the same listener
 * method: success passes the parsed response, failure passes an error String. A null listener
 * makes every outcome a no-op, including the share toast.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp;

import android.widget.Toast;
import com.aries.common.config.IPHost;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.module.fragment.main.meet.MeetService;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDeleteResult;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDetailsCommentList;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDetailsCommentResult;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDetailsRaiseList;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyShareParams;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener.IDailyDetailsCommentListener;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener.IDailyShowRaiseListListener;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener.IDeleteDailyShowListener;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener.ISaveCommentListener;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.utils.PrintUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.Map;
import java.util.TreeMap;

public class DailyDetailsModel implements DailyDetailsConstract.IModel {

    @Override
    public void dailyShowReplyList(final IDailyDetailsCommentListener listener, String showId, int size, String replyId) {
        Map<String, String> map = new TreeMap<>();
        // A missing showId is sent as an empty string rather than dropped, so the key is always
        // present.
        map.put("showId", StringUtils.isEmpty(showId) ? "" : showId);
        // size is sent as its decimal string, so 20 becomes "20". Zero or negative values pass
        // through unchanged.
        map.put("size", size + "");
        // When replyId is null or empty the key is omitted entirely rather than sent blank.
        if (!StringUtils.isEmpty(replyId)) {
            map.put("replyId", replyId);
        }
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(MeetService.class).dailyShowReplyList(map), new PureJsonSubscriber<DailyDetailsCommentList>() {
            @Override
            public void onSuccess(DailyDetailsCommentList object) {
                if (listener != null) {

                    listener.onDailyShowReplyList(object);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // A null emsg yields the fixed text "dailyShowReplyList  error" with two
                    // spaces. Otherwise the message is prefixed, so "timeout" becomes
                    // "dailyShowReplyList timeout". The listener can tell this String from a
                    // DailyDetailsCommentList only by its type.
                    listener.onDailyShowReplyList(emsg == null ? "dailyShowReplyList  error" : "dailyShowReplyList " + emsg);
                }
            }
        });
    }


    @Override
    public void saveComment(final ISaveCommentListener listener, String createPerson, String commentTargetId, String commentcontent, String commentParentId, String commentParentPerson) {
        // TreeMap orders keys by String natural order, where capitals sort before lowercase. The
        // request map therefore iterates as commentParentId, commentParentPerson, commentTargetId,
        // commentcontent, createPerson.
        Map<String, String> map = new TreeMap<>();
        // The three required fields are always present, sent as "" when null or empty.
        map.put("createPerson", StringUtils.isEmpty(createPerson) ? "" : createPerson);
        map.put("commentTargetId", StringUtils.isEmpty(commentTargetId) ? "" : commentTargetId);
        map.put("commentcontent", StringUtils.isEmpty(commentcontent) ? "" : commentcontent);

        // The parent id and person are added only when non-empty, so a call with neither sends
        // exactly three keys.
        if (!StringUtils.isEmpty(commentParentId)) {
            map.put("commentParentId", commentParentId);
        }
        if (!StringUtils.isEmpty(commentParentPerson)) {
            map.put("commentParentPerson", commentParentPerson);
        }
        PrintUtil.printHashMap(map);
        // Unlike the other requests, getInstance gets false as its third argument instead of
        // IPHost.OPEN_NET_CORE.
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(MeetService.class).saveComment(map), new PureJsonSubscriber<DailyDetailsCommentResult>() {
            @Override
            public void onSuccess(DailyDetailsCommentResult object) {

                if (listener != null) {

                    listener.onSaveComment(object);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // When emsg is present the prefix is followed by two spaces, for example
                    // "saveComment  timeout". A null emsg gives "saveComment error".
                    listener.onSaveComment(emsg == null ? "saveComment error" : "saveComment  " + emsg);
                }
            }
        });

    }


    @Override
    public void dailyShowRaiseList(final IDailyShowRaiseListListener listener, String showId) {
        Map<String, String> map = new TreeMap<>();
        // Only showId is sent, as "" when empty.
        map.put("showId", StringUtils.isEmpty(showId) ? "" : showId);
        PrintUtil.printHashMap(map);
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(MeetService.class).dailyShowRaiseList(map), new PureJsonSubscriber<DailyDetailsRaiseList>() {
            @Override
            public void onSuccess(DailyDetailsRaiseList object) {

                if (listener != null) {
                    listener.onDailyShowRaiseList(object);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // On failure the listener gets a prefixed String instead of a
                    // DailyDetailsRaiseList.
                    listener.onDailyShowRaiseList(emsg == null ? "dailyShowRaiseList error" : "dailyShowRaiseList " + emsg);
                }
            }
        });
    }

    @Override
    public void deleteDailyShow(final IDeleteDailyShowListener listener, String uid, String showId) {
        Map<String, String> map = new TreeMap<>();
        // Both uid and showId are always present, as "" when empty. DailyDetailsPresenter's
        // three-argument deleteDailyShow builds the identical map for its observable path.
        map.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        map.put("showId", StringUtils.isEmpty(showId) ? "" : showId);
        PrintUtil.printHashMap(map);

        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(MeetService.class).deleteDailyShow(map), new PureJsonSubscriber<DailyDeleteResult>() {
            @Override
            public void onSuccess(DailyDeleteResult object) {

                if (listener != null) {
                    listener.onDeleteDailyShow(object);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // As with the other calls, the listener receives a String here and a
                    // DailyDeleteResult on success.
                    listener.onDeleteDailyShow(emsg == null ? "deleteDailyShow error" : "deleteDailyShow " + emsg);
                }
            }
        });

    }

    @Override
    public void shareDailyShow(final AbstractDailyDetailsContract listener, int isCompany, String showId) {
        Map<String, String> map = new TreeMap<>();
        map.put("showId", StringUtils.isEmpty(showId) ? "" : showId);
        // isCompany is sent as its decimal string, so 1 becomes "1".
        map.put("isCompany", isCompany + "");
        PrintUtil.printHashMap(map);

        // The response is wrapped in BaseEntity, so onSuccess can still carry a rejected request.
        // isSuccess() below separates the two cases.
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(MeetService.class).shareDailyShow(map), new PureJsonSubscriber<BaseEntity<DailyShareParams>>() {
            @Override
            public void onSuccess(BaseEntity<DailyShareParams> object) {

                if (listener != null) {
                    // Only an accepted entity reaches the listener, carrying its rt payload. A
                    // rejected one shows the server message as a short toast, and the listener is
                    // not called at all.
                    if(object.isSuccess()){
                        listener.onShareDailyShow(object.getRt());
                    }else{
                        ToastUtils.show(AriesApplication.getInstance().getApplication(),object.getMessage(), Toast.LENGTH_SHORT);
                    }

                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // A transport or parse failure is reported as null, so onShareDailyShow must
                    // handle a null argument.
                    listener.onShareDailyShow(null);
                }
            }
        });

    }
}
