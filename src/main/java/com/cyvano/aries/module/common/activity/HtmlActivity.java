/*
 * Hosts a web page in the base class's WebView and connects it to native sharing, saving, image
 * upload and navigation. Setup reads either a serialized DiscoveryShareDailyParams extra or the
 * "url" and "extras" query parameters. It installs the top and bottom view plugins, adjusts the
 * URL and some UI flags, and then loads the page. Page events and the bridge overrides call named
 * JavaScript functions such as appShareInfo() and appShareSuccess(), and the page's answers update
 * the shared shareDailyParams, the share-button state and the current ShareUtil. mTopViewPlugin
 * must exist before anything toggles the share button, so ensureTopViewPlugin runs early in
 * initData.
 */
package com.cyvano.aries.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.fastjson.JSONObject;
import com.aries.chat.manager.ChatManager;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.event.JsActionEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.BarUtils;
import com.aries.common.util.SdcardUtils;
import com.aries.common.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MatisseHelper;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.adapter.BaseViewPlugin;
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter;
import com.cyvano.aries.module.download.manger.FileDownLoadManager;
import com.cyvano.aries.module.fragment.main.myself.AboutShareInfo;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.SymbiosisDownloadProgressFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.viewmodel.SymbiocVideoActivityViewModel;
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity;
import com.cyvano.aries.module.newaries.utils.BitmapSaveTask;
import com.cyvano.aries.module.newaries.utils.TakePhoto;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.utils.MPermissionUtils;
import com.cyvano.aries.utils.screenshot.ScreenShotViewManger;
import com.cyvano.aries.view.manager.ShareDialogManager;
import com.dordenex.applib.util.PathUtils;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.GsonFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Most public overrides below are called by the page's JavaScript bridge through the base class.
 * Each one answers by running a named function back in the same WebView.
 */
public class HtmlActivity extends BaseHtmlActivity {

    /**
     * Name of the sub-folder that holds cropped album images, placed under the SD path and
     * FILE_DIR_NAME.
     */
    public static final String FILE_IMG_NAME = "images";

    private String title;

    /**
     * Top bar container. It is hidden by the showNav=0 or showNav=2 URL flags, by the "hideTitle"
     * activity style, or by setNavigationBar(0).
     */
    View fl_top;

    private Future<?> future;
    private String url = "";
    /**
     * JSON text from the "extras" query parameter. Its "extrasType" key chooses which plugin or
     * style to apply.
     */
    private String extras;
    /**
     * When this is non-empty, the share panel shows its download item, and that item fetches this
     * address instead of taking a screenshot.
     */
    private String downloadUrl;

    private BaseViewPlugin mTopViewPlugin;

    private CommonUploadOssPresenter uploadOssPresenter;
    /**
     * Stays "-1" unless the intent sends a non-empty type. It always goes through Integer.parseInt
     * when a share is prepared, so it must hold numeric text.
     */
    private String addShareBusinessType = "-1";
    private String addShareBusinessId = "";
    /**
     * Flips on each like-state report of type 2. An even number of reports means no net change, as
     * goRefreshListStatus shows.
     */
    private boolean hasLikeStateChanged = false;

    /**
     * Set false by hideShareBtn or by an empty image in setNavRightBtn. After the page answers
     * appShareInfo, the share button shows only if this flag is also true.
     */
    private boolean shareBtnEnableShow = true;
    /**
     * Holds the last value passed to setNavigationBar.
     */
    private int visible = -1;
    /**
     * 分享面板是否显示下载项
     */
    private boolean showDownload = false;
    /**
     * Starts as 0 and becomes 1 in initData when downloadUrl is non-empty. The download branch of
     * onShareClick reads it.
     */
    private int downloadMode = 0;//0：本地保存，1：取网络下载

    /**
     * Middle part of the save path for cropped images. While empty, files go to the SD path, then
     * "/images/", then img_ followed by the time in milliseconds and ".jpg".
     */
    public String FILE_DIR_NAME = "";

    /**
     * Request code for the Matisse picker. It differs from RESULT_CROP, so onActivityResult can
     * tell a pick result from a crop result.
     */
    private int SELECT_IMAGE = 2018;//相册
    private BaseViewPlugin mBottomViewPlugin;
    /**
     * Whitelist of page function names that onJavascriptAction may call. registerJsAction fills
     * it, and because it is a set, adding a name twice has no effect.
     */
    private Set<String> jsFunctionSet = new HashSet<>();

    /**
     * Once true, loadShareData skips asking the page and uses the ShareUtil that was prepared
     * earlier. No method here sets it back to false.
     */
    private boolean share_interceptor = false;
    /**
     * Chooses between a direct WEIXIN share and the share dialog in additionalShareAction. It is
     * only ever set to true.
     */
    private boolean share_media_wxApp = false;
    private String subTitle;
    private String shareTitle;
    /**
     * Holds the most recently built share helper. Each share path replaces it, and pause and
     * activity-result callbacks are passed on to it.
     */
    private ShareUtil shareUtil;
    /**
     * Not null once initData has run, because the query-parameter branch creates a fresh instance.
     */
    private DiscoveryShareDailyParams shareDailyParams;
    TextView tvTitle;

    /**
     * Packs the URL and title into the "share_info" extra, which initData reads first. Every other
     * field of the params keeps its default value.
     */
    public static Intent createIntent(Context mContext, String htmlUrl, String title) {
        Intent intent = new Intent(mContext, HtmlActivity.class);
        DiscoveryShareDailyParams shareDailyParams = new DiscoveryShareDailyParams();
        shareDailyParams.shareLink = htmlUrl;
        shareDailyParams.shareTitle = title;
        intent.putExtra("share_info",shareDailyParams);
        return intent;
    }

    @Override
    protected int doGetLayoutResId() {
        // Must be called before any WebView is created, which is why it runs here before the
        // layout is inflated. It lets the screenshot helpers draw the whole page, not only the
        // part on screen.
        WebView.enableSlowWholeDocumentDraw();
        return R.layout.activity_html_ad;
    }

    @Override
    protected void initView() {


    }

    @Override
    public void initData() {
        super.initData();

        fl_top = findViewById(R.id.fl_top);

        Intent intent = getIntent();
        // There are two ways in. A "share_info" extra, as built by createIntent, takes priority;
        // if it is absent, the query parameters are used.
        DiscoveryShareDailyParams shareDailyParams = (DiscoveryShareDailyParams) intent.getSerializableExtra("share_info");


        this.shareDailyParams = shareDailyParams;
        if(this.shareDailyParams != null){
            // Null or empty link and title fields both become "", so later code can call contains
            // and startsWith on them safely.
            url =  StringUtils.isEmpty(shareDailyParams.shareLink) ? "" : this.shareDailyParams.shareLink;
            title =  StringUtils.isEmpty(shareDailyParams.shareTitle) ? "" : this.shareDailyParams.shareTitle;
            LogCatUtil.DLog("college-tag","title= "+ title);
            subTitle = StringUtils.isEmpty(shareDailyParams.shareSubtitle) ? "" : this.shareDailyParams.shareSubtitle;
            if (!TextUtils.isEmpty(shareDailyParams.addShareBusinessType)){
                addShareBusinessType = shareDailyParams.addShareBusinessType;
            }
            addShareBusinessId = this.shareDailyParams.addShareBusinessId;
            downloadUrl = this.shareDailyParams.downloadUrl;
        }else {
            this.shareDailyParams = new DiscoveryShareDailyParams();
            this.shareDailyParams.shareLink = getQueryParameter("url");
            extras = getQueryParameter("extras");
            this.url = this.shareDailyParams.shareLink;
            if (!TextUtils.isEmpty(extras)) {
                // A String switch on null throws, so whenever extras is non-empty it must contain
                // "extrasType". Type values that are not listed are ignored.
                JSONObject extrasObj = JSONObject.parseObject(extras);
                String extrasType = extrasObj.getString("extrasType");
                switch (extrasType) {
                    case "topViewPlugin":
                        registerTopViewPlugin(extrasObj);
                        break;
                    case "activityStyle":
                        registerActivityStyle(extrasObj);
                        break;
                    case "bottomViewPlugin":
                        registerBottomViewPlugin(extrasObj);
                        break;
                }
            }
        }
        // Installs the default top plugin when extras did not register one. This must happen
        // before the setVisibility calls just below.
        ensureTopViewPlugin();

        tvTitle = findViewById(com.necer.R.id.tv_title);

        if(this.shareDailyParams.isShowBtn){
            mTopViewPlugin.setVisibility(R.id.rl_share_btn, View.VISIBLE);
        }else {
            mTopViewPlugin.setVisibility(R.id.rl_share_btn, View.GONE);
        }

        LogCatUtil.DLog("college-tag","h5Url=" + url);
        if (!StringUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file")) {
            url = "http://" + url;
        }

        if (!TextUtils.isEmpty(url)) {

            // Either this page name as the URL's suffix or the layer_type_software=1 flag anywhere
            // in the URL switches this WebView to software rendering.
            if (url.endsWith("studentDistributionTransverse.html") || url.contains("layer_type_software=1")) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            // These checks and the showDownLoad check below are plain substring matches on the
            // whole URL, not parsed query values.
            if (url.contains("showNav=0") || url.contains("showNav=2")) {
                fl_top.setVisibility(View.GONE);
            }

            if (url.contains("showDownLoad=1")) {
                showDownload = true;
            }

            // A download address turns the download item on even when the URL has no
            // showDownLoad=1 flag, and it switches the item to network mode.
            if (!TextUtils.isEmpty(downloadUrl)) {
                showDownload = true;
                downloadMode = 1;
            }

            // With an empty URL, no page is loaded, but the title and plugins are still set up.
            loadUrl(url, null);
        }
    }

    private void ensureTopViewPlugin() {
        if (mTopViewPlugin == null) {
            registerTopViewPlugin(null, new BaseViewPlugin.DefaultTopPlugin(this));
        }
    }

    /**
     * Public entry for loading a new address in the same WebView; rotatingScreen uses it.
     */
    public void load(String url) {
        loadUrl(url, null);
    }

    /**
     * Only the "hideTitle" value does anything here: it hides the top bar.
     */
    private void registerActivityStyle(JSONObject extrasObj) {
        String activityStyle = extrasObj.getString("activityStyle");
        switch (activityStyle) {
            case "hideTitle":
                fl_top.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * For "bookBottom", this whitelists bookPaySuccess so that onJavascriptAction will pass that
     * event to the page. It then attaches the plugin inside fl_bottom.
     */
    private void registerBottomViewPlugin(JSONObject extrasObj) {
        String pluginType = extrasObj.getString("pluginType");
        switch (pluginType) {
            case "bookBottom":
                registerJsAction("bookPaySuccess");
                registerViewPlugin(extrasObj, new BaseViewPlugin.BookBottomPlugin(this));
                break;
        }
    }

    /**
     * If the plugin type is not recognised, mTopViewPlugin stays null here, and
     * ensureTopViewPlugin later falls back to the default top plugin.
     */
    private void registerTopViewPlugin(JSONObject extrasObj) {
        String pluginType = extrasObj.getString("pluginType");
        switch (pluginType) {
            case "userInformationTop":
                registerTopViewPlugin(extrasObj, new BaseViewPlugin.UserInformationTopPlugin(this));
                break;
            case "defaultTop":
                registerTopViewPlugin(extrasObj, new BaseViewPlugin.DefaultTopPlugin(this));
                break;
        }
    }

    /**
     * Creates the plugin's view inside fl_top and then binds it. The JSON is null when the default
     * plugin is installed by ensureTopViewPlugin.
     */
    private void registerTopViewPlugin(JSONObject extrasObj, BaseViewPlugin viewPlugin) {
        mTopViewPlugin = viewPlugin;
        viewPlugin.createView((FrameLayout) findViewById(R.id.fl_top));
        viewPlugin.bindView(extrasObj);
    }

    /**
     * fl_bottom becomes visible only after the plugin's view has been created and bound.
     */
    private void registerViewPlugin(JSONObject extrasObj, BaseViewPlugin viewPlugin) {
        mBottomViewPlugin = viewPlugin;
        FrameLayout bottomLayout = (FrameLayout) findViewById(R.id.fl_bottom);
        viewPlugin.createView(bottomLayout);
        viewPlugin.bindView(extrasObj);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A received title that contains "http", for example a URL reported in place of a title, is
     * replaced by the title from the intent, and so is an empty one. Otherwise the page title is
     * shown.
     */
    @Override
    protected void onReceivedTitle(String title) {
        if (title.contains("http")) {
            tvTitle.setText(this.title);
        } else {
            tvTitle.setText(StringUtils.isEmpty(title) ? this.title : title);
        }
    }

    @Override
    protected void onPageFinished(WebView view) {
        // Applies isShowBtn again once the page has loaded. Since shareDailyParams is set in
        // initData, the visible branch follows whenever isShowBtn is true.
        if(this.shareDailyParams != null && !this.shareDailyParams.isShowBtn){
            mTopViewPlugin.setVisibility(R.id.rl_share_btn, View.GONE);
        }else {
            mTopViewPlugin.setVisibility(R.id.rl_share_btn, View.VISIBLE);
        }

        // When the intent gave no title, the page's own title, or "" if there is none, becomes the
        // share title.
        if (this.shareDailyParams!= null && StringUtils.isEmpty(title)) {
            this.shareDailyParams.shareTitle = view.getTitle() == null ? "" : view.getTitle();
        }
    }

    @Override
    protected void onReceivedError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the share helper react to the pause, for example while an external share screen is
        // open.
        if(shareUtil != null){
            shareUtil.onPause();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Tells the page it is being shown again by calling its onShow(). From KitKat on,
        // evaluateJavascript is used; older versions run it as a javascript: URL.
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("javascript:onShow()", null);
            } else {
                webView.loadUrl("javascript:onShow()");
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share helper gets every result first, whatever the result code, so share-SDK
        // callbacks are processed before the picker and crop checks.
        if(shareUtil != null){
            shareUtil.shareOnActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == SELECT_IMAGE) {
                    //获取选择照片的数据视图
                    List<String> path = Matisse.obtainPathResult(data);
                    // The picker is opened with a limit of one, so only the first path is cropped.
                    if (!CollectionsUtil.isListEmpty(path)){
                        crop(path.get(0));
                    }
                } else if (requestCode == RESULT_CROP) {
                    showFinalImage(data);
                }
            }
        }

    }

    /**
     * Finds the cropped bitmap in the first available source: the result's data URI, then the
     * "data" extra, then TakePhoto.tempUri. It then saves the bitmap in the background, uploads
     * it, and passes the uploaded file's address to the page.
     */
    private void showFinalImage(Intent data) {
        Bitmap bitmap = null;
        if (data != null) {
            if (data.getData() != null) {
                bitmap = TakePhoto.loadingImageBitmap(this, TakePhoto.getPath(HtmlActivity.this, data.getData()));
                ToastUtils.show(this, "裁剪成功", Toast.LENGTH_SHORT);
            } else {
                if (data.getParcelableExtra("data") != null) {
                    bitmap = data.getParcelableExtra("data");
                    ToastUtils.show(this, "裁剪成功", Toast.LENGTH_SHORT);
                } else {
                    if (TakePhoto.tempUri != null) {
                        bitmap = TakePhoto.loadingImageBitmap(this, TakePhoto.getPath(this, TakePhoto.tempUri));
                    } else {
                        ToastUtils.show(this, "请重新裁剪", Toast.LENGTH_SHORT);
                    }
                }
            }
            // The file name includes the current time in milliseconds, so repeated crops do not
            // overwrite each other.
            String savePath = new SdcardUtils().getSDPATH()
                    + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d.jpg", System.currentTimeMillis());
            new BitmapSaveTask(savePath, new BitmapSaveTask.OnPostResultListener() {
                @Override
                public void postResultBitmap(String imgFilePath) {
                    // pd is the progress dialog from the base class. It stays up through
                    // compression and upload and is dismissed in both the success and error
                    // callbacks.
                    pd.show();
                    List<CommonUploadOssPresenter.UpLoadFileInfo> upLoadFileInfoList = new ArrayList<>();
                    File imgFile = new File(imgFilePath);
                    CommonUploadOssPresenter.UpLoadFileInfo upLoadFileInfo = new CommonUploadOssPresenter.UpLoadFileInfo(imgFile, "", "");
                    upLoadFileInfoList.add(upLoadFileInfo);
                    // Kept in a field so that onDestroy can destroy an upload that is still
                    // running.
                    uploadOssPresenter = new CommonUploadOssPresenter(upLoadFileInfoList, new CommonUploadOssPresenter.OnUploadOssListener() {
                        @Override
                        public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> upLoadFileInfoLis) {
                            if (upLoadFileInfoLis != null && upLoadFileInfoLis.size() > 0) {
                                // Only the first uploaded file is reported, and its address is
                                // passed as a single-quoted string argument to chooseAlbumSucess.
                                webView.evaluateJavascript("javascript:chooseAlbumSucess('" + upLoadFileInfoLis.get(0).getOssUrl() + "'" + ")", null);
                            }
                            pd.dismiss();
                        }

                        @Override
                        public void onError(String mes) {
                            ToastUtils.show(HtmlActivity.this, "发布失败，请重试", Toast.LENGTH_SHORT);
                            pd.dismiss();
                        }
                    });
                    // Starts compression and upload; the results arrive in the listener above.
                    uploadOssPresenter.compressBeforeUpLoadImageList();
                }
            }).execute(bitmap);
        } else {
            // A crop result with no data is treated as a cancel and shown as a toast.
            ToastUtils.show(this, "已取消", Toast.LENGTH_SHORT);
        }
    }

    /**
     * onActivityResult treats this request code as a finished crop and passes the result to
     * showFinalImage.
     */
    public static final int RESULT_CROP = 3022;
    //裁剪
    private void crop(String filePath) {
        // Turns the picked file path into a file Uri for the crop screen.
        File file=new File(filePath);
        Uri uri2 =Uri.fromFile(file);
        TakePhoto.startPhotoZoom(this, uri2);
    }

    /**
     * Cleans up after the base class: it stops the upload presenter and detaches the bottom plugin
     * so they do not keep this activity alive.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (future != null && !future.isDone()) {
            future.cancel(true);
        }
        if (uploadOssPresenter != null) {
            uploadOssPresenter.destroy();
        }
        if (mBottomViewPlugin != null) {
            mBottomViewPlugin.detachView();
        }
    }


    @Override
    protected void onReload() {
        // Loads the current URL again with a completion callback that does nothing; goBackToRoot
        // uses it.
        loadUrl(url, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Runs on the main thread through EventBus. Only names that were registered with
     * registerJsAction are passed to the page. For example, bookPaySuccess with params {"id":1}
     * becomes javascript:bookPaySuccess('{"id":1}').
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptAction(JsActionEvent event) {
        JsActionEvent.JsEvent jsEvent = event.getData();
        if (jsEvent == null) return;
        String functionName = jsEvent.functionName;
        if (!jsFunctionSet.contains(functionName)) return;
        // If the event asks for it, the bottom plugin refreshes before the page is notified.
        if (event.refreshViewPlugin && mBottomViewPlugin != null) {
            mBottomViewPlugin.onRefresh();
        }
        webView.evaluateJavascript("javascript:" + functionName + "('" + jsEvent.params + "')", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String message = event.getMessage();
        // The message must not be null, because a String switch on null throws. A login refreshes
        // the bottom plugin, and "vote_list_tab_finish" closes this screen.
        switch (message) {
            case "USER_LOGIN_SUCCESS":
                if (mBottomViewPlugin != null) {
                    mBottomViewPlugin.onRefresh();
                }
                break;
            case "vote_list_tab_finish":
                this.finish();
                break;
        }
    }

    /**
     * Called by the base class when loading progress completes; it decides whether the share
     * button should show.
     */
    @Override
    protected void onProgressChangedComplete() {
        // 单独判断分享按钮是否显示
        ensureShareBtnShow();
    }

    private void ensureShareBtnShow() {
        getShareData();
    }

    /**
     * Asks the page for its share info, but skips pages at one office address. evaluateJavascript
     * returns the value JSON-encoded, so a page string {"a":1} arrives wrapped as "{\"a\":1}".
     */
    private void getShareData() {
        if(url.contains("https://office.example")){
            return;
        }
        webView.evaluateJavascript("javascript:appShareInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        // Removes the outer quotes and turns \" back into ". The second
                        // replacement turns a doubled backslash before n into a single one, so
                        // JSON newline escapes stay valid.
                        String resultStr = result.substring(1, result.length() - 1);
                        resultStr = resultStr.replaceAll("\\\\\"", "\"");
                        resultStr = resultStr.replaceAll("\\\\\\\\n", "\\\\n");
                        LogCatUtil.ELog("college-tag", "js result: " + resultStr);
                        // The button shows only if the answer is non-empty, the page has not
                        // disabled it, and powerShowBtn allows it. If any of these fails, the
                        // button is hidden.
                        mTopViewPlugin.setVisibility(R.id.rl_share_btn, !TextUtils.isEmpty(resultStr) && shareBtnEnableShow & shareDailyParams.powerShowBtn ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                        // A parse failure is only logged, and the button keeps whatever state it
                        // had before.
                        LogCatUtil.ELog("college-tag", "onReceiveValue: 解析js注入的参数异常");
                    }
                } else {
                    // With no answer, the button is hidden only when the intent asked for it to be
                    // hidden; otherwise it stays as it is.
                    if(!shareDailyParams.isShowBtn){
                        mTopViewPlugin.setVisibility(R.id.rl_share_btn, View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Public entry for opening the share panel. A true argument also offers the in-app targets.
     */
    public void checkShareUtil(boolean showInnerShare){
        loadShareData(showInnerShare);
    }

    /**
     * Unless a share was prepared in advance, this asks the page for appShareInfo and takes the
     * page's values only if checkInfo accepts them. It then always builds and shows a ShareUtil
     * from shareDailyParams, even when the page gave nothing.
     */
    private void loadShareData(boolean showInnerShare) {
        if (share_interceptor) {
            additionalShareAction();
            return;
        }
        webView.evaluateJavascript("javascript:appShareInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {
                if(!StringUtils.isEmpty(result)){
                    try {
                        String resultStr = result.substring(1, result.length() - 1);
                        resultStr = resultStr.replaceAll("\\\\\"", "\"");
                        resultStr = resultStr.replaceAll("\\\\\\\\n", "\\\\n");

                        LogCatUtil.ELog("college-tag", "js result: " + resultStr);
                        AboutShareInfo info = GsonFactory.DEFAULT.fromJson(resultStr, AboutShareInfo.class);
                        // Either all four link, title, description and image values are copied
                        // from the page, or none of them are; the subtitle field is updated to
                        // match.
                        if(checkInfo(info)){
                            shareDailyParams.shareLink = info.getLink();
                            shareDailyParams.shareTitle = info.getTitle();
                            shareDailyParams.shareSubtitle = info.getDesc();
                            shareDailyParams.sharePic = info.getImgUrl();
                            subTitle = shareDailyParams.shareSubtitle;
                            LogCatUtil.ELog("college-tag", "info = " + info.toString());
                            mTopViewPlugin.setVisibility(R.id.rl_share_btn, shareBtnEnableShow & shareDailyParams.powerShowBtn ? View.VISIBLE : View.GONE);
                        }

                    } catch (Exception e) {
                        LogCatUtil.ELog("college-tag","onReceiveValue: 解析js注入的参数异常");
                    }
                }else{
                    if(!shareDailyParams.isShowBtn){
                        mTopViewPlugin.setVisibility(R.id.rl_share_btn, View.GONE);
                    }
                }

                String shareUrl = shareDailyParams.shareLink;
                String shareTitle = shareDailyParams.shareTitle + "";
                String shareImageUrl = shareDailyParams.sharePic;
                // An empty subtitle falls back to a fixed string resource.
                String shareContent = StringUtils.isEmpty(subTitle) ? getString(R.string.discovery_share_title) : subTitle;

                shareUtil = new ShareUtil(HtmlActivity.this, shareUrl, shareTitle, shareImageUrl, shareContent);
                shareUtil.setOnShareListener(new ShareUtil.OnShareClickStateListener() {
                    @Override
                    public void onShareClick(int platformType) {
                        // In mode 0, the download item saves a screenshot. In mode 1, it downloads
                        // downloadUrl through the activity-scoped view model and shows the
                        // progress fragment.
                        if (platformType == ShareDialogManager.SHARE_DOWNLOAD) {
                            if (downloadMode == 0) {
                                saveScreenToImage();
                            } else if (downloadMode == 1) {
                                if (TextUtils.isEmpty(downloadUrl)) {
                                    return;
                                }
                                SymbiocVideoActivityViewModel model = ViewModelProviders.of(HtmlActivity.this).get(SymbiocVideoActivityViewModel.class);
                                model.setMimeType("document");
                                model.setDownUrl(downloadUrl);
                                // Old observers are removed first, so repeated clicks do not each
                                // notify the page when one download finishes.
                                model.getDownProgressLiveData().removeObservers(HtmlActivity.this);
                                model.getDownProgressLiveData().observe(HtmlActivity.this, new Observer<Integer>() {
                                    @Override
                                    public void onChanged(Integer percent) {
                                        // The view model reports 101, a value beyond the 0 to 100
                                        // percent range, to mean the download finished.
                                        if (percent == 101) {
                                            //下载成功
                                            webView.evaluateJavascript("javascript:appSaveImageSuccess()", null);
                                            //调用成功后取回调
                                            webView.evaluateJavascript("javascript:appShareSuccess()", null);
                                        }
                                    }
                                });

                                SymbiosisDownloadProgressFragment symbiosisDownloadProgressFragment = new SymbiosisDownloadProgressFragment();
                                symbiosisDownloadProgressFragment.show(getSupportFragmentManager(), "downloadDocument");
                            }
                        }
                    }

                    @Override
                    public void onShareSuccess() {
                        //返回h5刷新数据
                        webView.evaluateJavascript("javascript:appShareSuccess()", null);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                // Builds the list of extra panel items. When logged in, connected and with
                // download on, it is "5,6,8". With only a connection and download, it is ",6,8".
                // With download alone, it is ",8".
                StringBuilder showTypeStr = new StringBuilder();
                if (showInnerShare) {
                    if (UserManager.getInstance().isLogin()){
                        showTypeStr.append("5");
                    }
                    if(ChatManager.getInstance().isConnected()){
                        showTypeStr.append(",6");
                    }
                }
                if (showDownload) {
                    showTypeStr.append(",8");
                }
                shareUtil.setShowType(showTypeStr.toString());
                shareUtil.setId(addShareBusinessId);
                // Throws NumberFormatException unless the business type set from the intent or
                // from setShareTypeAndId is numeric text.
                shareUtil.setType(Integer.parseInt(addShareBusinessType));
                shareUtil.showShareDialog(getWindow().getDecorView());
            }
        });
    }

    /**
     * The page's share info counts only if it is present and its image, description, title and
     * link are all non-empty.
     */
    private boolean checkInfo(AboutShareInfo info){
        if(info == null){
            return false;
        }
        if(StringUtils.isEmpty(info.getImgUrl())){
            return false;
        }
        if(StringUtils.isEmpty(info.getDesc())){
            return false;
        }
        if(StringUtils.isEmpty(info.getTitle())){
            return false;
        }
        if(StringUtils.isEmpty(info.getLink())){
            return false;
        }
        return true;
    }


    /**
     * The back key goes back through the WebView's history first and closes the screen only when
     * there is no earlier page.
     */
    @Override
    public void onBackPressed() {
        backKey();
    }

    public void backKey() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void goBackClass() {
        this.finish();
    }

    @Override
    public void goBackToRoot() {
        // "Back to root" reloads the current address instead of moving through history.
        onReload();
    }

    @Override
    public void goOpenShare() {
        // A plain share from the page: only the download item, if it is enabled, is added to the
        // panel.
        checkShareUtil(false);
    }

    @Override
    public void goOpenSharePro() {
        // Like goOpenShare, but also offers the in-app targets 5 and 6 when the user is logged in
        // and connected.
        checkShareUtil(true);
    }


    @Override
    public void goOpenShareImg() {
        // Captures the whole WebView with rotation 0 and height 0 and shares the image file as
        // ShareUtil type 2. The page hears appCancelShare when the panel closes, plus
        // appShareSuccess after a successful share.
        new ScreenShotViewManger().shotWebView(0, webView, 0, new ScreenShotViewManger.OnBitmapShotListener() {
            @Override
            public void onSuccess(final File file) {
                // The panel is built on the UI thread, because the screenshot listener may run on
                // another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareUtil = new ShareUtil(HtmlActivity.this, file,2);
                        shareUtil.setOnShareListener(new ShareUtil.OnShareListener() {
                            @Override
                            public void onDismiss() {
                                webView.evaluateJavascript("javascript:appCancelShare()", null);
                            }

                            @Override
                            public void onShareSuccess() {
                                webView.evaluateJavascript("javascript:appCancelShare()", null);
                                webView.evaluateJavascript("javascript:appShareSuccess()", null);
                            }
                        });
                        shareUtil.showShareDialog(getWindow().getDecorView());
                    }
                });

            }
        });
    }

    @Override
    public void saveScreenToImage() {
        // Saves a screenshot of the page. It then tells the page, shows a toast and asks the
        // system album to rescan the file.
        new ScreenShotViewManger().shotWebView(0, webView, 0, new ScreenShotViewManger.OnBitmapShotListener() {
            @Override
            public void onSuccess(final File file) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.evaluateJavascript("javascript:appSaveImageSuccess()", null);
                            //调用成功后取回调
                            webView.evaluateJavascript("javascript:appShareSuccess()", null);
                            ToastUtils.show(HtmlActivity.this, "保存成功，请在系统相册查看", Toast.LENGTH_SHORT);
                            SdcardUtils.sendAlbumRefresh(HtmlActivity.this, file);
                        }
                        // Runs even if the WebView is already gone, so the loading dialog is
                        // always closed.
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    public void saveImage(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // Uses the last part of the address as the file name, so ".../img/a.png" is saved as
            // "a.png" under Downloads/edu.
            String[] split = imageUrl.split("/");
            FileDownLoadManager.getInstance().startTask(
                    imageUrl,
                    PathUtils.getExternalDownloadsPath() + File.separator + "edu",
                    split[split.length - 1],
                    new FileDownLoadManager.FileDownLoadCallBack() {
                        @Override
                        public void onSuccess(File file) {
                            ToastUtils.show(HtmlActivity.this, "保存成功", Toast.LENGTH_SHORT);
                            SdcardUtils.sendAlbumRefresh(HtmlActivity.this, file);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ToastUtils.show(HtmlActivity.this, "保存失败", Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            ToastUtils.show(HtmlActivity.this, "保存取消", Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onFinished() {
                        }

                        @Override
                        public void onProgress(int progress, long total) {
                        }
                    }
            );

        }

    }

    @Override
    public void rotatingScreen(String pptPreviewUrl) {
        // Changes the screen orientation and then loads the preview address in this same WebView.
        toggleScreenOrientation();
        load(pptPreviewUrl);
    }

    @Override
    public void goOpenShareImgtoDegrees(final int paramDegrees, final int paramHeight) {
        // The same as goOpenShareImg, but the screenshot is rotated and sized as the page asks,
        // and the loading dialog is closed once the panel is shown.
        new ScreenShotViewManger().shotWebView(paramDegrees, webView, paramHeight, new ScreenShotViewManger.OnBitmapShotListener() {
            @Override
            public void onSuccess(final File file) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareUtil = new ShareUtil(HtmlActivity.this, file,2);
                        shareUtil.setOnShareListener(new ShareUtil.OnShareListener() {
                            @Override
                            public void onDismiss() {
                                webView.evaluateJavascript("javascript:appCancelShare()", null);
                            }

                            @Override
                            public void onShareSuccess() {
                                webView.evaluateJavascript("javascript:appCancelShare()", null);
                                webView.evaluateJavascript("javascript:appShareSuccess()", null);
                            }
                        });
                        shareUtil.showShareDialog(getWindow().getDecorView());
                        dismissLoadingDialog();
                    }
                });

            }
        });
    }

    @Override
    public void setTitleVisible(int i) {
        // 0 hides the title; any other value shows it.
        if (i == 0) {
            mTopViewPlugin.setVisibility(com.necer.R.id.tv_title, View.GONE);
        } else {
            mTopViewPlugin.setVisibility(com.necer.R.id.tv_title, View.VISIBLE);
        }
    }

    @Override
    public void setNavigationBar(int i) {
        visible = i;
        // 0 hides the top bar and makes the status bar fully opaque black; any other value shows
        // the top bar again.
        if (i == 0) {
            BarUtils.setColor(this, Color.BLACK, 255);
            fl_top.setVisibility(View.GONE);
        } else {
            fl_top.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setNavRightBtn(String imageUrl) {
        // Only whether the image address is empty matters here: it turns the share button on or
        // off and remembers the choice for later appShareInfo checks.
        if (!TextUtils.isEmpty(imageUrl)) {
            shareBtnEnableShow = true;
            mTopViewPlugin.setVisibility(R.id.rl_share_btn, View.VISIBLE);
        } else {
            shareBtnEnableShow = false;
            mTopViewPlugin.setVisibility(R.id.rl_share_btn, View.GONE);
        }
    }

    @Override
    public void openNewInterface(String url) {
        // The checks run in order and the first match wins. An address that matches none of them
        // opens with this page's title.
        if (url.contains("pageName=wondervideo")) {
            AManager.getInstance().startHtmlActivity(this, url, "精彩视频", false);
        } else if (url.contains("pageName=article")) {
            AManager.getInstance().startHtmlActivity(this, url, "精彩文章", false);
        }else if (url.contains("more/courses")) {
            AManager.getInstance().startHtmlActivity(this, url, "主讲课程", false);
        }else {
            AManager.getInstance().startHtmlActivity(this, url, title, false);
        }
    }

    @Override
    public void goStudentPage() {
        AManager.getInstance().startMainStudentsPage(this,3);    }

    /**
     * Sends result code 888 to the caller. Type 1 reports and closes the screen. Type 2 reports 2
     * after an odd number of toggles and -1 after an even number, so liking and then unliking
     * reports no change. Other types are ignored.
     */
    @Override
    public void goRefreshListStatus(int resultType, String itemId) {
        //刷新列表数据
        if (resultType == 1) {
            Intent intent = new Intent();
            intent.putExtra("detailResultType", resultType);
            setResult(888, intent);
            finish();
        } else if (resultType == 2) {
            hasLikeStateChanged = !hasLikeStateChanged;
            if (hasLikeStateChanged) {
                Intent intent = new Intent();
                intent.putExtra("detailResultType", resultType);
                setResult(888, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("detailResultType", -1);
                setResult(888, intent);
            }
        }
    }
    @Override
    public void goAlbum() {
        // Opens the picker for a single image; its result returns through onActivityResult with
        // SELECT_IMAGE.
        MatisseHelper.chooseImage(this,1,SELECT_IMAGE);
    }


    @Override
    public void goCommitTeamwork(String str, String itemId, String catId, String courseId, String type, String taskType, String studentId) {
    }

    @Override
    public void goCourseExpreience(String str) {
        // The page must send a whole number, because it goes through Integer.parseInt.
        CoursePreviewActivity.startAction(this, Integer.parseInt(str));
    }

    @Override
    public void saveVideo(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // ViewModelProviders.of(this) returns the activity-scoped instance, the same one the
        // document-download path sets up, so the progress fragment can use it.
        SymbiocVideoActivityViewModel model = ViewModelProviders.of(this).get(SymbiocVideoActivityViewModel.class);
        model.setDownUrl(url);
        SymbiosisDownloadProgressFragment symbiosisDownloadProgressFragment = new SymbiosisDownloadProgressFragment();
        symbiosisDownloadProgressFragment.show(getSupportFragmentManager(), "download");
    }

    private void requestPermission() {
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE"
        }, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                MatisseHelper.chooseImage(HtmlActivity.this,1,SELECT_IMAGE);
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showTipsDialog(HtmlActivity.this, "请授予存储权限");
            }
        });
    }

    /**
     * Allows onJavascriptAction to forward events with this function name to the page.
     */
    public void registerJsAction(String functionName) {
        jsFunctionSet.add(functionName);
    }

    /**
     * The type must be numeric text, because it is parsed as an int whenever a share is prepared.
     */
    public void setShareTypeAndId(String type, String id) {
        this.addShareBusinessType = type;
        this.addShareBusinessId = id;
    }

    /**
     * Removes only the views; mBottomViewPlugin, the layout's visibility and the registered
     * actions all stay as they were.
     */
    public void clearBottomPlugin() {
        FrameLayout bottomLayout = (FrameLayout) findViewById(R.id.fl_bottom);
        bottomLayout.removeAllViews();
    }

    public void hideShareBtn() {
        // Clearing the flag keeps later appShareInfo answers from showing the button again.
        shareBtnEnableShow = false;
        mTopViewPlugin.setVisibility(R.id.rl_share_btn, View.GONE);
    }

    /**
     * Prepares a WeChat share (ShareUtil type 3) but does not show anything yet. Both flags are
     * set, so the next goOpenShare shares straight to WEIXIN instead of asking the page.
     */
    public void shareToWxAppParams(String title, String description, String path, String thumbData, String userName, String webpageUrl) {
        Map<String,String> map = new HashMap<>();
        map.put("title",title);
        map.put("description", description);
        map.put("thumbData",thumbData);
        map.put("userName",userName);
        map.put("path",path);
        map.put("webpageUrl",webpageUrl);

        shareUtil = new ShareUtil(this,map,3);
        shareUtil.setOnShareListener(new ShareUtil.OnShareListener() {
            @Override
            public void onDismiss() {
                webView.evaluateJavascript("javascript:appCancelShare()", null);
            }

            @Override
            public void onShareSuccess() {
                webView.evaluateJavascript("javascript:appShareSuccess()", null);
            }
        });
        shareUtil.setId(addShareBusinessId);
        shareUtil.setType(Integer.parseInt(addShareBusinessType));
        share_interceptor = true;
        share_media_wxApp = true;
    }

    /**
     * Runs in place of the page query once a share has been prepared. It shares directly when the
     * WeChat flag is set; otherwise it shows the prepared helper's dialog.
     */
    private void additionalShareAction() {
        if (share_media_wxApp) {
            shareUtil.shareDailyContent(SHARE_MEDIA.WEIXIN);
        }else{
            shareUtil.showShareDialog(getWindow().getDecorView());
        }
    }

    /**
     * Sets up a share with values supplied by the page, used by the next share request. The WeChat
     * flag is left unchanged, so if it was set earlier, the direct WEIXIN path still wins.
     */
    public void shareParams(String title, String content, String imageUrl, String actionUrl) {
        shareUtil = new ShareUtil(this, actionUrl, title, imageUrl, content);
        share_interceptor = true;
    }

}
