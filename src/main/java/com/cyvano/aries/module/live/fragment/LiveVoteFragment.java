/*
 * Shows the votes for one live session in a bottom sheet as a paged list, and lets the user expand
 * a vote, tick options and submit. initData builds the adapter, reads liveId from the arguments
 * and requests the first page. Later load-more calls reuse the nextId cursor that
 * refreshUiFromServer stores. Expanding a vote goes through getExpandData, which either rebuilds
 * the vote's option children (insertData) or updates them in place (refreshItemData). performVote
 * posts the locally ticked option ids and, on a success code, re-fetches the details so counts and
 * the voted-titles text refresh.
 */
package com.cyvano.aries.module.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.model.SucessBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvano.aries.module.live.adapter.LiveVoteListAdapter;
import com.cyvano.aries.module.live.api.MultiLiveApi;
import com.cyvano.aries.module.live.bean.LiveVoteBean;
import com.cyvano.aries.module.live.bean.LiveVoteContainerBean;
import com.cyvano.aries.module.live.bean.TitleBean;
import com.cyvano.aries.module.live.bean.TitleContainerBean;
import com.cyvano.aries.module.live.fragment.bottomsheet.BaseBottomSheetDialogFragment;
import com.cyvano.aries.service.Host;
import com.dordenex.college.R;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Receives the adapter's callbacks through OnExpandVoteDataListener: expand a vote, submit a vote,
 * and check option selection.
 */
public class LiveVoteFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener, LiveVoteListAdapter.OnExpandVoteDataListener {
    private static final String TAG = "LiveVoteFragment";
    /**
     * Arrow view of the most recently expanded vote; performVote passes it back into getExpandData
     * when it re-fetches after voting.
     */
    ImageView mVoteArrow;
    private RecyclerView recycler;
    private LiveVoteListAdapter adapter;
    private String uid;
    private int pageSize = 10;
    /**
     * Paging cursor: 0 makes the next reply count as the first page, and -1 makes any later page
     * end loading.
     */
    private int nextId = 0;
    /**
     * Rows shown by the adapter: title rows from the server, with option children added under a
     * title when it is expanded.
     */
    public List<MultiItemEntity> mVotesList = new ArrayList<>();
    private String liveId;

    @Override
    protected void initView(View view) {
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        // The adapter must exist before the listener, the load-more callback and the recycler are
        // wired to it.
        adapter = new LiveVoteListAdapter(mVotesList);
        adapter.setOnExpandVoteDataListener(this);
        uid = UserManager.getInstance().getUid();
        recycler.setAdapter(adapter);
        Bundle arguments = getArguments();
        // Requires arguments carrying liveId; a fragment shown without an arguments bundle throws
        // here.
        liveId = arguments.getString("liveId");

        initListener();
        // nextId is still 0 here, so the reply is handled as the first page.
        requestVoteData(nextId);

    }

    public void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestVoteData(nextId);
            }
        });
    }

    /**
     * Requests one page of votes (pageSize 10) after cursor lastId and hands the result to
     * refreshUiFromServer; a reply with no body, or a network error, marks the load-more footer as
     * failed.
     */
    public void requestVoteData(int lastId) {
        // TreeMap keeps the request parameters ordered by key.
        TreeMap<String, String> vars = new TreeMap<>();
        vars.put("uid", uid);
        vars.put("businessType", "4");
        vars.put("businessId", liveId);
        vars.put("type", "1");
        vars.put("status", "0");
        vars.put("pageSize", pageSize + "");
        vars.put("lastId", lastId + "");

        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(MultiLiveApi.class).requestVoteList(vars), new PureJsonSubscriber<BaseEntity<TitleContainerBean>>() {
            @Override
            public void onSuccess(BaseEntity<TitleContainerBean> response) {
                if (response.getRt() != null) {
                    refreshUiFromServer(response.getRt());
                } else {
                    onError(response == null ? "null" : response.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * A first page (nextId 0) replaces the rows and updates the empty view, while later pages
     * append their records. Loading ends when a page comes back empty or the cursor is -1.
     * Example: the first page returns nextId 57, so the next load-more sends lastId 57.
     */
    public void refreshUiFromServer(TitleContainerBean data) {
        if (data == null) {
            return;
        }
        if (nextId == 0) {//刷新第一页
            mVotesList.clear();

            if (data.records != null && !data.records.isEmpty()) {
                mVotesList = generateData(data.records);
                adapter.setNewData(mVotesList);
            }
            setEmptyLayout();
            adapter.loadMoreComplete();
        } else {//加载更多
            if (data.records != null && data.records.size() != 0 && nextId != -1) {
                adapter.addData(data.records);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
                // Returning here leaves nextId untouched once the end is reached.
                return;
            }
        }

        // Stored only after a handled page; the load-more listener sends it as lastId.
        nextId = data.nextId;
    }

    @Override
    public void getExpandData(String voteId, int positoin, boolean isrefresh, ImageView img) {

        // Kept so that performVote can pass the same arrow when it re-fetches.
        mVoteArrow = img;
        TreeMap<String, String> vars = new TreeMap<>();
        vars.put("uid", uid);
        vars.put("voteId", voteId + "");

        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(MultiLiveApi.class).requestVoteDetails(vars), new PureJsonSubscriber<BaseEntity<LiveVoteContainerBean>>() {
            @Override
            public void onSuccess(BaseEntity<LiveVoteContainerBean> response) {
                if (response.getRt() != null) {

                    if (isrefresh) {
                        refreshItemData(response.getRt(), positoin, img);
                    } else {
                        insertData(response.getRt(), positoin, img);
                    }

                } else {
                    onError(response == null ? "null" : response.msg);
                }
            }

            @Override
            public void onError(String emsg) {
            }
        });
    }

    @Override
    public void performVote(String voteId, int pos) {
        String opids = getOptionsId(pos);
        TreeMap<String, String> vars = new TreeMap<>();
        vars.put("uid", uid);
        vars.put("businessType", "4");
        vars.put("businessId", liveId);
        vars.put("companyId", UserManager.getInstance().getCompanyId());
        vars.put("voteId", voteId);
        vars.put("optionIds", opids);

        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(MultiLiveApi.class).requestDoVote(vars), new PureJsonSubscriber<BaseEntity<SucessBean>>() {
            @Override
            public void onSuccess(BaseEntity<SucessBean> response) {
                if (response.getRt() != null) {
                    SucessBean data = response.getRt();

                    showToast(data.code);
                    if (data.code == 0) {
                        ((TitleBean) adapter.getData().get(pos)).participation = true;
                        // isrefresh true updates the children in place instead of rebuilding and
                        // expanding them again.
                        getExpandData(voteId, pos, true, mVoteArrow);
                    }


                } else {
                    onError(response == null ? "null" : response.msg);
                }
            }

            @Override
            public void onError(String emsg) {
            }
        });
    }

    /**
     * Joins the ids of the children with isUserLocalSelected, comma-separated and in list order.
     * Example: with options 11, 12 and 13, ticking 11 and 13 gives "11,13", and ticking none gives
     * an empty string.
     */
    private String getOptionsId(int pos) {
        TitleBean item = (TitleBean) adapter.getData().get(pos);
        StringBuffer sb = new StringBuffer();
        if (item != null) {
            for (int i = 0; i < item.getSubItems().size(); i++) {
                LiveVoteBean liveVoteBean = item.getSubItem(i);
                if (liveVoteBean.isUserLocalSelected) {
                    if (sb.length() != 0) {
                        sb.append(",");
                    }
                    sb.append(liveVoteBean.id);
                }
            }
        } else {
            return "";
        }
        return sb.toString();
    }

    public void insertData(LiveVoteContainerBean data, int positoin, ImageView img) {
        TitleBean titleBean = (TitleBean) adapter.getData().get(positoin);
        // Old children are removed first so that expanding the same vote again does not duplicate
        // its options.
        if (titleBean.hasSubItem()) {
            for (Iterator<LiveVoteBean> iterator = titleBean.getSubItems().iterator(); iterator.hasNext(); ) {
                LiveVoteBean next = iterator.next();
                iterator.remove();
            }
        }

        StringBuffer stringBuffer = new StringBuffer();
        int totalCount = 0;
        // Copies vote-level fields from the title row onto each option, flags the last one,
        // records each option's index and parent row, and sums voteCount into the total.
        for (int i = 0; i < data.options.size(); i++) {
            if (i == data.options.size() - 1) {
                data.options.get(i).isLastOption = true;
            }
            data.options.get(i).optionsItemPosition = i;
            data.options.get(i).type = titleBean.checkType;
            data.options.get(i).finishTime = titleBean.finishTime;
            data.options.get(i).parentPosition = positoin;
            data.options.get(i).voteId = titleBean.voteId;
            data.options.get(i).participation = data.participation;
            totalCount = totalCount + data.options.get(i).voteCount;

            if (data.options.get(i).userChecked) {
                stringBuffer.append(data.options.get(i).title + ",");
            }

            titleBean.addSubItem(data.options.get(i));
        }

        // Drops the trailing comma. Example: checked titles A and B build "A,B,", which becomes
        // "A,B"; with none checked, has stays empty.
        String has = "";
        if (stringBuffer.toString().contains(",")) {
            has = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        }

        // This is a second pass because totalCount is known only after every option has been
        // summed.
        for (int i = 0; i < data.options.size(); i++) {
            data.options.get(i).totalCount = totalCount;
            data.options.get(i).hasVotedTitle = has;
        }
        // The title row is redrawn before expandItem inserts the new children below it.
        adapter.notifyItemChanged(positoin);
        adapter.expandItem(positoin, img);

    }

    /**
     * Updates the existing children by index, so it relies on the reply listing the options in the
     * same order and with at least as many entries as there are children. The total and the voted
     * titles are recomputed as in insertData.
     */
    public void refreshItemData(LiveVoteContainerBean data, int positoin, ImageView img) {
        List<LiveVoteBean> subItems = ((TitleBean) adapter.getData().get(positoin)).getSubItems();

        StringBuffer stringBuffer = new StringBuffer();
        int totalCount = 0;
        for (int i = 0; i < subItems.size(); i++) {
            subItems.get(i).id = data.options.get(i).id;
            subItems.get(i).title = data.options.get(i).title;
            subItems.get(i).content = data.options.get(i).content;
            subItems.get(i).voteCount = data.options.get(i).voteCount;
            subItems.get(i).voteCountPercent = data.options.get(i).voteCountPercent;
            subItems.get(i).userChecked = data.options.get(i).userChecked;
            subItems.get(i).voteUnit = data.options.get(i).voteUnit;
            subItems.get(i).participation = data.participation;
            totalCount = totalCount + data.options.get(i).voteCount;

            if (data.options.get(i).userChecked) {
                stringBuffer.append(data.options.get(i).title + ",");
            }

        }

        String has = "";
        if (stringBuffer.toString().contains(",")) {
            has = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        }

        for (int i = 0; i < subItems.size(); i++) {
            subItems.get(i).totalCount = totalCount;
            subItems.get(i).hasVotedTitle = has;
        }
        // Redraws everything, since both the title row's participation and its children changed.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void checkVoteType(LiveVoteBean voteInfo) {
        if (voteInfo.type == 0) {
            TitleBean titleBean = (TitleBean) adapter.getData().get(adapter.getParentPosition(voteInfo));
            for (int i = 0; i < titleBean.getSubItems().size(); i++) {
                if (!voteInfo.id.equals(titleBean.getSubItems().get(i).id)) {
                    titleBean.getSubItems().get(i).isUserLocalSelected = false;
                }
            }

        }

        adapter.notifyDataSetChanged();
    }


    /**
     * Copies the title beans into a new list typed for the multi-item adapter.
     */
    private ArrayList<MultiItemEntity> generateData(List<TitleBean> mVotesList) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < mVotesList.size(); i++) {
            res.add(mVotesList.get(i));
        }
        return res;
    }


    /**
     * Shows a message for code 0 (vote succeeded) and for codes 1, 2, 3, 5 and 6, which give
     * reasons the vote was refused; any other code shows nothing. Returns early when the fragment
     * has no activity.
     */
    private void showToast(int code) {
        if (getActivity() == null) {
            return;
        }
        switch (code) {
            case 0:
                Toast.makeText(getActivity(), "投票成功", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(getActivity(), "本次投票已被删除", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                Toast.makeText(getActivity(), "投票已经结束", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(getActivity(), "单选题无法选择多个选项", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(getActivity(), "已参与过本次投票,不能重复提交", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(getActivity(), "投票创建者不能参与本次投票", Toast.LENGTH_SHORT).show();
                break;

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Shows the empty-state text when there are no rows and hides it otherwise.
     */
    private void setEmptyLayout() {
        if (mVotesList == null || mVotesList.isEmpty()) {
            noData.setVisibility(View.VISIBLE);
            noData.setText("暂无投票，等候老师发布吧");
        } else {
            noData.setVisibility(View.GONE);
        }
    }

}
