/*
 * Shows one idea in a header above a paged list of its replies, and lets the user like it, collect
 * it, reply to it, delete it or a reply, report it, or open it for editing. The idea arrives as an
 * EditIdeaInfo intent extra. Every presenter callback mutates that same object and re-posts it
 * through IdeaRaiseEvent, so other subscribers see the current counts. initData must run before
 * initView, because initView adds the header to the adapter created there. initView builds the
 * header, then creates the three presenters, whose callbacks write into the header views, and
 * finally triggers the first load through onRefresh. Replies are paged by the last loaded
 * commentId. The isLoadMore flag decides whether a page replaces the list or is appended to it.
 */
package com.cyvano.aries.module.idea.activity;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.UserTagList;
import com.aries.common.event.DeleteIdeaEvent;
import com.aries.common.event.EditIdeaInfoEvent;
import com.aries.common.event.IdeaRaiseEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.classes.mvp.AbstractClassContract;
import com.cyvano.aries.module.classes.mvp.ClassContract;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.discuss.mvp.AbstractDiscussContract;
import com.cyvano.aries.module.discuss.mvp.DiscussContract;
import com.cyvano.aries.module.discuss.mvp.DiscussPresenter;
import com.cyvano.aries.module.fragment.main.company.forum.CommonInformReportActivity;
import com.cyvano.aries.module.idea.adapter.IdeaDetailsAdapter;
import com.cyvano.aries.module.idea.bean.CollectionIdea;
import com.cyvano.aries.module.idea.bean.DelIdeaReply;
import com.cyvano.aries.module.idea.bean.DeleteIdea;
import com.cyvano.aries.module.idea.bean.IdeaDynamicData;
import com.cyvano.aries.module.idea.bean.IdeaRaiseList;
import com.cyvano.aries.module.idea.bean.IdeaReplyList;
import com.cyvano.aries.module.idea.bean.LessonIdeaList;
import com.cyvano.aries.module.idea.bean.RaiseIdea;
import com.cyvano.aries.module.idea.bean.ReplyIdea;
import com.cyvano.aries.module.idea.mvp.AbstractIdeaContract;
import com.cyvano.aries.module.idea.mvp.IdeaContract;
import com.cyvano.aries.module.idea.mvp.IdeaPresenter;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.utils.DataUtil;
import com.cyvano.aries.utils.GlideCircleTransform;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.cyvano.aries.view.UserInfoView;
import com.lantalio.audio.bean.EditIdeaInfo;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

/**
 * Implements View.OnClickListener for the header controls wired in initListener, and
 * OnRefreshListener for pull-to-refresh. Both funnel into the presenter calls, whose callbacks
 * update the views.
 */
public class IdeaDetailsActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{
    /**
     * Inflated in initHeader and added as the adapter's header, so the idea details scroll
     * together with the replies. Every header widget below is found inside it.
     */
    private View headerView;
    /**
     * Assigned only when editIdeaInfo is non-null in initHeader. The header, tag and leader
     * callbacks all re-render the author line through it.
     */
    private UserInfoView userInfoView;
    /**
     * Set in initHeader to 133dp when showLimit is 1 and to 154dp otherwise. It stays 0 when the
     * author name is empty.
     */
    private int headerMargin; //用户信息和右边(收藏，删除)的距离
    /**
     * Passed to queryUserType and echoed back as the tag argument of onQueryUserTag. TAG_HEADER
     * updates the author line, and TAG_LIST updates the reply rows.
     */
    private static final int TAG_HEADER=1;
    private static final int TAG_LIST=2;
    /**
     * Current user id read from preferences, defaulting to an empty string. It is compared with
     * createPersonUid and commentPersonUid to decide which owner-only controls appear.
     */
    private String uid;
    private LinearLayout llRaisePeopleContainer,llRaise,llComment;
    private RelativeLayout llUserinfo;
    private RelativeLayout emptyView;
    private TextView tvDelete,tvRaise,tvDetails,tvCommentCount,
            tvTime,tvFromOrigin,tvVideoTime,tvTotalCount,tvReload;
    private ImageView ivPriavate;
    private ImageView ivCollection;
    private RelativeLayout rlErrorView;
    private ImageView ivRaise;
    @BindView(R.id.rl_ev_conttent)
    RelativeLayout rlContent;
    @BindView(R.id.ev_Comment)
    EditText evComment;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_alpha_view)
    RelativeLayout rlAplphaView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_edit_idea)
    TextView tvEditIdea;
    @BindView(R.id.tv_report)
    TextView tvReport;
    private IdeaDetailsAdapter detailsAdapter;
    private LinearLayoutManager manager;
    /**
     * Shared mutable model of the displayed idea. It is null when the intent lacks the extra, and
     * in that case loadData, loadDynamicData and most click handlers do nothing.
     */
    private EditIdeaInfo editIdeaInfo;
    private IdeaContract.IPresenter presenter;
    private DiscussContract.IPresenter discussPresenter;
    /**
     * Replaced in initData by the intent extra, which may be null. onGetCourseLeader may replace
     * it again with a filtered list. Reply roles are only assigned while it is non-empty.
     */
    private ArrayList<CourseLeader.UserInfos> leaderInfos=new ArrayList<>();   //课程的组长
    /**
     * True only after a load-more request, until the next refresh or reply. onIdeaReplyList uses
     * it to choose between addData and setNewData.
     */
    private boolean isLoadMore=false;
    /**
     * Cache from commenter uid to display tag, filled by TAG_LIST responses. getUids leaves out
     * uids already cached here, so each uid is looked up once per screen.
     */
    private Map<String,String> userTagMap=new HashMap<>();
    private String companyId;
    private ClassContract.IPresenter classPresenter;
    @Override
    protected int doGetLayoutResId() {
        skipStatusBarTransparent();
        return R.layout.activity_idea_list_details;
    }

    @Override
    public void initData() {
        // An empty default means no stored id. The equals calls later still work on it, but no
        // idea or reply will match it.
        uid= PreferenceHelper.getString("user_info_id","");
        companyId= UserManager.getInstance().getCompanyId();
        Intent intent=getIntent();
       editIdeaInfo= (EditIdeaInfo) intent.getSerializableExtra("INTENT_EXTRA_EDIT_IDEA_INFO");
        // Unchecked cast of the serializable extra. An absent extra yields null, and loadData
        // checks for that before using the list.
        leaderInfos= (ArrayList<CourseLeader.UserInfos>) intent.getSerializableExtra("leader_infos");
        // Created here rather than in initView because initView adds the header to this adapter.
        detailsAdapter=new IdeaDetailsAdapter(R.layout.adapter_idea_details_item);
        manager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(detailsAdapter);

    }

    @Override
    protected void initView() {
        // Must run before addHeaderView and initIdeaPresenter. The header views it finds are used
        // by those callbacks and by the onRefresh call at the end of initIdeaPresenter.
        initHeader();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_61d8bb));
        detailsAdapter.addHeaderView(headerView);
        // Creates the presenters and ends with onRefresh, so the first network load starts from
        // here.
        initIdeaPresenter();
    }

    private void initIdeaPresenter() {
        // Tag lookup results. Responses without rt or without status SUCCESS are dropped silently,
        // and an empty user list changes nothing.
        discussPresenter=new DiscussPresenter(new AbstractDiscussContract() {
            @Override
            public void onQueryUserTag(BaseEntity<UserTagList> data, String msg, int tag) {
                if (data!=null&&data.getRt()!=null){
                    if ("SUCCESS".equals(data.status)){
                        List<UserTagList.UserTag> userTagList=data.getRt().getUserList();
                        if (userTagList!=null&&userTagList.size()>0){
                            // Header branch. It finds the author's entry, prefers roleName and
                            // falls back to companyName as the tag, re-renders the author line,
                            // and stops at the first match.
                            if (tag==TAG_HEADER){
                                if (editIdeaInfo==null)return;
                                for (UserTagList.UserTag userTag : userTagList) {
                                    if (TextUtils.equals(editIdeaInfo.userUid,userTag.uid)){
                                        if (!StringUtils.isEmpty(userTag.roleName)){
                                            editIdeaInfo.userTag=userTag.roleName;
                                        }else{
                                            editIdeaInfo.userTag=userTag.companyName;
                                        }
                                        userInfoView.updateData(editIdeaInfo.userName,editIdeaInfo.userRole,headerMargin,editIdeaInfo.userAvatar,editIdeaInfo.userTag);
                                        return;
                                    }
                                }
                            }else{
                                // List branch. Every returned uid is cached, with duplicates
                                // overwriting. Then every loaded reply gets its tag from the
                                // cache, so replies whose uid is still missing get a null tag.
                                List<UserTagList.UserTag> tagList=data.getRt().getUserList();
                                if (tagList!=null&&tagList.size()>0){
                                    for (UserTagList.UserTag tag1 : tagList) {
                                        userTagMap.put(tag1.uid,tag1.getUserTag());
                                    }
                                    List<IdeaReplyList.RT.replyList> list=detailsAdapter.getData();
                                    for (IdeaReplyList.RT.replyList replyList : list) {
                                        replyList.userTag=userTagMap.get(replyList.commentPersonUid);
                                    }
                                    detailsAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
        });
        presenter=new IdeaPresenter(new AbstractIdeaContract() {
            @Override
            public void onIdeaRaiseList(Object data) {
                super.onIdeaRaiseList(data);
                if (data instanceof IdeaRaiseList){
                    IdeaRaiseList raiseList= (IdeaRaiseList) data;
                    if (raiseList.rt!=null&&raiseList.rt.list!=null&&raiseList.rt.list.size()>0){
                        // Non-empty list: the row is rebuilt from the server count and avatar
                        // URLs. An empty or missing list hides the row.
                        initRaiseList(raiseList.rt.raiseCount,raiseList.rt.list);
                    }else{
                        llRaisePeopleContainer.setVisibility(View.GONE);
                    }
                }else{
                    if (llRaisePeopleContainer.getChildCount()<=0){
                        llRaisePeopleContainer.setVisibility(View.GONE);
                    }
                    LogCatUtil.DLog("college-tag","object = "+data);
                }
            }

            @Override
            public void onDeleteIdea(Object data) {
                super.onDeleteIdea(data);
                if (data instanceof DeleteIdea){
                    DeleteIdea deleteIdea= (DeleteIdea) data;
                    if (deleteIdea.rt!=null&&deleteIdea.rt.result==1){
                        EventBus.getDefault().post(new DeleteIdeaEvent(editIdeaInfo));
                        IdeaDetailsActivity.this.finish();
                    }
                }else{
                    LogCatUtil.DLog("college-tag","object = "+data);
                }
            }

            @Override
            public void onIdeaReplyList(Object data) {
                super.onIdeaReplyList(data);
                pd.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                if (data instanceof IdeaReplyList){
                    LogCatUtil.DLog("college-tag","onIdeaReplyList -------------------");
                    IdeaReplyList replyList= (IdeaReplyList) data;
                    if (replyList.rt!=null&&replyList.rt.List!=null&&replyList.rt.List.size()>0){
                        emptyView.setVisibility(View.GONE);
                        rlErrorView.setVisibility(View.GONE);
                        // For each reply it applies the cached tag and, when a leader's userId
                        // equals the commenter's uid, the leader's type as userRole. With several
                        // matching leader entries, the last one wins.
                        if (leaderInfos!=null&&leaderInfos.size()>0){
                            for (IdeaReplyList.RT.replyList list : replyList.rt.List) {
                                list.userTag=userTagMap.get(list.commentPersonUid);
                                for (CourseLeader.UserInfos leaderInfo : leaderInfos) {
                                    if (!StringUtils.isEmpty(leaderInfo.userId)&&!StringUtils.isEmpty(list.commentPersonUid)
                                            &&leaderInfo.userId.equals(list.commentPersonUid)){
                                        list.userRole=leaderInfo.type;
                                    }
                                }
                            }
                        }
                        // While paging, the page is appended and the footer is marked complete.
                        // Otherwise the page replaces the whole list, as after a refresh or a new
                        // reply.
                        if (isLoadMore){
                            detailsAdapter.addData(replyList.rt.List);
                            detailsAdapter.loadMoreComplete();
                        }else{
                            detailsAdapter.setNewData(replyList.rt.List);
                        }
                        // Requests tags only for commenters not yet cached. An empty string means
                        // all are cached, so no request is sent.
                        String uid=getUids(replyList.rt.List);
                        if (!TextUtils.isEmpty(uid)){
                            discussPresenter.queryUserType(uid,TAG_LIST);
                        }
                    }else{
                        LogCatUtil.DLog("college-tag","onIdeaReplyList  is null--------"+isLoadMore);
                        detailsAdapter.loadMoreEnd();
                        if (!isLoadMore){
                            detailsAdapter.getData().clear();
                            detailsAdapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.VISIBLE);
                            rlErrorView.setVisibility(View.GONE);
                        }
                    }
                }else{
                    if (detailsAdapter.getData().size()>0){
                        emptyView.setVisibility(View.GONE);
                        rlErrorView.setVisibility(View.GONE);
                        detailsAdapter.loadMoreFail();
                    }else{
                        emptyView.setVisibility(View.GONE);
                        rlErrorView.setVisibility(View.VISIBLE);
                        detailsAdapter.loadMoreEnd();
                    }
                    LogCatUtil.DLog("college-tag","object = "+data);
                }
            }

            @Override
            public void onReplyIdea(Object data) {
                super.onReplyIdea(data);
                pd.dismiss();
                if (data instanceof ReplyIdea){
                    ReplyIdea replyIdea= (ReplyIdea) data;
                    if (replyIdea.rt!=null){
                        editIdeaInfo.commentCount++;
                        evComment.setText("");
                        tvTotalCount.setText(String.format(getString(R.string.total_commont_count),editIdeaInfo.commentCount));
                        if (editIdeaInfo.commentCount>0){
                            tvCommentCount.setVisibility(View.VISIBLE);
                            tvTotalCount.setVisibility(View.VISIBLE);
                        }else{
                            tvTotalCount.setText(R.string.comment);
                            tvCommentCount.setVisibility(View.GONE);
                        }
                        tvCommentCount.setText(String.valueOf(editIdeaInfo.commentCount));
                        EventBus.getDefault().post(new IdeaRaiseEvent(editIdeaInfo));
                        if (editIdeaInfo!=null){
                            // Resetting the flag makes the refetched page replace the list rather
                            // than be appended after the old rows.
                            isLoadMore=false;
                            loadDynamicData();
                            presenter.ideaReplyList(editIdeaInfo.ideaId+"","");
                        }
                    }else{
                        showToast(getString(R.string.commit_fail_retry));
                    }
                }else{
                    showToast(getString(R.string.commit_fail_retry));
                    LogCatUtil.DLog("college-tag","object = "+data);
                }
            }

            @Override
            public void onRaiseIdea(Object data,int  raiseCount) {
                super.onRaiseIdea(data,raiseCount);
                llRaise.setEnabled(true);
                if (data instanceof RaiseIdea){
                    RaiseIdea raiseIdea= (RaiseIdea) data;
                    if (raiseIdea.rt!=null&&raiseIdea.rt.result){
                        presenter.getRaiseNum(editIdeaInfo.ideaId);
                    }
                }else{
                    LogCatUtil.DLog("college-tag","object = "+data);
                }
            }

            @Override
            public void onRaiseNum(int raiseNum, boolean isSuccess) {
                if (isSuccess){
                    editIdeaInfo.raiseStatus=!editIdeaInfo.raiseStatus;
                    editIdeaInfo.setRaiseCount(raiseNum);
                    // After an unlike the number is hidden only when the count has reached 0 or
                    // less. Otherwise it stays visible with the new value.
                    if (!editIdeaInfo.raiseStatus){
                        if (editIdeaInfo.raiseCount<=0){
                            tvRaise.setVisibility(View.GONE);
                        }
                        ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
                    }else{
                        ivRaise.setImageResource(R.mipmap.ic_meet_liked);
                        tvRaise.setVisibility(View.VISIBLE);
                    }
                    tvRaise.setText(String.valueOf(editIdeaInfo.raiseCount));
                    EventBus.getDefault().post(new IdeaRaiseEvent(editIdeaInfo));
                    if (editIdeaInfo!=null){
                        // The avatar row is refetched so it reflects the like or unlike just made.
                        presenter.ideaRaiseList(editIdeaInfo.ideaId+"");
                    }
                }
            }

            @Override
            public void onCollectIdea(Object data, int ideaId) {
                if (data instanceof CollectionIdea){
                    CollectionIdea collectIdea= (CollectionIdea) data;
                    if (collectIdea.rt!=null){
                        editIdeaInfo.isCollection=!editIdeaInfo.isCollection;
                        if (editIdeaInfo.isCollection){
                            ivCollection.setImageResource(R.mipmap.ic_collected);
                            showToast(getString(R.string.collect_success));
                        }else{
                            ivCollection.setImageResource(R.mipmap.iv_collection_off);
                            showToast(getString(R.string.collect_cancel));
                        }
                    }
                }
            }

            @Override
            public void onDeleteIdeaReply(Object data, int position) {
                if (data instanceof DelIdeaReply){
                    DelIdeaReply delIdeaReply= (DelIdeaReply) data;
                    if (delIdeaReply.rt!=null&&delIdeaReply.rt.result){
                        detailsAdapter.remove(position);
                        detailsAdapter.notifyDataSetChanged();
                        editIdeaInfo.setCommentCount(editIdeaInfo.commentCount-1);
                        initCommentCount(editIdeaInfo.commentCount);
                        EventBus.getDefault().post(new IdeaRaiseEvent(editIdeaInfo));
                        loadDynamicData();
                    }
                }
            }

            @Override
            public void onIdeaDynamicData(Object data, List<LessonIdeaList.RT.LeasonIdea> list) {
                if (data instanceof IdeaDynamicData){
                    IdeaDynamicData dynamicData= (IdeaDynamicData) data;
                    if (dynamicData.rt!=null){
                        if ("SUCCESS".equals(dynamicData.status)){
                            List<IdeaDynamicData.RT.IdeaDynamicList>dynamicLists=dynamicData.rt.showList;
                            if (dynamicLists!=null&&dynamicLists.size()>0){
                                for (IdeaDynamicData.RT.IdeaDynamicList dynamicListItem : dynamicLists) {
                                    if (dynamicListItem.ideaId==editIdeaInfo.ideaId){
                                        editIdeaInfo.isCollection=dynamicListItem.isCollect;
                                        editIdeaInfo.commentCount=dynamicListItem.commentNum;
                                        editIdeaInfo.raiseStatus=dynamicListItem.isPraise;
                                        editIdeaInfo.raiseCount=dynamicListItem.praiseNum;
                                        initCommentCount(dynamicListItem.commentNum);
                                        tvRaise.setText(String.valueOf(dynamicListItem.praiseNum));
                                        // A praise count of 0 hides the number. Any other value
                                        // shows it, together with the icon matching isPraise.
                                        if (dynamicListItem.praiseNum==0){
                                            tvRaise.setVisibility(View.GONE);
                                        }else{
                                            tvRaise.setVisibility(View.VISIBLE);
                                        }
                                        if (!dynamicListItem.isPraise){
                                            ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
                                        }else{
                                            ivRaise.setImageResource(R.mipmap.ic_meet_liked);
                                        }
                                        EventBus.getDefault().post(new IdeaRaiseEvent(editIdeaInfo));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }else{
                    LogCatUtil.DLog("college-tag","error: "+data.toString());
                }
            }
        });
        // Resolves the author's leader type. After that it always requests the first reply page,
        // even when the response is empty or failed. With no leaders in the intent and a
        // non-collection entry, this is the only path that loads replies.
        classPresenter=new ClassPresenter(new AbstractClassContract(){
            @Override
            public void onGetCourseLeader(BaseEntity<CourseLeader> data, String msg) {
                super.onGetCourseLeader(data, msg);
                // Stays 0 when the response fails or no filtered leader matches the author. The
                // author line is then redrawn with role 0.
                int type=0;
                if (data!=null&&data.getRt()!=null){
                    CourseLeader courseLeader = data.getRt();
                    LogCatUtil.DLog("college-tag","editIdeaInfo.userUid = "+editIdeaInfo.userUid);
                    if (courseLeader.getUserInfos()!=null&&courseLeader.getUserInfos().size()>0&&!StringUtils.isEmpty(editIdeaInfo.userUid)){
                        // Replaced by the list getListFilterMonitor returns for the current user.
                        // onIdeaReplyList later uses this list to set reply roles.
                        leaderInfos = courseLeader.getListFilterMonitor(uid);
                        if (leaderInfos.size()>0){
                            for (CourseLeader.UserInfos info : leaderInfos) {
                                LogCatUtil.DLog("college-tag"," info.userId= "+info.userId+"  editIdeaInfo.userUid = "+editIdeaInfo.userUid);
                                if (!StringUtils.isEmpty(info.userId)&&info.userId.equals(editIdeaInfo.userUid)){
                                    type=info.type;
                                    break;
                                }
                            }
                        }
                    }
                }
                userInfoView.updateData(editIdeaInfo.userName,type,headerMargin,editIdeaInfo.userAvatar,editIdeaInfo.userTag);
                presenter.ideaReplyList(editIdeaInfo.ideaId+"","");
            }
        });
        onRefresh();
    }

    /**
     * Shows progress, which onIdeaReplyList dismisses. It then requests the like avatars, the
     * author's tag and the replies. A null editIdeaInfo makes it a no-op.
     */
    private void loadData() {
        if (editIdeaInfo!=null){
            pd.show();
            presenter.ideaRaiseList(editIdeaInfo.ideaId+"");

            discussPresenter.queryUserType(editIdeaInfo.userUid,TAG_HEADER);
            // Three paths to the replies. With leaders from the intent, replies are requested at
            // once. With none and fromCollection false, leaders are fetched first and replies
            // follow in onGetCourseLeader. With none and fromCollection true, replies are
            // requested without leader roles.
            if (leaderInfos!=null&&leaderInfos.size()>0){
                LogCatUtil.DLog("college-tag","leaderInfo is not null "+leaderInfos.size());
                presenter.ideaReplyList(editIdeaInfo.ideaId+"","");
            }else{
                if (!editIdeaInfo.fromCollection){
                    classPresenter.getCourseLeader(uid,companyId,editIdeaInfo.courseId+"",editIdeaInfo.recruitId+"",editIdeaInfo.classId);
                }else{
                    LogCatUtil.DLog("college-tag","leaderInfo is null");
                    presenter.ideaReplyList(editIdeaInfo.ideaId+"","");
                }
            }
        }
    }

    /**
     * Builds a comma-separated list of commenter uids that still need a tag lookup, and fills in
     * tags already cached. Example: replies by a, b, a with nothing cached give "a,b". The same
     * replies with a already cached give "b".
     */
    private String getUids(List<IdeaReplyList.RT.replyList> beanList) {
        StringBuilder builder=new StringBuilder();
        String userUid;
        Set<String> hashSet=new HashSet<>();
        for (int i = 0; i < beanList.size(); i++) {
            IdeaReplyList.RT.replyList replyItem = beanList.get(i);
            userUid=replyItem.commentPersonUid;
            if (userTagMap.containsKey(replyItem.commentPersonUid)){
                replyItem.userTag=userTagMap.get(replyItem.commentPersonUid);
            }else if (!hashSet.contains(userUid)) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                hashSet.add(userUid);
                builder.append(replyItem.commentPersonUid);
            }
        }
        return builder.toString();
    }

    /**
     * Redraws both counters for the given count. At zero or below it shows the plain comment
     * label, hides the number, shows the empty view, and clears the reply list. Above zero it
     * hides the empty view.
     */
    private void initCommentCount(int count) {
        tvCommentCount.setText(String.valueOf(count));
        tvTotalCount.setText(String.format(getString(R.string.total_commont_count),count));
        if (count<=0){
            tvCommentCount.setVisibility(View.GONE);
            tvTotalCount.setText(getString(R.string.comment));
            emptyView.setVisibility(View.VISIBLE);
            detailsAdapter.getData().clear();
            detailsAdapter.notifyDataSetChanged();
        }else{
            emptyView.setVisibility(View.GONE);
            tvTotalCount.setVisibility(View.VISIBLE);
            tvCommentCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the row of likers: up to six 20dp circular avatars with 7dp gaps, followed by a
     * grey summary text. Example: raiseCount 9 with 4 URLs gives min(6,4)=4 avatars and the
     * people_raise_count text with 9. raiseCount 3 with 5 URLs gives 3 avatars and the
     * raise_count_msg text.
     */
    private void initRaiseList(int raiseCount, List<String> list) {
        llRaisePeopleContainer.setVisibility(View.VISIBLE);
        // Cleared first because the method runs on every raise-list response. Without this,
        // avatars and summary texts would pile up.
        llRaisePeopleContainer.removeAllViews();
        tvRaise.setText(String.valueOf(raiseCount));
        editIdeaInfo.raiseCount=raiseCount;
        int count=0;
        LogCatUtil.DLog("college-tag","count = "+list.size());
        count=Math.min(raiseCount>6?6:raiseCount,list.size());
        for (int i = 0; i < count; i++) {
            ImageView imageView=new ImageView(this);
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(DensityUtil.dip2px(20f),DensityUtil.dip2px(20f));
            layoutParams.rightMargin=DensityUtil.dip2px(7f);
            // An empty URL gets the default avatar directly. Glide is only used for real URLs,
            // with the same image as placeholder and a circular transform.
            if (!StringUtils.isEmpty(list.get(i))){
                Glide.with(this)
                        .load(list.get(i))
                        .placeholder(R.mipmap.common_ic_default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideCircleTransform(this))
                        .into(imageView);

            }else{
                imageView.setImageResource(R.mipmap.common_ic_default_avatar);

            }
            llRaisePeopleContainer.addView(imageView,layoutParams);
        }
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // More than six likers uses the people_raise_count wording. Six or fewer uses
        // raise_count_msg. Both branches otherwise build the same grey, vertically centred text.
        if (raiseCount>6){
            TextView textView=new TextView(this);
            layoutParams.leftMargin=DensityUtil.dip2px(7f);
            textView.setText(String.format(getString(R.string.people_raise_count),raiseCount));
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            llRaisePeopleContainer.addView(textView,layoutParams);
        }else{
            TextView textView=new TextView(this);
            layoutParams.leftMargin=DensityUtil.dip2px(7f);
            textView.setText(String.format(getString(R.string.raise_count_msg),raiseCount));
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            llRaisePeopleContainer.addView(textView,layoutParams);
        }
    }

    /**
     * Looks up every header widget, then fills them from editIdeaInfo: video timestamp, content,
     * origin, date, counters, like state, author line, and owner-dependent controls. With a null
     * editIdeaInfo it only logs, and userInfoView stays null.
     */
    private void initHeader() {
        headerView=getLayoutInflater().inflate(R.layout.adapter_idea_list_details_header,null);
        llRaisePeopleContainer=headerView.findViewById(R.id.ll_focus_people_avatar);
        llRaise=headerView.findViewById(R.id.ll_raise);
        llComment=headerView.findViewById(R.id.ll_comment);
        llUserinfo=headerView.findViewById(R.id.ll_user_info);
        tvDelete=headerView.findViewById(R.id.tv_delete);
        ivPriavate=headerView.findViewById(R.id.iv_private);
        ivCollection=headerView.findViewById(R.id.iv_collection);
        tvRaise=headerView.findViewById(R.id.tv_like_count);
        emptyView=headerView.findViewById(R.id.rl_empty);
        rlErrorView=headerView.findViewById(R.id.rl_error_view);
        ivRaise=headerView.findViewById(R.id.iv_raise);
        tvTime=headerView.findViewById(R.id.tv_time);
        tvDetails=headerView.findViewById(R.id.tv_details);
        tvCommentCount=headerView.findViewById(R.id.tv_comment_count);
        tvFromOrigin=headerView.findViewById(R.id.tv_from_origin);
        tvVideoTime=headerView.findViewById(R.id.tv_video_time);
        tvTotalCount=headerView.findViewById(R.id.tv_total_count);
        tvReload=headerView.findViewById(R.id.tv_reload);
        if (editIdeaInfo!=null){
            LogCatUtil.DLog("college-tag","position = "+editIdeaInfo.position);
            if (!StringUtils.isEmpty(editIdeaInfo.dotTime+"")){
                // dotTime is split into hours, minutes and seconds. Example: 3725 gives hours 1,
                // minutes 125/60 = 2 and seconds 5, formatted as "1:2:" plus generateSecends(5).
                // Below 60, such as 45, it becomes "00:" plus generateSecends(45).
                long totalSecends= (long) editIdeaInfo.dotTime;
                // The float division is truncated toward zero by the cast, so 3599 seconds gives 0
                // hours and falls into the minutes-only format.
                long hours= (long) (totalSecends*1.0f/3600);
                long minutes=totalSecends%3600/60;
                if (totalSecends<60){
                    tvVideoTime.setText(String.format("00:%s", DataUtil.generateSecends(totalSecends)));
                }else{
                    int secends= (int) (totalSecends%60);
                    if (hours>0){
                        tvVideoTime.setText(String.format(Locale.getDefault(),"%d:%d:%s", hours, minutes, DataUtil.generateSecends(secends)));
                    }else{
                        tvVideoTime.setText(String.format(Locale.getDefault(),"%d:%s", minutes, DataUtil.generateSecends(secends)));
                    }
                }
            }
            userInfoView=headerView.findViewById(R.id.view_user_info);
            // Tapping the author line opens the author's home page by userUid.
            userInfoView.setOnUserInfoClickListener(new UserInfoView.OnUserInfoClickListener() {
                @Override
                public void onUserClick() {
                    AManager.getInstance().startUserHomePage(IdeaDetailsActivity.this,editIdeaInfo.userUid);
                }
            });

            if (!StringUtils.isEmpty(editIdeaInfo.content)){
                tvDetails.setText(editIdeaInfo.content);
            }
            if (!StringUtils.isEmpty(editIdeaInfo.fromOrigin)){
                tvFromOrigin.setVisibility(View.VISIBLE);
                tvFromOrigin.setText(String.format(getString(R.string.come_from_msg),editIdeaInfo.fromOrigin));
            }else{
                tvFromOrigin.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(editIdeaInfo.createTime+"")){
                tvTime.setText(String.format(getString(R.string.submit_on_date), DateUtils.generateDayTime(new Date(editIdeaInfo.createTime))));
            }
            tvCommentCount.setText(String.valueOf(editIdeaInfo.commentCount));
            if (editIdeaInfo.commentCount<=0){
                tvTotalCount.setText(getString(R.string.comment));
            }else{
                tvTotalCount.setVisibility(View.VISIBLE);
                tvTotalCount.setText(String.format(getString(R.string.total_commont_count),editIdeaInfo.commentCount));
                tvCommentCount.setVisibility(View.VISIBLE);
            }
            tvRaise.setText(String.valueOf(editIdeaInfo.raiseCount));
            if (editIdeaInfo.raiseCount<=0){
                tvRaise.setVisibility(View.GONE);
            }else{
                tvRaise.setVisibility(View.VISIBLE);
            }
            if (editIdeaInfo.raiseStatus){
                ivRaise.setImageResource(R.mipmap.ic_meet_liked);
            }else{
                ivRaise.setImageResource(R.mipmap.iv_meet_un_like);
            }
            if (!StringUtils.isEmpty(editIdeaInfo.userName)){
                // The same author may appear several times among the leaders. Each match
                // overwrites userRole, so the last matching entry decides the role shown.
                headerMargin=editIdeaInfo.showLimit==1?DensityUtil.dip2px(133):DensityUtil.dip2px(154);
                if (leaderInfos!=null&&leaderInfos.size()>0&&!StringUtils.isEmpty(editIdeaInfo.userUid)){
                    for (CourseLeader.UserInfos leaderInfo : leaderInfos) {
                        if (!StringUtils.isEmpty(leaderInfo.userId)&&leaderInfo.userId.equals(editIdeaInfo.userUid)){
                            editIdeaInfo.userRole=leaderInfo.type;
                        }
                    }
                }
            }

            // First render of the author line. onQueryUserTag and onGetCourseLeader redraw it
            // later with the resolved tag or leader type.
            userInfoView.updateData(editIdeaInfo.userName,editIdeaInfo.userRole,headerMargin,editIdeaInfo.userAvatar,editIdeaInfo.userTag);

            // Owner controls. The creator gets delete, the private icon (when showLimit is not 1),
            // and either report (no recruitId) or edit (with a recruitId). Everyone else gets the
            // collect toggle and report. With an empty createPersonUid none of these visibilities
            // are set here.
            if (!StringUtils.isEmpty(editIdeaInfo.createPersonUid)){
                if (uid.equals(editIdeaInfo.createPersonUid)){
                    ivCollection.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.VISIBLE);
                    if (editIdeaInfo.showLimit==1){
                        ivPriavate.setVisibility(View.GONE);
                    }else{
                        ivPriavate.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(editIdeaInfo.recruitId)){
                        tvReport.setVisibility(View.VISIBLE);
                        tvEditIdea.setVisibility(View.GONE);
                    }else{
                        tvReport.setVisibility(View.GONE);
                        tvEditIdea.setVisibility(View.VISIBLE);
                    }
                }else{
                    tvDelete.setVisibility(View.GONE);
                    ivCollection.setVisibility(View.VISIBLE);
                    ivPriavate.setVisibility(View.GONE);
                    if (editIdeaInfo.isCollection){
                        ivCollection.setImageResource(R.mipmap.ic_collected);
                    }else{
                        ivCollection.setImageResource(R.mipmap.iv_collection_off);
                    }
                    tvReport.setVisibility(View.VISIBLE);
                    tvEditIdea.setVisibility(View.GONE);
                }
            }
        }else{
            LogCatUtil.DLog("college-tag","editIdeainfo is null");
        }
    }

    /**
     * ButterKnife clicks for the activity's own views. The header views use onClick below instead.
     */
    @OnClick({R.id.rl_back, R.id.rl_alpha_view, R.id.tv_send, R.id.tv_edit_idea,R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_alpha_view:
                hideKeyBoard(evComment);
                break;
            case R.id.tv_report:
                // Opens the report screen with the fixed code "11" and the idea id. A null
                // editIdeaInfo is not checked here.
                CommonInformReportActivity.startAction(this, "11",""+editIdeaInfo.ideaId);
                break;
            case R.id.tv_send:
                sendComment();
                break;
            case R.id.tv_edit_idea:
                // The keyboard is hidden before leaving. The editor gets this same info object,
                // and this screen takes any edit back only through onEditIdeaInfo.
                InputMethodManager im = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(evComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                Intent intent=new Intent(this, EditIdeaActivity.class);
                intent.putExtra("INTENT_EXTRA_EDIT_IDEA_INFO",editIdeaInfo);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
            super.onBackPressed();
    }
    /**
     * Blank or whitespace-only input only shows a toast. Otherwise progress is shown and the text
     * is checked asynchronously for sensitive words. On a hit a toast appears and progress is
     * dismissed. If the check passes, the keyboard is hidden and the re-read, trimmed text is
     * sent, and onReplyIdea dismisses the progress.
     */
    private void sendComment(){
        if (evComment.getText()!=null&&!StringUtils.isEmpty(evComment.getText().toString().trim())){
            pd.show();
            SensitiveWordUtil.matchSensitive(evComment.getText().toString().trim(),new SensitiveWordUtil.CheckSensitiveListener() {
                @Override
                public void onCheckResult(boolean containSensitiveWord) {
                    if (containSensitiveWord){
                        showToast("发布失败，内容涉及敏感信息");
                        pd.dismiss();
                    }else{
                        InputMethodManager im = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                        im.hideSoftInputFromWindow(evComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        if (editIdeaInfo!=null){
                            presenter.replyIdea(editIdeaInfo.ideaId+"",uid,evComment.getText().toString().trim());
                        }
                    }
                }
            });
        }else{
            showToast("评论内容为空");
        }
    }
    @Override
    protected void initListener() {
        // Paging cursor: the commentId of the last loaded reply. The result goes through
        // onIdeaReplyList with isLoadMore set, so the page is appended.
        detailsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore=true;
                if (editIdeaInfo!=null){
                    String replyId=detailsAdapter.getData().get(detailsAdapter.getData().size()-1).commentId;
                    presenter.ideaReplyList(editIdeaInfo.ideaId+"",replyId);
                }
            }
        },recyclerView);
        // The reload button sits inside the error view shown after a failed first page, and
        // restarts the full load.
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             onRefresh();
            }
        });
        // Avatar or name opens the commenter's profile. Tapping the comment text offers deletion
        // only to the comment's author, passing the row position and commentId on to the
        // confirmation dialog.
        detailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IdeaReplyList.RT.replyList replyList=detailsAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.iv_avatar:
                    case R.id.tv_content:
                        LogCatUtil.DLog("college-tag","--------------------点击");
                        AManager.getInstance().startUserHomePage(IdeaDetailsActivity.this,replyList.commentPersonUid);
                        break;
                    case R.id.tv_comment_content:
                        if (replyList!=null&&replyList.commentPersonUid.equals(uid)){
                          showEditTipsDialog(true,position,replyList.commentId);
                        }
                        break;
                }
            }
        });
        tvDelete.setOnClickListener(this);
        llRaise.setOnClickListener(this);
        ivCollection.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llUserinfo.setOnClickListener(this);
        // While the keyboard is up, a dim overlay covers the screen, and tapping it hides the
        // keyboard through onViewClicked. When the keyboard closes, the overlay goes away and the
        // input hint is reset.
        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                rlAplphaView.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                evComment.setHint(R.string.say_something);
                rlAplphaView.setVisibility(View.GONE);
            }
        });
        // Send is enabled and tinted only while the trimmed text is non-empty. sendComment still
        // rechecks the text itself.
        evComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s!=null&&s.toString().trim().length()>0){
                    tvSend.setTextColor(Color.parseColor("#A69A62"));
                    tvSend.setEnabled(true);
                }else{
                    tvSend.setEnabled(false);
                    tvSend.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Whole-idea deletion. The position 0 and the null commentId are only placeholders, since the
     * non-comment path ignores them.
     */
    public void onDeleteClick() {
        showEditTipsDialog(false,0,null);
    }

    /**
     * Confirmation dialog sized to three quarters of the screen width, for example 810px on a
     * 1080px screen. Cancel only dismisses it. Confirm calls delIdeaReply or deleteIdea, whose
     * results come back to onDeleteIdeaReply or onDeleteIdea.
     */
    private void showEditTipsDialog(boolean isComment,int  position,String commentId) {
        PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        int width = (ScreenUtils.getScreenWidth(this) * 3) / 4;
        int height = ScreenUtils.getScreenHeight(this);
        String msg=isComment?getString(R.string.sure_to_delete_commit):getString(R.string.sure_to_delete_idea);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setConentDesc(msg, getString(R.string.common_cancel),getString(R.string.common_ok));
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
                if (editIdeaInfo!=null){
                    if (isComment){
                        presenter.delIdeaReply(editIdeaInfo.ideaId+"",commentId,uid,position);
                    }else{
                        presenter.deleteIdea(editIdeaInfo.ideaId+"",uid);
                    }

                }
            }
        });
    }

    /**
     * Sends "2" when the idea is already liked and "1" when it is not. The button stays disabled
     * until onRaiseIdea re-enables it, which blocks repeat taps while a request is pending.
     */
    public  void onRaiseClick() {
        if (editIdeaInfo!=null){
            llRaise.setEnabled(false);
            String raiseStatus=editIdeaInfo.raiseStatus? "2":"1";
            presenter.raiseIdea(editIdeaInfo.ideaId+"", uid,raiseStatus,editIdeaInfo.position);
        }
    }
    private void goLogin(){
        AManager.getInstance().startLoginActivity(this,"");
    }

    /**
     * Tapping the comment area makes the wrapper non-focusable so the input can take focus and
     * show the keyboard. onResume and onEditIdeaInfo make the wrapper focusable again.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_comment:
                rlContent.setFocusable(false);
                rlContent.setFocusableInTouchMode(false);
                evComment.requestFocus();
                showKeyBoard(evComment);
                break;
            case R.id.tv_delete:
                onDeleteClick();
                break;
            case R.id.ll_raise:
                onRaiseClick();
                break;
            case R.id.ll_user_info:
            case R.id.iv_user_avatar:
                AManager.getInstance().startUserHomePage(IdeaDetailsActivity.this,editIdeaInfo.createPersonUid);
                break;
            case R.id.iv_collection:
                if (editIdeaInfo!=null){
                    // Same toggle encoding as likes: 2 when currently collected, 1 otherwise. The
                    // new state is only applied in onCollectIdea after the server answers.
                    int collectStatus=editIdeaInfo.isCollection?2:1;
                    presenter.collectIdea(uid, editIdeaInfo.ideaId+"",collectStatus,0);
                }
                break;
        }
    }
    /**
     * Runs on the main thread when an EditIdeaInfoEvent arrives. An event without content changes
     * nothing in the header. Either way, focus returns to the wrapper and the keyboard is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditIdeaInfo(EditIdeaInfoEvent infoEvent){
        EditIdeaInfo ideaInfo = (EditIdeaInfo) infoEvent.getData();
        if (ideaInfo!=null&&!StringUtils.isEmpty(ideaInfo.content)){
            tvDetails.setText(ideaInfo.content);
            tvTime.setText(String.format(getString(R.string.submit_on_date),DateUtils.generateDayTime(new Date(ideaInfo.createTime))));
            editIdeaInfo.createTime=ideaInfo.createTime;
            editIdeaInfo.content=ideaInfo.content;
            editIdeaInfo.showLimit=ideaInfo.showLimit;
            // Only the creator reaches the edit screen, so the private icon is toggled just as
            // initHeader does for owners: hidden when showLimit is 1, shown otherwise.
            if (ideaInfo.showLimit==1){
                ivPriavate.setVisibility(View.GONE);
            }else{
                ivPriavate.setVisibility(View.VISIBLE);
            }
        }
        rlContent.setFocusable(true);
        rlContent.setFocusableInTouchMode(true);
        evComment.clearFocus();
        hideKeyBoard(evComment);
    }

    /**
     * Making the wrapper focusable and clearing the input's focus keeps the keyboard from opening
     * by itself when the screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rlContent.setFocusable(true);
        rlContent.setFocusableInTouchMode(true);
        evComment.clearFocus();
        hideKeyBoard(evComment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        if (discussPresenter!=null){
            discussPresenter.clear();
        }
        EventBus.getDefault().post(new IdeaRaiseEvent(editIdeaInfo));
    }

    /**
     * Entry point for pull-to-refresh, the reload button and the first load. It resets paging so
     * the next reply page replaces the list, then reloads everything.
     */
    @Override
    public void onRefresh() {
        isLoadMore=false;
        loadData();
        loadDynamicData();
    }

    /**
     * Fetches the current collect, comment and praise state for this idea. onIdeaDynamicData
     * applies it, and nothing happens when editIdeaInfo is null.
     */
    private void loadDynamicData() {
        if (editIdeaInfo!=null){
            presenter.ideaDynamicData(uid,String.valueOf(editIdeaInfo.ideaId),null);
        }
    }
}
