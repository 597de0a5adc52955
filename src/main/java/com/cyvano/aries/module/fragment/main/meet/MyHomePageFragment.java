/*
 * Shows a user's profile page: a header with name, avatar, follower count and role-dependent
 * course or profile text, and below it a paged list of that user's posts that can be liked,
 * commented on and replied to. Posts arrive in two passes: getPersonStatic returns the base
 * entries to onDailyStatic, whose showIds are joined and sent to getDailyDynamic, and
 * onDailyDynamic attaches counts and like state to the entries with matching showIds. Fields such
 * as commentPosition, isDirectComment, commentBean and commentTargetId record which post or
 * comment the comment dialog targets, and onSend, startPostComment and onComment read them later.
 * EventBus events keep other screens in step, and the refreshDynamicFinish and refreshMeetComment
 * flags let the fragment skip the echo of an event it posted itself. initView relies on mUid and
 * isMyHomePage, which initData fills in.
 */
package com.cyvano.aries.module.fragment.main.meet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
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
import com.aries.common.base.BaseFragment;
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
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ImagePagerActivity;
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
 * Implements MeetContract.IView so MeetPresenter can deliver its results to the on* callbacks
 * below, and CommentDialog.CommentSendListener so the comment dialog hands its input to onSend.
 */
public class MyHomePageFragment extends BaseFragment implements MeetContract.IView, CommentDialog.CommentSendListener {

    private static final String TAG = "HomePageActivity";

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.rv_learn)
    RecyclerView mRvLearn;
    @BindView(R.id.rv_daily_show)
    RecyclerView mRvDailyShow;

    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;

    private LearnListAdapter mCourseAdapter;

    /**
     * The full course list after duplicates are removed; saveTeacher writes teacher names into it,
     * and the footer toggle shows it in place of mMiniList.
     */
    private List<LearnCourse.CourseListBean> mCourseList;
    private MeetPresenter mPresenter;
    private HomePageAdapter mAdapter;

    private View loadingView;

    /**
     * Paging cursor sent with getPersonStatic: empty asks for the first page, otherwise it holds
     * the showId of the last loaded post.
     */
    private String lastedId = "";

    /**
     * Holds the params of the last UpdateMeetItemEvent that onUpdateMeetItemEvent acted on.
     */
    private DailyDetailsParams mRefreshParams;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.rl_learn)
    RelativeLayout mRlLearn;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;

    /**
     * Set together with userBean to the first user returned by onPersonInfo.
     */
    private PersonInfo.UsersBean mBean;
    private String mUid;
    private String mType;
    /**
     * Profile of the page owner; follow clicks, goToDetail and the follow-count updates read it,
     * and a null value makes a follow click do nothing.
     */
    private PersonInfo.UsersBean userBean;
    /**
     * Picks the follow operation sent to getFollow: 2 while followed, 1 otherwise; onFollow flips
     * it after a successful reply.
     */
    private boolean isFollowed;
    @BindView(R.id.rl_fans)
    RelativeLayout rlFans;
    @BindView(R.id.rl_my_follow)
    RelativeLayout rlMyFollow;
    @BindView(R.id.tv_my_follow)
    TextView tvMyFollow;
    private View mMore;

    /**
     * Holds only the first two courses when the list has more than two, so the collapsed view
     * shows two rows.
     */
    private List<LearnCourse.CourseListBean> mMiniList;

    /**
     * True while the course list shows every course; the footer click toggles it.
     */
    private boolean showAll;
    private StudyPresenter studyPresenter;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;

    @BindView(R.id.tv_learn_title)
    TextView mTvLearnTitle;

    private CommonPresenter commonPresenter;

    /**
     * While false the description is capped at 10 lines; while true the cap is raised to 100.
     */
    private boolean isMore = false;// 展开
    /**
     * The like state a tap asks for, the reverse of the current state; onRaise reads it to pick
     * the toast and to raise or lower the count.
     */
    private boolean isPraise;
    private int commentTargetId;//回复评论时，评论所在动态的id
    /**
     * 1 on the owner's page, where the publish header sits above the posts, else 0; data indexes
     * are shifted by it to get adapter positions, so data index 3 becomes adapter position 4 when
     * the header is present.
     */
    private int headerViewCount;
    private int footViewCount;
    @BindView(R.id.layout_top)
    View layout_top;
    private boolean isLogin;
    private boolean isMyHomePage;//是否是自己的主页
    private CommentDialog commentDialog;
    private EditText etComment;
    private String mLoginUid;
    private int commentPosition = -1;//正在操作的评论的position
    private boolean isDirectComment = true;//是否是直接给动态评论，否为给评论回复
    public DailyDynamicInfo.ListBean commentBean;//正在操作的评论的bean
    private boolean isOnlyShowDynamic = false;//只显示动态，隐藏顶部信息

    /**
     * Gate for loading the next page on scroll: cleared when a request starts or when a page comes
     * back shorter than size, set again after an appended page or a failed reply.
     */
    private boolean enableLoadMore = true;
    /**
     * Page size sent with each request; a page with fewer entries than this is taken as the last
     * one.
     */
    private int size = 20;

    /**
     * Set by onRaise just before it posts UpdateMeetItemEvent, so this fragment's own subscriber
     * skips that one event instead of refetching.
     */
    private boolean refreshDynamicFinish;
    /**
     * Set just before DeleteCommentItemEvent is posted from this fragment, so
     * onDeleteCommentItemEvent skips its own echo once.
     */
    private boolean refreshMeetComment;
    private TextView mEmptyTitle;
    private View mEmptyDailyShow;
    /**
     * Set in startPostComment when the request goes out and cleared in onComment or when the
     * sensitive-word check rejects the text.
     */
    private boolean sendingComment;//用于防止快速点击，造成发送多次相同评论
    /**
     * Stays -1 until a delete is confirmed; onDelteReply only refetches the post and posts the
     * event when it is above -1.
     */
    private int deleteShowId = -1;//被删除评论所在动态的ID
    /**
     * While true the next onDailyStatic replaces the list instead of appending to it; it is
     * cleared after the replace.
     */
    private boolean isRefresh = true;
    private HomeMyToolKitPresenter mHomeMyToolKitPresenter;
    @BindView(R.id.rl_my_collect)
    RelativeLayout rl_my_collect;
    @BindView(R.id.tv_my_collect)
    TextView tv_my_collect;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * fragment; runnable is queued on it and removed in onDestroyView.
     */
    Handler handler = new Handler() {
    };

    /**
     * Used with the keyboard height to work out how far the page must scroll when the comment
     * keyboard opens.
     */
    private int mScreenHeight; //屏幕高度
    private int mDistance; //动态评论滚动距离
    private int mClickY; //点击的Y坐标

    /**
     * Reads the uid and display mode from the fragment arguments, builds the three presenters with
     * their callbacks, then works out the login and own-page state through initHeader.
     */
    @Override
    public void initData() {
        // An mUid already set is kept; the argument is read only when it is empty.
        if (TextUtils.isEmpty(mUid)) {
            mUid = getArguments().getString("uid");
        }
        // Defaults to false, so the profile header stays visible unless the caller asks to hide
        // it.
        isOnlyShowDynamic = getArguments().getBoolean("isOnlyShowDynamic",false);
        mPresenter = new MeetPresenter((MeetContract.IView) this);
        mHomeMyToolKitPresenter=new HomeMyToolKitPresenter(this);
        // The anonymous contract overrides just the two callbacks this page needs: the course list
        // a teacher created and the profile sketch text.
        commonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onTeacherCreateClass(BaseEntity<LearnCourse> baseEntity, String failMsg) {
                pd.dismiss();
                // Teacher courses take the same setCourseList path as the student course list from
                // onCourseList.
                setCourseList(baseEntity);
            }

            @Override
            public void onGetSketch(BaseEntity<SketchBean> baseEntity, String failMsg) {
                super.onGetSketch(baseEntity, failMsg);
                pd.dismiss();
                // A null entity, a null body or a null description all hide the title and message
                // block.
                SketchBean rt = baseEntity == null ? null : baseEntity.getRt();
                if (rt == null || rt.getVerbDes() == null) {
                    mTvLearnTitle.setVisibility(View.GONE);
                    rlMessage.setVisibility(View.GONE);
                } else {
                    mTvLearnTitle.setVisibility(View.VISIBLE);
                    rlMessage.setVisibility(View.VISIBLE);
                    tvInfo.setText(rt.getVerbDes());

                    // The 500 ms delay gives the TextView time to lay out the new text before
                    // runnable reads getLineCount, which reports 0 while no layout exists.
                    handler.postDelayed(runnable, 500);
                }

            }
        });
        studyPresenter = new StudyPresenter(new AbstractStudyContract() {
            @Override
            public void onUserTotalStudyTime(BaseEntity<UserStudyTimeInfo> baseEntity) {
                // The study time is shown only for a SUCCESS reply with a body; learnTime / 60 is
                // integer division, so 125 becomes 2.
                if (baseEntity != null && "SUCCESS".equals(baseEntity.status) && baseEntity.getRt() != null) {
                    // Skips the update when the bound view is null.
                    if (mTvLearn != null)
                        mTvLearn.setText(String.valueOf(baseEntity.getRt().learnTime / 60));

                }

            }
        });
        initHeader();
    }

    /**
     * Reads the logged-in uid stored under user_info_id; an empty value means logged out. The page
     * is the user's own when mUid matches it, and the follow icon is hidden there. The scroll
     * listener is installed only when mUid is set; on a later login call it replaces the earlier
     * one.
     */
    private void initHeader() {
        mLoginUid = PreferenceHelper.getString("user_info_id", "");
        isLogin = !StringUtils.isEmpty(mLoginUid);
        if (!StringUtils.isEmpty(mUid)) {
            if (mUid.equals(mLoginUid)) {
                isMyHomePage = true;
                mIvFollow.setVisibility(View.GONE);
            } else {
                isMyHomePage = false;
                mIvFollow.setVisibility(View.VISIBLE);
            }
            initTitle();
        }
    }

    @BindView(R.id.error_view)
    CommonErrorView mErrorView;

    /**
     * The error view replaces the page only when there is an error and no posts are loaded; with
     * posts already shown the list stays visible even on error.
     */
    private void showErrorView(boolean hasError) {
        if (hasError && CollectionsUtil.isListEmpty(mAdapter.getData())) {
            mNestedScrollView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            mErrorView.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing without a uid. Otherwise it requests the profile, resets paging so the next
     * page is the first one, asks for that first page and fetches the collect count. lastedId must
     * be cleared before getDailyShowStatic because that call sends it.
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
        mHomeMyToolKitPresenter.getMyCollectCount(new OnResult3Listener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> result) {
                // The reply map is read by the keys collectCount and url; getDefaultContent
                // formats the count for display.
                String collectCount = result.get("collectCount");
                final String url = result.get("url");
                tv_my_collect.setText(ViewUtils.getDefaultContent(collectCount));
                // The collect row gets its click handler only after a successful reply, so it does
                // nothing before then.
                rl_my_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AManager.getInstance().startHtmlActivity(getActivity(), url, "", false);
                    }
                });
            }
        }, mUid);
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.frament_home_page;
    }


    /**
     * Hides the profile header in dynamic-only mode, sets up the course and post lists, then
     * either loads data or shows the error view depending on connectivity.
     */
    @Override
    public void initView() {
        if (isOnlyShowDynamic){
            layout_top.setVisibility(View.GONE);
        }
        // Calls equals on mUid, so mUid must already be set here. The row hidden here is decided
        // again further down.
        if (!mUid.equals(UserManager.getInstance().getUid())){
            rlMyFollow.setVisibility(View.GONE);

        }
        // Screen height in pixels, used by keyBoardShow to find where the keyboard's top edge
        // sits.
        mScreenHeight = PhoneUtils.deviceHeight(getActivity());

        // Placeholder shown when the post list is empty; its title text is chosen below by whether
        // the page is the user's own.
        mEmptyDailyShow = View.inflate(getActivity(), R.layout.layout_empty_daily_show, null);
        mEmptyTitle = mEmptyDailyShow.findViewById(R.id.tv_title);

        mRvLearn.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both adapters start with null data; setCourseList and onDailyStatic fill them later.
        mCourseAdapter = new LearnListAdapter(R.layout.item_learn_list, null);
        mRvLearn.setAdapter(mCourseAdapter);


        mRvDailyShow.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HomePageAdapter(R.layout.item_home_page, null);
        mAdapter.setMyPage(isMyHomePage);
        mAdapter.setEmptyView(mEmptyDailyShow);
        // Only the owner's page gets the publish header, and headerViewCount is set to match it so
        // the position offsets used in deleteStaticData and onRaise line up.
        if (isMyHomePage) {
            mAdapter.removeAllHeaderView();
            headerViewCount = 1;
            //发表动态BUTTON
            mAdapter.addHeaderView(initHeaderView());
            mAdapter.setHeaderCount(headerViewCount);
            mEmptyTitle.setText(com.dordenex.college.R.string.home_first_message);
        } else {
            headerViewCount = 0;
            mEmptyTitle.setText(com.dordenex.college.R.string.home_empty_message);

        }

        mAdapter.setScreenWidth(PhoneUtils.deviceWidth(getActivity()));
        mAdapter.setHasStableIds(true);

        // With nested scrolling off the outer NestedScrollView moves the whole page, and its
        // scroll listener from initTitle triggers paging.
        mRvDailyShow.setNestedScrollingEnabled(false);
        SimpleItemAnimator defaultItemAnimator = (SimpleItemAnimator) mRvDailyShow.getItemAnimator();
        // Change animations are turned off and the change duration set to 0, so in-place updates
        // such as a like count refresh without a cross-fade.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        mRvDailyShow.getItemAnimator().setChangeDuration(0);
        mRvDailyShow.setAdapter(mAdapter);


        // When offline at start the error view is shown; its reload callback in initListener calls
        // loadData.
        if (NetUtils.isConnected(getActivity())) {
            loadData();
        } else {
            showErrorView(true);
        }


        // Final decision for the follow-count row: shown and filled only for a logged-in user on
        // their own page.
        if (isLogin && isMyHomePage) {
            rlMyFollow.setVisibility(View.VISIBLE);
            mPresenter.getConcernNum(mLoginUid);

        } else {
            rlMyFollow.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    /**
     * Shows the expand toggle only when the description runs past 10 lines: 12 lines gives 12 - 10
     * = 2 > 0 and shows it, exactly 10 lines hides it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (tvInfo.getLineCount() - 10 > 0) {
                llMore.setVisibility(View.VISIBLE);
            } else {
                llMore.setVisibility(View.GONE);
            }
        }
    };



    /**
     * Builds the header with the publish button for the owner's page: a coach gets the publish
     * options popup, any other user goes straight to the publish screen with teacher set to false.
     */
    private View initHeaderView() {

        View view = View.inflate(getActivity(), R.layout.header_home_page, null);
        view.findViewById(R.id.iv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //教练弹出发布选项，其他用户直接跳转发布动态界面
                if (!UserManager.getInstance().isCoach()) {

                    Intent intent = new Intent(getActivity(), CircleMeetPublishActivity.class);
                    intent.putExtra("teacher",false);
                    startActivity(intent);
                } else {
                    MyPublishBottomPopup myPublishBottomPopup = new MyPublishBottomPopup(getActivity());
                    myPublishBottomPopup.showPopupWindow();
                }

            }
        });
        return view;


    }

    /**
     * Wires clicks for the course list, the error view's reload, every tappable part of a post,
     * and the keyboard listener that scrolls the page around the comment box.
     */
    @Override
    public void initListener() {
        // Any course row click goes through openStudyFragment, which acts only on the user's own
        // page while logged in.
        mCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openStudyFragment();
            }
        });
        mErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                loadData();
            }
        });
        if (mAdapter != null) {
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is used as an index into the adapter's data list.
                    DailyStaticInfo.DailyStatic staticInfo = mAdapter.getData().get(position);
                    switch (view.getId()) {
                        case com.necer.R.id.iv_photo:
                            ImagePagerActivity.startImagePagerActivity(getActivity(), (ArrayList<String>) staticInfo.getImages(), 0, true);
                            break;

                        case com.dordenex.college.R.id.ll_like:
                            if (!isLogin) {
                                goLogin();
                                return;
                            }
                            if (staticInfo.getDynamic() == null) {
                                return;
                            }
                            // The current state chooses the operation: 2 removes an existing like,
                            // 1 adds one; isPraise keeps the target state for onRaise.
                            boolean praise = staticInfo.getDynamic().isPraise();
                            isPraise = !praise;
                            // The progress dialog is dismissed in onRaise.
                            pd.show();
                            mPresenter.getRaise(mLoginUid, staticInfo.getShowId() + "", praise ? 2 : 1, position);
                            break;

                        case R.id.tv_comment:
                            if (!isLogin) {
                                goLogin();
                                return;
                            }
                            // A direct comment on the post at this position: no reply target and
                            // an empty hint.
                            isDirectComment = true;
                            commentPosition = position;
                            showCommentDialog(0, "");
                            break;

                        case R.id.tv_detail:
                            goToDetail(position);
                            break;
                        default:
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
            
            // Tapping one's own comment offers to delete it; tapping anyone else's starts a reply
            // with an @name hint. Logged-out users are sent to login first.
            mAdapter.setOnCommentClickListener(new HomePageAdapter.OnCommentClickListener() {
                @Override
                public void onClick(int layoutPosition, DailyDynamicInfo.ListBean bean, int showId) {
                    if (!isLogin) {
                        goLogin();
                        return;
                    }
                    isDirectComment = false;
                    commentBean = bean;
                    String uid = commentBean.getCommentPersonUid();
                    if (uid != null && uid.equals(mLoginUid)) {
                        int commentId = commentBean.getCommentId();
                        showDeleteDialog(layoutPosition, showId, commentId);
                        return;
                    }
                    // The post's showId is stored so startPostComment and onComment send the reply
                    // to, and refetch, the right post.
                    commentTargetId = showId;
                    commentPosition = layoutPosition;
                    showCommentDialog(0, commentBean.getCommentPerson());
                }
            });

            mAdapter.setPhotoListener(new HomePageAdapter.OnPhotoClickListener() {
                @Override
                public void onClick(int pos, List<String> list) {
                    ImagePagerActivity.startImagePagerActivity(getActivity(), (ArrayList<String>) list, pos, true);
                }
            });


            // Scrolls the page so the tapped spot stays above the keyboard, and scrolls back by
            // the same distance when it closes.
            SoftKeyBoardChangeListener.setListener(getActivity(), new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
                public FrameLayout mFooter;

                @Override
                public void keyBoardShow(int height) {
                    // Distance from the tap to the top of the keyboard minus 50 dp: with a 2000 px
                    // screen, an 800 px keyboard and 50 dp being 150 px, the visible bottom is
                    // 1050, so a tap at 1500 scrolls the page by 450.
                    mDistance = mClickY - (mScreenHeight - height - CommonUtil.dip2px(getActivity(), 50));
                    if (commentPosition > -1) {
                        // 评论靠近列表底部时加一个空白footer，保证能滚动到输入框上方
                        boolean needFooter = commentPosition >= (mAdapter.getData().size() - 2);
                        if (needFooter) {
                            mFooter = new FrameLayout(getActivity(), null);
                            mFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(getActivity(), 300)));
                            mAdapter.addFooterView(mFooter);
                        }
                    }
                    mNestedScrollView.scrollBy(0, mDistance);
                }

                @Override
                public void keyBoardHide(int height) {
                    mNestedScrollView.scrollBy(0, -mDistance);
                    // Removes the footer if one was added; mFooter keeps the last one added.
                    if (mFooter != null) {
                        mAdapter.removeFooterView(mFooter);
                    }
                }
            });
        }

    }

    /**
     * Only on the user's own page while logged in: the event is posted, MainActivity is started
     * and the host activity finishes.
     */
    private void openStudyFragment() {
        if (isLogin && isMyHomePage) {
            EventBus.getDefault().post(new OpenStudyCourseEvent());
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        }
    }

    /**
     * Removes the post at a data index and notifies the adapter at that index plus the header
     * count, so with the header present index 2 is removed at adapter position 3. The empty view
     * is set again so the placeholder appears once the last post is gone.
     */
    public void deleteStaticData(int position) {

        if (mAdapter != null) {
            mAdapter.getData().remove(position);
            mAdapter.notifyItemRemoved(position + headerViewCount);
            mAdapter.setEmptyView(mEmptyDailyShow);
        }

    }

    /**
     * Called from the scroll listener, which only fires it when the list is not empty. Loading is
     * blocked until the reply arrives, and the cursor becomes the showId of the last loaded post.
     */
    public void onLoadMoreRequested() {
        enableLoadMore = false;
        List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
        lastedId = data.get(data.size() - 1).getShowId() + "";
        if (!StringUtils.isEmpty(lastedId)) {
            getDailyShowStatic();
        }
    }

    /**
     * Inflates the loading view once and reuses it on later calls.
     */
    private View getLoadingView() {
        if (loadingView == null) {
            loadingView = View.inflate(getActivity(), R.layout.load_more_view, null);
        }
        return loadingView;
    }

    /**
     * Copies the post at this data index into DailyDetailsParams and opens the detail screen. Like
     * and comment fields are filled only when the post's dynamic data has arrived. The delete
     * option is offered only on one's own posts.
     */
    private void goToDetail(int position) {
        DailyStaticInfo.DailyStatic dailyStatic = mAdapter.getData().get(position);
        DailyDynamicInfo.ShowListBean dynamic = dailyStatic.getDynamic();
        Intent intent = new Intent(getActivity(), DailyDetailsActivity.class);
        DailyDetailsParams detailsParams = new DailyDetailsParams();
        detailsParams.mPics = dailyStatic.getImages();
        detailsParams.userUid = dailyStatic.getPosterUid();
        detailsParams.details = dailyStatic.getShowText();
        detailsParams.userName = dailyStatic.getPosterName();
        detailsParams.mAvatar = dailyStatic.getPosterAvator();
        detailsParams.posterType = dailyStatic.getPosterType();
        detailsParams.createTime = dailyStatic.getCreatTime();
        detailsParams.fromType = false;
        detailsParams.showType = dailyStatic.getShowType();
        detailsParams.shareType = dailyStatic.getShareType();
        detailsParams.videoSrc = dailyStatic.getVideoSrc();
        detailsParams.videoImg = dailyStatic.getVideoImg();
        detailsParams.h5Url = dailyStatic.getH5Url();
        detailsParams.articleImages = dailyStatic.getArticleImages();
        detailsParams.describe = dailyStatic.getDescribe();
        if (!StringUtils.isEmpty(dailyStatic.getPosterUid()) && dailyStatic.getPosterUid().equals(mLoginUid)) {
            detailsParams.isShowDelete = true;
        }
        detailsParams.isShowPrivate = dailyStatic.getJurisdiction();
        detailsParams.position = position;

        if (dynamic != null) {
            detailsParams.showId = dynamic.getShowId() + "";
            detailsParams.commentCount = dynamic.getCommentNum();
            detailsParams.focusCount = dynamic.getConcernNum();
            detailsParams.raiseStatus = dynamic.isPraise() ? 1 : 0;
            detailsParams.raiseCount = dynamic.getPraiseNum();
        }

        // Role type 1 sends the profile description as the role text, types 2 and 3 send the role
        // name, and any other value leaves it unset.
        if (userBean != null) {
            //角色信息
            String roleType = userBean.getRoleType();
            if ("1".equals(roleType)) {
                detailsParams.userRole = userBean.getDescribe();
            } else if ("2".equals(roleType)) {
                detailsParams.userRole = userBean.getRoleName();
            } else if ("3".equals(roleType)) {
                detailsParams.userRole = userBean.getRoleName();
            }

            //关注信息
            int isConcernUser = userBean.getIsConcernUser();
            // A follow flag of 1 maps to focusStatus 1 and 2 maps to 0; any other value leaves the
            // default.
            if (isConcernUser == 1) {
                detailsParams.focusStatus = 1;
            } else if (isConcernUser == 2) {
                detailsParams.focusStatus = 0;
            }
            // Overwrites the count taken from the post's dynamic data with the profile's follower
            // count.
            detailsParams.focusCount = userBean.getConcernCount();
        }


        intent.putExtra("dailyDetailsParams", detailsParams);
        startActivity(intent);
    }

    /**
     * Builds the dialog once and reuses it. A call while it is open dismisses it instead of
     * showing it again, and def is used only when the dialog is first built.
     */
    private void showCommentDialog(int def, String name) {

        if (commentDialog == null) {
            commentDialog = new CommentDialog(getActivity(), R.style.DialogNoBackgroundColorStyle, def, MyHomePageFragment.this);
            changeHint(name);
            commentDialog.show();
        } else if (commentDialog.isShowing()) {
            commentDialog.dismiss();
        } else {
            changeHint(name);
            commentDialog.show();
        }
    }

    private void changeHint(String name) {
        if (!TextUtils.isEmpty(name)) {
            commentDialog.setHint("@" + name);
        } else {
            commentDialog.setHint("");
        }
    }

    /**
     * Called by the dialog with its input box. Commenting on one's own post is always allowed, any
     * other post needs DesUtil.isPermissionSend; a send already in flight is ignored. Trimmed
     * empty text only shows a toast, and the sensitive-word check runs before anything is posted.
     */
    @Override
    public void onSend(final EditText rmark) {
        etComment = rmark;
        if (!mLoginUid.equals(mAdapter.getData().get(commentPosition).getPosterUid()) && !DesUtil.isPermissionSend()) {
            showToast(getString(com.dordenex.college.R.string.home_not_study));
            return;
        } else if (sendingComment) {
            return;
        }


        final String input = rmark.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            showToast(getString(com.dordenex.college.R.string.home_not_content));
        } else {
            pd.show();
            SensitiveWordUtil.matchSensitive(input, new SensitiveWordUtil.CheckSensitiveListener() {
                @Override
                public void onCheckResult(boolean hasSensitive) {
                    // On a match nothing is posted and the progress dialog is closed.
                    if (hasSensitive) {
                        pd.dismiss();
                        sendingComment = false;
                        showToast(R.string.have_sensitive_word);
                    } else {
                        startPostComment(input);
                    }
                }
            });
        }
    }

    /**
     * A direct comment sends the post's showId with empty reply fields; a reply sends
     * commentTargetId with the replied comment's id and its author's uid. sendingComment is set
     * before the request so a second tap is ignored until onComment.
     */
    private void startPostComment(String input) {
        if (isDirectComment) {
            // No request is sent while commentPosition is -1.
            if (commentPosition != -1) {
                DailyStaticInfo.DailyStatic dailyStatic = mAdapter.getData().get(commentPosition);
                sendingComment = true;
                mPresenter.saveComment(mLoginUid, dailyStatic.getShowId() + "", input, "", "");
            }
        } else {
            sendingComment = true;
            mPresenter.saveComment(mLoginUid, commentTargetId + "", input, commentBean.getCommentId() + "", commentBean.getCommentPersonUid());
        }
    }

    /**
     * Asks for confirmation before deleting a comment; on confirm the post id is kept in
     * deleteShowId so onDelteReply can refetch that post.
     */
    private void showDeleteDialog(final int position, final int showId, final int commentId) {
        new MaterialDialog.Builder(getActivity())
                .content(com.dordenex.college.R.string.home_sure_delete)
                .positiveText(com.dordenex.college.R.string.home_delete)
                .negativeText(R.string.disucss_cancel)
                .positiveColor(Color.parseColor("#1cd29e"))
                .negativeColor(Color.parseColor("#999999"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        deleteShowId = showId;
                        pd.show();
                        mPresenter.deleteReply(commentId + "", position, mLoginUid, showId + "", commentId + "");
                    }
                })
                .show();
    }

    private void goLogin() {
        AManager.getInstance().startLoginActivity(getActivity(), "");
    }

    /**
     * Requests one page of posts from the lastedId cursor with the page size; the reply goes to
     * onDailyStatic.
     */
    private void getDailyShowStatic() {
        mPresenter.getPersonStatic(mUid, mLoginUid, lastedId,size);
    }

    /**
     * 根据动态列表的showId拉取动态数据
     * 接下来调用getDailyDynamic->onDailyDynamic()
     *
     * @param list
     */
    private void getDynamicData(List<DailyStaticInfo.DailyStatic> list) {
        String ids = "";
        StringBuilder idsBuilder = new StringBuilder();
        idsBuilder.append(ids);
        for (int i = 0; i < list.size(); i++) {
            int showId = list.get(i).getShowId();
            if (i == list.size() - 1) {
                idsBuilder.append(showId);
            } else {
                idsBuilder.append(showId);
                idsBuilder.append(",");
            }
        }
        mPresenter.getDailyDynamic(mLoginUid, idsBuilder.toString(),null);
    }


    /**
     * Refetches the dynamic data of one post so its comments show the change; an empty showId does
     * nothing.
     */
    private void deleteComment(DailyDetailsParams params) {
        String showId = params.showId;
        if (!StringUtils.isEmpty(showId)) {
            pd.show();
            mPresenter.getDailyDynamic(mLoginUid, showId, null);
        }
    }

    /**
     * Clears the presenters so their callbacks stop reaching this view, and removes the pending
     * runnable so it does not touch views after they are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        handler.removeCallbacks(runnable);

    }

    /**
     * The description toggle switches between 10 and 100 lines. A follow tap disables the button
     * until onFollow runs, sending 2 to unfollow when followed and 1 to follow otherwise.
     */
    @OnClick({R.id.ll_more, R.id.iv_follow, R.id.rl_fans, R.id.rl_my_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_more:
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
            case R.id.iv_follow:
                if (!isLogin) {
                    goLogin();
                    return;
                }
                // The profile has not loaded yet, so the follow tap is ignored.
                if (userBean == null) {
                    return;
                }
                pd.show();
                mIvFollow.setClickable(false);
                mPresenter.getFollow(mLoginUid, mUid + "", isFollowed ? 2 : 1, 0);
                break;
            case R.id.rl_fans:
                AManager.getInstance().startFansList(getActivity(), mUid);
                break;
            case R.id.rl_my_follow:
                startActivity(new Intent(getActivity(), MyFollowActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Without a threadMode, EventBus delivers this on the posting thread. The position carried in
     * the params is the data index that goToDetail stored.
     */
    @Subscribe
    public void onDeleteDailyEvent(DeleteDailyItemEvent event) {
        DailyDetailsParams params = (DailyDetailsParams) event.getData();
        if (params != null) {
            deleteStaticData(params.position);
        }
    }

    

    /**
     * On the user's own page the follow count is refetched. On someone else's page the state is
     * applied only if the event names this profile; params must be non-null here, and userBean
     * must be loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateConcernNumEvent(UpdateConcernNumEvent event) {
        if (event == null) {
            return;
        }
        DailyDetailsParams params = (DailyDetailsParams) event.getData();
        String userUid = params.userUid;
        if (isMyHomePage) {
            mPresenter.getConcernNum(mLoginUid);
        }

        if (mUid.equals(userUid) && !isMyHomePage) {
            isFollowed = params.isFollow;
            userBean.setIsConcernUser(isFollowed ? 1 : 2);
            userBean.setConcernCount(params.focusCount);
            mIvFollow.setImageResource(isFollowed ? R.mipmap.ic_followed : R.mipmap.ic_follow);
            mTvFollow.setText(userBean.getConcernCount() + "");
        }
    }



    /**
     * Skips one event right after this fragment's own onRaise posted it. Otherwise it refetches
     * the named post's dynamic data and the profile.
     */
    @Subscribe
    public void onUpdateMeetItemEvent(UpdateMeetItemEvent event) {
        if (refreshDynamicFinish) {
            refreshDynamicFinish = false;
            return;
        }
        DailyDetailsParams params = (DailyDetailsParams) event.getData();
        mRefreshParams = params;
        if (params != null) {
            deleteComment(params);
            if (mPresenter != null) {
                pd.show();
                mPresenter.getPersonInfo(mLoginUid, mUid);
            }
        }
    }

    /**
     * A new post was published, so the list is reloaded from the first page.
     */
    @Subscribe
    public void onMeetPublished(MeetPublishEvent event) {
        isRefresh = true;
        lastedId = "";
        enableLoadMore = true;
        getDailyShowStatic();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyEvent(MessageEvent event) {
        String message = event.getMessage();
        switch (message) {
            // After login the login state and own-page check are worked out again, and the list is
            // reloaded from the first page.
            case "USER_LOGIN_SUCCESS":
                isRefresh = true;
                initHeader();
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Skips one event right after this fragment posted it itself; otherwise it refetches the named
     * post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentItemEvent(DeleteCommentItemEvent event) {
        if (event == null) {
            return;
        }
        if (refreshMeetComment) {
            refreshMeetComment = false;
            return;
        }
        DailyDetailsParams params = (DailyDetailsParams) event.getData();
        deleteComment(params);
    }

    /**
     * Uses the first user in the reply; a failed reply, a null body or an empty user list all end
     * in the network toast.
     */
    @Override
    public void onPersonInfo(BaseEntity<PersonInfo> baseEntity, String failMsg) {
        pd.dismiss();
        if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {
            PersonInfo rt = baseEntity.getRt();
            if (rt != null) {
                List<PersonInfo.UsersBean> users = rt.getUsers();
                if (!CollectionsUtil.isListEmpty(users)) {
                    mBean = users.get(0);
                    refreshBaseInfo(mBean);
                    return;
                }
            }

        }
        showToast("网络异常，请稍后再试");
    }

    /**
     * Applies the profile and picks what the learning block shows by role type: type 2 hides the
     * study time and loads the courses the teacher created, type 1 loads study time and the course
     * list, type 3 loads study time and the profile sketch. The teacher presenter is rebuilt first
     * because setCourseList calls it. A follow flag other than 1 or 2 leaves the previous icon and
     * state.
     */
    private void refreshBaseInfo(PersonInfo.UsersBean bean) {
        userBean = bean;
        mType = bean.getRoleType();
        initTeacherPresenter();
        if ("2".equals(mType)) {//老师
            mTvDes.setText(bean.getRoleName());
            mRlLearn.setVisibility(View.GONE);
            mTvLearnTitle.setText(R.string.home_open_course);
            initTeacherCourse();
        } else if ("1".equals(mType)) {//学生
            mTvDes.setText(bean.getDescribe());
            mRlLearn.setVisibility(View.VISIBLE);
            studyPresenter.queryUserTotalStudyTime(mUid);
            mPresenter.getCourseList(mUid);
            mTvLearnTitle.setText(R.string.home_learning);

        } else if ("3".equals(mType)) {
            mTvDes.setText(bean.getRoleName());
            mRlLearn.setVisibility(View.VISIBLE);
            studyPresenter.queryUserTotalStudyTime(mUid);
            mTvLearnTitle.setText(R.string.home_profiles);
            commonPresenter.getSketch(mUid);
        }
        mTvName.setText(bean.getUserName());
        String avatar = bean.getAvatar();
        Glide.with(this)
                .load(avatar)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.common_ic_default_avatar)
                .into(mIvAvatar);
        mTvFollow.setText(String.valueOf((bean.getConcernCount())));
        int isFollow = bean.getIsConcernUser();
        if (isFollow == 1) {
            isFollowed = true;
            mIvFollow.setImageResource(R.mipmap.ic_followed);
        } else if (isFollow == 2) {
            // 未关注
            isFollowed = false;
            mIvFollow.setImageResource(R.mipmap.ic_follow);
        }

    }

    private StudyDetailsPresenter mTeacher;
    @BindView(R.id.tv_learn)
    TextView mTvLearn;

    @Override
    public void onCourseList(BaseEntity<LearnCourse> baseEntity, String failMsg) {
        setCourseList(baseEntity);
    }

    /**
     * Shows the course list after removing repeated course ids, keeping the first of each, so ids
     * 5, 7, 5, 9 become 5, 7, 9. More than two courses shows the first two plus the expand footer.
     * Each non-zero id then asks for its teacher. A failed reply or a null body ends in the
     * network toast.
     */
    private void setCourseList(BaseEntity<LearnCourse> baseEntity) {
        if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {
            LearnCourse rt = baseEntity.getRt();
            if (rt != null) {
                mCourseList = rt.getCourseList();
                if (!CollectionsUtil.isListEmpty(mCourseList)) {
                    mRvLearn.setVisibility(View.VISIBLE);
                    mTvLearnTitle.setVisibility(View.VISIBLE);

                    //去重操作
                    List<LearnCourse.CourseListBean> newCourseList = new ArrayList<>();
                    for (LearnCourse.CourseListBean course : mCourseList) {
                        boolean exist = false;
                        for (LearnCourse.CourseListBean newCourse : newCourseList) {
                            if (newCourse.getCourseId() == course.getCourseId()){
                                exist = true;
                                break;
                            }
                        }
                        if (!exist){
                            newCourseList.add(course);
                        }
                    }

                    // mCourseList is the list from the reply body, refilled in place with the
                    // deduplicated entries.
                    mCourseList.clear();
                    mCourseList.addAll(newCourseList);
                    if (mCourseList.size() > 2) {
                        mMiniList = new ArrayList<>();
                        mMiniList.add(mCourseList.get(0));
                        mMiniList.add(mCourseList.get(1));
                        mCourseAdapter.setNewData(mMiniList);
                        // Existing footers are removed before the expand footer is added, so
                        // repeated loads do not stack footers.
                        mCourseAdapter.removeAllFooterView();
                        mCourseAdapter.addFooterView(getMoreView());

                    } else {
                        mCourseAdapter.setNewData(mCourseList);
                    }



                    for (LearnCourse.CourseListBean bean : mCourseList) {
                        int courseId = bean.getCourseId();
                        if (courseId != 0) {
                            mTeacher.getTeacherList(mUid, courseId + "");
                        }
                    }
                } else {
                    mRvLearn.setVisibility(View.GONE);
                    mTvLearnTitle.setVisibility(View.GONE);
                }
                return;
            }
        }
        showToast("网络异常，请稍后再试");
    }


    private void initTeacherCourse() {
        commonPresenter.getTeacherCreateClass(mUid);
    }

    /**
     * Clears the previous presenter before replacing it. Its callback writes the first teacher's
     * name into the matching course in both the two-course list and the full list, since the
     * adapter may be showing either.
     */
    private void initTeacherPresenter() {
        if (mTeacher != null) {
            mTeacher.clear();
        }
        mTeacher = new StudyDetailsPresenter(new AbstractStudyDetailsContract() {
            @Override
            public void onTeacherList(BaseEntity<TeacherInfo> baseEntity, String failMsg, String cId) {
                if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {
                    TeacherInfo rt = baseEntity.getRt();
                    if (rt != null) {
                        List<TeacherInfo.TeacherBean> teacherList = rt.getTeacherList();
                        if (!CollectionsUtil.isListEmpty(teacherList)) {
                            TeacherInfo.TeacherBean bean = teacherList.get(0);
                            if (bean != null && mCourseAdapter != null) {
                                //返回每个Item的授课老师
                                if (!CollectionsUtil.isListEmpty(mMiniList)) {
                                    saveTeacher(mMiniList, bean, cId);
                                }
                                if (!CollectionsUtil.isListEmpty(mCourseList)) {
                                    saveTeacher(mCourseList, bean, cId);
                                }
                            }
                        }
                        return;
                    }
                }
                showToast("网络异常，请稍后再试");

            }
        });

    }

    /**
     * Finds the first course whose id, as text, equals cId, sets its teacher name and refreshes
     * the whole adapter; when nothing matches the adapter is not notified.
     */
    private void saveTeacher(List<LearnCourse.CourseListBean> mMiniList, TeacherInfo.TeacherBean bean, String cId) {
        int position = -1;
        for (int i = 0; i < mMiniList.size(); i++) {
            LearnCourse.CourseListBean categoryBean = mMiniList.get(i);
            int courseId = categoryBean.getCourseId();
            if (cId.equals(courseId + "")) {
                LearnCourse.CourseListBean course = mMiniList.get(i);
                course.setTeacherName(bean.getTeacherName());
                position = i;
                break;
            }

        }
        if (position != -1 && mCourseAdapter != null) {
            mCourseAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Handles a page of posts. A non-empty page triggers the dynamic-data fetch, then replaces the
     * list on refresh or when empty, otherwise appends; 20 entries keep paging on, 13 switch it
     * off. An empty page switches paging off. A failed status shows the error view and then falls
     * through to the toast, as do a null reply and a null body, re-enabling paging so the next
     * scroll to the bottom retries.
     */
    @Override
    public void onDailyStatic(BaseEntity<DailyStaticInfo> baseEntity, String failMsg) {
        pd.dismiss();
        if (baseEntity != null) {
            if ("SUCCESS".equals(baseEntity.status)) {
                DailyStaticInfo rt = baseEntity.getRt();
                if (rt != null) {
                    List<DailyStaticInfo.DailyStatic> rsmap = rt.getRsmap();
                    if (!CollectionsUtil.isListEmpty(rsmap)) {
                        getDynamicData(rsmap);
                        showErrorView(false);
                        if (CollectionsUtil.isListEmpty(mAdapter.getData()) || isRefresh) {
                            mAdapter.setNewData(rsmap);
                            mAdapter.setHeaderAndEmpty(true);
                            mAdapter.setEmptyView(mEmptyDailyShow);
                            isRefresh = false;
                        } else {
                            mAdapter.addData(rsmap);
                            enableLoadMore = true;
                        }
                        if (rsmap.size() < size) {
                            enableLoadMore = false;
                        }
                    } else {
                        enableLoadMore = false;
                        showErrorView(false);
                        mAdapter.setHeaderAndEmpty(true);
                        mAdapter.setEmptyView(mEmptyDailyShow);
                    }
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            } else {
                showErrorView(true);
            }
        }
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEmptyView(mEmptyDailyShow);
        enableLoadMore = true;
        showToast("网络异常，请稍后再试");
        pd.dismiss();
    }

    /**
     * Merges each entry of showList into the loaded post with the same showId, taking the first
     * match and skipping id 0; posts with no entry keep their old data. A failed reply or a null
     * body only shows the toast.
     */
    @Override
    public void onDailyDynamic(BaseEntity<DailyDynamicInfo> baseEntity, String failMsg, final List<DailyStaticInfo.DailyStatic> staticData) {
        if (baseEntity == null || !"SUCCESS".equals(baseEntity.status)) {
            showToast("网络异常，请稍后再试");
            pd.dismiss();
            return;
        }
        DailyDynamicInfo rt = baseEntity.getRt();
        if (rt != null) {
            List<DailyDynamicInfo.ShowListBean> showList = rt.getShowList();
            if (!CollectionsUtil.isListEmpty(showList)) {
                List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();

                for (int i = 0; i < showList.size(); i++) {
                    DailyDynamicInfo.ShowListBean showListBean = showList.get(i);
                    int showId = showListBean.getShowId();
                    if (showId != 0) {
                        for (int j = 0; j < data.size(); j++) {
                            DailyStaticInfo.DailyStatic itemStaticData = data.get(j);
                            if (showId == itemStaticData.getShowId()) {
                                itemStaticData.setDynamic(showListBean);
                                break;
                            }
                        }
                    }
                }
                pd.dismiss();
                mAdapter.notifyDataSetChanged();
            }
            pd.dismiss();
            return;
        }
        showToast("网络异常，请稍后再试");
        pd.dismiss();
    }

    @Override
    public void DiscoveryListType(CommonArticleBean baseEntity, String failMsg) {

    }

    /**
     * On success the like count moves up or down by isPraise and the item is redrawn with the
     * changeRaiseOnly payload at its data index plus the header count. refreshDynamicFinish is set
     * before the event is posted so this fragment's own subscriber skips it.
     */
    @Override
    public void onRaise(BaseEntity<FollowResult> baseEntity, String failMsg, int position) {
        pd.dismiss();
        if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {
            FollowResult rt = baseEntity.getRt();
            if (rt != null && rt.getRes()) {
                DailyStaticInfo.DailyStatic dailyStatic = mAdapter.getData().get(position);
                if (isPraise) {//点赞
                    showToast(getString(R.string.discovery_good_success));
                    dailyStatic.getDynamic().notifyPraiseNumIncreased();
                } else { //取消点赞
                    showToast(getString(R.string.discovery_good_false));
                    dailyStatic.getDynamic().notifyPraiseNumDecrement();
                }
                mAdapter.getData().get(position).getDynamic().setPraise(isPraise);
                mAdapter.notifyItemChanged(position + headerViewCount, "changeRaiseOnly");
                refreshDynamicFinish = true;
                DailyDetailsParams params = new DailyDetailsParams();
                params.showId = dailyStatic.getShowId() + "";
                EventBus.getDefault().post(new UpdateMeetItemEvent(params));
                return;
            }
        }
        showToast("网络异常，请稍后再试");
    }

    /**
     * The follow button is enabled again whatever the reply. On success the state flips, the count
     * moves by one and is held at 0 or above, so 0 minus 1 stays 0. The new state is posted in
     * UpdateConcernNumEvent for other screens. USER_NOT_EXISTS gets its own toast.
     */
    @Override
    public void onFollow(BaseEntity<FollowResult> baseEntity, String failMsg, int position) {
        mIvFollow.setClickable(true);
        pd.dismiss();
        if (baseEntity != null) {
            if ("SUCCESS".equals(baseEntity.status)) {
                FollowResult rt = baseEntity.getRt();
                if (rt != null) {
                    boolean res = rt.getRes();
                    if (res) {
                        int count = userBean.getConcernCount();
                        if (!isFollowed) {
                            showToast(getString(R.string.home_follow_success));
                            isFollowed = true;
                            count += 1;
                        } else {
                            showToast(getString(R.string.home_cancel_follow));
                            isFollowed = false;
                            count -= 1;
                        }
                        count = count >= 0 ? count : 0;
                        userBean.setIsConcernUser(!isFollowed ? 2 : 1);
                        userBean.setConcernCount(count);
                        mIvFollow.setImageResource(isFollowed ? R.mipmap.ic_followed : R.mipmap.ic_follow);
                        mTvFollow.setText(userBean.getConcernCount() + "");
                        DailyDetailsParams params = new DailyDetailsParams();
                        params.userUid = mUid + "";
                        params.isFollow = isFollowed;
                        params.focusCount = count;
                        EventBus.getDefault().post(new UpdateConcernNumEvent(params));
                        return;
                    }
                }
            } else if ("USER_NOT_EXISTS".equals(baseEntity.status)) {
                showToast(getString(com.dordenex.college.R.string.home_not_user));
                return;
            }
        }
        showToast("网络异常，请稍后再试");
    }

    @Override
    public void onFansList(BaseEntity<FansInfo> baseEntity, String failMsg) {

    }

    @Override
    public void onFollowList(BaseEntity<MyFollowInfo> baseEntity, String failMsg) {

    }

    @Override
    public void onTeacherFollow(BaseEntity<FollowResult> baseEntity, String failMsg, int position) {

    }

    /**
     * sendingComment is cleared first so another send is possible even after a failure. On success
     * the input and dialog are cleared, and the post is refetched: the one at commentPosition for
     * a direct comment, commentTargetId for a reply. refreshMeetComment is set before the event so
     * this fragment skips its own echo.
     */
    @Override
    public void onComment(BaseEntity<FollowResult> baseEntity, String failMsg) {
        sendingComment = false;
        pd.dismiss();
        if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {
            FollowResult rt = baseEntity.getRt();
            if (rt != null) {
                boolean result = rt.getResult();
                if (result) {
                    showToast(getString(com.dordenex.college.R.string.home_comment_success));
                    if (etComment != null) {
                        etComment.setText("");
                        if (commentDialog != null) {
                            commentDialog.dismiss();
                        }
                    }
                    DailyDetailsParams params = new DailyDetailsParams();
                    if (isDirectComment) {
                        List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
                        if (commentPosition > -1 && !CollectionsUtil.isListEmpty(data)) {
                            int showId = data.get(commentPosition).getShowId();
                            params.showId = showId + "";
                            pd.show();
                            mPresenter.getDailyDynamic(mLoginUid, showId + "", null);
                        }
                    } else {
                        pd.show();
                        mPresenter.getDailyDynamic(mLoginUid, commentTargetId + "", null);
                    }
                    refreshMeetComment = true;
                    //通知其他页面刷新该动态的评论
                    EventBus.getDefault().post(new DeleteCommentItemEvent(params));
                } else {
                    showToast(getString(com.dordenex.college.R.string.home_comment_fail));
                }
                return;
            }
        }
        showToast("网络异常，请稍后再试");
    }

    /**
     * A successful reply shows the follow-count row with the number; anything else gives the
     * network toast.
     */
    @Override
    public void onConcernNum(BaseEntity<ConcernInfo> baseEntity, String failMsg) {
        if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {
            ConcernInfo rt = baseEntity.getRt();
            if (rt != null) {
                int concernNum = rt.getConcernNum();
                rlMyFollow.setVisibility(View.VISIBLE);
                tvMyFollow.setText(String.valueOf(concernNum));
                return;
            }
        }
        showToast("网络异常，请稍后再试");

    }

    @Override
    public void onDailyFlower(SentenceAndDiscoveryInfo baseEntity, String failMsg) {

    }

    /**
     * A non-null body counts as a successful delete: the dialog is closed, and when a post id was
     * kept the post is refetched and other screens are told through DeleteCommentItemEvent.
     */
    @Override
    public void onDelteReply(String str, BaseEntity<DeleteComment> entityS, String failMsg, final int position) {
        pd.dismiss();
        //重新获取对应的回复
        if (entityS != null && "SUCCESS".equals(entityS.status)) {
            DeleteComment rt = entityS.getRt();
            if (rt != null) {
                showToast(getString(com.dordenex.college.R.string.home_delete_success));
                if (commentDialog != null) {
                    commentDialog.dismiss();
                }
                if (deleteShowId > -1) {
                    pd.show();
                    mPresenter.getDailyDynamic(mLoginUid, deleteShowId + "", null);
                    DailyDetailsParams params = new DailyDetailsParams();
                    params.showId = deleteShowId + "";
                    refreshMeetComment = true;
                    EventBus.getDefault().post(new DeleteCommentItemEvent(params));
                }
            } else {
                showToast(getString(com.dordenex.college.R.string.home_delete_fail));
            }
            return;
        }
        showToast("网络异常，请稍后再试");
    }

    /**
     * Inflates the course footer once. Its tvMore and ivSwitch are the footer's own views, not the
     * bound fields with the same names. A click swaps the adapter between the two-course list and
     * the full list when both are non-empty.
     */
    private View getMoreView() {
        if (mMore == null) {
            mMore = View.inflate(getActivity(), R.layout.foot_more, null);
            final TextView tvMore = mMore.findViewById(R.id.tv_more);
            final ImageView ivSwitch = mMore.findViewById(R.id.iv_switch);
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCourseList != null && (!CollectionsUtil.isListEmpty(mCourseList)) && (!CollectionsUtil.isListEmpty(mMiniList))) {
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

                }
            });
        }
        return mMore;
    }

    /**
     * Loads the next page when the page is scrolled exactly to the bottom, that is when scrollY
     * equals the content height minus the viewport height: 3000 px of content in an 1800 px view
     * triggers at 1200. Nothing loads while the list is empty or enableLoadMore is false.
     */
    private void initTitle() {
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                PhoneUtils.isCover(mTvName);

                if (CollectionsUtil.isListEmpty(mAdapter.getData())) {
                    return;
                }
                // 滑动到底部时加载更多
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())
                        && enableLoadMore) {
                    onLoadMoreRequested();
                }

            }
        });

    }


}
