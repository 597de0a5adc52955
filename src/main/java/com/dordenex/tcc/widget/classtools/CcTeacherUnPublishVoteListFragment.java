/*
 * Lists the teacher's unpublished votes in pages of eight, fetched with requestVoteListV2, and
 * lets each row be deleted or published. The first page replaces the adapter data and later pages
 * are appended; the reply's nextId is the next page number, and -1 turns load-more off. Publishing
 * a vote removes its row and posts an "action_refresh_vote_list" event, and a
 * "vote_list_tab_finish" event reloads this list from page 0.
 */
package com.dordenex.tcc.widget.classtools;

import android.widget.Toast;

import com.aries.chat.model.BooleanSuccesBean;
import com.aries.chat.model.SucessBean;
import com.aries.chat.model.VotesDetailsBean;
import com.aries.chat.model.VotesListBean;
import com.aries.chat.service.ChatApi;
import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.manager.UserManager;
import com.aries.common.service.HttpExplorer;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.EmptyView;
import com.dordenex.tcc.adapter.CcTeacherUnPublishVoteListAdapter;
import com.dordenex.tcc.manager.CloudClassManager;
import com.lantalio.common.util.base.MessageEvent;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未发布的投票列表
 */
public class CcTeacherUnPublishVoteListFragment extends CommBaseListFragment<VotesDetailsBean, CcTeacherUnPublishVoteListAdapter> {
    /**
     * Sent as pageNum; 0 asks for the first page and makes its reply replace the list.
     */
    private int pageIndex = 0;

    private final HttpExplorer mHttpExplorer = new HttpExplorer();

    @Override
    protected ListConfig configListFragment() {
        return new ListConfig();
    }

    @Override
    protected void loadMoreData() {
        loadData();
    }

    @Override
    public void initView() {
        super.initView();
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyMsg("暂无投票");
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void initListener() {
        super.initListener();
        // On a reply with code 0 the row at the position given by the adapter is removed; other
        // codes change nothing.
        mAdapter.registerDelActionListener((voteId, pos) -> {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("uid", UserManager.getInstance().getUid());
            map.put("groupId", CloudClassManager.Companion.getGroupId());
            map.put("voteId", voteId);
            mHttpExplorer.getApiService(this, ChatApi.class, new OnResult3Listener<SucessBean>() {
                @Override
                public void onSuccess(SucessBean data) {
                    if (data.code != 0) return;
                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    mAdapter.remove(pos);
                }
            }).deleteVote(map);
            return null;
        });
        // Sends isPublish 1 through updateVote2; a null reply or data false shows a failure toast
        // and keeps the row.
        mAdapter.registerPublishActionListener((voteId, pos) -> {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("uid", UserManager.getInstance().getUid());
            map.put("voteId", voteId);
            map.put("groupId", CloudClassManager.Companion.getGroupId());
            map.put("isPublish", "1");
            mHttpExplorer.getApiService(this, ChatApi.class, new OnResult3Listener<BooleanSuccesBean>() {
                @Override
                public void onSuccess(BooleanSuccesBean data) {
                    if (data == null || !data.data) {
                        ToastUtils.show(getActivity(), "发布失败", Toast.LENGTH_SHORT);
                    } else {
                        EventBus.getDefault().post(new MessageEvent("action_refresh_vote_list"));
                        ToastUtils.show(getActivity(), "发布成功", Toast.LENGTH_SHORT);
                        mAdapter.remove(pos);
                    }
                }
            }).updateVote2(map);
            return null;
        });
    }

    @Override
    protected CcTeacherUnPublishVoteListAdapter createAdapter() {
        return new CcTeacherUnPublishVoteListAdapter();
    }

    @Override
    public void refreshData() {
        // No in-flight check here: each call sends another page-0 request.
        pageIndex = 0;
        loadData();
    }

    private void loadData() {
        // Only pageNum changes between calls; the other fields are fixed for this list.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("groupId", CloudClassManager.Companion.getGroupId());
        map.put("type", "1");
        map.put("pageSize", "8");
        map.put("pageNum", pageIndex + "");
        map.put("status", "1");
        mHttpExplorer.getApiService(this, ChatApi.class, new OnResult3Listener<VotesListBean>() {
            @Override
            public void onSuccess(VotesListBean datas) {
                List<VotesDetailsBean> voteViewDetailDtos = datas.voteViewDetailDtos;
                // pageIndex still holds the value the request was sent with, so 0 means this reply
                // is the first page.
                if (pageIndex == 0) {
                    mAdapter.setNewData(voteViewDetailDtos);
                } else {
                    mAdapter.addData(voteViewDetailDtos);
                    mAdapter.loadMoreComplete();
                }
                // For example, nextId 2 makes the next load-more ask for pageNum 2.
                pageIndex = datas.nextId;
                mAdapter.setEnableLoadMore(pageIndex != -1);
                mRefreshLayout.setRefreshing(false);
                cancelPd();
            }
        })
                .requestVoteListV2(map);
    }

    /**
     * Runs on the main thread when this instance is registered on the default bus; only
     * "vote_list_tab_finish" triggers a reload from page 0, and null events or messages are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event != null && event.getMessage() != null) {
            if ("vote_list_tab_finish".equals(event.getMessage())) {
                refreshData();
            }
        }
    }
}
