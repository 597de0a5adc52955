/*
 * Builds a bottom sheet where the user writes a classroom question or a message, attaches up to
 * nine images, and publishes it for one course, class and live session. Two lists hold the chosen
 * image paths in the same order, with a "+" placeholder kept last. Picked images are compressed on
 * a worker thread and merged back on the handler's thread. On submit, the text is checked for
 * sensitive words first. Then either the images are uploaded and their returned URLs go into the
 * publish request as JSON, or the text alone is published. Success notifies an optional listener
 * and closes the sheet.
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

public class ClassroomPublishBottomSheetFragment extends BaseBottomSheetDialogFragment implements MeetEditImaAdapter.OnDeleteListener {

    private EditText mEditText;
    private CustomGridView gridView;
    private MeetEditImaAdapter mAdapter;
    /**
     * Image paths in display order, with the "+" placeholder as the last entry; upload and preview
     * read from this list.
     */
    private ArrayList<String> originImages = new ArrayList<>();
    /**
     * The list handed to the adapter. It holds the same paths at the same indexes as originImages,
     * so a delete removes one index from both lists.
     */
    private ArrayList<String> dragImages = new ArrayList<>();
    public static int ADD_POSITION; //+的索引
    private TextView tvSubmit;
    private ImageView closeImg;
    private CourseStudyPresenter mPresenter;
    private CommonUploadOssPresenter uploadOssPresenter;
    /**
     * Receives message 1 from MyRunnable once compression has finished and the lists have been
     * updated.
     */
    private MyHandler myHandler = new MyHandler(getActivity());
    /**
     * Upper limit on attached images, used to work out how many more the picker may return.
     */
    public static final int IMAGE_SIZE = 9;
    private String uid;
    private String mCourseId;
    private String mCourseType;
    private String mClassId;
    private String mLiveId;
    private boolean fromMessage;
    private TextView tvTitle;
    private ClassroomBottomSheetListener bottomSheetListener;
    private boolean gridEditStatus = false;//区分 "+" 与 真正添加的图片
    private String plusPath; // 加号的路径
    private CheckBox cbTohua;

    /**
     * These values are read only in initView, so this must be called before the view is built for
     * the checkbox to reflect them.
     */
    public void setTohuaConfigs(int visibility, boolean hasChecked, String display) {
        checkBoxVisibility = visibility;
        hasTohuaChecked = hasChecked;
        sendToAuthorDisplay = display;
    }

    private int checkBoxVisibility;

    private boolean hasTohuaChecked;

    private String sendToAuthorDisplay;
    public String FILE_DIR_NAME = "";//文件夹名字
    public static final String FILE_IMG_NAME = "images";//文件夹名字

    /**
     * The argument keys stored here are read back in initView; a missing string argument falls
     * back to an empty string there.
     */
    public static ClassroomPublishBottomSheetFragment newInstance(String courseId, String courseType, String classId, String liveId, boolean fromMessage, boolean isFromTeaching) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("courseType", courseType);
        bundle.putString("classId", classId);
        bundle.putString("liveId", liveId);
        bundle.putBoolean("fromMessage", fromMessage);
        bundle.putBoolean("isFromTeaching", isFromTeaching);
        ClassroomPublishBottomSheetFragment fragment = new ClassroomPublishBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_bottom_create_classroom_ask;
    }

    @Override
    protected void initView(View view) {
        view.setBackground(getResources().getDrawable(R.drawable.shape_white_radius_top_8));
        closeImg = (ImageView) view.findViewById(R.id.close_img);
        mEditText = (EditText) view.findViewById(R.id.editText);
        gridView = (CustomGridView) view.findViewById(R.id.gridView);
        tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        tvTitle = (TextView) view.findViewById(com.necer.R.id.tv_title);
        cbTohua = view.findViewById(R.id.cb_tohua);

        mAdapter = new MeetEditImaAdapter(getContext());
        gridView.setAdapter(mAdapter);
        mAdapter.setData(dragImages);
        // The user id falls back to an empty string when no preference is stored.
        uid = PreferenceHelper.getString("user_info_id", "");
        mCourseId = getArguments().getString("courseId", "");
        mCourseType = getArguments().getString("courseType", "");
        mClassId = getArguments().getString("classId", "");
        mLiveId = getArguments().getString("liveId", "");
        fromMessage = getArguments().getBoolean("fromMessage");
        isFromTeaching = getArguments().getBoolean("isFromTeaching");
        // Message mode allows empty text, while question mode requires it (see initPics), hence
        // the different title and hint.
        if (fromMessage) {
            tvTitle.setText("写留言");
            mEditText.setHint("请输入留言…");
        } else {
            tvTitle.setText("提问");
            mEditText.setHint("请输入问题并以问号结尾…");
        }
        // The checkbox is shown only in message mode and only when setTohuaConfigs passed VISIBLE;
        // otherwise it is GONE and publishes always send 0 for it.
        if (fromMessage && checkBoxVisibility == View.VISIBLE) {
            cbTohua.setVisibility(View.VISIBLE);
            cbTohua.setText(sendToAuthorDisplay);
            cbTohua.setChecked(hasTohuaChecked);
        } else {
            cbTohua.setVisibility(View.GONE);
        }
        initListener();
    }

    private List<PicData> mFileList = new ArrayList<>();
    private int MAX_COUNT = 0;

    /**
     * 将本地路径转成绑定列表
     */
    private String generatePicList(List<CommonUploadOssPresenter.UpLoadFileInfo> list) {
        // Matches each local image to an uploaded file by file name only. For example,
        // "/a/b/img_1.png" and "/c/img_1.png" both reduce to "img_1.png", so the OSS URL is copied
        // into that PicData. Returns the whole list as JSON, or null when the list is empty or an
        // exception is thrown.
        try {
            for (int i = 0; i < mFileList.size(); i++) {
                String fileName1 = "";
                for (int j = 0; j < list.size(); j++) {
                    fileName1 = mFileList.get(i).localPath;
                    String fileName2 = list.get(j).getFile().getAbsolutePath();
                    // The text after the last "/" is the file name; a path with no "/" is compared
                    // whole, because lastIndexOf returns -1 and substring starts at 0.
                    fileName1 = fileName1.substring(fileName1.lastIndexOf("/") + 1);
                    fileName2 = fileName2.substring(fileName2.lastIndexOf("/") + 1);
                    if (fileName1.equals(fileName2)) {
                        mFileList.get(i).url = list.get(j).getOssUrl();
                    }
                }
            }
            // An empty list yields null, which the publish call receives as "no pictures".
            if (mFileList != null && mFileList.size() > 0) {
                return JSON.toJSONString(mFileList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wires the delete callback, the close button, grid taps and the submit button; called once
     * from initView after the views exist.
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
                // The placeholder is recognised by containing the glide plus-icon string, so a tap
                // on it opens the picker instead of the preview.
                if (dragImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                    // Allows the free slots plus one, since dragImages includes the placeholder.
                    // With only the "+" (size 1), up to 9 may be picked. With 3 images (size 4),
                    // up to 6. Request code 1002 is matched in onActivityResult.
                    MatisseHelper.chooseImage(ClassroomPublishBottomSheetFragment.this, IMAGE_SIZE - dragImages.size() + 1, 1002);
                } else {
                    //加号过滤
                    ArrayList<String> imageUrls2 = new ArrayList<>();
                    // Entries containing "android.resource" are dropped before preview. Because
                    // the placeholder sits last, index i still points at the same image in the
                    // filtered list.
                    for (String s : originImages) {
                        if (s.contains("android.resource")) continue;
                        imageUrls2.add(s);
                    }
                    // The tapped cell's bitmap is passed along, presumably for the opening
                    // transition.
                    ImagePageActivity.startImagePagerActivity(getActivity(), imageUrls2, i, false, ClickUtil.getBitmap(i, gridView));

                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPics();
            }
        });
    }

    /**
     * 初始化图片
     */
    private void initPics() {

        // Text is mandatory only for questions; in message mode an empty text may still be
        // published with images.
        if (TextUtils.isEmpty(mEditText.getText().toString().trim()) && !fromMessage) {
            ToastUtils.show(getContext(), "请填写问题内容", Toast.LENGTH_SHORT);
            return;
        }

        // The dialog is shown and the button disabled before any async work, so repeated taps
        // cannot start a second submit.
        showLoadingDialog();
        tvSubmit.setEnabled(false);

        // The sensitive-word check runs only on non-empty trimmed text; empty text goes straight
        // to the upload step.
        if (!StringUtils.isEmpty(mEditText.getText().toString().trim())) {

            SensitiveWordUtil.matchSensitive(mEditText.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                @Override
                public void onCheckResult(boolean isSensitive) {
                    // A sensitive match ends the submit here, closing the dialog and re-enabling
                    // the button, so nothing is uploaded.
                    if (isSensitive) {
                        ToastUtils.show(getContext(), "发布失败，内容涉及敏感信息", Toast.LENGTH_SHORT);
                        pd.dismiss();
                        tvSubmit.setEnabled(true);
                    } else {
                        //开始执行上传图片操作
                        startUpLoad();
                    }
                }
            });
        } else {
            //开始执行上传图片操作
            startUpLoad();
        }
    }

    private boolean isFromTeaching;

    private void startUpLoad() {
        // Rebuilt on every submit from originImages, so a retry after a failed upload starts from
        // the current selection.
        mFileList.clear();
        for (int i = 0; i < originImages.size(); i++) {
            // Skips the "+" placeholder so it is never uploaded.
            if (originImages.get(i).contains(getActivity().getString(R.string.glide_plus_icon_string)))
                continue;
            String item = originImages.get(i);
            PicData picData = new PicData();
            // Width and height are recorded only when the helper returns at least two values;
            // otherwise the PicData keeps its defaults.
            int[] wh = ImageUtils.getImageWidthHeight(item);
            if (wh != null && wh.length > 1) {
                picData.width = wh[0];
                picData.height = wh[1];
            }
            picData.localPath = item;
            this.mFileList.add(picData);
        }

        // With images, publishing waits for the upload callback in initData; without them, the
        // text is published right away.
        if (mFileList != null && mFileList.size() > 0) {
            // Long-press editing is switched off while the upload runs and switched back on in
            // both the upload error and publish result callbacks.
            mAdapter.setLongStatus(false);
            MAX_COUNT = mFileList.size() - 1;
            LogCatUtil.DLog("college-tag", "" + mFileList.toString());
            // Each file is sent with empty extra fields; the OSS URL comes back in the matching
            // UpLoadFileInfo and is joined by file name in generatePicList.
            List<CommonUploadOssPresenter.UpLoadFileInfo> list = new ArrayList<>();
            for (PicData picData : mFileList) {
                File file = new File(picData.localPath);
                list.add(new CommonUploadOssPresenter.UpLoadFileInfo(file, "", ""));
            }
            uploadOssPresenter.setList(list);
            uploadOssPresenter.uploadOssByFileList("uploadImage", "imageFile");
        } else {
            // Reachable in message mode with no images and no text; it stops here because there is
            // nothing to publish.
            if (mEditText.getText() != null && StringUtils.isEmpty(mEditText.getText().toString().trim())) {
                ToastUtils.show(getContext(), "请输入内容", Toast.LENGTH_SHORT);
                tvSubmit.setEnabled(true);
                pd.dismiss();
                return;
            }
            // The checkbox state is sent as 1 or 0, and null stands for "no pictures".
            mPresenter.publishCommunity(fromMessage,cbTohua.isChecked() ? 1 : 0, uid, mCourseId, mCourseType, mClassId, mLiveId, mEditText.getText().toString().trim(), null, isFromTeaching,new OnResultListener<Map<String, String>>() {
                @Override
                public void onResult(BaseEntity<Map<String, String>> entity) {
                    pd.dismiss();
                    tvSubmit.setEnabled(true);
                    // Counts as success only when the entity, its rt value and a "SUCCESS" status
                    // are all present. Any other reply leaves the sheet open, with the button
                    // already re-enabled above.
                    if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                        if (bottomSheetListener != null) {
                            bottomSheetListener.onCommitSucess();
                        }
                        ToastUtils.show(getContext(), "发布成功", Toast.LENGTH_SHORT);
                        dismiss();
                    } else if (entity != null && "TOAST".equals(entity.status)) {
                        ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    public void setBottomSheetListener(ClassroomBottomSheetListener bottomSheetListener) {
        this.bottomSheetListener = bottomSheetListener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener hears about the dismissal whenever the fragment detaches, whether the sheet
        // closed after success or by the close button.
        if (bottomSheetListener != null) {
            bottomSheetListener.ondismissed();
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the dialog closes, while mEditText is still attached.
        hideInput();
        LogCatUtil.ELog("===", "dismiss");
        super.dismiss();
    }

    @Override
    protected void initData() {
        // Prepares the local image folder that MyRunnable writes compressed files into.
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        // The placeholder path is a resource path to the add icon, prefixed with the same
        // plus-icon string that is used elsewhere to recognise it.
        plusPath = getString(R.string.glide_plus_icon_string) + getContext().getPackageName() + "/drawable/" + R.mipmap.pic_add;
        // Both lists start with the placeholder only; new images are always inserted before it.
        originImages.add(plusPath);
        dragImages.addAll(originImages);
        mPresenter = new CourseStudyPresenter();
        // Upload results arrive through this listener; onSuccess chains the publish request, and
        // onError ends the submit with a retry toast.
        uploadOssPresenter = new CommonUploadOssPresenter(new CommonUploadOssPresenter.OnUploadOssListener() {
            @Override
            public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> fileUrlList) {
                // isFinished is set in onDestroy, so no publish is sent once the fragment is gone.
                // Otherwise the publish result resets the dialog and the submit button.
                if (isFinished) {
                    dismissLoadingDialog();
                    tvSubmit.setEnabled(true);
                    return;
                }
                // A null result here means no pictures reach the publish request.
                String picJsonUrl = generatePicList(fileUrlList);
                mPresenter.publishCommunity(fromMessage,cbTohua.isChecked() ? 1 : 0, uid, mCourseId, mCourseType, mClassId, mLiveId, mEditText.getText().toString().trim(), picJsonUrl, isFromTeaching, new OnResultListener<Map<String, String>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, String>> entity) {
                        // Long-press is restored here because startUpLoad turned it off before the
                        // upload.
                        mAdapter.setLongStatus(true);
                        dismissLoadingDialog();
                        tvSubmit.setEnabled(true);
                        // Same success rule as the text-only path, but with a different success
                        // toast.
                        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                            if (bottomSheetListener != null) {
                                bottomSheetListener.onCommitSucess();
                            }
                            ToastUtils.show(getContext(), "提交成功", Toast.LENGTH_SHORT);
                            dismiss();
                        } else if (entity != null && "TOAST".equals(entity.status)) {
                            ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
            }

            @Override
            public void onError(String mess) {
                // Restores the grid state, dialog and button so the user can submit again.
                mAdapter.setLongStatus(true);
                dismissLoadingDialog();
                tvSubmit.setEnabled(true);
                ToastUtils.show(getContext(), "发布失败，请重试", Toast.LENGTH_SHORT);

            }
        });
    }

    @Override
    public void onDeleteClick(int position) {
        // Both lists are removed at the same index, which keeps them aligned.
        dragImages.remove(position);
        originImages.remove(position);
        mAdapter.notifyDataSetChanged();

        if (dragImages.size() == 1 && mEditText.getText() != null) {
            StringUtils.isEmpty(mEditText.getText().toString().trim());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.DLog("===", "onActivityResult requestCode=" + requestCode);
        // Only the picker request started in the grid click handler is handled here.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> returnImages = (ArrayList<String>) Matisse.obtainPathResult(data);
                // A cancelled or empty pick changes nothing.
                if (returnImages == null || returnImages.size() <= 0) return;
                // Compression runs off the main thread. The worker posts the changes to
                // originImages and dragImages and then message 1 to the handler's thread, where
                // the adapter refreshes.
                new Thread(new MyRunnable(returnImages, originImages, dragImages, myHandler, true)).start();
            }
        }
    }

    /**
     * 压缩重命名
     */
    class MyRunnable implements Runnable {
        ArrayList<String> images;
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;  //true 添加   false 替换
        /**
         * Read from the fragment when the runnable is constructed, which happens on the main
         * thread in onActivityResult.
         */
        private final String plusIcon = getString(R.string.glide_plus_icon_string);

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
                // Placeholder entries are skipped, so they are never compressed.
                if (images.get(i).contains(plusIcon))
                    continue;
                // Each output file is named by the current millisecond and written under the
                // folder prepared in initData.
                String cropOutput = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d.png", System.currentTimeMillis());
                int degree = ImageDegreeUtils.getBitmapDegree(images.get(i));
                // The EXIF rotation degree is passed along so the compressed copy can be rotated
                // upright.
                String compressPath = ImageUtils.compressImg(images.get(i), cropOutput, degree);
                // If compression returns no path, the original picked file is used instead, so the
                // image is still attached.
                if (StringUtils.isEmpty(compressPath)) {
                    compressPath = images.get(i);
                }
                // In replace mode the picked list is rewritten in place and nothing is inserted;
                // this screen only uses add mode.
                if (!add) {
                    images.set(i, compressPath);
                } else {
                    compressed.add(compressPath);
                }
            }
            // The lists are edited on the main thread, before message 1 is handled.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Index of the placeholder, which sits last. For [a, +], position is 1, and
                    // inserting b and c gives [a, b, c, +].
                    int position = originImages.size() - 1;
                    for (String compressPath : compressed) {
                        // Guards against an empty originImages, where position would be -1; in
                        // that case nothing is inserted.
                        if (position != -1) {
                            dragImages.add(position, compressPath);
                            originImages.add(position, compressPath);
                            ++position;
                        }
                    }
                    // Removing and re-adding the placeholder moves it to the end of dragImages
                    // whatever its position before.
                    dragImages.remove(plusPath);
                    dragImages.add(plusPath);
                }
            });
            // Sent after the post above on the same handler, so the list edits run first.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    private class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogCatUtil.DLog("college-tag", "dragImages: " + dragImages.size() + dragImages.toString());
                    // Includes the placeholder. With 3 images, ADD_POSITION becomes 4.
                    ADD_POSITION = dragImages.size();
                    mAdapter.setData(dragImages);
                    mAdapter.setLongStatus(true);
                    // Marks that real images are now in the grid, as opposed to the placeholder
                    // alone.
                    gridEditStatus = true;
                    break;
                case 5://上传到oss失败
                    LogCatUtil.DLog("college-tag", "upload failed");
                    break;
            }
        }
    }

    public ProgressDialog pd;

    private boolean isFinished = false;

    private void showLoadingDialog() {
        // The progress dialog is created once and reused by later submits.
        if (pd == null) {
            pd = new ProgressDialog(getContext());
            pd.setOnBackListener(true);
        }
        pd.show();
    }

    /**
     * 关闭加载对话框
     */
    protected void dismissLoadingDialog() {
        if (pd != null)
            pd.dismiss();
    }

    /**
     * 隐藏输入框
     */
    private void hideInput() {
        mEditText.clearFocus();
        InputUtils.hideSoftInputWindow(getActivity(), mEditText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked by the upload success callback so that a late upload result does not trigger a
        // publish after destruction.
        isFinished = true;
        if (mPresenter != null) {
            mPresenter.destroy();
        }

        if (uploadOssPresenter != null) {
            uploadOssPresenter.destroy();
        }
    }

    /**
     * The host gets onCommitSucess after a successful publish, just before the sheet dismisses,
     * and ondismissed from onDetach.
     */
    public interface ClassroomBottomSheetListener {
        public void onCommitSucess();

        public void ondismissed();
    }
}
