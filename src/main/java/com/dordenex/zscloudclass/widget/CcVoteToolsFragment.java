/*
 * Lists classroom vote records in a dialog's RecyclerView and lets the user vote. In mode 0 it
 * pages through the classToolsRecord API; setInitData switches to mode 1, where one supplied vote
 * is shown with refresh and load-more disabled. Live vote events insert, update or delete rows by
 * matching the vote id against each row's businessId. Votes chosen in the adapter are posted
 * through requestDoVote, and the row is refreshed on success.
 */
package com.dordenex.zscloudclass.widget;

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
import com.dordenex.zscloudclass.adapter.CcVoteListAdapter;
import com.lantalio.net.netr.GsonFactory;

import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * Classroom vote tools fragment container
 */
public class CcVoteToolsFragment extends BaseToolsDialogFragment {
  
  private final HttpExplorer mHttpExplorer = new HttpExplorer();
  /**
   * 0 loads from the API; 1 shows only initialItem. Only setInitData changes it, so it must be
   * called before initData.
   */
  private int mode = 0;
  /**
   * Page cursor sent to the API: 0 requests the first page, after each response it becomes the
   * server's nextId, and -1 means there are no more pages.
   */
  private int pageIndex = 0;
  private CcVoteListAdapter mAdapter;
  private VotesDetailsBean initialItem;
  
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
    
    mAdapter.registerVoteActionListener((type, voteId, optionIds, position) -> {
      // 提交投票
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
    // Mode 1 with a null initialItem still falls through to an API load.
    if (!shouldLoadApiData() && initialItem != null) {
      mAdapter.addData(convert(initialItem));
      common_swipeRefreshLayout.setEnabled(false); // 禁用下拉刷新
      mAdapter.setEnableLoadMore(false); // 禁用上拉加载更多
    } else {
      loadData();
    }
  }
  
  @Override
  protected void onRefresh() {
    // With the cursor back at 0, the response replaces the list through setNewData instead of
    // appending.
    pageIndex = 0;
    loadData();
  }
  
  private void loadData() {
    mHttpExplorer.getApiService(this, ChatApi.class, new OnResult3Listener<ClassroomTools>() {
      @Override
      public void onSuccess(ClassroomTools rt) {
        List<ClassroomTools.ClassroomToolBean> list = rt.getList();
        int size = list.size();
        if (pageIndex == 0) {
          // 第一页数据,需要倒置下顺序
          Collections.reverse(list);
          mAdapter.setNewData(list);
        } else {
          // Later pages are reversed as well, so a page returned as [a, b, c] is appended as c, b,
          // a.
          Collections.reverse(list);
          mAdapter.addData(list);
          mAdapter.loadMoreComplete();
        }
        // The empty-state view follows the total row count, not this page's size.
        noData.setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
        pageIndex = rt.getNextId();
        // Load-more stays enabled until the server returns nextId -1.
        mAdapter.setEnableLoadMore(pageIndex != -1);
      }
    }).classToolsRecord(UserManager.getInstance().getUid(), getArguments().getString("groupId", "-1"),
        getArguments().getString("classId", "-1"), "-1",
        getArguments().getString("classroomId", "-1"), 0, "8", pageIndex + "",
        "20210125", "2");
  }
  
  private boolean shouldLoadApiData() {
    return mode == 0;
  }
  
  public void setInitData(VotesDetailsBean initialItem) {
    this.initialItem = initialItem;
    mode = 1;
  }
  
  /**
   * A vote already in the list is ignored; a new one is put at the top and the list scrolls there.
   */
  public void insertVoteItem(VotesDetailsBean votesDetailsBean) {
    int index = -1;
    List<ClassroomTools.ClassroomToolBean> data = mAdapter.getData();
    for (int i = 0; i < data.size(); i++) {
      if (votesDetailsBean.voteId.equals(data.get(i).getBusinessId() + "")) {
        index = i;
        break;
      }
    }
    // 已存在则不重复插入
    if (index >= 0) {
      return;
    }
    // 新增投票消息,直接定位到最前面
    mAdapter.addData(0, convert(votesDetailsBean));
    mRecyclerView.smoothScrollToPosition(0);
    noData.setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
  }
  
  public void updateVoteItem(VotesDetailsBean votesDetailsBean) {
    // Only closed votes are applied; a vote id not in the list is ignored.
    if (votesDetailsBean.canVote) {
      // 投票未结束,不用更新
      return;
    }
    int index = -1;
    List<ClassroomTools.ClassroomToolBean> data = mAdapter.getData();
    for (int i = 0; i < data.size(); i++) {
      if (votesDetailsBean.voteId.equals(data.get(i).getBusinessId() + "")) {
        index = i;
        break;
      }
    }
    if (index < 0) {
      return;
    }
    // The stored row JSON is parsed, and it is replaced by copyOf merged with the event only if
    // the stored copy is also closed; notifyItemChanged then rebinds that row.
    VotesDetailsBean votesDetailed = GsonFactory.DEFAULT.fromJson(data.get(index).getDataObject(), VotesDetailsBean.class);
    // 投票已结束,可以更新本地显示
    
    if (index >= 0 && !votesDetailed.canVote) {
      data.get(index)
          .setDataObject(GsonFactory.DEFAULT.toJsonTree(votesDetailed.copyOf(votesDetailsBean)));
      mAdapter.notifyItemChanged(index);
    }
  }
  
  /**
   * Removes the matching row if there is one, then closes the dialog whenever the list is empty,
   * including when nothing matched.
   */
  public void deleteVoteItem(VotesDetailsBean votesDetailsBean) {
    List<ClassroomTools.ClassroomToolBean> data = mAdapter.getData();
    int index = -1;
    for (int i = 0; i < data.size(); i++) {
      if (votesDetailsBean.voteId.equals(data.get(i).getBusinessId() + "")) {
        index = i;
        break;
      }
    }
    if (index >= 0) {
      mAdapter.remove(index);
    }
    // 为空时直接关闭
    if (mAdapter.getData()
                .isEmpty()) {
      dismiss();
    }
  }
  
  /**
   * Builds a type-2 row from a live vote. groupId, voteId and createTime must be numeric strings
   * or parsing throws NumberFormatException; the "-1" default parses to -1.
   */
  private ClassroomTools.ClassroomToolBean convert(VotesDetailsBean votesDetailsBean) {
    ClassroomTools.ClassroomToolBean bean = new ClassroomTools.ClassroomToolBean();
    bean.setGroupId(Integer.parseInt(getArguments().getString("groupId", "-1")));
    bean.setBusinessId(Integer.parseInt(votesDetailsBean.voteId));
    bean.setCreateTime(Long.parseLong(votesDetailsBean.createTime));
    bean.setBusinessType(2);
    bean.setDataObject(GsonFactory.DEFAULT.toJsonTree(votesDetailsBean));
    return bean;
  }
}
