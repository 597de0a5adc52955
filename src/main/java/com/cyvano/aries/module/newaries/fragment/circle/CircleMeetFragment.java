/*
 * Shows a paged feed of posts in a RecyclerView and handles likes, follows, comments, replies and
 * comment deletion on its rows. Each page loads in two steps: getDailyShowStatic fetches the
 * static rows after the cursor lastedId, getDynamicData asks the presenter for their counts and
 * flags by a comma-joined id list, and onDailyDynamic merges the two and either appends the page
 * or replaces the list. Comments, comment deletions and detail-screen events refresh a single row
 * by calling getDailyDynamic with a null list, which onDailyDynamic applies to the matching row
 * only. Tap handlers store the position, target state or ids in fields before calling the
 * presenter, and the matching callback reads those fields back. EventBus subscriptions keep the
 * list in step with login changes, new posts and edits made on the detail screen.
 */
package com.cyvano.aries.module.newaries.fragment.circle;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.common.base.BaseFragment;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.event.DeleteCommentItemEvent;
import com.aries.common.event.DeleteDailyItemEvent;
import com.aries.common.event.MeetPublishEvent;
import com.aries.common.event.UpdateConcernNumEvent;
import com.aries.common.event.UpdateMeetItemEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.listener.onScrollListener;
import com.cyvano.aries.module.fragment.main.discovery.activity.DiscoveryDailyArticleActivity;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.fragment.main.meet.CommentDialog;
import com.cyvano.aries.module.fragment.main.meet.MyFollowActivity;
import com.cyvano.aries.module.fragment.main.meet.adapter.ClassPagerAdapter;
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyShowAdapter;
import com.cyvano.aries.module.fragment.main.meet.bean.ConcernInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.DeleteComment;
import com.cyvano.aries.module.fragment.main.meet.bean.FansInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
import com.cyvano.aries.module.fragment.main.meet.bean.LearnCourse;
import com.cyvano.aries.module.fragment.main.meet.bean.MyFollowInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.PersonInfo;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.DailyDetailsActivity;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDetailsParams;
import com.cyvano.aries.module.fragment.main.meet.edit.EditInfoActivity;
import com.cyvano.aries.module.fragment.main.meet.mvp.MeetContract;
import com.cyvano.aries.module.fragment.main.meet.mvp.MeetPresenter;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.mvp.StudyContract;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.utils.DesUtil;
import com.cyvano.aries.utils.MPermissionUtils;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.view.CommonErrorView;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Acts as the presenter's view and the comment dialog's send listener, and also receives
 * pull-to-refresh and view clicks.
 */
public class CircleMeetFragment extends BaseFragment implements MeetContract.IView, CommentDialog.CommentSendListener,
                SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Filled in by ButterKnife view binding from the layout; initData and initLoginStatus
     * dereference it, so binding has to happen first.
     */
    @BindView(R.id.rv_daily_show)
    RecyclerView mRvDailyShow;

    @BindView(R.id.error_view)
    CommonErrorView mErrorView;

    /**
     * Built once in initData; every server call goes through it, and its results come back through
     * the MeetContract.IView callbacks below.
     */
    private MeetPresenter mPresenter;
    /**
     * Its data list is what every row lookup by adapter position in this class reads and writes.
     */
    private DailyShowAdapter mAdapter;
    /**
     * True when a user id is stored; like, comment and follow taps send a logged-out user to the
     * login screen instead.
     */
    private boolean isLogin;
    /**
     * Built lazily by showCommentDialog on first use and reused afterward, so its text survives
     * between openings unless a login change clears it.
     */
    private CommentDialog commentDialog;

    /*评论点位置*/
    private int commentPosition = -1;
    /**
     * Follow state requested by the last follow tap; onFollow reads it back to choose the toast
     * and whether to raise or lower the follower count.
     */
    private boolean isConcern;
    /**
     * Like state requested by the last like tap, sent to the server as code 1 or 2.
     */
    private boolean isPraise;

    /**
     * showId of the post whose own-comment delete dialog was opened last; onDelteReply refetches
     * that post when the value is above zero.
     */
    private int deleteShowId;

    /**
     * Current user id read from preferences by initLoginStatus; empty when nobody is logged in.
     */
    private String uid;

    /*是否直接评论，true为直接，false为二级评论*/
    private boolean isDirectComment = true;

    /**
     * The dialog's input box, captured on send so onComment and onDelteReply can clear it
     * afterward.
     */
    private EditText etComment;

    /*二级评论的目标id*/
    private int commentTargetId;

    /*二级评论的内容*/
    public DailyDynamicInfo.ListBean commentBean;

    /**
     * 显示的数据的最后一行的id
     */
    private String lastedId = "";

    /*是否从头开始加载数据*/
    private boolean refreshData = true;

    /*再次请求仅仅更新动态数据*/
    private boolean refreshDynamicOnly;

    private int mScreenHeight;

    /**
     * Like layout of the last like tap; onRaise looks its layout up in likeLayouts rather than
     * reading this field.
     */
    LinearLayout linearLayout;
    /**
     * Like layouts disabled while their request runs, keyed by adapter position; onRaise removes
     * the entry, re-enables the layout and redraws its icon and count.
     */
    private final SparseArray<LinearLayout> likeLayouts = new SparseArray<>();

    /* 是否正在评论，评论过程禁止点击 */
    private boolean sendingComment;
    /**
     * Raw screen Y of the last finger press, written by myTouchListener.
     */
    private int mClickY;

    private TextView mTvTotal;

    private int mCurrentClass;

    /* 课程列表 */
    private List<CourseList.RT.CourseRT> mCourseList;

    private StudyContract.IPresenter mStudyPresenter;
    private int classCount;
    private int tempClassCount;
    private ClassPagerAdapter mClassAdapter;
    /**
     * Source list that getListByPage slices into pages.
     */
    private List<CourseList.RT.CourseRT> classList;
    /**
     * Start index in classList of the page getListByPage returns; a first load resets it to 0.
     */
    private int currentLoadPosotion;
    private final List<CourseList.RT.CourseRT> mClassCourseList = new ArrayList<>();
    //分页加载的第一页标识
    private boolean firstClassLoad = true;
    private boolean titleVisible;
    private List<CourseList.RT.CourseRT> tempList = new ArrayList<>();

    /**
     * Set by login and logout events; while true initData skips the one-time list setup, and the
     * next comment dialog opening clears its text and resets the flag.
     */
    private boolean isRefresh;

    private int mDistance;

    private boolean needRefreshNews;
    /**
     * Told the scroll direction by the list's scroll listener; may be null, in which case nothing
     * is told.
     */
    private onScrollListener mListener;

    /*记录按下时的纵坐标*/
    final MainActivity.MyTouchListener myTouchListener = new MainActivity.MyTouchListener() {
        @Override
        public void onTouchEvent(MotionEvent event) {
            // Only presses are recorded, so move and up events leave mClickY at the press
            // position.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mClickY = (int) event.getRawY();
            }
        }
    };

    /**
     * initData, getDailyShowStatic and onMeetPublished read busiType from the arguments, so the
     * caller sets them on the returned instance.
     */
    public static CircleMeetFragment newInstance() {
        CircleMeetFragment fragment = new CircleMeetFragment();
        return fragment;
    }

    public void setOnScrollListener(onScrollListener listener) {
        mListener = listener;
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_circle_meet;
    }

    @Override
    public void initData() {
        // The layout manager, presenter and adapter are built only while isRefresh is false; after
        // a login change later calls only reread the login state.
        if (!isRefresh) {
            mRvDailyShow.setLayoutManager(new LinearLayoutManager(getActivity()));
            mPresenter = new MeetPresenter((MeetContract.IView) this);
            mAdapter = new DailyShowAdapter(R.layout.item_daily_show, null, false);
            mAdapter.setScreenWidth(PhoneUtils.deviceWidth(getActivity()));
            // Turning off change animations makes notifyItemChanged, used after likes, follows and
            // row refreshes, redraw a row in place instead of cross-fading it.
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mRvDailyShow.getItemAnimator();
            simpleItemAnimator.setSupportsChangeAnimations(false);
            mRvDailyShow.getItemAnimator().setChangeDuration(0);
            mAdapter.setHeaderAndEmpty(true);
            mAdapter.setHasStableIds(true);
            mAdapter.setEmptyView(R.layout.layout_empty_daily_show, mRvDailyShow);
            TextView tcv = mAdapter.getEmptyView().findViewById(R.id.tv_title);
            // busiType 1, 2 or 3 picks the empty-list text; any other value, including the default
            // 0, keeps the layout's own text.
            int busiType = getArguments().getInt("busiType", 0);
            if (busiType == 1) {
                tcv.setText("现在是占领首页的好时机~");
            } else if (busiType == 2) {
                tcv.setText("还没有关注的内容，赶快去关注一波吧");
            } else if (busiType == 3) {
                tcv.setText("还没有本企业的内容，先去偶遇逛逛吧");
            }

            mRvDailyShow.setHasFixedSize(true);
            mRvDailyShow.setAdapter(mAdapter);
        }
        // Runs on every call, so the adapter receives the current uid even when the setup above
        // was skipped.
        initLoginStatus();
    }

    private void initLoginStatus() {
        // A non-empty stored id means logged in; the id is also handed to the adapter so it can
        // tell the user's own rows.
        String uid = PreferenceHelper.getString("user_info_id", "");
        this.uid = uid;
        if (mAdapter != null) {
            mAdapter.setUid(uid);
        }
        if (!StringUtils.isEmpty(uid)) {
            isLogin = true;
        } else {
            isLogin = false;
            // On logout the list is scrolled back to the first row.
            mRvDailyShow.smoothScrollToPosition(0);
        }
    }

    /**
     * lastedId is the paging cursor: "" asks for the first page, otherwise it holds the showId of
     * the last loaded row. Rows that come back go on to getDynamicData; the list itself only
     * changes later in onDailyDynamic.
     */
    private void getDailyShowStatic() {
        if (mPresenter == null) return;
        mPresenter.getEduDailyStatic(uid, lastedId, UserManager.getInstance().getCompanyId(), getArguments().getInt("busiType", 0), new OnResult3Listener<DailyStaticInfo>() {
            @Override
            public void onSuccess(DailyStaticInfo dailyStaticInfo) {
                if (dailyStaticInfo != null) {
                    List<DailyStaticInfo.DailyStatic> lists = dailyStaticInfo.getRs();
                    if (!CollectionsUtil.isListEmpty(lists)) {
                        getDynamicData(lists);
                    } else {
                        // An empty result on the first page clears the list, leaving the adapter's
                        // empty view; on later pages the rows already shown are kept.
                        if (lastedId.equals("")) {
                            mAdapter.setNewData(null);
                        }
                        // Either way there is nothing more to load, so load-more is marked ended.
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    // A null result counts as a failure: load-more is marked failed and the
                    // progress dialog started by a reload is dismissed.
                    mAdapter.loadMoreFail();
                    showErrorView(true);
                    pd.dismiss();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // A network error takes the same path as a null result, plus a toast.
                mAdapter.loadMoreFail();
                showErrorView(true);
                pd.dismiss();
                showToast("网络异常，请稍后再试");
            }
        });
    }

    @Override
    public void initView() {
        // Requests the first page once the view is ready; getDailyShowStatic does nothing while
        // the presenter is null.
        mScreenHeight = PhoneUtils.deviceHeight(getActivity());
        getDailyShowStatic();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initListener() {
        mErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                // The progress dialog shown here is dismissed by onDailyDynamic or by a failure
                // path of the static request.
                pd.show();
                onRefresh();
            }
        });
        mRvDailyShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy means the list moved toward later rows and calls onScrollDown; a
                // negative dy calls onScrollUp; a dy of 0 calls neither.
                if (dy > 0 && mListener != null) {//向上滑动
                    mListener.onScrollDown();
                }

                if (dy < 0 && mListener != null) {//向下滚动
                    mListener.onScrollUp();
                }

                if (!titleVisible) {
                }
            }
        });

        // All row listeners need the adapter built in initData; if it was never built, none are
        // attached.
        if (mAdapter != null) {
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is looked up by the clicked position before the switch, so every
                    // branch works on the same row.
                    DailyStaticInfo.DailyStatic ds = mAdapter.getData().get(position);
                    switch (view.getId()) {
                        /*点赞*/
                        case R.id.ll_like:
                            if (!isLogin) {
                                goLogin();
                                return;
                            }
                            // Rows whose counts and flags have not arrived yet ignore like taps.
                            if (ds.getDynamic() == null) {
                                return;
                            }
                            linearLayout = (LinearLayout) view.findViewById(R.id.ll_like);
                            // Disabling the layout until onRaise re-enables it blocks repeat taps
                            // while the request is out; keying by position lets the response find
                            // this layout again.
                            likeLayouts.put(position, linearLayout);
                            if (linearLayout != null)
                                linearLayout.setEnabled(false);
                            boolean praise = ds.getDynamic().isPraise();
                            // On success onRaise applies the inverse of the row's stored state.
                            // The server code is 1 to like and 2 to cancel.
                            isPraise = !praise;
                            mPresenter.getRaise(uid, ds.getShowId() + "", isPraise ? 1 : 2, position);
                            break;
                        /*评论*/
                        case R.id.tv_comment:
                            if (!isLogin) {
                                goLogin();
                                return;
                            }
                            isDirectComment = true;
                            commentPosition = position;
                            showCommentDialog(0, "");
                            break;
                        case R.id.iv_follow:
                            if (!isLogin) {
                                goLogin();
                                return;
                            }
                            // The follow code is 1 to follow and 2 to unfollow, worked out from
                            // the row's stored state; the request names the post's author, not the
                            // post.
                            boolean concern = ds.getDynamic().isConcern();
                            isConcern = !concern;
                            mPresenter.getFollow(uid, ds.getPosterUid() + "", isConcern ? 1 : 2, position);
                            break;
                        // Both the avatar and the name open the author's home page.
                        case R.id.iv_avatar:
                        case R.id.tv_name:
                            gotoHomePage(ds);
                            break;
                        // The detail link, a tap on the row and a tap on its photos all open the
                        // same detail screen for that position.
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
            mAdapter.setOnCommentClickListener(new DailyShowAdapter.OnCommentClickListener() {
                @Override
                public void onClick(int layoutPosition, DailyDynamicInfo.ListBean bean, int showId, View view) {
                    if (!isLogin) {
                        goLogin();
                        return;
                    }
                    // A reply: the dialog hint names the commenter, and the send path uses
                    // commentTargetId and commentBean instead of the row's own post id.
                    isDirectComment = false;
                    commentBean = bean;
                    String commentPersonUid = commentBean.getCommentPersonUid();
                    // Tapping one's own comment offers deletion instead of a reply;
                    // isDirectComment and commentBean are already updated by then, but
                    // commentTargetId and commentPosition are not.
                    if (commentPersonUid != null && commentPersonUid.equals(uid)) {
                        showDeleteDialog(layoutPosition, showId, commentBean.getCommentId());
                        return;
                    }
                    commentTargetId = showId;
                    commentPosition = layoutPosition;
                    showCommentDialog(0, commentBean.getCommentPerson());
                }
            });
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The cursor is the showId of the last row now shown; e.g. if that row has
                    // showId 4021, the request sends "4021" as lastedId with refreshData false, so
                    // onDailyDynamic appends the page.
                    List<DailyStaticInfo.DailyStatic> lists = mAdapter.getData();
                    if (lists.size() > 0) {
                        int showId = lists.get(lists.size() - 1).getShowId();
                        lastedId = showId + "";
                        if (!StringUtils.isEmpty(lastedId)) {
                            refreshData = false;
                            getDailyShowStatic();
                        }
                    }
                }
            }, mRvDailyShow);
        }
    }

    private void gotoHomePage(DailyStaticInfo.DailyStatic dailyStatic) {
        int showId = dailyStatic.getShowId();
        String posterUid = dailyStatic.getPosterUid();
        // Coach posters open a multi home page with their H5 page; others open the plain user home
        // page, which also receives this post's showId.
        if (dailyStatic.isCoach) {
            AManager.getInstance().startUserMultiHomePage(getActivity(), posterUid, dailyStatic.teacherHomeH5Page);
        } else {
            AManager.getInstance().startUserHomePage(getActivity(), posterUid, showId + "");
        }
    }

    /*显示是否删除评论对话框*/
    private void showDeleteDialog(final int position, final int showId, final int commentId) {
        // On confirm the comment id, row position, user id and post id go to deleteReply; the
        // cancel button only closes the dialog.
        new MaterialDialog.Builder(getActivity())
                .content("确认删除此评论吗？")
                .positiveText("删除")
                .negativeText("取消")
                .positiveColor(Color.parseColor("#A69A62"))
                .negativeColor(Color.parseColor("#999999"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.deleteReply(commentId + "", position, uid, showId + "", commentId + "");
                    }
                })
                .show();
        // Recorded when the dialog opens, before the user confirms, so onDelteReply refetches the
        // post whose dialog was opened last.
        deleteShowId = showId;
    }

    private void goLogin() {
        AManager.getInstance().startLoginActivity(getActivity(), "");
    }

    /**
     * Copies the row's static fields into the params for the detail screen, plus its counts and
     * its like and follow flags as 1 or 0 once the dynamic part has loaded.
     */
    private void goToDetail(int position) {
        DailyStaticInfo.DailyStatic ds = mAdapter.getData().get(position);
        DailyDynamicInfo.ShowListBean dynamic = ds.getDynamic();
        Intent intent = new Intent(getActivity(), DailyDetailsActivity.class);
        DailyDetailsParams params = new DailyDetailsParams();
        params.mPics = ds.getImages();
        params.userUid = ds.getPosterUid();
        params.details = ds.getShowText();
        params.userName = ds.getPosterName();
        params.mAvatar = ds.getPosterAvator();
        params.posterType = ds.getPosterType();
        params.createTime = ds.getCreatTime();
        params.fromType = false;
        params.showType = ds.getShowType();
        params.videoSrc = ds.getVideoSrc();
        params.videoImg = ds.getVideoImg();
        params.h5Url = ds.getH5Url();
        params.articleImages = ds.getArticleImages();
        params.describe = ds.getDescribe();
        params.shareType = ds.getShareType();
        params.isCoach = ds.isCoach;
        params.teacherHomeH5Page = ds.teacherHomeH5Page;
        params.userRole = DesUtil.getDes(ds.getRoleName(), ds.getPosterType(), ds.getCompanyName());
        // The detail screen offers deletion only for posts whose author is the current user.
        if (!StringUtils.isEmpty(ds.getPosterUid()) && ds.getPosterUid().equals(uid)) {
            params.isShowDelete = true;
        }
        params.isShowPrivate = ds.getJurisdiction();
        params.position = position;
        if (dynamic != null) {
            params.showId = dynamic.getShowId() + "";
            params.commentCount = dynamic.getCommentNum();
            params.focusCount = dynamic.getConcernNum();
            params.raiseStatus = dynamic.isPraise() ? 1 : 0;
            params.focusStatus = dynamic.isConcern() ? 1 : 0;
            params.raiseCount = dynamic.getPraiseNum();
        }
        intent.putExtra("dailyDetailsParams", params);
        startActivity(intent);
    }

    /**
     * The first call builds the dialog with screenHeight and shows it; a call while it is open
     * closes it; later calls reuse it, clearing its text once after a login change.
     */
    private void showCommentDialog(int screenHeight, String hint) {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(getActivity(), R.style.DialogNoBackgroundColorStyle, screenHeight, this);
            changeHint(hint);
            commentDialog.show();
        } else if (commentDialog.isShowing()) {
            commentDialog.dismiss();
        } else {
            if (isRefresh) {
                commentDialog.setText("");
                isRefresh = false;
            }
            changeHint(hint);
            commentDialog.show();
        }
    }

    private void changeHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            commentDialog.setHint("@" + hint);
        } else {
            commentDialog.setHint("");
        }
    }

    /**
     * Checks run in order: course permission on other users' posts, the sendingComment guard,
     * empty text, then the sensitive-word check, which posts the text only when it finds nothing.
     */
    @Override
    public void onSend(final EditText et) {
        etComment = et;
        DailyStaticInfo.DailyStatic dailyStatic = mAdapter.getData().get(commentPosition);
        // Commenting on one's own post skips the course permission check.
        if (!uid.equals(dailyStatic.getPosterUid())) {
            if (!DesUtil.isPermissionSend()) {
                showToast("没有学习课程，暂不支持评论哦～");
                return;
            }
        }
        // sendingComment is set by startPostComment and cleared by onComment, so a second send
        // while a comment is being posted is dropped.
        if (sendingComment) {
            return;
        }
        final String content = et.getText().toString().trim().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("未输入任何内容");
        } else {
            // The progress dialog stays up through the check and the post, and is dismissed by
            // onComment or on a sensitive-word hit.
            pd.show();
            SensitiveWordUtil.matchSensitive(content, new SensitiveWordUtil.CheckSensitiveListener() {
                @Override
                public void onCheckResult(boolean hasSensitiveWord) {
                    if (hasSensitiveWord) {
                        pd.dismiss();
                        sendingComment = false;
                        showToast(R.string.have_sensitive_word);
                        return;
                    } else {
                        startPostComment(content);
                    }

                }
            });

        }
    }

    private void startPostComment(String content) {
        // A direct comment targets the row's post with empty reply fields; a reply targets
        // commentTargetId and carries the replied comment's id and its author's uid.
        if (isDirectComment) {
            // With no row chosen (position -1) nothing is sent and sendingComment stays false.
            if (commentPosition != -1) {
                DailyStaticInfo.DailyStatic ds = mAdapter.getData().get(commentPosition);
                sendingComment = true;
                mPresenter.saveComment(uid, ds.getShowId() + "", content, "", "");
            }
        } else {
            sendingComment = true;
            mPresenter.saveComment(uid, commentTargetId + "", content, commentBean.getCommentId() + "", commentBean.getCommentPersonUid());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.clear();
        }
        SoftKeyBoardChangeListener.setListener(getActivity(), null);
    }

    @Subscribe
    public void onDeleteDetailsEvent(DeleteDailyItemEvent msg) {
        // Removes the deleted post from the list; this handler and the next two use EventBus's
        // default delivery on the posting thread, unlike the handlers marked MAIN.
        DailyDetailsParams data = (DailyDetailsParams) msg.getData();
        if (data != null) {
            deleteStaticData(data);
        }
    }

    @Subscribe
    public void onUpdateMeetItemEvent(UpdateMeetItemEvent msg) {
        DailyDetailsParams data = (DailyDetailsParams) msg.getData();
        if (data != null) {
            refreshItemData(data);
        }
    }

    @Subscribe
    public void onMeetPublished(MeetPublishEvent event) {
        // The followed feed, busiType 2, is not reloaded when something is published; every other
        // feed reloads from the first page.
        int busiType = getArguments().getInt("busiType", 0);
        //关注页不随发布刷新
        if (busiType == 2) {
            return;
        }
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentItemEvent(DeleteCommentItemEvent event) {
        if (event != null) {
            DailyDetailsParams data = (DailyDetailsParams) event.getData();
            if (data != null) {
                refreshItemData(data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateConcernNumEvent(UpdateConcernNumEvent event) {
        if (event != null) {
            DailyDetailsParams data = (DailyDetailsParams) event.getData();
            refreshPersonConcernData(data);
        }
    }

    @Subscribe
    public void onEvent(MessageEvent msg) {
        String message = msg.getMessage();
        switch (message) {
            case "USER_LOGIN_SUCCESS": {
                isRefresh = true;
                initLoginStatus();
                onRefresh();
                break;
            }
            case "USER_LOGIN_OUT": {
                isRefresh = true;
                if (mCourseList != null) {
                    mCourseList.clear();
                }
                mClassCourseList.clear();
                initLoginStatus();
                onRefresh();
                break;
            }
            case "USER_NAME_AVATAR_CHANGED":
                refreshStaticName(uid);
                break;
            default:
                break;
        }
    }

    /**
     * Returns up to 5 items starting at currentLoadPosotion, or null when classList is empty. E.g.
     * with 12 items and currentLoadPosotion 10, temp is 15 and is capped to 12, giving items 10
     * and 11. The result is a subList view backed by classList, and the index is not advanced
     * here.
     */
    private List<CourseList.RT.CourseRT> getListByPage(boolean firstLoad) {
        if (CollectionsUtil.isListEmpty(classList)) {
            return null;
        }
        if (firstLoad) {
            currentLoadPosotion = 0;
        }

        List<CourseList.RT.CourseRT> tempList = null;
        int temp = currentLoadPosotion + 5;//分页步长为5
        int tempMinMin;
        if (temp > classList.size()) {
            tempMinMin = classList.size();
        } else {
            tempMinMin = temp;
        }

        tempList = classList.subList(currentLoadPosotion, tempMinMin);
        return tempList;

    }

    /**
     * 刷新发布者姓名和头像
     */
    private void refreshStaticName(String uid) {
        // Name and avatar are read from preferences, not from the event; every row posted by uid
        // is updated and redrawn.
        List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            DailyStaticInfo.DailyStatic ds = data.get(i);
            if (uid.equals(ds.getPosterUid() + "")) {
                ds.setPosterName(PreferenceHelper.getString("name", ""));
                ds.setPosterAvator(PreferenceHelper.getString("avatar", ""));
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /*刷新关注列表*/
    private void refreshPersonConcernData(DailyDetailsParams params) {
        // Unlike onFollow, which raises or lowers the count, this sets the follow flag and count
        // exactly as given on each row by userUid; an empty userUid changes nothing.
        String userUid = params.userUid;
        boolean isFollow = params.isFollow;
        int focusCount = params.focusCount;
        if (!StringUtils.isEmpty(userUid)) {
            List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (userUid.equals(data.get(i).getPosterUid() + "")) {
                    mAdapter.getData().get(i).getDynamic().setConcern(isFollow);
                    mAdapter.getData().get(i).getDynamic().setConcernNum(focusCount);
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /*刷新单个item*/
    private void refreshItemData(DailyDetailsParams params) {
        // Sets refreshDynamicOnly. No list is passed, so the response patches one row and no rows
        // are added.
        if (params == null) return;
        String showId = params.showId;
        if (!StringUtils.isEmpty(showId)) {
            refreshDynamicOnly = true;
            mPresenter.getDailyDynamic(uid, showId, null);
        }
    }

    @Override
    public void onClick(View v) {
        // iv_avatar opens the current user's home page and tv_people opens the followed-users
        // list; other ids do nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            /*跳转到个人主页*/
            case R.id.iv_avatar:
                AManager.getInstance().startUserHomePage(getActivity(), uid);
                break;
            /*我关注的*/
            case R.id.tv_people:
                intent.setClass(getActivity(), MyFollowActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Same two targets as onClick, reached through iv_pic1 and iv_pic2.
        switch (view.getId()) {
            case R.id.iv_pic1:
                AManager.getInstance().startUserHomePage(getActivity(), uid);
                break;
            case R.id.iv_pic2:
                intent.setClass(getActivity(), MyFollowActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Joins the page's showIds with commas and no trailing comma, e.g. 11, 12 and 15 give
     * "11,12,15", and passes the rows along so onDailyDynamic can merge the counts into them.
     */
    private void getDynamicData(List<DailyStaticInfo.DailyStatic> lists) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < lists.size(); i++) {
            int showId = lists.get(i).getShowId();
            if (i == lists.size() - 1)
                sb.append(showId);
            else {
                sb.append(showId).append(",");
            }
        }
        mPresenter.getDailyDynamic(uid, sb.toString(), lists);
    }

    /*刷新对应item的数据*/
    public void refreshDynamicData(int position) {
        // Refetches one row's counts by its showId; passing no list sends the response down
        // onDailyDynamic's single-row path. Negative positions and an empty list are ignored.
        if (position < 0) return;
        if (mAdapter != null) {
            List<DailyStaticInfo.DailyStatic> datas = mAdapter.getData();
            if (CollectionsUtil.isListEmpty(datas)) return;
            int showId = datas.get(position).getShowId();
            refreshDynamicOnly = true;
            mPresenter.getDailyDynamic(uid, showId + "", null);
        }
    }

    @Override
    public void onDailyStatic(BaseEntity<DailyStaticInfo> entity, String message) {
        // Presenter-side twin of the success listener in getDailyShowStatic: non-empty rows go on
        // to getDynamicData, an empty result ends load-more, and any failure marks load-more
        // failed and shows a toast.
        if (entity != null && "SUCCESS".equals(entity.status)) {
            DailyStaticInfo rt = entity.getRt();
            if (rt != null) {
                List<DailyStaticInfo.DailyStatic> lists = rt.getRs();
                if (!CollectionsUtil.isListEmpty(lists)) {
                    getDynamicData(lists);
                } else {
                    mAdapter.setEmptyView(R.layout.layout_empty_daily_show, mRvDailyShow);
                    mAdapter.loadMoreEnd();
                }
                return;
            }
        }
        mAdapter.loadMoreFail();
        showErrorView(true);
        pd.dismiss();
        showToast("网络异常，请稍后再试");
    }

    public void deleteStaticData(DailyDetailsParams params) {
        // Finds the first row whose showId, as text, equals params.showId, removes it and redraws
        // the whole list; with no match the list is unchanged.
        if (mAdapter != null && params != null) {
            List<DailyStaticInfo.DailyStatic> datas = mAdapter.getData();
            int position = -1;
            for (int i = 0; i < datas.size(); i++) {
                if (("" + datas.get(i).getShowId()).equals(params.showId)) {
                    position = i;
                    break;
                }
            }

            if (position != -1) {
                mAdapter.getData().remove(position);
                mAdapter.notifyDataSetChanged();
                if (CollectionsUtil.isListEmpty(mAdapter.getData())) {
                    mAdapter.setEmptyView(R.layout.layout_empty_daily_show, mRvDailyShow);
                }
            }

        }
    }

    /**
     * Handles three cases. If no list is passed, the first returned item replaces the dynamic
     * part of the row with the same showId and refreshDynamicOnly is cleared. Otherwise each
     * returned item is merged into templists by showId. The merged list is then appended when
     * paging, or replaces the list on a first-page load.
     */
    @Override
    public void onDailyDynamic(BaseEntity<DailyDynamicInfo> baseEntity, String message, List<DailyStaticInfo.DailyStatic> templists) {
        // The progress dialog is closed on entry, so every outcome below, failures included,
        // dismisses it.
        pd.dismiss();
        if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {
            DailyDynamicInfo rt = baseEntity.getRt();
            if (rt != null) {
                List<DailyDynamicInfo.ShowListBean> showList = rt.getShowList();
                // Proceeds when there are counts to apply or a page of rows to place; a page whose
                // ids returned no counts is still placed without them.
                if (!CollectionsUtil.isListEmpty(showList) || templists != null) {
                    //保存动态后刷新数据
                    if (templists == null) {
                        // Only the first returned item is used, and only the first row with its
                        // showId is patched.
                        DailyDynamicInfo.ShowListBean item = showList.get(0);
                        if (item != null) {
                            List<DailyStaticInfo.DailyStatic> datas = mAdapter.getData();
                            for (int i = 0; i < datas.size(); i++) {
                                if (item.getShowId() == datas.get(i).getShowId()) {
                                    mAdapter.getData().get(i).setDynamic(item);
                                    mAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }
                        refreshDynamicOnly = false;
                        return;
                    }
                    // An empty page leaves the list untouched.
                    if (CollectionsUtil.isListEmpty(templists)) {
                        return;
                    }
                    for (int i = 0; showList != null && i < showList.size(); i++) {
                        DailyDynamicInfo.ShowListBean item = showList.get(i);
                        int showId = item.getShowId();
                        // Items with showId 0 are skipped, and each item fills at most one row.
                        if (showId != 0) {
                            for (int j = 0; j < templists.size(); j++) {
                                DailyStaticInfo.DailyStatic tempStatic = templists.get(j);
                                if (showId == tempStatic.getShowId()) {
                                    tempStatic.setDynamic(item);
                                    break;
                                }
                            }
                        }
                    }
                    if (mAdapter != null) {
                        // Appends when rows exist and this was a load-more; after onRefresh has
                        // set refreshData true, or when the list is empty, the page replaces the
                        // list instead.
                        if (!CollectionsUtil.isListEmpty(mAdapter.getData()) && !refreshData) {
                            mAdapter.addData(templists);
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.setNewData(templists);
                            mRvDailyShow.scrollTo(0, 20);
                            showErrorView(false);
                        }
                    }
                }
                return;
            }
        }
        // Any failed response calls showErrorView(true), marks load-more failed and shows a toast.
        showErrorView(true);
        mAdapter.loadMoreFail();
        showToast("网络异常，请稍后再试");
    }

    @Override
    public void onRaise(BaseEntity<FollowResult> entity, String message, int position) {
        // The layout is re-enabled on every outcome, so the user can tap again even after a failed
        // request.
        LinearLayout linearLayout = likeLayouts.get(position);
        likeLayouts.remove(position);
        if (linearLayout != null) {
            linearLayout.setEnabled(true);
        }
        if (entity != null && "SUCCESS".equals(entity.status)) {
            FollowResult rt = entity.getRt();
            if (rt != null) {
                if (rt.getRes()) {
                    // The new state is worked out from the row, not from the isPraise field; the
                    // flag flips and the count is raised or lowered through the row's notify
                    // methods.
                    boolean isPraise = !mAdapter.getData().get(position).getDynamic().isPraise();
                    if (isPraise) {
                        showToast("点赞成功");
                        mAdapter.getData().get(position).getDynamic().notifyPraiseNumIncreased();
                    } else {
                        showToast("取消点赞成功");
                        mAdapter.getData().get(position).getDynamic().notifyPraiseNumDecrement();
                    }
                    mAdapter.getData().get(position).getDynamic().setPraise(isPraise);

                    // Only the stored layout is redrawn, not the whole row; a count of 0 shows
                    // blank text, while e.g. 3 shows "3".
                    if (linearLayout != null) {
                        ImageView ivLike = (ImageView) linearLayout.findViewById(R.id.iv_like);
                        ivLike.setImageResource(isPraise ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);
                        TextView tvLike = (TextView) linearLayout.findViewById(R.id.tv_like);
                        int praiseNum = mAdapter.getData().get(position).getDynamic().getPraiseNum();
                        String likeNum = praiseNum != 0 ? mAdapter.getData().get(position).getDynamic().getPraiseNum() + "" : "";
                        tvLike.setText(likeNum);
                    }
                    return;
                }
            }
        }
        showToast("网络异常，请稍后再试");
    }

    @Override
    public void onFollow(BaseEntity<FollowResult> entity, String message, int position) {
        // On success every row by the same author as the tapped row gets the new follow flag and a
        // raised or lowered count, since one author can have several posts in the list.
        if (entity != null) {
            if ("SUCCESS".equals(entity.status)) {
                FollowResult rt = entity.getRt();
                if (rt != null) {
                    if (rt.getRes()) {
                        if (isConcern) {
                            showToast("关注成功");
                        } else {
                            showToast("取消关注成功");
                        }
                        List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
                        String userUid = data.get(position).getPosterUid();
                        if (userUid != null) {
                            for (int i = 0; i < data.size(); i++) {
                                DailyDynamicInfo.ShowListBean dynamic = data.get(i).getDynamic();
                                if (userUid.equals(data.get(i).getPosterUid())) {
                                    dynamic.setConcern(isConcern);
                                    if (isConcern) {
                                        dynamic.notifyConcernNumIncreased();
                                    } else {
                                        dynamic.notifyConcernNumDecrement();
                                    }

                                    mAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                        return;
                    }
                }
            } else if ("USER_NOT_EXISTS".equals(entity.status)) {
                showToast("用户不存在");
                return;
            }
        }
        showToast("网络异常，请稍后再试");
    }

    @Override
    public void onComment(BaseEntity<FollowResult> entity, String message) {
        // sendingComment is cleared before anything else, so a failed post does not block later
        // sends.
        sendingComment = false;
        pd.dismiss();
        if (entity != null && "SUCCESS".equals(entity.status)) {
            FollowResult rt = entity.getRt();
            if (rt != null) {
                boolean result = rt.getResult();
                if (result) {
                    showToast("评论成功");
                    // Clearing the box, closing the dialog and refreshing the row happen only when
                    // onSend captured a box.
                    if (etComment != null) {
                        etComment.setText("");
                        if (commentDialog != null) {
                            commentDialog.dismiss();
                        }
                        // The row at commentPosition is refetched so its counts and flags include
                        // the new comment.
                        refreshDynamicData(commentPosition);
                    }
                } else {
                    showToast("评论失败");
                }
                return;
            }
        }
        showToast("网络异常，请稍后再试");
    }

    @Override
    public void onPersonInfo(BaseEntity<PersonInfo> entity, String message) {
        if (entity != null && "SUCCESS".equals(entity.status)) {
            PersonInfo rt = entity.getRt();
            if (rt != null) {
                List<PersonInfo.UsersBean> lists = rt.getUsers();
                if (!CollectionsUtil.isListEmpty(lists)) {
                    PersonInfo.UsersBean usersBean = lists.get(0);
                }
            }
        }
    }

    @Override
    public void onConcernNum(BaseEntity<ConcernInfo> entity, String message) {
        if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
        }
    }

    @Override
    public void onDelteReply(String commentId, BaseEntity<DeleteComment> entity, String message, int position) {
        if (entity != null && "SUCCESS".equals(entity.status)) {
            DeleteComment rt = entity.getRt();
            // On success the box is cleared, the dialog closed, and the post recorded in
            // deleteShowId refetched through the single-row path.
            if (rt != null && rt.getResult()) {
                showToast("删除成功");
                if (etComment != null) {
                    etComment.setText("");
                }
                if (commentDialog != null) {
                    commentDialog.dismiss();
                }
                if (deleteShowId > 0) {
                    //刷新
                    refreshDynamicOnly = true;
                    mPresenter.getDailyDynamic(uid, deleteShowId + "", null);
                }
            } else {
                showToast("删除失败");
            }
            return;
        }
        showToast("网络异常，请稍后再试");
    }

    @Override
    public void onDailyFlower(final SentenceAndDiscoveryInfo entity, String msg ){
        if (entity != null && entity.rt != null && entity.rt.dailySentenceAndDiscoveryInfo != null
                && TextUtils.isEmpty(entity.rt.dailySentenceAndDiscoveryInfo.content)){
        }
    }

    @Override
    public void DiscoveryListType(final CommonArticleBean entity, String msg ){
        if (entity != null && entity.dailyPushAppOpenDtos != null && entity.dailyPushAppOpenDtos.size() == 0){
        }
    }

    /**
     * Opens the article screen with share data taken from the entity; its id is sent both as text
     * and as a number.
     */
    public void goToArticle(CommonArticleBean.DailyBoutique entity ){
        Intent intent = new Intent(getActivity(), DiscoveryDailyArticleActivity.class);
        DiscoveryShareDailyParams params = new DiscoveryShareDailyParams();
        params.dailySplendId = entity.id + "";
        params.shareLink = entity.link;
        params.position = 0;
        params.id = entity.id;
        params.sharePic = entity.img;
        params.shareTitle = entity.title;
        intent.putExtra("share_info", params);
        startActivity(intent);
    }


    @Override
    public void onRefresh() {
        // Resets the cursor and both refresh flags so the next onDailyDynamic replaces the list;
        // nothing happens before initData has built the presenter.
        if (mPresenter != null) {
            lastedId = "";
            refreshData = true;
            refreshDynamicOnly = false;
            getDailyShowStatic();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission helper gets the result first, so its granted or denied callback runs
        // before the default handling.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Asks for storage write permission with request code 1; granting opens the edit-info screen
     * and denial shows a tips dialog.
     */
    private void requestPermission() {
        String[] storgePermission = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        MPermissionUtils.requestPermissionsResult(this, 1,
                storgePermission, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), EditInfoActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(getActivity(), "请授予存储权限");
                    }
                });
    }

    private void showErrorView(boolean show) {
    }

    @Override
    public void onTeacherFollow(BaseEntity<FollowResult> entity, String message, int position) {
    }

    @Override
    public void onCourseList(BaseEntity<LearnCourse> entity, String message) {

    }

    @Override
    public void onFollowList(BaseEntity<MyFollowInfo> entity, String message) {

    }

    @Override
    public void onFansList(BaseEntity<FansInfo> entity, String message) {

    }
}
