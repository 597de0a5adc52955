/*
 * Shows and edits the signed-in user's profile: avatar, name, signature, enterprise or title,
 * default shipping address, and a logout action. Changing the avatar runs as a chain: a
 * storage-permission check, a one-image Matisse pick, a crop through TakePhoto, a background save
 * of the cropped bitmap to a file, an OSS upload, and then updateUserInfo, whose callback
 * refreshes the chat user cache. The shared progress dialog pd is shown before each network step
 * and dismissed in that step's callback. Name and signature are edited in UpdateUsernameActivity
 * and come back as result extras, while the address is edited in a web page and reloaded when that
 * page returns.
 */
package com.cyvano.aries.module.fragment.main.myself;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.chat.manager.ChatManager;
import com.aries.common.base.BaseActivity;
import com.aries.common.bean.AddressDataBean;
import com.aries.common.bean.LoginResult;
import com.aries.common.config.IPHost;
import com.aries.common.event.ClearRedPiontEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.AbstractServiceContract;
import com.aries.common.service.Api;
import com.aries.common.service.ServiceContract;
import com.aries.common.service.ServicePresenter;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.SaveUserInfoUtil;
import com.aries.common.util.SdcardUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MatisseHelper;
import com.zhihu.matisse.listener.AriesOnExplainListener;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.common.bean.UploadImage;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter;
import com.cyvano.aries.module.newaries.activity.UpdateUsernameActivity;
import com.cyvano.aries.module.newaries.utils.BitmapSaveTask;
import com.cyvano.aries.module.newaries.utils.TakePhoto;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.utils.AppInfoUtils;
import com.cyvano.aries.utils.InitCacheFileUtils;
import com.cyvano.aries.utils.MPermissionUtils;
import com.dordenex.applib.util.PathUtils;
import com.dordenex.applib.util.PermissionUtils;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class UpdateUserInfoActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.et_name)
    TextView mEtName;
    @BindView(R.id.iv_red)
    ImageView mIvRed;
    @BindView(R.id.line_divide)
    View line_divide;
    @BindView(R.id.tl_layout_name)
    RelativeLayout mLayoutName;
    @BindView(R.id.et_signature)
    TextView mEtSignature;
    @BindView(R.id.tv_right_address)
    TextView tvRightAddress;
    @BindView(R.id.tv_label_enterprise)
    TextView mTvLabelEnterprise;
    @BindView(R.id.tv_enterprise)
    TextView mTvEnterprise;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;

    /**
     * Stored avatar URL, read in initView; when no new upload path exists it is the URI given to
     * the chat cache.
     */
    private String mAvatar;
    /**
     * Name sent with updateUserInfo; an empty name field is sent as "-1".
     */
    private String mName;
    /**
     * Current user id from preferences; an empty value means no login and blocks logout.
     */
    private String mUid;
    private boolean mShowRed;

    /**
     * Set to null in onDestroy, so it is unusable after the activity is destroyed.
     */
    private CommonPresenter mPresenter;

    /**
     * Request codes that onActivityResult uses to route results; they must stay distinct from each
     * other and from TakePhoto.REQUEST_CROP, because the if/else chain takes the first match.
     */
    private int SELECT_IMAGE = 2018;
    private int CROP_IMAGE = 2017;

    private int UPDATE_USERNAME = 2019;
    private int UPDATE_SIGNATURE = 2020;
    private int UPDATE_ADDRESS = 2021;


    @Override
    protected int getSystemBarColor() {
        return Color.parseColor("#F9F6F1");
    }

    @Override
    public void initData() {
        // The showRed extra defaults to false; initView applies it to the red dot.
        mShowRed = getIntent().getBooleanExtra("showRed", false);
        mUid = PreferenceHelper.getString("user_info_id", "");
        // Prepares the image cache directory from the directory and image folder names.
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME,FILE_IMG_NAME);
        sdcardUtils = new SdcardUtils();
        mPresenter = new CommonPresenter(new AbstractCommonTract() {

            @Override
            public void onUpdateUserInfo(BaseEntity<LoginResult> body, String errorMsg) {
                // Dismissed before any check so that success and failure both close the dialog.
                pd.dismiss();
                // Success needs both the envelope status "SUCCESS" and the result status "1";
                // every other case, including a null body, falls through to the network-error
                // toast.
                if (body != null && "SUCCESS".equals(body.status)) {
                    LoginResult result = body.getRt();
                    if (result != null && "1".equals(result.getResultStatus())) {
                        showToast("保存用户信息成功");
                        EventBus.getDefault().post(new MessageEvent<>("USER_USER_INFO_REFRESH"));
                        // The chat cache gets the newly uploaded path if there is one, otherwise
                        // the stored avatar, so chat views show the current avatar under the
                        // current name.
                        ChatManager.getInstance().refreshUserInfoCache(new UserInfo(mUid, mName, Uri.parse(TextUtils.isEmpty(mImgPath) ? mAvatar : mImgPath)));
                        return;
                    }
                }
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onUpLoadImageFile(Object resultObtain) {
                super.onUpLoadImageFile(resultObtain);
                if (resultObtain instanceof UploadImage) {
                    UploadImage uploadImage = (UploadImage) resultObtain;
                    if (uploadImage != null && uploadImage.rt != null && uploadImage.rt.oSSFileDto != null) {
                        mImgPath = uploadImage.rt.oSSFileDto.path;
                        mName = mEtName.getText().toString().trim();
                        if (TextUtils.isEmpty(mName)) {
                            mName = "-1";
                        }
                        mPresenter.updateUserInfo(mUid, mName, mImgPath, null);
                        Glide.with(UpdateUserInfoActivity.this).load(mImgPath).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIvAvatar);
                    } else {
                        UpdateUserInfoActivity.this.pd.dismiss();
                    }
                } else if (resultObtain instanceof String) {
                    UpdateUserInfoActivity.this.pd.dismiss();
                }
            }
        });

        // Handles the logout request sent from the confirmation dialog.
        iPresenter = new ServicePresenter(new AbstractServiceContract() {
            @Override
            public void onNotifyUserExieActiono(BaseEntity<LoginResult> body, String errorMsg) {
                pd.dismiss();
                if (body != null) {
                    if ("SUCCESS".equals(body.status)) {
                        //退出融云
                        RongIMClient.getInstance().logout();
                        showToast(getString(R.string.set_sign_out_success));
                        // The user id is read again before the stored user info is cleared below.
                        String userId = PreferenceHelper.getString("user_info_id", "");
                        mPresenter.uploadUserTime(userId, PhoneUtils.getLocalIntervalDuration() + "");
                        SaveUserInfoUtil.clear();
                        AppInfoUtils.clear();
                        AManager.getInstance().startLoginClearTaskActivity(UpdateUserInfoActivity.this, "-1");
                    } else {
                        showToast(getString(R.string.set_sign_out_fail));
                    }
                } else {
                    showToast("网络异常，请稍后再试");
                }
            }

        });

        // Receives the avatar upload started in showFinalImage, whose list always holds one file,
        // so entry 0 is the new avatar.
        uploadOssPresenter = new CommonUploadOssPresenter(new CommonUploadOssPresenter.OnUploadOssListener() {
            @Override
            public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> mUpLoadFileList) {
                mImgPath = mUpLoadFileList.get(0).getOssUrl();
                mName = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(mName)) {
                    mName = "-1";
                }
                // pd stays shown here; onUpdateUserInfo dismisses it once the server replies.
                mPresenter.updateUserInfo(mUid, mName, mImgPath, null);
                Glide.with(UpdateUserInfoActivity.this).load(mImgPath).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIvAvatar);
            }

            @Override
            public void onError(String errStr) {
                // An upload failure closes the dialog and leaves the avatar unchanged.
                pd.dismiss();
                ToastUtils.show(UpdateUserInfoActivity.this, "发布失败，请重试", Toast.LENGTH_SHORT);
            }
        });

        // The default address is loaded once at start and again whenever the address page returns.
        loadAddressInfo();

    }

    @Override
    protected void initView() {
        mAvatar = PreferenceHelper.getString("avatar", "");
        mIvRed.setVisibility(mShowRed ? View.VISIBLE : View.GONE);

        Glide.with(this).load(mAvatar)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.common_ic_default_avatar)
                .into(mIvAvatar);

        String name = PreferenceHelper.getString("name", "");

        // With no stored name, the whole name row and its divider are hidden instead of showing an
        // empty field.
        if (StringUtils.isEmpty(name)) {
            mLayoutName.setVisibility(View.GONE);
            line_divide.setVisibility(View.GONE);
        } else {
            mEtName.setText(name);
        }
        // Role type defaults to 1; types 2 and 3 show the title label with the role name, and any
        // other type shows the enterprise description.
        int roleType = PreferenceHelper.getInt("USER_INFO_ROLE_TYPE", 1);
        if (roleType == 2 || roleType ==3 ) {
            mTvLabelEnterprise.setText("职称");
            mTvEnterprise.setText(PreferenceHelper.getString("USER_INFO_ROLE_NAME", ""));
        } else {
            mTvLabelEnterprise.setText("企业");
            mTvEnterprise.setText(PreferenceHelper.getString("USER_INFO_DES", ""));
        }
        // Blocks emoji input in the name view through the filter defined at the end of the class.
        mEtName.setFilters(new InputFilter[]{inputFilter});

        // The preference key is read as "gisnature"; an empty value shows the "not filled in"
        // text.
        String signature = PreferenceHelper.getString("gisnature", "");
        mEtSignature.setText(TextUtils.isEmpty(signature) ? "未填写" : signature);
    }

    /**
     * Shows the red dot only while there is no avatar URL.
     */
    private void showRedPoint() {
        if (TextUtils.isEmpty(mAvatar)) {
            mIvRed.setVisibility(View.VISIBLE);
        } else {
            mIvRed.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_avatar, com.dordenex.college.R.id.rl_back,
            R.id.tl_layout_name, R.id.tl_layout_signature, R.id.tv_logout, R.id.tl_layout_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_avatar:
                // Tapping the avatar clears the dot here and posts an event so other screens can
                // clear theirs.
                mIvRed.setVisibility(View.GONE);
                EventBus.getDefault().post(new ClearRedPiontEvent());
                // With storage permission the picker opens at once; otherwise the permission is
                // requested and the picker opens from onGranted.
                if (MPermissionUtils.checkPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    gotoSelectImg();
                } else {
                    requestPermission();
                }
                break;
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            case R.id.tl_layout_name:
                // The same editor activity is opened in mode 1 for the name and mode 2 for the
                // signature, and each mode returns under its own request code.
                startActivityForResult(UpdateUsernameActivity.createIntent(this, 1), UPDATE_USERNAME);
                break;
            case R.id.tl_layout_signature:
                startActivityForResult(UpdateUsernameActivity.createIntent(this, 2), UPDATE_SIGNATURE);
                break;
            case R.id.tv_logout:
                // Without a user id there is nothing to log out, so no dialog is shown.
                if (TextUtils.isEmpty(mUid)) {
                    showToast(getString(R.string.set_not_login));
                    return;
                }
                new MaterialDialog.Builder(this)
                        .content(R.string.set_sure_sign_out)
                        .positiveText(R.string.discuss_ok)
                        .negativeText(R.string.disucss_cancel)
                        .positiveColor(Color.parseColor("#a69a62"))
                        .negativeColor(Color.parseColor("#999999"))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // The exit request goes out with the user id and device id, and pd
                                // is shown until onNotifyUserExieActiono dismisses it.
                                iPresenter.notifyUserExitAction(mUid, PhoneUtils.getDeviceId(UpdateUserInfoActivity.this), "0");
                                pd.show();
                            }
                        })
                        .show();
                break;
            case R.id.tl_layout_address:
                // The address page is a web page keyed by the user id; its result code is ignored,
                // and the address is reloaded afterwards.
                startActivityForResult(HtmlActivity.createIntent(this,
                        "https://h5.example/aries_h5_app/transferItem.html#/reading-address-list?uid=" + UserManager.getInstance().getUid(),
                        "收货地址"), UPDATE_ADDRESS);
                break;
        }
    }

    private void requestPermission() {
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .explain(new AriesOnExplainListener())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        gotoSelectImg();
                    }

                    @Override
                    public void onDenied() {
                        MPermissionUtils.showTipsDialog(UpdateUserInfoActivity.this, "请授予存储权限");
                    }
                }).request();
    }


    private void gotoSelectImg() {
        // At most one image can be picked. It is then cropped, and the crop result comes back
        // under request code TakePhoto.REQUEST_CROP.
        MatisseHelper.chooseImage(this, 1, SELECT_IMAGE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry data are handled here, so a cancelled pick, crop or edit
        // changes nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == SELECT_IMAGE) {
                List<String> list = Matisse.obtainPathResult(data);
                // Only the first path is used, matching the one-image limit set in gotoSelectImg.
                if (!CollectionsUtil.isListEmpty(list)) {
                    mPath = list.get(0);
                    crop(mPath);
                }
            } else if (requestCode == TakePhoto.REQUEST_CROP) {
                // result of the crop started by TakePhoto.startPhotoZoom
                showFinalImage(data);
            } else if (requestCode == UPDATE_USERNAME) {
                String name = data.getStringExtra("new_username");
                mEtName.setText(name);

            } else if (requestCode == UPDATE_SIGNATURE) {
                String signature = data.getStringExtra("new_signature");
                mEtSignature.setText(signature);
            }
        }

        // Sits outside the OK check, so the address is reloaded even when the web page is closed
        // with a cancel result.
        if (requestCode == UPDATE_ADDRESS) {
            loadAddressInfo();
        }
    }

    private String mImgPath;
    private String mPath;
    private CommonUploadOssPresenter uploadOssPresenter;

    /**
     * Asks the main API for the default address with the uid in a sorted map; if the reply has an
     * address, the receiver line shows "name  mobile" joined by two spaces, and if not, "not
     * filled in" is shown.
     */
    private void loadAddressInfo() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", "" + UserManager.getInstance().getUid());
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(Api.class)
                .getDefaultAddress(map), new PureJsonSubscriber<BaseEntity<AddressDataBean>>() {
            @Override
            public void onSuccess(BaseEntity<AddressDataBean> data) {
                if (data != null && "SUCCESS".equals(data.status) && data.getRt() != null) {
                    // The reply can arrive after the activity has closed, so views are not touched
                    // once it is destroyed.
                    if (isDestroyed()) {
                        return;
                    }

                    if (data.getRt().data != null) {
                        tvRightAddress.setText("");
                        tvReceiver.setText(data.getRt().data.name + "  " + data.getRt().data.mobile);
                        tvAddress.setText(ViewUtils.getContent(data.getRt().data.fullAddress));
                    } else {
                        tvRightAddress.setText("未填写");
                    }
                } else {
                    // Failures go to onError, which does nothing, so the address views keep their
                    // earlier text.
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {

            }
        });
    }

    public String FILE_DIR_NAME = "";
    public static final String FILE_IMG_NAME = "images";


    /**
     * The cropped image comes from one of three sources in order: the result URI, a "data" bitmap
     * extra, or TakePhoto.tempUri. The bitmap is then saved to the app DCIM folder as img_<current
     * millis>.jpg, and the save callback starts the OSS upload.
     */
    private void showFinalImage(Intent data) {
        if (data != null) {
            Bitmap finalBitmap = null;
            if (data.getData() != null) {
                finalBitmap = TakePhoto.loadingImageBitmap(this, TakePhoto.getPath(this, data.getData()));
                ToastUtils.show(this, "裁剪成功", Toast.LENGTH_SHORT);

            } else if (data.getParcelableExtra("data") != null) {
                finalBitmap = data.getParcelableExtra("data");
                ToastUtils.show(this, "裁剪成功", Toast.LENGTH_SHORT);
            } else {
                if (TakePhoto.tempUri != null) {
                    finalBitmap = TakePhoto.loadingImageBitmap(this, TakePhoto.getPath(this, TakePhoto.tempUri));
                } else {
                    // Asks the user to crop again, but a null bitmap still goes on to the save
                    // task below.
                    ToastUtils.show(this, "请重新裁剪", Toast.LENGTH_SHORT);
                }
            }
            // The file name uses the current time in milliseconds, so each crop writes a new file.
            String tempImgPath = PathUtils.getExternalAppDcimPath()
                    + File.separator + String.format("img_%d.jpg", System.currentTimeMillis());
            BitmapSaveTask bitmapSaveTask = new BitmapSaveTask(tempImgPath, new BitmapSaveTask.OnPostResultListener() {
                @Override
                public void postResultBitmap(String tempImgPath) {
                    //上传图片
                    if (uploadOssPresenter != null) {
                        // The dialog opens before the upload; onSuccess leaves it to
                        // onUpdateUserInfo, and onError closes it.
                        pd.show();
                        File file = new File(tempImgPath);
                        // One file goes in the upload list, which is why onSuccess reads index 0.
                        CommonUploadOssPresenter.UpLoadFileInfo info = new CommonUploadOssPresenter.UpLoadFileInfo(file, "", "");
                        List<CommonUploadOssPresenter.UpLoadFileInfo> files = new ArrayList<>();
                        files.add(info);
                        uploadOssPresenter.setList(files);
                        uploadOssPresenter.uploadOssByFileList("uploadImage", "imageFile");
                    }
                }
            });
            bitmapSaveTask.execute(finalBitmap);
        } else {
            ToastUtils.show(this, "已取消", Toast.LENGTH_SHORT);
        }

    }

    private SdcardUtils sdcardUtils;

    private void crop(String imgPath) {
        // The picked path becomes a file URI for the crop, and the crop result comes back under
        // TakePhoto.REQUEST_CROP.
        Uri imageUri = Uri.fromFile(new File(imgPath));
        TakePhoto.startPhotoZoom(this, imageUri);
    }

    private ServiceContract.IPresenter iPresenter;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        // Each presenter is released so that callbacks stop reaching this destroyed activity; only
        // mPresenter is also set to null.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.clear();
            mPresenter = null;
        }

        if (uploadOssPresenter != null) {
            uploadOssPresenter.destroy();
        }

        if (iPresenter != null) {
            iPresenter.clear();
        }
    }

    /**
     * If the inserted text contains any match, the whole insertion is replaced by "" and a toast
     * is shown; returning null keeps the input as typed.
     */
    InputFilter inputFilter = new InputFilter() {
        // Matches two surrogate-pair ranges plus U+2600 to U+27FF; case flags do not change these
        // matches.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                showToast("不支持输入表情");
                return "";
            } else
                return null;
        }
    };
}
