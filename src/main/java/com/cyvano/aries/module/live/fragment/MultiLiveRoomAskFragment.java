/*
 * Lists the questions asked in a live room, with pull-to-refresh and load-more paging, and opens
 * sheets to view, create or delete a question. initView uses the adapter that initData creates, so
 * initData must run first. initListener wires row taps, delete, paging and refresh. refreshData
 * clears the string cursor nextId and loadData fetches a page: a reply on an empty cursor replaces
 * the list, any other reply appends, and "-1" marks the last page. A LiveAskRefreshEvent reloads
 * from the first page.
 */
package com.cyvano.aries.module.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseFragment;
import com.aries.common.bean.live.LiveDetailInfo;
import com.aries.common.event.LiveAskRefreshEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.R;
import com.cyvano.aries.module.live.adapter.LiveAskAdapter;
import com.cyvano.aries.module.live.api.MultiLivePresenter;
import com.cyvano.aries.module.live.bean.LiveAskListBean;
import com.cyvano.aries.module.live.fragment.bottomsheet.AskDetailBottomSheetFragment;
import com.cyvano.aries.module.live.fragment.bottomsheet.CreateAskBottomSheetFragment;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 直播间提问列表
 */
public class MultiLiveRoomAskFragment extends BaseFragment {

    @BindView(R.id.id_live_chat_list)
    RecyclerView recyclerView;

    private LiveAskAdapter liveAskAdapter;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mRefreshLayout;

    private String mLiveId;
    private String mCompanyId;
    /**
     * Paging cursor: an empty string means the first page, and "-1" from the server means there
     * are no more pages.
     */
    private String nextId = "";
    /**
     * Created in initView when absent and released in onDestroyView.
     */
    private MultiLivePresenter mPresenter;

    @Override
    public void initView() {
        if (mPresenter == null) {
            mPresenter = new MultiLivePresenter();
        }
        // Empty view that the adapter shows when it holds no rows, with its send button hidden.
        View emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_daily_course, null);
        TextView tvDesc = (TextView) emptyLayout.findViewById(R.id.tv_desc);
        tvDesc.setText("暂无提问，去提些问题吧");

        TextView tvSend = (TextView) emptyLayout.findViewById(com.dordenex.college.R.id.tv_send);
        tvSend.setVisibility(View.GONE);
        liveAskAdapter.setEmptyView(emptyLayout);

        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_main_color));
        refreshData();
    }

    @Override
    public void refreshData() {
        // Clearing the cursor makes the next reply replace the list, and any reply still in flight
        // becomes stale.
        nextId = "";
        loadData();
    }

    /**
     * The page size is fixed at "10". A reply whose requested cursor no longer matches nextId,
     * because a refresh started mid-request, is ignored.
     */
    public void loadData() {
        final String requestId = nextId;
        mPresenter.askTopicList(UserManager.getInstance().getUid(), mLiveId, "10", nextId, new OnResultListener<LiveAskListBean>() {

            @Override
            public void onResult(BaseEntity<LiveAskListBean> entity) {
                if (!TextUtils.equals(requestId, nextId)) {
                    return;
                }
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    LiveAskListBean rt = entity.getRt();
                    List<LiveAskListBean.LiveAskItemBean> records = rt.records;
                    // With no records, the first page clears the list while a later page only ends
                    // paging; the cursor keeps its old value.
                    if (CollectionsUtil.isListEmpty(records)) {
                        if (TextUtils.isEmpty(nextId)) {
                            liveAskAdapter.setNewData(null);
                            liveAskAdapter.loadMoreEnd();
                        } else {
                            liveAskAdapter.loadMoreEnd();
                        }
                    } else {
                        // Reads nextId before it is overwritten below, to choose between replace
                        // and append.
                        if (TextUtils.isEmpty(nextId)) {
                            liveAskAdapter.setNewData(records);
                        } else {
                            liveAskAdapter.addData(records);
                        }
                        // Example: a reply with nextId "42" makes the next load-more request from
                        // "42", and a reply carrying "-1" ends load-more.
                        nextId = rt.nextId;
                        if ("-1".equals(nextId)) {
                            liveAskAdapter.loadMoreEnd();
                        } else {
                            liveAskAdapter.loadMoreComplete();
                        }
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    // A TOAST status shows the server's message and marks the load-more footer as
                    // failed.
                    ToastUtils.show(AriesApplication.getInstance().getApplication(), entity.getMessage(), Toast.LENGTH_SHORT);
                    liveAskAdapter.loadMoreFail();
                } else {
                    liveAskAdapter.loadMoreFail();
                }

                // Runs for every reply that is not stale, including failures, so the spinner
                // stops.
                mRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void initListener() {
        // A tap opens the detail sheet for that row's topicId.
        liveAskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveAskListBean.LiveAskItemBean liveAskItemBean = liveAskAdapter.getData().get(position);
                showAskDetailFragment(liveAskItemBean.topicId);
            }
        });

        liveAskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Of the child views, only the delete view is handled.
                if (id == com.dordenex.college.R.id.tv_del) {
                    LiveAskListBean.LiveAskItemBean liveAskItemBean = liveAskAdapter.getData().get(position);
                    showDelDialog(liveAskItemBean.topicId, position);
                }
            }
        });

        // Passing recyclerView binds load-more to that list's scrolling.
        liveAskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, recyclerView);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * Removes the row whose topicId matches the deleted question. The row is removed only
     * after the server confirms with SUCCESS; the dialog closes whatever the result.
     */
    private void showDelDialog(String topicId, int position) {
        PublicEditTipsDialog dialog = new PublicEditTipsDialog(getActivity());
        dialog.setConentDesc("确定删除此提问吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
        dialog.show();
        dialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                mPresenter.askRemove(UserManager.getInstance().getUid(), topicId, new OnResultListener<Map<String, Integer>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, Integer>> entity) {
                        dialog.dismiss();
                        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                            // Searches by topicId rather than using the tapped position, since the
                            // list may have changed while the request was pending.
                            for (int i = 0; i < liveAskAdapter.getData().size(); i++) {
                                if (TextUtils.equals(topicId, liveAskAdapter.getData().get(i).topicId)) {
                                    liveAskAdapter.remove(i);
                                    break;
                                }
                            }
                        } else if (entity != null && "TOAST".equals(entity.status)) {
                            ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the question detail sheet as a child fragment, with topicId in its arguments.
     */
    private void showAskDetailFragment(String topicId) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicId);
        AskDetailBottomSheetFragment askDetailBottomSheetFragment = new AskDetailBottomSheetFragment();
        askDetailBottomSheetFragment.setArguments(bundle);
        askDetailBottomSheetFragment.show(getChildFragmentManager(), "askDetail");
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_multi_live_ask;
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created here; initView and initListener both use it.
        liveAskAdapter = new LiveAskAdapter();
        recyclerView.setAdapter(liveAskAdapter);
    }


    /**
     * Opens the create-question sheet with the live and company ids stored by setLiveDetail.
     */
    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("liveId", mLiveId);
        bundle.putString("companyId", mCompanyId);
        CreateAskBottomSheetFragment createAskBottomSheetFragment = new CreateAskBottomSheetFragment();
        createAskBottomSheetFragment.setArguments(bundle);
        createAskBottomSheetFragment.show(getChildFragmentManager(), "createAsk");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveAskRefreshEvent(LiveAskRefreshEvent event) {
        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    /**
     * Stores the ids that loadData and the create sheet send.
     */
    public void setLiveDetail(LiveDetailInfo.LiveDetail liveDetail, String companyId, String liveId) {
        mLiveId = liveId;
        mCompanyId = companyId;
    }
}
