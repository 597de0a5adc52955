/*
 * Abstract fragment that hosts a JS-bridge WebView beside an error view. initData configures the
 * WebView, injects the bridge actions and installs two clients. The page client sends some shop
 * links to outside apps and tel: links to the dialer. The chrome client tracks load progress and
 * hands new-window requests to openNewInterface. A 20-second watchdog then starts: if progress is
 * still below 35 when it fires, the error view replaces the page, and a finished load or a load
 * error cancels it first. loadUrl adds a timestamp query and user cookies taken from stored
 * preferences, then loads or reloads the page; it shows the error view instead when offline or
 * given no URL. Subclasses supply the page-finished, error, title and reload hooks.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.aries.common.base.BaseFragment;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.cyvano.aries.R;
import com.cyvano.aries.module.webview.AriesAndroidJsBack;
import com.cyvano.aries.module.webview.BridgeWebViewActionHelper;
import com.cyvano.aries.view.CommonHtmlErrorView;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.AppUtils;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.net.netr.config.HttpConfig;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseWebViewFragment extends BaseFragment implements AriesAndroidJsBack.JsListener {

    @BindView(R.id.html_error_view)
    protected CommonHtmlErrorView html_error_view;
    @BindView(R.id.webview)
    protected BridgeWebView mWebView;


    /**
     * Latest load progress from 0 to 100, written by the chrome client and read by the watchdog.
     */
    private int mProgress;
    /**
     * Keeps the number across a permission request, so it can be dialled once access is granted.
     */
    private String phoneNumber;
    /**
     * The watchdog timer. startTimer replaces it, and it is set to null after it fires.
     */
    private Timer timer;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        WebSettings settings = mWebView.getSettings();
        // Images load automatically only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setDisplayZoomControls(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，始终从网络上取数据。
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");

        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        String userAgent = settings.getUserAgentString();
        // Pages see the default user agent followed by this token.
        userAgent += " Zhishi";
        settings.setUserAgentString(userAgent);

        CookieManager.getInstance().setAcceptCookie(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, pages served over https may load http subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        settings.setSupportMultipleWindows(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The bridge actions are injected before the clients are set. Calls from page scripts
        // reach this fragment through AriesAndroidJsBack.
        new BridgeWebViewActionHelper().injectAction(mWebView, new AriesAndroidJsBack(getContext(), this));

        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView, new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // The checks look for the text anywhere in the URL. A listed shop domain is sent
                // to an outside app if one resolves the intent; otherwise it is only logged.
                // Either way, true is returned so the WebView does not load it. Other http(s)
                // links fall through to the default handling.
                if (url.contains("http://") || url.contains("https://")) {
                    if (url.contains(".jd.com") || url.contains("m.jd.com") || url.contains(".dangdang.com") || url.contains("m.dangdang.com")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        List<ResolveInfo> activities = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (activities != null && !activities.isEmpty()) {
                            startActivity(intent);
                        } else {
                            LogCatUtil.DLog(TAG, "no activity match " + url);
                        }
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Everything after "tel:" is taken as the number, so "tel:12345" dials "12345".
                if (url.contains("tel:")) {
                    int index = url.indexOf("tel:");
                    String telephone = url.substring(index + 4, url.length());
                    call(telephone);
                    return true;
                }
                // Any other scheme is consumed and not loaded.
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Closes the loading dialog and stops the watchdog before calling the subclass
                // hook.
                pd.dismiss();
                cancelTimer();
                BaseWebViewFragment.this.onPageFinished(webView);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogCatUtil.DLog(TAG, "onReceivedError");
                // An error also closes the dialog and stops the watchdog, so the watchdog cannot
                // later override what the subclass's error handling shows.
                pd.dismiss();
                cancelTimer();
                BaseWebViewFragment.this.onReceivedError();
            }
        }));

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgress = newProgress;
                // Full progress closes the dialog, but the watchdog is left running. When it fires
                // it sees progress of 100, at or above 35, and only dismisses.
                if (newProgress == 100) {
                    if (pd != null) {
                        pd.dismiss();
                    }
                    onProgressChangedComplete();
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = view;
                WebView.HitTestResult result = newWebView.getHitTestResult();
                // The extra of the hit test, such as the link under the touch, is what gets passed
                // to openNewInterface.
                String data = result.getExtra();
                Context context = view.getContext();
                openNewInterface(data);
                return true;
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                BaseWebViewFragment.this.onReceivedTitle(s);
            }
        });
        // The watchdog is timed from initData, not from the later loadUrl call.
        startTimer();
    }

    protected abstract void onPageFinished(WebView webView);

    protected void onProgressChangedComplete() {
    }

    protected void loadUrl(String url, Runnable failTask) {

        // Cookies are set for the stamped URL, which is also the URL that gets loaded.
        url = appendTimestamp(url);
        synchronousWebCookies(url);
        loadUrl(url, failTask, null);
    }

    private String appendTimestamp(String htmlUrl) {
        // An empty URL returns "", which sends loadUrl down its failure branch.
        if (TextUtils.isEmpty(htmlUrl)) {
            return "";
        }
        // A URL that already carries zs_timestamp is left alone, so a stamp is never added twice.
        if (htmlUrl.contains("zs_timestamp")) {
            return htmlUrl;
        }
        StringBuilder sb = new StringBuilder(htmlUrl);
        // For example, "page.html" becomes "page.html?zs_timestamp=<millis>", and "page.html?a=1"
        // becomes "page.html?a=1&zs_timestamp=<millis>".
        if (!htmlUrl.contains("?")) {
            sb.append("?");
        } else {
            sb.append("&");
        }
        sb.append("zs_timestamp=").append(System.currentTimeMillis());
        return sb.toString();
    }

    protected void loadUrl(String url, Runnable failTask, Runnable normalTask) {

        // When offline, the error view is shown and neither task runs.
        if (!NetUtils.isConnected(GlobalContext.getAppContext())) {
            mWebView.setVisibility(View.GONE);
            html_error_view.setVisibility(View.VISIBLE);
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            LogCatUtil.DLog(TAG, "loadUrl url = " + url);
            if (normalTask != null) {
                normalTask.run();
            }
            mWebView.setVisibility(View.VISIBLE);
            html_error_view.setVisibility(View.GONE);

            // If the WebView is already on exactly this URL, it reloads instead of starting a new
            // load.
            if (url.equals(mWebView.getUrl())) {
                mWebView.reload();
            } else {
                mWebView.loadUrl(url);
            }
        } else {
            if (failTask != null) {
                failTask.run();
            }
            mWebView.setVisibility(View.GONE);
            html_error_view.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void onReload();

    public void synchronousWebCookies(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Each cookie value comes from preferences, with an empty string when the key is absent.
        // baseUuid and baseUid both take user_info_id.
        cookieManager.setCookie(url, "baseUuid=" + PreferenceHelper.getString("user_info_id", ""));
        cookieManager.setCookie(url, "baseUid=" + PreferenceHelper.getString("user_info_id", ""));
        cookieManager.setCookie(url, "baseRealName=" + PreferenceHelper.getString("name",""));
        cookieManager.setCookie(url, "baseHeadPic=" + PreferenceHelper.getString("avatar", ""));
        cookieManager.setCookie(url, "basePhone=" + PreferenceHelper.getString("mobile", ""));
        cookieManager.setCookie(url, "baseVersion=" + AppUtils.getVersionName(getContext()));
        cookieManager.setCookie(url, "baseAppType=1");
        cookieManager.setCookie(url, "appId=" + HttpConfig.APP_CONFIG_APPID);
    }

    private void startTimer() {
        LogCatUtil.DLog("markdayinfo", "startTimer");
        // A one-shot task that runs on the timer thread and passes its work to stopTimer.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                LogCatUtil.DLog("markdayinfo", "timerTask reload");
                stopTimer();
            }
        };
        // Any earlier timer is cancelled first, so only one watchdog is pending at a time.
        if (null != timer) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(task, 20 * 1000);
    }


    private void cancelTimer() {
        if (null != timer) {
            timer.cancel();
        }
    }

    private void call(String phone) {
        phoneNumber = phone;
        int checkPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the case handled in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    private void stopTimer() {
        LogCatUtil.DLog("markdayinfo", "stopTimer");
        // The checks touch views, so they run on the UI thread rather than on the timer thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After 20 seconds, progress below 35 counts as a failed load. For example, at 20
                // the page is swapped for the error view unless that view is already showing; at
                // 80 only the dialog is dismissed.
                if (mProgress < 35) {
                    if (null != mWebView && null != html_error_view) {
                        if (html_error_view.getVisibility() != View.VISIBLE) {
                            mWebView.setVisibility(View.GONE);
                            html_error_view.setVisibility(View.VISIBLE);
                        }
                    }
                    if (pd != null) {
                        pd.dismiss();
                    }
                } else {
                    if (pd != null) {
                        pd.dismiss();
                    }
                }

                // The timer is cancelled, purged and set to null, so later cancelTimer calls do
                // nothing.
                if (null != timer) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
            }
        });

    }

    @Override
    public void initListener() {

    }

    protected abstract void onReceivedError();

    protected abstract void onReceivedTitle(String s);

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Scripts are disabled and loading is stopped before the WebView is destroyed, and the
            // field is then set to null. The watchdog's UI task checks for that null.
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // If any result is granted, dialling is retried with the saved number. If every
                // result is denied, nothing happens.
                for (int i : grantResults) {
                    if (i == PackageManager.PERMISSION_GRANTED) {
                        call(phoneNumber);
                        return;
                    }
                }
                break;
        }
    }

}
