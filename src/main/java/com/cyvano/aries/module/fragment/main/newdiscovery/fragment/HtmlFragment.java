/*
 * Hosts a web page in a fragment and answers the calls the page makes into the app: sharing,
 * opening other screens, previewing a course, starting a teamwork edit and picking an image to
 * upload. setWebLoadUrl sets the page URL, which initData loads and onReload loads again. Each
 * resume calls the page's onShow function. Sharing asks the page for its share data through
 * appShareInfo and falls back to the page URL, its title and defaults. An album pick goes through
 * a crop, a save to storage and an upload, and the uploaded URL goes back to the page through
 * chooseAlbumSucess.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.aries.chat.manager.ChatManager;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.SdcardUtils;
import com.aries.common.util.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MatisseHelper;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter;
import com.cyvano.aries.module.fragment.main.myself.AboutShareInfo;
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity;
import com.cyvano.aries.module.newaries.activity.EditTeamworkActivity;
import com.cyvano.aries.module.newaries.utils.BitmapSaveTask;
import com.cyvano.aries.module.newaries.utils.TakePhoto;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.utils.MPermissionUtils;
import com.cyvano.aries.view.NestedWebView;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.GsonFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class HtmlFragment extends BaseWebViewFragment {

    public static final String WEB_LOD_URL = "web_load_url";

    public static final String FILE_IMG_NAME = "images";

    private ShareUtil shareUtil;
    private String title;
    private String url;
    /**
     * Request code that ties the album picker's result in onActivityResult back to this fragment;
     * requestPermission passes it too.
     */
    private int SELECT_IMAGE = 2018;
    /**
     * Subfolder under the storage root for saved crops; it is public and mutable, so set it before
     * an image is picked.
     */
    public String FILE_DIR_NAME = "";
    /**
     * Set by setMatchParentMode and read only in initView, so the setter takes effect only if it
     * runs before initView.
     */
    private boolean heightMatchParent;

    public static HtmlFragment newInstance() {
        return new HtmlFragment();
    }

    @Override
    public void initView() {
        // Only a NestedWebView takes the match-parent mode; any other WebView keeps its layout.
        if (mWebView instanceof NestedWebView) {
            ((NestedWebView) mWebView).setMatchParentMode(heightMatchParent);
        }
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the URL stored by setWebLoadUrl, so that setter must run before initData; the
        // Runnable passed here is empty.
        loadUrl(url, new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void setMatchParentMode() {
        heightMatchParent = true;
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Lets the base class refresh first, then loads the page again through onReload.
        onReload();
    }

    public void onWebJsRefresh() {
        // Nothing to notify while no WebView exists.
        if (mWebView == null) {
            return;
        }
        // evaluateJavascript exists from KitKat on; older versions run the same call as a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("javascript:onShow()", null);
        } else {
            mWebView.loadUrl("javascript:onShow()");
        }
    }

    @Override
    protected void onReload() {
        // Loads the stored start URL again rather than reloading the current page, so a page
        // reached by in-page navigation is replaced by the start page.
        loadUrl(url, new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the page's onShow is called each time the fragment comes back
        // to the front, not only on first show.
        onWebJsRefresh();
    }

    @Override
    protected void onPageFinished(WebView view) {
        // The listener is optional; it is told each time a page finishes, reloads included.
        if (loadStateListener != null) {
            loadStateListener.onLoadComplete();
        }
    }

    @Override
    protected void onReceivedError() {

    }

    @Override
    protected void onReceivedTitle(String title) {
        // Kept as the fallback share title and as the title for openNewInterface; null until the
        // page reports one.
        this.title = title;
    }

    @Override
    public void goAlbum() {
        // Limits the pick to one image; the result arrives in onActivityResult under SELECT_IMAGE.
        MatisseHelper.chooseImage(this, 1, SELECT_IMAGE);
    }

    @Override
    public void saveVideo(String videoUrl) {

    }

    @Override
    public void goCommitTeamwork(String workTitle, String groupId, String workId, String classId,
                                 String businessId, String businessType, String teamworkType) {
        startActivity(EditTeamworkActivity.createIntent(getContext(), workTitle, groupId, workId,
                classId, businessId, businessType, teamworkType));
    }

    @Override
    public void goCourseExpreience(String itemId) {
        // Integer.parseInt throws NumberFormatException if the page sends a non-numeric or null
        // id.
        CoursePreviewActivity.startAction(getContext(), Integer.parseInt(itemId));
    }

    @Override
    public void goOpenShare() {
        checkShareUtil(false);
    }

    @Override
    public void goOpenSharePro() {
        checkShareUtil(true);
    }

    private void checkShareUtil(boolean showInnerShare) {
        loadShareData(showInnerShare);
    }

    /**
     * Share values from the page's last valid appShareInfo reply. They are kept across shares, so
     * a later reply that fails parsing or checkInfo reuses the earlier values.
     */
    String shareLink = "";
    String shareTitle = "";
    String shareSubtitle = "";
    String sharePic = "";

    private void loadShareData(final boolean showInnerShare) {
        // Below KitKat evaluateJavascript is missing, so the page cannot be asked and the share
        // uses the page URL, its title and fixed defaults.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            shareLink = url;
            shareTitle = title;
            shareSubtitle = getString(R.string.discovery_share_title);
            sharePic = "http://images.example/share/default.png";
            // The ShareUtil is built once here and reused, so the showInnerShare flag of the first
            // share in this branch sets the show type for all later ones.
            if (shareUtil == null) {
                shareUtil = new ShareUtil(getActivity(), shareLink, shareTitle, sharePic, getString(R.string.discovery_share_title));
                if (showInnerShare) {
                    // A login adds 5 and a chat connection appends ,6, giving 5,6 with both and an
                    // empty string with neither.
                    StringBuilder builder = new StringBuilder();
                    if (UserManager.getInstance().isLogin()) {
                        builder.append("5");
                    }
                    if (ChatManager.getInstance().isConnected()) {
                        builder.append(",6");
                    }
                    shareUtil.setShowType(builder.toString());
                }
            }
            shareUtil.showShareDialog(getActivity().getWindow().getDecorView());
        } else {
            // The reply arrives later on this callback, and the dialog is shown only there, once
            // the page has answered.
            mWebView.evaluateJavascript("javascript:appShareInfo()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!com.lantalio.common.util.utils.StringUtils.isEmpty(value)) {
                        try {
                            // evaluateJavascript returns the result JSON-encoded, so a string such
                            // as {"title":"A"} arrives as "{\"title\":\"A\"}". Dropping the first
                            // and last character removes the outer quotes, the next line turns
                            // each \" back into a quote to give {"title":"A"}, and the line after
                            // turns a doubly escaped \\n into \n so Gson reads a newline.
                            String js = value.substring(1, value.length() - 1);
                            js = js.replaceAll("\\\\\"", "\"");
                            js = js.replaceAll("\\\\\\\\n", "\\\\n");
                            LogCatUtil.ELog("college-tag", "js result: " + js);
                            AboutShareInfo info = GsonFactory.DEFAULT.fromJson(js, AboutShareInfo.class);
                            // Used only when checkInfo passes, that is when all four fields are
                            // non-empty; a partial reply is ignored entirely.
                            if (checkInfo(info)) {
                                shareLink = info.getLink();
                                shareTitle = info.getTitle();
                                shareSubtitle = info.getDesc();
                                sharePic = info.getImgUrl();
                                LogCatUtil.ELog("college-tag", "info = " + info.toString());
                            }
                        } catch (Exception e) {
                            // Any parse failure is only logged; the share still opens with the
                            // stored values or fallbacks.
                            LogCatUtil.ELog("college-tag", "onReceiveValue: 解析js注入的参数异常");
                        }
                    }
                    // A new ShareUtil is built on each share in this branch, with each empty value
                    // falling back: link to the page URL, title to the page title, picture to a
                    // fixed image and subtitle to the share title string.
                    shareUtil = new ShareUtil(getActivity(), TextUtils
                            .isEmpty(shareLink) ? url : shareLink, TextUtils
                            .isEmpty(shareTitle) ? title : shareTitle, TextUtils
                            .isEmpty(sharePic) ? "http://images.example/share/default.png" : sharePic, StringUtils
                            .isEmpty(shareSubtitle) ?
                            getString(R.string.discovery_share_title) : shareSubtitle);
                    if (showInnerShare) {
                        StringBuilder builder = new StringBuilder();
                        if (UserManager.getInstance().isLogin()) {
                            builder.append("5");
                        }
                        if (ChatManager.getInstance().isConnected()) {
                            builder.append(",6");
                        }
                        shareUtil.setShowType(builder.toString());
                    }
                    // Anchored on the fragment's view, whereas the pre-KitKat branch uses the
                    // window's decor view.
                    shareUtil.showShareDialog(getView());
                }
            });
        }
    }

    /**
     * Returns true only when the info exists and its picture, description, title and link are all
     * non-empty.
     */
    private boolean checkInfo(AboutShareInfo info) {
        if (info == null) {
            return false;
        } else if (StringUtils.isEmpty(info.getImgUrl())) {
            return false;
        } else if (StringUtils.isEmpty(info.getDesc())) {
            return false;
        } else if (StringUtils.isEmpty(info.getTitle())) {
            return false;
        } else if (StringUtils.isEmpty(info.getLink())) {
            return false;
        }
        return true;
    }

    @Override
    public void goBackClass() {

    }

    @Override
    public void goBackToRoot() {

    }

    @Override
    public void openNewInterface(String url) {
        // Checked in order and the first match wins, so a URL holding both pageName=article and
        // more/courses opens with the article title; any other URL reuses the current page title.
        if (url.contains("pageName=wondervideo")) {
            AManager.getInstance().startHtmlActivity(getContext(), url, "精彩视频", false);
        } else if (url.contains("pageName=article")) {
            AManager.getInstance().startHtmlActivity(getContext(), url, "精彩文章", false);
        } else if (url.contains("more/courses")) {
            AManager.getInstance().startHtmlActivity(getContext(), url, "主讲课程", false);
        } else {
            AManager.getInstance().startHtmlActivity(getContext(), url, title, false);
        }
    }

    @Override
    public void goStudentPage() {
        AManager.getInstance().startMainStudentsPage(getContext(), 3);
    }

    @Override
    public void setNavigationBar(int visible) {

    }

    @Override
    public void setTitleVisible(int visible) {

    }

    @Override
    public void setNavRightBtn(String imgUrl) {

    }

    @Override
    public void goRefreshListStatus(int resultType, String itemId) {

    }

    /**
     * Only stores the URL; initData and onReload load it, so call this before the fragment's data
     * is initialised.
     */
    public void setWebLoadUrl(String url) {
        this.url = url;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the share helper only once a share has been opened.
        if (shareUtil != null) {
            shareUtil.onPause();
        }
    }

    @Override
    protected void onProgressChangedComplete() {
        super.onProgressChangedComplete();
    }

    private OnLoadState loadStateListener;

    /**
     * Callback for hosts that need to know when a page has finished loading; see onPageFinished.
     */
    public interface OnLoadState {

        void onLoadComplete();

    }

    public void setOnLoadStateListener(OnLoadState onLoadStateListener) {
        this.loadStateListener = onLoadStateListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and crops, and results with no Intent, are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            //相册返回
            if (requestCode == SELECT_IMAGE) {
                // Only the first picked path is cropped; goAlbum limits the pick to one image.
                ArrayList<String> images = (ArrayList<String>) Matisse.obtainPathResult(data);
                if (!CollectionsUtil.isListEmpty(images)) {
                    crop(images.get(0));//裁剪图片
                }
            } else if (requestCode == TakePhoto.REQUEST_CROP) {
                // The crop returns here under TakePhoto.REQUEST_CROP and leads on to saving and
                // upload.
                showFinalImage(data);
            }
        }
    }

    //剪切图片
    private void crop(String uri) {
        //下面这句话用于启动图片裁剪程序
        TakePhoto.startPhotoZoom(getActivity(), Uri.fromFile(new File(uri)));
    }

    /**
     * Takes the cropped bitmap from the result's data URI if there is one; otherwise from a bitmap
     * in the data extra, then from TakePhoto.tempUri. It then saves the bitmap and uploads it.
     */
    private void showFinalImage(Intent picdata) {
        if (picdata != null) {
            Bitmap result = null;
            if (picdata.getData() == null) {
                if (picdata.getParcelableExtra("data") != null) {
                    result = picdata.getParcelableExtra("data");
                    ToastUtils.show(getContext(), "裁剪成功", Toast.LENGTH_SHORT);
                } else {
                    if (TakePhoto.tempUri != null) {
                        result = TakePhoto.loadingImageBitmap(getActivity(),
                                TakePhoto.getPath(getContext(), TakePhoto.tempUri));// 裁剪后得到的图片
                    } else { //以上方式都没获取到
                        ToastUtils.show(getContext(), "请重新裁剪", Toast.LENGTH_SHORT);
                    }
                }
            } else {
                result = TakePhoto.loadingImageBitmap(getActivity(),
                        TakePhoto.getPath(getContext(), picdata.getData()));// 裁剪后得到的图片
                ToastUtils.show(getContext(), "裁剪成功", Toast.LENGTH_SHORT);
            }
            //保存图片
            String saveImagePath = new SdcardUtils().getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/"
                    + String.format("img_%d.jpg", System.currentTimeMillis());
            // The file name uses the current time in milliseconds, e.g. img_1700000000000.jpg
            // under FILE_DIR_NAME/images on the storage root; BitmapSaveTask writes it, and the
            // upload starts only in its callback with the saved path.
            new BitmapSaveTask(saveImagePath, new BitmapSaveTask.OnPostResultListener() {
                @Override
                public void postResultBitmap(String path) {
                    // pd stays shown for the whole upload and is dismissed on success or error.
                    pd.show();
                    List<CommonUploadOssPresenter.UpLoadFileInfo> ossList = new ArrayList<>();
                    File imageFile = new File(path);
                    ossList.add(new CommonUploadOssPresenter.UpLoadFileInfo(imageFile, "", ""));
                    // Kept in a field so onDestroy can release it; each new upload replaces the
                    // previous presenter.
                    uploadOssPresenter = new CommonUploadOssPresenter(ossList, new CommonUploadOssPresenter.OnUploadOssListener() {
                        @Override
                        public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> list) {
                            if (list != null && list.size() > 0) {
                                String ossUrl = list.get(0).getOssUrl();
                                // Hands the first uploaded file's URL back to the page as a quoted
                                // argument of the JavaScript call.
                                mWebView.evaluateJavascript("javascript:chooseAlbumSucess('" + ossUrl + "')", null);
                            }
                            pd.dismiss();
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.show(getContext(), "发布失败，请重试", Toast.LENGTH_SHORT);
                            pd.dismiss();
                        }
                    });
                    // Compresses the image, then uploads it; the listener above receives the
                    // result.
                    uploadOssPresenter.compressBeforeUpLoadImageList();
                }
            }).execute(result);
        } else {
            ToastUtils.show(getContext(), "已取消", Toast.LENGTH_SHORT);
        }
    }

    private CommonUploadOssPresenter uploadOssPresenter;

    /**
     * Asks for storage write permission and opens the one-image picker once it is granted; a
     * denial shows a tips dialog instead.
     */
    private void requestPermission() {
        //获取权限
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest
                .permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                MatisseHelper.chooseImage(HtmlFragment.this, 1, SELECT_IMAGE);
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showTipsDialog(getContext(), "请授予存储权限");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the upload presenter only if an upload was started.
        if (uploadOssPresenter != null) {
            uploadOssPresenter.destroy();
        }
    }
}
