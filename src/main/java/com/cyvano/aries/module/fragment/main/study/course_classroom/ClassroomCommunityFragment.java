/*
 * Shows a paged list of community posts for one course or class inside a live classroom, and lets
 * the user act on the course and on single posts. Setup reads ids from the fragment arguments and
 * asks the presenters for the list, the course like state and a community config. Every list
 * response goes through showLoadList. That method uses the shared pageNum and currentPage fields
 * to decide whether to replace the list or add to it. Post actions store the tapped adapter index
 * in a field, because the network callback and the activity result read that index later. A long
 * press can put the adapter into select mode; while it lasts, post-level taps are ignored and the
 * bottom bar sends the selected posts to the chatroom.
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
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;
import java.util.Map;

/**
 * 直播间社群：课程社群和提问回答
 */
public class ClassroomCommunityFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Handles per-post requests: liking a post, deleting it, publishing a reply and reloading a
   * post's reply list.
   */
  private CompanyForumPresenter companyForumPresenter;
  private SwipeRefreshLayout swipeRefresh;
  private TextView tvCommunity;
  private EditText etComment;
  private TextView tvSendComment;
  private View flBottom;
  private View inputComment;
  private RecyclerView rvClassCommunity;
  private ClassroomCommunityAdapter communityAdapter;
  /**
   * Read from preferences in initData and sent as the user id with every request in this class.
   */
  private String uid;
  private String mClassId;
  /**
   * Read from the "classIds" argument, which newInstance does not put. Whenever it is non-empty it
   * replaces mClassId in requests; otherwise mClassId is sent.
   */
  private String mClassIds;
  private String mLiveId;
  private String mCourseId;
  private String mCourseType;
  /**
   * Adapter data index of the post being replied to, without the header offset. It is set when the
   * reply box opens, and postComment and loadDiscussList read it again after their requests
   * return.
   */
  private int mCommentPosition;
  private CommonCommentPresenter mCommonPresenter;
  private CourseStudyPresenter mPresenter;
  private TextView tvLike;
  private TextView tvMessageCount;
  private TextView tvQuetionCount;
  private TextView tvAnswerCount;
  private BitmapDrawable likeDrawable;
  private BitmapDrawable unlikeDrawable;
  /**
   * Course-level like state. It starts from getLikeStatus, is flipped locally after postDigg
   * succeeds and is drawn by setLikeState.
   */
  private boolean currentIsLike;

  private int currentLikeNum;
  private TextView tvDiggWarn;
  private Animation translateAnimation;
  /**
   * Built on the first long press and reused afterwards.
   */
  private CommunityLocatedPopup communityLocatedPopup;
  /**
   * Shared by the hiding of the like warning and by hideSoftInput. onDestroy clears its pending
   * runnables so they do not touch views after the fragment is gone.
   */
  private Handler hideHandler;
  private FrameLayout flSendChatroom;
  private CheckBox cbTohua;
  private TextView tvCancelSend;
  /**
   * Adapter index of the post opened in a detail screen. onActivityResult removes that row when
   * the screen returns RESULT_OK.
   */
  private int clickDetailPoi;
  /**
   * Each request code stands for one detail screen, and both lead to the same row removal in
   * onActivityResult.
   */
  private int REQUEST_CODE_COMMUNITY_DETAIL=666;
  private int REQUEST_CODE_QUESTION_DETAIL=667;
  private String sendToAuthorDisplay;
  private View inputPublish;
  /**
   * Paging cursor sent to the list request. "0" asks for the first page; after that it takes
   * nextId from each response, and "-1" means there are no more pages.
   */
  private String pageNum="0";
  /**
   * Number of pages loaded since the last reset. While it is 0, the next response replaces the
   * adapter data instead of being added to it.
   */
  private int currentPage=0;
  /**
   * Passed to the long-press popup only when that popup is first built.
   */
  private boolean hasChatroom;
  private CustomDialog mCustomDialog;
  private OnCommunityPassListener communityPassListener;
  /**
   * Back dismisses the dialog and returns false, so the back event is not reported as consumed.
   * Every other key except delete returns true and is consumed.
   */
  DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      LogCatUtil.ELog("TAG", "键盘code---" + keyCode);
      //返回键关闭弹窗，除删除键外的按键都拦截
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        dialog.dismiss();
        return false;
      }
      return keyCode != KeyEvent.KEYCODE_DEL;
    }
  };
  public  void setCommunityPassListener(OnCommunityPassListener communityPassListener){
    this.communityPassListener=communityPassListener;
  }
  /**
   * Only these six arguments are set here. The other keys read later ("singlePage", "classIds",
   * "courseData", "isCoach", "isFromTeaching", "formNewSchoolbag") are then absent, so their reads
   * get null, an empty string or false.
   */
  public static ClassroomCommunityFragment newInstance(String courseId, String courseType, String classId, String groupId,String liveId,boolean showStaticsHead) {
    Bundle args = new Bundle();
    args.putString("courseId",courseId);
    args.putString("courseType",courseType);
    args.putString("classId",classId);
    args.putString("groupId",groupId);
    args.putString("liveId",liveId);
    args.putBoolean("showStaticsHead", showStaticsHead);
    ClassroomCommunityFragment fragment = new ClassroomCommunityFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int doGetLayoutResId() {
    return R.layout.fragment_classroom_community;
  }

  /**
   * Returns false only when a non-empty "singlePage" argument exists. An absent key gives null,
   * which TextUtils.isEmpty treats as empty, so the default result is true.
   */
  @Override
  protected boolean setLazyMode() {
    if(!TextUtils.isEmpty(getArguments().getString("singlePage"))){
      return false;
    }else {
      return true;
    }
  }

  @Override
  public void initData() {
    // Looked up here because the course-id check below shows or hides it.
    inputPublish=mContentView.findViewById(R.id.ll_input_publish);
    uid = PreferenceHelper.getString("user_info_id","");
    mCourseId=getArguments().getString("courseId","");
    mCourseType=getArguments().getString("courseType","");
    mClassId =getArguments().getString("classId","");
    mClassIds =getArguments().getString("classIds","");
    mLiveId=getArguments().getString("liveId","");
    // Decoded once and given their intrinsic size as bounds. setCompoundDrawables draws with the
    // bounds already set, so without these bounds the icons would have no size.
    likeDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.course_like));
    likeDrawable.setBounds(0, 0, likeDrawable.getIntrinsicWidth(), likeDrawable.getIntrinsicHeight());
    unlikeDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.course_nolike));
    unlikeDrawable.setBounds(0, 0, unlikeDrawable.getIntrinsicWidth(), unlikeDrawable.getIntrinsicHeight());

    mCommonPresenter = new CommonCommentPresenter();
    mPresenter = new CourseStudyPresenter();
    // An empty course id or "-1" means there is no course to like or post to. The publish bar is
    // hidden, and like status and config are not requested.
    if(TextUtils.isEmpty(mCourseId)||"-1".equals(mCourseId)){
      inputPublish.setVisibility(View.GONE);
    }else {
      // If the request fails, currentLikeNum stays 0, currentIsLike stays false and tvLike is not
      // updated.
      mPresenter.getLikeStatus(mCourseId, mCourseType, uid, new OnResultListener<LikeStatusData>() {
        @Override
        public void onResult(BaseEntity<LikeStatusData> entity) {
          if (entity != null&& "SUCCESS".equals(entity.status)&&entity.getRt()!=null) {
            //设置点赞
            currentLikeNum=entity.getRt().likeNum;
            currentIsLike=entity.getRt().isLike;
            setLikeState();
          }
        }
      });
      // The config decides whether the send-to-author checkbox is shown, and it starts checked
      // when shown. It also gives the text for that checkbox and for the warning shown after a
      // like.
      mPresenter.getCommunityConfig(uid, mCourseId, mCourseType, TextUtils.isEmpty(mClassIds ) ? mClassId :mClassIds, new OnResultListener<CommunityConfigData>() {
        @Override
        public void onResult(BaseEntity<CommunityConfigData> entity) {
          if (entity != null&& "SUCCESS".equals(entity.status)&&entity.getRt()!=null) {
            sendToAuthorDisplay=entity.getRt().sendToAuthorDisplay;
            if(entity.getRt().hasSendToAuthorCheckBox){
              cbTohua.setChecked(true);
              cbTohua.setVisibility(View.VISIBLE);
            }else {
              cbTohua.setVisibility(View.GONE);
            }
            cbTohua.setText(ViewUtils.getContent(sendToAuthorDisplay));
            tvDiggWarn.setText(ViewUtils.getContent(entity.getRt().wordsAfterLike));
          }
        }
      });
      inputPublish.setVisibility(View.VISIBLE);
    }


    companyForumPresenter = new CompanyForumPresenter();
    // pageNum is "0" and currentPage is 0 here, so this response fills the list from scratch.
    loadBodyData();

    // The stats row is inflated from the ViewStub only on request. Without it the count views stay
    // null unless initHeadView sets them, which is why loadStatistic checks each one for null.
    if (getArguments().getBoolean("showStaticsHead", false)) {
      View datainfoView = ((ViewStub) mContentView.findViewById(R.id.vs_community_datainfo)).inflate();
      tvMessageCount = datainfoView.findViewById(R.id.tv_message_count);
      tvQuetionCount = datainfoView.findViewById(R.id.tv_qusion_count);
      tvAnswerCount =datainfoView. findViewById(R.id.tv_answer_count);
      loadStatistic();
    }

  }


  @Override
  public void initView() {
    swipeRefresh = mContentView.findViewById(R.id.srl_class_community);
    swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.common_main_color));
    tvCommunity = mContentView.findViewById(R.id.tv_class_community);
    etComment = mContentView.findViewById(R.id.et_comment);
    tvSendComment = mContentView.findViewById(R.id.tv_send_comment);
    flBottom = mContentView.findViewById(R.id.fl_bottom);
    inputComment = mContentView.findViewById(R.id.ll_input_comment);
    rvClassCommunity = mContentView.findViewById(R.id.rv_class_community);
    tvLike = mContentView.findViewById(R.id.tv_like);
    cbTohua=mContentView.findViewById(R.id.cb_tohua);
    tvDiggWarn=mContentView.findViewById(R.id.tv_digg_warn);
    flSendChatroom=mContentView.findViewById(R.id.fl_send_chatroom);
    tvCancelSend=mContentView.findViewById(R.id.tv_cancel_send);

    rvClassCommunity.setLayoutManager(new LinearLayoutManager(getContext()));
    // The adapter is told whether courseId is "-1", the same value that hides the publish bar in
    // initData.
    communityAdapter = new ClassroomCommunityAdapter("-1".equals(getArguments().getString("courseId")));
    rvClassCommunity.setAdapter(communityAdapter);
    // Lets the adapter show its header view and its empty view at the same time.
    communityAdapter.setHeaderAndEmpty(true);

    // The course header is added only when "singlePage" is "1". initListener turns off
    // pull-to-refresh only when it is "0".
    if("1".equals(getArguments().get("singlePage"))){
      View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_community_adapter, null);
      initHeadView(headerView);
      communityAdapter.addHeaderView(headerView);
    }

  }


  /**
   * Fills the header from the serializable "courseData" argument. Teacher names are joined with a
   * full-width comma and no separator at the end, so ["A","B","C"] becomes "A，B，C". The header's
   * count views replace any set from the ViewStub before loadStatistic runs. A tap on the header
   * checks access through checkCourseStatus.
   */
  private void initHeadView(View headView) {

    HomeSchoolbagCourseList.SchoolbagCourseBean courseBean = (HomeSchoolbagCourseList.SchoolbagCourseBean) getArguments().getSerializable("courseData");
    ImageView ivCover = headView.findViewById(R.id.iv_cover);
    ViewUtils.intoListIvHorizontal(courseBean.getAcrossCourseImage(), ivCover);
    TextView tvCourseName = headView.findViewById(R.id.tv_courseName);
    tvCourseName.setText(ViewUtils.getContent(courseBean.getCourseName()));
    TextView tvTeacherName = headView.findViewById(R.id.tv_teacher_name);
    if (courseBean.getTeacherNames() != null) {
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < courseBean.getTeacherNames().size(); i++) {
        builder.append(courseBean.getTeacherNames().get(i));
        if (i != courseBean.getTeacherNames().size() - 1) {
          builder.append("，");
        }
      }
      tvTeacherName.setText(builder.toString());
    }

    tvMessageCount = headView.findViewById(R.id.tv_message_count);
    tvQuetionCount = headView.findViewById(R.id.tv_qusion_count);
     tvAnswerCount = headView.findViewById(R.id.tv_answer_count);
    loadStatistic();

    headView.findViewById(R.id.cl_head).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
     checkCourseStatus(courseBean);
      }
    });

  }

  /**
   * When the user has the class and courseSeeVideo is 0, only the server message is toasted.
   * Course type 6 opens the live course list, which gets mCourseId and the class id from the
   * response. Any other type copies the response's course info into a CourseRT and opens
   * StudyDetailsActivity. If isHaveClass is not 1, the message from the response is toasted. A
   * "TOAST" status shows the server message.
   */
  private void checkCourseStatus(HomeSchoolbagCourseList.SchoolbagCourseBean courseBean) {
    mPresenter.courseInfoByUserIdAndCourseId(getArguments().getBoolean("isCoach",false),courseBean.getCourseId(), courseBean.getCourseType() + "", new OnResultListener<HomeCourseDataBean.HomeCourseInfo>() {
      @Override
      public void onResult(BaseEntity<HomeCourseDataBean.HomeCourseInfo> entity) {
        if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
          if (entity.getRt().isHaveClass() == 1) {
            if (entity.getRt().getCourseInfo().courseSeeVideo == 0) {
              ToastUtils.show(getContext(), entity.getRt().getCourseInfo().courseSeeVideoMessage, Toast.LENGTH_SHORT);
            } else {
              if (courseBean.getCourseType() == 6) {
                LiveCourseListActivity.startAction(getContext(), mCourseId, entity.getRt().getCourseInfo().classId, UserManager.getInstance().getSaasCompanyId()+"",getArguments().getBoolean("isCoach",false));
              } else {
                CourseList.RT.CourseRT rt = new CourseList.RT.CourseRT();
                rt.courseId = entity.getRt().getCourseInfo().courseId;
                rt.recruitId = entity.getRt().getCourseInfo().recruitId;
                rt.classId = entity.getRt().getCourseInfo().classId;
                rt.courseType = entity.getRt().getCourseInfo().courseType;
                rt.courseName = entity.getRt().getCourseInfo().courseName;
                rt.verticalCourseImage = entity.getRt().getCourseInfo().verticalCourseImage;
                rt.acrossCourseImage = entity.getRt().getCourseInfo().acrossCourseImage;
                Intent intent = new Intent(getContext(), StudyDetailsActivity.class);
                intent.putExtra("courseInfo", rt);
                intent.putExtra("courseName", entity.getRt().getCourseInfo().courseName);
                intent.putExtra("hideTeacher",true);
                intent.putExtra("isCoach",getArguments().getBoolean("isCoach",false));

                startActivity(intent);
              }
            }
          } else {
            ToastUtils.show(getContext(), entity.getRt().getCourseSeeVideoMessage(), Toast.LENGTH_SHORT);
          }
        } else if (entity != null && "TOAST".equals(entity.status)) {
          ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
        }
      }
    });
  }

  /**
   * Fills the three counts from the map keys "messageCount", "qaCount" and "answerCount". A
   * missing key gives null text for that view.
   */
  private void loadStatistic() {
    mPresenter.getCommunityStatistic(uid,mCourseId,mCourseType,TextUtils.isEmpty(mClassIds ) ? mClassId :mClassIds,"1",getArguments().getBoolean("isCoach",false),new OnResultListener<Map<String, String>>() {
      @Override
      public void onResult(BaseEntity<Map<String, String>> entity) {
        if (entity != null&& "SUCCESS".equals(entity.status)&&entity.getRt()!=null) {
          Map<String, String> rt = entity.getRt();
          if(tvMessageCount!=null){
            tvMessageCount.setText(rt.get("messageCount"));
          }
          if(tvQuetionCount!=null){
            tvQuetionCount.setText(rt.get("qaCount"));
          }
          if(tvAnswerCount!=null){
            tvAnswerCount.setText(rt.get("answerCount"));
          }

        }
      }
    });
  }

  @Override
  public void initListener() {
    mContentView.findViewById(R.id.iv_ask).setOnClickListener(this);
    mContentView.findViewById(R.id.iv_answer).setOnClickListener(this);
    tvCommunity.setOnClickListener(this);
    tvLike.setOnClickListener(this);
    tvCancelSend.setOnClickListener(this);
    flSendChatroom.setOnClickListener(this);
    tvSendComment.setOnClickListener(this);
    // Pull-to-refresh is disabled only when "singlePage" is exactly "0"; any other value, absent
    // included, enables it.
    if("0".equals(getArguments().getString("singlePage"))){
      swipeRefresh.setEnabled(false);
    }else {
      swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
          refreshListData();
        }
      });
    }

    communityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Sends the current pageNum cursor, so the response is added to the list while currentPage
        // is above 0.
        loadBodyData();
      }
    }, rvClassCommunity);
    communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In select mode a tap only toggles selection inside the adapter and never opens a detail
        // screen.
        if(communityAdapter.isShowSelectButton()){
          return;
        }
        clickDetailPoi=position;
        // Discussable posts open the community detail screen. Other posts with attachments open
        // the question detail for the first attachment's topicId. A post with neither does
        // nothing.
        if(communityAdapter.getData().get(position).canBeDiscussed){
          startActivityForResult(CommunityItemDetailActivity.createIntent(getContext(),communityAdapter.getData().get(position)), REQUEST_CODE_COMMUNITY_DETAIL);
        }else if(communityAdapter.getData().get(position).attaches!=null){
          startActivityForResult(QuestionDetailActivity.createIntent(getContext(),null, communityAdapter.getData().get(position).attaches.get(0).attachBody.topicId + "", null), REQUEST_CODE_QUESTION_DETAIL);
        }
      }
    });
    communityAdapter.setmOnRecyclerViewItemLongClick(new ClassroomCommunityAdapter.OnRecyclerViewItemLongClick() {
      @Override
      public void onItemLongClick(View childView, MotionEvent event, int position,boolean showCopyText) {
        //长按弹出操作菜单
        if (communityAdapter.getData().size() == 0 || position >= communityAdapter.getData().size()) {
          return;
        }
        if (communityAdapter.isShowSelectButton()) {
          return;
        }

        if(communityLocatedPopup==null){
          communityLocatedPopup=new CommunityLocatedPopup(getActivity(),hasChatroom);
          communityLocatedPopup.setLocatedListener(new CommunityLocatedPopup.CommunityLocatedListener() {

            @Override
            public void onMultiSelected() {
              hideSoftInput();
              updateBottomUi(true);
            }
          });
        }
        communityLocatedPopup.showPopupView(event.getRawX(),event.getRawY(),communityAdapter.getData().get(position),showCopyText);

      }
    });


    communityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
          case R.id.tv_comment:
            if (communityAdapter.isShowSelectButton()) {
              return;
            }
            // Swaps the bottom bar for the reply box and stores the position that postComment will
            // reply to.
            flBottom.setVisibility(View.GONE);
            inputComment.setVisibility(View.VISIBLE);
            mCommentPosition = position;
            etComment.requestFocus();
            etComment.setHint("回复" + communityAdapter.getData().get(position).user.nickName + "：");
            InputUtils.showSoftInputWindow(getContext(), etComment);
            break;
          case R.id.tv_like://动态点赞和取消点赞
            if (communityAdapter.isShowSelectButton()) {
              return;
            }
            // Sends "0" to unlike a liked post and "1" to like one. The position goes in as the
            // tag and comes back in the callback, so the row that was tapped is updated. The local
            // count changes only after the server reports SUCCESS.
            companyForumPresenter.dolike(uid, "1", communityAdapter.getData().get(position).id, communityAdapter.getData().get(position).like ? "0" : "1", position, new OnResult2Listener<Map<String, Integer>>() {
              @Override
              public void onResult(BaseEntity<Map<String, Integer>> entity, Object tag) {
                if (entity != null && "SUCCESS".equals(entity.status)) {
                  int intValue = (int) tag;
                  communityAdapter.getData().get(intValue).like = !communityAdapter.getData().get(intValue).like;
                  if (communityAdapter.getData().get(intValue).like) {
                    communityAdapter.getData().get(intValue).notifyPraiseNumIncreased();
                  } else {
                    communityAdapter.getData().get(intValue).notifyPraiseNumDecrement();
                  }
                  // Adds the header offset because notifyItemChanged takes a position in the
                  // RecyclerView. With one header and data index 2, row 3 is refreshed.
                  communityAdapter.notifyItemChanged(intValue + communityAdapter.getHeaderLayoutCount());
                } else if (entity != null && "TOAST".equals(entity.status)) {
                  ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
                }
              }
            });
            break;
          case R.id.tv_delete:
            if (communityAdapter.isShowSelectButton()) {
              return;
            }
            // The post is deleted only after the user confirms in the dialog.
            PublicEditTipsDialog dialog=new PublicEditTipsDialog(getContext());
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
      case R.id.fl_send_chatroom:
        //发送给直播间

        final String selectIdStr = communityAdapter.getSelectIdStr();
            mPresenter.postCourseCommunityShare(uid, getArguments().getString("groupId"), selectIdStr, new OnResultListener<Map<String, String>>() {
              @Override
              public void onResult(BaseEntity<Map<String, String>> entity) {
                if(entity!=null){
                  if("SUCCESS".equals(entity.status)&&entity.getRt()!=null){
                    //退出多选 隐藏
                    ToastUtils.show(getContext(),"发送成功", Toast.LENGTH_SHORT);
                    updateBottomUi(false);

                    if(communityPassListener!=null){
                      communityPassListener.onSendChatMessageSucess();
                    }
                  }else if(entity!=null&&("TOAST".equals(entity.status)|| "ILLEGAL_ARGUMENTS".equals(entity.status))){
                    ToastUtils.show(getContext(),entity.getMessage(), Toast.LENGTH_SHORT);
                  }
                }
              }
            });
        break;
      case R.id.iv_answer:
        // The answer sheet takes the same course, type and class id fallback as the list request.
        ClassroomAnswerBottomSheetFragment.newInstance(mCourseId, mCourseType, TextUtils.isEmpty(mClassIds ) ? mClassId :mClassIds).show(getChildFragmentManager(), "createClassroomAnswer");
        break;
      case R.id.iv_ask://提问
        // false sets up the sheet for asking a question. A successful commit resets paging and
        // reloads the list.
        ClassroomPublishBottomSheetFragment classroomAskBottomSheetFragment = ClassroomPublishBottomSheetFragment.newInstance(mCourseId, mCourseType, TextUtils.isEmpty(mClassIds ) ? mClassId :mClassIds, mLiveId,false,getArguments().getBoolean("isFromTeaching",false));
        classroomAskBottomSheetFragment.show(getChildFragmentManager(), "createClassroomAsk");
        classroomAskBottomSheetFragment.setBottomSheetListener(new ClassroomPublishBottomSheetFragment.ClassroomBottomSheetListener() {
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
      case R.id.tv_class_community://社群
        // true sets up the sheet for a community post. The checkbox's visibility, checked state
        // and label are passed along so the sheet can offer the same send-to-author option.
        ClassroomPublishBottomSheetFragment bottomSheetFragment = ClassroomPublishBottomSheetFragment.newInstance(mCourseId, mCourseType, TextUtils.isEmpty(mClassIds ) ? mClassId :mClassIds, mLiveId,true,getArguments().getBoolean("isFromTeaching",false));
        bottomSheetFragment.setTohuaConfigs(cbTohua.getVisibility(),cbTohua.isChecked(),sendToAuthorDisplay);
        bottomSheetFragment.show(getChildFragmentManager(), "createClassroomMessage");
        bottomSheetFragment.setBottomSheetListener(new ClassroomPublishBottomSheetFragment.ClassroomBottomSheetListener() {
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
      case R.id.tv_like://课程点赞
        postDigg();
        break;
      case R.id.tv_send_comment:
        // Whitespace-only text counts as empty, and the trimmed text is what gets checked and
        // sent.
        if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
          ToastUtils.show(getContext(), "评论为空", Toast.LENGTH_SHORT);
          return;
        }
        // The sensitive-word check answers through a callback. The progress dialog shows and the
        // reply is posted only when no match is reported.
        SensitiveWordUtil.matchSensitive(etComment.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
          @Override
          public void onCheckResult(boolean result) {
            if (result) {
              showToast("发布失败，内容涉及敏感信息");
            } else {
              pd.show();
              postComment();
            }
          }
        });
        break;
      case R.id.tv_cancel_send:
        updateBottomUi(false);
        break;
      default:
        break;
    }
  }

  /**
   * Replies to the topic of the post at mCommentPosition. On success the progress dialog stays up
   * until loadDiscussList returns; on failure it is dismissed here.
   */
  private void postComment() {
    final String mCommentTopicId = communityAdapter.getData().get(mCommentPosition).topicId;
    companyForumPresenter.discussPublish(uid,mCommentTopicId, etComment.getText().toString().trim(), "[]", new OnResultListener<Map<String, Integer>>() {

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
      }});
  }

  /**
   * Asks for the newest replies, up to the adapter's maximum display count. The dialog is
   * dismissed, the input cleared and the keyboard hidden whatever the result. On success the row's
   * reply list and total count are replaced and that row is redrawn with the header offset.
   */
  private void loadDiscussList(String mCommentTopicId) {
    companyForumPresenter.listDiscussByPage(uid, mCommentTopicId, "-1", communityAdapter.getMaxDiscussShowCount()+"", new OnResultListener<ForumDiscussBean>() {
      @Override
      public void onResult(BaseEntity<ForumDiscussBean> entity) {
        pd.dismiss();
        etComment.setText("");
        InputUtils.hideSoftInputWindow(getContext(), etComment);
        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
          List<ForumDiscussBean.RecordsBean> records = entity.getRt().records;
          communityAdapter.getData().get(mCommentPosition).discussList = records;
          communityAdapter.getData().get(mCommentPosition).discussCount = entity.getRt().totalRecords;
          communityAdapter.notifyItemChanged(mCommentPosition + communityAdapter.getHeaderLayoutCount());
        }
      }
    });
  }

  /**
   * true shows the send bar and hides the publish bar. false hides the send bar and shows the
   * publish bar again only under initData's rule of a non-empty id that is not "-1". The adapter's
   * select flag is what blocks item taps elsewhere.
   */
  private void updateBottomUi(boolean showSelectButton) {
    if(showSelectButton){
      flSendChatroom.setVisibility(View.VISIBLE);
      inputPublish.setVisibility(View.GONE);
    }else {
      flSendChatroom.setVisibility(View.GONE);
      if(!(TextUtils.isEmpty(mCourseId)||"-1".equals(mCourseId))){
        inputPublish.setVisibility(View.VISIBLE);
      }
    }
    communityAdapter.setShowSelectButton(showSelectButton);
  }


  private void deleteMessageById(final int position) {
    pd.show();
    // The delete request sends the id of the post at that position. On success, the row at the
    // same position is removed.
    companyForumPresenter.topicRemove(uid, communityAdapter.getData().get(position).id, new OnResultListener<Map<String, Integer>>() {
      @Override
      public void onResult(BaseEntity<Map<String, Integer>> entity) {
        pd.dismiss();
        if (entity != null && "SUCCESS".equals(entity.status)) {
          communityAdapter.remove(position);
          showToast("删除成功");
        } else if (entity != null && "TOAST".equals(entity.status)) {
          ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
        }
      }
    });

  }

  /**
   * Public, and also called after a bottom sheet commits. Resetting both fields makes showLoadList
   * replace the list. Stats are reloaded only when showStaticsHead is set; the count views from
   * the singlePage header are not refreshed here.
   */
  public void refreshListData(){
    pageNum="0";
    currentPage=0;
    loadBodyData();
    if (getArguments().getBoolean("showStaticsHead", false)) {
      loadStatistic();
    }
  }

  /**
   * Logged-out users are sent to login and nothing is posted. The course type picks one of two
   * business type codes. The request sends "1" when the course is liked now and "0" when it is
   * not, so one call toggles the state.
   */
  private void postDigg() {
    if(!UserManager.getInstance().isLogin()){
      AManager.getInstance().startLoginActivity(getContext(),"");
      return;
    }
    mCommonPresenter.likeBusiness(uid, currentIsLike?"1":"0", "6".equals(mCourseType)? "17":"11", mCourseId, new OnResultListener<Object>() {
      @Override
      public void onResult(BaseEntity<Object> entity) {
        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
          // Adjusts locally instead of reloading, for example 10 liked becomes 9 unliked, and 9
          // unliked becomes 10 liked.
          if (currentIsLike) {
            currentLikeNum--;
          } else {
            currentLikeNum++;
          }
          currentIsLike=!currentIsLike;
          setLikeState();
         // Only a new like shows the warning text. The animation is built once and makes the text
         // visible when it starts, and the shared handler hides it again after 3000 ms.
         if(currentIsLike){
            if(translateAnimation==null){
              translateAnimation = AnimationUtils. loadAnimation(getContext(), R.anim.anim_translate_warn);
              translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                  tvDiggWarn.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {

                }
              });
            }
           tvDiggWarn.startAnimation(translateAnimation);
           if(hideHandler==null){
             hideHandler =new Handler();
           }
           hideHandler.postDelayed(new Runnable() {
             @Override
             public void run() {
               tvDiggWarn.setVisibility(View.GONE);
             }
           },3000);
         }
        } else if (entity != null && "TOAST".equals(entity.status)) {
          ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
        }
      }
    });
  }


  /**
   * After a 100 ms delay, hides the keyboard using the window token of the view that has focus at
   * that moment. If no view has focus, nothing happens.
   */
  private void hideSoftInput() {
    if(hideHandler==null){
      hideHandler =new Handler();
    }
    hideHandler.postDelayed(new Runnable() {
   @Override
   public void run() {
     if (getActivity().getWindow().getCurrentFocus() != null) {
       InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
       manager.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
     }
   }
 },100);
  }

  /**
   * Called after selected posts are sent to the chatroom successfully.
   */
  public interface  OnCommunityPassListener{
     void onSendChatMessageSucess();
 }

  /**
   * Public and null-checked because it may run before initView has found the views. It restores
   * the bottom bar and moves focus away from the reply field.
   */
  public void hideCommentInput() {
    if(flBottom!=null){
      flBottom.setVisibility(View.VISIBLE);
    }
    if(inputComment!=null){
      inputComment.setVisibility(View.GONE);
    }
    if(etComment!=null){
      etComment.clearFocus();
    }
    if(tvCommunity!=null){
      tvCommunity.requestFocus();
    }
  }

  //设置点赞
  private void setLikeState(){
      tvLike.setText(currentLikeNum+"");
      if(currentIsLike){
        tvLike.setCompoundDrawables(likeDrawable,null,null,null);
      }else{
        tvLike.setCompoundDrawables(unlikeDrawable,null,null,null);
      }
  }

  /**
   * "formNewSchoolbag" picks which of two list requests to send. Both send the page cursor and
   * pass their response to showLoadList.
   */
  private void loadBodyData() {
    if(getArguments().getBoolean("formNewSchoolbag",false)){
      mPresenter.getCoursecomMessagelistWithAll(uid,mCourseId, mCourseType, TextUtils.isEmpty(mClassIds ) ? mClassId :mClassIds,getArguments().getBoolean("isFromTeaching",false), 1, pageNum, new OnResultListener<CommonCommunityListData>() {
        @Override
        public void onResult(BaseEntity<CommonCommunityListData> entity) {
          showLoadList(entity);
        }
      });
    }else {
      mPresenter.getCoursecomMessagelist(uid,mCourseId, mCourseType, TextUtils.isEmpty(mClassIds ) ? mClassId :mClassIds, 1, pageNum, new OnResultListener<CommonCommunityListData>() {
        @Override
        public void onResult(BaseEntity<CommonCommunityListData> entity) {
          showLoadList(entity);
        }
      });
    }

  }

  /**
   * On success, nextId becomes the new cursor. The first page sets the reply display limit,
   * replaces the data and shows an empty view when there are no records; later pages are added to
   * the list. For example, after a refresh with nextId "5", currentPage becomes 1, so the next
   * scroll asks for "5" and adds the result. A cursor of "-1" ends load-more.
   */
  private void showLoadList(BaseEntity<CommonCommunityListData> entity) {
    swipeRefresh.setRefreshing(false);
    if(entity!=null){
      if("SUCCESS".equals(entity.status)&&entity.getRt()!=null){
        pageNum=entity.getRt().nextId;
        if(currentPage==0){
          communityAdapter.setMaxDiscussShowCount(entity.getRt().maxDiscussShowCount);
          communityAdapter.setNewData(entity.getRt().records);
          if(entity.getRt().records.isEmpty()){
            TopEmptyView view=new TopEmptyView(getContext());
            view.setEmptyMsg("暂无数据");
            communityAdapter.setEmptyView(view);
          }
        }else {
          communityAdapter.addData(entity.getRt().records);
        }
        currentPage++;
        if("-1".equals(pageNum)){
          communityAdapter.loadMoreEnd();
        }else {
          communityAdapter.loadMoreComplete();
        }

      }else {
        if(!TextUtils.isEmpty(entity.getMessage())){
          ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
        }
        if(currentPage>0){
          communityAdapter.loadMoreFail();
        }
      }
    }else if(currentPage>0){
      communityAdapter.loadMoreFail();
    }

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The popup is dismissed in landscape because its screen coordinates came from the old layout.
    if(newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){
      if(communityLocatedPopup!=null){
        communityLocatedPopup.dismiss();
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The detail screen returned RESULT_OK, so the opened post's row is removed. The data index is
    // used for the removal and the header offset is added for the notification.
    if(resultCode==Activity.RESULT_OK&&(requestCode==REQUEST_CODE_COMMUNITY_DETAIL|requestCode==REQUEST_CODE_QUESTION_DETAIL)){
      communityAdapter.getData().remove(clickDetailPoi);
      communityAdapter.notifyItemRemoved(clickDetailPoi+communityAdapter.getHeaderLayoutCount());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes pending hide runnables and releases all three presenters.
    if(hideHandler!=null){
      hideHandler.removeCallbacksAndMessages(null);
      hideHandler=null;
    }
    if(mPresenter!=null){
      mPresenter.destroy();
    }
    if(mCommonPresenter!=null){
      mCommonPresenter.destroy();
    }
    if(companyForumPresenter!=null){
      companyForumPresenter.destroy();
    }
  }

  /**
   * Only affects a popup built after this call, because the popup is built once and reused.
   */
  public void setHasChatroom(boolean hasChatroom) {
    this.hasChatroom=hasChatroom;
  }



}
