/*
 * Composes a post of text plus pictures and publishes it to one of four destinations picked by
 * intent flags: a daily show, a forum topic, a live-session note (which can also be edited or
 * deleted), or a homework answer. Picture paths live in two index-aligned lists that always end
 * with an add-tile sentinel. Picked images are compressed on a worker thread and inserted before
 * that tile on the main thread. On send, non-empty text passes a sensitive-word check first. Local
 * files are then uploaded through CommonUploadOssPresenter, and the resulting URLs and sizes go to
 * the EditDaily presenter, whose publish reply is handled in onPulishDailyShow. The visibility
 * value, jurisdiction, comes from the user role, intent extras and the permission menu, in that
 * order of precedence.
 */
package com.cyvano.aries.module.fragment.main.meet.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.config.IPHost;
import com.aries.common.event.BlockTopicEvent;
import com.aries.common.event.LiveNoteEvent;
import com.aries.common.event.LiveTaskEvent;
import com.aries.common.event.MeetPublishEvent;
import com.aries.common.manager.UserManager;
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
import com.cyvano.aries.module.fragment.main.meet.bean.PublishDailyShow;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.PicData;
import com.cyvano.aries.module.fragment.main.meet.edit.adapter.MeetEditImaAdapter;
import com.cyvano.aries.module.fragment.main.meet.edit.mvp.EditDailyConstract;
import com.cyvano.aries.module.fragment.main.meet.edit.mvp.EditDailyPresenter;
import com.cyvano.aries.module.live.api.MultiLiveApi;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.DesUtil;
import com.cyvano.aries.utils.InitCacheFileUtils;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.view.CustomEditView;
import com.cyvano.aries.view.CustomGridView;
import com.cyvano.aries.view.manager.PermissionMenuManager;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditInfoActivity extends BaseActivity implements MeetEditImaAdapter.OnDeleteListener, EditDailyConstract.IView {

    /**
     * Passed to InitCacheFileUtils.initImgDir along with FILE_DIR_NAME; MyRunnable writes
     * compressed files under a literal "/images/" segment, so renaming this must be matched there.
     */
    public static final String FILE_IMG_NAME = "images";
    /**
     * Cap on pictures the picker may bring the grid to; the grid click subtracts the list size,
     * which includes the add tile, and adds one back.
     */
    public static final int IMAGE_SIZE = 9;
    /**
     * Prefix directory joined to the images folder both when the cache folder is set up and when
     * compressed files are named; while empty the path is SD path + "/images/".
     */
    public String FILE_DIR_NAME = "";
    @BindView(R.id.gridView)
    CustomGridView gridView;
    @BindView(com.dordenex.college.R.id.et_content)
    CustomEditView evContent;
    @BindView(com.dordenex.college.R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(com.dordenex.college.R.id.iv_permission)
    ImageView ivPermission;
    @BindView(com.dordenex.college.R.id.tv_permission)
    TextView tv_permission;
    @BindView(R.id.ll_permission_pro)
    View ll_permission_pro;
    @BindView(R.id.iv_permission_pro)
    ImageView iv_permission_pro;
    @BindView(R.id.ll_permission_view)
    LinearLayout llPermissionView;
    /**
     * Set to dragImages.size() each time compressed images reach the grid; being static, one value
     * is shared by all instances.
     */
    public static int ADD_POSITION = 0;
    @BindView(R.id.title)
    LinearLayout mRltitle;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(com.necer.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.line)
    View line;
    private MeetEditImaAdapter mAdapter;
    /**
     * Paths and URLs in display order, always ending with plusPath; startUpLoad reads pictures
     * from here, and it is kept index-aligned with dragImages so onDeleteClick can remove one
     * position from both.
     */
    private ArrayList<String> originImages = new ArrayList<>();
    /**
     * List handed to the grid adapter; holds the same entries as originImages, with plusPath moved
     * back to the end after every insertion.
     */
    private ArrayList<String> dragImages = new ArrayList<>();
    private CommonUploadOssPresenter uploadOssPresenter;
    private EditDailyConstract.IPresenter presenter;
    /**
     * Visibility sent with the post: 1 public, 2 only self, 3 company, matching the permission
     * menu's labels; later assignments in initView overwrite earlier ones.
     */
    private int jurisdiction = 1;
    /**
     * Last value picked in the permission menu; 0 means nothing was picked yet, which lets the
     * menu fall back to a role-dependent default.
     */
    private int chooseValue;
    private int userType = 1;
    private String uid;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    /**
     * Becomes true once picked images reach the grid; together with isEditContent and the grid
     * size it decides whether cancel or back asks for confirmation.
     */
    private boolean gridEditStatus = false;
    private boolean isFinished = false;
    /**
     * True while the trimmed text is non-empty, but the watcher only updates it while no picture
     * is present.
     */
    private boolean isEditContent = false;
    @BindView(R.id.del)
    View del;
    @BindView(R.id.tv_left_length)
    TextView tvLeftLength;
    private String noteId;
    private String title;
    /**
     * Visibility passed in for an existing live note; -1 means none was given, leaving
     * jurisdiction as initView derives it.
     */
    private int showLimit = -1;
    private boolean isfromLiveNote;
    private boolean isfromLiveTask;
    private String businessId;
    private String homeworkId;
    private String homeworkPriTitle;

    @Override
    public void initData() {
        // initView reads all of these source flags to choose length limits, labels and visibility.
        isFromLearnCommunity = getIntent().getBooleanExtra("isFromLearnCommunity", false);
        isFromCompanyBlock = getIntent().getBooleanExtra("isFromCompanyBlock", false);
        isfromLiveNote = getIntent().getBooleanExtra("isfromLiveNote", false);
        isfromLiveTask = getIntent().getBooleanExtra("isfromLiveTask", false);
        // Existing homework images are added first, ahead of any other picture passed in.
        if (isfromLiveTask) {
            homeworkPriTitle = getIntent().getStringExtra("homeworkPriTitle");
            homeworkId = getIntent().getStringExtra("homeworkId");
            List<String> homeworkUrlList = (List<String>) getIntent().getSerializableExtra("homeworkUrl");
            if (homeworkUrlList != null) {
                originImages.addAll(homeworkUrlList);
            }
        }
        // The same liveId extra serves as businessId for both note and homework requests.
        businessId = getIntent().getStringExtra("liveId");
        moduleId = getIntent().getStringExtra("moduleId");
        uid = PreferenceHelper.getString("user_info_id", "");
        mCompanyId = "" + UserManager.getInstance().getSaasCompanyId();
        companyID = UserManager.getInstance().getCompanyId();
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        dragImages = new ArrayList<>();
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        // Builds the add-tile sentinel; throughout the class an entry counts as the tile when it
        // contains glide_plus_icon_string, so real image paths must not contain that string.
        plusPath = getString(R.string.glide_plus_icon_string) + getPackageName() + "/drawable/" + R.mipmap.pic_add;
        Intent intent = getIntent();

        if (intent != null) {
            if (intent.getStringExtra("img") != null) {
                LogCatUtil.DLog("college-tag", "originImages.size: " + originImages.size());
                originImages.add(intent.getStringExtra("img"));
            }

            if (intent.getStringArrayListExtra("EXTRA_IMAGE_RESULT") != null
                    && intent.getStringArrayListExtra("EXTRA_IMAGE_RESULT").size() > 0) {
                ArrayList<String> mSelected = intent.getStringArrayListExtra("EXTRA_IMAGE_RESULT");
                for (String item : mSelected) {
                    originImages.add(item);
                }
            }
        }

        if (intent.getSerializableExtra("NoteImgs") != null) {
            originImages.addAll((List<String>) intent.getSerializableExtra("NoteImgs"));
        }
        if (isfromLiveNote) {
            noteId = getIntent().getStringExtra("noteId");
            title = getIntent().getStringExtra("title");
            showLimit = getIntent().getIntExtra("showLimit", -1);
            if (!TextUtils.isEmpty(noteId)) {
                del.setVisibility(View.VISIBLE);
            }
        }

        // The tile is appended after every passed-in image; MyRunnable's insertion index and the
        // preview indexing both depend on it being last.
        originImages.add(plusPath);
        // dragImages starts as a copy of the same entries, so the two lists share indices.
        dragImages.addAll(originImages);
        presenter = new EditDailyPresenter(this);
    }

    private String plusPath;

    @Override
    protected void initView() {
        // Forum topics get a 10000-character limit and hide the location row and its divider.
        if (isFromCompanyBlock) {
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(10000)};
            evContent.setFilters(filters);
            evContent.setMaxCount(10000);
            rlLocation.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            mToolbarText.setText("发起话题");
        }

        // Notes and homework answers lift the length limit completely and hide the counter.
        if (isfromLiveTask || isfromLiveNote) {
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)};
            evContent.setFilters(filters);
            evContent.setMaxCount(Integer.MAX_VALUE);
            tvLeftLength.setVisibility(View.GONE);
        }

        // Role-based default: role 1 without send permission is forced to self-only with its label
        // and icon; every other path leaves jurisdiction at 1.
        if (PreferenceHelper.getInt("USER_INFO_ROLE_TYPE", 0) == 1) {
            if (!DesUtil.isPermissionSend()) {
                jurisdiction = 2;
                tvMenu.setText("仅自己可见");
                ivPermission.setImageResource(R.mipmap.iv_permission_self_on);
            } else if ("-1".equals(UserManager.getInstance().getCompanyId()) && PreferenceHelper.getBoolean("is_has_course_list", false)) {
                jurisdiction = 1;
            } else {
                jurisdiction = 1;
            }
        } else if (PreferenceHelper.getInt("USER_INFO_ROLE_TYPE", 0) == 2) {
            if ("-1".equals(UserManager.getInstance().getCompanyId())) {
                jurisdiction = 1;
            }
        }

        // A passed showLimit overrides the role default; e.g. showLimit 3 sets jurisdiction 3 with
        // the company label, while 1 only selects the note's public toggle and keeps the current
        // label.
        if (showLimit != -1) {
            jurisdiction = showLimit;
            if (isfromLiveNote) {
                iv_permission_pro.setSelected(showLimit == 1);
            }
            if (jurisdiction == 2) {
                tvMenu.setText("仅自己可见");
                ivPermission.setImageResource(R.mipmap.iv_permission_self_on);
            } else if (jurisdiction == 3) {
                tvMenu.setText("本公司可见");
                ivPermission.setImageResource(R.mipmap.iv_permission_company_on);
            }
        }

        // Homework answers start as company-visible, overriding the earlier steps;
        // sendDatatoServer and startUpLoad later send 3 as 2 for homework.
        if (isfromLiveTask) {
            mRltitle.setVisibility(View.VISIBLE);
            tv_title.setText(homeworkPriTitle);
            jurisdiction = 3;
            tvMenu.setText("本公司可见");
            ivPermission.setImageResource(R.mipmap.iv_permission_company_on);
        }

        // Learning-community and forum posts are fixed to company visibility, and the next check
        // hides the permission row so the user cannot change it.
        if (isFromLearnCommunity || isFromCompanyBlock) {
            jurisdiction = 3;
        }
        if (isFromLearnCommunity || isFromCompanyBlock) {
            llPermissionView.setVisibility(View.GONE);
        }
        mAdapter = new MeetEditImaAdapter(this);
        gridView.setAdapter(mAdapter);
        mAdapter.setData(dragImages);
        mAdapter.setOnDeleteListener(this);
        // Tapping the add tile opens the picker with the remaining room; e.g. two pictures plus
        // the tile give size 3, so 9 - 3 + 1 = 7 more may be picked. Any other tile opens the
        // preview.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                LogCatUtil.DLog("college-tag", "i: " + i + "   " + dragImages.get(i));
                if (dragImages.get(i).contains(getString(R.string.glide_plus_icon_string))) { //添加照片
                    MatisseHelper.chooseImage(EditInfoActivity.this, IMAGE_SIZE - dragImages.size() + 1, 1002);
                    return;
                }

                //点击图片预览图片
                ArrayList<String> pvImages = new ArrayList<>();
                // Entries containing "android.resource" are skipped; because the add tile sits
                // last, the grid position i of a real picture indexes the same picture in
                // pvImages.
                for (String image : originImages) {
                    if (image.contains("android.resource")) {
                        continue;
                    }
                    pvImages.add(image);
                }
                ImagePageActivity.startImagePagerActivity(EditInfoActivity.this, pvImages, i, false, ClickUtil.getBitmap(i, gridView));
            }
        });
        //发送按钮在输入文字后才可点击
        tvSend.setEnabled(false);
        // Drives the send button from the text, and the counter from the trimmed length.
        evContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With at least one picture (size above 1, since the tile counts) the button is
                // left alone, because pictures alone are enough to publish.
                if (originImages.size() > 1) {
                    return;
                }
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

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length against 500, whatever limit the filters
                // set.
                tvLeftLength.setText(s.toString().trim().length() + "/500");
            }
        });
        // 编辑笔记
        if (isfromLiveNote) {
            // When a note is edited, send starts enabled only if the note already has pictures;
            // the setText call at the end of initView then runs the watcher, which enables it for
            // text alone.
            if (originImages.size() > 1) {
                tvSend.setTextColor(Color.parseColor("#0076FF"));
                tvSend.setEnabled(true);
                isEditContent = true;
            } else {
                isEditContent = false;
                tvSend.setEnabled(false);
                tvSend.setTextColor(Color.parseColor("#999999"));
            }
            line.setVisibility(View.GONE);
            llPermissionView.setVisibility(View.GONE);
            ll_permission_pro.setVisibility(View.VISIBLE);
            // The toggle's selected state is the note's visibility: selected sends "1", unselected
            // "3"; both the icon and its label flip it.
            iv_permission_pro.setSelected(showLimit == 1);
            iv_permission_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_permission_pro.setSelected(!iv_permission_pro.isSelected());
                }
            });
            tv_permission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_permission_pro.setSelected(!iv_permission_pro.isSelected());
                }
            });
        }

        // Notes and homework swap the cancel icon for a text cancel that finishes at once, without
        // the confirmation dialog.
        if (isfromLiveTask || isfromLiveNote) {
            findViewById(R.id.toolbar_text).setVisibility(View.GONE);
            findViewById(R.id.iv_cancel).setVisibility(View.GONE);
            findViewById(com.necer.R.id.tv_cancel).setVisibility(View.VISIBLE);
            findViewById(com.necer.R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            evContent.setHint("想记点什么…");
            if (isfromLiveTask) {
                evContent.setHint("请输入您的答案…");
            }
        }

        // Runs after the watcher is attached, so prefilled note text updates the send button and
        // the counter.
        if (title != null) {
            evContent.setText(title);
        }

    }

    @Override
    protected void initListener() {
        // Upload callbacks: success passes the uploaded files on to sendDatatoServer, and failure
        // restores the screen for a retry.
        uploadOssPresenter = new CommonUploadOssPresenter(new CommonUploadOssPresenter.OnUploadOssListener() {
            @Override
            public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> list) {
                tvSend.setEnabled(true);
                // isFinished is set in onDestroy; an upload that completes after the screen has
                // closed therefore publishes nothing.
                if (isFinished) {
                    return;
                }
                sendDatatoServer(list);
            }

            @Override
            public void onError(String mes) {
                // Restores the adapter's long status that startUpLoad switched off, and closes the
                // loading dialog.
                mAdapter.setLongStatus(true);
                dismissLoadingDialog();
                tvSend.setEnabled(true);
                ToastUtils.show(EditInfoActivity.this, "发布失败，请重试", Toast.LENGTH_SHORT);
            }
        });

        // Only paste reacts here, by showing the over-limit toast; cut and copy do nothing.
        evContent.setListener(new CustomEditView.IClipCallback() {
            @Override
            public void onCut() {
            }

            @Override
            public void onCopy() {
            }

            @Override
            public void onPaste() {
                showToast("字数超过限制");
            }
        });

    }

    /**
     * Receives the uploaded files, or null when every picture was already remote. Exactly one
     * presenter call is made, chosen in the order forum topic, live note, homework, daily show, so
     * a flag earlier in that order wins.
     */
    public void sendDatatoServer(List<CommonUploadOssPresenter.UpLoadFileInfo> list) {
        String mPicList;
        // mPicList joins only the OSS URLs from this upload; with a null list it is empty.
        mPicList = generatePicList(list);
        LogCatUtil.DLog("college-tag", "mFileList.size()= " + mFileList.size());
        String mWidth = "";
        String mHeigth = "";
        // Width and height go out only for a single picture; with two or more both stay empty.
        if (mFileList.size() == 1) {
            mWidth = mFileList.get(0).width + "";
            mHeigth = mFileList.get(0).height + "";
        }
        // Non-daily destinations send mFileList as JSON, after appendWidthAndHeigth has copied the
        // OSS URLs into it.
        if (isFromCompanyBlock) {
            appendWidthAndHeigth(list);
            presenter.forumTopicPublish(uid, companyID, moduleId, evContent.getText().toString().trim(), GsonFactory.DEFAULT.toJson(mFileList), "1");
            return;
        }

        if (isfromLiveNote) {
            appendWidthAndHeigth(list);
            // A note id means the existing note is updated; without one a new note is created with
            // the fixed "4" argument and businessId.
            if (noteId != null) {
                presenter.getEditLiveNote(uid, noteId, evContent.getText().toString().trim(), iv_permission_pro.isSelected() ? "1" : "3", GsonFactory.DEFAULT.toJson(mFileList));
            } else {
                presenter.getLiveNotePublish(uid, "4", businessId, mCompanyId, iv_permission_pro.isSelected() ? "1" : "3", evContent.getText().toString().trim(), GsonFactory.DEFAULT.toJson(mFileList));
            }
            return;
        }
        if (isfromLiveTask) {
            // Homework sends company visibility 3 as 2; the field itself is changed, so a repeated
            // send also uses 2.
            if (jurisdiction == 3) {
                jurisdiction = 2;
            }
            appendWidthAndHeigth(list);
            // The homework request takes the URLs as one comma-separated string rather than JSON.
            presenter.getCompleteLiveHomework(uid, evContent.getText().toString().trim(), homeworkId, businessId, mCompanyId, convertList(getStrList(mFileList)), jurisdiction + "");
            return;
        }
        presenter.pulishDailyShow(uid, evContent.getText().toString().trim(), mPicList, jurisdiction, userType, showType, companyID + "", mWidth, mHeigth);
    }

    /**
     * Joins with commas and no trailing separator: ["a","b","c"] gives "a,b,c", and an empty list
     * gives "".
     */
    public String convertList(List<String> list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                sb.append(list.get(i));
            } else {
                sb.append("," + list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * Matches each uploaded file to its mFileList entry by the name after the last "/", both sides
     * first passed through ViewUtils.getContent; e.g. upload /x/img_5_0.png matches localPath
     * /y/img_5_0.png. The match takes the OSS URL plus "?width=W&height=H" unless the URL already
     * contains "width". Entries without a matching upload, such as remote ones, keep their url.
     */
    public void appendWidthAndHeigth(List<CommonUploadOssPresenter.UpLoadFileInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < mFileList.size(); j++) {
                String uploadPath = ViewUtils.getContent(list.get(i).getFile().getAbsolutePath());
                String localPath = ViewUtils.getContent(mFileList.get(j).localPath);

                if (localPath.substring(localPath.lastIndexOf("/") + 1).equals(uploadPath.substring(uploadPath.lastIndexOf("/") + 1))) {
                    mFileList.get(j).url = list.get(i).getOssUrl();
                    if (!mFileList.get(j).url.contains("width")) {
                        mFileList.get(j).url += "?width=" + mFileList.get(j).width + "&height=" + mFileList.get(j).height;
                    }
                }
            }
        }
    }

    /**
     * Null gives an empty list; otherwise returns the url of every entry, in order.
     */
    public List<String> getStrList(List<PicData> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        List<String> newlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            newlist.add(list.get(i).url);
        }
        return newlist;
    }

    /**
     * Request code 1002 is the one the add tile uses when it opens the picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            //图片地址集合结果
            ArrayList<String> mSelected = (ArrayList<String>) Matisse.obtainPathResult(data);
            // An empty pick turns the send button off and stops; any pick turns it on before
            // compression starts.
            if (mSelected == null || mSelected.size() <= 0) {
                setSendBtnEnable(false);
                return;
            } else {
                setSendBtnEnable(true);
            }
            if (pd != null) {
                pd.setOnBackListener(true);
                pd.show();
            }
            // Compression runs on a new thread; add = true makes MyRunnable collect the results
            // and insert them before the add tile, leaving mSelected unchanged.
            new Thread(new EditInfoActivity.MyRunnable(mSelected, originImages, dragImages, myHandler, true)).start();
        }
    }

    /**
     * Keeps colour in step with the enabled state: grey #999999 when off and blue #0076FF when on,
     * the same pair used across the class.
     */
    private void setSendBtnEnable(boolean enable) {
        if (!enable) {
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
        if (myHandler != null) {
            // Drops all pending handler work, including a queued message 1 or a runnable posted by
            // MyRunnable, so they do not run on views after destruction.
            myHandler.removeCallbacksAndMessages(null);
        }
        if (uploadOssPresenter != null) {
            uploadOssPresenter.destroy();
        }
    }

    /**
     * position is the adapter index and is removed from both lists, which only works while they
     * hold the same entries at the same indices. A size of 1 afterwards means only the add tile is
     * left, so send is turned off unless text remains.
     */
    @Override
    public void onDeleteClick(int position) {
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
     * Handles the presenter's publish reply; it closes the loading dialog and re-enables send
     * first, so every outcome leaves the button usable.
     */
    @Override
    public void onPulishDailyShow(Object object) {
        pd.dismiss();
        tvSend.setEnabled(true);
        if (object instanceof PublishDailyShow) {
            PublishDailyShow resultData = (PublishDailyShow) object;
            // A reply without rt ends here, with no message shown.
            if (resultData == null || resultData.rt == null) {
                return;
            }

            LogCatUtil.DLog("college-tag", "showId= " + resultData.rt.showId);
            // Success is a non-empty showId or id, or any such reply at all for notes and
            // homework, even without either id.
            if (!StringUtils.isEmpty(resultData.rt.showId) || !StringUtils.isEmpty(resultData.rt.id) || isfromLiveNote || isfromLiveTask) {
                ArrayList<String> newPaths = new ArrayList<>();
                for (int i = 0; i < dragImages.size(); i++) {
                    if (!dragImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                        newPaths.add(dragImages.get(i));
                    }
                }
                // One refresh event is posted, chosen in the order forum topic, note, homework,
                // then daily show.
                if (isFromCompanyBlock) {
                    EventBus.getDefault().post(new BlockTopicEvent());
                } else if (isfromLiveNote) {
                    EventBus.getDefault().post(new LiveNoteEvent());
                } else if (isfromLiveTask) {
                    EventBus.getDefault().post(new LiveTaskEvent());
                } else {
                    EventBus.getDefault().post(new MeetPublishEvent());
                }
                showToast(View.inflate(EditInfoActivity.this, R.layout.toast_layout_send_ok, null));
                // Finishing 200 ms later gives the success toast time to appear.
                tvSend.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
            } else {
                showToast(resultData.message);
            }
        } else {
            // Any other reply type counts as failure; the long status is restored, as in the
            // upload error path.
            mAdapter.setLongStatus(true);
            showToast("发布失败，请重试");
            LogCatUtil.DLog("college-tag", "onPulishDailyShow: " + object.toString());
        }
    }

    /**
     * 接收eventbus登陆信息
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        // Only the login message is handled: uid is read again so a publish after logging in goes
        // out under the new user.
        String message = messageEvent.getMessage();
        switch (message) {
            case "USER_LOGIN_SUCCESS":
                uid = PreferenceHelper.getString("user_info_id", "");
                break;
        }
    }

    /**
     * Handles send, cancel, the permission row and note deletion.
     */
    @OnClick({com.dordenex.college.R.id.tv_send, R.id.iv_cancel, R.id.ll_permission_view, R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dordenex.college.R.id.tv_send:
                //发布
                LogCatUtil.DLog("college-tag", "justinu = " + jurisdiction);
                // Forum topics require text; other sources may publish pictures alone, which
                // startUpLoad checks.
                if (isFromCompanyBlock && TextUtils.isEmpty(evContent.getText().toString().trim())) {
                    showToast("请输入话题内容");
                    return;
                }
                initPics();

                break;
            case R.id.iv_cancel:
                // Confirmation is asked for when pictures were added, text was typed, or the grid
                // holds more than the add tile.
                if (gridEditStatus || isEditContent || dragImages.size() > 1) {
                    showEditTipsDialog();
                } else {
                    hideKeyBoard(evContent);
                    finish();
                }
                break;
            case R.id.ll_permission_view:
                //权限选择
                hideKeyBoard(evContent);
                LogCatUtil.DLog("college-tag", "tvSend....");
                // The menu is rebuilt on every tap. Its highlight follows the role rules of
                // initView: if nothing has been picked yet (chooseValue 0), role 1 without send
                // permission highlights 2, and the "-1" company cases highlight 1; otherwise the
                // current jurisdiction is highlighted.
                PermissionMenuManager manager = new PermissionMenuManager(EditInfoActivity.this, isfromLiveNote || isfromLiveTask);
                manager.showPermissionMenu(findViewById(R.id.rl_root));
                LogCatUtil.DLog("college-tag", "PreferenceHelper.getInt(UserConfig.USER_INFO_ROLE_TYPE, 0)= " + PreferenceHelper.getInt("USER_INFO_ROLE_TYPE", 0));
                if (PreferenceHelper.getInt("USER_INFO_ROLE_TYPE", 0) == 1) {
                    if (!DesUtil.isPermissionSend()) {
                        manager.hideCompanyView(2, true);
                        manager.hideView(3);
                        if (chooseValue == 0) {
                            chooseValue = 2;
                        }
                        manager.setColor(chooseValue);
                    } else if ("-1".equals(UserManager.getInstance().getCompanyId()) && PreferenceHelper.getBoolean("is_has_course_list", false)) {
                        manager.hideView(3);
                        if (chooseValue == 0) {
                            chooseValue = 1;
                        }
                        manager.setColor(chooseValue);
                    } else {
                        manager.setColor(jurisdiction);
                    }
                } else if (PreferenceHelper.getInt("USER_INFO_ROLE_TYPE", 0) == 2) {
                    if ("-1".equals(UserManager.getInstance().getCompanyId())) {
                        manager.hideView(3);
                        if (chooseValue == 0) {
                            chooseValue = 1;
                        }
                        manager.setColor(chooseValue);
                    } else {
                        manager.setColor(jurisdiction);
                    }
                } else {
                    manager.setColor(jurisdiction);
                }
                // A pick sets both jurisdiction and chooseValue, so the next opening highlights
                // it; a value outside 1 to 3 changes the fields but not the label.
                manager.setOnMenuClickListener(new PermissionMenuManager.onMenuClickListener() {
                    @Override
                    public void onMenuCLick(int value) {

                        jurisdiction = value;
                        chooseValue = jurisdiction;
                        switch (value) {
                            case 1:
                                // 1：公开
                                tvMenu.setText("公开");
                                ivPermission.setImageResource(R.mipmap.iv_meet_permisstion);
                                break;
                            case 2:
                                tvMenu.setText("仅自己可见");
                                ivPermission.setImageResource(R.mipmap.iv_permission_self_on);
                                break;
                            case 3:
                                tvMenu.setText("本公司可见");
                                ivPermission.setImageResource(R.mipmap.iv_permission_company_on);
                                break;
                        }
                    }
                });
                break;
            case R.id.del:
                // Deletion exists only for notes; initData shows the del view only when a noteId
                // was passed.
                if (isfromLiveNote) {

                    final PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
                    dialog.setConentDesc("确定删除此条笔记吗", getString(com.cyvano.aries.R.string.common_cancel), getString(com.cyvano.aries.R.string.common_ok));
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
                            delNote();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Deletes noteId for uid directly through MultiLiveApi rather than through the presenter.
     */
    public void delNote() {
        MultiLiveApi api = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(MultiLiveApi.class);
        AbleClient.execute(api.requestDelNote(uid, noteId), new PureJsonSubscriber<BaseEntity<Object>>() {

            // A request error closes the screen with no message and no refresh event.
            @Override
            public void onError(String emsg) {
                finish();
            }

            @Override
            public void onSuccess(BaseEntity<Object> data) {
                // Success needs status SUCCESS and a non-null rt; "TOAST" shows the server message
                // and keeps the screen open, and any other status does nothing.
                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                    EventBus.getDefault().post(new LiveNoteEvent());
                    finish();
                } else if (data != null) {
                    if ("TOAST".equals(data.status)) {
                        ToastUtils.show(EditInfoActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }


    /**
     * Joins OSS URLs with commas, e.g. "u1,u2" for two files; a null or empty list, or any
     * exception while reading, gives "".
     */
    private String generatePicList(List<CommonUploadOssPresenter.UpLoadFileInfo> list) {
        try {
            if (list != null && list.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    sb.append(list.get(i).getOssUrl());
                    if (i < list.size() - 1) {
                        sb.append(",");
                    }
                }
                LogCatUtil.DLog("college-tag", "sb: " + sb.toString());
                return sb.toString();
            }
        } catch (Exception e) {
            LogCatUtil.DLog("college-tag", "generatePicList: " + e.getLocalizedMessage());
        }
        return "";
    }

    /**
     * Shows the loading dialog and disables send before the sensitive-word check, whose result may
     * arrive later, so a second tap does not start another publish.
     */
    private void initPics() {
        pd.setOnBackListener(true);
        pd.show();
        tvSend.setEnabled(false);
        // Empty text skips the check and goes straight to startUpLoad; sensitive text restores the
        // dialog and button and stops there.
        if (evContent.getText() != null && !StringUtils.isEmpty(evContent.getText().toString().trim())) {
            SensitiveWordUtil.matchSensitive(evContent.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                @Override
                public void onCheckResult(boolean isSensitive) {
                    if (isSensitive) {
                        showToast("发布失败，内容涉及敏感信息");
                        pd.dismiss();
                        tvSend.setEnabled(true);
                        return;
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
     * Reset to 0 at the start of every startUpLoad.
     */
    private int retryCount = 3;
    /**
     * Rebuilt by startUpLoad from originImages and read afterwards by appendWidthAndHeigth and
     * sendDatatoServer, so it must not be cleared between upload and send.
     */
    private List<PicData> mFileList = new ArrayList<>();//待上传的图片集合
    /**
     * Last index of mFileList as set by startUpLoad, e.g. 2 for three pictures.
     */
    private int MAX_COUNT = 0;

    /**
     * Turns originImages, minus the add tile, into PicData entries, then takes one of three paths:
     * upload the local files, send at once when every picture is remote, or publish text only.
     */
    private void startUpLoad() {
        retryCount = 0;
        mFileList.clear();
        for (int i = 0; i < originImages.size(); i++) {
            if (!originImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                String imagePath = originImages.get(i);
                PicData item = new PicData();
                int[] widthHeight = ImageUtils.getImageWidthHeight(imagePath); //获取图片的宽高
                // The size is kept only when ImageUtils returns at least two values; otherwise
                // width and height keep PicData's defaults.
                if (widthHeight != null && widthHeight.length > 1) {
                    item.width = widthHeight[0];
                    item.height = widthHeight[1];
                }
                // A path containing "http" is treated as already uploaded and stored as url;
                // anything else is a localPath to upload.
                if (imagePath.contains("http")) {
                    item.url = imagePath;
                } else {
                    item.localPath = imagePath;
                }
                mFileList.add(item);
            }
        }
        if (mFileList != null && mFileList.size() > 0) {
            mAdapter.setLongStatus(false);
            // showType 2 marks a post with pictures; the text-only branch below sets 1.
            showType = 2;
            MAX_COUNT = mFileList.size() - 1;
            LogCatUtil.DLog("college-tag", "" + mFileList.toString());
            List<CommonUploadOssPresenter.UpLoadFileInfo> files = new ArrayList<>();
            // Only local files that still exist on disk are uploaded; a missing file stays in
            // mFileList with no url set.
            for (PicData item : mFileList) {
                if (TextUtils.isEmpty(item.localPath)) {
                    continue;
                }
                File f = new File(item.localPath);
                if (f.exists()) {
                    files.add(new CommonUploadOssPresenter.UpLoadFileInfo(f, "", ""));
                }
            }
            if (files.size() > 0) {
                uploadOssPresenter.setList(files);
                uploadOssPresenter.uploadOssByFileList("uploadImage", "imageFile");
            } else {
                // Every picture was remote, so sending proceeds with a null list: mPicList is
                // empty and appendWidthAndHeigth changes nothing.
                sendDatatoServer(null);
            }
            return;
        } else { //文字提交
            // The text-only branches follow sendDatatoServer's order and mappings, with empty
            // strings in place of picture data.
            if (evContent.getText() != null && !StringUtils.isEmpty(evContent.getText().toString().trim())) {
                showType = 1;
                if (isFromCompanyBlock) {
                    // 没有图片时在此处发起话题
                    presenter.forumTopicPublish(uid, companyID, moduleId, evContent.getText().toString().trim(), "", "1");
                    return;
                }
                if (isfromLiveNote) {
                    if (noteId != null) {
                        presenter.getEditLiveNote(uid, noteId, evContent.getText().toString().trim(), iv_permission_pro.isSelected() ? "1" : "3", "");
                    } else {
                        presenter.getLiveNotePublish(uid, "4", businessId, mCompanyId, iv_permission_pro.isSelected() ? "1" : "3", evContent.getText().toString().trim(), "");
                    }
                    return;
                }
                if (isfromLiveTask) {
                    if (jurisdiction == 3) {
                        jurisdiction = 2;
                    }
                    presenter.getCompleteLiveHomework(uid, evContent.getText().toString().trim(), homeworkId, businessId, mCompanyId, "", jurisdiction + "");
                    return;
                }
                presenter.pulishDailyShow(uid, evContent.getText().toString().trim(), "", jurisdiction, userType, showType, companyID + "", "", "");
            } else { //图文不能同时为空
                // With neither text nor pictures, the dialog and button are restored for another
                // attempt.
                showToast("请输入内容");
                tvSend.setEnabled(true);
                pd.dismiss();
            }

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same confirmation rule as the cancel icon; returning true consumes the
        // key, so the screen stays open until the dialog's choice.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (gridEditStatus || isEditContent || dragImages.size() > 1)) {
            showEditTipsDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 0 until startUpLoad sets 1 for text or 2 for pictures; sent with daily shows.
     */
    private int showType = 0;
    private boolean isFromLearnCommunity;   // 是来自学习社区，默认为否
    private boolean isFromCompanyBlock;
    /**
     * Holds the SaaS company id as text and goes with note and homework requests; companyID below
     * is used for forum topics and daily shows.
     */
    private String mCompanyId;
    private String companyID;
    private Vibrator mVibrator;//震动
    private String moduleId;


    /**
     * Sizes the dialog to three quarters of the screen width, e.g. 810 px on a 1080 px screen;
     * exiting finishes the activity and drops the draft.
     */
    private void showEditTipsDialog() {
        PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        int width = ScreenUtils.getScreenWidth(this) * 3 / 4;
        int mHeigth = ScreenUtils.getScreenHeight(this);
        Window window = dialog.getWindow();
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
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
    protected void onResume() {
        super.onResume();
    }

    /**
     * Compresses picked images off the main thread and hands the results back through the handler.
     * The lists it holds are the activity's own lists, so the inserts made in its posted runnable
     * are what the adapter later shows.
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
            SdcardUtils utils = new SdcardUtils();
            final ArrayList<String> compressed = new ArrayList<>();
            // Each path that is not the tile is compressed to SD path + FILE_DIR_NAME +
            // "/images/img_<millis>_<i>.png", using the rotation degree read from the source
            // image.
            for (int i = 0; i < images.size(); i++) {
                if (!images.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                    String compressPath = utils.getSDPATH() + FILE_DIR_NAME + "/images/" + String.format("img_%d_%d.png", System.currentTimeMillis(), i);

                    int degree = ImageDegreeUtils.getBitmapDegree(images.get(i));
                    String dst = ImageUtils.compressImg(images.get(i), compressPath, degree);
                    // If compression gives no path, the original path is used instead, so a picked
                    // image is not dropped here.
                    if (StringUtils.isEmpty(dst)) {
                        dst = images.get(i);
                    }
                    // With add false the source list is overwritten in place; with add true the
                    // results are collected for insertion.
                    if (!add) {
                        images.set(i, dst);
                    } else {
                        compressed.add(dst);
                    }
                }
            }
            // The lists are edited on the main thread, before message 1 is handled.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Inserting at size - 1 places new pictures just before the add tile, in pick
                    // order; e.g. [a, tile] with picks b and c becomes [a, b, c, tile]. position
                    // is -1 only when originImages is empty, and then nothing is added.
                    int position = originImages.size() - 1;
                    for (String dst : compressed) {
                        if (position != -1) {
                            dragImages.add(position, dst);
                            originImages.add(position, dst);
                            position++;
                        }//position == -1 时不添加
                    }
                    // The tile is taken out of dragImages and appended again, so it ends up last
                    // there too.
                    dragImages.remove(plusPath);
                    dragImages.add(plusPath);
                }
            });
            // Message 1 tells MyHandler to refresh the grid with the new pictures.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);

        }
    }

    /**
     * Created together with the activity, so it is bound to the main thread's looper.
     */
    private MyHandler myHandler = new MyHandler(this);

    private class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity context) {
            reference = new WeakReference<Activity>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://图片处理完成
                    pd.dismiss();
                    LogCatUtil.DLog("college-tag", "dragImages: " + dragImages.size() + dragImages.toString());
                    // Message 1 means the compressed pictures are in place: the loading dialog
                    // closes, the adapter gets the updated list, and gridEditStatus makes cancel
                    // and back ask for confirmation.
                    ADD_POSITION = dragImages.size();
                    mAdapter.setData(dragImages);
                    mAdapter.setLongStatus(true);
                    gridEditStatus = true;
                    break;
                // Message 5 is only logged.
                case 5:
                    LogCatUtil.DLog("college-tag", "upload failed");
                    break;
            }
        }
    }

    /**
     * Layout that the BaseActivity inflates for this screen.
     */
    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_meet_edit_info;
    }
}
