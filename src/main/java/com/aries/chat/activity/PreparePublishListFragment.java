/*
 * Shows a paged list of unpublished votes for one group and lets the user publish any of them.
 * Arguments supply the group id, group-manager id and user name; onCreateView builds the
 * RecyclerView and adapter, then onViewCreated wires the listeners and sends the first request.
 * Each list request goes through requireChatPrepareVotesList, whose success callback hands the
 * server page to getPrepareVotesListFromServer. That method either replaces or appends rows, then
 * stores the server's nextId in mPageNum as the next page to ask for. Publishing a row runs
 * sendVote's confirmation dialog, then editVote, which removes the row on success.
 */
package com.aries.chat.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.chat.R;
import com.aries.chat.adapter.VotesOutlineAdapter;
import com.aries.chat.model.BooleanSuccesBean;
import com.aries.chat.model.VotesListBean;
import com.aries.chat.service.ChatApi;
import com.aries.chat.view.ProgressDialog;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class PreparePublishListFragment extends Fragment implements VotesOutlineAdapter.OnSendVoteLinstener {
    private VotesOutlineAdapter adapter;
    private static final int PAGE_SIZE = 20;  //页面大小
    private RecyclerView recyclerView;
    private CardView empty_view;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Next page to request. A value of 0 means a fresh load that replaces the list. After each
     * response it holds the server's nextId, and -1 marks the last page.
     */
    private int mPageNum = 0;
    /**
     * Backing list handed to the adapter. On a first-page load it may be replaced by the server's
     * records list, and setNewData then points the adapter at it.
     */
    public List<VotesListBean.Vote> mVotesList = new ArrayList<>();
    private String mGroupId;
    private String mUuid;
    private String mGroupManagerUuid;
    private String mUserName;
    public  ProgressDialog pd;
    private RelativeLayout pageLayout;
    /**
     * Sent as the "type" request parameter and changed only through setRefreshList(int).
     */
    private int mVoteType = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (pd == null) {
            pd = ProgressDialog.getInstance(getActivity());
        }
        // getArguments() must be non-null, so the fragment has to be created with a Bundle holding
        // these keys.
        mGroupId = getArguments().getString("groupIds");
        mUuid = UserManager.getInstance().getUid();
        mGroupManagerUuid = getArguments().getString("group_manager_uuid");
        mUserName = getArguments().getString("user_name");
        View view = inflater.inflate(R.layout.fragment_vote_list, container, false);
        pageLayout = view.findViewById(R.id.pageLayout);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        empty_view = view.findViewById(R.id.empty_view);
        // The adapter is built here but attached to the RecyclerView only in initLayout, after
        // onViewCreated has set its listeners.
        adapter = new VotesOutlineAdapter(R.layout.vote_outline_item, mVotesList, mGroupManagerUuid, true);
        adapter.setOnSendVoteLinstener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
        initLayout();
    }


    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CreateVoteActivity.class);
                    intent.putExtra("voteid", mVotesList.get(position).voteId);
                    intent.putExtra("groupIds", mGroupId);
                    intent.putExtra("vote_create_type", 1);
                    intent.putExtra("uuid", mUuid);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more passes mPageNum, which after a response already holds the server's
                // nextId rather than a running counter.
                requireChatPrepareVotesList(mPageNum);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the response handler clear and replace the list instead of
                // appending to it.
                mPageNum = 0;
                requireChatPrepareVotesList(mPageNum);
            }
        });

    }


    /**
     * Reloads from the first page with the current vote type.
     */
    public void setRefreshList() {
        mPageNum = 0;
        requireChatPrepareVotesList(mPageNum);
    }

    /**
     * Switches the vote type, for example to 2, and reloads page 0 so no rows of the old type
     * remain.
     */
    public void setRefreshList(int voteType) {
        mPageNum = 0;
        mVoteType = voteType;
        requireChatPrepareVotesList(mPageNum);
    }

    private void initLayout() {
        recyclerView.setAdapter(adapter);
        // Runs before any data arrives, so the empty placeholder shows while the first request is
        // in flight.
        setEmptyLayout();
        requireChatPrepareVotesList(mPageNum);
    }

    public void requireChatPrepareVotesList(int pageNum) {
        // Only a first-page load shows the blocking dialog; load-more relies on the adapter's
        // footer. The dialog is dismissed when the response or an error arrives.
        if (pageNum == 0) {
            pd.show();
        }

        // TreeMap keeps the request parameters in sorted key order.
        final TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uid", mUuid);
        params.put("groupId", mGroupId);
        params.put("type", mVoteType + "");
        params.put("pageSize", PAGE_SIZE + "");
        params.put("pageNum", pageNum + "");
        params.put("status", "1");
        ChatApi api = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class);
        AbleClient.execute(api.requestVoteList(params), new PureJsonSubscriber<BaseEntity<VotesListBean>>() {
            @Override
            public void onSuccess(BaseEntity<VotesListBean> data) {
                // The refresh spinner stops here. The progress dialog is dismissed later, in
                // getPrepareVotesListFromServer or in onError.
                refreshLayout.setRefreshing(false);
                if (data.getRt() != null) {
                    //成功
                    getPrepareVotesListFromServer(data.getRt());
                } else {
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                pd.dismiss();
                refreshLayout.setRefreshing(false);
                // Tells the adapter the load failed so its load-more footer shows the failed
                // state.
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Branches on the mPageNum field, not on the page that was requested. Example: a first load
     * returns 20 records with nextId 2, so the list is replaced, loadMoreComplete is called and
     * mPageNum becomes 2. A later page returning nextId -1 is appended, and mPageNum becomes -1.
     * The next load-more then sends -1 and reaches loadMoreEnd in the append branch, returning
     * before nextId is stored.
     */
    private void getPrepareVotesListFromServer(VotesListBean data) {
        if (data == null) {
            return;
        }
        pd.dismiss();
        if (mPageNum == 0) {
            mPageNum = 0;
            mVotesList.clear();
            if (data.records != null && !data.records.isEmpty()) {
                mVotesList = data.records;
            }
            adapter.setNewData(mVotesList);
            setEmptyLayout();
            if (data.nextId == -1) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            if (data.records == null || data.records.size() == 0 || mPageNum == -1) {
                adapter.loadMoreEnd();
                return;
            }
            adapter.addData(data.records);
            adapter.loadMoreComplete();
        }
        mPageNum = data.nextId;
    }

    /**
     * The empty state shows the placeholder and changes the page background colour. It is keyed on
     * mVotesList, so it reflects the last first-page load.
     */
    private void setEmptyLayout() {
        if (this.mVotesList == null || this.mVotesList.isEmpty()) {
            empty_view.setVisibility(View.VISIBLE);
            pageLayout.setBackgroundResource(R.color.ijk_white);
        } else {
            empty_view.setVisibility(View.GONE);
            pageLayout.setBackgroundResource(R.color.color_EFF1F6);
        }
    }

    //发布
    private void editVote(String voteId, final int itemPOsition) {
        // Asks the server to publish voteId with isPublish "1". itemPOsition is the adapter row
        // captured at tap time, and it is removed only when the response's data flag is true.
        final TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uid", mUuid);
        params.put("voteId", voteId);
        params.put("groupId", mGroupId);
        params.put("isPublish", "1");
        ChatApi api = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class);
        AbleClient.execute(api.updateVote2(params), new PureJsonSubscriber<BaseEntity<BooleanSuccesBean>>() {
            @Override
            public void onSuccess(BaseEntity<BooleanSuccesBean> data) {
                if (data.getRt() != null && data.getRt().data) {
                    // Broadcasts an EventBus event so screens listening for this action can reload
                    // their vote lists.
                    EventBus.getDefault().post(new MessageEvent<String>("action_refresh_vote_list"));
                    ToastUtils.show(getActivity(), "发布成功", Toast.LENGTH_SHORT);
                    adapter.remove(itemPOsition);
                    // Repeats the empty-state branch of setEmptyLayout, but checks the adapter's
                    // data after the removal.
                    if (adapter.getData().size() == 0) {
                        empty_view.setVisibility(View.VISIBLE);
                        pageLayout.setBackgroundResource(R.color.ijk_white);
                    }
                } else {
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                // Both a false data flag and a network error end here, leaving the row in place.
                ToastUtils.show(getActivity(), "发布失败", Toast.LENGTH_SHORT);
            }
        });

    }

    @Override
    public void sendVote(final String voteId, final int itemPOsition) {
        // Called by the adapter through OnSendVoteLinstener when a row's publish control is
        // tapped.
        AlertDialog.Builder builer = new AlertDialog.Builder(getActivity());
        builer.setMessage("确认发布吗？发布后内容将不可修改");
        // The button labelled confirm is registered as the negative button and is the only one
        // that publishes. The cancel button has no listener and only closes the dialog.
        builer.setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editVote(voteId, itemPOsition);
            }
        });
        builer.setPositiveButton("取消", null);
        Dialog alertDialog = builer.create();
        alertDialog.show();

    }
}
