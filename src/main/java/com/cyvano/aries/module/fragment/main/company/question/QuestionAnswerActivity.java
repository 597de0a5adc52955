/*
 * Lets the user answer a forum topic with text and up to nine pictures. Once the screen opens, the
 * topic detail request fills a header with its text and images. Picked images are compressed on a
 * worker thread and merged into two lists that share indices, originImages and dragImages, with
 * the add tile always last. Send first checks the text for sensitive words. Pictures, if any, are
 * then uploaded, and their remote URLs are written into mFileList as a JSON list for
 * discussPublish. A successful publish posts QuestionPublishEvent and closes the screen.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aries.common.base.BaseActivity;
import com.aries.common.event.QuestionPublishEvent;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ImageDegreeUtils;
import com.aries.common.util.ImageUtils;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.SdcardUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MatisseHelper;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.ForumImgBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumTopicDetailBean;
import com.cyvano.aries.module.fragment.main.company.forum.ForumPhotoAdapter;
import com.cyvano.aries.module.fragment.main.company.question.api.CompanyQuestionPresenter;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.PicData;
import com.cyvano.aries.module.fragment.main.meet.edit.adapter.MeetEditImaAdapter;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.InitCacheFileUtils;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.view.CustomEditView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 回复问题
 */
public class QuestionAnswerActivity extends BaseActivity implements MeetEditImaAdapter.OnDeleteListener {

    /**
     * FILE_DIR_NAME and FILE_IMG_NAME together name the folder under the SD path that initData
     * prepares and that MyRunnable writes compressed copies into.
     */
    public String FILE_DIR_NAME = "";
    public static final String FILE_IMG_NAME = "image";

    /**
     * Set to dragImages.size() each time a batch of picked images is merged in, so the count
     * includes the add tile.
     */
    public static int ADD_POSITION;
    /**
     * Upper limit of pictures; the picker request subtracts the current tiles from it.
     */
    public static final int IMAGE_SIZE = 9;// 选择图片数量

   @BindView(R.id.et_content)
    CustomEditView evContent;
   @BindView(R.id.tv_left_length)
    TextView tvLeftLength;
   @BindView(R.id.tv_send)
    TextView tvSend;


   @BindView(R.id.gridView)
    CustomGridView gridView;

    private CompanyQuestionPresenter mPresenter;
    private CompanyForumPresenter companyForumPresenter;
    private CommonUploadOssPresenter uploadOssPresenter;

    private MeetEditImaAdapter mAdapter;
    /**
     * Local image paths in display order, with the add tile path kept as the last entry;
     * startUpLoad reads this list to decide what to upload.
     */
    private ArrayList<String> originImages = new ArrayList<>();// 数据源
    /**
     * Is what the grid adapter shows and mirrors originImages index for index; onDeleteClick
     * removes the same position from both, so the two must stay in the same order.
     */
    private ArrayList<String> dragImages = new ArrayList<>();// 排序用

    /**
     * Becomes true once MyHandler has merged pictures in; it is one of the three conditions that
     * make leaving ask for confirmation.
     */
    private boolean gridEditStatus = false;// 默认非
    /**
     * Set in onDestroy so upload results that arrive after the screen is gone do not publish.
     */
    private boolean isFinished = false;
    /**
     * True while the trimmed text is non-empty, but only updated while no picture is attached.
     */
    private boolean isEditContent = false;
   @BindView(R.id.line)
    View line;
    private RecyclerView rv_photo;
    private ForumTopicDetailBean forumTopicDetailBean;
    private TextView tv_title;
    private TextView tv_count;

    private String mTopicId;

    private String uid ;

    private Vibrator mVibrator;

    /**
     * Created during construction, so its messages run on the main thread; MyRunnable posts its
     * list edits and message 1 here.
     */
    private MyHandler myHandler = new MyHandler(this);

    private int retryCount = 3;
    /**
     * Path of the add tile, set in initData; loops find it by the glide_plus_icon_string prefix
     * and skip it.
     */
    private String plusPath;

    /**
     * One PicData per picture to upload; startUpLoad builds it and generatePicList fills in remote
     * URLs before serialising it.
     */
    private List<PicData> mFileList = new ArrayList<>();

    /**
     * Set in startUpLoad to one less than the number of pictures.
     */
    private int MAX_COUNT = 0;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_question_publish;
    }


    @Override
    public void initData() {

        // topicId is the extra that startAction puts in; it feeds the topic detail request and
        // both publish calls.
        mTopicId = getIntent().getStringExtra("topicId");
        uid = PreferenceHelper.getString("user_info_id", "");
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        dragImages = new ArrayList<>();
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        plusPath = getString(R.string.glide_plus_icon_string) + this.getPackageName() + "/drawable/" + R.mipmap.pic_add;

        Intent intent = getIntent();
        if (intent != null) {
            // A single image passed as "img" and a list passed as EXTRA_IMAGE_RESULT both become
            // starting pictures, in that order, ahead of the add tile.
            if (intent.getStringExtra("img") != null) {
                LogCatUtil.DLog("college-tag", "originImages.size: " + originImages.size());
                originImages.add(intent.getStringExtra("img"));
            }

            if (intent.getStringArrayListExtra("EXTRA_IMAGE_RESULT") != null
                    && intent.getStringArrayListExtra("EXTRA_IMAGE_RESULT").size() > 0) {
                for (String val : intent.getStringArrayListExtra("EXTRA_IMAGE_RESULT")) {
                    originImages.add(val);
                }
            }
        }

        // The add tile goes last so new picks can be inserted just before it and the grid ends
        // with the add button.
        originImages.add(plusPath);

        // dragImages starts as a copy of the same entries, so both lists now share indices.
        dragImages.addAll(originImages);

        mPresenter = new CompanyQuestionPresenter();

    }


    @Override
    protected void initView() {


        // Only creates the forum presenter if none exists yet.
        if (companyForumPresenter==null)
            companyForumPresenter = new CompanyForumPresenter();

        rv_photo = (RecyclerView) findViewById(R.id.rv_photo);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_count = findViewById(R.id.tv_count);
        // The participant count is filled in when the topic loads but stays hidden.
        tv_count.setVisibility(View.GONE);

        mAdapter = new MeetEditImaAdapter(QuestionAnswerActivity.this);
        gridView.setAdapter(mAdapter);
        mAdapter.setData(dragImages);
        mAdapter.setOnDeleteListener(this);

        // 原始图片页面
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                LogCatUtil.DLog("college-tag","i: "+i +"   "+dragImages.get(i));

                // Tapping the add tile opens the picker for the slots left. For example, two
                // pictures plus the tile give size 3, so 9 - 3 + 1 = 7 more may be chosen. The
                // result returns to onActivityResult under request code 1002.
                if (dragImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {

                    MatisseHelper.chooseImage(QuestionAnswerActivity.this, (IMAGE_SIZE - dragImages.size() + 1), 1002);

                } else {
                    // Any other tile opens the pager. Entries containing "android.resource" are
                    // left out of its list, and the tapped index i is passed unchanged.
                    ArrayList<String> images = new ArrayList<>();
                    for (String val : originImages)
                        if (!val.contains("android.resource")) {
                            images.add(val);
                        }

                    ImagePageActivity.startImagePagerActivity(QuestionAnswerActivity.this, images, i, false, ClickUtil.getBitmap(i,gridView));

                }
            }
        });

        // 输入监听
       tvSend.setEnabled(false);
        // Send starts disabled. This watcher only switches it while no picture is attached,
        // because onActivityResult already enables it when pictures are picked.
        evContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A size of 1 or less means only the add tile is present; with pictures attached
                // the button state is left to the picture handling.
                if (originImages.size() <= 1) {
                    if (s != null && s.toString().trim().length() > 0) {
                        tvSend.setTextColor(Color.parseColor("#0076FF"));
                        tvSend.setEnabled(true);
                        isEditContent = true;
                    } else {
                        isEditContent = false;
                        tvSend.setEnabled(false);
                        tvSend.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the trimmed length against 500; for example, "  hi  " shows 2/500. The
                // number is only displayed here, not enforced.
                tvLeftLength.setText(s.toString().trim().length() + "/500");
            }
        });

        // Loads the topic for the header. On a non-success entity the server message is toasted,
        // and a null entity is ignored.
        companyForumPresenter.topicDetail(mUid, mTopicId, new OnResultListener<ForumTopicDetailBean>() {


            @Override
            public void onResult(BaseEntity<ForumTopicDetailBean> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    forumTopicDetailBean = entity.getRt();
                    if (TextUtils.isEmpty(forumTopicDetailBean.content)) {
                        tv_title.setVisibility(View.GONE);
                    } else {
                        tv_title.setText(forumTopicDetailBean.content);
                    }
                    tv_count.setText(forumTopicDetailBean.joinCount + "人次参与讨论");
                    isFavorite = forumTopicDetailBean.isFavorite;
                    boolean isMine = forumTopicDetailBean.user.uid.equals(mUid);
                    final List<ForumImgBean> imgBeans = forumTopicDetailBean.imgs;
                    if (!CollectionsUtil.isListEmpty(imgBeans)) {
                        // Four images use a 2-column grid, giving 2x2; any other count uses 3
                        // columns, so 5 images give rows of 3 and 2.
                        rv_photo.setLayoutManager(new GridLayoutManager(QuestionAnswerActivity.this, imgBeans.size() == 4 ? 2 : 3));
                        List<String> items = convertStringList(imgBeans);

                        ForumPhotoAdapter photoAdapter = new ForumPhotoAdapter(R.layout.item_forum_photo, items);
                        photoAdapter.setSpace(48);
                        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                ViewData viewData = ClickUtil.getBitmap(position,rv_photo);
                                // Tapping a topic image opens the pager over all of the topic's
                                // image URLs, starting at that position.
                                ImagePageActivity.startImagePagerActivity(QuestionAnswerActivity.this, convertStringList(imgBeans), position, true,viewData);
                            }
                        });
                        photoAdapter.setScreenWidth(PhoneUtils.deviceWidth(QuestionAnswerActivity.this));
                        photoAdapter.setGridCount(3);
                        rv_photo.setFocusableInTouchMode(false);
                        rv_photo.setAdapter(photoAdapter);
                        rv_photo.setVisibility(View.VISIBLE);
                    } else {
                        rv_photo.setVisibility(View.GONE);
                    }
                } else if (entity != null) {
                    ToastUtils.show(QuestionAnswerActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002, the image picker, is handled, and a cancelled pick changes
        // nothing.
        switch (requestCode) {
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> pathList = (ArrayList<String>) Matisse.obtainPathResult(data);
                    // An empty pick disables send even if text has already been typed.
                    if (pathList == null || pathList.size() <= 0) {

                        setSendBtnEnable(false);
                    } else {

                        setSendBtnEnable(true);
                        if (pd != null) {
                            pd.setOnBackListener(true);
                            pd.show();
                        }
                        // Compression runs off the main thread. The true flag makes MyRunnable
                        // collect the compressed paths for insertion instead of overwriting
                        // pathList.
                        new Thread(new MyRunnable(pathList, originImages, dragImages, myHandler, true)).start();

                    }
                }
                break;
        }
    }

    /**
     * The one place that switches the send button between its enabled blue and disabled grey look.
     */
    private void setSendBtnEnable(boolean b) {
        if (!b) {
            tvSend.setTextColor(Color.parseColor("#999999"));
            tvSend.setEnabled(false);
        } else {
            tvSend.setTextColor(Color.parseColor("#0076FF"));
            tvSend.setEnabled(true);
        }
    }

    @Override
    protected void initListener() {

        // Upload callbacks. On success the remote URLs are merged into mFileList and the answer is
        // published with them. On error send is re-enabled and a retry toast appears.
        this.uploadOssPresenter = new CommonUploadOssPresenter(new CommonUploadOssPresenter.OnUploadOssListener() {
            @Override
            public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> result) {
                mAdapter.setLongStatus(true);
                // 关闭
                dismissLoadingDialog();
                tvSend.setEnabled(true);
                // Stops here once onDestroy has run, so a closed screen does not publish.
                if (isFinished) return;

                String PicList = generatePicList(result);

                companyForumPresenter.discussPublish(QuestionAnswerActivity.this.mUid, mTopicId, evContent.getText().toString().trim(), PicList, new OnResultListener<Map<String,Integer>>() {

                    @Override
                    public void onResult(BaseEntity<Map<String,Integer>> entity) {
                        // Success posts QuestionPublishEvent and finishes, and a "TOAST" status
                        // shows the server message. Any other outcome only dismisses pd and leaves
                        // the screen open.
                        pd.dismiss();
                        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                            EventBus.getDefault().post(new QuestionPublishEvent());
                            finish();
                        } else if (entity != null && "TOAST".equals(entity.status)) {
                            ToastUtils.show(QuestionAnswerActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });

            }

            @Override
            public void onError(String mes) {
                mAdapter.setLongStatus(true);
                // 关闭
                dismissLoadingDialog();
                tvSend.setEnabled(true);
                ToastUtils.show(QuestionAnswerActivity.this, "发布失败，请重试", Toast.LENGTH_SHORT);
            }
        });

        // Paste shows a length-limit toast, while copy and cut do nothing.
        evContent.setListener(new CustomEditView.IClipCallback() {
            @Override
            public void onPaste() {

                showToast("字数超过限制");
            }

            @Override
            public void onCopy() {
            }

            @Override
            public void onCut() {
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the screen as gone before releasing the three presenters, so late upload results
        // stop at the isFinished check.
        isFinished = true;
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (companyForumPresenter != null) {
            companyForumPresenter.destroy();
        }
        if (uploadOssPresenter != null) {
            uploadOssPresenter.destroy();
        }

    }



    @Override
    public void onDeleteClick(final int position) {
        // Removes the same index from both lists, which relies on them sharing indices.
        dragImages.remove(position);
        originImages.remove(position);
        mAdapter.notifyDataSetChanged();
        // A size of 1 means only the add tile remains. Send is then disabled unless the trimmed
        // text is non-empty.
        if (dragImages.size() == 1) {
            if (evContent.getText() != null && !StringUtils.isEmpty(evContent.getText().toString().trim())) {

            } else {
                tvSend.setEnabled(false);
                tvSend.setTextColor(Color.parseColor("#999999"));
            }
        }

        LogCatUtil.DLog("college-tag", "position=" + position);
    }


    /**
     * Refreshes uid from preferences when a login success message arrives; all other messages are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageInfo) {
        String status = messageInfo.getMessage();
        switch (status) {
            case "USER_LOGIN_SUCCESS":
                uid = PreferenceHelper.getString("user_info_id", "");
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_cancel, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:

                // Asks before leaving if pictures were merged in, if text was typed while no
                // picture was attached, or if any tile besides the add tile is still present.
                if (gridEditStatus || isEditContent || dragImages.size() > 1) {
                    showEditTipsDialog();
                } else {
                    hideKeyBoard(evContent);
                    finish();
                }

                break;

            case R.id.tv_send:
                // Sending needs non-empty trimmed text, even when pictures are attached.
                if (TextUtils.isEmpty(evContent.getText().toString().trim())) {
                    showToast("请输入回答内容");
                    return;
                }
                initPics();
                break;

            default:
                break;
        }
    }


    /**
     * Copies each uploaded file's remote URL onto the PicData whose local path has the same file
     * name after the last '/'. For example, ".../img_5_0.png" on both sides is a match. Returns
     * mFileList as a JSON array, or null when the list is empty or any step throws.
     */
    private String generatePicList(List<CommonUploadOssPresenter.UpLoadFileInfo> result) {

        try {
            for (int i = 0; i < mFileList.size(); i++) {
                for (int j = 0; j < result.size(); j++) {
                    String localPath = mFileList.get(i).localPath;
                    String ossPath = result.get(j).getFile().getAbsolutePath();
                    if (localPath.substring(localPath.lastIndexOf("/") + 1).equals(ossPath.substring(ossPath.lastIndexOf("/") + 1))) {
                        mFileList.get(i).url = result.get(j).getOssUrl();
                    }
                }
            }

            if (mFileList != null && mFileList.size() > 0) {
                String jsonArrayString = JSON.toJSONString(mFileList);
                return jsonArrayString;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Disables send and checks the trimmed text for sensitive words before uploading. A match
     * shows a toast, dismisses pd and re-enables send instead.
     */
    private void initPics() {

        pd.setOnBackListener(true);
        pd.show();
        tvSend.setEnabled(false);
        if (evContent.getText() != null && !StringUtils.isEmpty(evContent.getText().toString().trim())) {
            SensitiveWordUtil.matchSensitive(evContent.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                @Override
                public void onCheckResult(boolean result) {
                    if (result) {
                        showToast("发布失败，内容涉及敏感信息");
                        // 关闭
                        pd.dismiss();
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


    private void startUpLoad() {
        retryCount = 0;
        mFileList.clear();
        for (int i = 0; i < originImages.size(); i++) {
            // Skips the add tile; every other entry becomes a PicData.
            if (originImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {

            } else {
                String path = originImages.get(i);
                PicData picData = new PicData();
                // Width and height are stored only when the helper returns at least two values;
                // otherwise they keep the PicData defaults.
                int[] dimensionLength = ImageUtils.getImageWidthHeight(path);
                if (dimensionLength != null && dimensionLength.length > 1) {
                    picData.width = dimensionLength[0];
                    picData.height = dimensionLength[1];
                }
                picData.localPath = path;
                mFileList.add(picData);
            }
        }

        // With pictures, all of them are uploaded first, and publishing happens in the upload
        // success callback set up in initListener.
        if (mFileList != null && mFileList.size() > 0) {

            if (isFinished) return;

            mAdapter.setLongStatus(false);
            MAX_COUNT = mFileList.size() - 1;
            LogCatUtil.DLog("college-tag", "" + mFileList.toString());

            // Each picture goes to the upload presenter as a File with two empty strings, under
            // the keys "uploadImage" and "imageFile".
            List<CommonUploadOssPresenter.UpLoadFileInfo> fileList = new ArrayList<>();
            for (PicData picData : mFileList) {
                File imageFile = new File(picData.localPath);
                fileList.add(new CommonUploadOssPresenter.UpLoadFileInfo(imageFile, "", ""));
            }
            uploadOssPresenter.setList(fileList);
            uploadOssPresenter.uploadOssByFileList("uploadImage", "imageFile");

        } else {
            // Without pictures, empty text stops here and restores the button. Otherwise the
            // answer is published with a null picture list.
            if (evContent.getText() == null || StringUtils.isEmpty(evContent.getText().toString().trim())) {
                showToast("请输入内容");
                tvSend.setEnabled(true);
                pd.dismiss();
                return;
            }
            companyForumPresenter.discussPublish(mUid, mTopicId, evContent.getText().toString().trim(), null, new OnResultListener<Map<String,Integer>>() {

                        @Override
                        public void onResult(BaseEntity<Map<String,Integer>> entity) {
                            pd.dismiss();
                            if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                                EventBus.getDefault().post(new QuestionPublishEvent());
                                finish();
                            } else if (entity != null && "TOAST".equals(entity.status)) {
                                ToastUtils.show(QuestionAnswerActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });

        }

    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Uses the same condition as the cancel icon. Returning true consumes the back key,
            // leaving the dialog to decide whether to finish.
            if (gridEditStatus || isEditContent || dragImages.size() > 1) {
                showEditTipsDialog();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    private void showEditTipsDialog() {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        // The dialog is three quarters of the screen width, and its height wraps its content.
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
                // Exit closes the dialog and then finishes through the overridden finish below,
                // which plays the exit animation.
                finish();
            }
        });
    }


    /**
     * Compresses picked images on a worker thread and hands the results back through the handler.
     * As an inner class it reads FILE_DIR_NAME, FILE_IMG_NAME, plusPath and getString from the
     * activity.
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
            for (int i = 0; i < images.size(); i++) {

                // 如果不含有加号
                if (!images.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                    // Each file name combines the current time with the loop index, so pictures in
                    // one batch get distinct names.
                    String savePath = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d_%d.png", System.currentTimeMillis(), i);
                    // The rotation degree read from the source image is passed to the compressor.
                    int degree = ImageDegreeUtils.getBitmapDegree(images.get(i));
                    String path = ImageUtils.compressImg(images.get(i), savePath, degree);
                    // 压缩失败时使用原图
                    if (StringUtils.isEmpty(path)) {
                        path = images.get(i);
                    }
                    // With add false, the compressed path replaces the source entry in images;
                    // with add true it is collected for insertion into the shared lists.
                    if (!add) {
                        images.set(i, path);

                    } else {
                        compressed.add(path);
                    }
                }
            }
            // The lists are edited on the main thread, before message 1 is handled.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Inserts before the add tile. For example, originImages [a, plus] gives
                    // position 1, and compressed [b, c] ends as [a, b, c, plus]. Position is -1
                    // only when the list is empty, and then nothing is inserted.
                    int position = originImages.size() - 1;
                    for (String path : compressed) {
                        if (position != -1) {
                            dragImages.add(position, path);
                            originImages.add(position, path);
                            position++;
                        }
                    }
                    // Moving plusPath to the end keeps the add tile last in dragImages, whatever
                    // was inserted.
                    dragImages.remove(plusPath);
                    dragImages.add(plusPath);
                }
            });
            // Message 1 is queued behind the posted edit, so by the time it runs the lists already
            // hold the new pictures.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Handles the end of a compression batch as message 1; message 5 only writes a log line.
     */
    private class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 dismisses pd, gives the merged list to the adapter and marks the
                    // screen as edited through gridEditStatus.
                    pd.dismiss();
                    LogCatUtil.DLog("college-tag", "dragImages: " + dragImages.size() + dragImages.toString());
                    ADD_POSITION = dragImages.size();
                    mAdapter.setData(dragImages);
                    mAdapter.setLongStatus(true);
                    gridEditStatus = true;
                    break;
                case 5:
                    LogCatUtil.DLog("college-tag", "upload failed");
                    break;
            }
        }
    }
    /**
     * Maps topic images to their URLs in the same order, for the photo adapter and the pager.
     */
    private ArrayList<String> convertStringList(List<ForumImgBean> imgBeanList) {
        ArrayList<String> list = new ArrayList<>();
        for (ForumImgBean imgBean : imgBeanList) {
            list.add(imgBean.getUrl());
        }
        return list;
    }




    private boolean isFavorite;

    /**
     * Opens this screen for a topic; initData reads the id back under the same "topicId" key.
     */
    public static void startAction(Context mContext, String TopicId) {
        Intent intent = new Intent(mContext, QuestionAnswerActivity.class);
        intent.putExtra("topicId", TopicId);
        mContext.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.anim_bottom_out);
    }
}
