/*
 * Shows a discussion's comment list with pull-to-refresh and paging. It lets the user reply to,
 * praise, delete and mark comments, and write a new comment with attached images, where the picker
 * caps the total at nine. Data comes in through three presenters with inline callbacks:
 * classPresenter fetches course-leader user infos when the discussion bean lacks them, presenter
 * loads pages of comments plus follow-up reply, tag and count data that are merged into the
 * adapter rows, and commonPresenter uploads images one at a time. Picked images are compressed on
 * a worker thread by MyRunnable, which hands paths to MyHandler to refresh the thumbnail strip.
 * Taps set shared fields (commentPosition, isLoadMore, isReplyTo, isPublishComment) that the
 * response callbacks read later. initListener relies on adapters built in initData and starts the
 * first load through onRefresh.
 */
package com.cyvano.aries.module.discuss.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.UserTagList;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ImageUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.SdcardUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MatisseHelper;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.classes.mvp.AbstractClassContract;
import com.cyvano.aries.module.classes.mvp.ClassContract;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.UploadImage;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.contract.CommonContract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.discuss.adapter.DiscussListAdapter;
import com.cyvano.aries.module.discuss.adapter.HorImageAdapter;
import com.cyvano.aries.module.discuss.bean.CommentResult;
import com.cyvano.aries.module.discuss.bean.DiscussBean;
import com.cyvano.aries.module.discuss.bean.DiscussDetailsList;
import com.cyvano.aries.module.discuss.bean.DiscussDynamic;
import com.cyvano.aries.module.discuss.bean.DiscussReplyBean;
import com.cyvano.aries.module.discuss.bean.SetupEssenceBean;
import com.cyvano.aries.module.discuss.mvp.AbstractDiscussContract;
import com.cyvano.aries.module.discuss.mvp.DiscussContract;
import com.cyvano.aries.module.discuss.mvp.DiscussPresenter;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.PicData;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.InitCacheFileUtils;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.BitmapUtil;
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
import org.xutils.common.util.DensityUtil;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Registers itself as the swipe-refresh listener, so a pull-down calls onRefresh, which clears the
 * load-more flag and reloads from the first page. The click handler further down covers the back,
 * send, reply-send, add-picture and overlay views.
 */
public class DiscussionMarvellousActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * One input is shared by new comments and replies; publishComment reads its trimmed text, and
     * initReplyData swaps its hint and applies a 200-character limit.
     */
    @BindView(R.id.ev_Comment)
    EditText evContent;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(com.necer.R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.error_view)
    RelativeLayout errorView;
    @BindView(com.dordenex.college.R.id.tv_send)
    TextView tvSend;
    /**
     * Thumbnail grid inside horizontalScrollView; horizontal_layout gives it one column per chosen
     * image, so the strip scrolls sideways instead of wrapping.
     */
    @BindView(R.id.gridView)
    GridView mPicGridView;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    /**
     * Shown by initReplyData and hidden by hideSendView; MyHandler also posts the keyboard call
     * through this container after images are added.
     */
    @BindView(R.id.ll_discuss_send_container)
    LinearLayout llSendContainer;
    @BindView(com.dordenex.college.R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Overlay shown together with the reply input; tapping it runs hideSendView through the click
     * handler.
     */
    @BindView(R.id.rl_alpha_view)
    RelativeLayout rlAlphaView;
    @BindView(R.id.tv_reply_send)
    TextView tvReplySend;
    @BindView(R.id.tv_empty_desc)
    TextView tvEmptyDesc;
    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_comment_send_container)
    RelativeLayout rlCommentSendContainer;

    /**
     * Folder name joined after FILE_DIR_NAME to build the directory that MyRunnable saves
     * compressed copies into, and that initData prepares.
     */
    public final static String FILE_IMG_NAME = "images";
    private DiscussListAdapter discussListAdapter;
    private DiscussContract.IPresenter presenter;
    private ClassContract.IPresenter classPresenter;
    private CommonContract.IPresenter commonPresenter;
    private LinearLayoutManager manager;

    /**
     * Type of the logged-in user as found in the discussion's user infos by initHeader; it stays 0
     * when no info matches. Value 1 turns on the adapter's set option and, with scope "1", makes
     * isInstructor true.
     */
    private int userType;
    /**
     * Thumbnail size in dp, used as column width (times screen density) and as grid height; each
     * item adds 4 dp and the row adds 20 dp when the grid width is computed.
     */
    private int gridItemHeight = 88;
    /**
     * Set in onDestroy and checked by uploadImg, the upload callback and the delayed keyboard
     * runnable, so those stop once the activity is destroyed.
     */
    private boolean isFinished = false;
    public String FILE_DIR_NAME = "";
    /**
     * uid comes from preferences, commpanyId from UserManager, and classId from initHeader, where
     * it depends on the discussion scope.
     */
    private String uid, classId, commpanyId;
    /**
     * Created with the activity on the main thread; MyRunnable posts path insertions and its
     * finish message here from a worker thread, and onActivityResult uses it for a delayed
     * keyboard call.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Static, so it holds the image count from the latest batch across every instance of this
     * activity; MyHandler updates it.
     */
    public static int ADD_POSITION;
    private HorImageAdapter imageAdapter;
    /**
     * Reset to 0 by initPic each time a comment with images is prepared.
     */
    private int retryCount = 3;
    private ArrayList<String> originImages = new ArrayList<>();
    /**
     * Local paths of the compressed images for the next comment, newest first because MyRunnable
     * inserts at index 0. It is cleared after a comment succeeds and whenever reply mode opens,
     * and its size sets how many more images the picker allows.
     */
    private ArrayList<String> dragImages = new ArrayList<>();
    //是否回复某条回复；是否发表评论
    private boolean isReplyTo, isPublishComment;
    //记录当前回复评论的位置
    private int commentPosition = 0;
    /**
     * Passed in by the caller. initHeader and loadData check it for null, but most handlers
     * dereference it directly, so they need it to be present.
     */
    private DiscussBean.DiscussListBean discussListBean;
    /**
     * Chooses between replacing the list and appending a page in onDiscussStaticWonderfulList;
     * only the load-more listener sets it true, and refreshes, successful comments and reply taps
     * reset it.
     */
    private boolean isLoadMore = false;
    /**
     * Uid of the reply's author when replying to a reply; sent with saveReply and emptied whenever
     * the keyboard hides.
     */
    private String atUid = "";
    private int showType; //1 无图 2 有图
    /**
     * One PicData per chosen image: localPath is the compressed file and netPath is filled in as
     * each upload returns.
     */
    private List<PicData> mFileList = new ArrayList<>();
    /**
     * Index of the image currently uploading, counting down from the last index to -1; with 3
     * images it goes 2, 1, 0 and then -1 ends the chain.
     */
    private int MAX_COUNT = 0;
    private boolean mFromVideo;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_discuss_hot_list;
    }

    /**
     * Setup that later wiring depends on: the adapter has to exist before initHeader adds a header
     * to it, and both discussListAdapter and imageAdapter must exist before initListener attaches
     * listeners.
     */
    @Override
    public void initData() {
        // Uses the same preference key that initHeader compares user infos against; a missing
        // value gives the default.
        uid = PreferenceHelper.getString("user_info_id", "");
        commpanyId = UserManager.getInstance().getCompanyId();
        Intent intent = getIntent();
        discussListBean = (DiscussBean.DiscussListBean) intent.getSerializableExtra("INTENT_EXTRA_DISCUSS_BEAN");
        mFromVideo = intent.getBooleanExtra("INTENT_EXTRA_FROM_VIDEO_DETAIL", false);
        // Prepares the directory that MyRunnable later writes compressed copies of picked images
        // into.
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        discussListAdapter = new DiscussListAdapter(R.layout.adapter_discuss_list_item);

        initHeader();
        manager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(discussListAdapter);
        // imageAdapter starts empty; MyHandler gives it dragImages once a batch of picked images
        // has been saved.
        imageAdapter = new HorImageAdapter(this);
        mPicGridView.setAdapter(imageAdapter);
        initDiscussPresemter();
    }

    /**
     * Adds one header view, which is why adapter layout positions run one ahead of data indexes
     * (see layoutPosition - 1 and status + 1 elsewhere). It also resolves userType and classId,
     * which later requests read.
     */
    private void initHeader() {

        tvEmptyDesc.setText(getString(R.string.discuss_empty_message));
        View headerView = LayoutInflater.from(this).inflate(R.layout.adapter_head_hot_discuss, null);
        discussListAdapter.addHeaderView(headerView);

        //通过userInfos 的userId 是否等于当前登录用户id 并检查其type 进行判断
        if (discussListBean != null && discussListBean.getmUserinfos() != null) {
            // Every user info is compared with the stored user id; when several match, the last
            // one's type wins.
            for (CourseLeader.UserInfos info : discussListBean.getmUserinfos()) {
                if (info != null && !StringUtils.isEmpty(info.userId) && !StringUtils.isEmpty(PreferenceHelper.getString("user_info_id", "")))
                    if (info.userId.equals(PreferenceHelper.getString("user_info_id", ""))) {
                        userType = info.type;
                    }
            }
        }

        if (userType == 1) {
            discussListAdapter.setShowSet(true);
        }

        if (discussListBean != null) {
            // A null or empty scope, or any scope other than "1", takes the bean's class id; scope
            // "1" gives an empty class id, which every later request appends as classId + "".
            if (StringUtils.isEmpty(discussListBean.getScope()) || !discussListBean.getScope().equals("1")) {
                classId = discussListBean.getClassId();
            } else {
                classId = "";
            }
        } else {
            // With no bean, classId stays null and loadData sends nothing, so the list never
            // loads.
            LogCatUtil.DLog("college-tag", "disBean is null");
        }
    }

    /**
     * True only when the scope is "1" and userType is 1; praiseComment and saveReply then send
     * "-1" in place of the bean's class id. It reads discussListBean without a null check.
     */
    private boolean isInstructor() {
        return (!StringUtils.isEmpty(discussListBean.getScope()) && discussListBean.getScope().equals("1") && userType == 1);
    }

    /**
     * Builds the discussion presenter around an inline callback object. Its overrides update
     * adapter rows, views and the bean's counts as responses arrive, matching each response to a
     * row by the index or id sent with the request.
     */
    private void initDiscussPresemter() {

        presenter = new DiscussPresenter(new AbstractDiscussContract() {

            @Override
            public void onDiscussStaticWonderfulList(BaseEntity<DiscussDetailsList> object, String message) {
                super.onDiscussStaticWonderfulList(object, message);
                pd.dismiss();
                // The spinner is stopped before parsing, so it stops even if the code below throws
                // and the exception is only logged.
                swipeRefreshLayout.setRefreshing(false);
                try {
                    if (object != null && object.getRt() != null) {
                        List<DiscussDetailsList.DiscussDetails> commentList = object.getRt().getCommentList();
                        if (commentList != null && commentList.size() > 0) {
                            errorView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);

                            //通过userInfos 的userId 是否等于 discussDetails中UId 并检查其type 进行判断
                            if (discussListBean != null && discussListBean.getmUserinfos() != null && discussListBean.getmUserinfos().size() > 0) {
                                for (DiscussDetailsList.DiscussDetails details : commentList) {
                                    for (CourseLeader.UserInfos info : discussListBean.getmUserinfos()) {
                                        LogCatUtil.DLog("college-tag", "info.ui= " + info.userId + " details.uid()= " + details.uid);
                                        if (info != null && !StringUtils.isEmpty(info.userId) && !StringUtils.isEmpty(details.uid))
                                            if (info.userId.equals(details.uid)) {
                                                LogCatUtil.DLog("college-tag", "userRole = " + info.type);
                                                details.userRole = info.type;
                                            }
                                    }
                                }
                            } else {
                                LogCatUtil.DLog("college-tag", "discussListBean.getmUserinfos() is null");
                            }

                            // On a first load the hot-list count equals the page size. On
                            // load-more it is computed before addData, so it is the old size plus
                            // the new page, e.g. 5 shown and 5 arriving gives 10.
                            if (!isLoadMore) {
                                discussListAdapter.setHotListCount(commentList.size());
                                discussListAdapter.setNewData(commentList);
                            } else {
                                discussListAdapter.setHotListCount(discussListAdapter.getData().size() + commentList.size());
                                discussListAdapter.addData(commentList);
                                discussListAdapter.loadMoreComplete();
                            }
                            discussListAdapter.setShowTietle(false);
                            // Only this page is queried: generateCommentIds gives e.g. "3,8,15"
                            // and getUIds the matching author ids, so rows from earlier pages keep
                            // the data they already have.
                            presenter.queryCommentDynamicData(uid, generateCommentIds(commentList), classId);
                            presenter.queryUserType(getUIds(commentList), 0);
                            LogCatUtil.DLog("college-tag", "commentList is not null");
                        } else {
                            // On a first load the list is hidden and the empty view shown. During
                            // load-more, paging is ended, and the empty view appears only when the
                            // adapter holds no rows at all.
                            if (!isLoadMore) {
                                errorView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                discussListAdapter.loadMoreEnd();
                                if (discussListAdapter.getData() == null || discussListAdapter.getData().size() <= 0) {
                                    errorView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                                LogCatUtil.DLog("college-tag", "commentList is null");
                            }
                        }
                    } else {
                        // A null entity or result counts as failure. The error view appears only
                        // when nothing is listed, so a failed load-more keeps existing rows and
                        // just marks paging as failed.
                        if (discussListAdapter.getData() == null || discussListAdapter.getData().size() <= 0) {
                            errorView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }

                        discussListAdapter.loadMoreFail();
                        LogCatUtil.DLog("college-tag", "commentList error " + message);
                    }
                } catch (Exception e) {
                    LogCatUtil.DLog("college-tag", "e: " + e.getLocalizedMessage());
                }
            }

            @Override
            public void onComment(BaseEntity<CommentResult> baseEntity, String message) {
                super.onComment(baseEntity, message);
                pd.dismiss();
                // Both buttons are re-enabled before the result is checked, undoing
                // publishComment's disabling whether or not the request succeeded.
                tvSend.setEnabled(true);
                tvReplySend.setEnabled(true);
                if (baseEntity != null && baseEntity.getRt() != null) {
                    CommentResult commentResult = baseEntity.getRt();
                    if (commentResult != null) {
                        emptyView.setVisibility(View.GONE);

                        showToast(View.inflate(DiscussionMarvellousActivity.this, R.layout.toast_layout_send_ok, null));

                        // Clearing first gives resetSendBtn the empty image list it needs.
                        dragImages.clear();
                        resetSendBtn();
                        hideSendView();
                        isLoadMore = false;
                        discussListBean.setCommentCount(commentResult.getCommentCount());
                        presenter.discussWonderfulStaticList(discussListBean.getDiscussId() + "", "", "5", discussListBean.getRecruitId() + "", classId + "", uid, "2");
                        EventBus.getDefault().post(new MessageEvent<>("INTENT_EXTRA_DISCUSS_BEAN", discussListBean));
                    }
                } else {
                    showToast(getString(R.string.discuss_comment_fail));
                }
            }

            @Override
            public void onCommentDynamicData(BaseEntity<DiscussDynamic> baseEntity, String message) {
                super.onCommentDynamicData(baseEntity, message);
                if (baseEntity != null && baseEntity.getRt() != null) {
                    DiscussDynamic discussDynamic = baseEntity.getRt();
                    if (discussDynamic != null & discussDynamic.getDiscussDynamicList() != null && discussDynamic.getDiscussDynamicList().size() > 0) {
                        LogCatUtil.DLog("college-tag", "discussDynamic is  not null");
                        for (DiscussDetailsList.DiscussDetails details : discussListAdapter.getData()) {
                            for (DiscussDynamic.DiscussDynamicList list : discussDynamic.getDiscussDynamicList()) {
                                // The break keeps the first entry if the response repeats a
                                // commentId.
                                if (list.commentId == details.commentId) {
                                    details.mReplys = list;
                                    break;
                                }
                            }

                            if (discussListBean != null && discussListBean.getmUserinfos() != null && discussListBean.getmUserinfos().size() > 0) {
                                if (details.mReplys != null && details.mReplys.getReplyOpenDtos() != null && details.mReplys.getReplyOpenDtos().size() > 0) {

                                    //通过userInfos 的userId 是否等于 discussDetails中UId 并检查其type 进行判断
                                    for (DiscussDynamic.ReplyOpenDtos replyOpenDtos : details.mReplys.getReplyOpenDtos()) {
                                        for (CourseLeader.UserInfos info : discussListBean.getmUserinfos()) {
                                            if (info != null && !StringUtils.isEmpty(info.userId) && !StringUtils.isEmpty(replyOpenDtos.uid))
                                                if (info.userId.equals(replyOpenDtos.uid)) {
                                                    LogCatUtil.DLog("college-tag", "userRole = " + info.type);
                                                    replyOpenDtos.userType = info.type;
                                                }
                                            if (info != null && !StringUtils.isEmpty(info.userId) && !StringUtils.isEmpty(replyOpenDtos.atuid))
                                                if (info.userId.equals(replyOpenDtos.atuid)) {
                                                    LogCatUtil.DLog("college-tag", "userRole = " + info.type);
                                                    replyOpenDtos.atUserType = info.type;
                                                }
                                        }
                                    }
                                }
                            }
                        }
                        discussListAdapter.notifyDataSetChanged();
                    } else {
                        LogCatUtil.DLog("college-tag", "discussDynamic is null");
                    }
                } else {
                    LogCatUtil.DLog("college-tag", "discussDynamic entity is null");
                }
            }

            @Override
            public void onQueryUserTag(BaseEntity<UserTagList> object, String message, int status) {
                if (object != null && object.getRt() != null && object.status.equals("SUCCESS")) {
                    List<UserTagList.UserTag> list = object.getRt().getUserList();
                    if (list != null && list.size() > 0) {
                        for (DiscussDetailsList.DiscussDetails details : discussListAdapter.getData()) {
                            for (UserTagList.UserTag userTag : list) {
                                if (userTag.uid.equals(details.uid)) {
                                    if (!StringUtils.isEmpty(userTag.roleName)) {
                                        details.flagName = userTag.roleName;
                                    } else if (!StringUtils.isEmpty(userTag.companyName)) {
                                        details.flagName = userTag.companyName;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    discussListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onReply(BaseEntity<CommentResult> baseEntity, String message, int status) {
                super.onReply(baseEntity, message, status);
                pd.dismiss();
                tvSend.setEnabled(true);
                tvReplySend.setEnabled(true);
                if (baseEntity != null && baseEntity.getRt() != null) {
                    CommentResult result = baseEntity.getRt();
                    if (result != null) {
                        showToast(getString(R.string.discuss_reply_success));
                        recyclerView.scrollToPosition(status + 1);

                        resetSendBtn();
                        hideSendView();

                        // Without an mReplys object there is no reply list to refresh, so neither
                        // the reply query nor the count query is sent.
                        if (discussListAdapter.getData().get(status).mReplys == null)
                            return;

                        int size = 3;
                        //未点击更多时取3条数据，否则取当前回复条数+1
                        if (!discussListAdapter.getData().get(status).isAddMore) {
                            size = 3;
                        } else {
                            // Once a comment's replies were expanded, the re-fetch asks for the
                            // shown count plus one to take in the new reply, e.g. 7 shown gives 8;
                            // a collapsed comment asks for 3.
                            size = discussListAdapter.getData().get(status).mReplys.getReplyOpenDtos().size() + 1;
                        }

                        presenter.queryReplyByComment(uid, "", size + "", discussListAdapter.getData().get(status).commentId + "", classId + "", status);

                        //查询对应回复数
                        presenter.queryCommentReplyCount(discussListAdapter.getData().get(status).commentId + "", classId + "");
                    }
                }
            }

            @Override
            public void onReplyByComment(BaseEntity<DiscussReplyBean> baseEntity, String message, int position) {
                super.onReplyByComment(baseEntity, message, position);
                pd.dismiss();
                if (baseEntity != null && baseEntity.getRt() != null) {
                    DiscussReplyBean disReplyBean = baseEntity.getRt();
                    if (disReplyBean != null && disReplyBean.replyList != null && disReplyBean.replyList.size() > 0) {

                        LogCatUtil.DLog("college-tag", "isLoadMoreReply = " + discussListAdapter.getData().get(commentPosition).isLoadMoreReply);
                        //通过userInfos 的userId 是否等于 discussDetails中UId 并检查其type 进行判断
                        if (discussListBean != null && discussListBean.getmUserinfos() != null && discussListBean.getmUserinfos().size() > 0) {
                            for (DiscussDynamic.ReplyOpenDtos replyOpenDtos : disReplyBean.getReplyList()) {
                                for (CourseLeader.UserInfos info : discussListBean.getmUserinfos()) {
                                    if (info != null && !StringUtils.isEmpty(info.userId) && !StringUtils.isEmpty(replyOpenDtos.uid))
                                        if (info.userId.equals(replyOpenDtos.uid)) {
                                            LogCatUtil.DLog("college-tag", "userRole = " + info.type);
                                            replyOpenDtos.userType = info.type;
                                        }
                                    if (info != null && !StringUtils.isEmpty(info.userId) && !StringUtils.isEmpty(replyOpenDtos.atuid))
                                        if (info.userId.equals(replyOpenDtos.atuid)) {
                                            LogCatUtil.DLog("college-tag", "userRole = " + info.type);
                                            replyOpenDtos.atUserType = info.type;
                                        }
                                }
                            }
                        }

                        if (discussListAdapter.getData().get(commentPosition).isLoadMoreReply) {
                            discussListAdapter.getData().get(position).mReplys.getReplyOpenDtos().addAll(disReplyBean.getReplyList());
                            discussListAdapter.getData().get(commentPosition).isLoadMoreReply = false;
                        } else {
                            // The old reply list is emptied and then swapped for the list from the
                            // response.
                            discussListAdapter.getData().get(position).mReplys.getReplyOpenDtos().clear();
                            discussListAdapter.getData().get(position).mReplys.setReplyOpenDtos(disReplyBean.getReplyList());
                        }
                        discussListAdapter.notifyDataSetChanged();
                        LogCatUtil.DLog("college-tag", "disReplyBena is not null");
                    } else {
                        // An empty answer still clears the flag, so the next query for that row
                        // replaces rather than appends.
                        discussListAdapter.getData().get(commentPosition).isLoadMoreReply = false;
                        LogCatUtil.DLog("college-tag", "disReplyBena is empty");
                    }
                } else {
                    LogCatUtil.DLog("college-tag", "disReplyBena is null");
                }
            }

            @Override
            public void onPraiseComment(BaseEntity<CommentResult> baseEntity, String message, int status) {
                super.onPraiseComment(baseEntity, message, status);
                pd.dismiss();
                if (baseEntity != null && baseEntity.getRt() != null) {
                    CommentResult result = baseEntity.getRt();
                    if (result != null) {
                        if (discussListAdapter.getData().get(status).mReplys.praise) {
                            //已点赞
                            discussListAdapter.getData().get(status).mReplys.praiseNum = discussListAdapter.getData().get(status).mReplys.praiseNum - 1;
                        } else {
                            //已取消
                            discussListAdapter.getData().get(status).mReplys.praiseNum = discussListAdapter.getData().get(status).mReplys.praiseNum + 1;
                        }
                        discussListAdapter.getData().get(status).mReplys.praise = !discussListAdapter.getData().get(status).mReplys.praise;
                        discussListAdapter.notifyDataSetChanged();
                        // Posts the bean unchanged under the key that the comment and delete
                        // handlers also use.
                        EventBus.getDefault().post(new MessageEvent<>("INTENT_EXTRA_DISCUSS_BEAN", discussListBean));
                    }
                }
            }

            @Override
            public void onDeleteComment(BaseEntity<CommentResult> baseEntity, String message, int status) {
                super.onDeleteComment(baseEntity, message, status);
                if (baseEntity != null && baseEntity.getRt() != null) {
                    discussListAdapter.remove(status);
                    discussListAdapter.notifyDataSetChanged();
                    if (null != discussListBean) {
                        if (discussListBean.getCommentCount() > 0) {
                            discussListBean.setCommentCount(discussListBean.getCommentCount() - 1);
                        }
                    }
                    EventBus.getDefault().post(new MessageEvent<>("INTENT_EXTRA_DISCUSS_BEAN", discussListBean));

                    if (discussListAdapter.getData().size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                pd.dismiss();
            }

            @Override
            public void onDeleteReply(BaseEntity<CommentResult> baseEntity, String message, int position) {
                super.onDeleteReply(baseEntity, message, position);
                pd.dismiss();
                if (baseEntity != null && baseEntity.getRt() != null) {
                    CommentResult dynamicCountEntity = baseEntity.getRt();
                    if (dynamicCountEntity != null) {
                        LogCatUtil.DLog("college-tag", "onDeleteReply is note null commentPosition = " + commentPosition + "  position = " + position);
                        // Removing the reply locally makes it disappear at once; the query below
                        // then refreshes the list.
                        discussListAdapter.getData().get(commentPosition).mReplys.getReplyOpenDtos().remove(position);

                        discussListAdapter.notifyDataSetChanged();

                        pd.show();

                        int size = 3;
                        //未点击更多时取3条数据，否则取当前回复条数+1
                        if (!discussListAdapter.getData().get(commentPosition).isAddMore) {
                            size = 3;
                        } else {
                            size = discussListAdapter.getData().get(commentPosition).mReplys.getReplyOpenDtos().size() + 1;
                        }

                        presenter.queryReplyByComment(uid, "", size + "", discussListAdapter.getData().get(commentPosition).commentId + "", classId + "", commentPosition);

                        //查询对应回复数
                        presenter.queryCommentReplyCount(discussListAdapter.getData().get(commentPosition).commentId + "", classId + "");
                    } else {
                        LogCatUtil.DLog("college-tag", "onDeleteReply is null");
                    }
                } else {
                    LogCatUtil.DLog("college-tag", "onDeleteReply error " + message);
                }
            }

            @Override
            public void onQueryCommentReplyCount(BaseEntity<Map<String, Integer>> object, String message) {
                super.onQueryCommentReplyCount(object, message);
                if (object != null && object.getRt() != null && object.status.equals("SUCCESS")) {
                    Map<String, Integer> disMap = object.getRt();
                    for (int i = 0; i < discussListAdapter.getData().size(); i++) {
                        for (Map.Entry entry : disMap.entrySet()) {
                            if (("" + discussListAdapter.getData().get(i).commentId).equals(entry.getKey())) {
                                discussListAdapter.getData().get(i).mReplys.replyNum = (int) entry.getValue();
                                discussListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onThemeDynamicData(BaseEntity<Map<String, Integer>> baseEntity, String errorMsg) {
                super.onThemeDynamicData(baseEntity, errorMsg);
                if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {
                    Map<String, Integer> map = baseEntity.getRt();
                    if (!CollectionsUtil.isMapEmpty(map)) {
                        Integer commentCount = map.get(discussListBean.getDiscussId() + "");
                        if (commentCount != null) {
                            discussListBean.setCommentCount(commentCount);
                        }
                        EventBus.getDefault().post(new MessageEvent<>("INTENT_EXTRA_DISCUSS_BEAN", discussListBean));
                        LogCatUtil.DLog("college-tag", "commentCount = " + map.get(discussListBean.getDiscussId()));
                    }
                }
            }

            //设置精华
            @Override
            public void onSetUpEsence(BaseEntity<SetupEssenceBean> baseEntity, String message, int status) {
                super.onSetUpEsence(baseEntity, message, status);
                if (baseEntity != null && baseEntity.getRt() != null && baseEntity.status.equals("SUCCESS")) {
                    List<DiscussDetailsList.DiscussDetails> data = discussListAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).commentId == status) {
                            if (baseEntity.getRt().getEssence() == 1) {
                                data.get(i).isEssence = 1;
                            } else if (baseEntity.getRt().getEssence() == 2) {
                                data.get(i).isEssence = 2;
                            }
                            discussListAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Toast.makeText(DiscussionMarvellousActivity.this, getString(R.string.discuss_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns the input to idle: empty text, both buttons disabled and given the inactive
     * background. dragImages must already be empty, because the TextWatcher fired by setText keeps
     * the buttons enabled while any image remains.
     */
    private void resetSendBtn() {
        evContent.setText("");
        tvSend.setEnabled(false);
        tvReplySend.setEnabled(false);
        tvSend.setBackgroundResource(R.drawable.bg_discuss_send_btn);
        tvReplySend.setBackgroundResource(R.drawable.bg_discuss_send_btn);
    }

    //生成查询用的评论id，样例：“1,2,3,4”
    private String generateCommentIds(List<DiscussDetailsList.DiscussDetails> commentList) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < commentList.size(); i++) {
            int commentId = commentList.get(i).commentId;
            if (i == commentList.size() - 1) {
                sb.append(commentId);
            } else {
                sb.append(commentId).append(",");
            }
        }
        return sb.toString();
    }

    @Override
    protected void initView() {
        tvSend.setEnabled(false);
        tvReplySend.setEnabled(false);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_61d8bb));
    }

    @Override
    protected void initListener() {

        // Passes the essenceTime of the last loaded row as the second argument, where first loads
        // pass "". Because it reads the last row, at least one row must already be loaded.
        discussListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                presenter.discussWonderfulStaticList(discussListBean.getDiscussId() + "", discussListAdapter.getData().get(discussListAdapter.getData().size() - 1).essenceTime + "", "5", discussListBean.getRecruitId() + "", classId + "", uid, "2");
            }
        }, recyclerView);

        // Reply callbacks report the adapter layout position, hence the header adjustment, plus
        // the reply's index within its comment.
        discussListAdapter.setOnReplyClickListener(new DiscussListAdapter.onReplyClickListener() {
            @Override
            public void onReplyClick(int layoutPosition, int replyPosition, DiscussDynamic.ReplyOpenDtos replyOpenDtos) {
                DiscussionMarvellousActivity.this.commentPosition = layoutPosition - 1;   //减1是因为有一个header
                //自己的回复
                if (replyOpenDtos.uid.equals(uid)) {
                    showEditTipsDialog(false, replyPosition, replyOpenDtos.commentId, replyOpenDtos.replyId);
                    //其他回复
                } else {
                    // isReplyTo has to be set before initReplyData, which reads it to choose the
                    // @name hint.
                    isReplyTo = true;
                    isLoadMore = false;
                    atUid = replyOpenDtos.uid;
                    LogCatUtil.DLog("college-tag", "atUid = " + atUid + "  uid " + replyOpenDtos.uid);
                    initReplyData(DiscussionMarvellousActivity.this.commentPosition, replyOpenDtos.userName);
                }
            }

            @Override
            public void onLabelWindowClick(int status) {

            }

            // The result is handled in onSetUpEsence, which matches the row by commentId.
            @Override
            public void onPopWindowClick(int cardType, int commentId, int status) {
                presenter.setUpEssence(uid, commentId, cardType + "");
            }

            @Override
            public void onMoreClick() {

            }
        });

        // Here position indexes the adapter's data list directly, unlike the reply callback above,
        // which subtracts the header.
        discussListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    // isReplyTo false makes initReplyData show the generic hint for a reply to the
                    // comment itself.
                    case R.id.ll_comment:
                        //无回复数据时不处理
                        if (discussListAdapter.getData().get(position).mReplys == null)
                            return;
                        isReplyTo = false;
                        initReplyData(position, "");
                        LogCatUtil.DLog("college-tag", "commentPosition = " + commentPosition + "  Y= " + view.getY());
                        break;
                    // Fetches more replies after the last one shown, using its replyId as the
                    // cursor and "10" as the count. isLoadMoreReply makes onReplyByComment append,
                    // and isAddMore, once true, stays true, so later refreshes of this comment ask
                    // for shown count + 1.
                    case R.id.rl_more:
                        LogCatUtil.DLog("college-tag", "rl_more-----" + position);
                        if (discussListAdapter.getData().get(position).mReplys == null)
                            return;
                        //更多回复请求验证防呆
                        if (discussListAdapter.getData().get(position).mReplys == null)
                            return;

                        commentPosition = position;
                        discussListAdapter.getData().get(position).isLoadMoreReply = true;
                        if (!discussListAdapter.getData().get(position).isAddMore) {
                            discussListAdapter.getData().get(position).isAddMore = true;
                        }

                        pd.show();
                        presenter.queryReplyByComment(uid, discussListAdapter.getData().get(position).mReplys.getReplyOpenDtos().get(discussListAdapter.getData().get(position).mReplys.getReplyOpenDtos().size() - 1).replyId + "", "10", discussListAdapter.getData().get(position).commentId + "", classId + "", position);
                        break;
                    // The type sent depends on the current praise flag ("2" when already praised,
                    // "1" otherwise), and the count changes only when onPraiseComment reports
                    // success. The view is re-enabled as soon as the call returns, so it is
                    // disabled only while the request is being issued.
                    case R.id.ll_raise:
                        view.setEnabled(false);
                        pd.show();
                        commentPosition = position;
                        // For a row without reply data, the view is re-enabled and nothing is
                        // sent.
                        if (discussListAdapter.getData().get(position).mReplys == null) {
                            view.setEnabled(true);
                            pd.dismiss();
                            return;
                        }

                        String type = "";
                        //已点赞
                        if (discussListAdapter.getData().get(position).mReplys.praise) {
                            type = "2";
                        } else {
                            type = "1";
                        }
                        presenter.praiseComment(uid, discussListAdapter.getData().get(position).commentId + "", discussListBean.getDiscussId() + "", type, isInstructor() ? "-1" : discussListBean.getClassId() + "", commpanyId, discussListBean.getRecruitId() + "", discussListBean.getCourseId() + "", discussListBean.getScope(), position);
                        view.setEnabled(true);
                        break;
                    // The avatar and the name both open the author's home page.
                    case R.id.iv_Avatar:
                    case R.id.tv_username_with_tag:
                        AManager.getInstance().startUserHomePage(DiscussionMarvellousActivity.this, discussListAdapter.getData().get(position).uid);
                        break;
                    // A comment delete passes 0 as reply id, and the row index reaches
                    // onDeleteComment as its status.
                    case R.id.tv_delete:
                        LogCatUtil.DLog("college-tag", "posiiton = " + position);
                        showEditTipsDialog(true, position, discussListAdapter.getData().get(position).commentId, 0);
                        break;
                }
            }
        });

        //pic delete drag images
        imageAdapter.setOnDeleteListener(new HorImageAdapter.OnDeleteListener() {

            // Removes the tapped image and resizes the grid from imageAdapter.getCount(): each
            // item takes gridItemHeight + 4 dp plus 20 dp in total, so 2 remaining images give
            // dip2px(2 × 92 + 20) = dip2px(204). When none remain, the strip is hidden and the
            // send state follows the text alone.
            @Override
            public void onDeleteClick(int position) {
                LogCatUtil.DLog("college-tag", "position = " + position);
                dragImages.remove(position);
                int size = DensityUtil.dip2px(imageAdapter.getCount() * (gridItemHeight + 4) + 20);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, DensityUtil.dip2px(gridItemHeight));
                mPicGridView.setLayoutParams(params);
                imageAdapter.notifyDataSetChanged();
                if (imageAdapter.getCount() == 0) {
                    resetContainerHeight(90);
                    horizontalScrollView.setVisibility(View.GONE);
                    if (evContent.getText() != null && !StringUtils.isEmpty(evContent.getText().toString().trim())) {
                        tvSend.setEnabled(true);
                        tvReplySend.setEnabled(true);
                        tvSend.setBackgroundResource(R.drawable.bg_discuss_send_btn_on);
                        tvReplySend.setBackgroundResource(R.drawable.bg_discuss_send_btn_on);
                    } else {
                        tvSend.setEnabled(false);
                        tvReplySend.setEnabled(false);
                        tvSend.setBackgroundResource(R.drawable.bg_discuss_send_btn);
                    }
                }
            }
        });

        // Opens the full-screen pager over dragImages at the tapped index, passing a bitmap taken
        // from that grid cell.
        mPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePageActivity.startImagePagerActivity(DiscussionMarvellousActivity.this, dragImages, position, false, ClickUtil.getBitmap(position, mPicGridView));
            }
        });

        // Hiding the keyboard ends reply-to mode: atUid is emptied and the comment hint restored,
        // so a reply sent after the keyboard closes carries no @ target.
        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                isReplyTo = false;
                atUid = "";
                evContent.setHint(getString(R.string.discuss_hint_comment));
            }
        });

        // Keeps the send buttons in step with the input: with images attached they stay enabled
        // even for blank text, and without images they are enabled only for non-blank trimmed
        // text.
        evContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (dragImages.size() <= 0) {
                    if (s != null && s.toString().trim().length() > 0) {
                        tvSend.setBackgroundResource(R.drawable.bg_discuss_send_btn_on);
                        tvReplySend.setBackgroundResource(R.drawable.bg_discuss_send_btn_on);
                        tvSend.setEnabled(true);
                        tvReplySend.setEnabled(true);
                    } else {
                        tvSend.setEnabled(false);
                        tvReplySend.setEnabled(false);
                        tvSend.setBackgroundResource(R.drawable.bg_discuss_send_btn);
                        tvReplySend.setBackgroundResource(R.drawable.bg_discuss_send_btn);
                    }
                } else {
                    tvSend.setBackgroundResource(R.drawable.bg_discuss_send_btn_on);
                    tvReplySend.setBackgroundResource(R.drawable.bg_discuss_send_btn_on);
                    tvSend.setEnabled(true);
                    tvReplySend.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //上传图片
        commonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onUpLoadImageFile(Object object) {
                super.onUpLoadImageFile(object);
                tvSend.setEnabled(true);
                tvReplySend.setEnabled(true);
                if (object instanceof UploadImage) {
                    UploadImage uploadImage = (UploadImage) object;
                    if (uploadImage != null && uploadImage.rt != null && uploadImage.rt.oSSFileDto != null) {
                        LogCatUtil.DLog("college-tag", "imageUrl= " + uploadImage.rt.oSSFileDto.path);
                        // MAX_COUNT still points at the image just sent, because uploadImg read
                        // the same index.
                        mFileList.get(MAX_COUNT).netPath = uploadImage.rt.oSSFileDto.path;
                        MAX_COUNT--;
                        if (MAX_COUNT == -1) {
                            if (!isFinished) {
                                generatePicList();
                                LogCatUtil.DLog("college-tag", "mFileList.size()= " + mFileList.size());
                                if (mFileList.size() == 1) {
                                    String picWidth = mFileList.get(0).width + "";
                                    String picHeight = mFileList.get(0).height + "";
                                }
                            }
                        } else {
                            // Starts the next upload at the newly decremented index.
                            if (mFileList.get(MAX_COUNT) != null) {
                                uploadImg(true);
                            }
                        }
                    } else {
                        pd.dismiss();
                        showToast(getString(R.string.discuss_comment_fail));
                    }
                } else if (object instanceof String) {
                    pd.dismiss();
                    showToast(getString(R.string.discuss_comment_fail));
                    LogCatUtil.DLog("college-tag", "upLoadImg: " + object.toString());
                }
            }
        });

        // Stores the course leaders' user infos on the bean when any come back, then loads the
        // comment list in every case, so a failed lookup still shows comments, only without roles.
        classPresenter = new ClassPresenter(new AbstractClassContract() {
            @Override
            public void onGetCourseLeader(BaseEntity<CourseLeader> object, String message) {
                super.onGetCourseLeader(object, message);

                if (object != null && object.getRt() != null) {
                    CourseLeader courseLeader = object.getRt();
                    if (courseLeader.getUserInfos() != null && courseLeader.getUserInfos().size() > 0) {
                        discussListBean.setmUserinfos(courseLeader.getUserInfos());
                    }
                }
                presenter.discussWonderfulStaticList(discussListBean.getDiscussId() + "", "", "5", discussListBean.getRecruitId() + "", classId + "", uid, "2");

            }
        });
        //加载数据
        onRefresh();
    }

    /**
     * Starts a first-page load. With user infos already on the bean it asks for the list directly;
     * otherwise it fetches course leaders first, and their callback loads the list, so roles can
     * be matched when comments arrive. A null bean sends nothing.
     */
    private void loadData() {
        if (discussListBean != null) {
            pd.show();
            if (discussListBean.getmUserinfos() != null && discussListBean.getmUserinfos().size() > 0) {
                presenter.discussWonderfulStaticList(discussListBean.getDiscussId() + "", "", "5", discussListBean.getRecruitId() + "", classId + "", uid, "2");
            } else {
                classPresenter.getCourseLeader(uid, commpanyId, discussListBean.getCourseId() + "", discussListBean.getRecruitId() + "", classId + "");
            }
        }
    }

    /**
     * Switches the shared input into reply mode for the comment at commentPosition: it hides the
     * picture button and comment container, shows the panel and overlay, limits text to 200
     * characters and drops any chosen images. The parameter shadows the field, which is why the
     * last assignment uses this.
     */
    private void initReplyData(int commentPosition, String atUserName) {
        evContent.setText("");
        isPublishComment = false;
        ivAddPic.setVisibility(View.GONE);
        llSendContainer.setVisibility(View.VISIBLE);
        rlAlphaView.setVisibility(View.VISIBLE);
        rlCommentSendContainer.setVisibility(View.GONE);
        tvReplySend.setVisibility(View.VISIBLE);
        // setFilters replaces any filters set before on the field.
        evContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        dragImages.clear();
        // With dragImages just cleared, this hides the thumbnail strip and sets its height to 0.
        horizontal_layout();
        evContent.requestFocus();
        showKeyBoard(evContent);

        if (isReplyTo && !StringUtils.isEmpty(atUserName)) {
            evContent.setHint("@" + atUserName);
        } else {
            evContent.setHint(getString(R.string.discuss_say_something));
        }

        this.commentPosition = commentPosition;
        LogCatUtil.DLog("college-tag", " commentPosition = " + commentPosition);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({2131363839, 2131363834, 2131364872, 2131364914, 2131363189, 2131362761})
    public void onViewClicked(View view) {
        // tv_send marks the send as a new comment; tv_reply_send leaves isPublishComment as
        // initReplyData set it, so it sends a reply.
        switch (view.getId()) {
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            case com.dordenex.college.R.id.tv_send:
                isPublishComment = true;
                publishComment();
                break;
            case R.id.tv_reply_send:
                publishComment();
                break;
            case R.id.iv_add_pic:
                // The picker limit is 9 minus the images already chosen. With 3 images
                // already selected, the picker allows 6 more. Result code 1002 is handled in
                // onActivityResult.
                MatisseHelper.chooseImage(this, 9 - dragImages.size(), 1002);
                break;
            case R.id.rl_alpha_view:
                hideSendView();
                break;
            default:
                break;
        }
    }

    /**
     * Joins the comment authors' uids with commas in the same order as generateCommentIds; a null
     * uid is written as the text "null" by StringBuilder.
     */
    private String getUIds(List<DiscussDetailsList.DiscussDetails> commentList) {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < commentList.size(); i++) {
            String uid = commentList.get(i).uid;
            if (i == commentList.size() - 1) {
                sb.append(uid);
            } else {
                sb.append(uid).append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Closes the input panel, overlay and thumbnail strip and hides the keyboard;
     * resetContainerHeight here only logs sizes.
     */
    private void hideSendView() {
        llSendContainer.setVisibility(View.GONE);
        rlAlphaView.setVisibility(View.GONE);
        resetContainerHeight(90);
        horizontalScrollView.setVisibility(View.GONE);
        hideKeyBoard(evContent);
    }

    /**
     * Disables both send buttons first so a second tap cannot send again while a request runs, and
     * each early exit re-enables them. In comment mode, non-blank text is screened by
     * SensitiveWordUtil before startUpLoad, and blank text goes straight to startUpLoad, which
     * accepts it only when images are attached. In reply mode, blank text is refused; otherwise
     * saveReply goes out for the comment at commentPosition.
     */
    private void publishComment() {
        pd.show();
        tvSend.setEnabled(false);
        tvReplySend.setEnabled(false);
        if (isPublishComment) {
            if (evContent.getText() != null && !StringUtils.isEmpty(evContent.getText().toString().trim())) {
                SensitiveWordUtil.matchSensitive(evContent.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                    @Override
                    public void onCheckResult(boolean isSens) {
                        if (isSens) {
                            showToast(getString(R.string.discuss_sensitive_fail));
                            pd.dismiss();
                            tvSend.setEnabled(true);
                            tvReplySend.setEnabled(true);
                        } else {
                            startUpLoad();
                        }
                    }
                });
            } else {
                startUpLoad();
            }
        } else {
            LogCatUtil.DLog("college-tag", "isPublishComment = " + isPublishComment);
            if (evContent.getText() == null || StringUtils.isEmpty(evContent.getText().toString().trim())) {
                pd.dismiss();
                tvSend.setEnabled(true);
                tvReplySend.setEnabled(true);
                showToast(getString(R.string.discuss_input_message));
                return;
            }
            // Sends the row's commentId, the bean's target id and atUid, and uses the instructor
            // rule for the class id; commentPosition comes back as status in onReply.
            presenter.saveReply(uid, discussListAdapter.getData().get(commentPosition).commentId + "", discussListBean.getDiscussId() + "", discussListBean.getTargetId() + "", evContent.getText().toString().trim(), atUid, isInstructor() ? "-1" : discussListBean.getClassId() + "", discussListBean.getRecruitId() + "", commpanyId, discussListBean.getCourseId() + "", commentPosition, discussListBean.getScope());
        }
    }

    /**
     * Builds mFileList from dragImages and hides the keyboard. With images it sets showType 2 and
     * MAX_COUNT to the last index, then uploads that image first; without images, blank text is
     * refused with a toast and text alone sets showType 1.
     */
    private void startUpLoad() {

        initPic();
        hideKeyBoard(evContent);
        if (mFileList != null && mFileList.size() > 0) {

            imageAdapter.setLongStatus(false);
            showType = 2;
            MAX_COUNT = mFileList.size() - 1;
            LogCatUtil.DLog("college-tag", mFileList.toString() + "");
            uploadImg(false);
        } else {
            if (evContent.getText() == null || StringUtils.isEmpty(evContent.getText().toString().trim())) {
                pd.dismiss();
                tvSend.setEnabled(true);
                tvReplySend.setEnabled(true);
                showToast(getString(R.string.discuss_input_message));
                return;
            }
            showType = 1;
        }
    }

    /**
     * Rebuilds mFileList: each chosen path is compressed under the name "compass" plus its index,
     * measured, and stored as localPath. Width and height are set only when the measurement
     * returns at least two values; otherwise they keep PicData's defaults.
     */
    private void initPic() {
        pd.show();
        retryCount = 0;
        mFileList.clear();

        for (int i = 0; i < dragImages.size(); i++) {
            String filePath = dragImages.get(i);
            // From here on the compressed copy's path, not the picked path, is measured and later
            // uploaded.
            filePath = BitmapUtil.compressImg(filePath, "compass" + i);

            PicData pic = new PicData();
            int imageWidthHeight[] = ImageUtils.getImageWidthHeight(filePath);
            if (imageWidthHeight != null && imageWidthHeight.length > 1) {
                pic.width = imageWidthHeight[0];
                pic.height = imageWidthHeight[1];
            }
            pic.localPath = filePath;
            mFileList.add(pic);
        }
    }

    /**
     * Joins the uploaded netPath values in mFileList order with commas, e.g. paths a and b give
     * "a,b". It returns null for a null or empty list and when building throws.
     */
    private String generatePicList() {

        try {
            if (mFileList != null && mFileList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mFileList.size(); i++) {
                    sb.append(mFileList.get(i).netPath);
                    if (i < mFileList.size() - 1) {
                        sb.append(",");
                    }
                }

                LogCatUtil.DLog("college-tag", "sb: " + sb.toString());
                return sb.toString();
            }
        } catch (Exception e) {
            LogCatUtil.DLog("college-tag", "generatePicList: " + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Sends the image at MAX_COUNT as a multipart part named imageFile, and the answer arrives in
     * commonPresenter's onUpLoadImageFile. After onDestroy, or when the file is missing, nothing
     * is sent, so no callback comes to continue the chain; exceptions are swallowed.
     */
    private void uploadImg(boolean isLast) {
        try {
            if (isFinished) {
                return;
            }
            File file = new File(mFileList.get(MAX_COUNT).localPath);
            if (file.exists()) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part imageFile = MultipartBody.Part.createFormData("imageFile", file.getName(), fileBody);
                commonPresenter.uploadImage(imageFile);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Marks the activity finished, which stops the upload chain and the delayed keyboard runnable,
     * and releases the three presenters.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        isFinished = true;
        if (presenter != null) {
            presenter.clear();
        }
        if (classPresenter != null) {
            classPresenter.destroy();
        }

        if (commonPresenter != null) {
            commonPresenter.clear();
        }

    }

    //根据已选图片调整横向图片列表布局
    public void horizontal_layout() {

        int pics = dragImages.size();
        if (dragImages.size() <= 0) {   //如果没有图片，隐藏gridview
            horizontalScrollView.setVisibility(View.GONE);
            horizontalScrollView.getLayoutParams().height = 0;
        } else {
            horizontalScrollView.setVisibility(View.VISIBLE);
            //获取屏幕密度
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float density = metrics.density;

            int itemWidth = (int) (gridItemHeight * density);

            mPicGridView.setColumnWidth(itemWidth);//每个条目的宽度和高度相等
            mPicGridView.setHorizontalSpacing(20);//条目之间的水平间距
            mPicGridView.setStretchMode(GridView.NO_STRETCH);//设置拉伸模式
            mPicGridView.setNumColumns(pics);
            int columnWidth = pics * (gridItemHeight + 4);
            int allWidth = DensityUtil.dip2px(columnWidth + 20);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth,
                    DensityUtil.dip2px(gridItemHeight));
            mPicGridView.setLayoutParams(params);
            // The scroll view is 10 dp taller than the grid it holds.
            horizontalScrollView.getLayoutParams().height = DensityUtil.dip2px(gridItemHeight + 10);
        }
    }

    @Override
    public void onRefresh() {
        isLoadMore = false;
        loadData();
    }

    /**
     * Worker-thread task for a batch of picked images. Each image is decoded scaled to the screen
     * size, falling back to a full decode when that returns null, and saved as a PNG under the
     * images directory. With add true, each saved path is posted to the handler for insertion into
     * dragImages; otherwise it replaces its entry in images. Message 1 goes last, and a handler
     * runs posts and messages in order, so every insertion happens before handleMessage reads
     * dragImages.
     */
    class MyRunnable implements Runnable {

        ArrayList<String> images;
        /**
         * Points at the activity's own dragImages, which this task changes only through handler
         * posts, so the change runs on the handler's thread.
         */
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages, ArrayList<String> dragImages, Handler handler, boolean add) {
            this.images = images;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        @Override
        public void run() {
            SdcardUtils sdcardUtils = new SdcardUtils();
            for (int i = 0; i < images.size(); i++) {
                String picturePath = images.get(i);
                Bitmap bm = ImageUtils.getCompressImagePath(picturePath, DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight());
                if (bm == null) {
                    bm = BitmapFactory.decodeFile(picturePath);
                }
                // Names combine the current milliseconds with the loop index, so images saved in
                // one pass get distinct names.
                String imgName = String.format("img_%d_%d.png", System.currentTimeMillis(), i);
                final String destinationFile = sdcardUtils.getSDPATH() + FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + imgName;
                String retStr = ImageUtils.save(bm, destinationFile, Bitmap.CompressFormat.PNG, 80, true);
                LogCatUtil.DLog("college-tag", "save: " + retStr);
                LogCatUtil.DLog("college-tag", "add=" + add);

                if (!add) {
                    images.set(i, destinationFile);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Front insertion puts the newest first: picking A, B and C places
                            // them ahead of earlier images as C, B, A.
                            dragImages.add(0, destinationFile);
                        }
                    });
                }
            }
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * A non-empty selection starts MyRunnable on a new thread with add true; an empty one just
     * reopens the keyboard. On cancel, the keyboard reopens after 100 ms unless the activity has
     * been destroyed by then.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            ArrayList<String> images = (ArrayList<String>) Matisse.obtainPathResult(data);
            if (images != null && images.size() > 0) {
                pd.show();
                new Thread(new MyRunnable(images, originImages, dragImages, myHandler, true)).start();
            } else {
                showKeyBoard(evContent);
            }
        } else if (requestCode == 1002 && resultCode == RESULT_CANCELED) {
            LogCatUtil.DLog("college-tag", "cancel choose ");
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinished) {
                        showKeyBoard(evContent);
                    }
                }
            }, 100);
        }
    }

    /**
     * Only logs the current grid and scroll view heights.
     */
    private void resetContainerHeight(int containerHeight) {
        LogCatUtil.DLog("college-tag", "gridView.getHeight() " + mPicGridView.getLayoutParams().height + "  horizontalScrollView.getLayoutParams().height=" + horizontalScrollView.getLayoutParams().height);
    }

    /**
     * Asks for confirmation before a delete is sent; commentDelete chooses both the message and
     * the request. commentPosion travels to the callback, where it is the row index for a comment,
     * and for a reply the reply's index within the row at commentPosition. The dialog is three
     * quarters of the screen width.
     */
    private void showEditTipsDialog(final boolean commentDelete, final int commentPosion, final int commentId, final int replyId) {

        PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        String conentDesc = getString(commentDelete ? R.string.discuss_sure_delete_comment : R.string.discuss_sure_delete_reply);
        dialog.getWindow().setLayout(width * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setConentDesc(conentDesc, getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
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
                pd.show();
                if (commentDelete) {
                    presenter.deleteComment(uid, commentId + "", discussListBean.getDiscussId() + "", classId + "", commentPosion, discussListBean.getScope());
                } else {
                    presenter.deleteReply(uid, replyId + "", classId + "", commentId + "", commentPosion, discussListBean.getScope());
                }
            }
        });
    }

    /**
     * Handles message 1, sent by MyRunnable after saving a batch, on the main thread where the
     * activity creates it; it refreshes the thumbnail strip and send buttons from dragImages.
     * Message 5 is only logged.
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
                    pd.dismiss();

                    LogCatUtil.DLog("college-tag", "dragImages: " + dragImages.size() + dragImages.toString());
                    ADD_POSITION = dragImages.size();
                    imageAdapter.setData(dragImages);
                    horizontal_layout();
                    resetContainerHeight(200);
                    // Attached images are enough to send, so both buttons are enabled even with
                    // blank text while focus stays on the input.
                    if (dragImages.size() > 0) {
                        evContent.requestFocus();
                        horizontalScrollView.setFocusable(false);
                        horizontalScrollView.setFocusableInTouchMode(false);
                        mPicGridView.setFocusable(false);

                        //有图时，可直接发表
                        tvSend.setEnabled(true);
                        tvReplySend.setEnabled(true);
                        tvSend.setBackgroundResource(R.drawable.bg_discuss_send_btn_on);
                        tvReplySend.setBackgroundResource(R.drawable.bg_discuss_send_btn_on);
                    }
                    // Posting to the container runs the keyboard call after the layout changes
                    // above are queued rather than in the middle of them.
                    llSendContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            showKeyBoard(evContent);
                        }
                    });
                    break;
                case 5:
                    LogCatUtil.DLog("college-tag", "upload failed");

                    break;

            }
        }
    }


}
