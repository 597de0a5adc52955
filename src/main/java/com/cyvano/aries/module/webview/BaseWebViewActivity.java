/*
 * Base activity for pages built around one FWWebView, with a pull-to-refresh layout that reloads
 * the page. It registers itself with the view as the UIWebManager, so clients built on that
 * interface, such as FWWebViewClient and FWWebChromeClient, can route page events to these
 * callbacks. A pull calls reload, and either a finished load or a failed load stops the spinner.
 * The circular bar stays shown while progress is below 100. Subclasses give the layout and
 * override the empty callbacks for titles, icons or url handling.
 */
package com.cyvano.aries.module.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.webview.widget.FWWebView;
import com.cyvano.aries.module.webview.widget.UIWebManager;

/**
 * Base of pages that show one FWWebView with a toolbar slot, a progress bar and pull to reload.
 * Subclasses give the layout, which holds toolbar_container, circle_progress, webView and
 * swipe_refresh.
 */
public abstract class BaseWebViewActivity extends BaseActivity implements UIWebManager {

    /**
     * ButterKnife fills these from ids in the subclass layout, and binding fails if any of these
     * ids is missing.
     */
    @BindView(R.id.toolbar_container)
    FrameLayout mToolbarContainer;
    @BindView(R.id.circle_progress)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    FWWebView mWebView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeLayout;

    @Override
    protected void initView() {
        mWebView.setUIManager(this);
        mWebView.setSwipeLayout(mSwipeLayout);
    }

    @Override
    protected void initListener() {
        // A pull only starts the reload; the spinner is stopped later, in onPageFinished or
        // onReceivedError.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    @Override
    public void loadUrl(BaseWebViewActivity baseWebViewActivity, String url) {
        // Loads into the given activity's web view, which need not be this activity.
        baseWebViewActivity.loadUrl(url);
    }

    @Override
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar is visible for any value below 100 and gone once the value reaches 100.
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Together with onReceivedError, this covers both outcomes of a pull-to-refresh reload.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every url itself.
        return false;
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    /**
     * Downloads are handed to whatever app on the device opens the link.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity returns null when no installed app handles the intent, and startActivity
        // would then throw ActivityNotFoundException, so nothing happens in that case.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public FWWebView getCurrentWebView() {
        return mWebView;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Null means no replacement response, so FWWebViewClient falls back to its default
        // handling.
        return null;
    }

    @Override
    public void reload() {
        mWebView.reload();
    }
}
