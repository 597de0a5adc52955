/*
 * Lists a group's votes page by page in a RecyclerView, with pull-to-refresh, load-more and an
 * empty-state card. Every load goes through requireChatVotesList. Its response handler either
 * replaces the list for the first page or appends to it, then stores the server's nextId in
 * mPageNum as the cursor for the next request. Tapping a vote opens its result screen, and a 101
 * result removes that vote locally. An EventBus message, pull-to-refresh and setRefreshList all
 * reset the cursor and reload from the start.
 */
package com.aries.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.chat.R;
import com.aries.chat.adapter.VotesOutlineAdapter;
import com.aries.chat.model.VotesListBean;
import com.aries.chat.service.ChatApi;
import com.aries.chat.view.ProgressDialog;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoteListFragment extends Fragment {
	/**
	 * Sent as pageSize on every request.
	 */
	private final static int PAGE_SIZE = 20;
	/**
	 * Page cursor: 0 means the first page, which shows the progress dialog and replaces the list.
	 * Otherwise it holds the nextId from the last response, and -1 stops further appending.
	 */
	private int mPageNum = 0;
	private RecyclerView recyclerView;
	private SwipeRefreshLayout refreshLayout;
	private RelativeLayout pageLayout;
	private CardView empty_view;
	private String mGroupId;
	private VotesOutlineAdapter adapter;
	private String mUuid;
	private String mGroupManagerUuid;
	private String mUserName;

	/**
	 * Last type requested, reused by load-more so appended pages match the list shown.
	 */
	private int mVoteType = 1; // 投票类型
	public ProgressDialog pd;
	public List<VotesListBean.Vote> mVotesList = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered for the fragment's whole life, paired with unregister in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (pd == null) {
			pd = ProgressDialog.getInstance(getActivity());
		}
		View view = inflater.inflate(R.layout.fragment_vote_list, container, false);
		mGroupId = getArguments().getString("groupIds");
		mUuid = UserManager.getInstance().getUid();
		mGroupManagerUuid = getArguments().getString("group_manager_uuid");
		mUserName = getArguments().getString("user_name");
		pageLayout = (RelativeLayout) view.findViewById(R.id.pageLayout);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		empty_view = (CardView) view.findViewById(R.id.empty_view);

		// The adapter starts with the same mVotesList object, still empty.
		adapter = new VotesOutlineAdapter(R.layout.vote_outline_item, mVotesList, mGroupManagerUuid, false);
		mVoteType = 1;
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initListener();
		initLayout();
	}

	private void initListener() {
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) { // 跳转到投票结果页
				// A positive vote_create_no_save_type argument keeps items from opening results.
				if (getArguments() != null && getArguments().getInt("vote_create_no_save_type", -1) > 0) {
					return;
				}
				try {
					Intent intent = new Intent();
					intent.setClass(getActivity(), VoteResultActivity.class);
					intent.putExtra("uuid", mUuid);
					intent.putExtra("voteid", mVotesList.get(position).voteId);
					intent.putExtra("groupIds", mGroupId);
					// Request code 7; onActivityResult acts on result code 101 only.
					startActivityForResult(intent, 7);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				requireChatVotesList(mVoteType);
			}
		});
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh always restarts from the first page with type 1.
				mPageNum = 0;
				requireChatVotesList(1);
			}
		});
	}

	private void initLayout() {
		recyclerView.setAdapter(adapter);
		setEmptyLayout();
		requireChatVotesList(1);
	}

	/**
	 * 通知刷新
	 */
	public void setRefreshList(int type) {
		mPageNum = 0;
		requireChatVotesList(type);
	}


	/***************网络请求************************/

	/**
	 * 投票列表接口
	 * <p>
	 * 参数	类型	是否必须	说明
	 * uid	String	true	用户id
	 * groupId	String	true	群组id
	 * type	String	true	投票类型
	 * pageSize	String	true
	 * pageNum	String	true
	 */

	public void requireChatVotesList(int voteType) {
		if (mPageNum == 0) {
			// The dialog appears only for first-page loads; load-more relies on the adapter's
			// footer.
			pd.show();
		}
		mVoteType = voteType;
		Map<String, String> paras = new TreeMap<>();
		paras.put("uid", mUuid);
		paras.put("groupId", mGroupId);
		paras.put("type", voteType + "");
		paras.put("pageSize", PAGE_SIZE + "");
		paras.put("pageNum", mPageNum + "");
		ChatApi apiStores = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class);
		AbleClient.execute(apiStores.requestVoteList(paras), new PureJsonSubscriber<BaseEntity<VotesListBean>>() {
			@Override
			public void onSuccess(BaseEntity<VotesListBean> data) {
				refreshLayout.setRefreshing(false);
				// A response without a body is handled as an error, which dismisses the dialog and
				// marks load-more as failed.
				if (data.getRt() != null) {
					getVotesListFromServer(data.getRt());
				} else {
					onError(data == null ? "null" : data.msg);
				}
			}

			@Override
			public void onError(String emsg) {
				pd.dismiss();
				refreshLayout.setRefreshing(false);
				adapter.loadMoreFail();
			}
		});
	}

	/**
	 * 处理服务器返回的投票列表，并记录下一页页码
	 */
	private void getVotesListFromServer(VotesListBean data) {
		if (data == null)
			return;
		pd.dismiss();
		if (mPageNum == 0) {
			mPageNum = 0;
			// Old items are dropped before the new page is shown; an empty first page leaves the
			// list empty and the empty card visible.
			mVotesList.clear();
			adapter.notifyDataSetChanged();
			if (data.records != null && !data.records.isEmpty()) {
				// The field is pointed at the returned records, and that same list is handed to
				// the adapter.
				mVotesList = data.records;
				adapter.setNewData(mVotesList);
			}
			setEmptyLayout();
			adapter.loadMoreComplete();
		} else {
			//数据加载完毕
			if ((data.records == null) || (data.records.size() == 0) || mPageNum == -1) {
				adapter.loadMoreEnd();
				return;
			} else {
				adapter.addData(data.records);
				adapter.loadMoreComplete();
			}
		}
		// Example: a first page answered with nextId 1 makes the next load-more send pageNum 1.
		mPageNum = data.nextId;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// requestCode is not checked, so any child result with code 101 and an intent is applied.
		if (resultCode == 101 && data != null) {
			try {
				String voteId = data.getStringExtra("voteid");
				for (VotesListBean.Vote vote : mVotesList) {
					// An empty voteid matches nothing. break stops right after the removal, since
					// continuing a for-each over a list changed inside it would throw.
					if (!TextUtils.isEmpty(voteId) && vote.voteId.equals(voteId)) {
						mVotesList.remove(vote);
						break;
					}
				}
				adapter.notifyDataSetChanged();
				setEmptyLayout();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//无数据时用作显示空白页面
	private void setEmptyLayout() {
		// An empty list shows the card on white; otherwise the list background colour is used.
		if (mVotesList == null || mVotesList.isEmpty()) {
			empty_view.setVisibility(View.VISIBLE);
			pageLayout.setBackgroundResource(R.color.ijk_white);
		} else {
			empty_view.setVisibility(View.GONE);
			pageLayout.setBackgroundResource(R.color.color_EFF1F6);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MessageEvent messageEvent) {
		// Only the action_refresh_vote_list message triggers a reload, from the first page with
		// type 1.
		if (messageEvent == null || messageEvent.getMessage() == null) {
			return;
		}
		if (messageEvent.getMessage().equals("action_refresh_vote_list")) {
			mPageNum = 0;
			requireChatVotesList(1);
		}
	}
}
