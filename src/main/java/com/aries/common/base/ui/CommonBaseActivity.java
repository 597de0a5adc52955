/*
 * Base activity for the app's screens. onCreate installs a view-background inflater factory,
 * inflates the subclass layout, registers with EventBus and creates the toast and progress dialog;
 * onDestroy undoes the registration and the dialogs. Its main job is the forced-logout flow: a
 * "USER_MSG_LOGIN_OUT" event, or a resume while the shared Common flag isShowExitDialog is false,
 * opens a blocking dialog. That dialog reports the exit, clears the stored user, and then either
 * auto-logs in again through a lazily built ServicePresenter or routes to the login screen. The
 * flag lives in Common, so every activity reads and writes the same value, while isShow keeps one
 * activity from stacking dialogs.
 */
package com.aries.common.base.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.common.R;
import com.aries.common.bean.LoginResult;
import com.aries.common.bean.recommd.UserJobsBean;
import com.aries.common.event.NetWorkConnect;
import com.aries.common.inject.ViewBgHandleInflaterFactory;
import com.aries.common.manager.AManager;
import com.aries.common.manager.Common;
import com.aries.common.manager.UserManager;
import com.aries.common.service.AbstractServiceContract;
import com.aries.common.service.ServiceContract;
import com.aries.common.service.ServicePresenter;
import com.aries.common.util.BarUtils;
import com.aries.common.util.DateUtils;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.SaveUserInfoUtil;
import com.aries.common.widget.ProgressDialog;
import com.umeng.socialize.UMShareAPI;
import com.dordenex.applib.util.AppUtils;
import com.dordenex.applib.util.ScreenUtils;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout through doGetLayoutResId and the init hooks; initView, initListener
 * and initData are never called here, so the subclass decides when they run.
 */
public abstract class CommonBaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate to "college-tag-" plus the concrete class's simple name, so it is null
     * before then.
     */
    protected String TAG;

    /**
     * Reused by the text and resource showToast overloads, so a new message replaces the current
     * one instead of queuing another toast.
     */
    public Toast toast;

    public ProgressDialog pd;

    public ServiceContract.IPresenter iPresenter;

    /**
     * True while this activity's logout dialog is up; showLogoutDialog builds nothing while it is
     * set, and each dialog button resets it.
     */
    public boolean isShow;// 判断对话框是否显示

    public MaterialDialog mDialog;

    /**
     * Read once in onCreate, cleared to "" by the logout paths, and replaced with the fetched
     * user's uid after a successful user-info reply.
     */
    public String mUid;

    /**
     * True between onResume and onPause; the logout event only shows the dialog while this is set.
     */
    private boolean isResume;

    protected static final String BUNDLE_KEY = "bundle_key";

    /**
     * Seeded in onCreate from NetUtils, then kept current by NetWorkConnect events.
     */
    public boolean isNetConnected = false;

    // 正常状态
    public final int NORMAL = -1;
    // 空
    public final int EMPTY = 0;
    // 错误
    public final int ERROR = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any inflation, so every view in the layout below passes through the
        // background-handling factory, which is given the inflater's current Factory2.
        injectLayoutInflaterFactory2();
        int layoutID = doGetLayoutResId();
        // A layout id of -1 means the subclass inflates its own content, for example through data
        // binding in onInflaterWithDataBinding; any other value is set directly.
        if (-1 == layoutID) {
            onInflaterWithDataBinding();
        } else {
            setContentView(layoutID);
        }
        TAG = "college-tag-" + this.getClass().getSimpleName();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        // Created with empty text so showToast can reset the text on this one instance later.
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        pd = new ProgressDialog(this);

        mUid = UserManager.getInstance().getUid();
        isNetConnected = NetUtils.isConnected(this);
    }

    /**
     * 1.注册Factory2
     */
    private void injectLayoutInflaterFactory2() {
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewBgHandleInflaterFactory.forceSetFactory2(inflater, new ViewBgHandleInflaterFactory(inflater.getFactory2()));
    }

    protected abstract int doGetLayoutResId();

    /**
     * Called from onCreate only when doGetLayoutResId returns -1; it is empty by default, so such
     * a subclass must set its content here.
     */
    protected void onInflaterWithDataBinding() {

    }

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * The cast is unchecked and targets whatever view type the caller assigns to, so a wrong type
     * fails with ClassCastException at the call site.
     */
    protected <T extends View> T $(@IdRes int id) {
        return (T) super.findViewById(id);
    }

    public abstract void initData();

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        // Dismissing here and clearing the shared flag means the next onResume, in this or another
        // activity, shows the logout dialog again, so an interrupted forced logout is not lost.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            isShow = false;
            Common.getInstance(this).isShowExitDialog = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // A false shared flag means a pending logout dialog has not been shown yet
        // (showLogoutDialog sets it true); when it is true, only a leftover dialog of this
        // activity is closed.
        if (!Common.getInstance(this).isShowExitDialog) {
            showLogoutDialog();
        } else {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
        // After applySystemWindow() the content draws behind a fully transparent bar; otherwise
        // the bar takes getSystemBarColor(), whose default -1 is opaque white as an ARGB int.
        if (applySystemWindow) {
            BarUtils.setSystemBarTransparent(this, Color.parseColor("#00000000"));
        } else {
            BarUtils.setColor(this, this.getSystemBarColor(), 0);
        }
        BarUtils.StatusBarDarkMode(this);
    }

    /**
     * 是否可见
     */
    public boolean isResume() {
        return isResume;
    }

    /**
     * Builds the presenter lazily, on first need in the logout dialog or the auto-login callback;
     * onDestroy clears it and nulls the field.
     */
    private void initPresenter() {
        iPresenter = new ServicePresenter(new AbstractServiceContract() {
            @Override
            public void onAutoLogin(BaseEntity<LoginResult> bean, String error) {
                super.onAutoLogin(bean, error);
                if (bean != null) {
                    if ("SUCCESS".equals(bean.status)) {
                        LoginResult rt = bean.getRt();
                        if (rt != null) {
                            String resultStatus = rt.getResultStatus();

                            if ("0".equals(resultStatus)) {
                                // ResultStatus为0， 重新登录
                                showToast("需要重新登录");
                                SaveUserInfoUtil.clear();
                                mUid = "";
                                reLogin();
                                return;
                            } else if ("1".equals(resultStatus)) {
                                PreferenceHelper.setString("user_info_ticket", rt.getTicket());
                                String reLoginId = PreferenceHelper.getString("USER_INFO_RE_LOGIN_ID", "");
                                if (!StringUtils.isEmpty(reLoginId)) {
                                    // Rebuilds the presenter if onDestroy already nulled the field
                                    // before this reply arrived.
                                    if (iPresenter == null) {
                                        initPresenter();
                                    }
                                    iPresenter.getUserInfo(reLoginId);
                                }
                                return;
                            }
                        }
                    }
                } else {
                    showToast("需要重新登录");
                    SaveUserInfoUtil.clear();
                    mUid = "";
                    reLogin();
                }
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onGetUserInfo(BaseEntity<LoginResult> bean, String error) {
                super.onGetUserInfo(bean, error);
                if (bean != null) {
                    if ("SUCCESS".equals(bean.status)) {
                        LoginResult rt = bean.getRt();
                        if (rt != null) {
                            LoginResult.User user = rt.getUser();
                            if (user != null) {
                                String isDisabled = user.getIsDisabled();
                                // isDisabled为1代表被禁用
                                if ("1".equals(isDisabled)) {
                                    showToast(getString(R.string.common_fail_disable));
                                    mUid = "";
                                    SaveUserInfoUtil.clear();
                                    reLogin();
                                } else {
                                    SaveUserInfoUtil.save(user);
                                    mUid = user.getUid();
                                    MessageEvent event = new MessageEvent("USER_LOGIN_SUCCESS");
                                    event.setFlag(1);
                                    EventBus.getDefault().post(event);
                                }
                                return;
                            }
                        }
                    }
                }
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void GetUserWork(BaseEntity<UserJobsBean> object, String error) {

            }
        });
    }

    /**
     * Runs the same steps as reLogin; it is reached from the dialog's negative button and from the
     * "audio_open_main" event.
     */
    private void openMain() {
        try {
            // The preference key is built from mUid as it stands at call time, so this must run
            // before the next line clears the uid.
            PreferenceHelper.setLong(mUid + "_bindAlias",
                    0);
            mUid = "";
            // Marks the exit dialog as handled so the next onResume does not reopen it while the
            // login screen takes over.
            Common.getInstance(this).isShowExitDialog = true;
            PreferenceHelper.setString("USER_INFO_RE_LOGIN_ID", "");
            // Passes "-1" to AManager; the catch only prints an exception, so the caller keeps
            // running either way.
            AManager.getInstance().startLoginClearTaskActivity(this, "-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新登陆
     */
    private void reLogin() {
        // Called when auto-login demands a new login, when the user is disabled, or when the reply
        // is null; it resets the bind-alias value, the uid and the saved re-login id, then opens
        // the login screen.
        try {
            PreferenceHelper.setLong(mUid + "_bindAlias",
                    0);
            mUid = "";
            Common.getInstance(this).isShowExitDialog = true;
            PreferenceHelper.setString("USER_INFO_RE_LOGIN_ID", "");
            AManager.getInstance().startLoginClearTaskActivity(this, "-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String stringShow) {
        // Null and empty text are ignored, so callers can pass server messages without checking
        // them first.
        if (TextUtils.isEmpty(stringShow)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        // 解析html格式的吐丝
        toast.setText(Html.fromHtml(stringShow));
        toast.show();
    }

    /**
     * There is no empty check here; resId must name a string resource, or setText throws
     * Resources.NotFoundException.
     */
    public void showToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(resId);
        toast.show();
    }

    /**
     * Uses a fresh toast rather than the shared field, because the custom view replaces the text
     * layout; it is shown centred.
     */
    public void showToast(View view) {
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示退出dialog
     */
    private void showLogoutDialog() {

        // Set before the dialog is built, so onResume elsewhere sees the dialog as already
        // handled.
        Common.getInstance(this).isShowExitDialog = true;

        // Only the first five characters of the formatted current time appear in the message.
        String time = DateUtils.date2HHmmss(new Date());
        // Clears the stored top activity, so isTaskTop returns false for every activity until the
        // key is written again.
        PreferenceHelper.setString("LAST_ACTIVITY", "");
        if (!isShow) {
            mDialog = new MaterialDialog.Builder(this)
                    .title(R.string.common_notify_off_line)
                    .content("您的账号于" + time.substring(0, 5) + "在另一台手机登录了" + AppUtils.getAppName() + "。如非本人操作，则密码可能已泄露，建议立即修改密码。")
                    .positiveText("重新登录").negativeText("退出")
                    .positiveColor(Color.parseColor("#0076ff"))
                    .negativeColor(Color.parseColor("#0076ff"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Common.getInstance(CommonBaseActivity.this).isShowExitDialog = true;
                            if (iPresenter == null) {
                                initPresenter();
                            }
                            if (iPresenter != null) {
                                // The positive button tries auto-login with the current uid; the
                                // reply is handled in onAutoLogin inside initPresenter.
                                iPresenter.onAutoLogin(mUid);
                            }
                            isShow = false;
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The negative button clears the login state and goes to the login
                            // screen through openMain.
                            CommonBaseActivity.this.openMain();
                            isShow = false;
                        }
                    })
                    .canceledOnTouchOutside(false)
                    .keyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            // Consuming back, together with
                            // canceledOnTouchOutside(false), means only the two buttons close the
                            // dialog.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }).build();
            mDialog.show();
            isShow = true;


             // The exit report, the user-data clear and the "USER_LOGIN_OUT" post run only when a
             // new dialog was built, so they happen once per dialog rather than on every call.
             if (iPresenter == null) {
                    initPresenter();
                }
                if (iPresenter != null) {
                    // mUid is still set at this point, because it is cleared later by reLogin or
                    // openMain.
                    iPresenter.notifyUserExitAction(mUid, PhoneUtils.getDeviceId(GlobalContext.getAppContext()), "1");
                }

                SaveUserInfoUtil.clear();
                // Other subscribers learn of the logout; this class's own onBaseEvent has no case
                // for "USER_LOGIN_OUT" and ignores it.
                EventBus.getDefault().post(new MessageEvent("USER_LOGIN_OUT"));
        }
    }

    /**
     * 隐藏键盘
     *
     * @param v
     */
    public void hideKeyBoard(View v) {
        // v only supplies the window token, so any view attached to this window works.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示键盘
     */
    protected void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 切换横竖屏
     */
    protected void toggleScreenOrientation() {
        // Flips to the other orientation based on the current one reported by ScreenUtils.
        if (ScreenUtils.isPortrait()) {
            ScreenUtils.setLandscape(this);
        } else {
            ScreenUtils.setPortrait(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes dialogs while the window still exists; the unregister call pairs with the
        // register call in onCreate.
        dismissLoadingDialog();
        EventBus.getDefault().unregister(this);
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        // Calls the presenter's clear and drops the reference, so any later use goes through the
        // lazy null checks.
        if (iPresenter != null) {
            iPresenter.clear();
            iPresenter = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(MessageEvent msg) {
        if (msg == null) {
            return;
        }
        String message = msg.getMessage();
        switch (message) {
            case "USER_MSG_LOGIN_OUT":
                //为登录状态，当前实例化的activity需要弹出dialog
                if (PreferenceHelper.getBoolean("USER_INFO_LOGIN", false) && isResume) {
                    showLogoutDialog();
                } else {
                    Common.getInstance(this).isShowExitDialog = false;
                }
                break;
            case "audio_open_main":
                // Lets another component force a move to the login screen through an event.
                openMain();
                isShow = false;
                break;
        }
    }

    public void switchDiscovery() {

    }

    public void setViewVisible(int position) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no child consumed hides the focused view's keyboard; the return value is
        // whether the keyboard was actually hidden, and super is skipped whenever something has
        // focus.
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 是否在顶部
     *
     * @return
     */
    private boolean isTaskTop() {
        // Compares the stored "LAST_ACTIVITY" value with this class's full name; an empty or
        // missing value always gives false.
        String topActivity = PreferenceHelper.getString("LAST_ACTIVITY", "");
        if (!TextUtils.isEmpty(topActivity) && topActivity.equals(this.getClass().getName())) {
            return true;
        } else {
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkConnect(NetWorkConnect netWorkConnect) {
        // The event's payload must be a Boolean, or this cast throws.
        isNetConnected = (boolean) netWorkConnect.getData();
        LogCatUtil.DLog("college-tag", "netWorkConnect: " + netWorkConnect.getData());
    }


    /**
     * 滑动返回
     *
     * @param enable
     */
    protected void setSwipeBackEnable(boolean enable) {
    }


    /**
     * Reads from the URI the activity was started with; returns null when there is no intent, no
     * data URI, or no such key.
     */
    public String getQueryParameter(String key) {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                return uri.getQueryParameter(key);
            }
        }
        return null;
    }

    public void showLoadingDialog() {
        if (pd != null) {
            // Passes 6L, unlike showLoadingDialogNotDissmiss, which uses the no-argument show.
            pd.show(6L);
        }
    }

    protected void showLoadingDialogNotDissmiss() {
        if (pd != null) {
            pd.show();
        }
    }

    protected void showLoadingDialogWithMsg(String msg) {
        if (pd != null) {
            pd.show(6L, msg);
        }
    }

    public void dismissLoadingDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    private boolean skipStatus;

    @Deprecated
    protected void skipStatusBarTransparent() {
        skipStatus = true;
    }

    /**
     * Subclasses override this to tint the status bar on every onResume; the default -1 is opaque
     * white.
     */
    protected int getSystemBarColor() {
        return -1;
    }

    private boolean applySystemWindow = false;

    /**
     * The flag is read on each onResume, so it must be set before then for the first resume to use
     * it.
     */
    protected void applySystemWindow() {
        applySystemWindow = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the share SDK can finish its flows; overriding
        // subclasses should call super.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
