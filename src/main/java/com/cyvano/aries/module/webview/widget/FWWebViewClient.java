/*
 * WebViewClient that passes page start, finish and error events to a UIWebManager after the
 * default handling has run. It leaves url overrides and request interception for the manager to
 * decide. For interception, the manager is asked first and the default is used only when the
 * manager returns null.
 */
package com.cyvano.aries.module.webview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Passes page loading events on to the UIWebManager, which decides on url overrides and
 * intercepted requests.
 */
public class FWWebViewClient extends WebViewClient {
    private final UIWebManager manager;
    private final Context context;

    public FWWebViewClient(UIWebManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The manager's answer is returned directly and the default implementation is never
        // consulted.
        return manager.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        manager.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        manager.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        manager.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = manager.shouldInterceptRequest(view, url);
        // A non-null response from the manager replaces the network load. Null falls through to
        // super, whose default returns null, so the WebView fetches the resource itself.
        return response != null ? response : super.shouldInterceptRequest(view, url);
    }
}
