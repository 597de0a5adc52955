/*
 * Shows the teacher's published votes as a paged list fetched with ChatApi.classToolsRecord. Each
 * page is reversed before display: the first page replaces the adapter data and later pages are
 * appended. The reply's nextId becomes the next page index, and -1 turns load-more off. Other code
 * keeps the rows in step through insertVoteItem, updateVoteItem and deleteVoteItem, which match
 * rows by businessId against voteId.
 */
package com.dordenex.tcc.widget.classtools;

import android.widget.Toast;

import com.aries.chat.model.ClassroomTools;
import com.aries.chat.model.SucessBean;
import com.aries.chat.model.VotesDetailsBean;
import com.aries.chat.service.ChatApi;
import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.manager.UserManager;
import com.aries.common.service.HttpExplorer;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.widget.EmptyView;
import com.google.gson.JsonElement;
import com.dordenex.tcc.adapter.CcTeacherVoteListAdapter;
import com.dordenex.tcc.manager.CloudClassManager;
import com.lantalio.net.netr.GsonFactory;

import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * 投票列表
 */
public class CcTeacherPublishVoteListFragment extends CommBaseListFragment<ClassroomTools.ClassroomToolBean, CcTeacherVoteListAdapter> {
    /**
     * 0 means the next reply is the first page and replaces the list; after each reply it holds
     * the server's nextId.
     */
    private int pageIndex = 0;

    private final HttpExplorer mHttpExplorer = new HttpExplorer();
    /**
     * Set while a refresh is in flight, so repeated refresh calls are ignored. It is cleared when
     * a page arrives in onSuccess or the request fails in onError.
     */
    private boolean isRefreshFlag = false;
    /**
     * Incremented on each refresh; page results requested before the latest refresh are dropped.
     */
    private int requestGeneration = 0;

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
        // Deletes a vote through deleteVote with uid, groupId and voteId; a reply code of 0 shows
        // a toast, and any other code is silently ignored.
        mAdapter.registerDelActionListener((flag, voteId, tmpVoteId, pos) -> {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("uid", UserManager.getInstance().getUid());
            map.put("groupId", CloudClassManager.Companion.getGroupId());
            map.put("voteId", voteId);
            mHttpExplorer.getApiService(this, ChatApi.class, new OnResult3Listener<SucessBean>() {
                @Override
                public void onSuccess(SucessBean data) {
                    if (data.code != 0) return;
                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();

                }
            }).deleteVote(map);
            return null;
        });
    }

    @Override
    protected CcTeacherVoteListAdapter createAdapter() {
        return new CcTeacherVoteListAdapter();
    }

    @Override
    public void refreshData() {
        if (isRefreshFlag) return;
        pageIndex = 0;
        isRefreshFlag = true;
        // Bumped before loadData so the new request captures the new value and older replies no
        // longer match.
        requestGeneration++;
        loadData();
    }

    private void loadData() {
        // For example, a load-more sent at generation 3 that answers after a refresh has moved the
        // counter to 4 is discarded.
        final int generation = requestGeneration;
        mHttpExplorer.getApiService(this, ChatApi.class, new OnResult3Listener<ClassroomTools>() {
            @Override
            public void onSuccess(ClassroomTools datas) {
                // A stale reply still closes a load-more spinner but leaves the rows, pageIndex
                // and isRefreshFlag to the newer request.
                if (generation != requestGeneration) {
                    mAdapter.loadMoreComplete();
                    return;
                }
                List<ClassroomTools.ClassroomToolBean> voteViewDetailDtos = datas.getList();
                int size = voteViewDetailDtos.size();
                if (pageIndex == 0) {
                    Collections.reverse(voteViewDetailDtos);
                    mAdapter.setNewData(voteViewDetailDtos);
                } else {
                    Collections.reverse(voteViewDetailDtos);
                    mAdapter.addData(voteViewDetailDtos);
                    mAdapter.loadMoreComplete();
                }
                // The next request uses nextId, not pageIndex + 1; nextId -1 disables load-more.
                pageIndex = datas.getNextId();
                mAdapter.setEnableLoadMore(pageIndex != -1);
                mRefreshLayout.setRefreshing(false);
                cancelPd();
                isRefreshFlag = false;
            }

            @Override
            public void onError() {
                // pageIndex is kept on failure, so a later load-more asks for the same page again.
                if (generation != requestGeneration) return;
                mRefreshLayout.setRefreshing(false);
                cancelPd();
                isRefreshFlag = false;
            }
        })
        .classToolsRecord(UserManager.getInstance().getUid(), CloudClassManager.Companion.getGroupId(), CloudClassManager.Companion.getClassId(),"-1",CloudClassManager.Companion.getClassRoomId(), 1,"8", pageIndex + "","20210125","2");
    }

    /**
     * info is not used: the whole list reloads from page 0, and nothing happens while a refresh is
     * in flight.
     */
    public void insertVoteItem(VotesDetailsBean info) {
        refreshData();
    }

    /**
     * Returns at once when the incoming vote has canVote true; otherwise finds the first row whose
     * businessId as a string equals voteId, for example businessId 42 for voteId "42".
     */
    public void updateVoteItem(VotesDetailsBean info) {
        if (info.canVote) return;
        List<ClassroomTools.ClassroomToolBean> adapterDatas = mAdapter.getData();
        int pos = -1;
        for (int i = 0; i < adapterDatas.size(); i++) {
            ClassroomTools.ClassroomToolBean data = adapterDatas.get(i);
            if (info.voteId.equals( data.getBusinessId() + "")) {
                pos = i;
                break;
            }
        }
        // The row changes only if its stored vote also has canVote false; the stored JSON is
        // parsed, merged through copyOf(info) and turned back into a JSON tree, and only that row
        // is redrawn.
        if (pos >= 0 && !GsonFactory.DEFAULT.fromJson(adapterDatas.get(pos).getDataObject(), VotesDetailsBean.class).canVote) {
            adapterDatas.get(pos).setDataObject(GsonFactory.DEFAULT.toJsonTree(GsonFactory.DEFAULT.fromJson(adapterDatas.get(pos).getDataObject(), VotesDetailsBean.class).copyOf(info)));
            mAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * Removes the first row matched the same way as in updateVoteItem; with no match the list is
     * unchanged.
     */
    public void deleteVoteItem(VotesDetailsBean info) {
        List<ClassroomTools.ClassroomToolBean> adapterDatas = mAdapter.getData();
        int pos = -1;
        for (int i = 0; i < adapterDatas.size(); i++) {
            ClassroomTools.ClassroomToolBean data = adapterDatas.get(i);
            if (info.voteId.equals( data.getBusinessId() + "")) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            mAdapter.remove(pos);
        }
    }

    private ClassroomTools.ClassroomToolBean convert(VotesDetailsBean bean) {
        ClassroomTools.ClassroomToolBean item = new ClassroomTools.ClassroomToolBean();
        item.setGroupId(Integer.parseInt(getArguments().getString("groupId", "-1")));
        item.setBusinessId(Integer.parseInt(bean.voteId));
        item.setCreateTime(Long.parseLong(bean.createTime));
        item.setBusinessType(2);
        JsonElement jsonElement = GsonFactory.DEFAULT.toJsonTree(bean);
        item.setDataObject(jsonElement);
        return item;
    }
}
