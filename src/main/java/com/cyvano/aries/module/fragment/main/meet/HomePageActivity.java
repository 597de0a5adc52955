/*
 * Shows a user's profile page: header details, follow state and counts, a course list, and a paged
 * feed of posts with likes and comments. initData takes the uid from the launch Uri or the extras
 * and builds the presenters. initView then wires the adapters and calls loadData, and the
 * MeetContract.IView callbacks fill the screen as each answer arrives. Each feed page arrives as
 * static items first; their showIds are then sent back in one batch, and the returned dynamic part
 * (like and comment counts) is merged into the matching items by showId. Follow, like and comment
 * results are also posted on EventBus, and the flags refreshMeetComment and refreshDynamicFinish
 * make the page skip the first echo of its own events.
 */
package com.cyvano.aries.module.fragment.main.meet;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.common.base.BaseActivity;
import com.aries.common.bean.UserStudyTimeInfo;
import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.event.DeleteCommentItemEvent;
import com.aries.common.event.DeleteDailyItemEvent;
import com.aries.common.event.MeetPublishEvent;
import com.aries.common.event.OpenStudyCourseEvent;
import com.aries.common.event.UpdateConcernNumEvent;
import com.aries.common.event.UpdateMeetItemEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.SketchBean;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyShowAdapter;
import com.cyvano.aries.module.fragment.main.meet.adapter.HomePageAdapter;
import com.cyvano.aries.module.fragment.main.meet.adapter.LearnListAdapter;
import com.cyvano.aries.module.fragment.main.meet.bean.ConcernInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.DeleteComment;
import com.cyvano.aries.module.fragment.main.meet.bean.FansInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
import com.cyvano.aries.module.fragment.main.meet.bean.LearnCourse;
import com.cyvano.aries.module.fragment.main.meet.bean.MyFollowInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.PersonInfo;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.DailyDetailsActivity;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDetailsParams;
import com.cyvano.aries.module.fragment.main.meet.mvp.MeetContract;
import com.cyvano.aries.module.fragment.main.meet.mvp.MeetPresenter;
import com.cyvano.aries.module.fragment.main.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.fragment.main.study.mvp.StudyPresenter;
import com.cyvano.aries.module.fragment.main.study.video.bean.TeacherInfo;
import com.cyvano.aries.module.fragment.main.study.video.mvp.AbstractStudyDetailsContract;
import com.cyvano.aries.module.fragment.main.study.video.mvp.StudyDetailsPresenter;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.module.newaries.activity.CircleMeetPublishActivity;
import com.cyvano.aries.module.newaries.api.HomeMyToolKitPresenter;
import com.cyvano.aries.module.newaries.widget.MyPublishBottomPopup;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.DesUtil;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.view.CommonErrorView;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.CommonUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Serves as the view for MeetPresenter and as the send listener for CommentDialog, so onSend is
 * called by the dialog while the on* methods below are called by the presenter.
 */
public class HomePageActivity extends BaseActivity implements MeetContract.IView, CommentDialog.CommentSendListener {
    private static final String TAG = "HomePageActivity";

    /**
     * Main presenter for profile, feed pages, likes, follows, comments and deletions. It is set to
     * null in onDestroy, and onUpdateMeetItemEvent checks for that before refreshing the profile.
     */
    private MeetPresenter mPresenter;
    private LearnListAdapter mCourseAdapter;
    private HomePageAdapter mAdapter;
    /**
     * Rebuilt on every profile load in initTeacherPresenter; its answers write teacher names into
     * the course lists through saveTeacher.
     */
    private StudyDetailsPresenter mTeacher;
    private CommonPresenter commonPresenter;
    private StudyPresenter studyPresenter;

    /**
     * Used as the feed adapter's empty view; initView sets its title to a different string for
     * one's own page and for other users' pages.
     */
    private View mEmptyDailyShow;
    private TextView mEmptyTitle;

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.iv_title_avatar)
    ImageView mIvTitleAvatar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_learn)
    TextView mTvLearn;
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;
    @BindView(R.id.rl_my_follow)
    RelativeLayout rlMyFollow;
    @BindView(R.id.tv_my_follow)
    TextView tvMyFollow;
    @BindView(R.id.rv_daily_show)
    RecyclerView mRvDailyShow;
    @BindView(R.id.rv_learn)
    RecyclerView mRvLearn;
    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.rl_learn)
    RelativeLayout mRlLearn;
    @BindView(R.id.tv_learn_title)
    TextView mTvLearnTitle;
    @BindView(R.id.error_view)
    CommonErrorView mErrorView;
    @BindView(R.id.rl_fans)
    RelativeLayout rlFans;
    @BindView(R.id.rl_my_collect)
    RelativeLayout rl_my_collect;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_my_collect)
    TextView tv_my_collect;
    @BindView(R.id.layout_top)
    View layout_top;

    //底部的加载view
    private View loadingView;
    /**
     * Whether the logged-in user follows the shown user. It is set from getIsConcernUser (1 means
     * true, 2 means false) and flipped in onFollow, and it picks the 1 or 2 sent with getFollow.
     */
    private boolean isFollowed;
    /**
     * The like state asked for by the last like tap. onRaise reads it after the server accepts the
     * request and moves the count up or down to match.
     */
    private boolean isPraise;
    /**
     * showId of the post that holds the comment being replied to; used only when isDirectComment
     * is false.
     */
    private int commentTargetId;
    /**
     * Full course list after duplicate course ids are removed in setCourseList; the more footer
     * switches the adapter between this and mMiniList.
     */
    private List<LearnCourse.CourseListBean> mCourseList;
    /**
     * First two entries of mCourseList, built only when there are more than two courses. It holds
     * the same bean objects, so a teacher name set through either list shows in both.
     */
    private List<LearnCourse.CourseListBean> mMiniList;
    private View mMore;
    private PersonInfo.UsersBean mBean;
    private boolean isOnlyShowDynamic = false;
    private CommentDialog commentDialog;
    /**
     * Data index of the post being commented on, or -1 before any comment tap. onSend,
     * startPostComment and onComment all read it.
     */
    private int commentPosition = -1;
    /**
     * True when commenting on a post itself and false when replying to a comment. It chooses the
     * saveComment arguments and which post is refreshed in onComment.
     */
    private boolean isDirectComment = true;
    /**
     * The comment being replied to or deleted, set by the adapter's comment click; its id and
     * author uid are sent with a reply.
     */
    public DailyDynamicInfo.ListBean commentBean;
    /**
     * Paging cursor: empty asks for the first page, otherwise it holds the showId of the last
     * loaded item.
     */
    private String lastedId = "";
    /**
     * Gate for load-more. It is cleared when a request starts and set again only after a full page
     * is appended, so scroll events at the bottom send at most one request at a time and none
     * after the last page.
     */
    private boolean enableLoadMore = true;
    /**
     * Page size. A page shorter than this marks the end of the feed.
     */
    private int size = 20;
    /**
     * Taken from the showId query parameter, 0 when absent; here it is only copied into the
     * UpdateConcernNumEvent sent by onFollow.
     */
    private int showId;
    /**
     * showId of the post whose comment is being deleted, or -1 before any delete is confirmed;
     * onDelteReply refreshes only when it is above -1.
     */
    private int deleteShowId = -1;
    /**
     * True when the shown uid equals the stored login uid; decided in initHeader and used for the
     * header view, the follow button, and the my-follow row.
     */
    private boolean isMyHomePage;
    private HomeMyToolKitPresenter mHomeMyToolKitPresenter;

    @Override
    public void initData() {
        // The uid is read first from the Uri query; the uid extra is used only when the query gave
        // none.
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            mUid = data.getQueryParameter("uid");
            // A missing or empty showId parameter becomes 0. A non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            showId = StringUtils.isEmpty(data.getQueryParameter("showId")) ?
                    0 : Integer.valueOf(data.getQueryParameter("showId"));
        }
        //换成内部数据
        if (TextUtils.isEmpty(mUid)) {
            mUid = intent.getStringExtra("uid");
        }
        isOnlyShowDynamic = intent.getBooleanExtra("isOnlyShowDynamic", false);
        mFromVideo = intent.getBooleanExtra("INTENT_EXTRA_FROM_VIDEO_DETAIL", false);
        mPresenter = new MeetPresenter((MeetContract.IView) this);
        mHomeMyToolKitPresenter = new HomeMyToolKitPresenter(this);
        // The created-class answer goes through the same setCourseList as onCourseList, so both
        // course sources fill the list the same way.
        commonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onTeacherCreateClass(BaseEntity<LearnCourse> entity, String error) {
                pd.dismiss();
                setCourseList(entity);
            }

            @Override
            public void onGetSketch(BaseEntity<SketchBean> entity, String error) {
                super.onGetSketch(entity, error);
                pd.dismiss();
                if (entity != null && entity.getRt() != null && entity.getRt().getVerbDes() != null) {
                    mTvLearnTitle.setVisibility(View.VISIBLE);
                    rlMessage.setVisibility(View.VISIBLE);
                    tvInfo.setText(entity.getRt().getVerbDes());
                    // The line count is checked 500 ms later by runnable, after the new text has
                    // had time to lay out, to decide whether the more/less toggle shows.
                    handler.postDelayed(runnable, (long) 500);

                } else {
                    mTvLearnTitle.setVisibility(View.GONE);
                    rlMessage.setVisibility(View.GONE);
                }
            }
        });
        studyPresenter = new StudyPresenter(new AbstractStudyContract() {
            @Override
            public void onUserTotalStudyTime(BaseEntity<UserStudyTimeInfo> entity) {
                // Only a SUCCESS answer with a body updates the text; any failure leaves the
                // previous value in place.
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    if (mTvLearn != null) {
                        // Shown as learnTime / 60 with long division, so 125 shows as 2 and 59
                        // shows as 0.
                        mTvLearn.setText(String.valueOf(entity.getRt().learnTime / 60L));
                    }
                }
            }
        });
        // initHeader touches mIvFollow and mNestedScrollView, so those views must already be bound
        // when initData runs.
        initHeader();
    }

    /**
     * 初始化头部信息
     */
    private void initHeader() {
        // The login uid is read again from preferences on every call, so calling this after
        // USER_LOGIN_SUCCESS refreshes isLogin and isMyHomePage.
        mLoginUid = PreferenceHelper.getString("user_info_id", "");
        isLogin = !StringUtils.isEmpty(mLoginUid);

        // With no uid, the follow button and the scroll listener stay as they were, and loadData
        // later returns without loading anything.
        if (!StringUtils.isEmpty(mUid)) {
            if (mUid.equals(mLoginUid)) {
                isMyHomePage = true;
                mIvFollow.setVisibility(View.GONE);
            } else {
                isMyHomePage = false;
                mIvFollow.setVisibility(View.VISIBLE);
            }
            //初始化滚动监听
            initTitle();
        }
    }


    /**
     * The error view replaces the scroll view only when an error is asked for and the feed is
     * still empty. If items are already shown, the list stays visible.
     */
    private void showErrorView(boolean need) {
        if (need && CollectionsUtil.isListEmpty(mAdapter.getData())) {
            mNestedScrollView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            mErrorView.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
        }
    }


    private boolean isLogin;
    private String mLoginUid;
    private String mType;
    private String mUid;
    private int mClickY;
    private int mDistance;
    private int mScreenHeight;


    private boolean mFromVideo;

    /**
     * Full reload: profile, first feed page and collect count. Resetting lastedId and setting
     * isRefresh makes the next page replace the adapter data instead of appending. initView and
     * the error view's reload both call it.
     */
    private void loadData() {
        if (TextUtils.isEmpty(mUid)) {
            return;
        }
        mPresenter.getPersonInfo(mLoginUid, mUid);
        lastedId = "";
        isRefresh = true;
        enableLoadMore = true;
        getDailyShowStatic();
        // The collect count and target URL arrive in one map. The row's click listener is attached
        // only on success, so tapping the collect row does nothing before then.
        mHomeMyToolKitPresenter.getMyCollectCount(new OnResult3Listener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> stringIntegerMap) {
                String s = stringIntegerMap.get("collectCount");
                String url = stringIntegerMap.get("url");
                tv_my_collect.setText(ViewUtils.getDefaultContent(s));
                rl_my_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到收藏列表
                        AManager.getInstance().startHtmlActivity(HomePageActivity.this, url, "", false);
                    }
                });
            }
        }, mUid);
    }

    private void initTeacherCourse() {
        commonPresenter.getTeacherCreateClass(mUid);
    }

    /**
     * Asks for size items after lastedId; the answer arrives in onDailyStatic.
     */
    private void getDailyShowStatic() {
        mPresenter.getPersonStatic(mUid, mLoginUid, lastedId, size);
    }

    /**
     * 初始化滚动监听，触底时加载更多
     */
    private void initTitle() {
        // Feed paging is driven by the outer NestedScrollView rather than the RecyclerView, since
        // nested scrolling is turned off on the list in initView.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                PhoneUtils.isCover(mTvName);
                if (CollectionsUtil.isListEmpty(mAdapter.getData())) {
                    return;
                }
                // The bottom is reached when scrollY equals the child's height minus the viewport
                // height. For example, a 3000 px child in an 1800 px view triggers at scrollY
                // 1200. enableLoadMore is cleared at once, so further events at the bottom do
                // nothing until the page returns.
                if ((scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) && enableLoadMore) {
                    onLoadMoreRequested();
                }
            }
        });
    }

    /**
     * 刷新基础信息
     *
     * @param bean
     */
    private void refreshBaseInfo(PersonInfo.UsersBean bean) {
        // userBean keeps the latest profile for goToDetail, onFollow and onUpdateConcernNumEvent.
        // Those read it without a null check, so they expect onPersonInfo to have run first.
        userBean = bean;
        //更新用户身份
        mType = bean.getRoleType();
        //初始化老师
        initTeacherPresenter();
        // Role type 2 shows the role name, hides the study-time row and loads created classes.
        // Type 1 shows the description and study time and loads learning courses. Type 3 shows the
        // role name and study time and loads the sketch text. Any other value changes none of
        // these views.
        if ("2".equals(mType)) {
            mTvDes.setText(bean.getRoleName());
            mRlLearn.setVisibility(View.GONE);
            mTvLearnTitle.setText(R.string.home_open_course);

            //获取老师创建课程
            initTeacherCourse();
        } else if ("1".equals(mType)) {
            mTvDes.setText(bean.getDescribe());
            mRlLearn.setVisibility(View.VISIBLE);
            //获取累积学习总时长
            studyPresenter.queryUserTotalStudyTime(mUid);
            //获取学习课程列表
            mPresenter.getCourseList(mUid);
            mTvLearnTitle.setText(R.string.home_learning);
        } else if ("3".equals(mType)) {
            mTvDes.setText(bean.getRoleName());
            mRlLearn.setVisibility(View.VISIBLE);
            //获取累积学习总时长
            studyPresenter.queryUserTotalStudyTime(mUid);
            mTvLearnTitle.setText(R.string.home_profiles);
            commonPresenter.getSketch(mUid);
        }
        // The name and avatar are written to both the header and the title bar, and only the title
        // bar remains when the header is hidden.
        mTvTitleName.setText(bean.getUserName());
        mTvName.setText(bean.getUserName());
        String avatar = bean.getAvatar();
        Glide.with(this).load(avatar)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.common_ic_default_avatar)
                .into(mIvAvatar);

        Glide.with(this).load(avatar)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.common_ic_default_avatar)
                .into(mIvTitleAvatar);

        mTvFollow.setText(String.valueOf(bean.getConcernCount()));
        // 1 means followed and 2 means not followed; any other value leaves isFollowed and the
        // icon unchanged.
        int status = bean.getIsConcernUser();
        if (status == 1) {
            isFollowed = true;
            mIvFollow.setImageResource(R.mipmap.ic_followed);
        } else if (status == 2) {
            isFollowed = false;
            mIvFollow.setImageResource(R.mipmap.ic_follow);
        }
    }

    /**
     * 初始化老师课程详情
     */
    private void initTeacherPresenter() {
        // Each profile load builds a fresh presenter, and the previous one is cleared first, so
        // repeated loads do not pile up presenters.
        if (mTeacher != null) {
            mTeacher.clear();
        }
        mTeacher = new StudyDetailsPresenter(new AbstractStudyDetailsContract() {
            @Override
            public void onTeacherList(BaseEntity<TeacherInfo> entity, String error, String courseId) {
                // Any failed answer shows the network toast. Only the first teacher in a
                // successful answer is used.
                if (entity == null || !"SUCCESS".equals(entity.status) ||
                        entity.getRt() == null) {
                    showToast("网络异常，请稍后再试");
                    return;
                }
                TeacherInfo info = entity.getRt();
                List<TeacherInfo.TeacherBean> list = info.getTeacherList();
                if (CollectionsUtil.isListEmpty(list)) {
                    return;
                }
                TeacherInfo.TeacherBean bean = list.get(0);
                if (bean == null || mCourseAdapter == null) {
                    return;
                }
                //保存老师信息
                if (!CollectionsUtil.isListEmpty(mMiniList)) {
                    saveTeacher(mMiniList, bean, courseId);
                }
                if (!CollectionsUtil.isListEmpty(mCourseList)) {
                    saveTeacher(mCourseList, bean, courseId);
                }
            }
        });
    }

    /**
     * 保存老师信息
     *
     * @param list
     * @param bean
     */
    private void saveTeacher(List<LearnCourse.CourseListBean> list, TeacherInfo.TeacherBean bean,
                             String courseId) {
        // Course ids are compared as strings because the callback passes courseId as a String.
        // Only the first match is updated, and the adapter is refreshed only when a match was
        // found.
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            LearnCourse.CourseListBean listBean = list.get(i);
            if (courseId.equals(listBean.getCourseId() + "")) {
                listBean.setTeacherName(bean.getTeacherName());
                index = i;
                break;
            }
        }

        if (index != -1 && mCourseAdapter != null) {
            mCourseAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_home_page;
    }

    /**
     * Plain handler bound to the thread that builds the activity, used only to post runnable;
     * onDestroy removes the pending post.
     */
    Handler handler = new Handler() {
    };
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The toggle shows when tvInfo has more than 10 lines. For example, 12 lines gives 2
            // and shows it, while 10 lines gives 0 and hides it. This matches the 10-line limit
            // used when collapsed in onViewClicked.
            int mLineCount = tvInfo.getLineCount() - 10;
            if (mLineCount > 0) {
                llMore.setVisibility(View.VISIBLE);
            } else {
                llMore.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Reads isOnlyShowDynamic, mUid and isMyHomePage, so initData must have set them before this
     * runs.
     */
    @Override
    protected void initView() {
        //仅动态 隐藏部分view
        if (isOnlyShowDynamic) {
            layout_top.setVisibility(View.GONE);
            mRlTitle.setVisibility(View.VISIBLE);
            // The 48 dp top margin leaves room for the title bar shown in place of the hidden
            // header. The cast needs the list's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRvDailyShow.getLayoutParams();
            params.topMargin = DensityUtil.dip2px(48);
        }
        // Both branches of the check at the end of this method set the same row again, so that
        // later check decides its final visibility.
        if (!TextUtils.equals(mUid, UserManager.getInstance().getUid())) {
            //设置是否显示“×我的关注”
            rlMyFollow.setVisibility(View.GONE);
        }

        mScreenHeight = PhoneUtils.deviceHeight(this);
        mEmptyDailyShow = View.inflate(this, R.layout.layout_empty_daily_show, null);
        mEmptyTitle = mEmptyDailyShow.findViewById(R.id.tv_title);
        mRvLearn.setLayoutManager(new LinearLayoutManager(this));
        mCourseAdapter = new LearnListAdapter(R.layout.item_learn_list, null);
        mRvLearn.setAdapter(mCourseAdapter);
        mRvDailyShow.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomePageAdapter(R.layout.item_home_page, null);
        // Own page only: adds the publish header and keeps it visible next to the empty view.
        mAdapter.setMyPage(isMyHomePage);
        mAdapter.setEmptyView(mEmptyDailyShow);
        if (isMyHomePage) {
            mAdapter.removeAllHeaderView();
            mAdapter.addHeaderView(initHeaderView());
            mAdapter.setHeaderAndEmpty(true);
            // headerViewCount turns data indexes into adapter positions for notifyItemRemoved and
            // notifyItemChanged; with the header, data index 3 is adapter position 4.
            headerViewCount = 1;
            mAdapter.setHeaderCount(1);
            mEmptyTitle.setText(R.string.home_first_message);
        } else {
            headerViewCount = 0;
            mEmptyTitle.setText(R.string.home_empty_message);
        }
        mAdapter.setScreenWidth(PhoneUtils.deviceWidth(this));
        // With change animations off and a zero change duration, notifyItemChanged redraws a row
        // in place instead of cross-fading it, which is what stops the flicker.
        mAdapter.setHasStableIds(true);
        //解决闪动问题
        mRvDailyShow.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mRvDailyShow.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvDailyShow.getItemAnimator().setChangeDuration(0);
        mRvDailyShow.setAdapter(mAdapter);
        // Starting offline shows the error view at once; its reload listener calls loadData later.
        if (NetUtils.isConnected(this)) {
            loadData();
        } else {
            //加载失败
            showErrorView(true);
        }
        // The my-follow row shows only for a logged-in user on their own page, and onConcernNum
        // fills in the count.
        if (isLogin && isMyHomePage) {
            rlMyFollow.setVisibility(View.VISIBLE);
            mPresenter.getConcernNum(mLoginUid);
        } else {
            rlMyFollow.setVisibility(View.GONE);
        }
    }

    private View initHeaderView() {
        View view = View.inflate(this, R.layout.header_home_page, null);
        view.findViewById(R.id.iv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-coach users go straight to the publish screen with teacher set to false;
                // coach users get a bottom popup instead.
                if (!UserManager.getInstance().isCoach()) {
                    Intent intent = new Intent(HomePageActivity.this, CircleMeetPublishActivity.class);
                    intent.putExtra("teacher", false);
                    startActivity(intent);
                } else {
                    new MyPublishBottomPopup(HomePageActivity.this).showPopupWindow();
                }
            }
        });
        return view;
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {
        // A course tap goes through openStudyFragment, which only acts on one's own page while
        // logged in.
        mCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openStudyFragment();
            }
        });
        //重新加载
        mErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                loadData();
            }

        });
        // The feed listeners below are skipped if initView did not create mAdapter.
        if (mAdapter == null) {
            return;
        }
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position here is a data index; it is used directly with getData and with
                // goToDetail.
                DailyStaticInfo.DailyStatic info = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_photo:
                        ImagePageActivity.startImagePagerActivity(HomePageActivity.this,
                                (ArrayList<String>) info.getImages(), 0, true, null);
                        break;
                    case R.id.ll_like:
                        if (!isLogin) {
                            goLogin();
                            return;
                        }
                        DailyDynamicInfo.ShowListBean bean = info.getDynamic();
                        // rs is the current state. The request sends 2 to undo a like and 1 to add
                        // one, and isPraise keeps the state asked for so onRaise can apply it.
                        boolean rs = bean.isPraise();
                        isPraise = !rs;
                        pd.show();
                        mPresenter.getRaise(mLoginUid, info.getShowId() + "", rs ? 2 : 1,
                                position);
                        break;
                    case R.id.tv_detail:
                        goToDetail(position);
                        break;
                    case R.id.tv_comment:
                        if (!isLogin) {
                            goLogin();
                            return;
                        }
                        //直接评论
                        isDirectComment = true;
                        // Direct comment: only the post's index is kept, and the empty hint clears
                        // any @name left from an earlier reply.
                        commentPosition = position;
                        showCommentDialog(0, "");
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goToDetail(position);
            }
        });

        mAdapter.setRvPhotoListener(new DailyShowAdapter.OnRvPhotoListener() {
            @Override
            public void onClick(int position) {
                goToDetail(position);
            }
        });
        //回复评论
        mAdapter.setOnCommentClickListener(new HomePageAdapter.OnCommentClickListener() {

            @Override
            public void onClick(int layoutPosition, DailyDynamicInfo.ListBean bean, int showId) {
                if (!isLogin) {
                    goLogin();
                    return;
                }
                // Reply path: the chosen comment is stored in commentBean before the check below,
                // so a later delete or reply has it.
                isDirectComment = false;
                commentBean = bean;
                //点我复评论的是本人时，显示删除按钮
                String commentPersonUid = commentBean.getCommentPersonUid();
                // Tapping one's own comment offers deletion instead of opening the reply dialog.
                if (commentPersonUid != null &&
                        commentPersonUid.equals(mLoginUid)) {
                    showDeleteDialog(layoutPosition, showId, commentBean.getCommentId());
                    return;
                }

                // The post id and index for the reply are stored here, and the hint shows @ plus
                // the commenter's name.
                commentTargetId = showId;
                commentPosition = layoutPosition;
                showCommentDialog(0, commentBean.getCommentPerson());

            }
        });
        mAdapter.setPhotoListener(new HomePageAdapter.OnPhotoClickListener() {
            @Override
            public void onClick(int position, List<String> imgs) {
                ImagePageActivity.startImagePagerActivity(HomePageActivity.this,
                        (ArrayList<String>) imgs, position, true, ClickUtil.getBitmap(position, mRvDailyShow));
            }
        });

        //输入框焦点
        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            public FrameLayout mFooter;

            @Override
            public void keyBoardShow(int height) {
                // mDistance is how far the tapped point sits below the space left above the
                // keyboard minus a 50 dp margin. For example, a tap at 1600 px on a 2000 px screen
                // with an 800 px keyboard and 150 px margin gives 1600 - 1050 = 550, so the page
                // scrolls up 550 px.
                mDistance = mClickY -
                        (mScreenHeight - height - CommonUtil.dip2px(HomePageActivity.this, 50));
                if (commentPosition > -1) {
                    //滑动
                    if (commentPosition >= mAdapter.getData().size() - 2) {
                        mFooter = new FrameLayout(HomePageActivity.this);
                        int footerHeight = CommonUtil.dip2px(HomePageActivity.this, 300);
                        mFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight));
                        mAdapter.addFooterView(mFooter);
                    }
                }
                mNestedScrollView.scrollBy(0, mDistance);
            }

            @Override
            public void keyBoardHide(int height) {
                // Scrolls back by the same distance and removes the temporary footer; it uses the
                // mDistance stored when the keyboard opened.
                mNestedScrollView.scrollBy(0, 0 - mDistance);
                if (mFooter != null) {
                    mAdapter.removeFooterView(mFooter);
                }

            }
        });
    }

    private void openStudyFragment() {
        // Posts OpenStudyCourseEvent, then opens MainActivity and closes this page. It does
        // nothing on other users' pages or when logged out.
        if (isLogin && isMyHomePage) {
            EventBus.getDefault().post(new OpenStudyCourseEvent());
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the raw Y of every touch-down, so keyBoardShow knows where the tap that opened
        // the comment dialog happened.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mClickY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showDeleteDialog(int commmentPosition, int showId, int commentId) {
        new MaterialDialog.Builder(this)
                .content(R.string.home_sure_delete)
                .positiveText(R.string.home_delete)
                .negativeText(R.string.disucss_cancel)
                .positiveColor(Color.parseColor("#1cd29e"))
                .negativeColor(Color.parseColor("#999999"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        //数据操作
                        deleteShowId = showId;
                        // deleteShowId is stored only when the user confirms, so onDelteReply
                        // refreshes the post the deleted comment belonged to.
                        pd.show();
                        // The comment id fills both the first and last arguments, and the given
                        // position is passed on to onDelteReply.
                        mPresenter.deleteReply(commentId + "", commmentPosition, mLoginUid, showId + "", commentId + "");
                    }
                })
                .show();
    }

    private void goLogin() {
        AManager.getInstance().startLoginActivity(this, "");
    }

    /**
     * Called only from the scroll listener, which returns first when the list is empty, so data
     * always has a last item to use as the cursor.
     */
    public void onLoadMoreRequested() {
        enableLoadMore = false;
        List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
        lastedId = "" + data.get(data.size() - 1).getShowId();
        if (StringUtils.isEmpty(lastedId)) {
            return;
        }
        getDailyShowStatic();
    }

    private View getLoadingView() {
        if (loadingView == null) {
            loadingView = View.inflate(this, R.layout.load_more_view, null);
        }
        return loadingView;
    }

    /**
     * Copies the post's static fields, its dynamic counts if they have loaded, and the profile's
     * role and follow data into DailyDetailsParams for DailyDetailsActivity.
     */
    private void goToDetail(int position) {
        DailyStaticInfo.DailyStatic info = mAdapter.getData().get(position);
        DailyDynamicInfo.ShowListBean bean = info.getDynamic();
        Intent intent = new Intent(HomePageActivity.this, DailyDetailsActivity.class);
        DailyDetailsParams params = new DailyDetailsParams();
        params.mPics = info.getImages();
        params.userUid = info.getPosterUid();
        params.details = info.getShowText();
        params.userName = info.getPosterName();
        params.mAvatar = info.getPosterAvator();
        params.posterType = info.getPosterType();
        params.createTime = info.getCreatTime();
        params.fromType = false;
        params.showType = info.getShowType();
        params.shareType = info.getShareType();
        params.videoSrc = info.getVideoSrc();
        params.videoImg = info.getVideoImg();
        params.h5Url = info.getH5Url();
        params.articleImages = info.getArticleImages();

        //分享文章 增加一条字段
        params.describe = info.getDescribe();

        //判断是不是本人 true 显示删除按钮  false 不显示
        if (!StringUtils.isEmpty(info.getPosterUid()) && info.getPosterUid().equals(mLoginUid)) {
            // The delete button shows only when the post's poster is the logged-in user.
            params.isShowDelete = true;
        }

        params.isShowPrivate = info.getJurisdiction();

        // The detail page sends this position back in DeleteDailyItemEvent, so onDeleteDailyEvent
        // removes the right row.
        params.position = position;
        //动态部分
        if (bean != null) {
            params.showId = "" + bean.getShowId();
            params.commentCount = bean.getCommentNum();
            // This post-level count is replaced by the profile's concern count below whenever
            // userBean is set.
            params.focusCount = bean.getConcernNum();
            params.raiseStatus = bean.isPraise() ? 1 : 0;
            params.raiseCount = bean.getPraiseNum();
        }
        //用户部分
        if (userBean != null) {
            // Picks the role text with the same role-type rules as refreshBaseInfo.
            String userType = userBean.getRoleType();
            if ("1".equals(userType)) {
                params.userRole = userBean.getDescribe();
            } else if ("2".equals(userType)) {
                params.userRole = userBean.getRoleName();
            } else if ("3".equals(userType)) {
                params.userRole = userBean.getRoleName();
            }
            // Maps 1 to focusStatus 1 and 2 to 0; other values leave the field at its default.
            int status = userBean.getIsConcernUser();
            if (status == 1) {
                params.focusStatus = 1;
            } else if (status == 2) {
                params.focusStatus = 0;
            }
            params.focusCount = userBean.getConcernCount();
        }
        intent.putExtra("dailyDetailsParams", params);
        startActivity(intent);
    }

    /**
     * 显示回复弹框
     *
     * @param visibility
     */
    private void showCommentDialog(int visibility, String hint) {
        // The dialog is built once and reused. visibility is used only on that first build, and a
        // call while it is showing dismisses it instead of showing it again.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this, R.style.DialogNoBackgroundColorStyle, visibility, this);
            changeHint(hint);
            commentDialog.show();
        } else {
            if (commentDialog.isShowing()) {
                commentDialog.dismiss();
            } else {
                changeHint(hint);
                commentDialog.show();
            }
        }
    }

    private void changeHint(String hint) {
        // A non-empty hint becomes "@" plus the name for replies; direct comments pass an empty
        // hint and clear it.
        if (!TextUtils.isEmpty(hint)) {
            commentDialog.setHint("@" + hint);
        } else {
            commentDialog.setHint("");
        }
    }

    private EditText etComment;

    @Override
    public void onSend(EditText et) {
        etComment = et;
        // commentPosition must be a valid data index here; both comment paths set it before they
        // open the dialog.
        DailyStaticInfo.DailyStatic dynamic = mAdapter.getData().get(commentPosition);
        //非本人动态时需要有发送权限
        if (!mLoginUid.equals(dynamic.getPosterUid()) && !DesUtil.isPermissionSend()) {
            showToast(getString(R.string.home_not_study));
            return;
        }
        //此处用来调用接口之前的判断
        //回复评论
        if (sendingComment) {
            // Blocks a second send until onComment or a sensitive-word hit clears sendingComment.
            return;
        }

        //格式验证
        String content = et.getText().toString().trim();
        // Content is trimmed first, so whitespace-only input counts as empty.
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.home_not_content));
            return;
        } else {
            pd.show();
            // The sensitive-word check runs before posting; on a hit the progress dialog closes
            // here, otherwise it stays up until onComment.
            SensitiveWordUtil.matchSensitive(content, new SensitiveWordUtil.CheckSensitiveListener() {
                @Override
                public void onCheckResult(boolean hasSensitiveWord) {
                    if (hasSensitiveWord) {
                        pd.dismiss();
                        sendingComment = false;
                        showToast(R.string.have_sensitive_word);
                    } else {
                        startPostComment(content);
                    }
                }
            });
        }
    }

    private boolean sendingComment;

    /**
     * A direct comment sends the post's showId with empty reply fields. A reply sends
     * commentTargetId plus the replied comment's id and its author uid.
     */
    private void startPostComment(String content) {
        if (isDirectComment) {
            if (commentPosition != -1) {
                List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
                DailyStaticInfo.DailyStatic info = data.get(commentPosition);
                int showId = info.getShowId();
                sendingComment = true;
                mPresenter.saveComment(mLoginUid, showId + "", content, "", "");
            }
        } else {
            sendingComment = true;
            mPresenter.saveComment(mLoginUid, commentTargetId + "", content, commentBean.getCommentId() + ""
                    , commentBean.getCommentPersonUid());
        }
    }

    private void getDynamicData(List<DailyStaticInfo.DailyStatic> list) {
        // Joins the showIds with commas and no trailing comma, so 12, 15 and 20 become "12,15,20";
        // the answer arrives in onDailyDynamic.
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < list.size(); i++) {
            int showId = list.get(i).getShowId();
            if (i == list.size() - 1) {
                builder.append(showId);
            } else {
                builder.append(showId).append(",");
            }
        }
        mPresenter.getDailyDynamic(mLoginUid, builder.toString(), null);
    }


    /**
     * position is a data index and headerViewCount shifts it to the adapter position. An index
     * outside the list throws IndexOutOfBoundsException.
     */
    public void deleteStaticData(int position) {
        if (mAdapter != null) {
            mAdapter.getData().remove(position);
            mAdapter.notifyItemRemoved(position + headerViewCount);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.clear();
            mPresenter = null;
        }
        if (commonPresenter != null) {
            commonPresenter.clear();
            commonPresenter = null;
        }

        if (mTeacher != null) {
            mTeacher.clear();
        }
        if (studyPresenter != null) {
            studyPresenter.destroy();
        }
        // Removing runnable stops a pending line-count check from running after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
    }

    @OnClick({R.id.rl_back, R.id.iv_back, R.id.rl_my_follow, R.id.iv_follow, R.id.rl_fans, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_follow:
                //判断是否登录
                if (!isLogin) {
                    goLogin();
                    return;
                }
                pd.show();
                // The follow icon stays unclickable until onFollow turns it back on, so a second
                // request cannot start meanwhile.
                mIvFollow.setClickable(false);

                // Sends 2 when already followed and 1 otherwise; the last argument is a position,
                // and this screen passes 0.
                mPresenter.getFollow(mLoginUid, mUid + "", isFollowed ? 2 : 1, 0);
                break;
            case R.id.rl_fans:
                //打开粉丝列表
                AManager.getInstance().startFansList(this, mUid);
                break;
            case R.id.rl_my_follow:
                //打开我的关注页面
                startActivity(new Intent(this, MyFollowActivity.class));
                break;
            case R.id.ll_more:
                // Switches tvInfo between 10 and 100 max lines and swaps the label and arrow to
                // match.
                if (isMore) {
                    tvInfo.setMaxLines(10);
                    tvMore.setText(R.string.home_more);
                    isMore = false;
                    ivSwitch.setImageResource(R.mipmap.ic_arrow_more);

                } else {
                    tvInfo.setMaxLines(100);
                    tvMore.setText(R.string.home_take_up);
                    ivSwitch.setImageResource(R.mipmap.ic_arrow_less);
                    isMore = true;
                }
                break;
        }
    }

    private boolean isMore = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe
    public void onDeleteDailyEvent(DeleteDailyItemEvent msg) {
        // Runs on the posting thread, since no thread mode is given, and removes the row at the
        // position the detail page was opened with.
        DailyDetailsParams params = (DailyDetailsParams) msg.getData();
        if (params != null) {
            deleteStaticData(params.position);
        }

    }

    /**
     * 更新关注和粉丝
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateConcernNumEvent(UpdateConcernNumEvent event) {
        if (event == null) {
            return;
        }
        // Params must be non-null here; this page also posts this event from onFollow, so it
        // receives its own copy as well.
        DailyDetailsParams params = (DailyDetailsParams) event.getData();
        String personUid = params.userUid;
        if (isMyHomePage) {
            //更新我关注的人,有可能:1.我给别人点了关注;2.关注的人给我加了关注
            mPresenter.getConcernNum(mLoginUid);
        }
        //若上个页面关注的是此人,则发起更新
        if (mUid.equals(personUid) && !isMyHomePage) {
            // Takes the follow state and count from the event so this page matches the page that
            // changed them.
            isFollowed = params.isFollow;

            userBean.setIsConcernUser(isFollowed ? 1 : 2);
            userBean.setConcernCount(params.focusCount);
            mIvFollow.setImageResource(isFollowed ? R.mipmap.ic_followed : R.mipmap.ic_follow);
            mTvFollow.setText("" + userBean.getConcernCount());
        }
    }

    @Subscribe
    public void onUpdateMeetItemEvent(UpdateMeetItemEvent msg) {
        // onRaise sets refreshDynamicFinish just before posting this event, so the first such
        // event after a like is this page's own echo and is skipped.
        if (refreshDynamicFinish) {
            refreshDynamicFinish = false;
            return;
        }
        DailyDetailsParams params = (DailyDetailsParams) msg.getData();
        mRefreshParams = params;
        if (params != null) {
            // Re-fetches the changed post's dynamic data, then the profile, so that counts and
            // follow state are both fresh.
            deleteComment(params);
            if (mPresenter == null) {
                return;
            }
            //刷新基础数据
            pd.show();
            mPresenter.getPersonInfo(mLoginUid, mUid);
        }
    }

    @Subscribe
    public void onMeetPublished(MeetPublishEvent msg) {
        // Reloads the feed from the first page so the newly published post appears at the top.
        isRefresh = true;
        lastedId = "";
        enableLoadMore = true;
        getDailyShowStatic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "USER_LOGIN_SUCCESS":
                // After login, initHeader re-reads the login state, and isRefresh makes the next
                // feed page replace the list.
                isRefresh = true;
                initHeader();
                break;
        }
    }

    private boolean refreshMeetComment;
    private boolean refreshDynamicFinish;
    private DailyDetailsParams mRefreshParams;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentItemEvent(DeleteCommentItemEvent msg) {
        if (msg == null) {
            return;
        }
        // onComment and onDelteReply set refreshMeetComment before posting DeleteCommentItemEvent,
        // so this page skips its own echo once.
        if (refreshMeetComment) {
            refreshMeetComment = false;
            return;
        }
        DailyDetailsParams params = (DailyDetailsParams) msg.getData();
        deleteComment(params);

    }

    private void deleteComment(DailyDetailsParams params) {

        // Only re-requests the dynamic data for params.showId; an empty showId does nothing, and
        // params must not be null.
        String showId = params.showId;
        if (!StringUtils.isEmpty(showId)) {
            pd.show();
            mPresenter.getDailyDynamic(mLoginUid, showId, null);
        }
    }

    @Override
    public void onDailyStatic(BaseEntity<DailyStaticInfo> entity, String error) {
        pd.dismiss();

        if (entity == null ||
        !"SUCCESS".equals(entity.status) ||
        entity.getRt() == null)
        {
            // The error view is requested only for a non-SUCCESS status, and even then only shows
            // if the feed is empty; a null entity or empty body just shows the toast.
            if (entity != null && !"SUCCESS".equals(entity.status)) {
                showErrorView(true);
            }
            showToast("网络异常，请稍后再试");
            pd.dismiss();
            return;
        }
        DailyStaticInfo info = entity.getRt();
        List<DailyStaticInfo.DailyStatic> list = info.getRsmap();
        if (!CollectionsUtil.isListEmpty(list)) {
            // The dynamic data for this page is requested before the adapter data changes; because
            // onDailyDynamic matches by showId, the page's items are in the adapter by the time it
            // is merged.
            getDynamicData(list);
            showErrorView(false);
            // A refresh or an empty adapter replaces the data. Otherwise the page is appended and
            // paging is opened again.
            if (CollectionsUtil.isListEmpty(mAdapter.getData()) || isRefresh) {
                mAdapter.setNewData(list);
                isRefresh = false;
            } else {
                mAdapter.addData(list);
                enableLoadMore = true;
            }
            // A page shorter than size, such as 12 of 20, means there are no more pages.
            if (list.size() < size) {
                enableLoadMore = false;
            }
        } else {
            // An empty page ends paging and keeps the list visible; the empty view then shows if
            // the adapter has no data.
            enableLoadMore = false;
            showErrorView(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    private boolean isRefresh = true;
    private int headerViewCount;
    private int footViewCount;

    @Override
    public void onDailyDynamic(BaseEntity<DailyDynamicInfo> entity, String error,
                               List<DailyStaticInfo.DailyStatic> staticList) {

        if (entity == null ||
                !"SUCCESS".equals(entity.status) ||
                entity.getRt() == null) {
            showToast("网络异常，请稍后再试");
            pd.dismiss();
            return;
        }

        DailyDynamicInfo dynamicInfo = entity.getRt();
        List<DailyDynamicInfo.ShowListBean> list = dynamicInfo.getShowList();
        if (!CollectionsUtil.isListEmpty(list)) {
            List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
            // Each bean with a nonzero showId is attached to the first adapter item with the same
            // showId. The cost is beans times items; for example, 20 beans over 60 items is at
            // most 1200 comparisons.
            for (int i = 0; i < list.size(); i++) {
                DailyDynamicInfo.ShowListBean bean = list.get(i);
                int showId = bean.getShowId();
                if (showId != 0) {
                    for (int j = 0; j < data.size(); j++) {
                        DailyStaticInfo.DailyStatic info = data.get(j);
                        //按showId匹配对应的条目
                        if (showId == info.getShowId()) {
                            info.setDynamic(bean);
                            break;
                        }
                    }
                }
            }
            // The whole list is redrawn, since any number of items may have changed.
            pd.dismiss();
            mAdapter.notifyDataSetChanged();
        } else {
            pd.dismiss();
        }

    }

    /**
     * @param entity   更新数据
     * @param error
     * @param position 下标
     */
    @Override
    public void onRaise(BaseEntity<FollowResult> entity, String error, int position) {
        pd.dismiss();
        if (entity == null ||
                !"SUCCESS".equals(entity.status) ||
                entity.getRt() == null ||
                !entity.getRt().getRes()) {
            showToast("网络异常，请稍后再试");
            return;
        }
        // position is the data index passed to getRaise; the count is changed locally instead of
        // fetched again.
        DailyStaticInfo.DailyStatic adapterData = mAdapter.getData().get(position);
        //更新点赞数
        if (isPraise) {
            showToast(getString(R.string.discovery_good_success));
            adapterData.getDynamic().notifyPraiseNumIncreased();
        } else {
            showToast(getString(R.string.discovery_good_false));
            adapterData.getDynamic().notifyPraiseNumDecrement();
        }
        mAdapter.getData().get(position).getDynamic().setPraise(isPraise);
        // headerViewCount turns the data index into the adapter position, and changeRaiseOnly is
        // passed as the change payload.
        mAdapter.notifyItemChanged(position + headerViewCount, "changeRaiseOnly");
        // Set just before posting, so onUpdateMeetItemEvent ignores this page's own event.
        refreshDynamicFinish = true;
        //刷新成功后向前一个页面发送事件
        DailyDetailsParams params = new DailyDetailsParams();
        params.showId = "" + adapterData.getShowId();

        EventBus.getDefault().post(new UpdateMeetItemEvent(params));
    }

    @Override
    public void onFansList(BaseEntity<FansInfo> entity, String error) {

    }

    @Override
    public void onFollowList(BaseEntity<MyFollowInfo> entity, String error) {

    }

    @Override
    public void onFollow(BaseEntity<FollowResult> entity, String error, int position) {
        // The button is turned back on first, so every outcome frees it.
        mIvFollow.setClickable(true);
        pd.dismiss();

        if (entity == null) {
            showToast("网络异常，请稍后再试");
            return;
        }
        // USER_NOT_EXISTS gets its own message before the general failure check.
        if ("USER_NOT_EXISTS".equals(entity.status)) {
            showToast(getString(R.string.home_not_user));
            return;
        }

        if (!"SUCCESS".equals(entity.status) ||
                entity.getRt() == null || !entity.getRt().getRes()) {
            showToast("网络异常，请稍后再试");
            return;
        }

        // The count is adjusted locally. For example, following at 5 gives 6, and unfollowing at 0
        // stays 0 because of the clamp below.
        int focusCount = userBean.getConcernCount();
        if (!isFollowed) {
            showToast(getString(R.string.home_follow_success));
            isFollowed = true;
            ++focusCount;
        } else {
            showToast(getString(R.string.home_cancel_follow));
            isFollowed = false;
            --focusCount;
        }
        if (focusCount < 0) {
            focusCount = 0;
        }
        //更新数据
        userBean.setIsConcernUser(isFollowed ? 1 : 2);
        userBean.setConcernCount(focusCount);
        mIvFollow.setImageResource(isFollowed ? R.mipmap.ic_followed : R.mipmap.ic_follow);
        mTvFollow.setText("" + userBean.getConcernCount());
        //向其他界面发送
        DailyDetailsParams params = new DailyDetailsParams();
        params.showId = "" + showId;
        params.userUid = "" + mUid;
        params.isFollow = isFollowed;
        params.focusCount = focusCount;
        EventBus.getDefault().post(new UpdateConcernNumEvent(params));
    }

    @Override
    public void onComment(BaseEntity<FollowResult> entity, String error) {
        // sendingComment is cleared for every answer, so a failure does not block the next send.
        sendingComment = false;
        pd.dismiss();
        if (entity == null ||
                !"SUCCESS".equals(entity.status) ||
                entity.getRt() == null) {
            showToast("网络异常，请稍后再试");
            return;
        }

        if (entity.getRt().getResult()) {
            showToast(getString(R.string.home_comment_success));
            // The input is cleared and the dialog closed only when onSend has stored the EditText.
            if (etComment != null) {
                etComment.setText("");
                if (commentDialog != null) {
                    commentDialog.dismiss();
                }
            }
            DailyDetailsParams params = new DailyDetailsParams();
            // The commented post is refreshed: by its index for a direct comment, or by
            // commentTargetId for a reply.
            if (isDirectComment) {
                List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
                if (commentPosition > -1 && !CollectionsUtil.isListEmpty(data)) {
                    DailyStaticInfo.DailyStatic info = data.get(commentPosition);
                    int showId = info.getShowId();
                    params.showId = "" + showId;
                    pd.show();
                    mPresenter.getDailyDynamic(mLoginUid, "" + showId, null);
                }
            } else {
                params.showId = "" + commentTargetId;
                pd.show();
                mPresenter.getDailyDynamic(mLoginUid, "" + commentTargetId, null);
            }
            // Set before posting, so onDeleteCommentItemEvent skips this page's own event.
            refreshMeetComment = true;
            EventBus.getDefault().post(new DeleteCommentItemEvent(params));
        } else {
            showToast(getString(R.string.home_comment_fail));
        }
    }

    @Override
    public void onPersonInfo(BaseEntity<PersonInfo> entity, String error) {
        pd.dismiss();
        if (entity == null ||
                !"SUCCESS".equals(entity.status) ||
                entity.getRt() == null) {
            showToast("网络异常，请稍后再试");
            return;
        }

        PersonInfo info = entity.getRt();
        List<PersonInfo.UsersBean> list = info.getUsers();
        if (!CollectionsUtil.isListEmpty(list)) {
            //更新基础数据
            mBean = list.get(0);
            // Only the first user in the answer is used; an empty list shows the network toast.
            refreshBaseInfo(mBean);
        } else {
            showToast("网络异常，请稍后再试");
        }
    }

    @Override
    public void onCourseList(BaseEntity<LearnCourse> entity, String error) {
        setCourseList(entity);
    }

    /**
     * Shared by the learning-course answer and the created-class answer.
     */
    private void setCourseList(BaseEntity<LearnCourse> entity) {
        if (entity == null ||
                !"SUCCESS".equals(entity.status) ||
                entity.getRt() == null) {
            showToast("网络异常，请稍后再试");
            return;
        }

        LearnCourse course = entity.getRt();
        mCourseList = course.getCourseList();
        if (!CollectionsUtil.isListEmpty(mCourseList)) {

            mRvLearn.setVisibility(View.VISIBLE);
            mTvLearnTitle.setVisibility(View.VISIBLE);
            //如果找到重复的元素，就不放入
            List<LearnCourse.CourseListBean> tList = new ArrayList<>();
            // Keeps the first course for each id, so ids 4, 7, 4, 9 become 4, 7, 9; each bean is
            // checked against every kept bean.
            for (LearnCourse.CourseListBean bean : mCourseList) {
                boolean contains = false;
                //内嵌循环
                for (LearnCourse.CourseListBean teacherBean : tList) {
                    if (teacherBean.getCourseId() == bean.getCourseId()) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    tList.add(bean);
                }
            }
            // mCourseList is the list object from the answer, and it is cleared and refilled in
            // place with the unique courses.
            mCourseList.clear();
            mCourseList.addAll(tList);
            // More than two courses shows the first two plus the more footer; footers are removed
            // first so repeated loads do not stack them.
            if (mCourseList.size() > 2) {
                mMiniList = new ArrayList<>();
                mMiniList.add(mCourseList.get(0));
                mMiniList.add(mCourseList.get(1));
                mCourseAdapter.setNewData(mMiniList);

                //底部添加footer
                mCourseAdapter.removeAllFooterView();

                View moreView = getMoreView();
                mCourseAdapter.addFooterView(moreView);
            } else {
                mCourseAdapter.setNewData(mCourseList);
            }

            // One teacher request is sent per nonzero course id, and each answer patches names
            // through saveTeacher. mTeacher exists because refreshBaseInfo builds it before any
            // course request.
            for (LearnCourse.CourseListBean courseListBean : mCourseList) {
                int id = courseListBean.getCourseId();
                if (id != 0) {
                    mTeacher.getTeacherList(mUid, "" + id);
                }
            }
        } else {
            mRvLearn.setVisibility(View.GONE);
            mTvLearnTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void DiscoveryListType(CommonArticleBean entity, String type) {

    }

    @Override
    public void onDailyFlower(SentenceAndDiscoveryInfo entity, String error) {

    }

    @Override
    public void onTeacherFollow(BaseEntity<FollowResult> entity, String error, int position) {

    }

    @Override
    public void onConcernNum(BaseEntity<ConcernInfo> entity, String error) {
        if (entity == null ||
                !"SUCCESS".equals(entity.status) ||
                entity.getRt() == null) {
            showToast("网络异常，请稍后再试");
            return;
        }
        // A successful answer shows the row and writes the count.
        ConcernInfo followNum = entity.getRt();
        int concernNum = followNum.getConcernNum();
        rlMyFollow.setVisibility(View.VISIBLE);
        tvMyFollow.setText(String.valueOf(concernNum));
    }

    @Override
    public void onDelteReply(String id, BaseEntity<DeleteComment> entityS, String error, int position) {
        pd.dismiss();
        if (entityS == null ||
                !"SUCCESS".equals(entityS.status)) {
            showToast("网络异常，请稍后再试");
            return;
        }
        DeleteComment result = entityS.getRt();
        // Success also needs a body; when deleteShowId is set, that post is re-fetched and
        // DeleteCommentItemEvent is posted with it.
        if (result != null) {
            showToast(getString(R.string.home_delete_success));
            if (commentDialog != null) {
                commentDialog.dismiss();
            }
            //刷新
            if (deleteShowId > -1) {
                pd.show();
                mPresenter.getDailyDynamic(mLoginUid, "" + deleteShowId, null);
                DailyDetailsParams param = new DailyDetailsParams();
                param.showId = "" + deleteShowId;
                refreshMeetComment = true;
                EventBus.getDefault().post(new DeleteCommentItemEvent(param));
            }
        } else {
            showToast(getString(R.string.home_delete_fail));
        }
    }

    private View getMoreView() {
        // The footer is inflated once and reused, so its click listener and the showAll state
        // carry over between course loads.
        if (mMore == null) {
            mMore = View.inflate(this, R.layout.foot_more, null);
            TextView tvMore = mMore.findViewById(R.id.tv_more);
            ImageView ivSwitch = mMore.findViewById(R.id.iv_switch);
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing until both lists hold items; otherwise each tap swaps the
                    // adapter between mMiniList and mCourseList and flips showAll.
                    if (mCourseList == null ||
                            CollectionsUtil.isListEmpty(mCourseList) ||
                            CollectionsUtil.isListEmpty(mMiniList)) {
                        return;
                    }

                    if (showAll) {
                        mCourseAdapter.setNewData(mMiniList);
                        tvMore.setText(R.string.home_more);
                        ivSwitch.setImageResource(R.mipmap.ic_arrow_more);
                        showAll = false;
                    } else {
                        mCourseAdapter.setNewData(mCourseList);
                        tvMore.setText(R.string.home_take_up);
                        ivSwitch.setImageResource(R.mipmap.ic_arrow_less);
                        showAll = true;
                    }
                }
            });
        }
        return mMore;
    }

    /**
     * Whether the course list currently shows every course rather than the first two.
     */
    private boolean showAll;

    /**
     * Latest profile from onPersonInfo; onFollow and onUpdateConcernNumEvent change its follow
     * state and count in place.
     */
    private PersonInfo.UsersBean userBean;

}
