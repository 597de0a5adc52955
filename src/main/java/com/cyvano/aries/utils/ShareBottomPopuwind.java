/*
 * Shows a full-screen share sheet and routes each button either to an image share of a held bitmap
 * or to ShareVideoUtil on the WEIXIN, WEIXIN_CIRCLE, QQ and SINA platforms. showWindow must run
 * first, because it stores the context that setShareData casts to Activity. setShareData must run
 * before any button that goes through ShareVideoUtil is tapped, and setBitmap before the save or
 * image-share buttons. A progress dialog created in showWindow appears when the share SDK starts
 * and closes on success, error, cancel or pause.
 */
package com.cyvano.aries.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.common.util.FileUtils;
import com.aries.common.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.SocializeUtils;
import com.cyvano.aries.module.share.ShareVideoUtil;
import com.lantalio.common.util.utils.AppUtils;
import com.lantalio.share.R;

public class ShareBottomPopuwind extends PopupWindow {

    /**
     * Used both for saving to the gallery and for image shares when the share type is 2.
     */
    private Bitmap mSaveLocalBm;
    private Context context;
    private String mShareLink;
    private String mShareTitle;
    private String mShareSubtitle;
    private String mSharePic;
    private ShareVideoUtil shareVideoUtil;
    private ProgressDialog dialog;
    /**
     * Chooses the path in the WEIXIN and WEIXIN_CIRCLE handlers: 2 shares the bitmap, and any
     * other value shares through ShareVideoUtil.
     */
    private int mShareType;

    public void showWindow(final Context context, View par, int ShareType) {
        this.context = context;
        this.mShareType = ShareType;
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.share_certificate_window, null);
        LinearLayout share_window = view.findViewById(R.id.share_window);

        // The root view fills the screen, so a tap anywhere a button does not consume closes the
        // popup.
        share_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        TextView share_qq = view.findViewById(R.id.share_qq);
        TextView share_save_local = view.findViewById(R.id.share_save_local);
        TextView popmenu_btn2 = view.findViewById(R.id.popmenu_btn2);
        TextView share_wes = view.findViewById(R.id.share_wes);
        TextView share_pys = view.findViewById(R.id.share_pys);
        TextView share_wbs = view.findViewById(R.id.share_wbs);
        popmenu_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        share_wes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so it follows the type from the latest showWindow
                // call.
                if (mShareType == 2) {
                    shareImg(SHARE_MEDIA.WEIXIN);
                } else {
                    shareVideoUtil.shareDailyContent(SHARE_MEDIA.WEIXIN);
                }

            }
        });
        share_pys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareType == 2) {
                    shareImg(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    shareVideoUtil.shareDailyContent(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            }
        });
        share_save_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves whatever bitmap setBitmap last supplied; the type-1 layout hides this
                // button.
                FileUtils.saveBmp2Gallery(mSaveLocalBm, context);
            }
        });
        share_wbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideoUtil.shareDailyContent(SHARE_MEDIA.SINA);
            }
        });
        share_wbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideoUtil.shareDailyContent(SHARE_MEDIA.SINA);
            }
        });
        share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideoUtil.shareDailyContent(SHARE_MEDIA.QQ);
            }
        });
        // Type 1 shows QQ and SINA and hides saving; every other type does the opposite.
        if (ShareType == 1) {
            share_qq.setVisibility(View.VISIBLE);
            share_wbs.setVisibility(View.VISIBLE);
            share_save_local.setVisibility(View.GONE);
        } else {
            share_qq.setVisibility(View.GONE);
            share_wbs.setVisibility(View.GONE);
            share_save_local.setVisibility(View.VISIBLE);
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // A background drawable is what lets a focusable PopupWindow dismiss on outside touches
        // and the back key on older Android versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.showAtLocation(par, Gravity.BOTTOM, 0, 0);
        // Created only after the popup is shown, so the dialog exists once showWindow has run;
        // shareListener and pause use it.
        dialog = new ProgressDialog(context);
    }

    public void setBitmap(Bitmap bitmap) {
        this.mSaveLocalBm = bitmap;
    }

    public void setShareData(String mShareLink, String mShareTitle, String mShareSubtitle, String mShareIcon) {
        this.mShareLink = mShareLink;
        this.mShareTitle = mShareTitle;
        this.mShareSubtitle = mShareSubtitle;
        this.mSharePic = mShareIcon;
        // context is cast to Activity here, so showWindow must have received an Activity; each
        // call replaces any earlier ShareVideoUtil.
        shareVideoUtil = new ShareVideoUtil((Activity) context, mShareLink, mSharePic, mShareTitle, mShareSubtitle);
    }

    public void shareImg(SHARE_MEDIA media) {
        // Each branch checks that the target platform's app package is installed and, if it is
        // not, shows a toast and returns before sharing; a platform without a branch shares with
        // no check.
        if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!AppUtils.isInstalled(context, "com.tencent.mm")) {
                Toast.makeText(context, R.string.common_install_weixin, Toast.LENGTH_LONG).show();
                return;
            }
        } else if (media == SHARE_MEDIA.QQ) {
            if (!AppUtils.isInstalled(context, "com.tencent.mobileqq")) {
                Toast.makeText(context, R.string.common_install_qq, Toast.LENGTH_LONG).show();
                return;
            }
        } else if (media == SHARE_MEDIA.SINA) {
            if (!AppUtils.isInstalled(context, "com.sina.weibo")) {
                Toast.makeText(context, R.string.common_install_sina, Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Wraps the bitmap from setBitmap; the share outcome arrives through shareListener.
        UMImage image = new UMImage(context, mSaveLocalBm);
        new ShareAction((Activity) context)
                .withMedia(image)
                .setPlatform(media)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Closes the progress dialog if a share left it open.
     */
    public void pause() {
        SocializeUtils.safeCloseDialog(dialog);

    }


    /**
     * Drives the progress dialog: shown on start and closed on every outcome, with a success toast
     * only on result.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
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
}
