/*
 * Shows a homework PDF inside a WebView by caching the file on external storage and rendering it
 * with a bundled PDF.js viewer page. toActivity passes the title and URL as extras; initData
 * configures the WebView and reads them, and initView sets the title and calls renderHomework.
 * renderHomework downloads the file unless an MD5 cached in ACache matches the local copy, then
 * loads the viewer page. That page reads the file and reports page changes, success, errors and
 * scroll position through the JavaScript interface methods, which post their UI work through
 * handler, and a periodic timer uses the last two scroll positions to show or hide the title bar.
 */
package com.cyvano.aries.module.fragment.main.study.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.util.Base64Tool;
import com.aries.common.util.DownloadFileTask;
import com.aries.common.util.RxTimerUtil;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.view.CommonErrorView;
import com.lantalio.common.util.utils.ACache;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;

import java.io.File;
import java.io.IOException;

import org.xutils.common.util.DensityUtil;
import org.xutils.common.util.MD5;

public class HomeworkDetailActivity extends BaseActivity{
    private final String TAG = getClass().getSimpleName();

    private static final String TITLE_KEY = "intent_title_key";
    private static final String PDF_KEY = "intent_pdf_key";
    private String title;
    private String pdfUrl;

    private static final String PDF_ASSET_URL = "file:///android_asset/pdf-mobile-viewer/viewer.html";
    private static final String PDF_ASSET_DIR = PDF_ASSET_URL.substring(0, PDF_ASSET_URL.lastIndexOf('/') + 1);
    protected @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.id_homework_container)
    RelativeLayout container;

    @BindView(R.id.error_view)
    protected CommonErrorView errorView;

    @BindView(R.id.id_current_page_num)
    TextView pageNumTv;

    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView titleTv;
    @BindView(R.id.homework_title)
    RelativeLayout titleRl;

    /**
     * name is the last URL segment, file is that name under the homework folder, and path is set
     * to the file's absolute path just before the viewer loads; getPdfData reads path.
     */
    private File file;
    private String path;
    private String name;
    private ACache acache;

    /**
     * Created together with the activity on the main thread, so it posts there; JavaScript
     * interface calls arrive on another thread and use it to touch views.
     */
    private final Handler handler = new Handler();
    private DownloadFileTask downloadFileTask;

    /**
     * A null pdfUrl is accepted here but only leads renderHomework to the error view.
     */
    public static void toActivity(Context context, String title, String pdfUrl){
        LogCatUtil.DLog("HomeworkDetailActivity", "title:" + title + " pdfUrl:" + pdfUrl);
        context.startActivity(new Intent(context, HomeworkDetailActivity.class)
                .putExtra(PDF_KEY, pdfUrl)
                .putExtra(TITLE_KEY, title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores the URL and title before calling super.onCreate, using the same keys that
        // onSaveInstanceState writes.
        if(savedInstanceState != null){
            pdfUrl = savedInstanceState.getString(PDF_KEY);
            title = savedInstanceState.getString(TITLE_KEY);
        }
        super.onCreate(savedInstanceState);
    }

    private int titleHeight;

    @Override
    public void initData() {
        WebSettings settings = webView.getSettings();
        // Mixed content mode exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setSupportZoom(true);          //支持缩放
        settings.setBuiltInZoomControls(true);  //展示按钮
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);      //自适应Webview大小
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        // The WebView skips its HTTP cache; the PDF itself is cached by renderHomework in its own
        // file.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() { // 作业不需要跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                if (url != null && url.startsWith(PDF_ASSET_DIR)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogCatUtil.DLog(TAG, "onReceivedError");
                fail();
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        // 48 dp in pixels, for example 96 at a density of 2.0; the timer in initListener keeps the
        // title visible while the scroll top is below this.
        titleHeight = DensityUtil.dip2px(48);

        // Exposes this activity's @JavascriptInterface methods to page scripts as
        // window.AriesJSInterface.
        webView.addJavascriptInterface(this, "AriesJSInterface");//绑定JS

        // When an intent is present, its extras replace any values restored in onCreate.
        Intent intent = getIntent();
        if(intent != null) {
            pdfUrl = intent.getStringExtra(PDF_KEY);
            title = intent.getStringExtra(TITLE_KEY);
        }
        acache = ACache.get(this, false);
    }

    @Override
    protected void initView() {

        if(title != null){
            titleTv.setText(title);
        }
        renderHomework(pdfUrl);
    }

    /**
     * 1、检查网络， 错误展示
     * 2、检查url，
     * 3、检查本地目录是否存在
     *   3.1目录不存在，创建路径
     * 4、目录存在，检查本地文件：
     *   4.1本地缓存中查到文件MD5值，检查本地文件的MD5是否一致
     *   4.2一致：到步骤6；缓存中没有该值或不一致：到步骤5
     * 5、下载文件，更新MD5
     * 6、PDF.js 解析并生产列表
     *   6.1 设置PDF.js的JS接口
     *   6.2失败展示，成功，消失loadingView，展示PDF文档
     */
    private void renderHomework(String url) {

        // Returns without doing anything while pd.isAdded() is true; otherwise pd is shown, and
        // every failure below goes through fail, which dismisses it.
        if(pd.isAdded()){
            return;
        }
        pd.show();

        // 1、检查网络， 错误展示
        isNetConnected = NetUtils.isConnected(this);
        if(!isNetConnected){
            ToastUtils.show(this, R.string.error_net, Toast.LENGTH_SHORT);
            fail();
            return;
        }

        // 2、检查url
        if(url == null){
            fail();
            return;
        }

        // Last path segment, for example ".../hw/unit3.pdf" gives "unit3.pdf"; with no slash,
        // lastIndexOf returns -1 and the whole url is used. This name is both the local file name
        // and the ACache key.
        name = url.substring(url.lastIndexOf("/") + 1);

        // 3、检查本地目录是否存在
        // 检查SD卡是否挂载
        boolean isSDCardExist = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
        if(!isSDCardExist){
            fail();
            return;
        }

        // 路径：SD卡目录 + 目标文件名
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "edu/homework");
        file = new File(dir, name);
        LogCatUtil.DLog("HomeworkDetailActivity", "path:" + dir.getAbsolutePath());
        boolean isExit = dir.exists();
        // A newly created folder cannot yet hold the file, so that branch skips the MD5 check and
        // goes straight to the download.
        if(!isExit){
            // 3.1目录不存在，创建路径
            if (!dir.mkdirs()) {
                // 目录创建失败
                fail();
                return;
            }
        }else{
            // 4、目录存在，检查本地文件
            // 4.1本地缓存中查到文件MD5值，检查本地文件的MD5是否一致
            String md5Old = acache.getAsString(name);

            // No stored MD5, a mismatch, or an IOException while hashing (such as a deleted file)
            // all fall through to a fresh download.
            if(!StringUtils.isEmpty(md5Old)){
                try {
                    String md5New = MD5.md5(file);
                    if(md5Old.equals(md5New)) {
                        // 到6、PDF.js 解析并生产列表
                        path =  file.getAbsolutePath();
                        loadUrl();
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 5、下载文件（需要线程切换）
        downloadFileTask = new DownloadFileTask();
        // On success the new MD5 replaces the cached one before the viewer loads; a failed
        // download or a failed hash shows the error view.
        downloadFileTask.setOnDownloadListener(new DownloadFileTask.OnDownloadListener() {

            @Override
            public void onResult(boolean successful) {
                if(successful){
                    try {
                        acache.put(name, MD5.md5(file));
                        // 刷新MD5（覆盖）
                        // 6、PDF.js 解析并生产列表

                        path = file.getAbsolutePath();
                        loadUrl();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                fail();
            }
        });
        // The task receives the source URL and the target file path as its two arguments.
        downloadFileTask.execute(pdfUrl, file.getAbsolutePath());
    }


    private void loadUrl(){
        // The viewer page is not given the path; it calls getPdfData, so path must be set before
        // this runs, as both callers do.
        webView.loadUrl(PDF_ASSET_URL);
    }

    private void fail(){
        pd.dismiss();
        errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    @JavascriptInterface
    public String getPdfData() {
        String base64 = null;
        try {
            base64 = Base64Tool.encodeBase64File(path);
        } catch (Exception e) {
            e.printStackTrace();
            LogCatUtil.DLog("HomeworkDetailActivity", e.getMessage());
        }
        return base64;
    }

    @JavascriptInterface
    public void onPageNumChange(final int pageNum, final int pageCount) {
        // Runs on the WebView's JavaScript thread, so the text update is posted; the null check
        // covers the view being cleared by the time the task runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (pageNumTv != null) {
                    pageNumTv.setText(String.format(getResources().getString(R.string.page_num), pageNum, pageCount));
                }
            }
        });
    }

    @JavascriptInterface
    public void onPageSuccess(){
        LogCatUtil.DLog(TAG, "onPageSuccess");
        handler.post(new Runnable() {
            @Override
            public void run() {
                pd.dismiss();
                errorView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                pageNumTv.setVisibility(View.VISIBLE);

                // 屏幕方向跟随传感器
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        });
    }

    @JavascriptInterface
    public void onPageError(){
        LogCatUtil.DLog(TAG, "onPageError");
        handler.post(new Runnable() {
            @Override
            public void run() {
                fail();
            }
        });
    }

    /**
     * Last visibility applied to titleRl. It starts false, so a first call with false is skipped
     * and the first call with true sets the view visible.
     */
    private boolean show;

    @JavascriptInterface
    public void onPageScrollTop(int top) {

        scrollYOld = currScrollY;
        currScrollY = top;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PDF_KEY, pdfUrl);
        outState.putString(TITLE_KEY, title);
    }

    private int currScrollY = 0;
    private int scrollYOld = 0;

    @Override
    protected void initListener() {
        errorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                onReload();
            }
        });

        // On each tick, scrolling up shows the title; otherwise the title stays shown only while
        // the top is under titleHeight. With titleHeight 96, going from 200 to 150 shows it, and
        // going from 100 to 300 hides it. scrollYOld changes only on scroll events, so the result
        // holds until the page reports again.
        RxTimerUtil.interval(0, 1, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // titleRl becomes null once the views are unbound, so later ticks do nothing.
                if(titleRl == null) return;

                if(currScrollY < scrollYOld){
                    changeTitleVisibility(true);
                }else{
                    if (currScrollY < titleHeight) {
                        changeTitleVisibility(true);
                    } else {
                        changeTitleVisibility(false);
                    }
                }
            }
        });
    }


    private void changeTitleVisibility(final boolean show) {
        // Skips repeated calls with the same value, so the view is touched only when the value
        // changes.
        if(this.show == show) return;

        this.show = show;
        if(show){
            titleRl.setVisibility(View.VISIBLE);
        }else{
            titleRl.setVisibility(View.GONE);
        }
    }

    /**
     * Reloading from the error view repeats the whole flow, including the network and cache
     * checks.
     */
    private void onReload(){
        renderHomework(pdfUrl);
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_homework_detail;
    }

    @OnClick(com.dordenex.college.R.id.rl_back)
    public void clickBack() {
        finish();
    }

    @Override
    protected void
    onDestroy() {
        // Scripts are switched off and the WebView is torn down before super.onDestroy; after it,
        // the title timer and any running download are stopped.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.stopLoading();
        webView.clearHistory();
        webView.destroy();
        super.onDestroy();
        RxTimerUtil.cancel();
        if(downloadFileTask != null && !downloadFileTask.isCancelled()){
            downloadFileTask.cancel(true);
        }
    }
}
