/*
 * Shows the ideas posted for the current lesson as a paged list and keeps each row's praise,
 * collect, comment, user-tag and leader state up to date. A GetNewIdeaListEvent sets the lesson,
 * and refreshData asks IdeaPresenter for a page. A non-empty page is not shown straight away: a
 * second request fetches praise, comment and collect data for its idea ids, and a user-tag query
 * runs for uids not yet cached. onIdeaDynamicData merges all of this into the same objects and
 * then calls fillLoadData. Row taps go through the presenter, and only the success callbacks flip
 * local state. EventBus handlers reload the list, remove a row, or redraw a row when other screens
 * report changes.
 */
package com.cyvano.aries.module.idea.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.bean.UserTagList;
import com.aries.common.event.ClassLeaderListEvent;
import com.aries.common.event.DeleteIdeaEvent;
import com.aries.common.event.EditIdeaInfoEvent;
import com.aries.common.event.GetNewIdeaListEvent;
import com.aries.common.event.IdeaNumChangeEvent;
import com.aries.common.event.IdeaRaiseEvent;
import com.aries.common.event.LoadVideoEvent;
import com.aries.common.manager.AManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.discuss.mvp.AbstractDiscussContract;
import com.cyvano.aries.module.discuss.mvp.DiscussContract;
import com.cyvano.aries.module.discuss.mvp.DiscussPresenter;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.module.fragment.main.study.video.util.IdeaUtil;
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil;
import com.cyvano.aries.module.idea.activity.IdeaDetailsActivity;
import com.cyvano.aries.module.idea.adapter.IdeaAdapter;
import com.cyvano.aries.module.idea.bean.CollectionIdea;
import com.cyvano.aries.module.idea.bean.IdeaDynamicData;
import com.cyvano.aries.module.idea.bean.LessonIdeaList;
import com.cyvano.aries.module.idea.bean.RaiseIdea;
import com.cyvano.aries.module.idea.mvp.AbstractIdeaContract;
import com.cyvano.aries.module.idea.mvp.IdeaPresenter;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.audio.bean.EditIdeaInfo;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.CommonUtil;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * mRecyclerView, mAdapter, currPageNum, fillLoadData, loadDataError and deleteItem are not
 * declared here and come from CommBaseListFragment, which drives refresh and load-more paging.
 */
public class IdeaFragment extends CommBaseListFragment<LessonIdeaList.RT.LeasonIdea, IdeaAdapter> {

    /**
     * mLessonId is set only from mBean in getNewIdea, and getIdeaList sends no request until both
     * mLessonId and mRecruitId are non-empty.
     */
    private String mUid, mCourseId, mClassId, mLessonId,mRecruitId;

    private FrameLayout mFooter;
    private IdeaPresenter mPresenter;
    //查询用户标签
    private DiscussContract.IPresenter discussPresenter;
    /**
     * The lesson chosen by the last GetNewIdeaListEvent; gotoDetail does nothing while it is null,
     * and onIdeaDynamicData copies its title into each idea.
     */
    private ChapterInfo.CoursesBean mBean;

    private boolean isPraise, isCollected;

    /**
     * Stays -1 until a row is tapped; the delete and raise events from the detail screen pass it
     * to IdeaUtil.findIdeaItem with the event data to locate the affected row.
     */
    private int clickPosition = -1;

    /**
     * Filled by classLeaderList; an idea whose createPersonUid equals a leader's userId gets that
     * leader's type.
     */
    private ArrayList<CourseLeader.UserInfos> mInfos;//当前课程的讲师助教

    /**
     * Cache of uid to user tag that grows across pages and refreshes and is not cleared in this
     * class; getUids leaves out cached uids, so each author is queried only until their tag is
     * stored.
     */
    private final Map<String, String> userTagMap = new HashMap<>();

    @Override
    protected ListConfig configListFragment() {
        return new ListConfig.Builder()
                .setShowProgressDialog(false)
                .setEmptyMsg(R.string.has_no_idea)
                .setShowEmptyErrorInAdapter(true)
                .create();
    }

    @Override
    public void initView() {
        // Removing the item animator lets notifyItemChanged, which the raise and collect callbacks
        // call, redraw a row in place without the default change animation.
        mRecyclerView.setItemAnimator(null);
        initFooter();
    }

    @Override
    public void initData() {
        // The empty default still gets stored and sent in every request made here.
        mUid = PreferenceHelper.getString("user_info_id", "");
        mAdapter.setUid(mUid);

        // Under any other host the three ids stay null, so getIdeaList returns early and no list
        // is ever requested.
        if (getActivity() instanceof StudyDetailsActivity) {
            StudyDetailsActivity activity = (StudyDetailsActivity) getActivity();
            mCourseId = activity.getCourseId();
            mClassId = activity.getClassId();
            mRecruitId = activity.getRecruitId();
        }
        discussPresenter = new DiscussPresenter(new AbstractDiscussContract() {
            @Override
            public void onQueryUserTag(BaseEntity<UserTagList> beanBaseEntity, String tag, int position) {
                // A null, empty or non-SUCCESS reply changes nothing; otherwise the new tags are
                // merged into the cache and reapplied to every loaded row, and a row whose author
                // has no cached tag gets null.
                if (beanBaseEntity != null && beanBaseEntity.getRt() != null) {
                    if (!"SUCCESS".equals(beanBaseEntity.status)) {
                        return;
                    }
                    List<UserTagList.UserTag> userList = beanBaseEntity.getRt().getUserList();
                    if (userList != null && userList.size() > 0) {
                        for (UserTagList.UserTag user : userList) {
                            userTagMap.put(user.uid, user.getUserTag());
                        }
                        for (LessonIdeaList.RT.LeasonIdea bean : mAdapter.getData()) {
                            bean.userTag = userTagMap.get(bean.createPersonUid);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        mPresenter = new IdeaPresenter(new AbstractIdeaContract() {
            @Override
            public void getCurrentIdea(Object o) {
                // A successful non-empty page is held back until its dynamic data returns. A
                // successful empty or null page goes straight to fillLoadData so the base class
                // can show the empty message or end paging. Any other reply reports an error.
                if (o instanceof LessonIdeaList) {

                    LessonIdeaList beanBaseEntity = (LessonIdeaList) o;

                    if ("SUCCESS".equals(beanBaseEntity.status)) {
                        //回填数据
                        List<LessonIdeaList.RT.LeasonIdea> list = beanBaseEntity.rt == null ? null : beanBaseEntity.rt.listMap;

                        if (list != null && list.size() > 0) {
                            //获取笔记动态数据遇数据填充
                            getIdeaDynamicData(list);

                            String uids = getUids(list);
                            //用户标签
                            if (!TextUtils.isEmpty(uids)) {
                                // This runs alongside the dynamic-data request. Tags still land
                                // whichever reply comes first, because onIdeaDynamicData reads the
                                // cache and onQueryUserTag rewrites rows that are already loaded.
                                discussPresenter.queryUserType(uids, 0);
                            }

                        } else {
                            fillLoadData(list);
                        }
                        return;
                    }
                }
                loadDataError();
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onIdeaDynamicData(Object o, List<LessonIdeaList.RT.LeasonIdea> list) {
                // Fills the same objects that getCurrentIdea passed along: the lesson title, then
                // the matching dynamic row, then the cached tag, then the leader type. A dynamic
                // ideaId of 42 matches an idea whose ideaId is "42" because the number is turned
                // into a string before comparing.
                if (o instanceof IdeaDynamicData) {
                    IdeaDynamicData bean = (IdeaDynamicData) o;
                    if (bean.rt != null && "SUCCESS".equals(bean.status)) {

                        List<IdeaDynamicData.RT.IdeaDynamicList> showList = bean.rt.showList;

                        if (!CollectionsUtil.isListEmpty(showList)) {
                            // An empty leader list lets the loop below run with no match before
                            // ClassLeaderListEvent arrives; showTag applies the types once it
                            // does.
                            if (mInfos == null) {
                                mInfos = new ArrayList<>();
                            }
                            if (list != null) {
                                for (LessonIdeaList.RT.LeasonIdea leasonIdea : list) {
                                    if (mBean != null) {
                                        leasonIdea.originTitle = mBean.getTitle();
                                    }
                                    for (IdeaDynamicData.RT.IdeaDynamicList dynamicList : showList) {
                                        if (TextUtils.equals(String.valueOf(dynamicList.ideaId), leasonIdea.ideaId)) {
                                            setDynamicData(leasonIdea, dynamicList);
                                            break;
                                        }
                                    }
                                    leasonIdea.userTag = userTagMap.get(leasonIdea.createPersonUid);
                                    for (CourseLeader.UserInfos userInfos : mInfos) {
                                        if (leasonIdea.createPersonUid.equals(userInfos.userId)) {
                                            leasonIdea.userType = userInfos.type;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Reached on success even when showList is empty, so the page is still
                        // shown, just without praise, comment and collect values.
                        fillLoadData(list);
                        return;
                    }
                }
                loadDataError();
                showToast("网络异常，请稍后再试");
            }


            @Override
            public void onRaiseIdea(Object o, int position) {
                // position is the row tapped when the request was sent. Local state changes only
                // when rt.result is true: a row with 5 praises that was not raised becomes raised
                // with 6, and the reverse case drops it to 4.
                if (o instanceof RaiseIdea) {
                    RaiseIdea bean = (RaiseIdea) o;
                    if (bean.rt != null && "SUCCESS".equals(bean.status)) {
                        if (bean.rt.result) {
                            IdeaAdapter adapter = mAdapter;
                            LessonIdeaList.RT.LeasonIdea idea = adapter.getData().get(position);
                            boolean praised = !idea.isRaise;

                            if (praised) {
                                idea.setRaiseCount(idea.raiseCount + 1);
                                showToast(R.string.discovery_good_success);
                            } else {
                                idea.setRaiseCount(idea.raiseCount - 1);
                                showToast(R.string.discovery_good_false);
                            }
                            idea.isRaise = praised;
                            adapter.notifyItemChanged(position);
                            return;
                        }
                    }
                }
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onCollectIdea(Object o, int position) {
                if (o instanceof CollectionIdea) {
                    CollectionIdea bean = (CollectionIdea) o;
                    if (bean.rt != null && "SUCCESS".equals(bean.status)) {
                        IdeaAdapter adapter = mAdapter;
                        // The new state is the inverse of the row's current flag, so a success
                        // always toggles it; unlike a raise, no rt.result check is made.
                        boolean isCollected = !adapter.getData().get(position).isCollection;
                        if (isCollected) {
                            showToast(R.string.collect_success);
                        } else {
                            showToast(R.string.collect_cancel);
                        }
                        //更改收藏状态
                        adapter.getData().get(position).isCollection = isCollected;
                        adapter.notifyItemChanged(position);
                        return;
                    }
                }
                showToast("网络异常，请稍后再试");
            }
        });
    }

    /**
     * Returns the distinct uncached author uids joined by commas, for example authors a, b, a with
     * b cached give "a". If every author is cached it returns an empty string, and the caller then
     * skips the query.
     */
    private String getUids(List<LessonIdeaList.RT.LeasonIdea> list) {
        //获取用户的uids 拼接请求接口
        StringBuilder builder = new StringBuilder();
        Set<String> uidsSet = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            String uid = list.get(i).createPersonUid;
            if (!userTagMap.containsKey(uid) && !uidsSet.contains(uid)) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                uidsSet.add(uid);
                builder.append(list.get(i).createPersonUid);
            }
        }
        return builder.toString();
    }

    /**
     * Applies leader types to rows already loaded when the leader list arrives and redraws only
     * the rows that matched; it does nothing if either list is empty.
     */
    private void showTag() {
        List<LessonIdeaList.RT.LeasonIdea> list = mAdapter.getData();
        if (!CollectionsUtil.isListEmpty(mInfos) && !CollectionsUtil.isListEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                LessonIdeaList.RT.LeasonIdea leasonIdea = list.get(i);
                for (CourseLeader.UserInfos userInfos : mInfos) {
                    if (leasonIdea.createPersonUid.equals(userInfos.userId)) {
                        leasonIdea.userType = userInfos.type;
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before any action so that later delete or raise events can find this
                // row.
                clickPosition = position;
                IdeaAdapter Itadapter = mAdapter;
                LessonIdeaList.RT.LeasonIdea idea = Itadapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.iv_avatar:
                        //用户主页
                        gotoHomePage(idea);
                        break;
                    case com.necer.R.id.tv_content:
                        //全文
                        gotoDetail(idea);
                        break;
                    case R.id.ll_raise:
                        //点赞
                        boolean isRaise = idea.isRaise;
                        isPraise = !isRaise;
                        // Sends "2" to cancel an existing praise and "1" to praise; the row itself
                        // changes only in onRaiseIdea after the server confirms.
                        mPresenter.raiseIdea(idea.ideaId, mUid, isRaise ? "2" : "1", position);
                        break;
                    case com.dordenex.college.R.id.iv_collection:
                        //收藏
                        boolean isCollection = idea.isCollection;
                        isCollected = !isCollection;
                        // Same 2 for cancel and 1 for collect choice as raising, passed as an int.
                        mPresenter.collectIdea(mUid, idea.ideaId, isCollection ? 2 : 1, position);
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickPosition = position;
                gotoDetail(mAdapter.getData().get(position));
            }
        });

    }

    @Override
    public void refreshData() {
        getIdeaList();
    }

    @Override
    protected void loadMoreData() {
        getIdeaList();
    }

    @Override
    protected IdeaAdapter createAdapter() {
        return new IdeaAdapter();
    }

    private void initFooter() {
        //笔记底部空白填充
        mFooter = new FrameLayout(getActivity(), null);
        // dip2px turns 140dp into pixels for the screen's density, so the blank footer has the
        // same physical height on every device.
        mFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(getActivity(), 140.0F)));
        mAdapter.addFooterView(mFooter);
    }

    private void setDynamicData(LessonIdeaList.RT.LeasonIdea leasonIdea, IdeaDynamicData.RT.IdeaDynamicList dynamicList) {
        // Copies praise state, praise count, comment count and collect state from the server row,
        // and leaves the idea unchanged if either argument is null.
        if (leasonIdea == null || dynamicList == null) {
            return;
        }
        leasonIdea.isRaise = dynamicList.isPraise;
        leasonIdea.raiseCount = dynamicList.praiseNum;
        leasonIdea.commentCount = dynamicList.commentNum;
        leasonIdea.isCollection = dynamicList.isCollect;
    }

    /**
     * 获取笔记动态数据
     */
    private void getIdeaDynamicData(List<LessonIdeaList.RT.LeasonIdea> list) {

        // Joins the ids with commas and no trailing comma, for example ids 7, 9 and 12 give
        // "7,9,12". The list is passed along so the callback fills the same objects.
        StringBuilder builder = new StringBuilder("");

        for (int i = 0; i < list.size(); i++) {

            String ideaId = list.get(i).ideaId;

            if (i == list.size() - 1) {
                builder.append(ideaId);
            } else {
                builder.append(ideaId).append(",");
            }
        }

        mPresenter.ideaDynamicData(mUid, builder.toString(), list);
    }

    /**
     * 赞和评论页面
     */
    private void gotoDetail(LessonIdeaList.RT.LeasonIdea idea) {
        if (mBean == null) {
            return;
        }
        // Combines the row's own data with the lesson context and the leader list so the detail
        // screen can open without loading them again.
        Intent intent = new Intent(getActivity(), IdeaDetailsActivity.class);
        EditIdeaInfo ideaInfo = new EditIdeaInfo();
        IdeaUtil.transferIdeaInfo(idea, ideaInfo);
        ideaInfo.courseId = mCourseId;
        ideaInfo.lessonType = String.valueOf(mBean.getType());
        ideaInfo.lessonId = ProgressUtil.getLessonId(mBean);
        ideaInfo.fromOrigin = mBean.getTitle();
        ideaInfo.classId = mClassId;
        ideaInfo.recruitId=mRecruitId;
        ideaInfo.userUid=idea.createPersonUid;
        intent.putExtra("leader_infos", mInfos);
        intent.putExtra("INTENT_EXTRA_EDIT_IDEA_INFO", ideaInfo);
        intent.putExtra("INTENT_EXTRA_FROM_VIDEO_DETAIL", true);
        startActivity(intent);
    }

    /**
     * 读取用户主页
     */
    private void gotoHomePage(LessonIdeaList.RT.LeasonIdea idea) {
        // The third argument is passed through to AManager unchanged.
        AManager.getInstance().startUserHomePage(getActivity(), idea.createPersonUid, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void classLeaderList(ClassLeaderListEvent event) {
        // If the payload is not the expected list type the cast throws, the error is printed, and
        // mInfos stays as it was.
        try {
            mInfos = (ArrayList<CourseLeader.UserInfos>) event.getData();
            showTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewIdea(GetNewIdeaListEvent event) {
        try {
            // mBean is stored even when mPresenter is still null, so gotoDetail can use it; only
            // the reload is skipped before initData has created the presenter.
            mBean = (ChapterInfo.CoursesBean) event.getData();
            if (mBean == null || mPresenter == null) {
                return;
            }
            currPageNum = 1;
            mLessonId = ProgressUtil.getLessonId(mBean);
            refreshData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditIdeaInfo(EditIdeaInfoEvent event) {
        // Reloads from the first page and tells other listeners that the idea count may have
        // changed.
        currPageNum = 1;
        refreshData(); // 刷新数据
        EventBus.getDefault().post(new IdeaNumChangeEvent());
    }

    /**
     * Without a threadMode this handler runs on the posting thread; it reloads the first page only
     * when the device is online and shows a toast otherwise.
     */
    @Subscribe
    public void onLoadView(LoadVideoEvent event) {
        if (NetUtils.isConnected(getActivity())) {
            currPageNum = 1;
            refreshData();
        } else {
            showToast(getString(R.string.net_error_retry));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdeaDeletedEvent(DeleteIdeaEvent event) {
        if (event != null) {
            deleteData(event);
        }
    }

    /**
     * The row is removed and a count change is posted only when findIdeaItem returns an index of 0
     * or more; any exception is logged and the list is left as it was.
     */
    private void deleteData(DeleteIdeaEvent event) {
        try {
            EditIdeaInfo ideaInfo = (EditIdeaInfo) event.getData();
            List<LessonIdeaList.RT.LeasonIdea> list = mAdapter.getData();
            int index = IdeaUtil.findIdeaItem(clickPosition, list, ideaInfo, false);
            if (index >= 0) {
                deleteItem(index);
                EventBus.getDefault().post(new IdeaNumChangeEvent());
            }
        } catch (Exception e) {
            LogCatUtil.DLog("deleteData", e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdeaRaiseEvent(IdeaRaiseEvent event) {
        refreshDynamicData(event);
    }

    /**
     * Only redraws the row that findIdeaItem returns; no request is sent here.
     */
    private void refreshDynamicData(IdeaRaiseEvent event) {
        try {
            EditIdeaInfo ideaInfo = (EditIdeaInfo) event.getData();
            List<LessonIdeaList.RT.LeasonIdea> list = mAdapter.getData();
            int index = IdeaUtil.findIdeaItem(clickPosition, list, ideaInfo, true);
            if (index >= 0) {
                mAdapter.notifyItemChanged(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getIdeaList() {
        // Returns quietly until both a lesson and a recruit id are known, so refreshes before
        // GetNewIdeaListEvent do nothing.
        if (StringUtils.isEmpty(mLessonId)
                || StringUtils.isEmpty(mRecruitId)) {
            return;
        }
        mPresenter.getCurrentIdea(mUid, mLessonId, String.valueOf(currPageNum), 1,mClassId,mRecruitId);
    }

    @Override
    public void onDestroy() {
        // Both presenters are released before the base class is torn down, and the null checks
        // cover destruction before initData ran.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (discussPresenter != null) {
            discussPresenter.clear();
        }
        super.onDestroy();
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_idea;
    }

}
