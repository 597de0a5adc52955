/*
 * Lets the user answer a homework question with text and up to nine images, then submits the
 * answer. Picked images are compressed on a worker thread into a cache directory; the main-thread
 * handler then inserts them before the add-image entry in originImages and dragImages, two lists
 * kept at matching indexes. Sending runs a sensitive-word check on any text, uploads the images
 * through CommonUploadOssPresenter, joins the returned URLs and passes them to
 * CourseStudyPresenter.commitMyAnswer; with no images the text is committed directly. On success
 * the screen returns RESULT_OK and finishes, first opening a group list for sharing when syncType
 * is "1" and the share box is checked. initView reads syncType and dragImages set in initData, so
 * initData has to run first.
 */
package com.cyvano.aries.module.fragment.main.study.activity;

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

import com.aries.common.base.BaseActivity;
import com.aries.common.manager.AManager;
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

/**
 * @Description: 提交作业
 */
public class EditHomeworkActivity extends BaseActivity implements MeetEditImaAdapter.OnDeleteListener,
        View.OnClickListener {

    /**
     * Send button; disabled until updateSendButton finds text or an image, and disabled again
     * while a submission is in progress.
     */
    private TextView tvSend;
    private TextView tvTitle;
    private EditText etContent;
    /**
     * Its selected state is the share checkbox, toggled by the share row and read only after a
     * successful submit.
     */
    private ImageView ivCheckShare;

    private MeetEditImaAdapter mAdapter;

    public static final String FILE_IMG_NAME = "images";
    /**
     * Picked image paths in display order with the add-image entry at the end; used to find where
     * new images go and which files to upload.
     */
    private ArrayList<String> originImages = new ArrayList<>();
    /**
     * Holds the same entries as originImages at matching indexes, so a delete position removes the
     * same image from both; this is the list bound to the adapter.
     */
    private ArrayList<String> dragImages = new ArrayList<>();
    /**
     * Receives the list-editing runnable and message 1 from MyRunnable on the main thread.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Upper bound on images; the picker is asked for IMAGE_SIZE - dragImages.size() + 1, e.g. 9 -
     * 4 + 1 = 6 when three images and the add entry are shown.
     */
    public static final int IMAGE_SIZE = 9;
    private CustomGridView gridView;
    private View viewShareClassgroup;

    /**
     * Set once images have been added and not reset here; with isEditContent and dragImages it
     * decides whether leaving asks for confirmation.
     */
    private boolean gridEditStatus = false;
    /**
     * True while the text is non-blank, but only tracked while no image has been picked (see the
     * TextWatcher).
     */
    private boolean isEditContent;

    /**
     * Set to the size of dragImages after each pick is applied.
     */
    public static int ADD_POSITION = 0;

    /**
     * Cache directory name passed to InitCacheFileUtils.initImgDir and used in each compressed
     * file path.
     */
    public String FILE_DIR_NAME = "";
    private String workId;
    private String classId;
    private String courseId;
    private String recruitId;
    private String companyId;
    private String uid;
    private CourseStudyPresenter mPresenter;
    private String groupId;
    /**
     * "1" shows the share row and, when its box is checked, sends a successful submit on to the
     * group list.
     */
    private String syncType;

    /**
     * 添加图片按钮的资源路径
     */
    private String plusPath;

    /**
     * Builds the launch intent without group or sync extras, so syncType stays null and the share
     * row stays hidden.
     */
    public static Intent createIntent(Context mContext, String questionContent, String workId, String classId,
                                      String courseId, String recruitId) {
        Intent intent = new Intent(mContext, EditHomeworkActivity.class);
        intent.putExtra("questionContent", questionContent);
        intent.putExtra("workId", workId);
        intent.putExtra("classId", classId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("recruitId", recruitId);
        return intent;
    }

    /**
     * Same as the overload above, plus groupId and syncType.
     */
    public static Intent createIntent(Context mContext, String questionContent, String workId, String classId,
                                      String courseId, String recruitId,String groupId,String syncType) {
        Intent intent = new Intent(mContext, EditHomeworkActivity.class);
        intent.putExtra("questionContent", questionContent);
        intent.putExtra("workId", workId);
        intent.putExtra("classId", classId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("recruitId", recruitId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("syncType", syncType);
        return intent;
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_edit_homework;
    }

    @Override
    public void initData() {
        // Falls back to an empty user id when none is stored.
        uid = PreferenceHelper.getString("user_info_id", "");
        companyId = UserManager.getInstance().getCompanyId();
        workId = getIntent().getStringExtra("workId");
        classId = getIntent().getStringExtra("classId");
        courseId = getIntent().getStringExtra("courseId");
        recruitId = getIntent().getStringExtra("recruitId");
        groupId = getIntent().getStringExtra("groupId");
        syncType = getIntent().getStringExtra("syncType");
        // Creates the image cache directory that MyRunnable writes compressed copies into.
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);


        // Resource path of the add-image icon; it is the only entry at first and is recognised
        // later by containing glide_plus_icon_string.
        plusPath = getString(R.string.glide_plus_icon_string) + getPackageName() + "/drawable/" + R.mipmap.pic_add;
        originImages.add(plusPath);
        // dragImages starts as a copy of originImages so both lists share indexes.
        dragImages.addAll(originImages);

        mPresenter = new CourseStudyPresenter();
        // The upload listener is built once here and reused for each send; both callbacks restore
        // the adapter state, the loading dialog and the send button.
        uploadOssPresenter = new CommonUploadOssPresenter(new CommonUploadOssPresenter.OnUploadOssListener() {
            @Override
            public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> infoList) {
                mAdapter.setLongStatus(true);
                dismissLoadingDialog();
                tvSend.setEnabled(true);
                //判断结束显示页面是否已经销毁
                if (isFinished) {
                    return;
                }
                // Example: OSS URLs u1 and u2 become "u1,u2".
                String urlsPic = generatePicList(infoList);
                LogCatUtil.DLog("college-tag", "mFileList.size()= " + mFileList.size());
                String imgwidth = "";
                String imgheight = "";
                // Image size is only sent for a single image; with more, width and height go as
                // empty strings.
                if (mFileList.size() == 1) {
                    imgwidth = "" + mFileList.get(0).width;
                    imgheight = "" + mFileList.get(0).height;
                }
                String content = etContent.getText().toString().trim();
                // An empty classId is sent as "-1"; showLimit is fixed at 3.
                mPresenter.commitMyAnswer(uid, workId, content, urlsPic, imgwidth, imgheight, TextUtils.isEmpty
                        (classId) ? "-1" : classId, recruitId, companyId, courseId, showLimit, new
                        OnResultListener<Map<String, String>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, String>> result) {
                        mAdapter.setLongStatus(true);
                        dismissLoadingDialog();
                        tvSend.setEnabled(true);
                        // Success needs a non-null result, a non-null rt map and status SUCCESS;
                        // anything else leaves the screen open with send enabled.
                        if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                            // Sharing path: the rt map supplies title, description, image and
                            // answer-details URL for the group list screen, and the loading dialog
                            // is shown again before finishing.
                            if("1".equals(syncType) && ivCheckShare.isSelected()){
                                showLoadingDialog();
                                Map<String, String> mapData = result.getRt();
                                AManager.getInstance().startGroupListActivity(EditHomeworkActivity.this,
                                        mapData.get("shareTitle"), mapData.get("shareDesc"),
                                        mapData.get("shareImg"), mapData.get("answerDetailsH5Url"));
                                setResult(Activity.RESULT_OK);
                                finish();
                            }else{
                                ToastUtils.show(EditHomeworkActivity.this, "提交成功", Toast.LENGTH_SHORT);
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        } else {
                            // Only a TOAST status shows the server message; other failures show
                            // nothing.
                            if (result != null && "TOAST".equals(result.status)) {
                                ToastUtils.show(EditHomeworkActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }

            // Upload failure: nothing is committed, and the user can tap send again.
            @Override
            public void onError(String message) {
                mAdapter.setLongStatus(true);
                dismissLoadingDialog();
                tvSend.setEnabled(true);
                ToastUtils.show(EditHomeworkActivity.this, "发布失败，请重试", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void initView() {
        tvSend = findViewById(R.id.tv_send);
        tvTitle = findViewById(R.id.tv_title);
        etContent = findViewById(R.id.et_content);
        gridView = (CustomGridView) findViewById(R.id.gridView);
        viewShareClassgroup = findViewById(R.id.view_share_classgroup);
        ivCheckShare = (ImageView) findViewById(R.id.iv_check_share);
        // The share row is hidden unless syncType is "1".
        if("1".equals(syncType)){
            viewShareClassgroup.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(ViewUtils.getContent(getIntent().getStringExtra("questionContent")));


        // Starts disabled because there is neither text nor an image yet.
        tvSend.setEnabled(false);
        mAdapter = new MeetEditImaAdapter(this);
        gridView.setAdapter(mAdapter);
        mAdapter.setData(dragImages);
        // The progress dialog shown during image compression cannot be dismissed by the user;
        // handler message 1 closes it.
        pd.setCancelable(false);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        tvSend.setOnClickListener(this);
        viewShareClassgroup.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text changes only update isEditContent while originImages holds just the add
                // entry; once an image exists updateSendButton enables send anyway, so the flag
                // keeps its last value.
                if (originImages.size() <= 1) {
                    if (s != null && s.toString().trim().length() > 0) {
                        isEditContent = true;
                        updateSendButton();
                    } else {
                        isEditContent = false;
                        updateSendButton();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
                // Tapping the add entry opens the picker for the remaining slots with request code
                // 1002, handled in onActivityResult.
                if (dragImages.get(i).contains(getString(R.string
                        .glide_plus_icon_string))) {
                    MatisseHelper.chooseImage(EditHomeworkActivity.this, IMAGE_SIZE - dragImages.size
                            () + 1, 1002);
                } else {
                    // Otherwise previews the picked images, dropping entries that contain
                    // android.resource; the tapped index i is the start page, which lines up
                    // because images come before the add entry.
                    ArrayList<String> _url = new ArrayList<String>();
                    for (String image : originImages) {
                        if (image.contains("android.resource")) {
                            continue;
                        }
                        _url.add(image);
                    }
                    ImagePageActivity.startImagePagerActivity(EditHomeworkActivity.this, _url, i, false,
                            ClickUtil.getBitmap(i, gridView));
                }
            }
        });
    }

    /**
     * Disabled and grey only when the text flag is false and dragImages holds just the add entry;
     * any text or image makes it orange and enabled.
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
     * Entry point of a submit: loading is shown and send disabled first, so a second tap cannot
     * start another upload.
     */
    private void initPics() {
        showLoadingDialog();
        tvSend.setEnabled(false);
        // Blank text skips the sensitive-word check; a match aborts with a toast and re-enables
        // send, otherwise uploading starts from the callback.
        if(!StringUtils.isEmpty(etContent.getText().toString().trim())){
            SensitiveWordUtil.matchSensitive(etContent.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                @Override
                public void onCheckResult(boolean isSensitive) {
                    if(isSensitive){
                        ToastUtils.show(EditHomeworkActivity.this, "发布失败，内容涉及敏感信息", Toast.LENGTH_SHORT);
                        dismissLoadingDialog();
                        tvSend.setEnabled(true);
                    }else{
                        startUpLoad();
                    }
                }

            });
        }else{
            startUpLoad();
        }
    }

    /**
     * mFileList is rebuilt from scratch on each attempt, so a retry after a failure does not
     * repeat files.
     */
    private void startUpLoad(){
        mFileList.clear();
        // Skips the add entry; each other path gets its pixel size when ImageUtils returns at
        // least two values, otherwise width and height keep PicData's defaults.
        for (int index = 0; index < originImages.size(); index++) {
            if (originImages.get(index).contains(getString(R.string.glide_plus_icon_string))) {
                continue;
            }
            String imagePath = originImages.get(index);
            PicData mFileData = new PicData();
            int[] imgDaimen = ImageUtils.getImageWidthHeight(imagePath);
            if (imgDaimen != null && imgDaimen.length > 1) {
                mFileData.width = imgDaimen[0];
                mFileData.height = imgDaimen[1];
            }
            mFileData.localPath = imagePath;
            mFileList.add(mFileData);
        }

        if (mFileList != null && mFileList.size() > 0) {
            //判断结束显示页面是否已经销毁
            if (isFinished) {
                return;
            }
            // Switches the adapter out of its long-press state during the upload; both upload
            // callbacks switch it back.
            mAdapter.setLongStatus(false);
            MAX_COUNT = (mFileList.size() - 1);
            LogCatUtil.DLog("college-tag", "" + mFileList.toString());
            // Each local file is wrapped with empty extra fields; the listener from initData gets
            // the list back and reads each entry's OSS URL.
            List<CommonUploadOssPresenter.UpLoadFileInfo> infoList = new ArrayList<>();
            for (PicData localPath : mFileList) {
                File file = new File(localPath.localPath);
                infoList.add(new CommonUploadOssPresenter.UpLoadFileInfo(file, "", ""));
            }
            uploadOssPresenter.setList(infoList);
            uploadOssPresenter.uploadOssByFileList("uploadImage", "imageFile");
        } else {
            // Text-only path: with no images the text is required, otherwise a prompt is shown and
            // send re-enabled.
            String content = etContent.getText().toString().trim();
            if (etContent.getText() == null || StringUtils.isEmpty(content)) {
                ToastUtils.show(this, "请输入内容", Toast.LENGTH_SHORT);
                tvSend.setEnabled(true);
                dismissLoadingDialog();
                return;
            }
            // Same commit and result handling as the upload listener, but with empty image URL and
            // size fields.
            mPresenter.commitMyAnswer(uid, workId, content, "", "", "", TextUtils.isEmpty(classId) ? "-1" : classId, recruitId, companyId, courseId, showLimit, new OnResultListener<Map<String, String>>() {
                @Override
                public void onResult(BaseEntity<Map<String, String>> result) {
                    dismissLoadingDialog();
                    tvSend.setEnabled(true);
                    if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                        if("1".equals(syncType) && ivCheckShare.isSelected()){
                            showLoadingDialog();
                            Map<String, String> mapData = result.getRt();
                            AManager.getInstance().startGroupListActivity(EditHomeworkActivity.this,
                                    mapData.get("shareTitle"), mapData.get("shareDesc"),
                                    mapData.get("shareImg"), mapData.get("answerDetailsH5Url"));
                            setResult(Activity.RESULT_OK);
                            finish();
                        }else{
                            ToastUtils.show(EditHomeworkActivity.this, "提交成功", Toast.LENGTH_SHORT);
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    } else {
                        if (result != null && "TOAST".equals(result.status)) {
                            ToastUtils.show(EditHomeworkActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }

                }
            });
        }
    }

    /**
     * Created in initData; its listener continues the submit once images are uploaded.
     */
    private CommonUploadOssPresenter uploadOssPresenter;

    /**
     * 将上传成功的图片地址以逗号拼接
     */
    private String generatePicList(List<CommonUploadOssPresenter.UpLoadFileInfo> infoList) {
        // Entries without an OSS URL are skipped and the trailing comma removed, so "u1," becomes
        // "u1"; a null or empty list, or one with no URLs, yields an empty string.
        if (infoList != null && infoList.size() > 0) {
            StringBuilder urlsPic = new StringBuilder();
            for (CommonUploadOssPresenter.UpLoadFileInfo info : infoList) {
                if (!TextUtils.isEmpty(info.getOssUrl())) {
                    urlsPic.append(info.getOssUrl()).append(",");
                }
            }
            if (urlsPic.length() > 1) {
                urlsPic.deleteCharAt(urlsPic.length() - 1);
            }
            return urlsPic.toString();
        }
        return "";
    }


    /**
     * 删除图片
     */
    @Override
    public void onDeleteClick(int position) {
        // Removes the same index from both lists, which relies on them staying aligned.
        dragImages.remove(position);
        originImages.remove(position);
        mAdapter.notifyDataSetChanged();
        if (dragImages.size() == 1 && etContent.getText() != null && StringUtils.isEmpty(etContent.getText()
                .toString().trim())) {
        }
        // Re-evaluates send, e.g. deleting the last image with blank text disables it.
        updateSendButton();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                initPics();
                break;
            case R.id.tv_cancel:
                // Confirmation is asked when images were added at some point, text was entered, or
                // images are still shown; otherwise the keyboard is hidden and the screen closes.
                if (gridEditStatus ||
                        isEditContent || dragImages.size() > 1) {
                    showEditTipsDialog();
                } else {
                    hideKeyBoard(etContent);
                    finish();
                }
                break;
            case R.id.view_share_classgroup:
                // Only toggles the checkbox state; it is read after a successful submit.
                ivCheckShare.setSelected(!ivCheckShare.isSelected());
                break;

        }
    }

    /**
     * 点击返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back uses the same condition as cancel and consumes the key when the dialog is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (gridEditStatus ||
                    isEditContent || dragImages.size() > 1) {
                showEditTipsDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 编辑信息退出确认弹框
     */
    private void showEditTipsDialog() {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(EditHomeworkActivity.this);
        int widthPixels = ScreenUtils.getScreenWidth(this);
        int heightPixels = ScreenUtils.getScreenHeight(this);
        // Dialog width is three quarters of the screen width; height wraps its content.
        dialog.getWindow().setLayout(widthPixels * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        // Exit discards the draft by finishing without setting a result.
        dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * 选择图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.DLog("===", "onActivityResult requestCode=" + requestCode);
        // Only picker results with RESULT_OK and at least one path continue; an empty selection
        // returns before the progress dialog is shown.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> mSelectPath = (ArrayList<String>) Matisse.obtainPathResult(data);
                if (mSelectPath == null || mSelectPath.size() <= 0) {
                    return;
                }
                if (pd != null) {
                    pd.show();
                }
                // Compression runs off the main thread; the lists themselves change only back on
                // the main thread through myHandler.
                new Thread(new MyRunnable(mSelectPath, originImages, dragImages, myHandler, true)).start();
            }
        }
    }

    /**
     * Compresses picked images on a worker thread and hands the results to the handler; with add
     * false it writes compressed paths back into images instead of collecting them.
     */
    class MyRunnable implements Runnable {
        ArrayList<String> images;
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages, ArrayList<String>
                dragImages, Handler handler, boolean add) {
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
            // Skips any add entry in the input.
            for (int j = 0; j < images.size(); j++) {
                if (images.get(j).contains(getString(R.string
                        .glide_plus_icon_string))) {
                    continue;
                }
                // Each compressed copy is written under the directory prepared in initData, named
                // by the current time in milliseconds and the index in the picked list.
                String jpeg = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format
                        ("img_%d_%d" +
                                ".png", System
                        .currentTimeMillis(), j);
                // The rotation read from the file is passed to compressImg; an empty result falls
                // back to the original path, so a failed compression still adds the image.
                int bitmapDegree = ImageDegreeUtils.getBitmapDegree(images.get(j));
                String cachePath = ImageUtils.compressImg(images.get(j), jpeg, bitmapDegree);
                if (StringUtils.isEmpty(cachePath)) {
                    cachePath = images.get(j);
                }
                if (!add) {
                    images.set(j, cachePath);
                    continue;
                }
                compressed.add(cachePath);
            }
            // The lists are edited on the main thread, before message 1 is handled.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Index of the add entry at the end of originImages; each image is inserted
                    // there and the index advanced, e.g. [plus] with a and b becomes [a, b, plus].
                    int addI = originImages.size() - 1;
                    for (String cachePath : compressed) {
                        // 插入到添加按钮之前
                        if (addI != -1) {
                            // addI is -1 only when originImages is empty, and then nothing is
                            // inserted.
                            dragImages.add(addI, cachePath);
                            originImages.add(addI, cachePath);
                            addI++;
                        }
                    }
                    // Moves the add entry to the end of dragImages after the inserts.
                    dragImages.remove(plusPath);
                    dragImages.add(plusPath);
                }
            });
            // Message 1 refreshes the grid and closes the progress dialog.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * PicData for each image of the current submit; its first entry supplies width and height when
     * exactly one image is sent.
     */
    private List<PicData> mFileList = new ArrayList<>();
    private int MAX_COUNT = 0;
    /**
     * Set in onDestroy so upload callbacks stop before committing for a closed screen.
     */
    private boolean isFinished = false;

    /**
     * Passed unchanged to commitMyAnswer.
     */
    private int showLimit = 3;

    /**
     * Runs on the main thread; message 1 applies a finished pick, message 5 only closes the
     * progress dialog.
     */
    private class MyHandler extends Handler {
        //使用弱引用避免Handler泄露
        private WeakReference<Activity> mWeakReference;

        public MyHandler(Activity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                    pd.dismiss();
                    LogCatUtil.DLog("college-tag", "dragImages: " + dragImages.size() + dragImages
                            .toString());
                    // Records the grid size, add entry included.
                    ADD_POSITION = dragImages.size();
                    mAdapter.setData(dragImages);
                    mAdapter.setLongStatus(true);
                    // Marks that images were added, so cancel and back ask for confirmation even
                    // after every image is deleted.
                    gridEditStatus = true;
                    updateSendButton();
                    break;
                case 5:
                    pd.dismiss();
                    LogCatUtil.DLog("college-tag", "upload failed");
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the screen finished for the upload listener and the check in startUpLoad.
        isFinished = true;
        if(mPresenter != null){
            mPresenter.destroy();
        }

        if(uploadOssPresenter != null){
            uploadOssPresenter.destroy();
        }

        if(myHandler != null){
            // Drops any queued list update and message 1 so neither runs after destroy.
            myHandler.removeCallbacksAndMessages(null);
        }

    }
}
