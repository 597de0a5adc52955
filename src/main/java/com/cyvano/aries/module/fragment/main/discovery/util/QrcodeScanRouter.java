/*
 * Routes a scanned QR command and its key/value parameters to the matching screen: a course
 * chapter, the video player, a web page, a live or replay room, a teacher page, a toast, or a
 * group join request. scanRoute picks a branch by the command string and checks required keys in
 * some branches. It then starts the screen through AManager or LiveUtil, and each navigation
 * branch calls onSuccess afterwards. The group branch is asynchronous: it queries the group
 * through ChatPresenter and reports success or an error string resource from that callback.
 */
package com.cyvano.aries.module.fragment.main.discovery.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.bean.GroupListBean;
import com.aries.common.manager.AManager;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.live.util.LiveUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;
import java.util.Map;

public class QrcodeScanRouter{

    /**
     * Used for every activity start and toast; the router keeps it for its whole lifetime.
     */
    private Context mContext;
    /**
     * These command strings are compared with the scanned command in scanRoute; the match is exact
     * and case-sensitive.
     */
    private final String SCAN_2C="2CCOURSE_CHAPTER";              //跳转章节
    private final String SCAN_DOC="DOC";
    private final String SCAN_URL="URL";
    private final String SCAN_ADD_GROUP="ADD_GROUP";
    private final String SCAN_TOAST="TOAST";
    private final String SCAN_VIDEO="VIDEO";
    private final String SCAN_LIVE="LIVE";                  //直播
    private final String SCAN_LIVE_REPLAY="LIVE_REPLAY";    //重播
    private final String SCAN_SIGN="SIGN";            //签到
    private final String SCAN_2CCOURSE_JOIN="2CCOURSE_JOIN";  //跳转课程首页
    private final String SCAN_2CFAMOUS_TEACHER="2CFAMOUS_TEACHER";      //跳转老师详情
    /**
     * A new presenter is created on each add-group scan, replacing the previous one.
     */
    private ChatPresenter chatPresenter;
    /**
     * Holds the listener from the latest scanRoute call; the group callback reads this field when
     * the reply arrives, so a newer scan before then sends that result to the newer listener.
     */
    private OnScanResultListener mListener;


    public QrcodeScanRouter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null command throws NullPointerException from the String switch, and an unknown command
     * does nothing. Keys missing from the map come back as null, and a failed key check returns
     * silently without calling the listener.
     */
    public void scanRoute(String command, Map<String, String> jsonObject, OnScanResultListener listener) {
        String courseId, sectionId, videoUrl, videoTitle, url;
        this.mListener = listener;
        switch (command) {
            case SCAN_2C:
                //跳转到指定章节的课程界面
                courseId = jsonObject.get("courseId");
                sectionId = jsonObject.get("sectionId");
                // Both ids are required; if either is null or empty the scan is dropped and no
                // callback fires.
                if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(sectionId)) {
                    return;
                }
                AManager.getInstance().startCourseStudyActivity(mContext, courseId, sectionId);

                if (mListener != null) {
                    mListener.onSuccess();
                }
                break;
            case SCAN_VIDEO:
                //播放视频
                videoUrl = jsonObject.get("link");
                videoTitle = jsonObject.get("title");
                // Only the link is required and it is passed through DecodeUtil before playback;
                // the title may be null.
                if (TextUtils.isEmpty(videoUrl)) {
                    return;
                }
                AManager.getInstance().startVideoPlayActivity(mContext, DecodeUtil.getDecodeUrl(videoUrl), videoTitle, "","");
                if (mListener != null) {
                    mListener.onSuccess();
                }
                break;
            case SCAN_URL:
                //打开Webview
                url = jsonObject.get("link");
                AManager.getInstance().startHtmlActivity(mContext, url, "",false);
                if (mListener != null) {
                    mListener.onSuccess();
                }
                break;
            case SCAN_TOAST:
                //toast
                ToastUtils.show(mContext, jsonObject.get("content"), Toast.LENGTH_SHORT);
                break;
            case SCAN_ADD_GROUP:
                //快捷申请加群
                initChatPresenter(jsonObject);
                break;
            case SCAN_LIVE_REPLAY:
                // true selects replay mode with liveReplayId; the live branch below passes false
                // with liveId.
                LiveUtil.getInstance().startLiveActivty(mContext, jsonObject.get("liveReplayId"), true);
                if (mListener != null) {
                    mListener.onSuccess();
                }
                break;
            case SCAN_LIVE:
                LiveUtil.getInstance().startLiveActivty(mContext, jsonObject.get("liveId"), false);
                if (mListener != null) {
                    mListener.onSuccess();
                }
                break;
            // The sign-in command is accepted but does nothing and sends no callback.
            case SCAN_SIGN:
                break;
            case SCAN_2CFAMOUS_TEACHER:
                //跳转老师详情
                courseId = jsonObject.get("teacherId");
                //跳转名师人物
                url = "http://m.campus.example/teacher/detail?teacherId=" + courseId;
                AManager.getInstance().startHtmlActivity(mContext, url, "",false);

                if (mListener != null) {
                    mListener.onSuccess();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the group by the scanned groupId; if the id is absent or empty it returns with no
     * callback.
     */
    private void initChatPresenter(Map<String, String> jsonObject) {
        final String groupId = jsonObject.get("groupId");
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        chatPresenter = new ChatPresenter(new AbstractChatContract() {

            private GroupListBean.Group mGroup;
            @Override
            public void onQueryGroupList2(BaseEntity<GroupListBean> rsg, String code) {
                // A null response, a status other than SUCCESS, or a missing payload is reported
                // as a scan failure.
                if (rsg == null || !"SUCCESS".equals(rsg.status) || rsg.getRt() == null) {
                    if (mListener != null) {
                        mListener.onError(R.string.chat_scan_fail);
                    }
                    return;
                }
                List<GroupListBean.Group> groupList = rsg.getRt().getGroupList();
                if (groupList != null && groupList.size() > 0) {

                    // Only the first entry is checked, and only for null; the apply screen opens
                    // with the scanned groupId rather than an id read from the group.
                    mGroup = groupList.get(0);
                    if (mGroup != null) {
                        AManager.getInstance().startApplyForGroupActivity(mContext, groupId);
                        if (mListener != null) {
                            mListener.onSuccess();
                        }
                        return;
                    }
                }

                // Reached when the list is null or empty, or when its first entry is null.
                if (mListener != null) {
                    mListener.onError(R.string.chat_group_not_exist);
                }

            }
        });
        chatPresenter.queryGroupList2("", groupId);
    }

    /**
     * onError receives a string resource id, such as chat_scan_fail or chat_group_not_exist.
     */
    public interface OnScanResultListener {
        void onSuccess();
        void onError(int msg) ;
    }
}
