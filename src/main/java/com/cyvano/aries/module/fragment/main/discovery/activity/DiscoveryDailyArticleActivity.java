/*
 * Shows one daily article in a JavaScript-bridged WebView, with a native comment list, a like
 * button, a comment input and a share dialog below it. initData builds the presenter callbacks and
 * starts a 20-second loading watchdog. initView configures the WebView and calls initLoadUrl,
 * which needs the presenter from initData. initLoadUrl builds the link and asks the server whether
 * the article was deleted, and only a "not deleted" reply loads the page, the like count and the
 * read count. The first finished page requests 20 comments, and later pages are appended through
 * the load-more callback using the shared isLoadMore flag. uid and isLogin gate liking, commenting
 * and deleting.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.chat.manager.ChatManager;
import com.aries.common.base.BaseActivity;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.config.EventConfig;
import com.aries.common.event.DailuFromPushEvent;
import com.aries.common.event.ReadTimesEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.bean.CommonResult;
import com.cyvano.aries.module.common.bean.DiscoveryAnalytics;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.contract.CommonContract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.fragment.main.discovery.adapter.DailyArticleCommentAdapter;
import com.cyvano.aries.module.fragment.main.discovery.bean.ArticleCommentList;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryDailyBoutiqueRaiseCount;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryDeleteComment;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryPublicComment;
import com.cyvano.aries.module.fragment.main.discovery.bean.RaiseArticleComment;
import com.cyvano.aries.module.fragment.main.discovery.bean.RaiseDailyArticle;
import com.cyvano.aries.module.fragment.main.discovery.mvp.AbstractDiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryPresenter;
import com.cyvano.aries.module.fragment.main.myself.AboutShareInfo;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.module.webview.AriesAndroidJsBack;
import com.cyvano.aries.module.webview.BridgeWebViewActionHelper;
import com.cyvano.aries.service.analytics.AnalyticsUtil;
import com.cyvano.aries.service.speech.SpeechTextManager;
import com.cyvano.aries.utils.DesUtil;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.view.CommonErrorView;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.AppUtils;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

/**
 * @Description：精彩文章详情
 */
public class DiscoveryDailyArticleActivity extends BaseActivity {

    /**
     * Bottom input area. The keyboard listener sets its height to 100dp while the keyboard is
     * shown and 50dp when it is hidden, and it is hidden for deleted, linkless or offline
     * articles.
     */
    @BindView(R.id.rl_conetnt)
    RelativeLayout rlContent;
    /**
     * Hidden only on the offline path of initLoadUrl and shown again on every reload attempt.
     */
    @BindView(R.id.rl_content_container)
    RelativeLayout rlContentContainer;
    /**
     * Looked up in initHeader rather than bound, and made visible only once a non-empty page of
     * comments arrives.
     */
    private LinearLayout llCommentListTitle;
    /**
     * Each layout pass of this container resizes the WebView to the same height (see initHeader),
     * and changeStyle toggles its 50dp bottom margin together with the input bar.
     */
    @BindView(R.id.rl_commentList)
    RelativeLayout rlCommentList;
    /**
     * Overlay shown only while the soft keyboard is up; tapping it hides the keyboard.
     */
    @BindView(R.id.rl_alphaView)
    RelativeLayout rlAlphaView;
    /**
     * Shown only when the first finished page has no back history or when changeStyle returns to
     * the root page; every error, offline, deleted or missing-params path hides it.
     */
    @BindView(R.id.rl_share_btn)
    RelativeLayout rlShareBtn;
    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;

    /**
     * 数据列表
     */
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    /**
     * Shown when the link is empty or when the server reports the article as deleted, replacing
     * the WebView area and the comment list.
     */
    @BindView(R.id.rl_empty_view)
    RelativeLayout rlEmptyView;
    /**
     * 加载页
     */
    private BridgeWebView webView;
    /**
     * 评论页适配器
     */
    private DailyArticleCommentAdapter mAdapter;
    /**
     * Last full comment list, kept so changeStyle can restore it after the adapter was emptied
     * while the WebView showed a sub-page. It is replaced on a first page and re-pointed to the
     * adapter's data after each appended page.
     */
    private List<ArticleCommentList.RT.ArticleComment> mList;
    /**
     * 头部标题
     */
    @BindView(com.necer.R.id.tv_title)
    TextView tvTitle;
    /**
     * 点赞数
     */
    @BindView(R.id.tv_raise_count)
    TextView tvRaiseCount;
    /**
     * 头部
     */
    @BindView(R.id.rl_daily_comment_top)
    RelativeLayout rlDailyCommentTop;
    /**
     * 头部内容
     */
    @BindView(com.necer.R.id.tv_content)
    TextView tvDesc;
    /**
     * 输入框
     */
    @BindView(R.id.ev_content)
    EditText evContent;
    /**
     * 点赞
     */
    @BindView(R.id.iv_raise)
    ImageView ivRaise;
    /**
     * 评论输入框
     */
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    /**
     * 发送
     */
    @BindView(com.dordenex.college.R.id.tv_send)
    TextView tvSend;
    /**
     * 点赞
     */
    @BindView(R.id.ll_raise)
    LinearLayout llRaise;
    /**
     * 根目录
     */
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * 离线报错页
     */
    @BindView(R.id.error_view)
    CommonErrorView commonErrorView;

    /**
     * Created in initData, and every network request of this screen goes through it; its callbacks
     * arrive as Object and are type-checked before use.
     */
    private DiscoveryConstract.IPresenter presenter;
    /**
     * 公用
     */
    private CommonContract.IPresenter commonPresenter;

    /**
     * Read from the "share_info" extra in initData and again in onNewIntent. initLoadUrl copies
     * the id, link, position and title out of it, and the share, listen and analytics paths read
     * its fields directly.
     */
    private DiscoveryShareDailyParams shareDailyParams;
    /**
     * 用户id
     */
    private String uid;
    /**
     * Article id copied from the params; comment loading, liking and comment sending are skipped
     * while it is empty.
     */
    private String dailySplendId;
    /**
     * 链接地址
     */
    private String link;
    /**
     * 是否是登陆
     */
    private boolean isLogin;
    /**
     * List position taken from the params; it is passed to addReadTimes and posted back in
     * ReadTimesEvent when the screen is destroyed.
     */
    private int position;
    /**
     * Share title from the params, used as the fallback page title for openNewInterface and
     * written back into the params when the link is prepared.
     */
    private String title;
    /**
     * 分享弹窗
     */
    private ShareUtil shareUtil;
    /**
     * Stays null until the like-count response arrives, and the like button does nothing while it
     * is null. The like callback flips its isPraise flag locally after each toggle.
     */
    private DiscoveryDailyBoutiqueRaiseCount.RT dailyBoutiqueRaiseCount;
    /**
     * Kept so that onRequestPermissionsResult can place the call once the CALL_PHONE permission is
     * granted.
     */
    private String phoneNumber;
    /**
     * Set true by the load-more listener and false before every fresh first-page request; the list
     * callback uses it to choose between replacing and appending.
     */
    private boolean isLoadMore;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_dicovery_daily_article;
    }

    /**
     * Resolves the login state from stored preferences, then creates both presenters. It must run
     * before initView, because initLoadUrl calls the presenter on every path that has a link.
     */
    @Override
    public void initData() {
        // An empty stored id means a guest, and isLogin is derived from that alone; it is
        // refreshed only by the USER_LOGIN_SUCCESS event.
        uid = PreferenceHelper.getString("user_info_id", "");
        isLogin = !StringUtils.isEmpty(uid);
        shareDailyParams = (DiscoveryShareDailyParams) getIntent().getSerializableExtra("share_info");
        presenter = new DiscoveryPresenter(new AbstractDiscoveryConstract() {

            @Override
            public void onDiscoveryRaiseArticleComment(int position, Object o) {
                super.onDiscoveryRaiseArticleComment(position, o);
                LogCatUtil.DLog("college-tag", "  " + o.toString());
                if (o instanceof RaiseArticleComment) {
                    RaiseArticleComment raiseArticleComment = (RaiseArticleComment) o;
                    // The praise flag is flipped locally rather than read from the response, and
                    // the toast reflects the new state. Only the count (raiseCount) is taken from
                    // the server; position is the adapter index captured when the request was
                    // made.
                    mAdapter.getData().get(position).isPraise = !mAdapter.getData().get(position).isPraise;
                    if (mAdapter.getData().get(position).isPraise) {
                        showToast(getString(R.string.discovery_good_success));
                    } else {
                        showToast(getString(R.string.discovery_good_false));
                    }
                    mAdapter.getData().get(position).raiseCount = raiseArticleComment.rt.raiseCount;
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDiscoveryRaiseDailyArticle(Object o) {
                super.onDiscoveryRaiseDailyArticle(o);
                // The like button is re-enabled before the type check, so a failed or unexpected
                // result still unlocks the button that onViewClicked disabled before the request.
                llRaise.setEnabled(true);
                if (o instanceof RaiseDailyArticle) {
                    RaiseDailyArticle raiseCount = (RaiseDailyArticle) o;
                    if (raiseCount != null) {
                        // Example: isPraise false, the request sent "1", the flag becomes true and
                        // the liked icon is shown with the server's new count formatted by
                        // PhoneUtils.
                        dailyBoutiqueRaiseCount.isPraise = !dailyBoutiqueRaiseCount.isPraise;
                        if (dailyBoutiqueRaiseCount.isPraise) {
                            ivRaise.setImageResource(R.mipmap.ic_meet_liked);
                        } else {
                            ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
                        }
                        tvRaiseCount.setText(PhoneUtils.generateNumber(raiseCount.rt.raiseCount));
                    }
                }
            }

            @Override
            public void onDiscoveryArticleCommentList(Object o) {
                super.onDiscoveryArticleCommentList(o);
                if (o instanceof ArticleCommentList) {
                    ArticleCommentList articleCommentList = (ArticleCommentList) o;
                    // A non-empty page shows the comment title. A first page replaces both the
                    // adapter data and mList, while a later page is appended and marks loading
                    // complete. An empty page or wrong payload calls loadMoreEnd, so no further
                    // pages are requested.
                    if (articleCommentList != null && articleCommentList.rt != null &&
                            articleCommentList.rt.List != null && articleCommentList.rt.List.size() > 0) {
                        llCommentListTitle.setVisibility(View.VISIBLE);
                        if (!isLoadMore) {
                            mList = articleCommentList.rt.List;
                            mAdapter.setNewData(articleCommentList.rt.List);
                        } else {
                            mAdapter.addData(articleCommentList.rt.List);
                            mAdapter.loadMoreComplete();
                            mList = mAdapter.getData();
                        }
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onDiscoveryDailyBoutiqueRaiseCount(Object o) {
                super.onDiscoveryDailyBoutiqueRaiseCount(o);
                if (o instanceof DiscoveryDailyBoutiqueRaiseCount) {
                    DiscoveryDailyBoutiqueRaiseCount raiseCount = (DiscoveryDailyBoutiqueRaiseCount) o;
                    if (raiseCount != null && raiseCount.rt != null) {
                        // Keeps the response's rt object, whose isPraise decides the icon and
                        // whose result is the like count shown.
                        dailyBoutiqueRaiseCount = raiseCount.rt;
                        if (dailyBoutiqueRaiseCount != null) {
                            if (!StringUtils.isEmpty("" + dailyBoutiqueRaiseCount.result)) {
                                tvRaiseCount.setText(PhoneUtils.generateNumber(dailyBoutiqueRaiseCount.result));
                            }
                            if (dailyBoutiqueRaiseCount.isPraise) {
                                ivRaise.setImageResource(R.mipmap.ic_meet_liked);
                            } else {
                                ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
                            }
                        }
                    }
                }
            }

            @Override
            public void onDiscoveryPublicComment(Object o) {
                super.onDiscoveryPublicComment(o);
                // Dismisses the loading dialog shown when the comment was sent, whatever the
                // result.
                if (pd != null) {
                    pd.dismiss();
                }
                if (o instanceof DiscoveryPublicComment) {
                    DiscoveryPublicComment publicComment = (DiscoveryPublicComment) o;
                    if (publicComment != null && publicComment.rt != null) {
                        // On success the input is cleared and its hint restored, and the first 20
                        // comments are reloaded with isLoadMore false, so the new comment appears
                        // through a full replace instead of an append.
                        hideKeyBoard(evContent);
                        evContent.setText("");
                        evContent.setHint(getString(R.string.discuss_hint_comment));
                        if (!StringUtils.isEmpty(dailySplendId)) {
                            isLoadMore = false;
                            presenter.getArticleCommentList(uid, dailySplendId + "", "", "20");
                        }
                    }
                }
            }

            @Override
            public void onDiscoverDeleteComment(int position, Object o) {
                super.onDiscoverDeleteComment(position, o);
                if (o instanceof DiscoveryDeleteComment) {
                    // Removes the item at the position captured when deletion was confirmed; any
                    // other payload shows the delete-failure toast.
                    mAdapter.remove(position);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(getString(R.string.discovery_delete_fail));
                }
            }

            /**
             * 是否删除
             * @param baseEntity 成功
             * @param info 异常
             */
            @Override
            public void onDiscoveryDailyIsDel(BaseEntity<CommonResult> baseEntity, String info) {
                super.onDiscoveryDailyIsDel(baseEntity, info);
                // A status of true means the article was deleted, and the empty view replaces all
                // content. False loads the article, syncing cookies before loadUrl so the first
                // request carries them, then fetches the like count and records a read.
                if (baseEntity != null && baseEntity.getRt() != null) {
                    if (baseEntity.getRt().isStatus()) {
                        pd.dismiss();
                        rlEmptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        rlContent.setVisibility(View.GONE);
                        rlShareBtn.setVisibility(View.GONE);
                    } else {
                        rlEmptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        rlContent.setVisibility(View.VISIBLE);
                        synchronousWebCookies(link);
                        webView.loadUrl(link);
                        presenter.discoveryDailyBoutiqueRaiseCount(uid, dailySplendId + "");
                        presenter.addReadTimes(position, "" + shareDailyParams.dailySplendId);
                    }
                }
            }
        });
        // Its callback overrides nothing; it is used only by analyticsData to upload user actions.
        commonPresenter=new CommonPresenter(new AbstractCommonTract() {

        });
        // Shows the loading dialog and arms the 20-second fallback, which onPageFinished or
        // onReceivedError cancels.
        startTimer();
    }

    /**
     * 同步Cookie
     */
    public void synchronousWebCookies(String synUrl) {
        // Clears every cookie, then writes seven base* cookies for the given URL from the stored
        // user id, name, avatar and mobile, plus the app version and a fixed app type. A missing
        // preference yields an empty value. CookieSyncManager.createInstance is called only below
        // Lollipop, before the final sync.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Both removals run before the setCookie calls, so cookies from a previous user or session
        // never survive next to the new values.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(synUrl, "baseUuid=" + PreferenceHelper.getString("user_info_id", ""));
        cookieManager.setCookie(synUrl, "baseUid=" + PreferenceHelper.getString("user_info_id", ""));
        cookieManager.setCookie(synUrl, "baseRealName=" + PreferenceHelper.getString("name", ""));
        cookieManager.setCookie(synUrl, "baseHeadPic=" + PreferenceHelper.getString("avatar", ""));
        cookieManager.setCookie(synUrl, "basePhone=" + PreferenceHelper.getString("mobile", ""));
        cookieManager.setCookie(synUrl, "baseVersion=" + AppUtils.getVersionName(this));
        cookieManager.setCookie(synUrl, "baseAppType=1");

        CookieSyncManager.getInstance().sync();
    }

    /**
     * initHeader must run first because it assigns webView, which the settings and clients below
     * use; mAdapter is also created here before initListener attaches listeners to it.
     */
    @Override
    protected void initView() {
        tvDesc.setText(getString(R.string.discovery_delete_true));
        mAdapter = new DailyArticleCommentAdapter(R.layout.adapter_article_comment_list_item);
        initHeader();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        //禁止滑动RecyclerView,而将滑动事件直接传递给父ScrollView
        recyclerView.setNestedScrollingEnabled(false);
        // With flow mode the adapter footer is laid out inside the list flow instead of being
        // stretched across the full width.
        mAdapter.setFooterViewAsFlow(true);
        recyclerView.setAdapter(mAdapter);
        // Send stays disabled until the text watcher sees non-blank input.
        tvSend.setEnabled(false);
        android.webkit.WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许https和http混合使用
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //支持自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        //打开js支持**
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setSupportMultipleWindows(false); //不支持多窗口
        settings.setDomStorageEnabled(true);  //设置支持DOM storage
        // With LOAD_NO_CACHE every load of the article is fetched from the network rather than
        // from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8"); //设置编码格式
        settings.setSavePassword(false); //关闭寄存密码**
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//自动打开窗口**
        // Appends a fixed token to the default user agent, so every request from this WebView
        // carries it.
        settings.setUserAgentString(settings.getUserAgentString() + " Zhishi");
        CookieManager.getInstance().setAcceptCookie(true);

        BridgeWebViewActionHelper bridgeWebViewActionHelper = new BridgeWebViewActionHelper();
        // Handlers for calls made by the page's JavaScript through the bridge; the empty methods
        // ignore those calls on this screen.
        AriesAndroidJsBack ariesAndroidJsBack = new AriesAndroidJsBack(this, new AriesAndroidJsBack.JsListener() {
            @Override
            public void goBackToRoot() {
                // Reloads the prepared link, which already carries the id and winheight query
                // parameters added in initLoadUrl.
                webView.loadUrl(link);
            }

            @Override
            public void goOpenShare() {
                checkShareUtil();
            }

            @Override
            public void goOpenSharePro() {
                checkShareUtil();
            }

            @Override
            public void goAlbum() {

            }

            @Override
            public void goBackClass() {
                onBackPressed();
            }

            @Override
            public void goRefreshListStatus(int resultType, String itemId) {

            }

            @Override
            public void saveVideo(String url) {

            }

            @Override
            public void goStudentPage() {
                AManager.getInstance().startMainStudentsPage(DiscoveryDailyArticleActivity.this, 3);
            }

            @Override
            public void setTitleVisible(int visible) {

            }

            @Override
            public void setNavigationBar(int visible) {

            }

            @Override
            public void goCourseExpreience(String subjectCode) {
                // subjectCode must be a decimal integer string, otherwise Integer.parseInt throws
                // NumberFormatException.
                CoursePreviewActivity.startAction(DiscoveryDailyArticleActivity.this, Integer.parseInt(subjectCode));
            }

            @Override
            public void setNavRightBtn(String str) {

            }

            /**
             * 打开新界面
             * @param url 地址
             */
            @Override
            public void openNewInterface(String url) {
                // The title of the new HTML screen is chosen by URL substring, checked in this
                // order, so the first match wins and any other URL gets the current article title.
                if (url.contains("pageName=wondervideo")) {
                    AManager.getInstance().startHtmlActivity(DiscoveryDailyArticleActivity.this, url, "精彩视频", false);
                } else if (url.contains("pageName=article")) {
                    AManager.getInstance().startHtmlActivity(DiscoveryDailyArticleActivity.this, url, "精彩文章", false);
                } else if (url.contains("more/courses")) {
                    AManager.getInstance().startHtmlActivity(DiscoveryDailyArticleActivity.this, url, "主讲课程", false);
                } else {
                    AManager.getInstance().startHtmlActivity(DiscoveryDailyArticleActivity.this, url, title, false);
                }
            }

            @Override
            public void goCommitTeamwork(String workTitle, String groupId, String workId, String classId, String businessId, String businessType, String teamworkType) {

            }
        });
        // Registers the callbacks above on the WebView, and page calls into the bridge reach them
        // from then on.
        bridgeWebViewActionHelper.injectAction(webView, ariesAndroidJsBack);

        // The library's BridgeWebViewClient wraps the plain WebViewClient, whose overrides below
        // receive the page callbacks.
        webView.setWebViewClient(new BridgeWebViewClient(webView, new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pd.dismiss();
                cancelTimer();
                // Only the first finished page sets the share button and loads the first comment
                // page, so later in-page navigation neither refetches comments nor changes the
                // button.
                if (isFirstFinish) {
                    if (webView.canGoBack()) {
                        rlShareBtn.setVisibility(View.GONE);
                    } else {
                        rlShareBtn.setVisibility(View.VISIBLE);
                    }
                    isFirstFinish = false;
                    if (!StringUtils.isEmpty(dailySplendId)) {
                        isLoadMore = false;
                        presenter.getArticleCommentList(uid, dailySplendId + "", "", "20");
                    }
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // A load error dismisses the loading dialog, hides sharing and stops the watchdog,
                // so stopTimer never also shows the error view.
                pd.dismiss();
                rlShareBtn.setVisibility(View.GONE);
                cancelTimer();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }
        }));
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String receivedTitle) {
                super.onReceivedTitle(webView, receivedTitle);
                // The page's own title replaces the share title that initLoadUrl put into the
                // header.
                tvTitle.setText(receivedTitle);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Above 70 percent the page counts as usable, so the dialog is dismissed early and
                // the comment list is redrawn. mProgress keeps the latest value for the 35-percent
                // check in stopTimer.
                if (newProgress > 70) {
                    pd.dismiss();
                    mAdapter.notifyDataSetChanged();
                }
                mProgress = newProgress;
            }
        });
        initLoadUrl();
    }

    /**
     * Resets all views to the loading state, then takes the offline, missing-params or empty-link
     * paths. When a link exists, the actual page load is deferred to the onDiscoveryDailyIsDel
     * callback. The method is also called from the reload button and onNewIntent.
     */
    private void initLoadUrl() {
        rlContentContainer.setVisibility(View.VISIBLE);
        rlContent.setVisibility(View.VISIBLE);
        commonErrorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (!NetUtils.isConnected(this)) {
            pd.dismiss();
            rlContentContainer.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
            commonErrorView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            rlShareBtn.setVisibility(View.GONE);
            return;
        }
        // Without params no link is read, so the code falls through to the empty-link branch that
        // shows the empty view.
        if (shareDailyParams != null) {
            pd.show();
            if (!StringUtils.isEmpty(shareDailyParams.shareTitle)) {
                tvTitle.setText(shareDailyParams.shareTitle);
            }
            dailySplendId = shareDailyParams.dailySplendId;
            link = shareDailyParams.shareLink;
            position = shareDailyParams.position;
            title = shareDailyParams.shareTitle;
        } else {
            rlShareBtn.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(link)) {
            if (!link.contains("http://") && !link.contains("https://")) {
                link = "http://" + link;
            }
            if (link.contains("?")) {
                link += ("&id=" + dailySplendId + "&winheight=" + DensityUtil.getScreenHeight());
            } else {
                link += ("?id=" + dailySplendId + "&winheight=" + DensityUtil.getScreenHeight());
            }
            // Writing the prepared link back means shares made without page-provided info carry
            // the id and height parameters; the subtitle becomes the fixed share string.
            if (shareDailyParams != null) {
                shareDailyParams.shareLink = link;
                shareDailyParams.shareTitle = title;
                shareDailyParams.shareSubtitle = getString(R.string.discovery_share_title);
            }
            // Asks the server whether the article was deleted; the WebView is not loaded until
            // that callback answers false.
            presenter.discoveryDailyIsDel(shareDailyParams.dailySplendId);
        } else {
            // No link: the dialog is closed and the empty view replaces the content, share button
            // and comment list.
            pd.dismiss();
            rlEmptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
            rlShareBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the WebView and the comment title, which are not bound through annotations, and
     * ties the WebView's height to the comment container's layout.
     */
    private void initHeader() {
        webView = (BridgeWebView) findViewById(R.id.webView);
        webView.setScrollContainer(true);
        rlCommentList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs on every layout change of the container; e.g. a container laid out from top
                // 0 to bottom 1600 gives the WebView a height of 1600.
                webView.getLayoutParams().height = bottom - top;
                webView.requestLayout();
            }
        });
        PhoneUtils.deviceHeight(this);
        PhoneUtils.getStatusHeight(this);
        DensityUtil.dip2px(50 + 50);
        llCommentListTitle = (LinearLayout) findViewById(R.id.ll_comment_title);
    }

    /**
     * Wires input, keyboard, load-more, item-click, touch and reload listeners. It relies on
     * mAdapter from initView, and it also records one read event when params are present.
     */
    @Override
    protected void initListener() {
        evContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty, so send stays disabled and grey until a
                // non-blank character is typed.
                if (s != null && s.toString().trim().length() > 0) {
                    tvSend.setTextColor(Color.parseColor("#0076FF"));
                    tvSend.setEnabled(true);
                } else {
                    tvSend.setEnabled(false);
                    tvSend.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Keyboard callbacks can arrive after the views are gone, so they return early
                // when the bound views are null.
                if (rlAlphaView == null || rlDailyCommentTop == null) {
                    return;
                }
                rlAlphaView.setVisibility(View.VISIBLE);
                rlDailyCommentTop.setVisibility(View.VISIBLE);
                // These casts assume rlContent sits in a LinearLayout and evContent in a
                // RelativeLayout in the layout file; the two heights grow the input area from 50dp
                // to 100dp.
                LinearLayout.LayoutParams llContent = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
                llContent.height = DensityUtil.dip2px(100);
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) evContent.getLayoutParams();
                rlParams.height = DensityUtil.dip2px(84);
                evContent.setLayoutParams(rlParams);
                rlContent.setLayoutParams(llContent);
                rlDailyCommentTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                if (rlAlphaView == null || rlDailyCommentTop == null) {
                    return;
                }
                rlAlphaView.setVisibility(View.GONE);
                rlDailyCommentTop.setVisibility(View.GONE);
                /* 在layout文件中 编辑文本框的高度设置为wrap_content之后
                 高度会不时的变 要在这里设置编辑文本框的高度为具体数值*/
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) evContent.getLayoutParams();
                rlParams.height = DensityUtil.dip2px(32);
                evContent.setLayoutParams(rlParams);
                LinearLayout.LayoutParams llContent = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
                llContent.height = DensityUtil.dip2px(50);
                rlContent.setLayoutParams(llContent);
                rlDailyCommentTop.setVisibility(View.GONE);
            }
        });
        rlAlphaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard(evContent);
            }
        });
        // Requests the next 20 comments after the last loaded one; with no id or no data it ends
        // loading instead.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                if (!StringUtils.isEmpty(dailySplendId) && mAdapter.getData() != null &&
                        mAdapter.getData().size() > 0) {
                    // The cursor is the commentId at getItemCount() minus 2. If the adapter counts
                    // one extra row for the load-more view, 20 comments give 21 rows and index 19,
                    // which is the last comment.
                    presenter.getArticleCommentList(uid, dailySplendId + "", mAdapter.getData().get(mAdapter.getItemCount() - 2).commentId, "20");
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // Tapping a comment offers deletion only for the user's own comments, i.e. when
                // uid equals the comment's commentPersonUid and the comment has an id; guests are
                // sent to login.
                if (i == R.id.ll_item_view) {
                    //删除菜单
                    if (!isLogin) {
                        goLogin();
                        return;
                    }
                    if (!StringUtils.isEmpty(uid) && !StringUtils.isEmpty(mAdapter.getData().get(position).commentId) &&
                            uid.equals(mAdapter.getData().get(position).commentPersonUid)) {
                        showEditTipsDialog(position, mAdapter.getData().get(position).commentId);
                    }
                } else if (i == com.dordenex.college.R.id.ll_like) {
                    //点赞
                    if (!isLogin) {
                        goLogin();
                        return;
                    }
                    if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                        // Sends "2" when the comment is already praised, which cancels the like,
                        // and "1" otherwise; the position is carried to the callback so it can
                        // update the right item.
                        presenter.raiseArticleComment(uid, position, mAdapter.getData().get(position).isPraise ? "2" : "1", mAdapter.getData().get(position).commentId);
                    }
                }
            }
        });
        evContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A guest's tap-up opens login and returns true, consuming the event so the input
                // does not take it; logged-in users fall through to normal handling.
                if (event.getAction() == MotionEvent.ACTION_UP && !isLogin) {
                    goLogin();
                    return true;
                }
                return false;
            }
        });
        commonErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                // Reload re-runs the whole initLoadUrl flow only when the network is back;
                // otherwise it shows a toast and leaves the error view.
                if (!NetUtils.isConnected(DiscoveryDailyArticleActivity.this)) {
                    showToast(getString(R.string.error_net));
                } else {
                    initLoadUrl();
                }
            }
        });
        if (shareDailyParams != null) {
            //增加阅读次数
            if (StringUtils.isEmpty(uid)) {
                // Guests get a locally stored running counter that is cached for later upload,
                // e.g. stored 4 becomes 5 and is sent with an empty userId. Logged-in users upload
                // a single read at once through analyticsData.
                int readTimes = PreferenceHelper.getInt(EventConfig.EVENT_DAILY_ARTICLE_READ_COUNT, 0);
                readTimes += 1;
                PreferenceHelper.setInt(EventConfig.EVENT_DAILY_ARTICLE_READ_COUNT, readTimes);
                DiscoveryAnalytics.Analytics analyticsBean = new DiscoveryAnalytics.Analytics();
                analyticsBean.number = readTimes;
                LogCatUtil.DLog("AnalyticsUtil", "number3 " + " = " + analyticsBean.number);
                analyticsBean.mainId = shareDailyParams.id;
                analyticsBean.type = EventConfig.EVENT_DAILY_ARTICELE_TYPE_READ;
                analyticsBean.userId = "";
                AnalyticsUtil.getInstance().cacheData(analyticsBean);
            } else {
                analyticsData(EventConfig.EVENT_DAILY_ARTICELE_TYPE_READ);
            }
        }
    }

    /**
     * 评论删除
     */
    private void showEditTipsDialog(final int position, final String commentId) {
        // Asks for confirmation before deleting a comment. Only the confirm button calls
        // deleteComment, passing the position so the callback can remove that row.
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        // The dialog is three quarters of the screen width, e.g. 1080px gives 810px, with the
        // height wrapping its content.
        int width = ScreenUtils.getScreenWidth(this) * 3 / 4;
        ScreenUtils.getScreenHeight(this);
        String tipsStr = getString(R.string.discovery_sure_delete);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setConentDesc(tipsStr, getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
        dialog.show();
        dialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                dialog.dismiss();
                presenter.deleteComment(position, uid, dailySplendId, commentId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the WebView so page timers and media pause and resume
        // with the screen.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // shareUtil exists only after the share dialog was opened once.
        if (shareUtil != null) {
            shareUtil.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Presenters are cleared before the WebView is torn down. webView is set to null so
        // backKey's null check holds afterwards. A push-opened article posts DailuFromPushEvent
        // instead of reporting the read count, and the watchdog is cancelled last.
        if (presenter != null) {
            presenter.clear();
        }
        if (commonPresenter != null) {
            commonPresenter.clear();
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (shareDailyParams != null && shareDailyParams.isFromPush) {
            EventBus.getDefault().post(new DailuFromPushEvent());
        } else {
            EventBus.getDefault().post(new ReadTimesEvent(dailySplendId, position));
        }
        cancelTimer();
        super.onDestroy();

    }

    @OnClick({com.dordenex.college.R.id.rl_back, R.id.rl_share_btn, R.id.ll_raise, R.id.iv_listen, com.dordenex.college.R.id.tv_send, com.necer.R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_raise:
                //点赞&取消点赞
                if (!isLogin) {
                    goLogin();
                    return;
                }
                if (!StringUtils.isEmpty(uid) && !StringUtils.isEmpty(dailySplendId) && dailyBoutiqueRaiseCount != null) {
                    // The request sends "2" to cancel an existing like and "1" to add one. The
                    // button stays disabled until onDiscoveryRaiseDailyArticle re-enables it,
                    // which blocks double taps.
                    String praise = dailyBoutiqueRaiseCount.isPraise ? "2" : "1";
                    llRaise.setEnabled(false);
                    presenter.raiseDailyArticle(uid, praise + "", dailySplendId);
                }
                break;
            case com.dordenex.college.R.id.rl_back:
                backKey();
                break;
            case com.necer.R.id.tv_cancel:
                evContent.setText("");
                evContent.setHint(getString(R.string.discuss_hint_comment));
                hideKeyBoard(evContent);
                break;
            case com.dordenex.college.R.id.tv_send:
                //评论
                if (!isLogin) {
                    goLogin();
                    return;
                }
                // Sending is refused with a toast when this check fails, before any input is read.
                if (!DesUtil.isPermissionSend()) {
                    showToast(getString(R.string.discovery_nodata));
                    return;
                }
                if (StringUtils.isEmpty(uid) || StringUtils.isEmpty(dailySplendId)) {
                    return;
                }
                if (evContent.getText() == null || StringUtils.isEmpty(evContent.getText().toString().trim())) {
                    showToast(getString(R.string.discuss_input_message));
                } else {
                    // The sensitive-word check answers through a callback. The text is read again
                    // when the callback runs, and a sensitive result stops the send with a toast.
                    SensitiveWordUtil.matchSensitive(evContent.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                        @Override
                        public void onCheckResult(boolean sensitive) {
                            if (sensitive) {
                                showToast(getString(R.string.discuss_sensitive_fail));
                                return;
                            }
                            pd.show();
                            presenter.discoveryPublicComment(dailySplendId, uid, evContent.getText().toString().trim());
                        }
                    });
                }
                break;
            case R.id.rl_share_btn:
                // evaluateJavascript exists only from KitKat, so older devices share the prepared
                // link and title with a fixed default picture.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    shareDailyParams.shareLink = link;
                    shareDailyParams.shareTitle = title;
                    shareDailyParams.shareSubtitle = getString(R.string.discovery_share_title);
                    shareDailyParams.sharePic = "http://images.example/share/default_pic.png";
                    checkShareUtil();
                } else {
                    // Calls the page's appShareInfo function. The callback receives its result as
                    // a JSON-encoded string, so the outer quotes are cut and escaped quotes
                    // restored before parsing. Parsed info replaces the share fields only when
                    // checkInfo accepts it, and the dialog opens in every case, even when parsing
                    // throws.
                    webView.evaluateJavascript("javascript:appShareInfo()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (!StringUtils.isEmpty(value)) {
                                try {
                                    String substring = value.substring(1, value.length() - 1);
                                    if (substring != null) {
                                        value = substring.replaceAll("\\\\\"", "\"").replaceAll("\\\\\\\\n", "\\\\n");
                                    }
                                    AboutShareInfo aboutShareInfo = GsonFactory.DEFAULT.fromJson(value, AboutShareInfo.class);
                                    if (checkInfo(aboutShareInfo)) {
                                        shareDailyParams.shareLink = aboutShareInfo.getLink();
                                        shareDailyParams.shareTitle = aboutShareInfo.getTitle();
                                        shareDailyParams.shareSubtitle = aboutShareInfo.getDesc();
                                        shareDailyParams.sharePic = aboutShareInfo.getImgUrl();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            checkShareUtil();
                        }
                    });
                }
                break;
            case R.id.iv_listen:
                List<Integer> ids = new ArrayList<>();
                // Starts speech playback of this one article; Integer.valueOf requires the params
                // id to be a decimal string.
                ids.add(Integer.valueOf(shareDailyParams.id));
                SpeechTextManager.INSTANCE.init(this)
                        .list(ids)
                        .playByPosition(0);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A new intent replaces the params and reloads only when it carries a share_info
            // extra; otherwise the current article stays.
            shareDailyParams = (DiscoveryShareDailyParams) intent.getSerializableExtra("share_info");
            if (shareDailyParams != null) {
                initLoadUrl();
            }
        }

    }

    /**
     * 分享
     */

    private void checkShareUtil() {
        // Builds a new ShareUtil on every call, adding fromtype=1 with "?" or "&" depending on
        // whether the link already has a query. The show-type string is "5" when logged in and
        // gains ",6" when chat is connected, e.g. "5,6" for both or ",6" for chat alone.
        shareUtil = new ShareUtil(this, shareDailyParams.shareLink + (shareDailyParams.shareLink.contains("?") ? "&" : "?") + "fromtype=1", shareDailyParams.shareTitle, shareDailyParams.sharePic, shareDailyParams.shareSubtitle);
        StringBuilder sb = new StringBuilder();
        if (UserManager.getInstance().isLogin()) {
            sb.append("5");
        }
        if (ChatManager.getInstance().isConnected()) {
            sb.append(",6");
        }
        shareUtil.setShowType(sb.toString());
        shareUtil.setOnShareListener(new ShareUtil.OnShareClickStateListener() {
            @Override
            public void onShareSuccess() {
                // Each successful share reports the article's share count to the server and
                // records an analytics event, using the same guest versus logged-in split as the
                // read event in initListener.
                presenter.addSharedTimes(dailySplendId);
                // 分享
                if (StringUtils.isEmpty(uid)) {
                    int shareCount = PreferenceHelper.getInt(EventConfig.EVENT_DAILY_ARTICLE_SHARE_COUNT, 0);
                    shareCount += 1;
                    PreferenceHelper.setInt(EventConfig.EVENT_DAILY_ARTICLE_SHARE_COUNT, shareCount);
                    DiscoveryAnalytics.Analytics analyticsBean = new DiscoveryAnalytics.Analytics();
                    analyticsBean.number = shareCount;
                    analyticsBean.mainId = shareDailyParams.id;
                    analyticsBean.type = EventConfig.EVENT_DAILY_ARTICLE_TYPE_SHARE;
                    analyticsBean.userId = "";
                    AnalyticsUtil.getInstance().cacheData(analyticsBean);
                } else {
                    analyticsData(EventConfig.EVENT_DAILY_ARTICLE_TYPE_SHARE);
                }
            }

            @Override
            public void onShareClick(int shareType) {

            }

            @Override
            public void onDismiss() {

            }

        });
        shareUtil.showShareDialog(rlRoot);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        // Only a login-success message is handled; it re-reads the stored user id so the next
        // like, comment or delete runs as that user.
        switch (event.getMessage()) {
            case "USER_LOGIN_SUCCESS":
                uid = PreferenceHelper.getString("user_info_id", "");
                isLogin = !StringUtils.isEmpty(uid);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share library so it can finish share and login
        // flows started from the share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 跳转登陆
     */
    private void goLogin() {
        AManager.getInstance().startLoginActivity(this, "1");
    }

    /**
     * Latest WebView progress (0 to 100), written by onProgressChanged and read by stopTimer.
     */
    private int mProgress;

    /**
     * 上传行为
     */
    private void analyticsData(int type) {
        // Uploads one action for a logged-in user as a one-element JSON list with number 1, unlike
        // the guest path, which caches a running counter.
        DiscoveryAnalytics.Analytics analyticsBean = new DiscoveryAnalytics.Analytics();
        analyticsBean.number = 1;
        analyticsBean.mainId = shareDailyParams.id;
        analyticsBean.userId = uid;
        analyticsBean.type = type;
        List<DiscoveryAnalytics.Analytics> list = new ArrayList<DiscoveryAnalytics.Analytics>();
        list.add(analyticsBean);
        String s = GsonFactory.DEFAULT.toJson(list);
        LogCatUtil.DLog("AnalyticsUtil", "s = " + s);
        commonPresenter.discoveryUserAction(s);
    }

    /**
     * Accepts page share info only when the object exists and all four fields (image, description,
     * title, link) are non-empty; otherwise the share keeps the prepared values.
     */
    private boolean checkInfo(AboutShareInfo aboutShareInfo) {
        if (aboutShareInfo == null) {
            return false;
        }
        if (StringUtils.isEmpty(aboutShareInfo.getImgUrl())) {
            return false;
        }
        if (StringUtils.isEmpty(aboutShareInfo.getDesc())) {
            return false;
        }
        if (StringUtils.isEmpty(aboutShareInfo.getTitle())) {
            return false;
        }
        if (StringUtils.isEmpty(aboutShareInfo.getLink())) {
            return false;
        }
        return true;
    }

    /**
     * Routes the system back key through backKey, so back first walks the WebView history before
     * closing the screen.
     */
    @Override
    public void onBackPressed() {
        backKey();
    }

    private void backKey() {
        // After going back, changeStyle(true) runs only if no more history remains, which restores
        // the comments, input bar and share button for the article root.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            changeStyle(!webView.canGoBack());
        } else {
            finish();
        }
    }

    /**
     * True until the first onPageFinished, which then shows the share button and loads the first
     * comment page.
     */
    private boolean isFirstFinish = true;

    /**
     * Root page: restores the saved comment list, shows the input bar and share button, and puts
     * back the 50dp bottom margin. Sub-page: empties the adapter, hides both, and sets the margin
     * to 0.
     */
    private void changeStyle(boolean visible) {
        if (visible) {
            if (mAdapter != null) {
                mAdapter.setNewData(mList);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mAdapter != null) {
                mAdapter.setNewData(null);
                mAdapter.loadMoreComplete();
                mAdapter.notifyDataSetChanged();
            }
        }
        llInput.setVisibility(visible ? View.VISIBLE : View.GONE);
        rlShareBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) rlCommentList.getLayoutParams();
        if (visible) {
            layoutParam.bottomMargin = DensityUtil.dip2px(50);
        } else {
            layoutParam.bottomMargin = 0;
        }
        rlCommentList.setLayoutParams(layoutParam);
    }

    private Timer timer;

    /**
     * Cancels any earlier timer before scheduling, so only one 20-second check is pending at a
     * time.
     */
    private void startTimer() {
        if (pd != null) {
            pd.show();
        }
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so stopTimer posts its view changes to
                // the UI thread.
                stopTimer();
            }
        };
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(task, 20 * 1000);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void stopTimer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the page reached less than 35 percent in 20 seconds, the load counts as
                // failed and the WebView and list are replaced by the error view; the dialog is
                // closed either way.
                if (mProgress < 35) {
                    if (commonErrorView != null) {
                        webView.setVisibility(View.GONE);
                        commonErrorView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    if (pd != null) {
                        pd.dismiss();
                    }
                } else {
                    if (pd != null) {
                        pd.dismiss();
                    }
                }
                // The timer is cancelled, purged and dropped, so a later startTimer begins with a
                // fresh instance.
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
            }
        });
    }

    private void call(String number) {
        phoneNumber = number;
        // Without CALL_PHONE the permission is requested with code 1 and the call is placed later
        // from onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Despite its name, the flag turns true as soon as any single result is granted.
                // An empty result array, e.g. a cancelled dialog, leaves it false and no call is
                // made.
                boolean allGranted = false;
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        allGranted = true;
                        break;
                    }
                }
                if (allGranted) {
                    call(phoneNumber);
                }
                break;
        }
    }
}
