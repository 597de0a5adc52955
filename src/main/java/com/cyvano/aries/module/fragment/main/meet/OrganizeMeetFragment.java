/*
 * Shows a paged feed of posts in a RecyclerView and lets the signed-in user like posts, follow
 * posters, comment, reply and delete their own comments, with pull-to-refresh and load-more.
 * Loading happens in two stages. The presenter first returns the plain post list in onDailyStatic,
 * whose showIds are joined into one request for each post's counts and like/follow state, and only
 * onDailyDynamic puts rows into the adapter. Shared fields steer the replies: refreshData chooses
 * replace or append, refreshDynamicOnly marks a reply that patches a single row, and
 * commentPosition, isDirectComment and commentBean carry the comment target from the tap through
 * the dialog to the send. EventBus messages about login, logout, profile edits and post changes
 * trigger row patches, row removal or a full reload.
 */
package com.cyvano.aries.module.fragment.main.meet;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.aries.common.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.listener.onScrollListener;
import com.cyvano.aries.module.fragment.main.discovery.activity.DiscoveryDailyArticleActivity;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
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
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Serves as the presenter's view callback, the comment dialog's send listener, the swipe-refresh
 * listener and a click listener. The presenter is created in initData, so initData has to run
 * before any request or any on... callback below.
 */
public class OrganizeMeetFragment extends BaseFragment implements MeetContract.IView, CommentDialog.CommentSendListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.iv_send)
    ImageView mIvSend;
    @BindView(R.id.rv_daily_show)
    RecyclerView mRvDailyShow;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.error_view)
    CommonErrorView mErrorView;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    private MeetContract.IPresenter mPresenter;
    private DailyShowAdapter mAdapter;
    /**
     * isConcern holds the follow state requested at tap time; onFollow reads it to pick the toast
     * and whether counts go up or down. isLogin mirrors whether a user id is stored, and
     * initLoginStatus sets it.
     */
    private boolean isPraise, isConcern, isLogin;
    /**
     * False on the first initData, so the adapter and presenter are built only then. Login and
     * logout messages set it to true, and the next showCommentDialog then clears leftover text
     * once.
     */
    private boolean isRefresh;
    private ClassPagerAdapter mClassAdapter;
    private int classCount;
    private int tempClassCount;
    private int mCurrentClass;
    /**
     * Source list for getListByPage, which returns windows of up to five entries from it.
     */
    private List<CourseList.RT.CourseRT> classList;
    private List<CourseList.RT.CourseRT> mCourseList;
    private final List<CourseList.RT.CourseRT> mClassCourseList = new ArrayList<>();
    private List<CourseList.RT.CourseRT> tempList = new ArrayList<>();
    private boolean firstClassLoad = true;
    private CommentDialog commentDialog;
    private StudyContract.IPresenter mStudyPresenter;
    /**
     * commentPosition stays -1 until a comment is started, and startPostComment ignores a direct
     * comment while it is -1. deleteShowId is the post whose comment the delete dialog last opened
     * for; onDelteReply reloads it only when it is above 0.
     */
    private int commentPosition = -1, deleteShowId;
    /**
     * showId of the post that holds the comment being replied to; used only when isDirectComment
     * is false.
     */
    private int commentTargetId;
    /**
     * Input field from the latest onSend; cleared after a successful comment or delete.
     */
    private EditText etComment;
    /**
     * True for a comment on the post itself, false for a reply to an existing comment;
     * startPostComment picks its request arguments from it.
     */
    private boolean isDirectComment = true;
    public DailyDynamicInfo.ListBean commentBean;
    /**
     * uid is empty while signed out. lastedId is the paging cursor: the showId of the last loaded
     * row, or empty for the first page.
     */
    private String uid, lastedId = "";
    /**
     * True means the next feed reply replaces the list and also fetches the user's own info; false
     * means it is appended as a further page.
     */
    private boolean refreshData = true;
    private int mScreenHeight;

    private onScrollListener mListener;

    private int mDistance;
    private boolean titleVisible;
    private TextView mTvTotal;
    private boolean needRefreshNews;
    /**
     * Set just before a comment request and cleared in onComment or on a sensitive-word hit, so a
     * second tap on send cannot post twice.
     */
    private boolean sendingComment;

    public static OrganizeMeetFragment newInstance() {
        return new OrganizeMeetFragment();
    }

    public void setOnScrollListener(onScrollListener listener) {
        this.mListener = listener;
    }

    @Override
    public void initData() {
        // Later calls, after a login event has set isRefresh, reuse the existing adapter and
        // presenter and only repeat the requests below.
        if (!isRefresh) {
            mRvDailyShow.setLayoutManager(new LinearLayoutManager(getActivity()));
            mPresenter = new MeetPresenter((MeetContract.IView) this);
            mAdapter = new DailyShowAdapter(R.layout.item_daily_show, null, false);
            mAdapter.setScreenWidth(PhoneUtils.deviceWidth(getActivity()));
            ((SimpleItemAnimator) mRvDailyShow.getItemAnimator()).setSupportsChangeAnimations(false);
            mRvDailyShow.getItemAnimator().setChangeDuration(0);
            mAdapter.setHeaderAndEmpty(true);
            mAdapter.setHasStableIds(true);
            mRvDailyShow.setHasFixedSize(true);
            mRvDailyShow.setAdapter(mAdapter);
        }
        mPresenter.getDailyFlower();
        mPresenter.getDiscoveryListType("3");
        initLoginStatus();
    }
    /**
     * Records the raw screen Y of each finger-down into mClickY.
     */
    final MainActivity.MyTouchListener myTouchListener = new MainActivity.MyTouchListener() {
        @Override
        public void onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mClickY = (int) event.getRawY();
            }
        }
    };
    /**
     * Reads the stored user id into uid and the adapter. An empty id counts as signed out and
     * scrolls the feed back to the top.
     */
    private void initLoginStatus() {
        String id = PreferenceHelper.getString("user_info_id", "");
        uid = id;

        if (mAdapter != null) mAdapter.setUid(id);

        if (StringUtils.isEmpty(uid)) {
            isLogin = false;
            mRvDailyShow.smoothScrollToPosition(0);
        } else {
            isLogin = true;
        }
    }

    /**
     * Does nothing before initData has built the presenter. The user's own info and follow count
     * are fetched only on a fresh load while signed in. The feed request always goes out, using
     * lastedId as the cursor.
     */
    private void getDailyShowStatic() {

        if (mPresenter == null) return;

        if (refreshData && isLogin) {
            mPresenter.getPersonInfo("", uid);
            mPresenter.getConcernNum(uid);
        }
        mPresenter.getDailyStatic(uid, lastedId);
    }

    @Override
    public void initView() {
        // Stores the screen height and starts the first feed load; the spinner switched on in
        // initListener covers this request.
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
        // The spinner is shown at once because the first load may already be running.
        mRefresh.setRefreshing(true);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(R.color.color_61d8bb);
        mErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                pd.show();
                onRefresh();
            }
        });

        mRvDailyShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy means the content moved up as the user scrolled down; each
                // direction is forwarded to the optional listener.
                if (dy > 0 && mListener != null) mListener.onScrollDown();
                if (dy < 0 && mListener != null) mListener.onScrollUp();

                if (!titleVisible) {
                }
            }
        });
        if (mAdapter != null) {

            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    DailyStaticInfo.DailyStatic staticBean = mAdapter.getData().get(position);
                    switch (view.getId()) {
                        case com.lantalio.share.R.id.tv_name:
                        case R.id.iv_avatar:
                            gotoHomePage(staticBean);
                            break;
                        case R.id.tv_comment:
                            if (!isLogin) {
                                goLogin();
                                return;
                            }
                            // Direct comment on the tapped post: startPostComment later reads that
                            // row's showId through commentPosition.
                            isDirectComment = true;
                            commentPosition = position;
                            showCommentDialog(0, "");
                            break;

                        case R.id.iv_follow://关注
                            if (!isLogin) {
                                goLogin();
                                return;
                            }

                            // Rows whose like/follow state has not arrived yet ignore the tap.
                            if (staticBean.getDynamic() == null) break;
                            boolean isFocus = staticBean.getDynamic().isConcern();//关注状态
                            // The request sends 1 to follow and 2 to unfollow, and the row
                            // position is handed back to onFollow. Example: a row already followed
                            // sends 2 and sets isConcern to false.
                            isConcern = !isFocus;
                            mPresenter.getFollow(uid, "" + staticBean.getPosterUid(), !isFocus ? 1 : 2, position);

                            break;
                        case R.id.ll_like:
                            if (!isLogin) {
                                goLogin();
                                return;
                            }

                            // The like button stays disabled until onRaise re-enables it, so a
                            // second tap cannot send another request first. The view is kept in a
                            // map by position because onRaise updates its icon and count directly.
                            if (staticBean.getDynamic() == null) break;
                            linearLayout = view.findViewById(R.id.ll_like);
                            likeViews.put(position, linearLayout);
                            if (linearLayout != null)
                                linearLayout.setEnabled(false);

                            boolean isLike = staticBean.getDynamic().isPraise();//点赞状态
                            // Sends 1 to like and 2 to unlike. On success onRaise applies the
                            // opposite of the row's stored state.
                            isPraise = !isLike;
                            mPresenter.getRaise(uid, "" + staticBean.getShowId(), !isLike ? 1 : 2, position);//点赞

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

            // Tapping a comment under a post: the user's own comment opens the delete dialog,
            // while anyone else's opens the input with an "@name" hint and records the post and
            // row to reply to.
            mAdapter.setOnCommentClickListener(new DailyShowAdapter.OnCommentClickListener() {
                @Override
                public void onClick(int layoutPosition, DailyDynamicInfo.ListBean bean, int showId, View view) {
                    if (!isLogin) {
                        goLogin();
                        return;
                    }
                    isDirectComment = false;
                    commentBean = bean;
                    String commentPersonUid = commentBean.getCommentPersonUid();
                    //判断当前登录账号与发布评论账号是否相同
                    if (commentPersonUid != null && commentPersonUid.equals(uid)) {
                        showDeleteDialog(layoutPosition, showId, commentBean.getCommentId());
                    } else {
                        commentTargetId = showId;
                        commentPosition = layoutPosition;
                        showCommentDialog(0, commentBean.getCommentPerson());//@对方
                    }
                }
            });
            // Uses the showId of the last loaded row as the cursor and switches to append mode.
            // Example: a list ending with showId 57 asks for the page after "57", and
            // onDailyDynamic appends the result.
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
                    int id = data.get(data.size() - 1).getShowId();
                    lastedId = id + "";
                    if (!StringUtils.isEmpty(lastedId)) {
                        refreshData = false;//数据累加
                        getDailyShowStatic();
                    }
                }
            }, mRvDailyShow);
        }

    }

    /**
     * Opens the poster's home page, passing the poster's uid and this post's id as a string.
     */
    private void gotoHomePage(DailyStaticInfo.DailyStatic staticBean) {
        String uid = staticBean.getPosterUid();
        AManager.getInstance().startUserHomePage(getActivity(), uid, staticBean.getShowId() + "");
    }

    /**
     * 删除评论dialog
     */
    private void showDeleteDialog(final int position, final int showId, final int commentId) {
        // Confirmation dialog: only the positive button sends the delete, and the row position is
        // passed through to onDelteReply.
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
        // Recorded when the dialog opens, before the user confirms, so onDelteReply reloads the
        // post of the most recently opened dialog.
        deleteShowId = showId;
    }

    //去登录
    private void goLogin() {
        // Opens the login screen with an empty extra argument.
        AManager.getInstance().startLoginActivity(getActivity(), "");
    }

    private int mClickY;
    /**
     * Copies the row's post fields into DailyDetailsParams and starts the details screen with them
     * under the key "dailyDetailsParams".
     */
    private void goToDetail(int position) {
        DailyStaticInfo.DailyStatic staticBean = mAdapter.getData().get(position);
        DailyDynamicInfo.ShowListBean bean = staticBean.getDynamic();
        Intent intent = new Intent(getActivity(), DailyDetailsActivity.class);
        DailyDetailsParams params = new DailyDetailsParams();
        params.mPics = staticBean.getImages();
        params.userUid = staticBean.getPosterUid();
        params.details = staticBean.getShowText();
        params.userName = staticBean.getPosterName();
        params.mAvatar = staticBean.getPosterAvator();
        params.posterType = staticBean.getPosterType();
        params.createTime = staticBean.getCreatTime();
        params.fromType = false;
        params.showType = staticBean.getShowType();
        params.videoSrc = staticBean.getVideoSrc();
        params.videoImg = staticBean.getVideoImg();
        params.h5Url = staticBean.getH5Url();
        params.articleImages = staticBean.getArticleImages();
        params.describe = staticBean.getDescribe();
        params.shareType = staticBean.getShareType();

        params.userRole = DesUtil.getDes(staticBean.getRoleName(), staticBean.getPosterType(), staticBean.getCompanyName());

        // The delete option is offered only when the viewer posted this item.
        if (!StringUtils.isEmpty(staticBean.getPosterUid()) && staticBean.getPosterUid().equals(uid))
            params.isShowDelete = true;
        params.isShowPrivate = staticBean.getJurisdiction();
        params.position = position;
        // Without like/follow state for the row, the counts and status fields keep their default
        // values.
        if (bean != null) {
            params.showId = bean.getShowId() + "";
            params.commentCount = bean.getCommentNum();
            params.focusCount = bean.getConcernNum();
            // Boolean states are passed as 1 for true and 0 for false.
            params.raiseStatus = bean.isPraise() ? 1 : 0;
            params.focusStatus = bean.isConcern() ? 1 : 0;
            params.raiseCount = bean.getPraiseNum();
        }
        intent.putExtra("dailyDetailsParams", params);
        startActivity(intent);
    }

    /**
     * 显示底部输入框
     */
    private void showCommentDialog(int mKeyboardHeight, String person) {
        // The first call creates the dialog with this fragment as send listener and shows it.
        // Later calls toggle: a visible dialog is dismissed, and a hidden one is shown again with
        // a fresh hint.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(getActivity(), R.style.DialogNoBackgroundColorStyle, mKeyboardHeight, this);
            changeHint(person);
            commentDialog.show();
        } else {
            if (commentDialog.isShowing()) {
                commentDialog.dismiss();
            } else {
                // After a login or logout, text left from the previous account is cleared once.
                if (isRefresh) {
                    commentDialog.setText("");
                    isRefresh = false;
                }
                changeHint(person);
                commentDialog.show();
            }
        }
    }

    private void changeHint(String person) {
        if (!TextUtils.isEmpty(person)) commentDialog.setHint("@" + person);
        else commentDialog.setHint("");
    }

    /**
     * Called by the dialog's send button. The author is read from the row at commentPosition, and
     * commenting on another user's post needs DesUtil.isPermissionSend to pass. An empty trimmed
     * text only shows a toast. Otherwise the text goes through the asynchronous sensitive-word
     * check before startPostComment.
     */
    @Override
    public void onSend(EditText et) {
        etComment = et;
        String authorUid = mAdapter.getData().get(commentPosition).getPosterUid();
        if (!uid.equals(authorUid)) {//用户评论自己的动态，不做权限判断
            if (!DesUtil.isPermissionSend()) {
                showToast("没有学习课程，暂不支持评论哦～");
                return;
            }
        }

        if (sendingComment) return;
        final String content = et.getText().toString().trim().trim();
        if (TextUtils.isEmpty(content)) showToast("未输入任何内容");
        else {
            pd.show();
            SensitiveWordUtil.matchSensitive(content, new SensitiveWordUtil.CheckSensitiveListener() {
                @Override
                public void onCheckResult(boolean result) {
                    if (result) {
                        pd.dismiss();
                        // On a sensitive-word hit the progress display is closed and the guard
                        // flag reset, so the user can edit the text and send again.
                        sendingComment = false;
                        showToast(R.string.have_sensitive_word);
                    } else {
                        startPostComment(content);
                    }
                }
            });
        }
    }

    /**
     * A direct comment sends the row's showId with empty reply-comment and reply-uid arguments. A
     * reply sends commentTargetId plus the replied comment's id and its author's uid.
     */
    private void startPostComment(String content) {
        if (isDirectComment) {
            if (commentPosition == -1) return;
            DailyStaticInfo.DailyStatic staticBean = mAdapter.getData().get(commentPosition);
            sendingComment = true;
            mPresenter.saveComment(uid, "" + staticBean.getShowId(), content, "", "");
        } else {
            sendingComment = true;
            mPresenter.saveComment(uid, "" + commentTargetId, content, "" + commentBean.getCommentId(), commentBean.getCommentPersonUid());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the presenter's pending work and clears the keyboard listener registered for this
        // activity.
        if (mPresenter != null) mPresenter.clear();
        SoftKeyBoardChangeListener.setListener(getActivity(), null);
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread. A deleted post is
     * removed from the list.
     */
    @Subscribe
    public void onDeleteDetailsEvent(DeleteDailyItemEvent msg) {
        DailyDetailsParams data = (DailyDetailsParams) msg.getData();
        if (null != data) {
            deleteStaticData(data);
        }
    }

    /**
     * Reloads the changed post's state into its row by showId.
     */
    @Subscribe
    public void onUpdateMeetItemEvent(UpdateMeetItemEvent msg) {
        DailyDetailsParams data = (DailyDetailsParams) msg.getData();
        if (null != data) {
            refreshItemData(data);
            refreshTitleConcern();
        }
    }

    /**
     * A newly published post triggers a full reload from the first page.
     */
    @Subscribe
    public void onMeetPublished(MeetPublishEvent event) {
        onRefresh();
    }

    /**
     * Delivered on the main thread; after a comment is deleted elsewhere the post's row is
     * reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentItemEvent(DeleteCommentItemEvent event) {
        if (event != null) {
            DailyDetailsParams data = (DailyDetailsParams) event.getData();
            if (null != data)
                refreshItemData(data);
        }
    }

    /**
     * Applies a follow change made elsewhere to every row by that poster.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateConcernNumEvent(UpdateConcernNumEvent event) {
        if (event != null) {
            //更新关注状态
            refreshPersonConcernData((DailyDetailsParams) event.getData());
            refreshTitleConcern();
        }
    }

    /**
     * 通知
     */
    @Subscribe
    public void onEvent(MessageEvent msg) {
        // A profile edit reloads the user's info and rewrites name and avatar on their rows.
        // Logout and login both set isRefresh, re-read the stored id and reload from the first
        // page; logout also empties the course lists first.
        switch (msg.getMessage()) {
            case "USER_NAME_AVATAR_CHANGED"://修改用户名,头像
                mPresenter.getPersonInfo("", uid);
                //刷新至适配器数据列表
                refreshStaticName(uid);
                break;
            case "USER_LOGIN_OUT"://退出
                isRefresh = true;
                if (mCourseList != null)
                    mCourseList.clear();
                if (mClassCourseList != null)
                    mClassCourseList.clear();
                initLoginStatus();
                onRefresh();
                break;
            case "USER_LOGIN_SUCCESS"://登录
                isRefresh = true;
                initLoginStatus();
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Returns up to five entries starting at currentLoadPosotion, or null when classList is empty.
     * The result is a subList view backed by classList, and the position is not advanced here.
     */
    private List<CourseList.RT.CourseRT> getListByPage(boolean firstLoad) {
        if (CollectionsUtil.isListEmpty(classList)) {
            return null;
        }
        if (firstLoad) {
            currentLoadPosotion = 0;
        }
        // The end index is capped at the list size. Example: 12 entries and position 10 give end
        // 15, capped to 12, so subList(10, 12) returns two entries.
        int end = currentLoadPosotion + 5;
        int endIndex = end > classList.size() ? classList.size() : end;
        return classList.subList(currentLoadPosotion, endIndex);
    }

    private int currentLoadPosotion;

    /**
     * Every row posted by uid gets the name and avatar stored under "name" and "avatar" in
     * preferences, and each changed row is redrawn.
     */
    private void refreshStaticName(String uid) {

        //刷新至适配器数据列表
        List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            DailyStaticInfo.DailyStatic dailyStatic = data.get(i);
            if (uid.equals("" + dailyStatic.getPosterUid())) {
                String name = PreferenceHelper.getString("name", "");
                String avatar = PreferenceHelper.getString("avatar", "");
                dailyStatic.setPosterName(name);
                dailyStatic.setPosterAvator(avatar);
                mAdapter.notifyItemChanged(i);
            }
        }
    }


    /**
     * Every row by params.userUid gets the follow flag and follower count from params. An empty
     * uid leaves the list untouched.
     */
    private void refreshPersonConcernData(DailyDetailsParams params) {
        String userUid = params.userUid;
        boolean focusStatus = params.isFollow;
        int focusCount = params.focusCount;
        if (StringUtils.isEmpty(userUid)) return;
        List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (userUid.equals("" + data.get(i).getPosterUid())) {
                mAdapter.getData().get(i).getDynamic().setConcern(focusStatus);
                mAdapter.getData().get(i).getDynamic().setConcernNum(focusCount);
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Sets refreshDynamicOnly before the request, so onDailyDynamic patches just the row with this
     * showId; no row list is passed.
     */
    private void refreshItemData(DailyDetailsParams params) {
        if (params == null) return;
        String showId = params.showId;
        if (StringUtils.isEmpty(showId)) return;
        refreshDynamicOnly = true;
        mPresenter.getDailyDynamic(uid, showId, null);
    }

    /**
     * Handles taps on the two views wired through this listener: the follow list and the user's
     * own home page.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_people://我的关注
                intent.setClass(getActivity(), MyFollowActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_avatar://个人主页
                AManager.getInstance().startUserHomePage(getActivity(), uid);
                break;
            default:
                break;
        }
    }

    /**
     * Bound by ButterKnife to the three ids below; the send button opens the post editor only when
     * the user is signed in.
     */
    @OnClick({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_send})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_pic1://个人头像
                AManager.getInstance().startUserHomePage(getActivity(), uid);
                break;
            case R.id.iv_pic2://我的关注
                intent.setClass(getActivity(), MyFollowActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_send://发布
                if (!isLogin) {
                    goLogin();
                    return;
                }

                boolean sdCardWritePermission =
                        getActivity().getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getActivity().getPackageName()) ==
                                PackageManager.PERMISSION_GRANTED;
                LogCatUtil.DLog("college-tag", "-------sdCardWritePermission= " + sdCardWritePermission);
                // On API 23 and above, storage permission has to be granted at run time, so a
                // missing grant starts the request, and the editor opens from its granted
                // callback. Below API 23 the check above already reflects the install-time grant.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !sdCardWritePermission) {
                    requestPermission();
                    return;
                }

                intent.setClass(getActivity(), EditInfoActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    //按列表顺序拼接showId,一次获取全部动态数据
    private void getDynamicData(List<DailyStaticInfo.DailyStatic> list) {

        // Joins the showIds without a trailing comma. Example: rows 5, 8 and 13 give "5,8,13".
        StringBuilder showIds = new StringBuilder("");
        for (int i = 0; i < list.size(); i++) {
            int showId = list.get(i).getShowId();
            if (i != list.size() - 1) showIds.append(showId).append(",");
            else showIds.append(showId);
        }
        // The row list rides along with the request so onDailyDynamic can attach each returned
        // state to these rows before adding them.
        mPresenter.getDailyDynamic(uid, showIds.toString(), list);//获取动态数据
    }

    private boolean refreshDynamicOnly;

    /**
     * Reloads the state of the post at position, for example after a successful comment. A
     * position below 0 or a missing adapter does nothing.
     */
    public void refreshDynamicData(int position) {

        if (position >= 0 && mAdapter != null) {
            List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
            if (!CollectionsUtil.isListEmpty(data)) {
                int showId = data.get(position).getShowId();
                refreshDynamicOnly = true;
                mPresenter.getDailyDynamic(uid, showId + "", data);//获取动态数据
            }
        }
    }


    /**
     * Success with rows starts the second stage. Success with no rows shows the empty layout and
     * ends load-more. Any other reply, including a success without a body, falls through to the
     * failure handling below.
     */
    @Override
    public void onDailyStatic(BaseEntity<DailyStaticInfo> entity, String cmd) {
        if (entity != null && "SUCCESS".equals(entity.status)) {
            DailyStaticInfo dailyStaticInfo = entity.getRt();
            if (dailyStaticInfo != null) {
                //成功
                List<DailyStaticInfo.DailyStatic> rs = dailyStaticInfo.getRs();

                if (!CollectionsUtil.isListEmpty(rs)) {
                    getDynamicData(rs);
                } else {
                    mAdapter.setEmptyView(R.layout.layout_empty_daily_show, mRvDailyShow);
                    mAdapter.loadMoreEnd();
                    mRefresh.setRefreshing(false);
                }
                return;
            }
        }
        // On failure the spinner is stopped and load-more is marked failed so its footer lets the
        // user try again.
        mRefresh.setRefreshing(false);
        mAdapter.loadMoreFail();
        showErrorView(true);
        pd.dismiss();
        showToast("网络异常，请稍后再试");
    }

    private void showErrorView(boolean show) {
    }

    /**
     * 从列表中移除已删除的动态
     */
    public void deleteStaticData(DailyDetailsParams data) {
        // Finds the first row whose showId matches data.showId as a string. If none matches, the
        // list is left unchanged.
        if (mAdapter == null || data == null)
            return;

        List<DailyStaticInfo.DailyStatic> data1 = mAdapter.getData();
        int itemIndex = -1;
        for (int i = 0; i < data1.size(); i++) {
            int id = data1.get(i).getShowId();
            if (("" + id).equals(data.showId)) {
                itemIndex = i;
                break;
            }
        }

        // After the removal the whole list is redrawn, and an emptied list gets the empty-feed
        // layout.
        if (itemIndex != -1) {
            mAdapter.getData().remove(itemIndex);
            mAdapter.notifyDataSetChanged();
            if (CollectionsUtil.isListEmpty(mAdapter.getData()))
                mAdapter.setEmptyView(R.layout.layout_empty_daily_show, mRvDailyShow);
        }
    }

    /**
     * Handles both the batch reply for a page and single-row refreshes. The flag is copied and
     * cleared before anything else, so a failed or empty reply cannot leave it set for the next
     * request.
     */
    @Override
    public void onDailyDynamic(BaseEntity<DailyDynamicInfo> entity, String cmd, List<DailyStaticInfo.DailyStatic> staticInfoList) {
        pd.dismiss();
        boolean dynamicOnly = refreshDynamicOnly;
        refreshDynamicOnly = false;
        if (entity != null && "SUCCESS".equals(entity.status)) {
            DailyDynamicInfo dynamicInfo = entity.getRt();
            if (dynamicInfo != null) {
                List<DailyDynamicInfo.ShowListBean> listBeans = dynamicInfo.getShowList();
                if (!CollectionsUtil.isListEmpty(listBeans)) {

                    // Single-item mode: only the first returned entry is used. It is matched by
                    // showId against the adapter rows and patched in place. The flag is consumed
                    // on entry so the next batch reply takes the normal path.
                    if (dynamicOnly) {
                        DailyDynamicInfo.ShowListBean bean = listBeans.get(0);
                        if (bean != null) {
                            List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                if (bean.getShowId() == data.get(i).getShowId()) {
                                    mAdapter.getData().get(i).setDynamic(bean);
                                    mAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }
                        refreshDynamicOnly = false;
                        return;
                    }

                    // Batch path: each returned state is attached to the static row with the same
                    // showId. Rows without a match keep a null state, which the tap handlers above
                    // check before acting.
                    if (CollectionsUtil.isListEmpty(staticInfoList)) return;
                    for (int i = 0; i < listBeans.size(); i++) {
                        DailyDynamicInfo.ShowListBean bean = listBeans.get(i);
                        int showId = bean.getShowId();
                        // Entries with showId 0 are skipped.
                        if (showId == 0) continue;
                        for (int j = 0; j < staticInfoList.size(); j++) {
                            DailyStaticInfo.DailyStatic daily = staticInfoList.get(j);
                            if (showId == daily.getShowId()) {
                                daily.setDynamic(bean);
                                break;
                            }
                        }
                    }

                    if (mAdapter != null) {

                        // Appends only when the adapter already holds rows and this reply answers
                        // a load-more. A first load, a pull-to-refresh, or a load-more into an
                        // empty list replaces the data instead.
                        if (!CollectionsUtil.isListEmpty(mAdapter.getData()) && !refreshData) {
                            mAdapter.addData(staticInfoList);
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.setNewData(staticInfoList);
                            mRvDailyShow.scrollTo(0, 20);
                            showErrorView(false);
                        }
                    }
                    mRefresh.setRefreshing(false);
                } else if (!dynamicOnly) {
                    mRefresh.setRefreshing(false);
                    mAdapter.loadMoreFail();
                }
                return;
            }
        }
        // A failed or empty-body reply stops the spinner, fails load-more and shows a network
        // toast.
        mRefresh.setRefreshing(false);
        showErrorView(true);
        mAdapter.loadMoreFail();
        showToast("网络异常，请稍后再试");
    }

    /**
     * linearLayout is the like view of the most recent tap. likeViews maps row positions to like
     * views still waiting for a reply, so replies for different rows each re-enable their own
     * view.
     */
    LinearLayout linearLayout;
    private final SparseArray<LinearLayout> likeViews = new SparseArray<>();

    /**
     * The like view for this position is taken out of the map and re-enabled whatever the result.
     * On success the row's stored like state is flipped and the count adjusted, and the icon and
     * count are written straight into the view rather than redrawing the row.
     */
    @Override
    public void onRaise(BaseEntity<FollowResult> entity, String cmd, int position) {
        LinearLayout linearLayout = likeViews.get(position);
        likeViews.remove(position);
        if (linearLayout != null) linearLayout.setEnabled(true);
        if (entity != null && "SUCCESS".equals(entity.status)) {
            FollowResult followResult = entity.getRt();
            // The new state is the opposite of the stored one. Example: an unliked row with 3
            // likes becomes liked with 4, and the label shows "4"; a count of 0 shows an empty
            // label.
            boolean isPraise = !mAdapter.getData().get(position).getDynamic().isPraise();
            if (followResult != null && followResult.getRes()) {
                if (isPraise) {
                    showToast("点赞成功");
                    mAdapter.getData().get(position).getDynamic().notifyPraiseNumIncreased();
                } else {
                    showToast("取消点赞成功");
                    mAdapter.getData().get(position).getDynamic().notifyPraiseNumDecrement();
                }
                mAdapter.getData().get(position).getDynamic().setPraise(isPraise);
                if (linearLayout != null) {
                    ((ImageView) linearLayout.findViewById(R.id.iv_like)).setImageResource(isPraise ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);
                    ((TextView) linearLayout.findViewById(R.id.tv_like)).setText(mAdapter.getData().get(position).getDynamic().getPraiseNum() != 0 ? mAdapter.getData().get(position).getDynamic().getPraiseNum() + "" : "");
                }
                return;
            }
        }
        showToast("网络异常，请稍后再试");
    }

    /**
     * On success every row by the same poster gets the new follow flag and a follower count moved
     * by one. Example: a poster with three rows on screen gets all three updated and redrawn.
     * "USER_NOT_EXISTS" has its own toast, and other failures show a network toast.
     */
    @Override
    public void onFollow(BaseEntity<FollowResult> entity, String cmd, int position) {
        if (entity != null) {
            if ("SUCCESS".equals(entity.status)) {
                FollowResult followResult = entity.getRt();
                if (followResult != null && followResult.getRes()) {
                    if (isConcern) {
                        showToast("关注成功");
                    } else {
                        showToast("取消关注成功");
                    }
                    refreshTitleConcern();
                    // 同一发布者的所有动态同步关注状态
                    List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
                    // The poster is read from the tapped row, and the same uid is then matched
                    // across all loaded rows.
                    String posterUid = data.get(position).getPosterUid();
                    if (posterUid != null)
                        for (int i = 0; i < data.size(); i++) {
                            DailyDynamicInfo.ShowListBean dynamic = data.get(i).getDynamic();
                            if (posterUid.equals(data.get(i).getPosterUid())) {
                                dynamic.setConcern(isConcern);
                                if (isConcern) {
                                    dynamic.notifyConcernNumIncreased();
                                } else {
                                    dynamic.notifyConcernNumDecrement();
                                }
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                    return;
                }

            } else if ("USER_NOT_EXISTS".equals(entity.status)) {
                // Returns early so the generic network toast below is not shown as well.
                showToast("用户不存在");
                return;
            }
        }
        showToast("网络异常，请稍后再试");
    }

    /**
     * The guard is cleared before the result is checked, so the user can send again after a
     * failure. On success the input is emptied, the dialog closed and the post's row reloaded to
     * show the new comment.
     */
    @Override
    public void onComment(BaseEntity<FollowResult> entity, String cmd) {
        sendingComment = false;
        pd.dismiss();
        if (entity != null && "SUCCESS".equals(entity.status)) {
            FollowResult followResult = entity.getRt();
            if (followResult != null) {
                boolean result = followResult.getResult();
                if (result) {
                    showToast("评论成功");
                    if (etComment != null) {
                        etComment.setText("");
                        if (commentDialog != null) {
                            commentDialog.dismiss();
                        }
                        // commentPosition is still the row used when the comment was sent, so that
                        // post is refreshed.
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
    public void onPersonInfo(BaseEntity<PersonInfo> entity, String cmd) {
        if (entity != null && "SUCCESS".equals(entity.status)) {
            PersonInfo data = entity.getRt();
            if (data != null) {
                List<PersonInfo.UsersBean> users = data.getUsers();
                if (!CollectionsUtil.isListEmpty(users)) {
                    PersonInfo.UsersBean usersBean = users.get(0);
                }
            }
        }
    }

    @Override
    public void onConcernNum(BaseEntity<ConcernInfo> entity, String cmd) {
        if (entity != null && "SUCCESS".equals(entity.status)) {
            ConcernInfo data = entity.getRt();
            if (data != null) {
            }
        }
    }

    /**
     * After a successful delete, the input is cleared, the dialog closed, and the post recorded in
     * deleteShowId is reloaded through the single-row path.
     */
    @Override
    public void onDelteReply(String commentId, BaseEntity<DeleteComment> entityS, String error, int position) {
        if (entityS != null && "SUCCESS".equals(entityS.status)) {
            DeleteComment deleteComment = entityS.getRt();
            if (deleteComment != null && deleteComment.getResult()) {
                showToast("删除成功");
                if (etComment != null) {
                    etComment.setText("");
                }
                if (commentDialog != null) {
                    commentDialog.dismiss();
                }
                //删除评论成功后,刷新item数据
                if (deleteShowId > 0) {
                    refreshDynamicOnly = true;
                    mPresenter.getDailyDynamic(uid, deleteShowId + "", null);//获取动态数据
                }
            } else {
                showToast("删除失败");
            }
            return;
        }
        showToast("网络异常，请稍后再试");
    }

    @Override
    public void onDailyFlower(final SentenceAndDiscoveryInfo entity, String cmd) {
        if (entity == null || entity.rt == null || entity.rt.dailySentenceAndDiscoveryInfo == null)
            return;

        if (TextUtils.isEmpty(entity.rt.dailySentenceAndDiscoveryInfo.content))
            return;
    }

    @Override
    public void DiscoveryListType(final CommonArticleBean entity, String cmd) {
        if (entity == null || entity.dailyPushAppOpenDtos == null || entity.dailyPushAppOpenDtos.size() == 0)
            return;
    }

    /**
     * Builds share parameters from the article and opens the article screen. The article id is
     * passed both as a string and as a number, and position is fixed at 0.
     */
    public void goToArticle(CommonArticleBean.DailyBoutique entity) {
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

    /**
     * Resets the cursor and switches to replace mode. It also clears refreshDynamicOnly so this
     * batch reply is not mistaken for a single-row patch. The feed request goes out at once; the
     * two other requests follow 800 ms later via a post on the list view.
     */
    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            lastedId = "";
            refreshData = true;
            refreshDynamicOnly = false;
            getDailyShowStatic();

            mRvDailyShow.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getDailyFlower();
                    mPresenter.getDiscoveryListType("3");
                }
            }, 800);
        }
    }

    /**
     * Requests storage permission with request code 1. A grant opens the post editor, and a denial
     * shows a tips dialog.
     */
    private void requestPermission() {
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                , new MPermissionUtils.OnPermissionListener() {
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

    /**
     * The result goes to MPermissionUtils first so the listener given in requestPermission
     * receives it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void refreshTitleConcern() {
    }

    /**
     * Layout inflated by the base fragment for this screen.
     */
    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_meet;
    }

    @Override
    public void onCourseList(BaseEntity<LearnCourse> entity, String cmd) {
    }

    @Override
    public void onTeacherFollow(BaseEntity<FollowResult> entity, String cmd, int position) {

    }

    @Override
    public void onFollowList(BaseEntity<MyFollowInfo> entity, String cmd) {
    }

    @Override
    public void onFansList(BaseEntity<FansInfo> entity, String cmd) {
    }
}
