/*
 * Shows a web page in a fragment and answers the page's calls for sharing, course preview, opening
 * new pages and the student page; its album, video and teamwork calls do nothing, and it uses its
 * own layout. initData loads the URL stored by setWebLoadUrl, while a refresh reloads whatever
 * page the WebView shows. Sharing asks the page through appShareInfo, checks the reply with
 * checkInfo and builds a ShareUtil from it. Empty values fall back to the page URL, its title and
 * defaults.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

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

public class HtmlInnerFragment extends BaseWebViewFragment {

    public static final String WEB_LOD_URL = "web_load_url";

    /**
     * Reused across shares only below KitKat; gets onPause when one exists.
     */
    private ShareUtil shareUtil;
    private String title;
    /**
     * Set by setWebLoadUrl; read by initData and as the share link fallback.
     */
    private String url;

    public static HtmlInnerFragment newInstance() {
        return new HtmlInnerFragment();
    }

    @Override
    public void initView() {

    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_webview_inner;
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the stored URL, so setWebLoadUrl must run before initData.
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
        // Reloads the page currently shown, so after in-page navigation a refresh stays on the new
        // page; does nothing before the WebView exists.
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    protected void onPageFinished(WebView view) {
        // The listener is optional and is told each time a page finishes loading.
        if (loadStateListener != null) {
            loadStateListener.onLoadComplete();
        }
    }

    @Override
    protected void onReceivedError() {

    }

    @Override
    protected void onReceivedTitle(String title) {
        // Fallback share title and title for openNewInterface; null until the page reports one.
        this.title = title;
    }

    @Override
    public void goAlbum() {

    }

    @Override
    public void saveVideo(String videoUrl) {

    }

    @Override
    public void goCommitTeamwork(String workTitle, String groupId, String workId, String classId,
                                 String businessId, String businessType, String teamworkType) {

    }

    @Override
    public void goCourseExpreience(String itemId) {
        // Integer.parseInt throws NumberFormatException for a non-numeric or null id.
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
     * An empty value here means the fallback is used when the ShareUtil is built.
     */
    String shareLink = "";
    String shareTitle = "";
    String shareSubtitle = "";
    String sharePic = "";

    private void loadShareData(final boolean showInnerShare) {
        // Below KitKat the page cannot be asked, so the page URL, its title and fixed defaults are
        // used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            shareLink = url;
            shareTitle = title;
            shareSubtitle = getString(R.string.discovery_share_title);
            sharePic = "http://images.example/share/default.png";
            // Built once and reused, so the first share's showInnerShare flag sets the show type
            // for later shares in this branch.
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
            // The reply arrives later on this callback, and the dialog is shown only once it has
            // come.
            mWebView.evaluateJavascript("javascript:appShareInfo()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!com.lantalio.common.util.utils.StringUtils.isEmpty(value)) {
                        try {
                            // The result comes JSON-encoded, e.g. "{\"title\":\"A\"}". Dropping
                            // the outer quotes and unescaping \" gives {"title":"A"}, and a doubly
                            // escaped \\n becomes \n for Gson.
                            String js = value.substring(1, value.length() - 1);
                            js = js.replaceAll("\\\\\"", "\"");
                            js = js.replaceAll("\\\\\\\\n", "\\\\n");
                            LogCatUtil.ELog("college-tag", "js result: " + js);
                            AboutShareInfo info = GsonFactory.DEFAULT.fromJson(js, AboutShareInfo.class);
                            // Taken only when all four fields are non-empty; a partial reply is
                            // ignored entirely.
                            if (checkInfo(info)) {
                                shareLink = info.getLink();
                                shareTitle = info.getTitle();
                                shareSubtitle = info.getDesc();
                                sharePic = info.getImgUrl();
                                LogCatUtil.ELog("college-tag", "info = " + info.toString());
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged, and the share still opens with the
                            // stored values or fallbacks.
                            LogCatUtil.ELog("college-tag", "onReceiveValue: 解析js注入的参数异常");
                        }
                    }
                    // Built on every share, so each share uses the link, title and picture the
                    // page reported last.
                    shareUtil = null;
                    if (shareUtil == null) {
                        // Each empty value falls back: link to the page URL, title to the page
                        // title, picture to a fixed image and subtitle to the share title string.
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
                    }
                    // Anchored on the fragment's view, unlike the decor view used below KitKat.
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
        // Checked in order and the first match wins; a URL with no match opens with the current
        // page title.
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
     * Only stores the URL; call it before the fragment's data is initialised.
     */
    public void setWebLoadUrl(String url) {
        this.url = url;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause only once a share has been opened.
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
     * Callback for hosts that need to know when a page has finished loading.
     */
    public interface OnLoadState {

        void onLoadComplete();

    }

    public void setOnLoadStateListener(OnLoadState onLoadStateListener) {
        this.loadStateListener = onLoadStateListener;
    }

}
