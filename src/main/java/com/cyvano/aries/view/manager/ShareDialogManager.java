/*
 * Builds a bottom share menu, shows it, and reports the user's choice to one registered listener
 * as an int code. showShareMenu inflates a fresh layout on every call and wires each entry. It
 * puts the menu in a Dialog when the context is a FragmentActivity and in a PopupWindow otherwise.
 * dismiss and cancel close whichever of the two is open and clear its field. setShowType only
 * affects a showing if it is called before showShareMenu, while the listener and the input flag
 * are read when events fire. getInputStr and both addContainerView overloads use views that exist
 * only once showShareMenu has run.
 */
package com.cyvano.aries.view.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.aries.common.manager.UserManager;
import com.aries.common.util.InputUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dordenex.applib.util.AppUtils;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.share.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ShareDialogManager {

    /**
     * Codes handed to onMenuCLick. SHARE_CANCEL comes from the cancel button, and SHARE_EMPTY
     * comes from the host closing without a choice (or, for the popup, from any closing). Codes 5
     * and 8 are also the tokens that mShowType can list.
     */
    public static final int SHARE_WECHAT = 0;
    public static final int SHARE_FRIENDS = 1;
    public static final int SHARE_QQ = 2;
    public static final int SHARE_SINA_WEIBO = 3;
    public static final int SHARE_CANCEL = 4;
    public static final int SHARE_MEET = 5;
    public static final int SHARE_CHAT = 6;
    public static final int SHARE_EMPTY = 7;
    public static final int SHARE_DOWNLOAD = 8;

    private Context mContext;
    private Dialog dialog;
    private PopupWindow window;
    private LinearLayout llWechat;
    private LinearLayout llFriends;
    private LinearLayout llqq;
    private LinearLayout llSina;
    /**
     * These view fields are overwritten on each showShareMenu call, so they always point at the
     * most recently inflated layout.
     */
    private LinearLayout llShareMeet,llShareChat,llShareDownload;
    private Button btnCancel;
    private ImageView container;
    private onShareMenuClickListener mListener;
    /**
     * Comma-separated list of codes. Only "5" and "8" are looked up, each matched as a whole token
     * after splitting. "5,8" gives ["5","8"] and can show both entries, but "5, 8" gives ["5","
     * 8"], so download stays hidden.
     */
    private String mShowType = "";
    private EditText et_title;
    /**
     * When true, the title field is revealed with the keyboard shortly after opening, and a tap on
     * the root only hides the keyboard instead of closing the menu.
     */
    private boolean inputEnable;

    public ShareDialogManager(Context context) {
        mContext = context;
    }

    public void showShareMenu(View parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_common_share_dynamic, null);
        RelativeLayout rlRoot = v.findViewById(R.id.rl_root);
        container = v.findViewById(R.id.container);
        llWechat = v.findViewById(R.id.ll_share_wechat);
        llShareDownload = v.findViewById(R.id.ll_share_download);
        llFriends = v.findViewById(R.id.ll_share_friends);
        llqq = v.findViewById(R.id.ll_share_qq);
        llSina = v.findViewById(R.id.ll_wb);
        llShareMeet = v.findViewById(R.id.ll_share_meet);
        llShareChat = v.findViewById(R.id.ll_share_chat);
        et_title = v.findViewById(R.id.et_title);
        btnCancel = v.findViewById(R.id.btn_share_cancel);

        // With the default empty value both checks are skipped, and the download and meet entries
        // keep the visibility the layout gives them.
        if (!TextUtils.isEmpty(mShowType)){
            String[] split = mShowType.split(",");
            List<String> strings = Arrays.asList(split);
            if (strings.contains("8")){
                llShareDownload.setVisibility(View.VISIBLE);
            }
            // Meet needs all three conditions: code 5 requested, a logged-in user, and a running
            // package other than com.cyvano.aries.
            if (strings.contains("5") && UserManager.getInstance().isLogin() && !"com.cyvano.aries".equals(AppUtils.getAppPackageName())){
                llShareMeet.setVisibility(View.VISIBLE);
            }
        }
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While input is enabled a root tap never closes the menu. Otherwise it goes
                // through cancel(), so the Dialog host also reports SHARE_EMPTY.
                if (inputEnable){
                    InputUtils.hideSoftInputWindow(mContext, et_title);
                } else {
                    cancel();
                }
            }
        });
        llWechat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The entries for external apps check that their target package is installed. A
                // missing app gets a toast and no listener call, but the menu closes in both
                // cases.
                if (!com.lantalio.common.util.utils.AppUtils.isInstalled(mContext, "com.tencent.mm")) {
                    Toast.makeText(mContext, R.string.common_install_weixin, Toast.LENGTH_LONG).show();
                } else if (mListener != null) {
                    mListener.onMenuCLick(SHARE_WECHAT);
                }
                LogCatUtil.DLog("college-tag", "------------------onClick");
                dismiss();

            }
        });
        /**
         * 朋友圈
         */
        llFriends.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!com.lantalio.common.util.utils.AppUtils.isInstalled(mContext, "com.tencent.mm")) {
                    Toast.makeText(mContext, R.string.common_install_weixin, Toast.LENGTH_LONG).show();
                } else if (mListener != null) {
                    mListener.onMenuCLick(SHARE_FRIENDS);
                }
                LogCatUtil.DLog("college-tag", "------------------onClick");
                dismiss();
            }
        });
        /**
         * QQ
         */
        llqq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!com.lantalio.common.util.utils.AppUtils.isInstalled(mContext, "com.tencent.mobileqq")) {
                    Toast.makeText(mContext, R.string.common_install_qq, Toast.LENGTH_LONG).show();
                } else if (mListener != null) {
                    mListener.onMenuCLick(SHARE_QQ);
                }
                LogCatUtil.DLog("college-tag", "------------------onClick");
                dismiss();
            }
        });
        /**
         * 微博
         */
        llSina.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!com.lantalio.common.util.utils.AppUtils.isInstalled(mContext, "com.sina.weibo")) {
                    Toast.makeText(mContext, R.string.common_install_sina, Toast.LENGTH_LONG).show();
                } else if (mListener != null) {
                    mListener.onMenuCLick(SHARE_SINA_WEIBO);
                }

                LogCatUtil.DLog("college-tag", "------------------onClick");
                dismiss();
            }
        });
        llShareMeet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Meet, download and chat have no install check: they only notify the listener, if
                // one is set, and close.
                if (mListener != null) {
                    mListener.onMenuCLick(SHARE_MEET);
                }

                LogCatUtil.DLog("college-tag", "------------------onClick");
                dismiss();
            }
        });

        llShareDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMenuCLick(SHARE_DOWNLOAD);
                }

                LogCatUtil.DLog("college-tag", "------------------onClick");
                dismiss();
            }
        });
        /**
         * 聊天消息
         */
        llShareChat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMenuCLick(SHARE_CHAT);
                }

                LogCatUtil.DLog("college-tag", "------------------onClick");
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cancel button reports SHARE_CANCEL and closes with dismiss(), which for the
                // Dialog host does not trigger the cancel listener, so no SHARE_EMPTY follows
                // there.
                if (mListener != null) {
                    mListener.onMenuCLick(SHARE_CANCEL);
                }
                LogCatUtil.DLog("college-tag", "------------------onClick");
                dismiss();
            }
        });
        // The parent view is used only in the PopupWindow branch, as the anchor for
        // showAtLocation.
        if (mContext instanceof FragmentActivity){
            dialog = new Dialog(mContext, R.style.ShareBottomDialogStyle);
            dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // onCancel runs only on cancellation (back key, outside touch, or cancel() from a root
            // tap), never on dismiss(). So SHARE_EMPTY from this host means the menu closed
            // without a choice.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mListener != null) {
                        mListener.onMenuCLick(SHARE_EMPTY);
                    }
                }
            });
            // Set after setContentView so the dialog window spans the full width and sits at the
            // bottom of the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        } else {
            // window is still non-null only when the previous popup closed some way other than
            // dismiss() or cancel(). In that case the popup is reused with the new content instead
            // of rebuilt.
            if (window == null) {
                window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                        true);
                // The popup fills its parent window in both directions and gets a transparent
                // background, so only the inflated content is visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            } else {
                window.setContentView(v);
            }
            window.setFocusable(true);
            window.setAnimationStyle(R.style.DialogBottom);
            window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            // This listener fires on every dismissal of the popup, including the dismiss() after a
            // menu entry. With this host the listener gets SHARE_EMPTY right after the entry's own
            // code.
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mListener != null) {
                        mListener.onMenuCLick(SHARE_EMPTY);
                    }
                }
            });
        }

        // new Handler() binds to the calling thread's Looper, so showShareMenu must run on a
        // thread that has one. The 200 ms wait gives the newly shown window time to take focus
        // before the keyboard is requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (inputEnable){
                    et_title.setVisibility(View.VISIBLE);
                    et_title.requestFocus();
                    //打开键盘
                    InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.showSoftInput(et_title, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 200);
    }

    /**
     * Closes without running the Dialog's cancel listener. Nulling both fields makes the next
     * showShareMenu build a new Dialog, and a new PopupWindow if the popup was open.
     */
    private void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
            window = null;
        }
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Same as dismiss() except that the Dialog is cancelled, which runs its OnCancelListener and
     * reports SHARE_EMPTY.
     */
    private void cancel() {
        if (window != null && window.isShowing()) {
            window.dismiss();
            window = null;
        }
        if (dialog != null && dialog.isShowing()){
            dialog.cancel();
            dialog = null;
        }
    }

    public void setOnMenuClickListener(onShareMenuClickListener listener) {
        LogCatUtil.DLog("college-tag", "----------------setOnCLick");
        mListener = listener;
    }

    public void setShowType(String showType){
        mShowType = showType;
    }

    public void setInputEnable(boolean inputEnable) {
        this.inputEnable = inputEnable;
    }

    /**
     * Only valid after showShareMenu has assigned et_title. Returns the trimmed text, so input of
     * spaces alone gives "".
     */
    public String getInputStr() {
        //获取输入的文字
        return et_title.getText().toString().trim();
    }

    /**
     * Shows the bitmap directly in the preview image. Needs showShareMenu to have run so that
     * container is set.
     */
    public void addContainerView(Bitmap bitmap){
        container.setImageBitmap(bitmap);
    }
    /**
     * Loads the file through Glide asynchronously with a cross-fade and fit-center scaling, so the
     * image may appear after this call returns.
     */
    public void addContainerView(File file){
        Glide.with(mContext)
                .load(file)
                .transition(DrawableTransitionOptions.withCrossFade())
                .fitCenter()
                .into(container);
    }

    /**
     * Receives one of the SHARE_ codes above.
     */
    public interface onShareMenuClickListener {
        void onMenuCLick(int fun);
    }
}
