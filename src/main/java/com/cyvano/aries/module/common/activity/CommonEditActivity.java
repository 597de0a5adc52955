/*
 * Lets the user compose a question from text and up to nine images, then uploads the images and
 * publishes the question. initData builds two index-aligned path lists, originImages and
 * dragImages, each ending in a plus tile. Images picked through the Matisse chooser are compressed
 * on a worker thread, and the paths are inserted before the tile on the main thread, after which
 * MyHandler redraws the grid. On send, the text is validated and checked for sensitive words, and
 * startUpLoad then fills mFileList. Images upload one at a time from the last index down, with
 * each commonPresenter callback starting the next upload. Once all are uploaded, mPresenter
 * publishes the question, and on success the activity opens the question detail, posts
 * QuestionPublishEvent and finishes.
 */
package com.cyvano.aries.module.common.activity;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aries.common.base.BaseActivity;
import com.aries.common.event.QuestionPublishEvent;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ImageDegreeUtils;
import com.aries.common.util.ImageUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.SdcardUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MatisseHelper;
import com.cyvano.aries.module.common.bean.UploadImage;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.contract.CommonContract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.fragment.main.company.question.QuestionDetailActivity;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's delete callback, so tapping a tile's delete control in the grid reaches
 * onDeleteClick with that tile's position.
 */
public class CommonEditActivity extends BaseActivity implements MeetEditImaAdapter.OnDeleteListener {

    @BindView(R.id.et_content)
    CustomEditView evContent;
    @BindView(R.id.tv_send)
    TextView tvSend;


    @BindView(R.id.line)
    View line;

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;

    @BindView(R.id.tv_left_length)
    TextView tvLeftLength;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.gridView)
    CustomGridView gridView;

    /**
     * Publishes the question text and picture list, both when there are no images and after the
     * last upload finishes; created in initData.
     */
    private CompanyQuestionPresenter mPresenter;

    private String uid;

    public static final String FILE_IMG_NAME = "images";
    /**
     * Used both by InitCacheFileUtils.initImgDir and by MyRunnable's output path, so the two must
     * name the same folder for compressed files to land in the created directory.
     */
    public String FILE_DIR_NAME = "";

    /**
     * The two lists are kept index-aligned, with the plus tile last: originImages is the source
     * for uploading and previews, and dragImages feeds the grid adapter; onDeleteClick removes the
     * same index from both.
     */
    private ArrayList<String> originImages = new ArrayList<>();
    private ArrayList<String> dragImages = new ArrayList<>();

    private MeetEditImaAdapter mAdapter;

    /**
     * Built in initData from the plus-icon prefix string, the package name and the drawable id;
     * any path containing that prefix is treated as the add tile rather than a photo.
     */
    private String plusPath;

    /**
     * Set once images have been added; together with isEditContent and a grid longer than the
     * tile, it decides whether leaving asks for confirmation.
     */
    private boolean gridEditStatus = false;

    /**
     * Set in onDestroy and checked before each upload and before publishing, so callbacks arriving
     * after the screen is gone start no further work.
     */
    private boolean isFinished = false;

    public static final int IMAGE_SIZE = 9;

    private Vibrator mVibrator;

    /**
     * Tracks whether non-blank text exists, but the text watcher updates it only while the list
     * holds just the plus tile.
     */
    private boolean isEditContent = false;

    /**
     * Created with the no-argument Handler constructor while the activity is being built on the
     * main thread, so its messages and posted runnables run on the main looper.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Set after images are added to the grid length including the tile, e.g. three photos plus the
     * tile gives 4.
     */
    public static int ADD_POSITION;

    private String companyId;

    /**
     * Performs image uploads; the callback given in initListener receives every upload result and
     * drives the upload chain.
     */
    private CommonContract.IPresenter commonPresenter;
    private int retryCount = 3;

    private String input;

    /**
     * Main-thread side of image compression: message 1 closes the progress dialog, hands
     * dragImages to the adapter and enables long-press dragging, while message 5 only logs.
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
                    pd.dismiss();
                    //添完图片绘制再设置是否拖动
                    LogCatUtil.DLog("college-tag", "dragImages: " + dragImages.size() + dragImages.toString());

                    // By this point the posted runnable has already inserted the new paths,
                    // because it was queued on this handler before message 1.
                    ADD_POSITION = dragImages.size();
                    mAdapter.setData(dragImages);
                    mAdapter.setLongStatus(true);
                    gridEditStatus = true;

                    break;

                case 5:
                    LogCatUtil.DLog("college-tag", "upload failed");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compresses picked images on a worker thread into PNG files, correcting rotation. In add mode
     * it collects results for insertion on the main thread; otherwise it replaces entries of the
     * input list in place.
     */
    class MyRunnable implements Runnable {
        ArrayList<String> images;

        ArrayList<String> originImages;

        ArrayList<String> dragImages;

        Handler handler;

        boolean add = false;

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

                // Skips the plus tile so only real photos are compressed.
                if (!images.get(i).contains(getString(R.string.glide_plus_icon_string))) {

                    // The name combines the current time and the loop index, so files from one
                    // batch differ, e.g. index 2 gives img_<millis>_2.png.
                    String filePath = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d_%d.png", System.currentTimeMillis(), i);

                    // The rotation is read from the original file so compressImg can write the
                    // image upright.
                    int degree = ImageDegreeUtils.getBitmapDegree(images.get(i));

                    String imgFile = ImageUtils.compressImg(images.get(i), filePath, degree);

                    // If compression yields no path, the original file is used so the picked image
                    // is not lost.
                    if (StringUtils.isEmpty(imgFile)) {
                        imgFile = images.get(i);
                    }

                    // With add false, compressed stays empty, so the main-thread step below only
                    // moves the plus tile; the only call site passes true.
                    if (!add) {
                        images.set(i, imgFile);
                    } else {
                        compressed.add(imgFile);
                    }
                }
            }

            // The lists are edited on the main thread, before message 1 is handled.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Starts at the plus tile's index, inserting each path there and advancing, so
                    // order is kept and the tile is pushed to the end. Example: [a, +] gives
                    // position 1, and adding b and c gives [a, b, c, +]. A position of -1 (empty
                    // list) inserts nothing.
                    int position = originImages.size() - 1;
                    for (String imgFile : compressed) {
                        if (position != -1) {
                            dragImages.add(position, imgFile);
                            originImages.add(position, imgFile);
                            position += 1;
                        }
                    }

                    // remove takes off the first occurrence of the tile and add re-appends it, so
                    // dragImages ends with the tile.
                    dragImages.remove(plusPath);
                    dragImages.add(plusPath);
                }
            });

            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_common_edit_info;
    }

    @Override
    public void initData() {
        // input prefills the editor, and companyId is sent with each publish.
        companyId = getIntent().getStringExtra("companyId");
        input = getIntent().getStringExtra("input");

        // Read from preferences here and refreshed when a login-success message arrives.
        uid = PreferenceHelper.getString("user_info_id", "");
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        dragImages = new ArrayList<>();
        // Creates the folder before MyRunnable writes compressed files into it.
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        plusPath = getString(R.string.glide_plus_icon_string) + getPackageName() + "/drawable/" + R.mipmap.pic_add;
        Intent intent = getIntent();

        if (intent != null) {
            // Images handed over by the caller are placed first: a single "img" path, then any
            // EXTRA_IMAGE_RESULT list, all before the plus tile.
            if (intent.getStringExtra("img") != null) {
                LogCatUtil.DLog("college-tag", "originImages.size: " + originImages.size());
                originImages.add(intent.getStringExtra("img"));
            }
            if (intent.getStringArrayListExtra("EXTRA_IMAGE_RESULT") != null && intent.getStringArrayListExtra("EXTRA_IMAGE_RESULT").size() > 0) {
                for (String imgPath : intent.getStringArrayListExtra("EXTRA_IMAGE_RESULT")) {
                    originImages.add(imgPath);
                }
            }
        }

        // The tile is always appended last, so with no extras the list has size 1, which other
        // code treats as having no images.
        originImages.add(plusPath);

        // dragImages starts as a copy of the same entries, so both lists begin index-aligned.
        dragImages.addAll(originImages);

        mPresenter = new CompanyQuestionPresenter();
    }

    @Override
    protected void initView() {
        mAdapter = new MeetEditImaAdapter(this);
        gridView.setAdapter(mAdapter);
        mAdapter.setData(dragImages);
        mAdapter.setOnDeleteListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                LogCatUtil.DLog("college-tag", "i: " + i + "   " + dragImages.get(i));
                // Tapping the tile opens the chooser; tapping a photo opens the full-screen pager.
                if (dragImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {

                    // Asks for at most the remaining slots, and the +1 offsets the tile, e.g.
                    // three photos plus the tile give 9 - 4 + 1 = 6 more.
                    MatisseHelper.chooseImage(CommonEditActivity.this, IMAGE_SIZE - dragImages.size() + 1, 1002);
                } else {
                    // Resource URIs are left out so the pager gets only photo paths; with the tile
                    // last, grid position i matches the same photo's index in files.
                    ArrayList<String> files = new ArrayList<>();
                    for (String imgPath : originImages) {
                        if (!imgPath.contains("android.resource")) {
                            files.add(imgPath);
                        }
                    }
                    ImagePageActivity.startImagePagerActivity(CommonEditActivity.this, files, i, false, ClickUtil.getBitmap(i, gridView));
                }
            }
        });

        // Send starts enabled when the caller supplied at least one image.
        setSendBtnEnable(originImages.size() > 1);

        evContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button follows the text only when the list holds just the plus tile.
                // Once images are present, the button has already been enabled.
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
                // Shows the trimmed length against 500, e.g. "  hi " shows 2/500.
                tvLeftLength.setText(s.toString().trim().length() + "/" + 500);
            }
        });
        // Runs after the watcher is attached, so prefilled text also updates the counter and the
        // send button.
        if (!TextUtils.isEmpty(input)) {
            evContent.setText(input);
        }
    }

    @Override
    protected void initListener() {
        // Each successful upload stores the returned server path in both url and netPath of
        // mFileList at MAX_COUNT, then moves to the next lower index. For three files the order is
        // 2, 1, 0, and when MAX_COUNT reaches -1 the question is published with the JSON picture
        // list.
        commonPresenter = new CommonPresenter(new AbstractCommonTract() {

            @Override
            public void onUpLoadImageFile(Object o) {
                super.onUpLoadImageFile(o);
                // Send is re-enabled on every upload callback, whatever its outcome.
                tvSend.setEnabled(true);
                if (o instanceof UploadImage) {
                    UploadImage uploadImage = (UploadImage) o;
                    if (uploadImage != null && uploadImage.rt != null && uploadImage.rt.oSSFileDto != null) {
                        LogCatUtil.DLog("college-tag", "imageUrl= " + uploadImage.rt.oSSFileDto.path);

                        mFileList.get(MAX_COUNT).url = mFileList.get(MAX_COUNT).netPath = uploadImage.rt.oSSFileDto.path;
                        MAX_COUNT--;
                        if (MAX_COUNT != -1) {
                            if (mFileList.get(MAX_COUNT) != null) {
                                uploadImg(true);
                            }
                        } else {

                            if (isFinished) {
                                return;
                            }

                            String picList = generatePicList();
                            LogCatUtil.DLog("college-tag", "mFileList.size()= " + mFileList.size());
                            //有且仅有一张图;

                            String imgWidth = "", imgHeight = "";
                            if (mFileList.size() == 1) {
                                imgWidth = "" + mFileList.get(0).width;
                                imgHeight = "" + mFileList.get(0).height;
                            }

                            // Publishes the trimmed text, and picList is the fastjson
                            // serialization of mFileList with the uploaded paths filled in.
                            mPresenter.publish(uid, companyId, evContent.getText().toString().trim(), picList, new OnResultListener<Map<String, String>>() {
                                @Override
                                public void onResult(BaseEntity<Map<String, String>> baseEntity) {
                                    pd.dismiss();
                                    tvSend.setEnabled(true);

                                    // Success requires a body and the status SUCCESS: the detail
                                    // screen opens with the returned id, and QuestionPublishEvent
                                    // lets subscribers react. A TOAST status shows the server
                                    // message, and any other status only closes the dialog.
                                    if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                                        showToast("成功提问");
                                        QuestionDetailActivity.startAction(CommonEditActivity.this, null, baseEntity.getRt().get("id"), null);
                                        EventBus.getDefault().post(new QuestionPublishEvent());
                                        finish();
                                    } else if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                                        ToastUtils.show(CommonEditActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                        }
                    } else {
                        pd.dismiss();
                        showToast("发布失败，请重试");
                    }
                } else if (o instanceof String) {
                    pd.dismiss();
                    showToast("发布失败，请重试");
                    LogCatUtil.DLog("college-tag", "upLoadImg: " + o.toString());
                }
            }
        });

        // CustomEditView reports a paste through this callback, which shows a toast; cut and copy
        // do nothing.
        evContent.setListener(new CustomEditView.IClipCallback() {
            @Override
            public void onPaste() {
                showToast("字数超过限制");
            }

            @Override
            public void onCut() {

            }

            @Override
            public void onCopy() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1002:
                if (resultCode == RESULT_OK) {
                    // The chooser returns the selected file paths.
                    ArrayList<String> images = (ArrayList<String>) Matisse.obtainPathResult(data);
                    if (images != null && images.size() > 0) {

                        // Send is enabled before compression starts, since the chosen images will
                        // be present.
                        setSendBtnEnable(true);

                        if (pd != null) {
                            pd.setOnBackListener(true);
                            pd.show();
                        }

                        // Compression runs off the main thread in add mode, and the result reaches
                        // the grid through myHandler.
                        new Thread(new MyRunnable(images, originImages, dragImages, myHandler, true)).start();
                    } else {
                        setSendBtnEnable(false);
                    }
                }
                break;
        }
    }


    /**
     * Enabled shows blue text and disabled shows grey; the text watcher and onDeleteClick set the
     * same two states directly.
     */
    private void setSendBtnEnable(boolean isEnable) {

        if (!isEnable) {
            tvSend.setTextColor(Color.parseColor("#999999"));
            tvSend.setEnabled(false);
        } else {
            tvSend.setTextColor(Color.parseColor("#0076FF"));
            tvSend.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFinished = true;

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onDeleteClick(int position) {
        // Removes the same index from both lists, which relies on them staying aligned. If only
        // the tile remains and the text is blank, send is disabled.
        dragImages.remove(position);
        originImages.remove(position);
        mAdapter.notifyDataSetChanged();

        if (dragImages.size() == 1 && (evContent.getText() == null || StringUtils.isEmpty(evContent.getText().toString().trim()))) {
            tvSend.setEnabled(false);
            tvSend.setTextColor(Color.parseColor("#999999"));
        }
        LogCatUtil.DLog("college-tag", "position=" + position);
    }

    /**
     * Refreshes uid on a login-success message, so a publish after logging in uses the new id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageInfo) {
        String item = messageInfo.getMessage();
        switch (item) {
            case "USER_LOGIN_SUCCESS":
                uid = PreferenceHelper.getString("user_info_id", "");
                break;
        }

    }


    @OnClick({R.id.iv_cancel, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // Leaving asks for confirmation once images were added or text typed; otherwise it
                // hides the keyboard and closes.
                if (gridEditStatus || isEditContent || (dragImages.size() > 1)) {

                    showEditTipsDialog();

                } else {
                    hideKeyBoard(evContent);
                    finish();
                }
                break;
            case R.id.tv_send:

                // The trimmed text must be non-empty and at least 5 characters, e.g. "abcd" is
                // rejected and "abcde" passes.
                if (TextUtils.isEmpty(evContent.getText().toString().trim())) {
                    showToast("请输入问答内容");
                    return;
                }
                if (evContent.getText().toString().trim().length() < 5) {
                    showToast("提问题需超过5个字符");
                    return;
                }

                initPics();

                break;
            default:
                break;
        }
    }

    private int MAX_COUNT = 0;

    private List<PicData> mFileList = new ArrayList<>();

    private String generatePicList() {
        try {
            if (mFileList != null && mFileList.size() > 0) {
                return JSON.toJSONString(mFileList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the progress dialog and disables send so repeated taps cannot start a second chain.
     * The text is then checked for sensitive words; a match re-enables send, and otherwise
     * uploading starts.
     */
    private void initPics() {
        pd.setOnBackListener(true);
        pd.show();
        tvSend.setEnabled(false);
        if (evContent.getText() != null && !StringUtils.isEmpty(evContent.getText().toString().trim())) {
            SensitiveWordUtil.matchSensitive(evContent.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                @Override
                public void onCheckResult(boolean isSensitive) {

                    if (isSensitive) {
                        showToast("发布失败，内容涉及敏感信息");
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

    /**
     * Rebuilds mFileList from originImages without the tile, recording each image's width and
     * height when they can be read. It then either starts the upload chain or publishes the text
     * alone.
     */
    private void startUpLoad() {
        retryCount = 0;
        mFileList.clear();
        for (int i = 0; i < originImages.size(); i++) {
            if (!originImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {

                String localPath = originImages.get(i);

                PicData picData = new PicData();
                int[] ints = ImageUtils.getImageWidthHeight(localPath);

                // Dimensions are kept only when the helper returns at least two values; otherwise
                // the PicData fields keep their defaults.
                if (ints != null && ints.length > 1) {
                    picData.width = ints[0];
                    picData.height = ints[1];
                }

                picData.localPath = localPath;
                mFileList.add(picData);
            }
        }

        if (mFileList != null && mFileList.size() > 0) {
            mAdapter.setLongStatus(false);
            // Uploads start at the last index and count down, and the upload callback publishes
            // once MAX_COUNT passes 0.
            MAX_COUNT = mFileList.size() - 1;
            LogCatUtil.DLog("college-tag", "" + mFileList.toString());
            uploadImg(false);
        } else {
            if (evContent.getText() != null || !StringUtils.isEmpty(evContent.getText().toString().trim())) {
                // With no images, the question is published with a null picture list, and the
                // result is handled like the image path.
                mPresenter.publish(uid, companyId, evContent.getText().toString().trim(), null, new OnResultListener<Map<String, String>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, String>> baseEntity) {
                        pd.dismiss();
                        tvSend.setEnabled(true);

                        if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                            showToast("成功提问");
                            QuestionDetailActivity.startAction(CommonEditActivity.this, null, baseEntity.getRt().get("id"), null);
                            EventBus.getDefault().post(new QuestionPublishEvent());
                            finish();
                        } else if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                            ToastUtils.show(CommonEditActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
            } else {
                showToast("请输入内容");
                tvSend.setEnabled(true);
                pd.dismiss();
            }
        }
    }

    /**
     * Uploads the file at MAX_COUNT. A missing file ends the whole chain with a toast and
     * re-enables send.
     */
    private void uploadImg(boolean flag) {
        try {
            if (isFinished) {
                return;
            }

            File file = new File(mFileList.get(MAX_COUNT).localPath);
            if (file.exists()) {
                // Sent as a multipart part named imageFile that carries the file's own name.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("imageFile", file.getName(), requestFile);

                commonPresenter.uploadImage(body);
            } else {
                tvSend.setEnabled(true);
                pd.dismiss();
                showToast("发布失败，请重试");
            }
        } catch (Exception e) {

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back uses the same condition as the cancel icon and returns true to consume the key
        // while the dialog is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (gridEditStatus || isEditContent || (dragImages.size() > 1)) {
                showEditTipsDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sizes the confirmation dialog to three quarters of the screen width with wrapped height.
     * Cancel only dismisses it, while exit dismisses it and closes the screen.
     */
    private void showEditTipsDialog() {
        PublicEditTipsDialog editTipsDialog = new PublicEditTipsDialog(this);
        int width = ScreenUtils.getScreenWidth(this) * 3 / 4;
        int height = ScreenUtils.getScreenHeight(this);
        editTipsDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        editTipsDialog.show();

        editTipsDialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
            @Override
            public void onCancelClick() {
                editTipsDialog.dismiss();
            }
        });

        editTipsDialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                editTipsDialog.dismiss();
                finish();
            }
        });
    }
}
