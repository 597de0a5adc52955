/*
 * Exposes native app features to web pages shown in a WebView, as one object whose public methods
 * page script can call. Some calls answer at once with user or app data: the uid, name, avatar,
 * stored mobile number and version code. UI changes such as title, navigation bar, sharing, the
 * album and saving media are posted to the main thread and handed to the JsListener given at
 * construction. Screenshot and image calls are handed on only when that listener is a
 * ShareImgJsListener. Other calls start activities, show the payment dialog, post EventBus events
 * or fetch video details over the network before opening playback. Most calls cast the stored
 * Context to Activity, so the bridge must be built with an Activity.
 */
package com.cyvano.aries.module.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aries.chat.activity.CreateVoteActivity;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.VedioListBean;
import com.aries.common.bean.live.PlaybackDetailInfo;
import com.aries.common.config.IPHost;
import com.aries.common.event.FollowFromH5Event;
import com.aries.common.event.JsActionEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvano.aries.module.common.activity.AssembleCommunityFragmentActivity;
import com.cyvano.aries.module.common.activity.ClassPhotoImageActivity;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.company.CompanyAlbumAndVideoActivity;
import com.cyvano.aries.module.fragment.main.company.GoldenSentenceActivity;
import com.cyvano.aries.module.fragment.main.company.question.QuestionDetailActivity;
import com.cyvano.aries.module.fragment.main.discovery.activity.DiscoveryDailyArticleActivity;
import com.cyvano.aries.module.fragment.main.discovery.activity.ListenArticleActivity;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.DailyDetailsActivity;
import com.cyvano.aries.module.fragment.main.myself.AboutShareInfo;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.HuaBookListActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity;
import com.cyvano.aries.module.fragment.main.study.activity.CommunityItemDetailActivity;
import com.cyvano.aries.module.fragment.main.study.activity.EditHomeworkActivity;
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomCourseNoteFragment;
import com.cyvano.aries.module.fragment.main.study.video.BookVideoDetailsActivity;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsLightActivity;
import com.cyvano.aries.module.idea.activity.SquareIdeaDetailsActivity;
import com.cyvano.aries.module.live.fragment.ComActivity;
import com.cyvano.aries.module.live.util.LiveUtil;
import com.cyvano.aries.module.newaries.activity.HomeworkListActivity;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.cyvano.aries.module.newaries.fragment.schoolbag.TeamHomeworkListFragment;
import com.cyvano.aries.module.newaries.manager.CcClassroomRouter;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.module.study.mvp.StudyApi;
import com.cyvano.aries.service.Host;
import com.cyvano.pay.fragment.PayProcessFragment;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.AppUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Most methods either return data or start a screen through the stored Context; UI-changing calls
 * are routed through the listener on the main thread.
 */
public class AriesAndroidJsBack {

    /**
     * Callbacks the hosting screen implements; the bridge always invokes them inside
     * runOnUiThread, so implementations may touch views directly.
     */
    public interface JsListener {
        void goBackClass();

        void goBackToRoot();

        void goOpenShare();

        void goOpenSharePro();

        /**
         * 代表回到学习的界面
         */
        void goStudentPage();

        /**
         * Receives the mode passed to setNavigationBarVisible unchanged; the bridge does not check
         * its range.
         */
        void setNavigationBar(int mode);

        /**
         * 设置标题栏的显示与隐藏
         *
         * @param mode
         */
        void setTitleVisible(int mode);

        /**
         * 打开新界面
         */
        void openNewInterface(String url);

        /**
         * 打开相册
         */
        void goAlbum();

        /**
         * Receives the image URL from the page as given; the bridge does not check whether it is
         * empty.
         */
        void setNavRightBtn(String imgUrl);

        /**
         * Reached through the bridge's saveVideo with the page-supplied URL.
         */
        void saveVideo(String videoUrl);

        /**
         * @param resultType 1完成、2编辑
         * @param itemId     id
         */
        void goRefreshListStatus(int resultType,String itemId);

        /**
         * Reached through the bridge's goCourseExpreience with the page-supplied id.
         */
        void goCourseExpreience(String itemId);

        /**
         * Declared for hosts, but the bridge's own goCommitTeamwork starts EditHomeworkActivity
         * directly and does not call this.
         */
        void goCommitTeamwork(String workTitle,String groupId, String workId,String classId,String businessId, String businessType, String teamworkType);
    }

    /**
     * Extra callbacks for screens that can capture or share images; bridge methods test the
     * listener with instanceof, so a plain JsListener makes those calls do nothing.
     */
    public interface ShareImgJsListener extends JsListener {
        void rotatingScreen(String url);

        void goOpenShareImg();

        void goOpenShareImgtoDegrees(int degrees, int is8K);

        void saveScreenToImage();

        void saveImage(String url);

    }

    /**
     * Used both as the launch context and, by cast, as Activity or FragmentActivity, so it must
     * really be one for those calls to work.
     */
    private Context mContext;
    /**
     * May be null; every forwarding method tests it before or inside the posted runnable.
     */
    private JsListener mJsListener;

    /**
     * Pass an Activity, and a FragmentActivity if the page will use the payment calls, because
     * those methods cast mContext to these types.
     */
    public AriesAndroidJsBack(Context context, JsListener jsListener) {
        mContext = context;
        mJsListener = jsListener;
    }

    /**
     * uid
     */
    @JavascriptInterface
    public String getappUserUUID() {
        // Read from the UserManager singleton on each call, so the page always sees the currently
        // signed-in uid.
        return UserManager.getInstance().getUid();
    }

    /**
     * Second name for the same value as getappUserUUID, so pages using either name get an
     * identical uid.
     */
    @JavascriptInterface
    public String getUserUID() {
        return UserManager.getInstance().getUid();
    }

    /**
     * 用户姓名
     */
    @JavascriptInterface
    public String getappUserName() {
        // Fetched from UserManager on every call, not cached.
        return UserManager.getInstance().getUserName();
    }

    /**
     * 用户头像
     */
    @JavascriptInterface
    public String getappUserHeadImageURL() {
        // Returns whatever avatar value UserManager currently holds.
        return UserManager.getInstance().getUserAvatar();
    }

    /**
     * 用户手机号
     */
    @JavascriptInterface
    public String getappUserMobile() {
        // Taken from the "mobile" preference; the page gets "" when nothing was stored, never null
        // from this default.
        return PreferenceHelper.getString("mobile", "");
    }

    /**
     * 登录
     */
    @JavascriptInterface
    public void goBaseAppLogin() {
        // Starts login with the argument "1"; goBaseKefuInfo starts it with "" instead.
        AManager.getInstance().startLoginActivity(mContext, "1");
    }


    /**
     * 软件版本
     */
    @JavascriptInterface
    public int getAppSoftType() {
        // A fixed 1 regardless of device or build.
        return 1;
    }

    /**
     * 版本code
     */
    @JavascriptInterface
    public int getVersionCode() {
        // Read from the installed package through AppUtils using the stored context.
        return AppUtils.getVersionCode(mContext);
    }

    /**
     * 打开客服会话，如果未登录，就跳登录
     */
    @JavascriptInterface
    public void goBaseKefuInfo() {
        // 融云聊天的跳转机制
        if (UserManager.getInstance().isLogin()) {
            // A signed-in user goes straight into a RongIM customer-service chat with a fixed
            // service id and title; nothing is passed as the last argument.
            RongIM.getInstance().startCustomerServiceChat(mContext, "KEFU_ID_PLACEHOLDER", "\u5728\u7ebf\u5ba2\u670d", null);
        } else {
            // Without a login the chat is not opened; the user is sent to login and must start the
            // chat again afterwards.
            AManager.getInstance().startLoginActivity(mContext, "");
        }
    }

    /**
     * 课程版本升级
     */
    @JavascriptInterface
    public void goBaseUpgrade() {
    }

    /**
     * 直接跳课程，备选接口，课程id为主
     */
    @JavascriptInterface
    public void goBaseAppCourse(String courseKey, String videoId) {
    }

    /**
     * 直接跳班级，备选接口，班级id为主
     */
    @JavascriptInterface
    public void goClassroom(String classRoomId,String CourseId) {

    }

    /**
     * 代表回到班级
     */
    @JavascriptInterface
    public void goBackClass() {
        // 这里是更新UI，所以要有runOnUiThread
        if (mJsListener == null) {
            // No listener means nothing to forward, so the call is dropped without error.
            return;
        }
        // JavaScript bridge methods run on a WebView worker thread, so the listener call is posted
        // to the Activity's UI thread below; a null context makes that impossible.
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because the runnable runs later, on the main thread, not during
                // the bridge call.
                if (mJsListener != null) {
                    mJsListener.goBackClass();
                }
            }
        });
    }

    /**
     * 代表回到根试图，教师主页，或者其他
     */
    @JavascriptInterface
    public void goBackToRoot() {
        // 这里是更新UI，所以要有runOnUiThread
        if (mJsListener == null) {
            // Same guard-and-post pattern as goBackClass: drop the call when there is no listener.
            return;
        }
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJsListener != null) {
                    mJsListener.goBackToRoot();
                }
            }
        });
    }

    /**
     * 开启分享
     */
    @JavascriptInterface
    public void goOpenShare() {
        // 这里是更新UI，所以要有runOnUiThread
        if (mJsListener == null) {
            // Same guard-and-post pattern as goBackClass.
            return;
        }
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJsListener != null) {
                    mJsListener.goOpenShare();
                }
            }
        });
    }

    /**
     * 老师分享
     */
    @JavascriptInterface
    public void goOpenSharePro() {
        // 这里是更新UI，所以要有runOnUiThread
        if (mJsListener == null) {
            // Same guard-and-post pattern as goBackClass, forwarding to goOpenSharePro.
            return;
        }
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJsListener != null) {
                    mJsListener.goOpenSharePro();
                }
            }
        });

    }

    /**
     * 代表回到学习的界面
     */
    @JavascriptInterface
    public void goStudentPage() {
        // 这里是更新UI，所以要有runOnUiThread
        if (mJsListener == null) {
            // Same guard-and-post pattern as goBackClass, forwarding to goStudentPage.
            return;
        }
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJsListener != null) {
                    mJsListener.goStudentPage();
                }
            }
        });
    }

    /**
     * 设置标题栏的显示与隐藏
     */
    @JavascriptInterface
    public void setTitleVisible(final int mode) {
        // 这里是更新UI，所以要有runOnUiThread
        if (mJsListener == null) {
            // The mode value is captured as final so the posted runnable can pass it on unchanged.
            return;
        }
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJsListener != null) {
                    mJsListener.setTitleVisible(mode);
                }
            }
        });
    }

    /**
     * 打开新界面 url
     */
    @JavascriptInterface
    public void openNewInterface(final String url) {
        // 这里是更新UI，所以要有runOnUiThread
        if (mJsListener == null) {
            // The URL is passed on as received; the listener decides how to open it.
            return;
        }
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJsListener != null) {
                    mJsListener.openNewInterface(url);
                }
            }
        });
    }

    /**
     * 打开新界面 url，带分享信息
     */
    public void openNewInterfaceShare(final String url, final String shareTitle, final String shareContent, final boolean needToken) {
        // Has no @JavascriptInterface annotation, so on current Android versions page script
        // cannot call it; Java callers must pass shareContent as JSON with desc and imgUrl fields.
        final AboutShareInfo aboutShareInfo = GsonFactory.DEFAULT.fromJson(shareContent, AboutShareInfo.class);
        // Only desc and imgUrl are taken from the parsed share object; the title comes from the
        // separate shareTitle argument.
        AManager.getInstance().startHtmlActivityShare(mContext, url, shareTitle, aboutShareInfo.getDesc(), aboutShareInfo.getImgUrl(), needToken);
    }

    /**
     * 跳转课程详情
     */
    @JavascriptInterface
    public void go2CCourse(String url) {
        // The page's string is passed to the course screen as it stands.
        AManager.getInstance().startCourseStudyActivity(mContext, url);
    }

    /**
     * 视频
     *
     * @param url
     */
    @JavascriptInterface
    public void goPlayVideo(String url, String title, String shareDto) {
        // Playback does not start here: requestVideoDetails first looks the video up on the server
        // and opens playback only when the lookup returns at least one item.
        requestVideoDetails(url, title, shareDto);
    }

    /**
     * 文章
     *
     * @param url
     */
    @JavascriptInterface
    public void goArticleView(String url) {
        // Despite its name the argument is a JSON object, for example
        // {"id":12,"link":"...","img":"...","title":"..."}.
        JSONObject dailyInfo = JSONObject.parseObject(url);
        Intent intent = new Intent(mContext, DiscoveryDailyArticleActivity.class);
        DiscoveryShareDailyParams dailyParams = new DiscoveryShareDailyParams();
        // The same "id" is stored twice: as text here ("12") and as an Integer below (12), so it
        // must be numeric for the second read.
        dailyParams.dailySplendId = dailyInfo.getString("id");
        dailyParams.shareLink = dailyInfo.getString("link");
        dailyParams.id = dailyInfo.getInteger("id");
        dailyParams.sharePic = dailyInfo.getString("img");
        dailyParams.shareTitle = dailyInfo.getString("title");
        // The whole parameter object travels under the "share_info" extra.
        intent.putExtra("share_info", dailyParams);
        mContext.startActivity(intent);
    }

    /**
     * 关注
     *
     * @param checkTeacherId
     * @param checkFollowStatus
     */
    @JavascriptInterface
    public void goFocusUser(String checkTeacherId, String checkFollowStatus) {
        // Only the teacher id goes into the event; whoever subscribes on the default EventBus
        // performs the follow.
        FollowFromH5Event event = new FollowFromH5Event(checkTeacherId);
        EventBus.getDefault().post(event);
    }

    /**
     * 直播
     *
     * @param videoId
     */
    @JavascriptInterface
    public void goAppLive(String videoId) {
        // The false flag is passed for the single-camera live room.
        LiveUtil.getInstance().startLiveActivty(mContext, videoId, false);
    }

    /**
     * 多机位直播
     *
     * @param videoId
     */
    @JavascriptInterface
    public void goMultiAppLive(String videoId, String sendIds) {
        // Same launcher as goAppLive, with the extra sendIds string for a multi-camera room.
        LiveUtil.getInstance().startLiveActivty(mContext, videoId, false, sendIds);
    }

    /**
     * @param mode
     */
    @JavascriptInterface
    public void setNavigationBarVisible(final int mode) {
        // 这里是更新UI，所以要有runOnUiThread
        if (mJsListener == null) {
            // Forwards to the listener's setNavigationBar with the same guards and UI-thread
            // posting as goBackClass.
            return;
        }
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJsListener != null) {
                    mJsListener.setNavigationBar(mode);
                }
            }
        });
    }

    /**
     * 设置右侧按钮 有就显示 否则 不显示
     */
    @JavascriptInterface
    public void setNavRightBtn(final String imgUrl) {
        // 这里是更新UI，所以要有runOnUiThread
        if (mJsListener == null) {
            // The image URL is forwarded as is; the listener shows or hides the right button based
            // on it.
            return;
        }
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJsListener != null) {
                    mJsListener.setNavRightBtn(imgUrl);
                }
            }
        });
    }

    /**
     * 会议相册
     *
     * @param albumId
     * @param albumName
     */
    @JavascriptInterface
    public void goWebAlbum(String albumId, String albumName) {
        // Opens the album screen with an empty classId and fromH5 set to true.
        Intent intent = new Intent(mContext, CompanyAlbumAndVideoActivity.class);
        intent.putExtra("albumId", albumId);
        intent.putExtra("albumName", albumName);
        intent.putExtra("classId", "");
        intent.putExtra("fromH5", true);
        mContext.startActivity(intent);
    }

    /**
     * 共生视频
     *
     * @param videoId
     */
    @JavascriptInterface
    public void goWebWonderVideoPlay(String videoId) {
        // Single-argument form; goWebWonderVideoDetail uses the overload that also passes source
        // and business type.
        SymbioticVideoCourseActivity.startAction(mContext, videoId);
    }

    /**
     * 花瓣系统首页
     */
    @JavascriptInterface
    public void goFlowerSystem() {
        // Passes null as the second argument to the list screen.
        HuaBookListActivity.Companion.startAction(mContext, null);
    }

    /**
     * 保存图片
     */
    @JavascriptInterface
    public void saveImage(final String imgUrl) {
        // Unlike goBackClass there is no separate listener null check; the instanceof test inside
        // the runnable also rejects a null listener.
        if (mContext == null) {
            return;
        }

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only ShareImgJsListener hosts can save images; for other listeners the call is
                // ignored silently.
                if (mJsListener instanceof ShareImgJsListener) {
                    ((ShareImgJsListener) mJsListener).saveImage(imgUrl);
                }
            }
        });
    }


    /**
     * 打开 分享 文字 图片
     */
    @JavascriptInterface
    public void goOpenShareImg() {
        // Forwards only to ShareImgJsListener hosts, on the UI thread.
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJsListener instanceof ShareImgJsListener) {
                    ((ShareImgJsListener) mJsListener).goOpenShareImg();
                }
            }
        });
    }

    /**
     * 打开 指定尺寸 分享 文字 图片
     *
     * @param size 截取长度
     */
    @JavascriptInterface
    public void goOpenShareImgtoDegrees(final int id, final int size) {
        // The first argument reaches the listener as degrees and the second as is8K, in that
        // order.
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJsListener instanceof ShareImgJsListener) {
                    ((ShareImgJsListener) mJsListener).goOpenShareImgtoDegrees(id, size);
                }
            }
        });
    }

    /**
     * 刷新页面状态
     *
     * @param resultType 1完成、2编辑
     * @param itemId     id
     */
    @JavascriptInterface
    public void goRefreshListStatus(final int resultType, final String itemId) {
        // 这里是更新UI，所以要有runOnUiThread
        if (mContext == null) {
            // With a null context the refresh cannot be posted to the UI thread and is dropped.
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The declared field type makes this instanceof true for any non-null listener, so
                // in practice it is the null check.
                if (mJsListener instanceof JsListener) {
                    mJsListener.goRefreshListStatus(resultType, itemId);
                }
            }
        });
    }

    /**
     * 跳转至作业列表
     *
     * @param type       1 随堂作业 其他 团队作业
     * @param courseId
     * @param classId
     * @param courseType
     */
    @JavascriptInterface
    public void goAIStudyWorkListVC(final String type, final String courseId, final String classId, final String courseType) {
        // Courses are passed to the list screens as a SchoolbagCourseBean built here from the
        // page's strings.
        if (mContext == null) {
            return;
        }
        //生成courseBean  传递数据
        HomeSchoolbagCourseList.SchoolbagCourseBean courseBean = new HomeSchoolbagCourseList.SchoolbagCourseBean();
        courseBean.setCourseId(courseId);
        courseBean.setClassId(classId);
        // The recruit id is always "-1" for lists opened from the page.
        courseBean.setRecruitId("-1");
        // courseType must be a decimal string; anything else makes parseInt throw before any
        // screen opens.
        courseBean.setCourseType(Integer.parseInt(courseType));
        // For type "1", parseInt("1") - 1 gives index 0 for HomeworkListActivity; any other type,
        // even null, goes to the team homework list.
        if ("1".equals(type)) {
            //随堂作业列表
            mContext.startActivity(HomeworkListActivity.createIntent(mContext,
                    courseBean, Integer.parseInt(type) - 1));
        } else {
            //团队作业列表
            AssembleCommunityFragmentActivity.Companion.startForJava(mContext, "\u56e2\u961f\u4f5c\u4e1a",
                    TeamHomeworkListFragment.class, courseBean);

        }
    }

    /**
     * 点击提交新作业
     *
     * @param workTitle   作业名
     * @param groupId     分组
     * @param workId      作业id
     * @param classId     班级id
     * @param businessId  业务id
     * @param businessType 业务类型
     * @param teamworkType 作业类型
     */
    @JavascriptInterface
    public void goCommitTeamwork(final String workTitle, final String groupId, final String workId, final String classId, final String businessId,final String businessType,final String teamworkType) {
        if (mContext == null) {
            return;
        }
        // Only title, workId, classId and businessId reach the editor, with "-1" as the final
        // argument.
        mContext.startActivity(EditHomeworkActivity.createIntent(mContext, workTitle, workId, classId, businessId, "-1"));
    }

    /**
     * 课程空间
     *
     * @param isAuth 是否为老师 为1时为老师
     * @param classRoomId 班级id
     * @param status 1  课程未结束 2课程已结束
     */
    @JavascriptInterface
    public void goClassroomHomepage(final String isAuth, final String classRoomId, final String status) {
        //班级首页跳转
        new CcClassroomRouter(mContext, classRoomId, "1".equals(isAuth), status).jumpClassroom();
    }

    /**
     * 跳转视频课件详情
     *
     * @param bookId 课件id
     */
    @JavascriptInterface
    public void goBookVideoCourseDetail(final String bookId) {

        // The book id is passed on unchanged.
        BookVideoDetailsActivity.startAction(mContext, bookId);

    }

    /**
     * 课程视频笔记
     *
     * @param isAuth     是否老师
     * @param courseId   CourseId
     * @param courseType courseType
     */
    @JavascriptInterface
    public void goVideoCourseNotePage(final String isAuth, final String courseId, int courseType) {

        // Course type 6 opens ComActivity with the course id as mSectionId and type 2; all other
        // types open the note-book fragment.
        if (courseType == 6) {
            Intent mIntent = new Intent();
            mIntent.setClass(mContext, ComActivity.class);
            mIntent.putExtra("mSectionId", courseId);
            mIntent.putExtra("type", 2);
            mContext.startActivity(mIntent);
        } else {
            // The bean carries only course id and type here, unlike goAIStudyWorkListVC which also
            // sets class and recruit ids.
            HomeSchoolbagCourseList.SchoolbagCourseBean bean = new HomeSchoolbagCourseList.SchoolbagCourseBean();

            bean.setCourseId(courseId);
            bean.setCourseType(courseType);

            AssembleCommunityFragmentActivity.Companion.startAction(mContext, "\u7b14\u8bb0\u672c",
                    ClassroomCourseNoteFragment.class, bean, "1".equals(isAuth));
        }
    }

    /**
     * 课程课本笔记
     *
     * @param isAuth     是否老师
     * @param courseId   courseId
     * @param courseType courseType
     */
    @JavascriptInterface
    public void goVideoBookNotePage(final String isAuth, final String courseId, int courseType, final String bookId) {

        // Always uses the note fragment, whatever the course type, unlike goVideoCourseNotePage.
        HomeSchoolbagCourseList.SchoolbagCourseBean bean = new HomeSchoolbagCourseList.SchoolbagCourseBean();

        bean.setCourseId(courseId);
        bean.setCourseType(courseType);

        // The extra true and bookId arguments turn on book notes for that book; isAuth counts as
        // teacher only when it equals "1".
        AssembleCommunityFragmentActivity.Companion.startAction(mContext, "\u7b14\u8bb0\u672c",
                ClassroomCourseNoteFragment.class, bean, "1".equals(isAuth), true, bookId);


    }


    /**
     * 课程体验
     *
     * @param itemId id
     */
    @JavascriptInterface

    public void goCourseExpreience(final String itemId) {
        // No listener check here; the instanceof test inside the runnable covers null.
        if (mContext == null) {
            return;
        }

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acts only as a null check, because mJsListener is declared as JsListener.
                if (mJsListener instanceof JsListener) {
                    mJsListener.goCourseExpreience(itemId);
                }
            }
        });
    }

    /**
     * 保存视频
     *
     * @param videoUrl 视频url
     */
    @JavascriptInterface
    public void saveVideo(final String videoUrl) {
        // Posted to the UI thread like the other listener calls.
        if (mContext == null) {
            return;
        }

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acts only as a null check, as in goCourseExpreience.
                if (mJsListener instanceof JsListener) {
                    mJsListener.saveVideo(videoUrl);
                }
            }
        });
    }

    /**
     * 保存当前分享信息
     */
    @JavascriptInterface
    public void saveScreenToImage() {
        // Screen capture is delegated; only ShareImgJsListener hosts respond.
        if (mContext == null) {
            return;
        }

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJsListener instanceof ShareImgJsListener) {
                    ((ShareImgJsListener) mJsListener).saveScreenToImage();
                }
            }
        });
    }

    /**
     * 开相册
     */
    @JavascriptInterface
    public void goAlbum() {
        // 这里是更新UI，所以要有runOnUiThread
        if (mJsListener == null) {
            // Same guard-and-post pattern as goBackClass.
            return;
        }
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJsListener != null) {
                    mJsListener.goAlbum();
                }
            }
        });
    }

    /**
     * 开启应用内浏览器
     *
     * @param url   页面链接
     * @param title 页面标题
     */
    @JavascriptInterface
    public void goOpenFileUrl(String url, String title) {
        // Without a context nothing can be started, so the call is ignored.
        if (mContext == null) {
            return;
        }

        Activity activity = (Activity) mContext;

        // Opens the in-app browser with the page's URL and title; the last argument is false.
        AManager.getInstance().startHtmlActivity(activity, url, title, false);
    }

    /**
     * 展示图书详情
     *
     * @param bookId 图书id
     */
    @JavascriptInterface
    public void goBookCourseDetail(String bookId, String url, String price) {
        // Instead of a URL, the HTML screen gets a JSON descriptor asking for a book bottom-bar
        // plugin for this bookId; the url and price arguments are not forwarded.
        JSONObject bottomBarObject = new JSONObject();
        bottomBarObject.put("pluginType", "bookBottom");
        bottomBarObject.put("extrasType", "bottomViewPlugin");
        bottomBarObject.put("bookId", bookId);
        AManager.getInstance().startHtmlActivity(mContext, "", bottomBarObject.toJSONString());
    }

    /**
     * 请求支付宝返回订单ID
     */
    @JavascriptInterface
    public void requestAliOrderGid(String goodsId, String itemNum, String buyType, String shippingAddressId) {
        // The "bookPaySuccess" callback name is registered with the host first, and only when the
        // host is an HtmlActivity.
        registerJsAction("bookPaySuccess");
        PayProcessFragment payProcessFragment = new PayProcessFragment();
        Bundle bundle = new Bundle();
        // The array order matters to PayProcessFragment: a channel tag first, then goodsId,
        // itemNum, buyType and shippingAddressId.
        String[] params = new String[]{"AliOrder", goodsId, itemNum, buyType, shippingAddressId};
        bundle.putStringArray("htmlPayGid", params);
        payProcessFragment.setArguments(bundle);
        // Needs mContext to be a FragmentActivity, because the dialog is shown through its support
        // fragment manager.
        payProcessFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "PayProcessFragment");
    }

    /**
     * 请求微信回订单ID
     */
    @JavascriptInterface
    public void requestWxOrderGid(String goodsId, String itemNum, String buyType, String shippingAddressId) {
        // Identical to requestAliOrderGid except for the channel tag at the head of the parameter
        // array.
        registerJsAction("bookPaySuccess");
        PayProcessFragment payProcessFragment = new PayProcessFragment();
        Bundle bundle = new Bundle();
        String[] params = new String[]{"WxOrder", goodsId, itemNum, buyType, shippingAddressId};
        bundle.putStringArray("htmlPayGid", params);
        payProcessFragment.setArguments(bundle);
        payProcessFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "PayProcessFragment");
    }

    /**
     * 分发 js 的 Action,处理底层重复代码，统一js接口
     *
     * @param functionName 函数名
     * @param params       参数
     */
    @JavascriptInterface
    public void dispatchJsAction(String functionName, String params) {

        // Packs any function name and raw params string into one event, so new page actions need
        // an EventBus subscriber, not a new bridge method.
        JsActionEvent.JsEvent jsEvent = new JsActionEvent.JsEvent();
        jsEvent.functionName = functionName;
        jsEvent.params = params;

        JsActionEvent event = new JsActionEvent(jsEvent);
        // Posted on the default EventBus; if no subscriber handles this function name, nothing
        // happens.
        EventBus.getDefault().post(event);
    }

    /**
     * Builds a mini-program share from the page's fields and sends it to WeChat on the UI thread;
     * mContext must be an Activity.
     */
    @JavascriptInterface
    public void goWXAppShare(final String title, final String description, final String thumbData, final String userName, final String path, final String webpageUrl) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The map keys are the names ShareUtil reads; values are passed exactly as the
                // page sent them.
                Map<String, String> miniProgramShareMap = new HashMap<>();
                miniProgramShareMap.put("title", title);
                miniProgramShareMap.put("description", description);
                miniProgramShareMap.put("thumbData", thumbData);
                miniProgramShareMap.put("userName", userName);
                miniProgramShareMap.put("path", path);
                miniProgramShareMap.put("webpageUrl", webpageUrl);
                // Mode 3 selects the kind of share ShareUtil builds from this map.
                ShareUtil shareUtil = new ShareUtil((Activity) mContext, miniProgramShareMap, 3);
                // The share target is fixed to the WEIXIN platform.
                shareUtil.shareDailyContent(SHARE_MEDIA.WEIXIN);
            }
        });

    }

    /**
     * 注册需要回调的 js 方法，requestAliOrderGid 和 requestWxOrderGid 会调用此接口
     */
    @JavascriptInterface
    public void registerJsAction(String functionName) {
        // Page script can also call this directly, besides the payment methods above.
        if (mContext == null) {
            return;
        }

        // Registration works only when hosted in HtmlActivity; in any other activity the call does
        // nothing.
        if (mContext instanceof HtmlActivity) {
            ((HtmlActivity) mContext).registerJsAction(functionName);
        }
    }

    //跳转到指定界面，只打开清单中对外公开（exported）的页面
    //activityname:页面完整类名
    //extras:携带参数 JSON 对象
    @JavascriptInterface
    public void goAndroidEveryWhere(final String activityname, final String extras) {
        // Starts any activity named by its full class name, with string extras taken from a JSON
        // object.
        if (mContext == null) {
            return;
        }

        // Captured once so the runnable and the resolve check use the same Activity.
        final Activity activity = (Activity) mContext;

        // Parsing and launching happen on the UI thread, not on the bridge thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The intent is filled before the target check, so a rejected class name still
                // costs a full parse of extras.
                Intent intent = new Intent();
                // Extras must be a JSON object, for example {"id":5,"name":"a"}.
                JSONObject extrasDic = JSONObject.parseObject(extras);
                Iterator<Map.Entry<String, Object>> entries = extrasDic.entrySet().iterator();

                // Each entry becomes a string extra, so 5 arrives as "5", and a reader calling
                // getIntExtra would not find it.
                while (entries.hasNext()) {
                    Map.Entry<String, Object> entry = entries.next();
                    intent.putExtra(entry.getKey(), entry.getValue().toString());
                }
                // The class is resolved within this app's package, taken from the activity.
                intent.setClassName(activity, activityname);
                // Resolves against the package manager with no flags; a class name that no
                // manifest entry matches gives null.
                ActivityInfo info = intent.resolveActivityInfo(activity.getPackageManager(), 0);
                // Unknown or non-exported activities are dropped without any message back to the
                // page.
                if (info == null || !info.exported) {
                    return;
                }
                // Only reached for a resolved, exported activity.
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Opens the daily detail screen with the meet code as showId.
     */
    @JavascriptInterface
    public void goMeetItemDetail(String meetCode) {
        Intent intent = new Intent(mContext, DailyDetailsActivity.class);
        intent.putExtra("showId", meetCode);
        mContext.startActivity(intent);
    }

    /**
     * Opens the listen screen with business and source type as strings and the id as an int.
     */
    @JavascriptInterface
    public void goListenBookDetail(String id, String businessType, String sourceType) {
        Intent intent = new Intent(mContext, ListenArticleActivity.class);
        intent.putExtra("businessType", businessType);
        intent.putExtra("sourceType", sourceType);
        // id must be a decimal integer string, or parseInt throws before the activity starts.
        intent.putExtra("id", Integer.parseInt(id));
        mContext.startActivity(intent);
    }

    /**
     * Three-argument overload of the launcher used by goWebWonderVideoPlay; note the order: source
     * type before business type.
     */
    @JavascriptInterface
    public void goWebWonderVideoDetail(String videoId, String businessType, String sourceType) {
        SymbioticVideoCourseActivity.startAction(mContext, videoId, sourceType, businessType);
    }

    /**
     * businessType and sourceType are not forwarded; the detail screen receives the idea id and a
     * fixed note type.
     */
    @JavascriptInterface
    public void goIdeaDataDetail(String IdeaId, String businessType, String sourceType) {
        Intent it = new Intent(mContext, SquareIdeaDetailsActivity.class);
        it.putExtra("INTENT_EXTRA_IDEA_DETAIL_ID", IdeaId);
        // The note type is always 1 from this entry point.
        it.putExtra("INTENT_EXTRA_IDEA_NOTE_TYPE", 1);
        mContext.startActivity(it);
    }

    /**
     * Chooses between two home pages by the teacher flag.
     */
    @JavascriptInterface
    public void goHomePageByUserId(String uid, boolean isTeacher, String url) {
        // Teachers get the multi home page, which also receives url; for other users url is not
        // passed on.
        if (isTeacher) {
            AManager.getInstance().startUserMultiHomePage(mContext, uid, url);
        } else {
            AManager.getInstance().startUserHomePage(mContext, uid);
        }
    }

    /**
     * Builds the intent through the activity's own factory and starts it from the stored context.
     */
    @JavascriptInterface
    public void goCommunityItemDetail(String topicId) {
        mContext.startActivity(CommunityItemDetailActivity.createIntent(mContext, topicId));
    }

    /**
     * Empty strings fill the first and third factory arguments; only topicId comes from the page.
     */
    @JavascriptInterface
    public void goCommunityQuestionItemDetail(String topicId) {
        mContext.startActivity(QuestionDetailActivity.createIntent(mContext, "", topicId, ""));
    }

    /**
     * Seven-argument form for class videos; all flags arrive as strings and are passed on
     * unparsed.
     */
    @JavascriptInterface
    public void goPlayInstantVideo(String url, String viewkey, String title, String isLive, String isTeacher, String sourceId, String shareLink) {
        AManager.getInstance().startClassVideoPlayActivity(mContext, url, viewkey, title, isLive, isTeacher, sourceId, shareLink);
    }

    /**
     * Four-argument form, routed to the material video player instead of the class player.
     */
    @JavascriptInterface
    public void goPlayInstantVideo(String url, String viewkey, String title, String isLive) {
        AManager.getInstance().startMaterialVideoPlayActivity(mContext, url, viewkey, title, isLive);
    }

    /**
     * Opens the vote editor for an existing vote; both create and from types are set to 1.
     */
    @JavascriptInterface
    public void goEditVote(String groupid, String voteid, String planId, String canDelete) {
        // Any exception while building or starting the intent is caught and printed, so the page
        // gets no error and no screen opens.
        try{
            Intent intent = new Intent();
            intent.setClass(mContext, CreateVoteActivity.class);
            intent.putExtra("voteid", voteid);
            intent.putExtra("groupIds", groupid);
            intent.putExtra("vote_create_type", 1);
            intent.putExtra("vote_from_type", 1);
            intent.putExtra("planId", planId);
            intent.putExtra("vote_can_delete", canDelete);
            // The current uid is attached from UserManager, not taken from the page.
            intent.putExtra("uuid", UserManager.getInstance().getUid());
            mContext.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Both ids are passed through to the light study detail screen.
     */
    @JavascriptInterface
    public void playVideoForClassRoom(String classRoomId, String homeWorkId) {
        StudyDetailsLightActivity.startAction(mContext, classRoomId, homeWorkId);
    }

    /**
     * Starts the sentence screen with an empty string argument.
     */
    @JavascriptInterface
    public void goGoldenSentence() {
        GoldenSentenceActivity.startAction(mContext, "");
    }

    /**
     * urls must be a JSON array of strings, for example ["a.jpg","b.jpg"].
     */
    @JavascriptInterface
    public void previewImage(String urls) {
        //图片预览
        JSONArray jArray = (JSONArray) JSONArray.parse(urls);
        // Each array element is converted to a Java String in order, so the pager shows images in
        // the page's order.
        List<String> mlist = jArray.toJavaList(String.class);

        // The list is cast to ArrayList for the pager launcher.
        ClassPhotoImageActivity.startImagePagerActivity(mContext, (ArrayList<String>) mlist);
    }

    /**
     * 旋转屏幕
     * @param url
     */
    public void rotatingScreen(final String url) {
        // Not annotated with @JavascriptInterface, so page script cannot call it on current
        // Android versions; Java callers reach ShareImgJsListener through it.
        if (mContext == null) {
            return;
        }

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only image-capable hosts respond; others ignore the rotation request.
                if (mJsListener instanceof ShareImgJsListener) {
                    ((ShareImgJsListener) mJsListener).rotatingScreen(url);
                }
            }
        });
    }


    /**
     * Queries the server for the video behind videoUrl and, on success, opens playback with the
     * first returned item.
     */
    public void requestVideoDetails(final String videoUrl, final String title, final String dto) {
        // The request carries one parameter, the page's video value under the "vedios" key.
        Map<String, String> params = new TreeMap<>();
        params.put("vedios", videoUrl);

        // The call is asynchronous: this method returns at once and playback starts later from the
        // callback.
        AbleClient.execute(
                AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(StudyApi.class).getVedioList(
                        params), new PureJsonSubscriber<BaseEntity<VedioListBean>>() {
            @Override
            public void onSuccess(BaseEntity<VedioListBean> result) {
                // A missing body, missing list or empty list ends the request quietly; the user
                // sees no error and no screen.
                if ((null == result.getRt())
                        || (null == result.getRt().vedioList)
                        || (0 == result.getRt().vedioList.size())) {

                    return;
                }

                // Only the first item is used; title and share data come from the page's
                // arguments, not the server.
                AManager.getInstance().startPlaybackActivity(mContext, ConvertToPlaybackDetail(result.getRt().vedioList.get(0), dto, title));
            }

            // Failures are ignored, so the page gets no feedback when the lookup fails.
            @Override
            public void onError(String emsg) {

            }
        });
    }

    /**
     * Merges one server video item with the page's share JSON and title into a playback detail.
     */
    public PlaybackDetailInfo.PlaybackDetail ConvertToPlaybackDetail(VedioListBean.VedioList item, final String dto, final String title) {

        // dto must be a JSON object; only its shareUrl and shareDesc fields are read.
        JSONObject jsonObject = JSONObject.parseObject(dto);

        PlaybackDetailInfo.PlaybackDetail playbackDetail = new PlaybackDetailInfo.PlaybackDetail();

        playbackDetail.title = title;
        playbackDetail.videoId = item.videoId;
        // The URL is the first usable line from initVideoOpenDto, chosen by getVideoUrl; it can be
        // null if no line has a URL.
        playbackDetail.videoUrl = getVideoUrl(item.initVideoOpenDto.lines);
        playbackDetail.cover = item.thumbnail;

        /**
         * 分享内容
         */
        playbackDetail.shareUrl = jsonObject.getString("shareUrl");
        // Read with getString, so a missing field leaves shareDesc null, not "".
        playbackDetail.shareDesc = jsonObject.getString("shareDesc");

        return playbackDetail;
    }

    /**
     * Returns the first usable line URL from the list, or null when there is none.
     */
    public String getVideoUrl(List<VedioListBean.Vedio> videoInfoList) {
        // A null list gives null at once, not an exception.
        if (null == videoInfoList) {
            return null;
        }

        // Walks the lines in list order; the first match wins.
        for (VedioListBean.Vedio item : videoInfoList) {
            // Null entries and empty URLs are skipped, so [null, "", "u1", "u2"] yields "u1".
            if (null == item || StringUtils.isEmpty(item.lineUrl)) {
                continue;
            }

            // Returns on the first non-empty URL; later lines are never checked.
            return item.lineUrl;
        }

        // Reached when every entry was null or empty, including for an empty list.
        return null;
    }
}
