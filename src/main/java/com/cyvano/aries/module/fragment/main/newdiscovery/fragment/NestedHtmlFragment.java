/*
 * Shows a web page in a lazily loaded fragment, loading the URL given through setWebLoadUrl on
 * first data load and again on each refresh. Of the page-driven callbacks from the base fragment,
 * it implements page-finished notification, title tracking, course preview, opening new pages, the
 * student page and sharing; the rest are empty. The page title from onReceivedTitle is shared
 * state, used both as a fallback for sharing and as the default title for new pages. Sharing
 * builds a ShareUtil from the URL, title and defaults on API levels below KitKat. On KitKat and
 * later it first calls the page's appShareInfo() script and uses its JSON result when all four
 * fields are present.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.aries.chat.manager.ChatManager;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.myself.AboutShareInfo;
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity;
import com.cyvano.aries.module.share.ShareUtil;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.GsonFactory;

public class NestedHtmlFragment extends BaseWebViewFragment {
    public static final String WEB_LOD_URL = "web_load_url";
    private String url;
    private String title;
    private ShareUtil shareUtil;
    private OnLoadState loadStateListener;
    /**
     * The four share fields keep their values across share requests and are overwritten only by a
     * complete, successfully parsed appShareInfo result.
     */
    String shareLink = "";// 用于分享的链接
    String shareTitle = "";// 用于分享的标题
    String shareSubtitle = "";// 用于分享的子标题
    String sharePic = "";// 用于分享的图片

    public static NestedHtmlFragment newInstance() {
        return new NestedHtmlFragment();
    }
    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_webview_nested;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected boolean setLazyMode() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // url must be set through setWebLoadUrl before this runs. The completion Runnable is
        // empty, so nothing happens here after the load.
        loadUrl(url, new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void refreshData() {
        super.refreshData();
        onReload();
    }

    @Override
    protected void onReload() {
        loadUrl(url, new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    protected void onPageFinished(WebView webView) {
        // The listener, if set, is told about every finished page load, including reloads.
        if (loadStateListener != null)
            loadStateListener.onLoadComplete();
    }

    @Override
    protected void onReceivedError() {

    }

    @Override
    protected void onReceivedTitle(String Title) {
        // The latest page title is kept for the share title fallback and for openNewInterface's
        // default title.
        title = Title;
    }

    @Override
    public void setNavRightBtn(String nameUrl) {

    }

    @Override
    public void goCourseExpreience(String courseId) {
        // courseId must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise.
        CoursePreviewActivity.startAction(getContext(), Integer.parseInt(courseId));
    }

    @Override
    public void saveVideo(String videoUrl) {

    }

    @Override
    public void goBackToRoot() {

    }

    @Override
    public void goBackClass() {

    }

    @Override
    public void goAlbum() {

    }

    @Override
    public void goOpenShare() {
        checkShareUtil(false);
    }

    @Override
    public void goOpenSharePro() {
        checkShareUtil(true);
    }

    /**
     * 检查分享对象
     *
     * @param showInnerShare 是否展示站内分享
     */
    private void checkShareUtil(final boolean showInnerShare) {
        // evaluateJavascript is unavailable below KitKat, so the page's share data cannot be read
        // and the URL, current title and default picture are used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            shareLink = url;
            shareTitle = title;
            shareSubtitle = getString(R.string.discovery_share_title);
            sharePic = "http://images.example/share/default_share.png";
            // shareUtil is built on every call, so the current title and showInnerShare value are used.
            shareUtil = null;
            if (shareUtil == null) {
                shareUtil = new ShareUtil(getActivity(), shareLink, shareTitle, sharePic,
                        getString(R.string.discovery_share_title));
                // With in-app sharing, the show type is built from login and chat state, giving
                // "5,6" when both hold and ",6" when only chat is connected.
                if (showInnerShare) {
                    StringBuilder shareShow = new StringBuilder();
                    if (UserManager.getInstance().isLogin()) {
                        shareShow.append("5");
                    }

                    if (ChatManager.getInstance().isConnected()) {
                        shareShow.append(",6");
                    }

                    shareUtil.setShowType(shareShow.toString());
                }
            }
            shareUtil.showShareDialog(getActivity().getWindow().getDecorView());
        } else {
            loadShareData(showInnerShare);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void loadShareData(final boolean showInnerShare) {
        // The result arrives on the UI thread as JSON text, so a returned string comes wrapped in
        // quotes with its inner quotes escaped.
        mWebView.evaluateJavascript("javascript:appShareInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (!StringUtils.isEmpty(value)) {
                    try {
                        // 去掉返回值外层的引号并还原转义字符
                        String jsonText = value.substring(1, value.length() - 1);
                        // The first replace turns \" into ", and the next one turns a doubled \\n
                        // into \n, so Gson then reads it as a newline escape.
                        jsonText = jsonText.replaceAll("\\\\\"", "\"");
                        jsonText = jsonText.replaceAll("\\\\\\\\n", "\\\\n");

                        LogCatUtil.ELog("college-tag", "js result: " + jsonText);
                        // If the page has no appShareInfo function, the result is the text null,
                        // which fails to parse here; the catch then leaves the share fields
                        // unchanged.
                        AboutShareInfo info = GsonFactory.DEFAULT.fromJson(jsonText, AboutShareInfo.class);
                        // Incomplete share info is ignored as a whole rather than merged field by
                        // field.
                        if (checkInfo(info)) {
                            shareLink = info.getLink();
                            shareTitle = info.getTitle();
                            shareSubtitle = info.getDesc();
                            sharePic = info.getImgUrl();
                            LogCatUtil.ELog("college-tag", "info = " + info.toString());
                        }

                    } catch (Exception e) {
                        LogCatUtil.ELog("college-tag", "onReceiveValue: 解析js注入的参数异常");
                    }
                }
                shareUtil = null;
                if (shareUtil == null) {
                    // Each empty field falls back on its own: the link to url, the title to the
                    // page title, the picture to the default image, and the subtitle to the string
                    // resource.
                    shareUtil = new ShareUtil(getActivity(),
                            (TextUtils.isEmpty(shareLink)) ? url : shareLink,
                            (TextUtils.isEmpty(shareTitle)) ? title : shareTitle,
                            (TextUtils.isEmpty(sharePic))
                                    ? "http://images.example/share/default_share.png"
                                    : sharePic,
                            StringUtils.isEmpty(shareSubtitle) ? getString(R.string.discovery_share_title) : shareSubtitle);
                    if (showInnerShare) {
                        StringBuilder shareShow = new StringBuilder();
                        if (UserManager.getInstance().isLogin()) {
                            shareShow.append("5");
                        }

                        if (ChatManager.getInstance().isConnected()) {
                            shareShow.append(",6");
                        }

                        shareUtil.setShowType(shareShow.toString());
                    }
                }
                // The dialog is anchored at the fragment's view, whereas the pre-KitKat path uses
                // the window's decor view.
                shareUtil.showShareDialog(getView());
            }
        });
    }

    /**
     * 验证数据的有效性
     *
     * @param info 分享的信息
     */
    private boolean checkInfo(AboutShareInfo info) {
        // Returns true only for a non-null info whose picture, description, title and link are all
        // non-empty.
        if (info == null) {
            return false;
        }
        if (StringUtils.isEmpty(info.getImgUrl())) {
            return false;
        }
        if (StringUtils.isEmpty(info.getDesc())) {
            return false;
        }
        if (StringUtils.isEmpty(info.getTitle())) {
            return false;
        }
        if (StringUtils.isEmpty(info.getLink())) {
            return false;
        }
        return true;

    }

    /**
     * 跳转打开新的界面
     *
     * @param pageUrl 页面的URL,
     */
    @Override
    public void openNewInterface(String pageUrl) {
        // Tests run in order and the first match wins, so a URL containing both "pageName=article"
        // and "more/courses" opens as 精彩文章. pageUrl must not be null, since contains is called on
        // it.
        if (pageUrl.contains("pageName=wondervideo")) {
            AManager.getInstance().startHtmlActivity(getContext(),pageUrl,"精彩视频",false);
        } else if (pageUrl.contains("pageName=article")) {
            AManager.getInstance().startHtmlActivity(getContext(),pageUrl,"精彩文章",false);
        } else if (pageUrl.contains("more/courses")) { // 成品课列表
            AManager.getInstance().startHtmlActivity(getContext(),pageUrl,"主讲课程",false);
        } else {
            AManager.getInstance().startHtmlActivity(getContext(),pageUrl,title,false);
        }
    }

    @Override
    public void goCommitTeamwork(String teamMemberGroup, String teamWorkId, String catalogId, String courseId,
                                 String teamWorkName, String dead_line, String fileUrl) {

    }

    @Override
    public void goRefreshListStatus(int code, String description) {

    }

    @Override
    public void setNavigationBar(int isShow) {

    }

    @Override
    public void setTitleVisible(int status) {

    }

    @Override
    public void goStudentPage() {
        //能够跳转主界面，并且设置index为3；
        AManager.getInstance().startMainStudentsPage(getContext(),3);
    }

    /**
     * Must be called before initData or a refresh, as both load whatever url holds at that moment.
     */
    public void setWebLoadUrl(String url) {
        this.url = url;
    }

    @Override
    public void onPause() {
        super.onPause();
        // shareUtil exists only after a share has been opened, which is why it is checked for null
        // here.
        if (shareUtil != null) {
            shareUtil.onPause();
        }
    }

    @Override
    protected void onProgressChangedComplete() {
        super.onProgressChangedComplete();
    }

    /**
     * Callback told about each page load that finishes.
     */
    public interface OnLoadState {
        void onLoadComplete();
    }

    public void setOnLoadStateListener(OnLoadState loadStateListener) {
        this.loadStateListener = loadStateListener;
    }
}
