/*
 * Gives H5 screens one WebView setup and one way to load a page. initData must run before loadUrl:
 * it finds webView and html_error_view, configures settings, injects the JS bridge and installs
 * the clients whose callbacks hide the loading dialog and then call the subclass hooks. loadUrl
 * picks between the error view and the web view, writing user cookies before each load, and
 * onDestroy tears the web view down.
 */
package com.cyvano.aries.module.common.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aries.common.base.BaseActivity;
import com.aries.common.widget.CommonErrorView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.cyvano.aries.R;
import com.cyvano.aries.module.webview.AriesAndroidJsBack;
import com.cyvano.aries.module.webview.BridgeWebViewActionHelper;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.AppUtils;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.net.netr.config.HttpConfig;

/**
 * H5 页面的基类：带 JS 桥的 WebView（layout 里 id 为 webView）和断网时的错误页（html_error_view），
 * 页面标题、加载完成、出错与重新加载交给子类处理。H5 通过 AriesAndroidJsBack 回调子类实现的 JsListener 方法。
 */
public abstract class BaseHtmlActivity extends BaseActivity implements AriesAndroidJsBack.ShareImgJsListener {

    protected BridgeWebView webView;
    protected CommonErrorView html_error_view;

    @Override
    public void initData() {
        // Both views are looked up in the subclass layout; without ids webView and html_error_view
        // these fields are null and the next lines throw.
        webView = findViewById(R.id.webView);
        html_error_view = findViewById(R.id.html_error_view);
        html_error_view.setVisibility(View.GONE);
        html_error_view.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                // The error view's retry button leaves the choice of what to load again to the
                // subclass.
                onReload();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network instead of the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The default user agent is kept and " Zhishi" is appended to it.
        settings.setUserAgentString(settings.getUserAgentString() + " Zhishi");
        CookieManager.getInstance().setAcceptCookie(true);
        // setMixedContentMode exists only from Lollipop, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        new BridgeWebViewActionHelper().injectAction(webView, new AriesAndroidJsBack(this, this));

        webView.setWebViewClient(new BridgeWebViewClient(webView, new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
                BaseHtmlActivity.this.onPageFinished(view);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogCatUtil.DLog("college-tag", "onReceivedError");
                // Errors of sub-resources such as images or scripts are ignored; only a main-frame
                // failure, or one without a request, hides the dialog and reaches the subclass.
                if (request != null && !request.isForMainFrame()) {
                    return;
                }
                dismissLoadingDialog();
                BaseHtmlActivity.this.onReceivedError();
            }
        }));

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Whichever of page-finished, main-frame error or 100% progress comes first hides
                // the loading dialog; the others call dismissLoadingDialog again.
                if (newProgress == 100) {
                    dismissLoadingDialog();
                    onProgressChangedComplete();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title is passed on as an empty string, so subclasses never receive null.
                BaseHtmlActivity.this.onReceivedTitle(title == null ? "" : title);
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * 加载页面：没有网络或地址为空时显示错误页（地址为空时先执行 failTask）。
     */
    protected void loadUrl(String url, Runnable failTask) {
        // The network check comes first, so when offline failTask is not run even if url is empty.
        if (!NetUtils.isConnected(GlobalContext.getAppContext())) {
            webView.setVisibility(View.GONE);
            html_error_view.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (failTask != null) {
                failTask.run();
            }
            webView.setVisibility(View.GONE);
            html_error_view.setVisibility(View.VISIBLE);
            return;
        }
        LogCatUtil.DLog("college-tag", "loadUrl url = " + url);
        // Cookies are written before loading so the first request for the page already carries
        // them.
        synchronousWebCookies(url);
        webView.setVisibility(View.VISIBLE);
        html_error_view.setVisibility(View.GONE);
        // Loading the address already shown reloads it instead; for any other address, including
        // the first, a new load starts.
        if (url.equals(webView.getUrl())) {
            webView.reload();
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * 把登录用户的信息写进页面的 cookie，H5 据此识别用户。
     */
    public void synchronousWebCookies(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Both baseUuid and baseUid carry user_info_id; a missing preference gives an empty value,
        // for example "baseRealName=" when no name is stored.
        cookieManager.setCookie(url, "baseUuid=" + PreferenceHelper.getString("user_info_id", ""));
        cookieManager.setCookie(url, "baseUid=" + PreferenceHelper.getString("user_info_id", ""));
        cookieManager.setCookie(url, "baseRealName=" + PreferenceHelper.getString("name", ""));
        cookieManager.setCookie(url, "baseHeadPic=" + PreferenceHelper.getString("avatar", ""));
        cookieManager.setCookie(url, "basePhone=" + PreferenceHelper.getString("mobile", ""));
        cookieManager.setCookie(url, "baseVersion=" + AppUtils.getVersionName(this));
        cookieManager.setCookie(url, "baseAppType=1");
        cookieManager.setCookie(url, "appId=" + HttpConfig.APP_CONFIG_APPID);
    }

    protected abstract void onReceivedTitle(String title);

    protected abstract void onPageFinished(WebView view);

    protected abstract void onReceivedError();

    protected abstract void onReload();

    /**
     * Optional hook, empty by default, called after the dialog is hidden each time progress
     * reaches 100.
     */
    protected void onProgressChangedComplete() {
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped and child views removed before destroy, and the field is nulled
            // so the check above skips a second teardown.
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
