/*
 * Shows an in-app web page in a BridgeWebView, copies each page title into the header, and lets
 * the user share the current page from a share menu. initView creates the progress dialog and
 * calls init, which sets up and loads the start page. initListener attaches the client that shows
 * or hides the error view and share icon as pages finish or fail. Tapping share collects title,
 * link, image and description, from fixed values below API 19 or otherwise from a script call into
 * the page, and showShareDialog and shareDailyContent pass them to the share SDK. These callbacks
 * share the progress dialog, isError and mTitle.
 */
package com.cyvano.aries.module.fragment.main.myself;

import android.app.ProgressDialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.widget.CommonErrorView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.view.manager.ShareDialogManager;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.GsonFactory;

public class AboutActivity extends BaseActivity {
    private static final String TAG = "AboutActivity";
    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.ll_root)
    LinearLayout mLl_root;//父布局

    private BridgeWebView webView;

    private String serviceUrl;
    @BindView(R.id.error_view)
    CommonErrorView errorView;
    private Gson mGson;

    /**
     * Progress indicator for a running share; it is created in initView and closed when a share
     * ends and in onPause.
     */
    private ProgressDialog dialog;
    /**
     * Title of the last finished page that had a non-empty title; on old devices it picks the
     * share link and becomes the share title.
     */
    private String mTitle;
    /**
     * Set when a load error is reported and cleared only on reload, so the onPageFinished that
     * still follows a failed load does not hide the error view.
     */
    private boolean isError = false;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        dialog = new ProgressDialog(this);
        init();
        mTvPageTitle.setText(R.string.about_zhishi);
        mGson = GsonFactory.DEFAULT;

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {
        // Wrapping the plain WebViewClient in BridgeWebViewClient keeps the bridge's own URL
        // handling while these overrides add error and title handling.
        webView.setWebViewClient(new BridgeWebViewClient(webView, new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Old devices start with automatic image loading off (see init), so images are
                // turned on only after the page text has loaded.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                if (isError == false) {
                    errorView.setVisibility(View.GONE);
                }
                //设置标题
                mTitle = view.getTitle();
                // An empty title leaves the header text and the share icon as they were for the
                // previous page.
                if (!TextUtils.isEmpty(mTitle)) {
                    LogCatUtil.DLog(TAG, "onPageFinished: " + mTitle);
                    mTvPageTitle.setText(mTitle);
                    // The start page's title matches the about string, so the share icon is hidden
                    // there and shown on any other page.
                    if (getString(R.string.about_zhishi).equals(mTitle)) {
                        mIvShare.setVisibility(View.GONE);
                    } else {
                        mIvShare.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                isError = true;
                errorView.setVisibility(View.VISIBLE);
            }
        }));
        errorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                isError = false;
                // Clearing the flag before reloading lets the next successful finish hide the
                // error view again.
                webView.reload();
            }
        });
    }

    @OnClick({R.id.iv_share})
    public void onViewclick(View view) {
        // evaluateJavascript exists only from API 19, so older devices build the share data from
        // fixed values and the current title.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            AboutShareInfo info = new AboutShareInfo();
            info.setDesc(getString(R.string.discovery_share_title));
            info.setImgUrl("http://img.example/share/thumb.png");
            // The link is chosen by matching mTitle against four title strings; a title that
            // matches none, including null, gets the same link as the first.
            if (getString(R.string.titlt_1).equals(mTitle)) {
                info.setLink("http://m.example/globalSdk/h5Share?modelName=about&h5Name=qa1");
            } else if (getString(R.string.title_2).equals(mTitle)) {
                info.setLink("http://m.example/globalSdk/h5Share?modelName=about&h5Name=qa2");
            } else if (getString(R.string.title_3).equals(mTitle)) {
                info.setLink("http://m.example/globalSdk/h5Share?modelName=about&h5Name=qa3");
            } else if (getString(R.string.title_4).equals(mTitle)) {
                info.setLink("http://m.example/globalSdk/h5Share?modelName=about&h5Name=qa4");
            } else {
                info.setLink("http://m.example/globalSdk/h5Share?modelName=about&h5Name=qa1");
            }
            info.setTitle(mTitle);
            showShareDialog(info);
        } else {
            // Calls the page's appShareInfo function; the callback receives its return value
            // encoded as a JSON string literal.
            webView.evaluateJavascript("javascript:appShareInfo()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogCatUtil.ELog(TAG, "js result: " + value);
                    if (StringUtils.isEmpty(value)) return;
                    try {
                        // 去掉外层引号并还原转义字符
                        String jsResult = value.substring(1, value.length() - 1).replaceAll("\\\\\"", "\"").replaceAll("\\\\\\\\n", "\\\\n");
                        LogCatUtil.ELog(TAG, "js result: " + jsResult);
                        AboutShareInfo info = mGson.fromJson(jsResult, AboutShareInfo.class);
                        // The share menu opens only when checkInfo accepts the parsed data.
                        if (checkInfo(info))
                            showShareDialog(info);
                    } catch (Exception e) {
                        LogCatUtil.ELog(TAG, "onReceiveValue: 解析js注入的参数异常");
                    }
                }
            });
        }

    }

    /**
     * Accepts the data only when it is non-null and its image URL, description, title and link are
     * all non-empty; one missing field rejects it.
     */
    private boolean checkInfo(AboutShareInfo info) {
        if (info == null) {
            return false;
        }
        if (StringUtils.isEmpty(info.getImgUrl())) {
            return false;
        }
        if (StringUtils.isEmpty(info.getDesc())) {
            return false;
        }
        if (StringUtils.isEmpty(info.getTitle())) {
            return false;
        }
        if (StringUtils.isEmpty(info.getLink())) {
            return false;
        }
        return true;
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog(final AboutShareInfo info) {
        // Each tap creates a new manager and menu anchored to the root layout; the picked item is
        // mapped to a share platform before sharing starts.
        ShareDialogManager manager = new ShareDialogManager(this);
        manager.showShareMenu(mLl_root);
        manager.setOnMenuClickListener(new ShareDialogManager.onShareMenuClickListener() {
            @Override
            public void onMenuCLick(int value) {
                // share_media must be set before shareDailyContent reads it.
                switch (value) {
                    case ShareDialogManager.SHARE_WECHAT:
                        share_media = SHARE_MEDIA.WEIXIN;
                        break;
                    case ShareDialogManager.SHARE_FRIENDS:
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case ShareDialogManager.SHARE_QQ:
                        share_media = SHARE_MEDIA.QQ;
                        break;
                    case ShareDialogManager.SHARE_SINA_WEIBO:
                        share_media = SHARE_MEDIA.SINA;
                        break;
                }
                shareDailyContent(info);
            }
        });
    }

    /**
     * 日报分享
     */
    private SHARE_MEDIA share_media;
    /**
     * Listener and web payload are rebuilt on every share, replacing those of the previous share.
     */
    private UMShareListener shareListener;
    private UMWeb umWeb;


    private void shareDailyContent(AboutShareInfo info) {
        // Shows the progress dialog when sharing starts and closes it on success, error or cancel;
        // only success shows a toast.
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                SocializeUtils.safeShowDialog(dialog);
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                showToast(getString(R.string.share_success));
                SocializeUtils.safeCloseDialog(dialog);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                SocializeUtils.safeCloseDialog(dialog);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                SocializeUtils.safeCloseDialog(dialog);
            }
        };

        umWeb = new UMWeb(info.getLink());
        umWeb.setTitle(info.getTitle());//标题
        umWeb.setThumb(new UMImage(this, info.getImgUrl()));  //缩略图
        // An empty description is replaced by the default share title text.
        umWeb.setDescription(StringUtils.isEmpty(info.getDesc()) ? getString(R.string.discovery_share_title) : info.getDesc());//描述
        new ShareAction(AboutActivity.this).withMedia(umWeb)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }


    /**
     * Sets up the WebView before its first load, so the start page already runs with JavaScript
     * enabled and the chosen image mode.
     */
    private void init() {
        webView = (BridgeWebView) findViewById(R.id.webView);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);//设置webview支持javascript脚本
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Automatic image loading is turned on at start only from API 19; older devices turn it on
        // once the page finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        // Stops the WebView from offering to save form passwords.
        webView.getSettings().setSavePassword(false);
        //加载ssrc地址
        serviceUrl = "http://m.example/globalSdk/h5Share?modelName=about&h5Name=aboutus";
        webView.loadUrl(serviceUrl);
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before it is stopped, cleared and destroyed, and
        // super.onDestroy runs only after that.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }


    public void exit() {
        finish();
    }

    /**
     * The header back button takes the same path as the system back key.
     */
    @OnClick(com.dordenex.college.R.id.rl_back)
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web history and leaves the activity only when there is no
        // earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            exit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the share progress dialog whenever the activity leaves the foreground, for
        // example while another app handles the share.
        SocializeUtils.safeCloseDialog(dialog);
    }

}
