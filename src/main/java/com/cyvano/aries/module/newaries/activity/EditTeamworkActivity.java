/*
 * Lets the user compose a teamwork answer from text and up to nine images, choose who may see it,
 * and submit it. Send runs a sensitive-word check on the text, builds PicData entries for the
 * chosen images, uploads them to OSS, matches the returned URLs back by file name, and passes them
 * as JSON with the text to CourseStudyPresenter.commitTeamworkAnswer. Picked images are compressed
 * on a background thread, then added to the two parallel path lists on the main thread before
 * MyHandler refreshes the grid. The isFinished flag, set in onDestroy, makes the upload callback
 * and the handler skip their work once the screen is gone.
 */
package com.cyvano.aries.module.newaries.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aries.common.base.BaseActivity;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ImageDegreeUtils;
import com.aries.common.util.ImageUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.SdcardUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MatisseHelper;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.PicData;
import com.cyvano.aries.module.fragment.main.meet.edit.adapter.MeetEditImaAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup.PermissionBottomPopup;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.InitCacheFileUtils;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.view.CustomGridView;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditTeamworkActivity extends BaseActivity implements MeetEditImaAdapter.OnDeleteListener, View.OnClickListener {


    /**
     * Set to dragImages.size() after each batch of picked images is added, so the count includes
     * the trailing plus entry; with three images it becomes 4.
     */
    public static int ADD_POSITION = 0;
    public static final String FILE_IMG_NAME = "images";
    private String uid;
    private String groupId;
    private String discussId;
    private String classId;
    private String businessId;
    private String businessType;
    /**
     * Image paths in display order with the plus placeholder always last. It is the source for
     * upload and preview, and is kept index-for-index in step with dragImages so a delete can
     * remove the same position from both.
     */
    private ArrayList<String> originImages = new ArrayList<>();
    /**
     * The list handed to the grid adapter; its size also decides the remaining picker quota and
     * whether any images are present (size greater than 1).
     */
    private ArrayList<String> dragImages = new ArrayList<>();
    private MeetEditImaAdapter mAdapter;
    private String plusPath;
    private CourseStudyPresenter mPresenter;
    private CommonUploadOssPresenter uploadOssPresenter;
    private MyHandler myHandler = new MyHandler(this);
    private String companyId;
    /**
     * Becomes true once a batch of picked images reaches the grid and is not cleared here, so
     * cancel and back keep asking for confirmation even after those images are deleted.
     */
    private boolean gridEditStatus = false;
    /**
     * Whether the trimmed text is non-empty; it is updated only while no images are attached, or
     * recomputed when the last image is deleted.
     */
    private boolean isEditContent;

    private EditText etContent;
    private CustomGridView gridView;
    private TextView tvSend;
    private TextView tvTitle;
    private TextView tvSelectWay;
    private ImageView ivSelectWay;
    private View llCommitWay;
    /**
     * Subdirectory under the SD path; combined with FILE_IMG_NAME for the cache folder created in
     * initData and for compressed file names in MyRunnable.
     */
    public String FILE_DIR_NAME = "";
    /**
     * Rebuilt on every send from the non-plus entries of originImages; generatePicList later fills
     * each entry's url and serializes the whole list.
     */
    private List<PicData> mFileList = new ArrayList<>();
    private int MAX_COUNT = 0; //命名都是最大数量-1
    /**
     * Read by the upload callback, startUpLoad and MyHandler so that late callbacks do nothing
     * after onDestroy.
     */
    private boolean isFinished = false;
    /**
     * Sent to the server as the visibility value; the popup maps choice 1 to 1, choice 4 to 3 and
     * choice 2 to 4, and the default 3 matches the class-visible choice.
     */
    private int showLimit = 3;//提交的显示权限

    /**
     * Maximum number of images; the picker is asked for IMAGE_SIZE minus the current image count.
     */
    public static final int IMAGE_SIZE = 9;

    /**
     * Packs the seven extras that initData and initView read back by the same keys; a teamworkType
     * of "1" hides the visibility selector.
     */
    public static Intent createIntent(Context mContext, String workTitle, String groupId, String discussId, String classId, String businessId, String businessType, String teamworkType) {
        Intent intent = new Intent(mContext, EditTeamworkActivity.class);
        intent.putExtra("workTitle", workTitle);
        intent.putExtra("groupId", groupId);
        intent.putExtra("discussId", discussId);
        intent.putExtra("classId", classId);
        intent.putExtra("businessId", businessId);
        intent.putExtra("businessType", businessType);
        intent.putExtra("teamworkType", teamworkType);
        return intent;
    }

    @Override
    public void initData() {
        // The user id comes from preferences and the company id from UserManager; both go into
        // every commit request together with the intent extras.
        uid = PreferenceHelper.getString("user_info_id", "");
        companyId = UserManager.getInstance().getCompanyId();
        groupId = getIntent().getStringExtra("groupId");
        discussId = getIntent().getStringExtra("discussId");
        classId = getIntent().getStringExtra("classId");
        businessId = getIntent().getStringExtra("businessId");
        businessType = getIntent().getStringExtra("businessType");

        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        // The plus tile path is a resource URI ending in the pic_add id; other code recognizes the
        // tile by the glide_plus_icon_string prefix, and the preview filter by "android.resource".
        plusPath = getString(R.string.glide_plus_icon_string) + getPackageName() + "/drawable/" + R.mipmap.pic_add;
        originImages.add(plusPath);
        dragImages.addAll(originImages);
        mPresenter = new CourseStudyPresenter();
        // The success callback runs only for sends that have images; sends with text only commit
        // directly from startUpLoad.
        uploadOssPresenter = new CommonUploadOssPresenter(new CommonUploadOssPresenter.OnUploadOssListener() {
            @Override
            public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> list) {
                // Long-press, the loading dialog and the send button stay locked until the commit
                // request returns. They are restored here only when returning early.
                if (isFinished) {
                    mAdapter.setLongStatus(true);
                    dismissLoadingDialog();
                    tvSend.setEnabled(true);
                    return;
                }
                // Uploaded URLs are merged into mFileList by file name; if nothing can be
                // serialized the pic list argument is null.
                String resultPicList = generatePicList(list);
                String content = etContent.getText().toString().trim();
                // An empty classId is sent as "-1"; every other value goes through unchanged.
                mPresenter.commitTeamworkAnswer(uid, groupId, companyId, discussId, showLimit, (TextUtils.isEmpty(classId) ? "-1" : classId), businessId, businessType, content, resultPicList, new OnResultListener<Map<String, String>>() {

                    @Override
                    public void onResult(BaseEntity<Map<String, String>> result) {
                        mAdapter.setLongStatus(true);
                        dismissLoadingDialog();
                        tvSend.setEnabled(true);
                        // Success needs a non-null result, a non-null rt and status "SUCCESS";
                        // then RESULT_OK is returned to the caller and the screen closes. Status
                        // "TOAST" shows the server message, and any other outcome just re-enables
                        // the screen.
                        if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                            ToastUtils.show(EditTeamworkActivity.this, "提交成功", Toast.LENGTH_SHORT);
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (result != null && "TOAST".equals(result.status)) {
                            ToastUtils.show(EditTeamworkActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
            }

            @Override
            public void onError(String message) {
                mAdapter.setLongStatus(true);
                dismissLoadingDialog();
                tvSend.setEnabled(true);
                ToastUtils.show(EditTeamworkActivity.this, "发布失败，请重试", Toast.LENGTH_SHORT);
            }
        });

    }


    @Override
    protected void initView() {
        tvSend = findViewById(R.id.tv_send);
        tvTitle = findViewById(R.id.tv_title);
        etContent = findViewById(R.id.et_content);
        gridView = findViewById(R.id.gridView);
        tvSelectWay = findViewById(R.id.tv_select_way);
        ivSelectWay = findViewById(R.id.iv_select_way);
        llCommitWay = findViewById(R.id.ll_commit_way);
        tvTitle.setText(ViewUtils.getContent(getIntent().getStringExtra("workTitle")));
        // Send starts disabled; updateSendButton enables it once text is typed or images are
        // added.
        tvSend.setEnabled(false);
        mAdapter = new MeetEditImaAdapter(this);
        gridView.setAdapter(mAdapter);
        mAdapter.setData(dragImages);
        if ("1".equals(getIntent().getStringExtra("teamworkType"))) {
            llCommitWay.setVisibility(View.GONE);
        } else {
            llCommitWay.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void initListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        tvSend.setOnClickListener(this);
        llCommitWay.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While images are attached, the send button is already enabled by the images, so
                // text changes are ignored and isEditContent keeps its last value.
                if (originImages.size() > 1) {//如果有图片直接跳过
                    return;
                }
                if (s != null && s.toString().trim().length() > 0) {
                    isEditContent = true;
                    updateSendButton();

                } else {
                    isEditContent = false;
                    updateSendButton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAdapter.setOnDeleteListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                LogCatUtil.DLog("college-tag", "i: " + i + "   " + dragImages.get(i));
                // The picker quota is IMAGE_SIZE minus the number of images: with only the plus
                // tile (size 1) it is 9 - 1 + 1 = 9, with three images (size 4) it is 6. Request
                // code 1002 is matched in onActivityResult.
                if (dragImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {//加号
                    MatisseHelper.chooseImage(EditTeamworkActivity.this, IMAGE_SIZE - dragImages.size() + 1, 1002);
                } else {
                    // Preview uses originImages without the plus tile; since the plus tile is
                    // last, grid index i points to the same image in tempList.
                    ArrayList<String> tempList = new ArrayList<String>();
                    for (String str : originImages) {//去除最后一个【+】号字符串
                        if (str.contains("android.resource")) {
                            continue;
                        }
                        tempList.add(str);
                    }
                    ImagePageActivity.startImagePagerActivity(EditTeamworkActivity.this,
                            tempList, i, false, ClickUtil.getBitmap(i, gridView));
                }
            }
        });
    }

    /**
     * Enabled and orange when there is text or at least one image (dragImages larger than the plus
     * tile alone), otherwise disabled and grey.
     */
    public void updateSendButton() {
        if (!isEditContent && dragImages.size() <= 1) {
            tvSend.setEnabled(false);
            tvSend.setBackground(getResources().getDrawable(R.drawable.bg_radius2_999999));
        } else {
            tvSend.setBackground(getResources().getDrawable(R.drawable.bg_radius2_ffa421));
            tvSend.setEnabled(true);
        }


    }

    /**
     * Shows loading and disables send before the asynchronous sensitive-word check, so a second
     * tap cannot start a parallel send; a sensitive match restores both and stops.
     */
    private void initPics() {
        showLoadingDialog();
        tvSend.setEnabled(false);
        if (!StringUtils.isEmpty(etContent.getText().toString().trim())) {//文本不为空才进行检测，否则认为只是发图
            //此处进行敏感词过滤
            SensitiveWordUtil.matchSensitive(etContent.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                @Override
                public void onCheckResult(boolean isSensitive) {//检测的结果
                    if (isSensitive) {//true 含有敏感词 false不含敏感词
                        ToastUtils.show(EditTeamworkActivity.this, "发布失败，内容涉及敏感信息", Toast.LENGTH_SHORT);
                        dismissLoadingDialog();
                        tvSend.setEnabled(true);
                    } else {
                        startUpLoad();
                    }
                }
            });
        } else {
            startUpLoad();
        }

    }


    /**
     * Each non-plus path becomes a PicData with its local path, and width and height only when
     * ImageUtils returns at least two values.
     */
    private void startUpLoad() {
        mFileList.clear();
        for (int i = 0; i < originImages.size(); i++) {
            if (!originImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                String originPath = originImages.get(i);
                PicData mData = new PicData();
                int[] size = ImageUtils.getImageWidthHeight(originPath);
                if (size != null && size.length > 1) {
                    mData.width = size[0];
                    mData.height = size[1];
                }
                mData.localPath = originPath;
                mFileList.add(mData);
            }
        }
        // With images, the upload is started and its result handled by the listener built in
        // initData; without images the text is committed directly with an empty pic list.
        if (mFileList != null && mFileList.size() > 0) {
            if (isFinished) {
                return;
            }
            // Long-press in the grid is turned off for the whole upload; every exit of the upload
            // callback turns it back on.
            mAdapter.setLongStatus(false);
            // Following the field's own rule of count minus one: three images give 2.
            MAX_COUNT = mFileList.size() - 1;
            LogCatUtil.DLog("college-tag", mFileList.toString());
            List<CommonUploadOssPresenter.UpLoadFileInfo> localFileList = new ArrayList<>();
            for (PicData mData : mFileList) {
                File file = new File(mData.localPath);
                localFileList.add(new CommonUploadOssPresenter.UpLoadFileInfo(file, "", ""));
            }
            // Each file is wrapped with two empty strings; both literal arguments name the upload
            // endpoint and the form field used by the presenter.
            uploadOssPresenter.setList(localFileList);
            uploadOssPresenter.uploadOssByFileList("uploadImage", "imageFile");
        } else {
            String content = etContent.getText().toString().trim();
            if (etContent.getText() == null && StringUtils.isEmpty(content)) {
                ToastUtils.show(this, "请输入内容", Toast.LENGTH_SHORT);
                tvSend.setEnabled(true);
                dismissLoadingDialog();
                return;
            }
            // Same commit as after an upload, but with an empty string for the pic list;
            // long-press was never disabled on this path, so only the loading dialog and send
            // button are restored.
            mPresenter.commitTeamworkAnswer(uid, groupId, companyId, discussId, showLimit, (TextUtils.isEmpty(classId) ? "-1" : classId), businessId, businessType, content, "", new OnResultListener<Map<String, String>>() {

                @Override
                public void onResult(BaseEntity<Map<String, String>> result) {
                    dismissLoadingDialog();
                    tvSend.setEnabled(true);
                    if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                        ToastUtils.show(EditTeamworkActivity.this, "提交成功", Toast.LENGTH_SHORT);
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else if (result != null && "TOAST".equals(result.status)) {
                        ToastUtils.show(EditTeamworkActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            });
        }

    }

    /**
     * For each local image, every uploaded file is compared by the text after the last '/'; on a
     * match its OSS URL is stored, e.g. local ".../images/img_5.png" matches an uploaded
     * ".../img_5.png". Images without a match keep a null url. Returns the JSON of mFileList, or
     * null when it is empty or an exception is thrown.
     */
    private String generatePicList(List<CommonUploadOssPresenter.UpLoadFileInfo> list) {
        try {
            for (int i = 0; i < mFileList.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    String localFile = mFileList.get(i).localPath;
                    String ossResponseFile = list.get(j).getFile().getAbsolutePath();
                    localFile = localFile.substring(localFile.lastIndexOf("/") + 1);
                    ossResponseFile = ossResponseFile.substring(ossResponseFile.lastIndexOf("/") + 1);
                    if (localFile.equals(ossResponseFile)) {
                        mFileList.get(i).url = list.get(j).getOssUrl();
                    }
                }
            }
            if (mFileList != null && mFileList.size() > 0) {
                return JSON.toJSONString(mFileList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Removes the same index from both lists, which depends on their order matching. When only the
     * plus tile is left, isEditContent is recomputed from the current text, because text changes
     * were ignored while images were present.
     */
    @Override
    public void onDeleteClick(int position) {
        dragImages.remove(position);
        originImages.remove(position);
        mAdapter.notifyDataSetChanged();
        //这里要判断如果没有内容图片也全部删完，就把发布按钮颜色改变
        if (dragImages.size() == 1 && etContent.getText() != null) {
            isEditContent = !StringUtils.isEmpty(etContent.getText().toString().trim());
        }
        updateSendButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Asks for confirmation if images were ever added, text exists, or images are
                // attached; otherwise hides the keyboard and closes at once.
                if (gridEditStatus || isEditContent || dragImages.size() > 1) {
                    showEditTipsDialog();
                } else {
                    hideKeyBoard(etContent);
                    finish();
                }
                break;
            case R.id.tv_send:
                // Text is required even when images are attached; only then does the sensitive
                // check and upload chain start.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    showToast("请输入问答内容");
                } else {
                    initPics();
                }
                break;
            case R.id.ll_commit_way:
                hideKeyBoard(etContent);
                PermissionBottomPopup popup = new PermissionBottomPopup(this, true, UserManager.getInstance().getCompanyId());
                popup.setSelectListener(new PermissionBottomPopup.OnPermissionSelectListener() {
                    @Override
                    public void onPermissionSelect(int selectPoi) {
                        // Choices other than 1, 4 and 2 leave showLimit and the label unchanged.
                        if (selectPoi == 1) {
                            showLimit = 1;
                            tvSelectWay.setText("公开");
                            ivSelectWay.setImageResource(R.mipmap.permission_public);

                        } else if (selectPoi == 4) {
                            showLimit = 3;
                            tvSelectWay.setText("班级可见");
                            ivSelectWay.setImageResource(R.mipmap.permission_class);
                        } else if (selectPoi == 2) {
                            showLimit = 4;
                            tvSelectWay.setText("公司可见");
                            ivSelectWay.setImageResource(R.mipmap.permisson_company);

                        }
                    }
                });
                popup.showPopupWindow();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same condition as the cancel button; returning true consumes the back key so the
        // activity is not closed before the dialog is answered.
        if (keyCode == KeyEvent.KEYCODE_BACK && (gridEditStatus || isEditContent || dragImages.size() > 1)) {
            showEditTipsDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showEditTipsDialog() {
        PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        // The dialog is three quarters of the screen width, e.g. 810 pixels on a 1080-pixel
        // screen, with height wrapping its content.
        int dialogWidth = ScreenUtils.getScreenWidth(this) * 3 / 4;
        ScreenUtils.getScreenHeight(this);
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.DLog("===", "onActivityResult requestCode=" + requestCode);
        // Only the result of the 1002 picker request with RESULT_OK is handled; an empty or null
        // path list returns before the progress dialog appears.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            ArrayList<String> images = (ArrayList<String>) Matisse.obtainPathResult(data);
            if (images == null || images.size() <= 0) return;
            if (pd != null) {
                pd.show();
            }
            // Compression runs off the main thread; the add flag true makes MyRunnable insert new
            // paths instead of rewriting the picked list.
            new Thread(new MyRunnable(images, originImages, dragImages, myHandler, true)).start();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before releasing the presenters, so an upload or handler callback arriving
        // afterwards returns early.
        isFinished = true;
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (uploadOssPresenter != null) {
            uploadOssPresenter.destroy();
        }
        if (myHandler != null) {
            // Drops the pending list update and message 1 that MyRunnable may have queued.
            myHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_edit_teamwork;
    }

    /**
     * Compresses each picked image into the cache folder and hands the results to the main thread
     * through the handler, which edits the shared lists and refreshes the grid.
     */
    class MyRunnable implements Runnable {
        ArrayList<String> images;
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages, ArrayList<String> dragImages, Handler handler, boolean add) {
            this.images = images;
            this.originImages = originImages;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        @Override
        public void run() {
            SdcardUtils sdcardUtils = new SdcardUtils();
            final ArrayList<String> compressed = new ArrayList<>();
            String fileName = "";

            // Each image gets a time-stamped PNG name and is rotated by its stored degree during
            // compression.
            for (int j = 0; j < images.size(); j++) {
                if (!images.get(j).contains(getString(R.string.glide_plus_icon_string))) {
                    fileName = sdcardUtils.getSDPATH()
                            + FILE_DIR_NAME + "/"
                            + FILE_IMG_NAME
                            + "/"
                            + String.format("img_%d.png", System.currentTimeMillis());
                    int degree = ImageDegreeUtils.getBitmapDegree(images.get(j));
                    String path = ImageUtils.compressImg(images.get(j), fileName, degree);
                    // When compression yields no path, the original picked file is used so the
                    // image is not lost.
                    if (StringUtils.isEmpty(path)) {
                        path = images.get(j);
                    }
                    // The only caller here passes true, so results collect in compressed and the
                    // picked list is left as is.
                    if (!add) {
                        images.set(j, path);
                    } else {
                        compressed.add(path);
                    }
                }
            }
            // The work above runs on a background thread. The lists are edited on the main
            // thread, and then message 1 lets the grid refresh in handleMessage.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Position is the plus tile's index in originImages; new paths go in front of
                    // it in order, e.g. with two images and the tile at index 2, three new paths
                    // land at 2, 3 and 4 and the tile moves to 5.
                    int position = originImages.size() - 1;
                    int i = 0;
                    for (String path : compressed) {
                        if (position != -1) {
                            dragImages.add(position + i, path);
                            originImages.add(position + i, path);
                            i++;
                        }
                    }
                    // In dragImages the tile is moved to the end after the inserts, keeping both
                    // lists ending with it.
                    dragImages.remove(plusPath);
                    dragImages.add(plusPath);
                }
            });
            // The message is queued after the posted runnable on the same handler, so case 1 sees
            // the lists already updated.
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Runs on the main thread; it reads the activity's fields directly through the inner class and
     * exits when isFinished is set.
     */
    private class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            this.reference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Prevents touching the dialog, adapter and views after onDestroy.
            if (isFinished)
                return;
            switch (msg.what) {
                case 1:
                    pd.dismiss();
                    LogCatUtil.DLog("college-tag", "dragImages: " + dragImages.size() + dragImages.toString());
                    // After the lists grow, the adapter gets the list again, long-press is
                    // re-enabled, the edit flag is set, and the send button is recomputed from the
                    // new image count.
                    ADD_POSITION = dragImages.size();
                    mAdapter.setData(dragImages);
                    mAdapter.setLongStatus(true);
                    gridEditStatus = true;
                    updateSendButton();
                    break;
                case 5:
                    // Message 5 only closes the progress dialog; no list or grid state is changed.
                    pd.dismiss();
                    LogCatUtil.DLog("college-tag", "upload failed");
                    break;
            }
        }
    }


}
