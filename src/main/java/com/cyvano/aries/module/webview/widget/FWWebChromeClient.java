/*
 * Chrome client that forwards progress, favicon and title updates to a UIWebManager. For each
 * update it calls the WebChromeClient default first and the manager second.
 */
package com.cyvano.aries.module.webview.widget;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes the page's progress, icon and title on to the UIWebManager.
 */
public class FWWebChromeClient extends WebChromeClient {
    /**
     * Set once at construction, so every callback goes to this one manager.
     */
    private final UIWebManager manager;

    public FWWebChromeClient(UIWebManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        manager.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        manager.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        manager.onReceivedTitle(view, title);
    }
}
