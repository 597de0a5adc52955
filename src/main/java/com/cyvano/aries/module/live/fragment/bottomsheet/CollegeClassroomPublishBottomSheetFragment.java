/*
 * Runs a bottom sheet where the user writes a question or, in message mode, a note for a course,
 * class and live session, optionally with images, and publishes it. Picked images are compressed
 * on a worker thread and spliced into originImages and dragImages, which keep the same real paths
 * in the same order with the add tile last. On submit the text is checked for sensitive words. Any
 * images are then uploaded through CommonUploadOssPresenter, their returned URLs are matched back
 * by file name into PicData JSON, and CourseStudyPresenter publishes the text with that JSON; with
 * no images the text is published alone. A registered listener is told on success and on detach.
 */
package com.cyvano.aries.module.live.fragment.bottomsheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ImageDegreeUtils;
import com.aries.common.util.ImageUtils;
import com.aries.common.util.InputUtils;
import com.aries.common.util.SdcardUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.ProgressDialog;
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
 * Also serves as the grid adapter's delete listener, so a delete tap lands in onDeleteClick with
 * the tile index.
 */
public class CollegeClassroomPublishBottomSheetFragment extends BaseBottomSheetDialogFragment implements
        MeetEditImaAdapter.OnDeleteListener {
    public static final String FILE_IMG_NAME = "images";
    /**
     * Cap on real images, used to size each picker request; the add tile is not counted.
     */
    public static final int IMAGE_SIZE = 9;

    private String uid;
    private String mCourseId, mCourseType, mClassId, mLiveId;//必须传

    private ImageView closeImg;
    private EditText mEditText;
    private CustomGridView gridView;
    private TextView tvSubmit;
    private MeetEditImaAdapter mAdapter;
    /**
     * Local image paths in display order followed by the add-tile path; startUpLoad reads it to
     * build the upload list, and onDeleteClick removes from it by the same index as dragImages.
     */
    private ArrayList<String> originImages = new ArrayList<>();
    /**
     * List handed to the grid adapter; it mirrors originImages, and after each pick the add tile
     * is moved back to its end.
     */
    private ArrayList<String> dragImages = new ArrayList<>();

    private String plusPath;

    /**
     * Static, so the value written by MyHandler after each pick is shared by every instance of
     * this sheet.
     */
    public static int ADD_POSITION = 0;
    private MyHandler myHandler = new MyHandler(getActivity());
    private boolean gridEditStatus = false;
    private TextView tvTitle;
    private ClassroomBottomSheetListener bottomSheetListener;
    public ProgressDialog pd;

    public String FILE_DIR_NAME = "";
    private CommonUploadOssPresenter uploadOssPresenter;
    /**
     * Rebuilt from originImages on each submit; generatePicList fills each entry's url and
     * serialises the whole list.
     */
    private List<PicData> mFileList = new ArrayList<>();
    private int MAX_COUNT = 0;

    /**
     * Set in onDestroy and read by the upload success callback, which then stops before
     * publishing.
     */
    private boolean isFinished = false;

    private CheckBox cbTohua;
    private int checkBoxVisibility;
    private boolean hasTohuaChecked;
    private String sendToAuthorDisplay;
    private boolean fromMessage;

    private CourseStudyPresenter mPresenter;
    private boolean isFromTeaching;

    /**
     * Values are only stored here; initView reads them once, and only in message mode.
     */
    public void setTohuaConfigs(int checkBoxVisibility, boolean hasTohuaChecked, String sendToAuthorDisplay){
        this.checkBoxVisibility = checkBoxVisibility;
        this.hasTohuaChecked = hasTohuaChecked;
        this.sendToAuthorDisplay = sendToAuthorDisplay;
    }

    /**
     * The keys written here are read back in initView, where a missing string becomes "".
     */
    public static CollegeClassroomPublishBottomSheetFragment newInstance(String courseId, String courseType, String classId, String liveId, boolean fromMessage, boolean isFromTeaching) {
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putString("courseType", courseType);
        args.putString("classId", classId);
        args.putString("liveId", liveId);
        args.putBoolean("fromMessage", fromMessage);
        args.putBoolean("isFromTeaching", isFromTeaching);

        CollegeClassroomPublishBottomSheetFragment fragment = new CollegeClassroomPublishBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout inflated by the base sheet before initView looks up its views.
     */
    @Override
    protected int getContentView() {
        return R.layout.fragment_bottom_create_classroom_ask;
    }


    /**
     * Binds the views, reads the arguments into fields, and switches title, hint and checkbox
     * between question mode and message mode.
     */
    @Override
    protected void initView(View view) {
        view.setBackground(getResources().getDrawable(R.drawable.shape_white_radius_top_8));
        closeImg = view.findViewById(R.id.close_img);
        mEditText = view.findViewById(R.id.editText);
        gridView = view.findViewById(R.id.gridView);
        tvSubmit = view.findViewById(R.id.tv_submit);
        tvTitle = view.findViewById(com.necer.R.id.tv_title);
        cbTohua = view.findViewById(R.id.cb_tohua);
        //初始化适配器
        mAdapter = new MeetEditImaAdapter(getContext());
        gridView.setAdapter(mAdapter);
        mAdapter.setData(dragImages);

        // Sent as the user id with every publish request; the stored value defaults to "" when
        // absent.
        uid = PreferenceHelper.getString("user_info_id", "");
        mCourseId = getArguments().getString("courseId", "");
        mCourseType = getArguments().getString("courseType", "");
        mClassId = getArguments().getString("classId", "");
        mLiveId = getArguments().getString("liveId", "");
        fromMessage = getArguments().getBoolean("fromMessage");
        isFromTeaching = getArguments().getBoolean("isFromTeaching");
        if (fromMessage) {
            tvTitle.setText("写留言");
            mEditText.setHint("请输入留言…");
        } else {
            tvTitle.setText("提问");
            mEditText.setHint("请输入问题并以问号结尾…");
        }
        // setTohuaConfigs must run before initView, or the defaults hide the
        // checkbox.
        if (fromMessage && checkBoxVisibility == View.VISIBLE) {
            cbTohua.setVisibility(View.VISIBLE);
            cbTohua.setText(sendToAuthorDisplay);
            cbTohua.setChecked(hasTohuaChecked);
        } else {
            cbTohua.setVisibility(View.GONE);
        }

        initListener();
    }

    /**
     * 对oss返回的图片信息进行整合，填入实体对象，返回对象json字符串
     *
     * @param list
     */
    private String generatePicList(List<CommonUploadOssPresenter.UpLoadFileInfo> list) {
        // For each local PicData, scans every uploaded file and copies the OSS URL of one whose
        // file name (text after the last '/') equals the local file name. If several match, the
        // last wins; an entry with no match keeps its default url. Returns the JSON of all of
        // mFileList, or null when it is empty or any step throws.
        try {
            for (int i = 0; i < mFileList.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    String localPath = mFileList.get(i).localPath;
                    String path = list.get(j).getFile().getAbsolutePath();
                    String localName = localPath.substring(localPath.lastIndexOf("/") + 1);
                    String uploadName = path.substring(path.lastIndexOf("/") + 1);
                    if (localName.equals(uploadName)) {
                        mFileList.get(i).url = (list.get(j).getOssUrl());

                    }
                }
            }

            if (mFileList != null && mFileList.size() > 0) {
                return JSON.toJSONString(mFileList);
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wires the close button, grid taps and submit; the adapter's delete callback comes back to
     * onDeleteClick.
     */
    private void initListener() {
        mAdapter.setOnDeleteListener(this);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                LogCatUtil.DLog("college-tag", "i: " + i + "   " + dragImages.get(i));
                // A tile whose path holds the add-icon prefix opens the picker, and any other tile
                // opens the viewer.
                if (dragImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                    // The count treats the add tile as a free slot. With dragImages = [a, b,
                    // plus], size 3, the picker allows 9 − 3 + 1 = 7 more, so the real total stays
                    // at nine. Request code 1002 is matched in onActivityResult.
                    MatisseHelper.chooseImage(CollegeClassroomPublishBottomSheetFragment.this, IMAGE_SIZE - dragImages.size() + 1, 1002);
                } else {
                    // Viewer list drops entries containing "android.resource", and the tapped
                    // index i is passed as the start position.
                    ArrayList<String> stringList = new ArrayList<>();
                    for (String str : originImages) {
                        if (str.contains("android.resource")) {
                            continue;
                        }
                        stringList.add(str);

                    }
                    ImagePageActivity.startImagePagerActivity(getActivity(), stringList, i, false,
                            ClickUtil.getBitmap(i, gridView));
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //校验内容后上传图片并发布
                initPics();
            }
        });
    }

    /**
     * Submit entry point. It validates, shows the loading dialog, disables submit so a second tap
     * cannot start a parallel publish, and then goes through the asynchronous sensitive-word check
     * before startUpLoad.
     */
    private void initPics() {
        String text = mEditText.getText().toString().trim();

        // Empty text is rejected here only in question mode. In message mode an empty text goes
        // on, and startUpLoad rejects it only when there are also no images.
        if (TextUtils.isEmpty(text) && !fromMessage) {
            ToastUtils.show(getContext(), "请填写问题内容", Toast.LENGTH_SHORT);
            return;
        }
        showLoadingDialog();
        tvSubmit.setEnabled(false);

        // Only non-empty text is sent to the sensitive-word check; otherwise upload starts at
        // once.
        if (!StringUtils.isEmpty(mEditText.getText().toString().trim())) {
            SensitiveWordUtil.matchSensitive(mEditText.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                @Override
                public void onCheckResult(boolean hasSensitiveWords) {
                    // On a hit, the dialog shown above is closed and submit is re-enabled, since
                    // no request follows.
                    if (hasSensitiveWords) {
                        ToastUtils.show(getContext(), "发布失败，内容涉及敏感信息", Toast.LENGTH_SHORT);
                        pd.dismiss();
                        tvSubmit.setEnabled(true);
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
     * Two paths lead to publishing. With images, it uploads them and the presenter's callback in
     * initData publishes. Without images, it publishes directly here.
     */
    private void startUpLoad() {
        mFileList.clear();
        // Add-tile entries are skipped, so only real local paths become PicData.
        for (int i = 0; i < originImages.size(); i++) {
            if (!originImages.get(i).contains(getActivity().getString(R.string.glide_plus_icon_string))) {
                String url = originImages.get(i);
                PicData picData = new PicData();
                // Width and height are kept only when the helper returns at least two values;
                // otherwise the fields keep their defaults.
                int[] wh = ImageUtils.getImageWidthHeight(url);
                if (wh != null && wh.length > 1) {
                    picData.width = wh[0];
                    picData.height = wh[1];
                }
                picData.localPath = url;
                mFileList.add(picData);
            }
        }

        if (mFileList != null && mFileList.size() > 0) {
            // Set back to true by the upload error callback or by the publish result.
            mAdapter.setLongStatus(false);
            MAX_COUNT = mFileList.size() - 1;
            LogCatUtil.DLog("college-tag", "" + mFileList.toString());
            List<CommonUploadOssPresenter.UpLoadFileInfo> list = new ArrayList<>();
            for (PicData data : mFileList) {
                File mBox = new File(data.localPath);
                // Each file goes up with two empty extra strings; generatePicList later matches
                // results to PicData by this file's name.
                list.add(new CommonUploadOssPresenter.UpLoadFileInfo(mBox, "", ""));
            }
            uploadOssPresenter.setList(list);
            uploadOssPresenter.uploadOssByFileList("uploadImage", "imageFile");
        } else {
            // Only message mode with empty text can reach here, because question mode rejects
            // empty text in initPics. With no images as well, nothing can be sent.
            if (mEditText.getText() != null && StringUtils.isEmpty(mEditText.getText().toString().trim())) {
                ToastUtils.show(getContext(), "请输入内容", Toast.LENGTH_SHORT);
                tvSubmit.setEnabled(true);
                pd.dismiss();
                return;
            }
            // The checkbox state becomes 1 or 0, and the picture JSON is null because there are no
            // images.
            mPresenter.publishCollegeCommunity(fromMessage, cbTohua.isChecked() ? 1 : 0, uid, mCourseId, mCourseType, mClassId, mLiveId, mEditText.getText().toString().trim(),
                    null, isFromTeaching, new OnResultListener<Map<String, String>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, String>> data) {
                            pd.dismiss();
                            tvSubmit.setEnabled(true);
                            // Success needs a non-null rt and status "SUCCESS". Then the listener
                            // is told, a toast shows and the sheet closes. Status "TOAST" shows
                            // the server message, and any other status only re-enables submit.
                            if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                                if (bottomSheetListener != null) {
                                    bottomSheetListener.onCommitSucess();
                                }
                                ToastUtils.show(getContext(), "发布成功", Toast.LENGTH_SHORT);
                                dismiss();
                            } else if (data != null && "TOAST".equals(data.status)) {
                                ToastUtils.show(getContext(), data.getMessage(), Toast.LENGTH_SHORT);
                            }

                        }
                    });
        }

    }

    /**
     * Listener gets onCommitSucess after a successful publish and ondismissed from onDetach.
     */
    public void setBottomSheetListener(ClassroomBottomSheetListener listener) {
        this.bottomSheetListener = listener;
    }

    /**
     * Fires ondismissed on every detach, whether from the close button, a successful publish or
     * any other dismissal.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (bottomSheetListener != null) {
            bottomSheetListener.ondismissed();
        }
    }


    /**
     * Hides the keyboard before the sheet is torn down, while mEditText is still attached.
     */
    @Override
    public void dismiss() {
        hideInput();
        LogCatUtil.ELog("===", "dismiss");
        super.dismiss();
    }

    /**
     * Seeds both image lists with only the add tile and creates the two presenters; the upload
     * callbacks defined here finish the image branch of startUpLoad.
     */
    @Override
    protected void initData() {
        //创建缓存目录
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        // Add-tile path made of the plus-icon prefix, the package name and the pic_add resource
        // id. Its prefix is how other code tells the tile from real images.
        plusPath = getString(R.string.glide_plus_icon_string) + getContext().getPackageName() + "/drawable/" + R.mipmap.pic_add;
        originImages.add(plusPath);
        dragImages.addAll(originImages);

        mPresenter = new CourseStudyPresenter();

        uploadOssPresenter = new CommonUploadOssPresenter(new CommonUploadOssPresenter.OnUploadOssListener() {
            @Override
            public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> list) {
                // onDestroy sets isFinished, so an upload that finishes after the sheet is
                // destroyed does not go on to publish. Otherwise the dialog and submit button stay
                // as they are until the publish request is answered.
                if (isFinished) {
                    dismissLoadingDialog();
                    tvSubmit.setEnabled(true);
                    return;
                }

                // A null JSON here means no file could be serialised, and the publish still goes
                // ahead with text only.
                String picJson = generatePicList(list);
                // Mirrors the no-image branch of startUpLoad, with the picture JSON, re-enabling
                // long status and the dialog; only the success toast text differs.
                mPresenter.publishCollegeCommunity(fromMessage, cbTohua.isChecked() ? 1 : 0, uid, mCourseId, mCourseType, mClassId, mLiveId, mEditText.getText().toString().trim(),
                        picJson, isFromTeaching, new OnResultListener<Map<String, String>>() {
                            @Override
                            public void onResult(BaseEntity<Map<String, String>> data) {
                                mAdapter.setLongStatus(true);
                                dismissLoadingDialog();
                                tvSubmit.setEnabled(true);
                                if (data != null &&  data.getRt() != null && "SUCCESS".equals(data.status)) {
                                    if (bottomSheetListener != null) {
                                        bottomSheetListener.onCommitSucess();
                                    }
                                    ToastUtils.show(getContext(), "提交成功", Toast.LENGTH_SHORT);
                                    dismiss();
                                } else if (data != null && "TOAST".equals(data.status)) {
                                    ToastUtils.show(getContext(), data.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }
                        });
            }

            @Override
            public void onError(String mes) {
                mAdapter.setLongStatus(true);
                dismissLoadingDialog();
                tvSubmit.setEnabled(true);
                ToastUtils.show(getContext(), "发布失败，请重试", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Removes index i from both lists, which is valid because real images sit at the same
     * positions in each and the add tile is last in both.
     */
    @Override
    public void onDeleteClick(int i) {
        dragImages.remove(i);
        originImages.remove(i);
        mAdapter.notifyDataSetChanged();

        if (dragImages.size() == 1 && mEditText.getText() != null) {
            StringUtils.isEmpty(mEditText.getText().toString().trim());
        }
    }

    /**
     * Only code 1002, the picker, is handled; other codes pass through after super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.DLog("===", "onActivityResult requestCode=" + requestCode);
        switch (requestCode) {
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    // An empty or null selection does nothing, and the loading dialog is shown
                    // only when work will start.
                    ArrayList<String> path = (ArrayList<String>) Matisse.obtainPathResult(data);
                    if (path != null && path.size() > 0) {
                        showLoadingDialog();
                        // Compression runs on a worker thread, and originImages and dragImages
                        // are edited on the handler's thread. The grid is refreshed only once
                        // MyHandler receives message 1.
                        new Thread(new MyRunnable(path, originImages, dragImages, myHandler, true)).start();
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Runs back on the thread that built it with list edits and grid refreshes. Every message
     * first closes the loading dialog.
     */
    private class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            dismissLoadingDialog();
            switch (msg.what) {
                case 1:
                    LogCatUtil.DLog("college-tag", "dragImages: " + dragImages.size() + dragImages.toString());
                    // Records the list length after insertion; for example, [a, b, c, plus] gives
                    // 4.
                    ADD_POSITION = dragImages.size();
                    mAdapter.setData(dragImages);
                    mAdapter.setLongStatus(true);
                    gridEditStatus = true;
                    break;
                // Only logged here, since nothing in this class sends code 5.
                case 5:
                    LogCatUtil.DLog("college-tag", "upload failed");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compresses picked images off the UI thread. With add true, the compressed paths are
     * collected and inserted before the add tile; otherwise each input entry is replaced in place.
     */
    class MyRunnable implements Runnable {
        ArrayList<String> images, originImages, dragImages;
        boolean add;
        Handler handler;
        /**
         * Resolved when the runnable is built, which happens inside onActivityResult while the
         * fragment is attached.
         */
        String plusIcon = getString(R.string.glide_plus_icon_string);

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages, ArrayList<String> dragImages, Handler handler, boolean add) {
            this.images = images;
            this.originImages = originImages;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        @Override
        public void run() {
            SdcardUtils utils = new SdcardUtils();
            final ArrayList<String> compressed = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                if (!images.get(i).contains(plusIcon)) {
                    // Target file lives in the cached images directory and is named from the
                    // current time in milliseconds.
                    String path = utils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d.png", System.currentTimeMillis());
                    int degree = ImageDegreeUtils.getBitmapDegree(images.get(i));
                    // Degree read from the image is passed in so the compressed copy can be
                    // rotated. If compression returns an empty path, the original path is used.
                    String url = ImageUtils.compressImg(images.get(i), path, degree);
                    if (StringUtils.isEmpty(url)) {
                        url = images.get(i);
                    }
                    if (!add) {
                        images.set(i, url);
                    } else {
                        compressed.add(url);
                    }
                }
            }
            // The lists are edited on the main thread, before message 1 is handled.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Inserts before the add tile. With originImages = [a, b, plus] and compressed
                    // [c, d], path_index starts at 2, so both lists become [a, b, c, d, plus]. An
                    // index of -1 happens only when originImages is empty, and then nothing is
                    // inserted.
                    int path_index = originImages.size() - 1;
                    for (String url : compressed) {
                        if (path_index != -1) {
                            dragImages.add(path_index, url);
                            originImages.add(path_index, url);
                            path_index++;
                        }
                    }
                    // Removing and re-adding moves the add tile to the end of dragImages even if
                    // something was placed after it.
                    dragImages.remove(plusPath);
                    dragImages.add(plusPath);
                }
            });
            // Sent after the post, so the refresh in MyHandler sees the updated lists.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Creates one ProgressDialog lazily and reuses it for later loads; the sensitive-word and
     * no-content paths call pd.dismiss directly on this same instance.
     */
    private void showLoadingDialog() {
        if (pd == null) {
            pd = new ProgressDialog(getContext());
            pd.setOnBackListener(true);
        }
        pd.show();
    }

    /**
     * Null-safe, so callbacks may call it whether or not a dialog was ever shown.
     */
    protected void dismissLoadingDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    private void hideInput() {
        mEditText.clearFocus();
        InputUtils.hideSoftInputWindow(getActivity(), mEditText);
    }

    /**
     * Sets isFinished so a late upload callback stops before publishing, then releases both
     * presenters.
     */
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
    }

    /**
     * Callbacks for the host. onCommitSucess runs after a successful publish and before the sheet
     * dismisses; ondismissed runs from onDetach.
     */
    public interface ClassroomBottomSheetListener {
        void onCommitSucess();

        void ondismissed();
    }
}
