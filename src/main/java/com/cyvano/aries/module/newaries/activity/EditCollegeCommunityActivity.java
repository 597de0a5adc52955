/*
 * Lets the user write a post for a class community, attach up to nine pictures and publish it
 * through the course presenter. Two parallel lists hold the picked image paths, each ending with a
 * placeholder "add" entry. Picked files are compressed on a worker thread, then appended on the
 * main thread through MyHandler, which also refreshes the grid. Sending builds PicData entries
 * from the non-placeholder paths. Without pictures it publishes text only; with pictures it
 * uploads the files first and publishes in the upload listener, putting the returned URLs into a
 * JSON image list. The isFinished flag stops late callbacks after onDestroy.
 */
package com.cyvano.aries.module.newaries.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aries.common.base.BaseActivity;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ImageDegreeUtils;
import com.aries.common.util.ImageUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.SdcardUtils;
import com.aries.common.util.ToastUtils;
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

public class EditCollegeCommunityActivity extends BaseActivity implements MeetEditImaAdapter.OnDeleteListener, View.OnClickListener {


    private CommonUploadOssPresenter uploadOssPresenter;
    private EditText etContent;
    private CustomGridView gridView;
    private TextView tvSend;
    private TextView tvTitle;
    private MeetEditImaAdapter mAdapter;
    public static int ADD_POSITION;
    /**
     * Image paths kept in the same order as dragImages; both lists start with only plusPath and
     * are inserted into and removed from at the same index, so a grid position means the same
     * picture in each.
     */
    private ArrayList<String> originImages = new ArrayList<>();
    /**
     * The list given to the grid adapter; the placeholder is moved back to its end after every
     * addition.
     */
    private ArrayList<String> dragImages = new ArrayList<>();
    /**
     * Upper bound on attached pictures, used to work out how many more the picker may return.
     */
    public static final int IMAGE_SIZE = 9;
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Set true once a batch of picked images has been shown; nothing shown here resets it, so
     * cancel and back then always ask before leaving.
     */
    private boolean gridEditStatus = false;
    /**
     * True while the text box holds non-blank text; together with the list sizes it decides
     * whether Send is enabled.
     */
    private boolean isEditContent = false;
    public static final String FILE_IMG_NAME = "images";
    public String FILE_DIR_NAME = "";
    private String plusPath;
    private CourseStudyPresenter mPresenter;
    private String uid;
    /**
     * Rebuilt on each send from originImages, then filled with upload URLs and serialized as the
     * post's image list.
     */
    private List<PicData> mFileList = new ArrayList<>();
    private int MAX_COUNT = 0;
    /**
     * Set in onDestroy so upload results, the compress callback and a send that is already under
     * way do nothing once the screen is gone.
     */
    private boolean isFinished = false;
    private String mCourseId, mCourseType, mClassId, mLiveId;
    private boolean isFromTeaching = true;

    /**
     * The extra keys written here are the ones read back in initData and initView; className is
     * only used for the header label.
     */
    public static Intent createIntent(Context context, String courseId, String courseType, String classId, String className,boolean fromTeaching) {
        Intent intent = new Intent(context, EditCollegeCommunityActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseType", courseType);
        intent.putExtra("classId", classId);
        intent.putExtra("className",className);
        intent.putExtra("isFromTeaching",fromTeaching);
        return intent;
    }

    @Override
    public void initData() {
        // An empty uid is passed on as is when no user id is stored.
        uid = PreferenceHelper.getString("user_info_id", "");
        mCourseId = getIntent().getStringExtra("courseId");
        mCourseType = getIntent().getStringExtra("courseType");
        mClassId = getIntent().getStringExtra("classId");
        isFromTeaching = getIntent().getBooleanExtra("isFromTeaching",false);
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        // Builds a resource path to the add-picture mipmap; it is the placeholder entry, and later
        // code detects it by the glide_plus_icon_string prefix.
        plusPath = getString(R.string.glide_plus_icon_string) + getPackageName() + "/drawable/" + R.mipmap.pic_add;
        originImages.add(plusPath);
        dragImages.addAll(originImages);
        mPresenter = new CourseStudyPresenter();
        // The upload listener carries on the send begun in startUpLoad: each branch restores long
        // press, the dialog and Send before anything else, so the screen is usable again even when
        // the result is ignored.
        uploadOssPresenter = new CommonUploadOssPresenter(new CommonUploadOssPresenter.OnUploadOssListener() {
            @Override
            public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> info) {
                mAdapter.setLongStatus(true);
                dismissLoadingDialog();
                tvSend.setEnabled(true);
                if (isFinished)
                    return;
                // Returns null if no upload matched or serialization failed, and the post is then
                // published without an image list.
                String imgJson = generatePicList(info);
                mPresenter.publishCollegeCommunity(true, 0, uid, mCourseId, mCourseType, mClassId, mLiveId, etContent.getText().toString().trim(), imgJson, isFromTeaching, new OnResultListener<Map<String, String>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, String>> baseEntity) {
                        mAdapter.setLongStatus(true);
                        dismissLoadingDialog();
                        tvSend.setEnabled(true);
                        // Success requires both a non-null payload and the SUCCESS status; the
                        // screen then returns RESULT_OK to its caller and closes.
                        if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                            ToastUtils.show(EditCollegeCommunityActivity.this, "提交成功", Toast.LENGTH_SHORT);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Only a TOAST status shows the server's message; any other failure
                            // leaves the screen open without a message.
                            if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                                ToastUtils.show(EditCollegeCommunityActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(String errMsg) {
                mAdapter.setLongStatus(true);
                dismissLoadingDialog();
                tvSend.setEnabled(true);
                ToastUtils.show(EditCollegeCommunityActivity.this, "发布失败，请重试", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_edit_college_community;
    }

    @Override
    protected void initView() {
        etContent = findViewById(R.id.et_content);
        gridView = findViewById(R.id.gridView);
        tvSend = findViewById(R.id.tv_send);
        mAdapter = new MeetEditImaAdapter(EditCollegeCommunityActivity.this);
        gridView.setAdapter(mAdapter);
        // The adapter gets dragImages itself, so later edits to the list appear after
        // notifyDataSetChanged or setData.
        mAdapter.setData(dragImages);
        TextView mTvClassName = (TextView) findViewById(R.id.tv_classname);
        mTvClassName.setText(getIntent().getStringExtra("className"));
    }

    @Override
    protected void initListener() {
        mAdapter.setOnDeleteListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LogCatUtil.DLog("college-tag", "i: " + i + "   " + dragImages.get(i));
                // The placeholder opens the picker with request code 1002. The count is nine minus
                // the real pictures: with three pictures plus the placeholder, size is 4 and 9 - 4
                // + 1 = 6.
                if (dragImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                    MatisseHelper.chooseImage(EditCollegeCommunityActivity.this, IMAGE_SIZE - dragImages.size() + 1, 1002);
                } else {
                    // The preview list keeps only entries without "android.resource", and the
                    // clicked grid position i is passed as the starting page.
                    ArrayList<String> list = new ArrayList<String>();
                    for (String item : originImages) {
                        if (!item.contains("android.resource")) {
                            list.add(item);
                        }
                    }
                    ImagePageActivity.startImagePagerActivity(EditCollegeCommunityActivity.this, list, i, false, ClickUtil.getBitmap(i, gridView));
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text changes only update Send while no picture is attached; once pictures exist,
                // Send is already enabled by the image count.
                if (originImages.size() <= 1) {
                    if (charSequence != null && charSequence.toString().trim().length() > 0) {
                        isEditContent = true;
                        updateSendButton();
                    } else {
                        isEditContent = false;
                        updateSendButton();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        tvSend.setOnClickListener(this);
    }

    public void updateSendButton() {
        // Send is disabled only when there is no text and dragImages holds just the placeholder.
        if (!isEditContent && dragImages.size() <= 1) {
            tvSend.setEnabled(false);
            tvSend.setBackground(getResources().getDrawable(R.drawable.bg_radius2_999999));
        } else {
            tvSend.setBackground(getResources().getDrawable(R.drawable.bg_radius2_ffa421));
            tvSend.setEnabled(true);
        }
    }

    @Override
    public void onDeleteClick(int position) {
        // Removes the same index from both lists so they stay aligned with the grid.
        dragImages.remove(position);
        originImages.remove(position);
        mAdapter.notifyDataSetChanged();
        // When the last picture is deleted, isEditContent is recomputed from the current text,
        // because onTextChanged skipped updates while pictures were attached.
        if (dragImages.size() == 1 && etContent.getText() != null) {
            isEditContent = !StringUtils.isEmpty(etContent.getText().toString().trim());
        }
        updateSendButton();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Leaves at once only when nothing was picked, no text is entered and no picture
                // remains; otherwise the confirm dialog decides.
                if (!gridEditStatus && !isEditContent && dragImages.size() <= 1) {
                    hideKeyBoard(etContent);
                    finish();
                } else {
                    showEditTipsDialog();
                }
                break;
            case R.id.tv_send:
                initPics();
                break;
        }
    }

    /**
     * Matches each local file to its upload by file name after the last slash; for example a
     * localPath ending in img_1.png takes the OSS URL of the uploaded file whose path also ends in
     * img_1.png. The loop is over every pair, so a later match overwrites an earlier one.
     */
    private String generatePicList(List<CommonUploadOssPresenter.UpLoadFileInfo> info) {
        String imgStr = null;
        try {
            for (int i = 0; i < mFileList.size(); i++) {
                for (int j = 0; j < info.size(); j++) {
                    String str = mFileList.get(i).localPath;
                    String sub = str.substring(str.lastIndexOf("/") + 1);

                    String infoStr = info.get(j).getFile().getAbsolutePath();
                    String infoSub = infoStr.substring(infoStr.lastIndexOf("/") + 1);
                    if (sub.equals(infoSub)) {
                        mFileList.get(i).url = info.get(j).getOssUrl();
                    }
                }
            }
            // An empty mFileList yields null rather than an empty JSON array.
            if (mFileList != null && mFileList.size() > 0) {
                imgStr = JSON.toJSONString(mFileList);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return imgStr;
    }

    /**
     * 根据文件准备好发帖的数据
     */
    private void initPics() {
        // The loading dialog and the disabled Send stop a second send until a result or error
        // arrives.
        showLoadingDialogNotDissmiss();
        tvSend.setEnabled(false);
        startUpLoad();
    }

    private void startUpLoad() {
        // Cleared first so a retried send does not keep entries from an earlier attempt.
        mFileList.clear();
        for (int i = 0; i < originImages.size(); i++) {
            // Skips the placeholder, which is identified by the same prefix used in the item click
            // handler.
            if (!originImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                String url = originImages.get(i);
                PicData picData = new PicData();
                // Width and height are set only when the helper returns at least two values;
                // otherwise the PicData keeps its default size.
                int[] widthAndHeight = ImageUtils.getImageWidthHeight(url);
                if (widthAndHeight != null && widthAndHeight.length > 1) {
                    picData.width = widthAndHeight[0];
                    picData.height = widthAndHeight[1];
                }
                picData.localPath = url;
                mFileList.add(picData);
            }
        }
        if (mFileList == null || mFileList.size() <= 0) {
            // 判断内容是否为空
            String contentStr = etContent.getText().toString().trim();
            // With neither pictures nor text, the send is refused and the button and dialog are
            // restored.
            if (etContent.getText() == null || StringUtils.isEmpty(contentStr)) {
                ToastUtils.show(EditCollegeCommunityActivity.this, "请输入内容", Toast.LENGTH_SHORT);
                tvSend.setEnabled(true);
                dismissLoadingDialog();
                return;
            }
            // Text-only posts go straight to the presenter with a null image list, and the result
            // is handled the same way as in the upload listener.
            mPresenter.publishCollegeCommunity(true, 0, uid, mCourseId, mCourseType, mClassId, mLiveId, etContent.getText().toString().trim(), null, isFromTeaching, new OnResultListener<Map<String, String>>() {
                @Override
                public void onResult(BaseEntity<Map<String, String>> baseEntity) {
                    mAdapter.setLongStatus(true);
                    dismissLoadingDialog();
                    tvSend.setEnabled(true);
                    if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                        ToastUtils.show(EditCollegeCommunityActivity.this, "提交成功", Toast.LENGTH_SHORT);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                            ToastUtils.show(EditCollegeCommunityActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }
            });
            return;
        }
        // When the screen is already destroyed, the upload is not started.
        if (isFinished)
            return;
        // Long press on the grid is turned off while uploading and turned back on by each upload
        // listener branch.
        mAdapter.setLongStatus(false);
        MAX_COUNT = mFileList.size() - 1;
        LogCatUtil.DLog("college-tag", "" + mFileList.toString());
        List<CommonUploadOssPresenter.UpLoadFileInfo> uploadFiles = new ArrayList<>();
        // Each upload takes the local path as given; the empty strings are passed unchanged to
        // UpLoadFileInfo.
        for (PicData info : mFileList) {
            File img = new File(info.localPath);
            uploadFiles.add(new CommonUploadOssPresenter.UpLoadFileInfo(img, "", ""));
        }
        // The list must be set before uploadOssByFileList, whose outcome arrives in the listener
        // built in initData.
        uploadOssPresenter.setList(uploadFiles);
        uploadOssPresenter.uploadOssByFileList("uploadImage", "imageFile");
    }

    /**
     * 显示编辑提示的dialog（当没编辑内容时就会直接退出该活动,如果被点开则表示要编辑内容）
     */
    private void showEditTipsDialog() {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        // The dialog is three quarters of the screen width; for example, on a 1080 pixel wide
        // screen it is 810 pixels.
        int width = screenWidth * 3 / 4;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);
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
                EditCollegeCommunityActivity.this.finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.DLog("===", "onActivityResult" + " requestCode=" + requestCode);
        switch (requestCode) {
            case 1002:
                // Only request code 1002 from the image picker is handled; a cancelled pick
                // changes nothing.
                if (resultCode == RESULT_OK) {
                    List<String> list = Matisse.obtainPathResult(data);
                    if (list != null && list.size() > 0) {
                        showLoadingDialogNotDissmiss();
                        // The picked paths are compressed off the main thread; this call passes
                        // add as true, so the results are appended after the existing pictures.
                        new Thread(new MyRunnable((ArrayList<String>) list, originImages, dragImages, myHandler, true)).start();
                    }
                }
                break;
        }
    }

    /**
     * Worker task that compresses picked images and then hands the results to the main thread
     * through the given handler; it gets its list references through the constructor and does not
     * copy them.
     */
    class MyRunnable implements Runnable {

        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        ArrayList<String> images;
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
            // Each path is compressed to a new PNG file named by the current time in milliseconds,
            // after reading its rotation so the compressor can use it.
            for (int i = 0; i < images.size(); i++) {
                String imgItem = images.get(i);
                if (!images.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                    // 压缩图片
                    String path = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d.png", System.currentTimeMillis());
                    int imgDegree = ImageDegreeUtils.getBitmapDegree(imgItem);
                    String compressImgPath = ImageUtils.compressImg(imgItem, path, imgDegree);
                    // When compression returns an empty path, the original file is used instead.
                    if (StringUtils.isEmpty(compressImgPath)) {
                        compressImgPath = imgItem;
                    }
                    // With add false the compressed path replaces the entry in images; with add
                    // true it is collected to be inserted later.
                    if (!add)
                        images.set(i, compressImgPath);
                    else
                        compressed.add(compressImgPath);
                }
            }
            // The lists are edited on the main thread, before message 1 is handled.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Inserting starts just before the trailing placeholder; for example, with two
                    // pictures plus the placeholder, count is 2 and new paths go at 2, 3 and so
                    // on. The count != -1 guard skips insertion only when originImages is empty.
                    int count = originImages.size() - 1;
                    for (String compressImgPath : compressed) {
                        if (count != -1) {
                            dragImages.add(count, compressImgPath);
                            originImages.add(count, compressImgPath);
                            count++;
                        }
                    }
                    // 将加号移到末尾
                    dragImages.remove(plusPath);
                    dragImages.add(plusPath);
                }
            });

            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * An inner Handler made on the main thread when the activity is created, so its messages and
     * posted runnables run there and can touch views and the image lists.
     */
    private class MyHandler extends Handler {

        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // After onDestroy no message changes the screen, and the loading dialog is left as it
            // is.
            if (isFinished)
                return;
            dismissLoadingDialog();
            switch (msg.what) {
                case 1:
                    LogCatUtil.DLog("college-tag", "dragImages: " + dragImages.size() + dragImages.toString());
                    // ADD_POSITION is the size of dragImages, so it counts the placeholder.
                    ADD_POSITION = dragImages.size();
                    mAdapter.setData(dragImages);
                    mAdapter.setLongStatus(true);// 开启长按事件
                    gridEditStatus = true;
                    updateSendButton();
                    break;
                // What 5 only logs.
                case 5:
                    LogCatUtil.DLog("college-tag", "upload failed");
                    break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so callbacks that are still pending see the screen as
        // finished.
        isFinished = true;
        if (mPresenter != null)
            mPresenter.destroy();

        if (uploadOssPresenter != null) {
            uploadOssPresenter.destroy();
        }

        // Drops a pending list update and message 1, so a worker that ends after destroy changes
        // nothing.
        if (myHandler != null)
            myHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK，且有编辑内容
        if (keyCode == KeyEvent.KEYCODE_BACK && (gridEditStatus || isEditContent || dragImages.size() > 1)) {
            // Back is consumed while there is anything to lose, and the dialog decides whether to
            // leave; otherwise the default back handling runs.
            showEditTipsDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
