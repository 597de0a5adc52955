/*
 * Lists a group's classroom vote records in the dialog's RecyclerView and lets the user cast
 * votes. Records arrive in pages from ChatApi.classToolsRecord, with pageIndex carried between
 * calls as the start id. In mode 1, set by setInitData, a single VotesDetailsBean is shown
 * instead, with no paging or refresh. insertVoteItem, updateVoteItem and deleteVoteItem patch the
 * adapter's list in place by matching a bean's voteId against each row's businessId. Group, class
 * and classroom ids are read from the fragment arguments, each defaulting to "-1".
 */
package com.dordenex.tcc.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aries.chat.model.ClassroomTools;
import com.aries.chat.model.VotesDetailsBean;
import com.aries.chat.service.ChatApi;
import com.aries.common.manager.UserManager;
import com.aries.common.service.HttpExplorer;
import com.aries.common.service.OnResult3Listener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordenex.applib.util.ToastUtils;
import com.dordenex.tcc.adapter.CcVoteListAdapter;
import com.lantalio.net.netr.GsonFactory;

import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class CcVoteToolsFragment extends BaseToolsDialogFragment {

    /**
     * 0 loads records from the API; setInitData switches it to 1, which initData uses to show only
     * initialItem.
     */
    private int mode = 0;
    private VotesDetailsBean initialItem;

    private CcVoteListAdapter mAdapter;
    private final HttpExplorer mHttpExplorer = new HttpExplorer();

    /**
     * Start id sent with the next request. 0 means the first page, whose reply replaces the list,
     * and a nextId of -1 from the server means there are no more pages.
     */
    private int pageIndex = 0;

    @Override
    protected void initView(View view) {
        mAdapter = new CcVoteListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, notifyItemChanged from updateVoteItem redraws a row without the
        // default change animation.
        mRecyclerView.setItemAnimator(null);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, mRecyclerView);
        // Posts the chosen optionIds for voteId, and on success has the adapter refresh the row at
        // the given position.
        mAdapter.registerVoteActionListener((tag, voteId, optionIds, position) -> {
            // TreeMap keeps the request parameters sorted by key name.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("uid", UserManager.getInstance().getUid());
            map.put("groupId", getArguments().getString("groupId", "-1"));
            map.put("voteId", voteId);
            map.put("optionIds", optionIds);
            map.put("version", "20201119");
            mHttpExplorer.getApiService(this, ChatApi.class, new OnResult3Listener<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ToastUtils.showLong("投票成功");
                    mAdapter.refreshPendingVoteItem(position);
                }
            }).requestDoVote(map);
            return true;
        });
    }

    @Override
    protected void initData() {
        // Mode 1 with a null initialItem still falls through to loadData.
        if (!shouldLoadApiData() && null != initialItem) {
            mAdapter.addData(convert(initialItem));
            // Refresh and load-more are turned off, so the injected item is never replaced by API
            // pages.
            common_swipeRefreshLayout.setEnabled(false);
            mAdapter.setEnableLoadMore(false);
            return;
        }
        loadData();
    }

    @Override
    protected void onRefresh() {
        pageIndex = 0;
        loadData();
    }

    private void loadData() {
        mHttpExplorer.getApiService(this, ChatApi.class, new OnResult3Listener<ClassroomTools>() {
            @Override
            public void onSuccess(ClassroomTools result) {
                // Each page is reversed before display, so a page returned as A,B,C shows as
                // C,B,A, and later pages are appended after earlier ones.
                List<ClassroomTools.ClassroomToolBean> list = result.getList();
                int originalSize = list.size();
                // pageIndex is read when the reply arrives, so after onRefresh has reset it to 0
                // this page replaces the data.
                if (pageIndex == 0) {
                    Collections.reverse(list);
                    mAdapter.setNewData(list);
                } else {
                    Collections.reverse(list);
                    mAdapter.addData(list);
                    mAdapter.loadMoreComplete();
                }
                if (mAdapter.getData().size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
                // Example: a nextId of 40 makes the next load-more request start at "40", while a
                // nextId of -1 disables load-more.
                pageIndex = result.getNextId();
                mAdapter.setEnableLoadMore(pageIndex != -1);
            }
        }).classToolsRecord(
                UserManager.getInstance().getUid(),// 用户id
                getArguments().getString("groupId", "-1"), // 群组id
                getArguments().getString("classId", "-1"), // 课堂id
                "-1",
                getArguments().getString("classroomId", "-1"), // 教室id
                0,
                "8",
                pageIndex + "",// 起始ID
                "20210125",// 版本号
                "2"
        );
    }

    private boolean shouldLoadApiData() {
        return mode == 0;
    }

    public void setInitData(VotesDetailsBean bean) {
        initialItem = bean;
        mode = 1;
    }

    public void insertVoteItem(VotesDetailsBean bean) {
        int voteIndex = -1;
        List<ClassroomTools.ClassroomToolBean> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            // Matching compares strings, so businessId 12 matches voteId "12" but not "012".
            if (bean.voteId.equals("" + list.get(i).getBusinessId())) {
                voteIndex = i;
                break;
            }
        }
        // A vote already in the list is left as it is, so repeated inserts of the same voteId add
        // only one row.
        if (voteIndex >= 0) {
            return;
        }
        mAdapter.addData(0, convert(bean));
        mRecyclerView.smoothScrollToPosition(0);
        noData.setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    public void updateVoteItem(VotesDetailsBean bean) {
        // Only beans with canVote false are merged, and the row also changes only if its stored
        // bean has canVote false.
        if (bean.canVote) {
            return;
        }
        // my vote update
        int voteIndex = -1;
        List<ClassroomTools.ClassroomToolBean> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (bean.voteId.equals("" + list.get(i).getBusinessId())) {
                voteIndex = i;
                break;
            }
        }
        if (voteIndex < 0) {
            return;
        }
        // The row's dataObject holds the bean as a Gson tree; it is parsed, merged with the new
        // bean via copyOf, and written back as a tree.
        VotesDetailsBean oldItem = GsonFactory.DEFAULT.fromJson(list.get(voteIndex).getDataObject(), VotesDetailsBean.class);
        if (!oldItem.canVote) {
            list.get(voteIndex).setDataObject(GsonFactory.DEFAULT.toJsonTree(oldItem.copyOf(bean)));
            mAdapter.notifyItemChanged(voteIndex);
        }
    }

    public void deleteVoteItem(VotesDetailsBean bean) {
        int voteIndex = -1;
        List<ClassroomTools.ClassroomToolBean> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (bean.voteId.equals("" + list.get(i).getBusinessId())) {
                voteIndex = i;
                break;
            }
        }
        if (voteIndex >= 0) {
            mAdapter.remove(voteIndex);
        }
        // The dialog dismisses once the list is empty, whether or not this call removed a row.
        if (mAdapter.getData().isEmpty()) {
            dismiss();
        }
    }

    private ClassroomTools.ClassroomToolBean convert(VotesDetailsBean bean) {
        ClassroomTools.ClassroomToolBean item = new ClassroomTools.ClassroomToolBean();
        // Integer.parseInt and Long.parseLong throw NumberFormatException on a non-numeric
        // groupId, voteId or createTime.
        item.setGroupId(Integer.parseInt(getArguments().getString("groupId", "-1")));
        item.setBusinessId(Integer.parseInt(bean.voteId));
        item.setCreateTime(Long.parseLong(bean.createTime));
        item.setBusinessType(2);
        item.setDataObject(GsonFactory.DEFAULT.toJsonTree(bean));
        return item;
    }
}
