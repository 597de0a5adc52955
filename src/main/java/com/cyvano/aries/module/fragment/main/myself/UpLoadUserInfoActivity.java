/*
 * Screen where a user sets a display name and, optionally, an avatar, then sends them to the
 * server. Picking an avatar first asks for storage permission if needed, opens an image chooser,
 * and on return stores the path and sets fillPic. Submitting then either compresses and uploads
 * the image and, once the upload returns a server path, updates name and avatar together, or, with
 * no image, updates the name alone. The presenter callbacks restore the submit button and dismiss
 * pd on their failure paths and on the update reply. After a successful update the activity
 * finishes, first opening MainActivity when loginFlagFilter returns false; close and back open
 * MainActivity and finish under that same condition.
 */
package com.cyvano.aries.module.fragment.main.myself;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.LoginResult;
import com.aries.common.manager.UserManager;
import com.aries.common.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MatisseHelper;
import com.zhihu.matisse.listener.AriesOnExplainListener;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.bean.UploadImage;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.login.LoginRouteUtil;
import com.cyvano.aries.utils.MPermissionUtils;
import com.dordenex.applib.util.PermissionUtils;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.EmojiFilter;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 完善用户名称及头像
 */

public class UpLoadUserInfoActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    TextView ivClose;
    @BindView(R.id.iv_add_pic)
    CircleImageView ivAddPic;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.ed_class_name)
    EditText edClassName;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(com.dordenex.college.R.id.iv_pic)
    ImageView ivPic;
    /**
     * fillPic becomes true once an image is picked, and fillName once a non-empty name is
     * submitted. Nothing here sets fillPic back to false; fillName is reset on each submit.
     */
    private boolean fillPic;
    private boolean fillName;
    private CommonPresenter mPresenter;
    /**
     * Request code passed to the image chooser and matched in onActivityResult; results under any
     * other code are ignored there.
     */
    private int SELECT_IMAGE = 2018;
    /**
     * Trimmed text from the name field, captured on each submit and read again later by the upload
     * callback.
     */
    private String mName;
    /**
     * Path of the first chosen image; null until a selection returns, and uploadPicAndName skips
     * compression while it is empty.
     */
    private String mPath;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_upload;
    }

    @Override
    public void initData() {
        // The presenter reports results through these overrides; the image upload reply leads
        // straight into updateUserInfo, so both steps finish through this one callback object.
        mPresenter = new CommonPresenter(new AbstractCommonTract() {
            // Server path of the uploaded avatar, taken from the upload reply and sent as the
            // avatar argument of updateUserInfo.
            private String mImgPath;

            @Override
            public void onUpdateUserInfo(BaseEntity<LoginResult> object, String s) {
                // Done before the status checks, so every update reply, good or bad, leaves the
                // button usable and pd closed.
                btnComplete.setClickable(true);
                pd.dismiss();
                // Success needs two levels: the envelope status must equal SUCCESS and the inner
                // result status must equal 1; a null or other value at either level gives the same
                // error toast.
                if (object == null || !"SUCCESS".equals(object.status)) {
                    showToast("网络异常，请稍后再试");
                    return;
                }

                LoginResult loginResult = object.getRt();
                if (loginResult == null || !"1".equals(loginResult.getResultStatus())) {
                    showToast("网络异常，请稍后再试");
                    return;
                }

                showToast("保存用户信息成功");
                // Posts the refresh key on EventBus so any subscriber for it can reload the user
                // info.
                EventBus.getDefault().post(new MessageEvent<>("USER_USER_INFO_REFRESH"));
                if (!LoginRouteUtil.loginFlagFilter(UpLoadUserInfoActivity.this)) {
                    startActivity(new Intent(UpLoadUserInfoActivity.this, MainActivity.class));
                }
                finish();
            }

            @Override
            public void onUpLoadImageFile(Object upfile) {
                super.onUpLoadImageFile(upfile);
                // The presenter passes either an UploadImage reply or a String; the String case is
                // handled as failure and only restores the button and pd.
                if (upfile instanceof UploadImage) {
                    UploadImage uploadImage = (UploadImage) upfile;
                    if (uploadImage == null || uploadImage.rt == null || uploadImage.rt.oSSFileDto == null) {
                        btnComplete.setClickable(true);
                        pd.dismiss();
                        return;
                    }
                    mImgPath = uploadImage.rt.oSSFileDto.path;
                    // A null or empty name is sent as an empty string alongside the image path.
                    if (TextUtils.isEmpty(mName)) {
                        mName = "";
                    }
                    mPresenter.updateUserInfo(UserManager.getInstance().getUid(), mName, mImgPath, null);
                } else if (upfile instanceof String) {
                    btnComplete.setClickable(true);
                    pd.dismiss();
                }
            }
        });

    }


    @Override
    protected void initView() {
        // Starts in the no-avatar state: check icon hidden and the prompt text shown.
        setSelectPicStatus(false);

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_add_pic, R.id.iv_close, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                boolean isLogin = LoginRouteUtil.loginFlagFilter(UpLoadUserInfoActivity.this);
                if (!isLogin) {
                    startActivity(new Intent(UpLoadUserInfoActivity.this, MainActivity.class));
                    finish();
                }
                break;
            case R.id.iv_add_pic:
                // Storage write permission gates the chooser; if already granted it opens
                // directly, otherwise the permission flow opens it from onGranted.
                boolean local = ContextCompat.checkSelfPermission(UpLoadUserInfoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ? false : true;
                if (local) {
                    gotoSelectImg();
                } else {
                    requestPermission();
                }

                break;

            case R.id.btn_complete:
                // Example: name "  Tom " with no picture gives mName "Tom", fillName true and
                // fillPic false, so only the name is sent; a blank name with a picture still takes
                // the upload path.
                mName = edClassName.getText().toString().trim();
                fillName = !TextUtils.isEmpty(mName);
                // Blank name and no picture: the user is prompted and no request goes out.
                if (!fillPic && !fillName) {
                    showToast("请输入用户名");
                    return;
                }
                if (fillPic) {
                    uploadPicAndName(mName);
                } else {
                    // The picture path runs the same emoji check inside uploadPicAndName.
                    if (EmojiFilter.containsEmoji(mName)) {
                        showToast(R.string.have_emoji);
                        return;
                    }
                    // Sends the name with an empty avatar path; this branch neither disables the
                    // button nor shows pd.
                    mPresenter.updateUserInfo(UserManager.getInstance().getUid(), mName, "", null);
                }
                break;
        }
    }

    private void uploadPicAndName(String name) {
        if (EmojiFilter.containsEmoji(name)) {
            showToast(R.string.have_emoji);
            return;
        }

        // Disabled before the upload starts so repeated taps cannot launch a second one; the
        // callbacks re-enable it.
        btnComplete.setClickable(false);
        if (!StringUtils.isEmpty(mPath)) {
            pd.show();
            compressPic(mPath);
        }
    }

    private void compressPic(String mVideoPath) {
        if (StringUtils.isEmpty(mVideoPath)) {
            showToast("请重新选择图片");
            btnComplete.setClickable(true);
            return;
        }

        // Luban compresses the picked file through a listener; on success the compressed file, not
        // the original, is what gets uploaded.
        Luban.with(this)
                .load(new File(mVideoPath))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        RequestBody requestFileRe = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        // Sent as the multipart form part imageFile, with the compressed file's
                        // name and image/jpeg as its media type.
                        MultipartBody.Part image = MultipartBody.Part.createFormData("imageFile", file.getName(), requestFileRe);
                        mPresenter.uploadImage(image);
                    }

                    @Override
                    public void onError(Throwable e) {
                        pd.dismiss();
                        showToast("上传图片失败，请稍后再试");
                        btnComplete.setClickable(true);
                    }
                }).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return under SELECT_IMAGE is handled; a cancelled chooser leaves the
        // previous pick and flags unchanged.
        if (requestCode == SELECT_IMAGE && resultCode == RESULT_OK) {
            List<String> mSelectImg = Matisse.obtainPathResult(data);
            if (CollectionsUtil.isListEmpty(mSelectImg)) {
                return;
            }
            // The chooser is opened with a limit of 1, so only the first path is used.
            mPath = mSelectImg.get(0);
            Glide.with(this)
                    .load(mPath)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(ivAddPic);
            // Set only after the preview load has been started, so the next submit takes the
            // upload path.
            fillPic = true;
            setSelectPicStatus(true);
        }
    }

    private void setSelectPicStatus(boolean select) {
        if (select) {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setText("头像已设置");
        } else {
            ivPic.setVisibility(View.GONE);
            tvPic.setText("点击设置头像");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        boolean isLogin = LoginRouteUtil.loginFlagFilter(UpLoadUserInfoActivity.this);
        if (!isLogin) {
            startActivity(new Intent(UpLoadUserInfoActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * 打开图片选择
     */
    private void gotoSelectImg() {
        // Asks the chooser for at most one image, with the result delivered under SELECT_IMAGE.
        MatisseHelper.chooseImage(UpLoadUserInfoActivity.this, 1, SELECT_IMAGE);
    }

    private void requestPermission() {
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).explain(new AriesOnExplainListener()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                gotoSelectImg();
            }

            @Override
            public void onDenied() {
                // On denial the chooser stays closed and a dialog asks the user to grant storage
                // permission.
                MPermissionUtils.showTipsDialog(UpLoadUserInfoActivity.this, "请授予存储权限");
            }
        }).request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is null only if initData has not run, so the check keeps clear from being
        // called on null.
        if (mPresenter != null) {
            mPresenter.clear();
        }
    }
}
