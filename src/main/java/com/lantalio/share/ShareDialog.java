/*
 * Shows share buttons as a bottom sheet, a full-screen landscape panel or a right-side panel, and
 * sends a prepared web link to the platform the user taps. initDialog must run before any tap,
 * because share() attaches the umWeb it builds. Every show method stores a new Dialog in
 * shareDialog, which the dismiss methods and the background or cancel click handlers then close.
 * onClick maps the tapped view to a package name and a SHARE_MEDIA, and only if that package is
 * installed does it notify mListener and start the share. One shared callback opens the progress
 * dialog when a share starts and closes it on result, error or cancel.
 */
package com.lantalio.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.lantalio.common.util.utils.AppUtils;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.share.config.ShareConfig;

public class ShareDialog implements View.OnClickListener {
    private Dialog shareDialog;
    private Context mContext;
    /**
     * Optional callback, also settable through setOnShareClickListener; onClick checks it for null
     * before use.
     */
    public onItemClickListener mListener;

    private static final int THUMB_SIZE = 150;
    private LinearLayout llQQ;
    private LinearLayout llWeibo;
    /**
     * When true, showShareDialog hides the ll_qq and ll_wb rows with INVISIBLE, so the remaining
     * buttons keep their positions.
     */
    private boolean isOnlyWechat;
    /**
     * Package of the target app chosen by the latest onClick, used for the install check.
     */
    public String packname;
    private Activity mActivity;
    /**
     * Platform chosen by the latest onClick and passed to share().
     */
    private SHARE_MEDIA share_media;
    private UMShareListener shareListener;
    /**
     * Progress dialog owned by this object and driven only by shareListener.
     */
    private ProgressDialog dialog;
    /**
     * Link payload built by initDialog; it stays null until initDialog runs.
     */
    private UMWeb umWeb;
    private String type;

    public ShareDialog(Activity context) {
        this.mContext = context;
        this.mActivity = context;
        dialog = new ProgressDialog(mActivity);
        // Created once and reused for every ShareAction this object starts.
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

                SocializeUtils.safeShowDialog(dialog);
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // On success a toast is shown before the progress dialog is closed.
                Toast.makeText(mActivity, "成功了", Toast.LENGTH_LONG).show();
                SocializeUtils.safeCloseDialog(dialog);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                SocializeUtils.safeCloseDialog(dialog);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                SocializeUtils.safeCloseDialog(dialog);
            }
        };
    }

    /**
     * Calling it again replaces the link, title, thumbnail and description used by later shares.
     */
    public void initDialog(String duri, String image, String title, String content) {
        if (shareDialog == null) {
            shareDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        }
        umWeb = new UMWeb(duri);
        umWeb.setTitle(title);//标题
        // The thumbnail is built with the application context, not the activity.
        umWeb.setThumb(new UMImage(GlobalContext.getAppContext(), image));  //缩略图
        umWeb.setDescription(content);//描述
    }


    /**
     * 初始化分享界面
     */
    public void showShareDialog() {
        // A fresh dialog replaces any earlier one, so later dismiss calls act on this one.
        shareDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View view = View.inflate(mContext, R.layout.dialog_share_dynamic, null);
        llQQ = (LinearLayout) view.findViewById(R.id.ll_qq);
        llWeibo = (LinearLayout) view.findViewById(R.id.ll_wb);
        if (isOnlyWechat) {
            if (llQQ != null) {
                llQQ.setVisibility(View.INVISIBLE);
            }
            if (llWeibo != null) {
                llWeibo.setVisibility(View.INVISIBLE);
            }
        }
        // The four platform buttons all route to this object's onClick, which tells them apart by
        // view id.
        ImageButton weibo = (ImageButton) view.findViewById(R.id.ibtn_share_weibo);
        ImageButton weixin = (ImageButton) view.findViewById(R.id.ibtn_share_weixin);
        ImageButton friend = (ImageButton) view.findViewById(R.id.ibtn_share_friend);
        ImageButton qq = (ImageButton) view.findViewById(R.id.ibtn_share_qq);
        Button cancel = (Button) view.findViewById(R.id.btn_share_cancel);
        weibo.setOnClickListener(this);
        weixin.setOnClickListener(this);
        friend.setOnClickListener(this);
        qq.setOnClickListener(this);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(view);

        // The dialog spans the display width, is 200dp (converted to pixels) tall and sits at the
        // bottom of the screen.
        Window window = shareDialog.getWindow();
        Display d = shareDialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = d.getWidth(); // 宽度
        lp.height = DisplayUtil.getInstance().dip2px(200); // 高度
        shareDialog.getWindow().setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        shareDialog.show();
    }

    /**
     * 初始化分享界面 横屏  整个垂直居中显示
     */
    public void showShareDialogLandscape() {
        // Uses the same layout as showShareDialog, but hides the cancel button and lets a tap on
        // the group background close the dialog.
        shareDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View view = View.inflate(mContext, R.layout.dialog_share_dynamic, null);
        ImageButton weibo = (ImageButton) view.findViewById(R.id.ibtn_share_weibo);
        ImageButton weixin = (ImageButton) view.findViewById(R.id.ibtn_share_weixin);
        ImageButton friend = (ImageButton) view.findViewById(R.id.ibtn_share_friend);
        ImageButton qq = (ImageButton) view.findViewById(R.id.ibtn_share_qq);
        Button cancel = (Button) view.findViewById(R.id.btn_share_cancel);
        LinearLayout shareGroup = (LinearLayout) view.findViewById(R.id.ll_share_group);
        // The clickable buttons take their own taps, so only taps on the group's uncovered area
        // reach this handler.
        shareGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareGroup.setBackgroundColor(mContext.getResources().getColor(R.color.share_dialog_bg));
        cancel.setVisibility(View.GONE);
        weibo.setOnClickListener(this);
        weixin.setOnClickListener(this);
        friend.setOnClickListener(this);
        qq.setOnClickListener(this);
        // The full-screen flag hides the status bar while this dialog is shown.
        shareDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        shareDialog.setContentView(view);

        Window window = shareDialog.getWindow();
        Display d = shareDialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Sized to the whole display and centered, so the tinted group background covers the
        // screen.
        lp.width = d.getWidth(); // 宽度
        lp.height = d.getHeight(); // 高度
        shareDialog.getWindow().setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        shareDialog.show();
    }

    /**
     * Null-checked, so it can be called before any dialog has been created.
     */
    public void dismissDialogIfNecessary() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * Uses its own style and layout with text items instead of image buttons; the panel is 200dp
     * wide, full display height and anchored to the right edge.
     */
    public void showShareDialogLandscapeRight() {
        shareDialog = new Dialog(mContext, R.style.ActionSheetShareDialogStyleRight);
        View view = View.inflate(mContext, R.layout.share_dialog_lanscape_right, null);
        TextView tv_share_weibo = (TextView) view.findViewById(R.id.share_weibo);
        TextView tv_share_wechat = (TextView) view.findViewById(R.id.share_wechat);
        TextView tv_share_pengyouquan = (TextView) view.findViewById(R.id.share_pengyouquan);
        TextView tv_share_qq = (TextView) view.findViewById(R.id.share_qq);

        RelativeLayout mRlShareGroup = (RelativeLayout) view.findViewById(R.id.rl_share_group);
        mRlShareGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        tv_share_weibo.setOnClickListener(this);
        tv_share_wechat.setOnClickListener(this);
        tv_share_pengyouquan.setOnClickListener(this);
        tv_share_qq.setOnClickListener(this);
        shareDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window.getAttributes returns the same object that lp reads below, so this alpha is
        // applied by the later setAttributes call together with the size.
        shareDialog.getWindow().getAttributes().alpha = 0.8f;
        shareDialog.setContentView(view);

        Window window = shareDialog.getWindow();
        Display d = shareDialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = DisplayUtil.getInstance().dip2px(200); // 宽度
        lp.height = d.getHeight(); // 高度
        shareDialog.getWindow().setAttributes(lp);
        window.setGravity(Gravity.RIGHT);
        shareDialog.show();
    }

    /**
     * Call only after a show method or initDialog has created shareDialog.
     */
    public boolean shareDialogIsShowing() {
        return shareDialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        // R.id values are not constants in a library module, so no switch here
        int id = v.getId();
        // The ibtn_* ids come from dialog_share_dynamic and the share_* ids from
        // share_dialog_lanscape_right; matching ids in the two sets map to the same package and
        // platform, and WEIXIN_CIRCLE shares the WEIXIN package.
        if (id == R.id.ibtn_share_weibo) {
            packname = ShareConfig.SINA_PACKNAME;
            share_media = SHARE_MEDIA.SINA;
        } else if (id == R.id.ibtn_share_weixin) {
            packname = ShareConfig.WECHAT_PACKNAME;
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (id == R.id.ibtn_share_friend) {
            packname = ShareConfig.WECHAT_PACKNAME;
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (id == R.id.ibtn_share_qq) {
            packname = ShareConfig.QQ_PACKNAME;
            share_media = SHARE_MEDIA.QQ;
        } else if (id == R.id.share_weibo) {
            packname = ShareConfig.SINA_PACKNAME;
            share_media = SHARE_MEDIA.SINA;
        } else if (id == R.id.share_wechat) {
            packname = ShareConfig.WECHAT_PACKNAME;
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (id == R.id.share_pengyouquan) {
            packname = ShareConfig.WECHAT_PACKNAME;
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (id == R.id.share_qq) {
            packname = ShareConfig.QQ_PACKNAME;
            share_media = SHARE_MEDIA.QQ;
        }

        // If the target app is not installed, no share starts and the listener is not called.
        if (AppUtils.isInstalled(mContext, packname)) {
            if (mListener != null) {
                mListener.onShareItemClick(share_media);
            }
            share(share_media);
        } else {
            switch (packname) {
                case ShareConfig.WECHAT_PACKNAME:
                    break;
                case ShareConfig.SINA_PACKNAME:
                    break;
                case ShareConfig.QQ_PACKNAME:
                    break;
            }
        }
    }

    /**
     * The shared callback is attached so the progress dialog follows this share's lifecycle.
     */
    private void share(SHARE_MEDIA share_media) {
        ShareAction shareAction = new ShareAction(mActivity).withMedia(umWeb)
                .setPlatform(share_media)
                .setCallback(shareListener);
        shareAction.share();
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnShareClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Unlike dismissDialogIfNecessary, this needs shareDialog to be non-null.
     */
    public void dismisss() {
        shareDialog.dismiss();
    }

    /**
     * Returns an empty string for null, empty or the literal text "null"; otherwise strips newline
     * and carriage-return characters and keeps at most the first 60 UTF-16 chars, so "a\nb"
     * becomes "ab" and an 80-char string is cut to 60.
     */
    private String formatContent(String dt) {
        String str = "";

        if (TextUtils.isEmpty(dt) || dt.equals("null")) {
            return "";
        }
        str = dt.replaceAll("\\n", "");
        str = str.replaceAll("\\r", "");
        str = str.replaceAll("\\r\\n", "");
        if (str.length() > 60) {
            str = str.substring(0, 60);
        }

        return str;
    }

    /**
     * Called from onClick just before the share starts, and only when the target app is installed.
     */
    public interface onItemClickListener {

        void onShareItemClick(SHARE_MEDIA share_media);
    }

    public void getBitmap() {


    }

}
