/*
 * Shows a pull-to-refresh, paged feed of community posts and lets the user like, follow, comment
 * on or reply to them, or delete their own comments. Loading takes two steps. getDailyShowStatic
 * asks the presenter for a page of post content. onDailyStatic joins those posts' showIds and
 * requests their counters and flags, and onDailyDynamic merges that data into the posts by showId.
 * It then either replaces or appends the adapter's data. Like, follow, comment and delete requests
 * go through the same presenter, and their callbacks patch adapter rows in place. EventBus events
 * from the detail and publish screens trigger a refresh of one post, of one author's follow state,
 * or of the whole feed. The fields refreshData, lastedId and refreshDynamicOnly, shared across
 * these calls, decide how the next dynamic result is applied.
 */
package com.cyvano.aries.module.activity.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.common.base.BaseActivity;
import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.event.DeleteCommentItemEvent;
import com.aries.common.event.MeetPublishEvent;
import com.aries.common.event.UpdateConcernNumEvent;
import com.aries.common.event.UpdateMeetItemEvent;
import com.aries.common.manager.AManager;
import com.aries.common.util.PhoneUtils;
import com.aries.common.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.fragment.main.meet.CommentDialog;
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
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.utils.AppBarStateChangeListener;
import com.cyvano.aries.utils.DesUtil;
import com.cyvano.aries.utils.MPermissionUtils;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.utils.SharedPrefsHelper;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.CommonUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Implements the presenter's view contract, but only the static, dynamic, like, follow, comment
 * and delete callbacks have bodies here; the others are left empty.
 */
public class LearningCommunityActivity extends BaseActivity implements MeetContract.IView, SwipeRefreshLayout.OnRefreshListener, CommentDialog.CommentSendListener {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.right_img)
    RelativeLayout mTitleRightRl;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout mCdlayout;
    @BindView(R.id.recycler)
    RecyclerView mRvDailyShow;
    /**
     * Created in initData; every request and every refresh path checks or uses it.
     */
    private MeetContract.IPresenter mPresenter;
    /**
     * Current user's id, read from preferences in initData; it is sent with every request and
     * compared with poster and commenter uids to detect the user's own posts and comments.
     */
    private String uid;
    private boolean isFromCompany;
    private String name;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    private DailyShowAdapter mAdapter;
    /**
     * Target follow state chosen at click time; onFollow reads it to pick the toast and to set
     * every matching row.
     */
    private boolean isConcern;
    private boolean isPraise;
    /**
     * True while a comment request is in flight, so a second tap on send does nothing; onComment
     * resets it.
     */
    private boolean sendingComment;
    /**
     * Created on the first comment tap and then reused, so its text and hint persist between
     * openings.
     */
    private CommentDialog commentDialog;
    /**
     * The comment being replied to; saveComment reads its id and author uid when isDirectComment
     * is false.
     */
    public DailyDynamicInfo.ListBean commentBean;
    /**
     * 归属于某条说说对应的评论在列表中对应的位置
     */
    private int commentPosition = -1;
    /**
     * showId of the post that holds the comment being replied to, sent as the target of a reply.
     */
    private int commentTargetId;
    /**
     * Edit text handed over by the dialog in onSend; onComment only clears it and refreshes the
     * row when it has been set.
     */
    private EditText etComment;
    /**
     * True means the next page replaces the list and also requests person info and the follow
     * count; load-more sets it to false so the result is appended.
     */
    private boolean refreshData = true;
    /**
     * Paging cursor holding the showId of the last loaded post; an empty string requests the first
     * page.
     */
    private String lastedId = "";
    /**
     * True for a comment on the post itself, false for a reply to an existing comment.
     */
    private boolean isDirectComment = true;
    /**
     * showId of the post whose comment is being deleted, used after deletion to re-fetch that one
     * post.
     */
    private int deleteShowId;
    /**
     * When true, the reused comment dialog's text is cleared before it is shown again.
     */
    private boolean isRefresh;
    /**
     * Tells onDailyDynamic that the result is a single post to patch in place rather than a page
     * to load.
     */
    private boolean refreshDynamicOnly;
    private int mScreenHeight;
    /**
     * Vertical scroll amount computed when the keyboard opens, meant to lift the commented row
     * above it.
     */
    private int mDistance;
    @BindView(R.id.iv_pic1)
    CircleImageView circleImageView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private int mClickY;
    /**
     * The like button of the most recent like tap; onRaise uses the per-position map instead.
     */
    LinearLayout linearLayout;
    /**
     * Like buttons disabled while their request is pending, keyed by adapter position so several
     * rows can wait at once.
     */
    private final SparseArray<LinearLayout> likeLayouts = new SparseArray<>();

    /**
     * Pull-to-refresh resets the cursor and flags, so the next result replaces the whole list and
     * scrolls it to the top.
     */
    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            lastedId = "";
            refreshDynamicOnly = false;
            refreshData = true;
            getDailyShowStatic();
        }
    }

    /**
     * Returns the newest showId cached in preferences as a string, falling back to "0" when it is
     * empty or holds the literal "null".
     */
    public String getNewId() {
        String newId = SharedPrefsHelper.get("COMMUNITY_NEWS_DYNAMIC_RED_ID", "0");
        if (!TextUtils.isEmpty(newId) && !newId.equals("null")) {
            return newId;
        }
        return "0";
    }

    @Override
    public void onConcernNum(BaseEntity<ConcernInfo> entityConcern, String error) {
    }

    @Override
    public void onPersonInfo(BaseEntity<PersonInfo> entityPerson, String error) {
    }

    @Override
    public void onDailyFlower(SentenceAndDiscoveryInfo info, String error) {
    }

    /**
     * First step of a load: on success with posts it goes on to fetch their dynamic data, with no
     * posts it shows the empty layout and ends load-more, and on a null body or failure it stops
     * the spinner, fails load-more, hides the progress dialog and shows a toast.
     */
    @Override
    public void onDailyStatic(BaseEntity<DailyStaticInfo> mEntityStaticInfo, String error) {
        if (mEntityStaticInfo != null && "SUCCESS".equals(mEntityStaticInfo.status)) {
            DailyStaticInfo staticInfo = mEntityStaticInfo.getRt();
            if (staticInfo == null) {
                mRefresh.setRefreshing(false);
                mAdapter.loadMoreFail();
                pd.dismiss();
                showToast("网络异常，请稍后再试");
                return;
            }
            List<DailyStaticInfo.DailyStatic> rs = staticInfo.getRs();
            // A non-empty page is not shown yet; rows appear only after onDailyDynamic has merged
            // their counters.
            if (!CollectionsUtil.isListEmpty(rs)) {
                getDynamicData(rs);
            } else {
                mAdapter.setEmptyView(R.layout.layout_empty_daily_show, mRvDailyShow);
                mAdapter.loadMoreEnd();
                mRefresh.setRefreshing(false);
            }
        } else {
            mRefresh.setRefreshing(false);
            mAdapter.loadMoreFail();
            pd.dismiss();
            showToast("网络异常，请稍后再试");
        }
    }

    /**
     * Builds a comma-separated id list with no trailing comma, for example showIds 12, 9 and 7
     * become "12,9,7".
     */
    private void getDynamicData(List<DailyStaticInfo.DailyStatic> staticList) {
        StringBuilder showIds = new StringBuilder("");
        for (int i = 0; i < staticList.size(); i++) {
            int showId = staticList.get(i).getShowId();
            if (i == staticList.size() - 1) {
                showIds.append(showId);
            } else {
                showIds.append(showId).append(",");
            }
        }
        // Passes the page along so the callback can attach each post's dynamic data before the
        // page is shown.
        mPresenter.getDailyDynamic(uid, showIds.toString(), staticList);
    }

    /**
     * Second step of a load, and also the single-post refresh path used after commenting, deleting
     * or detail events.
     */
    @Override
    public void onDailyDynamic(BaseEntity<DailyDynamicInfo> entityDyna, String error, List<DailyStaticInfo.DailyStatic> staticList) {
        if (entityDyna != null && "SUCCESS".equals(entityDyna.status)) {
            DailyDynamicInfo dynamic = entityDyna.getRt();
            if (dynamic == null) {
                mRefresh.setRefreshing(false);
                mAdapter.loadMoreFail();
                showToast("网络异常，请稍后再试");
                return;
            }
            List<DailyDynamicInfo.ShowListBean> list = dynamic.getShowList();
            // When the first returned post has a larger showId than the cached one, it becomes the
            // cached newest id; for example a cached "40" and a first showId of 42 store "42".
            if (!CollectionsUtil.isListEmpty(list)) {
                //缓存最新id
                if (list.get(0).getShowId() > Integer.parseInt(getNewId())) {
                    SharedPrefsHelper.put("COMMUNITY_NEWS_DYNAMIC_RED_ID", "" + dynamic.getShowList().get(0).getShowId());
                }
                // Single-post mode reads only the first entry and finds its row by showId in the
                // adapter's data, so the staticList argument is not used here and may be null.
                if (refreshDynamicOnly) {
                    //只需刷新单个view
                    DailyDynamicInfo.ShowListBean itemDynamic = list.get(0);
                    if (itemDynamic == null) {
                        refreshDynamicOnly = false;
                        return;
                    }
                    // Only the matching row is rebound; if no row matches, nothing changes except
                    // the flag reset below.
                    List<DailyStaticInfo.DailyStatic> staticItemList = mAdapter.getData();
                    for (int i = 0; i < staticItemList.size(); i++) {
                        if (itemDynamic.getShowId() == staticItemList.get(i).getShowId()) {
                            mAdapter.getData().get(i).setDynamic(itemDynamic);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    // Cleared after each single-post result so the next result is treated as a
                    // page again.
                    refreshDynamicOnly = false;
                } else {
                    //包括刷新或加载更多
                    if (CollectionsUtil.isListEmpty(staticList)) {
                        // A page result with no page to merge into is dropped without touching the
                        // adapter or the spinner.
                        return;
                    }
                    // Attaches each dynamic entry to the post with the same showId; entries with
                    // showId 0 are skipped, and posts with no match keep no dynamic data.
                    for (int i = 0; i < list.size(); i++) {
                        DailyDynamicInfo.ShowListBean itemDynamic = list.get(i);
                        int showId = itemDynamic.getShowId();
                        if (showId == 0) {
                            continue;
                        }
                        for (int j = 0; j < staticList.size(); j++) {
                            if (showId == staticList.get(j).getShowId()) {
                                staticList.get(j).setDynamic(itemDynamic);
                                break;
                            }
                        }
                    }
                    // Appends when rows already exist and this is a load-more; otherwise, on the
                    // first load or a pull-to-refresh, it replaces the data and scrolls back to
                    // the top.
                    if (mAdapter != null) {
                        //后续加载更多数据
                        if (!CollectionsUtil.isListEmpty(mAdapter.getData()) && !refreshData) {
                            mAdapter.addData(staticList);
                            mAdapter.loadMoreComplete();
                        } else {
                            //初始化刷新，或下拉刷新
                            mAdapter.setNewData(staticList);
                            mRvDailyShow.scrollTo(0, 0);
                        }
                    }
                    mRefresh.setRefreshing(false);
                }
            } else {
                // An empty dynamic list fails load-more only for page loads; a single-post refresh
                // just resets its flag.
                if (!refreshDynamicOnly) {
                    mAdapter.loadMoreFail();
                }
                refreshDynamicOnly = false;
                mRefresh.setRefreshing(false);
            }
        } else {
            mRefresh.setRefreshing(false);
            mAdapter.loadMoreFail();
            showToast("网络异常，请稍后再试");
        }
    }
    @Override
    public void onRaise(BaseEntity<FollowResult> entityRaise, String error, int position) {
        // linearLayout is the like button of this row's click. It was disabled on click to block
        // repeat taps until this reply arrives.
        LinearLayout linearLayout = likeLayouts.get(position);
        // The entry is removed whatever the outcome, so a failed request also re-enables the
        // button.
        likeLayouts.remove(position);
        if (linearLayout != null) {
            linearLayout.setEnabled(true);
        }
        if (entityRaise != null && "SUCCESS".equals(entityRaise.status)) {
            FollowResult raise = entityRaise.getRt();
            if (raise != null && raise.getRes()) {
                // The new state is the inverse of the row's stored one. The count is adjusted
                // locally instead of being re-fetched.
                boolean isPraise = !mAdapter.getData().get(position).getDynamic().isPraise();
                // The count is patched locally; for example a row stored as not liked flips to
                // liked and gets notifyPraiseNumIncreased, and the inverse calls
                // notifyPraiseNumDecrement.
                if (isPraise) {
                    showToast("点赞成功");
                    mAdapter.getData().get(position).getDynamic().notifyPraiseNumIncreased();
                } else {
                    showToast("取消点赞成功");
                    mAdapter.getData().get(position).getDynamic().notifyPraiseNumDecrement();
                }
                mAdapter.getData().get(position).getDynamic().setPraise(isPraise);
                if (linearLayout != null) {
                    // The stored button's own icon and count are updated directly instead of
                    // rebinding the row through the adapter.
                    ImageView mIvRaise = (ImageView) linearLayout.findViewById(R.id.iv_like);
                    mIvRaise.setImageResource(isPraise ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);
                    TextView mTvPraise = linearLayout.findViewById(R.id.tv_like);
                    // A zero count shows as empty text rather than "0".
                    mTvPraise.setText(mAdapter.getData().get(position).getDynamic().getPraiseNum() != 0
                            ? "" + mAdapter.getData().get(position).getDynamic().getPraiseNum() : "");
                }
            }
        }
    }

    @Override
    public void onTeacherFollow(BaseEntity<FollowResult> entityT, String error, int position) {
    }

    /**
     * On success the follow state chosen at click time is applied to every row by the same author,
     * since one author can have several posts in the feed; a missing-user status only shows a
     * toast.
     */
    @Override
    public void onFollow(BaseEntity<FollowResult> entityF, String error, int position) {
        if (entityF != null) {
            if ("SUCCESS".equals(entityF.status)) {
                FollowResult info = entityF.getRt();
                if (info != null && info.getRes()) {
                    if (isConcern) {
                        showToast("关注成功");
                    } else {
                        showToast("取消关注成功");
                    }
                    List<DailyStaticInfo.DailyStatic> dailyStaticList = mAdapter.getData();
                    String targetUid = dailyStaticList.get(position).getPosterUid();
                    // Without a poster uid there is nothing to match other rows against, so the
                    // rows are left unchanged.
                    if (targetUid == null) {
                        return;
                    }
                    // Each matching row has its flag set, its follow count adjusted and is rebound
                    // individually.
                    for (int i = 0; i < dailyStaticList.size(); i++) {
                        DailyDynamicInfo.ShowListBean dynamicInfo = dailyStaticList.get(i).getDynamic();
                        String itemUid = dailyStaticList.get(i).getPosterUid();
                        if (targetUid.equals(itemUid)) {
                            dynamicInfo.setConcern(isConcern);
                            if (isConcern) {
                                dynamicInfo.notifyConcernNumIncreased();
                            } else {
                                dynamicInfo.notifyConcernNumDecrement();
                            }
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }
            } else if ("USER_NOT_EXISTS".equals(entityF.status)) {
                showToast("用户不存在");
            }
        }
    }

    /**
     * Clears the in-flight flag and hides progress before checking the result, so a failed send
     * can be retried.
     */
    @Override
    public void onComment(BaseEntity<FollowResult> entityC, String error) {
        sendingComment = false;
        pd.dismiss();
        if (entityC != null && "SUCCESS".equals(entityC.status)) {
            FollowResult info = entityC.getRt();
            if (info != null) {
                if (info.getResult()) {
                    showToast("评论成功");
                    if (etComment != null) {
                        etComment.setText("");
                        if (commentDialog != null) {
                            commentDialog.dismiss();
                        }
                        // Re-fetches only the post at commentPosition so its comment list and
                        // count update without reloading the feed.
                        refreshDynamicData(commentPosition);
                    }
                } else {
                    showToast("评论失败");
                }
            }
        }
    }

    /**
     * Copies the post's content into DailyDetailsParams; counters and like/follow states, encoded
     * as 1 or 0, are added only when the row has dynamic data.
     */
    private void goToDetail(int position) {
        DailyStaticInfo.DailyStatic dailyStatic = mAdapter.getData().get(position);
        DailyDynamicInfo.ShowListBean dynamic = dailyStatic.getDynamic();
        Intent intent = new Intent(this, DailyDetailsActivity.class);
        DailyDetailsParams dailyDetailsParams = new DailyDetailsParams();
        dailyDetailsParams.mPics = dailyStatic.getImages();
        dailyDetailsParams.userUid = dailyStatic.getPosterUid();
        dailyDetailsParams.details = dailyStatic.getShowText();
        dailyDetailsParams.userName = dailyStatic.getPosterName();
        dailyDetailsParams.mAvatar = dailyStatic.getPosterAvator();
        dailyDetailsParams.posterType = dailyStatic.getPosterType();
        dailyDetailsParams.createTime = dailyStatic.getCreatTime();
        dailyDetailsParams.fromType = false;
        dailyDetailsParams.showType = dailyStatic.getShowType();
        dailyDetailsParams.videoSrc = dailyStatic.getVideoSrc();
        dailyDetailsParams.videoImg = dailyStatic.getVideoImg();
        dailyDetailsParams.h5Url = dailyStatic.getH5Url();
        dailyDetailsParams.articleImages = dailyStatic.getArticleImages();
        dailyDetailsParams.describe = dailyStatic.getDescribe();
        dailyDetailsParams.shareType = dailyStatic.getShareType();

        // The role label is derived by DesUtil.getDes from the role name, poster type and company
        // name.
        dailyDetailsParams.userRole = DesUtil.getDes(dailyStatic.getRoleName(), dailyStatic.getPosterType(), dailyStatic.getCompanyName());

        //自己发布的才显示删除
        if (!StringUtils.isEmpty(dailyStatic.getPosterUid())) {
            // Delete is offered only when the poster is the current user.
            if (dailyStatic.getPosterUid().equals(uid)) {
                dailyDetailsParams.isShowDelete = true;
            }
        }
        dailyDetailsParams.isShowPrivate = dailyStatic.getJurisdiction();
        dailyDetailsParams.position = position;
        if (dynamic != null) {
            dailyDetailsParams.showId = dynamic.getShowId() + "";
            dailyDetailsParams.commentCount = dynamic.getCommentNum();
            dailyDetailsParams.focusCount = dynamic.getConcernNum();
            dailyDetailsParams.raiseStatus = dynamic.isPraise() ? 1 : 0;
            dailyDetailsParams.focusStatus = dynamic.isConcern() ? 1 : 0;
            dailyDetailsParams.raiseCount = dynamic.getPraiseNum();
        }
        intent.putExtra("dailyDetailsParams", dailyDetailsParams);
        // Marks the detail screen as opened from this community feed.
        intent.putExtra("isFromCommunity",true);
        startActivity(intent);
    }

    /**
     * Asks the user to confirm; deletion is requested only from the positive button.
     */
    private void showDeleteDialog(int position, int showId, int commentId) {
        new MaterialDialog.Builder(this)
                .content("确认删除此评论吗？")
                .positiveText("删除")
                .negativeText("取消")
                .positiveColor(Color.parseColor("#1cd29e"))
                .negativeColor(Color.parseColor("#999999"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The comment id goes in both as the first argument and as the last string
                        // argument, along with the post's showId and the user id.
                        mPresenter.deleteReply(commentId + "", position, uid, showId + "", commentId + "");
                    }
                }).show();
        // Set right after show() returns, before the user answers, so onDelteReply sees the showId
        // of the last dialog opened.
        deleteShowId = showId;
    }

    /**
     * After a successful delete it clears and hides the comment dialog, then re-fetches only the
     * affected post's dynamic data.
     */
    @Override
    public void onDelteReply(String commentId, BaseEntity<DeleteComment> entity, String error, int position) {
        if (entity != null && "SUCCESS".equals(entity.status)) {
            DeleteComment deleteComment = entity.getRt();
            if (deleteComment != null && deleteComment.getResult()) {
                showToast("删除成功");
                if (etComment != null) {
                    etComment.setText("");
                }
                if (commentDialog != null) {
                    commentDialog.dismiss();
                }
                if (deleteShowId > 0) {
                    refreshDynamicOnly = true;
                    // A null page is passed because the single-post branch matches against adapter
                    // data.
                    mPresenter.getDailyDynamic(uid, deleteShowId + "", null);
                }
            } else {
                showToast("删除失败");
            }
        }
    }

    @Override
    public void onCourseList(BaseEntity<LearnCourse> entityL, String error) {
    }

    @Override
    public void onFansList(BaseEntity<FansInfo> entityL, String error) {
    }

    @Override
    public void onFollowList(BaseEntity<MyFollowInfo> entityF, String error) {
    }

    /**
     * 刷新归属于某条说说的评论数据
     *
     * @param position position
     */
    public void refreshDynamicData(int position) {
        // commentPosition is -1 until a comment target is chosen, so a negative position skips the
        // refresh.
        if (position >= 0) {
            List<DailyStaticInfo.DailyStatic> dailyStatics = null;
            if (mAdapter != null) {
                dailyStatics = mAdapter.getData();
                if (!CollectionsUtil.isListEmpty(dailyStatics)) {
                    DailyStaticInfo.DailyStatic mDailyStatic = dailyStatics.get(position);
                    int showId = mDailyStatic.getShowId();
                    // Single-post mode is set before the request so the result patches this row
                    // instead of replacing the list.
                    refreshDynamicOnly = true;
                    mPresenter.getDailyDynamic(uid, showId + "", dailyStatics);
                }
            }
        }
    }

    /**
     * The first call creates and shows the dialog; later calls toggle it, hiding it if visible or
     * refreshing hint and text and showing it again. screenHeight is used only when the dialog is
     * created.
     */
    private void showCommentDialog(int screenHeight, String replyName) {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this, R.style.DialogNoBackgroundColorStyle, screenHeight, this);
            changeHint(replyName);
            commentDialog.show();
        } else {
            if (commentDialog.isShowing()) {
                commentDialog.dismiss();
            } else {
                if (isRefresh) {
                    commentDialog.setText("");
                    isRefresh = false;
                }
                changeHint(replyName);
                commentDialog.show();
            }
        }
    }

    /**
     * A reply shows "@" plus the commenter's name as the hint; a direct comment clears the hint.
     */
    private void changeHint(String replyName) {
        if (!TextUtils.isEmpty(replyName)) {
            commentDialog.setHint("@" + replyName);
        } else {
            commentDialog.setHint("");
        }
    }

    /**
     * 评论对话框发送事件，用户主动点击发送键后调用
     */
    @Override
    public void onSend(EditText et) {
        // Kept so onComment and delete can clear this field after the request returns.
        etComment = et;
        // The permission check from DesUtil.isPermissionSend applies only to comments on other
        // users' posts; commentPosition must already point at a row here.
        if (!uid.equals(mAdapter.getData().get(commentPosition).getPosterUid())) {
            if (!DesUtil.isPermissionSend()) {
                showToast("没有学习课程，暂不支持评论哦～");
                return;
            }
        }
        // Blocks a second send while one is in flight.
        if (sendingComment) {
            return;
        }
        // Whitespace-only input counts as empty and is rejected with a toast.
        String comment = et.getText().toString().trim().trim();
        if (!TextUtils.isEmpty(comment)) {
            pd.show();
            // The sensitive-word check runs before posting; success set to true means a sensitive
            // word was found, so progress is hidden and nothing is sent.
            SensitiveWordUtil.matchSensitive(comment, new SensitiveWordUtil.CheckSensitiveListener() {
                @Override
                public void onCheckResult(boolean success) {
                    if (success) {
                        pd.dismiss();
                        sendingComment = false;
                        showToast(R.string.have_sensitive_word);
                    } else {
                        startPostComment(comment);
                    }
                }
            });

        } else {
            showToast("未输入任何内容");
        }
    }

    /**
     * A direct comment targets the post at commentPosition with empty reply fields; a reply
     * targets commentTargetId and carries the replied comment's id and author uid.
     */
    private void startPostComment(String comment) {
        // A direct comment with commentPosition still at -1 sends nothing.
        if (isDirectComment) {
            if (commentPosition != -1) {
                DailyStaticInfo.DailyStatic dailyStatic = mAdapter.getData().get(commentPosition);
                sendingComment = true;
                mPresenter.saveComment(uid, dailyStatic.getShowId() + "", comment, "", "");
            }
        } else {
            sendingComment = true;
            // Marked in flight before the request; onComment clears the flag again.
            mPresenter.saveComment(uid, commentTargetId + "", comment, commentBean.getCommentId() + "", commentBean.getCommentPersonUid());
        }
    }

    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_learningcommunity_layout;
    }

    /**
     * Reads the launch extras and user id, creates the presenter, and configures the list and
     * adapter before any request is made.
     */
    @Override
    public void initData() {
        isFromCompany = getIntent().getBooleanExtra("isFromCompany", false);
        name = getIntent().getStringExtra("name");
        uid = PreferenceHelper.getString("user_info_id", "");
        mRvDailyShow.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new MeetPresenter((MeetContract.IView) this);
        mAdapter = new DailyShowAdapter(R.layout.item_daily_show, null, true);
        mAdapter.setScreenWidth(PhoneUtils.deviceWidth(this));
        ((SimpleItemAnimator) mRvDailyShow.getItemAnimator()).setSupportsChangeAnimations(false);
        // Turning off change animations and their duration makes notifyItemChanged rebind rows in
        // place without a cross-fade, which matters because likes, follows and comments all patch
        // single rows.
        mRvDailyShow.getItemAnimator().setChangeDuration(0);
        // Stable ids let the list keep item identity across the in-place row updates.
        mAdapter.setHasStableIds(true);
        mRvDailyShow.setAdapter(mAdapter);
        mAdapter.setUid(uid);
        // When opened with isFromCompany, the header shows the passed name, or "同学" when none is
        // given.
        if (isFromCompany) {
            tv_title.setText(name != null ? name : "同学");
        }
    }

    /**
     * Starts the first load; getDailyShowStatic returns without a request if the presenter has not
     * been created yet.
     */
    @Override
    protected void initView() {
        getDailyShowStatic();
    }

    /**
     * Entry point for both refresh and load-more; the result comes back through onDailyStatic.
     */
    private void getDailyShowStatic() {
        if (mPresenter == null) {
            return;
        }
        // On a full refresh it also requests person info and the follow count, whose callbacks in
        // this class are empty.
        if (refreshData) {
            mPresenter.getPersonInfo("", uid);
            mPresenter.getConcernNum(uid);
        }

        // lastedId chooses the page, and isFromCompany is forwarded as the presenter's third
        // argument.
        mPresenter.getDailyStaticForCommunity(uid, lastedId, isFromCompany);
    }

    /**
     * Wires the refresh spinner, app bar behaviour, row click handlers, paging, keyboard handling
     * and the header button.
     */
    @Override
    protected void initListener() {
        // The spinner shows from the start and is stopped by the load callbacks.
        mRefresh.setRefreshing(true);
        //设置刷新监听器
        mRefresh.setOnRefreshListener(this);
        // 设置刷新时动画的颜色
        mRefresh.setColorSchemeResources(R.color.color_61d8bb);
        // Pull-to-refresh works only while the header is fully expanded; collapsed or partly
        // collapsed states disable it so the swipe does not fight the app bar scroll.
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                titleText.setText("");
                backImg.setImageDrawable(getResources().getDrawable(R.mipmap.back_btn));
                mRefresh.setEnabled(true);
                //展开状态
                titleLy.setBackgroundColor(getResources().getColor(R.color.transparent));
            }else if(state == State.COLLAPSED){

                    titleText.setText(name!=null?name:"同学");
                    backImg.setImageDrawable(getResources().getDrawable(R.mipmap.common_ic_login_back));
                    titleLy.setBackgroundColor(getResources().getColor(R.color.ijk_white));
                    //折叠状态
                    mRefresh.setEnabled(false);
                }else {
                //中间状态

                    mRefresh.setEnabled(false);
                }
            }
        });
        // An empty click listener makes the title bar clickable, so taps on it do not reach views
        // underneath.
        titleLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if(mAdapter!=null){
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    DailyStaticInfo.DailyStatic dailyStatic = mAdapter.getData().get(position);
                    // Each case acts on the row at the tapped adapter position.
                    switch (view.getId()) {
                        case R.id.tv_detail:
                            goToDetail(position);
                            break;
                        case R.id.iv_avatar:
                        case R.id.tv_name:
                            gotoHomePage(dailyStatic);
                            break;
                        case R.id.ll_like:
                            // Kept so onRaise can restore this button once the like request
                            // returns.
                            linearLayout = (LinearLayout) view.findViewById(R.id.ll_like);
                            if (linearLayout != null) {
                                // Disabled and stored per position until onRaise answers.
                                linearLayout.setEnabled(false);
                                likeLayouts.put(position, linearLayout);
                            }
                            // On success onRaise applies the inverse of the row's stored state.
                            isPraise = !dailyStatic.getDynamic().isPraise();
                            // Type 1 requests a like and type 2 removes it.
                            mPresenter.getRaise(uid, dailyStatic.getShowId() + "", isPraise ? 1 : 2, position);
                            break;
                        case R.id.iv_follow:
                            // Type 2 unfollows an author who is followed and type 1 follows one
                            // who is not; the target state is kept for onFollow.
                            boolean isConcernCurrent = dailyStatic.getDynamic().isConcern();
                            isConcern = !isConcernCurrent;
                            mPresenter.getFollow(uid, dailyStatic.getPosterUid() + "", isConcernCurrent ? 2 : 1, position);
                            break;
                        // Tapping the comment button starts a direct comment on this post, with no
                        // reply hint.
                        case R.id.tv_comment:
                            isDirectComment = true;
                            commentPosition = position;
                            showCommentDialog(0, "");
                            break;
                        default:
                            break;
                    }
                }
            });
            // Tapping anywhere else on a row opens its detail screen.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    goToDetail(position);
                }
            });
            mAdapter.setRvPhotoListener(new DailyShowAdapter.OnRvPhotoListener() {
                @Override
                public void onClick(int position) {
                    // A photo tap reporting -1 falls back to the first row.
                    if (position == -1) {
                        position = 0;
                    }
                    goToDetail(position);
                }
            });
            // Tapping a comment by the current user offers to delete it; tapping anyone else's
            // starts a reply that names them in the hint.
            mAdapter.setOnCommentClickListener(new DailyShowAdapter.OnCommentClickListener() {
                @Override
                public void onClick(int itemPosition, DailyDynamicInfo.ListBean commentBean, int showId, View view) {
                    isDirectComment = false;
                    LearningCommunityActivity.this.commentBean = commentBean;
                    String commentPersonUid = LearningCommunityActivity.this.commentBean.getCommentPersonUid();
                    // A null commenter uid is treated as someone else's comment.
                    if (commentPersonUid != null && commentPersonUid.equals(uid)) {
                        showDeleteDialog(itemPosition, showId, LearningCommunityActivity.this.commentBean.getCommentId());
                    } else {
                        commentTargetId = showId;
                        commentPosition = itemPosition;
                        showCommentDialog(0, LearningCommunityActivity.this.commentBean.getCommentPerson());
                    }
                }
            });
            // Uses the last row's showId as the cursor and turns refreshData off so the next page
            // is appended.
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    List<DailyStaticInfo.DailyStatic> dailyStatics = mAdapter.getData();
                    // For example, with rows whose showIds end in 31, the next request asks for
                    // posts after "31".
                    lastedId = dailyStatics.get(dailyStatics.size() - 1).getShowId() + "";
                    if (StringUtils.isEmpty(lastedId)) {
                        return;
                    }
                    refreshData = false;
                    getDailyShowStatic();
                }
            }, mRvDailyShow);



        // Scrolls the list when the keyboard opens so the row being commented on stays visible,
        // and removes the spacer footer when it closes.
        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            private FrameLayout mFooter;

            @Override
            public void keyBoardShow(int softHeight) {
                // The first keyboard-show after returning from the publish screen is ignored and
                // the flag is consumed.
                if (isRebackFromEditInfo) {
                    isRebackFromEditInfo = false;
                    return;
                }
                //需要考虑添加或删除footer后页面变换引起的偏移
                mDistance = mClickY - (mScreenHeight - softHeight + CommonUtil.dip2px(LearningCommunityActivity.this, 100));
                if (commentPosition > -1) {
                    // For one of the last two rows a 300dp empty footer is added so the list has
                    // room to scroll that row above the keyboard.
                    if (commentPosition >= mAdapter.getData().size() - 2) {
                        mFooter = new FrameLayout(LearningCommunityActivity.this, null);
                        int height = CommonUtil.dip2px(LearningCommunityActivity.this, 300);
                        mFooter.setLayoutParams(new ViewGroup.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, height));
                        mAdapter.addFooterView(mFooter);
                    }
                }
                mRvDailyShow.smoothScrollBy(0, mDistance);
            }

            @Override
            public void keyBoardHide(int softHeight) {
                // Removes the spacer added for the last rows, if one was created.
                if (mFooter != null) {
                    mAdapter.removeFooterView(mFooter);
                }
            }
        });
        }
        // The header's right button opens the current user's own home page.
        mTitleRightRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AManager.getInstance().startUserHomePage(LearningCommunityActivity.this,uid);
            }
        });
    }

    /**
     * Opens the poster's home page together with the tapped post's showId; the local uid hides the
     * field of the same name.
     */
    private void gotoHomePage(DailyStaticInfo.DailyStatic dailyStatic) {
        String uid = dailyStatic.getPosterUid();
        AManager.getInstance().startUserHomePage(this, uid, dailyStatic.getShowId() + "");
    }

    /**
     * Back closes the screen; send opens the post editor once storage permission is available.
     */
    @OnClick({R.id.back_img, R.id.iv_send})
    public void onViewClicked(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.iv_send:
                // The storage permission is checked by name through the package manager.
                boolean isPemissionGranted = getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName()) == PackageManager.PERMISSION_GRANTED;
                // On Android 6.0 and later the permission is requested at runtime before opening
                // the editor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPemissionGranted) {
                    requestPermission();
                } else {
                    intent.setClass(this, EditInfoActivity.class);
                    intent.putExtra("isFromLearnCommunity",true);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }
    /**
     * 删除生活圈评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentItemEvent(DeleteCommentItemEvent event) {
        // The event data is cast to DailyDetailsParams and used to re-fetch that post after a
        // comment was deleted on another screen.
        if (event != null) {
            DailyDetailsParams params = (DailyDetailsParams) event.getData();
            if (params != null) {
                //refresh view
                refreshItemData(params);
            }
        }
    }

    /**
     * 更新生活圈的关注数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateConcernNumEvent(UpdateConcernNumEvent event) {
        // Applies the follow state and count sent by another screen to every row of that author.
        if (event != null) {
            DailyDetailsParams params = (DailyDetailsParams) event.getData();
            refreshPersonConcernData(params);

        }
    }
    /**
     * 发布说说后回调
     */
    @Subscribe
    public void onMeetPublished(MeetPublishEvent info) {
        // Marks the return from the publish screen so the keyboard handler skips one adjustment,
        // then reloads the feed from the first page.
        isRebackFromEditInfo = true;
        onRefresh();
    }
    /**
     * 更新详情的点赞数、评论数
     */
    @Subscribe
    public void onUpdateMeetItemEvent(UpdateMeetItemEvent msg) {
        // Counters changed on the detail screen are applied by re-fetching that post's dynamic
        // data.
        DailyDetailsParams params = (DailyDetailsParams) msg.getData();
        if (params != null) {
            refreshItemData(params);
        }
    }
    /**
     * Re-fetches one post by the showId in the params; an empty showId does nothing.
     */
    private void refreshItemData(DailyDetailsParams params) {
        if (params == null) {
            return;
        }
        String showId = params.showId;
        if (!StringUtils.isEmpty(showId)) {
            refreshDynamicOnly = true;
            mPresenter.getDailyDynamic(uid, showId, null);
        }
    }


    /**
     * Sets the follow flag from params.isFollow and the absolute follow count for every row whose
     * poster matches params.userUid.
     */
    private void refreshPersonConcernData(DailyDetailsParams params) {
        String focusUid = params.userUid;
        boolean isCancelFllow = params.isFollow;
        int focusCount = params.focusCount;
        if (!StringUtils.isEmpty(focusUid)) {
            List<DailyStaticInfo.DailyStatic> mStaticList = mAdapter.getData();
            for (int i = 0; i < mStaticList.size(); i++) {
                String posterUid = mStaticList.get(i).getPosterUid();
                // Appending "" turns a null poster uid into the string "null", so equals can run
                // without a null check.
                if (focusUid.equals(posterUid + "")) {
                    mAdapter.getData().get(i).getDynamic().setConcern(isCancelFllow);
                    mAdapter.getData().get(i).getDynamic().setConcernNum(focusCount);
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }
    /**
     * Requests storage permission with request code 1; when granted it opens the editor just as
     * the send button does, and when denied it shows a dialog asking for storage access.
     */
    private void requestPermission() {
        MPermissionUtils.requestPermissionsResult(this, 1,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent();
                        intent.setClass(LearningCommunityActivity.this, EditInfoActivity.class);
                        intent.putExtra("isFromLearnCommunity",true);
                        startActivity(intent);

                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(LearningCommunityActivity.this, "请授予存储权限");
                    }
                });
    }
    /**
     * Releases the presenter after the base class has torn the screen down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.clear();
        }
    }
    /**
     * Set when a new post is published and read by the keyboard listener, so the next
     * keyboard-show does not scroll the list.
     */
    boolean isRebackFromEditInfo = false;
    /**
     * Required by the view contract; this screen does nothing with the result.
     */
    @Override
    public void DiscoveryListType(CommonArticleBean info, String error) {

    }
}
