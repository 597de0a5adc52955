/*
 * A WebView that configures itself on creation and routes its events to a UIWebManager. When built
 * from code with a manager, init() applies settings and installs the chrome client, view client,
 * download listener and JavaScript bridge. When inflated from XML, it has no manager until
 * setUIManager() is called, and that call does the same wiring. It also tracks whether scrolling
 * has reached the top or bottom edge, and offers a method that deletes its cache databases and
 * directories.
 */
package com.cyvano.aries.module.webview.widget;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;

public class FWWebView extends WebView {
    private boolean mIsLoading;
    private int mTouchSlop;
    public static final String APP_CACAHE_DIRNAME = "/webcache";
    private FWWebChromeClient chromeClient;
    private Context mcontext;
    private boolean isOpen = false;
    private boolean isWebViewAtBottom = false;
    private boolean isWebViewAtTop = true;
    SwipeRefreshLayout swipeRefreshLayout;
    private int count = 0;

    /**
     * The manager is stored before init(), because loadSettings() and init() check it to decide
     * whether to add the JavaScript bridge and the clients.
     */
    public FWWebView(UIWebManager UIManager, Context context) {
        super(context);
        mIsLoading = false;
        mcontext = context;
        mUIManager = UIManager;
        init(context);
    }

    public FWWebChromeClient getChromeClient() {
        return chromeClient;
    }

    private UIWebManager mUIManager;

    /**
     * mUIManager is still null here, so no clients, download listener or "action" bridge are
     * installed until setUIManager() is called.
     */
    public FWWebView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.webViewStyle);
        mIsLoading = false;
        mcontext = context;
        init(context);
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadSettings();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (mUIManager != null) {
            initUimanager(mUIManager);
        }

    }

    private void initUimanager(final UIWebManager UIManager) {
        // The chrome client is kept in a field so getChromeClient() can return it. It stays null
        // for an XML-inflated view until a manager is set.
        setWebChromeClient(chromeClient = new FWWebChromeClient(UIManager));
        setWebViewClient(new FWWebViewClient(UIManager, mcontext));
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                if (UIManager != null) {
                    UIManager.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            }
        });
    }

    public void loadSettings() {

        setHorizontalScrollBarEnabled(false);
        setVerticalFadingEdgeEnabled(false);
        final WebSettings settings = getSettings();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);  //放在前面很有必要
        if (mUIManager != null) {
            // Exposes FWJavaScriptInterface to page scripts as window.action, which lets a page
            // trigger UIWebManager.reload().
            addJavascriptInterface(new FWJavaScriptInterface(mUIManager), "action");
        }
        CookieManager.getInstance().setAcceptCookie(true);
        settings.setAllowFileAccess(true);
        settings.setSaveFormData(true);
        settings.setSavePassword(true);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setUserAgentString(settings
                .getUserAgentString());
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // 设置使用这些方法控制缩放：
        settings.setBuiltInZoomControls(true);
        // 支持缩放
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);

        // 用户自定义的User-Agent是在原User-Ageng的基础上添加的
        settings.setUserAgentString(settings.getUserAgentString() + " Zhishi");

        settings.setDomStorageEnabled(true);//开启本地DOM存储
        settings.setDatabaseEnabled(true);  //开启数据库缓存
        // 设置缓存路径
        String dir = this.getContext().getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        settings.setDatabasePath(dir);
        settings.setAppCachePath(dir);
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Remote debugging of web contents is turned on only for debuggable builds on API 19 and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0){
            setWebContentsDebuggingEnabled(true);
        }
        // 设置Application缓存的大小上限
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        this.setVerticalScrollBarEnabled(false);
    }


    /**
     * Removes the two cache databases, then the "/webviewCache" directory under the cache dir and
     * the "/webcache" directory under the files dir. A failure in database deletion is logged and
     * the directory steps still run.
     */
    public void clearWebViewCache() {
        try {
            mcontext.deleteDatabase("webview.db");
            mcontext.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        File appCacheDir = new File(mcontext.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);

        File webviewCacheDir = new File(mcontext.getCacheDir().getAbsolutePath() + "/webviewCache");
        // 删除webview 缓存
        if (webviewCacheDir.exists()) {

            deleteFile(webviewCacheDir);
        }
        // 删除webview 缓存缓存目录
        if (appCacheDir.exists()) {

            deleteFile(appCacheDir);
        }
    }

    /**
     * Deletes depth-first: a directory's children go before the directory itself, because
     * File.delete() only removes empty directories. A path that does not exist is only logged.
     */
    public void deleteFile(File file) {
        if (file.exists()) {//判断文件是否存在
            if (file.isFile()) {//判断是否是文件
                file.delete();//删除文件
            } else if (file.isDirectory()) {//否则如果它是一个目录
                File[] files = file.listFiles();//声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {//遍历目录下所有的文件
                    deleteFile(files[i]);//把每个文件用这个方法进行迭代
                }
            }
            file.delete();//删除文件夹
        } else {
            Log.e("FWwebview", "delete file no exists " + file.getAbsolutePath());

        }
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void initNavigator(String url) {
        loadUrl(url);
    }

    public void setSwipeLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }


    /**
     * Receives the new and the previous vertical scroll offsets, in that order, whatever the
     * parameter names suggest.
     */
    public interface OnTranslateListener {
        void onTranslate(int X, int Y);
    }

    private OnTranslateListener onTranslateListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);


        if (this.onTranslateListener != null) {
            this.onTranslateListener.onTranslate(t, oldt);
        }

    }

    public void setOnTranslateListener(OnTranslateListener onTranslateListener) {
        this.onTranslateListener = onTranslateListener;
    }

    /**
     * Adds the "action" bridge and the clients for a view created without a manager, such as one
     * inflated from XML.
     */
    public void setUIManager(UIWebManager UIManager) {
        this.mUIManager = UIManager;
        addJavascriptInterface(new FWJavaScriptInterface(UIManager), "action");
        initUimanager(UIManager);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Both flags are recomputed on every callback. Bottom simply mirrors clampedY. Example: an
        // overscroll at scrollY 800 with clampedY true gives bottom true and top false. At scrollY
        // 0, top follows clampedY, and it is then forced true whenever the current scroll offset
        // is 0.
        isWebViewAtTop=false;
        isWebViewAtBottom = clampedY;
        // 记录WebView是否已滚动到顶部或底部，第一次回调时视为在顶部
        if (scrollY == 0) {
            isWebViewAtTop=clampedY;
        }
        if (getScrollY() == 0)
            isWebViewAtTop = true;
        // Only the first overscroll callback ever reaches this block. It forces the start state of
        // top true and bottom false, and count then stays at 1.
        if (count == 0) {
            isWebViewAtTop = true;
            isWebViewAtBottom = false;
            count++;
        }

    }

    public boolean isWebViewAtBottom() {
        return isWebViewAtBottom;
    }

    public boolean isWebViewAtTop() {
        return isWebViewAtTop;
    }
}
