package com.cyvano.aries.module.discuss.activity;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.Button;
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
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.UserTagList;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ImageDegreeUtils;
import com.aries.common.util.ImageUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.SdcardUtils;
import com.aries.common.widget.ExpandTextView;
import com.aries.common.widget.PublicEditTipsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MatisseHelper;
import com.cyvano.aries.R;
import com.cyvano.aries.config.IPConfig;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.classes.mvp.AbstractClassContract;
import com.cyvano.aries.module.classes.mvp.ClassContract;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.UploadImage;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.contract.CommonContract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.discuss.adapter.DiscussListAdapter;
import com.cyvano.aries.module.discuss.adapter.HomeworkAdapter;
import com.cyvano.aries.module.discuss.adapter.HorImageAdapter;
import com.cyvano.aries.module.discuss.bean.CommentResult;
import com.cyvano.aries.module.discuss.bean.DiscussBean;
import com.cyvano.aries.module.discuss.bean.DiscussDetailsList;
import com.cyvano.aries.module.discuss.bean.DiscussDynamic;
import com.cyvano.aries.module.discuss.bean.DiscussReplyBean;
import com.cyvano.aries.module.discuss.bean.HomeworkBean;
import com.cyvano.aries.module.discuss.bean.SetupEssenceBean;
import com.cyvano.aries.module.discuss.mvp.AbstractDiscussContract;
import com.cyvano.aries.module.discuss.mvp.DiscussContract;
import com.cyvano.aries.module.discuss.mvp.DiscussPresenter;
import com.cyvano.aries.module.fragment.main.company.forum.CommonInformReportActivity;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.PicData;
import com.cyvano.aries.module.fragment.main.study.activity.HomeworkDetailActivity;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.InitCacheFileUtils;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.view.DiscussCommentPwindow;
import com.cyvano.aries.view.DiscussLabelPwindow;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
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
 * 话题讨论列表
 *
 */
public class DiscussListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the header view plus the comment items. When featured comments are merged in, they sit
     * at the front of its data and hotListCount tells the adapter how many there are. The header
     * takes adapter position 0, so an adapter position is one more than the matching index in
     * getData().
     */
    private DiscussListAdapter discussListAdapter;
    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView tvTitle;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.ev_Comment)
    EditText evContent;
    @BindView(com.dordenex.college.R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_alpha_view)
    RelativeLayout rlAlphaView;
    @BindView(R.id.ll_send_discuss)
    LinearLayout llsendDiscuss;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.gridView)
    GridView mPicGridView;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(com.dordenex.college.R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_permission)
    RelativeLayout rlPermission;
    @BindView(R.id.img_permission)
    ImageView imgPermission;
    @BindView(com.dordenex.college.R.id.tv_permission)
    TextView tvPermission;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.ll_discuss_send_container)
    LinearLayout llSendContainer;
    @BindView(R.id.rl_comment_send_container)
    RelativeLayout rlCommentSendContainer;
    @BindView(R.id.tv_reply_send)
    TextView tvReplySend;
    /**
     * The discussion presenter is built in initDiscussPresemter with one anonymous callback object
     * that receives every discussion response. The class and common presenters are built in
     * initListener. All three are released in onDestroy.
     */
    private DiscussContract.IPresenter presenter;
    private ClassContract.IPresenter classPresenter;
    private CommonContract.IPresenter commonPresenter;

    /**
     * Read from preferences under the same key that initHeader compares against the topic's user
     * list. It falls back to an empty string when nothing is stored and is sent as the acting user
     * with every request.
     */
    private String uid;
    /**
     * Topic passed in by the caller under INTENT_EXTRA_DISCUSS_BEAN. initHeader and loadData check
     * it for null, but isPublic, the send paths and most callbacks read it directly, so they
     * assume it was supplied. Callbacks update its comment count and user list in place and post
     * it on EventBus.
     */
    private DiscussBean.DiscussListBean discussListBean;
    private RelativeLayout emptyView, errorView, rl_new_title, rlUpload;
    private ImageView imgHomework;
    private TextView tvReload, tv_label, tvCommentCount;
    private LinearLayout llHomework;
    private RelativeLayout rl_label;
    private RecyclerView myRecyclerView;
    private HorImageAdapter imageAdapter;
    private Button btUpload;

    /**
     * Visibility passed as the last argument of saveComment. The permission popup sets it, the
     * composer shows its icon and text, and the text-only branch of startUpLoad puts it back to 1
     * after saving.
     */
    private int jurisdiction = 1;  //1 公开 2 私有  3 仅自己
    /**
     * Edge length in dp of one thumbnail in the picture strip. horizontal_layout and the delete
     * listener derive the grid width from it, for example three images give 3 * (88 + 4) + 20 + 25
     * = 321 dp.
     */
    private int gridItemHeight = 88;
    /**
     * True when the composer was opened through ll_send_discuss to post a new comment, and false
     * when initReplyData opened it to reply. publishComment picks the save path from this flag.
     */
    private boolean isPublishComment;
    /**
     * Set in onDestroy. uploadImg, the upload callback and the delayed keyboard task check it, so
     * no further upload starts, no comment is saved and no keyboard is shown once the Activity is
     * gone.
     */
    private boolean isFinished = false;
    /**
     * Folder name that MyRunnable places after FILE_DIR_NAME under the SD path. initData creates
     * this folder before any image is compressed into it.
     */
    public static final String FILE_IMG_NAME = "images";
    public String FILE_DIR_NAME = "";
    private boolean isReplyTo;
    /**
     * Created while the Activity object is constructed, so the no-argument Handler binds to the
     * main thread's looper. MyRunnable posts its compression result through it, and
     * onActivityResult uses it for a delayed keyboard task.
     */
    private MyHandler myHandler = new MyHandler(this);
    private ArrayList<String> originImages = new ArrayList<String>();
    /**
     * Local paths of the images attached to the pending comment, in the order the strip shows
     * them. The picker may add at most nine minus its current size. It is cleared after a
     * successful comment and whenever the reply composer opens.
     */
    private ArrayList<String> dragImages = new ArrayList<String>();
    /**
     * Scope sent with most requests. initHeader sets it to an empty string for public topics and
     * to the topic's class id otherwise. The composer shows the permission row only when it is
     * empty.
     */
    private String classId;
    private String commpanyId;
    private static int ADD_POSITION;
    /**
     * Index into discussListAdapter.getData(), not an adapter position, of the comment that the
     * latest reply, praise or "more replies" action refers to. publishComment, onReplyByComment
     * and onDeleteReply read it after the response arrives.
     */
    private int commentPosition = 0; // 当前评论的位置
    /**
     * Chooses how onDiscussStaticList applies a page: false replaces the adapter data and true
     * appends to it. The load-more listener sets it, and onRefresh, onComment, reply clicks and
     * the reload button reset it.
     */
    private boolean isLoadMore = false;
    /**
     * Passed through unchanged to DiscussionMarvellousActivity when the featured list is opened.
     */
    private boolean mFromVideo; //是否来自视频播放详情页面
    private String atUid = ""; //回复的人的的ID
    /**
     * Set when the featured-comments page is opened, so that onResume reloads the list once after
     * the user returns.
     */
    private boolean isRefresh = false;
    /**
     * Set by either label selector when the chosen label type is not 1. While it is true, list
     * requests send the topic's own class id instead of classId, and an empty first page keeps the
     * label row visible.
     */
    private boolean isShowOnlyClass = false;
    /**
     * Role of the current user, taken from the entry in the topic's user list whose userId equals
     * the stored user id; it stays 0 when no entry matches. Value 1 turns on the adapter's set
     * controls and instructor behaviour on public topics, and value 2 shows the homework upload
     * help.
     */
    private int userType;

    @Override
    protected int doGetLayoutResId() {
        skipStatusBarTransparent();
        return R.layout.activity_discuss_list;
    }

    @Override
    public void initData() {
        // Both ids are read once here and reused for every request the screen makes.
        uid = PreferenceHelper.getString("user_info_id", "");
        commpanyId = UserManager.getInstance().getCompanyId();
        Intent intent = getIntent();
        // May be null when the caller did not supply the extra. The other extra defaults to false
        // when absent.
        discussListBean = (DiscussBean.DiscussListBean) intent.getSerializableExtra("INTENT_EXTRA_DISCUSS_BEAN");
        mFromVideo = intent.getBooleanExtra("INTENT_EXTRA_FROM_VIDEO_DETAIL", false);
        // Creates the folder before any compression runs, because MyRunnable writes its output
        // files into it.
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        discussListAdapter = new DiscussListAdapter(R.layout.adapter_discuss_list_item);
        // The presenter must exist before initHeader runs, because a non-public topic makes
        // initHeader call presenter.getHomeWorkList. The adapter is created first for the same
        // reason, since initHeader adds the header view to it.
        initDiscussPresemter();
        initHeader();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(discussListAdapter);
        // The same adapter is kept in imageAdapter so the delete listener and MyHandler can later
        // update the grid of attached images.
        HorImageAdapter pinAdapter = new HorImageAdapter(this);
        imageAdapter = pinAdapter;
        mPicGridView.setAdapter(pinAdapter);
    }

    /**
     * Inflates the header and fills it from the bean, works out userType by matching the stored
     * user id against the topic's user list, and decides the request scope. Public topics get an
     * empty classId and no homework request; other topics use their class id and request the
     * homework list right away.
     */
    private void initHeader() {
        tvTitle.setText(getString(R.string.discuss_title));
        View headerView = LayoutInflater.from(this).inflate(R.layout.adapter_discuss_list_header, null);
        ExpandTextView descView = headerView.findViewById(R.id.tv_discuss_desc);
        TextView tv_title = headerView.findViewById(R.id.tv_discuss_title);
        TextView tv_origin = headerView.findViewById(R.id.tv_from_origin);
        tvCommentCount = headerView.findViewById(R.id.tv_comment_count);
        emptyView = headerView.findViewById(com.necer.R.id.empty_view);
        TextView empty_tv = headerView.findViewById(R.id.tv_empty_desc);
        errorView = headerView.findViewById(R.id.error_view);
        tvReload = headerView.findViewById(R.id.tv_reload);
        rl_label = headerView.findViewById(R.id.rl_label);
        tv_label = headerView.findViewById(R.id.tv_label);
        rl_new_title = headerView.findViewById(R.id.rl_new_title);
        llHomework = headerView.findViewById(R.id.ll_homework);
        imgHomework = headerView.findViewById(R.id.img_homework);
        myRecyclerView = headerView.findViewById(R.id.my_recycler_view);
        rlUpload = headerView.findViewById(R.id.rl_upload);
        btUpload = headerView.findViewById(R.id.bt_upload);
        // From here on the header occupies adapter position 0, which is why onReplyClick subtracts
        // one and onReply scrolls to pos + 1.
        discussListAdapter.addHeaderView(headerView);
        descView.setExpand(false);
        descView.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
            @Override
            public void statusChange(boolean isExpand) {
                // Scrolling back to the top after the description expands or collapses keeps the
                // header in view while its height changes.
                recyclerView.scrollToPosition(0);
            }
        });
        empty_tv.setText(getString(R.string.discuss_empty_message));
        if (discussListBean != null && discussListBean.getmUserinfos() != null) {
            // Reads the stored id again for each entry. If several entries share the user's id,
            // the last one decides userType.
            for (CourseLeader.UserInfos user : discussListBean.getmUserinfos()) {
                if (user != null && !StringUtils.isEmpty(user.userId) && !StringUtils.isEmpty(PreferenceHelper.getString("user_info_id", ""))) {
                    if (user.userId.equals(PreferenceHelper.getString("user_info_id", ""))) {
                        userType = user.type;
                    }
                }
            }
        }
        // Only userType 1 gets the set controls, whose choice reaches setUpEssence through
        // onPopWindowClick.
        if (userType == 1) {
            discussListAdapter.setShowSet(true);
        }
        // True only on a public topic for a user whose type is not 1; see isOnlyShowClass.
        discussListAdapter.setShowClass(isOnlyShowClass());
        if (discussListBean != null) {
            descView.setText(12, "#999999", discussListBean.getContent() + "");
            tv_title.setText(discussListBean.getTitle());
            tv_origin.setText(discussListBean.getFrom());
            tvCommentCount.setText(discussListBean.getCommentCount() + "");
            // A count of zero or less hides the badge; onComment makes it visible again after a
            // successful post.
            if (discussListBean.getCommentCount() <= 0) {
                tvCommentCount.setVisibility(View.GONE);
            } else {
                tvCommentCount.setVisibility(View.VISIBLE);
            }
            // Public topics send an empty classId with later requests and skip the homework block.
            // Other topics are scoped to the topic's class id and start the homework request now,
            // with the result handled in onHomeWorkList.
            if (isPublic()) {
                classId = "";
                tvTitle.setText(getString(R.string.discuss_title));
            } else {
                classId = discussListBean.getClassId();
                if (discussListBean != null) {
                    presenter.getHomeWorkList(discussListBean.getDiscussId() + "", classId + "");
                }
                tvTitle.setText(getString(R.string.discuss_class_title));
            }
        }
    }

    /**
     * 只显示班级下的话题
     *
     * @return
     */
    private boolean isOnlyShowClass() {
        // Public topic and current user not of type 1. For example, a public topic with userType 2
        // returns true, a public topic with userType 1 returns false, and a non-public topic
        // always returns false.
        return isPublic() && userType != 1;
    }

    /**
     * Only a type 1 user on a public topic counts. In that case the praise, comment and reply
     * requests send "-1" instead of the topic's class id.
     */
    private boolean isInstructor() {
        if (isPublic()) {
            return userType == 1;
        }
        return false;
    }

    /**
     * Public means the scope string is exactly "1"; a null or empty scope counts as not public. It
     * reads discussListBean directly, so the bean must be set.
     */
    public boolean isPublic() {
        if (StringUtils.isEmpty(discussListBean.getScope())) {
            return false;
        }
        return discussListBean.getScope().equals("1");
    }

    /**
     * 初始化逻辑處理類
     */
    private void initDiscussPresemter() {
        presenter = new DiscussPresenter(new AbstractDiscussContract() {

            // Handles one page of regular comments. A refresh replaces the adapter data, while
            // load-more appends and signals completion. Each non-empty page triggers follow-up
            // requests for its replies and author tags. On a public topic's first page, the
            // featured list is requested afterwards and merged in by onDiscussStaticWonderfulList.
            @Override
            public void onDiscussStaticList(BaseEntity<DiscussDetailsList> object, String message) {
                super.onDiscussStaticList(object, message);
                // These two calls come before the try block, so the refresh spinner stops even
                // when processing the response throws.
                pd.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                try {
                    // A failed request shows the error view only if nothing is on screen, so a
                    // failed load-more keeps the existing comments. loadMoreFail lets the adapter
                    // offer a retry.
                    if (object == null || object.getRt() == null) {
                        if (discussListAdapter.getData() == null || discussListAdapter.getData().size() <= 0) {
                            errorView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }
                        discussListAdapter.loadMoreFail();
                    } else {
                        List<DiscussDetailsList.DiscussDetails> list = object.getRt().getCommentList();
                        if (list != null && list.size() > 0) {
                            errorView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                            rl_new_title.setVisibility(View.GONE);
                            // Stamps each comment with the role of its author by matching uid
                            // against the topic's user list. Comments whose author is not in the
                            // list keep their previous userRole.
                            if (discussListBean != null && discussListBean.getmUserinfos() != null && discussListBean.getmUserinfos().size() > 0) {
                                for (DiscussDetailsList.DiscussDetails detail : list) {
                                    for (CourseLeader.UserInfos user : discussListBean.getmUserinfos()) {
                                        if (user != null && !StringUtils.isEmpty(user.userId) && !StringUtils.isEmpty(detail.uid)) {
                                            if (user.userId.equals(detail.uid)) {
                                                detail.userRole = user.type;
                                            }
                                        }
                                    }

                                }
                            }
                            // A refresh, comment post or reply click leaves isLoadMore false, so
                            // the page replaces the data; only the load-more listener makes it
                            // append.
                            if (!isLoadMore) {
                                discussListAdapter.setNewData(list);
                            } else {
                                discussListAdapter.addData(list);
                                discussListAdapter.loadMoreComplete();
                            }
                            // Both follow-up requests cover only this page. With comment ids 11,
                            // 12 and 13 the first sends "11,12,13"; its result is matched back
                            // into the whole data list by commentId.
                            presenter.queryCommentDynamicData(uid, generateCommentIds(list), classId);
                            presenter.queryUserType(getUIds(list), 0);
                            rl_label.setVisibility(View.VISIBLE);
                        } else {
                            // An empty page ends paging. On the first page the label row is hidden
                            // unless the class-only filter is active.
                            if (!isLoadMore && !isShowOnlyClass) {
                                rl_label.setVisibility(View.GONE);
                            }
                            discussListAdapter.loadMoreEnd();
                            // Non-public topics show the empty view at once. Public topics wait,
                            // because featured comments may still fill the list.
                            if (discussListAdapter.getData() == null || (discussListAdapter.getData().size() <= 0 && !isPublic())) {
                                errorView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            if (!isPublic() && !isLoadMore) {
                                discussListAdapter.setNewData(null);
                                errorView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                        // On a public topic's first page, hotListCount is reset so the adapter
                        // counts no featured items yet. An empty page installs an empty list so
                        // the featured merge has something to prepend to. The featured request is
                        // then made.
                        if (!isLoadMore && isPublic()) {
                            discussListAdapter.setHotListCount(0);
                            if (list == null || list.size() <= 0) {
                                discussListAdapter.setNewData(new ArrayList<>());
                            }
                            presenter.discussWonderfulStaticList(discussListBean.getDiscussId() + "", "",
                                    "5", discussListBean.getRecruitId() + "", classId + "", uid, "2");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDiscussStaticWonderfulList(BaseEntity<DiscussDetailsList> object, String message) {
                super.onDiscussStaticWonderfulList(object, message);
                if (object == null || object.getRt() == null) {
                    if (discussListAdapter.getData() == null || discussListAdapter.getData().size() <= 0) {
                        errorView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        rl_new_title.setVisibility(View.VISIBLE);
                    }
                } else {
                    List<DiscussDetailsList.DiscussDetails> list = object.getRt().getCommentList();
                    if (list != null && list.size() > 0) {
                        // At most four featured items are shown. If five come back, the first four
                        // are kept and the "more" entry is turned on; exactly four are shown in
                        // full with no "more" entry.
                        if (list.size() > 4) {
                            list = list.subList(0, 4);
                            discussListAdapter.setShowMore(true);
                        } else {
                            discussListAdapter.setShowMore(false);
                        }
                        rl_new_title.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        if (discussListBean != null && discussListBean.getmUserinfos() != null && discussListBean.getmUserinfos().size() > 0) {
                            for (DiscussDetailsList.DiscussDetails detail : list) {
                                for (CourseLeader.UserInfos user : discussListBean.getmUserinfos()) {
                                    if (user != null && !StringUtils.isEmpty(user.userId) && !StringUtils.isEmpty(detail.uid)) {
                                        if (user.userId.equals(detail.uid)) {
                                            detail.userRole = user.type;
                                        }
                                    }
                                }

                            }
                        }
                        // The class footer appears only when there are no regular comments and
                        // this user sees class topics only.
                        if (discussListAdapter.getData().size() == 0 && isOnlyShowClass()) {
                            discussListAdapter.setShowFootClass(true);
                        } else {
                            discussListAdapter.setShowFootClass(false);
                        }
                        // The order matters: _list keeps a reference to the regular comments,
                        // setNewData installs the featured list, and addData appends the regular
                        // ones after it. For example, 4 featured and 3 regular give 7 items, the
                        // first 4 of them counted as hot.
                        discussListAdapter.setHotListCount(list.size());
                        List<DiscussDetailsList.DiscussDetails> _list = discussListAdapter.getData();
                        discussListAdapter.setNewData(list);
                        discussListAdapter.addData(_list);
                        // Replies and tags are requested only for the featured items; the regular
                        // ones were covered when their page arrived.
                        presenter.queryCommentDynamicData(uid, generateCommentIds(list), classId);
                        presenter.queryUserType(getUIds(list), 0);
                    } else {
                        if (discussListAdapter.getData() == null || discussListAdapter.getData().size() <= 0) {
                            errorView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            rl_new_title.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onComment(BaseEntity<CommentResult> object, String message) {
                super.onComment(object, message);
                pd.dismiss();
                tvSend.setEnabled(true);
                tvReplySend.setEnabled(true);
                if (object == null || object.getRt() == null) { // 发起评论失败
                    showToast(getString(R.string.discuss_comment_fail));
                } else {
                    CommentResult commentResult = object.getRt();
                    if (commentResult != null) { // 弹出评论成功的提示
                        emptyView.setVisibility(View.GONE);
                        tvCommentCount.setVisibility(View.VISIBLE);
                        showToast(View.inflate(DiscussListActivity.this, R.layout.toast_layout_send_ok, null));
                        dragImages.clear();
                        resetSendBtn();
                        hideSendView();
                        if (discussListBean != null) {
                            presenter.getNewThemeDynamicData(discussListBean.getDiscussId() + "", classId, UserManager.getInstance().getCompanyId(), uid, discussListBean.getRecruitId());
                            // The local increment shows at once; onThemeDynamicData later
                            // overwrites it with the count the server returns.
                            discussListBean.setCommentCount(discussListBean.getCommentCount() + 1);
                        }
                        // Forces the reload below to replace the list, so the new comment appears
                        // in its server order.
                        isLoadMore = false;
                        presenter.discussStaticList(discussListBean.getDiscussId() + "", "", "5", discussListBean.getRecruitId() + "",
                                isShowOnlyClass ? discussListBean.getClassId() : classId + "", uid, "1");
                        EventBus.getDefault().post(new MessageEvent("INTENT_EXTRA_DISCUSS_BEAN", discussListBean));
                    }
                }
            }

            @Override
            public void onCommentDynamicData(BaseEntity<DiscussDynamic> object, String message) {
                super.onCommentDynamicData(object, message);
                if (object != null && object.getRt() != null) {
                    DiscussDynamic discussDynamic = object.getRt();
                    if (discussDynamic != null & discussDynamic.getDiscussDynamicList() != null && discussDynamic.getDiscussDynamicList().size() > 0) {
                        for (DiscussDetailsList.DiscussDetails details : discussListAdapter.getData()) {
                            for (DiscussDynamic.DiscussDynamicList dynamicList : discussDynamic.getDiscussDynamicList()) {
                                if (dynamicList.commentId == details.commentId) {
                                    details.mReplys = dynamicList;
                                    break;
                                }
                            }
                            if (discussListBean != null && discussListBean.getmUserinfos() != null && discussListBean.getmUserinfos().size() > 0) {
                                if (details.mReplys != null && details.mReplys.getReplyOpenDtos() != null && details.mReplys.getReplyOpenDtos().size() > 0) {
                                    for (DiscussDynamic.ReplyOpenDtos replyDto : details.mReplys.getReplyOpenDtos()) {
                                        for (CourseLeader.UserInfos user : discussListBean.getmUserinfos()) {
                                            if (user != null && !StringUtils.isEmpty(user.userId) && !StringUtils.isEmpty(replyDto.uid)) {
                                                if (user.userId.equals(replyDto.uid)) {
                                                    replyDto.userType = user.type;
                                                }
                                            }
                                            if (user != null && !StringUtils.isEmpty(user.userId) && !StringUtils.isEmpty(replyDto.atuid)) {
                                                if (user.userId.equals(replyDto.atuid)) {
                                                    replyDto.atUserType = user.type;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        discussListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onQueryUserTag(BaseEntity<UserTagList> object, String message, int position) {
                if (object != null && object.getRt() != null && object.status.equals("SUCCESS")) {
                    List<UserTagList.UserTag> userTags = object.getRt().getUserList();
                    if (userTags != null && userTags.size() > 0) {
                        for (DiscussDetailsList.DiscussDetails details : discussListAdapter.getData()) {
                            for (UserTagList.UserTag tag : userTags) {
                                if (tag.uid.equals(details.uid)) {
                                    if (!StringUtils.isEmpty(tag.roleName)) {
                                        details.flagName = tag.roleName;
                                    } else if (!StringUtils.isEmpty(tag.companyName)) {
                                        details.flagName = tag.companyName;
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
            public void onReply(BaseEntity<CommentResult> object, String message, int pos) {
                super.onReply(object, message, pos);
                pd.dismiss();
                tvSend.setEnabled(true);
                tvReplySend.setEnabled(true);
                if (object != null && object.getRt() != null) {
                    CommentResult result = object.getRt();
                    if (result != null) {
                        showToast(getString(R.string.discuss_reply_success));
                        recyclerView.scrollToPosition(pos + 1);
                        resetSendBtn();
                        hideSendView();
                        // Without a reply block there is nothing to refresh, so both follow-up
                        // requests are skipped.
                        if (discussListAdapter.getData().get(pos).mReplys == null) {
                            return;
                        }
                        int size = 3;
                        if (discussListAdapter.getData().get(pos).isAddMore) {
                            size = discussListAdapter.getData().get(pos).mReplys.getReplyOpenDtos().size() + 1;
                        }
                        presenter.queryReplyByComment(uid, "", size + "", discussListAdapter.getData().get(pos).commentId + "", classId + "", pos);
                        presenter.queryCommentReplyCount(discussListAdapter.getData().get(pos).commentId + "", classId + "");
                    }
                }
            }

            @Override
            public void onReplyByComment(BaseEntity<DiscussReplyBean> object, String message, int pos) {
                super.onReplyByComment(object, message, pos);
                pd.dismiss();
                if (object != null && object.getRt() != null) {
                    DiscussReplyBean replyBean = object.getRt();
                    if (replyBean != null && replyBean.replyList != null && replyBean.replyList.size() > 0) {
                        if (discussListBean != null && discussListBean.getmUserinfos() != null && discussListBean.getmUserinfos().size() > 0) {
                            // Same role stamping as onCommentDynamicData, applied to the newly
                            // fetched replies before they join the list.
                            for (DiscussDynamic.ReplyOpenDtos replyDto : replyBean.getReplyList()) {
                                for (CourseLeader.UserInfos user : discussListBean.getmUserinfos()) {
                                    if (user != null && !StringUtils.isEmpty(user.userId) && !StringUtils.isEmpty(replyDto.uid)) {
                                        if (user.userId.equals(replyDto.uid)) {
                                            replyDto.userType = user.type;
                                        }
                                    }
                                    if (user != null && !StringUtils.isEmpty(user.userId) && !StringUtils.isEmpty(replyDto.atuid)) {
                                        if (user.userId.equals(replyDto.atuid)) {
                                            replyDto.atUserType = user.type;
                                        }
                                    }
                                }
                            }
                        }
                        if (discussListAdapter.getData().get(commentPosition).isLoadMoreReply) {
                            discussListAdapter.getData().get(pos).mReplys.getReplyOpenDtos().addAll(replyBean.getReplyList());
                            discussListAdapter.getData().get(commentPosition).isLoadMoreReply = false;
                        } else {
                            discussListAdapter.getData().get(pos).mReplys.getReplyOpenDtos().clear();
                            discussListAdapter.getData().get(pos).mReplys.setReplyOpenDtos(replyBean.getReplyList());
                        }
                        discussListAdapter.notifyDataSetChanged();
                    } else {
                        discussListAdapter.getData().get(commentPosition).isLoadMoreReply = false;
                    }
                }
            }

            @Override
            public void onPraiseComment(BaseEntity<CommentResult> object, String message, int pos) {
                super.onPraiseComment(object, message, pos);
                pd.dismiss();
                if (object != null && object.getRt() != null) {
                    CommentResult result = object.getRt();
                    if (result != null) {
                        if (discussListAdapter.getData().get(pos).mReplys.praise) {
                            discussListAdapter.getData().get(pos).mReplys.praiseNum -= 1;
                        } else {
                            discussListAdapter.getData().get(pos).mReplys.praiseNum += 1;
                        }
                        discussListAdapter.getData().get(pos).mReplys.praise = !discussListAdapter.getData().get(pos).mReplys.praise;
                        discussListAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new MessageEvent("INTENT_EXTRA_DISCUSS_BEAN", discussListBean));
                    }
                }
            }

            @Override
            public void onDeleteComment(BaseEntity<CommentResult> entity, String errorMessage, int pos) {
                super.onDeleteComment(entity, errorMessage, pos);
                if (entity != null && entity.getRt() != null && entity.status.equals("SUCCESS")) {
                    onRefresh();
                }
                pd.dismiss();
            }

            @Override
            public void onDeleteReply(BaseEntity<CommentResult> entity, String errorMessage, int pos) {
                super.onDeleteReply(entity, errorMessage, pos);
                pd.dismiss();
                if (entity != null && entity.getRt() != null && entity.status.equals("SUCCESS")) {
                    CommentResult result = entity.getRt();
                    if (result != null) {
                        discussListAdapter.getData().get(commentPosition).mReplys.getReplyOpenDtos().remove(pos);
                        discussListAdapter.notifyDataSetChanged();
                        pd.show();
                        int size = 3;
                        if (discussListAdapter.getData().get(commentPosition).isAddMore) {
                            size = discussListAdapter.getData().get(commentPosition).mReplys.getReplyOpenDtos().size() + 1;
                        }
                        presenter.queryReplyByComment(uid, "", size + "", discussListAdapter.getData().get(commentPosition).commentId + "", classId + "", commentPosition);
                        presenter.queryCommentReplyCount(discussListAdapter.getData().get(commentPosition).commentId + "", classId + "");
                    }
                }
            }

            @Override
            public void onQueryCommentReplyCount(BaseEntity<Map<String, Integer>> entity, String errorMessage) {
                super.onQueryCommentReplyCount(entity, errorMessage);
                if (entity != null && entity.getRt() != null && entity.status.equals("SUCCESS")) {
                    Map<String, Integer> map = entity.getRt();
                    for (int i = 0; i < discussListAdapter.getData().size(); i++) {
                        for (Map.Entry<String, Integer> entry : map.entrySet()) {
                            if ((discussListAdapter.getData().get(i).commentId + "").equals(entry.getKey())) {
                                discussListAdapter.getData().get(i).mReplys.replyNum = entry.getValue();
                                discussListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onThemeDynamicData(BaseEntity<Map<String, Integer>> entity, String errorMessage) {
                super.onThemeDynamicData(entity, errorMessage);
                if (entity != null && "SUCCESS".equals(entity.status)) {
                    Map<String, Integer> map = entity.getRt();
                    if (CollectionsUtil.isMapEmpty(map) == false) {
                        Integer commentNum = map.get(discussListBean.getDiscussId() + "");
                        if (commentNum != null) {
                            tvCommentCount.setText(commentNum + "");
                            discussListBean.setCommentCount(commentNum);
                        }

                        EventBus.getDefault().post(new MessageEvent("INTENT_EXTRA_DISCUSS_BEAN", discussListBean));
                    }
                }
            }

            @Override
            public void onHomeWorkList(BaseEntity<HomeworkBean> entity, String errorMessage) {
                super.onHomeWorkList(entity, errorMessage);
                if (entity != null && entity.getRt() != null) {
                    HomeworkBean result = entity.getRt();
                    if (result.getDiscussWorkList() != null && result.getDiscussWorkList().size() > 0) {
                        llHomework.setVisibility(View.VISIBLE);
                        rlUpload.setVisibility(View.GONE);
                        HomeworkAdapter homework = new HomeworkAdapter(R.layout.adapter_item_homework);
                        myRecyclerView.setLayoutManager(new LinearLayoutManager(DiscussListActivity.this));
                        myRecyclerView.setAdapter(homework);
                        // Long lists start collapsed. With five items, two are shown with a
                        // footer, and tapping the footer shows all five and hides the footer.
                        if (result.getDiscussWorkList().size() > 2) {
                            View footView = LayoutInflater.from(DiscussListActivity.this).inflate(R.layout.adapter_item_homework_foot, null);
                            footView.findViewById(R.id.ll_foot);
                            footView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    homework.setNewData(result.getDiscussWorkList());
                                    footView.setVisibility(View.GONE);
                                }
                            });
                            homework.addFooterView(footView);
                            homework.setNewData(result.getDiscussWorkList().subList(0, 2));
                        } else {
                            homework.setNewData(result.getDiscussWorkList());
                        }
                        homework.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Opens the detail screen with the tapped item's description and
                                // link.
                                HomeworkBean.Homework nowHomeWork = (HomeworkBean.Homework) adapter.getData().get(position);
                                HomeworkDetailActivity.toActivity(DiscussListActivity.this, nowHomeWork.getHomeworkDesc(), nowHomeWork.getHomeworkUrl());
                            }
                        });
                        if (userType == 2) {
                            imgHomework.setVisibility(View.VISIBLE);
                            imgHomework.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the upload help page in HtmlActivity through the
                                    // share_info extra, with its button turned off.
                                    Intent intent = new Intent(DiscussListActivity.this, HtmlActivity.class);
                                    DiscoveryShareDailyParams params = new DiscoveryShareDailyParams();
                                    params.shareLink = IPConfig.HOW_TO_UPLOAD;
                                    params.shareTitle = getString(R.string.discuss_how_upload);
                                    params.isShowBtn = false;
                                    intent.putExtra("share_info", params);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            imgHomework.setVisibility(View.GONE);
                        }
                    } else {
                        llHomework.setVisibility(View.GONE);
                        if (userType == 2) {
                            rlUpload.setVisibility(View.VISIBLE);
                            btUpload.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(DiscussListActivity.this, HtmlActivity.class);
                                    DiscoveryShareDailyParams params = new DiscoveryShareDailyParams();
                                    params.shareLink = IPConfig.HOW_TO_UPLOAD;
                                    params.shareTitle = getString(R.string.discuss_how_upload);
                                    params.isShowBtn = false;
                                    intent.putExtra("share_info", params);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            rlUpload.setVisibility(View.GONE);
                        }
                    }
                } else {
                    llHomework.setVisibility(View.GONE);
                    if (userType == 2) {
                        rlUpload.setVisibility(View.VISIBLE);
                        btUpload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(DiscussListActivity.this, HtmlActivity.class);
                                DiscoveryShareDailyParams params = new DiscoveryShareDailyParams();
                                params.shareLink = IPConfig.HOW_TO_UPLOAD;
                                params.shareTitle = getString(R.string.discuss_how_upload);
                                params.isShowBtn = false;
                                intent.putExtra("share_info", params);
                                startActivity(intent);
                            }
                        });
                    } else {
                        rlUpload.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSetUpEsence(BaseEntity<SetupEssenceBean> entity, String errorMessage, int commentId) {
                super.onSetUpEsence(entity, errorMessage, commentId);
                if (entity != null && entity.getRt() != null && entity.status.equals("SUCCESS")) {
                    List<DiscussDetailsList.DiscussDetails> pageInfoListBeans = discussListAdapter.getData();
                    for (int i = 0; i < pageInfoListBeans.size(); i++) {
                        if (pageInfoListBeans.get(i).commentId == commentId) {
                            if (entity.getRt().getEssence() == 1) {
                                pageInfoListBeans.get(i).isEssence = 1;
                            } else if (entity.getRt().getEssence() == 2) {
                                pageInfoListBeans.get(i).isEssence = 2;
                            }
                            discussListAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } else {
                    Toast.makeText(DiscussListActivity.this, getString(R.string.discuss_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Clearing the text runs the TextWatcher, which re-enables sending while images are still
     * attached. Disabling afterwards leaves both buttons off whatever the watcher did.
     */
    private void resetSendBtn() {
        evContent.setText("");
        tvSend.setEnabled(false);
        tvReplySend.setEnabled(false);
        tvSend.setBackgroundResource(R.drawable.bg_discuss_send_btn);
        tvReplySend.setBackgroundResource(R.drawable.bg_discuss_send_btn);
    }

    /**
     * Joins ids with commas and no trailing comma, for example [7, 9] gives "7,9". An empty list
     * gives an empty string.
     */
    private String generateCommentIds(List<DiscussDetailsList.DiscussDetails> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            int commentId = list.get(i).commentId;
            if (i == list.size() - 1) {
                stringBuilder.append(commentId);
            } else {
                stringBuilder.append(commentId).append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Same joining as generateCommentIds for author uids. A null uid is appended as the text
     * "null", because StringBuilder does so.
     */
    private String getUIds(List<DiscussDetailsList.DiscussDetails> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String uid = list.get(i).uid;
            if (i == list.size() - 1) {
                stringBuilder.append(uid);
            } else {
                stringBuilder.append(uid).append(",");
            }
        }
        return stringBuilder.toString();
    }

    @Override
    protected void initView() {
        tvSend.setEnabled(false);
        tvReplySend.setEnabled(false);
        tvReport.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_61d8bb));
        rl_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscussLabelPwindow discussLabelPwindow = new DiscussLabelPwindow(DiscussListActivity.this);
                discussLabelPwindow.update();
                discussLabelPwindow.setmItemClickListener(new DiscussLabelPwindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cardType) {
                        discussListAdapter.setLabelType(cardType);
                        // Label type 1 means all topics; any other value switches to class topics
                        // only.
                        tv_label.setText(discussListAdapter.getLabelType() == 1 ? getString(R.string.discuss_all) : getString(R.string.discuss_class));
                        if (discussListAdapter.getLabelType() == 1) {
                            isShowOnlyClass = false;
                        } else {
                            isShowOnlyClass = true;
                        }
                        onRefresh();
                    }
                });
                discussLabelPwindow.showPopupWindow(rl_label, discussListAdapter.getLabelType());
            }
        });
    }

    @Override
    protected void initListener() {
        discussListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor for the next page is the commentId of the last item in the data list.
                // The scope rule matches the one loadData and onComment use.
                isLoadMore = true;
                presenter.discussStaticList(discussListBean.getDiscussId() + "",
                        discussListAdapter.getData().get(discussListAdapter.getData().size() - 1).commentId + "",
                        "5", discussListBean.getRecruitId() + "",
                        isShowOnlyClass ? discussListBean.getClassId() : classId + "",
                        uid, "1");
            }
        }, recyclerView);
        discussListAdapter.setOnReplyClickListener(new DiscussListAdapter.onReplyClickListener() {
            @Override
            public void onReplyClick(int parentPosition, int childPosition, DiscussDynamic.ReplyOpenDtos replyDto) {
                // Converts the adapter position to a data index by removing the header's slot.
                commentPosition = parentPosition - 1;
                // Tapping your own reply offers to delete it; tapping someone else's reply opens
                // the composer addressed to that person.
                if (replyDto.uid.equals(uid)) {
                    showEditTipsDialog(false, childPosition, replyDto.commentId, replyDto.replyId);
                } else {
                    isReplyTo = true;
                    isLoadMore = false;
                    atUid = replyDto.uid; //要回复的人的ID
                    initReplyData(commentPosition, replyDto.userName);
                }
            }

            @Override
            public void onMoreClick() {
                // Returning from the featured page triggers one reload through onResume.
                Intent intent = new Intent(DiscussListActivity.this, DiscussionMarvellousActivity.class);
                intent.putExtra("INTENT_EXTRA_DISCUSS_BEAN", discussListBean);
                intent.putExtra("INTENT_EXTRA_FROM_VIDEO_DETAIL", mFromVideo);
                startActivity(intent);
                isRefresh = true;
            }

            @Override
            public void onPopWindowClick(int type, int commmid, int position) {
                // The result comes back in onSetUpEsence, which finds the comment by this id.
                presenter.setUpEssence(uid, commmid, type + "");
            }

            @Override
            public void onLabelWindowClick(int cardType) {
                tv_label.setText(discussListAdapter.getLabelType() == 1 ? getString(R.string.discuss_all) : getString(R.string.discuss_class));
                if (discussListAdapter.getLabelType() == 1) {
                    isShowOnlyClass = false;
                } else {
                    isShowOnlyClass = true;
                }
                onRefresh();
            }
        });
        discussListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Loads more replies, using the replyId of the last loaded reply as the
                    // cursor. isLoadMoreReply makes onReplyByComment append instead of replace.
                    // isAddMore stays true afterwards, so later refreshes of this comment fetch
                    // the expanded count.
                    case R.id.rl_more:
                        if (discussListAdapter.getData().get(position).mReplys == null) {
                            return;
                        }
                        if (discussListAdapter.getData().get(position).mReplys == null) {
                            return;
                        }
                        commentPosition = position;
                        discussListAdapter.getData().get(position).isLoadMoreReply = true;
                        if (!discussListAdapter.getData().get(position).isAddMore) {
                            discussListAdapter.getData().get(position).isAddMore = true;
                        }
                        pd.show();
                        presenter.queryReplyByComment(uid, discussListAdapter.getData().get(position).mReplys.getReplyOpenDtos().get(discussListAdapter.getData().get(position).mReplys.getReplyOpenDtos().size() - 1).replyId + "", "10", discussListAdapter.getData().get(position).commentId + "", classId + "", position);
                        break;
                    case R.id.ll_raise:
                        // The view is disabled while the request is made and re-enabled right
                        // after it is sent, not when the response arrives. A comment without a
                        // reply block cancels immediately.
                        view.setEnabled(false);
                        pd.show();
                        commentPosition = position;
                        if (discussListAdapter.getData().get(position).mReplys == null) {
                            view.setEnabled(true);
                            pd.dismiss();
                            return;
                        } else {
                            // Type "1" is sent for a comment not yet praised and "2" for one
                            // already praised. onPraiseComment flips the local state to match.
                            String type = "1";
                            if (discussListAdapter.getData().get(position).mReplys.praise) {
                                type = "2";
                            }
                            presenter.praiseComment(uid, discussListAdapter.getData().get(position).commentId + "", discussListBean.getDiscussId() + "", type, isInstructor() ? "-1" : discussListBean.getClassId() + "", commpanyId, discussListBean.getRecruitId() + "", discussListBean.getCourseId() + "", discussListBean.getScope(), position);
                        }
                        view.setEnabled(true);
                        break;
                    case R.id.ll_comment:
                        if (discussListAdapter.getData().get(position).mReplys == null) {
                            return;
                        } else {
                            // Replying to the comment itself, so the hint is the generic one and
                            // no particular user is addressed.
                            isReplyTo = false;
                            initReplyData(position, "");
                        }
                        break;
                    case R.id.tv_delete:
                        // The reply id 0 is only a placeholder, because comment deletion does not
                        // use it.
                        showEditTipsDialog(true, position, discussListAdapter.getData().get(position).commentId, 0);
                        break;
                    // Both the avatar and the name open the author's home page.
                    case R.id.iv_Avatar:
                    case R.id.tv_username_with_tag:
                        AManager.getInstance().startUserHomePage(DiscussListActivity.this, discussListAdapter.getData().get(position).uid);
                        break;
                    default:
                        break;
                }
            }
        });
        imageAdapter.setOnDeleteListener(new HorImageAdapter.OnDeleteListener() {
            @Override
            public void onDeleteClick(int i) {
                // Removes the image, then shrinks the grid to the remaining count, for example two
                // images give 2 * (88 + 4) + 20 = 204 dp. When the last image goes, the strip is
                // hidden and sending stays enabled only if the text is not blank.
                dragImages.remove(i);
                int horizontalSpacing = imageAdapter.getCount() * (gridItemHeight + 4) + 20;
                int itemWidth = DensityUtil.dip2px(horizontalSpacing);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,
                        DensityUtil.dip2px(gridItemHeight));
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

        mPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the preview at the tapped image, using the grid cell's bitmap for the
                // transition.
                ImagePageActivity.startImagePagerActivity(DiscussListActivity.this, dragImages, position, false, ClickUtil.getBitmap(position, mPicGridView));
            }
        });

        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard drops the reply target, so the next send without
                // initReplyData goes back to the plain comment hint.
                isReplyTo = false;
                atUid = "";
                evContent.setHint(getString(R.string.discuss_hint_comment));
            }
        });
        evContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Attached images alone allow sending. Without images, the trimmed text must be
            // non-empty, so "   " keeps both buttons disabled.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (dragImages.size() > 0) {
                    tvSend.setBackgroundResource(R.drawable.bg_discuss_send_btn_on);
                    tvReplySend.setBackgroundResource(R.drawable.bg_discuss_send_btn_on);
                    tvSend.setEnabled(true);
                    tvReplySend.setEnabled(true);

                } else {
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
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Drives the upload chain. MAX_COUNT starts at the last index. Each success stores the
        // returned path in that PicData, counts down and uploads the next one; after the last
        // success the comment is saved with every path. A response without a path, or a String,
        // stops the chain with a failure toast.
        commonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onUpLoadImageFile(Object baseEntity) {
                super.onUpLoadImageFile(baseEntity);
                tvSend.setEnabled(true);
                tvReplySend.setEnabled(true);
                if (baseEntity instanceof UploadImage) {
                    UploadImage uploadImage = (UploadImage) baseEntity;
                    if (uploadImage != null && uploadImage.rt != null && uploadImage.rt.oSSFileDto != null) {
                        mFileList.get(MAX_COUNT).netPath = uploadImage.rt.oSSFileDto.path;
                        MAX_COUNT--;
                        // With three images the uploads go to index 2, then 1, then 0. After the
                        // third success MAX_COUNT is -1 and the comment is saved.
                        if (MAX_COUNT != -1) {
                            if (mFileList.get(MAX_COUNT) != null) {
                                uploadImg(true);
                            }
                        } else {
                            if (isFinished) {
                                return;
                            }
                            String path = generatePicList();
                            String pathW = "", pathH = "";
                            // Width and height are sent only for a single image; with more than
                            // one, both stay empty strings.
                            if (mFileList.size() == 1) {
                                pathW = mFileList.get(0).width + "";
                                pathH = mFileList.get(0).height + "";
                            }
                            presenter.saveComment(uid, evContent.getText().toString().trim(), path, pathW, pathH, discussListBean.getDiscussId() + "", showType + "", isInstructor() ? "-1" : discussListBean.getClassId() + "", discussListBean.getRecruitId() + "", commpanyId, discussListBean.getCourseId() + "", discussListBean.getScope(), jurisdiction);

                        }
                    } else {
                        pd.dismiss();
                        showToast(getString(R.string.discuss_comment_fail));
                    }
                } else if (baseEntity instanceof String) {
                    pd.dismiss();
                    showToast(getString(R.string.discuss_comment_fail));
                }
            }
        });

        // Loads the course's user list into the bean so that roles can be stamped on comments. The
        // first page is then requested whether or not this call succeeded.
        classPresenter = new ClassPresenter(new AbstractClassContract() {
            @Override
            public void onGetCourseLeader(BaseEntity<CourseLeader> object, String message) {
                super.onGetCourseLeader(object, message);
                if (object != null && object.getRt() != null) {
                    CourseLeader result = object.getRt();
                    if (result.getUserInfos() != null && result.getUserInfos().size() > 0) {
                        // Only a non-empty list replaces the bean's list. Otherwise the next
                        // loadData will ask for it again.
                        discussListBean.setmUserinfos(result.getUserInfos());
                    }
                }
                presenter.discussStaticList(discussListBean.getDiscussId() + "", "", "5", discussListBean.getRecruitId() + "",
                        isShowOnlyClass ? discussListBean.getClassId() : classId + "", uid, "1");
            }
        });

        // Retries the whole first-page load after an error.
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoadMore = false;
                pd.setOnBackListener(false);
                onRefresh();
            }
        });
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads once after returning from the featured page, then clears the flag so other
        // resumes do not reload.
        if (isRefresh) {
            onRefresh();
            isRefresh = false;
        }
    }

    /**
     * Loads in two stages: the course's user list first if the bean has none, with
     * onGetCourseLeader then requesting the first page; otherwise the first page right away.
     * Nothing happens when the bean is null.
     */
    private void loadData() {
        if (discussListBean != null) {
            pd.show();
            if (discussListBean.getmUserinfos() == null || !(discussListBean.getmUserinfos().size() > 0)) {
                classPresenter.getCourseLeader(uid, commpanyId, discussListBean.getCourseId() + "", discussListBean.getRecruitId() + "", classId + "");
            } else {
                presenter.discussStaticList(discussListBean.getDiscussId() + "", "", "5", discussListBean.getRecruitId() + "",
                        isShowOnlyClass ? discussListBean.getClassId() : classId + "", uid, "1");
            }
        }
    }

    /**
     * Switches the composer to reply mode. The image button is hidden, text is limited to 200
     * characters, attached images are dropped and the strip collapses, the keyboard opens and the
     * hint names the user being answered. pos must be a data index, because publishComment later
     * reads the comment at commentPosition.
     */
    private void initReplyData(int pos, String replyUserName) {
        evContent.setText("");
        isPublishComment = false;
        ivAddPic.setVisibility(View.GONE);
        llSendContainer.setVisibility(View.VISIBLE);
        llsendDiscuss.setVisibility(View.GONE);
        rlAlphaView.setVisibility(View.VISIBLE);
        rlCommentSendContainer.setVisibility(View.GONE);
        tvReplySend.setVisibility(View.VISIBLE);
        // setFilters replaces the whole filter array. Replies get 200 characters, while new
        // comments get 1000 in onViewClicked.
        evContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        dragImages.clear();
        horizontal_layout();

        evContent.requestFocus();
        showKeyBoard(evContent);
        if (isReplyTo && !StringUtils.isEmpty(replyUserName)) {
            evContent.setHint("@" + replyUserName);
        } else {
            evContent.setHint(getString(R.string.discuss_say_something));
        }
        commentPosition = pos;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({com.dordenex.college.R.id.rl_back, R.id.ll_send_discuss, R.id.iv_add_pic, R.id.img_permission, R.id.rl_permission,
            R.id.tv_reply_send, R.id.tv_report, R.id.rl_alpha_view, com.dordenex.college.R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            // Opens the composer for a new comment with a 1000-character limit and shows again any
            // images still attached. The permission row appears only for an empty classId, that is
            // a public topic, and shows the current jurisdiction.
            case R.id.ll_send_discuss:
                isPublishComment = true;
                rlCommentSendContainer.setVisibility(View.VISIBLE);
                tvReplySend.setVisibility(View.GONE);
                ivAddPic.setVisibility(View.VISIBLE);
                llSendContainer.setVisibility(View.VISIBLE);
                llsendDiscuss.setVisibility(View.GONE);
                rlAlphaView.setVisibility(View.VISIBLE);
                evContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                evContent.requestFocus();
                evContent.setHint(getString(R.string.discuss_hint_comment));
                if (dragImages.size() > 0) {
                    horizontalScrollView.setVisibility(View.VISIBLE);
                }
                if (classId != null && classId.equals("")) {
                    rlPermission.setVisibility(View.VISIBLE);
                    switch (jurisdiction) {
                        case 1:
                            imgPermission.setBackgroundResource(R.mipmap.iv_meet_permisstion);
                            tvPermission.setText(getString(R.string.discuss_poublic));
                            break;
                        case 2:
                            imgPermission.setBackgroundResource(R.mipmap.iv_permission_company_on);
                            tvPermission.setText(getString(R.string.discuss_permission_company));
                            break;
                        case 3:
                            imgPermission.setBackgroundResource(R.mipmap.iv_permission_self_on);
                            tvPermission.setText(getString(R.string.discuss_permission_self));
                            break;
                        default:
                    }
                }
                showKeyBoard(evContent);
                break;
            case R.id.iv_add_pic:
                // The picker allows nine minus the images already attached. With three
                // attached, 9 - 3 = 6 more can be chosen.
                MatisseHelper.chooseImage(DiscussListActivity.this, 9 - dragImages.size(), 1002);
                break;
            case R.id.rl_permission:
                boolean isCompanyAuthority = false;
                // The company option is offered only when the stored company id is not "-1" and
                // the user is not of type 1.
                if (!UserManager.getInstance().getCompanyId().equals("-1") && userType != 1) {
                    isCompanyAuthority = true;
                }
                DiscussCommentPwindow discussCommentPwindow = new DiscussCommentPwindow(this, jurisdiction, isCompanyAuthority);
                discussCommentPwindow.update();
                discussCommentPwindow.setmItemClickListener(new DiscussCommentPwindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cardType) {
                        // The choice lasts for the next comment; the text-only save puts it back
                        // to 1.
                        jurisdiction = cardType; // 1 公开  2 私有 3 仅自己
                        switch (cardType) {
                            case 1:
                                imgPermission.setBackgroundResource(R.mipmap.iv_meet_permisstion);
                                tvPermission.setText(getString(R.string.discuss_poublic));
                                break;
                            case 2:
                                imgPermission.setBackgroundResource(R.mipmap.iv_permission_company_on);
                                tvPermission.setText(getString(R.string.discuss_permission_company));
                                break;
                            case 3:
                                imgPermission.setBackgroundResource(R.mipmap.iv_permission_self_on);
                                tvPermission.setText(getString(R.string.discuss_permission_self));
                                break;
                            default:
                        }
                    }
                });
                discussCommentPwindow.showPopupWindow(rlPermission);
                break;
            case R.id.tv_reply_send:
            // Both buttons go through publishComment, which chooses between comment and reply from
            // isPublishComment.
            case com.dordenex.college.R.id.tv_send:
                publishComment();
                break;
            case R.id.tv_report:
                CommonInformReportActivity.startAction(this, "11", discussListBean.getDiscussId() + "");
                break;
            case R.id.rl_alpha_view:
                // Tapping the dimmed overlay closes the composer without clearing its text or
                // images.
                hideSendView();
                break;
            default:
        }
    }

    private void hideSendView() {
        llSendContainer.setVisibility(View.GONE);
        rlAlphaView.setVisibility(View.GONE);
        llsendDiscuss.setVisibility(View.VISIBLE);
        resetContainerHeight(90);
        horizontalScrollView.setVisibility(View.GONE);
        hideKeyBoard(evContent);
    }

    /**
     * Both send buttons are disabled first so a second tap cannot send twice. A new comment with
     * text goes through the sensitive-word check before startUpLoad; one without text goes
     * straight there, allowing images only. A reply needs text and a clean check. Each failure
     * path re-enables the buttons.
     */
    private void publishComment() {
        if (!isNetConnected) {
            showToast(getResources().getString(R.string.discovery_net_error));
            return;
        }
        pd.show();
        tvSend.setEnabled(false);
        tvReplySend.setEnabled(false);
        if (isPublishComment) {
            if (evContent.getText() != null && !StringUtils.isEmpty(evContent.getText().toString().trim())) {
                SensitiveWordUtil.matchSensitive(evContent.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                    @Override
                    public void onCheckResult(boolean hasSensitiveWord) {
                        if (hasSensitiveWord) {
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
        } else { // 发送评论的回复
            if (evContent.getText() != null && !StringUtils.isEmpty(evContent.getText().toString().trim())) { // 回复
                SensitiveWordUtil.matchSensitive(evContent.getText().toString().trim(), new
                        SensitiveWordUtil.CheckSensitiveListener() {
                            @Override
                            public void onCheckResult(boolean hasSensitiveWord) {
                                if (hasSensitiveWord) {
                                    showToast(getString(R.string.discuss_sensitive_fail));
                                    pd.dismiss();
                                    tvSend.setEnabled(true);
                                    tvReplySend.setEnabled(true);
                                } else {
                                    // The reply goes to the comment at commentPosition. atUid is
                                    // empty unless a particular reply was tapped.
                                    presenter.saveReply(uid, discussListAdapter.getData().get(commentPosition).commentId + "", discussListBean.getDiscussId() + "",
                                            discussListBean.getTargetId() + "", evContent.getText().toString().trim(), atUid, isInstructor() ? "-1" : discussListBean.getClassId(), discussListBean.getRecruitId() + "",
                                            commpanyId, discussListBean.getCourseId() + "", commentPosition, discussListBean.getScope());
                                }
                            }
                        });
            } else {
                pd.dismiss();
                tvSend.setEnabled(true);
                tvReplySend.setEnabled(true);
                showToast(getString(R.string.discuss_input_message));
            }
        }
    }

    /**
     * Set by startUpLoad before saving and read again by the upload callback, which saves after
     * the last image.
     */
    private int showType; // 1 发布返回是字符  2 返回的是图片

    /**
     * initPic turns dragImages into mFileList first. With images, the chain starts at the last
     * index and the upload callback saves the comment. Without images, the text is saved directly,
     * and blank text just re-enables the buttons with a prompt.
     */
    private void startUpLoad() {
        initPic();
        hideKeyBoard(evContent);
        if (mFileList != null && mFileList.size() > 0) {
            pd.setOnBackListener(true);
            imageAdapter.setLongStatus(false);
            // Image comments send showType 2; the text-only branch below sends 1.
            showType = 2;
            MAX_COUNT = mFileList.size() - 1;
            uploadImg(false);
        } else { // 只有文字内容
            if (evContent.getText() != null && !StringUtils.isEmpty(evContent.getText().toString().trim())) {
                showType = 1;
                presenter.saveComment(uid, evContent.getText().toString().trim(), null, null, null, discussListBean.getDiscussId() + "", showType + "", isInstructor() ? "-1" : discussListBean.getClassId() + "", discussListBean.getRecruitId() + "", commpanyId, discussListBean.getCourseId() + "", discussListBean.getScope(), jurisdiction);
                jurisdiction = 1;

            } else {
                pd.dismiss();
                tvSend.setEnabled(true);
                tvReplySend.setEnabled(true);
                showToast(getString(R.string.discuss_input_message));
            }
        }
    }

    /**
     * One entry per attached image: its local path and size from initPic, and netPath once its
     * upload succeeds.
     */
    private List<PicData> mFileList = new ArrayList<>();

    /**
     * Rebuilds the list from dragImages in the same order. Width and height keep their defaults
     * when getImageWidthHeight returns null or fewer than two values.
     */
    private void initPic() {
        pd.show();
        mFileList.clear();
        for (int i = 0; i < dragImages.size(); i++) {
            String picPath = dragImages.get(i);
            PicData picData = new PicData();
            int[] wh = ImageUtils.getImageWidthHeight(picPath);
            if (wh != null && wh.length > 1) {
                picData.width = wh[0];
                picData.height = wh[1];
            }
            picData.localPath = picPath;
            mFileList.add(picData);
        }
    }

    /**
     * Joins the uploaded paths in list order, for example "a,b,c", even though the uploads ran
     * from the last index down. It returns null when the list is empty or building the string
     * throws.
     */
    private String generatePicList() {
        try {
            if (mFileList != null && mFileList.size() > 0) {
                StringBuilder postRequest = new StringBuilder();
                for (int i = 0; i < mFileList.size(); i++) {
                    postRequest.append(mFileList.get(i).netPath);
                    if (i < mFileList.size() - 1) {
                        postRequest.append(",");
                    }
                }
                return postRequest.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Index of the image being uploaded. It counts down from mFileList.size() - 1, and reaching -1
     * means every upload is done.
     */
    private int MAX_COUNT = 0;

    /**
     * Sends the file at MAX_COUNT as the multipart field "imageFile". Nothing is sent if the
     * Activity is destroyed or the file does not exist, and exceptions are dropped.
     */
    private void uploadImg(boolean isCache) {
        try {
            if (isFinished) {
                return;
            }
            File file = new File(mFileList.get(MAX_COUNT).localPath);
            if (file.exists()) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("imageFile", file.getName(), requestFile);
                commonPresenter.uploadImage(part);
            }
        } catch (Exception e) {
        }

    }

    /**
     * isFinished is set before the presenters are released, so the upload chain and the delayed
     * keyboard task see it and stop.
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

    /**
     * Inner class, so handleMessage reads this Activity's fields directly. Its only sender is
     * MyRunnable, through myHandler.
     */
    private class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<Activity>(activity);
        }

        /**
         * Message 1 arrives after compression, on the main thread the handler was created on. It
         * adds the compressed paths to dragImages, refreshes the strip and enables sending.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                pd.dismiss();
                dragImages.addAll((ArrayList<String>) msg.obj);
                ADD_POSITION = dragImages.size();
                imageAdapter.setData(dragImages);
                horizontal_layout();
                resetContainerHeight(200);
                if (dragImages.size() > 0) {
                    evContent.requestFocus();
                    // Taking focus away from the strip and the grid keeps keystrokes going into
                    // the text field.
                    horizontalScrollView.setFocusable(false);
                    horizontalScrollView.setFocusableInTouchMode(false);
                    mPicGridView.setFocusable(false);
                    tvSend.setEnabled(true);
                    tvReplySend.setEnabled(true);
                    tvSend.setBackgroundResource(R.drawable.bg_discuss_send_btn_on);
                    tvReplySend.setBackgroundResource(R.drawable.bg_discuss_send_btn_on);
                }
                // Posting to the container's queue shows the keyboard after the pending layout
                // changes are applied.
                llSendContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        showKeyBoard(evContent);
                    }
                });
            }
        }
    }

    /**
     * Shows all attached images in a single row inside the horizontal scroll view, with one column
     * per image. With three images the grid is 3 * (88 + 4) + 20 + 25 = 321 dp wide and 88 dp
     * high, and the scroll view is 98 dp high. With none, the scroll view is hidden and set to
     * height 0.
     */
    public void horizontal_layout() {
        int imgsize = dragImages.size();
        if (dragImages.size() <= 0) {
            horizontalScrollView.setVisibility(View.GONE);
            horizontalScrollView.getLayoutParams().height = 0;
        } else {
            horizontalScrollView.setVisibility(View.VISIBLE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float density = displayMetrics.density;
            // Converts the dp size to pixels by hand, for example 88 dp at density 3 gives 264 px
            // per column.
            int gridItemWidth = (int) (gridItemHeight * density);
            mPicGridView.setColumnWidth(gridItemWidth);
            mPicGridView.setHorizontalSpacing(20);
            mPicGridView.setStretchMode(GridView.NO_STRETCH);
            mPicGridView.setNumColumns(imgsize);
            int horizontalSpacing = imgsize * (gridItemHeight + 4) + 20 + 25;
            int itemWidth = DensityUtil.dip2px(horizontalSpacing);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, DensityUtil.dip2px(gridItemHeight));
            mPicGridView.setLayoutParams(params);
            horizontalScrollView.getLayoutParams().height = DensityUtil.dip2px(gridItemHeight + 10);
        }

    }

    @Override
    public void onRefresh() {
        isLoadMore = false;
        pd.setOnBackListener(false);
        loadData();
        if (discussListBean != null) {
            presenter.getNewThemeDynamicData(discussListBean.getDiscussId() + "", classId, UserManager.getInstance().getCompanyId(), uid, discussListBean.getRecruitId());
        }
    }

    /**
     * Request code 1002 matches the picker opened from iv_add_pic. Picked paths are compressed on
     * a new thread and come back to MyHandler. An empty pick reopens the keyboard; a cancel
     * reopens it after 100 ms unless the Activity has been destroyed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            ArrayList<String> imgs = (ArrayList<String>) Matisse.obtainPathResult(data);
            if (imgs != null && imgs.size() > 0) {
                pd.show();
                pd.setOnBackListener(true);
                new Thread(new MyRunnable(imgs, originImages, dragImages, myHandler, true)).start();
            } else {
                showKeyBoard(evContent);
            }
        } else if (requestCode == 1002 && resultCode == RESULT_CANCELED) {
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
     * Confirms deletion of a comment or a reply in a dialog three quarters of the screen wide, for
     * example 810 px on a 1080 px screen. For a comment, pos is its data index; for a reply it is
     * the reply's index, which onDeleteReply uses together with commentPosition.
     */
    private void showEditTipsDialog(final boolean isComment, final int pos, final int commentId, final int replyId) {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(DiscussListActivity.this);
        int mScreenWidth = ScreenUtils.getScreenWidth(DiscussListActivity.this);
        mScreenWidth = mScreenWidth * 3 / 4;
        ScreenUtils.getScreenHeight(DiscussListActivity.this);
        String sureDel = getString(isComment ? R.string.discuss_sure_delete_comment : R.string.discuss_sure_delete_reply);
        dialog.getWindow().setLayout(mScreenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setConentDesc(sureDel, getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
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
                if (isComment) {
                    presenter.deleteComment(uid, commentId + "", discussListBean.getDiscussId() + "", classId + "", pos, discussListBean.getScope());
                } else {
                    presenter.deleteReply(uid, replyId + "", classId + "", commentId + "", pos, discussListBean.getScope());
                }
            }
        });
    }

    private void resetContainerHeight(int conentHeight) {
    }

    /**
     * This runs on a background thread. It compresses each picked image into the app's image
     * folder and collects the results. When done it sends them with message 1 to the handler,
     * which adds them to dragImages.
     */
    class MyRunnable implements Runnable {
        ArrayList<String> images;
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        public MyRunnable(ArrayList<String> img, ArrayList<String> toImages, ArrayList<String> dragImages, Handler handler, boolean add) {
            images = img;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        public void run() {
            SdcardUtils sdcardUtils = new SdcardUtils();
            ArrayList<String> compressed = new ArrayList<String>();
            for (int i = 0; i < images.size(); i++) {
                // The rotation is read from the original file so compressImg can write the output
                // upright.
                int degree = ImageDegreeUtils.getBitmapDegree(images.get(i));
                // Each output is named after the current time in milliseconds, for example
                // "img_1700000000000_0.png", inside the images folder under FILE_DIR_NAME.
                String temp = sdcardUtils.getSDPATH() + FILE_DIR_NAME
                        + "/" + FILE_IMG_NAME + "/"
                        + String.format("img_%d_%d.png", System.currentTimeMillis(), i);
                String tempName = ImageUtils.compressImg(images.get(i), temp,
                        degree);

                // If compression yields no path, the original image is used instead, so a failed
                // compression still attaches the picture.
                if (StringUtils.isEmpty(tempName)) {
                    tempName = images.get(i);
                }

                if (StringUtils.isEmpty(tempName) == false) {
                    compressed.add(tempName);
                }
            }
            // The list goes to the handler as message 1, so dragImages and the views are changed
            // only on the handler's thread.
            Message message = new Message();
            message.what = 1;
            message.obj = compressed;
            handler.sendMessage(message);
        }
    }
}
