/*
 * Shares one web link, such as a video URL, to a single UMeng platform. shareDailyContent first
 * checks that the platform's client app is installed. It then builds a UMWeb with the common
 * parameters added, a title, a thumbnail and a description, and starts a ShareAction. One
 * listener, kept for the object's life, shows the progress dialog when the share starts and closes
 * it on result, error or cancel, with a toast only on success. Unlike ShareUtil there is no share
 * count reporting and no caller callback. dismissDialog lets the host close the dialog, for
 * example when leaving the screen.
 */
package com.cyvano.aries.module.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.aries.common.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.lantalio.common.util.utils.AppUtils;
import com.lantalio.net.netr.config.HttpConfig;
import com.lantalio.share.R;

public class ShareVideoUtil {

    private Activity context;
    private String videourl;
    private String imageurl;
    private String title;
    private String description;
    private ProgressDialog dialog;

    public ShareVideoUtil(Activity context, String url, String image, String title, String description) {
        this.context = context;
        this.videourl = url;
        this.imageurl = image;
        this.title = title;
        this.description = description;
        // Created here for the listener to show and close; the constructor never shows it.
        dialog = new ProgressDialog(context);
    }

    /**
     * 分享
     */
    public void shareDailyContent(SHARE_MEDIA shareType) {
        // A missing client app ends the share with a toast and never starts the action, so no
        // listener callback fires.
        if (shareType == SHARE_MEDIA.WEIXIN || shareType == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!AppUtils.isInstalled(context, "com.tencent.mm")) {
                Toast.makeText(context, R.string.common_install_weixin, Toast.LENGTH_LONG).show();
                return;
            }
        } else if (shareType == SHARE_MEDIA.QQ) {
            if (!AppUtils.isInstalled(context, "com.tencent.mobileqq")) {
                Toast.makeText(context, R.string.common_install_qq, Toast.LENGTH_LONG).show();
                return;
            }
        } else if (shareType == SHARE_MEDIA.SINA) {
            if (!AppUtils.isInstalled(context, "com.sina.weibo")) {
                Toast.makeText(context, R.string.common_install_sina, Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Common request parameters are added to the video URL before sharing, as ShareUtil does
        // for web pages.
        UMWeb web = new UMWeb(HttpConfig.appendCommonParameters(videourl));//网址
        web.setTitle(title);//标题
        // An empty or null image URL falls back to the bundled logo.
        if (TextUtils.isEmpty(imageurl)) {
            web.setThumb(new UMImage(context, R.mipmap.logo));  //缩略图
        } else {
            web.setThumb(new UMImage(context, imageurl));  //缩略图
        }
        // Title and description are passed as given, with no null-to-empty conversion.
        web.setDescription(description);//描述
        new ShareAction(context).withMedia(web).setPlatform(shareType).setCallback(shareListener).share();
    }

    /**
     * Created by a field initializer before the constructor body runs, but it reads dialog only
     * when a callback fires, so it sees the dialog the constructor made.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The only place the dialog is shown, so it appears only once UMeng reports that the
            // share has started.
            SocializeUtils.safeShowDialog(dialog);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show(context, context.getString(R.string.html_share_success), Toast.LENGTH_SHORT);
            SocializeUtils.safeCloseDialog(dialog);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors only close the dialog; the user sees no message.
            SocializeUtils.safeCloseDialog(dialog);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
        }
    };

    /**
     * Closes the progress dialog if a share left it open.
     */
    public void dismissDialog() {
        SocializeUtils.safeCloseDialog(dialog);
    }
}
