/*
 * Runs the detail screen for one post: a header with the poster, the text and the image, video or
 * article content, like and follow controls and an animated strip of likers' avatars, above a
 * paged comment list with a bottom input for comments and replies. initData reads the intent
 * extras and login state and creates the presenter and adapter that initView relies on. initView
 * either binds the passed DailyDetailsParams at once or builds one from two chained fetches by
 * showId, and loadData then binds the header, wires its listeners and requests the first comment
 * page and the like list. Results come back through the DailyDetailsConstract.IView callbacks and
 * through the MeetPresenter callbacks set up in initEvent. dailyDetailsParams is the single
 * mutable record of the post that all of these read and update, and snapshots of it are posted on
 * EventBus so other screens can mirror like, follow, comment and delete changes.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.aries.common.event.DeleteDailyItemEvent;
import com.aries.common.event.MeetPublishEvent;
import com.aries.common.event.UpdateConcernNumEvent;
import com.aries.common.event.UpdateMeetItemEvent;
import com.aries.common.manager.AManager;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.company.forum.CommonInformReportActivity;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter;
import com.cyvano.aries.module.fragment.main.meet.bean.DeleteComment;
import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.adapter.DailyDetailsAdapter;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDeleteResult;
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
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.DesUtil;
import com.cyvano.aries.utils.GlideCircleTransform;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.view.TvDrawableView;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Acts as the view for DailyDetailsPresenter, which reports comment pages, saved comments, like
 * lists, deletion and share data back through the on* methods below.
 */
public class DailyDetailsActivity extends BaseActivity implements DailyDetailsConstract.IView {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(com.dordenex.college.R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ev_Comment)
    EditText evComment;
    @BindView(com.dordenex.college.R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_ev_conttent)
    RelativeLayout rlContent;
    @BindView(R.id.rl_alpha_view)
    RelativeLayout rlAplphaView;
    @BindView(R.id.rl_error_view)
    RelativeLayout rlErrorView;
    private LinearLayoutManager manager;
    private View headView;
    private int headerViewHeight;
    /**
     * Reply target, filled only when the user taps someone else's comment; commentId and
     * commentPersonUid are passed to saveComment while isReplyTo is true, and commentParentId is
     * stored alongside them.
     */
    private String commentParentId;
    private String commentPersonUid;
    private String commentId;
    /**
     * Holds the last comment id of the most recent non-empty page; the load-more request takes its
     * cursor from the adapter's last item instead.
     */
    private String replyId;
    private DailyPhotoAdapter imageAdapter;
    private DailyDetailsAdapter dailyDetailsAdapter;
    /**
     * The post being shown: either taken from the intent or assembled in initView from the static
     * and dynamic fetches. Header binding, every click handler and every server callback read it,
     * and the like, follow and comment handlers change its counts in place.
     */
    private DailyDetailsParams dailyDetailsParams;
    private DailyDetailsPresenter detailsPresenter;
    /**
     * Created in initEvent, so it stays null until loadData has run; like, follow and comment
     * deletion all go through it.
     */
    private MeetContract.IPresenter meetPresenter;
    private String userName;
    private List<String> mData = new ArrayList<>();
    private int flag = 0;
    private boolean isFromCommunity;
    /**
     * Taken from the params when they carry one, otherwise from the plain "showId" extra; initView
     * uses it to fetch the post when no params were passed.
     */
    private String showId;
    /**
     * Replaced in initData by the intent extra, which may leave it null; when present and the post
     * has fromType set, it is used to tag comment authors and reply targets with each leader's
     * type.
     */
    private ArrayList<CourseLeader.UserInfos> leaderInfos = new ArrayList<>();
    private RelativeLayout rlUserInfo;
    /**
     * Empty string when logged out. isLogin is derived from it, and both are refreshed only by the
     * login message in onShowMessageEvent.
     */
    private String mLoginUid;
    /**
     * Tells onDailyShowReplyList whether a page should replace the list and the comment count
     * (false) or be appended (true). It becomes true on the first load-more and returns to false
     * only after a comment is saved.
     */
    private boolean isLoadMore = false;
    @BindView(R.id.tv_report)
    TextView tvReport;
    /**
     * True from tapping another user's comment until the keyboard hides or a comment is saved;
     * while true, the send button posts a reply instead of a top-level comment.
     */
    private boolean isReplyTo = false;
    /**
     * 是否显示输入法
     */
    private boolean isKeyBoardShowing = false;
    private TextView tvCommentCount;
    private ImageView ivRaise;
    //显示头像列表
    private RelativeLayout llFocusAvatar;

    /**
     * Number of avatars shown in the like strip, capped at 6; it is also the index of the last
     * avatar child, where the entrance animation chain starts.
     */
    int count = 0;
    /**
     * Holds the most recently started slide animator; all animators are also kept in
     * mValueAnimators for cancelling.
     */
    private ValueAnimator valueAnimator;
    private ValueAnimator alphaAnimator;
    private boolean isLogin;
    private RecyclerView gridView;
    private View fl_video;
    private ImageView ivSingleView;
    private TextView tvDetails;
    private TextView tvFocusCount;
    private TextView tvTime;
    private TvDrawableView tvUserName;
    private TextView tvDelete;
    private TextView ivPriavate;
    private TextView tvRaise;
    private TextView tvFocus;
    private ShareUtil shareUtil;
    private DailyDetailsParams commentParams;
    private View layout_article;
    private ImageView ivUserAcatar;
    private LinearLayout llRaise;
    private LinearLayout llComment;
    private RelativeLayout emptyView;
    private TextView tv_desc;
    private ImageView ivTeacherTag;
    private TextView tvUserRole;
    /**
     * Every animator started by the like-strip animations is added here so that onDestroy can
     * cancel them.
     */
    private List<ValueAnimator> mValueAnimators = new ArrayList<>();
    /**
     * Set in onDestroy; both animation methods check it first so a chained animation stops instead
     * of touching views after destruction.
     */
    private boolean isDestroy = false;

    @Override
    public void initData() {
        // Reads the entry extras. The serialized params win, and the plain showId extra is a
        // fallback only when the params are missing or carry an empty showId.
        isFromCommunity = getIntent().getBooleanExtra("isFromCommunity", false);
        dailyDetailsParams = (DailyDetailsParams) getIntent().getSerializableExtra("dailyDetailsParams");
        if (dailyDetailsParams != null) {
            showId = dailyDetailsParams.showId;
        }
        if (TextUtils.isEmpty(showId)) {
            showId = getIntent().getStringExtra("showId");
        }
        // Login state is read once here. isLogin gates sending, replying, commenting, liking,
        // following and deleting through goLogin.
        mLoginUid = PreferenceHelper.getString("user_info_id", "");
        isLogin = !StringUtils.isEmpty(mLoginUid);
        userName = PreferenceHelper.getString("name", "");
        // The cast replaces the initialised empty list, so leaderInfos is null when the extra is
        // absent; later uses check for null first.
        leaderInfos = (ArrayList<CourseLeader.UserInfos>) getIntent().getSerializableExtra("leader_infos");
        LogCatUtil.DLog("college-tag", "leaderInfos = " + leaderInfos);
        if (leaderInfos != null) {
            LogCatUtil.DLog("college-tag", "leaderInfos size = " + leaderInfos.size());
        }
        // The presenter is tied to this activity's lifecycle here and released again in onDestroy
        // through destory().
        detailsPresenter = new DailyDetailsPresenter((DailyDetailsConstract.IView) this);
        detailsPresenter.bindLifecycle(this);
        // The adapter flag is true only when params arrived with fromType set; when the post is
        // fetched by showId, the params do not exist yet, so the adapter is built with false.
        dailyDetailsAdapter = new DailyDetailsAdapter(R.layout.adapter_meet_comment_item, dailyDetailsParams != null && dailyDetailsParams.fromType);
    }

    @Override
    protected void initView() {
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Inflated with no parent and added as the adapter's header, so the post content scrolls
        // together with the comments below it.
        headView = getLayoutInflater().inflate(R.layout.adapter_meet_item_header, null);
        dailyDetailsAdapter.addHeaderView(headView);
        recyclerView.setAdapter(dailyDetailsAdapter);
        // Cursor paging: each request asks for 20 comments after the commentId of the last comment
        // currently in the adapter, and the result is appended because isLoadMore is set first.
        dailyDetailsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                detailsPresenter.dailyShowReplyList(
                        dailyDetailsParams.showId,
                        20,
                        dailyDetailsAdapter.getData().get(dailyDetailsAdapter.getData().size() - 1).commentId);
            }
        }, recyclerView);
        dailyDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the click position directly as an index into the adapter's data to find the
                // tapped comment.
                DailyDetailsCommentList.RT.ReplyList replyList = (DailyDetailsCommentList.RT.ReplyList) adapter.getData().get(position);
                switch (view.getId()) {
                    // The author's home page gets the showId converted by parseShowId, so a
                    // non-numeric showId is sent as "0".
                    case R.id.iv_Avatar:
                        if (!StringUtils.isEmpty(replyList.commentPersonUid)) {
                            AManager.getInstance().startUserHomePage(
                                    DailyDetailsActivity.this,
                                    "" + replyList.commentPersonUid,
                                    parseShowId(dailyDetailsParams.showId) + "");
                        }
                        break;
                    case R.id.ll_reply:
                        if (!isLogin) {
                            goLogin();
                            break;
                        }
                        if (replyList != null) {
                            // Tapping your own comment offers to delete it; tapping anyone else's
                            // comment switches the input into reply mode addressed to that
                            // comment's author.
                            if (replyList.commentPersonUid.equals(mLoginUid)) {
                                showEditTipsDialog(true, position, replyList.commentId);
                            } else {
                                isReplyTo = true;
                                commentPersonUid = replyList.commentPersonUid;
                                commentParentId = replyList.commentParentUid;
                                commentId = replyList.commentId;
                                // Clears any draft, shows the addressee as the hint, drops
                                // focusability from the surrounding container and then focuses the
                                // input and raises the keyboard.
                                evComment.setText("");
                                evComment.setHint("@" + replyList.commentPerson);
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
        // Without passed params, two requests run in a chain: the static detail supplies the
        // content and poster, and the dynamic detail supplies counts and this user's like and
        // follow state. loadData runs only after both succeed.
        if (dailyDetailsParams == null) {
            detailsPresenter.dailyShowDetail(showId, new OnResult3Listener<DailyStaticInfo.DailyStatic>() {
                @Override
                public void onSuccess(DailyStaticInfo.DailyStatic dailyStatic) {
                    DailyDetailsParams paramsShow = new DailyDetailsParams();
                    paramsShow.mPics = dailyStatic.getImages();
                    paramsShow.userUid = dailyStatic.getPosterUid();
                    paramsShow.details = dailyStatic.getShowText();
                    paramsShow.userName = dailyStatic.getPosterName();
                    paramsShow.mAvatar = dailyStatic.getPosterAvator();
                    paramsShow.posterType = dailyStatic.getPosterType();
                    paramsShow.createTime = dailyStatic.getCreatTime();
                    paramsShow.fromType = false;
                    paramsShow.showType = dailyStatic.getShowType();
                    paramsShow.videoSrc = dailyStatic.getVideoSrc();
                    paramsShow.videoImg = dailyStatic.getVideoImg();
                    paramsShow.h5Url = dailyStatic.getH5Url();
                    paramsShow.articleImages = dailyStatic.getArticleImages();
                    paramsShow.describe = dailyStatic.getDescribe();
                    paramsShow.shareType = dailyStatic.getShareType();
                    // The role line shown under the name is composed by DesUtil from the role
                    // name, poster type and company name.
                    paramsShow.userRole = DesUtil.getDes(dailyStatic.getRoleName(), dailyStatic.getPosterType(), dailyStatic.getCompanyName());
                    // The delete button is enabled only when the poster uid is non-empty and
                    // matches mUid.
                    if (!StringUtils.isEmpty(dailyStatic.getPosterUid()) && dailyStatic.getPosterUid().equals(mUid)) {
                        paramsShow.isShowDelete = true;
                    }
                    // The jurisdiction value drives the visibility label in initHeader: 2 and 3
                    // select the two labels, and any other value hides it.
                    paramsShow.isShowPrivate = dailyStatic.getJurisdiction();
                    paramsShow.showId = showId;
                    // Only the first entry of the returned show list is used; an empty list
                    // returns early, so loadData never runs and the header stays unbound.
                    detailsPresenter.getDailyDynamic(mUid, showId, new OnResult3Listener<DailyDynamicInfo>() {
                        @Override
                        public void onSuccess(DailyDynamicInfo dailyDynamicInfo) {
                            if (CollectionsUtil.isListEmpty(dailyDynamicInfo.getShowList())) {
                                return;
                            }
                            DailyDynamicInfo.ShowListBean dynamicBean = dailyDynamicInfo.getShowList().get(0);
                            if (dynamicBean != null) {
                                paramsShow.commentCount = dynamicBean.getCommentNum();
                                paramsShow.focusCount = dynamicBean.getConcernNum();
                                // Boolean flags are mapped to the 1/0 ints that the rest of the
                                // screen compares against (1 means liked or followed).
                                paramsShow.raiseStatus = dynamicBean.isPraise() ?1 : 0;
                                paramsShow.focusStatus = dynamicBean.isConcern() ? 1 : 0;
                                paramsShow.raiseCount = dynamicBean.getPraiseNum();
                                // Params are published only once fully filled, so loadData and
                                // every later handler see a complete record.
                                dailyDetailsParams = paramsShow;
                                loadData();
                            }

                        }
                    });
                }
            });
        } else {
            loadData();
        }
    }

    private void loadData() {
        // initHeader must come first: it looks up tvDelete, llComment, llRaise, tvFocus and
        // rlUserInfo, which initEvent then attaches listeners to.
        initHeader();
        initEvent();
        // The share button is left in its layout state unless shareType is 1.
        if (dailyDetailsParams.shareType == 1) {
            tvShare.setVisibility(View.VISIBLE);
        }

        if (dailyDetailsParams != null && !StringUtils.isEmpty(dailyDetailsParams.showId)) {
            pd.show();
            // The first comment page is requested with an empty cursor; the like list is loaded in
            // parallel and drives the avatar strip.
            detailsPresenter.dailyShowReplyList(dailyDetailsParams.showId, 20, "");
            detailsPresenter.dailyShowRaiseList(dailyDetailsParams.showId);
        }
    }

    private void initHeader() {
        gridView = headView.findViewById(R.id.gridView);
        fl_video = headView.findViewById(R.id.fl_video);
        layout_article = headView.findViewById(R.id.layout_article);
        llFocusAvatar = headView.findViewById(R.id.ll_focus_people_avatar);
        tvDelete = (TextView) headView.findViewById(R.id.tv_delete);
        ivPriavate = headView.findViewById(R.id.iv_meet_private);
        tvRaise = headView.findViewById(R.id.tv_like_count);
        llRaise = headView.findViewById(R.id.ll_raise);
        llComment = headView.findViewById(R.id.ll_comment);
        tvFocus = headView.findViewById(R.id.tv_focus);
        emptyView = headView.findViewById(R.id.rl_empty);
        ivRaise = headView.findViewById(R.id.iv_raise);
        tvTime = headView.findViewById(R.id.tv_time);
        ivUserAcatar = headView.findViewById(R.id.iv_user_avatar);
        tvUserName = headView.findViewById(R.id.tv_userName);
        tvFocusCount = headView.findViewById(R.id.tv_focus_count);
        tvDetails = headView.findViewById(R.id.tv_details);
        tvCommentCount = headView.findViewById(R.id.tv_comment_count);
        ivSingleView = headView.findViewById(R.id.iv_single_view);
        rlUserInfo = headView.findViewById(R.id.rl_user_info);
        ivTeacherTag = headView.findViewById(R.id.tv_teacher_tag);
        tvUserRole = headView.findViewById(R.id.tv_user_role);
        tv_desc = headView.findViewById(R.id.tv_desc);
        // Multiple images are laid out three per row.
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        if (dailyDetailsParams != null) {
            // Report is offered to logged-out viewers and to anyone who is not the poster; the
            // poster sees no report button on their own post.
            if (StringUtils.isEmpty(mLoginUid) || !dailyDetailsParams.userUid.equals(mLoginUid)) {
                tvReport.setVisibility(View.VISIBLE);
            } else {
                tvReport.setVisibility(View.GONE);
            }
            // Once followed, the follow button is hidden. When not followed, it is hidden only on
            // your own post.
            if (dailyDetailsParams.focusStatus == 1) {
                tvFocus.setVisibility(View.GONE);
                tvFocus.setBackground(getResources().getDrawable(R.drawable.tv_focus_bg));
                tvFocus.setText("已关注");
            } else {
                if (dailyDetailsParams.userUid.equals(mLoginUid)) {
                    tvFocus.setVisibility(View.GONE);
                } else {
                    tvFocus.setVisibility(View.VISIBLE);
                }
                tvFocus.setBackground(getResources().getDrawable(R.drawable.tv_focus_bg));
                tvFocus.setText("关注");
            }
            LogCatUtil.DLog("college-tag", "dailyDetailsParams.userUid= " + dailyDetailsParams.userUid + "  uid= " + mLoginUid);

            // Visibility label: 2 and 3 pick the two label texts, and anything else hides it.
            if (dailyDetailsParams.isShowPrivate == 2) {
                ivPriavate.setVisibility(View.VISIBLE);
                ivPriavate.setText(getString(R.string.discuss_private));
            } else if (dailyDetailsParams.isShowPrivate == 3) {
                ivPriavate.setVisibility(View.VISIBLE);
                ivPriavate.setText(getString(R.string.discuss_company));
            } else {
                ivPriavate.setVisibility(View.GONE);
            }

            // Opening from the community view hides the visibility label whatever its value.
            if (isFromCommunity) {
                ivPriavate.setVisibility(View.GONE);
            }

            // A posterType of 2 shows the teacher tag and 1 hides it; other values leave the tag
            // as the layout defines it.
            if (dailyDetailsParams.posterType == 1) {//正常用户
                ivTeacherTag.setVisibility(View.GONE);
            } else if (dailyDetailsParams.posterType == 2) {//认证老师
                ivTeacherTag.setVisibility(View.VISIBLE);
            }

            if (dailyDetailsParams.isShowDelete) {
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
            }
            if (dailyDetailsParams.raiseStatus == 1) {
                ivRaise.setImageResource(R.mipmap.ic_meet_liked);
            } else {
                ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
            }
            if (!StringUtils.isEmpty(dailyDetailsParams.userRole)) {
                tvUserRole.setText(dailyDetailsParams.userRole);
            }

            // The like count text is always set but shown only when it is above zero.
            tvRaise.setText(dailyDetailsParams.raiseCount + "");
            if (dailyDetailsParams.raiseCount <= 0) {
                tvRaise.setVisibility(View.GONE);
            } else {
                tvRaise.setVisibility(View.VISIBLE);
            }

            // createTime is treated as epoch milliseconds and formatted by DateUtils.
            tvTime.setText(DateUtils.generateTimeExculdeDay(new Date(dailyDetailsParams.createTime)) + "");
            tvFocusCount.setText(StringUtils.isEmpty(dailyDetailsParams.focusCount + "") ? "" : dailyDetailsParams.focusCount + "人关注");
            // nameWidth stays 0 unless fromType is set; then it is the measured width of the
            // follower text plus 147dp. For example, a 60px text at density 2 gives 60 + 294 =
            // 354px.
            int nameWidth = 0;
            if (dailyDetailsParams.fromType) {
                nameWidth = (int) tvFocusCount.getPaint().measureText(dailyDetailsParams.focusCount + "人关注") + DensityUtil.dip2px(147.0F);
            }
            tvUserName.setData(StringUtils.isEmpty(dailyDetailsParams.userName) ? "" : dailyDetailsParams.userName, dailyDetailsParams.roleType, nameWidth, dailyDetailsParams.fromType, "#333333", 16);

            // The text block is hidden when the post has no text.
            if (StringUtils.isEmpty(dailyDetailsParams.details)) {
                tvDetails.setVisibility(View.GONE);
            } else {
                tvDetails.setText(dailyDetailsParams.details);
            }
            // The follower count is hidden at exactly zero and shown otherwise.
            if (dailyDetailsParams.focusCount == 0) {
                tvFocusCount.setVisibility(View.GONE);
            } else {
                tvFocusCount.setVisibility(View.VISIBLE);
            }
            // The comment count is hidden at zero or below; onDailyShowReplyList later overwrites
            // it with the server's total.
            tvCommentCount.setText(StringUtils.isEmpty(dailyDetailsParams.commentCount + "") ? "" : dailyDetailsParams.commentCount + "");

            if (dailyDetailsParams.commentCount <= 0) {
                tvCommentCount.setVisibility(View.GONE);
            } else {
                tvCommentCount.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(dailyDetailsParams.mAvatar)) {
                Glide.with(this).
                        load(dailyDetailsParams.mAvatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivUserAcatar);
            }
            // showType picks the content block: 1 is text only, 2 images, 3 video and 4 article.
            // Any other value leaves every block as the layout defines it.
            if (dailyDetailsParams.showType == 1) {
                ivSingleView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                fl_video.setVisibility(View.GONE);
                layout_article.setVisibility(View.GONE);
            } else if (dailyDetailsParams.showType == 2) {//图片
                fl_video.setVisibility(View.GONE);
                layout_article.setVisibility(View.GONE);
                // Two or more pictures go into the grid; exactly one goes into the single image
                // view; a null or empty list changes neither view.
                if (dailyDetailsParams.mPics != null && dailyDetailsParams.mPics.size() > 1) {
                    gridView.setVisibility(View.VISIBLE);
                    ivSingleView.setVisibility(View.GONE);
                    imageAdapter = new DailyPhotoAdapter(R.layout.item_daily_photo, dailyDetailsParams.mPics);
                    imageAdapter.bindToRecyclerView(gridView);
                    imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (dailyDetailsParams != null && dailyDetailsParams.mPics != null) {
                                // Captures the tapped grid cell's view data so the image pager
                                // opens at that index with the full picture list.
                                ViewData imageViewData = ClickUtil.getBitmap(position, gridView);
                                ImagePageActivity.startImagePagerActivity(DailyDetailsActivity.this, (ArrayList<String>) dailyDetailsParams.mPics, position, true, imageViewData);
                            }
                        }
                    });
                } else if (dailyDetailsParams.mPics != null && dailyDetailsParams.mPics.size() == 1) {
                    gridView.setVisibility(View.GONE);
                    ivSingleView.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(dailyDetailsParams.mPics.get(0))) {
                        Glide.with(DailyDetailsActivity.this).
                                load(dailyDetailsParams.mPics.get(0))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivSingleView);
                    }
                }
            } else if (dailyDetailsParams.showType == 3) {//视频
                ivSingleView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                fl_video.setVisibility(View.VISIBLE);
                layout_article.setVisibility(View.GONE);
                // The video block shows only a cover image; tapping it opens the player with the
                // video URL, the post text, an empty string and the cover.
                ImageView ivVideo = fl_video.findViewById(R.id.iv_video);
                ViewUtils.intoListIv(dailyDetailsParams.videoImg, ivVideo);
                ivVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AManager.getInstance().startClassVideoPlayActivity(DailyDetailsActivity.this, dailyDetailsParams.videoSrc, dailyDetailsParams.details, "", dailyDetailsParams.videoImg);
                    }
                });
                // The description line under the video is shown only when describe is non-empty.
                if (TextUtils.isEmpty(dailyDetailsParams.describe)) {
                    tv_desc.setVisibility(View.GONE);
                } else {
                    tv_desc.setText(dailyDetailsParams.describe);
                    tv_desc.setVisibility(View.VISIBLE);
                }
            } else if (dailyDetailsParams.showType == 4) {//文章
                ivSingleView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                fl_video.setVisibility(View.GONE);
                layout_article.setVisibility(View.VISIBLE);
                // The article card opens the article's H5 page, with describe passed as the title
                // argument.
                layout_article.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AManager.getInstance().startHtmlActivity(DailyDetailsActivity.this, dailyDetailsParams.h5Url, dailyDetailsParams.describe, true);
                    }
                });
                ImageView ivTitle = layout_article.findViewById(R.id.iv_head);
                TextView tvArticleTitle = layout_article.findViewById(R.id.tv_article);
                ViewUtils.intoListIv(dailyDetailsParams.articleImages, ivTitle);
                tvArticleTitle.setText(dailyDetailsParams.describe);
            }
        }

        // Attached whatever the showType is; it opens the pager at index 0 whenever pictures
        // exist.
        ivSingleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dailyDetailsParams != null && dailyDetailsParams.mPics != null) {
                    ViewData imageViewData = ClickUtil.getBitmap(0, ivSingleView);
                    ImagePageActivity.startImagePagerActivity(DailyDetailsActivity.this, (ArrayList<String>) dailyDetailsParams.mPics, 0, true, imageViewData);
                }
            }
        });
    }

    private void initEvent() {
        // Callbacks for like, follow and comment deletion. The list and flower callbacks at the
        // end are left empty.
        meetPresenter = new MeetPresenter(new AbstractMeetContract() {
            @Override
            public void onRaise(BaseEntity<FollowResult> entityRaise, String error, int position) { //点赞
                super.onRaise(entityRaise, error, position);
                llRaise.setEnabled(true);
                if (entityRaise != null && entityRaise.status.equals("SUCCESS")) {
                    FollowResult raiseResult = entityRaise.getRt();
                    dailyDetailsParams.raiseStatus = dailyDetailsParams.raiseStatus == 0 ? 1 : 0;
                    if (dailyDetailsParams.raiseStatus == 1) {
                        dailyDetailsParams.raiseCount++;
                    } else {
                        dailyDetailsParams.raiseCount--;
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
                        // Either way the liker list is reloaded so the avatar strip and the
                        // authoritative count in onDailyShowRaiseList follow the change.
                        detailsPresenter.dailyShowRaiseList(dailyDetailsParams.showId);
                        showToast("点赞成功");
                    } else {
                        ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
                        detailsPresenter.dailyShowRaiseList(dailyDetailsParams.showId);
                        showToast("取消点赞成功");
                    }

                    // Posts a fresh object rather than the live record, so subscribers get a
                    // snapshot of only position, follow, like and comment state, avatar and
                    // showId.
                    DailyDetailsParams detailsParams = new DailyDetailsParams();
                    detailsParams.position = dailyDetailsParams.position;
                    detailsParams.focusStatus = dailyDetailsParams.focusStatus;
                    detailsParams.focusCount = dailyDetailsParams.focusCount;
                    detailsParams.userUid = dailyDetailsParams.userUid;
                    detailsParams.raiseStatus = dailyDetailsParams.raiseStatus;
                    detailsParams.raiseCount = dailyDetailsParams.raiseCount;
                    detailsParams.commentCount = dailyDetailsParams.commentCount;
                    detailsParams.mAvatar = dailyDetailsParams.mAvatar;
                    detailsParams.showId = dailyDetailsParams.showId;
                    EventBus.getDefault().post(new UpdateMeetItemEvent(detailsParams));
                } else {
                    showToast("网络异常，请稍后重试");
                }
            }

            @Override
            public void onFollow(BaseEntity<FollowResult> followResultBaseEntity, String error, int position) {
                super.onFollow(followResultBaseEntity, error, position);
                tvFocus.setEnabled(true);
                if (followResultBaseEntity != null && followResultBaseEntity.status.equals("SUCCESS")) {
                    dailyDetailsParams.focusStatus = dailyDetailsParams.focusStatus == 0 ? 1 : 0;
                    if (dailyDetailsParams.focusStatus == 1) {
                        tvFocus.setText("已关注");
                        tvFocus.setVisibility(View.GONE);
                        // The label is written from focusCount + 1 before the field itself is
                        // incremented, so text and field end up equal.
                        tvFocusCount.setText((dailyDetailsParams.focusCount + 1) + "人关注");
                        tvFocusCount.setVisibility(View.VISIBLE);
                        dailyDetailsParams.focusCount += 1;
                        dailyDetailsParams.focusStatus = 1;
                        tvFocus.setBackground(getResources().getDrawable(R.drawable.tv_unfocus_bg));
                    } else {
                        tvFocus.setText("关注");
                        tvFocus.setVisibility(View.VISIBLE);
                        // When unfollowing, the label is hidden only if the decremented count
                        // would be negative.
                        tvFocusCount.setText((dailyDetailsParams.focusCount - 1) + "人关注");
                        if (dailyDetailsParams.focusCount - 1 < 0) {
                            tvFocusCount.setVisibility(View.GONE);
                        } else {
                            tvFocusCount.setVisibility(View.VISIBLE);
                        }
                        dailyDetailsParams.focusCount -= 1;
                        dailyDetailsParams.focusStatus = 0;
                        tvFocus.setBackground(getResources().getDrawable(R.drawable.tv_focus_bg));
                    }

                    DailyDetailsParams detailsParams = new DailyDetailsParams();
                    detailsParams.position = dailyDetailsParams.position;
                    detailsParams.focusStatus = dailyDetailsParams.focusStatus;
                    detailsParams.focusCount = dailyDetailsParams.focusCount;
                    detailsParams.userUid = dailyDetailsParams.userUid;
                    detailsParams.raiseStatus = dailyDetailsParams.raiseStatus;
                    detailsParams.raiseCount = dailyDetailsParams.raiseCount;
                    detailsParams.commentCount = dailyDetailsParams.commentCount;
                    detailsParams.mAvatar = dailyDetailsParams.mAvatar;
                    detailsParams.showId = dailyDetailsParams.showId;
                    // isFollow is what onUpdateConcernNumEvent branches on, so it is derived from
                    // the status just set.
                    detailsParams.isFollow = detailsParams.focusStatus == 1;
                    EventBus.getDefault().post(new UpdateConcernNumEvent(detailsParams));
                } else {
                    showToast("网络异常，请稍后重试");
                }
            }

            @Override
            public void onDelteReply(String commentId, BaseEntity<DeleteComment> entityS, String error, int position) {
                super.onDelteReply(commentId, entityS, error, position);
                LogCatUtil.DLog("college-tag", "entityS.tostring= " + entityS.toString());
                // Only an explicit true result counts as deleted; otherwise the list and counts
                // stay unchanged.
                if (entityS.getRt() != null && entityS.getRt().getResult()) {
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
                    dailyDetailsAdapter.remove(position);
                    dailyDetailsAdapter.notifyDataSetChanged();

                    DailyDetailsParams detailsParams = new DailyDetailsParams();
                    detailsParams.commentId = commentId;
                    detailsParams.showId = dailyDetailsParams.showId;
                    EventBus.getDefault().post(new DeleteCommentItemEvent(detailsParams));
                    // When the last comment is removed, the empty placeholder returns.
                    if (dailyDetailsParams.commentCount == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    LogCatUtil.DLog("college-tag", "entityS.getRt().rt = null");
                }
            }

            @Override
            public void DiscoveryListType(CommonArticleBean entity, String error) {
            }

            @Override
            public void onDailyFlower(SentenceAndDiscoveryInfo entity, String error) {

            }
        });
        // Deleting the whole post first asks for confirmation through showEditTipsDialog.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin) {
                    goLogin();
                    return;
                }
                onDeleteClick();
            }
        });
        // Opens the input without setting a reply target, so the send button posts a top-level
        // comment unless isReplyTo is still set from an earlier tap.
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
        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin) {
                    goLogin();
                    return;
                }
                onFocusClick();
            }
        });
        // A coach poster opens the multi home page with the teacher H5 page; any other poster
        // opens the regular home page with this showId.
        rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mShowId = dailyDetailsParams.showId;
                if(dailyDetailsParams.isCoach) {
                    AManager.getInstance().startUserMultiHomePage(
                            DailyDetailsActivity.this,
                            dailyDetailsParams.userUid + "",
                            dailyDetailsParams.teacherHomeH5Page);
                }else {
                    AManager.getInstance().startUserHomePage(
                            DailyDetailsActivity.this,
                            dailyDetailsParams.userUid + "",
                            mShowId);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Send starts disabled and is enabled by the watcher below only while the trimmed input is
        // non-empty; the text colour switches with it.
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
        // While the keyboard is up, a translucent overlay is shown and tapping it hides the
        // keyboard. Hiding the keyboard cancels reply mode and restores the placeholder hint, so
        // closing it discards the reply target.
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
                hideKeyBoard(evComment);
            }
        });
        // Logged-out users are sent to login when they release a touch on the input. Returning
        // true consumes that release, so the input does not act on it and no keyboard opens.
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
     * Only the login message is handled: it refreshes the uid and isLogin. Visibility already set
     * in the header, such as the report and follow buttons, is not recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            case "USER_LOGIN_SUCCESS"://登录
                mLoginUid = PreferenceHelper.getString("user_info_id", "");
                isLogin = !StringUtils.isEmpty(mLoginUid);
                break;
        }
    }

    //收到更新关注/取消关注的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateConcernNumEvent(UpdateConcernNumEvent mUpdateConcernNumEvent) {
        // Applies follow changes made anywhere for this poster. The values come from the event
        // rather than being incremented, so an event carrying state that is already shown leaves
        // the view unchanged.
        if (mUpdateConcernNumEvent != null) {
            DailyDetailsParams updateParams = (DailyDetailsParams) mUpdateConcernNumEvent.getData();
            if (dailyDetailsParams.userUid.equals(updateParams.userUid)) {
                if (updateParams.isFollow) {
                    tvFocus.setText("已关注");
                    tvFocus.setVisibility(View.GONE);
                    tvFocusCount.setText((updateParams.focusCount + "人关注"));
                    tvFocusCount.setVisibility(View.VISIBLE);
                    dailyDetailsParams.focusCount = updateParams.focusCount;
                    dailyDetailsParams.focusStatus = 1;
                    tvFocus.setBackground(getResources().getDrawable(R.drawable.tv_unfocus_bg));
                } else {
                    tvFocus.setText("关注");
                    tvFocus.setVisibility(View.VISIBLE);
                    tvFocusCount.setText((updateParams.focusCount + "人关注"));
                    // When unfollowed, the follower count is hidden at zero or below.
                    if (updateParams.focusCount <= 0) {
                        tvFocusCount.setVisibility(View.GONE);
                    } else {
                        tvFocusCount.setVisibility(View.VISIBLE);
                    }
                    dailyDetailsParams.focusCount = updateParams.focusCount;
                    dailyDetailsParams.focusStatus = 0;
                    tvFocus.setBackground(getResources().getDrawable(R.drawable.tv_focus_bg));
                }
            }
        }
    }

    /**
     * Converts a showId for the user home page: "123" gives 123, while null, empty or non-integer
     * text such as "abc" gives 0.
     */
    private int parseShowId(String showId) {
        int shId = 0;
        if (!StringUtils.isEmpty(showId)) {
            try {
                shId = Integer.parseInt(showId);
            } catch (Exception e) {
            }
        }
        return shId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before cancelling because cancel() also fires onAnimationEnd, and the
        // chained startInAnim calls must see the flag and stop.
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
     * 第一个Item动画
     */
    private void startFirstAnim(final int x) {
        // Called with count, the index of the last avatar child; it returns if that child is
        // absent or the activity is gone.
        if (llFocusAvatar.getChildAt(x) == null) {
            return;
        }
        if (isDestroy) {
            return;
        }
        llFocusAvatar.getChildAt(x).setVisibility(View.VISIBLE);
        // Callers pass count, so this branch runs: the last avatar fades and scales in over
        // 1500ms, and when it ends the slide chain starts from the child before it.
        if (x == count) {
            alphaAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    // Reads the field count on every frame rather than x, so both animations act
                    // on the child at index count.
                    llFocusAvatar.getChildAt(count).setAlpha(alpha);
                }
            });
            alphaAnimator.start();
            mValueAnimators.add(alphaAnimator);

            ValueAnimator itemAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);
            itemAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scaleValue = (float) animation.getAnimatedValue();
                    llFocusAvatar.getChildAt(count).setScaleX(scaleValue);
                    llFocusAvatar.getChildAt(count).setScaleY(scaleValue);
                }
            });
            itemAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (x > 0) {
                        startInAnim(x - 1);
                    }
                }
            });
            itemAnim.start();
            mValueAnimators.add(itemAnim);
        }
    }

    /**
     * 开启item入场动画
     */
    public void startInAnim(final int y) {
        // Slides child y to the right, then chains to child y-1 until child 0, the label, has
        // moved. All children begin stacked at the layout's left edge.
        if (isDestroy) {
            return;
        }
        if (llFocusAvatar.getChildCount() == 0) {
            return;
        }
        if (llFocusAvatar.getChildAt(y) == null) {
            return;
        }
        llFocusAvatar.getChildAt(y).setVisibility(View.VISIBLE);
        // Each step moves one slot of 27dp. With count 3: child 2 moves 0→27dp, child 1 27→54dp,
        // and the label (child 0) 54→81dp, leaving the avatars in reverse index order with the
        // label after them.
        int startX = 0;
        int endX = 0;
        if (y != count) {
            startX = (count - 1 - y) * DensityUtil.dip2px(27.0F);
            endX = (count - y) * DensityUtil.dip2px(27.0F);
        }
        valueAnimator = ValueAnimator.ofFloat(startX, endX).setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animX = (float) animation.getAnimatedValue();
                // The child is looked up again on every frame and skipped if it has been removed,
                // because the strip can be rebuilt while the animation runs.
                View child = llFocusAvatar.getChildAt(y);
                if (child != null) {
                    child.setX(animX);
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (y > 0) {
                    startInAnim(y - 1);
                }
            }
        });
        valueAnimator.start();
        mValueAnimators.add(valueAnimator);
    }

    /**
     * Handles back, send, report and share from the activity layout; report and share are not
     * gated on login.
     */
    @OnClick({com.dordenex.college.R.id.rl_back, R.id.tv_report, com.dordenex.college.R.id.tv_send, com.dordenex.college.R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            case com.dordenex.college.R.id.tv_send:
                if (!isLogin) {
                    goLogin();
                    return;
                }
                // Commenting on someone else's post requires DesUtil.isPermissionSend; the poster
                // can always comment on their own post.
                if (dailyDetailsParams != null && !mLoginUid.equals(dailyDetailsParams.userUid)) {
                    if (!DesUtil.isPermissionSend()) {
                        showToast("没有学习课程，暂不支持评论哦～");
                        return;
                    }
                }
                if (evComment.getText() == null || StringUtils.isEmpty(evComment.getText().toString().trim())) {
                    showToast("评论为空");
                    return;
                }
                LogCatUtil.DLog("college-tag", "isReplyTo= " + isReplyTo);
                // The trimmed text goes through an asynchronous sensitive-word check, and posting
                // happens only in its callback when nothing matched.
                SensitiveWordUtil.matchSensitive(evComment.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                    @Override
                    public void onCheckResult(boolean hasSensitive) {

                        if (hasSensitive) {
                            showToast("发布失败，内容涉及敏感信息");
                            return;
                        }
                        // Hides the keyboard, which also clears isReplyTo through the keyboard
                        // listener; the branch below reads isReplyTo after this call.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(evComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        pd.show();
                        // In reply mode the comment is saved with the target commentId and author
                        // uid; otherwise both are empty strings. onSaveComment receives either
                        // result.
                        if (isReplyTo) {
                            if (dailyDetailsParams != null && !StringUtils.isEmpty(dailyDetailsParams.showId)) {
                                detailsPresenter.saveComment(mLoginUid, dailyDetailsParams.showId, evComment.getText().toString().trim(), commentId, commentPersonUid);
                            }
                            return;
                        }
                        if (dailyDetailsParams != null && !StringUtils.isEmpty(dailyDetailsParams.showId)) {
                            detailsPresenter.saveComment(mLoginUid, dailyDetailsParams.showId, evComment.getText().toString().trim(), "", "");
                        }
                    }
                });

                break;
            case R.id.tv_report:
                // Opens the report screen with the fixed code "101" and this showId.
                CommonInformReportActivity.startAction(this, "101", dailyDetailsParams.showId);
                break;
            case com.dordenex.college.R.id.tv_share:
                requestShareParams();
                break;
        }
    }

    private void requestShareParams() {
        // Sends 1 when opened from the community view and 0 otherwise; the answer arrives in
        // onShareDailyShow.
        detailsPresenter.shareDailyShow(isFromCommunity ? 1 : 0, dailyDetailsParams.showId);
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_meet_details;
    }

    @Override
    public void onDailyShowReplyList(Object obj) {
        pd.dismiss();
        if (obj instanceof DailyDetailsCommentList) {
            DailyDetailsCommentList dailyDetailsCommentList = (DailyDetailsCommentList) obj;
            // An empty page shows the placeholder only on the first load, and in every case it
            // ends paging so no further load-more is requested.
            if (dailyDetailsCommentList == null || dailyDetailsCommentList.rt == null ||
                    dailyDetailsCommentList.rt.List == null || dailyDetailsCommentList.rt.List.size() <= 0) {
                if (!isLoadMore) {
                    emptyView.setVisibility(View.VISIBLE);
                    LogCatUtil.DLog("college-tag", "评论为空");
                }
                dailyDetailsAdapter.loadMoreEnd();
                return;
            }
            emptyView.setVisibility(View.GONE);
            if (dailyDetailsCommentList.rt.List != null && dailyDetailsCommentList.rt.List.size() > 0) {
                replyId = dailyDetailsCommentList.rt.List.get(dailyDetailsCommentList.rt.List.size() - 1).commentId;
            }
            // For posts with fromType set, comments are tagged with leader types: a comment whose
            // author uid equals a leader's userId gets that leader's type, and one whose parent
            // uid matches gets it as replyType. Every leader is checked against every comment on
            // the page.
            if (dailyDetailsParams.fromType) {
                if (leaderInfos != null && leaderInfos.size() > 0) {
                    for (CourseLeader.UserInfos userInfos : leaderInfos) {
                        for (DailyDetailsCommentList.RT.ReplyList replyList : dailyDetailsCommentList.rt.List) {
                            if (replyList.commentPersonUid.equals(userInfos.userId)) {
                                replyList.type = userInfos.type;
                            }
                            if (replyList.commentParentUid.equals(userInfos.userId)) {
                                replyList.replyType = userInfos.type;
                            }
                        }
                    }
                }
            }
            LogCatUtil.DLog("college-tag", "wwqreplyId = " + replyId + "  isLoadMore = " + isLoadMore);
            // A first page replaces the list and takes the server's commentNum as the count; a
            // later page is only appended.
            if (!isLoadMore) {
                LogCatUtil.DLog("college-tag", "dailyDetailsCommentList.rt.replyCount = " + dailyDetailsCommentList.rt.commentNum);
                dailyDetailsAdapter.setCommentCount(dailyDetailsCommentList.rt.commentNum);
                dailyDetailsParams.commentCount = dailyDetailsCommentList.rt.commentNum;
                tvCommentCount.setText("" + dailyDetailsCommentList.rt.commentNum);
                if (dailyDetailsCommentList.rt.commentNum <= 0) {
                    tvCommentCount.setVisibility(View.GONE);
                } else {
                    tvCommentCount.setVisibility(View.VISIBLE);
                }
                dailyDetailsAdapter.setNewData(dailyDetailsCommentList.rt.List);
                // commentParams is null until a comment has been saved, so the initial load posts
                // nothing; after a save, the refreshed first page is sent along with the snapshot
                // built in onSaveComment.
                if (commentParams != null) {
                    commentParams.commentData = dailyDetailsCommentList;
                    EventBus.getDefault().post(new UpdateMeetItemEvent(commentParams));
                }
            } else {
                LogCatUtil.DLog("college-tag", "wwqaddData...");
                dailyDetailsAdapter.addData(dailyDetailsCommentList.rt.List);
                dailyDetailsAdapter.loadMoreComplete();
            }
        } else {
            // On failure, an empty list shows the placeholder and a non-empty list marks the
            // load-more as failed so it can be retried.
            if (dailyDetailsAdapter.getData() == null || dailyDetailsAdapter.getData().size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                dailyDetailsAdapter.loadMoreFail();
            }
            LogCatUtil.DLog("college-tag", "onDailyShowReplyList " + obj.toString());
        }
    }

    @Override
    public void onSaveComment(Object obj) {
        pd.dismiss();
        LogCatUtil.DLog("college-tag", "saveComment: " + obj.toString());
        if (obj instanceof DailyDetailsCommentResult) {
            // A saved comment clears reply mode and the input, resets isLoadMore so the reload
            // replaces the list, and reloads the first page so the new comment appears.
            isReplyTo = false;
            evComment.setText("");
            evComment.setHint("");
            DailyDetailsCommentResult dailyDetailsCommentResult = (DailyDetailsCommentResult) obj;


            if (dailyDetailsCommentResult != null && dailyDetailsCommentResult.rt != null) {
                LogCatUtil.DLog("college-tag", "commentId = " + dailyDetailsCommentResult.rt.commentId);
                isLoadMore = false;
                commentParams = new DailyDetailsParams();
                commentParams.position = dailyDetailsParams.position;
                // The snapshot counts the new comment ahead of the reload; for example, 7 becomes
                // 8. The reload then overwrites dailyDetailsParams.commentCount with the server
                // total.
                commentParams.commentCount = dailyDetailsParams.commentCount + 1;
                commentParams.position = dailyDetailsParams.position;
                commentParams.focusStatus = dailyDetailsParams.focusStatus;
                commentParams.focusCount = dailyDetailsParams.focusCount;
                commentParams.userUid = dailyDetailsParams.userUid;
                commentParams.raiseStatus = dailyDetailsParams.raiseStatus;
                commentParams.raiseCount = dailyDetailsParams.raiseCount;
                commentParams.mAvatar = dailyDetailsParams.mAvatar;
                commentParams.showId = dailyDetailsParams.showId;
                detailsPresenter.dailyShowReplyList(dailyDetailsParams.showId, 20, "");
            }
        } else {
            LogCatUtil.DLog("college-tag", "评论失败，请稍后重试");
        }
    }

    @Override
    public void onDailyShowRaiseList(Object obj) {
        if (obj instanceof DailyDetailsRaiseList) {
            DailyDetailsRaiseList dailyDetailsRaiseList = (DailyDetailsRaiseList) obj;
            if (dailyDetailsRaiseList != null && dailyDetailsRaiseList.rt != null && dailyDetailsRaiseList.rt.raiseCount > 0) {
                List<String> raiseLists = dailyDetailsRaiseList.rt.list;
                llFocusAvatar.setVisibility(View.VISIBLE);
                // An empty liker list returns here, after the strip has been made visible but
                // before its old children are cleared.
                if (raiseLists == null || raiseLists.size() <= 0) return;

                count = dailyDetailsRaiseList.rt.raiseCount;
                dailyDetailsParams.raiseCount = count;
                tvRaise.setText(dailyDetailsParams.raiseCount + "");

                llFocusAvatar.removeAllViews();
                // At most 6 avatars are shown. After this cap, count > 5 means exactly 6: with 6
                // likes the label shows the plain count, and with 9 likes it shows the prefixed
                // "...等9人点赞" form.
                if (count > 6) {
                    count = 6;
                }

                // The label is always child 0 and starts invisible; the last step of the slide
                // chain reveals it.
                if (count > 5) {
                    TextView tvText = new TextView(this);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams2.leftMargin = DensityUtil.dip2px(7.0F);
                    if (dailyDetailsRaiseList.rt.raiseCount <= 6) {
                        tvText.setText(dailyDetailsRaiseList.rt.raiseCount + "人点赞");
                    } else {
                        tvText.setText("...等" + dailyDetailsRaiseList.rt.raiseCount + "人点赞");
                    }
                    tvText.setTextColor(Color.parseColor("#999999"));
                    tvText.setGravity(Gravity.CENTER_VERTICAL);
                    tvText.setVisibility(View.INVISIBLE);
                    llFocusAvatar.addView(tvText, layoutParams2);
                } else {
                    TextView tvText = new TextView(this);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams2.leftMargin = DensityUtil.dip2px(15.0F);
                    tvText.setTextColor(Color.parseColor("#999999"));
                    tvText.setText(dailyDetailsRaiseList.rt.raiseCount + "人点赞");
                    tvText.setVisibility(View.INVISIBLE);
                    llFocusAvatar.addView(tvText, layoutParams2);
                }

                // Each avatar is added invisible and loaded as a cropped circle, to be revealed
                // one by one by the animation chain.
                for (int i = 0; i < count; i++) {
                    ImageView ivAvatar = new ImageView(this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(22.0F), DensityUtil.dip2px(22.0F));
                    layoutParams.leftMargin = 10;
                    llFocusAvatar.addView(ivAvatar, layoutParams);
                    LogCatUtil.DLog("college-tag", "----" + dailyDetailsRaiseList.rt.list.get(i));
                    ivAvatar.setVisibility(View.INVISIBLE);
                    Glide.with(this).load(dailyDetailsRaiseList.rt.list.get(i))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .transform(new GlideCircleTransform((this)))
                            .into(ivAvatar);
                }
                // Starts the chain at the last avatar; since raiseCount was positive, count is at
                // least 1 here.
                if (count > 0) {
                    startFirstAnim(count);
                }
            } else {
                llFocusAvatar.setVisibility(View.GONE);
            }
        } else {
            llFocusAvatar.setVisibility(View.GONE);
            LogCatUtil.DLog("college-tag", "onDailyShowRaiseList: " + obj.toString());
        }
    }

    @Override
    public void onDeleteDailyShow(Object object) {
        // Re-enables the button that showEditTipsDialog disabled before the request.
        tvDelete.setEnabled(true);
        if (object instanceof DailyDeleteResult) {
            DailyDeleteResult deleteResult = (DailyDeleteResult) object;
            // Only a result value of 1 counts as deleted. The list screens are told which position
            // and showId to drop, the community entry also gets MeetPublishEvent, and the screen
            // closes.
            if (deleteResult != null && deleteResult.rt != null && deleteResult.rt.result == 1) {
                LogCatUtil.DLog("college-tag", "删除成功");
                DailyDetailsParams params = new DailyDetailsParams();
                params.position = dailyDetailsParams.position;
                params.showId = dailyDetailsParams.showId;
                EventBus.getDefault().post(new DeleteDailyItemEvent(params));
                if (isFromCommunity) {
                    EventBus.getDefault().post(new MeetPublishEvent());
                }
                finish();
            } else {
                LogCatUtil.DLog("college-tag", "删除失败");
            }
        } else {
            LogCatUtil.DLog("college-tag", "删除失败，请稍后重试");
        }
    }

    @Override
    public void onShareDailyShow(DailyShareParams dailyShareParams) {
        // The ShareUtil is built once, from the first successful response, with the isCompany,
        // showId and uid query parameters appended to shareUrl. Later taps reuse it and ignore
        // newer responses.
        if (dailyShareParams != null) {
            if (shareUtil == null) {
                String shareUrl = dailyShareParams.shareUrl + "?isCompany=" + (isFromCommunity ? 1 : 0) + "&showId=" + dailyDetailsParams.showId + "&uid=" + dailyDetailsParams.userUid;
                shareUtil = new ShareUtil(this, shareUrl, dailyShareParams.title,
                        dailyShareParams.aboutImg, dailyShareParams.desc);
                shareUtil.setInputEnable(true);
            }
            shareUtil.showShareDialog(getWindow().getDecorView());
        }
    }

    //删除点击事件
    public void onDeleteClick() {
        // Post deletion uses the same confirmation dialog with comment mode off, so position and
        // commentId are unused.
        showEditTipsDialog(false, 0, null);
    }

    /**
     * One confirmation dialog, sized to three quarters of the screen width, serves both post and
     * comment deletion; the isComment flag selects the prompt and the action.
     */
    private void showEditTipsDialog(final boolean isComment, final int position, final String commentId) {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        int width = ScreenUtils.getScreenWidth(this) * 3 / 4;
        int height = ScreenUtils.getScreenHeight(this);
        String content = "确定删除此条动态吗?";
        if (isComment) {
            content = "确定删除此条评论吗?";
        }
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setConentDesc(content, "取消", "确定");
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
                // Both actions need a non-empty showId. A comment is deleted through
                // meetPresenter, with the result in onDelteReply; the post is deleted through
                // detailsPresenter, with the result in onDeleteDailyShow.
                dialog.dismiss();
                if (dailyDetailsParams != null && !StringUtils.isEmpty(dailyDetailsParams.showId)) {
                    if (isComment) {
                        meetPresenter.deleteReply(commentId, position, mLoginUid, dailyDetailsParams.showId, commentId);
                        return;
                    }
                    tvDelete.setEnabled(false);
                    detailsPresenter.deleteDailyShow(mLoginUid, dailyDetailsParams.showId);
                }
            }
        });
    }

    //点赞
    public void onRaiseClick() {
        LogCatUtil.DLog("college-tag", "onRaiseClick...");
        if (dailyDetailsParams != null && !StringUtils.isEmpty(dailyDetailsParams.showId)) {
            // Sends action 1 to like when not liked and 2 to unlike when liked, with 0 as the
            // position argument. The button stays disabled until onRaise runs.
            meetPresenter.getRaise(mLoginUid, dailyDetailsParams.showId, dailyDetailsParams.raiseStatus == 0 ? 1 : 2, 0);
            llRaise.setEnabled(false);
        } else {
            LogCatUtil.DLog("college-tag", "dailyDetailsParams is null");
        }
    }

    //关注
    public void onFocusClick() {
        LogCatUtil.DLog("college-tag", "onFocusClick...");
        if (dailyDetailsParams != null && !StringUtils.isEmpty(dailyDetailsParams.userUid)) {
            // Same pattern as liking: action 1 follows and 2 unfollows the poster, and tvFocus
            // stays disabled until onFollow runs.
            meetPresenter.getFollow(mLoginUid, dailyDetailsParams.userUid, dailyDetailsParams.focusStatus == 0 ? 1 : 2, 0);
            tvFocus.setEnabled(false);
        } else {
            LogCatUtil.DLog("college-tag", "dailyDetailsParams is null");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the share helper when one has been created.
        if (shareUtil != null) {
            shareUtil.onPause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so that share flows which go through other apps
        // can complete.
        UMShareAPI.get(DailyDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    //需要登录
    private void goLogin() {
        // Opens the login screen. After login, the USER_LOGIN_SUCCESS message refreshes the uid
        // and isLogin in onShowMessageEvent.
        AManager.getInstance().startLoginActivity(this, "");
    }

}
