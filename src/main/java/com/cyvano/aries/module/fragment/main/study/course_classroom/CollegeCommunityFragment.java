/*
 * Shows a paged feed of community posts for one course in a pull-to-refresh RecyclerView, along
 * with a course-level like button and bottom bars for publishing, replying to and forwarding
 * posts. initData reads the fragment arguments and starts the like-status, community-config,
 * first-page and optional statistics requests. initView binds the views and the adapter, and
 * initListener wires refresh, paging, item taps, the long-press popup and the per-item child
 * actions. Paging is held in pageNum, the server cursor, and currentPage, the count of pages
 * shown; refreshListData resets both before reloading. Replies are acted on when their status is
 * "SUCCESS", and most handlers show the server message on "TOAST".
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.common.base.BaseFragment;
import com.aries.common.config.IPHost;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult2Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.InputUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.aries.common.widget.TopEmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.activity.LiveCourseListActivity;
import com.cyvano.aries.module.common.api.CommonCommentApi;
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;
import com.cyvano.aries.module.fragment.main.company.question.QuestionDetailActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup.CommunityLocatedPopup;
import com.cyvano.aries.module.fragment.main.study.activity.CommunityItemDetailActivity;
import com.cyvano.aries.module.fragment.main.study.adapter.CollegeCommunityAdapter;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter;
import com.cyvano.aries.module.fragment.main.study.bean.CommonCommunityListData;
import com.cyvano.aries.module.fragment.main.study.bean.CommunityConfigData;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.bean.LikeStatusData;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.module.live.fragment.bottomsheet.ClassroomAnswerBottomSheetFragment;
import com.cyvano.aries.module.live.fragment.bottomsheet.CollegeClassroomPublishBottomSheetFragment;
import com.cyvano.aries.module.newaries.activity.CollegeCommunityActivity;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.view.CustomDialog;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.List;
import java.util.Map;

/**
 * Fragment that builds its state from its arguments bundle and handles clicks on its own bottom
 * controls through onClick. The like state, the reply target and the paging cursor live in fields
 * and are changed by network callbacks.
 */
public class CollegeCommunityFragment extends BaseFragment implements View.OnClickListener {
    private SwipeRefreshLayout swipeRefresh;
    private TextView tvCommunity;
    private RecyclerView rvClassCommunity;
    /**
     * Drawables for the liked and unliked states, decoded once in initData and swapped onto tvLike
     * by setLikeState.
     */
    private BitmapDrawable likeDrawable;
    private BitmapDrawable unlikeDrawable;
    private TextView tvLike;
    /**
     * Like state for the whole course, not for one post. getLikeStatus seeds it, and postDigg
     * flips it only after the server accepts the change.
     */
    private boolean currentIsLike;
    private int currentLikeNum;
    private CheckBox cbTohua;
    /**
     * Label from the community config reply. It is shown on cbTohua and handed to the publish
     * sheet so the sheet can show the same label.
     */
    private String sendToAuthorDisplay;
    private View inputComment;
    private EditText etComment;
    private TextView tvSendComment;
    private View flBottom;
    private CourseStudyPresenter mPresenter;
    private String mCourseId;
    private String mCourseType;
    private String mClassId;
    /**
     * Index into the adapter's data list, without header views, of the post being replied to. It
     * is set when tv_comment is tapped, and postComment and loadDiscussList both read it.
     */
    private int mCommentPosition;
    /**
     * Filled from the "classIds" argument. When non-empty it replaces mClassId in every request in
     * this class that takes a class id.
     */
    private String mClassIds;
    private String mLiveId;
    private CollegeCommunityAdapter communityAdapter;
    private FrameLayout flSendChatroom;
    private TextView tvCancelSend;
    private CommunityLocatedPopup communityLocatedPopup;
    private TextView tvDiggWarn;
    private Animation translateAnimation;
    private CommonCommentPresenter mCommonPresenter;
    /**
     * Created lazily and shared by the timer that hides the like tip and by hideSoftInput.
     * onDestroy clears its pending callbacks.
     */
    private Handler hideHandler;
    private OnCommunityPassListener communityPassListener;
    private boolean isCoach;
    private CompanyForumPresenter companyForumPresenter;
    /**
     * Request codes for the two detail screens. onActivityResult matches on them to drop the item
     * that was opened.
     */
    private int REQUEST_CODE_COMMUNITY_DETAIL = 666;
    private int REQUEST_CODE_QUESTION_DETAIL = 667;
    /**
     * Cursor sent with each list request. It starts as "0", is replaced by nextId from every
     * successful reply, and "-1" stops further load-more calls.
     */
    private String pageNum = "0";
    /**
     * Number of pages shown since the last refresh. While it is 0 the next reply replaces the list
     * instead of appending to it.
     */
    private int currentPage = 0;
    private boolean hideBottomView;
    private View inputPublish;
    private TextView tvMessageCount;
    private TextView tvQuetionCount;
    private TextView tvAnswerCount;
    /**
     * Data position of the last tapped item. onActivityResult reads it to remove that item when a
     * detail screen returns RESULT_OK.
     */
    private int clickDetailPoi;
    /**
     * Key listener for a dialog. Back dismisses the dialog and returns false, delete returns
     * false, and every other key returns true and is consumed.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            LogCatUtil.ELog("TAG", "键盘code---" + keyCode);
            if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键是否被点击
                //关闭Dialog对话框
                dialog.dismiss();
                return false;
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                return false;
            } else {
                return true;
            }
        }
    };
    private String uid;
    private CustomDialog mCustomDialog;
    /**
     * Set from the "isStudent" argument each time loadBodyData runs. It selects the list role
     * value and changes what a successful publish does.
     */
    private boolean isStudent;
    /**
     * Passed to CommunityLocatedPopup only when the popup is first created, so later changes do
     * not reach an existing popup.
     */
    private boolean hasChatroom;

    public void setCommunityPassListener(OnCommunityPassListener communityPassListener) {
        this.communityPassListener = communityPassListener;
    }

    /**
     * Packs only these six values into the arguments. Other keys read by this class, such as
     * isCoach, isStudent, classIds, hideBottomView and singlePage, fall back to their defaults
     * unless the caller adds them to the bundle.
     */
    public static CollegeCommunityFragment newInstance(String courseId, String courseType, String classId, String groupId, String liveId, boolean showStaticsHead) {

        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("courseType", courseType);
        bundle.putString("classId", classId);
        bundle.putString("groupId", groupId);
        bundle.putString("liveId", liveId);
        bundle.putBoolean("showStaticsHead", showStaticsHead);
        CollegeCommunityFragment fragment = new CollegeCommunityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_classroom_community;
    }

    @Override
    protected boolean setLazyMode() {
        return false;
    }

    /**
     * The request callbacks started here write to views bound in initView, such as cbTohua,
     * tvDiggWarn, tvLike and swipeRefresh, so those views must be bound before the replies arrive.
     */
    @Override
    public void initData() {
        inputPublish = mContentView.findViewById(R.id.ll_input_publish);
        // Cached user id, empty when none is stored. It goes into nearly every request in this
        // class.
        uid = PreferenceHelper.getString("user_info_id", "");
        mCourseId = getArguments().getString("courseId", "");
        mCourseType = getArguments().getString("courseType", "");
        mClassId = getArguments().getString("classId", "");
        mClassIds = getArguments().getString("classIds", "");
        mLiveId = getArguments().getString("liveId", "");
        isCoach = getArguments().getBoolean("isCoach", false);
        hideBottomView = getArguments().getBoolean("hideBottomView");
        // setCompoundDrawables draws a drawable with whatever bounds it already has, so each
        // bitmap drawable gets bounds equal to its intrinsic size right after it is built.
        likeDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.course_like));
        likeDrawable.setBounds(0, 0, likeDrawable.getIntrinsicWidth(), likeDrawable.getIntrinsicHeight());
        unlikeDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.course_nolike));
        unlikeDrawable.setBounds(0, 0, unlikeDrawable.getIntrinsicWidth(), unlikeDrawable.getIntrinsicHeight());
        mCommonPresenter = new CommonCommentPresenter();
        mPresenter = new CourseStudyPresenter();
        // An empty course id or "-1" hides the publish bar and skips the like and config requests.
        // The list still loads below through loadBodyData.
        if (TextUtils.isEmpty(mCourseId) || "-1".equals(mCourseId)) {
            inputPublish.setVisibility(View.GONE);
        } else {
            mPresenter.getLikeStatus(mCourseId, mCourseType, uid, new OnResultListener<LikeStatusData>() {
                @Override
                public void onResult(BaseEntity<LikeStatusData> entity) {
                    // The like view changes only on a successful reply with data. Any other reply
                    // leaves tvLike as the layout defines it.
                    if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                        currentLikeNum = entity.getRt().likeNum;
                        currentIsLike = entity.getRt().isLike;
                        setLikeState();
                    }
                }
            });
            // The class value sent is mClassIds when that is set, and mClassId otherwise.
            mPresenter.getCommunityConfig(uid, mCourseId, mCourseType, TextUtils.isEmpty(mClassIds) ? mClassId : mClassIds, new OnResultListener<CommunityConfigData>() {
                @Override
                public void onResult(BaseEntity<CommunityConfigData> entity) {
                    if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                        sendToAuthorDisplay = entity.getRt().sendToAuthorDisplay;
                        // When the server offers the send-to-author option, the box is shown
                        // already checked. Otherwise it is hidden, but its label is still set
                        // below.
                        if (entity.getRt().hasSendToAuthorCheckBox) {
                            cbTohua.setChecked(true);
                            cbTohua.setVisibility(View.VISIBLE);
                        } else {
                            cbTohua.setVisibility(View.GONE);
                        }
                        cbTohua.setText(ViewUtils.getContent(sendToAuthorDisplay));
                        // Text shown by the tip that appears after the user likes the course in
                        // postDigg.
                        tvDiggWarn.setText(ViewUtils.getContent(entity.getRt().wordsAfterLike));
                    }
                }
            });
            inputPublish.setVisibility(View.VISIBLE);
        }
        companyForumPresenter = new CompanyForumPresenter();
        loadBodyData();

        // The statistics header is inflated from its ViewStub only when showStaticsHead is true.
        // Without it the three count views stay null, which is why loadStatistic checks them.
        if (getArguments().getBoolean("showStaticsHead", false)) {
            View view = ((ViewStub) mContentView.findViewById(R.id.vs_community_datainfo)).inflate();
            tvMessageCount = view.findViewById(com.dordenex.college.R.id.tv_message_count);
            tvQuetionCount = view.findViewById(com.dordenex.college.R.id.tv_qusion_count);
            tvAnswerCount = view.findViewById(com.dordenex.college.R.id.tv_answer_count);

            loadStatistic();
        }

    }


    @Override
    public void initView() {
        // Binds the views that initData callbacks and initListener rely on, and attaches the
        // adapter.
        swipeRefresh = (SwipeRefreshLayout) mContentView.findViewById(R.id.srl_class_community);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.common_main_color));
        tvCommunity = (TextView) mContentView.findViewById(R.id.tv_class_community);
        etComment = (EditText) mContentView.findViewById(R.id.et_comment);
        tvSendComment = (TextView) mContentView.findViewById(R.id.tv_send_comment);
        flBottom = mContentView.findViewById(R.id.fl_bottom);
        inputComment = mContentView.findViewById(R.id.ll_input_comment);
        rvClassCommunity = (RecyclerView) mContentView.findViewById(R.id.rv_class_community);
        tvLike = (TextView) mContentView.findViewById(com.dordenex.tcc.R.id.tv_like);
        cbTohua = (CheckBox) mContentView.findViewById(R.id.cb_tohua);
        tvDiggWarn = (TextView) mContentView.findViewById(R.id.tv_digg_warn);
        flSendChatroom = (FrameLayout) mContentView.findViewById(R.id.fl_send_chatroom);
        tvCancelSend = (TextView) mContentView.findViewById(R.id.tv_cancel_send);
        rvClassCommunity.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is told whether the raw courseId argument is "-1". This reads the argument
        // directly, not mCourseId.
        communityAdapter = new CollegeCommunityAdapter("-1".equals(getArguments().getString("courseId")));
        rvClassCommunity.setAdapter(communityAdapter);
        // Lets the adapter show its header views and its empty view together, so the empty message
        // appears under any header.
        communityAdapter.setHeaderAndEmpty(true);
        // hideBottomView removes the whole bottom area. hideCommentInput also honours this flag
        // when it restores the bar.
        if (hideBottomView) {
            flBottom.setVisibility(View.GONE);
        }

    }


    /**
     * 检查该课程的状态，弹框提示或进行跳转
     *
     * @param courseInfo
     */
    private void checkCourseStatus(final HomeSchoolbagCourseList.SchoolbagCourseBean courseInfo) {

        // Asks the server about the course for this user. When isHaveClass is 1 and courseSeeVideo
        // is not 0 it navigates; otherwise it shows the reply's message. Course type 6 opens the
        // live course list with this fragment's mCourseId and the class id from the reply. Any
        // other type opens StudyDetailsActivity.
        mPresenter.courseInfoByUserIdAndCourseId(isCoach, courseInfo.getCourseId(), courseInfo.getCourseType() + "", new OnResultListener<HomeCourseDataBean.HomeCourseInfo>() {
            @Override
            public void onResult(BaseEntity<HomeCourseDataBean.HomeCourseInfo> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {

                    if (entity.getRt().isHaveClass() == 1) {//有班级,可以查看视频
                        if (entity.getRt().getCourseInfo().courseSeeVideo == 0) {//可弹框提示
                            ToastUtils.show(getContext(), entity.getRt().getCourseInfo().courseSeeVideoMessage, Toast.LENGTH_SHORT);
                        } else {//可以直接跳转
                            if (courseInfo.getCourseType() == 6) {

                                LiveCourseListActivity.startAction(getContext(), mCourseId, entity.getRt().getCourseInfo().classId, UserManager.getInstance().getSaasCompanyId() + "", isCoach);
                            } else {
                                // Copies the needed course fields from the reply into a CourseRT,
                                // which is passed to the study screen as the "courseInfo" extra.
                                CourseList.RT.CourseRT courseRT = new CourseList.RT.CourseRT();
                                courseRT.courseId = entity.getRt().getCourseInfo().courseId;
                                courseRT.recruitId = entity.getRt().getCourseInfo().recruitId;
                                courseRT.classId = entity.getRt().getCourseInfo().classId;
                                courseRT.courseType = entity.getRt().getCourseInfo().courseType;
                                courseRT.courseName = entity.getRt().getCourseInfo().courseName;
                                courseRT.verticalCourseImage = entity.getRt().getCourseInfo().verticalCourseImage;
                                courseRT.acrossCourseImage = entity.getRt().getCourseInfo().acrossCourseImage;
                                Intent intent = new Intent(getContext(), StudyDetailsActivity.class);
                                intent.putExtra("courseInfo", courseRT);
                                intent.putExtra("courseName", entity.getRt().getCourseInfo().courseName);
                                intent.putExtra("hideTeacher", true);
                                intent.putExtra("isCoach", isCoach);
                                startActivity(intent);
                            }
                        }
                    } else {//不让查看视频,必须弹框提示
                        ToastUtils.show(getContext(), entity.getRt().getCourseSeeVideoMessage(), Toast.LENGTH_SHORT);
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    // A "TOAST" reply shows the server message. Any other failure is silent.
                    ToastUtils.show(getActivity(),entity.getMessage(),Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Reads the counts as strings from the reply map under messageCount, qaCount and answerCount,
     * and sets each only if its view was inflated. A missing key gives null to setText.
     */
    private void loadStatistic() {
        mPresenter.getCommunityStatistic(uid, mCourseId, mCourseType, TextUtils.isEmpty(mClassIds) ? mClassId : mClassIds, "1", isCoach, new OnResultListener<Map<String, String>>() {
            @Override
            public void onResult(BaseEntity<Map<String, String>> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    Map<String, String> data = entity.getRt();
                    if (tvMessageCount != null)
                        tvMessageCount.setText(data.get("messageCount"));
                    if (tvQuetionCount != null)
                        tvQuetionCount.setText(data.get("qaCount"));
                    if (tvAnswerCount != null)
                        tvAnswerCount.setText(data.get("answerCount"));
                }
            }
        });

    }

    /**
     * Wires every user action. Most handlers first check the adapter's select mode, so a
     * multi-select in progress blocks taps, likes, replies and deletes.
     */
    @Override
    public void initListener() {
        // The ask and answer buttons get the shared click listener but are hidden straight away,
        // so their onClick branches run only if they are made visible.
        mContentView.findViewById(R.id.iv_ask).setOnClickListener(this);
        mContentView.findViewById(R.id.iv_ask).setVisibility(View.GONE);
        mContentView.findViewById(R.id.iv_answer).setOnClickListener(this);
        mContentView.findViewById(R.id.iv_answer).setVisibility(View.GONE);
        tvCommunity.setOnClickListener(this);
        tvLike.setOnClickListener(this);
        tvCancelSend.setOnClickListener(this);
        flSendChatroom.setOnClickListener(this);
        tvSendComment.setOnClickListener(this);
        // A "singlePage" argument of "0" turns pull-to-refresh off. Otherwise a pull resets paging
        // and reloads the first page.
        if ("0".equals(getArguments().getString("singlePage"))) {
            swipeRefresh.setEnabled(false);
        } else {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshListData();
                }
            });
        }
        // Load-more reuses loadBodyData. pageNum still holds the last nextId, so the request
        // continues from the last page received.
        communityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadBodyData();
            }
        }, rvClassCommunity);


        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While select mode is on, a tap is left to the adapter's selection handling and
                // opens nothing.
                if (communityAdapter.isShowSelectButton())
                    return;
                clickDetailPoi = position;
                // Posts that allow discussion open the post detail screen. Otherwise a post with
                // attachments opens the question detail for the first attachment's topicId. Any
                // other post opens nothing but still reports the view.
                if (communityAdapter.getData().get(position).canBeDiscussed) {//可评论的动态,进入动态详情
                    startActivityForResult(CommunityItemDetailActivity.createIntent(getContext(), communityAdapter.getData().get(position)), REQUEST_CODE_COMMUNITY_DETAIL);
                } else if (communityAdapter.getData().get(position).attaches != null) {//带有附件,进入问题详情
                    startActivityForResult(QuestionDetailActivity.createIntent(getContext(), null, communityAdapter.getData().get(position).attaches.get(0).attachBody.topicId + "", null), REQUEST_CODE_QUESTION_DETAIL);
                }
                ///接口上报查看状态
                updateViewStatus(communityAdapter.getData().get(position).id);
            }
        });

        // The guard drops long presses on positions past the end of the data, which can arrive
        // when the list is empty or has just shrunk.
        communityAdapter.setmOnRecyclerViewItemLongClick(new CollegeCommunityAdapter.OnRecyclerViewItemLongClick() {
            @Override
            public void onItemLongClick(View childView, MotionEvent event, int position, boolean canCopy) {
                if (communityAdapter.getData().size() == 0 || position >= communityAdapter.getData().size()) {
                    return;
                }
                if (communityAdapter.isShowSelectButton()) {//已经处于批量选择状态
                    return;
                }
                // The popup is built once and reused. Choosing multi-select in it hides the
                // keyboard and switches the bottom bar into select mode.
                if (communityLocatedPopup == null) {
                    communityLocatedPopup = new CommunityLocatedPopup(getActivity(), hasChatroom);
                    communityLocatedPopup.setLocatedListener(new CommunityLocatedPopup.CommunityLocatedListener() {
                        @Override
                        public void onMultiSelected() {
                            hideSoftInput();
                            updateBottomUi(true);
                        }
                    });
                }
                // Raw screen coordinates are used so the popup appears where the finger pressed,
                // whatever the list's scroll offset.
                communityLocatedPopup.showPopupView(event.getRawX(), event.getRawY(), communityAdapter.getData().get(position), canCopy);
            }
        });

        communityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case com.dordenex.college.R.id.ll_like:
                        //点赞
                        if (communityAdapter.isShowSelectButton())
                            return;
                        // Sends "0" when the post is already liked and "1" when it is not. The
                        // position goes along and comes back in the callback as t2.
                        companyForumPresenter.dolike(uid, "1", communityAdapter.getData().get(position).id, communityAdapter.getData().get(position).like ? "0" : "1", position, new OnResult2Listener<Map<String, Integer>>() {
                            @Override
                            public void onResult(BaseEntity<Map<String, Integer>> t, Object t2) {
                                if (t != null && "SUCCESS".equals(t.status)) {
                                    // The post's like flag and count change only after success,
                                    // and the index comes back through t2.
                                    int p = (Integer) t2;
                                    communityAdapter.getData().get(p).like = !communityAdapter.getData().get(p).like;
                                    if (communityAdapter.getData().get(p).like) {
                                        communityAdapter.getData().get(p).notifyPraiseNumIncreased();
                                    } else {
                                        //减少
                                        communityAdapter.getData().get(p).notifyPraiseNumDecrement();
                                    }
                                    // Adapter positions count header views but data indexes do
                                    // not. With one header, data index 2 is refreshed at adapter
                                    // position 3.
                                    communityAdapter.notifyItemChanged(p + communityAdapter.getHeaderLayoutCount());
                                } else if (t != null && "TOAST".equals(t.status)) {
                                    ToastUtils.show(getContext(), t.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }
                        });
                        break;
                    case R.id.tv_comment:
                        //评论
                        if (communityAdapter.isShowSelectButton())
                            return;
                        // Switches to reply mode: hides the bottom bar, shows the comment input,
                        // stores the target post and addresses the hint to the post author's
                        // nickname.
                        flBottom.setVisibility(View.GONE);
                        inputComment.setVisibility(View.VISIBLE);
                        mCommentPosition = position;
                        etComment.requestFocus();
                        etComment.setHint("回复" + communityAdapter.getData().get(position).user.nickName + "：");
                        InputUtils.showSoftInputWindow(getContext(), etComment);
                        break;
                    case R.id.tv_delete:
                        //删除
                        if (communityAdapter.isShowSelectButton())
                            return;
                        // Deletion waits for the confirm button. The position captured at tap time
                        // is the one removed.
                        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(getContext());
                        dialog.setConentDesc("确定删除此条动态吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
                        dialog.show();
                        dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
                            @Override
                            public void onExitClick() {
                                dialog.dismiss();
                                deleteMessageById(position);
                            }
                        });
                        break;
                    case com.dordenex.college.R.id.tv_share:
                        //分享
                        ShareUtil shareUtil = new ShareUtil(getActivity(), communityAdapter.getData().get(position).shareUrl, communityAdapter.getData().get(position).shareTitle, communityAdapter.getData().get(position).shareImg, communityAdapter.getData().get(position).shareContent, 34);
                        // The post id is given to the share helper as text, together with the
                        // share URL, title, image and content taken from the same post.
                        shareUtil.setId(communityAdapter.getData().get(position).id + "");
                        shareUtil.showShareDialog(getActivity().getWindow().getDecorView());
                        break;
                }
            }
        });
    }

    //查看详情后-上报浏览动态
    private void updateViewStatus(String id) {
        // Reports that a post was viewed, using type "34" and the current user id. Both callbacks
        // are empty, so the result has no effect on the screen.
        CommonCommentApi api = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CommonCommentApi.class);
        AbleClient.execute(api.viewBusiness(UserManager.getInstance().getUid(), "34", id), new PureJsonSubscriber<BaseEntity<Object>>() {
            @Override
            public void onSuccess(BaseEntity<Object> t) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Handles the bottom controls. The publish, answer and chatroom actions send the same class
     * value, choosing mClassIds over mClassId.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ask:

                // Opens the publish sheet with false as its fifth argument. The message action
                // below opens the same sheet with true.
                CollegeClassroomPublishBottomSheetFragment publishFragment = CollegeClassroomPublishBottomSheetFragment.newInstance(mCourseId, mCourseType, TextUtils.isEmpty(mClassIds) ? mClassId : mClassIds, mLiveId, false, getArguments().getBoolean("isFromTeaching", false));
                publishFragment.show(getChildFragmentManager(), "createClassroomAsk");
                publishFragment.setBottomSheetListener(new CollegeClassroomPublishBottomSheetFragment.ClassroomBottomSheetListener() {

                    @Override
                    public void ondismissed() {
                        hideSoftInput();
                    }

                    @Override
                    public void onCommitSucess() {
                        // After a successful publish, a user who is neither student nor coach
                        // inside CollegeCommunityActivity is sent to the student view. In every
                        // other case the list reloads from the first page.
                        if (!isStudent && !isCoach && getActivity() instanceof CollegeCommunityActivity) {
                            ((CollegeCommunityActivity) getActivity()).switchToStudent();
                        } else {
                            refreshListData();
                        }
                    }
                });

                break;
            case R.id.iv_answer:

                ClassroomAnswerBottomSheetFragment answerFragment = ClassroomAnswerBottomSheetFragment.newInstance(mCourseId, mCourseType, TextUtils.isEmpty(mClassIds) ? mClassId : mClassIds);
                answerFragment.show(getChildFragmentManager(), "createClassroomAnswer");
                break;
            case R.id.tv_cancel_send:

                updateBottomUi(false);
                break;
            case R.id.fl_send_chatroom:
                //发送动态到聊天室
                String ids = communityAdapter.getSelectIdStr();
                // Sends the ids picked in select mode to the chat group named by the "groupId"
                // argument.
                mPresenter.postCourseCommunityShare(uid, getArguments().getString("groupId"), ids, new OnResultListener<Map<String, String>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, String>> entity) {
                        if (entity != null) {
                            if ("SUCCESS".equals(entity.status) && entity.getRt() != null) {
                                ToastUtils.show(getContext(), "发送成功", Toast.LENGTH_SHORT);
                                // A successful send leaves select mode and tells the host through
                                // communityPassListener, if one is set.
                                updateBottomUi(false);
                                if (communityPassListener != null)
                                    communityPassListener.onSendChatMessageSucess();
                            } else if (entity != null && ("TOAST".equals(entity.status) || "ILLEGAL_ARGUMENTS".equals(entity.status))) {
                                ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
                break;
            case R.id.tv_class_community:
                //发布留言

                CollegeClassroomPublishBottomSheetFragment fragment = CollegeClassroomPublishBottomSheetFragment.newInstance(mCourseId,mCourseType, TextUtils.isEmpty(mClassIds) ? mClassId : mClassIds, mLiveId, true, getArguments().getBoolean("isFromTeaching", false));
                // Passes the checkbox's visibility, checked state and label so the sheet offers
                // the same send-to-author choice.
                fragment.setTohuaConfigs(cbTohua.getVisibility(), cbTohua.isChecked(), sendToAuthorDisplay);
                fragment.show(getChildFragmentManager(), "createClassroomMessage");
                fragment.setBottomSheetListener(new CollegeClassroomPublishBottomSheetFragment.ClassroomBottomSheetListener() {

                    @Override
                    public void ondismissed() {
                        hideSoftInput();
                    }

                    @Override
                    public void onCommitSucess() {
                        // Same success handling as the ask sheet: switch the host to the student
                        // view, or refresh the list.
                        if (!isStudent && !isCoach && getActivity() instanceof CollegeCommunityActivity) {
                            ((CollegeCommunityActivity) getActivity()).switchToStudent();
                        } else {
                            refreshListData();
                        }
                    }
                });
                break;
            case com.dordenex.tcc.R.id.tv_like:
                // This is the course-level like, separate from the per-post likes in the list.
                postDigg();
                break;

            case R.id.tv_send_comment:
                // Text that is blank after trimming is refused before any network call, including
                // the sensitive-word check.
                if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                    ToastUtils.show(getContext(), "评论为空", Toast.LENGTH_SHORT);
                    return;
                }
                // The sensitive-word check calls back with its result. The progress dialog is
                // shown and the comment posted only when no sensitive word is found.
                SensitiveWordUtil.matchSensitive(etComment.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                    @Override
                    public void onCheckResult(boolean sensitive) {
                        if (sensitive) {
                            showToast("发布失败，内容涉及敏感信息");//涉及敏感词汇
                            return;
                        }
                        pd.show();
                        postComment();
                    }
                });
                break;
        }
    }

    /**
     * Posts the trimmed input to the topic of the post at mCommentPosition. On success the
     * progress dialog stays up until loadDiscussList dismisses it; on failure it is dismissed
     * here.
     */
    private void postComment() {
        final String mCommentTopicId = communityAdapter.getData().get(mCommentPosition).topicId;
        // The literal "[]" is sent as the last text argument, and the same trimmed text that
        // passed the check is posted.
        companyForumPresenter.discussPublish(uid, mCommentTopicId, etComment.getText().toString().trim(), "[]", new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    loadDiscussList(mCommentTopicId);
                } else {
                    pd.dismiss();
                    if (entity != null && "TOAST".equals(entity.status)) {
                        ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }
        });

    }

    private void loadDiscussList(String topicId) {
        // Reloads the post's discussion list, sending "-1" and the maximum shown count that the
        // adapter got from the first list page.
        companyForumPresenter.listDiscussByPage(uid, topicId, "-1", communityAdapter.getMaxDiscussShowCount() + "", new OnResultListener<ForumDiscussBean>() {
            @Override
            public void onResult(BaseEntity<ForumDiscussBean> entity) {
                // The dialog is dismissed, the input cleared and the keyboard hidden whatever the
                // reply, so a failed reload still ends the reply mode's typing state.
                pd.dismiss();
                etComment.setText("");
                InputUtils.hideSoftInputWindow(getContext(), etComment);
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    List<ForumDiscussBean.RecordsBean> datas = entity.getRt().records;
                    // Replaces only this post's discussion list and count, then refreshes that one
                    // row with the header offset.
                    communityAdapter.getData().get(mCommentPosition).discussList = datas;
                    communityAdapter.getData().get(mCommentPosition).discussCount = entity.getRt().totalRecords;
                    communityAdapter.notifyItemChanged(mCommentPosition + communityAdapter.getHeaderLayoutCount());
                }
            }
        });
    }

    /**
     * True shows the send-to-chatroom bar and hides the publish bar. False hides the send bar and
     * brings publishing back only for a usable course id, the same rule initData uses.
     */
    private void updateBottomUi(boolean multiSelect) {
        if (multiSelect) {
            flSendChatroom.setVisibility(View.VISIBLE);
            inputPublish.setVisibility(View.GONE);
        } else {
            flSendChatroom.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mCourseId) && !"-1".equals(mCourseId))
                inputPublish.setVisibility(View.VISIBLE);
        }

        // The adapter's select flag is what the click handlers test before acting.
        communityAdapter.setShowSelectButton(multiSelect);
    }

    //删除动态
    private void deleteMessageById(final int position) {
        // The progress dialog is shown before the request and dismissed on any reply.
        pd.show();
        companyForumPresenter.topicRemove(uid, communityAdapter.getData().get(position).id, new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> entity) {
                pd.dismiss();
                if (entity != null && "SUCCESS".equals(entity.status)) {
                    // The item is dropped from the list only after the server confirms the
                    // removal.
                    communityAdapter.remove(position);
                    showToast("删除成功");
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Resets the cursor to "0" and the page count to 0 so the next reply replaces the list. The
     * statistics header reloads too when it was inflated.
     */
    public void refreshListData() {
        pageNum = "0";
        currentPage = 0;
        loadBodyData();
        if (getArguments().getBoolean("showStaticsHead", false)) {
            loadStatistic();
        }
    }

    /**
     * A logged-out user is sent to login and nothing is sent. Otherwise the current state goes as
     * "1" when liked and "0" when not, with type "17" for course type "6" and "11" for every other
     * type.
     */
    private void postDigg() {
        if (!UserManager.getInstance().isLogin()) {
            AManager.getInstance().startLoginActivity(getContext(), "");
            return;
        }
        mCommonPresenter.likeBusiness(uid, currentIsLike ? "1" : "0", "6".equals(mCourseType) ? "17" : "11", mCourseId, new OnResultListener<Object>() {
            @Override
            public void onResult(BaseEntity<Object> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    // The local count moves by one only after success. For example, a liked count
                    // of 5 becomes 4 and unliked, and liking again brings it back to 5.
                    if (currentIsLike) {
                        currentLikeNum -= 1;
                    } else {
                        currentLikeNum += 1;
                    }
                    currentIsLike = !currentIsLike;
                    setLikeState();

                    // The tip is shown only when the change made the course liked, and is hidden
                    // again 3000 ms later.
                    if (currentIsLike) {
                        ///显示点赞后的提示文字
                        if (translateAnimation == null) {
                            // The animation is loaded once and reused. Its start callback makes
                            // the tip visible, since the tip view stays hidden otherwise.
                            translateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_translate_warn);
                            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    tvDiggWarn.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }
                        tvDiggWarn.startAnimation(translateAnimation);
                        if (hideHandler == null) {
                            hideHandler = new Handler();
                        }
                        // Each successful like posts its own hide task on the shared handler.
                        // onDestroy clears any task still pending.
                        hideHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //隐藏提示文字
                                tvDiggWarn.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Waits 100 ms before acting, then hides the keyboard for whichever view holds focus at that
     * moment. If no view has focus, nothing happens.
     */
    private void hideSoftInput() {
        if (hideHandler == null) {
            hideHandler = new Handler();
        }
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //隐藏软键盘
                if (getActivity().getWindow().getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
                }
            }
        }, 100);
    }

    /**
     * Notifies the host after posts are sent to the chatroom.
     */
    public interface OnCommunityPassListener {
        void onSendChatMessageSucess();
    }

    /**
     * 隐藏评论
     */
    public void hideCommentInput() {
        // Every view is null-checked, so this can be called before initView has run. The bottom
        // bar returns only when hideBottomView is false, and focus moves to tvCommunity so the
        // comment box gives it up.
        if (flBottom != null && !hideBottomView) {
            flBottom.setVisibility(View.VISIBLE);
        }
        if (inputComment != null) {
            inputComment.setVisibility(View.GONE);

        }
        if (etComment != null) {
            etComment.clearFocus();
        }
        if (tvCommunity != null) {
            tvCommunity.requestFocus();
        }
    }

    /**
     * Shows the count as plain text, with the liked or unliked icon on its left.
     */
    private void setLikeState() {
        tvLike.setText(currentLikeNum + "");
        if (currentIsLike) {
            tvLike.setCompoundDrawables(likeDrawable, null, null, null);
        } else {
            tvLike.setCompoundDrawables(unlikeDrawable, null, null, null);
        }
    }

    /**
     * Sends role 1 for students and 2 otherwise, along with the current cursor. Refresh and
     * load-more both go through here, and showLoadList handles the reply.
     */
    private void loadBodyData() {
        isStudent = getArguments().getBoolean("isStudent", false);
        mPresenter.getCollegeCoursecomMessagelist(uid, mCourseId, mCourseType, TextUtils.isEmpty(mClassIds) ? mClassId : mClassIds, isStudent ? 1 : 2, pageNum, new OnResultListener<CommonCommunityListData>() {
            @Override
            public void onResult(BaseEntity<CommonCommunityListData> entity) {
                showLoadList(entity);
            }
        });
    }

    /**
     * Stops the refresh spinner first, whatever the outcome. For example, after a refresh
     * currentPage is 0, so the reply's records replace the list; a nextId of "-1" then ends
     * load-more, and currentPage becomes 1.
     */
    private void showLoadList(BaseEntity<CommonCommunityListData> entity) {
        swipeRefresh.setRefreshing(false);
        if (entity != null) {
            if ("SUCCESS".equals(entity.status) && entity.getRt() != null) {
                // The cursor takes nextId before the page branch, so the next load-more continues
                // from this reply.
                pageNum = entity.getRt().nextId;
                if (currentPage == 0) {
                    // maxDiscussShowCount is read only from the first page, and loadDiscussList
                    // later uses it as the size of its request.
                    communityAdapter.setMaxDiscussShowCount(entity.getRt().maxDiscussShowCount);
                    communityAdapter.setNewData(entity.getRt().records);
                    // An empty first page shows an empty message in place of the list.
                    if (entity.getRt().records.isEmpty()) {
                        TopEmptyView emptyView = new TopEmptyView(getContext());
                        emptyView.setEmptyMsg("暂无留言，等候老师的发布哈~");
                        communityAdapter.setEmptyView(emptyView);
                    }
                } else {
                    communityAdapter.addData(entity.getRt().records);
                }
                currentPage++;
                // "-1" from the server means no more pages and turns load-more off. Any other
                // cursor lets it fire again.
                if ("-1".equals(pageNum)) {
                    communityAdapter.loadMoreEnd();
                } else {
                    communityAdapter.loadMoreComplete();
                }
            } else {
                // On failure pageNum is left unchanged, so a retried load-more asks for the same
                // page again. A server message is shown only when it is not empty.
                communityAdapter.loadMoreFail();
                if (!TextUtils.isEmpty(entity.getMessage()))
                    ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
            }
        } else {
            communityAdapter.loadMoreFail();
        }
    }

    /**
     * 横竖屏切换
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Turning to landscape dismisses the long-press popup, which otherwise stays on screen
        // after the layout changes.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            if (communityLocatedPopup != null) {
                communityLocatedPopup.dismiss();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return from either detail screen drops the tapped item, using the stored
        // data position plus the header count for the notification.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_COMMUNITY_DETAIL || requestCode == REQUEST_CODE_QUESTION_DETAIL) {
                communityAdapter.getData().remove(clickDetailPoi);
                communityAdapter.notifyItemRemoved(clickDetailPoi + communityAdapter.getHeaderLayoutCount());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending handler tasks are removed so the tip and keyboard tasks do not run after the
        // fragment is destroyed. Each presenter is then destroyed if it was created.
        super.onDestroy();
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }
        if (mPresenter != null)
            mPresenter.destroy();
        if (mCommonPresenter != null)
            mCommonPresenter.destroy();
        if (companyForumPresenter != null)
            companyForumPresenter.destroy();
    }

}
