/*
 * Lets a learner write and submit an answer to a class assignment as trimmed text plus pictures,
 * and optionally turn one photo into text. initData reads the intent extras, and when updateType
 * is "1" it prefills the form from the last submission. originImages and dragImages are kept index
 * for index: the grid shows dragImages, while uploads and the preview read originImages. Send runs
 * a sensitive-word check, then builds mFileList, uploads only local files, maps their returned
 * URLs back by file name and posts the answer. After a success it either opens the group share
 * screen or sends a ref message, then finishes with RESULT_OK.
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
import com.aries.common.config.IPHost;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.HttpExplorer;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ImageDegreeUtils;
import com.aries.common.util.ImageUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.SdcardUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MatisseHelper;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.PicData;
import com.cyvano.aries.module.fragment.main.meet.edit.adapter.MeetEditImaAdapter;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyApi;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter;
import com.cyvano.aries.module.newaries.databean.HomeworkAnswerDetailData;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.InitCacheFileUtils;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.view.CustomGridView;
import com.dordenex.applib.util.PathUtils;
import com.dordenex.applib.util.ThreadUtils;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 提交全局作业
 */
public class EditGlobalWorkActivity extends BaseActivity implements MeetEditImaAdapter.OnDeleteListener, View.OnClickListener {

    /**
     * Written by MyHandler after each batch of picked pictures, as the count of grid entries
     * before the plus tile can be removed.
     */
    public static int ADD_POSITION;
    private TextView tvSend;
    private TextView tvTitle;
    private EditText etContent;
    /*上传图片相关*/
    private CustomGridView gridView;
    /**
     * Read from preferences and sent as the answer's user id; the OCR and ref-message calls use
     * UserManager's uid instead.
     */
    private String uid;
    private String disReportId;//报名id
    private String workId;
    private String classId;//班级id
    private String classroomId;//班级直播id
    private String companyId;
    private String businessId;//	参考项目id
    private String businessType;//	参考项目类型
    private String updateType;//	更新作业，1是更新
    private String squadId;//班级圈id
    private String groupId;//班级群id
    private String syncType;//同步类型，1是同步

    /**
     * Created in initView and also used from the detail callback in initData to show the prefilled
     * pictures.
     */
    private MeetEditImaAdapter mAdapter;
    /**
     * Starts as [plusPath, orcPath]; every insert and delete must also be applied to dragImages at
     * the same index, because onDeleteClick removes the same position from both lists.
     */
    private ArrayList<String> originImages = new ArrayList<>();//原图记录表
    /**
     * Backs the grid adapter, so position i in a grid click is read as dragImages.get(i).
     */
    private ArrayList<String> dragImages = new ArrayList<>();//拖拽显示队列
    /**
     * Receives the results of MyRunnable's background compression on the main thread; its messages
     * are dropped in onDestroy.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Becomes true once pictures have been added, and from then on cancel and back ask for
     * confirmation.
     */
    private boolean gridEditStatus = false;//图片拖动状态，true为进入拖拽状态
    public String FILE_DIR_NAME = "";
    public static final String FILE_IMG_NAME = "images";
    /**
     * Rebuilt on each send from originImages; each entry holds either a remote url or a localPath,
     * plus width and height where known.
     */
    private List<PicData> mFileList = new ArrayList<>();
    /**
     * Pictures of the earlier submission, parsed from its imgJson; startUpLoad reads their sizes
     * back by matching URLs.
     */
    private List<PicData> mCommitHistoryFileList = new ArrayList<>();
    /**
     * Updated on every text change, and used by updateSendButton and by the exit checks.
     */
    private boolean isEditContent;//是否编辑文字
    private CourseStudyPresenter mPresenter;
    private CommonUploadOssPresenter uploadOssPresenter;

    /**
     * Set in onDestroy; the upload callback, startUpLoad and MyHandler check it so they stop
     * touching the page after it is gone.
     */
    private boolean isFinished = false;//页面是否已销毁
    private ImageView ivCheckShare;
    private View viewShareClassgroup;

    private HttpExplorer httpExplorer = new HttpExplorer();
    /**
     * Points at IPHost.PLATFORM_HOST and serves both OCR calls; onDestroy clears its cached
     * service.
     */
    private HttpExplorer.HostWrapper hostWrapper = new HttpExplorer.HostWrapper(this, IPHost.PLATFORM_HOST);

    /**
     * Builds the launch intent without groupId and syncType, so those extras read back as null,
     * the share branch in postCommitHomework is never taken, and workRefMsg gets a null groupId.
     */
    public static Intent createIntent(Context mContext, String workTitle, String workId, String classId, String businessId, String businessType, String updateType, String squadId, String reportId,String classroomId) {
        Intent intent = new Intent(mContext, EditGlobalWorkActivity.class);
        intent.putExtra("workTitle", workTitle);
        intent.putExtra("workId", workId);
        intent.putExtra("classId", classId);
        intent.putExtra("classroomId", classroomId);
        intent.putExtra("businessId", businessId);
        intent.putExtra("businessType", businessType);
        intent.putExtra("updateType", updateType);
        intent.putExtra("squadId", squadId);
        intent.putExtra("reportId", reportId);
        return intent;
    }

    /**
     * Builds the same intent plus groupId and syncType; syncType "1" lets a successful submit open
     * the group share screen when the share box is checked.
     */
    public static Intent createIntent(Context mContext, String workTitle, String workId, String classId, String businessId, String businessType, String updateType, String squadId, String reportId,
                                      String groupId,
                                      String syncType,String classroomId) {
        Intent intent = new Intent(mContext, EditGlobalWorkActivity.class);
        intent.putExtra("workTitle", workTitle);
        intent.putExtra("workId", workId);
        intent.putExtra("classId", classId);
        intent.putExtra("classroomId", classroomId);
        intent.putExtra("businessId", businessId);
        intent.putExtra("businessType", businessType);
        intent.putExtra("updateType", updateType);
        intent.putExtra("squadId", squadId);
        intent.putExtra("reportId", reportId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("syncType", syncType);
        return intent;
    }

    @Override
    public void initData() {
        uid = PreferenceHelper.getString("user_info_id", "");
        companyId = UserManager.getInstance().getCompanyId();

        // Only reportId and squadId go through getDefaultContent; every other extra stays null
        // when it is missing.
        disReportId = ViewUtils.getDefaultContent(getIntent().getStringExtra("reportId"));
        workId = getIntent().getStringExtra("workId");
        classId = getIntent().getStringExtra("classId");
        classroomId = getIntent().getStringExtra("classroomId");
        businessId = getIntent().getStringExtra("businessId");
        businessType = getIntent().getStringExtra("businessType");
        updateType = getIntent().getStringExtra("updateType");
        squadId = ViewUtils.getDefaultContent(getIntent().getStringExtra("squadId"));
        groupId = getIntent().getStringExtra("groupId");
        syncType = getIntent().getStringExtra("syncType");

        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);

        // Both tile strings begin with glide_plus_icon_string, which lets startUpLoad and
        // MyRunnable tell them apart from real picture paths.
        plusPath = getString(R.string.glide_plus_icon_string) + getPackageName() + "/drawable/" + R.mipmap.pic_add;
        orcPath = getString(R.string.glide_plus_icon_string) + getPackageName() + "/drawable/2131231266";
        // The grid starts with the plus tile and then the tile that opens single-photo text
        // recognition.
        originImages.add(plusPath);
        originImages.add(orcPath);
        dragImages.addAll(originImages);

        mPresenter = new CourseStudyPresenter();
        // Editing an earlier answer: the loading dialog stays up until the detail call returns,
        // and the first commit's comment and pictures are loaded into the form.
        if ("1".equals(updateType)) {
            showLoadingDialog();
            mPresenter.getGlobalWorkDetail(disReportId, classId, new OnResultListener<HomeworkAnswerDetailData>() {
                @Override
                public void onResult(BaseEntity<HomeworkAnswerDetailData> entity) {
                    dismissLoadingDialog();
                    if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                        if (entity.getRt().getCommitList() != null && entity.getRt().getCommitList().size() > 0) {
                            String content = ViewUtils.getContent(entity.getRt().getCommitList().get(0).getComment());
                            etContent.setText(content);
                            // Moves the cursor to the end of the prefilled text; setText has
                            // already fired the watcher, so the send button is updated.
                            etContent.setSelection(content.length());
                            String imgJson = entity.getRt().getCommitList().get(0).getImgJson();
                            if (!TextUtils.isEmpty(imgJson)) {
                                // Earlier pictures are appended after the two tiles, e.g. [plus,
                                // orc, url1, url2], and the adapter is given the list again so it
                                // redraws.
                                mCommitHistoryFileList = GsonFactory.DEFAULT.fromJson(imgJson, new TypeToken<List<PicData>>() {
                                }.getType());
                                for (PicData picData : mCommitHistoryFileList) {
                                    originImages.add(picData.url);
                                    dragImages.add(picData.url);
                                }
                                mAdapter.setData(dragImages);
                            }
                        }
                    } else {
                        if (entity != null && "TOAST".equals(entity.status)) {
                            ToastUtils.show(EditGlobalWorkActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }
            });
        }
        // Shared presenter for the send path; startUpLoad gives it the files to upload, and its
        // callbacks carry on to the post step or undo the disabled state.
        uploadOssPresenter = new CommonUploadOssPresenter(new CommonUploadOssPresenter.OnUploadOssListener() {
            @Override
            public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> upLoadFileInfoList) {
                // Long-press dragging and the send button stay off until the commit request
                // returns. The check below only skips posting once the page is destroyed.
                if (isFinished) {
                    return;
                }
                // Fills in the uploaded URLs of mFileList and serialises the whole list, remote
                // pictures included, before the answer is posted.
                String picList = generatePicList(upLoadFileInfoList);
                String contentStr = etContent.getText().toString().trim();
                postCommitHomework(picList, contentStr);
            }

            @Override
            public void onError(String str) {
                // Turns long-press dragging, the send button and a dismissable state back on so
                // the user can try again.
                mAdapter.setLongStatus(true);
                dismissLoadingDialog();
                tvSend.setEnabled(true);
                ToastUtils.show(EditGlobalWorkActivity.this, "发布失败，请重试", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void initView() {
        tvSend = findViewById(com.dordenex.college.R.id.tv_send);
        tvTitle = findViewById(com.necer.R.id.tv_title);
        etContent = findViewById(com.dordenex.college.R.id.et_content);
        gridView = (CustomGridView) findViewById(R.id.gridView);
        viewShareClassgroup = findViewById(R.id.view_share_classgroup);
        ivCheckShare = findViewById(R.id.iv_check_share);

        tvTitle.setText(ViewUtils.getContent(getIntent().getStringExtra("workTitle")));
        // Starts disabled; the text watcher and updateSendButton turn it on once there is content.
        tvSend.setEnabled(false);
        mAdapter = new MeetEditImaAdapter(this);
        gridView.setAdapter(mAdapter);
        mAdapter.setData(dragImages);
        // Keeps the compression progress dialog from being dismissed with back while MyRunnable is
        // still working.
        pd.setCancelable(false);
    }

    @Override
    protected void initListener() {
        this.findViewById(com.necer.R.id.tv_cancel).setOnClickListener(this);
        tvSend.setOnClickListener(this);
        viewShareClassgroup.setOnClickListener(this);
        // Only onTextChanged matters; isEditContent is true for any text that is not blank after
        // trimming.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString().trim().length() > 0) {
                    isEditContent = true;
                    updateSendButton();
                } else {
                    isEditContent = false;
                    updateSendButton();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Delete taps on grid items come back to onDeleteClick with the adapter position.
        mAdapter.setOnDeleteListener(EditGlobalWorkActivity.this);
        /*图片点击*/
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                LogCatUtil.DLog("college-tag", "i: " + i + "   " + dragImages.get(i));
                //加号
                if (dragImages.get(i).contains(String.valueOf(R.mipmap.pic_add))) {
                    // With IMAGE_SIZE 11 and only the two tiles, the picker allows 9 pictures; at
                    // 5 entries it allows 6. At 11 entries nothing is opened.
                    if (dragImages.size() == IMAGE_SIZE) return; //已达图片上限
                    // Request code 1002 sends the chosen paths to the compression thread in
                    // onActivityResult.
                    MatisseHelper.chooseImage(EditGlobalWorkActivity.this, IMAGE_SIZE - dragImages.size(), 1002);
                } else if (dragImages.get(i).contains("2131231266")) {
                    //拍照识别文字
                    MatisseHelper.chooseImage(EditGlobalWorkActivity.this, 1, 1003);
                } else {//预览图片
                    ArrayList<String> urls = new ArrayList<>();
                    // The preview skips android.resource entries, so the tiles never show up in
                    // the pager. The start index counts only the pictures before the clicked tile.
                    int start = 0;
                    // Example: dragImages [a, b, plus, orc], click at i = 2 on... for i = 1 only a
                    // comes before it, so the pager opens at index 1.
                    for (int j = 0; j < i; j++) {
                        if (!dragImages.get(j).contains("android.resource")) {
                            start++;
                        }
                    }
                    // The pager list comes from originImages, so it depends on both lists holding
                    // the pictures in the same order.
                    for (String url : originImages) {
                        if (url.contains("android.resource")) {
                            continue;
                        }
                        urls.add(url);
                    }
                    // The grid cell's bitmap is passed along with the list and start index to the
                    // preview.
                    ImagePageActivity.startImagePagerActivity(EditGlobalWorkActivity.this, urls, start, false, ClickUtil.getBitmap(i, gridView));
                }
            }
        });
    }

    /**
     * 图片识别文字
     */
    private void goOcrAction(String ossUrl) {
        // First step of recognition: the uploaded image URL creates a task, and a non-empty taskId
        // starts polling; the loading dialog stays up until a final result.
        httpExplorer.getApiService(hostWrapper, CourseStudyApi.class, new OnResult3Listener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                String taskId = data.get("taskId");
                if (!TextUtils.isEmpty(taskId)) {
                    getOcrResultLooper(taskId);
                } else {
                    com.dordenex.applib.util.ToastUtils.showShort("提取文字失败，请稍后重试");
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onError() {
                com.dordenex.applib.util.ToastUtils.showShort("提取文字失败，请稍后重试");
                dismissLoadingDialog();
            }
        }).createImageOcrWordTask(UserManager.getInstance().getUid(), ossUrl);
    }

    /**
     * One poll of the task result; the looper calls it again, so polling goes on while the status
     * is neither "3" nor "0".
     */
    private void getOcrResultInner(final String taskId) {
        httpExplorer.getApiService(hostWrapper, CourseStudyApi.class, new OnResult3Listener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                String resultContent = data.get("resultContent");
                String taskStatus = data.get("taskStatus");
                // Status "3" appends the recognised text after what is already typed instead of
                // replacing it, which also fires the text watcher.
                if ("3".equals(taskStatus)) {
                    etContent.append(resultContent);
                    dismissLoadingDialog();
                } else if ("0".equals(taskStatus)) {
                    // Status "0" ends polling and shows the server's message.
                    com.dordenex.applib.util.ToastUtils.showShort(data.get("message"));
                    dismissLoadingDialog();
                } else {
                    // Any other status schedules another poll three seconds later, with no limit
                    // on the number of rounds.
                    getOcrResultLooper(taskId);
                }

            }

            @Override
            public void onError() {
                com.dordenex.applib.util.ToastUtils.showShort("提取文字失败，请稍后重试");
                dismissLoadingDialog();
            }
        }).getImageOcrWordResult(UserManager.getInstance().getUid(), taskId);
    }

    /**
     * Waits 3 seconds on an IO thread and then requests the result; once the activity is
     * finishing, the request is skipped and the chain stops.
     */
    private void getOcrResultLooper(final String taskId) {
        ThreadUtils.executeByIoWithDelay(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                if (isFinishing()) {
                    return null;
                }
                getOcrResultInner(taskId);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }
        }, 3, TimeUnit.SECONDS);
    }

    /**
     * 提交作业按钮状态
     */
    public void updateSendButton() {
        // The send button is only enabled if there is trimmed text or the picture list has more
        // than the two tile entries.
        if (!isEditContent && dragImages.size() <= 2) {
            tvSend.setEnabled(false);
            // The grey background goes with the disabled state, the orange one with the enabled
            // state.
            tvSend.setBackground(getResources().getDrawable(R.drawable.bg_radius2_999999));
        } else {
            tvSend.setBackground(getResources().getDrawable(R.drawable.bg_radius2_ffa421));
            tvSend.setEnabled(true);
        }
    }

    /**
     * 提交作业检查敏感字
     */
    private void initPics() {
        // The dialog stays up, and send stays off, from here until the post returns or an error
        // path undoes it.
        showLoadingDialogNotDissmiss();
        tvSend.setEnabled(false);
        // Blank text skips the sensitive-word check; a hit stops the send and turns the button
        // back on.
        if (!StringUtils.isEmpty(etContent.getText().toString().trim())) {
            SensitiveWordUtil.matchSensitive(etContent.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                @Override
                public void onCheckResult(boolean hasSensitive) {
                    if (hasSensitive) {
                        ToastUtils.show(EditGlobalWorkActivity.this, "发布失败，内容涉及敏感信息", Toast.LENGTH_SHORT);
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

    private void startUpLoad() {
        // Cleared first, so that repeated sends do not stack entries from an earlier attempt.
        mFileList.clear();
        for (int i = 0; i < originImages.size(); i++) {
            // Skips both tiles, since their paths contain glide_plus_icon_string; the order of the
            // other entries is kept.
            if (originImages.get(i) != null && !originImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                String path = originImages.get(i);
                PicData picBean = new PicData();
                // http(s) entries are earlier pictures: they keep their url and copy width and
                // height from the matching history entry, and stay 0 if none matches.
                if (path.startsWith("http:") || path.startsWith("https:")) {
                    for (int j = 0; j < mCommitHistoryFileList.size(); j++) {
                        if (path.equals(mCommitHistoryFileList.get(j).url)) {
                            picBean.width = mCommitHistoryFileList.get(j).width;
                            picBean.height = mCommitHistoryFileList.get(j).height;
                            break;
                        }
                    }
                    picBean.url = path;
                } else {
                    // Local files are measured here; if measuring returns null, width and height
                    // are left at their defaults.
                    int[] wh = ImageUtils.getImageWidthHeight(path);
                    if (wh != null && wh.length > 1) {
                        picBean.width = wh[0];
                        picBean.height = wh[1];
                    }
                    picBean.localPath = path;
                }
                mFileList.add(picBean);
            }
        }

        // At least one picture: the page may already be destroyed, and dragging is turned off
        // while uploads run.
        if (mFileList != null && mFileList.size() > 0) {//包含图片
            if (isFinished) {
                return;
            }
            mAdapter.setLongStatus(false);
            LogCatUtil.DLog("college-tag", "" + mFileList.toString());
            //上传图片
            List<CommonUploadOssPresenter.UpLoadFileInfo> list = new ArrayList<>();
            // Only local files that still exist as regular files are uploaded; a local entry whose
            // file is gone is left out of the upload but stays in mFileList.
            for (PicData picData : mFileList) {
                //只有本地地址才需要上传
                if (!TextUtils.isEmpty(picData.localPath)) {
                    File file = new File(picData.localPath);
                    if (file.exists() && file.isFile()) {
                        list.add(new CommonUploadOssPresenter.UpLoadFileInfo(file, "", ""));
                    }
                }
            }
            // Uploading goes through uploadOssPresenter, whose onSuccess posts the answer; with
            // nothing to upload, the answer is posted straight away.
            if (list.size() > 0) {
                uploadOssPresenter.setList(list);
                uploadOssPresenter.uploadOssByFileList("uploadImage", "imageFile");
            } else {//都是网络图片
                postCommitHomework(JSON.toJSONString(mFileList), etContent.getText().toString().trim());
            }
        } else {//不包含图片
            String contentStr = etContent.getText().toString().trim();
            // No pictures and blank text: the send is refused and the button and dialog are
            // restored.
            if (etContent.getText() == null || StringUtils.isEmpty(contentStr)) {
                ToastUtils.show(this, "请输入内容", Toast.LENGTH_SHORT);
                tvSend.setEnabled(true);
                dismissLoadingDialog();
                return;
            }
            postCommitHomework("", contentStr);
        }
    }

    private void postCommitHomework(String picList, String contentStr) {
        // Empty classId or classroomId is sent as "-1"; picList is the JSON of the PicData list,
        // or "" when there are no pictures.
        mPresenter.commitGlobalworkAnswer(uid, disReportId, workId, squadId, TextUtils.isEmpty(classId) ? "-1" : classId,
                TextUtils.isEmpty(classroomId) ? "-1" : classroomId, businessId, businessType, contentStr, picList, new OnResultListener<Map<String, String>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, String>> entity) {
                        // The controls are restored only when the submit fails, so a failure
                        // leaves the page usable again.
                        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                            // The share screen opens only when syncType is "1" and the share box
                            // was toggled on by view_share_classgroup; the page finishes with
                            // RESULT_OK.
                            if ("1".equals(syncType) && ivCheckShare.isSelected()) {
                                showLoadingDialog();
                                Map<String, String> rt = entity.getRt();
                                AManager.getInstance().startGroupListActivity(EditGlobalWorkActivity.this, rt.get("shareTitle"), rt.get("shareDesc"), rt.get("shareImg"), rt.get("answerDetailsH5Url"));
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                // In the other success path the ref message is sent with groupId,
                                // and the page shows success and finishes whatever that call
                                // returns.
                                mPresenter.workRefMsg(UserManager.getInstance().getUid(), workId, groupId, new OnResultListener<Map<String, String>>() {
                                    @Override
                                    public void onResult(BaseEntity<Map<String, String>> entity) {
                                        ToastUtils.show(EditGlobalWorkActivity.this, "提交成功", Toast.LENGTH_SHORT);
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                });
                            }
                        } else {
                            mAdapter.setLongStatus(true);
                            dismissLoadingDialog();
                            tvSend.setEnabled(true);
                            if (entity != null && "TOAST".equals(entity.status)) {
                                ToastUtils.show(EditGlobalWorkActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
    }

    /**
     * 生成完整的json
     *
     * @param upLoadFileInfoList
     * @return
     */
    private String generatePicList(List<CommonUploadOssPresenter.UpLoadFileInfo> upLoadFileInfoList) {
        // Returns null if mFileList is empty or if matching throws; that null is passed on as
        // picList.
        try {
            String localPath;
            String picName;
            // Each local entry is compared with every uploaded file by the name after the last
            // '/'. Example: localPath "/a/img_5.png" matches upload "/b/img_5.png", and the entry
            // takes that upload's URL.
            for (int j = 0; j < mFileList.size(); j++) {
                for (int i = 0; i < upLoadFileInfoList.size(); i++) {
                    localPath = mFileList.get(j).localPath;
                    picName = upLoadFileInfoList.get(i).getFile().getAbsolutePath();
                    if (!TextUtils.isEmpty(localPath)) {
                        // A localPath with no '/' gives lastIndexOf -1, so substring(0) keeps the
                        // whole path.
                        localPath = localPath.substring(localPath.lastIndexOf("/") + 1);
                        if (!TextUtils.isEmpty(picName)) {
                            picName = picName.substring(picName.lastIndexOf("/") + 1);
                            if (localPath.equals(picName)) {
                                mFileList.get(j).url = upLoadFileInfoList.get(i).getOssUrl();
                            }
                        }
                    }
                }
            }
            if (mFileList != null && mFileList.size() > 0) {
                // Remote entries keep their url and local entries get their upload URL, so the
                // JSON lists every picture in grid order.
                return JSON.toJSONString(mFileList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDeleteClick(int position) {
        // The same index is removed from both lists, which holds only while they stay in step.
        dragImages.remove(position);
        originImages.remove(position);
        // Once the plus tile was dropped at the limit, it comes back one before the last entry,
        // ahead of the orc tile. Example: [p1..p9, orc], delete p1, then [p2..p9, plus, orc].
        if (!originImages.contains(plusPath)) {
            originImages.add(originImages.size() - 1, plusPath);
        }
        if (!dragImages.contains(plusPath)) {
            dragImages.add(dragImages.size() - 1, plusPath);
        }
        mAdapter.notifyDataSetChanged();
        if (dragImages.size() == 1 && etContent.getText() != null) {
            StringUtils.isEmpty(etContent.getText().toString().trim());
        }

        // Deleting may take the grid back to just the two tiles, which disables send again if
        // there is no text.
        updateSendButton();
    }

    @Override
    public void onClick(View v) {
        // The ids come from three R classes, so each branch has to compare against the same class
        // the view was looked up with.
        int id = v.getId();
        if (id == com.necer.R.id.tv_cancel) {
            // Leaving with unsaved text, a dragged grid, or more than the two tile entries asks
            // for confirmation first.
            if (gridEditStatus || isEditContent || dragImages.size() > 2) {
                showEditTipsDialog();
            } else {
                hideKeyBoard(etContent);
                finish();
            }
        } else if (id == com.dordenex.college.R.id.tv_send) {
            initPics();
        } else if (id == R.id.view_share_classgroup) {
            // Only toggles the selected state; it is read when a submit succeeds.
            ivCheckShare.setSelected(!ivCheckShare.isSelected());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back uses the same condition as cancel, and returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && (gridEditStatus || isEditContent || dragImages.size() > 2)) {
            showEditTipsDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出提示弹出窗
     */
    private void showEditTipsDialog() {
        PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        // Example: on a 1080-pixel-wide screen, the dialog is 810 pixels wide and as tall as its
        // content.
        int width = ScreenUtils.getScreenWidth(this) * 3 / 4;
        ScreenUtils.getScreenHeight(this);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Cancel only closes the dialog; exit closes it and finishes without saving.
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
        // 图库添加图片请求
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Compression runs on a new thread, and the dialog is dismissed by MyHandler's message
            // 1.
            ArrayList<String> pathList = (ArrayList<String>) Matisse.obtainPathResult(data);
            if (pd != null) {
                pd.show();
            }
            new Thread(new MyRunnable(pathList, originImages, dragImages, myHandler, true)).start();
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> pathList = (ArrayList<String>) Matisse.obtainPathResult(data);
            // The OCR picker allows one picture, so only the first path is used.
            String path = pathList.get(0);
            int[] pictureSize = ImageUtils.getImageWidthHeight(path);
            // Pictures over 5000 pixels in either dimension are refused before anything is shown
            // or uploaded.
            if (pictureSize[0] > 5000 || pictureSize[1] > 5000) {
                com.dordenex.applib.util.ToastUtils.showShort("图片过大，请选择小于5000*5000分辨率的图片。");
            } else {
            String originFile = path;
            showLoadingDialogNotDissmiss();
            // The compressed copy goes to the app cache with a time-based name, so each
            // recognition uses a new file.
            String compressImgPath = ImageUtils.compressImgMaxSize(originFile,
                    PathUtils.getInternalAppCachePath() + "/aries/work_" + System.currentTimeMillis() + ".jpg", 5 * 1024);
            List<CommonUploadOssPresenter.UpLoadFileInfo> infoList = new ArrayList<>();
            infoList.add(new CommonUploadOssPresenter.UpLoadFileInfo(new File(compressImgPath), "", ""));
            // A separate one-off presenter is used here, so the OCR upload does not touch the list
            // that uploadOssPresenter holds for sending.
            new CommonUploadOssPresenter(infoList,
                    new CommonUploadOssPresenter.OnUploadOssListener() {
                        @Override
                        public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> fileInfos) {
                            goOcrAction(fileInfos.get(0).getOssUrl());
                        }

                        @Override
                        public void onError(String str) {
                            com.dordenex.applib.util.ToastUtils.showShort("提取文字失败，请稍后重试");
                            dismissLoadingDialog();
                        }
                    }).uploadOssByFileList("uploadImage", "imageFile");
            }
        }
    }

    /**
     * Removes the plus tile from the adapter's own list.
     */
    private void removeAddPic() {
        mAdapter.getDatas().remove(plusPath);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the plus tile one before the adapter's last item.
     */
    private void insertAddPic() {
        mAdapter.getDatas().add(mAdapter.getCount() - 1, plusPath);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Compresses the picked pictures off the main thread. In add mode the results are collected
     * and inserted into both lists on the main thread; otherwise each path in images is replaced
     * in place.
     */
    class MyRunnable implements Runnable {
        ArrayList<String> images;
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages, ArrayList<String> dragImages, Handler handler, boolean isAdd) {
            this.images = images;
            this.originImages = originImages;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = isAdd;
        }

        @Override
        public void run() {
            // Picked paths that contain glide_plus_icon_string are skipped, and the rest are
            // rotated by their stored degree and written to a time-named PNG.
            SdcardUtils sdcardUtils = new SdcardUtils();
            final ArrayList<String> compressed = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                if (!images.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                    String fileName = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d.png", System.currentTimeMillis());
                    int degree = ImageDegreeUtils.getBitmapDegree(images.get(i));
                    String compressImgPath = ImageUtils.compressImg(images.get(i), fileName, degree);
                    // If compression gives an empty path, the original picked path is used, so a
                    // picture is never lost.
                    compressImgPath = StringUtils.isEmpty(compressImgPath) ? images.get(i) : compressImgPath;
                    if (!add) {
                        images.set(i, compressImgPath);
                    } else {
                        compressed.add(compressImgPath);
                    }
                }
            }
            // The lists are edited on the main thread, before message 1 is handled.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Inserts just before the two tiles as long as those are the last entries.
                    // Example: [plus, orc] gives index 0, and picks a, b give [a, b, plus, orc] in
                    // both lists.
                    int index = originImages.size() - 2;
                    for (String compressImgPath : compressed) {
                        // index is -1 only when originImages has a single entry; then nothing is
                        // inserted.
                        if (index != -1) {
                            dragImages.add(index, compressImgPath);
                            originImages.add(index, compressImgPath);
                            index++;
                        }
                    }
                }
            });
            // Message 1 is posted after the list-edit runnable on the same handler, so the handler
            // sees the updated lists.
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }


    /**
     * Runs the follow-up steps on the main thread; once the page is destroyed, every message is
     * dropped.
     */
    private class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (isFinished)
                return;
            switch (msg.what) {
                case 1: {//图片处理完成
                    pd.dismiss();
                    LogCatUtil.DLog("college-tag", "dragImages: " + dragImages.size() + dragImages.toString());
                    // Records the size before the plus tile is removed, so at the limit it is 11,
                    // not 10.
                    ADD_POSITION = dragImages.size();
                    // At IMAGE_SIZE entries the plus tile is dropped from both lists, so no more
                    // pictures can be added until one is deleted.
                    if (dragImages.size() == IMAGE_SIZE) {
                        dragImages.remove(plusPath);
                    }
                    if (originImages.size() == IMAGE_SIZE) {
                        originImages.remove(plusPath);
                    }
                    mAdapter.setData(dragImages);
                    // Long-press dragging is turned on and the page counts as edited, so leaving
                    // now asks for confirmation.
                    mAdapter.setLongStatus(true);
                    gridEditStatus = true;
                    updateSendButton();
                }
                break;
                // Only closes the progress dialog and logs the failure.
                case 5://上传图片失败
                    pd.dismiss();
                    LogCatUtil.DLog("college-tag", "upload failed");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Grid entry limit counting both tiles, which leaves room for 9 pictures.
     */
    public static final int IMAGE_SIZE = 11;
    /**
     * Set in initData before any list use; the grid tests the plus tile by checking for
     * R.mipmap.pic_add in the path.
     */
    private String plusPath;
    private String orcPath;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_edit_globalwork;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From now on the upload success, startUpLoad and MyHandler all return early.
        isFinished = true;
        httpExplorer.clearHostApiService(hostWrapper);
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (uploadOssPresenter != null) {
            uploadOssPresenter.destroy();
        }
        if (myHandler != null) {
            // Removes pending compression results, so they do not reach the destroyed page.
            myHandler.removeCallbacksAndMessages(null);
        }
    }

}
