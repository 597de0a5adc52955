/*
 * Shows one paged list of the user's forum topics, and deletes entries from it. The integer "type"
 * read from the arguments selects the endpoints: 1 uses the published-topic calls, 2 the favorite
 * calls, and any other value the discussion calls. requireNewsList fetches the page in mPageNum.
 * getNewsFromServer replaces the list on page 0, appends on later pages, and stores the server's
 * nextId as the next page. Swipe-refresh resets the page to 0, and load-more requests the stored
 * page. A child click either opens the topic or starts a delete whose row index waits in
 * deletePosition until the reply. When hosted by MyCommunityActivity, the tab count is kept in
 * step through mTotalRecords.
 */
package com.cyvano.aries.module.company.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.chat.model.SucessBean;
import com.aries.chat.view.SwipeMenuLayout;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.widget.ProgressDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumApi;
import com.cyvano.aries.module.fragment.main.company.bean.TopicListBean;
import com.cyvano.aries.module.fragment.main.company.forum.TopicDetailActivity;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CompanyCommuityFragment extends Fragment {
    /**
     * Sent as the pageSize string on every list request.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_no_data_bg)
    TextView imgNoDataBg;
    private View mRootView;
    /**
     * Page to request next. 0 means the first page, which makes the response replace the list.
     * After each non-final response it holds the server's nextId, and -1 is treated as no further
     * pages.
     */
    private int mPageNum = 0;
    private LinearLayoutManager mLayoutManager;
    private CommunityListAdapter adapter;
    private int listPosition;// 列表的position
    /**
     * Starts as the list handed to the adapter. On a non-empty first page it is replaced by the
     * server's records list.
     */
    public List<TopicListBean.TopicItemBean> mAdapterList = new ArrayList<>();
    /**
     * Row index of the pending delete, read only when the delete reply arrives. A second delete
     * tap before that reply overwrites it.
     */
    private int deletePosition;
    private int type;

    /**
     * The type goes into the arguments because onCreateView reads it from there.
     */
    public static CompanyCommuityFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CompanyCommuityFragment fragment = new CompanyCommuityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.recycler_content, container, false);
        ButterKnife.bind(this, mRootView);
        // The dialog is created before initListener so the delete handler can show it.
        pd = new ProgressDialog(getActivity());
        if (savedInstanceState != null) {
            listPosition = savedInstanceState.getInt("listPosition");
        }
        // type must be set before initView and the first request, since the adapter and the
        // endpoint choice both use it.
        type = getArguments().getInt("type");
        initView();
        initListener();
        requireNewsList(mPageNum);
        return mRootView;
    }

    protected void initView() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new CommunityListAdapter(mAdapterList,getActivity(), type);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requireNewsList(mPageNum);
            }
        });
        // On finger-up, any open swipe menu held by SwipeMenuLayout's cache is closed. Returning
        // false leaves the touch to normal RecyclerView handling.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                        if (viewCache != null) {
                            viewCache.smoothClose();
                        }
                }
                return false;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TopicListBean.TopicItemBean itemBean = (TopicListBean.TopicItemBean) adapter.getData().get(position);
                // A click on constraintLayout opens the topic, and any other registered child view
                // starts a delete.
                if (view.getId()==R.id.constraintLayout){
                    TopicDetailActivity.startAction(getActivity(), itemBean.topicId + "");
                }else{
                    deletePosition = position;
                    int targetId;
                    // Types 1 and 2 delete by topic id, while other types delete by the user's
                    // discussion id, so those items need myDiscuss set.
                    if (type == 1||type==2) {//我发布的或收藏的话题
                        targetId = itemBean.topicId;
                    } else {//我参与讨论的话题
                        targetId = itemBean.myDiscuss.discussId;
                    }
                    deleteData(targetId + "");
                    // The dialog is shown after the request starts, and both delete callbacks
                    // dismiss it.
                    pd.show();
                }

            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the response replace the list instead of appending to it.
                mPageNum = 0;
                requireNewsList(mPageNum);
            }
        });
    }

    /**
     * The parameters go into a TreeMap, so they are kept in key order. Only the endpoint differs
     * by type.
     */
    public void requireNewsList(int PageNum) {
        TreeMap params = new TreeMap();
        params.put("uid", UserManager.getInstance().getUid());
        params.put("platform", "1");
        params.put("pageSize", PAGE_SIZE + "");
        params.put("pageNum", PageNum + "");
        Flowable mFlowable;
        if (type==1){
            mFlowable = AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE)
                    .create(CompanyForumApi.class)
                    .getPublishedTopic(params);
        }else if (type==2){
            mFlowable = AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE)
                    .create(CompanyForumApi.class)
                    .getFavoriteTopic(params);
        }else {
            mFlowable = AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE)
            .create(CompanyForumApi.class)
            .getdiscussTopic(params);
        }
        AbleClient.execute(mFlowable,
                new PureJsonSubscriber<BaseEntity<TopicListBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<TopicListBean> data) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // A non-null rt is merged into the list. A null rt goes through the same
                        // path as a network error, with the server message.
                        if (data.getRt() != null) {
                            getNewsFromServer(data.getRt());
                            // The tab count and mTotalRecords are updated only when the host is
                            // MyCommunityActivity.
                            if (getActivity() instanceof MyCommunityActivity){
                                ((MyCommunityActivity) getActivity()).reFreshtabTitle(type, data.getRt().totalRecords);
                                mTotalRecords = data.getRt().totalRecords;
                            }
                        } else {
                            String errorMsg = data == null ? "null" : data.msg;
                            onError(errorMsg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // A first-page failure only stops the refresh spinner, while a later-page
                        // failure marks the load-more footer as failed.
                        if (mPageNum != 0) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void getNewsFromServer(TopicListBean data) {
        if (null == data) return;
        // The list is cleared and redrawn first, so an empty or null first page leaves the list
        // empty and shows the no-data view.
        if (mPageNum == 0) {
            mPageNum = 0;
            mAdapterList.clear();
            adapter.notifyDataSetChanged();
            if (null != data.records && !data.records.isEmpty()) {
                mAdapterList = data.records;
                adapter.setNewData(mAdapterList);
            }
            setEmptyLayout();
            adapter.loadMoreComplete();
        } else {
            // An empty page, or a request sent with page -1, ends load-more and returns before
            // mPageNum changes.
            if (null == data.records || data.records.size() == 0 || mPageNum == -1) {
                adapter.loadMoreEnd();
                return;
            }
            adapter.addData(data.records);
            adapter.loadMoreComplete();
        }
        // For example, page 0 returning nextId 1 makes the next load-more request page 1.
        mPageNum = data.nextId;
    }

    /**
     * The no-data text is shown exactly when the list is null or empty.
     */
    private void setEmptyLayout() {
        if (null != mAdapterList && !mAdapterList.isEmpty()) {
            imgNoDataBg.setVisibility(View.GONE);
        } else {
            imgNoDataBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 1 removes the topic, and type 2 removes the favorite with isEnabled "0". Any other type
     * removes the user's discussion, identified by targetId.
     */
    private void deleteData(String targetId) {
        TreeMap params = new TreeMap();
        params.put("uid", UserManager.getInstance().getUid());
        params.put("platform", "1");
        params.put("targetId", targetId);
        Flowable mFlowable;
        if (type == 1) {
            mFlowable = AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE)
                    .create(CompanyForumApi.class)
                    .getRemoveTopic(params);
        } else if (type == 2) {
            params.put("isEnabled","0");
            mFlowable = AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE)
                    .create(CompanyForumApi.class)
                    .getRemoveFavorite(params);
        } else {
            mFlowable = AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE)
                    .create(CompanyForumApi.class)
                    .getRemoveDiscuss(params);
        }
        AbleClient.execute(mFlowable,
                new PureJsonSubscriber<BaseEntity<SucessBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<SucessBean> data) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (data.getRt() != null) {
                            // Removes the row recorded at tap time. For example, with
                            // mTotalRecords at 10 the tab shows 9 and the field becomes 9.
                            adapter.remove(deletePosition);
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), type==2?"取消成功":"删除成功", Toast.LENGTH_SHORT).show();
                            }
                            pd.dismiss();
                            if (getActivity() instanceof MyCommunityActivity){
                                ((MyCommunityActivity) getActivity()).reFreshtabTitle(type, mTotalRecords -1);
                                mTotalRecords--;
                            }
                        } else {
                            String errorMsg = data == null ? "null" : data.msg;
                            onError(errorMsg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                        // A failure only dismisses the dialog and shows a toast, so the row stays
                        // in the list.
                        pd.dismiss();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), type==2?"取消失败":"删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Last total reported by the server, set only under MyCommunityActivity and lowered by one per
     * successful delete.
     */
    int mTotalRecords;
    private ProgressDialog pd;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // mLayoutManager exists only after initView, so this relies on the view having been
        // created.
        outState.putInt("listPosition", mLayoutManager.findLastVisibleItemPosition());
        super.onSaveInstanceState(outState);
    }
}
