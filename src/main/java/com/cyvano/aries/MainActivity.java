/*
 * Runs the app's main screen: five bottom-navigation tabs, keyed by page numbers 1 to 5, which a
 * MainViewModel maps to menu ids and fragment classes. initData builds the view model and
 * presenters, restores the login through auto-login and a user-info fetch, chooses the landing tab
 * from a server reply or a cached value, and sets up the download service, version checks and push
 * SDK; onResume and onIntent rely on that setup having run. Login, logout, audio and analytics
 * signals arrive as EventBus events handled on the main thread. Home presses and resumes record
 * study and usage time in preferences, and vertical drags show or hide the bottom audio bar.
 */
package com.cyvano.aries;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.aries.chat.manager.ChatManager;
import com.aries.common.base.BaseActivity;
import com.aries.common.base.ui.CommonBaseFragment;
import com.aries.common.bean.CompanyLogo;
import com.aries.common.bean.LoginResult;
import com.aries.common.event.InstallApkEvent;
import com.aries.common.event.OpenStudyCourseEvent;
import com.aries.common.event.PauseAudioEvent;
import com.aries.common.event.StorgePermissionEvent;
import com.aries.common.event.SwitchAudioEvent;
import com.aries.common.event.VideoAnalyticsEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.AbstractServiceContract;
import com.aries.common.service.OnResultListener;
import com.aries.common.service.ServicePresenter;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.SaveUserInfoUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.igexin.sdk.PushManager;
import com.zhihu.matisse.listener.AriesOnExplainListener;
import com.cyvano.aries.edupage.fragment.HomeEduFragment;
import com.cyvano.aries.module.MainViewModel;
import com.cyvano.aries.module.common.bean.DiscoveryAnalytics;
import com.cyvano.aries.module.common.bean.ReadBean;
import com.cyvano.aries.module.common.bean.UserAction;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.listener.onScrollListener;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.download.manger.DownloadManager;
import com.cyvano.aries.module.fragment.main.about.fragment.AboutZhiShiFragment;
import com.cyvano.aries.module.fragment.main.company.CompanyPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.UserCompanySaasBean;
import com.cyvano.aries.module.live.util.LiveUtil;
import com.cyvano.aries.module.login.manager.AppLogoutMemoryReleaseManager;
import com.cyvano.aries.module.newaries.fragment.home_course.HomeCourseFragment;
import com.cyvano.aries.module.newaries.fragment.reading.HomeBookReadingFragment;
import com.cyvano.aries.module.newaries.fragment.schoolbag.SchoolBagFragment;
import com.cyvano.aries.service.MyIntentService;
import com.cyvano.aries.service.getui.GeTuiIntentService;
import com.cyvano.aries.service.schedule.StudyProgressUploadScheduler;
import com.cyvano.aries.service.speech.SpeechTextManager;
import com.cyvano.aries.service.update.DownLoadService;
import com.cyvano.aries.service.update.UpVersionManager;
import com.cyvano.aries.service.update.Version;
import com.cyvano.aries.utils.AppInfoUtils;
import com.cyvano.aries.utils.MPermissionUtils;
import com.cyvano.aries.utils.OperateAdHelper;
import com.dordenex.applib.util.PermissionUtils;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.audio.view.BottomControlView;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.AppUtils;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements onScrollListener {


    /**
     * Set from the storage-write permission check in initGetuiService and from the grant and
     * denial callbacks in requestPermission.
     */
    public boolean isHasPermission;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.controlView)
    public BottomControlView bottomControlView;
    /**
     * Looked up again from the update dialog on every progress broadcast, so these point at pw's
     * views only after the first broadcast has arrived.
     */
    ProgressBar downloadProgressBar;

    /**
     * Latest version info from UpVersionManager; showUpdateDialog builds the dialog only when this
     * and its rt are non-null.
     */
    private Version mVersion;
    public boolean mDestroyed;
    public CommonBaseFragment mCurrentFragment;
    /**
     * True after the app was left while no audio played; the next onResume clears it and restarts
     * the study-time clock.
     */
    private boolean isOff;
    private UpVersionManager mUpVersionManager;
    private DownLoadProgressReciever mDownLoadProgressReciever;
    TextView downLoadText;
    /**
     * The update dialog, created once by showUpdateDialog and reused; the progress receiver and
     * the install event touch its views only when it exists.
     */
    private Dialog pw;
    /**
     * Replaced on each initLogin call and set to null in onDestroy; onIntent and both analytics
     * handlers call it without a null check.
     */
    private CommonPresenter mPresenter;
    private CompanyPresenter companyPresenter;
    private MainViewModel viewModel;
    /**
     * Page numbers 1 to 5 are the keys bindBottom maps to menu ids; switchLandingPage accepts
     * exactly this range from its intent extra.
     */
    private final int PAGE_COURSE = 2;
    /**
     * Preference key caching the server's landing page, so the last known value is used before the
     * request answers.
     */
    private final String LANDING_PAGE_INDEX = "LANDING_PAGE_INDEX";
    private final int PAGE_SCHOOL_BAG = 1;
    private final int PAGE_DISCOVERY = 3;
    private final int PAGE_BOOK = 4;
    private final int PAGE_MOOCS = 5;
    /**
     * Page chosen whenever a landing tab is selected; starts at the school bag page and is
     * replaced by the cached or server value.
     */
    private int currentPage = PAGE_SCHOOL_BAG;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long lastTime;

    /**
     * Arms a one-shot flag; the next onResume posts a StorgePermissionEvent with the storage
     * permission state and clears the flag.
     */
    public void setResumeFromHome() {
        this.resumeFromHome = true;
    }

    private boolean resumeFromHome = false;

    private List<ValueAnimator> mAnimatoprs = new ArrayList<>();

    public void showRed(boolean flag) {

    }

    /**
     * After a process restore the fragment manager brings the old tab fragments back; each is
     * removed with commitNow, so every removal finishes synchronously before onCreate returns. The
     * ad helper gets this activity and has its choice rule reset on every creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OperateAdHelper.getInstance().setContext(this);
        OperateAdHelper.getInstance().resetChoiceRule();
        if (savedInstanceState != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            }
        }
    }

    /**
     * Intents reaching a running instance go through the same handling as the launch intent;
     * getIntent still returns the launch intent, so switchLandingPage and skipLogic read the
     * launch extras, not these.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onIntent(intent);
    }

    @Override
    protected int doGetLayoutResId() {
        applySystemWindow();
        return R.layout.main;
    }

    /**
     * mUid is read first so initLogin can choose between auto-login and a direct landing page. The
     * view model and presenters must exist before initLogin, whose callbacks select tabs, and
     * initUpdateInfo creates mUpVersionManager, which onResume calls without a null check.
     */
    @Override
    public void initData() {
        mUid = PreferenceHelper.getString("user_info_id", "");
        this.companyPresenter = new CompanyPresenter();
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);

        // Each page number is tied to a menu id and a fragment class; getMenuIdByPage turns a page
        // into the id handed to setSelectedItemId, and switchTab receives the selected id.
        viewModel.bindBottom(PAGE_SCHOOL_BAG, R.id.bottom_menu1, SchoolBagFragment.class)
                 .bindBottom(PAGE_COURSE, R.id.bottom_menu2, HomeCourseFragment.class)
                 .bindBottom(PAGE_DISCOVERY, R.id.bottom_menu3, HomeEduFragment.class)
                 .bindBottom(PAGE_BOOK, R.id.bottom_menu4, HomeBookReadingFragment.class)
                 .bindBottom(PAGE_MOOCS, R.id.bottom_menu5, AboutZhiShiFragment.class);

        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int menuId = item.getItemId();
                viewModel.switchTab(MainActivity.this, menuId);

                // Returning true lets the navigation bar show the item as selected.
                return true;
            }
        });
        initLogin();
        initUpdateInfo();
        initGetuiService();
        skipLogic();
    }

    /**
     * Loads the cached landing page into currentPage, then asks the server. A SUCCESS reply
     * holding a data key replaces currentPage and the cache; any failed or null reply keeps the
     * cached value. A SUCCESS reply without data switches no tab. switchEventConsume true means
     * the caller already handled the tab, so only the value is updated.
     */
    private void initLandingPage(boolean switchEventConsume) {
        currentPage = PreferenceHelper.getInt(LANDING_PAGE_INDEX, PAGE_SCHOOL_BAG);
        companyPresenter.getlandingPageIndex(UserManager.getInstance().getUid(), new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> result) {
                if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                    if (result.getRt().containsKey("data")) {
                        currentPage = result.getRt().get("data");
                        PreferenceHelper.setInt(LANDING_PAGE_INDEX, currentPage);
                        if (!switchEventConsume) {
                            switchLandingPage();
                        }
                    }
                } else {
                    if (!switchEventConsume) {
                        switchLandingPage();
                    }

                }
            }
        });
    }


    /**
     * Both extras are checked independently, so a launch intent carrying both opens the
     * conversation list and the live screen. Each start is posted through bottomControlView and
     * runs on the main thread 300 ms later.
     */
    public void skipLogic() {
        //判断是不是从通知打开的
        if (getIntent().getBooleanExtra("fromNoticeOpen", false)) {
            bottomControlView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AManager.getInstance().startConversationListActivity(MainActivity.this, false, false, false, false);
                }
            }, 300);
        }
        //判断是否需要打开直播页面
        if (getIntent().getBooleanExtra("needToSkipLive", false)) {
            bottomControlView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // typeId is read from the launch intent when the runnable runs, not when it
                    // was posted.
                    LiveUtil.getInstance().startLiveActivty(MainActivity.this, getIntent().getStringExtra("typeId"), false);
                }
            }, 300);
        }
    }

    /**
     * Handles three cases: a non-empty supervise-study extra selects the tab of page 1 and marks
     * that message read; jump code 1 selects the landing tab and runs the local logout cleanup;
     * jump code 2 selects the landing tab and marks the supervise-study extra read. Needs
     * viewModel and mPresenter from initData.
     */
    public void onIntent(Intent intent) {
        //带督学消息时切到第一页并通知服务器已读
        if (intent != null && intent.getStringExtra("INTENT_EXTRA_SUPERVISE_STUDY") != null && !intent.getStringExtra("INTENT_EXTRA_SUPERVISE_STUDY").isEmpty()) {
            navigation.setSelectedItemId(viewModel.getMenuIdByPage(1));
            mPresenter.setRead(intent.getStringExtra("INTENT_EXTRA_SUPERVISE_STUDY"));
        }

        if (intent != null && intent.getIntExtra("intent_jump_to_mainactivity", 0) == 1) {
            switchLandingPage();
            initLogOut();
        }
        if (intent != null && intent.getIntExtra("intent_jump_to_mainactivity", 0) == 2) {
            switchLandingPage();
            mPresenter.setRead(intent.getStringExtra("INTENT_EXTRA_SUPERVISE_STUDY"));
        }
    }

    /**
     * iPresenter belongs to the base activity and is created only once, while mPresenter is
     * replaced on every call. With a stored uid, auto-login runs and its callbacks pick the tab;
     * without one, the landing page is loaded at once.
     */
    private void initLogin() {

        if (iPresenter == null) {
            iPresenter = new ServicePresenter(new AbstractServiceContract() {

                // Result status 0 means the login expired without renewal: local user data is
                // cleared, USER_LOGIN_OUT is posted and the landing tab is selected. Status 1
                // means the ticket was renewed: the new ticket is stored and user info is fetched,
                // which ends in onGetUserInfo. Any other status, a null reply or a non-SUCCESS
                // reply only selects the landing tab.
                @Override
                public void onAutoLogin(BaseEntity<LoginResult> result, String error) {
                    super.onAutoLogin(result, error);
                    if (result != null) {
                        if ("SUCCESS".equals(result.status)) {
                            LoginResult rt = result.getRt();
                            if (rt != null) {
                                String resultStatus = rt.getResultStatus();
                                if ("0".equals(resultStatus)) {
                                    //登录过期,没有延长的
                                    showToast(getString(R.string.login_time_out));
                                    SaveUserInfoUtil.clear();
                                    AppInfoUtils.clear();
                                    EventBus.getDefault().post(new MessageEvent<String>("USER_LOGIN_OUT"));
                                    startLoginActivity();
                                } else if ("1".equals(resultStatus)) {
                                    //登录过期，延长成功
                                    PreferenceHelper.setString("user_info_ticket", rt.getTicket());
                                    if (!StringUtils.isEmpty(PreferenceHelper.getString("user_info_id", ""))) {
                                        iPresenter.getUserInfo(PreferenceHelper.getString("user_info_id", ""));
                                    }
                                } else {
                                    startLoginActivity();
                                }
                            } else {
                                startLoginActivity();
                            }
                        } else {
                            startLoginActivity();
                        }

                    } else {
                        startLoginActivity();
                    }
                }

                // A user with isDisabled 1 is logged out like an expired one. Otherwise the user
                // is saved and a USER_LOGIN_SUCCESS event with flag 2 is handled directly: 2 &
                // 0x10 is 0, so the landing page switches, and 2 & ~0x10 is 2, not 1, so no server
                // sync runs.
                @Override
                public void onGetUserInfo(BaseEntity<LoginResult> result, String error) {
                    super.onGetUserInfo(result, error);

                    if (result != null) {
                        if ("SUCCESS".equals(result.status)) {
                            LoginResult rt = result.getRt();
                            if (rt != null) {
                                LoginResult.User user = rt.getUser();
                                if (user != null) {

                                    if ("1".equals(user.getIsDisabled())) {
                                        showToast(getString(R.string.login_fail_disable));
                                        SaveUserInfoUtil.clear();
                                        AppInfoUtils.clear();
                                        EventBus.getDefault().post(new MessageEvent<String>("USER_LOGIN_OUT"));
                                        startLoginActivity();
                                    } else {
                                        //存储用户数据
                                        SaveUserInfoUtil.save(user);
                                        MessageEvent event = new MessageEvent<String>("USER_LOGIN_SUCCESS");
                                        event.setFlag(2);
                                        updateLoginStatus(event);
                                    }
                                    // Both user branches return here, so only null or failed
                                    // replies reach the toast below.
                                    return;
                                }
                            }
                        }
                    }
                    showToast("网络异常，请稍后再试");
                }

                @Override
                public void onCompanyLogo(BaseEntity<CompanyLogo> companyLogo, String error) {
                }
            });
        }

        // onDiscoveryUserAction only logs a success; onSetRead posts EVENT_UPDATE_MESSAGE with
        // true after a SUCCESS reply with a body.
        mPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onDiscoveryUserAction(BaseEntity<UserAction> result, String error) {
                super.onDiscoveryUserAction(result, error);
                if (null != result) {
                    if (null != result.getRt()) {
                        UserAction userAction = result.getRt();
                        if (userAction != null && userAction.isStatus()) {
                            LogCatUtil.DLog("college-tag", "统计成功");
                        }
                    }
                }
            }

            @Override
            public void onSetRead(BaseEntity<ReadBean> result, String error) {
                super.onSetRead(result, error);
                if (null != result && null != result.getRt() && result.status.equals("SUCCESS")) {
                    LogCatUtil.DLog("college-tag", "设置已读成功");
                    EventBus.getDefault().post(new MessageEvent<Boolean>("EVENT_UPDATE_MESSAGE", true));
                }
            }
        });
        //初始化登录
        if (!StringUtils.isEmpty(mUid)) {
            LogCatUtil.DLog("college-tag", "onAutoLogin = " + PreferenceHelper.getBoolean("USER_INFO_LOGIN", false));
            iPresenter.onAutoLogin(mUid);
            LogCatUtil.DLog("college-tag", "onAutoLogin execute");
        } else {
            initLandingPage(false);
        }
    }

    //只切换到当前落地页
    private void startLoginActivity() {
        // No login screen is opened; currentPage is whatever initLandingPage or switchLandingPage
        // last set, starting at the school bag page.
        navigation.setSelectedItemId(viewModel.getMenuIdByPage(currentPage));
    }

    /**
     * SDK_INT must be greater than M, so API 23 itself is excluded; on other versions the flags
     * are written back unchanged.
     */
    @Deprecated
    private void changeBottomSelfViewStyle() {
        int menu_v = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && (menu_v & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0) {
            //大于M版本且未设置浅色状态栏时加上该标志
            menu_v = menu_v | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

        }
        getWindow().getDecorView().setSystemUiVisibility(menu_v);
    }


    /**
     * Handles the launch intent with the same code used by onNewIntent.
     */
    @Override
    protected void initView() {
        onIntent(getIntent());
        //显示图标原色
        navigation.setItemIconTintList(null);
    }

    /**
     * The receiver registered here is unregistered in onDestroy; a close-system-dialogs broadcast
     * carries a reason extra that tells a home press apart.
     */
    @Override
    protected void initListener() {
        homeKeyrecevier = new HomeKeyRecevier();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyrecevier, intentFilter);
    }

    /**
     * Resumes the audio bar, answers a pending resumeFromHome request, restarts the study clock if
     * the user had left, then checks for a new version and schedules the study progress upload on
     * every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bottomControlView.onResume();
        if (resumeFromHome) {
            resumeFromHome = false;
            int checkResultP = getPackageManager()
                    .checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName());

            boolean sdCardWritePermission = checkResultP == PackageManager.PERMISSION_GRANTED;

            // From API 23 the event reports the actual grant; below 23 it always reports true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !sdCardWritePermission) {
                EventBus.getDefault().post(new StorgePermissionEvent(false));
            } else {
                EventBus.getDefault().post(new StorgePermissionEvent(true));
            }
        }
        LogCatUtil.DLog("college-tag", "isOff = " + isOff);
        if (isOff) {
            isOff = false;
            // The key is the user id plus _start_study_time, so user 42 gives 42_start_study_time,
            // and with no stored id it becomes default_start_study_time; the value is seconds
            // since the epoch.
            PreferenceHelper.setLong(PreferenceHelper.getString("user_info_id", "default") + "_start_study_time", System.currentTimeMillis() / 1000);
        }
        // Its listener may open the update dialog from here.
        mUpVersionManager.isNeedVersion();
        StudyProgressUploadScheduler.lunchStudyProgressUpload();
    }


    @Override
    protected void onStart() {
        super.onStart();
        OperateAdHelper.getInstance().requireNotice();
    }

    /**
     * Undoes what setup registered: both receivers, all three presenters and the touch listeners.
     * Usage time is uploaded only when no audio is playing, the same rule the home-key receiver
     * follows.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCloseClicked is also assigned through the class in onShowMessageEvent, so it is a
        // static field shared by all audio bar instances.
        bottomControlView.mCloseClicked = true;
        if (mDownLoadProgressReciever != null) {
            this.unregisterReceiver(mDownLoadProgressReciever);
        }
        if (homeKeyrecevier != null) {
            this.unregisterReceiver(homeKeyrecevier);
        }

        if (mPresenter != null) {
            mPresenter.clear();
            mPresenter = null;
        }

        if (iPresenter != null) {
            iPresenter.clear();
        }

        if (companyPresenter != null) {
            companyPresenter.destroy();
        }
        //未在播放时上传使用时长
        if (!PlayManager.getInstance(this).isPlaying()) {
            MyIntentService.uploadUseTime();
        }

        myTouchListeners.clear();

        AppLogoutMemoryReleaseManager.release();
    }

    /**
     * Starts the download service, registers the progress receiver and wires version results to
     * the update dialog. startService throws IllegalStateException when the app may not start a
     * background service, as on API 26 and later; that is logged and the rest of setup continues.
     */
    private void initUpdateInfo() {
        try {
            Intent downLoadService = new Intent(this, DownLoadService.class);
            startService(downLoadService);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            LogCatUtil.DLog("wow!!!, startService", "Not allowed to start service Intent");
        }
        mDownLoadProgressReciever = new DownLoadProgressReciever();
        // This action string must match the one DownLoadProgressReciever checks.
        IntentFilter downLoadIntentFilter = new IntentFilter("com_aries_update_filter");
        registerReceiver(mDownLoadProgressReciever, downLoadIntentFilter);
        //版本更新监听
        mUpVersionManager = new UpVersionManager(this);
        // mustUpdate opens the dialog without a close button, needUpdate lets the user dismiss it,
        // and showUpLog only logs.
        mUpVersionManager.setUpVersionListener(new UpVersionManager.UpVersionListener() {
            @Override
            public void mustUpdate(Version version) {
                mVersion = version;
                LogCatUtil.DLog(DownLoadService.TAG, "mustUpdate");
                showUpdateDialog(true);
            }

            @Override
            public void needUpdate(Version version) {
                LogCatUtil.DLog(DownLoadService.TAG, "needUpdate");
                mVersion = version;
                showUpdateDialog(false);

            }

            @Override
            public void showUpLog() {
                LogCatUtil.DLog(DownLoadService.TAG, "showUpLog");
            }
        });
    }


    /**
     * bottomView  向上滑动显示,向下滑动隐藏
     *
     */
    @Override
    public void onScrollUp() {
        bottomControlView.show();
    }

    @Override
    public void onScrollDown() {
        bottomControlView.hide();
    }

    /**
     * Updates the update dialog's bar and percent text; broadcasts arriving before pw exists are
     * dropped. With progress 45 the bar is set to 45 and the text ends in 45%; a missing extra
     * reads as 0.
     */
    class DownLoadProgressReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com_aries_update_filter")) {
                if (pw != null) {

                    downloadProgressBar = (ProgressBar) pw.findViewById(R.id.downLoadProgressBar);
                    downLoadText = (TextView) pw.findViewById(R.id.downLoadText);

                    downloadProgressBar.setProgress(intent.getIntExtra("progress", 0));
                    downLoadText.setText("正在下载  " + intent.getIntExtra("progress", 0) + "%");
                }
            }
        }
    }

    /**
     * On screen off, isOff becomes true only when nothing is playing, so the next onResume
     * restarts the study clock; screen on just logs.
     */
    class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (!StringUtils.isEmpty(action)) {
                    if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                        isOff = !PlayManager.getInstance(context).isPlaying();
                        LogCatUtil.DLog("college-tag", "isOff 锁频");

                    } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                        //解锁...
                        LogCatUtil.ELog("college-tag", "isOff 解锁频");

                    }
                }
            }
        }
    }

    /**
     * Home presses arrive as ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey; other reasons and a
     * missing reason are ignored, and while audio plays nothing is recorded.
     */
    class HomeKeyRecevier extends BroadcastReceiver {

        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {

            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);

                if (reason != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {

                        if (PlayManager.getInstance(MainActivity.this).isPlaying()) {
                            LogCatUtil.DLog("college-tag", "还在播放");
                        } else {
                            // 按下Home键且未在播放时,记录离开并上传使用时长
                            LogCatUtil.DLog("college-tag", "没在播放");
                            // Makes the next onResume reset the start time; PRESSED_HOME is stored
                            // as true in preferences.
                            isOff = true;
                            MyIntentService.uploadUseTime();
                            PreferenceHelper.setBoolean("PRESSED_HOME", true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the dialog window fill the screen, centered; showUpdateDialog applies it after show().
     */
    public static void setDialogWindowAttr(Dialog dlg, Context ctx) {
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dlg.getWindow().setAttributes(lp);
    }


    /**
     * Kept so onDestroy can unregister it.
     */
    private HomeKeyRecevier homeKeyrecevier;

    /**
     * Builds the dialog only once and only when version info is present; later calls reuse it and
     * reset it to the button state. The must flag is read only while building, so a dialog first
     * built as optional keeps its close button on a later forced call. Nothing is shown once the
     * activity is finishing or mDestroyed is set.
     */
    private void showUpdateDialog(boolean must) {


        if (mDestroyed || isFinishing()) {
            return;
        }
        if (pw == null && mVersion != null && mVersion.rt != null) {
            Context context = this;
            // 构造软件下载对话框

            pw = new Dialog(context, R.style.updateDialogStyle);
            pw.setContentView(R.layout.update_dialog);
            // Back and outside touches do not close it; only the close button or an update-button
            // path dismisses it.
            pw.setCancelable(false);
            final LinearLayout downloadLayout = (LinearLayout) pw.findViewById(R.id.downLoadLayout);
            if (must) {
                //强制更新不提供关闭按钮
                pw.findViewById(R.id.closeLayout).setVisibility(View.INVISIBLE);
            } else {
                //提供关闭按钮
                pw.findViewById(R.id.closeLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pw.dismiss();
                    }
                });
            }
            // Checks run in order: storage permission, network, then whether the service is
            // already downloading, and any failure leaves the button visible. On success the
            // button is hidden, the progress layout shown, the download broadcast sent with the
            // version and order code 3, and the dialog dismissed; later progress broadcasts still
            // update its views.
            pw.findViewById(R.id.updateButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否有存储卡权限
                    if (!ensureStoragePermission()) {
                        // The permission is only requested here; the user has to tap the button
                        // again after granting it.
                        return;
                    }
                    //判断是否有网络
                    if (!isNetConnected) {
                        showToast(R.string.error_net);
                        return;
                    }
                    //判断是否后台正在用DwonLoadService下载
                    if (DownLoadService.isDownLoad) {
                        showToast(R.string.set_downloading);
                        if (pw != null) {
                            pw.dismiss();
                        }
                        return;
                    }

                    v.setVisibility(View.INVISIBLE);
                    downloadLayout.setVisibility(View.VISIBLE);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("version", mVersion);
                    intent.putExtras(bundle);
                    intent.putExtra("ORDER_CODE", 3);
                    intent.setAction("com_aries_download_receiver");
                    sendBroadcast(intent);
                    showToast(R.string.start_download);
                    if (pw != null) {
                        pw.dismiss();
                    }

                }
            });
            TextView updateMessage = (TextView) pw.findViewById(R.id.update_message);
            TextView version = (TextView) pw.findViewById(R.id.tv_version);
            updateMessage.setText(mVersion.rt.updateContent);
            // For verName 2.1.0 the label reads V2.1.0.
            version.setText(String.format("V%s", mVersion.rt.verName));
        } else {
            // A reused dialog shows the update button again and hides the progress layout.
            if (pw != null) {
                LinearLayout downloadLayout = (LinearLayout) pw.findViewById(R.id.downLoadLayout);
                TextView updateButton = (TextView) pw.findViewById(R.id.updateButton);
                updateButton.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
            }

        }
        if (pw != null) {
            pw.show();
            setDialogWindowAttr(pw, this);
        }

    }

    /**
     * Passes only when both read and write storage permissions are held; otherwise it starts the
     * write-permission request and returns false at once, without waiting for the answer.
     */
    private boolean ensureStoragePermission() {
        if (MPermissionUtils.hasPermission(this
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
        )) {
            return true;
        }
        requestPermission();
        return false;
    }


    /**
     * Records the current write permission in isHasPermission and starts the push SDK with the
     * application context, registering GeTuiIntentService. Runs at startup and again after every
     * login.
     */
    private void initGetuiService() {

        int checkResultP = getPackageManager()
                .checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName());

        //记录是否有sd卡写权限
        boolean sdCardWritePermission = checkResultP == PackageManager.PERMISSION_GRANTED;
        LogCatUtil.DLog("college-tag", "-------sdCardWritePermission= " + sdCardWritePermission);
        isHasPermission = sdCardWritePermission;
        PushManager.getInstance().initialize(this.getApplicationContext());
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiIntentService.class);
    }

    /**
     * On grant: sets the flag, starts the push SDK again, posts a true StorgePermissionEvent and
     * syncs the client id. On denial: clears the flag, stores requestStoragePermissionsWhenStart
     * as false and posts a false event.
     */
    private void requestPermission() {
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .explain(new AriesOnExplainListener()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {

                isHasPermission = true;
                PushManager.getInstance().initialize(GlobalContext.getAppContext());
                PushManager.getInstance().registerPushIntentService(GlobalContext.getAppContext(), GeTuiIntentService.class);
                EventBus.getDefault().post(new StorgePermissionEvent(true));
                LogCatUtil.DLog("college-tag", "-------isHasPermission= " + isHasPermission);
                PhoneUtils.syncClientId(MainActivity.this);
            }

            @Override
            public void onDenied() {
                isHasPermission = false;
                PreferenceHelper.setBoolean("requestStoragePermissionsWhenStart", false);
                LogCatUtil.DLog("college-tag", "-------isHasPermission= " + isHasPermission);
                EventBus.getDefault().post(new StorgePermissionEvent(false));
            }
        }).request();
    }


    /**
     * MPermissionUtils sees the results before the base class does.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bottomControlView.onPause();
    }

    /**
     * Reports one play of the current song: a single record with type 2 and count 1, serialized
     * into a JSON array and sent through mPresenter. Nothing is sent when no song is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchAudio(SwitchAudioEvent switchAudioEvent) {
        Song currentSong = PlayManager.getInstance(this).getCurrentSong();
        if (currentSong != null) {
            List<DiscoveryAnalytics.Analytics> list = new ArrayList<>();
            DiscoveryAnalytics.Analytics analytics = new DiscoveryAnalytics.Analytics();
            analytics.mainId = Integer.valueOf(currentSong.audioId);
            analytics.userId = mUid;
            analytics.number = 1;
            analytics.type = 2;
            list.add(analytics);
            String aJson = GsonFactory.DEFAULT.toJson(list);
            LogCatUtil.DLog("AnalyticsUtil", "aJson = " + aJson);
            mPresenter.StudyUserAction(aJson);
        } else {
            LogCatUtil.DLog("AnalyticsUtil", "currentSong is null");
        }
    }


    /**
     * bottom_menu2 is the tab bound to PAGE_COURSE in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openStudyCourseEvent(OpenStudyCourseEvent openStudyCourseEvent) {
        navigation.setSelectedItemId(R.id.bottom_menu2);
    }

    /**
     * Dispatches on the message text and ignores unknown texts. Switching on a null String throws
     * NullPointerException, so every MessageEvent posted here must carry a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent msg) {
        switch (msg.getMessage()) {
            case "hide_audio_view ":
                bottomControlView.hide();
                BottomControlView.mCloseClicked = true;
                break;
            // Disconnects chat and destroys the speech manager on top of the local cleanup in
            // initLogOut.
            case "USER_LOGIN_OUT":
                ChatManager.getInstance().disConnect();
                initLogOut();
                SpeechTextManager.INSTANCE.destory();
                break;
            case "hide_audio_bottom_view ":
                bottomControlView.hide();
                BottomControlView.mCloseClicked = true;
                break;
            case "USER_LOGIN_SUCCESS":
                updateLoginStatus(msg);
                break;
            case "update_video_skip_tiime_success":
                // For this message the flag carries the course id, not bit flags.
                int courseId = msg.getFlag();
                DownloadManager.getInstance().updateSkipTime(courseId);
                break;
        }
    }

    /**
     * The remaining bits request a server sync of study time only when they equal exactly 1. Flag
     * 1 switches the tab and syncs; flag 2 switches without syncing; flag 0x11 syncs but leaves
     * the tab alone. Also restarts the study clock, the chat connection, the push SDK, the login
     * report and the notice query.
     */
    private void updateLoginStatus(MessageEvent msg) {
        mUid = PreferenceHelper.getString("user_info_id", "");
        //标志位0x10表示切换事件已处理,此时不再切换落地页
        initLandingPage((msg.getFlag() & 0x10) != 0);
        // 修改登录时间
        PreferenceHelper.setLong(PreferenceHelper.getString("user_info_id", "default") + "_start_study_time", System.currentTimeMillis() / 1000);

        // 确保聊天连接
        ChatManager.getInstance().enSureConnect(true);

        // 更新本地时长
        PhoneUtils.updateLocalStudyTime();
        if (1 == (msg.getFlag() & ~0x10)) {
            // 同步时长到服务器;
            PhoneUtils.syncServerDutation();
        }
        //启动推送服务
        initGetuiService();
        // 上报登录信息
        initUserInfo();
        //重新后台查询公告
        OperateAdHelper.getInstance().requireNotice();
        viewModel.ensureGoUserInformation(false);

    }

    /**
     * Stores the company id, name and logo when the reply has a non-zero company id, then takes
     * the cached landing page with the course page as default. The tab switches after any reply,
     * including a null one, unless the caller already handled it.
     */
    @Deprecated
    public void initCompanySaasLayout(boolean switchEventConsume) {

        companyPresenter.ensureHasSaas(UserManager.getInstance().getUid(), new OnResultListener<UserCompanySaasBean>() {
            @Override
            public void onResult(BaseEntity<UserCompanySaasBean> result) {
                if (result != null && result.getRt() != null) {
                    UserCompanySaasBean bean = result.getRt();
                    if (bean.companyId != 0) {
                        PreferenceHelper.setInt("USER_INFO_COMPANY_SAAS_ID", bean.companyId);
                        PreferenceHelper.setString("USER_INFO_COMPANY_SAAS_NAME", bean.name);
                        PreferenceHelper.setString("USER_INFO_COMPANY_SAAS_LOGO", bean.logo);
                        currentPage = PreferenceHelper.getInt(LANDING_PAGE_INDEX, PAGE_COURSE);
                    }
                }
                if (!switchEventConsume) {
                    switchLandingPage();
                }

            }
        });
    }

    /**
     * Fire-and-forget report of the login: uid, version code as text, fixed channel and platform
     * strings, an empty field, the device id and the version name.
     */
    public void initUserInfo() {
        new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onCollectLoginInfo(Object entity) {
                super.onCollectLoginInfo(entity);
            }
        }).
                collectLoginInfo(mUid, AppUtils.getVersionCode(this) + "", "ARIES_STORE", "ANDROID", "", PhoneUtils.getDeviceId(this), AppUtils.getVersionName(this));
    }

    /**
     * Local cleanup only: hides and closes the audio bar, stops and releases playback, cancels
     * every notification, sets the company id to -1 and resets the study-time keys for both the
     * stored user id and default, so the next session counts from now with a zero total.
     */
    private void initLogOut() {
        //隐藏底部播放
        bottomControlView.hide();
        bottomControlView.mCloseClicked = true;
        AppInfoUtils.clear();
        PreferenceHelper.setInt("USER_INFO_COMPANY_SAAS_ID", -1);
        NotificationManagerCompat.from(this).cancelAll();
        PlayManager.getInstance(this).stop();
        PlayManager.getInstance(this).release();
        //清除课程列表标识
        PreferenceHelper.setBoolean("is_has_course_list", false);
        //数据初始化
        PreferenceHelper.setLong(PreferenceHelper.getString("user_info_id", "default") + "_start_study_time", System.currentTimeMillis() / 1000);
        PreferenceHelper.setLong(PreferenceHelper.getString("user_info_id", "default") + "_total_study_time", 0);
        PreferenceHelper.setBoolean("is_has_course_list", false);
        PreferenceHelper.setLong("default_start_study_time", System.currentTimeMillis() / 1000);
        PreferenceHelper.setLong("default_total_study_time", 0);
    }

    /**
     * Returns the update dialog to its button state when the install event arrives; requires pd,
     * pw and both dialog views to be present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApkInstalledEvent(InstallApkEvent event) {
        if (pd != null && pw != null) {
            if (pw.findViewById(R.id.downLoadLayout) != null && pw.findViewById(R.id.updateButton) != null) {
                pw.findViewById(R.id.downLoadLayout).setVisibility(View.GONE);
                TextView updateButton = (TextView) pw.findViewById(R.id.updateButton);
                updateButton.setText("立即更新");
                updateButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only DiscoveryAnalytics.Analytics payloads are reported, each as a one-element JSON array;
     * other payloads are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoAnalyticsEvent(VideoAnalyticsEvent messageEvent) {
        if (messageEvent.getData() instanceof DiscoveryAnalytics.Analytics) {
            DiscoveryAnalytics.Analytics data = (DiscoveryAnalytics.Analytics) messageEvent.getData();
            List<DiscoveryAnalytics.Analytics> list = new ArrayList<>();
            list.add(data);
            String vJson = GsonFactory.DEFAULT.toJson(list);
            LogCatUtil.DLog("AnalyticsUtil", "vJson = " + vJson);
            mPresenter.StudyUserAction(vJson);
        }
    }

    /**
     * Back must be pressed twice within 2000 ms to leave: the first press records the time, shows
     * the hint and consumes the event, and key repeats from holding the key are not counted.
     * Presses at 0 s and 1.5 s exit; at 0 s and 2.5 s the second press shows the hint again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getRepeatCount() == 0) {
                    if (System.currentTimeMillis() - lastTime > 2000) {
                        lastTime = System.currentTimeMillis();
                        showToast(getString(R.string.main_back_again));
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // 通过事件分发来分发触摸事件

    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<>();

    /**
     * Duplicates by equals are ignored, so a listener registered twice is called once per event.
     */
    public void registerMyTouchListener(MyTouchListener listener) {
        if (!myTouchListeners.contains(listener)) {
            myTouchListeners.add(listener);
        }
    }

    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    //     判断用户是否滑动的X,Y轴坐标
    private float lastX;
    /**
     * Set only on ACTION_DOWN, so move offsets are measured from where the finger went down, not
     * from the previous move.
     */
    private float lastY;
    private final int touchSlop;

    {
        // Runs at construction, before the activity has a context of its own, so the application
        // context is used.
        touchSlop = ViewConfiguration.get(GlobalContext.getAppContext()).getScaledTouchSlop();
    }


    /**
     * Every registered listener sees each event first. Once the vertical distance from the
     * touch-down point exceeds twice the touch slop, an upward drag hides the audio bar and a
     * downward one shows it: with a slop of 8 px, 20 px up hides it and 10 px does nothing. The
     * event always continues to super, and getAction is compared unmasked, so pointer events of
     * extra fingers match neither case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyTouchListener myTouchListener : myTouchListeners) {
            myTouchListener.onTouchEvent(ev);
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                float offsetX = currentX - lastX;
                float offsetY = currentY - lastY;
                if (Math.abs(offsetY) > touchSlop * 2) {
                    //认定Y轴滑动
                    if (offsetY < 0) {
                        //向上滑动,隐藏
                        bottomControlView.hide();
                    } else {
                        //显示
                        bottomControlView.show();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Callback registered through registerMyTouchListener; it receives each event dispatched to
     * this activity.
     */
    public interface MyTouchListener {
        void onTouchEvent(MotionEvent event);
    }

    /**
     * Selects bottom_menu2, the tab initData binds to PAGE_COURSE.
     */
    @Override
    public void switchDiscovery() {
        navigation.setSelectedItemId(R.id.bottom_menu2);
    }

    /**
     * An extra FromAutoHOMEPAGE between 1 and 5 overrides currentPage and stays in it, while -1, 0
     * or 6 leave currentPage as it is. A value of 4 selects the tab bound to PAGE_BOOK. The extra
     * is read from the launch intent.
     */
    private void switchLandingPage() {
        int page = getIntent().getIntExtra("FromAutoHOMEPAGE", -1);
        if (page > 0 && page < 6) {
            currentPage = page;
        }
        navigation.setSelectedItemId(viewModel.getMenuIdByPage(currentPage));
    }

    /**
     * dispatch is called only while audio is playing, so the event does nothing otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseAudioEvent(PauseAudioEvent pauseAudioEvent) {
        if (PlayManager.getInstance(this).isPlaying()) {
            PlayManager.getInstance(this).dispatch();
        }
    }


}
