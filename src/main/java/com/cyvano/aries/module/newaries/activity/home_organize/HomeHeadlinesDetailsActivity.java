/*
 * Shows one headline post: a header with its text, images, video, article or resource card, then
 * its like count and a paged comment list. A logged-in user can like the post, comment, reply to
 * others, delete their own comments and share. initData reads the post parameters from the intent.
 * initView either uses them at once or, when they are absent, builds them from two chained
 * presenter calls (static detail, then dynamic counts) before loadData fills the header, wires
 * events and requests the share data and the first comment page. Presenter results return through
 * the DailyDetailsConstract.IView callbacks, which update dailyDetailsParams and the adapter and
 * post UpdateMeetItemEvent or DeleteCommentItemEvent so other subscribers can sync their counts.
 */
package com.cyvano.aries.module.newaries.activity.home_organize;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.event.DeleteCommentItemEvent;
import com.aries.common.event.PhotoBusEvent;
import com.aries.common.event.UpdateMeetItemEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.IntentUtil;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter;
import com.cyvano.aries.module.fragment.main.meet.bean.DeleteComment;
import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.adapter.DailyDetailsAdapter;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDetailsCommentList;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDetailsCommentResult;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDetailsParams;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDetailsRaiseList;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyShareParams;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.DailyDetailsConstract;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.DailyDetailsPresenter;
import com.cyvano.aries.module.fragment.main.meet.mvp.AbstractMeetContract;
import com.cyvano.aries.module.fragment.main.meet.mvp.MeetContract;
import com.cyvano.aries.module.fragment.main.meet.mvp.MeetPresenter;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.DesUtil;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * DailyDetailsPresenter reports back through onDailyShowReplyList, onSaveComment,
 * onDailyShowRaiseList, onDeleteDailyShow and onShareDailyShow on this view. ButterKnife binds the
 * annotated views from the layout returned by doGetLayoutResId.
 */
public class HomeHeadlinesDetailsActivity extends BaseActivity implements DailyDetailsConstract.IView {

    @BindView(R.id.rl_error_view)
    RelativeLayout rlErrorView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.ev_Comment)
    EditText evComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Container of the comment box. It is made non-focusable before evComment requests focus, so
     * focus lands on the edit text rather than on the container.
     */
    @BindView(R.id.rl_ev_conttent)
    RelativeLayout rlContent;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_headline)
    TextView tv_title_headline;
    /**
     * Handles the post itself: detail fetches, comment and like lists, saving comments, deleting
     * the post, share data and view counting.
     */
    private DailyDetailsPresenter detailsPresenter;
    /**
     * Created in initEvent, so like toggles and comment deletion work only after loadData has run.
     */
    private MeetContract.IPresenter meetPresenter;
    private RecyclerView gridView;
    private DailyPhotoAdapter imageAdapter;
    private TextView tv_desc;
    private ImageView ivSingleView;
    private View fl_video, layout_article, layout_media;
    private DailyDetailsAdapter dailyDetailsAdapter;
    private List<String> mData = new ArrayList<>();
    private TextView tvRaise;
    /**
     * Overlay shown while the soft keyboard is up; tapping it hides the keyboard.
     */
    @BindView(R.id.rl_alpha_view)
    RelativeLayout rlAplphaView;
    private LinearLayoutManager manager;
    private int flag = 0;
    /**
     * True when the stored user id is non-empty. It is refreshed on USER_LOGIN_SUCCESS, so the
     * login gates in the click handlers see a login made after this screen opened.
     */
    private boolean isLogin;
    private String mLoginUid;
    /**
     * The post being shown together with its mutable counters for likes and comments. When the
     * screen is opened with only a showId, this stays null until both fetches in initView succeed.
     * The handlers that read it are wired in loadData.
     */
    private DailyDetailsParams dailyDetailsParams;
    private LinearLayout llRaise;
    /**
     * Set to the commentId of the last item in each non-empty page received.
     */
    private String replyId;
    private ImageView ivRaise;
    private String userName;
    private TextView tvTime;
    private TextView tvCommentCount;
    private LinearLayout llComment;
    /**
     * Course leaders passed in the intent, or null when that extra is absent. For fromType posts,
     * their type tags are copied onto matching comment authors and reply targets.
     */
    private ArrayList<CourseLeader.UserInfos> leaderInfos = new ArrayList<>();
    private ImageView ivTeacherTag;
    /**
     * Tells onDailyShowReplyList whether the next response is a following page (append) or a first
     * page (replace and update the count). The load-more listener sets it to true, and only
     * onSaveComment sets it back to false.
     */
    private boolean isLoadMore = false;
    /**
     * Reply mode, set by tapping someone else's comment; commentId and commentPersonUid are then
     * sent with the new comment. keyBoardHide clears this flag, so closing the keyboard turns the
     * next send into a top-level comment.
     */
    private boolean isReplyTo = false;
    private String commentId;
    private String commentPersonUid;
    private String commentParentId;
    private boolean isKeyBoardShowing = false;
    private int headerViewHeight;
    /**
     * Every animator in this list is cancelled in onDestroy.
     */
    private List<ValueAnimator> mValueAnimators = new ArrayList<>();
    /**
     * Built by whichever share response arrives first, either requestShareParams or
     * onShareDailyShow. Later responses reuse it as it is.
     */
    private ShareUtil shareUtil;
    private boolean isDestroy = false;
    /**
     * Last like total reported by the raise list.
     */
    int count = 0;
    /**
     * Launch flag written into the share URL as isCompany=1 or isCompany=0 in onShareDailyShow.
     */
    private boolean isFromCommunity;
    private RelativeLayout emptyView;
    /**
     * Snapshot built after a comment is saved. The next first-page reply list attaches itself to
     * this snapshot and posts it as UpdateMeetItemEvent.
     */
    private DailyDetailsParams commentParams;
    /**
     * Taken from dailyDetailsParams.showId, or else from the plain showId extra; it is the empty
     * string when neither exists.
     */
    private String showId;
    private ValueAnimator alphaAnimator;
    private ValueAnimator valueAnimator;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_organize_titbit_details;
    }

    @Override
    public void initData() {
        // dailyDetailsParams may be absent when the screen is opened by showId only; initView
        // covers that case by fetching the post.
        isFromCommunity = getIntent().getBooleanExtra("isFromCommunity", false);
        dailyDetailsParams = (DailyDetailsParams) getIntent().getSerializableExtra("dailyDetailsParams");

        if (null != dailyDetailsParams) {
            showId = dailyDetailsParams.showId;
        }

        // Falls back to the plain showId extra, defaulting to an empty string, when the params are
        // missing or carry no id.
        if (TextUtils.isEmpty(showId)) {
            showId = IntentUtil.getStringExtra(getIntent(), "showId", "");
        }

        // Login state comes from the stored user id: an empty id means logged out.
        mLoginUid = PreferenceHelper.getString("user_info_id", "");
        isLogin = !StringUtils.isEmpty(mLoginUid);
        userName = PreferenceHelper.getString("name", "");
        // Overwrites the field initializer, so this is null when the extra is missing; the tagging
        // loop in onDailyShowReplyList checks for null before use.
        leaderInfos = (ArrayList<CourseLeader.UserInfos>) getIntent().getSerializableExtra("leader_infos");
        LogCatUtil.DLog("college-tag", "leaderInfos = " + leaderInfos);
        if (null != leaderInfos) {
            LogCatUtil.DLog("college-tag", "leaderInfos size = " + leaderInfos.size());
        }
        // Created here, before initView, because initView's listeners and the detail fetch call
        // it. bindLifecycle ties its requests to this activity.
        detailsPresenter = new DailyDetailsPresenter((DailyDetailsConstract.IView) this);
        detailsPresenter.bindLifecycle(this);
        // The adapter receives fromType only once, here. When the params are absent it gets false,
        // which matches the fromType=false set on fetched posts.
        dailyDetailsAdapter = new DailyDetailsAdapter(R.layout.adapter_meet_comment_item, dailyDetailsParams != null && dailyDetailsParams.fromType);
    }

    @Override
    protected void initView() {
        // The headline title view replaces the plain title. Its text starts from the title extra;
        // for fetched posts it is replaced later by dynamicTypeName.
        tv_title_headline.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.GONE);
        tv_title_headline.setText(IntentUtil.getStringExtra(getIntent(), "title", ""));

        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The header is inflated without a parent and added as the adapter header, so it scrolls
        // with the comments. initHeader later looks up its children through headView.
        headView = getLayoutInflater().inflate(R.layout.adapter_headlines_item_header, null);

        dailyDetailsAdapter.addHeaderView(headView);
        recyclerView.setAdapter(dailyDetailsAdapter);
        // Cursor paging: each load-more asks for 20 comments after the commentId of the last
        // loaded row, and sets isLoadMore so the response is appended rather than replacing the
        // list.
        dailyDetailsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                // page after the last loaded comment
                detailsPresenter.dailyShowReplyList(dailyDetailsParams.showId, 20,
                        dailyDetailsAdapter.getData().get(dailyDetailsAdapter.getData().size() - 1).commentId);
            }
        }, recyclerView);

        dailyDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Every adapter row is a ReplyList, and position indexes the adapter's data list.
                final DailyDetailsCommentList.RT.ReplyList item = (DailyDetailsCommentList.RT.ReplyList) adapter.getData().get(position);
                switch (view.getId()) {
                    // The avatar opens the commenter's home page and passes the post id as an int
                    // through parseShowId, which gives 0 when the id is not numeric.
                    case R.id.iv_Avatar:
                        if (!StringUtils.isEmpty(item.commentPersonUid)) {
                            AManager.getInstance().startUserHomePage(HomeHeadlinesDetailsActivity.this, "" + item.commentPersonUid,
                                    "" + parseShowId(dailyDetailsParams.showId));
                        }
                        break;
                    // Tapping the reply area of your own comment offers deletion; tapping someone
                    // else's starts a reply addressed to them. Both require login.
                    case R.id.ll_reply:
                        if (!isLogin) {
                            goLogin();
                            return;
                        }
                        if (null != item) {
                            // Ownership is decided by comparing the commenter uid with the
                            // logged-in uid. A match opens the delete dialog with the row position
                            // and commentId.
                            if (item.commentPersonUid.equals(mLoginUid)) {
                                showEditTipsDialog(true, position, item.commentId);
                            } else {
                                // Stores the reply target for the send handler and shows @name as
                                // the hint. The input is cleared so half-typed text is not sent as
                                // part of the reply.
                                isReplyTo = true;
                                commentPersonUid = item.commentPersonUid;
                                commentParentId = item.commentParentUid;
                                commentId = item.commentId;
                                evComment.setText("");
                                evComment.setHint("@" + item.commentPerson);
                                // rlContent gives up focus first so that requestFocus lands on the
                                // edit text before the keyboard opens.
                                rlContent.setFocusable(false);
                                rlContent.setFocusableInTouchMode(false);
                                evComment.requestFocus();
                                showKeyBoard(evComment);
                            }
                        }
                        break;
                }
            }

        });

        // Without params the post is fetched in two steps: static fields come from
        // headlinesShowDetail, then counts and like state from getDailyDynamic. dailyDetailsParams
        // is set and loadData runs only after both succeed.
        if (null == dailyDetailsParams) {
            detailsPresenter.headlinesShowDetail(showId, new OnResult3Listener<DailyStaticInfo.DailyStatic>() {
                @Override
                public void onSuccess(DailyStaticInfo.DailyStatic result) {
                    // Copies the display fields from the static result into a fresh params object.
                    // The showType, dynamicType and resourceType set here drive initHeader's
                    // branches.
                    final DailyDetailsParams paramsShow = new DailyDetailsParams();
                    tv_title_headline.setText(result.dynamicTypeName);
                    paramsShow.mPics = result.getImages();
                    paramsShow.userUid = result.getPosterUid();
                    paramsShow.details = result.getShowText();
                    paramsShow.userName = result.getPosterName();
                    paramsShow.mAvatar = result.getPosterAvator();
                    paramsShow.posterType = result.getPosterType();
                    paramsShow.createTime = result.getCreatTime();
                    paramsShow.fromType = false;
                    paramsShow.showType = result.getShowType();
                    paramsShow.videoSrc = result.getVideoSrc();
                    paramsShow.videoImg = result.getVideoImg();
                    paramsShow.h5Url = result.getH5Url();
                    paramsShow.articleImages = result.getArticleImages();
                    paramsShow.describe = result.resourceName;
                    paramsShow.resourceDescribe = result.resourceDescribe;
                    paramsShow.shareType = result.getShareType();
                    paramsShow.posterAvator = result.getPosterAvator();
                    paramsShow.posterName = result.getPosterName();
                    paramsShow.showCourseTitle = result.showCourseTitle;
                    paramsShow.courseName = result.courseName;
                    paramsShow.headlinesSite = result.headlinesSite;
                    paramsShow.companyLogo = result.companyLogo;
                    paramsShow.companyName = result.getCompanyName();
                    paramsShow.studentPost = result.studentPost;
                    paramsShow.headlinesName = result.headlinesName;
                    paramsShow.studentName = result.studentName;
                    paramsShow.headlinesImg = result.headlinesImg;
                    paramsShow.publishTime = result.publishTime;
                    paramsShow.publishTimeStr = result.publishTimeStr;
                    paramsShow.dynamicType = result.dynamicType;
                    paramsShow.itemCourseId = result.itemCourseId;
                    paramsShow.seeNum = result.seeNum;
                    paramsShow.resourceType = result.resourceType;
                    paramsShow.sizeStr = result.sizeStr;
                    paramsShow.resourceTypeIcon = result.resourceTypeIcon;
                    // userRole is composed by DesUtil from the role name, poster type and company
                    // name.
                    paramsShow.userRole = DesUtil.getDes(result.getRoleName(), result.getPosterType(), result.getCompanyName());
                    // The delete flag is set only when the poster uid is non-empty and equals the
                    // current mUid.
                    if (!StringUtils.isEmpty(result.getPosterUid()) && result.getPosterUid().equals(mUid)) {
                        paramsShow.isShowDelete = true;
                    }
                    paramsShow.isShowPrivate = result.getJurisdiction();

                    // The post id is the one resolved in initData, not a value taken from the
                    // result.
                    paramsShow.showId = showId;

                    detailsPresenter.getDailyDynamic(mUid, showId, new OnResult3Listener<DailyDynamicInfo>() {
                        @Override
                        public void onSuccess(DailyDynamicInfo result) {
                            // Only the first show-list entry is used. If the list is empty, or its
                            // first entry is null, loadData is not run.
                            if (CollectionsUtil.isListEmpty(result.getShowList())) {
                                return;
                            }
                            DailyDynamicInfo.ShowListBean showListBean = result.getShowList().get(0);
                            if (showListBean != null) {
                                paramsShow.commentCount = showListBean.getCommentNum();
                                paramsShow.focusCount = showListBean.getConcernNum();
                                // The booleans are mapped to the 1/0 status codes that the rest of
                                // the class compares against.
                                paramsShow.raiseStatus = showListBean.isPraise() ? 1 : 0;
                                paramsShow.focusStatus = showListBean.isConcern() ? 1 : 0;
                                paramsShow.raiseCount = showListBean.getPraiseNum();
                                // Assigned before loadData, because initHeader, initEvent and
                                // requestShareParams all read dailyDetailsParams.
                                dailyDetailsParams = paramsShow;
                                loadData();
                            }
                        }
                    });
                }
            });

        } else {
            // The params came from the intent, so the header can be filled at once.
            loadData();
        }

    }

    /**
     * Order matters. initHeader looks up llComment, llRaise, tvCommentCount and emptyView, which
     * initEvent and the reply-list callback use, so it runs before the listeners are attached and
     * the requests are sent.
     */
    private void loadData() {
        initHeader();
        initEvent();
        requestShareParams();
        // The progress dialog shown here is dismissed in onDailyShowReplyList. The raise list
        // request refreshes the like count from the server.
        if (dailyDetailsParams != null && !StringUtils.isEmpty(dailyDetailsParams.showId)) {
            pd.show();
            detailsPresenter.dailyShowReplyList(dailyDetailsParams.showId, 20, "");
            detailsPresenter.dailyShowRaiseList(dailyDetailsParams.showId);
        }
    }

    /**
     * Header inflated in initView and added to the adapter; every header lookup goes through it.
     */
    private View headView;

    /**
     * Finds the header's child views and fills them from dailyDetailsParams using two independent
     * selections. dynamicType picks the text block: the icon block for types 2, 3 and 6, the text
     * block for 4 and 5. showType picks the media area: 1 none, 2 images, 3 video, 4 article, 5
     * resource. The read, like and comment counters are set between the two.
     */
    private void initHeader() {

        gridView = headView.findViewById(R.id.gridView);
        fl_video = headView.findViewById(R.id.fl_video);
        layout_article = headView.findViewById(R.id.layout_article);
        layout_media = headView.findViewById(R.id.layout_media);

        tvRaise = headView.findViewById(R.id.tv_like_count);
        llRaise = headView.findViewById(R.id.ll_raise);
        llComment = headView.findViewById(R.id.ll_comment);
        emptyView = headView.findViewById(R.id.rl_empty);

        // The shared empty-state view is reused with its image hidden and a message inviting the
        // user to start the discussion.
        ImageView iv_empty_show = headView.findViewById(R.id.iv_empty_show);
        iv_empty_show.setVisibility(View.INVISIBLE);
        TextView tv_title = headView.findViewById(R.id.tv_title);
        tv_title.setText("暂无评论，参与讨论吧");

        ivRaise = headView.findViewById(R.id.iv_raise);
        tvTime = headView.findViewById(R.id.tv_time);
        tvCommentCount = headView.findViewById(R.id.tv_comment_count);
        ivSingleView = headView.findViewById(R.id.iv_single_view);
        tv_desc = headView.findViewById(R.id.tv_desc);

        // Multi-image posts are laid out three per row.
        gridView.setLayoutManager(new GridLayoutManager(this, 3));

        if (null != dailyDetailsParams) {

            TextView tv_course_name = null;
            switch (dailyDetailsParams.dynamicType) {
                case 2://名企课程
                case 3://学员故事
                case 6://社区
                    // vs_icon is made visible only while layout_icon is not yet present, so the
                    // block is shown once and its children can then be found.
                    if (null == headView.findViewById(R.id.layout_icon)) {
                        headView.findViewById(R.id.vs_icon).setVisibility(View.VISIBLE);
                    }
                    ImageView iv_avatar = headView.findViewById(R.id.iv_avatar);
                    TextView tv_coach = headView.findViewById(R.id.tv_coach);
                    TextView tv_company_name = headView.findViewById(R.id.tv_company_name);
                    TextView tv_show = headView.findViewById(R.id.tv_show);
                    // On the detail screen the text is shown in full, without a line limit.
                    tv_show.setMaxLines(Integer.MAX_VALUE);

                    TextView iv_time = headView.findViewById(R.id.tv_time);
                    tv_course_name = headView.findViewById(R.id.tv_course_name);

                    // Company course: the logo, the company name in the name line, the course name
                    // and the publish time. Each text view is hidden when its value is empty.
                    if (dailyDetailsParams.dynamicType == 2) {

                        if (TextUtils.isEmpty(dailyDetailsParams.details)) {
                            tv_show.setVisibility(View.GONE);
                        } else {
                            tv_show.setText(dailyDetailsParams.details);
                            tv_show.setVisibility(View.VISIBLE);//企业简介
                        }

                        ViewUtils.intoUserIv(dailyDetailsParams.companyLogo, iv_avatar);//名企logo
                        tv_coach.setText(dailyDetailsParams.companyName);
                        tv_coach.setVisibility(TextUtils.isEmpty(dailyDetailsParams.companyName) ? View.GONE : View.VISIBLE);

                        tv_company_name.setVisibility(View.GONE);
                        tv_course_name.setText(dailyDetailsParams.courseName);//课程名字
                        tv_course_name.setVisibility(TextUtils.isEmpty(dailyDetailsParams.courseName) ? View.GONE : View.VISIBLE);

                        iv_time.setText(dailyDetailsParams.publishTimeStr);
                        iv_time.setVisibility(TextUtils.isEmpty(dailyDetailsParams.publishTimeStr) ? View.GONE : View.VISIBLE);
                    }

                    // Student story and community: the story image, the student name, and the
                    // company plus job title. The company line is hidden when companyName is
                    // empty, even if studentPost has text.
                    if (dailyDetailsParams.dynamicType == 3 || dailyDetailsParams.dynamicType == 6) {
                        if (TextUtils.isEmpty(dailyDetailsParams.details)) {
                            tv_show.setVisibility(View.GONE);
                        } else {
                            tv_show.setText(dailyDetailsParams.details);
                            tv_show.setVisibility(View.VISIBLE);//故事描述
                        }
                        ViewUtils.intoUserIv(dailyDetailsParams.headlinesImg, iv_avatar);//故事的头像
                        tv_coach.setText(dailyDetailsParams.studentName);//学员姓名
                        // Joined with no separator. For example, companyName "A" and studentPost
                        // "B" show as "AB"; by Java string concatenation, a null part appears as
                        // the text null.
                        tv_company_name.setText(dailyDetailsParams.companyName + dailyDetailsParams.studentPost);//学员的公司及岗位
                        tv_company_name.setVisibility(TextUtils.isEmpty(dailyDetailsParams.companyName) ? View.GONE : View.VISIBLE);

                        tv_course_name.setText(dailyDetailsParams.courseName);//课程名字
                        tv_course_name.setVisibility(TextUtils.isEmpty(dailyDetailsParams.courseName) ? View.GONE : View.VISIBLE);

                        iv_time.setText(dailyDetailsParams.publishTimeStr);
                        iv_time.setVisibility(TextUtils.isEmpty(dailyDetailsParams.publishTimeStr) ? View.GONE : View.VISIBLE);
                    }

                    break;
                case 4://相关文章
                case 5://相关资源
                    // The same show-once check, applied to the text block used by article and
                    // resource headlines.
                    if (null == headView.findViewById(R.id.layout_text)) {
                        headView.findViewById(R.id.vs_text).setVisibility(View.VISIBLE);
                    }

                    TextView tv_title1 = headView.findViewById(R.id.tv_title1);
                    tv_title1.setMaxLines(Integer.MAX_VALUE);
                    TextView tv_title2 = headView.findViewById(R.id.tv_title2);
                    TextView tv_title3 = headView.findViewById(R.id.tv_title3);
                    tv_course_name = headView.findViewById(R.id.tv_course_name);

                    // Article: headline name, publish time and site, plus the course name; the
                    // course name's visibility is left as laid out.
                    if (dailyDetailsParams.dynamicType == 4) {
                        tv_title1.setText(dailyDetailsParams.headlinesName);
                        tv_title1.setVisibility(TextUtils.isEmpty(dailyDetailsParams.headlinesName) ? View.GONE : View.VISIBLE);

                        tv_title2.setText(dailyDetailsParams.publishTimeStr);
                        tv_title2.setVisibility(TextUtils.isEmpty(dailyDetailsParams.publishTimeStr) ? View.GONE : View.VISIBLE);

                        tv_title3.setText(dailyDetailsParams.headlinesSite);
                        tv_title3.setVisibility(TextUtils.isEmpty(dailyDetailsParams.headlinesSite) ? View.GONE : View.VISIBLE);

                        tv_course_name.setText(dailyDetailsParams.courseName);//课程名字
                    }

                    // Resource: the same three lines, with the course name hidden.
                    if (dailyDetailsParams.dynamicType == 5) {
                        tv_title1.setText(dailyDetailsParams.headlinesName);
                        tv_title1.setVisibility(TextUtils.isEmpty(dailyDetailsParams.headlinesName) ? View.GONE : View.VISIBLE);

                        tv_title2.setText(dailyDetailsParams.publishTimeStr);
                        tv_title2.setVisibility(TextUtils.isEmpty(dailyDetailsParams.publishTimeStr) ? View.GONE : View.VISIBLE);

                        tv_title3.setText(dailyDetailsParams.headlinesSite);
                        tv_title3.setVisibility(TextUtils.isEmpty(dailyDetailsParams.headlinesSite) ? View.GONE : View.VISIBLE);
                        tv_course_name.setVisibility(View.GONE);
                    }

                    break;
            }

            // Only the switch branches assign tv_course_name. Any other dynamicType leaves it
            // null, and no course link is attached.
            if (tv_course_name != null) {
                tv_course_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the course preview for the post's itemCourseId.
                        CoursePreviewActivity.startAction(HomeHeadlinesDetailsActivity.this, dailyDetailsParams.itemCourseId);
                    }
                });
            }

            TextView tv_read_num = headView.findViewById(R.id.tv_read_num);
            // Read-count label. The video branch below replaces it with the watch-count wording.
            tv_read_num.setText("阅读 " + dailyDetailsParams.seeNum);

            // raiseStatus 1 means the current user has already liked the post. It picks the icon
            // and text colour, the same pairing onRaise applies after a toggle.
            if (dailyDetailsParams.raiseStatus == 1) {
                ivRaise.setImageResource(R.mipmap.ic_meet_liked);
                tvRaise.setTextColor(Color.parseColor("#FF7D00"));
            } else {
                ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
                tvRaise.setTextColor(Color.parseColor("#999999"));
            }

            tvRaise.setText("" + dailyDetailsParams.raiseCount);
            // A count of zero or less hides the number instead of showing 0.
            if (dailyDetailsParams.raiseCount <= 0) {
                tvRaise.setVisibility(View.GONE);
            } else {
                tvRaise.setVisibility(View.VISIBLE);
            }

            // createTime is passed to Date, which takes epoch milliseconds.
            tvTime.setText("" + DateUtils.generateTimeExculdeDay(new Date(dailyDetailsParams.createTime)));

            // A string built from an int is never empty, so this always shows the number; the
            // visibility check below decides whether it appears.
            tvCommentCount.setText(!StringUtils.isEmpty("" + dailyDetailsParams.commentCount) ? "" + dailyDetailsParams.commentCount : "");
            if (dailyDetailsParams.commentCount <= 0) {
                tvCommentCount.setVisibility(View.GONE);
            } else {
                tvCommentCount.setVisibility(View.VISIBLE);
            }

            // showType 1 is text only, so the image, grid, video and article areas are hidden.
            if (dailyDetailsParams != null && dailyDetailsParams.showType == 1) {
                ivSingleView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                fl_video.setVisibility(View.GONE);
                layout_article.setVisibility(View.GONE);

            } else if (dailyDetailsParams != null && dailyDetailsParams.showType == 2) {
                fl_video.setVisibility(View.GONE);
                layout_article.setVisibility(View.GONE);

                // Two or more pictures go into the grid, and exactly one goes into ivSingleView. A
                // null or empty list leaves both views as laid out.
                if (dailyDetailsParams != null && dailyDetailsParams.mPics != null && dailyDetailsParams.mPics.size() > 1) {
                    gridView.setVisibility(View.VISIBLE);
                    ivSingleView.setVisibility(View.GONE);

                    imageAdapter = new DailyPhotoAdapter(R.layout.item_daily_photo, dailyDetailsParams.mPics);
                    imageAdapter.bindToRecyclerView(gridView);
                    imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (dailyDetailsParams != null && dailyDetailsParams.mPics != null) {
                                // Captures the tapped cell's bitmap for the pager and counts a
                                // view. It also passes this class's hash, the same value
                                // onPhotoCountAddBusEvent compares event data against.
                                ViewData singleBitmap = ClickUtil.getBitmap(position, gridView);
                                seeTitbit();
                                HashMap<String, String> stringStringHashMap = new HashMap<>();
                                stringStringHashMap.put("classHashCode", String.valueOf(HomeHeadlinesDetailsActivity.this.getClass().hashCode()));
                                ImagePageActivity.startImagePagerActivity(HomeHeadlinesDetailsActivity.this, (ArrayList<String>) dailyDetailsParams.mPics,
                                        position, true, singleBitmap, stringStringHashMap);
                            }
                        }
                    });
                } else if (dailyDetailsParams != null && dailyDetailsParams.mPics != null && dailyDetailsParams.mPics.size() == 1) {
                    gridView.setVisibility(View.GONE);
                    ivSingleView.setVisibility(View.VISIBLE);
                    // Loads the single image with full disk caching; an empty URL leaves the view
                    // blank.
                    if (!StringUtils.isEmpty(dailyDetailsParams.mPics.get(0))) {
                        Glide.with(HomeHeadlinesDetailsActivity.this).load(dailyDetailsParams.mPics.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivSingleView);
                    }
                }

            } else if (dailyDetailsParams != null && dailyDetailsParams.showType == 3) {
                // Video: the cover image is shown. A tap counts a view and opens the player with
                // the source, the details text and the cover.
                ivSingleView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                fl_video.setVisibility(View.VISIBLE);
                layout_article.setVisibility(View.GONE);

                ImageView iv_video = fl_video.findViewById(R.id.iv_video);
                ViewUtils.intoListIv(dailyDetailsParams.videoImg, iv_video);
                tv_read_num.setText("观看 " + dailyDetailsParams.seeNum);
                iv_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        seeTitbit();
                        AManager.getInstance().startClassVideoPlayActivity(HomeHeadlinesDetailsActivity.this,
                                dailyDetailsParams.videoSrc, dailyDetailsParams.details, "",
                                dailyDetailsParams.videoImg);
                    }
                });
                // The description line is hidden when describe is empty.
                if (TextUtils.isEmpty(dailyDetailsParams.describe)) {
                    tv_desc.setVisibility(View.GONE);
                } else {
                    tv_desc.setText(dailyDetailsParams.describe);
                    tv_desc.setVisibility(View.VISIBLE);
                }
            } else if (dailyDetailsParams != null && dailyDetailsParams.showType == 4) {
                ivSingleView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                fl_video.setVisibility(View.GONE);
                layout_article.setVisibility(View.VISIBLE);
                // A tap first fetches share data, so the web page opens with a title, description
                // and image taken from that response; the view is counted in the same success
                // callback.
                layout_article.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        detailsPresenter.shareDailyShow(String.valueOf(dailyDetailsParams.showId), new OnResult3Listener<DailyShareParams>() {
                            @Override
                            public void onSuccess(DailyShareParams result) {
                                seeTitbit();
                                AManager.getInstance().startHtmlActivityShare(HomeHeadlinesDetailsActivity.this, dailyDetailsParams.h5Url,
                                        result.title, result.desc, result.aboutImg, true);
                            }
                        });
                    }
                });
                ImageView iv_head = layout_article.findViewById(R.id.iv_head);
                TextView tv_article = layout_article.findViewById(R.id.tv_article);
                TextView tv_file_size = layout_article.findViewById(R.id.tv_file_size);
                //设置展示数据
                ViewUtils.intoListIv(dailyDetailsParams.articleImages, iv_head);
                tv_article.setText(dailyDetailsParams.describe);
                tv_file_size.setText(dailyDetailsParams.resourceDescribe);
                tv_file_size.setVisibility(TextUtils.isEmpty(dailyDetailsParams.resourceDescribe) ? View.GONE : View.VISIBLE);
            } else if (dailyDetailsParams != null && dailyDetailsParams.showType == 5) {//相关资源
                ivSingleView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                fl_video.setVisibility(View.GONE);
                layout_media.setVisibility(View.VISIBLE);
                layout_media.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        seeTitbit();
                        AManager.getInstance().startHtmlActivity(HomeHeadlinesDetailsActivity.this,
                                dailyDetailsParams.h5Url, dailyDetailsParams.describe, true);
                    }
                });
                ImageView iv_head = layout_media.findViewById(R.id.iv_head);//资料图标
                TextView tv_article = layout_media.findViewById(R.id.tv_article);//标题
                TextView tv_file_size = layout_media.findViewById(R.id.tv_file_size);//大小 23M
                tv_article.setText(dailyDetailsParams.describe);
                tv_file_size.setText(dailyDetailsParams.sizeStr);
                //设置展示数据
                if (dailyDetailsParams.resourceType == 2) {//word
                    ViewUtils.intoImageDefault(dailyDetailsParams.resourceTypeIcon, iv_head,
                            R.mipmap.document_word);
                } else if (dailyDetailsParams.resourceType == 1) {//pdf
                    ViewUtils.intoImageDefault(dailyDetailsParams.resourceTypeIcon, iv_head,
                            R.mipmap.document_pdf);
                } else if (dailyDetailsParams.resourceType == 4) {//ppt
                    ViewUtils.intoImageDefault(dailyDetailsParams.resourceTypeIcon, iv_head,
                            R.mipmap.document_ppt);
                } else if (dailyDetailsParams.resourceType == 3) {//excel
                    ViewUtils.intoImageDefault(dailyDetailsParams.resourceTypeIcon, iv_head,
                            R.mipmap.document_excel);
                } else {//txt
                    ViewUtils.intoImageDefault(dailyDetailsParams.resourceTypeIcon, iv_head,
                            R.mipmap.document_txt);
                }
            }
        }
        // Attached whether or not the single-image branch ran. It opens the pager at index 0;
        // unlike the grid, it calls no seeTitbit and passes no class hash.
        ivSingleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dailyDetailsParams != null && dailyDetailsParams.mPics != null) {
                    ViewData singleBitmap = ClickUtil.getBitmap(0, ivSingleView);
                    ImagePageActivity.startImagePagerActivity(HomeHeadlinesDetailsActivity.this,
                            (ArrayList<String>) dailyDetailsParams.mPics, 0, true, singleBitmap);
                }
            }
        });
    }

    /**
     * Reports one view of this post for the current user, with no listener passed.
     */
    private void seeTitbit() {
        detailsPresenter.seeTitbit(UserManager.getInstance().getUid(), showId, null);
    }

    @Subscribe
    public void onPhotoCountAddBusEvent(PhotoBusEvent.PhotoCountAddBusEvent photoCountAddBusEvent) {//查看阅读量
        // Counts a view only when the event data equals this class's hash code, the value passed
        // to ImagePageActivity from the grid. All instances of this activity share that hash.
        if (String.valueOf(getClass().hashCode()).equals(photoCountAddBusEvent.getData())) {
            seeTitbit();
        }
    }

    /**
     * Creates the MeetPresenter whose callbacks handle like toggles and comment deletions, and
     * attaches login-gated click handlers to the comment and like buttons. It must run after
     * initHeader, which sets llComment and llRaise.
     */
    private void initEvent() {

        meetPresenter = new MeetPresenter(new AbstractMeetContract() {

            @Override
            public void onFollow(BaseEntity<FollowResult> result, String code, int position) {
                super.onFollow(result, code, position);
            }

            @Override
            public void onDelteReply(String id, BaseEntity<DeleteComment> result, String code, int position) {
                super.onDelteReply(id, result, code, position);
                LogCatUtil.DLog("college-tag", "entityS.tostring= " + result.toString());
                // A missing or false result leaves the list and the count unchanged.
                if (result.getRt() == null || !result.getRt().getResult()) {
                    LogCatUtil.DLog("college-tag", "entityS.getRt().rt = null");
                    return;
                }
                // On success, the adapter's count and the header count are lowered, with the
                // header count floored at 0. The row is then removed, and DeleteCommentItemEvent
                // carries the comment id and showId to subscribers.
                dailyDetailsAdapter.notifyCommentCountAfterDel();
                dailyDetailsParams.commentCount -= 1;
                if (dailyDetailsParams.commentCount < 0) {
                    dailyDetailsParams.commentCount = 0;
                }
                tvCommentCount.setText(dailyDetailsParams.commentCount + "");
                if (dailyDetailsParams.commentCount <= 0) {
                    tvCommentCount.setVisibility(View.GONE);
                } else {
                    tvCommentCount.setVisibility(View.VISIBLE);
                }

                // position is the adapter data index that came from the tap in showEditTipsDialog.
                dailyDetailsAdapter.remove(position);
                dailyDetailsAdapter.notifyDataSetChanged();
                DailyDetailsParams params = new DailyDetailsParams();
                params.commentId = id;
                params.showId = dailyDetailsParams.showId;
                EventBus.getDefault().post(new DeleteCommentItemEvent(params));

                // The empty view returns only when the count reaches exactly 0.
                if (dailyDetailsParams.commentCount == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRaise(BaseEntity<FollowResult> entity, String msg, int position) {//  点赞接口
                super.onRaise(entity, msg, position);
                // Re-enabled on every response, success or not, undoing the disable in
                // onRaiseClick.
                llRaise.setEnabled(true);
                if (entity != null && entity.status.equals("SUCCESS")) {
                    FollowResult result = entity.getRt();
                    // The new state is flipped locally rather than read from the result. For
                    // example, raiseStatus 0 with raiseCount 4 becomes 1 and 5. Unliking from 1
                    // and 1 gives 0 and 0, and the floor below keeps the count from going
                    // negative.
                    dailyDetailsParams.raiseStatus = dailyDetailsParams.raiseStatus == 0 ? 1 : 0;
                    if (dailyDetailsParams.raiseStatus == 1) {//点赞成功
                        dailyDetailsParams.raiseCount += 1;
                    } else {
                        dailyDetailsParams.raiseCount -= 1;
                    }

                    if (dailyDetailsParams.raiseCount < 0) {
                        dailyDetailsParams.raiseCount = 0;
                    }
                    tvRaise.setText(dailyDetailsParams.raiseCount + "");
                    if (dailyDetailsParams.raiseCount <= 0) {
                        tvRaise.setVisibility(View.GONE);
                    } else {
                        tvRaise.setVisibility(View.VISIBLE);
                    }
                    if (dailyDetailsParams.raiseStatus == 1) {
                        ivRaise.setImageResource(R.mipmap.ic_meet_liked);
                        tvRaise.setTextColor(Color.parseColor("#FF7D00"));
                        // The raise list is reloaded so that onDailyShowRaiseList can replace the
                        // local count with the server's total when it is positive.
                        detailsPresenter.dailyShowRaiseList(dailyDetailsParams.showId);
                        showToast("点赞成功");

                    } else {
                        ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
                        tvRaise.setTextColor(Color.parseColor("#999999"));
                        detailsPresenter.dailyShowRaiseList(dailyDetailsParams.showId);
                        showToast("取消点赞成功");
                    }
                    // Posts a separate snapshot as UpdateMeetItemEvent, carrying position, showId,
                    // author, avatar and the follow, like and comment counters.
                    DailyDetailsParams dailyDetailsParams1 = new DailyDetailsParams();
                    dailyDetailsParams1.position = dailyDetailsParams.position;
                    dailyDetailsParams1.focusStatus = dailyDetailsParams.focusStatus;
                    dailyDetailsParams1.focusCount = dailyDetailsParams.focusCount;
                    dailyDetailsParams1.userUid = dailyDetailsParams.userUid;
                    dailyDetailsParams1.raiseStatus = dailyDetailsParams.raiseStatus;
                    dailyDetailsParams1.raiseCount = dailyDetailsParams.raiseCount;
                    dailyDetailsParams1.commentCount = dailyDetailsParams.commentCount;
                    dailyDetailsParams1.mAvatar = dailyDetailsParams.mAvatar;
                    dailyDetailsParams1.showId = dailyDetailsParams.showId;
                    EventBus.getDefault().post(new UpdateMeetItemEvent(dailyDetailsParams1));

                } else {
                    showToast("网络异常，请稍后重试");
                }
            }

            // This screen does nothing with discovery or flower results.
            @Override
            public void DiscoveryListType(CommonArticleBean entity, String error) {
            }

            @Override
            public void onDailyFlower(SentenceAndDiscoveryInfo entity, String error) {
            }
        });

        // The comment button only focuses the input and opens the keyboard; sending happens
        // through tv_send.
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin) {
                    goLogin();
                    return;
                }
                rlContent.setFocusable(false);
                rlContent.setFocusableInTouchMode(false);
                evComment.requestFocus();
                showKeyBoard(evComment);
            }
        });
        // Liking requires login; otherwise the tap goes to onRaiseClick.
        llRaise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin) {
                    goLogin();
                    return;
                }
                onRaiseClick();
            }
        });

    }

    /**
     * Converts showId to an int for the user home page. Empty or non-numeric ids such as "abc"
     * give 0, and so do values past the int range, such as "99999999999".
     */
    private int parseShowId(String showId) {
        if (!StringUtils.isEmpty(showId)) {
            try {
                return Integer.parseInt(showId);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    protected void initListener() {
        // Send starts disabled and is enabled only while the trimmed text is non-empty; for
        // example, "  " keeps it disabled with the grey colour.
        tvSend.setEnabled(false);
        evComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString().trim().length() > 0) {
                    tvSend.setTextColor(Color.parseColor("#A69A62"));
                    tvSend.setEnabled(true);
                } else {
                    tvSend.setEnabled(false);
                    tvSend.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Keyboard visibility drives the overlay. Hiding the keyboard also leaves reply mode and
        // restores the default hint, so an abandoned reply does not carry over.
        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                isKeyBoardShowing = true;
                rlAplphaView.setVisibility(View.VISIBLE);
                LogCatUtil.DLog("college-tag", "headerViewHeight= " + headerViewHeight);
            }

            @Override
            public void keyBoardHide(int height) {
                isKeyBoardShowing = false;
                isReplyTo = false;
                rlAplphaView.setVisibility(View.GONE);
                evComment.setHint("说点什么吧...");
            }
        });
        rlAplphaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeHeadlinesDetailsActivity.this.hideKeyBoard(evComment);
            }
        });
        // When a tap ends on the input while logged out, it opens login and returns true, which
        // consumes the event before the edit text handles it.
        evComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!isLogin) {
                        goLogin();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Refreshes login state after a login made elsewhere; other messages are ignored. userName is
     * not re-read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "USER_LOGIN_SUCCESS":
                mLoginUid = PreferenceHelper.getString("user_info_id", "");
                isLogin = !StringUtils.isEmpty(mLoginUid);
                break;
        }
    }


    /**
     * Marks the activity as destroyed, cancels any tracked animators and releases the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        if (mValueAnimators != null) {
            for (ValueAnimator valueAnimator : mValueAnimators) {
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
            }
        }
        if (detailsPresenter != null) {
            detailsPresenter.destory();
        }

    }

    /**
     * ButterKnife click handler for share, back and send.
     */
    @OnClick({R.id.iv_share, R.id.rl_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Share works only once a share response has created shareUtil.
                if (shareUtil != null) {
                    shareUtil.showShareDialog(getWindow().getDecorView());
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_send://发布评论
                if (!isLogin) {
                    goLogin();
                    return;
                }
                // Someone other than the post's author needs DesUtil.isPermissionSend() to
                // comment; the author may always comment.
                if (dailyDetailsParams != null && !mLoginUid.equals(dailyDetailsParams.userUid)
                        && !DesUtil.isPermissionSend()) {
                    showToast("没有学习课程，暂不支持评论哦～");
                    return;
                }
                // Comments that are empty after trimming are rejected with a toast, before the
                // sensitive-word check runs.
                if (null == evComment.getText() || StringUtils.isEmpty(evComment.getText().toString().trim())) {
                    showToast("评论为空");
                    return;
                }

                LogCatUtil.DLog("college-tag", "isReplyTo= " + isReplyTo);
                // The trimmed text is checked for sensitive words. On a hit, the input and reply
                // state stay as typed. A clean result hides the keyboard, shows progress and saves
                // the comment, passing commentId and commentPersonUid only in reply mode.
                SensitiveWordUtil.matchSensitive(evComment.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                    @Override
                    public void onCheckResult(boolean isSensitiveWord) {
                        if (isSensitiveWord) {
                            showToast("发布失败，内容涉及敏感信息");
                            return;
                        }
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(evComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        pd.show();
                        if (isReplyTo) {
                            if (dailyDetailsParams != null && !StringUtils.isEmpty(dailyDetailsParams.showId)) {
                                detailsPresenter.saveComment(mLoginUid, dailyDetailsParams.showId, evComment.getText().
                                        toString().trim(), commentId, commentPersonUid);
                            }
                        } else {
                            if (dailyDetailsParams != null && !StringUtils.isEmpty(dailyDetailsParams.showId)) {
                                detailsPresenter.saveComment(mLoginUid, dailyDetailsParams.showId, evComment.getText().
                                        toString().trim(), "", "");
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Fetches share data once the post is known. The share icon appears only for a non-empty
     * shareUrl, and the first response builds shareUtil with show type "5" and the showId.
     */
    private void requestShareParams() {
        detailsPresenter.shareDailyShow(dailyDetailsParams.showId, new OnResult3Listener<DailyShareParams>() {
            @Override
            public void onSuccess(DailyShareParams result) {
                if (null != result) {
                    if (!TextUtils.isEmpty(result.shareUrl)) {
                        iv_share.setVisibility(View.VISIBLE);
                    }
                    if (shareUtil == null) {
                        shareUtil = new ShareUtil(HomeHeadlinesDetailsActivity.this, result.shareUrl,
                                result.title, result.aboutImg, result.desc, 1);
                        shareUtil.setShowType("5");
                        shareUtil.setId(dailyDetailsParams.showId);
                    }
                }
            }
        });
    }

    /**
     * Serves both first pages and load-more pages. A result of another type shows the empty view
     * or fails the load-more, and an empty page ends paging. Otherwise leader tags are applied; a
     * first page then replaces the data and count, and a following page is appended.
     */
    @Override
    public void onDailyShowReplyList(Object result) {//  评论列表 下拉进行评论刷新列表
        pd.dismiss();
        if (!(result instanceof DailyDetailsCommentList)) {
            // A failure with nothing loaded shows the empty state; a failure while paging marks
            // the load-more footer as failed.
            if (dailyDetailsAdapter.getData() == null || dailyDetailsAdapter.getData().size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                dailyDetailsAdapter.loadMoreFail();
            }
            LogCatUtil.DLog("college-tag", "onDailyShowReplyList " + result.toString());
            return;
        }

        DailyDetailsCommentList dailyDetailsCommentList = (DailyDetailsCommentList) result;

        // An empty page ends paging; the empty view appears only if this was a first page.
        if (null == dailyDetailsCommentList || null == dailyDetailsCommentList.rt
                || null == dailyDetailsCommentList.rt.List || dailyDetailsCommentList.rt.List.size() <= 0) {
            if (!isLoadMore) {
                emptyView.setVisibility(View.VISIBLE);
                LogCatUtil.DLog("college-tag", "评论为空");
            }
            dailyDetailsAdapter.loadMoreEnd();
            return;
        }
        // Any non-empty page hides the empty view, including the one shown earlier by initHeader's
        // empty state.
        emptyView.setVisibility(View.GONE);
        if (null != dailyDetailsCommentList.rt.List && dailyDetailsCommentList.rt.List.size() > 0) {
            replyId = dailyDetailsCommentList.rt.List.get(dailyDetailsCommentList.rt.List.size() - 1).commentId;
        }
        // For fromType posts only, every reply is compared with every leader by user id. The
        // author match sets type, and the reply-target match sets replyType.
        if (dailyDetailsParams.fromType && null != leaderInfos && leaderInfos.size() > 0) {
            for (CourseLeader.UserInfos leader : leaderInfos) {
                for (DailyDetailsCommentList.RT.ReplyList reply : dailyDetailsCommentList.rt.List) {
                    if (reply.commentPersonUid.equals(leader.userId)) {
                        reply.type = leader.type;
                    }

                    if (reply.commentParentUid.equals(leader.userId)) {
                        reply.replyType = leader.type;
                    }
                }
            }
        }

        LogCatUtil.DLog("college-tag", "wwqreplyId = " + replyId + "  isLoadMore = " + isLoadMore);
        // First page: the server's commentNum becomes the count in the adapter, the params and the
        // header, and the list is replaced.
        if (!isLoadMore) {
            LogCatUtil.DLog("college-tag", "dailyDetailsCommentList.rt.replyCount = " + dailyDetailsCommentList.rt.commentNum);
            dailyDetailsAdapter.setCommentCount(dailyDetailsCommentList.rt.commentNum);
            dailyDetailsParams.commentCount = dailyDetailsCommentList.rt.commentNum;
            tvCommentCount.setText(dailyDetailsCommentList.rt.commentNum + "");
            if (dailyDetailsCommentList.rt.commentNum <= 0) {
                tvCommentCount.setVisibility(View.GONE);
            } else {
                tvCommentCount.setVisibility(View.VISIBLE);
            }
            dailyDetailsAdapter.setNewData(dailyDetailsCommentList.rt.List);
            // After a saved comment, the fresh list is attached to the snapshot and posted with
            // UpdateMeetItemEvent.
            if (commentParams != null) {//评论成功回调
                commentParams.commentData = dailyDetailsCommentList;
                EventBus.getDefault().post(new UpdateMeetItemEvent(commentParams));
            }
        } else {
            LogCatUtil.DLog("college-tag", "wwqaddData...");
            dailyDetailsAdapter.addData(dailyDetailsCommentList.rt.List);
            dailyDetailsAdapter.loadMoreComplete();
        }
    }

    /**
     * On success, clears reply mode and the input, builds commentParams with the comment count
     * plus one, and reloads the first page. The reload's callback then posts commentParams.
     */
    @Override
    public void onSaveComment(Object result) {//评论成功触发
        pd.dismiss();
        LogCatUtil.DLog("college-tag", "saveComment: " + result.toString());
        // Any result that is not a DailyDetailsCommentResult counts as a failure; the input is
        // kept so the text can be sent again.
        if (!(result instanceof DailyDetailsCommentResult)) {
            LogCatUtil.DLog("college-tag", "评论失败，请稍后重试");
            return;
        }
        isReplyTo = false;
        evComment.setText("");
        // The hint is blanked here; keyBoardHide puts the default hint back.
        evComment.setHint("");
        DailyDetailsCommentResult dailyDetailsCommentResult = (DailyDetailsCommentResult) result;
        if (null == dailyDetailsCommentResult || null == dailyDetailsCommentResult.rt) {
            return;
        }
        LogCatUtil.DLog("college-tag", "commentId = " + dailyDetailsCommentResult.rt.commentId);
        // Reset so the reload replaces the list instead of appending to it.
        isLoadMore = false;
        commentParams = new DailyDetailsParams();
        commentParams.position = dailyDetailsParams.position;
        // Example: with 7 comments before saving, commentParams.commentCount becomes 8. The reload
        // then overwrites dailyDetailsParams.commentCount with the server's commentNum.
        commentParams.commentCount = dailyDetailsParams.commentCount + 1;

        commentParams.position = dailyDetailsParams.position;
        commentParams.focusStatus = dailyDetailsParams.focusStatus;
        commentParams.focusCount = dailyDetailsParams.focusCount;
        commentParams.userUid = dailyDetailsParams.userUid;
        commentParams.raiseStatus = dailyDetailsParams.raiseStatus;
        commentParams.raiseCount = dailyDetailsParams.raiseCount;
        commentParams.mAvatar = dailyDetailsParams.mAvatar;
        commentParams.showId = dailyDetailsParams.showId;
        detailsPresenter.dailyShowReplyList(dailyDetailsParams.showId, 20, "");//评论触发刷新列表

    }

    /**
     * Takes the server's like total only when it is positive and the liker list is non-empty. A
     * drop to 0 is therefore left to the local count kept by onRaise.
     */
    @Override
    public void onDailyShowRaiseList(Object result) {//点赞的数目
        if (!(result instanceof DailyDetailsRaiseList)) {
            return;
        }
        DailyDetailsRaiseList dailyDetailsRaiseList = (DailyDetailsRaiseList) result;
        if (null == dailyDetailsRaiseList || null == dailyDetailsRaiseList.rt || dailyDetailsRaiseList.rt.raiseCount <= 0) {
            return;
        }
        List<String> raiseList = dailyDetailsRaiseList.rt.list;
        if (null == raiseList || raiseList.size() <= 0) {
            return;
        }
        count = dailyDetailsRaiseList.rt.raiseCount;
        // Only the text changes here; visibility and colour stay as onRaise or initHeader set
        // them.
        dailyDetailsParams.raiseCount = count;
        tvRaise.setText(dailyDetailsParams.raiseCount + "");
    }

    @Override
    public void onDeleteDailyShow(Object result) {

    }

    /**
     * If shareUtil does not exist yet, builds a share URL from query parameters; for example,
     * shareUrl "S", isFromCommunity true, showId "12" and userUid "u1" give
     * "S?isCompany=1&showId=12&uid=u1". An existing shareUtil, such as one built by
     * requestShareParams, is reused as it is. The dialog opens in both cases.
     */
    @Override
    public void onShareDailyShow(DailyShareParams result) {//分享链接的接口
        if (null == result) {
            return;
        }

        if (shareUtil == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(result.shareUrl)
                    .append("?isCompany=")
                    .append(isFromCommunity ? 1 : 0)
                    .append("&showId=")
                    .append(dailyDetailsParams.showId)
                    .append("&uid=")
                    .append(dailyDetailsParams.userUid);

            shareUtil = new ShareUtil(this, stringBuilder.toString(), result.title, result.aboutImg, result.desc);
            shareUtil.setInputEnable(true);
        }
        shareUtil.showShareDialog(getWindow().getDecorView());
    }

    /**
     * 点击删除
     */
    public void onDeleteClick() {//仅仅展示了是否删除的dialog
        // Reuses the confirm dialog with isComment false, so confirming deletes the whole post
        // instead of a comment.
        showEditTipsDialog(false, 0, null);
    }

    /**
     * Opens a confirm dialog three quarters of the screen wide; for example, a 1080 px screen
     * gives 810 px. On confirm, a comment is deleted by id and position through meetPresenter,
     * with the result arriving in onDelteReply. Otherwise the post is deleted through
     * detailsPresenter, and its onDeleteDailyShow callback here is empty.
     */
    private void showEditTipsDialog(final boolean isComment, final int position, final String id) {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        int width = ScreenUtils.getScreenWidth(this) * 3 / 4;
        int height = ScreenUtils.getScreenHeight(this);
        String tips = "确定删除此条动态吗?";
        if (isComment) {
            tips = "确定删除此条评论吗?";
        }
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setConentDesc(tips, "取消", "确定");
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
                if (dailyDetailsParams != null && !StringUtils.isEmpty(dailyDetailsParams.showId)) {
                    if (isComment) {
                        meetPresenter.deleteReply(id, position, mLoginUid, dailyDetailsParams.showId, id);
                    } else {
                        detailsPresenter.deleteDailyShow(mLoginUid, dailyDetailsParams.showId);//删除动态
                    }
                }
            }
        });
    }

    /**
     * 点赞
     */
    public void onRaiseClick() {
        LogCatUtil.DLog("college-tag", "onRaiseClick...");
        if (dailyDetailsParams != null && !StringUtils.isEmpty(dailyDetailsParams.showId)) {
            // Action code 1 likes the post when it is not yet liked, and 2 unlikes it; the last
            // argument is 0. The button stays disabled until onRaise re-enables it, which blocks
            // repeated taps while a toggle is pending.
            meetPresenter.getRaise(mLoginUid, dailyDetailsParams.showId, dailyDetailsParams.raiseStatus == 0 ? 1 : 2, 0);
            llRaise.setEnabled(false);
        } else {
            LogCatUtil.DLog("college-tag", "dailyDetailsParams is null");
        }
    }

    /**
     * Forwards the pause to the share helper when it exists.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (shareUtil != null) {
            shareUtil.onPause();
        }
    }

    /**
     * Passes activity results on to the UMeng share SDK, which receives the outcome of share
     * screens launched from here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the login screen. This screen's login state is refreshed only through the
     * USER_LOGIN_SUCCESS message.
     */
    private void goLogin() {//登录的拦截
        AManager.getInstance().startLoginActivity(this, "");
    }
}
