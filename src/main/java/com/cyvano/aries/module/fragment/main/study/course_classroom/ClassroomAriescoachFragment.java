/*
 * Shows a paged list of community posts for one course and class, and lets the user like, reply
 * to, delete and open posts, or multi-select them and forward them to a chat group. Setup reads
 * the fragment arguments in initData, finds views in initView and wires handlers in initListener.
 * loadBodyData requests a page, and showLoadList either replaces or appends the list, with pageNum
 * as the server cursor and currentPage counting pages received since the last reset. When the
 * course id is non-empty and not "-1", a bottom bar inflated from a ViewStub adds a course-level
 * like counter, ask and answer buttons and a publish entry. Network results arrive in listener
 * callbacks that branch on the entity status "SUCCESS" or "TOAST" and on shared fields such as
 * mCommentPosition, clickDetailPoi and the current like state.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.common.base.BaseFragment;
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
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;
import com.cyvano.aries.module.fragment.main.company.question.QuestionDetailActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup.CommunityLocatedPopup;
import com.cyvano.aries.module.fragment.main.study.activity.CommunityItemDetailActivity;
import com.cyvano.aries.module.fragment.main.study.adapter.ClassroomCommunityAdapter;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter;
import com.cyvano.aries.module.fragment.main.study.bean.CommonCommunityListData;
import com.cyvano.aries.module.fragment.main.study.bean.CommunityConfigData;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.bean.LikeStatusData;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.module.live.fragment.bottomsheet.ClassroomAnswerBottomSheetFragment;
import com.cyvano.aries.module.live.fragment.bottomsheet.ClassroomPublishBottomSheetFragment;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.view.CustomDialog;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so a single onClick switch handles the like counter, the send
 * and cancel buttons, the chat-forward bar and the publish entries.
 */
public class ClassroomAriescoachFragment extends BaseFragment implements View.OnClickListener {
    private View flBottom;
    private View inputComment;
    private RecyclerView rvClassCommunity;
    private EditText etComment;
    private CustomDialog mCustomDialog;
    /**
     * Index into the adapter's data list, without the header offset, of the post being replied to;
     * set when a comment button is tapped and read later by postComment and loadDiscussList after
     * their requests return.
     */
    private int mCommentPosition;
    /**
     * Read from the preference key "user_info_id" and empty when that key is absent; sent as the
     * user id in every request here.
     */
    private String uid ;
    private ClassroomCommunityAdapter communityAdapter;

    /**
     * Cursor sent with each page request: "0" asks for the first page, each successful response
     * replaces it with its nextId, and "-1" means the server has no more pages.
     */
    private String pageNum = "0";
    /**
     * Number of successful page loads since the last reset; while it is 0 the next result replaces
     * the list instead of being appended.
     */
    private int currentPage = 0;

    private CourseStudyPresenter mPresenter;
    private CommonCommentPresenter mCommonPresenter;
    private CompanyForumPresenter companyForumPresenter;
    private String mCourseId;
    private String mClassId;
    /**
     * When non-empty, this is sent instead of mClassId in every class-scoped request.
     */
    private String mClassIds;
    private String mCourseType;
    private SwipeRefreshLayout swipeRefresh;
    private TextView tvCommunity;
    private TextView tvLike;
    private CheckBox cbTohua;

    /**
     * The course-level like count and state, filled by getLikeStatus and then flipped locally by
     * postDigg after each successful toggle.
     */
    private int currentLikeNum;
    private boolean currentIsLike;
    /**
     * Decoded once in initData, with bounds set, because setCompoundDrawables draws nothing for a
     * drawable without bounds.
     */
    private BitmapDrawable likeDrawable,unlikeDrawable;
    private TextView tvDiggWarn;

    /**
     * Loaded on the first successful like and reused for later ones.
     */
    private Animation translateAnimation;
    /**
     * Shared by postDigg and hideSoftInput; created on first use and cleared in onDestroy so
     * pending runnables do not run after the fragment is gone.
     */
    private Handler hideHandler;
    private TextView tvSendComment;
    private View inputPublish;
    private TextView tvCancelSend;
    /**
     * Forward bar that updateBottomUi shows while the list is in multi-select mode.
     */
    private FrameLayout flSendChatroom;
    /**
     * Created on the first long press using the hasChatroom value at that moment; later
     * setHasChatroom calls do not reach an existing popup.
     */
    private CommunityLocatedPopup communityLocatedPopup;
    /**
     * Label text from the community config, reused for the checkbox and handed to the publish
     * sheet.
     */
    private String sendToAuthorDisplay;

    private boolean hasChatroom;
    /**
     * Request codes for the two detail screens; onActivityResult accepts either one.
     */
    private int REQUEST_CODE_COMMUNITY_DETAIL = 666;
    private int REQUEST_CODE_QUESTION_DETAIL = 667;
    /**
     * Data index of the item whose detail screen was opened last; onActivityResult removes that
     * index on RESULT_OK.
     */
    private int clickDetailPoi;
    /**
     * True when the int argument "isStar" equals 1; it decides which company id is passed to the
     * live course list.
     */
    private boolean isStar;
    private TextView tvAnswerCount;
    private TextView tvQuetionCount;
    private TextView tvMessageCount;
    private String userRole;

    private OnCommunityPassListener communityPassListener;

    /**
     * Callback raised after the selected posts have been forwarded to the chat group successfully.
     */
    public interface OnCommunityPassListener {
        void onSendChatMessageSucess();
    }

    public void setCommunityPassListener(OnCommunityPassListener communityPassListener) {
        this.communityPassListener = communityPassListener;
    }

    /**
     * Only these five keys are stored; the other argument keys read here, such as "singlePage",
     * "isStar", "isCoach", "isFromTeaching", "formNewSchoolbag" and "courseData", fall back to
     * their defaults unless a caller adds them to the arguments.
     */
    public static ClassroomAriescoachFragment newInstance(String courseId, String courseType,
                                               String classId, String classIds,
                                               String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("courseType", courseType);
        bundle.putString("classId", classId);
        bundle.putString("classIds", classIds);
        bundle.putString("groupId", groupId);
        ClassroomAriescoachFragment studyCommunityFragment = new ClassroomAriescoachFragment();
        studyCommunityFragment.setArguments(bundle);
        return studyCommunityFragment;
    }

    @Override
    protected boolean setLazyMode() {
        // A missing or empty "singlePage" selects lazy loading, and any non-empty value, "0" or
        // "1", turns it off.
        if (TextUtils.isEmpty(getArguments().getString("singlePage"))){   //值为1是单页面
            return true;    //懒加载
        }else {
            return false;   //不采用懒加载
        }
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_ariescoach_classroom;
    }

    @Override
    public void initData() {
        // Arguments and preferences are read before any request is built, because every request
        // below uses these fields.
        uid = PreferenceHelper.getString("user_info_id", "");
        mCourseId = getArguments().getString("courseId", "");
        mCourseType = getArguments().getString("courseType", "");
        mClassId = getArguments().getString("classId", "");
        mClassIds = getArguments().getString("classIds", "");
        // Any value other than 1, including a missing key, leaves isStar false.
        isStar = getArguments().getInt("isStar", 0) == 1 ? true : false;
        likeDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(this.getResources(), R.mipmap.course_like));
        // setBounds uses the bitmap's intrinsic size so the icon keeps its natural dimensions when
        // placed beside the text.
        likeDrawable.setBounds(0, 0, likeDrawable.getIntrinsicWidth(), likeDrawable.getIntrinsicHeight());
        unlikeDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(this.getResources(), R.mipmap.course_nolike));
        unlikeDrawable.setBounds(0, 0, unlikeDrawable.getIntrinsicWidth(), unlikeDrawable.getIntrinsicHeight());

        mCommonPresenter = new CommonCommentPresenter();
        mPresenter = new CourseStudyPresenter();
        companyForumPresenter = new CompanyForumPresenter();

        // The first request goes out with pageNum "0" and currentPage 0, so its result replaces
        // the adapter data.
        loadBodyData();
        // The bottom bar with course likes and publishing exists only for a real course; an empty
        // id or "-1" leaves every bottom-bar view null, which is why later code checks them for
        // null.
        if (!TextUtils.isEmpty(mCourseId)&&!"-1".equals(mCourseId)){
            initBottom();
        }
    }

    /**
     * Runs only from initData for a real course, since a ViewStub can be inflated only once and is
     * removed from the layout afterwards.
     */
    private void initBottom() {
        ViewStub viewStub = mContentView.findViewById(R.id.view_stub);
        View inflate = viewStub.inflate();
        tvCommunity = inflate.findViewById(R.id.tv_class_community);
        inputPublish = inflate.findViewById(R.id.ll_input_publish);
        tvLike = inflate.findViewById(com.dordenex.tcc.R.id.tv_like);
        cbTohua = inflate.findViewById(R.id.cb_tohua);
        inflate.findViewById(R.id.iv_ask).setOnClickListener(this);
        inflate.findViewById(R.id.iv_answer).setOnClickListener(this);
        tvCommunity.setOnClickListener(this);
        tvLike.setOnClickListener(this);

        //获取点赞状态
        mPresenter.getLikeStatus(mCourseId, mCourseType, uid, new OnResultListener<LikeStatusData>() {
            @Override
            public void onResult(BaseEntity<LikeStatusData> entity) {
                if(entity!=null&&"SUCCESS".equals(entity.status)&&entity.getRt()!=null){
                    currentLikeNum = entity.getRt().likeNum;
                    currentIsLike = entity.getRt().isLike;
                    setLikeState();
                }
            }
        });

        //获取课程评论的配置信息
        mPresenter.getCommunityConfig(uid, mCourseId, mCourseType, TextUtils.isEmpty(mClassIds)?mClassId:mClassIds, new OnResultListener<CommunityConfigData>() {
            @Override
            public void onResult(BaseEntity<CommunityConfigData> entity) {
                if(entity!=null&&"SUCCESS".equals(entity.status)&&entity.getRt()!=null){
                    sendToAuthorDisplay = entity.getRt().sendToAuthorDisplay;
                    // When the server allows sending to the author, the checkbox is shown already
                    // checked; otherwise it is hidden, but its label is still set.
                    if (entity.getRt().hasSendToAuthorCheckBox){
                        cbTohua.setChecked(true);
                        cbTohua.setVisibility(View.VISIBLE);
                    }else{
                        cbTohua.setVisibility(View.GONE);
                    }
                    cbTohua.setText(ViewUtils.getContent(sendToAuthorDisplay));
                    // The after-like message set here is the text that postDigg animates into view
                    // after a successful like.
                    tvDiggWarn.setText(ViewUtils.getContent(entity.getRt().wordsAfterLike));
                }
            }
        });
    }


    @Override
    public void initView() {
        // Only views from the main layout are found here; the bottom-bar views come from
        // initBottom.
        swipeRefresh = mContentView.findViewById(R.id.srl_class_community);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.common_main_color));
        etComment = mContentView.findViewById(R.id.et_comment);
        flBottom = mContentView.findViewById(R.id.fl_bottom);
        tvSendComment = mContentView.findViewById(R.id.tv_send_comment);
        tvSendComment.setOnClickListener(this);
        inputComment = mContentView.findViewById(R.id.ll_input_comment);
        rvClassCommunity = mContentView.findViewById(R.id.rv_class_community);
        tvDiggWarn = mContentView.findViewById(R.id.tv_digg_warn);
        flSendChatroom = mContentView.findViewById(R.id.fl_send_chatroom);
        flSendChatroom.setOnClickListener(this);
        tvCancelSend = mContentView.findViewById(R.id.tv_cancel_send);
        tvCancelSend.setOnClickListener(this);

        rvClassCommunity.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is told whether the course id is "-1", the same value that suppresses the
        // bottom bar.
        communityAdapter = new ClassroomCommunityAdapter("-1".equals(getArguments().getString("courseId")));
        rvClassCommunity.setAdapter(communityAdapter);
        // Lets the header and the empty view be shown together, so an empty first page still shows
        // the course header.
        communityAdapter.setHeaderAndEmpty(true);
        // The course header is added only when "singlePage" is exactly "1"; with "0" or no value
        // the list has no header and getHeaderLayoutCount returns 0.
        if ("1".equals(getArguments().get("singlePage"))){
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.header_community_adapter,null);
            initHeadView(inflate);
            communityAdapter.addHeaderView(inflate);
        }
    }

    /**
     * Fills the course header from the Serializable "courseData" argument and starts
     * loadStatistic. Teacher names are joined with a full-width comma and no trailing separator,
     * so ["A", "B", "C"] becomes "A，B，C". A null name list leaves the teacher text unset.
     */
    private void initHeadView(View head){
        HomeSchoolbagCourseList.SchoolbagCourseBean courseBean = (HomeSchoolbagCourseList.SchoolbagCourseBean) getArguments().getSerializable("courseData");
        ImageView iv_cover = head.findViewById(R.id.iv_cover);
        ViewUtils.intoListIvHorizontal(courseBean.getAcrossCourseImage(),iv_cover);
        TextView tv_courseName = head.findViewById(R.id.tv_courseName);
        tv_courseName.setText(ViewUtils.getContent(courseBean.getCourseName()));
        TextView tv_teacherName = head.findViewById(R.id.tv_teacher_name);
        if (courseBean.getTeacherNames()!=null){
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < courseBean.getTeacherNames().size(); i++) {
                stringBuilder.append(courseBean.getTeacherNames().get(i));
                if (i!=courseBean.getTeacherNames().size()-1){
                    stringBuilder.append("，");
                }
            }
            tv_teacherName.setText(stringBuilder.toString());
        }

        //头布局点击事件
        View cl_head = head.findViewById(R.id.cl_head);
        cl_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转课程
                checkCourseStatus(courseBean.getCourseType());
            }
        });

        // These count views exist only in the header, so loadStatistic checks them for null before
        // writing.
        tvMessageCount = head.findViewById(com.dordenex.college.R.id.tv_message_count);
        tvQuetionCount = head.findViewById(com.dordenex.college.R.id.tv_qusion_count);
        tvAnswerCount = head.findViewById(com.dordenex.college.R.id.tv_answer_count);
        loadStatistic();
    }

    /**
     * Asks the server about the user's access to mCourseId. Access is granted only when
     * isHaveClass is 1 and courseSeeVideo is not 0; otherwise the server's message is shown as a
     * toast. courseType comes from the header's course data and only picks the destination: 6
     * opens the live course list, and any other value opens the study details screen.
     */
    private void checkCourseStatus(final int courseType) {
        //获取课程的状态
        mPresenter.courseInfoByUserIdAndCourseId(getArguments().getBoolean("isCoach", false), mCourseId, mCourseType, new OnResultListener<HomeCourseDataBean.HomeCourseInfo>() {
            @Override
            public void onResult(BaseEntity<HomeCourseDataBean.HomeCourseInfo> entity) {
                if (entity!=null&& "SUCCESS".equals(entity.status)&&entity.getRt()!=null){
                    if (entity.getRt().isHaveClass() == 1) {
                        if (entity.getRt().getCourseInfo().courseSeeVideo == 0) {
                            ToastUtils.show(getContext(), entity.getRt().getCourseInfo().courseSeeVideoMessage, Toast.LENGTH_SHORT);
                            return;
                        }
                        //courseType为6时进入直播课程列表
                        if (courseType == 6) {
                            // The company id is the SaaS company id turned into a string when
                            // isStar is true, and the regular company id otherwise.
                            LiveCourseListActivity.startAction(getContext(), mCourseId, entity.getRt().getCourseInfo().classId, ( isStar? ("" + UserManager.getInstance().getSaasCompanyId()) : UserManager.getInstance().getCompanyId()), getArguments().getBoolean("isCoach", false));
                        } else {
                            // Only the listed fields of the returned course info are copied into a
                            // new CourseRT for the details screen; any other fields keep their
                            // defaults.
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
                            intent.putExtra("isCoach",getArguments().getBoolean("isCoach", false));
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show(getContext(), entity.getRt().getCourseSeeVideoMessage(), Toast.LENGTH_SHORT);
                    }

                }else if (entity!=null&&"TOAST".equals(entity.status)){
                    ToastUtils.show(getActivity(),entity.getMessage(),Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Fetches the message, question and answer counts for the header. The literal "2" and the
     * isCoach argument are passed as they stand, and each count view is written only if it exists.
     */
    private void loadStatistic(){
        mPresenter.getCommunityStatistic(uid, mCourseId, mCourseType, TextUtils.isEmpty(mClassIds)?mClassId:mClassIds, "2",getArguments().getBoolean("isCoach", false),
                new OnResultListener<Map<String, String>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, String>> entity) {
                        if(entity!=null&&"SUCCESS".equals(entity.status)&&entity.getRt()!=null){
                            Map<String, String> rt = entity.getRt();
                            if (tvMessageCount!=null){
                                tvMessageCount.setText(rt.get("messageCount"));
                            }
                            if (tvQuetionCount!=null){
                                tvQuetionCount.setText(rt.get("qaCount"));
                            }
                            if (tvAnswerCount!=null){
                                tvAnswerCount.setText(rt.get("answerCount"));
                            }
                        }
                    }
                });
    }


    @Override
    public void initListener() {
        // Pull-to-refresh is disabled only when "singlePage" is exactly "0"; a missing value or
        // "1" enables it.
        if ("0".equals(getArguments().getString("singlePage"))){
            swipeRefresh.setEnabled(false);
        }else {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshListData();
                }
            });
        }

        // Load-more reuses loadBodyData with whatever cursor the last successful page left in
        // pageNum.
        communityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadBodyData();
            }
        },rvClassCommunity);

        // Taps are ignored while selecting. A post that canBeDiscussed opens the community detail
        // screen; otherwise, if it has attaches, the question detail screen opens with the topicId
        // of the first attach. The index is saved first so onActivityResult can remove that row.
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (communityAdapter.isShowSelectButton()){
                    return;
                }
                clickDetailPoi = position;
                if (communityAdapter.getData().get(position).canBeDiscussed) {
                    startActivityForResult(CommunityItemDetailActivity.createIntent(getContext(), communityAdapter.getData().get(position)), REQUEST_CODE_COMMUNITY_DETAIL);
                }else if(communityAdapter.getData().get(position).attaches!=null){
                    startActivityForResult(QuestionDetailActivity.createIntent(getContext(),null,communityAdapter.getData().get(position).attaches.get(0).attachBody.topicId+"",null),REQUEST_CODE_QUESTION_DETAIL );
                }
            }
        });
        communityAdapter.setmOnRecyclerViewItemLongClick(new ClassroomCommunityAdapter.OnRecyclerViewItemLongClick() {
            @Override
            public void onItemLongClick(View childView, MotionEvent ev, int position, boolean canBeDiscussed) {
                // Ignores long presses on an empty list, on a position past the data (such as a
                // footer) and while selecting.
                if (communityAdapter.getData().size()==0||position>= communityAdapter.getData().size()||communityAdapter.isShowSelectButton()){
                    return;
                }
                if (communityLocatedPopup==null){
                    communityLocatedPopup = new CommunityLocatedPopup(getActivity(),hasChatroom);
                    communityLocatedPopup.setLocatedListener(new CommunityLocatedPopup.CommunityLocatedListener() {
                        @Override
                        public void onMultiSelected() {
                            hideSoftInput();
                            updateBottomUi(true);
                        }
                    });
                }
                // Raw screen coordinates of the touch place the popup where the finger was.
                communityLocatedPopup.showPopupView(ev.getRawX(),ev.getRawY(),communityAdapter.getData().get(position),canBeDiscussed);
            }
        });

        communityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Sends "0" to unlike an already liked post and "1" to like it, and passes the
                    // position so the callback gets it back as obj. For a liked post with 5 likes,
                    // "0" is sent, and on success like becomes false and notifyPraiseNumDecrement
                    // is called on that item.
                    case com.dordenex.tcc.R.id.tv_like:
                        if (communityAdapter.isShowSelectButton()){
                            return;
                        }
                        companyForumPresenter.dolike(
                                uid, //用户id
                                "1", //点赞类型 1帖子
                                communityAdapter.getData().get(position).id, //帖子id
                                communityAdapter.getData().get(position).like ? "0" : "1", //点赞状态(0 未点赞 1点赞)
                                position,
                                new OnResult2Listener<Map<String, Integer>>() {
                                    @Override
                                    public void onResult(BaseEntity<Map<String, Integer>> entity, Object obj) {
                                        if (entity != null && "SUCCESS".equals(entity.status)) {
                                            int poi = (int) obj;
                                            communityAdapter.getData().get(poi).like = !communityAdapter.getData().get(poi).like;
                                            if (communityAdapter.getData().get(poi).like) {
                                                communityAdapter.getData().get(poi).notifyPraiseNumIncreased();
                                            }else {
                                                communityAdapter.getData().get(poi).notifyPraiseNumDecrement();
                                            }
                                            // Adapter positions count header views while data
                                            // indexes do not; with one header, data index 2 is
                                            // refreshed at adapter position 3.
                                            communityAdapter.notifyItemChanged(poi+communityAdapter.getHeaderLayoutCount());

                                        } else if (entity != null && "TOAST".equals(entity.status)) {
                                            ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                    }
                                });
                        break;
                    // Switches the bottom area into reply mode and remembers the post so
                    // postComment knows which topic to reply to; hideCommentInput reverses this.
                    case R.id.tv_comment:
                        if (communityAdapter.isShowSelectButton()){
                            return;
                        }
                        if (flBottom!=null){
                            flBottom.setVisibility(View.GONE);
                        }
                        inputComment.setVisibility(View.VISIBLE);
                        mCommentPosition = position;
                        etComment.requestFocus();
                        etComment.setHint("回复" + communityAdapter.getData().get(position).user.nickName + "：");
                        InputUtils.showSoftInputWindow(getContext(), etComment);
                        break;
                    // Deletion happens only after the confirm dialog is accepted, using the
                    // position captured when the delete button was tapped.
                    case R.id.tv_delete:   // 删除留言
                        if (communityAdapter.isShowSelectButton()){
                            return;
                        }
                        PublicEditTipsDialog dialog = new PublicEditTipsDialog(getContext());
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
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dordenex.tcc.R.id.tv_like:
                postDigg();
                break;
            case R.id.tv_send_comment:
                // Whitespace-only input counts as empty and is rejected before any request.
                if (TextUtils.isEmpty(etComment.getText().toString().trim())){
                    ToastUtils.show(getContext(), "评论为空", Toast.LENGTH_SHORT);
                    return;
                }

                // The progress dialog is shown only when the text passes the sensitive-word check;
                // postComment dismisses it on failure and loadDiscussList dismisses it once the
                // refreshed replies arrive.
                SensitiveWordUtil.matchSensitive(etComment.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                    @Override
                    public void onCheckResult(boolean hasSensitive) {
                        if (hasSensitive){
                            showToast("发布失败，内容涉及敏感信息");
                        }else {
                            pd.show();
                            postComment();
                        }
                    }
                });
                break;
            case R.id.fl_send_chatroom:
                // The adapter builds the id string from the current selection; an empty string
                // means nothing is selected.
                String selectIdStr = communityAdapter.getSelectIdStr();
                if (TextUtils.isEmpty(selectIdStr)){
                    ToastUtils.show(getContext(), "请选择转发内容", Toast.LENGTH_SHORT);
                    return;
                }
                // Forwards the selected posts to the "groupId" argument. On success the bar leaves
                // select mode and the listener is told; "TOAST" or "ILLEGAL_ARGUMENTS" shows the
                // server message, and any other status changes nothing.
                mPresenter.postCourseCommunityShare(uid, getArguments().getString("groupId") , selectIdStr, new OnResultListener<Map<String, String>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, String>> entity) {
                        if(entity!=null ){
                            if ("SUCCESS".equals(entity.status)&&entity.getRt()!=null){
                                ToastUtils.show(getContext(), "发送成功", Toast.LENGTH_SHORT);
                                updateBottomUi(false);
                                if (communityPassListener!=null){
                                    communityPassListener.onSendChatMessageSucess();
                                }

                            }else if (entity!=null&&("TOAST".equals(entity.status)||"ILLEGAL_ARGUMENTS".equals(entity.status))){
                                ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
                break;
            case R.id.tv_cancel_send:
                updateBottomUi(false);
                break;
            // Opens the publish sheet with false for the question variant; a successful commit
            // reloads the list from the first page, and dismissal hides the keyboard.
            case R.id.iv_ask:
                ClassroomPublishBottomSheetFragment classroomPublishBottomSheetFragment = ClassroomPublishBottomSheetFragment.newInstance(mCourseId, mCourseType, TextUtils.isEmpty(mClassIds) ? mClassId : mClassIds, "", false,getArguments().getBoolean("isFromTeaching", false));
                classroomPublishBottomSheetFragment.show(getChildFragmentManager(),"createClassroomAsk");
                classroomPublishBottomSheetFragment.setBottomSheetListener(new ClassroomPublishBottomSheetFragment.ClassroomBottomSheetListener() {
                    @Override
                    public void ondismissed() {
                        hideSoftInput();
                    }

                    @Override
                    public void onCommitSucess() {
                        refreshListData();
                    }
                });
                break;
            case R.id.iv_answer:
                // The answer sheet gets the same course and class scope, but no listener, so
                // answering does not refresh this list.
                ClassroomAnswerBottomSheetFragment.newInstance(mCourseId, mCourseType, TextUtils.isEmpty(mClassIds) ? mClassId : mClassIds)
                        .show(getChildFragmentManager(),"createClassroomAnswer");
                break;
            case R.id.tv_class_community:
                ClassroomPublishBottomSheetFragment classroomPublishBottomSheetFragment2 = ClassroomPublishBottomSheetFragment.newInstance(mCourseId, mCourseType, TextUtils.isEmpty(mClassIds) ? mClassId : mClassIds, "", true,getArguments().getBoolean("isFromTeaching", false));
                // The sheet gets the checkbox's current visibility, checked state and label so its
                // own option matches the bottom bar.
                classroomPublishBottomSheetFragment2.setTohuaConfigs(cbTohua.getVisibility(),cbTohua.isChecked(),sendToAuthorDisplay);
                classroomPublishBottomSheetFragment2.show(getChildFragmentManager(),"createClassroomMessage");
                classroomPublishBottomSheetFragment2.setBottomSheetListener(new ClassroomPublishBottomSheetFragment.ClassroomBottomSheetListener() {
                    @Override
                    public void ondismissed() {
                        hideSoftInput();
                    }

                    @Override
                    public void onCommitSucess() {
                        refreshListData();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Reads the topicId at mCommentPosition and publishes the trimmed input with the fixed
     * attachment string "[]". On success the replies of that post are reloaded; on any other
     * result the progress dialog is dismissed here, and a "TOAST" message is shown.
     */
    private void postComment() {
        final String mCommentTopicId = communityAdapter.getData().get(mCommentPosition).topicId;
        //发布评论
        companyForumPresenter.discussPublish(uid, mCommentTopicId, etComment.getText().toString().trim(), "[]", new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> entity) {
                if (entity!=null&&entity.getRt() != null&&"SUCCESS".equals(entity.status)) {
                    // 发布评论成功，刷新帖子评论列表
                    loadDiscussList(mCommentTopicId);
                } else {
                    pd.dismiss();
                    if (entity!=null&&"TOAST".equals(entity.status)) {
                        ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Reloads the replies of one post, passing "-1" and the adapter's max discuss show count. The
     * input is cleared and the keyboard hidden whatever the outcome, and only a successful result
     * replaces the item's discussList and sets discussCount to totalRecords.
     */
    private void loadDiscussList(final String mCommentTopicId) {
        companyForumPresenter.listDiscussByPage(uid, mCommentTopicId, "-1", communityAdapter.getMaxDiscussShowCount()+"", new OnResultListener<ForumDiscussBean>() {
            @Override
            public void onResult(BaseEntity<ForumDiscussBean> entity) {
                pd.dismiss();
                etComment.setText("");
                InputUtils.hideSoftInputWindow(getContext(), etComment);
                if (entity!=null&&entity.getRt() != null&&"SUCCESS".equals(entity.status)) {
                    List<ForumDiscussBean.RecordsBean> records = entity.getRt().records;
                    // mCommentPosition is read when the response arrives, so it must still point
                    // at the same post the reply was sent to.
                    communityAdapter.getData().get(mCommentPosition).discussList = records;
                    communityAdapter.getData().get(mCommentPosition).discussCount = entity.getRt().totalRecords;
                    communityAdapter.notifyItemChanged(mCommentPosition+communityAdapter.getHeaderLayoutCount());
                }
            }
        });
    }

    /**
     * true shows the forward bar, hides the publish input and turns on selection in the adapter;
     * false does the reverse. inputPublish exists only after initBottom, hence the null checks.
     */
    private void updateBottomUi(boolean showSelectButton) {
        if (showSelectButton) {
            if (flSendChatroom!=null)
                flSendChatroom.setVisibility(View.VISIBLE);
            if (inputPublish!=null)
                inputPublish.setVisibility(View.GONE);
        } else {
            if (flSendChatroom!=null)
                flSendChatroom.setVisibility(View.GONE);
            if (inputPublish!=null)
                inputPublish.setVisibility(View.VISIBLE);
        }
        communityAdapter.setShowSelectButton(showSelectButton);
    }


    /**
     * Removes a post on the server and, on success, at the given data index in the adapter, which
     * updates the list without a reload.
     */
    private void deleteMessageById(final int position) {
        pd.show();
        companyForumPresenter.topicRemove(uid, communityAdapter.getData().get(position).id, new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> entity) {
                pd.dismiss();
                if (entity!=null&&"SUCCESS".equals(entity.status)) {
                    communityAdapter.remove(position);
                    showToast("删除成功");
                }else if(entity!=null&&"TOAST".equals(entity.status)) {
                    ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Resetting the cursor and the page counter makes the next result replace the list; the header
     * counts are reloaded only when the header exists.
     */
    public void refreshListData(){
        pageNum = "0";
        currentPage = 0;
        loadBodyData();
        if ("1".equals(getArguments().get("singlePage"))){  // 值为1是头布局展示(单页面开启)
            loadStatistic();
        }
    }

    /**
     * 点赞
     */
    private void postDigg() {
        if (!UserManager.getInstance().isLogin()){
            AManager.getInstance().startLoginActivity(getContext(),"");
            return;
        }
        mCommonPresenter.likeBusiness(uid, currentIsLike ? "1" : "0","6".equals(mCourseType)?"17":"11", mCourseId, new OnResultListener<Object>() {
            @Override
            public void onResult(BaseEntity<Object> entity) {
                if (entity!=null&&entity.getRt() != null&&"SUCCESS".equals(entity.status)) {
                    if (currentIsLike) {
                        currentLikeNum--;
                    } else {
                        currentLikeNum++;
                    }
                    currentIsLike = !currentIsLike;
                    setLikeState();
                    if (currentIsLike) {
                        // The animation and its listener are built once; the listener makes the
                        // message visible when each run starts.
                        if (translateAnimation == null) {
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
                        // A new hide runnable is posted for each like, so each one hides the
                        // message 3000 ms after its own like.
                        hideHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvDiggWarn.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                }else if(entity!=null&&"TOAST".equals(entity.status)){
                    ToastUtils.show(getContext(),entity.getMessage(),Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * After 100 ms, hides the keyboard from whichever view holds window focus at that time; when
     * no view has focus nothing happens.
     */
    private void hideSoftInput() {
        if (hideHandler == null) {
            hideHandler = new Handler();
        }
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity().getWindow().getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
                }
            }
        }, 100);
    }

    /**
     * Public so the host can leave reply mode: it shows the bottom bar again, hides the reply
     * input and moves focus off the comment field to the community entry when that exists.
     */
    public void hideCommentInput() {
        if (flBottom!=null)
            flBottom.setVisibility(View.VISIBLE);
        if (inputComment!=null)
            inputComment.setVisibility(View.GONE);
        if (etComment!=null)
            etComment.clearFocus();
        if (tvCommunity!=null)
            tvCommunity.requestFocus();
    }

    /**
     * Does nothing until initBottom has found the like counter, so early or course-less results
     * leave no visible state.
     */
    private void setLikeState() {
        if (tvLike==null)
            return;
        tvLike.setText(currentLikeNum + "");
        if (currentIsLike) {
            tvLike.setCompoundDrawables(likeDrawable, null, null, null);
        } else {
            tvLike.setCompoundDrawables(unlikeDrawable, null, null, null);
        }
    }

    /**
     * The "formNewSchoolbag" argument selects the request that also carries the "isFromTeaching"
     * flag; both requests pass 2 and the current pageNum, and both results go through
     * showLoadList.
     */
    private void loadBodyData() {
        if (getArguments().getBoolean("formNewSchoolbag", false)){
            mPresenter.getCoursecomMessagelistWithAll(uid, mCourseId, mCourseType, TextUtils.isEmpty(mClassIds) ? mClassId : mClassIds,
                    getArguments().getBoolean("isFromTeaching",false),2,pageNum, new OnResultListener<CommonCommunityListData>() {
                        @Override
                        public void onResult(BaseEntity<CommonCommunityListData> entity) {
                            showLoadList(entity);
                        }
                    });
        }else {
            mPresenter.getCoursecomMessagelist(uid, mCourseId, mCourseType, TextUtils.isEmpty(mClassIds) ? mClassId : mClassIds, 2,pageNum, new OnResultListener<CommonCommunityListData>() {
                        @Override
                        public void onResult(BaseEntity<CommonCommunityListData> entity) {
                            showLoadList(entity);
                        }
                    });
        }
    }

    /**
     * Stops the refresh spinner and applies a page. On success pageNum becomes nextId; the first
     * page sets the max discuss count, replaces the data and shows an empty view when there are no
     * records, and later pages are appended. For example, a first response with nextId "57" sets
     * currentPage to 1, and the next load-more sends "57". On failure a message is shown if
     * present, and load-more is marked failed only after a first page.
     */
    private void showLoadList(BaseEntity<CommonCommunityListData> entity){
        swipeRefresh.setRefreshing(false);
        if (entity != null) {
            if ("SUCCESS".equals(entity.status)&&entity.getRt() != null) {
                pageNum = entity.getRt().nextId;
                if (currentPage == 0) {
                    communityAdapter.setMaxDiscussShowCount(entity.getRt().maxDiscussShowCount);
                    communityAdapter.setNewData(entity.getRt().records);
                    if (entity.getRt().records.isEmpty()){
                        TopEmptyView topEmptyView = new TopEmptyView(getContext());
                        topEmptyView.setEmptyMsg("暂无数据");
                        communityAdapter.setEmptyView(topEmptyView);
                    }
                } else {
                    communityAdapter.addData(entity.getRt().records);
                }
                currentPage++;
                // A nextId of "-1" ends load-more so the adapter stops requesting pages; any other
                // value lets it ask again.
                if ("-1".equals(pageNum)) {
                    communityAdapter.loadMoreEnd();
                } else {
                    communityAdapter.loadMoreComplete();
                }
            } else {
                if (!TextUtils.isEmpty(entity.getMessage())) {
                    ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
                }
                if (currentPage > 0) {
                    communityAdapter.loadMoreFail();
                }
            }
        } else if (currentPage > 0) {
            communityAdapter.loadMoreFail();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横屏时关闭弹窗
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            if (communityLocatedPopup!=null){
                communityLocatedPopup.dismiss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==Activity.RESULT_OK&&(requestCode==REQUEST_CODE_COMMUNITY_DETAIL||requestCode==REQUEST_CODE_QUESTION_DETAIL)){
            //删除列表对应元素
            communityAdapter.getData().remove(clickDetailPoi);
            communityAdapter.notifyItemRemoved(clickDetailPoi+communityAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.destroy();
        }
        if (companyForumPresenter != null) {
            companyForumPresenter.destroy();
        }
    }

    /**
     * Read only when the long-press popup is first created.
     */
    public void setHasChatroom(boolean hasChatroom) {
        this.hasChatroom = hasChatroom;
    }
}
