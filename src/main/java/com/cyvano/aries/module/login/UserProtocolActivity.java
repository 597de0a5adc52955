/*
 * Shows the user agreement. initView sets the page title and loads IPConfig.USER_PROTOCOL_URL into
 * the WebView, and a tap on the back bar closes the page.
 */
package com.cyvano.aries.module.login;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.config.IPConfig;

/**
 * 用户协议页：在 WebView 里打开 IPConfig.USER_PROTOCOL_URL。
 */
public class UserProtocolActivity extends BaseActivity {

    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_user_protocol;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initView() {
        mTvPageTitle.setText(R.string.login_user_protocol_title);
        // A plain WebViewClient keeps links and redirects inside this WebView instead of handing
        // them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(IPConfig.USER_PROTOCOL_URL);
    }

    @Override
    protected void initListener() {
    }

    @OnClick({com.dordenex.college.R.id.rl_back})
    public void onViewClicked(View view) {
        // Finishes right away, even if the WebView has pages to go back to.
        finish();
    }
}
