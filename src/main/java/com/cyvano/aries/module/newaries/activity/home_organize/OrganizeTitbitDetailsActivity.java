/*
 * Shows one posted item (plain text, images, a video or an article) with its like count, read
 * count and a paged comment list, and lets the signed-in user like it, comment, reply, share, edit
 * or delete. initData reads the item from the Intent. initView wires the list, then either renders
 * at once or first runs requestDetailData, which fetches static and dynamic details. loadData then
 * builds the header, attaches click handlers, fetches share data and loads the first comment page.
 * Presenter callbacks update dailyDetailsParams, the shared state behind every count shown, and
 * refresh the header views. Like and comment changes are posted on EventBus so list screens can
 * update their copies.
 */
package com.cyvano.aries.module.newaries.activity.home_organize;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.aries.common.event.UpdateMeetItemEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.IntentUtil;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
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
import com.cyvano.aries.module.newaries.activity.titbits.EditTitbitsActivity;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.DesUtil;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;
import com.ralsano.common.signin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 *讨论详情的类
 */

public class OrganizeTitbitDetailsActivity extends BaseActivity implements DailyDetailsConstract.IView {

    /**
     * Views bound by ButterKnife. The ids come from several generated R classes, and each must
     * resolve to a view in this activity's layout.
     */
    @BindView(com.necer.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    /**
     * Comment list. headView sits above the rows as the adapter header, and each row is a
     * DailyDetailsCommentList.RT.ReplyList.
     */
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    /**
     * Container of the input bar. The focus handlers make it non-focusable before focusing
     * evComment, so input focus lands on the text field.
     */
    @BindView(R.id.rl_ev_conttent)
    RelativeLayout rlContent;
    @BindView(R.id.ev_Comment)
    EditText evComment;
    @BindView(com.dordenex.college.R.id.tv_send)
    TextView tvSend;
    /**
     * Overlay made visible while the soft keyboard is up; tapping it hides the keyboard.
     */
    @BindView(R.id.rl_alpha_view)
    RelativeLayout rlAplphaView;
    @BindView(R.id.rl_error_view)
    RelativeLayout rlErrorView;

    private LinearLayoutManager manager;
    private DailyDetailsAdapter dailyDetailsAdapter;
    /**
     * Header inflated once in initView. initHeader looks up every header widget from it, so
     * initView must run before loadData.
     */
    private View headView;
    private RecyclerView gridView;
    private List<String> mData = new ArrayList<>();
    /**
     * Read from the Intent and used only in onShareDailyShow, where it becomes isCompany=1 or
     * isCompany=0 in the share URL.
     */
    private boolean isFromCommunity;

    private int flag = 0;
    /**
     * Replaced in initData by the "leader_infos" extra, which may be null. When fromType is true,
     * its entries mark matching comment rows with the leader's type.
     */
    private ArrayList<CourseLeader.UserInfos> leaderInfos = new ArrayList<>();

    private LinearLayout llRaise;
    private LinearLayout llComment;
    private ImageView ivRaise;
    private TextView tvRaise;
    private TextView tvTime;
    private TextView tvDetails;
    private TextView tvCommentCount;
    private ImageView ivSingleView;
    private DailyDetailsPresenter detailsPresenter;
    private View fl_video;
    private View layout_article;
    /**
     * Central state for the shown item. It is null until requestDetailData finishes when the
     * screen was opened with only a show id. The like and comment callbacks change its counts in
     * place, and the header views are redrawn from it.
     */
    private DailyDetailsParams dailyDetailsParams;
    /**
     * Created in initEvent. It handles like toggles and comment deletion, and its results arrive
     * in the AbstractMeetContract callbacks.
     */
    private MeetContract.IPresenter meetPresenter;
    private RelativeLayout emptyView;
    /**
     * Empty string when nobody is signed in. onShowMessageEvent refreshes it after a login.
     */
    private String mLoginUid;
    private boolean isLogin;
    private String userName;
    private DailyPhotoAdapter imageAdapter;
    /**
     * Set to true once a further page is requested; onSaveComment and a saved edit set it back to false.
     */
    private boolean isLoadMore=false;
    /**
     * Saved when a reply target is picked. The reply request sends commentId and commentPersonUid,
     * not this value.
     */
    private String commentParentId;

    private String replyId;
    /**
     * Reply mode. It is set when another user's comment is tapped, and cleared when the keyboard
     * hides or a comment is saved. It decides whether saveComment gets a target comment.
     */
    private boolean isReplyTo=false;
    private String commentPersonUid;
    private String commentId;
    private boolean isKeyBoardShowing=false;
    /**
     * When true, the header shows the edit and delete actions for the item.
     */
    private boolean fromPublish=false;

    private ValueAnimator valueAnimator;
    /**
     * Every animator in this list is cancelled in onDestroy.
     */
    private List<ValueAnimator> mValueAnimators=new ArrayList<>();

    private boolean isDestroy=false;

    private TextView tv_desc;
    private TextView tv_edit;
    private TextView tv_delete;
    private ShareUtil shareUtil;
    /**
     * Resolved in initData from the params, falling back to the Intent extra. requestDetailData
     * and the item-delete dialog use it.
     */
    private String showId;
    private ValueAnimator alphaAnimator;
    /**
     * Snapshot built in onSaveComment. It is posted as an UpdateMeetItemEvent once the refreshed
     * first page arrives, with that page attached.
     */
    private DailyDetailsParams commentParams;
    private int headerViewHeight;
    /**
     * Last like total reported by onDailyShowRaiseList.
     */
    int count = 0;

    /**
     * Layout BaseActivity inflates for this screen.
     */
    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_organize_titbit_details;
    }


    /**
     * Reads all launch extras and the stored login, and creates the presenter and adapter. This
     * must happen before initView, which uses the adapter.
     */
    @Override
    public void initData() {
        isFromCommunity = getIntent().getBooleanExtra("isFromCommunity",false);
        dailyDetailsParams = (DailyDetailsParams) getIntent().getSerializableExtra("dailyDetailsParams");
        // The params' showId wins. Only when it is missing or empty is the plain "showId" extra
        // read, and it defaults to "". Example: params null with extra "57" gives showId "57".
        if(dailyDetailsParams!=null){
            showId=dailyDetailsParams.showId;
        }
        if(TextUtils.isEmpty(showId)){
            showId=IntentUtil.getStringExtra(getIntent(), "showId", "");
        }

        fromPublish=getIntent().getBooleanExtra("fromPublish",false);
        mLoginUid = PreferenceHelper.getString("user_info_id", "");
        // Signed in means a non-empty stored user id. Every guarded action checks this flag and
        // calls goLogin otherwise.
        isLogin= !StringUtils.isEmpty(mLoginUid);
        userName = PreferenceHelper.getString("name", "");
        leaderInfos = (ArrayList<CourseLeader.UserInfos>) getIntent().getSerializableExtra("leader_infos");
        LogCatUtil.DLog("college-tag","leaderInfos = "+leaderInfos);
        if(leaderInfos!=null){
            LogCatUtil.DLog("college-tag","leaderInfos size = "+leaderInfos.size());
        }

        // The presenter is tied to this activity's lifecycle, and onDestroy also calls destory()
        // on it.
        detailsPresenter = new DailyDetailsPresenter((DailyDetailsConstract.IView) this);
        detailsPresenter.bindLifecycle(this);

        // Leader styling is enabled only when params exist and fromType is true. Items built by
        // requestDetailData always set fromType false.
        dailyDetailsAdapter = new DailyDetailsAdapter(R.layout.adapter_meet_comment_item, dailyDetailsParams!= null && dailyDetailsParams.fromType);
    }

    /**
     * Attaches the header and adapter, and registers paging and row-click handlers. It then
     * renders from the Intent params or fetches them first.
     */
    @Override
    protected void initView() {
        tv_title2.setVisibility(View.VISIBLE);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Inflated with no parent. It is added as a header before setAdapter, so it shows as the
        // first list item.
        headView = getLayoutInflater().inflate(R.layout.adapter_titbit_item_header, null);
        dailyDetailsAdapter.addHeaderView(headView);
        recyclerView.setAdapter(dailyDetailsAdapter);

        // Paging uses a cursor of 20: the commentId of the last loaded row is sent. Example: if
        // the last row has commentId "c40", the request asks for up to 20 more using "c40". The
        // result goes to onDailyShowReplyList with isLoadMore true, so rows are appended.
        dailyDetailsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //请求当前页的回复数据
               isLoadMore=true;
                detailsPresenter.dailyShowReplyList(dailyDetailsParams.showId,20,dailyDetailsAdapter.getData().get(dailyDetailsAdapter.getData().size()-1).commentId);
            }
        }, recyclerView);

        dailyDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // adapter.getData() holds only comment rows, so position indexes a ReplyList
                // directly.
                DailyDetailsCommentList.RT .ReplyList data = (DailyDetailsCommentList.RT.ReplyList) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_Avatar:
                        if (!StringUtils.isEmpty(data.commentPersonUid)) {
                            // parseShowId gives 0 for a missing or non-numeric id, and that value
                            // is passed as text.
                            AManager.getInstance().startUserHomePage(OrganizeTitbitDetailsActivity.this, data.commentPersonUid + "", parseShowId(dailyDetailsParams.showId) + "");
                        }
                        break;
                    case R.id.ll_reply:
                        if(!isLogin){
                            goLogin();
                            return;
                        }
                       if(data!=null){
                           // Tapping your own comment offers to delete it. Tapping anyone else's
                           // enters reply mode.
                           if(data.commentPersonUid.equals(mLoginUid)){
                               showEditTipsDialog(true,position,data.commentId);
                           }else{
                               //回复某个人
                               isReplyTo=true;
                               commentPersonUid = data.commentPersonUid;
                               commentParentId = data.commentParentUid;
                               commentId  = data.commentId;
                               // Reply mode clears any draft and puts the target name in the hint.
                               // The target ids stay in fields until onSaveComment or keyboardHide
                               // clears isReplyTo.
                               evComment.setText("");
                               evComment.setHint("@" + data.commentPerson);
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

        // No params means only a show id came in, so both detail requests must finish before
        // anything renders.
        if(dailyDetailsParams==null){
            requestDetailData();
        }else{
            loadData();
        }

    }

    /**
     * Chains two requests: static details first, then dynamic counts for the same showId. loadData
     * runs only when both succeed and the dynamic list has an entry. If the list is empty, the
     * header stays unfilled and no comments load.
     */
    private void requestDetailData(){
        detailsPresenter.titbitShowDetail(showId, new OnResult3Listener<DailyStaticInfo.DailyStatic>() {
            @Override
            public void onSuccess(DailyStaticInfo.DailyStatic model) {
                // Copies the static fields into a fresh params object. fromType is fixed to false,
                // so leader tagging is off for items loaded this way.
                DailyDetailsParams params = new DailyDetailsParams();
                params.mPics=model.getImages();
                params.userUid=model.getPosterUid();
                params.details=model.getShowText();
                params.userName=model.getPosterName();
                params.mAvatar=model.getPosterAvator();
                params.posterType=model.getPosterType();
                params.createTime=model.getCreatTime();
                params.fromType=false;
                params.showType=model.getShowType();
                params.videoSrc=model.getVideoSrc();
                params.videoImg=model.getVideoImg();
                params.h5Url=model.getH5Url();
                params.articleImages=model.getArticleImages();
                params.describe=model.getDescribe();
                params.shareType=model.getShareType();
                params.posterAvator=model.getPosterAvator();
                params.posterName=model.getPosterName();
                params.posterName=model.getPosterName();
                params.showCourseTitle=model.showCourseTitle;
                params.companyName=model.getCompanyName();
                params.seeNum=model.seeNum;
                params.companyId=model.getCompanyId();
                params.classId=model.getClassId();
                params.className=model.getClassName();
                params.videoId=model.getVideoId();
                // The role label is derived from the role name, poster type and company name.
                params.userRole= DesUtil.getDes(model.getRoleName(),model.getPosterType(),model.getCompanyName());

                // isShowDelete is set only when the poster's uid matches mUid.
                if(!StringUtils.isEmpty(model.getPosterUid()) && model.getPosterUid().equals(mUid)){
                    params.isShowDelete=true;
                }
                params.isShowPrivate=model.getJurisdiction();
                params.showId=showId;


                // Counts and like/follow state come from this second call, not from the static
                // details.
                detailsPresenter.getDailyDynamic(mUid, showId, new OnResult3Listener<DailyDynamicInfo>() {
                    @Override
                    public void onSuccess(DailyDynamicInfo model) {
                        if(CollectionsUtil.isListEmpty(model.getShowList())){
                            return;
                        }
                        // Only the first entry is used. The boolean praise and concern flags
                        // become 1 or 0 to match raiseStatus and focusStatus.
                        DailyDynamicInfo.ShowListBean showListBean=model.getShowList().get(0);
                        if(showListBean!=null){
                            params.commentCount=showListBean.getCommentNum();
                            params.focusCount=showListBean.getConcernNum();
                            params.raiseStatus=showListBean.isPraise()?1:0;
                            params.focusStatus=showListBean.isConcern()?1:0;
                            params.raiseCount=showListBean.getPraiseNum();
                            // The shared params are replaced only here, once both halves are
                            // filled. After an edit, this also redraws the header through
                            // loadData.
                            dailyDetailsParams=params;
                            loadData();
                        }


                    }
                });

            }
        });
    }

    /**
     * Builds the header before initEvent, because initEvent attaches listeners to llRaise and
     * llComment, which initHeader looks up. The progress dialog shown here is dismissed in
     * onDailyShowReplyList.
     */
    private void loadData() {
        initHeader();
        initEvent();
        requestShareParams();
        if(dailyDetailsParams!=null && !StringUtils.isEmpty(dailyDetailsParams.showId)){
            pd.show();
            // An empty cursor asks for the first page. The like list is fetched alongside it to
            // refresh raiseCount.
            detailsPresenter.dailyShowReplyList(dailyDetailsParams.showId,20,"");//第一次
            detailsPresenter.dailyShowRaiseList(dailyDetailsParams.showId);//刷新点赞列表
        }

    }

    /**
     * Looks up the header widgets, then fills them from dailyDetailsParams. The media area is
     * chosen by showType: 1 text only, 2 images (grid for several, one large view for one), 3
     * video cover, 4 article card.
     */
    private void initHeader() {
          gridView = headView.findViewById(R.id.gridView);
          fl_video = headView.findViewById(R.id.fl_video);
          layout_article=headView.findViewById(R.id.layout_article);
          tvRaise = headView.findViewById(R.id.tv_like_count);
          llRaise = headView.findViewById(R.id.ll_raise);
          llComment = headView.findViewById(R.id.ll_comment);
          emptyView = headView.findViewById(R.id.rl_empty);
          ImageView iv_empty=headView.findViewById(R.id.iv_empty_show);
          // The empty-state icon is hidden, leaving only the prompt text.
          iv_empty.setVisibility(View.INVISIBLE);
          TextView tv_empty=headView.findViewById(com.necer.R.id.tv_title);
          tv_empty.setText("暂无评论，参与讨论吧");
          ivRaise = headView.findViewById(R.id.iv_raise);
          tvTime = headView.findViewById(com.lantalio.audio.R.id.tv_time);
          tvDetails = headView.findViewById(R.id.tv_details);
          tvCommentCount = headView.findViewById(R.id.tv_comment_count);
          ivSingleView = headView.findViewById(R.id.iv_single_view);
          tv_desc = headView.findViewById(R.id.tv_desc);
          tv_edit=headView.findViewById(R.id.tv_edit);
          tv_delete=headView.findViewById(R.id.tv_delete);

          // Edit and delete actions appear only when the screen was opened from the publish flow.
          if(fromPublish){
              tv_edit.setVisibility(View.VISIBLE);
              tv_delete.setVisibility(View.VISIBLE);

              tv_edit.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                     // Opens the editor with the current fields. A RESULT_OK under request code
                     // 8809 triggers a reload in onActivityResult.
                     startActivityForResult(EditTitbitsActivity.createIntent(OrganizeTitbitDetailsActivity.this,
                                                                             dailyDetailsParams.companyName,
                                                                             dailyDetailsParams.companyId,
                                                                             dailyDetailsParams.classId,
                                                                             dailyDetailsParams.className,
                                                                             dailyDetailsParams.videoId,
                                                                             dailyDetailsParams.videoSrc,
                                                                             dailyDetailsParams.videoImg,
                                                                             dailyDetailsParams.showId,
                                                                             dailyDetailsParams.details,
                                                                             (ArrayList<String>) dailyDetailsParams.mPics,
                                                                             true),8809);
                  }
              });


              tv_delete.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    showEditTipsDialog();
                  }
              });
          }

          ImageView avatar = headView.findViewById(R.id.iv_avatar);
          TextView coach = headView.findViewById(R.id.tv_coach);
          TextView company_name = headView.findViewById(R.id.tv_company_name);
          TextView tv_class = headView.findViewById(R.id.tv_class);

        // Three-column grid for the multi-image case.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        gridView.setLayoutManager(manager);

        if (dailyDetailsParams != null) {
            LogCatUtil.DLog("college-tag", "dailyDetailsParams.userUid= "+dailyDetailsParams.userUid+"  uid= "+mLoginUid);
            ViewUtils.intoUserIv(dailyDetailsParams.posterAvator,avatar );
            coach.setText(dailyDetailsParams.posterName);
            company_name.setText(dailyDetailsParams.companyName);
            tv_class.setText(dailyDetailsParams.showCourseTitle);
            company_name.setVisibility(TextUtils.isEmpty(dailyDetailsParams.companyName) ? View.GONE : View.VISIBLE);
            tv_class.setVisibility(TextUtils.isEmpty(dailyDetailsParams.showCourseTitle) ? View.GONE : View.VISIBLE);

            // raiseStatus 1 means the user has liked the item: orange icon and text. Any other
            // value shows the grey un-liked style.
            if (dailyDetailsParams.raiseStatus == 1) {
                ivRaise.setImageResource(R.mipmap.ic_meet_liked);
                tvRaise.setTextColor(Color.parseColor("#FF7D00"));

            } else {
                ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
                tvRaise.setTextColor(Color.parseColor("#999999"));
            }

            tvRaise.setText(dailyDetailsParams.raiseCount+"");

            // A count of zero or less is hidden instead of showing 0.
            if (dailyDetailsParams.raiseCount <= 0) {
                tvRaise.setVisibility(View.GONE);
            } else {
                tvRaise.setVisibility(View.VISIBLE);
            }

            TextView tv_read_num = headView.findViewById(R.id.tv_read_num);
            tv_read_num.setText("阅读 "+dailyDetailsParams.seeNum);

            // createTime is used as epoch milliseconds for the Date.
            tvTime.setText("" + DateUtils.generateTimeExculdeDay(new Date(dailyDetailsParams.createTime)));

            if (StringUtils.isEmpty(dailyDetailsParams.details)) {
                tvDetails.setVisibility(View.GONE);
            } else {
                tvDetails.setText(dailyDetailsParams.details);
                tvDetails.setVisibility(View.VISIBLE);
            }

            // commentCount is an int, so the concatenated text is the number. Visibility below
            // decides whether it shows.
            tvCommentCount.setText(!StringUtils.isEmpty(dailyDetailsParams.commentCount + "") ? dailyDetailsParams.commentCount + "" : "");
            if (dailyDetailsParams.commentCount <= 0) {
                tvCommentCount.setVisibility(View.GONE);
            } else {
                tvCommentCount.setVisibility(View.VISIBLE);
            }

            if (dailyDetailsParams.showType == 1) {
                //文本
                ivSingleView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                fl_video.setVisibility(View.GONE);
                layout_article.setVisibility(View.GONE);
            } else if (dailyDetailsParams.showType == 2) {
                fl_video.setVisibility(View.GONE);
                layout_article.setVisibility(View.GONE);
                // More than one image uses the grid; exactly one uses ivSingleView. With a null or
                // empty list, neither branch runs and both views keep their layout visibility.
                if (dailyDetailsParams.mPics != null && dailyDetailsParams.mPics.size() > 1) {
                    //"多图"
                    gridView.setVisibility(View.VISIBLE);
                    ivSingleView.setVisibility(View.GONE);
                    imageAdapter = new DailyPhotoAdapter(R.layout.item_daily_photo, dailyDetailsParams.mPics);
                    imageAdapter.bindToRecyclerView(gridView);
                    // Tapping a grid cell opens the full-screen pager at that index. The cell's
                    // view data is passed along for the opening transition.
                    imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (dailyDetailsParams != null && dailyDetailsParams.mPics != null) {
                                ViewData bitmap = ClickUtil.getBitmap(position, gridView);
                                ImagePageActivity.startImagePagerActivity(OrganizeTitbitDetailsActivity.this, (ArrayList<String>) dailyDetailsParams.mPics, position, true, bitmap);
                            }
                        }
                    });

                } else if (dailyDetailsParams.mPics != null && dailyDetailsParams.mPics.size() == 1) {
                    //单图
                    gridView.setVisibility(View.GONE);
                    ivSingleView.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(dailyDetailsParams.mPics.get(0))) {
                        Glide.with(this).load(dailyDetailsParams.mPics.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivSingleView);
                    }
                }
            } else if (dailyDetailsParams.showType == 3) {
                //视频
                ivSingleView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                fl_video.setVisibility(View.VISIBLE);
                layout_article.setVisibility(View.GONE);
                // For videos, the read counter set above is overwritten with a watch label and the
                // same seeNum.
                TextView tv_read_num1 = headView.findViewById(R.id.tv_read_num);
                tv_read_num1.setText("观看 "+dailyDetailsParams.seeNum);
                ImageView ivVideo = fl_video.findViewById(R.id.iv_video);
                ViewUtils.intoListIvHorizontal(dailyDetailsParams.videoImg,ivVideo);
                ivVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AManager.getInstance().startClassVideoPlayActivity(OrganizeTitbitDetailsActivity.this,dailyDetailsParams.videoSrc,dailyDetailsParams.details,"",dailyDetailsParams.videoImg);
                    }
                });

                // The video description shows only when describe is non-empty.
                if(TextUtils.isEmpty(dailyDetailsParams.describe)){
                    tv_desc.setVisibility(View.GONE);
                }else{
                    tv_desc.setText(dailyDetailsParams.describe);
                    tv_desc.setVisibility(View.VISIBLE);
                }
            }
            else if(dailyDetailsParams.showType == 4){
                //文章
                ivSingleView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                fl_video.setVisibility(View.GONE);
                layout_article.setVisibility(View.VISIBLE);

                // The whole article card opens the H5 page, with describe as its title text.
                layout_article.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AManager.getInstance().startHtmlActivity(OrganizeTitbitDetailsActivity.this,dailyDetailsParams.h5Url,dailyDetailsParams.describe,true);
                    }
                });
                ImageView article_iv=layout_article.findViewById(com.lantalio.audio.R.id.iv_head);
                TextView article_tv=layout_article.findViewById(R.id.tv_article);
                ViewUtils.intoListIv(dailyDetailsParams.articleImages,article_iv);
                article_tv.setText(dailyDetailsParams.describe);
            }
        }
        // Set for every showType. It opens the pager at index 0 when a picture list exists.
        ivSingleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dailyDetailsParams != null && dailyDetailsParams.mPics != null) {
                    ViewData bitmap = ClickUtil.getBitmap(0, ivSingleView);
                    ImagePageActivity.startImagePagerActivity(OrganizeTitbitDetailsActivity.this, (ArrayList<String>) dailyDetailsParams.mPics, 0, true,bitmap);
                }
            }
        });
    }

    /**
     * Creates the like and delete handlers, then wires the comment and like buttons in the header.
     * It needs initHeader's view lookups to be done first.
     */
    private void initEvent() {
        meetPresenter = new MeetPresenter(new AbstractMeetContract() {
            @Override
            public void onRaise(BaseEntity<FollowResult> entityForRaise, String error, int outPosition) {
                super.onRaise(entityForRaise, error, outPosition);
                llRaise.setEnabled(true);
                if (entityForRaise != null && entityForRaise.status.equals("SUCCESS")) {
                    FollowResult followResult = entityForRaise.getRt();
                    dailyDetailsParams.raiseStatus = dailyDetailsParams.raiseStatus == 0 ? 1 : 0;
                    if (dailyDetailsParams.raiseStatus == 1) {
                        //点赞了
                        dailyDetailsParams.raiseCount++;
                    } else {
                        //取消赞了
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

                // The icon style follows the new status. The like list is refetched so
                // onDailyShowRaiseList can correct raiseCount from the server.
                if (dailyDetailsParams.raiseStatus == 1) {
                    ivRaise.setImageResource(R.mipmap.ic_meet_liked);
                    tvRaise.setTextColor(Color.parseColor("#FF7D00"));
                    //立即点赞
                    detailsPresenter.dailyShowRaiseList(dailyDetailsParams.showId);
                    showToast("点赞成功");
                } else {
                    //取消赞了
                    ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
                    tvRaise.setTextColor(Color.parseColor("#999999"));
                    //立即拉取点赞
                    detailsPresenter.dailyShowRaiseList(dailyDetailsParams.showId);
                    showToast("取消点赞成功");
                }

                // A small copy with only the fields list screens need is posted, so they can
                // update the matching item's like state.
                final DailyDetailsParams model = new DailyDetailsParams();
                model.position = dailyDetailsParams.position;
                model.focusStatus = dailyDetailsParams.focusStatus;
                model.focusCount = dailyDetailsParams.focusCount;
                model.userUid = dailyDetailsParams.userUid;
                model.raiseStatus = dailyDetailsParams.raiseStatus;
                model.raiseCount = dailyDetailsParams.raiseCount;
                model.commentCount = dailyDetailsParams.commentCount;
                model.mAvatar = dailyDetailsParams.mAvatar;
                model.showId=dailyDetailsParams.showId;
                    //更新home中点赞
                    EventBus.getDefault().post(new UpdateMeetItemEvent(model));
                } else {
                    // A failed request leaves raiseStatus and raiseCount unchanged.
                    showToast("网络异常，请稍后重试");
                }
            }

            @Override
            public void onFollow(BaseEntity<FollowResult> entityForFollow, String error, int outPosition) {
                super.onFollow(entityForFollow, error, outPosition);

            }

            @Override
            public void DiscoveryListType(CommonArticleBean module, String msg) {

            }

            @Override
            public void onDailyFlower(SentenceAndDiscoveryInfo result, String msg) {

            }

            @Override
            public void onDelteReply(String idDeleteId, BaseEntity<DeleteComment> entityS, String error, int outPosition) {
                super.onDelteReply(idDeleteId, entityS, error, outPosition);
                LogCatUtil.DLog("college-tag", "entityS.tostring= " + entityS.toString());
                if (entityS.getRt() != null && entityS.getRt().getResult()) {
                    //移除数据，刷新页面
                    dailyDetailsAdapter.notifyCommentCountAfterDel();
                    dailyDetailsParams.commentCount--;
                    if (dailyDetailsParams.commentCount < 0) {
                        dailyDetailsParams.commentCount = 0;
                    }
                    tvCommentCount.setText("" + dailyDetailsParams.commentCount);

                    if (dailyDetailsParams.commentCount <= 0) {
                        tvCommentCount.setVisibility(View.GONE);
                    } else {
                        tvCommentCount.setVisibility(View.VISIBLE);
                    }

                    dailyDetailsAdapter.remove(outPosition);
                    dailyDetailsAdapter.notifyDataSetChanged();

                    //更新动态中的评论
                    DailyDetailsParams model1 = new DailyDetailsParams();
                    model1.commentId = idDeleteId;
                    model1.showId=dailyDetailsParams.showId;
                    EventBus.getDefault().post(new DeleteCommentItemEvent(model1));

                    // Deleting the last comment brings back the empty-state view.
                    if(dailyDetailsParams.commentCount==0){
                        emptyView.setVisibility(View.VISIBLE);
                    }

                } else {
                    LogCatUtil.DLog("college-tag", "entityS.getRt().rt = null");
                }
            }
        });

        //发布评论按钮：接口成功更新列表
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isLogin){
                    goLogin();
                    return;
                }

                rlContent.setFocusable(false);
                rlContent.setFocusableInTouchMode(false);
                evComment.requestFocus();
                showKeyBoard(evComment);
            }
        });

        // A login is required before onRaiseClick sends the like toggle.
        llRaise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isLogin){
                    goLogin();
                    return;
                }
                onRaiseClick();

            }
        });
    }

    /**
     * Converts a show id to int for the user-home call. Example: "123" gives 123, while "", null
     * or "12a" give 0.
     */
    private int parseShowId(String showId) {
        if (!StringUtils.isEmpty(showId)) {
            try {
                return Integer.parseInt(showId);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }


    @Override
    protected void initListener() {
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

        // The overlay follows the keyboard. Hiding the keyboard also leaves reply mode and
        // restores the default hint, so a reply target is dropped if the keyboard closes before
        // sending.
        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                isKeyBoardShowing=true;
                rlAplphaView.setVisibility(View.VISIBLE);
                LogCatUtil.DLog("college-tag","headerViewHeight= "+headerViewHeight);



            }

            @Override
            public void keyBoardHide(int height) {
                isKeyBoardShowing=false;
                isReplyTo=false;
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

        // For a signed-out user, lifting a finger on the input opens login instead. Returning true
        // consumes that ACTION_UP; every other event passes through to the EditText.
        evComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(!isLogin){
                        goLogin();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * After a login elsewhere, this refreshes the uid and flag so guarded actions work without
     * reopening the screen. The userName loaded in initData is not refreshed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent msg) {
        String message = msg.getMessage();
        switch (message) {
            case "USER_LOGIN_SUCCESS":
                mLoginUid = PreferenceHelper.getString("user_info_id", "");
                isLogin = !StringUtils.isEmpty(mLoginUid);
                break;
        }
    }

    /**
     * isDestroy is set and every collected animator is cancelled. The presenter is torn down so
     * its callbacks stop reaching this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy=true;
        if(mValueAnimators!=null){
            for (ValueAnimator animator:mValueAnimators){
                if(animator!=null){
                    animator.cancel();
                }

            }
        }
        if(detailsPresenter!=null){
            detailsPresenter.destory();
        }

    }


    /**
     * Handles back, share and send. Send checks, in order: login, comment permission, non-empty
     * text, then an asynchronous sensitive-word check. Only after all of these does it hide the
     * keyboard and save.
     */
    @OnClick({com.dordenex.college.R.id.rl_back, R.id.iv_share, com.dordenex.college.R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            case R.id.iv_share:
                // shareUtil exists only after requestShareParams or onShareDailyShow succeeds, so
                // early taps do nothing.
                if(shareUtil!=null){
                    shareUtil.showShareDialog(getWindow().getDecorView());
                }

                break;
            case com.dordenex.college.R.id.tv_send:
                if(!isLogin){
                    goLogin();
                    return;
                }

                // The poster may always comment on their own item. Anyone else needs
                // DesUtil.isPermissionSend().
                if(dailyDetailsParams!=null && !mLoginUid.equals(dailyDetailsParams.userUid) && !DesUtil.isPermissionSend()){
                    showToast("没有学习课程，暂不支持评论哦～");
                    return;
                }

                if (evComment.getText() != null && !StringUtils.isEmpty(evComment.getText().toString().trim())) {

                    LogCatUtil.DLog("college-tag","isReplyTo= "+isReplyTo);
                    SensitiveWordUtil.matchSensitive(evComment.getText().toString().trim(), new SensitiveWordUtil.CheckSensitiveListener() {
                        @Override
                        public void onCheckResult(boolean isSensitive) {
                            if (isSensitive) {
                                showToast("发布失败，内容涉及敏感信息");
                            } else {
                                // The keyboard is hidden directly before saving. keyBoardHide then
                                // resets isReplyTo, but by then the reply branch below has already
                                // been chosen.
                                InputMethodManager imm = (InputMethodManager) getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(evComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                pd.show();

                                // A reply sends the target commentId and commentPersonUid. A plain
                                // comment sends empty strings for both. The result arrives in
                                // onSaveComment.
                                if(isReplyTo){
                                    //直接回复对方的评论
                                    if(dailyDetailsParams!=null && !StringUtils.isEmpty(dailyDetailsParams.showId)){
                                        detailsPresenter.saveComment(mLoginUid,dailyDetailsParams.showId,evComment.getText().toString().trim(),commentId,commentPersonUid);
                                    }
                                }else{
                                    //普通评论
                                    if(dailyDetailsParams!=null && !StringUtils.isEmpty(dailyDetailsParams.showId)){
                                        detailsPresenter.saveComment(mLoginUid,dailyDetailsParams.showId,evComment.getText().toString().trim(),"","");
                                    }

                                }


                            }
                        }
                    });
                } else {
                    showToast("评论为空");
                }
                break;
        }
    }


    /**
     * Fetches share data for the current showId. The share icon appears only when a URL comes
     * back. ShareUtil is created once, so later responses do not replace it.
     */
    private void requestShareParams() {
        detailsPresenter.shareDailyShow(dailyDetailsParams.showId, new OnResult3Listener<DailyShareParams>() {
            @Override
            public void onSuccess(DailyShareParams model) {
                if (model != null){
                    if(!TextUtils.isEmpty(model.shareUrl)){
                        iv_share.setVisibility(View.VISIBLE);
                    }
                    if(shareUtil==null){
                        shareUtil = new ShareUtil(OrganizeTitbitDetailsActivity.this, model.shareUrl , model.title, model.aboutImg, model.desc,1);
                        shareUtil.setId(dailyDetailsParams.showId);
                    }

                }
            }
        });
    }

    /**
     * Handles both first-page and paged results, and dismisses the dialog shown by loadData or the
     * send flow. A comment list with rows fills or extends the list. An empty list ends paging.
     * Any other entity is treated as a failure.
     */
    @Override
    public void onDailyShowReplyList(Object entity) {
        pd.dismiss();
        if(entity instanceof DailyDetailsCommentList){
            DailyDetailsCommentList dailyDetailsCommentList = (DailyDetailsCommentList) entity;

            if(dailyDetailsCommentList!=null && dailyDetailsCommentList.rt!=null &&dailyDetailsCommentList.rt.List!=null && dailyDetailsCommentList.rt.List.size()>0){
                //获取评论列表成功
                emptyView.setVisibility(View.GONE);
                if(dailyDetailsCommentList.rt.List!=null && dailyDetailsCommentList.rt.List.size()>0){
                    // Records the last row's commentId of the newest page.
                    replyId = dailyDetailsCommentList.rt.List.get(dailyDetailsCommentList.rt.List.size()-1).commentId;
                }

                // When leader info is present and fromType is true, each row gets type if its
                // author is a leader and replyType if its parent is one. This checks every leader
                // against every row.
                if(dailyDetailsParams.fromType && leaderInfos!= null && leaderInfos.size() > 0){
                    for (CourseLeader.UserInfos leader : leaderInfos){
                        for(DailyDetailsCommentList.RT.ReplyList mode : dailyDetailsCommentList.rt.List){
                            if(mode.commentPersonUid.equals(leader.userId)){
                                mode.type = leader.type;
                            }
                            if(mode.commentParentUid.equals(leader.userId)){
                                mode.replyType = leader.type;
                            }
                        }
                    }
                }


                LogCatUtil.DLog("college-tag","wwqreplyId = "+replyId+"  isLoadMore = "+isLoadMore);
                // A first page sets the total from the server's commentNum, overwriting locally
                // adjusted counts, and replaces all rows. Example: commentNum 0 hides the counter.
                if(!isLoadMore){
                    //首次请求
                    LogCatUtil.DLog("college-tag","dailyDetailsCommentList.rt.replyCount = "+dailyDetailsCommentList.rt.commentNum);
                    dailyDetailsAdapter.setCommentCount(dailyDetailsCommentList.rt.commentNum);
                    dailyDetailsParams.commentCount=dailyDetailsCommentList.rt.commentNum;
                    tvCommentCount.setText(dailyDetailsCommentList.rt.commentNum+"");
                    if(dailyDetailsCommentList.rt.commentNum<=0){
                        tvCommentCount.setVisibility(View.GONE);
                    }else{
                        tvCommentCount.setVisibility(View.VISIBLE);
                    }

                   //首次加载
                   dailyDetailsAdapter.setNewData(dailyDetailsCommentList.rt.List);
                    // commentParams is non-null only after a saved comment. It goes out with the
                    // fresh page attached so list screens can show the new comment.
                    if(commentParams!=null){
                        commentParams.commentData = dailyDetailsCommentList;
                        EventBus.getDefault().post(new UpdateMeetItemEvent(commentParams));
                    }

                }else{
                    LogCatUtil.DLog("college-tag","wwqaddData...");
                    // Later pages are appended, and the adapter is told paging can continue.
                    dailyDetailsAdapter.addData(dailyDetailsCommentList.rt.List);
                    dailyDetailsAdapter.loadMoreComplete();
                }

            }else{
                //刚申请时的空状态
                if(!isLoadMore){
                    emptyView.setVisibility(View.VISIBLE);
                    LogCatUtil.DLog("college-tag","评论为空");
                }
                dailyDetailsAdapter.loadMoreEnd();
            }

        }
        else{
            // On failure with no rows loaded, the empty state shows. With rows already loaded, the
            // adapter marks the load-more as failed so it can be retried.
            if(dailyDetailsAdapter.getData()==null || dailyDetailsAdapter.getData().size()<=0){
                //评论为空
                emptyView.setVisibility(View.VISIBLE);
            }else{
                dailyDetailsAdapter.loadMoreFail();
            }

            LogCatUtil.DLog("college-tag","onDailyShowReplyList "+entity.toString());
        }
    }

    /**
     * After a saved comment, this clears the input and reply mode, then reloads the first page.
     * isLoadMore is reset so that reload replaces the list.
     */
    @Override
    public void onSaveComment(Object entity) {
        pd.dismiss();
        LogCatUtil.DLog("college-tag","saveComment: "+entity.toString());
        if(entity instanceof DailyDetailsCommentResult){
            isReplyTo=false;
            evComment.setText("");
            evComment.setHint("说点什么吧...");
            DailyDetailsCommentResult dailyDetailsCommentResult = (DailyDetailsCommentResult) entity;
            if(dailyDetailsCommentResult!=null && dailyDetailsCommentResult.rt!=null){
               LogCatUtil.DLog("college-tag","commentId = "+dailyDetailsCommentResult.rt.commentId);
                isLoadMore=false;
               //更新头部信息
                commentParams = new DailyDetailsParams();

                commentParams.position = dailyDetailsParams.position;
                // The snapshot count is the local count plus one. Example: 4 becomes 5. The reload
                // that follows sets the header from the server's number.
                commentParams.commentCount =dailyDetailsParams.commentCount+1;
                commentParams.position = dailyDetailsParams.position;
                commentParams.focusStatus = dailyDetailsParams.focusStatus;
                commentParams.focusCount = dailyDetailsParams.focusCount;
                commentParams.userUid = dailyDetailsParams.userUid;
                commentParams.raiseStatus = dailyDetailsParams.raiseStatus;
                commentParams.raiseCount = dailyDetailsParams.raiseCount;
                commentParams.mAvatar = dailyDetailsParams.mAvatar;
                commentParams.showId=dailyDetailsParams.showId;
                //取列表第一页数据
                detailsPresenter.dailyShowReplyList(dailyDetailsParams.showId,20,"");
            }
        }else{
            LogCatUtil.DLog("college-tag","评论失败，请稍后重试");
        }
    }

    /**
     * Updates raiseCount and its text only when the server reports a positive count and a
     * non-empty liker list. A count of zero leaves the value onRaise computed, and visibility is
     * not changed here.
     */
    @Override
    public void onDailyShowRaiseList(Object entity) {
        if(entity instanceof DailyDetailsRaiseList){
           DailyDetailsRaiseList list = (DailyDetailsRaiseList) entity;
           if(list!=null && list.rt!=null && list.rt.raiseCount>0){
              List<String> temList = list.rt.list;
              if(temList!=null && temList.size()>0){
                  count = list.rt.raiseCount;

                  dailyDetailsParams.raiseCount=count;

                  tvRaise.setText(dailyDetailsParams.raiseCount+"");
              }
           }
        }

    }

    @Override
    public void onDeleteDailyShow(Object entity) {

    }

    /**
     * Builds ShareUtil on the first call only, adding query parameters to the URL. Example: with
     * isFromCommunity true, showId "12" and userUid "7", the URL ends with
     * ?isCompany=1&showId=12&uid=7. The dialog opens on every call.
     */
    @Override
    public void onShareDailyShow(DailyShareParams model) {
        if (model != null) {
            if(shareUtil == null){
                shareUtil = new ShareUtil(this, model.shareUrl + "?isCompany=" + (isFromCommunity ? 1 : 0) + "&showId=" + dailyDetailsParams.showId + "&uid=" + dailyDetailsParams.userUid, model.title, model.aboutImg, model.desc);
                shareUtil.setInputEnable(true);
            }

            shareUtil.showShareDialog(getWindow().getDecorView());
        }

    }

    /**
     * Opens the confirm dialog in item mode: no position and no comment id.
     */
    public void onDeleteClick() {
        showEditTipsDialog(false, 0, null);
    }

    /**
     * Shared confirm dialog, sized to three quarters of the screen width (1080 px gives 810).
     * Confirming deletes a comment through meetPresenter, with the result in onDelteReply, or
     * deletes the item through detailsPresenter, with the result in onDeleteDailyShow. It acts
     * only when dailyDetailsParams has a showId.
     */
    private void showEditTipsDialog(final boolean isComment, final int position, final String commentId) {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        width = width * 3 / 4;

        String contentDesc;
        contentDesc = isComment ? "确定删除此条评论吗?" : "确定删除此条动态吗?";
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setConentDesc(contentDesc, "取消", "确定");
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
                dialog.dismiss();
                //如果是本人删除，就直接删除
                if (dailyDetailsParams != null && !StringUtils.isEmpty(dailyDetailsParams.showId)) {
                    if (isComment) {
                        meetPresenter.deleteReply(commentId, position, mLoginUid, dailyDetailsParams.showId, commentId);
                    } else {
                        detailsPresenter.deleteDailyShow(mLoginUid, dailyDetailsParams.showId);
                    }
                }
            }
        });
    }

    /**
     * Sends 1 to like when raiseStatus is 0, and 2 to unlike otherwise. The button stays disabled
     * until onRaise re-enables it.
     */
    public void onRaiseClick() {
        LogCatUtil.DLog("college-tag", "onRaiseClick...");
        if (dailyDetailsParams != null && !StringUtils.isEmpty(dailyDetailsParams.showId)) {
            meetPresenter.getRaise(mLoginUid, dailyDetailsParams.showId,  dailyDetailsParams.raiseStatus == 0 ? 1 : 2, 0);
            llRaise.setEnabled(false);
        } else {
            LogCatUtil.DLog("college-tag", "dailyDetailsParams is null");
        }
    }

    /**
     * Confirm dialog for deleting the whole item from the publish flow's delete action. On success
     * it returns the deleted id as "deleteShowId" with RESULT_OK and closes, so the caller can
     * drop the item from its list.
     */
    private void showEditTipsDialog() {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        int width = ScreenUtils.getScreenWidth(this);
        width = width * 3 / 4;

        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setConentDesc("确定删除此花絮？", "取消", "确定");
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
                dialog.dismiss();
                // Uses the uid from UserManager and the showId field resolved in initData, not
                // dailyDetailsParams.
                detailsPresenter.deleteDailyShow(UserManager.getInstance().getUid(), String.valueOf(showId), new OnResult3Listener<DailyDeleteResult>() {
                    @Override
                    public void onSuccess(DailyDeleteResult emptyResult) {
                        ToastUtil.showToast(OrganizeTitbitDetailsActivity.this, "删除成功");
                        //跳到列表
                        Intent intent = new Intent();
                        intent.putExtra("deleteShowId",showId);
                        setResult(BaseActivity.RESULT_OK, intent);
                        finish();
                    }
                });

            }
        });
    }

    /**
     * Forwards the pause to the share helper when one has been created.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(shareUtil!=null){
            shareUtil.onPause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK first, so its share callbacks complete
        // whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 8809 is the edit request started from the header. A saved
        // edit refetches the details and notifies other screens.
        if(requestCode==8809 && resultCode==RESULT_OK){
            isLoadMore=false;
            requestDetailData();
            EventBus.getDefault().post(new MessageEvent<>("update_titbits_sucess"));
        }

    }

    /**
     * Opens the login screen with an empty argument. After a login, onShowMessageEvent updates the
     * login state here.
     */
    private void goLogin() {
        AManager.getInstance().startLoginActivity(this, "");
    }

}
