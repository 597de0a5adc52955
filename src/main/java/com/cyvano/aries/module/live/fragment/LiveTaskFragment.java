/*
 * Lists the homework tasks of a live session in a swipe-to-refresh list. Each request sends uid,
 * live id, course, class and fixed course type and version parameters, and each reply replaces
 * mVotesList and the adapter data. The empty view is then shown or hidden to match the list.
 * Reloads come from initView when a live id was passed, pull-to-refresh, LiveTaskEvent, setId, and
 * results from the screens it opens. Tapping a task opens the editor when its status is 0 and an
 * H5 detail page otherwise; the more-result child opens the scored answer list.
 */
package com.cyvano.aries.module.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.common.base.BaseFragment;
import com.aries.common.config.IPHost;
import com.aries.common.event.LiveTaskEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.study.activity.EditHomeworkActivity;
import com.cyvano.aries.module.fragment.main.study.activity.ScoredAnswerActivity;
import com.cyvano.aries.module.live.adapter.LiveTaskListAdapter;
import com.cyvano.aries.module.live.bean.ChapterHomeworkListData;
import com.cyvano.aries.service.Host;
import com.lantalio.audio.R;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;

public class LiveTaskFragment extends BaseFragment  {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout empty_view;
    private LiveTaskListAdapter adapter;
    public TextView tips;
    private String companyId;
    private String name;
    /**
     * Three distinct request codes tell onActivityResult which screen returned.
     */
    private int REQUEST_CODE_EDIT_HOMEWORK = 0x22B;
    private int REQUEST_CODE_ANSWER_LIST = 0x22A;
    private int REQUEST_CODE_ANSWER_DETAIL = 0x229;
    private int mPageNum = 0;
    private int mVoteType = 1;
    public String mClassId = "-1";
    public String mUid;
    public String liveId;
    public String courseId;
    public List<ChapterHomeworkListData.ChapterHomeworkListBean> mVotesList = new ArrayList<>();

    @Override
    public int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.layout_conmmon_recycle_swipe;
    }

    /**
     * Reads liveId, columnId (stored as courseId) and classId from the arguments. Arguments must
     * be present and these values must be strings; an absent classId replaces the "-1" default
     * with null.
     */
    @Override
    public void initData() {
        mUid = UserManager.getInstance().getUid();
        liveId = (String) getArguments().get("liveId");
        courseId = (String) getArguments().get("columnId");
        mClassId = (String) getArguments().get("classId");
    }

    @Override
    public void initView() {
        refreshLayout = mContentView.findViewById(R.id.refresh_layout);
        recyclerView = mContentView.findViewById(com.necer.R.id.recyclerView);
        tips = mContentView.findViewById(com.cyvano.aries.R.id.tips);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        empty_view = mContentView.findViewById(com.necer.R.id.empty_view);
        // coachFlag reads as 0 when absent, as Bundle.getInt does.
        adapter =  new LiveTaskListAdapter(mVotesList, getActivity(), getArguments().getInt("coachFlag"));
        adapter.setIntentExtra(liveId);
        recyclerView.setAdapter(adapter);
        companyId = "" + UserManager.getInstance().getSaasCompanyId();
        // Without a live id, the first load waits for setId or another trigger.
        if (liveId!=null){
            requireNewsList();
        }
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread.
     */
    @Subscribe
    public void onLiveNoteEvent(LiveTaskEvent event){
        requireNewsList();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requireNewsList();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baeAdapter, View view, int position) {
                // Only the more-result child is handled; it opens the scored answer list for that
                // task's workId.
                if (view.getId() == com.cyvano.aries.R.id.tv_more_result) {
                    startActivityForResult(ScoredAnswerActivity.createIntent(getContext(), adapter.getItem(position).workId, mClassId,6, false), REQUEST_CODE_ANSWER_LIST);
                }
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Status 0 opens the editor for the task; any other status opens its detail page.
        if (adapter.getItem(position).status==0){
            startActivityForResult(EditHomeworkActivity.createIntent(getContext(), adapter.getItem(position).workName, adapter.getItem(position).workId, mClassId, courseId, "-1"), REQUEST_CODE_EDIT_HOMEWORK);
        }else {
            // commentId falls back to "-1" when the task has no disCommentOpenDto. The page
            // address embeds comment id, company id, uid, work id and course id.
            String commentId = adapter.getItem(position).disCommentOpenDto != null ? ViewUtils.getDefaultContent(adapter.getItem(position).disCommentOpenDto.commentId) : "-1";
            startActivityForResult(HtmlActivity.createIntent(getContext(), "https://ac.example/morePaeg/H5/AR.html#/homeworkDetails/" + commentId + "/"
                    + UserManager.getInstance().getCompanyId() + "/" + ViewUtils.getDefaultContent(mUid) + "/1/"+adapter.getItem(position).workId+"?courseId=" + courseId + "&courseType=6", "我的评分"), REQUEST_CODE_ANSWER_DETAIL);
        }
    }
});
    }

    /**
     * Takes the numeric ids as strings, passes the live id to the adapter when it exists, and
     * reloads without reading arguments.
     */
    public void setId(int liveId,int courseId,String classId) {
        this.liveId = liveId+"";
        this.courseId = courseId+"";
        this.mClassId = classId;
        if (adapter!=null){
            adapter.setIntentExtra(this.liveId);
        }
        requireNewsList();
    }


    /**
     * Sorts the parameters in a TreeMap. courseId is sent only when non-empty, while targetId and
     * classId are put as they are. A success with a null entity or rt is routed to onError. Both
     * paths stop the refresh spinner.
     */
    public void requireNewsList() {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", "" + mUid);
        treeMap.put("targetId", liveId);
        if (!TextUtils.isEmpty(courseId)) {
            treeMap.put("courseId", courseId);
        }
        treeMap.put("courseType","6");
        treeMap.put("version", "20210406");
        treeMap.put("classId", mClassId);

        AbleClient
                .execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getCompanyLiveTaskList(treeMap),
                        new PureJsonSubscriber<BaseEntity<ChapterHomeworkListData>>() {
                            @Override
                            public void onSuccess(BaseEntity<ChapterHomeworkListData> baseEntity) {
                                refreshLayout.setRefreshing(false);
                                if (baseEntity != null && baseEntity.getRt() != null) {
                                    getNewsFromServer(baseEntity.getRt());
                                } else {
                                    onError(baseEntity == null ? "null" : baseEntity.msg);
                                }
                            }

                            @Override
                            public void onError(String content) {
                                refreshLayout.setRefreshing(false);
                                // The list is not cleared on error, so the empty view reflects
                                // whatever items are already shown.
                                setEmptyLayout();
                            }
                        });
    }


    /**
     * Clears the current list, then adopts the server's workList object when it has items, so
     * mVotesList refers to that list from then on. A null or empty workList leaves the cleared
     * list. The adapter gets the result and the empty view is updated.
     */
    private void getNewsFromServer(ChapterHomeworkListData data) {
        if (data == null) {
            return;
        }

        mVotesList.clear();
        if (data.workList != null && !data.workList.isEmpty()) {
            mVotesList = data.workList;
        }
        adapter.setNewData(mVotesList);
        setEmptyLayout();
        adapter.loadMoreComplete();
    }

    private void setEmptyLayout() {
        // Shows the empty view with its hint text when there are no tasks and hides it otherwise.
        if (mVotesList == null || mVotesList.isEmpty()) {
            empty_view.setVisibility(View.VISIBLE);
            tips.setText("暂无作业，等候老师布置吧");
        } else {
            empty_view.setVisibility(View.GONE);
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //跳转到编辑，作答成功后刷新
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE_EDIT_HOMEWORK || requestCode == REQUEST_CODE_ANSWER_LIST)) {
            requireNewsList();
        } else if (resultCode == 888 && requestCode == REQUEST_CODE_ANSWER_DETAIL) {
            requireNewsList();
        }
    }
}
