/*
 * Lists the callbacks and accessors a web screen implements so its FWWebView can report to it.
 * FWWebView forwards download starts here, and FWJavaScriptInterface calls reload() when page
 * script asks for one. The load, page, progress, error, icon, title and request methods match
 * WebView client callbacks, and the shown clients are built with this manager.
 */
package com.cyvano.aries.module.webview.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.cyvano.aries.module.webview.BaseWebViewActivity;

public interface UIWebManager {

    void loadUrl(BaseWebViewActivity baseWebViewActivity, String url);

    void loadUrl(String url);

    void onProgressChanged(WebView view, int newProgress);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode,
                         String description, String failingUrl);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onReceivedIcon(WebView view, Bitmap icon);

    void onReceivedTitle(WebView view, String title);

    /**
     * Receives every download that the FWWebView's download listener sees, with its arguments
     * passed through unchanged.
     */
    void onDownloadStart(String url, String userAgent,
                         String contentDisposition, String mimetype, long contentLength);

    FWWebView getCurrentWebView();

    Activity getActivity();

    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    /**
     * Called from page JavaScript through the "action" bridge, on the WebView's JavaScript thread
     * rather than a chosen one.
     */
    void reload();
}
