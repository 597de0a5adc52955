/*
 * Lists vote records for a class in a dialog. The records are fetched page by page from the class
 * tools record API, or, after setInitData, a single supplied vote is shown with refresh and paging
 * turned off. Rows are ClassroomToolBean items whose dataObject holds the vote as a JSON tree, so
 * local votes pass through convert and updates parse that JSON back. Voting from a row posts the
 * chosen options and refreshes that row on success. Insert, update and delete calls find rows by
 * matching the vote id against each row's business id.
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

public class CcTeacherVoteToolsFragment extends BaseToolsDialogFragment {

    /**
     * 0 loads from the API. setInitData switches it to 1 so initData shows initialItem instead,
     * which works only if it is called before initData runs.
     */
    private int mode = 0;

    private CcVoteListAdapter mAdapter;
    private final HttpExplorer mHttpExplorer = new HttpExplorer();
    /**
     * Paging cursor sent with each request: 0 asks for the first page, later values come from the
     * server's nextId, and -1 means there are no more pages.
     */
    private int pageIndex = 0;

    @Override
    protected void initView(View view) {
        mAdapter = new CcVoteListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(null);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, mRecyclerView);
        mAdapter.registerVoteActionListener((item, voteId, optionIds, position) -> {
            // TreeMap keeps the request parameters sorted by key. groupId falls back to "-1" when
            // the argument is missing.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("uid", UserManager.getInstance().getUid());
            map.put("groupId", getArguments().getString("groupId", "-1"));
            map.put("voteId", voteId);
            map.put("optionIds", optionIds);
            map.put("version", "20201119");
            OnResult3Listener onApiInfoResultListener = new OnResult3Listener<Object>() {

                @Override
                public void onSuccess(Object result) {
                    ToastUtils.showLong("\u6295\u7968\u6210\u529f");
                    // Only the voted row is refreshed, using the adapter position captured when
                    // the action fired.
                    mAdapter.refreshPendingVoteItem(position);
                }
            };
            mHttpExplorer.getApiService(this, ChatApi.class, onApiInfoResultListener)
                    .requestDoVote(map);
            return true;
        });
    }

    @Override
    protected void initData() {
        // In mode 1 with a null item the check fails and the fragment loads from the API instead.
        if (!shouldLoadApiData() && initialItem != null) {
            mAdapter.addData(convert(initialItem));
            common_swipeRefreshLayout.setEnabled(false);
            mAdapter.setEnableLoadMore(false);
        } else {
            loadData();
        }
    }

    @Override
    protected void onRefresh() {
        // Resetting the cursor makes the next response replace the list instead of adding to it.
        pageIndex = 0;
        loadData();
    }

    private void loadData() {
        OnResult3Listener onApiInfoResultListener = new OnResult3Listener<ClassroomTools>() {
            @Override
            public void onSuccess(ClassroomTools result) {
                List<ClassroomTools.ClassroomToolBean> list = result.getList();
                if (list.size() > 0) {
                }
                // Each page is reversed before display, so a page [v1, v2, v3] shows as v3, v2,
                // v1. The first page replaces the data; later pages are appended and end the
                // load-more spinner.
                if (pageIndex == 0) {
                    Collections.reverse(list);
                    mAdapter.setNewData(list);
                } else {
                    Collections.reverse(list);
                    mAdapter.addData(list);
                    mAdapter.loadMoreComplete();
                }
                // The empty view follows the whole list, not this page, so an empty later page
                // keeps earlier rows visible.
                noData.setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                // The cursor must be updated after the branch, which needs the page index that
                // this response answered.
                pageIndex = result.getNextId();
                mAdapter.setEnableLoadMore(pageIndex != -1);
            }

        };
        // The current pageIndex is sent as a string, and any missing argument falls back to "-1".
        mHttpExplorer.getApiService(this, ChatApi.class, onApiInfoResultListener)
                .classToolsRecord(UserManager.getInstance().getUid(),
                        getArguments().getString("groupId", "-1"),
                        getArguments().getString("classId", "-1"),
                        "-1",
                        getArguments().getString("classroomId", "-1"),
                        0,
                        "8",
                        pageIndex + "",
                        "20210125",
                        "2"
                );
    }

    private boolean shouldLoadApiData() {
        return mode == 0;
    }

    private VotesDetailsBean initialItem;

    public void setInitData(VotesDetailsBean votesDetailsBean) {
        initialItem = votesDetailsBean;
        mode = 1;
    }

    public void insertVoteItem(VotesDetailsBean votesDetailsBean) {
        // A vote already in the list is ignored. Ids match as strings: voteId "42" equals business
        // id 42 turned into "42". New votes go to the top, and the list scrolls there.
        List<ClassroomTools.ClassroomToolBean> data = mAdapter.getData();
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if (votesDetailsBean.voteId.equals("" + data.get(i).getBusinessId())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            return;
        }
        mAdapter.addData(0, convert(votesDetailsBean));
        mRecyclerView.smoothScrollToPosition(0);
        noData.setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    public void updateVoteItem(VotesDetailsBean votesDetailsBean) {
        // Incoming votes that still allow voting are ignored. A row is replaced only when its
        // stored vote also no longer allows voting.
        if (votesDetailsBean.canVote) {
            return;
        }
        List<ClassroomTools.ClassroomToolBean> data = mAdapter.getData();
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if (votesDetailsBean.voteId.equals("" + data.get(i).getBusinessId())) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        // The stored vote is parsed back from the row's JSON and combined with the incoming bean
        // through copyOf. The result is written back as a JSON tree before only that row is
        // redrawn.
        VotesDetailsBean oldItemVoteBean = GsonFactory.DEFAULT.fromJson(data.get(index).getDataObject(), VotesDetailsBean.class);
        if (index >= 0 && !oldItemVoteBean.canVote) {
            data.get(index).setDataObject(GsonFactory.DEFAULT.toJsonTree(oldItemVoteBean.copyOf(votesDetailsBean)));
            mAdapter.notifyItemChanged(index);
        }
    }

    public void deleteVoteItem(VotesDetailsBean votesDetailsBean) {
        List<ClassroomTools.ClassroomToolBean> data = mAdapter.getData();
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if (votesDetailsBean.voteId.equals("" + data.get(i).getBusinessId())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            mAdapter.remove(index);
        }
        // Runs even when no row matched, so a delete on an already empty list also closes the
        // dialog.
        if (mAdapter.getData().isEmpty()) {
            dismiss();
        }
    }

    /**
     * voteId, createTime and the groupId argument must be numeric strings, or parseInt and
     * parseLong throw NumberFormatException. A missing groupId becomes -1.
     */
    private ClassroomTools.ClassroomToolBean convert(VotesDetailsBean bean) {
        ClassroomTools.ClassroomToolBean classroomToolBean = new ClassroomTools.ClassroomToolBean();
        classroomToolBean.setGroupId(Integer.parseInt(getArguments().getString("groupId", "-1")));
        classroomToolBean.setBusinessId(Integer.parseInt(bean.voteId));
        classroomToolBean.setCreateTime(Long.parseLong(bean.createTime));
        classroomToolBean.setBusinessType(2);
        classroomToolBean.setDataObject(GsonFactory.DEFAULT.toJsonTree(bean));
        return classroomToolBean;
    }

}
