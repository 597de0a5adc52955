/*
 * Shows the detail page of one listening item. It fetches the item's info to learn its H5 address,
 * loads that address into a bridge web view with the user's cookies set, and lists paged comments
 * under it with posting, liking and deleting. initData reads the stored user id and the intent
 * extras and builds the presenters. initView configures the web view, requests the item info
 * (whose success callback calls initLoadUrl), starts a 20-second timer and loads the first comment
 * page. The web clients, the timer and mProgress share state: a page finish or error cancels the
 * timer, and a timer that fires while progress is under 35 swaps the web view for the error view.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.manager.AManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.IntentUtil;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.bean.CommentBean;
import com.cyvano.aries.module.common.bean.CommentListBean;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.contract.CommonContract;
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.common.view.CommonCollectionView;
import com.cyvano.aries.module.common.view.CommonLikeView;
import com.cyvano.aries.module.fragment.main.discovery.adapter.ListenArticleAdapter;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryDailyBoutiqueRaiseCount;
import com.cyvano.aries.module.fragment.main.myself.AboutShareInfo;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity;
import com.cyvano.aries.module.newaries.api.HomeClubPresenter;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.module.webview.AriesAndroidJsBack;
import com.cyvano.aries.module.webview.BridgeWebViewActionHelper;
import com.cyvano.aries.service.speech.SpeechTextManager;
import com.cyvano.aries.utils.DesUtil;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.view.CommonErrorView;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.AppUtils;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.config.HttpConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

/**
 * 页面：“精选推荐-->听听”的详情
 */

public class ListenArticleActivity extends BaseActivity {

    @BindView(R.id.error_view)
    CommonErrorView commonErrorView;
    @BindView(R.id.tv_content)
    TextView tvDesc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ev_content)
    EditText evContent;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_alphaView)
    RelativeLayout rlAlphaView;
    @BindView(R.id.rl_daily_comment_top)
    RelativeLayout rlDailyCommentTop;
    @BindView(R.id.rl_empty_view)
    RelativeLayout rlEmptyView;
    @BindView(R.id.rl_conetnt)
    LinearLayout rlContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_share_btn)
    RelativeLayout rlShareBtn;
    @BindView(R.id.iv_listen)
    View iv_listen;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.rl_commentList)
    RelativeLayout rlCommentList;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rl_content_container)
    RelativeLayout rlContentContainer;

    /**
     * Stays empty unless the intent carries a sourceId extra.
     */
    private String sourceId = "";
    /**
     * Passed to the collection view; a missing or empty extra is normalised to "" so the view
     * never receives null.
     */
    private String sourceType = "";
    /**
     * Item id from the "id" extra, default 0. It keys the info request, the comment requests, the
     * collection and like views, speech playback and the share id.
     */
    private int id;
    /**
     * Paging cursor for replyList: "0" asks for the first page, each response stores the server's
     * nextPageIndex here, and "-1" means no further pages.
     */
    private String nextId = "0";
    /**
     * Chooses between replacing and appending in loadCommentList; the load-more listener sets it
     * true and a successful comment post resets it to false.
     */
    private boolean isLoadMore;
    private ListenArticleAdapter mAdapter;
    private String title;
    private int position;
    private DiscoveryDailyBoutiqueRaiseCount.RT dailyBoutiqueRaiseCount;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    /**
     * Starts as the intent's "link" extra and is replaced by the item's H5 address once the info
     * request succeeds; loaded by initLoadUrl, reloaded by goBackToRoot, and used as the base of
     * the default share link.
     */
    private String link;

    /**
     * Assigned in initHeader and set to null in onDestroy after it is destroyed.
     */
    private BridgeWebView webView;

    /**
     * True when a stored user id exists; gates sending, liking, deleting and touching the input,
     * and is refreshed by the login event.
     */
    private boolean isLogin;

    private HomeClubPresenter homeClubPresenter;

    private CommonContract.IPresenter commonPresenter;

    /**
     * Last progress value (0 to 100) reported by onProgressChanged; stopTimer compares it with 35
     * to decide whether the page timed out.
     */
    private int mProgress;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_dicovery_daily_listen;
    }

    /**
     * Made visible once the adapter holds at least one comment; nothing here hides it again.
     */
    private LinearLayout llCommentListTitle;

    private String uid;

    private CommonCommentPresenter mCommentPresenter;

    /**
     * Null until the info request succeeds; supplies the H5 address and the share fields.
     */
    private HomeCourseDataBean.ClubListenList.ClubListenInfo listenInfo;

    /**
     * Runs at start, again from onNewIntent and again on the login event; each run re-reads the
     * extras and replaces all three presenters with new instances.
     */
    @Override
    public void initData() {
        uid = PreferenceHelper.getString("user_info_id", "");
        isLogin = !StringUtils.isEmpty(uid);
        Intent intent = getIntent();
        id = IntentUtil.getIntExtra(intent, "id", 0);
        if (intent.hasExtra("sourceId")) {
            sourceId = intent.getStringExtra("sourceId");
        }
        sourceType = intent.getStringExtra("sourceType");
        if (TextUtils.isEmpty(sourceType)) {
            sourceType = "";
        }
        link = intent.getStringExtra("link");
        // The listen button is made visible here regardless of the item's data.
        iv_listen.setVisibility(View.VISIBLE);
        mCommentPresenter = new CommonCommentPresenter();
        commonPresenter = new CommonPresenter(new AbstractCommonTract() {
        });
        homeClubPresenter = new HomeClubPresenter();

    }

    CommonCollectionView collection_view;
    @BindView(R.id.like_view)
    CommonLikeView like_view;

    /**
     * Clears every cookie, session cookies first, then sets the user's id (under two names), name,
     * avatar, phone, app version, app type and app id as cookies for the given URL, so the page
     * sees the current user. When logged out the id cookies carry an empty value.
     */
    public void synchronousWebCookies(String webSiteUrl) {
        // Before Lollipop CookieSyncManager must be created before getInstance is called on it at
        // the end of this method; without this, getInstance would throw IllegalStateException.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Removing before setting keeps values from an earlier user or session from surviving
        // alongside the new ones.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(webSiteUrl, "baseUuid=" + PreferenceHelper.getString("user_info_id", ""));
        cookieManager.setCookie(webSiteUrl, "baseUid=" + PreferenceHelper.getString("user_info_id", ""));
        cookieManager.setCookie(webSiteUrl, "baseRealName=" + PreferenceHelper.getString("name", ""));
        cookieManager.setCookie(webSiteUrl, "baseHeadPic=" + PreferenceHelper.getString("avatar", ""));
        cookieManager.setCookie(webSiteUrl, "basePhone=" + PreferenceHelper.getString("mobile", ""));
        cookieManager.setCookie(webSiteUrl, "baseVersion=" + AppUtils.getVersionName(this));
        cookieManager.setCookie(webSiteUrl, "baseAppType=1");
        cookieManager.setCookie(webSiteUrl, "appId=" + HttpConfig.APP_CONFIG_APPID);

        CookieSyncManager.getInstance().sync();

    }

    @Override
    protected void initView() {
        // Looked up by hand because this field has no @BindView.
        collection_view = (CommonCollectionView) findViewById(R.id.collection_view);
        tvDesc.setText(getString(R.string.discovery_delete_true));
        mAdapter = new ListenArticleAdapter(R.layout.adapter_article_comment_list_item);
        // Must run before the WebSettings code below, since initHeader is where webView is
        // assigned.
        initHeader();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter.setFooterViewAsFlow(true);
        recyclerView.setAdapter(mAdapter);
        // Stays disabled until the text watcher sees non-blank input.
        tvSend.setEnabled(false);

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTP resources load inside an HTTPS page; the mode exists only from Lollipop
            // on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Images load automatically only on KitKat and later.
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDomStorageEnabled(true);
        // Every load goes to the network and ignores the cache, so the page always reflects
        // current server content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends a marker token to the platform's default user agent rather than replacing it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " Zhishi");

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);


        BridgeWebViewActionHelper helper = new BridgeWebViewActionHelper();
        // Routes the page's bridge calls to these callbacks; callbacks with empty bodies make
        // those calls do nothing on this screen.
        helper.injectAction(webView, new AriesAndroidJsBack(this, new AriesAndroidJsBack.JsListener() {
            @Override
            public void goBackClass() {
                onBackPressed();
            }

            @Override
            public void goBackToRoot() {
                // Reloads the current link instead of stepping back through history, so any
                // history the page built is kept.
                webView.loadUrl(link);
            }

            @Override
            public void goAlbum() {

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
            public void goRefreshListStatus(int position, String classId) {

            }

            @Override
            public void goStudentPage() {
                AManager.getInstance().startMainStudentsPage(ListenArticleActivity.this, 3);
            }

            @Override
            public void saveVideo(String videoUrl) {

            }

            @Override
            public void setNavRightBtn(String btnName) {

            }

            @Override
            public void setNavigationBar(int status) {

            }

            @Override
            public void setTitleVisible(int type) {
            }

            @Override
            public void goCommitTeamwork(String title, String applicationType, String businessId, String groupNum, String businessCompetitionId,
                                         String competitionId, String classGroupingRelId) {

            }

            @Override
            public void goCourseExpreience(String id) {
                // The id must be numeric text; Integer.parseInt throws NumberFormatException
                // otherwise.
                CoursePreviewActivity.startAction(ListenArticleActivity.this, Integer.parseInt(id));
            }

            @Override
            public void openNewInterface(String h5Address) {
                // Checks run in order and the first match wins, so an address containing both
                // "pageName=article" and "more/courses" opens with the article title. Addresses
                // that match none fall back to the title field.
                if (h5Address.contains("pageName=wondervideo")) {
                    AManager.getInstance().startHtmlActivity(ListenArticleActivity.this, h5Address, "精彩视频", false);
                } else if (h5Address.contains("pageName=article")) {
                    AManager.getInstance().startHtmlActivity(ListenArticleActivity.this, h5Address, "精彩文章", false);
                } else if (h5Address.contains("more/courses")) {
                    AManager.getInstance().startHtmlActivity(ListenArticleActivity.this, h5Address, "主讲课程", false);
                } else {
                    AManager.getInstance().startHtmlActivity(ListenArticleActivity.this, h5Address, title, false);
                }
            }
        }));
        // BridgeWebViewClient wraps the plain client so bridge messages are still handled while
        // these overrides run.
        webView.setWebViewClient(new BridgeWebViewClient(webView, new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                pd.dismiss();

                cancelTimer();

                // Only the first finished load decides share visibility: the button shows when
                // there is no history to go back to and hides otherwise. Later loads leave it
                // alone, and backKey adjusts it through changeStyle.
                if (isFirstFinish) {
                    if (webView.canGoBack()) {
                        rlShareBtn.setVisibility(View.GONE);
                    } else {
                        rlShareBtn.setVisibility(View.VISIBLE);
                    }

                    isFirstFinish = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                pd.dismiss();
                rlShareBtn.setVisibility(View.GONE);
                cancelTimer();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the web view load every navigation itself instead of
                // handing it to another app.
                return false;
            }
        }));

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);

                // Progress above 70 counts as loaded enough to dismiss pd and redraw the comment
                // list. The value is stored either way for the timeout check.
                if (i > 70) {
                    pd.dismiss();
                    mAdapter.notifyDataSetChanged();
                }
                mProgress = i;
            }
        });

        // On success the item's H5 address replaces link and initLoadUrl loads it. A TOAST status
        // shows the server message, and any other failure is silent, so the pending timer decides
        // whether the error view appears.
        homeClubPresenter.getClubListenInfo(uid, id, new OnResultListener<HomeCourseDataBean.ClubListenBean>() {
            @Override
            public void onResult(BaseEntity<HomeCourseDataBean.ClubListenBean> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    //页面加载成功
                    HomeCourseDataBean.ClubListenBean clubListenBean = entity.getRt();
                    listenInfo = clubListenBean.getBook();
                    link = listenInfo.getH5url();
                    initLoadUrl();

                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(ListenArticleActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
        // Started right after the info request, so a page still under 35% progress after 20
        // seconds is shown as an error.
        startTimer();
        loadCommentList();
        // The collection and like views receive the same business type and this item's id as text.
        collection_view.setBusinessTypeAndId("15" , id + "" , sourceType);
        like_view.setBusinessTypeAndId("15" , id + "");
    }

    /**
     * Requests the page at nextId. A fresh load replaces the list and a load-more appends and ends
     * the adapter's loading state. Example: nextId "0" returns the first comments with
     * nextPageIndex "2", the next scroll sends "2", and a response of "-1" switches load-more off.
     */
    private void loadCommentList() {
        mCommentPresenter.replyList(uid, "15", id + "", nextId+"", new OnResultListener<CommentListBean>() {
            @Override
            public void onResult(BaseEntity<CommentListBean> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    CommentListBean commentListBean = entity.getRt();
                    if (!isLoadMore) {
                        mAdapter.setNewData(commentListBean.List);
                    } else {
                        mAdapter.addData(commentListBean.List);
                        mAdapter.loadMoreComplete();
                    }
                    if (mAdapter.getData().size() > 0) {
                        llCommentListTitle.setVisibility(View.VISIBLE);
                    }
                    nextId = commentListBean.nextPageIndex;
                    if (nextId.equals("-1")) {
                        mAdapter.setEnableLoadMore(false);
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(ListenArticleActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private boolean isFirstFinish = true;

    /**
     * Resets to the content state, then picks one of three outcomes: offline shows the error view,
     * an empty link shows the empty view, and otherwise cookies are set and the link is loaded.
     * Called on info success, on reload and from onNewIntent.
     */
    private void initLoadUrl() {
        rlContentContainer.setVisibility(View.VISIBLE);
        rlContent.setVisibility(View.VISIBLE);
        commonErrorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Offline wins even when link is set, and share is hidden along with the content.
        if (!NetUtils.isConnected(this)) {
            pd.dismiss();
            {
                rlContentContainer.setVisibility(View.GONE);
                rlContent.setVisibility(View.GONE);
                commonErrorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                rlShareBtn.setVisibility(View.GONE);
            }
        } else {
            Log.d("ListenArticleActivity", String.valueOf(link));
            if (!StringUtils.isEmpty(link)) {
                rlEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.VISIBLE);

                // Cookies are written before loadUrl so the very first request already carries
                // them.
                synchronousWebCookies(link);
                webView.loadUrl(link);
            } else {
                pd.dismiss();
                rlEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                rlContent.setVisibility(View.GONE);
                rlShareBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives the web view the comment-list container's height once the first layout has measured
     * that container.
     */
    private void initHeader() {
        webView = findViewById(R.id.webView);
        webView.setScrollContainer(true);
        rlCommentList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before the resize because requestLayout triggers another layout pass,
                // and the listener should run only once.
                rlCommentList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //设置webView的高度
                webView.getLayoutParams().height = rlCommentList.getBottom() - rlCommentList.getTop();
                //通知更新
                webView.requestLayout();
            }
        });
        llCommentListTitle = findViewById(R.id.ll_comment_title);
    }

    @Override
    protected void initListener() {
        evContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimmed length keeps whitespace-only input from enabling the send button; the
                // colour also switches between the enabled and disabled styles.
                if (charSequence != null && charSequence.toString().trim().length() > 0) {
                    tvSend.setTextColor(Color.parseColor("#0076FF"));
                    tvSend.setEnabled(true);
                } else {
                    tvSend.setEnabled(false);
                    tvSend.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // With the keyboard up, the overlay and top bar appear and the container and input grow to
        // 100dp and 84dp. With it down they return to 50dp and 32dp and both views hide again.
        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (rlAlphaView != null && rlDailyCommentTop != null) {
                    rlAlphaView.setVisibility(View.VISIBLE);
                    rlDailyCommentTop.setVisibility(View.VISIBLE);
                    //弹出键盘时修改父容器以及输入框的高度
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
                    // Changing the height on the existing params takes effect only once the params
                    // are set back on the view, which is done further down.
                    layoutParams.height = DensityUtil.dip2px(100);

                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) evContent.getLayoutParams();
                    layoutParams2.height = DensityUtil.dip2px(84);
                    evContent.setLayoutParams(layoutParams2);

                    rlContent.setLayoutParams(layoutParams);


                    rlDailyCommentTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (rlAlphaView != null && rlDailyCommentTop != null) {
                    rlAlphaView.setVisibility(View.GONE);
                    rlDailyCommentTop.setVisibility(View.GONE);

                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) evContent.getLayoutParams();
                    layoutParams2.height = DensityUtil.dip2px(32);
                    evContent.setLayoutParams(layoutParams2);

                    //收起键盘时恢复父容器以及输入框的高度
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
                    layoutParams.height = DensityUtil.dip2px(50);
                    rlContent.setLayoutParams(layoutParams);


                    rlDailyCommentTop.setVisibility(View.GONE);
                }
            }
        });
        // Tapping the dimmed overlay closes the keyboard, and the keyboard listener then restores
        // the layout.
        rlAlphaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard(evContent);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Set before loading so the response is appended rather than replacing the list.
                isLoadMore = true;
                loadCommentList();
            }
        }, recyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.ll_item_view:
                        if (!isLogin) {
                            goLogin();
                            return;
                        }

                        // Only a comment whose author uid equals the current uid opens the delete
                        // dialog; taps on other comments do nothing.
                        if (!StringUtils.isEmpty(uid) && !StringUtils.isEmpty(mAdapter.getData().get(position).commentId)) {
                            if (uid.equals(mAdapter.getData().get(position).commentPersonUid)) {
                                showEditTipsDialog(position, mAdapter.getData().get(position).commentId);
                            }
                        }
                        break;
                    case R.id.ll_like:
                        if (!isLogin) {
                            goLogin();
                            return;
                        }

                        if (mAdapter.getData().size() > 0) {
                            CommentBean commentBean = mAdapter.getData().get(position);

                            // Sends the comment's current like state, with any value other than 1
                            // sent as 0.
                            int isLike = mAdapter.getData().get(position).isLike == 1 ? 1 : 0;

                            mCommentPresenter.likeBusiness(uid, isLike + "", "16", commentBean.commentId + "", new OnResultListener<Object>() {
                                @Override
                                public void onResult(BaseEntity<Object> entity) {
                                    if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                                        // After success the local state flips and the count
                                        // follows. For example, isLike 1 with likeCount 5 becomes
                                        // isLike 0 with likeCount 4, and the toast reports which
                                        // way it went.
                                        if (mAdapter.getData().get(position).isLike == 1) {
                                            mAdapter.getData().get(position).isLike = 0;
                                            mAdapter.getData().get(position).likeCount--;
                                        } else {
                                            mAdapter.getData().get(position).isLike = 1;
                                            mAdapter.getData().get(position).likeCount++;
                                        }

                                        if (mAdapter.getData().get(position).isLike == 1) {
                                            showToast(getString(R.string.discovery_good_success));
                                        } else {
                                            showToast(getString(R.string.discovery_good_false));
                                        }
                                        mAdapter.notifyItemChanged(position);
                                    } else if (entity != null && "TOAST".equals(entity.status)) {
                                        ToastUtils.show(ListenArticleActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                        }
                        break;
                }
            }
        });

        evContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On finger-up a logged-out user is sent to login and the event is consumed, so
                // the EditText's own handling of that up event is skipped.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!isLogin) {
                        goLogin();
                        return true;
                    }
                }
                return false;
            }
        });

        commonErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                // Reload is attempted only when connected; otherwise a toast appears and the error
                // view stays.
                if (!NetUtils.isConnected(ListenArticleActivity.this)) {
                    showToast(getString(R.string.error_net));
                    return;
                }

                initLoadUrl();

            }
        });

    }

    /**
     * Opens a confirm dialog three quarters of the screen wide. Confirming dismisses it and
     * deletes the comment on the server, and on success the row at the position captured when the
     * dialog opened is removed.
     */
    private void showEditTipsDialog(final int position, final String commentId) {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        int width = ScreenUtils.getScreenWidth(this) * 3 / 4;
        int height = ScreenUtils.getScreenHeight(this);
        String content = getString(R.string.discovery_sure_delete);

        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setConentDesc(content, getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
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
                mCommentPresenter.deleteReplyOnly(uid, commentId, new OnResultListener<Map<String, Boolean>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, Boolean>> entity) {
                        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                            mAdapter.remove(position);
                        } else if (entity != null && "TOAST".equals(entity.status)) {
                            ToastUtils.show(ListenArticleActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes and pauses the web view's content along with the activity.
        webView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // shareUtil stays null until the first share dialog is built, hence the check.
        if (shareUtil != null) {
            shareUtil.onPause();
        }
    }

    /**
     * Releases both presenters, tears down the web view and cancels the timer before the base
     * class finishes destroying.
     */
    @Override
    protected void onDestroy() {
        if (commonPresenter != null) {
            commonPresenter.clear();
        }
        if(mCommentPresenter != null){
            mCommentPresenter.destroy();
        }

        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        cancelTimer();
        super.onDestroy();
    }

    @OnClick({R.id.iv_listen, R.id.rl_back, R.id.tv_cancel, R.id.tv_send, R.id.rl_share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_listen:
                List<Integer> idList = new ArrayList<>();
                idList.add(id);
                // Plays a one-item list holding this item's id, starting at its first position.
                SpeechTextManager.INSTANCE.init(this).list(idList).playByPosition(0);
                break;
            case R.id.rl_back:
                backKey();
                break;
            case R.id.rl_share_btn:
                // evaluateJavascript exists only from KitKat, so older devices share the item's
                // own info directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    shareLink = listenInfo.getH5url();
                    shareTitle = listenInfo.getTitle();
                    shareSubtitle = listenInfo.getContent();
                    sharePic = listenInfo.getImg();

                    checkShareUtil();
                } else {
                    // The script result arrives JSON-encoded. Example: "{\"title\":\"a\"}" has its
                    // outer quotes stripped and \" turned into a plain quote, giving
                    // {"title":"a"}, while double-escaped newlines are reduced to a single escape
                    // that Gson reads as a newline.
                    webView.evaluateJavascript("javascript:appShareInfo()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //这里返回值过来
                            if (!StringUtils.isEmpty(value)) {

                                try {
                                    String newValue = value.substring(1, value.length() - 1);
                                    newValue = newValue.replaceAll("\\\\\"", "\"");
                                    newValue = newValue.replaceAll("\\\\\\\\n", "\\\\n");
                                    AboutShareInfo aboutShareInfo = GsonFactory.DEFAULT.fromJson(newValue, AboutShareInfo.class);
                                    // The share fields are overwritten only when all four values
                                    // are present; otherwise earlier values stay. A parse failure
                                    // is printed and sharing still proceeds.
                                    if (checkInfo(aboutShareInfo)) {
                                        shareLink = aboutShareInfo.getLink();
                                        shareTitle = aboutShareInfo.getTitle();
                                        shareSubtitle = aboutShareInfo.getDesc();
                                        sharePic = aboutShareInfo.getImgUrl();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            // Runs whether or not the script returned usable info, so the dialog
                            // always opens.
                            checkShareUtil();
                        }
                    });
                }

                break;
            case R.id.tv_cancel:
                evContent.setText("");
                evContent.setHint(getString(R.string.discuss_hint_comment));
                hideKeyBoard(evContent);
                break;
            case R.id.tv_send:

                // Checks run in order: login, then DesUtil permission, then non-blank text, then
                // the asynchronous sensitive-word check, and only then the save request.
                if (!isLogin) {
                    goLogin();
                    return;
                }

                if (!DesUtil.isPermissionSend()) {
                    showToast(getString(R.string.discovery_nodata));
                    return;
                }

                if (evContent.getText() != null && !StringUtils.isEmpty(evContent.getText().toString().trim())) {
                    SensitiveWordUtil.matchSensitive(evContent.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                        @Override
                        public void onCheckResult(boolean isSensitive) {
                            if (isSensitive) {
                                showToast(getString(R.string.discuss_sensitive_fail));
                            } else {
                                pd.show();
                                mCommentPresenter.saveComment("15", uid,
                                        id + "", evContent.getText().toString().trim() , " " , " " , new OnResultListener<Map<String, Object>>() {
                                            @Override
                                            public void onResult(BaseEntity<Map<String, Object>> entity) {
                                                pd.dismiss();
                                                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {

                                                    hideKeyBoard(evContent);
                                                    evContent.setText("");
                                                    evContent.setHint(getString(R.string.discuss_hint_comment));
                                                    // Resetting paging makes the reload replace the list
                                                    // from the first page, so the new comment appears in
                                                    // its server order rather than being appended.
                                                    isLoadMore = false;
                                                    nextId = "0";
                                                    loadCommentList();
                                                } else if (entity != null && "TOAST".equals(entity.status)) {
                                                    ToastUtils.show(ListenArticleActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                                }
                                            }
                                        });
                            }
                        }
                    });
                } else {
                    showToast(getString(R.string.discuss_input_message));
                }
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Takes the new intent, re-reads its extras and loads its link right away; the item info
        // and comments are not requested again here.
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
            initData();
            initLoadUrl();
        }
    }

    private ShareUtil shareUtil;

    private String shareTitle;

    private String shareSubtitle;

    private String sharePic, shareLink;

    private void checkShareUtil() {
        // Share info the page supplied wins over the article's own; a new dialog takes the latest.
        if (StringUtils.isEmpty(shareLink)) {
            // The default link always gets "&fromtype=1", which assumes the item's address already
            // has a query string.
            shareUtil = new ShareUtil(this, link + "&fromtype=1",
                    listenInfo.getShareTitle(),
                    listenInfo.getShareImg(), listenInfo.getShareDesc(),
                    15);
        } else {
            // The separator is chosen from the link itself. For example "page" becomes
            // "page?fromtype=1" and "page?a=1" becomes "page?a=1&fromtype=1".
            shareUtil = new ShareUtil(this, shareLink + (shareLink.contains("?") ? "&" : "?") + "fromtype=1",
                    shareTitle, sharePic, shareSubtitle, 15);
        }
        // The dialog is built fresh on every call, carries this item's id, and is anchored to the
        // root layout.
        shareUtil.setId(String.valueOf(id));
        shareUtil.showShareDialog(rlRoot);
    }

    /**
     * Runs on the main thread. Only the login-success message is handled: it refreshes uid and
     * isLogin and re-runs initData, and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "USER_LOGIN_SUCCESS":
                uid = PreferenceHelper.getString("user_info_id", "");
                isLogin = !StringUtils.isEmpty(uid);
                initData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share platform's callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void goLogin() {
        AManager.getInstance().startLoginActivity(ListenArticleActivity.this, "1");
    }

    /**
     * True only when the info is non-null and image, description, title and link are all
     * non-empty.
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

    @Override
    public void onBackPressed() {
        backKey();
    }

    /**
     * The caller passes true when the web view has no history left. In that case input and share
     * show and the list keeps a 50dp bottom margin for the input bar; otherwise both hide and the
     * margin drops to 0.
     */
    private void changeStyle(boolean canBack) {

        llInput.setVisibility(canBack ? View.VISIBLE : View.GONE);
        rlShareBtn.setVisibility(canBack ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlCommentList.getLayoutParams();
        if (canBack) {
            layoutParams.bottomMargin = DensityUtil.dip2px(50);
        } else {
            layoutParams.bottomMargin = 0;
        }
        rlCommentList.setLayoutParams(layoutParams);
    }

    private void backKey() {
        // Back steps through web history first and finishes only when there is none left.
        // canGoBack is checked again right after goBack to set the layout.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            changeStyle(!webView.canGoBack());
        } else {
            finish();
        }
    }

    private Timer timer;

    /**
     * Shows pd, replaces any earlier timer so only one timeout is pending, and schedules one
     * stopTimer call after 20000 ms.
     */
    private void startTimer() {
        if (pd != null) {
            pd.show();
        }

        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                stopTimer();
            }
        };

        if (timer != null) timer.cancel();
        timer = new Timer();

        int seconds = 20000;
        // 20秒后检查页面是否加载超时
        timer.schedule(task, seconds);
    }


    /**
     * Cancels without clearing the reference; a later startTimer cancels it again without effect
     * and replaces it.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The Timer thread calls this, so view changes are posted to the UI thread. Example: progress
     * 20 when the timer fires hides the web view and list and shows the error view; progress 50
     * only dismisses pd.
     */
    private void stopTimer() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgress < 35) {
                    if (commonErrorView != null) {
                        webView.setVisibility(View.GONE);
                        commonErrorView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                    if (pd != null) {
                        pd.dismiss();
                    }
                } else if (pd != null) {
                    pd.dismiss();
                }
                // The fired timer is cancelled, purged and dropped so a later check sees no
                // pending timer.
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
            }
        });

    }



    /**
     * Saves the number so it can be retried after the permission result. Without CALL_PHONE it
     * requests the permission with request code 1; with it, it dials at once through ACTION_CALL.
     */
    private void call(String phone) {
        phoneNumber = phone;
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + phone ));
            startActivity(callIntent);
        }
    }

    private String phoneNumber;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // For request code 1, the first granted result retries the call with the saved
                // number and stops the loop; if all are denied nothing happens.
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        call(phoneNumber);
                        break;
                    }
                }

            }
            break;
        }
    }


}
