package com.aries.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.aries.common.bean.BannerBean;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.GroupListBean;
import com.aries.common.bean.live.PlaybackDetailInfo;
import com.aries.common.bean.recommd.KnowUsInfo;
import com.aries.common.config.AppConfig;
import com.dordenex.applib.util.AppUtils;
import com.dordenex.applib.util.ReflectUtils;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.GsonFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <p>
 * 主要分离出第二方模块之间对于Activity的跳转事件
 */
public class AManager {

    /**
     * Created lazily by getInstance. Because the constructor is private, this is the only instance
     * the class ever builds.
     */
    private static AManager mInstance;
    /**
     * Host for the main-screen, HTML, course-class and student-data routes. It is assigned only in
     * setPackname, so those routes use its initial value until setPackname has run.
     */
    private String packname = "";
    /**
     * Host for most other routes. It is set once in the constructor from the running app's
     * package, so it is ready as soon as getInstance returns, unlike packname.
     */
    private String mainPackName;

    /**
     * 主模块类似MainActivity的class名字，通过此来跳转
     */
    public static String mainClassName = "com.cyvano.aries.MainActivity";

    /**
     * Private, so instances come only from getInstance. The package name is read once here rather
     * than on every route.
     */
    private AManager() {
        mainPackName = AppUtils.getAppPackageName();
    }

    /**
     * The null check and the construction both run under the class lock. Concurrent first calls
     * therefore build at most one AManager. Every call takes the lock, including calls after
     * creation.
     */
    public static AManager getInstance() {
        synchronized (AManager.class) {
            if (mInstance == null) {
                mInstance = new AManager();
            }
        }
        return mInstance;
    }

    /**
     * 根据不同项目设置不同的包名；
     */
    private String scheme = "";

    /**
     * Fills the two values that configured-scheme routes on packname put in front of their path.
     * Call it during app start, before any start* method. Calling it again re-reads both sources.
     */
    public void setPackname(Context context) {
        packname = AppUtils.getAppPackageName();
        // The scheme is copied here, not read live. A later change to AppConfig.scheme reaches the
        // routes only after setPackname is called again.
        scheme = AppConfig.scheme;
    }


    /**
     * Used by routes that need only a URI. It wraps the URI in an ACTION_VIEW intent with no
     * extras or flags, and the public overload does the context checks and the matching.
     */
    private void resolveActivity(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        resolveActivity(context, intent);
    }

    /**
     * A null context makes this a silent no-op. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK, or Android throws when starting the activity. The flag is added,
     * so any flags the caller already put on the intent are kept.
     */
    public void resolveActivity(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY restricts the lookup to activities whose filters include
        // CATEGORY_DEFAULT, the category startActivity adds to implicit intents, so this check
        // mirrors what the launch itself would match. For implicit intents, the scheme, host and
        // path built by each route must match an intent filter declared for the target activity.
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // With no match, the intent is dropped and only logged. Callers get no exception and no
        // result, so a path string that matches nothing fails silently apart from the log line.
        if (resolveInfo != null) {
            context.startActivity(intent);
        } else {
            // Explicit intents, such as the one from startMain(Context, int), carry no data URI,
            // so their log line shows only the fixed text.
            LogCatUtil.ELog(AManager.class.getSimpleName(),
                    "url" + (intent.getData() == null ? "" : intent.getData().toString())
                            + " not match any activity");
        }
    }

    /**
     * 启动主界面 by uri
     *
     * @param context be null
     */
    public void startMain(Context context) {
        Uri uri = Uri
                .parse(scheme + "://" + packname)
                .buildUpon()
                .appendPath("main")
                .build();

        resolveActivity(context, uri);
    }

    public static final String COMMON_PARAM = "common_param";

    /**
     * Launches the class named by mainClassName with an explicit intent and passes param under
     * intent_jump_to_mainactivity. mainClassName is a public static, so another module can point
     * this at a different class before calling.
     */
    public void startMain(Context context, int param) {
        Uri uri = Uri
                .parse(scheme + "://" + packname)
                .buildUpon()
                .appendPath("main")
                .build();
        Intent intent;
        try {
            // Class.forName resolves the name at run time, so the main module's class does not
            // have to be visible at compile time. The explicit intent still passes through
            // resolveActivity's package-manager check.
            intent = new Intent(context, Class.forName(mainClassName));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            intent = null;
        }
        intent.putExtra("intent_jump_to_mainactivity", param);
        resolveActivity(context, intent);
    }

    /**
     * Sends the same intent_jump_to_mainactivity extra as startMain(Context, int), but reaches the
     * main screen through the main URI instead of an explicit class. It therefore depends on an
     * intent filter for that URI.
     */
    public void startMainStudentsPage(Context context, int param) {
        Uri uri = Uri
                .parse(scheme + "://" + packname)
                .buildUpon()
                .appendPath("main")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("intent_jump_to_mainactivity", param);
        resolveActivity(context, intent);
    }

    /**
     * 启动Html页
     *
     * @param context
     * @param htmlLinks h5的H5Links
     * @param htmlName  标题名称
     */
    public void startHtmlActivity(Context context, String htmlLinks, String htmlName, boolean isShowBtn) {
        // Fills both share business fields with "-1" and delegates to the six-argument overload.
        // share_info still carries the link, title and button flag.
        startHtmlActivity(context, htmlLinks, htmlName, "-1", "-1", isShowBtn);
    }

    //分享
    public void startHtmlActivityShare(Context context, String htmlLinks, String htmlName, String subhead, String sharePic, boolean isShowBtn) {
        // HTML pages open through the htmlactivity route on packname, not mainPackName. They
        // receive their settings in a DiscoveryShareDailyParams extra rather than as query
        // parameters.
        Uri uri = Uri
                .parse(scheme + "://" + packname)
                .buildUpon()
                .appendPath("htmlactivity")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        DiscoveryShareDailyParams shareParams = new DiscoveryShareDailyParams();
        shareParams.shareLink = htmlLinks;
        shareParams.shareTitle = htmlName;
        // Here isShowBtn sets both powerShowBtn and isShowBtn. The six-argument startHtmlActivity
        // and startHtmlActivity3 set only isShowBtn and leave powerShowBtn at the bean's default.
        shareParams.powerShowBtn = isShowBtn;
        shareParams.isShowBtn = isShowBtn;
        shareParams.shareSubtitle = subhead;
        shareParams.sharePic = sharePic;
        // The whole bean travels under the key share_info, so any reader of this extra must use
        // that same key.
        intent.putExtra("share_info", shareParams);
        resolveActivity(context, intent);
    }

    /**
     * Carries a business type and id in the bean alongside the link and title. No subtitle or
     * picture is set, so those stay at the bean's defaults.
     */
    public void startHtmlActivity(Context context, String htmlLinks, String htmlName, String addShareBusinessType,
                                  String addShareBusinessId, boolean isShowBtn) {
        Uri uri = Uri
                .parse(scheme + "://" + packname)
                .buildUpon()
                .appendPath("htmlactivity")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        DiscoveryShareDailyParams shareParams = new DiscoveryShareDailyParams();
        shareParams.shareLink = htmlLinks;
        shareParams.shareTitle = htmlName;
        shareParams.isShowBtn = isShowBtn;
        // The four-argument overload fills these two fields with "-1". Callers passing real values
        // go straight to this overload.
        shareParams.addShareBusinessType = addShareBusinessType;
        shareParams.addShareBusinessId = addShareBusinessId;
        intent.putExtra("share_info", shareParams);
        resolveActivity(context, intent);
    }


    /**
     * Builds the same bean as startHtmlActivityShare plus downloadUrl. Nothing else about the
     * launch differs.
     */
    public void startDownloadHtmlActivity(Context context, String htmlLinks, String htmlName, String subhead, String sharePic, String downloadUrl, boolean isShowBtn) {
        Uri uri = Uri
                .parse(scheme + "://" + packname)
                .buildUpon()
                .appendPath("htmlactivity")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        DiscoveryShareDailyParams shareParams = new DiscoveryShareDailyParams();
        shareParams.shareLink = htmlLinks;
        shareParams.shareTitle = htmlName;
        shareParams.powerShowBtn = isShowBtn;
        shareParams.isShowBtn = isShowBtn;
        shareParams.shareSubtitle = subhead;
        shareParams.downloadUrl = downloadUrl;
        shareParams.sharePic = sharePic;
        intent.putExtra("share_info", shareParams);
        resolveActivity(context, intent);
    }

    /**
     * Unlike the other HTML routes, this overload sends the title and link as the query parameters
     * extras and url, with no share_info extra. appendQueryParameter percent-encodes them, so a
     * link containing ':' or '/' survives as one parameter value.
     */
    public void startHtmlActivity(Context context, String htmlLinks, String htmlName) {
        Uri uri = Uri
                .parse(scheme + "://" + packname)
                .buildUpon()
                .appendPath("htmlactivity")
                .appendQueryParameter("extras", htmlName)
                .appendQueryParameter("url", htmlLinks)
                .build();

        resolveActivity(context, uri);
    }

    /**
     * 课程班级列表
     *
     * @param context
     * @param companyId 公司id
     */

    public void startCourseClassActivity(Context context, String companyId) {
        Uri uri = Uri
                .parse(scheme + "://" + packname)
                .buildUpon()
                .appendPath("courseClass")
                .appendQueryParameter("companyId", companyId)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 印象数据
     *
     * @param context
     * @param classId   班级id
     * @param recruitId 上课id
     * @param courseId  课程id
     */
    public void startStudentDataActivity(Context context, String classId, String recruitId, String courseId, String className, String averageProgress) {
        // Built on packname. All five values, including averageProgress, are sent as text, so the
        // caller formats them. The order of the parameters does not matter to a reader that looks
        // them up by key.
        Uri uri = Uri
                .parse(scheme + "://" + packname)
                .buildUpon()
                .appendPath("studentData")
                .appendQueryParameter("classId", classId)
                .appendQueryParameter("recruitId", recruitId)
                .appendQueryParameter("courseId", courseId)
                .appendQueryParameter("className", className)
                .appendQueryParameter("averageProgress", averageProgress)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 用户主页
     *
     * @param context
     * @param userId  用户id
     */
    public void startUserHomePage(Context context, String userId) {
        // Chooses between two routes. When userId equals the logged-in uid and UserManager reports
        // a coach, the teacher's H5 home page is opened. For example, a coach viewing their own id
        // goes to multihomePage with the H5 address from UserManager, while the same coach viewing
        // anyone else, or a non-coach viewing themselves, gets the plain homePage route.
        if (userId.equals(UserManager.getInstance().getUid()) && UserManager.getInstance().isCoach()) {
            // 老师个人主页
            startUserMultiHomePage(context, userId, UserManager.getInstance().getTeacherHomeH5Page());
        } else {
            Uri uri = Uri
                    .parse(scheme + "://" + mainPackName)
                    .buildUpon()
                    .appendPath("homePage")
                    .appendQueryParameter("uid", userId)
                    .build();

            resolveActivity(context, uri);
        }
    }

    /**
     * 老师H5主页路由
     *
     * @param context
     * @param userId
     * @param teacherHomeH5Page
     */
    public void startUserMultiHomePage(Context context, String userId, String teacherHomeH5Page) {
        // The H5 page address is sent as an ordinary query value. appendQueryParameter encodes it,
        // so its own '?' and '&' characters do not split the outer query.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("multihomePage")
                .appendQueryParameter("uid", userId)
                .appendQueryParameter("teacherHomeH5Page", teacherHomeH5Page)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * @param context
     * @param userId          用户id
     * @param videoId         来自于视频界面，传递videoId用于："我"界面点击"发布成功"回到"应用详情"界面对ui刷新
     */
    public void startUserHomePage(Context context, String userId, String videoId) {
        // Same homePage route as the two-argument overload, plus showId holding the video id. It
        // never takes the coach H5 branch, even for the user's own profile.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("homePage")
                .appendQueryParameter("uid", userId)
                .appendQueryParameter("showId", videoId)
                .build();
        // Logs the full URI, including the uid, at debug level before launching.
        LogCatUtil.DLog("college-tag", "uri: " + uri.toString());
        resolveActivity(context, uri);

    }

    /**
     * @param context
     * @param userId          用户id
     * @param isFromVideoView true:来自视频点赞界面、false：没有视频点赞
     */
    public void startUserHomePage(Context context, String userId, boolean isFromVideoView) {
        // Same homePage URI as the two-argument overload without the coach branch. The video-view
        // flag is sent as a boolean extra, not as a query parameter.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("homePage")
                .appendQueryParameter("uid", userId)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("INTENT_EXTRA_FROM_VIDEO_DETAIL", isFromVideoView);
        resolveActivity(context, intent);

    }


    /**
     * 登录界面
     *
     * @param context
     * @param fromWhere 从哪里跳转的需要传递，默认为1
     */
    public void startLoginClearTaskActivity(Context context, String fromWhere) {
        // TextUtils.isEmpty treats null and empty strings alike. For example, passing null sends
        // login_from_flag=1.
        if (TextUtils.isEmpty(fromWhere)) {
            fromWhere = "1";
        }
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("login")
                .appendQueryParameter("login_from_flag", fromWhere)
                .build();

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TASK only takes effect together with NEW_TASK: the existing task is cleared before
        // login starts, so Back cannot return to earlier screens. resolveActivity keeps both
        // flags for any kind of context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        resolveActivity(context, intent);
    }


    /**
     * Same URI and default as startLoginClearTaskActivity but without NEW_TASK and CLEAR_TASK.
     * From an Activity context, login stacks on the current task and Back returns to the caller.
     */
    public void startLoginActivity(Context context, String fromWhere) {
        if (TextUtils.isEmpty(fromWhere)) {
            fromWhere = "1";
        }
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("login")
                .appendQueryParameter("login_from_flag", fromWhere)
                .build();

        resolveActivity(context, uri);
    }


    /**
     * Unlike the two other login routes, fromWhere is not defaulted here. value is sent under its
     * own key next to the flag.
     */
    public void startLoginActivity(Context context, String fromWhere, String value) {
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("login")
                .appendQueryParameter("login_from_flag", fromWhere)
                .appendQueryParameter("LOGIN_FALG_VALUE", value)
                .build();

        resolveActivity(context, uri);
    }

    /**
     * 音频加载的
     *
     * @param context
     * @param userId            用户id
     * @param courseId          课程id
     * @param recruitId         上课id
     * @param classId           班级id
     */
    public void startAudioList(Context context, String userId, String courseId, String recruitId, String classId) {
        // The URI carries only the path. The four ids go as string extras below, so the URI alone,
        // for example in the log line from resolveActivity, does not show them.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("audioList")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("uid", userId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("recruitId", recruitId);
        intent.putExtra("classId", classId);
        resolveActivity(context, intent);
    }

    /**
     * 音频详情界面
     * @param context
     * @param from  来源
     */
    public void startAudioDetails(Context context, String from) {
        // from is sent as-is.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("audioDetails")
                .appendQueryParameter("from", from)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * shceme路由
     *
     * @param context
     */
    public void startRouterActivity(Context context) {
        // The path and its pagePath=main query are written into the string rather than added with
        // appendPath and appendQueryParameter. buildUpon().build() with nothing appended yields an
        // equal URI.
        String shceme = scheme + "://" + mainPackName + "/aries_path?pagePath=main";
        Uri uri = Uri
                .parse(shceme)
                .buildUpon()
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // setFlags replaces every flag on the intent with NEW_TASK alone, rather than adding to
        // them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike the other routes, this one calls startActivity itself, so it does not go through
        // resolveActivity's context handling or matching step.
        context.startActivity(intent);
    }

    /**
     * 粉丝列表
     * @param context
     * @param userId   用户id
     */
    public void startFansList(Context context, String userId) {
        // Same uid key as the home-page routes, under the fansList path.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("fansList")
                .appendQueryParameter("uid", userId)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 班级团队界面
     * @param context
     * @param classId          班级id
     * @param isClassPresident 0老师、1 班长职位进入
     */
    public void startClassTeam(Context context, String classId, boolean isClassPresident) {
        // The boolean is encoded as "1" for true and "0" for false, not as "true"/"false". For
        // example, isClassPresident true yields isClassPresident=1.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("classTeam")
                .appendQueryParameter("classId", classId)
                .appendQueryParameter("isClassPresident", isClassPresident ? "1" : "0")
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 班级课表
     * @param context
     * @param className        班级名称
     * @param classCode        班级code
     * @param isClassPresident true为班长、false为其他
     */
    public void startTimetables(Context context, String className, String classCode, boolean isClassPresident) {
        // classCode is sent under the key classId, and className travels separately. The
        // isClassPresident flag uses the same "1"/"0" encoding as startClassTeam.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("classTimetables")
                .appendQueryParameter("classId", classCode)
                .appendQueryParameter("className", className)
                .appendQueryParameter("isClassPresident", isClassPresident ? "1" : "0")
                .build();

        resolveActivity(context, uri);
    }

    /**
     * 班级作息列表
     * @param context
     * @param className        班级名称
     * @param classCode        班级code
     * @param isClassPresident true为班长、false为其他
     */
    public void startClassStudyDiscipline(Context context, String className, String classCode, boolean isClassPresident) {
        // Same key mapping as startTimetables, under the classStudyDiscipline path.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("classStudyDiscipline")
                .appendQueryParameter("classId", classCode)
                .appendQueryParameter("className", className)
                .appendQueryParameter("isClassPresident", isClassPresident ? "1" : "0")
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 班级排名界面
     * @param context
     * @param courseId   课程id
     * @param recruitId  上课id
     * @param classCode  班级code
     * @param progressKey  进度
     * @param className  班级名称
     */
    public void startClassRankActivity(Context context, String courseId, String recruitId, String classCode, String progressKey, String className) {
        // classCode goes under classId and progressKey under progress. The other keys match their
        // parameter names.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("classRank")
                .appendQueryParameter("classId", classCode)
                .appendQueryParameter("courseId", courseId)
                .appendQueryParameter("recruitId", recruitId)
                .appendQueryParameter("progress", progressKey)
                .appendQueryParameter("className", className)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 课程组排名界面
     * @param context
     * @param saasId     公司id
     */
    public void startCompanyRankActivity(Context context, String saasId) {
        // saasId is sent under saascompanyID, the same key startCompanyTimetablesActivity uses.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("companyRank")
                .appendQueryParameter("saascompanyID", saasId)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 会话列表
     * @param context
     * @param single     单聊
     * @param group      群聊
     * @param discussion 群聊通知
     * @param system     系统消息
     */
    public void startConversationListActivity(Context context, boolean single, boolean group, boolean discussion, boolean system) {
        // Uses a fixed scheme string instead of the configured scheme, so setPackname does not
        // affect it. String.valueOf turns each flag into "true" or "false".
        Uri uri = Uri
                .parse("rong://" + mainPackName)
                .buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter("private", String.valueOf(single))
                .appendQueryParameter("group", String.valueOf(group))
                .appendQueryParameter("discussion", String.valueOf(discussion))
                .appendQueryParameter("system", String.valueOf(system))
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 会话界面
     * @param context
     * @param convType  PRIVATE,    // 私聊 GROUP,      // 群组 CHATROOM,   // 聊天室 SYSTEM,     // 系统
     * @param targetId
     * @param title
     */
    public void startConversationActivity(Context context, String convType, String targetId, String title) {
        // Delegates with fromClassTool set to an empty string. That overload in turn fills
        // fromShare the same way.
        startConversationActivity(context, convType, targetId, title, "");
    }

    /**
     * @param context
     * @param convType      conversationId
     * @param targetId      targetId
     * @param title         会话名称
     * @param fromClassTool 开启班级群直播的公告广播
     */
    public void startConversationActivity(Context context, String convType, String targetId, String title, String fromClassTool) {
        // Delegates to the six-argument overload, which builds the URI.
        startConversationActivity(context, convType, targetId, title, fromClassTool, "");
    }

    /**
     * @param context
     * @param convType      conversationId
     * @param targetId      targetId
     * @param title         会话名称
     * @param fromClassTool 开启班级群直播的公告广播
     * @param fromShare     是否来自于分享，人员详情界面
     */
    public void startConversationActivity(Context context, String convType, String targetId, String title, String fromClassTool, String fromShare) {

        // convType becomes a path segment, not a query value. For example, convType "GROUP" with
        // targetId "g1" gives .../conversation/GROUP?targetId=g1&title=... under the same fixed
        // scheme as the list route.
        Uri uri = Uri
                .parse("rong://" + mainPackName)
                .buildUpon()
                .appendPath("conversation")
                .appendPath(convType)
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .appendQueryParameter("fromClassTool", fromClassTool)
                .appendQueryParameter("fromShare", fromShare)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 创建群聊
     * @param context
     */
    public void startCreateGroupActivity(Context context) {
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("createGroup")
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 二维码扫描
     * @param context
     */
    public void startQrcodeScanActivity(Context context) {
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("qrcodeScan")
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 申请加入群聊
     * @param context
     * @param groupId  群聊id
     */
    public void startApplyForGroupActivity(Context context, String groupId) {
        // The group id goes under group_id_param, the key the two group QR and member-list routes
        // below also use.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("applyForGroup")
                .appendQueryParameter("group_id_param", groupId)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 查看群二维码
     * @param context
     * @param groupId         群聊id
     * @param isJumpGroupChat 是否出去群聊
     */
    public void startGroupQrcodeActivity(Context context, String groupId, boolean isJumpGroupChat) {
        // The flag is sent as "true" or "false" via String.valueOf.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("viewGroupQrcode")
                .appendQueryParameter("group_id_param", groupId)
                .appendQueryParameter("jump_group_chat", String.valueOf(isJumpGroupChat))
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 群聊人员列表
     * @param context
     * @param groupId   群聊id
     * @param type      List类型 1:为群成员，4：为批量删除
     */
    public void startGroupMemberListActivity(Context context, String groupId, int type) {
        // The int type is sent as its decimal text. For example, 4 becomes group_member_type=4.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("viewGroupMemberList")
                .appendQueryParameter("group_id_param", groupId)
                .appendQueryParameter("group_member_type", String.valueOf(type))
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 修改群聊名称
     * @param context
     * @param name      name
     * @param groupId   群聊id
     */
    public void starUpdateGroupActivity(Context context, String name, String groupId) {
        // name is sent under groupName and groupId under its own name.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("updateGroup")
                .appendQueryParameter("groupName", name)
                .appendQueryParameter("groupId", groupId)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 群聊list
     * @param context
     */
    public void startGroupListActivity(Context context) {
        // Delegates with all four banner fields as empty strings, so the list opens through the
        // same groupList route with no banner data.
        startGroupListActivity(context, "", "", "", "");
    }

    /**
     * 加入群的banner
     * @param context
     * @param title     title
     * @param describe  describe
     * @param img       图片
     * @param h5Url     跳转的URl地址
     */
    public void startGroupListActivity(Context context, String title, String describe, String img, String h5Url) {
        // Each banner field goes in as a separate query value. appendQueryParameter encodes h5Url,
        // so its own query string stays inside this one value.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("groupList")
                .appendQueryParameter("title", title)
                .appendQueryParameter("describe", describe)
                .appendQueryParameter("img", img)
                .appendQueryParameter("h5Url", h5Url)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 加入群的banner
     * @param context
     * @param showTitle     show_title
     * @param title         title
     * @param describe      describe
     * @param img           图片
     * @param h5Url         跳转的URl地址
     * @param courseId      课程id
     * @param courseType    课程类型
     * @param isFromTeaching  是否来自教学组房间，0：不申请、1：需要申请
     */
    public void startCourseGroupListActivity(Context context, String showTitle, String title, String describe, String img, String h5Url, String courseId, String courseType, String isFromTeaching) {
        // All nine values, including isFromTeaching, are sent as strings under the keys shown.
        // showTitle goes under show_title.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("courseGroupList")
                .appendQueryParameter("show_title", showTitle)
                .appendQueryParameter("title", title)
                .appendQueryParameter("describe", describe)
                .appendQueryParameter("img", img)
                .appendQueryParameter("h5Url", h5Url)
                .appendQueryParameter("courseId", courseId)
                .appendQueryParameter("courseType", courseType)
                .appendQueryParameter("isFromTeaching", isFromTeaching)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 群信息界面
     * @param context
     * @param extra  群信息
     */
    public void startGroupInfoActivity(Context context, GroupListBean.Group extra) {
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("groupInfo")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The group bean travels as an extra under EXTRA_FROUP_INFO, so any reader must use that
        // key as written. The URI carries no parameters on this path.
        intent.putExtra("EXTRA_FROUP_INFO", extra);
        resolveActivity(context, intent);
    }

    /**
     * 群信息界面
     * @param context
     * @param groupId    群聊id
     * @param classId    班级id
     */
    public void startGroupInfoActivity(Context context, String groupId, String classId) {
        // Same groupInfo path as the bean overload, but with ids as query values instead of an
        // extra.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("groupInfo")
                .appendQueryParameter("groupId", groupId)
                .appendQueryParameter("classId", classId)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 加入群的群聊
     * @param context
     * @param targetId  群聊id
     */
    public void startJoinGroupListActivity(Context context, String targetId) {
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("joinGroupList")
                .appendQueryParameter("groupId", targetId)
                .build();
        // Builds the ACTION_VIEW intent inline. This has the same effect as the private URI
        // overload of resolveActivity.
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 通用支付界面
     * @param context
     * @param goodsId    课程id
     * @param goodsImg  课程的图片
     * @param title  课程的title
     * @param actualCost  课程的价格
     */
    public void startPayActivity(Context context, String goodsId, String goodsImg, String title, String actualCost) {
        // Parameter names and keys differ: goodsImg goes under goodsUrl, title under goodsName and
        // actualCost under goodsPrice. The price is sent as the caller's text.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("commonPay")
                .appendQueryParameter("goodsId", goodsId)
                .appendQueryParameter("goodsUrl", goodsImg)
                .appendQueryParameter("goodsName", title)
                .appendQueryParameter("goodsPrice", actualCost)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 通用支付界面
     * @param context
     * @param goodsId    课程id
     * @param goodsImg  课程的图片
     * @param title  课程的title
     * @param actualCost  课程的价格
     * @param itemType  课程类型
     */
    public void startPayActivity(Context context, String goodsId, String goodsImg, String title, String actualCost, String itemType) {
        // Same mapping as the four-value overload, plus itemType.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("commonPay")
                .appendQueryParameter("goodsId", goodsId)
                .appendQueryParameter("goodsUrl", goodsImg)
                .appendQueryParameter("goodsName", title)
                .appendQueryParameter("goodsPrice", actualCost)
                .appendQueryParameter("itemType", itemType)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 通用支付界面(gid路由跳转)
     * @param context
     * @param goodsId 商品id
     * @param type  携带type的商品
     */
    public void startGidPayActivity(Context context, String goodsId, String type) {
        // Uses a separate commonPayGid path that carries only an id and a type, not the display
        // fields of commonPay.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("commonPayGid")
                .appendQueryParameter("goodsId", goodsId)
                .appendQueryParameter("type", type)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 老师规划
     * @param context
     */
    public void startTeacherChenActivity(Context context, String title) {
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("teacherChen")
                .appendQueryParameter("title", title)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 社群讨论详情
     * @param context
     * @param id  id
     */
    public void startCommunityChatDetailActivity(Context context, String id) {
        // The id is sent under the key mainId.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("communityChatDetail")
                .appendQueryParameter("mainId", id)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * Chains through the four-argument overload with isFromOffline false and a null
     * OfflineVideoId, ending in the five-argument overload with isFromCompany false.
     */
    public void startCourseStudyActivity(Context context, String courseId) {
        startCourseStudyActivity(context, courseId, false, null);
    }

    /**
     * Passes isFromCompany in the fifth position, with isFromOffline false and no offline video
     * id. Overload choice depends on the third argument's type: a boolean lands here, a String
     * goes to the sectionId overload.
     */
    public void startCourseStudyActivity(Context context, String courseId, boolean isFromCompany) {
        startCourseStudyActivity(context, courseId, false, null, isFromCompany);
    }

    /**
     * Sends courseId and sectionId only. The isFromOffline and isFromCompany parameters that the
     * other overloads add are absent from this URI.
     */
    public void startCourseStudyActivity(Context context, String courseId, String sectionId) {
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("courseStudy")
                .appendQueryParameter("courseId", courseId)
                .appendQueryParameter("sectionId", sectionId)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 学习界面 ，
     * @param context
     * @param courseId                   课程id
     * @param isFromOffline              是否来自离线
     * @param OfflineVideoId             离线课程 id
     */
    public void startCourseStudyActivity(Context context, String courseId, boolean isFromOffline, String OfflineVideoId) {
        startCourseStudyActivity(context, courseId, isFromOffline, OfflineVideoId, false);
    }

    /**
     * Boolean.valueOf(x).toString() yields "true" or "false". OfflineVideoId is null when the call
     * comes from the shorter overloads.
     */
    public void startCourseStudyActivity(Context context, String courseId, boolean isFromOffline, String OfflineVideoId, boolean isFromCompany) {

        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("courseStudy")
                .appendQueryParameter("courseId", courseId)
                .appendQueryParameter("isFromOffline", Boolean.valueOf(isFromOffline).toString())
                .appendQueryParameter("isFromCompany", Boolean.valueOf(isFromCompany).toString())
                .appendQueryParameter("OfflineVideoId", OfflineVideoId)
                .build();
        resolveActivity(context, uri);
    }


    /**
     * 企业课程学习界面 ，
     * @param context
     * @param courseId                   课程id
     */
    public void startCompanyCourseStudyActivity(Context context, String courseId) {
        // Fixes isFromOffline to "false" and OfflineVideoId to an empty string. The path is
        // compnaycourseStudy, not courseStudy.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("compnaycourseStudy")
                .appendQueryParameter("courseId", courseId)
                .appendQueryParameter("isFromOffline", Boolean.valueOf(false).toString())
                .appendQueryParameter("OfflineVideoId", "")
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 企业课程学习界面 ，
     * @param context
     * @param courseId                   课程id
     * @param isFromOffline              是否来自离线
     * @param OfflineVideoId             离线课程 id
     */
    public void startCompanyCourseStudyActivity(Context context, String courseId, boolean isFromOffline, String OfflineVideoId) {
        // Same path as the one-argument company route, with the caller's offline values. Unlike
        // the courseStudy overloads, it sends no isFromCompany parameter.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("compnaycourseStudy")
                .appendQueryParameter("courseId", courseId)
                .appendQueryParameter("isFromOffline", Boolean.valueOf(isFromOffline).toString())
                .appendQueryParameter("OfflineVideoId", OfflineVideoId)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 类型课程列表
     */
    public void startCourseFlagListActivity(Context context, String title) {
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("courseFlagList")
                .appendQueryParameter("title", title)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 课程列表
     */
    public void startCourseListActivity(Context context, String type, String flagId, String title) {
        // type, flagId and title are all passed through as strings under their own names.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("courseList")
                .appendQueryParameter("type", type)
                .appendQueryParameter("flagId", flagId)
                .appendQueryParameter("title", title)
                .build();
        resolveActivity(context, uri);
    }

    /**
     * 语音直播列表
     * @param context
     */
    public void startSoundListActivity(Context context) {
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("soundList")
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 小程序语音详情界面
     * @param context
     * @param audioId
     * @param position
     */
    public void startSoundDetailActivity(Context context, String audioId, String position) {
        // position is sent as text, so the caller decides its format.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("soundDetail")
                .appendQueryParameter("audioId", audioId)
                .appendQueryParameter("position", position)
                .build();

        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 学霸榜详情
     * @param context
     * @param ckTeacher_id 专场id
     */
    public void startBestTeacherActivity(Context context, String ckTeacher_id) {
        // ckTeacher_id is sent under teacherId.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("bestTeacher")
                .appendQueryParameter("teacherId", ckTeacher_id)
                .build();

        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 公司详情界面
     * @param context
     * @param companyID   公司id
     * @param companyName 公司名称
     */
    public void startCompanyDetailActivity(Context context, String companyID, String companyName) {
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("companyDetail")
                .appendQueryParameter("companyId", companyID)
                .appendQueryParameter("companyName", companyName)
                .build();

        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 播放视频
     * @param context
     * @param videoUrl 视频路径
     * @param videoTitle  视频标题
     * @param videoId 视频id
     * @param videoImg 视频缩略图
     */
    public void startVideoPlayActivity(Context context, String videoUrl, String videoTitle, String videoId, String videoImg) {
        // Every video field uses a param_video_ prefix. The class and material variants below
        // reuse url, title, id and pic under the same keys.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("playVideo")
                .appendQueryParameter("param_video_url", videoUrl)
                .appendQueryParameter("param_video_title", videoTitle)
                .appendQueryParameter("param_video_id", videoId)
                .appendQueryParameter("param_video_pic", videoImg)
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 视频播放界面的跳转(认识数据)
     * @param context
     * @param videoUrl  视频路径
     * @param videoTitle  视频标题
     * @param videoId      视频id
     * @param vidoPic      视频缩略图
     * @param knownUsBean  数据实体
     */
    public void startVideoPlayActivityforKownUs(Context context, String videoUrl, String videoTitle, String videoId, String vidoPic, KnowUsInfo.KnowUsBean knownUsBean) {
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("playVideo")
                .appendQueryParameter("param_video_url", videoUrl)
                .appendQueryParameter("param_video_title", videoTitle)
                .appendQueryParameter("param_video_id", videoId)
                .appendQueryParameter("param_video_pic", vidoPic)
                .appendQueryParameter("param_kown_us", GsonFactory.DEFAULT.toJson(knownUsBean))
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 班里直播间界面的视频播放的跳转
     * @param context
     * @param videoUrl  视频路径
     * @param title  视频标题
     * @param videoId  视频id
     * @param vidoPic       视频缩略图
     */
    public void startClassVideoPlayActivity(Context context, String videoUrl, String title, String videoId, String vidoPic) {
        // Delegates with courseCategory set to an empty string, so the classplayVideo URI still
        // contains that key.
        startClassVideoPlayActivity(context, videoUrl, title, videoId, vidoPic, "");
    }

    /**
     * 班里直播间界面的视频播放的跳转
     * @param context
     * @param videoUrl        视频路径
     * @param title           视频标题
     * @param videoId         视频id
     * @param vidoPic         视频缩略图
     * @param courseCategory  课程分类的类型：现在只有 课堂回顾有
     */
    public void startClassVideoPlayActivity(Context context, String videoUrl, String title, String videoId, String vidoPic, String courseCategory) {

        // Same param_video_ keys as the playVideo route plus param_video_courseCategory, under the
        // classplayVideo path.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("classplayVideo")
                .appendQueryParameter("param_video_url", videoUrl)
                .appendQueryParameter("param_video_title", title)
                .appendQueryParameter("param_video_id", videoId)
                .appendQueryParameter("param_video_pic", vidoPic)
                .appendQueryParameter("param_video_courseCategory", courseCategory)
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 课堂回顾的视屏播放（新）
     * @param context
     * @param classroomId           课堂id
     * @param materialsClassRoomId  课堂回顾视屏的id
     * @param businessType          业务类型
     * @param businessId            业务id
     */
    public void startMaterialVideoPlayActivity(Context context, String classroomId, String materialsClassRoomId, String businessType, String businessId) {

        // Shares the classplayVideo path with startClassVideoPlayActivity but sends classroom,
        // material and business ids instead of a video url and title.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("classplayVideo")
                .appendQueryParameter("classroomId", classroomId)
                .appendQueryParameter("materialsClassRoomId", materialsClassRoomId)
                .appendQueryParameter("businessId", businessId)
                .appendQueryParameter("businessType", businessType)
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 课堂资料的 H5 页（带分享信息）
     *
     * @param isShowBtn 是否显示分享按钮
     */
    public void startHtmlActivity3(Context context, String htmlLinks, String htmlName, String shareTitle,
                                   String shareContent, String sharePic, boolean isShowBtn) {
        // Built on packname like the other HTML routes, with settings in a share_info bean.
        Uri uri = Uri
                .parse(scheme + "://" + packname)
                .buildUpon()
                .appendPath("htmlactivity")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        DiscoveryShareDailyParams shareParams = new DiscoveryShareDailyParams();
        shareParams.shareLink = htmlLinks;
        // 页面标题取分享标题，没有时取资料名称
        shareParams.shareTitle = TextUtils.isEmpty(shareTitle) ? htmlName : shareTitle;
        shareParams.shareSubtitle = shareContent;
        shareParams.sharePic = sharePic;
        // Only isShowBtn is set. powerShowBtn keeps the bean's default, as in the six-argument
        // startHtmlActivity.
        shareParams.isShowBtn = isShowBtn;
        intent.putExtra("share_info", shareParams);
        resolveActivity(context, intent);
    }

    /**
     * 课堂资料（H5 问卷等）的编辑页
     *
     * @param classroomId          课堂id
     * @param materialsClassRoomId 课堂资料id
     * @param businessType         业务类型
     * @param materialsId          资料id
     */
    public void startMaterialH5EditActivity(Context context, String classroomId, String materialsClassRoomId,
                                            String businessType, String materialsId) {
        // The four ids go as query values under their own names. This route has no share bean and
        // no flags.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("materialH5Edit")
                .appendQueryParameter("classroomId", classroomId)
                .appendQueryParameter("materialsClassRoomId", materialsClassRoomId)
                .appendQueryParameter("businessType", businessType)
                .appendQueryParameter("materialsId", materialsId)
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 课堂附件的阅读页
     *
     * @param isStudent 学生（非教练）打开
     */
    public void startMaterialHtmlReadActivity(Context context, String classroomId, String materialsClassRoomId,
                                              String businessType, String materialsId, boolean isStudent) {
        // isStudent is sent as "true" or "false". The other values match
        // startMaterialH5EditActivity's keys.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("materialHtmlRead")
                .appendQueryParameter("classroomId", classroomId)
                .appendQueryParameter("materialsClassRoomId", materialsClassRoomId)
                .appendQueryParameter("businessType", businessType)
                .appendQueryParameter("materialsId", materialsId)
                .appendQueryParameter("isStudent", String.valueOf(isStudent))
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 课堂附件的详情（编辑）页
     *
     * @param msgId 课堂消息id
     */
    public void startMaterialDetailActivity(Context context, String classroomId, String msgId,
                                            String materialsClassRoomId, String materialsId) {
        // The message id goes under msgId next to the same classroom and material keys as the edit
        // and read routes.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("materialDetail")
                .appendQueryParameter("classroomId", classroomId)
                .appendQueryParameter("msgId", msgId)
                .appendQueryParameter("materialsClassRoomId", materialsClassRoomId)
                .appendQueryParameter("materialsId", materialsId)
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 分享页
     *
     * @param isStudent 学生（非教练）分享
     * @param type      分享类型
     */
    public void startShareActivity(Context context, boolean isStudent, String shareUrl, String title,
                                   String shareTitle, String shareContent, String shareImgUrl, int type) {
        // The booleans and the int type are sent as text. For example, isStudent false and type 2
        // give isStudent=false and type=2.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("share")
                .appendQueryParameter("isStudent", String.valueOf(isStudent))
                .appendQueryParameter("shareUrl", shareUrl)
                .appendQueryParameter("title", title)
                .appendQueryParameter("shareTitle", shareTitle)
                .appendQueryParameter("shareContent", shareContent)
                .appendQueryParameter("shareImgUrl", shareImgUrl)
                .appendQueryParameter("type", String.valueOf(type))
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 课程回顾的视屏播放(老)
     * @param context
     * @param videoUrl      视频路径
     * @param videoId       视频id
     * @param videoType     视频类型
     * @param businessId    业务id
     * @param createUid     创建id
     * @param isCoach       是否是教练
     * @param classroomId   课堂id
     */
    public void startClassVideoPlayActivity(Context context, String videoUrl, String videoId, String videoType, String businessId, String createUid, String isCoach, String classroomId) {

        // Reuses the classplayVideo path. businessType is always the fixed string "28" here,
        // whatever the caller passes, and isCoach is sent as the caller's text.
        Uri uri = Uri.parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("classplayVideo")
                .appendQueryParameter("param_video_url", videoUrl)
                .appendQueryParameter("param_video_id", videoId)
                .appendQueryParameter("businessId", businessId)
                .appendQueryParameter("createUid", createUid)
                .appendQueryParameter("isCoach", isCoach)
                .appendQueryParameter("classroomId", classroomId)
                .appendQueryParameter("businessType", "28")
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * @param context
     * @param title
     * @param grade_fromRecomm 发现推荐
     */
    public void startLeaderGrowupActivity(Context context, String title, String grade_fromRecomm) {
        // The path segment is held in a local and appended like any literal. Its capitalization is
        // sent exactly as written.
        String leaderGrowup = "LeaderGrowup";
        Uri uri = Uri.parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath(leaderGrowup)
                .appendQueryParameter("title", title)
                .appendQueryParameter("fromRecomm", grade_fromRecomm)
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 直播预览
     * @param context
     * @param liveId   直播id
     * @param columnId  课程id
     * @param sectionId 章节id
     */
    public void startPreviewLiveActivity(Context context, String liveId, String columnId, String sectionId) {
        // Uses the param_live_, param_column_ and param_section_ key prefixes shared with the
        // live-room routes below.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("previewLive")
                .appendQueryParameter("param_live_id", liveId)
                .appendQueryParameter("param_column_Id", columnId)
                .appendQueryParameter("param_section_Id", sectionId)
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 预览直播的跳转
     * @param context
     * @param companyId         公司id
     * @param liveId            liveid
     */
    public void startCompanyPreviewLiveActivity(Context context, String liveId, String companyId) {
        // The argument order is liveId then companyId, unlike the Javadoc order. Both go under
        // param_ keys.
        Uri uri = Uri
                .parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("companypreviewLive")
                .appendQueryParameter("param_live_id", liveId)
                .appendQueryParameter("param_company_id", companyId)
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 播放回放
     * @param context
     * @param playbackId liveId
     */
    @Deprecated
    public void startPlaybackActivity(Context context, String playbackId) {
        // Always opens the live room with status 2 and an empty icon.
        startLiveRoomActivity(context, playbackId, "", 2);
    }

    /**
     * 新的回放
     * @param context
     * @param playbackId  liveId
     * @param isNewPlayback    老回放为false、新回放为true
     */
    public void startPlaybackActivity(Context context, String playbackId, Boolean isNewPlayback) {
        // Maps the flag to the live-room status. For example, true gives param_live_status=3 and
        // false gives 2. A null Boolean is unboxed before the choice.
        startLiveRoomActivity(context, playbackId, "", isNewPlayback ? 3 : 2);
    }

    /**
     * 回放界面的跳转
     * @param context
     * @param playbackDetail  回放详情
     */
    public void startPlaybackActivity(Context context, PlaybackDetailInfo.PlaybackDetail playbackDetail) {
        // A null detail returns without launching or logging.
        if (playbackDetail == null) return;
        try {
            Uri uri = Uri
                    .parse(scheme + "://" + mainPackName)
                    .buildUpon()
                    .appendPath("viewPlayback")
                    .appendQueryParameter("param_playback_detail", GsonFactory.DEFAULT.toJson(playbackDetail))
                    .build();

            resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            LogCatUtil.ELog(AManager.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * 直播间界面的路由
     * @param context
     * @param liveId    liveId
     * @param liveIcon  课程的图标
     * @param status    直播状态，2为老回放、3为新回放
     */
    public void startLiveRoomActivity(Context context, String liveId, String liveIcon, int status) {
        // status is sent as decimal text under param_live_status. The playback routes above pass 2
        // or 3.
        Uri uri = Uri.parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("joinLiveRoom")
                .appendQueryParameter("param_live_id", liveId)
                .appendQueryParameter("param_live_icon", liveIcon)
                .appendQueryParameter("param_live_status", String.valueOf(status))
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With CLEAR_TOP, if the live room is already in the task, the activities above it are
        // closed instead of a second copy being stacked. Like other caller flags, this is kept
        // for any kind of context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resolveActivity(context, intent);
    }

    /**
     * 大班直播的直播间
     * @param context
     * @param companyId 公司id
     * @param liveId    liveid
     * @param type      直播类型
     */
    @Deprecated
    public void startMultiLiveRoomActivity(Context context, String companyId, String liveId, int type) {
        // Fills columnId and classId with empty strings and isCoach with 0.
        startMultiLiveRoomActivity(context, companyId, liveId, type, "", "", 0);
    }

    /**
     * 大班直播的直播间
     * @param context
     * @param companyId     公司id
     * @param liveId        liveid
     * @param type          直播类型type
     * @param columnId      课程id
     * @param classId       班级id
     * @param isCoach       是否是老师
     */
    public void startMultiLiveRoomActivity(Context context, String companyId, String liveId, int type, String columnId, String classId, int isCoach) {
        // type and isCoach are sent as decimal text. The live id and status use the same keys as
        // joinLiveRoom.
        Uri uri = Uri.parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("multiJoinLiveRoom")
                .appendQueryParameter("param_live_id", liveId)
                .appendQueryParameter("param_company_id", companyId)
                .appendQueryParameter("param_live_status", String.valueOf(type))
                .appendQueryParameter("param_column_Id", columnId)
                .appendQueryParameter("param_class_Id", classId)
                .appendQueryParameter("param_is_coach", String.valueOf(isCoach))
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Same CLEAR_TOP handling as startLiveRoomActivity, so an existing room instance is reused
        // rather than stacked twice.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resolveActivity(context, intent);
    }

    /**
     * 进入模块管理
     * @param context
     * @param groupId   群聊id
     */
    public void startGroupModuleActivity(Context context, String groupId) {
        Uri uri = Uri.parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("groupModule")
                .appendQueryParameter("groupId", groupId)
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 教学管理主页
     * @param context
     * @param groupId   班级id
     */
    public void startGroupManagerActivity(Context context, String groupId) {
        Uri uri = Uri.parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("groupManager")
                .appendQueryParameter("groupId", groupId)
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 教学团队
     * @param context
     * @param groupId   班级id
     */
    public void startGroupManagerEditActivity(Context context, String groupId) {
        Uri uri = Uri.parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("groupManagerEdit")
                .appendQueryParameter("groupId", groupId)
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 公司课程列表的课表
     * @param context
     * @param mSaasCompanyId 公司id
     */
    public void startCompanyTimetablesActivity(Context context, String mSaasCompanyId) {
        // Sends the company id under saascompanyID. The path CompanyTimetables starts with a
        // capital letter.
        Uri uri = Uri.parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("CompanyTimetables")
                .appendQueryParameter("saascompanyID", mSaasCompanyId)
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }


    /**
     * 课堂回顾(专门给直播播放使用)
     * @param context
     * @param banner   课堂回顾的数据实体（视屏信息）
     */
    public void startVideoPlayByIdActivity(Context context, BannerBean.Banner banner) {
        // Maps banner fields to keys: shareUrl to param_share_url, title and subhead to the title
        // keys, typeId to param_video_id, and shareImg to param_video_pic.
        Uri uri = Uri.parse(scheme + "://" + mainPackName)
                .buildUpon()
                .appendPath("playVideoById")
                .appendQueryParameter("param_share_url", banner.shareUrl)
                .appendQueryParameter("param_video_title", banner.title)
                .appendQueryParameter("param_video_sub_title", banner.subhead)
                .appendQueryParameter("param_video_id", banner.typeId)
                .appendQueryParameter("param_video_pic", banner.shareImg)
                .build();
        resolveActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 采用反射调取 上课提醒道类里的方法
     * @param context
     * @param intent
     */
    public void startMyIntentService(Context context, Intent intent) {
        try {
            // The service class is looked up by name at run time, so this module needs no
            // compile-time link to it.
            Class<?> c = Class.forName("com.cyvano.aries.service.MyIntentService");
            // getDeclaredMethod finds enqueueWork whatever its visibility, but only if it is
            // declared on that class itself with exactly the parameters (Context, Intent).
            Method m = c.getDeclaredMethod("enqueueWork", Context.class, Intent.class);
            // setAccessible lets the call go through even when enqueueWork is not public.
            m.setAccessible(true);
            // The null receiver means enqueueWork is invoked as a static method. Any exception it
            // throws arrives wrapped in InvocationTargetException.
            m.invoke(null, context, intent);
        } catch (ClassNotFoundException e) {
            // Each failure is only printed. Nothing is rethrown or returned, so the caller cannot
            // tell whether the work was queued.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 采用的反射调取 班级直播间的方法
     * @param context
     * @param isCoach    是否是老师
     * @param businessType    直播类型
     * @param businessId        直播id
     * @param userId   用户id
     */
    public void startClassroomActivity(Context context, boolean isCoach, String businessType, String businessId, String userId) {

        // Builds the router by class name with four constructor arguments (context, businessId,
        // isCoach and "-1"), then calls jumpClassroomFromExternal on it with userId. The lookup
        // happens at run time through ReflectUtils rather than a compile-time reference.
        ReflectUtils.reflect("com.cyvano.aries.module.newaries.manager.CcClassroomRouter")
                .newInstance(context, businessId, isCoach, "-1").
                method("jumpClassroomFromExternal", userId);
    }
}
