/*
 * Runs a feed of user posts under a header that shows the user's avatar, a daily sentence and
 * three article tips. It handles commenting, replying, liking, following and deleting comments on
 * those posts. Each page loads in two steps: the presenter returns the static posts,
 * getDynamicData asks for the counts and like/follow flags of their show ids, and onDailyDynamic
 * merges both by show id before adding or replacing adapter data. The flags refreshData and
 * refreshDynamicOnly are set before a request and decide how that reply is applied.
 * commentPosition, isDirectComment and commentBean carry a comment from the tap through onSend to
 * onComment. Login state comes from preferences, and EventBus messages from other screens trigger
 * full reloads or single-row updates.
 */
package com.cyvano.aries.module.fragment.main.meet;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.aries.common.util.BarUtils;
import com.aries.common.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhihu.matisse.listener.AriesOnExplainListener;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity;
import com.cyvano.aries.module.common.listener.onScrollListener;
import com.cyvano.aries.module.fragment.main.discovery.activity.DailyShareActivity;
import com.cyvano.aries.module.fragment.main.discovery.activity.DiscoveryDailyArticleActivity;
import com.cyvano.aries.module.fragment.main.discovery.bean.DailyShareParams;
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
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.ArticleFragment;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.mvp.StudyContract;
import com.cyvano.aries.module.fragment.main.study.video.view.VisibleTextView;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.utils.DesUtil;
import com.cyvano.aries.utils.MPermissionUtils;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.view.CommonErrorView;
import com.cyvano.aries.view.CustomLinnerlayout;
import com.dordenex.applib.util.PermissionUtils;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.CommonUtil;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Serves as the presenter's view and as the comment dialog's send listener. The adapter has one
 * header view at position 0, so data row i is redrawn with notifyItemChanged(i + 1) throughout
 * this class.
 */
public class MeetFragment extends BaseFragment implements MeetContract.IView, CommentDialog.CommentSendListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static final String TAG = "MeetFragment";
    @BindView(R.id.iv_send)
    ImageView mIvSend;
    @BindView(R.id.error_view)
    CommonErrorView mErrorView;
    /**
     * Data index of the post being commented on. -1 means no post has been chosen yet;
     * startPostComment, refreshDynamicData and keyBoardShow test for it before using it.
     */
    private int commentPosition = -1;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.rv_daily_show)
    RecyclerView mRvDailyShow;
    LinearLayout toMore;
    private DailyShowAdapter mAdapter;
    private MeetContract.IPresenter mPresenter;
    /**
     * Follow state the pending request is asking for. onFollow reads it to pick its toast and to
     * set the flag on every row by that poster.
     */
    private boolean isConcern;
    private boolean isPraise;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    private boolean isLogin;
    /**
     * True when the comment goes on the post itself. False when it replies to an existing comment,
     * which is then held in commentBean and commentTargetId.
     */
    private boolean isDirectComment = true;
    public DailyDynamicInfo.ListBean commentBean;
    private int commentTargetId;
    private TextView mTvTotal;
    /**
     * Set while a comment request is in flight so onSend ignores further taps. onComment clears
     * it, and so does a sensitive-word hit.
     */
    private boolean sendingComment;
    LinearLayout linearLayout;
    /**
     * Like buttons that are disabled while their request is pending, keyed by data position, so
     * onRaise can re-enable and redraw the same row.
     */
    private final SparseArray<LinearLayout> likeLayouts = new SparseArray<>();
    /**
     * Paging cursor sent with each static request. onRefresh resets it, and load-more sets it to
     * the show id of the last loaded row.
     */
    private String lastedId = "";
    /**
     * True for a full reload. getDailyShowStatic then also fetches the user's profile and concern
     * count, and onDailyDynamic replaces the list instead of appending to it.
     */
    private boolean refreshData = true;
    private String uid;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    /**
     * Vertical gap, in pixels, between the last tap and the band above the keyboard, computed in
     * keyBoardShow.
     */
    private int mDistance;
    /**
     * Raw screen Y of the last touch-down on this screen, recorded by myTouchListener.
     */
    private int mClickY;
    private int mScreenHeight;
    /**
     * Last visibility reported for the header title. The scroll listener switches the top bar only
     * while this is true.
     */
    private boolean titleVisible;
    private onScrollListener mListener;

    private boolean needRefreshNews;

    public static MeetFragment newInstance() {
        return new MeetFragment();
    }

    private EditText etComment;

    /**
     * Must be set before the list can scroll, because the scroll callback calls mListener without
     * a null check. dy above zero reports onScrollDown and dy below zero reports onScrollUp.
     */
    public void setOnScrollListener(onScrollListener listener) {
        mListener = listener;
    }


    @Override
    public void initData() {
        // The list, presenter, adapter and header are built only while isRefresh is false. After a
        // login or logout message sets it, this setup is skipped and the existing objects stay in
        // place.
        if (!isRefresh) {
            mRvDailyShow.setLayoutManager(new LinearLayoutManager(getActivity()));
            mPresenter = new MeetPresenter((MeetContract.IView) this);
            mAdapter = new DailyShowAdapter(R.layout.item_daily_show, null, false);
            mAdapter.setScreenWidth(PhoneUtils.deviceWidth(getActivity()));
            ((SimpleItemAnimator) mRvDailyShow.getItemAnimator()).setSupportsChangeAnimations(false);
            // Change animations are off and last zero time, so notifyItemChanged on a row redraws
            // it in place without a cross-fade.
            mRvDailyShow.getItemAnimator().setChangeDuration(0);
            // The header is inflated and its views are looked up before addHeaderView, because
            // initLoginStatus below uses those fields.
            View view = View.inflate(getActivity(), R.layout.header_meet_fragment, null);
            initHeaderView(view);
            mAdapter.addHeaderView(view);
            // Keeps the header visible even when the adapter shows its empty view.
            mAdapter.setHeaderAndEmpty(true);
            mAdapter.setHasStableIds(true);
            mRvDailyShow.setHasFixedSize(true);
            mRvDailyShow.setAdapter(mAdapter);
        }
        // Header content is requested on every call, apart from the feed. The feed itself is
        // loaded from initView and onRefresh.
        mPresenter.getDailyFlower();
        mPresenter.getDiscoveryListType("3");
        initLoginStatus();
    }

    private void initLoginStatus() {
        // The stored user id is the only login test here; an empty id counts as logged out and
        // hides the avatar, pictures and follower count.
        uid = PreferenceHelper.getString("user_info_id", "");
        if (mAdapter != null) {
            mAdapter.setUid(uid);
        }
        if (StringUtils.isEmpty(uid)) {
            isLogin = false;
            mIvAvatar.setVisibility(View.GONE);
            mIvPic1.setVisibility(View.GONE);
            mTvPeople.setVisibility(View.GONE);
            mIvPic2.setVisibility(View.GONE);
            tv_meet_title_hide.setVisibility(View.VISIBLE);
            mRvDailyShow.smoothScrollToPosition(0);
            //1.未登录 隐藏头像和关注人数。头部隐藏视图显示
        } else {
            isLogin = true;
            mIvAvatar.setVisibility(View.VISIBLE);
            mIvPic1.setVisibility(View.VISIBLE);
            mTvPeople.setVisibility(View.VISIBLE);
            mIvPic2.setVisibility(View.VISIBLE);
            tv_meet_title_hide.setVisibility(View.GONE);
        }
    }

    private void initHeaderView(View view) {
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvPeople = view.findViewById(R.id.tv_people);
        tv_meet_title_hide = view.findViewById(R.id.tv_meet_title_hide);
        mTvDailyContent = view.findViewById(R.id.tv_daily_content);
        mRyDailyContainer = view.findViewById(R.id.ry_daily_container);
        mTvTip1 = view.findViewById(R.id.tv_tip1);
        mTvTip2 = view.findViewById(R.id.tv_tip2);
        mTvTip3 = view.findViewById(R.id.tv_tip3);
        toMore = view.findViewById(R.id.to_more);

        // Both header views go to onClick below, which opens the follow list or the user's own
        // home page.
        mTvPeople.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);

        SpannableString spannableString = new SpannableString("遇见花老师");
        // Applies the txtsize_24 style to the characters at indices 2 to 4 of the five-character
        // title; the end index 5 is exclusive.
        spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.txtsize_24), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitle.setText(spannableString);
    }

    /**
     * Requests one page of posts from lastedId. It does nothing before initData has created the
     * presenter, and the reply arrives in onDailyStatic.
     */
    private void getDailyShowStatic() {
        if (mPresenter == null) {
            return;
        }
        // Profile and concern count are refreshed only on a full reload by a logged-in user, not
        // on every page.
        if (refreshData) {
            if (isLogin) {
                mPresenter.getPersonInfo("", uid);
                mPresenter.getConcernNum(uid);
            }
        }
        mPresenter.getDailyStatic(uid, lastedId);
    }

    @Override
    public void initView() {
        // Screen height is cached for the keyboard offset computed in keyBoardShow.
        mScreenHeight = PhoneUtils.deviceHeight(getActivity());
        getDailyShowStatic();
    }

    /**
     * The touch listener is registered only while the fragment is resumed, and onPause removes it
     * again, so mClickY tracks taps on this screen only.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).registerMyTouchListener(myTouchListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity) getActivity()).unRegisterMyTouchListener(myTouchListener);
    }


    private View tv_meet_title_hide;

    @Override
    public void initListener() {
        // Starts the spinner at once. onDailyStatic or onDailyDynamic stops it when the first load
        // answers.
        mRefresh.setRefreshing(true);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(R.color.color_61d8bb);
        //去更多文章
        toMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssembleFragmentActivity.Companion.startForJava(getActivity(), "每日好文", ArticleFragment.class);
            }
        });
        // While the header title is visible, the top bar mRlTitle is hidden, and titleVisible
        // turns on the cover check in the scroll listener.
        mTvTitle.setListener(new VisibleTextView.VisibleListener() {
            @Override
            public void visible(boolean visible) {
                if (mRlTitle != null) {
                    mRlTitle.setVisibility(visible ? View.GONE : View.VISIBLE);
                    titleVisible = visible;
                }
            }
        });

        mErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                // pd is the progress dialog. It is dismissed by onDailyDynamic or by a failed
                // static load.
                pd.show();
                onRefresh();
            }
        });
        mRvDailyShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    mListener.onScrollDown();
                }
                if (dy < 0) {
                    mListener.onScrollUp();
                }
                if (!titleVisible) {
                    return;
                }
                // When the title is covered, the top bar shows with a dark status bar. Otherwise
                // the bar hides and the status bar turns light.
                if (PhoneUtils.isCover(mTvTitle)) {
                    mRlTitle.setVisibility(View.VISIBLE);
                    BarUtils.StatusBarDarkMode(getActivity());
                } else {
                    mRlTitle.setVisibility(View.GONE);
                    BarUtils.StatusBarLightMode(getActivity());
                }
            }
        });
        if (mAdapter != null) {
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the data index with the header excluded, so it indexes getData
                    // directly.
                    DailyStaticInfo.DailyStatic ds = mAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.tv_comment:
                            // Each row action first sends a logged-out user to the login screen
                            // and stops.
                            if (isLogin) {
                            } else {
                                goLogin();
                                return;
                            }
                            isDirectComment = true;
                            commentPosition = position;
                            showCommentDialog(0, "");
                            break;
                        case R.id.iv_follow:
                            if (isLogin) {
                            } else {
                                goLogin();
                                return;
                            }
                            // Sends 2 to unfollow when the row already shows follow, else 1.
                            // isConcern keeps the new state for onFollow.
                            boolean concern = ds.getDynamic().isConcern();
                            isConcern = !concern;
                            mPresenter.getFollow(uid, ds.getPosterUid() + "", concern ? 2 : 1, position);
                            break;
                        case R.id.ll_like:
                            if (isLogin) {
                            } else {
                                goLogin();
                                return;
                            }
                            // The button stays disabled until onRaise answers, so repeated taps
                            // don't send overlapping like requests for the row.
                            linearLayout = (LinearLayout) view.findViewById(R.id.ll_like);
                            if (linearLayout != null) {
                                linearLayout.setEnabled(false);
                                likeLayouts.put(position, linearLayout);
                            }
                            // Sends 1 to like and 2 to unlike. On success onRaise applies the
                            // opposite of the row's stored state.
                            boolean praise = ds.getDynamic().isPraise();
                            isPraise = !praise;
                            mPresenter.getRaise(uid, ds.getShowId() + "", praise ? 2 : 1, position);
                            break;
                        case R.id.tv_detail:
                            goToDetail(position);
                            break;
                        // Tapping the avatar or the name opens the poster's home page.
                        case R.id.iv_avatar:
                        case R.id.tv_name:
                            gotoHomePage(ds);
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
                    if (isLogin) {
                    } else {
                        goLogin();
                        return;
                    }
                    // From here on the comment counts as a reply, and commentBean keeps the tapped
                    // comment for startPostComment.
                    isDirectComment = false;
                    commentBean = bean;
                    String uid = commentBean.getCommentPersonUid();
                    // Tapping your own comment offers to delete it instead of replying to it.
                    if (uid != null && uid.equals(MeetFragment.this.uid)) {
                        showDeleteDialog(layoutPosition, showId, commentBean.getCommentId());
                        return;
                    }
                    // The reply targets showId and is shown with an "@author" hint taken from the
                    // tapped comment.
                    commentTargetId = showId;
                    commentPosition = layoutPosition;
                    showCommentDialog(0, commentBean.getCommentPerson());
                }
            });

            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    List data = mAdapter.getData();
                    // The show id of the last loaded row becomes the cursor. refreshData false
                    // then makes onDailyDynamic append the new page.
                    lastedId = ((DailyStaticInfo.DailyStatic) data.get(data.size() - 1)).getShowId() + "";
                    if (!StringUtils.isEmpty(lastedId)) {
                        refreshData = false;
                        getDailyShowStatic();
                    }
                }
            }, mRvDailyShow);

            SoftKeyBoardChangeListener.setListener(getActivity(), new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {

                private FrameLayout mFooter;

                @Override
                public void keyBoardShow(int height) {
                    // With a 1920 px screen, an 800 px keyboard and 50 dp at 150 px, the band ends
                    // at 970, so a tap at Y 1200 gives 230.
                    mDistance = mClickY - (mScreenHeight - height - CommonUtil.dip2px(getActivity(), 50));
                    // Extra footer space so the last items can scroll above the keyboard
                    if (commentPosition > -1 && commentPosition >= (mAdapter.getData().size() - 2)) {
                        mFooter = new FrameLayout(getActivity(), null);
                        mFooter.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(getActivity(), 300)));
                        mAdapter.addFooterView(mFooter);
                    }
                }

                @Override
                public void keyBoardHide(int height) {
                    // Removes the footer added in keyBoardShow, if one was ever added.
                    if (mFooter != null) {
                        mAdapter.removeFooterView(mFooter);
                    }
                }
            });
        }
    }

    private void gotoHomePage(DailyStaticInfo.DailyStatic dailyStatic) {
        // Opens the poster's home page and passes along the show id of the tapped post.
        String posterUid = dailyStatic.getPosterUid();
        AManager.getInstance().startUserHomePage(getActivity(), posterUid, dailyStatic.getShowId() + "");
    }

    private int deleteShowId;

    /**
     * Confirming calls deleteReply with the comment id, row position and show id. The answer
     * arrives in onDelteReply.
     */
    private void showDeleteDialog(final int position, final int showId, final int commentId) {
        new MaterialDialog.Builder(getActivity())
                .content("确认删除此评论吗？")
                .positiveText("删除")
                .negativeText("取消")
                .positiveColor(Color.parseColor("#1cd29e"))
                .negativeColor(Color.parseColor("#999999"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.deleteReply(commentId + "", position, uid, showId + "", commentId + "");
                    }
                })
                .show();
        // Stored for onDelteReply, which reloads that post's counts after a successful delete.
        deleteShowId = showId;
    }

    private void goLogin() {
        AManager.getInstance().startLoginActivity(getActivity(), "");
    }

    /**
     * Copies the row's static fields and, when present, its dynamic counts and flags into
     * DailyDetailsParams, then opens DailyDetailsActivity.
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
        params.userRole = DesUtil.getDes(ds.getRoleName(), ds.getPosterType(), ds.getCompanyName());
        // Delete is offered only when the poster's uid equals the logged-in uid.
        if (!StringUtils.isEmpty(ds.getPosterUid())) {
            if (ds.getPosterUid().equals(uid)) {
                params.isShowDelete = true;
            }
        }
        params.isShowPrivate = ds.getJurisdiction();
        params.position = position;
        // Without dynamic data, the counts and statuses keep the defaults of DailyDetailsParams.
        // The flags travel as 1 or 0.
        if (dynamic != null) {
            params.showId = "" + dynamic.getShowId();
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
     * Set by login and logout messages. It makes initData skip its one-time setup, and the next
     * showCommentDialog clears old text and resets it.
     */
    private boolean isRefresh;


    /**
     * Creates the dialog on first use. Later calls toggle it: a showing dialog is dismissed, a
     * hidden one is shown again with a fresh hint. which reaches only the constructor.
     */
    private void showCommentDialog(int which, String hint) {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(getActivity(), R.style.DialogNoBackgroundColorStyle, which, this);
            changeHint(hint);
            commentDialog.show();
        } else {
            if (commentDialog.isShowing()) {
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
    }

    private void changeHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            commentDialog.setHint("@" + hint);
        } else {
            commentDialog.setHint("");
        }
    }

    private CommentDialog commentDialog;
    /**
     * Records the raw Y of each touch-down so keyBoardShow knows where the user tapped before the
     * keyboard opened.
     */
    final MainActivity.MyTouchListener myTouchListener = new MainActivity.MyTouchListener() {
        @Override
        public void onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mClickY = (int) event.getRawY();
            }
        }
    };

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_meet;
    }

    /**
     * Keeps the input so onComment and onDelteReply can clear it. Commenting on someone else's
     * post needs DesUtil.isPermissionSend, while your own post skips that check. commentPosition
     * must index a row here, since it is read before any guard.
     */
    @Override
    public void onSend(EditText et) {
        etComment = et;
        if (!uid.equals(mAdapter.getData().get(commentPosition).getPosterUid())) {
            if (!DesUtil.isPermissionSend()) {
                showToast("没有学习课程，暂不支持评论哦～");
                return;
            }
        }
        // A request already in flight makes this tap do nothing.
        if (sendingComment) {
            return;
        }
        final String trim = et.getText().toString().trim().trim();
        if (TextUtils.isEmpty(trim)) {
            showToast("未输入任何内容");
        } else {
            pd.show();
            // Posting starts only after the sensitive-word check answers with no match. On a match
            // the progress dialog closes, the flag resets and a toast explains why.
            SensitiveWordUtil.matchSensitive(trim, new SensitiveWordUtil.CheckSensitiveListener() {
                @Override
                public void onCheckResult(boolean hasSensitiveWord) {
                    if (hasSensitiveWord) {
                        pd.dismiss();
                        sendingComment = false;
                        showToast(R.string.have_sensitive_word);
                    } else {
                        startPostComment(trim);
                    }
                }
            });
        }
    }

    private void startPostComment(String trim) {
        // A direct comment posts on the row's show id with empty reply fields. A reply posts on
        // commentTargetId with the original comment's id and author uid.
        if (isDirectComment) {
            if (commentPosition != -1) {
                DailyStaticInfo.DailyStatic ds = mAdapter.getData().get(commentPosition);
                sendingComment = true;
                mPresenter.saveComment(uid, ds.getShowId() + "", trim, "", "");
            }
        } else {
            sendingComment = true;
            mPresenter.saveComment(uid, commentTargetId + "", trim, commentBean.getCommentId() + "", commentBean.getCommentPersonUid());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter drop its pending work and its link to this view when the views go
        // away.
        if (mPresenter != null) {
            mPresenter.clear();
        }
    }

    /**
     * Subscribers without a thread mode run on the thread that posts the event. This one removes
     * the row whose show id matches the deleted post.
     */
    @Subscribe
    public void onDeleteDetailsEvent(DeleteDailyItemEvent msg) {
        DailyDetailsParams data = (DailyDetailsParams) msg.getData();
        if (data != null) {
            deleteStaticData(data);
        }
    }

    /**
     * Reloads one post's dynamic data when another screen reports a change to it.
     */
    @Subscribe
    public void onUpdateMeetItemEvent(UpdateMeetItemEvent msg) {
        DailyDetailsParams data = (DailyDetailsParams) msg.getData();
        if (data != null) {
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
     * A comment deleted elsewhere reloads that post's counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentItemEvent(DeleteCommentItemEvent event) {
        if (event != null) {
            DailyDetailsParams data = (DailyDetailsParams) event.getData();
            if (data != null) {
                refreshItemData(data);
            }
        }
    }

    /**
     * A follow change elsewhere updates every row by that user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateConcernNumEvent(UpdateConcernNumEvent event) {
        if (event != null) {
            refreshPersonConcernData((DailyDetailsParams) event.getData());
            refreshTitleConcern();
        }
    }

    private List<CourseList.RT.CourseRT> mCourseList;

    /**
     * Handles three message strings and ignores all others.
     */
    @Subscribe
    public void onEvent(MessageEvent msg) {
        String message = msg.getMessage();
        switch (message) {
            case "USER_LOGIN_SUCCESS":
                // After login the state is read again and the feed reloads. isRefresh keeps
                // initData's setup from running a second time.
                isRefresh = true;
                initLoginStatus();
                onRefresh();
                break;
            case "USER_LOGIN_OUT":
                // After logout the course lists are emptied before the login state is read again
                // and the feed reloads.
                isRefresh = true;
                if (mCourseList != null) {
                    mCourseList.clear();
                }
                mClassCourseList.clear();
                initLoginStatus();
                onRefresh();
                break;
            case "USER_NAME_AVATAR_CHANGED":
                // Reloads the header avatar and rewrites the name and avatar on the user's own
                // rows.
                mPresenter.getPersonInfo("", uid);
                refreshStaticName(uid);
                break;
        }
    }

    ImageView mIvAvatar;
    @BindView(R.id.iv_pic1)
    ImageView mIvPic1;
    TextView mTvPeople;
    @BindView(R.id.iv_pic2)
    ImageView mIvPic2;
    VisibleTextView mTvTitle;
    CustomLinnerlayout mTvDailyContent;
    RelativeLayout mRyDailyContainer;
    TextView mTvTip1;

    private int classCount;
    private List<CourseList.RT.CourseRT> classList;
    private int currentLoadPosotion;
    private ClassPagerAdapter mClassAdapter;
    private int mCurrentClass;
    private StudyContract.IPresenter mStudyPresenter;
    private int tempClassCount;
    private final List<CourseList.RT.CourseRT> mClassCourseList = new ArrayList<>();
    private boolean firstClassLoad = true;
    private List<CourseList.RT.CourseRT> tempList = new ArrayList<>();

    //分页
    private List<CourseList.RT.CourseRT> getListByPage(boolean onRefresh) {
        // Returns up to five courses starting at currentLoadPosotion, or null when classList is
        // empty, and onRefresh restarts at 0. With 12 courses and a start of 10, nextPosition 15
        // is clamped to 12, giving items 10 and 11 as a subList view over classList.
        if (CollectionsUtil.isListEmpty(classList)) {
            return null;
        }
        if (onRefresh) {
            currentLoadPosotion = 0;
        }
        int nextPosition = currentLoadPosotion + 5;
        if (nextPosition > classList.size()) {
            nextPosition = classList.size();
        }
        List<CourseList.RT.CourseRT> pageList = classList.subList(currentLoadPosotion, nextPosition);

        return pageList;
    }

    /**
     * Rows posted by uid take the name and avatar now stored in preferences. i + 1 skips the
     * header.
     */
    private void refreshStaticName(String uid) {
        List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            DailyStaticInfo.DailyStatic ds = data.get(i);
            if (uid.equals(ds.getPosterUid() + "")) {
                ds.setPosterName(PreferenceHelper.getString("name", ""));
                ds.setPosterAvator(PreferenceHelper.getString("avatar", ""));
                mAdapter.notifyItemChanged(i + 1);
            }
        }
    }

    /**
     * Every row by userUid gets the follow flag and follower count from params. An empty userUid
     * changes nothing.
     */
    private void refreshPersonConcernData(DailyDetailsParams params) {
        String userUid = params.userUid;
        boolean isFollow = params.isFollow;
        int focusCount = params.focusCount;
        if (!StringUtils.isEmpty(userUid)) {
            List data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (userUid.equals(((DailyStaticInfo.DailyStatic) data.get(i)).getPosterUid() + "")) {
                    mAdapter.getData().get(i).getDynamic().setConcern(isFollow);
                    mAdapter.getData().get(i).getDynamic().setConcernNum(focusCount);
                    mAdapter.notifyItemChanged(i + 1);
                }
            }
        }
    }

    private void refreshTitleConcern() {
    }

    private boolean refreshDynamicOnly;

    /**
     * Only a non-empty showId triggers the single-row reload.
     */
    private void refreshItemData(DailyDetailsParams params) {
        if (params == null) {
            return;
        }
        String showId = params.showId;
        if (!StringUtils.isEmpty(showId)) {
            // refreshDynamicOnly makes onDailyDynamic replace just the matching row, so no static
            // list is passed.
            refreshDynamicOnly = true;
            mPresenter.getDailyDynamic(uid, showId, null);
        }
    }

    TextView mTvTip2;
    TextView mTvTip3;

    /**
     * Header clicks: the follower count opens the follow list, and the avatar opens the user's own
     * home page.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_people:
                intent.setClass(getActivity(), MyFollowActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_avatar:
                AManager.getInstance().startUserHomePage(getActivity(), uid);
                break;
        }
    }

    /**
     * Header picture 1 opens the user's home page, picture 2 the follow list, and the send button
     * the post editor for a logged-in user.
     */
    @OnClick({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_send})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_pic1:
                AManager.getInstance().startUserHomePage(getActivity(), uid);
                break;
            case R.id.iv_pic2:
                intent.setClass(getActivity(), MyFollowActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_send:
                if (isLogin) {
                } else {
                    goLogin();
                    return;
                }
                // On API 23 and later without write permission, requestPermission asks for it and
                // opens the editor once granted. Otherwise the editor opens at once.
                boolean permission = (getActivity().getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED);
                LogCatUtil.DLog("college-tag", "-------sdCardWritePermission= " + permission);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permission == false) {
                    requestPermission();
                } else {
                    intent.setClass(getActivity(), EditInfoActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onCourseList(BaseEntity<LearnCourse> entity, String error) {
    }

    @Override
    public void onFollowList(BaseEntity<MyFollowInfo> entity, String error) {

    }

    @Override
    public void onFansList(BaseEntity<FansInfo> entity, String error) {

    }

    @Override
    public void onTeacherFollow(BaseEntity<FollowResult> entity, String error, int position) {

    }

    /**
     * Only a SUCCESS status with an rt counts as a reply. Anything else falls through to the
     * failure path below.
     */
    @Override
    public void onDailyStatic(BaseEntity<DailyStaticInfo> entity, String error) {
        if (entity != null && "SUCCESS".equals(entity.status)) {
            DailyStaticInfo rt = entity.getRt();
            if (rt != null) {
                List<DailyStaticInfo.DailyStatic> rs = rt.getRs();
                // A non-empty page goes on to the dynamic request, and the spinner stops when that
                // answers.
                if (!CollectionsUtil.isListEmpty(rs)) {
                    getDynamicData(rs);
                } else {
                    // An empty page shows the empty view and ends load-more so no further pages
                    // are requested.
                    mAdapter.setEmptyView(R.layout.layout_empty_daily_show, mRvDailyShow);
                    mAdapter.loadMoreEnd();
                    mRefresh.setRefreshing(false);
                }
                return;
            }
        }
        // Failure path: the spinner stops, load-more is marked failed, the progress dialog closes
        // and a network toast shows.
        mRefresh.setRefreshing(false);
        mAdapter.loadMoreFail();
        showErrorView(true);
        pd.dismiss();
        showToast("网络异常，请稍后再试");
    }

    /**
     * Joins the show ids with commas and no trailing comma, so ids 11, 12 and 15 give "11,12,15".
     * The list goes along so onDailyDynamic can attach the results to it.
     */
    private void getDynamicData(List<DailyStaticInfo.DailyStatic> list) {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < list.size(); i++) {
            int showId = list.get(i).getShowId();
            if (i == list.size() - 1) {
                stringBuilder.append(showId);
            } else {
                stringBuilder.append(showId).append(",");
            }
        }
        mPresenter.getDailyDynamic(uid, stringBuilder.toString(), list);
    }

    /**
     * Reloads the counts of one post, for example after a comment. It returns for a negative
     * position or empty data.
     */
    public void refreshDynamicData(int commentPosition) {
        if (commentPosition < 0) {
            return;
        }
        if (mAdapter != null) {
            List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
            if (CollectionsUtil.isListEmpty(data)) {
                return;
            }
            int showId = data.get(commentPosition).getShowId();
            refreshDynamicOnly = true;
            // data is passed, but refreshDynamicOnly makes onDailyDynamic use only the first item
            // that comes back.
            mPresenter.getDailyDynamic(uid, showId + "", data);
        }
    }

    private void showErrorView(boolean isShow) {
    }

    @Override
    public void onFollow(BaseEntity<FollowResult> entity, String error, int position) {
        // USER_NOT_EXISTS gets its own toast, and any other failed status gets the network toast.
        if (entity == null || !"SUCCESS".equals(entity.status)) {
            if (entity != null && "USER_NOT_EXISTS".equals(entity.status)) {
                showToast("用户不存在");
            } else {
                showToast("网络异常，请稍后再试");
            }
            return;
        }
        FollowResult rt = entity.getRt();
        // A reply whose rt is missing or whose getRes is false counts as a failure too.
        if (rt == null || !rt.getRes()) {
            showToast("网络异常，请稍后再试");
            return;
        }
        if (isConcern) {
            showToast("关注成功");
        } else {
            showToast("取消关注成功");
        }
        refreshTitleConcern();
        List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
        // Follow is per user, so each row by the same poster gets the new state and its follower
        // count moves by one.
        String posterUid = data.get(position).getPosterUid();
        if (posterUid != null) {
            // Update every item posted by the same user
            for (int i = 0; i < data.size(); i++) {
                DailyDynamicInfo.ShowListBean dynamic = data.get(i).getDynamic();
                if (posterUid.equals(data.get(i).getPosterUid())) {
                    dynamic.setConcern(isConcern);
                    if (isConcern) {
                        dynamic.notifyConcernNumIncreased();
                    } else {
                        dynamic.notifyConcernNumDecrement();
                    }
                    mAdapter.notifyItemChanged(i + 1);
                }
            }
        }
    }

    @Override
    public void onRaise(BaseEntity<FollowResult> entity, String error, int position) {
        // The row's button is re-enabled and dropped from the map before the status checks, so it
        // works again after a failure too.
        LinearLayout linearLayout = likeLayouts.get(position);
        likeLayouts.remove(position);
        if (linearLayout != null) {
            linearLayout.setEnabled(true);
        }
        if (entity == null || !"SUCCESS".equals(entity.status)) {
            showToast("网络异常，请稍后再试");
            return;
        }
        FollowResult rt = entity.getRt();

        if (rt == null || !rt.getRes()) {
            showToast("网络异常，请稍后再试");
            return;
        }
        // The new state is the opposite of the row's stored flag, not the isPraise field. With a
        // stored false the row becomes liked and its count rises by one.
        boolean isPraise = !mAdapter.getData().get(position).getDynamic().isPraise();
        if (isPraise) {
            showToast("点赞成功");
            (mAdapter.getData().get(position).getDynamic()).notifyPraiseNumIncreased();
        } else {
            showToast("取消点赞成功");
            (mAdapter.getData().get(position).getDynamic()).notifyPraiseNumDecrement();
        }
        mAdapter.getData().get(position).getDynamic().setPraise(isPraise);
        // Updates the kept row views directly instead of rebinding the row, and a count of 0 shows
        // no number.
        if (linearLayout != null) {
            ((ImageView) linearLayout.findViewById(R.id.iv_like)).setImageResource(isPraise ? R.mipmap.ic_meet_liked : R.mipmap.iv_meet_un_like);
            ((TextView) linearLayout.findViewById(R.id.tv_like)).setText(mAdapter.getData().get(position).getDynamic().getPraiseNum() == 0 ? "" : "" + mAdapter.getData().get(position).getDynamic().getPraiseNum());
        }

    }

    /**
     * Removes the first row whose show id, as text, equals params.showId and redraws the whole
     * list. If that empties the list, the empty view shows.
     */
    public void deleteStaticData(DailyDetailsParams params) {
        if (mAdapter == null || params == null) {
            return;
        }
        List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if ((data.get(i).getShowId() + "").equals(params.showId)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            mAdapter.getData().remove(index);
            mAdapter.notifyDataSetChanged();
            if (CollectionsUtil.isListEmpty(mAdapter.getData())) {
                mAdapter.setEmptyView(R.layout.layout_empty_daily_show, mRvDailyShow);
            }
        }

    }

    @Override
    public void onDailyDynamic(BaseEntity<DailyDynamicInfo> entity, String error, List<DailyStaticInfo.DailyStatic> staticList) {
        // The progress dialog closes on every reply, success or failure.
        pd.dismiss();
        if (entity == null || !"SUCCESS".equals(entity.status)) {
            mRefresh.setRefreshing(false);
            showErrorView(true);
            mAdapter.loadMoreFail();
            showToast("网络异常，请稍后再试");
            return;
        }
        DailyDynamicInfo info = entity.getRt();
        if (info == null) {
            mRefresh.setRefreshing(false);
            showErrorView(true);
            mAdapter.loadMoreFail();
            showToast("网络异常，请稍后再试");
            return;
        }
        List<DailyDynamicInfo.ShowListBean> showList = info.getShowList();
        // With an empty show list, load-more completes unless this was a single-row refresh, and
        // the flag is cleared either way.
        if (CollectionsUtil.isListEmpty(showList)) {
            mRefresh.setRefreshing(false);
            if (!refreshDynamicOnly) {
                mAdapter.loadMoreComplete();
            }
            refreshDynamicOnly = false;
            return;
        }
        // Single-row refresh: the first returned item replaces the dynamic data of the row with
        // the same show id, and the flag is cleared.
        if (refreshDynamicOnly) {
            DailyDynamicInfo.ShowListBean listBean = showList.get(0);
            if (listBean != null) {
                List<DailyStaticInfo.DailyStatic> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (listBean.getShowId() == data.get(i).getShowId()) {
                        mAdapter.getData().get(i).setDynamic(listBean);
                        mAdapter.notifyItemChanged(i + 1);
                        break;
                    }
                }
            }
            refreshDynamicOnly = false;
            return;
        }
        if (CollectionsUtil.isListEmpty(staticList)) {
            return;
        }
        // Each returned item is attached to the static row with the same show id. Items with show
        // id 0 are skipped, and rows without a match keep their previous dynamic.
        for (int i = 0; i < showList.size(); i++) {
            DailyDynamicInfo.ShowListBean showListBean = showList.get(i);
            int showId = showListBean.getShowId();
            if (showId == 0) {
                continue;
            }
            for (int j = 0; j < staticList.size(); j++) {
                DailyStaticInfo.DailyStatic ds = staticList.get(j);
                if (showId == ds.getShowId()) {
                    ds.setDynamic(showListBean);
                    break;
                }
            }
        }
        if (mAdapter != null) {
            // A load-more page, with refreshData false and rows already present, is appended. A
            // full reload or an empty adapter replaces the data instead.
            if (!(CollectionsUtil.isListEmpty(mAdapter.getData())) && !refreshData) {
                mAdapter.addData(staticList);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.setNewData(staticList);
                mRvDailyShow.scrollTo(0, 20);
                showErrorView(false);
            }
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onComment(BaseEntity<FollowResult> entity, String error) {
        // The in-flight flag and progress dialog are reset before the result is checked, so a
        // failure still allows another send.
        sendingComment = false;
        pd.dismiss();
        if (entity == null || !"SUCCESS".equals(entity.status)) {
            showToast("网络异常，请稍后再试");
            return;
        }
        FollowResult rt = entity.getRt();

        if (rt == null) {
            showToast("网络异常，请稍后再试");
            return;
        }
        // getResult decides success. The input is cleared, the dialog closed and that post's
        // counts reloaded only when onSend has stored the input.
        if (rt.getResult()) {
            showToast("评论成功");
            if (etComment != null) {
                etComment.setText("");
                if (commentDialog != null) {
                    commentDialog.dismiss();
                }
                refreshDynamicData(commentPosition);
            }
        } else {
            showToast("评论失败");
        }
    }

    @Override
    public void onRefresh() {
        // Does nothing before initData has created the presenter.
        if (mPresenter == null) {
            return;
        }
        // Resets the cursor and flags so the next replies load the first page and replace the
        // list.
        lastedId = "";
        refreshData = true;
        refreshDynamicOnly = false;
        getDailyShowStatic();
        // The header's sentence and tips are requested 800 ms after the feed request.
        mRvDailyShow.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getDailyFlower();
                mPresenter.getDiscoveryListType("3");
            }
        }, 800);
    }

    @Override
    public void onPersonInfo(BaseEntity<PersonInfo> entity, String error) {
        // Failed or empty replies leave the header as it is. Otherwise the first user in the reply
        // fills it.
        if (entity == null || !"SUCCESS".equals(entity.status)) {
            return;
        }
        PersonInfo rt = entity.getRt();
        if (rt == null) {
            return;
        }
        List<PersonInfo.UsersBean> users = rt.getUsers();
        if (CollectionsUtil.isListEmpty(users)) {
            return;
        }
        refreshBaseInfo(users.get(0));
    }

    /**
     * Shows both header images and loads the same avatar URL into them, with the default avatar as
     * placeholder and all disk caching on.
     */
    private void refreshBaseInfo(PersonInfo.UsersBean bean) {
        mIvAvatar.setVisibility(View.VISIBLE);
        mIvPic1.setVisibility(View.VISIBLE);
        Glide.with(this).load(bean.getAvatar()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.common_ic_default_avatar).into(mIvAvatar);
        Glide.with(this).load(bean.getAvatar()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.common_ic_default_avatar).into(mIvPic1);
    }

    @Override
    public void onConcernNum(BaseEntity<ConcernInfo> entity, String error) {
        if (entity == null || !"SUCCESS".equals(entity.status)) {
            return;
        }
        ConcernInfo rt = entity.getRt();
        if (rt == null) {
            return;
        }
    }

    /**
     * On success the input is cleared and the comment dialog closed before the post's counts are
     * reloaded.
     */
    @Override
    public void onDelteReply(String commentId, BaseEntity<DeleteComment> entityS, String error, int position) {
        if (entityS == null || !"SUCCESS".equals(entityS.status)) {
            showToast("网络异常，请稍后再试");
            return;
        }
        DeleteComment rt = entityS.getRt();
        if (rt == null || !rt.getResult()) {
            showToast("删除失败");
            return;
        }
        showToast("删除成功");
        if (etComment != null) {
            etComment.setText("");
        }
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
        // deleteShowId comes from showDeleteDialog, and a value above 0 reloads that post's counts
        // as a single-row refresh.
        if (deleteShowId > 0) {
            refreshDynamicOnly = true;
            mPresenter.getDailyDynamic(uid, deleteShowId + "", null);
        }
    }

    @Override
    public void onDailyFlower(final SentenceAndDiscoveryInfo info, String error) {
        // The sentence and its click target are set only when the reply has non-empty content, so
        // a failed reply leaves the header as it was.
        if (info != null && info.rt != null && info.rt.dailySentenceAndDiscoveryInfo != null) {
            if (!TextUtils.isEmpty(info.rt.dailySentenceAndDiscoveryInfo.content)) {
                mTvDailyContent.setContent(info.rt.dailySentenceAndDiscoveryInfo.content);
                // Tapping the container opens DailyShareActivity with the sentence fields copied
                // from this reply.
                mRyDailyContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 点击进详情
                        Intent intent = new Intent(getContext(), DailyShareActivity.class);
                        DailyShareParams dailyShareParams = new DailyShareParams();
                        dailyShareParams.id = info.rt.dailySentenceAndDiscoveryInfo.id;
                        // An empty date text falls back to the current time, and any other text is
                        // parsed as a long.
                        dailyShareParams.date = StringUtils.isEmpty(info.rt.dailySentenceAndDiscoveryInfo.date + "") ? System.currentTimeMillis() : Long.valueOf(info.rt.dailySentenceAndDiscoveryInfo.date);
                        dailyShareParams.backImg_V2 = info.rt.dailySentenceAndDiscoveryInfo.backImg_V2;
                        dailyShareParams.firstRef = info.rt.dailySentenceAndDiscoveryInfo.firstRef;
                        dailyShareParams.secondRef = info.rt.dailySentenceAndDiscoveryInfo.secondRef;
                        dailyShareParams.content = info.rt.dailySentenceAndDiscoveryInfo.content;
                        intent.putExtra("daily_share_content", dailyShareParams);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void DiscoveryListType(final CommonArticleBean entity, String error) {
        if (null == entity || entity.dailyPushAppOpenDtos == null || entity.dailyPushAppOpenDtos.size() < 3) {
            return;
        }

        // Needs at least three entries, one for each tip view, else the tips stay as they are;
        // each tip opens the entry at the same index.
        mTvTip1.setText(entity.dailyPushAppOpenDtos.get(0).title);
        mTvTip2.setText(entity.dailyPushAppOpenDtos.get(1).title);
        mTvTip3.setText(entity.dailyPushAppOpenDtos.get(2).title);

        mTvTip1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToArticle(entity.dailyPushAppOpenDtos.get(0));
            }
        });
        mTvTip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToArticle(entity.dailyPushAppOpenDtos.get(1));
            }
        });
        mTvTip3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToArticle(entity.dailyPushAppOpenDtos.get(2));
            }
        });
    }

    /**
     * Opens the article screen with the entry's id, link, image and title as share info. position
     * is always 0.
     */
    public void goToArticle(CommonArticleBean.DailyBoutique dailyBoutique) {
        Intent intent = new Intent(getActivity(), DiscoveryDailyArticleActivity.class);
        DiscoveryShareDailyParams articleParams = new DiscoveryShareDailyParams();
        articleParams.dailySplendId = dailyBoutique.id + "";
        articleParams.shareLink = dailyBoutique.link;
        articleParams.position = 0;
        articleParams.id = dailyBoutique.id;
        articleParams.sharePic = dailyBoutique.img;
        articleParams.shareTitle = dailyBoutique.title;
        intent.putExtra("share_info", articleParams);
        startActivity(intent);
    }

    /**
     * 申请外部存储权限
     */
    private void requestPermission() {
        // Asks for storage write permission with an explanation first. On grant the post editor
        // opens, and on denial a tips dialog asks for the permission.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explain(new AriesOnExplainListener())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), EditInfoActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied() {
                        MPermissionUtils.showTipsDialog(getActivity(), "请授予存储权限");
                    }
                }).request();
    }
}
