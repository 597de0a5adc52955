/*
 * Drives the account settings screen: it shows the app version, cache size, masked phone, password
 * state and WeChat binding, and routes taps on its rows. initData registers a download-progress
 * receiver and builds three presenters whose callbacks write results into the bound views and
 * flags. It then starts the version, WeChat-binding and password-status queries. A version result
 * either updates the version labels or, after the user taps the version row, opens an update
 * dialog that is built once and reused. The progress receiver and two EventBus handlers update
 * that dialog and the password and phone rows.
 */
package com.cyvano.aries.module.fragment.main.myself;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.common.base.BaseActivity;
import com.aries.common.bean.CompanyLogo;
import com.aries.common.bean.LoginResult;
import com.aries.common.event.ChangePwdSuccessEvent;
import com.aries.common.event.InstallApkEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.AbstractServiceContract;
import com.aries.common.service.ServiceContract;
import com.aries.common.service.ServicePresenter;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.SaveUserInfoUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.config.IPConfig;
import com.cyvano.aries.module.classes.StudyRankManager;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.login.SettingPwdActivity;
import com.cyvano.aries.module.login.contract.AbstractLoginContract;
import com.cyvano.aries.module.login.manager.WeChatLoginManager;
import com.cyvano.aries.module.login.presenter.LoginPresenter;
import com.cyvano.aries.service.update.DownLoadService;
import com.cyvano.aries.service.update.UpVersionManager;
import com.cyvano.aries.service.update.Version;
import com.cyvano.aries.utils.AppInfoUtils;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.AppUtils;
import com.lantalio.common.util.utils.DataCleanUtil;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import io.rong.imlib.RongIMClient;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity {


    @BindView(R.id.iv_video_set)
    ImageView ivVideoSet;

    @BindView(R.id.iv_last_version)
    TextView ivLastVersion;

    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView mTvPageTitle;

    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;

    @BindView(R.id.tv_update_verison)
    TextView tvUpdateVersion;

    @BindView(R.id.iv_update)
    ImageView ivUpdate;

    @BindView(R.id.rl_video_set)
    RelativeLayout rlVideoSet;

    @BindView(R.id.rl_update_verison)
    RelativeLayout rlUpdateView;

    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;

    @BindView(R.id.tv_pwd_status)
    TextView mTvPwdStatus;

    @BindView(R.id.rl_reset_pwd)
    RelativeLayout mRlResetPwd;

    @BindView(R.id.tv_pwd_label)
    TextView mTvPwdLabel;

    @BindView(R.id.v_set_pwd)
    View mVSetPwd;

    @BindView(R.id.rl_phone)
    RelativeLayout mRlPhone;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.v_phone)
    View mVPhone;

    @BindView(R.id.tv_wechat_login)
    TextView tvWechatLogin;

    @BindView(R.id.rl_wechat_login)
    RelativeLayout rl_wechat_login;

    @BindView(R.id.rl_user_account)
    RelativeLayout rl_user_account;

    /**
     * The debug entry row; the shown code makes it visible only on the tenth tap of the phone row.
     */
    @BindView(R.id.rl_debug_set)
    RelativeLayout rl_debug_set;

    private ServiceContract.IPresenter iPresenter;
    private UpVersionManager mUpVersionManager;
    /**
     * Set by each version result; it is combined with isClicked to decide whether the update
     * dialog opens.
     */
    private boolean isLastVersion = false;
    //网络请求是否成功
    private boolean isRequestSuccess = false;
    private long lastTime;
    /**
     * Latest Version response; it supplies the dialog's version text and is the serialized payload
     * of the download broadcast.
     */
    private Version mVersion;
    private CommonPresenter mPresenter;
    private LoginPresenter mLoginPresenter;
    /**
     * Update dialog, created on the first showUpdateDialog call that has version data and reused
     * after that; the progress receiver and the install handler do nothing while it is null.
     */
    private Dialog pw;
    /**
     * False during the automatic query in initData, so that result only updates labels; the
     * version-row tap sets it true, and nothing resets it, so every later result may toast or open
     * the dialog.
     */
    private boolean isClicked = false;
    private boolean isLogin = false;
    /**
     * Looked up again from pw on every progress broadcast, along with downLoadText.
     */
    ProgressBar downloadProgressBar;
    TextView downLoadText;
    /**
     * Read from the "isLogin" intent extra; it chooses which rows initView shows and whether
     * refreshPwdStatus queries the server.
     */
    private boolean mIsLogin = false;
    private DownLoadProgressReciever mDownLoadProgressReciever;
    /**
     * Stored user id read in initData; it keys the skip-video preference and the password-status
     * query.
     */
    private String uid;
    /**
     * Defaults to true until a password result of "0" arrives; it picks the row labels and the
     * "type" extra sent to SettingPwdActivity.
     */
    private boolean hasPwd = true;
    /**
     * Read by showUpdateDialog to choose between hiding the close area and making it dismiss the
     * dialog; that method sets it to false when it first builds the dialog.
     */
    public static boolean updateStatus = false;
    /**
     * Counts phone-row taps; the exact test for 10 means the toast and reveal happen once, and
     * later taps only keep counting.
     */
    private int count = 0;
    /**
     * Masked mobile number shown in the phone row and passed as the "phone" extra, e.g.
     * "13812345678" becomes "138****5678".
     */
    private String mNewPhone;
    public boolean mDestroyed;
    /**
     * Selects what a tap on the WeChat label does: true starts the unbind confirmation, false
     * starts binding.
     */
    private boolean weChatBinding;
    /**
     * Identifier passed to deleteOpenUser; it comes from the binding query or the bind callback
     * and is emptied after unbinding completes.
     */
    private String openId;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_setting;
    }

    /**
     * Registers the receiver and builds the presenters before any request goes out, so every
     * callback has its handler in place. The progress dialog shown below is closed by the version
     * result.
     */
    @Override
    public void initData() {
        mIsLogin = getIntent().getBooleanExtra("isLogin", false);
        uid = PreferenceHelper.getString("user_info_id", "");
        mDownLoadProgressReciever = new DownLoadProgressReciever();
        // The same action string is checked in DownLoadProgressReciever.onReceive; the receiver is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("com_aries_update_filter");
        registerReceiver(mDownLoadProgressReciever, filter);
        iPresenter = new ServicePresenter(new AbstractServiceContract() {

            @Override
            public void onCompanyLogo(BaseEntity<CompanyLogo> companyLogo, String error) {

            }

            // Logout result. The progress dialog opened by the confirm button is closed first. A
            // null bean means the request failed, and any status other than SUCCESS only shows a
            // failure toast.
            @Override
            public void onNotifyUserExieActiono(BaseEntity<LoginResult> bean, String error) {
                super.onNotifyUserExieActiono(bean, error);
                SettingActivity.this.pd.dismiss();
                if (bean != null) {
                    if ("SUCCESS".equals(bean.status)) {
                        RongIMClient.getInstance().logout();

                        SettingActivity.this.showToast(getString(R.string.set_sign_out_success));
                        // The user id is read here, ahead of the two clear calls below, so the
                        // usage-time upload still carries it.
                        String userId = PreferenceHelper.getString("user_info_id", "");
                        // 上传使用时长
                        mPresenter.uploadUserTime(userId, PhoneUtils.getLocalIntervalDuration() + "");
                        SaveUserInfoUtil.clear();
                        AppInfoUtils.clear();
                        SettingActivity.this.startActivity(new Intent(SettingActivity.this, MainActivity.class));
                        // Two separate events are posted after MainActivity is started, so other
                        // screens can react to the logout.
                        EventBus.getDefault().post(new MessageEvent<>("USER_LOGIN_OUT"));
                        EventBus.getDefault().post(new MessageEvent<>("user_click_login_out"));
                    } else {
                        SettingActivity.this.showToast(getString(R.string.set_sign_out_fail));
                    }
                } else {
                    showToast("网络异常，请稍后再试");
                }

            }

            // On SUCCESS with a payload, the "logoutApplyPath" value from the map opens in an HTML
            // page; a TOAST status shows the server message, and any other status is ignored.
            @Override
            public void onGetUserLogoutApplyPath(BaseEntity<Map<String, String>> entity, String error) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    AManager.getInstance().startHtmlActivity(SettingActivity.this, entity.getRt().get("logoutApplyPath"), "");
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(SettingActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
        mPresenter = new CommonPresenter(new AbstractCommonTract() {

            // Compares the server verCode with the installed version code. For example, server 12
            // and installed 12 marks the app as latest and shows the current name, while server 13
            // and installed 12 hides the current version and shows the update icon. The dialog
            // opens only when the user asked and an update exists.
            @Override
            public void onQueryAppVersion(Object object) {
                super.onQueryAppVersion(object);
                SettingActivity.this.pd.dismiss();
                if (object instanceof Version) {
                    Version version = (Version) object;
                    mVersion = version;
                    isRequestSuccess = true;
                    LogCatUtil.DLog("college-tag", "(updateInfo.rt.verCode <= AppUtils.getVersionCode(SettingActivity.this))  = " + (version.rt.verCode <= AppUtils.getVersionCode(SettingActivity.this)));
                    if (version.rt.verCode <= AppUtils.getVersionCode(SettingActivity.this)) {
                        isLastVersion = true;
                        tvCurrentVersion.setText(AppUtils.getVersionName(SettingActivity.this));

                        ivLastVersion.setVisibility(View.VISIBLE);
                        ivUpdate.setVisibility(View.GONE);

                        if (isClicked) {
                            showToast(getString(R.string.set_is_new_verison));
                        }
                    } else {
                        isLastVersion = false;
                        ivLastVersion.setVisibility(View.GONE);
                        ivUpdate.setVisibility(View.VISIBLE);
                        tvCurrentVersion.setVisibility(View.GONE);
                    }
                    if (isClicked && !isLastVersion) {
                        showUpdateDialog();
                    }
                } else {
                    // A result that is not a Version, such as a failed request, falls back to
                    // showing the installed version name and the latest marker.
                    tvCurrentVersion.setText(AppUtils.getVersionName(SettingActivity.this));
                    ivLastVersion.setVisibility(View.VISIBLE);
                }
            }

            // Restarts the study-time clock in whole seconds, e.g. 1700000000123 ms is stored as
            // 1700000000, under a key built from the currently stored user id, or "default" when
            // none is stored.
            @Override
            public void onUploadUserTime(Object object) {
                //上传时间
                PreferenceHelper.setLong(PreferenceHelper.getString("user_info_id", "default") + "_start_study_time", System.currentTimeMillis() / 1000);
                PhoneUtils.syncServerDutation();
            }

            // A status of "1" means a password is set and "0" means none; any other status keeps
            // the previous hasPwd but still redraws the labels.
            @Override
            public void onPwdIsNull(BaseEntity<LoginResult> entity, String error) {
                if (entity != null && entity.getRt() != null) {
                    LoginResult rt = entity.getRt();
                    String resultStatus = rt.getResultStatus();
                    if ("1".equals(resultStatus)) {// 1 ：已设置密码   0 :未设置
                        hasPwd = true;
                    } else if ("0".equals(resultStatus)) {
                        hasPwd = false;
                    }
                    initPwdView();
                } else {
                    showToast("网络异常，请稍后再试");
                }
            }
        });

        mLoginPresenter = new LoginPresenter(new AbstractLoginContract() {
            @Override
            public void onQueryOpenUser(BaseEntity<LoginResult> entity, String error) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    LoginResult rt = entity.getRt();
                    if ("1".equals(rt.getResultStatus())) {
                        weChatBinding = true;
                        openId = rt.openId;
                        tvWechatLogin.setText("解绑");
                    } else {
                        weChatBinding = false;
                        tvWechatLogin.setText("绑定");
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(SettingActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSaveOpenUser(BaseEntity<LoginResult> baseEntity, String error) {
                //没用到
            }

            // Only a SUCCESS result with status "1" continues to deleteOauth; the local flags and
            // label change after that call completes, not here.
            @Override
            public void onDeleteOpenUser(BaseEntity<LoginResult> entity, String error) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    if ("1".equals(entity.getRt().getResultStatus())) {
                        deleteOauth();
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(SettingActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
        // Closed in onQueryAppVersion, whichever branch the result takes.
        pd.show();
        mPresenter.queryAppVersion(1, AppUtils.getVersionCode(SettingActivity.this) + "");

        // Uses the same "1" type argument that showUnbindWeChat passes to deleteOpenUser.
        mLoginPresenter.queryOpenUser(UserManager.getInstance().getUid(), "1");
        refreshPwdStatus();
    }

    /**
     * 删除三方登录
     */
    private void deleteOauth() {
        // Removes the stored WeChat authorization through the share SDK. Only onComplete resets
        // openId, the label and the flag; an error or a cancel leaves the screen still showing the
        // account as bound.
        UMShareAPI.get(SettingActivity.this).deleteOauth(SettingActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                openId = "";
                tvWechatLogin.setText("绑定");
                ToastUtils.show(SettingActivity.this, "解绑成功", Toast.LENGTH_LONG);
                weChatBinding = false;
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * Skipped when the user is not logged in or has no stored id; it is called from initData and
     * again after a password change event.
     */
    private void refreshPwdStatus() {
        if (mIsLogin && !TextUtils.isEmpty(uid)) {
            mPresenter.queryPwdIsNull(uid);
        }
    }

    /**
     * Picks the change-password labels when hasPwd is true, and the set-password labels otherwise.
     */
    private void initPwdView() {
        if (hasPwd) {
            mTvPwdLabel.setText(R.string.set_login_pwd);
            mTvPwdStatus.setText(R.string.set_upload);
        } else {
            mTvPwdLabel.setText(R.string.set_setpwd);
            mTvPwdStatus.setText(R.string.set_not_set);
        }
    }

    /**
     * The WeChat row is hidden in both branches. When logged in, the phone row's visibility is
     * left to initPhone; when logged out, every account row and its divider is hidden.
     */
    @Override
    protected void initView() {
        mTvPageTitle.setText(R.string.set_set);
        mTvCacheSize.setText(getCache());
        tvCurrentVersion.setText((AppUtils.getVersionName(this)));
        if (mIsLogin) {
            mRlResetPwd.setVisibility(View.VISIBLE);
            mVSetPwd.setVisibility(View.VISIBLE);
            rlVideoSet.setVisibility(View.VISIBLE);
            rl_wechat_login.setVisibility(View.GONE);
            rl_user_account.setVisibility(View.VISIBLE);
            String s = "skip_video_start_" + uid;
            // The key includes the user id, so each account keeps its own choice; with nothing
            // stored the toggle starts selected.
            ivVideoSet.setSelected(PreferenceHelper.getBoolean(s, true));
            initPhone();
        } else {
            mRlPhone.setVisibility(View.GONE);
            mRlResetPwd.setVisibility(View.GONE);
            mVSetPwd.setVisibility(View.GONE);
            mVPhone.setVisibility(View.GONE);
            rlVideoSet.setVisibility(View.GONE);
            rl_wechat_login.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the masked number from the stored "mobile" value each time. An empty value hides
     * the row and its divider and sets empty text. Values of 3 to 6 characters end with the mask,
     * e.g. "12345" becomes "123****".
     */
    private void initPhone() {
        String mobile = PreferenceHelper.getString("mobile", "");
        mNewPhone = "";
        if (!StringUtils.isEmpty(mobile)) {
            mNewPhone = new StringBuilder(mobile).replace(3, 7, "****").toString();
            mRlPhone.setVisibility(View.VISIBLE);
            mVPhone.setVisibility(View.VISIBLE);
        } else {
            mRlPhone.setVisibility(View.GONE);
            mVPhone.setVisibility(View.GONE);
        }
        mTvPhone.setText(mNewPhone);
    }

    /**
     * Returns null when the size lookup throws, which TextView.setText shows as empty text.
     */
    private String getCache() {
        String totalCache = null;
        try {
            totalCache = DataCleanUtil.getTotalCacheSize(SettingActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalCache;
    }

    @Override
    protected void initListener() {

    }


    @OnClick({R.id.iv_video_set, com.dordenex.college.R.id.rl_back, R.id.rl_clean_cache, R.id.rl_phone,
            R.id.rl_update_verison, R.id.rl_reset_pwd, R.id.tv_wechat_login,
            R.id.rl_user_account, R.id.rl_user_logout, R.id.rl_user_protocol, R.id.rl_user_privacy,
            R.id.rl_user_permission, R.id.rl_debug_set})
    public void onViewClicked(View view) {
        // Each case handles one bound id; the logout case returns early when no user is logged in.
        switch (view.getId()) {
            case R.id.iv_video_set:
                ivVideoSet.setSelected(!ivVideoSet.isSelected());
                // Stores the new state under the same per-user key that initView reads.
                PreferenceHelper.setBoolean("skip_video_start_" + uid, ivVideoSet.isSelected());
                break;
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            case R.id.rl_clean_cache:

                // The clearing below runs synchronously within this click, between the show and
                // dismiss of the progress dialog; the size is then read again so the label
                // reflects the cleared state.
                pd.show();

                DataCleanUtil.clearAllCache(this);
                CookieManager.getInstance().removeAllCookies(null);
                StudyRankManager.getInstance().clearCacheData();
                mTvCacheSize.setText(getCache());

                pd.dismiss();

                break;
            case R.id.rl_phone:
                // 连续点击 10 次开启调试入口
                count++;
                if (count == 10) {
                    ToastUtils.show(this, "已开启开发调试模式", Toast.LENGTH_LONG);
                    rl_debug_set.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_update_verison:
                // Marks the next version result as user-requested, so it either toasts that the
                // app is current or opens the update dialog.
                isClicked = true;
                initUpdateInfo();
                break;

            case R.id.rl_reset_pwd:
                Intent intent = new Intent(SettingActivity.this, SettingPwdActivity.class);
                // A type of 0 asks to change an existing password, and 1 asks to set a first one.
                intent.putExtra("type", hasPwd ? 0 : 1);
                intent.putExtra("phone", mNewPhone);
                startActivity(intent);
                break;

            case R.id.tv_wechat_login:
                // 绑定微信
                if (weChatBinding) {
                    showUnbindWeChat();
                } else {
                    // A new manager is created for each bind attempt; only onSuccess stores the
                    // returned id and switches the label, and onError just keeps the account
                    // unbound.
                    WeChatLoginManager manager = new WeChatLoginManager(this, 1);
                    manager.saveOpenUser(new WeChatLoginManager.OnWeChatBindSuccessListener() {
                        @Override
                        public void onSuccess(String unionid) {
                            openId = unionid;
                            tvWechatLogin.setText("解绑");
                            ToastUtils.show(SettingActivity.this, "绑定成功", Toast.LENGTH_LONG);
                            weChatBinding = true;
                        }

                        @Override
                        public void onError(String mes) {
                            weChatBinding = false;
                        }

                    });
                }
                break;

            case R.id.rl_user_account:
                startActivity(new Intent(SettingActivity.this, UserAccountDelActivity.class));
                break;
            case R.id.rl_user_logout:// 退出登录
                // mUid comes from the base activity; an empty value means no logged-in user, so
                // the confirm dialog is not shown.
                if (TextUtils.isEmpty(mUid)) {// 未登录
                    showToast(getString(R.string.set_not_login));
                    return;
                }
                new MaterialDialog.Builder(this).content(R.string.set_sure_sign_out)
                        .positiveText(R.string.discuss_ok)
                        .negativeText(R.string.disucss_cancel).positiveColor(Color.parseColor("#a69a62"))
                        .negativeColor(Color.parseColor("#999999"))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                //调用接口退出
                                iPresenter.notifyUserExitAction(SettingActivity.this.mUid, PhoneUtils.getDeviceId(SettingActivity.this), "0");
                                SettingActivity.this.pd.show();
                            }
                        }).show();

                break;
            case R.id.rl_user_protocol:
                startActivity(HtmlActivity.createIntent(SettingActivity.this, IPConfig.USER_PROTOCOL_URL, "用户协议"));
                break;
            case R.id.rl_user_privacy:
                startActivity(HtmlActivity.createIntent(SettingActivity.this, IPConfig.USER_PRIVACY_URL, "隐私政策"));
                break;
            case R.id.rl_user_permission:
                startActivity(new Intent(SettingActivity.this, SettingUserPermissionListActivity.class));
                break;
            case R.id.rl_debug_set:
                DebugDialogFragmentPro diglog = new DebugDialogFragmentPro();
                diglog.show(getSupportFragmentManager(), "debug");
                break;

        }
    }

    /**
     * 确定解除绑定微信吗
     */
    private void showUnbindWeChat() {
        // Confirmation before unbinding. Cancel only closes the dialog; the exit button sends
        // deleteOpenUser with the current openId, and local state changes after the server reply
        // and deleteOauth.
        PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        dialog.setConentDesc("确定解除与微信的绑定吗？", getString(R.string.common_cancel), "解绑");
        dialog.show();
        dialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                dialog.dismiss();
                mLoginPresenter.deleteOpenUser(openId, UserManager.getInstance().getUid(), "1");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both presenters are cleared, and only mPresenter is nulled; the receiver registered in
        // initData is unregistered here.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.clear();
            mPresenter = null;
        }
        if (mLoginPresenter != null) {
            mLoginPresenter.clear();
        }
        if (mDownLoadProgressReciever != null) {
            unregisterReceiver(mDownLoadProgressReciever);
        }//取消注册
    }

    /**
     * 展示更新对话框
     */
    private void showUpdateDialog() {
        // The first call with version data builds the dialog and its listeners. Later calls reuse
        // it, showing the update button again and hiding the download area so it starts fresh.
        // Both paths end by showing it full screen.
        if (mDestroyed || isFinishing()) {
            return;
        }
        if (pw == null && mVersion != null && mVersion.rt != null) {
            pw = new Dialog(SettingActivity.this, R.style.updateDialogStyle);
            pw.setContentView(R.layout.update_dialog);
            pw.setCancelable(false);
            updateStatus = false;
            final LinearLayout downloadLayout = pw.findViewById(R.id.downLoadLayout);
            //强更不能隐藏dialog
            if (updateStatus) {
                pw.findViewById(R.id.closeLayout).setVisibility(View.INVISIBLE);
            } else {
                pw.findViewById(R.id.closeLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pw.dismiss();
                    }
                });
            }
            pw.findViewById(R.id.updateButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isNetConnected comes from the base activity; when offline, nothing is sent
                    // and the dialog stays open.
                    if (!isNetConnected) {
                        showToast(R.string.error_net);
                        return;
                    }
                    // If a download is already running, the dialog is closed with a toast instead
                    // of requesting a second download.
                    if (DownLoadService.isDownLoad) {
                        showToast(R.string.set_downloading);
                        if (pw != null) {
                            pw.dismiss();
                        }
                        return;
                    }
                    // The button is swapped for the download area before the broadcast, so a
                    // reopened or progress-updated dialog shows the download state until the reuse
                    // branch resets it.
                    v.setVisibility(View.INVISIBLE);
                    downloadLayout.setVisibility(View.VISIBLE);

                    // The request goes out as a broadcast carrying the serialized Version and an
                    // ORDER_CODE of 3; progress comes back through the update-filter action
                    // handled by DownLoadProgressReciever.
                    Intent i = new Intent();
                    Bundle b = new Bundle();
                    b.putSerializable("version", mVersion);
                    i.putExtras(b);
                    i.putExtra("ORDER_CODE", 3);
                    i.setAction("com_aries_download_receiver");
                    sendBroadcast(i);
                    showToast(R.string.start_download);
                    if (pw != null) {
                        pw.dismiss();
                    }
                }
            });
            TextView tv_infor = (TextView) pw.findViewById(R.id.update_message);
            // Empty or null update content is shown as empty text.
            tv_infor.setText(StringUtils.isEmpty(mVersion.rt.updateContent) ? "" : mVersion.rt.updateContent);
            TextView tv_version = (TextView) pw.findViewById(R.id.tv_version);
            // Prefixes the version name, e.g. "2.3.1" is shown as "V2.3.1".
            tv_version.setText(String.format("V%s", mVersion.rt.verName));
        } else {
            if (pw != null) {
                // Reuse branch: it restores the update button and hides the download area left by
                // an earlier download.
                LinearLayout downloadLayout = pw.findViewById(R.id.downLoadLayout);
                TextView updateButton = pw.findViewById(R.id.updateButton);
                updateButton.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
            }
        }
        if (pw != null) {
            pw.show();
            // Stretches the dialog window to fill the screen after it is shown.
            setDialogWindowAttr(pw, SettingActivity.this);
        }
    }


    /**
     * 升级版本
     */
    private void initUpdateInfo() {

        //启动service
        startService(new Intent(SettingActivity.this, DownLoadService.class));
        // Queries again instead of reusing mVersion, after isClicked is set, so the fresh result
        // decides between a toast and the dialog; the download service is started just above,
        // before the query.
        mPresenter.queryAppVersion(1, AppUtils.getVersionCode(SettingActivity.this) + "");
    }

    /**
     * Centers the dialog window and sets both its width and its height to match_parent.
     */
    public static void setDialogWindowAttr(Dialog dlg, Context ctx) {
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dlg.getWindow().setAttributes(lp);
    }

    //广播 设置更新进度
    class DownLoadProgressReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Progress is drawn only while the dialog exists; a progress extra of 42 shows the
            // downloading label, then 42, then the percent label. A missing extra shows 0.
            if (intent.getAction().equals("com_aries_update_filter") && pw != null) {
                downloadProgressBar = (ProgressBar) pw.findViewById(R.id.downLoadProgressBar);
                downLoadText = (TextView) pw.findViewById(R.id.downLoadText);
                downloadProgressBar.setProgress(intent.getIntExtra("progress", 0));
                downLoadText.setText(getString(R.string.set_downloading) + intent.getIntExtra("progress", 0) + getString(R.string.percent));

            }
        }
    }


    /**
     * Sent after a password change succeeds; it rereads the stored mobile and asks the server
     * again for the password state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePwdSuccess(ChangePwdSuccessEvent event) {
        initPhone();
        refreshPwdStatus();
    }

    /**
     * After the package installs, the dialog drops its download area and shows the update button
     * relabelled as update now, provided both views are found.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApkInstalledEvent(InstallApkEvent event) {
        if (pw != null && pw.findViewById(R.id.downLoadLayout) != null && pw.findViewById(R.id.updateButton) != null) {
            pw.findViewById(R.id.downLoadLayout).setVisibility(View.GONE);
            TextView update = pw.findViewById(R.id.updateButton);
            update.setText(R.string.set_upload_now);
            update.setVisibility(View.VISIBLE);
        }
    }
}
