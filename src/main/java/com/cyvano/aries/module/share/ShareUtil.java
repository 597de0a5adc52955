/*
 * Shows a share menu for one item and routes the chosen entry to a target. The item can be a web
 * page, an image URL, a local image file or a mini program. A platform entry goes through a UMeng
 * ShareAction. The meet entry opens an in-app publish page, the chat entry opens an in-app group
 * chat, and the download entry refreshes the album. Constructors set shareType and the menu's
 * show-type string, and setters adjust state before showShareDialog builds the menu. After the
 * meet, chat or a launched platform share, ensurePostToServer reports the share count based on
 * mType and id.
 */
package com.cyvano.aries.module.share;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.aries.common.config.AppConfig;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.SdcardUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.zhihu.matisse.listener.AriesOnExplainListener;
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter;
import com.cyvano.aries.utils.BitmapUtils;
import com.cyvano.aries.view.manager.ShareDialogManager;
import com.dordenex.applib.util.AppUtils;
import com.dordenex.applib.util.PermissionUtils;
import com.dordenex.applib.util.ReflectUtils;
import com.dordenex.applib.util.ToastUtils;
import com.lantalio.common.util.utils.FileIOUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.config.HttpConfig;
import com.lantalio.share.R;

import java.io.File;
import java.util.Map;

/**
 * 描述：分享弹出框。。
 * 1、shareType：表示的类型，1：分享图片地址，2：分享本地图片，3：分享小程序，其它：分享网页
 */

public class ShareUtil {
    /**
     * Used for the dialogs, toasts and activity launches; stays null when the Bitmap constructor
     * gives up on an empty image.
     */
    private Activity context;
    private String shareUrl;
    private String title;
    private String image;
    private String description;

    private OnShareListener onShareListener;
    private String id;
    /**
     * Comma-separated show types passed to ShareDialogManager; setShowType appends to it and some
     * constructors overwrite it.
     */
    private String mShowType = "";
    private ShareDialogManager.onShareMenuClickListener onShareMenuClickListener;
    /**
     * Must be set before showShareDialog; once true, getShareUrl and getTitle read the typed text
     * from shareDialogManager.
     */
    private boolean inputEnable;

    private View containerView;
    /**
     * Closed on pause, on logout and in every share callback.
     */
    private ProgressDialog dialog;

    private ShareDialogManager shareDialogManager;


    private Bitmap bitmap;

    /**
     * Local image file; when it is set, the chat entry sends a file deep link, the download entry
     * refreshes the album, and type-2 shares use it.
     */
    private File bFile;
    /**
     * 1 is an image URL, 2 a local image, 3 a mini program, and anything else a web page.
     * Integer.MIN_VALUE marks a bitmap that encoded to zero bytes.
     */
    private int shareType = -1;
    /**
     * mType value that makes ensurePostToServer call SharePresenter.addSharedTimes.
     */
    public static final int ADDSHARETIME = 0;//添加分享次数(直播)

    private int mType = -1;//统计类型：-1不统计分享次数。0统计分享次数接口。大于0.统计

    /**
     * Read only for type 3, using the keys webpageUrl, thumbData, title, description, path and
     * userName.
     */
    private Map<String, String> wxAppMap;

    /**
     * Writes the bitmap as a JPEG into a new DCIM temp file and shares that file rather than the
     * Bitmap object.
     */
    public ShareUtil(Activity context, Bitmap bitmap, int shareType) {
        File file = SdcardUtils.createTempFileDCIM();
        byte[] bytes = BitmapUtils.Bitmap2BytesWithCompressFormat(bitmap, Bitmap.CompressFormat.JPEG);
        // With no bytes it returns before initShareUtil, so context and dialog stay null;
        // showShareDialog checks for Integer.MIN_VALUE first and only shows a toast.
        if (bytes.length == 0) {
            this.shareType = Integer.MIN_VALUE;
            return;
        }
        FileIOUtils.writeFileFromBytesByChannel(file, bytes, false);
        bFile = file;
        this.shareType = shareType;
        this.mShowType = "6,8";
        // shareUrl, title, image and description are still null here. As a result image falls back
        // to AppConfig.appLogo and the rest stay null, which the getters turn into "".
        initShareUtil(context, shareUrl, title, image, description, -1);
    }

    /**
     * Same as the Bitmap constructor, but it uses an existing file, so there is no size check and
     * no MIN_VALUE path.
     */
    public ShareUtil(Activity context, File bitmap, int shareType) {
        this.shareType = shareType;
        this.bFile = bitmap;
        this.mShowType = "6,8";
        initShareUtil(context, shareUrl, title, image, description, -1);
    }

    /**
     * Leaves mShowType as "" and url, title and description null; only the image and shareType are
     * set.
     */
    public ShareUtil(Activity context, String image, int shareType) {
        this.shareType = shareType;
        initShareUtil(context, shareUrl, title, image, description, -1);
    }

    /**
     * Unlike the five- and six-argument constructors, this one keeps mShowType as "".
     */
    public ShareUtil(Activity context, String url, String title, String image) {
        initShareUtil(context, url, title, image, "", -1);
    }

    public ShareUtil(Activity context, String url, String title, String image, String description) {
        initShareUtil(context, url, title, image, description, -1);
        // Set after initShareUtil, which does not touch mShowType, so the value sticks.
        this.mShowType = "6";
    }

    /**
     * The type becomes mType, so a value of 0 or above turns on the share count reporting in
     * ensurePostToServer once an id is set.
     */
    public ShareUtil(Activity context, String url, String title, String image, String description, int type) {
        initShareUtil(context, url, title, image, description, type);
        this.mShowType = "6";
    }

    public ShareUtil(Activity context, Map<String, String> wxAppMap, int shareType) {
        this.shareType = shareType;
        this.wxAppMap = wxAppMap;
        // The empty image is replaced by the app logo; the mini program thumbnail comes from
        // wxAppMap instead.
        initShareUtil(context, "", "", "", "", -1);
    }

    private void initShareUtil(Activity context, String url, String title, String image, String description, int type) {
        this.context = context;
        this.shareUrl = url;
        this.title = title;
        // An empty or null image becomes the app logo, so getImage is only empty after setImage is
        // given an empty value.
        this.image = TextUtils.isEmpty(image) ? AppConfig.appLogo : image;
        this.description = description;
        mType = type;
        // Created here but only ever closed in this class.
        dialog = new ProgressDialog(context);
    }

    public String getShareUrl() {
        String url = shareUrl;
        if (inputEnable) {
            // Needs showShareDialog to have run first, because shareDialogManager is created
            // there. The title is added to the returned value only, not to the stored shareUrl.
            url = url + "&h5Title=" + Uri.encode(shareDialogManager.getInputStr());
        }
        // Example: a shareUrl of "p?a=1" with the input "Hi there" gives
        // "p?a=1&h5Title=Hi%20there", and then the common parameters are added.
        return HttpConfig.appendCommonParameters(url);
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        // Unlike getShareUrl, this writes the typed text back into the title field. Empty input
        // keeps the earlier title.
        if (inputEnable && !TextUtils.isEmpty(shareDialogManager.getInputStr())) {
            title = shareDialogManager.getInputStr();
        }
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShowType(String showType) {
        // Appends with a comma even when empty: "" becomes ",7" and "6" becomes "6,7". A
        // constructor that sets mShowType runs first, so call this after construction.
        mShowType = mShowType + "," + showType;
    }

    public void setInputEnable(boolean inputEnable) {
        this.inputEnable = inputEnable;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public void showShareDialog(View btn) {
        // Any shareType below -1 stops the menu, but only Integer.MIN_VALUE shows the error toast.
        if (shareType < -1) {
            if (shareType == Integer.MIN_VALUE) ToastUtils.showLong("分享错误，图片过大，请调整内容后重试。。。");
            return;
        }


        // A new manager on each call replaces the old one, and the getters read input from the
        // latest one.
        shareDialogManager = new ShareDialogManager(context);
        shareDialogManager.setShowType(mShowType);
        shareDialogManager.setInputEnable(inputEnable);
        shareDialogManager.setOnMenuClickListener(new ShareDialogManager.onShareMenuClickListener() {
            @Override
            public void onMenuCLick(int which) {
                // Shadows the int field shareType. It stays null for every entry except the four
                // platform entries, so only those reach shareDailyContent.
                SHARE_MEDIA shareType = null;
                switch (which) {
                    case ShareDialogManager.SHARE_WECHAT:
                        shareType = SHARE_MEDIA.WEIXIN;
                        // onShareSuccess is reported by UMShareListener.onResult when the
                        // platform answers.
                        break;
                    case ShareDialogManager.SHARE_FRIENDS:
                        shareType = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case ShareDialogManager.SHARE_QQ:
                        shareType = SHARE_MEDIA.QQ;
                        break;
                    case ShareDialogManager.SHARE_SINA_WEIBO:
                        shareType = SHARE_MEDIA.SINA;
                        break;
                    case ShareDialogManager.SHARE_CANCEL:
                    case ShareDialogManager.SHARE_EMPTY://左上角返回和取消
                        // Cancel and the back button only notify dismissal; they are also kept
                        // from the extra menu listener below.
                        if (onShareListener != null) onShareListener.onDismiss();
                        break;
                    case ShareDialogManager.SHARE_MEET:
                        //如果设置状态监听
                        if (onShareListener instanceof OnShareClickStateListener)
                            ((OnShareClickStateListener) onShareListener).onShareClick(ShareDialogManager.SHARE_MEET);
                        // Success is reported at once, before the publish page opens, since no
                        // platform callback exists for this path.
                        if (onShareListener != null)
                            onShareListener.onShareSuccess();
                        //通过反射打开发布会发布页
                        ReflectUtils.reflect("com.cyvano.aries.module.fragment.main.meet.edit.ArticlePublishMeetActivity")
                                .method("startAction", context, shareUrl, title, image, description);
                        ensurePostToServer();
                        break;
                    case ShareDialogManager.SHARE_CHAT:
                        //如果设置状态监听
                        if (onShareListener instanceof OnShareClickStateListener)
                            ((OnShareClickStateListener) onShareListener).onShareClick(ShareDialogManager.SHARE_CHAT);
                        if (onShareListener != null)
                            onShareListener.onShareSuccess();
                        if (bFile != null) {
                            // Builds an app-scheme deep link whose groupList path carries the file
                            // URI as the fileURI query parameter.
                            Uri uri = Uri.parse(AppConfig.scheme + "://" + AppUtils.getAppPackageName()).buildUpon()
                                    .appendPath("groupList")
                                    .appendQueryParameter("fileURI", Uri.fromFile(bFile).toString())
                                    .build();
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        } else {
                            // With no file, the group list receives the raw title, description,
                            // image and url fields.
                            AManager.getInstance().startGroupListActivity(context, ShareUtil.this.title, ShareUtil.this.description, ShareUtil.this.image, ShareUtil.this.shareUrl);
                        }
                        ensurePostToServer();
                        break;
                    case ShareDialogManager.SHARE_DOWNLOAD:
                        //保存到相册
                        if (onShareListener instanceof OnShareClickStateListener)
                            ((OnShareClickStateListener) onShareListener).onShareClick(ShareDialogManager.SHARE_DOWNLOAD);
                        if (bFile != null) {
                            // Only a file outside the external-storage path with the write
                            // permission not granted is blocked. The user is asked for the
                            // permission and the menu is treated as dismissed.
                            if (!SdcardUtils.isExternalStoragePath(bFile)
                                    && !PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                com.aries.common.util.ToastUtils.show(context, "请开启访问文件和媒体权限后重试", Toast.LENGTH_SHORT);
                                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).explain(new AriesOnExplainListener()).request();
                                if (onShareListener != null) onShareListener.onDismiss();
                                // Returning here also skips the extra menu listener for this
                                // click.
                                return;
                            }
                            // The file already exists on disk, so saving only asks the system
                            // album to rescan it.
                            SdcardUtils.sendAlbumRefresh(context, bFile);
                            com.aries.common.util.ToastUtils.show(context, "保存成功，请在系统相册查看", Toast.LENGTH_SHORT);
                            // With no bFile, SHARE_DOWNLOAD only reports the click state and saves
                            // nothing.
                            if (onShareListener != null) onShareListener.onShareSuccess();
                        }
                        break;
                }

                // Runs after the switch, so platform shares use the field shareType chosen at
                // construction.
                if (shareType != null) shareDailyContent(shareType);
                // Every item except cancel and back is forwarded, including meet, chat and
                // download.
                if (onShareMenuClickListener != null && which != ShareDialogManager.SHARE_CANCEL && which != ShareDialogManager.SHARE_EMPTY)
                    onShareMenuClickListener.onMenuCLick(which);
            }
        });
        shareDialogManager.showShareMenu(btn);
        // bitmap is preferred for the preview; otherwise the file is shown, and with neither no
        // preview is added.
        if (bitmap != null) {
            shareDialogManager.addContainerView(bitmap);
        } else if (bFile != null) {
            shareDialogManager.addContainerView(bFile);
        }
    }

    /**
     * onShareSuccess comes from the UMeng result for platform shares, and right away for meet,
     * chat and a completed save.
     */
    public interface OnShareListener {
        void onShareSuccess();

        void onDismiss();
    }

    /**
     * onShareClick fires only for the meet, chat and download entries, before their other
     * callbacks.
     */
    public interface OnShareClickStateListener extends OnShareListener {
        void onShareClick(int which);
    }

    public void onPause() {
        SocializeUtils.safeCloseDialog(dialog);
    }

    public void shareOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Forward the host activity's results here so that UMShareAPI can deliver the platform
        // result to the UMShareListener.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 注销
     */
    public void loginOut() {
        // Only closes the progress dialog; no other state is reset.
        SocializeUtils.safeCloseDialog(dialog);
    }

    /**
     * 设置唯一ID
     */
    public void setId(String id) {
        // An empty or null id turns off the share count reporting whatever mType is.
        this.id = id;
    }

    public void setContainer(View view) {
        containerView = view;
    }

    public void setType(int type) {
        // -1 turns reporting off, 0 means the addSharedTimes count, and a positive value is sent
        // as the shareBusiness type.
        mType = type;
    }

    public void setOnMenuClickListener(ShareDialogManager.onShareMenuClickListener onMenuClickListener) {
        this.onShareMenuClickListener = onMenuClickListener;
    }

    public void shareDailyContent(SHARE_MEDIA shareType) {
        // Each platform needs its client app, checked by package name. If it is missing, a toast
        // is shown and the method returns before sharing or reporting.
        if (shareType == SHARE_MEDIA.WEIXIN || shareType == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!com.lantalio.common.util.utils.AppUtils.isInstalled(context, "com.tencent.mm")) {
                Toast.makeText(context, R.string.common_install_weixin, Toast.LENGTH_LONG).show();
                return;
            }
        } else if (shareType == SHARE_MEDIA.QQ) {
            if (!com.lantalio.common.util.utils.AppUtils.isInstalled(context, "com.tencent.mobileqq")) {
                Toast.makeText(context, R.string.common_install_qq, Toast.LENGTH_LONG).show();
                return;
            }
        } else if (shareType == SHARE_MEDIA.SINA) {
            if (!com.lantalio.common.util.utils.AppUtils.isInstalled(context, "com.sina.weibo")) {
                Toast.makeText(context, R.string.common_install_sina, Toast.LENGTH_LONG).show();
                return;
            }
        }

        // onError only closes the dialog, so callers get neither success nor dismissal on failure.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                com.aries.common.util.ToastUtils.show(context, context.getString(R.string.html_share_success), Toast.LENGTH_SHORT);
                if (onShareListener != null) {
                    onShareListener.onShareSuccess();
                }
                SocializeUtils.safeCloseDialog(dialog);
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                SocializeUtils.safeCloseDialog(dialog);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                SocializeUtils.safeCloseDialog(dialog);
                // Cancelling in the platform app counts as a dismissal for the caller.
                if (onShareListener != null) onShareListener.onDismiss();
            }
        };

        // Reads the int field, the content kind, not the SHARE_MEDIA parameter, which picks the
        // target platform.
        int shareType1 = this.shareType;
        if (shareType1 == 1) {
            // Type 1 shares the image URL, or the app logo when none was given.
            UMImage thumb = new UMImage(context, getImage());
            new ShareAction(context).withMedia(thumb).setPlatform(shareType).setCallback(umShareListener).share();
        } else if (shareType1 == 2) {//分享图片
            UMImage thumb;
            // With neither a bitmap nor a file, it returns before ensurePostToServer, so nothing
            // is shared or counted.
            if (bitmap != null) thumb = new UMImage(context, bitmap);
            else if (bFile != null) thumb = new UMImage(context, bFile);
            else return;
            thumb.compressStyle = UMImage.CompressStyle.QUALITY;
            // The image is also used as its own thumbnail.
            thumb.setThumb(thumb);
            new ShareAction(context).withMedia(thumb).setPlatform(shareType).setCallback(umShareListener).share();
        } else if (shareType1 == 3) {
            // Type 3 always shares to WEIXIN whatever entry was chosen, and it needs the map from
            // the Map constructor.
            UMMin min = new UMMin(wxAppMap.get("webpageUrl"));
            // 小程序封面
            min.setThumb(new UMImage(context, wxAppMap.get("thumbData")));
            // 小程序标题
            min.setTitle(wxAppMap.get("title"));
            // 小程序描述
            min.setDescription(wxAppMap.get("description"));
            //小程序页面路径
            min.setPath(wxAppMap.get("path"));
            //小程序原始id 在微信平台查询
            min.setUserName(wxAppMap.get("userName"));
            new ShareAction(context).withMedia(min).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
        } else {
            // The getters apply the typed title, add the h5Title query value and the common
            // parameters, and turn null into "".
            UMWeb web = new UMWeb(getShareUrl());//网址
            web.setTitle(getTitle());//标题
            if (TextUtils.isEmpty(getImage())) {
                // Falls back to the bundled logo only when image was set to empty after
                // construction.
                web.setThumb(new UMImage(context, R.mipmap.logo));  //缩略图
            } else {
                web.setThumb(new UMImage(context, getImage()));  //缩略图
            }
            web.setDescription(getDescription());//描述
            new ShareAction(context).withMedia(web).setPlatform(shareType).setCallback(umShareListener).share();
        }
        // Runs as soon as the share is launched, not when the platform answers, so a share
        // cancelled later is still counted.
        ensurePostToServer();
    }

    /**
     * 推送到服务器
     */
    private void ensurePostToServer() {
        // Example: mType 0 with id "abc" calls addSharedTimes("abc"); mType 3 with id "abc" calls
        // shareBusiness(uid, "3", "abc", null); -1 posts nothing.
        if (mType == ADDSHARETIME && !StringUtils.isEmpty(id)) {
            new SharePresenter().addSharedTimes(id, null);
        } else if (mType > 0 && !StringUtils.isEmpty(id)) {
            new CommonCommentPresenter().shareBusiness(UserManager.getInstance().getUid(), mType + "", id, null);
        }
    }
}
