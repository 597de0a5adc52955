/*
 * Composes and publishes a post made of text plus either up to nine images or one video, and
 * supports editing an existing post whose text, image URLs and video are passed in through the
 * launch intent. On Send, the text first goes through an asynchronous sensitive-word check.
 * startUpLoad then picks one path: upload new local images to OSS and commit them, upload a local
 * video through a worker task, re-commit an existing video id, or commit text with the
 * already-hosted image URLs. Selected images are compressed on a background thread, and the
 * results are merged into the shared originImages/dragImages lists on the main thread before the
 * grid is refreshed. isFinished, set in onDestroy, stops late callbacks from posting.
 */
package com.cyvano.aries.module.newaries.activity.titbits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.common.base.BaseActivity;
import com.aries.common.manager.AManager;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ImageDegreeUtils;
import com.aries.common.util.ImageUtils;
import com.aries.common.util.IntentFileUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.SdcardUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.aries.common.widget.UploadingVideoDialogFragment;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MatisseHelper;
import com.cyvano.aries.module.classroomcenter.tasks.TitbitsVideoUploadWorkerTask;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.PicData;
import com.cyvano.aries.module.fragment.main.meet.edit.adapter.MeetEditImaAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup.TitbitsMediaSelectBottomPopup;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter;
import com.cyvano.aries.module.fragment.main.study.video.util.VideoUtil;
import com.cyvano.aries.module.newaries.api.HomeMyToolKitPresenter;
import com.cyvano.aries.module.newaries.databean.TeacherCompanyListData;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.InitCacheFileUtils;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.view.CustomGridView;
import com.dordenex.college.R;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for writing a post; it also acts as the grid adapter's delete listener and as the click
 * listener for the cancel, send, company, video-delete and video-preview views.
 */
public class EditTitbitsActivity extends BaseActivity implements MeetEditImaAdapter.OnDeleteListener, View.OnClickListener {

    public static final int REQUEST_CODE_COMPANY_SELECT = 8800;
    public static final int REQUEST_CODE_CLASS_SELECT = 8801;
    /**
     * Request code for the system content picker used to choose one video; 1002 is the image
     * picker's code.
     */
    public static final int SELECT_MULTI_VIDEO = 8802;
    public static final int RESULT_CODE_UPLOAD_VIDEO_CANCEL = 8803;

    private FrameLayout flVideo;
    private ImageView ivVideoDetete;
    private ImageView imgVideo;

    private TextView tvSend;
    private EditText etContent;
    private CustomGridView gridView;
    private TextView tvSelectCompany;
    private LinearLayout llCompanySelect;
    private HomeMyToolKitPresenter myToolKitPresenter;
    private CourseStudyPresenter mPresenter;
    /**
     * Image entries (local paths or http/https URLs), always ending with the plus placeholder
     * plusPath; kept index-aligned with dragImages so a grid position maps to the same entry in
     * both lists.
     */
    private ArrayList<String> originImages = new ArrayList<>();
    /**
     * List the grid adapter displays; it has the same entries in the same order as originImages,
     * so a size above 1 means at least one real image.
     */
    private ArrayList<String> dragImages = new ArrayList<>();

    private TitbitsMediaSelectBottomPopup mediaSelectBottomPopup;
    private String companyName;
    private String companyId;
    private String classId;
    private String className;
    private String uid;
    /**
     * When showId and showText are both non-empty, the text box is prefilled; showId is also sent
     * with every commit and with the video upload.
     */
    private String showId;
    /**
     * Source string for the grid's add tile, built from the glide prefix string, the package name
     * and the pic_add drawable id; entries are recognised as this tile by containing that prefix.
     */
    private String plusPath;
    private MyHandler myHandler = new MyHandler(this);
    private String showText;

    private MeetEditImaAdapter mAdapter;
    /**
     * Set to true once picked images have been merged into the grid; together with text and images
     * it decides whether leaving the screen asks for confirmation.
     */
    private boolean gridEditStatus = false;
    public static final String FILE_IMG_NAME = "images";
    public String FILE_DIR_NAME = "";
    public static int ADD_POSITION;

    private CommonUploadOssPresenter uploadOssPresenter;
    private TitbitsVideoUploadWorkerTask videoUploadTask;
    /**
     * Local (not yet uploaded) images collected by startUpLoad, with their pixel sizes when these
     * can be read; rebuilt on every send.
     */
    private List<PicData> mFileList = new ArrayList<>();
    /**
     * Maximum number of images in a post; the picker limit is derived from it and from the current
     * grid size.
     */
    public static final int IMAGE_SIZE = 9;
    private int MAX_COUNT = 0;
    /**
     * Set to true in onDestroy; upload paths check it so that a result arriving after the screen
     * is gone does not start a commit.
     */
    private boolean isFinished = false;
    private UploadingVideoDialogFragment uploadDialog;

    private String mVideoId = ""; //头部视频id
    private String mVideoUrl = ""; //头部视频Url
    private String videoImg = "";
    /**
     * Empty unless a local video was picked; non-empty routes send through the video upload task.
     */
    private String videoPath = "";//上传视频的本地地址
    /**
     * Already-hosted image URLs of the post being edited; these go back to the server as they are,
     * together with any newly uploaded URLs.
     */
    private ArrayList<String> historyImgList = new ArrayList<>();//历史图片列表
    private boolean isFromEdit;

    /**
     * Builds the launch intent; each extra key here must match the key read back in initData.
     * isFromEdit is only passed on to the company picker.
     */
    public static Intent createIntent(Context mContext, String companyName, String companyId, String classId,
                                      String className, String videoId, String videoUrl, String videoImg,
                                      String showId, String showText,
                                      ArrayList<String> imgList, boolean isFromEdit) {
        Intent intent = new Intent(mContext, EditTitbitsActivity.class);
        intent.putExtra("companyName", companyName);
        intent.putExtra("companyId", companyId);
        intent.putExtra("classId", classId);
        intent.putExtra("className", className);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("videoImg", videoImg);
        intent.putExtra("showId", showId);
        intent.putExtra("showText", showText);
        intent.putStringArrayListExtra("imgList", imgList);
        intent.putExtra("isFromEdit", isFromEdit);
        return intent;
    }

    @Override
    public void initData() {
        // The stored user id is sent as the author of the commit.
        uid = PreferenceHelper.getString("user_info_id", "");

        companyId = ViewUtils.getContent(getIntent().getStringExtra("companyId"));
        companyName = ViewUtils.getContent(getIntent().getStringExtra("companyName"));
        classId = getIntent().getStringExtra("classId");
        className = getIntent().getStringExtra("className");
        mVideoId = getIntent().getStringExtra("videoId");
        mVideoUrl = getIntent().getStringExtra("videoUrl");
        videoImg = getIntent().getStringExtra("videoImg");
        showId = getIntent().getStringExtra("showId");
        showText = getIntent().getStringExtra("showText");
        historyImgList = getIntent().getStringArrayListExtra("imgList");
        isFromEdit = getIntent().getBooleanExtra("isFromEdit", false);

        mPresenter = new CourseStudyPresenter();

        myToolKitPresenter = new HomeMyToolKitPresenter(this);
        // Fills in the company label. If no company came in (empty or "-1"), the first company in
        // the list becomes the default; otherwise the short name of the matching id is shown. For
        // example, companyId "12" with companies [7, 12] shows the second company's short name.
        myToolKitPresenter.queryTeacherCompanyList(false, new OnResult3Listener<TeacherCompanyListData>() {
            @Override
            public void onSuccess(TeacherCompanyListData teacherCompanyListData) {
                if (teacherCompanyListData != null
                        && teacherCompanyListData.getCompanys().size() > 0) {
                    if (TextUtils.isEmpty(companyId)
                            || "-1".equals(companyId)) {
                        companyId = teacherCompanyListData.getCompanys().get(0).getId();
                        companyName = teacherCompanyListData.getCompanys().get(0).getShortName();
                        tvSelectCompany.setText(companyName);
                    } else {
                        for (int i = 0; i < teacherCompanyListData.getCompanys().size(); i++) {
                            if (companyId.equals(teacherCompanyListData.getCompanys().get(i).getId())) {
                                companyName = teacherCompanyListData.getCompanys().get(i).getShortName();
                                tvSelectCompany.setText(companyName);
                            }
                        }
                    }
                }
            }
        });

        // Callback for the batch OSS image upload. Both outcomes restore the adapter's long
        // status, the spinner and the Send button. Success builds the comma-joined URL list and
        // commits it as showType 2.
        uploadOssPresenter = new CommonUploadOssPresenter(new CommonUploadOssPresenter.OnUploadOssListener() {
            @Override
            public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> ossUrlList) {
                mAdapter.setLongStatus(true);
                dismissLoadingDialog();
                tvSend.setEnabled(true);
                // After onDestroy the upload result is dropped, so no commit is sent for a closed
                // screen.
                if (isFinished) {
                    return;
                }
                String generatePicList = generatePicList(ossUrlList);
                LogCatUtil.DLog("college-tag", "mFileList.size()= " + mFileList.size());
                String width = "";
                String height = "";
                // Image dimensions are sent only when exactly one new local file was uploaded;
                // with several files, width and height stay empty strings.
                if (mFileList.size() == 1) {
                    width = mFileList.get(0).width + "";
                    height = mFileList.get(0).height + "";
                }
                String contentStr = etContent.getText().toString().trim();
                postCommit(contentStr, "", 2, generatePicList, width, height);
            }

            @Override
            public void onError(String mes) {
                mAdapter.setLongStatus(true);
                dismissLoadingDialog();
                tvSend.setEnabled(true);
                ToastUtils.show(EditTitbitsActivity.this, "发布失败，请重试", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_edit_titbits;
    }

    @Override
    protected void initView() {
        tvSend = findViewById(R.id.tv_send);
        llCompanySelect = findViewById(com.cyvano.aries.R.id.ll_company_select);
        flVideo = findViewById(com.cyvano.aries.R.id.fl_video);
        ivVideoDetete = findViewById(com.cyvano.aries.R.id.iv_video_detete);
        imgVideo = findViewById(com.cyvano.aries.R.id.img);
        etContent = findViewById(R.id.et_content);
        gridView = findViewById(com.cyvano.aries.R.id.gridView);
        tvSelectCompany = findViewById(com.cyvano.aries.R.id.tv_select_company);

        // Prefill only happens when both the post id and its text are present; the cursor is
        // placed at the end of the text.
        if (!TextUtils.isEmpty(showId) && !TextUtils.isEmpty(showText)) {
            etContent.setText(showText);
            etContent.setSelection(showText.length());
        }

        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        plusPath = getString(com.cyvano.aries.R.string.glide_plus_icon_string) + getPackageName() + "/drawable/" + R.mipmap.pic_add;
        // The grid always ends with the add tile. With history URLs [a, b], both lists become [a,
        // b, plus]; with none, both become [plus].
        if (historyImgList.isEmpty()) {
            originImages.add(plusPath);
            dragImages.addAll(originImages);
        } else {
            originImages.addAll(historyImgList);
            dragImages.addAll(historyImgList);
            originImages.add(plusPath);
            dragImages.add(plusPath);
        }

        // An existing video id hides the image grid and shows the video thumbnail, because a post
        // carries either images or a video, never both.
        if (TextUtils.isEmpty(mVideoId)) {
            flVideo.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            flVideo.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            ViewUtils.intoListIvHorizontal(videoImg, this.imgVideo);
        }

        updateSendButton();
        mAdapter = new MeetEditImaAdapter(this);
        gridView.setAdapter(mAdapter);
        mAdapter.setData(dragImages);
        // The progress dialog cannot be dismissed by the user, so an upload in progress cannot be
        // abandoned through it.
        pd.setCancelable(false);
    }

    @Override
    protected void initListener() {
        findViewById(com.necer.R.id.tv_cancel).setOnClickListener(this);
        tvSend.setOnClickListener(this);
        llCompanySelect.setOnClickListener(this);
        ivVideoDetete.setOnClickListener(this);
        imgVideo.setOnClickListener(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is re-evaluated on every keystroke.
                updateSendButton();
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

                // Tapping the add tile opens a picker, and tapping any other tile opens the
                // full-screen viewer.
                if (dragImages.get(i).contains(getString(com.cyvano.aries.R.string.glide_plus_icon_string))) {
                    // Only the add tile is present, so the user may still choose a video instead
                    // of images; once one image exists, only more images can be added.
                    if (dragImages.size() == 1) {
                        if (mediaSelectBottomPopup == null) {
                            mediaSelectBottomPopup = new TitbitsMediaSelectBottomPopup(EditTitbitsActivity.this);
                            mediaSelectBottomPopup.setSelectListener(new TitbitsMediaSelectBottomPopup.OnMediaTypeSelectListener() {
                                @Override
                                public void onImageSelect() {
                                    // Picker limit = IMAGE_SIZE - dragImages.size() + 1, since the
                                    // add tile is counted in the size. With 3 images (size 4), up
                                    // to 9 - 4 + 1 = 6 more can be picked. The images come back
                                    // under request code 1002.
                                    MatisseHelper.chooseImage(EditTitbitsActivity.this, IMAGE_SIZE - dragImages.size() + 1, 1002);
                                }

                                @Override
                                public void onVideoSelect() {
                                    Intent intent = IntentFileUtils.createGetContentIntent();
                                    startActivityForResult(intent, SELECT_MULTI_VIDEO);
                                }
                            });
                        }
                        hideKeyBoard(etContent);
                        mediaSelectBottomPopup.showPopupWindow();
                    } else {
                        MatisseHelper.chooseImage(EditTitbitsActivity.this, IMAGE_SIZE - dragImages.size() + 1, 1002);
                    }
                } else {
                    // The viewer gets only real images, leaving out entries containing
                    // "android.resource"; because the add tile is the last entry, the tapped index
                    // i still points at the same image.
                    ArrayList<String> list = new ArrayList<>();
                    for (String s : originImages) {
                        if (!s.contains("android.resource")) {
                            list.add(s);
                        }
                    }
                    ImagePageActivity.startImagePagerActivity(EditTitbitsActivity.this, list, i, false,
                            ClickUtil.getBitmap(i, gridView));
                }
            }
        });
    }

    /**
     * Send is enabled when there is trimmed text, at least one real image (size above 1 because of
     * the add tile), a local video, or an existing video id. The background drawable switches
     * between two colours to match. The send click itself still requires non-empty text.
     */
    public void updateSendButton() {
        if (etContent.getText().toString().trim().length() > 0
                || dragImages.size() > 1 || !TextUtils.isEmpty(videoPath) || !TextUtils.isEmpty(mVideoId)) {
            tvSend.setBackground(getResources().getDrawable(com.cyvano.aries.R.drawable.bg_radius2_ffa421));
            tvSend.setEnabled(true);
        } else {
            tvSend.setEnabled(false);
            tvSend.setBackground(getResources().getDrawable(com.cyvano.aries.R.drawable.bg_radius2_999999));
        }
    }

    /**
     * Starts a send. Without a local video a plain non-dismissable spinner is shown; with one, a
     * dedicated upload dialog is shown, created once and reused.
     */
    private void initPics() {
        if (TextUtils.isEmpty(videoPath)) {
            showLoadingDialogNotDissmiss();
        } else {
            if (uploadDialog == null) {
                uploadDialog = new UploadingVideoDialogFragment();
                uploadDialog.setmCancelListener(new UploadingVideoDialogFragment.UploadingVideoCancelListener() {
                    @Override
                    public void onCancelClicked() {
                        // Cancelling the video upload dialog broadcasts the "addnew_upload_video"
                        // event on EventBus and closes the screen.
                        EventBus.getDefault().post(new MessageEvent<>("addnew_upload_video"));
                        finish();
                    }
                });
            }
            uploadDialog.show(getSupportFragmentManager(), "uploadVideo_dialog");
        }
        // Send stays disabled until a result arrives, so a second tap cannot start a duplicate
        // upload; every failure branch below enables it again.
        tvSend.setEnabled(false);

        // The sensitive-word check is asynchronous. Upload only starts from its callback, or
        // straight away when the text is empty.
        if (!StringUtils.isEmpty(etContent.getText().toString().trim())) {
            SensitiveWordUtil.matchSensitive(etContent.getText().toString().trim(),
                    new SensitiveWordUtil.CheckSensitiveListener() {
                        @Override
                        public void onCheckResult(boolean isSensitive) {
                            // When the text is flagged, both the spinner and the video dialog are
                            // closed and Send is enabled again.
                            if (isSensitive) {
                                ToastUtils.show(EditTitbitsActivity.this, "发布失败，内容涉及敏感信息", Toast.LENGTH_SHORT);
                                dismissLoadingDialog();
                                if (uploadDialog != null) {
                                    uploadDialog.dismiss();
                                }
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
     * Chooses one of four publish paths, checked in this order: new local images, a local video,
     * an existing video id, and finally text with only hosted images. Because local images are
     * checked first, they take priority over any video state.
     */
    private void startUpLoad() {
        mFileList.clear();
        // Picks out entries that are neither the add tile nor http/https URLs; those are files
        // still on the device. The history URLs are left out here and are added back when the URL
        // list is built.
        for (int i = 0; i < originImages.size(); i++) {
            if (!originImages.get(i).contains(getString(com.cyvano.aries.R.string.glide_plus_icon_string))
                    && !originImages.get(i).startsWith("http://") && !originImages.get(i).startsWith("https://")) {
                String imgPath = originImages.get(i);
                PicData picData = new PicData();
                int[] wAandH = ImageUtils.getImageWidthHeight(imgPath);
                // The size is recorded only when ImageUtils returns at least two values; otherwise
                // width and height keep PicData's defaults.
                if (wAandH != null && wAandH.length > 1) {
                    picData.width = wAandH[0];
                    picData.height = wAandH[1];
                }
                picData.localPath = imgPath;
                mFileList.add(picData);
            }
        }

        if (mFileList != null && mFileList.size() > 0) {
            if (isFinished) return;
            // The adapter's long status is turned off while the upload runs; both OSS callbacks
            // and postCommit turn it back on.
            mAdapter.setLongStatus(false);
            MAX_COUNT = mFileList.size() - 1;
            LogCatUtil.DLog("college-tag", "" + mFileList.toString());
            List<CommonUploadOssPresenter.UpLoadFileInfo> fileList = new ArrayList<>();
            for (PicData data : mFileList) {
               File file = new File(data.localPath);
               fileList.add(new CommonUploadOssPresenter.UpLoadFileInfo(file, "", ""));
            }
            // All new files go out in one batch; the result arrives in uploadOssPresenter's
            // onSuccess or onError set up in initData.
            uploadOssPresenter.setList(fileList);
            uploadOssPresenter.uploadOssByFileList("uploadImage", "imageFile");
        } else if (!TextUtils.isEmpty(videoPath)) {
            // A new worker task is created for each send, since the task is run through execute
            // each time.
            videoUploadTask = new TitbitsVideoUploadWorkerTask();
            videoUploadTask.setAsyncResultListener(new TitbitsVideoUploadWorkerTask.OnPostAsyncResultListener() {
                @Override
                public void uploadSucess() {
                    ToastUtils.show(EditTitbitsActivity.this, "组织学习花絮发布成功", Toast.LENGTH_SHORT);
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                    // RESULT_OK lets the caller know a post was published; the screen then closes.
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void uploadFail(String erroMsg) {
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                    ToastUtils.show(EditTitbitsActivity.this, erroMsg, Toast.LENGTH_SHORT);
                    tvSend.setEnabled(true);
                }
            });

            // Arguments, in order: local video path, trimmed text, company id, class id ("-1" when
            // none is set), and post id.
            videoUploadTask.execute(videoPath, etContent.getText().toString().trim(),
                    companyId, TextUtils.isEmpty(classId) ? "-1" : classId, showId);
        } else if (!TextUtils.isEmpty(mVideoId)) {
            // An existing video id with no new local video is re-committed as showType 3, with no
            // images.
            postCommit(etContent.getText().toString().trim(), mVideoId, 3, "", "", "");
        } else {
            String contentStr = etContent.getText().toString().trim();
            if (etContent.getText() == null && StringUtils.isEmpty(contentStr)) {
                ToastUtils.show(this, "请输入内容", Toast.LENGTH_SHORT);
                tvSend.setEnabled(true);
                dismissLoadingDialog();
                return;
            }
            String generateNetPicList = generateNetPicList();
            // Text-only path: showType 1 when no hosted images remain, otherwise 2 with the
            // comma-joined history URLs.
            postCommit(contentStr, "", TextUtils.isEmpty(generateNetPicList) ? 1 : 2, generateNetPicList, "", "");
        }
    }

    /**
     * Sends the post to the server. showType is 1 for text, 2 for images and 3 for a video. An
     * empty class id is sent as "-1".
     */
    private void postCommit(String contentStr, String videoId, int showType, String picList, String width, String height) {
        mPresenter.commitTitbits(uid, contentStr, picList, width, height,
                showType, companyId, TextUtils.isEmpty(classId) ? "-1" : classId, videoId, showId, new OnResultListener<Map<String, String>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, String>> mapBaseEntity) {
                        // Every response, success or not, restores the adapter status, dialogs and
                        // Send before the result is checked.
                        mAdapter.setLongStatus(true);
                        if (uploadDialog != null) {
                            uploadDialog.dismiss();
                        }
                        dismissLoadingDialog();
                        tvSend.setEnabled(true);
                        // Success needs a non-null body, a non-null rt and status "SUCCESS". A
                        // "TOAST" status shows the server's message. Any other response just
                        // leaves the screen open with Send enabled again.
                        if (mapBaseEntity != null && mapBaseEntity.getRt() != null &&
                                "SUCCESS".equals(mapBaseEntity.status)) {
                            ToastUtils.show(EditTitbitsActivity.this, "提交成功", Toast.LENGTH_SHORT);
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (mapBaseEntity != null
                                && "TOAST".equals(mapBaseEntity.status)) {
                            ToastUtils.show(EditTitbitsActivity.this,
                                    mapBaseEntity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Joins the history URLs first and then the newly uploaded OSS URLs, skipping empty ones. For
     * history [a] and uploads [b, c], the result is "a,b,c". When the upload list is null or
     * empty, it returns "" even if history URLs exist.
     */
    private String generatePicList(List<CommonUploadOssPresenter.UpLoadFileInfo> ossUrlList) {
        if (ossUrlList != null && ossUrlList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String imgUrl : historyImgList) {
                if (!TextUtils.isEmpty(imgUrl)) {
                    sb.append(imgUrl).append(",");
                }
            }

            for (CommonUploadOssPresenter.UpLoadFileInfo ossFile : ossUrlList) {
                if (!TextUtils.isEmpty(ossFile.getOssUrl())) {
                    sb.append(ossFile.getOssUrl()).append(",");
                }
            }
            // Removes the trailing comma added by the last append.
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Same joining as generatePicList but for history URLs only; a null or empty history gives "".
     */
    private String generateNetPicList() {
        if (historyImgList != null && historyImgList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String imageUrl : historyImgList) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    sb.append(imageUrl).append(",");
                }
            }
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
        return "";
    }

    private void uploadImg(boolean isRetry) {
        try {
            if (isFinished) return;
            File file = new File(mFileList.get(MAX_COUNT).localPath);
            RequestBody requestBody;
            MultipartBody.Part part;
            if (file.exists()) {
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                part = MultipartBody.Part.createFormData("imageFile", file.getName(), requestBody);
            } else {
                tvSend.setEnabled(true);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDeleteClick(int i) {
        if(historyImgList.contains(dragImages.get(i)))
            historyImgList.remove(dragImages.get(i));
        dragImages.remove(i);
        originImages.remove(i);
        mAdapter.notifyDataSetChanged();
        updateSendButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel and the back key use the same rule: leaving asks for confirmation when images
            // were merged, text is present or a real image exists. Otherwise the keyboard is
            // hidden and the screen closes.
            case com.necer.R.id.tv_cancel:
                if (gridEditStatus || etContent.getText().toString().trim().length() > 0
                        || dragImages.size() > 1) {
                    showEditTipsDialog();
                } else {
                    hideKeyBoard(etContent);
                    finish();
                }
                break;
            case R.id.tv_send:
                // Send requires text even when images or a video are attached.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    showToast("请输入花絮内容");
                    return;
                }
                initPics();
                break;
            case com.cyvano.aries.R.id.ll_company_select:
                Intent intent = new Intent(this, CompanySelectListActivity.class);
                // The current company is passed as the default selection; the choice comes back
                // through REQUEST_CODE_COMPANY_SELECT.
                intent.putExtra("defaultCompanyId", companyId);
                intent.putExtra("isFromEdit", isFromEdit);
                startActivityForResult(intent, REQUEST_CODE_COMPANY_SELECT);
                break;

            case com.cyvano.aries.R.id.iv_video_detete:
                // Clears both the local and the existing video, so startUpLoad falls through to
                // the text and image paths, and the grid becomes visible again.
                videoPath = "";
                mVideoId = "";
                mVideoUrl = "";
                flVideo.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                updateSendButton();
                break;

            case com.cyvano.aries.R.id.img:
                // The player gets the remote URL when one exists, otherwise the local file path.
                AManager.getInstance().startClassVideoPlayActivity(this,
                        TextUtils.isEmpty(mVideoUrl) ? videoPath : mVideoUrl,
                        "花絮视频", mVideoId, videoImg);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the confirmation dialog replaces the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (gridEditStatus || etContent.getText().toString().trim().length() > 0
                    || dragImages.size() > 1) {
                showEditTipsDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirmation dialog sized to three quarters of the screen width, with its height wrapping
     * the content. Cancel only closes the dialog; Exit closes it and finishes the screen, throwing
     * away the draft.
     */
    private void showEditTipsDialog() {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        int width = ScreenUtils.getScreenWidth(this) * 3 / 4;
        int height = ScreenUtils.getScreenHeight(this);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        // A result without data is ignored for every request code, so a picker closed without a
        // result changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == 1002 && resultCode == RESULT_OK) { //相册选取
            ArrayList<String> images = (ArrayList<String>) Matisse.obtainPathResult(data);
            if (null == images || images.size() <= 0) {
                return;
            }
            // Picking images switches the view to the grid. Compression runs on a new thread, and
            // MyHandler's message 1 later refreshes the adapter and closes the spinner.
            flVideo.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            showLoadingDialog();
            new Thread(new MyRunnable(images, originImages, dragImages, myHandler, true)).start();

        } else if (requestCode == REQUEST_CODE_COMPANY_SELECT && resultCode == Activity.RESULT_OK) {
            // The class is reset to "-1" only when the company actually changed; choosing the same
            // company again keeps the class.
            if (!companyId.equals(data.getStringExtra("companyId"))) {
                companyId = data.getStringExtra("companyId");
                companyName = data.getStringExtra("companyName");
                tvSelectCompany.setText(companyName);
                classId = "-1";
                className = "";
            }
        } else if (requestCode == REQUEST_CODE_CLASS_SELECT && resultCode == Activity.RESULT_OK) {
            classId = data.getStringExtra("classId");
            className = data.getStringExtra("className");
        } else if (requestCode == SELECT_MULTI_VIDEO && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            try {
                // If the path cannot be resolved, the error is logged and videoPath keeps its
                // previous value.
                videoPath = IntentFileUtils.getPath(this, uri);
            } catch (Exception e) {
                LogCatUtil.ELog("===", "File select error" + e.getMessage());
            }
            // Send is updated before the empty-path return, so the button still matches the state
            // when no path was found.
            updateSendButton();
            if (TextUtils.isEmpty(videoPath)) return;

            flVideo.setVisibility(View.VISIBLE);
            // The thumbnail is drawn at 105dp by 105dp, converted to pixels.
            Bitmap videoThumbnail = VideoUtil.getVideoThumbnail(videoPath, DensityUtil.dip2px(105), DensityUtil.dip2px(105), 1);
            imgVideo.setImageBitmap(videoThumbnail);
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Background job that compresses picked images and then hands the merge to the main thread
     * through the handler. The three list fields hide the activity's fields with the same names,
     * but the only caller passes those same lists.
     */
    class MyRunnable implements Runnable {
        ArrayList<String> images;
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        // temp 临时数据， target 存放 原始图片的地址
        public MyRunnable(ArrayList<String> temp, ArrayList<String> target, ArrayList<String> dragTmp, Handler handler, boolean add) {
            this.images = temp;
            this.originImages = target;
            this.dragImages = dragTmp;
            this.handler = handler;
            this.add = add;
        }

        @Override
        public void run() {
            SdcardUtils utils = new SdcardUtils();
            final ArrayList<String> compressed = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {//逐张压缩，插入到加号之前
                // Entries that are the add tile are skipped, so only real pictures are compressed.
                if (!images.get(i).contains(getString(com.cyvano.aries.R.string.glide_plus_icon_string))) {
                    // The file name comes from the current time in milliseconds and sits under the
                    // image cache directory prepared in initView.
                    String name = String.format("img_%d.png", System.currentTimeMillis());
                    String root = utils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + name;
                    // 图片压缩
                    int orientation = ImageDegreeUtils.getBitmapDegree(images.get(i));
                    String s = ImageUtils.compressImg(images.get(i), root, orientation);
                    //压缩失败时使用原图
                    if (StringUtils.isEmpty(s)) {
                        s = images.get(i);
                    }
                    // With add false, each picked path is replaced in place by its compressed
                    // path; with add true (the only call shown), compressed paths are collected
                    // and inserted into the grid.
                    if (!add) {
                        images.set(i, s);
                    } else {
                        compressed.add(s);
                    }
                }
            }
            // The lists are edited on the main thread, before message 1 is handled.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Insertion starts at the add tile's index, so new images go before it while
                    // earlier ones keep their order. For [a, plus] plus two new images, k starts
                    // at 1 and both lists become [a, x, y, plus]. With an empty list, k is -1 and
                    // nothing is inserted.
                    int k = originImages.size() - 1;
                    for (String s : compressed) {
                        if (k != -1) {
                            dragImages.add(k, s);
                            originImages.add(k, s);
                            k++;
                        }
                    }
                    //去掉加号
                    dragImages.remove(plusPath);
                    //添加加号
                    dragImages.add(plusPath);
                }
            });
            // Sent after the post, so the looper runs the list merge first and then refreshes the
            // adapter.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Main-thread handler. Message 1 finishes the image merge by refreshing the grid; message 5
     * only closes the spinner and logs.
     */
    private class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismissLoadingDialog();
                    LogCatUtil.DLog("college-tag", "dragImages: " + dragImages.size() + dragImages.toString());
                    // ADD_POSITION records the new grid size, add tile included, as a static
                    // value.
                    ADD_POSITION = dragImages.size();
                    mAdapter.setData(dragImages);
                    mAdapter.setLongStatus(true);
                    // Marks the draft as edited, so cancel and back now ask for confirmation.
                    gridEditStatus = true;
                    updateSendButton();
                    break;
                case 5:
                    dismissLoadingDialog();
                    LogCatUtil.DLog("college-tag", "upload failed");
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFinished = true;
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (uploadOssPresenter != null) {
            uploadOssPresenter.destroy();
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }

}
