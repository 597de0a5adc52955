/*
 * Shows the ideas collected by the user whose id is stored under "user_info_id", as a paged list
 * of twenty per page. A page request goes through IdeaPresenter. A non-empty page is not shown
 * straight away: it starts two follow-up requests, one for each idea's course origin and one for
 * its praise, collection and comment counts, and the page reaches the adapter only when the counts
 * return. Author tags come from DiscussPresenter, are cached in userTagMap and are copied onto
 * rows. Flags and positions set before a request are read back in its callback, and EventBus
 * events from the detail screen update, remove or reload rows.
 */
package com.cyvano.aries.module.idea.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.discuss.mvp.AbstractDiscussContract;
import com.cyvano.aries.module.discuss.mvp.DiscussContract;
import com.cyvano.aries.module.discuss.mvp.DiscussPresenter;
import com.cyvano.aries.module.fragment.main.study.video.util.IdeaUtil;
import com.cyvano.aries.module.idea.adapter.IdeaAdapter;
import com.cyvano.aries.module.idea.bean.CollectionIdea;
import com.cyvano.aries.module.idea.bean.CourseFromOrigin;
import com.cyvano.aries.module.idea.bean.IdeaDynamicData;
import com.cyvano.aries.module.idea.bean.LessonIdeaList;
import com.cyvano.aries.module.idea.bean.RaiseIdea;
import com.cyvano.aries.module.idea.mvp.AbstractIdeaContract;
import com.cyvano.aries.module.idea.mvp.IdeaContract;
import com.cyvano.aries.module.idea.mvp.IdeaPresenter;
import com.lantalio.audio.bean.EditIdeaInfo;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 我的收藏
 */
public class SelfCollectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    /**
     * Target praise state of the latest praise tap. It is set before raiseIdea and read in
     * onRaiseIdea, so the callback applies whatever the most recent tap asked for.
     */
    private boolean isPraise;
    /**
     * Target collection state of the latest collection tap. It is read in onCollectIdea: true
     * keeps the row and marks it, false removes the row.
     */
    private boolean isCollected;
    /**
     * When true, the next dynamic-data response updates a single matching row in place instead of
     * delivering a page. The flag is cleared after that one use.
     */
    private  boolean refreshDynamicOnly;
    private View mEmptyView;
    /**
     * Cache of author uid to user tag. It is filled by onQueryUserTag and consulted so that
     * authors already known are not queried again.
     */
    private Map<String, String> userTagMap = new HashMap<>();
    private IdeaAdapter mAdapter;


    private IdeaContract.IPresenter mPresenter;
    private DiscussContract.IPresenter discussPresenter;
    /**
     * True when the pending page request should replace the list (first load or refresh), and
     * false when it should append (load more).
     */
    private boolean isRefresh = true;
    /**
     * pageNo is 1-based. Load-more increments it before requesting, and a failed load-more
     * decrements it again so the same page is retried.
     */
    private int pageSize = 20, pageNo = 1;
    private String mUid;
    /**
     * Adapter position of the row last opened in the detail screen. The event handlers use it to
     * update or remove that row, and -1 means no row is pending.
     */
    private int clickPosition = -1;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_self_collection_list;
    }

    @Override
    public void initData() {
        // mUid must be set here before initView runs, because initView passes it to the adapter
        // and issues the first request with it.
        mUid = PreferenceHelper.getString("user_info_id", "");
        // Creates both presenters. initView needs them already present, because it calls
        // getCollectList at its end.
        initIdeaPresenter();
    }

    @Override
    protected void initView() {
        // The empty view is inflated once and reused whenever the list becomes empty, whether
        // after a load or after removals.
        mEmptyView = View.inflate(this, R.layout.layout_empty_no_collection, null);
        TextView tvTitle = mEmptyView.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.collection_not_data);
        mTvPageTitle.setText(R.string.collection_title);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new IdeaAdapter();
        mAdapter.setUid(mUid);
        recyclerView.setAdapter(mAdapter);

        // First page request. pageNo is 1 and isRefresh is true at this point, so the response
        // replaces the adapter contents.
        getCollectList();
    }

    @Override
    protected void initListener() {
        // The swipe gesture is disabled, but onRefresh is still reachable through onEditIdeaInfo.
        mRefresh.setEnabled(false);
        mRefresh.setColorSchemeResources(R.color.color_61d8bb);
        mRefresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the request as an append. For example, with pageNo at 2 this asks for page
                // 3, and a failure rolls pageNo back to 2.
                isRefresh = false;
                pageNo++;
                getCollectList();
            }
        }, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LessonIdeaList.RT.LeasonIdea item = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_collection:
                        boolean isCollection = item.isCollection;
                        // Stores the state being requested. The adapter row itself is only changed
                        // in onCollectIdea, after the server confirms.
                        isCollected = !isCollection;
                        // 2 取消收藏，1 收藏
                        mPresenter.collectIdea(mUid,
                                item.ideaId,
                                isCollection ? 2 : 1,
                                position);
                        break;
                    case R.id.iv_avatar:
                    case R.id.tv_content:
                        gotoHomePage(item);
                        break;
                    case R.id.ll_raise:
                        boolean isRaise = item.isRaise;
                        // As with collection, the row's praise count and flag change only after
                        // onRaiseIdea sees a successful result.
                        isPraise = !isRaise;
                        // "2" 取消点赞，"1" 点赞
                        mPresenter.raiseIdea(item.ideaId, mUid, isRaise ? "2" : "1", position);
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so that the IdeaRaiseEvent or DeleteIdeaEvent sent back from the
                // detail screen can find this row.
                clickPosition = position;
                gotoDetail(mAdapter.getData().get(position));
            }
        });
    }

    /**
     * 初始化点赞和收藏 和评论等数据操作
     */
    private void initIdeaPresenter() {
        discussPresenter = new DiscussPresenter(new AbstractDiscussContract() {
            @Override
            public void onQueryUserTag(BaseEntity<UserTagList> model, String msg, int code) {
                // Any null model, missing rt or non-"SUCCESS" status is ignored silently, and rows
                // simply keep whatever tag they had.
                if (model == null || model.getRt() == null || !"SUCCESS".equals(model.status)) {
                    return;
                }
                List<UserTagList.UserTag> userList = model.getRt().getUserList();
                if (userList == null || userList.size() <= 0) return;

                for (UserTagList.UserTag userTag : userList) {
                    // A uid that appears again overwrites its earlier entry, so the map holds the
                    // latest tag for each author.
                    userTagMap.put(userTag.uid, userTag.getUserTag());
                }

                for (LessonIdeaList.RT.LeasonIdea idea : mAdapter.getData()) {
                    // Reapplies tags to every row, not just the page that triggered the query, so
                    // older rows pick up tags too. Authors with no entry get null.
                    idea.userTag = userTagMap.get(idea.createPersonUid);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mPresenter = new IdeaPresenter(new AbstractIdeaContract() {
            @Override
            public void onMyCollectionIdea(Object response) {
                // Stops the refresh spinner in both the success and failure paths of this
                // callback.
                mRefresh.setRefreshing(false);
                if (response instanceof LessonIdeaList) {
                    LessonIdeaList ideaList = (LessonIdeaList) response;
                    if ("SUCCESS".equals(ideaList.status) && ideaList.rt != null) {

                        List<LessonIdeaList.RT.LeasonIdea> result = ideaList.rt.result;
                        // An empty page means different things. On refresh the list is cleared and
                        // the empty view is shown. On load-more there are no further pages, so
                        // paging ends.
                        if (CollectionsUtil.isListEmpty(result)) {
                            if (isRefresh) {
                                mAdapter.setNewData(result);
                                mAdapter.setEmptyView(mEmptyView);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            // The page is not added here. It is handed to the origin and
                            // dynamic-data requests, and onIdeaDynamicData adds it to the adapter.
                            getIdeaOrigin(result);
                            getIdeaDynamicData(result);
                            // Uses tags already cached. Authors still missing from the map are
                            // fetched next, and onQueryUserTag fills them in later.
                            for(LessonIdeaList.RT.LeasonIdea idea : result){
                                idea.userTag = userTagMap.get(idea.createPersonUid);
                            }
                            //查询发表者的用户身份
                            String uids = getUids(result);
                            // An empty uid string means every author on this page is already
                            // cached, so no query is sent.
                            if (!TextUtils.isEmpty(uids)) {
                                discussPresenter.queryUserType(uids, 0);
                            }
                        }
                        return;
                    }
                }
                // Reached on any non-LessonIdeaList response, non-"SUCCESS" status or null rt. The
                // page number is rolled back so the next load-more asks for the same page.
                if (!isRefresh) pageNo--;
                mAdapter.loadMoreFail();
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onIdeaDynamicData(Object response, List<LessonIdeaList.RT.LeasonIdea> ideaData) {
                if (response instanceof IdeaDynamicData) {
                    IdeaDynamicData data = (IdeaDynamicData) response;
                    if (data.rt != null && "SUCCESS".equals(data.status)) {

                        List<IdeaDynamicData.RT.IdeaDynamicList> showList = data.rt.showList;
                        if (!CollectionsUtil.isListEmpty(showList)) {
                            // Single-row update. Only the first entry of showList is used, matched
                            // to the adapter row whose ideaId string equals it.
                            if(refreshDynamicOnly){
                                //只是刷新点赞，收藏，评论等动态数据
                                IdeaDynamicData.RT.IdeaDynamicList data_item = showList.get(0);
                                if(data_item != null){
                                    List<LessonIdeaList.RT.LeasonIdea> data_old = mAdapter.getData();
                                    for(int index=0;index<data_old.size();index++){
                                        // The dynamic ideaId is numeric and is turned into a
                                        // string for the comparison, so 42 matches a row whose
                                        // ideaId is "42".
                                        if((""+data_item.ideaId).equals(data_old.get(index).ideaId)){
                                            LessonIdeaList.RT.LeasonIdea dynamicTemp = data_old.get(index);
                                            setDynamicData(dynamicTemp,data_item);
                                            //通知适配器刷新
                                            mAdapter.notifyItemChanged(index);
                                            break;
                                        }
                                    }
                                }
                                refreshDynamicOnly = false;
                                return;
                            }

                            // ideaData is the page passed to ideaDynamicData by
                            // getIdeaDynamicData. With no page there is nothing to merge or show.
                            if (CollectionsUtil.isListEmpty(ideaData)) return;

                            // Each dynamic entry is matched to the first page row with the same
                            // id. Rows with no entry keep the values they came with.
                            for (int i = 0; i < showList.size(); i++) {
                                IdeaDynamicData.RT.IdeaDynamicList itemData = showList.get(i);

                                int ideaId = itemData.ideaId;
                                for (int j = 0; j < ideaData.size(); j++) {
                                    LessonIdeaList.RT.LeasonIdea leasonIdea = ideaData.get(j);
                                    if (("" + ideaId).equals(leasonIdea.ideaId)) {
                                        setDynamicData(leasonIdea, itemData);
                                        break;
                                    }
                                }
                            }
                            for (LessonIdeaList.RT.LeasonIdea idea : ideaData) {
                                idea.userTag = userTagMap.get(idea.createPersonUid);
                            }
                            if (mAdapter != null) {
                                // Replaces the list when it is empty or when refreshing. Otherwise
                                // the page is appended and the load-more footer is reset for the
                                // next page.
                                if (CollectionsUtil.isListEmpty(mAdapter.getData()) || isRefresh) {
                                    mAdapter.setNewData(ideaData);
                                } else {
                                    mAdapter.addData(ideaData);
                                    mAdapter.loadMoreComplete();
                                }
                            }
                            mRefresh.setRefreshing(false);
                        }
                        return;
                    }
                }
                // Failure path, mirroring onMyCollectionIdea: the spinner stops, a load-more page
                // number is rolled back, and a network error toast is shown.
                mRefresh.setRefreshing(false);
                if (!isRefresh) pageNo--;
                mAdapter.loadMoreFail();
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onRaiseIdea(Object response, int position) {
                if (response instanceof RaiseIdea) {
                    RaiseIdea raiseIdea = (RaiseIdea) response;
                    // Success also needs rt.result to be true. Any other outcome leaves the row
                    // unchanged and shows the network error toast.
                    if (raiseIdea.rt != null && "SUCCESS".equals(raiseIdea.status) && raiseIdea.rt.result) {
                        LessonIdeaList.RT.LeasonIdea leasonIdea;
                        // position is the one passed to raiseIdea at tap time. It is used as-is,
                        // so the row must still be at that index when the response arrives.
                        leasonIdea = mAdapter.getData().get(position);
                        if (isPraise) {
                            // Adjusts the count locally instead of refetching. For example, 7
                            // praises becomes 8 on praise and 6 on unpraise.
                            leasonIdea.setRaiseCount(leasonIdea.raiseCount + 1);
                            showToast(getString(R.string.discovery_good_success));
                        } else {
                            leasonIdea.setRaiseCount(leasonIdea.raiseCount - 1);
                            showToast(getString(R.string.discovery_good_false));
                        }
                        leasonIdea.isRaise = isPraise;
                        mAdapter.notifyItemChanged(position);
                        return;
                    }
                }
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onCollectIdea(Object response, int position) {
                if (response instanceof CollectionIdea) {
                    CollectionIdea collectionIdea = (CollectionIdea) response;
                    if (collectionIdea.rt != null && "SUCCESS".equals(collectionIdea.status)) {

                        if (isCollected) {
                            showToast(getString(R.string.collection_success));
                            LessonIdeaList.RT.LeasonIdea leasonIdea;
                            leasonIdea = mAdapter.getData().get(position);
                            leasonIdea.isCollection = isCollected;
                            mAdapter.notifyItemChanged(position);
                        } else {
                            showToast(getString(R.string.collection_cancel));
                            // Uncollecting removes the row from this list, because the screen
                            // lists only collected ideas. Removing the last row brings back the
                            // empty view.
                            mAdapter.remove(position);
                            if (CollectionsUtil.isListEmpty(mAdapter.getData())) {
                                mAdapter.setEmptyView(mEmptyView);
                            }
                        }
                        return;
                    }
                }
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onCourseFromOrigin(Object response, List<LessonIdeaList.RT.LeasonIdea> oldList) {
                if (response instanceof CourseFromOrigin) {
                    CourseFromOrigin from_origin = (CourseFromOrigin) response;
                    if ("SUCCESS".equals(from_origin.status) && from_origin.rt != null) {
                        List<CourseFromOrigin.RT.FromOriginList> originList = from_origin.rt.originList;
                        // oldList is the page passed by getIdeaOrigin. These rows are the same
                        // objects later added to the adapter, so titles set here show up whichever
                        // response arrives first.
                        if (CollectionsUtil.isListEmpty(oldList)) return;
                        if (CollectionsUtil.isListEmpty(originList)) return;

                        for (int i = 0; i < oldList.size(); i++) {
                            LessonIdeaList.RT.LeasonIdea leasonIdea = oldList.get(i);

                            for (int j = 0; j < originList.size(); j++) {
                                CourseFromOrigin.RT.FromOriginList originList1 = originList.get(j);
                                // Joins on the row's lessonId against the origin's targetId,
                                // comparing both as strings. The first match wins.
                                if (("" + leasonIdea.lessonId).equals(originList1.targetId)) {
                                    setOriginData(leasonIdea, originList1);
                                    break;
                                }
                            }
                        }

                        // Redraws only when rows are already displayed. If the page has not been
                        // added yet, the titles are on the objects and appear when it is.
                        if (mAdapter != null && !CollectionsUtil.isListEmpty(mAdapter.getData())) {
                            mAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                }
                showToast("网络异常，请稍后再试");
            }

        });
    }

    /**
     * Builds a comma-separated list of author uids that are neither cached nor already added. For
     * example, authors [a, b, a, c] with a cached give "b,c".
     */
    private String getUids(List<LessonIdeaList.RT.LeasonIdea> beanList) {
        StringBuilder stringBuilder = new StringBuilder();
        Set<String> temp = new HashSet<>();
        for (int i = 0; i < beanList.size(); i++) {
            String uid = beanList.get(i).createPersonUid;
            if(!userTagMap.containsKey(uid) && !temp.contains(uid) ){
                if (stringBuilder.length() > 0) stringBuilder.append(",");
                temp.add(uid);
                stringBuilder.append(beanList.get(i).createPersonUid);
            }
        }
        return stringBuilder.toString();
    }

    private void setOriginData(LessonIdeaList.RT.LeasonIdea leasonIdea, CourseFromOrigin.RT.FromOriginList originList) {
        if (originList == null) return;
        if (leasonIdea == null) return;

        String chapterTitle = originList.chapterTitle;
        if (TextUtils.isEmpty(chapterTitle)) chapterTitle = "";
        String orderStr = originList.orderStr;
        if (TextUtils.isEmpty(orderStr)) orderStr = "";
        // Order label, two spaces, then chapter title, with missing parts treated as empty. For
        // example, "3" and "Intro" give "3  Intro".
        String originTitle = orderStr +"  " + chapterTitle;
        if (!TextUtils.isEmpty(originTitle)) {
            leasonIdea.originTitle = originTitle;
        }
    }

    /**
     * 获取观点来源
     *
     * @param ideaData
     */
    private void getIdeaOrigin(List<LessonIdeaList.RT.LeasonIdea> ideaData) {
        // Joins every lessonId with commas, keeping duplicates. For example, lessons 5, 7, 5 give
        // "5,7,5". The page list is passed along so the callback can fill originTitle on those
        // rows.
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < ideaData.size(); i++) {

            String lessonId = "" + ideaData.get(i).lessonId;
            if (i == ideaData.size() - 1) {
                stringBuilder.append(lessonId);
            } else {
                stringBuilder.append(lessonId).append(",");
            }
        }
        mPresenter.getCourseFromOrigin(mUid, stringBuilder.toString(), ideaData);
    }

    /**
     * 设置动态数据  点赞 ，收藏 评论
     *
     * @param leasonIdea
     * @param dynamicList
     */
    private void setDynamicData(LessonIdeaList.RT.LeasonIdea leasonIdea, IdeaDynamicData.RT.IdeaDynamicList dynamicList) {
        // Overwrites the row's praise flag, praise count, comment count and collection flag with
        // the server values.
        if (leasonIdea == null || dynamicList == null) return;

        leasonIdea.isRaise = dynamicList.isPraise;
        leasonIdea.raiseCount = dynamicList.praiseNum;
        leasonIdea.commentCount = dynamicList.commentNum;
        leasonIdea.isCollection = dynamicList.isCollect;

    }

    /**
     * 获取点赞 评论 收藏数据
     *
     * @param ideaData
     */
    private void getIdeaDynamicData(List<LessonIdeaList.RT.LeasonIdea> ideaData) {
        // Same joining as getIdeaOrigin but with ideaIds. The page list goes with the request and
        // comes back in onIdeaDynamicData as ideaData.
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < ideaData.size(); i++) {

            String ideaId = ideaData.get(i).ideaId;
            if (i == ideaData.size() - 1) {
                stringBuilder.append(ideaId);
            } else {
                stringBuilder.append(ideaId).append(",");
            }
        }
        mPresenter.ideaDynamicData(mUid, stringBuilder.toString(), ideaData);
    }


    private void gotoDetail(LessonIdeaList.RT.LeasonIdea beanCurrent) {

        // Copies the row into an EditIdeaInfo for the detail screen. fromCollection marks that it
        // was opened from this list.
        Intent intent = new Intent(SelfCollectionActivity.this, IdeaDetailsActivity.class);
        EditIdeaInfo ideaInfo = new EditIdeaInfo();
        ideaInfo.userUid = beanCurrent.createPersonUid;
        IdeaUtil.transferIdeaInfo(beanCurrent, ideaInfo);
        ideaInfo.courseId = "" + beanCurrent.courseId;
        ideaInfo.lessonType = "" + beanCurrent.lessonType;
        ideaInfo.lessonId = "" + beanCurrent.lessonId;
        ideaInfo.fromOrigin = beanCurrent.originTitle;
        ideaInfo.fromCollection = true;
        intent.putExtra("INTENT_EXTRA_EDIT_IDEA_INFO", ideaInfo);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditIdeaInfo(EditIdeaInfoEvent event) {
        // An edited idea reloads the whole list from page 1 rather than patching one row.
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdeaRaiseEvent(IdeaRaiseEvent event) {
        refreshDynamicData(event);
    }

    private void refreshDynamicData(IdeaRaiseEvent event) {
        try {
            //刷新动态数据 局部刷新解决重新刷新整个列表的多余步骤
            EditIdeaInfo info = (EditIdeaInfo) event.getData();

            List<LessonIdeaList.RT.LeasonIdea> list_data = mAdapter.getData();

            if(info == null || CollectionsUtil.isListEmpty(list_data)) return;

            // Only acts on the row opened from this screen. With clickPosition at -1 the event is
            // ignored.
            if(clickPosition > -1){
                LessonIdeaList.RT.LeasonIdea leasonIdea = list_data.get(clickPosition);
                IdeaUtil.transferIdeaDynamic(info,leasonIdea);
                // The detail screen may have uncollected the idea, in which case the row no longer
                // belongs in this list and is removed.
                if(!leasonIdea.isCollection){
                    //收藏状态被取消，移除当前数据
                    mAdapter.remove(clickPosition);
                    clickPosition = -1;
                    if (CollectionsUtil.isListEmpty(mAdapter.getData())) {
                        mAdapter.setEmptyView(mEmptyView);
                    }
                }else{
                    mAdapter.notifyItemChanged(clickPosition);
                }
            }
        } catch (Exception e) {
            LogCatUtil.ELog("SelfCollectionActivity", e.getMessage());
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdeaDeletedEvent(DeleteIdeaEvent event) {
        if(event == null) return;
        deleteData(event);
    }

    private void deleteData(DeleteIdeaEvent event) {
        try {
            EditIdeaInfo info = (EditIdeaInfo) event.getData();
            List<LessonIdeaList.RT.LeasonIdea> list_data = mAdapter.getData();
            if(info == null || CollectionsUtil.isListEmpty(list_data)) return;
            // Removes the row that was opened in the detail screen. The event's info only has to
            // be non-null, and its content is not used to pick the row.
            if(clickPosition > -1){
                mAdapter.remove(clickPosition);
                clickPosition = -1;
            }
            // Checked even when nothing was removed, so an already-empty list keeps showing the
            // empty view.
            if (CollectionsUtil.isListEmpty(mAdapter.getData())) {
                mAdapter.setEmptyView(mEmptyView);
            }
        }catch (Exception e){
            LogCatUtil.ELog("SelfCollectionActivity",e.getMessage());
        }
    }


    //点击事件
    @OnClick({R.id.rl_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void gotoHomePage(LessonIdeaList.RT.LeasonIdea beanCurrent) {
        //跳转到用户的个人页
        AManager.getInstance().startUserHomePage(this, beanCurrent.createPersonUid);
    }

    private void getCollectList() {
        // Sends pageSize and pageNo as strings. The response arrives in onMyCollectionIdea, which
        // uses isRefresh to choose between replacing and appending.
        mPresenter.myCollectedIdea(mUid, pageSize + "", pageNo + "");
    }

    @Override
    protected void onDestroy() {
        // Both presenters are released before the superclass teardown.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if(discussPresenter != null){
            discussPresenter.clear();
        }
        super.onDestroy();
    }
    @Override
    public void onRefresh() {
        // Resets paging, so the response replaces all rows with page 1 and any later load-more
        // starts again from page 2.
        isRefresh = true;
        pageNo = 1;
        getCollectList();
    }
}
