/*
 * Shows the user's notices in a paged list with pull-to-refresh and load-more. A NoticePresenter
 * fetches pages by user id, a cursor and a page size. The cursor is the superviseId of the last
 * item received, and -1 asks for the first page. Two flags serialize the requests: a refresh
 * started while a later page is in flight is held back until that page returns. Depending on the
 * user id, the network state and the response, the screen shows the list, an empty view or an
 * error view. finish() posts an all-read event and unsubscribes the presenter.
 */
package com.cyvano.aries.module.fragment.main.myself;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.EmptyView;
import com.aries.common.widget.TitleView;
import com.aries.common.widget.decoration.SpaceTopItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.myself.adapter.NoticeAdapter;
import com.cyvano.aries.module.fragment.main.myself.bean.NoticeBean;
import com.cyvano.aries.module.fragment.main.myself.bean.NoticeInfo;
import com.cyvano.aries.module.fragment.main.myself.mvp.AbstractNoticeView;
import com.cyvano.aries.module.fragment.main.myself.mvp.NoticePresenter;
import com.cyvano.aries.view.CommonErrorView;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;

public class NoticeActivity extends BaseActivity {
    @BindView(R.id.id_title_view)
    TitleView titleView;
    @BindView(com.dordenex.college.R.id.swipeRefresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.error_view)
    CommonErrorView commonErrorView;
    @BindView(com.necer.R.id.empty_view)
    EmptyView emptyView;

    /**
     * Cursor for the next request: -1 means the first page, otherwise it holds the superviseId of
     * the last item shown.
     */
    private NoticeAdapter noticeAdapter;
    private String uid;
    private int latestId;
    /**
     * True while a later page is in flight; refreshPending holds a first-page request until it returns.
     */
    private boolean loadingMore;
    private boolean refreshPending;
    private NoticePresenter noticePresenter;
    /**
     * A page holding fewer than 20 items is treated as the last one.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    public void initData() {
        // An empty id makes loadData() show the empty view without sending any request.
        uid = PreferenceHelper.getString("user_info_id", "");
        noticePresenter = new NoticePresenter(new AbstractNoticeView() {
            @Override
            public void onSuperviseList(NoticeInfo noticeInfo, boolean isSuccess) {
                // Only a later-page response arrives with loadingMore set, so this is where a
                // held-back refresh is released.
                if (loadingMore) {
                    loadingMore = false;
                    if (refreshPending) {
                        // A refresh waited for this later page, so it is dropped and the first
                        // page is requested now.
                        refreshPending = false;
                        // latestId was reset to -1 by requestNoticeList(), so this asks for the
                        // first page, and the later page just received is discarded.
                        noticePresenter.querySuperviseByUserId(uid, latestId, PAGE_SIZE);
                        return;
                    }
                }
                // isFirstPage is evaluated before latestId moves on. For example, a first page of
                // 20 items whose last superviseId is 57 is rendered as a first page, and only then
                // does latestId become 57.
                onNoticeInfo(noticeInfo, latestId == -1, isSuccess);
                if (noticeInfo != null) {
                    List<NoticeBean> infos = noticeInfo.getInfos();
                    if (infos != null && infos.size() > 0) {
                        // An empty or null page leaves latestId unchanged; after an empty first
                        // page it stays -1, which disables loadMoreData().
                        latestId = infos.get(infos.size() - 1).getSuperviseId();
                    }
                }
            }
        });
        loadData();
    }

    private void requestNoticeList() {
        // Resetting the cursor before the check means that a later page arriving afterwards is
        // seen as a first page by the callback.
        latestId = -1;
        if (loadingMore) {
            refreshPending = true;
            return;
        }
        noticePresenter.querySuperviseByUserId(uid, latestId, PAGE_SIZE);
    }

    private void loadMoreData() {
        // With no cursor yet, for example after an empty or failed first page, the load-more
        // request is ignored.
        if (latestId != -1) {
            loadingMore = true;
            noticePresenter.querySuperviseByUserId(uid, latestId, PAGE_SIZE);
        }
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView() {
        titleView.setTitle(getString(R.string.message));
        refreshLayout.setColorSchemeResources(R.color.color_61d8bb);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter = new NoticeAdapter();
        noticeAdapter.setHasStableIds(true);
        // Item change animations run with zero duration.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(noticeAdapter);
        // 20 dp is converted to pixels for the decoration.
        recyclerView.addItemDecoration(new SpaceTopItemDecoration(0, DensityUtil.dip2px(20f)));
        emptyView.setEmptyMsg(R.string.message_empty);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        commonErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                // Ignored while the refresh spinner is showing, so a tap cannot start a second
                // first-page request.
                if(refreshLayout.isRefreshing()) return;
                loadData();
            }
        });
        // Bound to recyclerView so the adapter can request the next page when the list nears its
        // end.
        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        }, recyclerView);
    }


    private void loadData() {
        // Without a user id there is nothing to query, so the empty view is shown and the spinner
        // stopped.
        if (StringUtils.isEmpty(uid)) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            commonErrorView.setVisibility(View.GONE);
            return;
        }
        // Stored in a field that the class declares nowhere in its own body.
        isNetConnected = NetUtils.isConnected(this);
        if (!isNetConnected) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            commonErrorView.setVisibility(View.VISIBLE);
            ToastUtils.show(this, getString(R.string.net_unavailable), Toast.LENGTH_SHORT);
            return;
        }
        // A manual refresh already shows the spinner, so it is only switched on for other entry
        // points such as initData() or the error view's reload.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        requestNoticeList();
    }

    private void onNoticeInfo(NoticeInfo noticeInfo, boolean isFirstPage, boolean isSuccess) {
        boolean haveData = false;
        // On the first page the spinner stops whatever the result; a failure shows only the error
        // view.
        if (isFirstPage) {
            refreshLayout.setRefreshing(false);
            if (!isSuccess) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                commonErrorView.setVisibility(View.VISIBLE);
                return;
            }
            if (noticeInfo != null) {
                List<NoticeBean> noticeList = noticeInfo.getInfos();
                if (noticeList != null && noticeList.size() > 0) {
                    haveData = true;
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    commonErrorView.setVisibility(View.GONE);
                    // A full page of 20 turns on load-more; 19 or fewer means no further pages
                    // exist.
                    if (noticeList.size() >= PAGE_SIZE) {
                        noticeAdapter.setEnableLoadMore(true);
                    } else {
                        noticeAdapter.setEnableLoadMore(false);
                    }
                }
                // Replaces all old rows, even with an empty list; a null noticeInfo skips this,
                // and the earlier rows stay behind the empty view.
                noticeAdapter.setNewData(noticeList);
            }
            if (!haveData) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                commonErrorView.setVisibility(View.GONE);
            }
        } else {
            if (!isSuccess) {
                // Leaves the adapter in its failed load-more state, and latestId is unchanged so
                // the same page is asked for again.
                noticeAdapter.loadMoreFail();
                return;
            }
            if (noticeInfo != null) {
                List<NoticeBean> noticeList = noticeInfo.getInfos();
                if (noticeList != null) {
                    noticeAdapter.addData(noticeList);
                    // A full later page keeps load-more open; a short, empty or null page falls
                    // through to loadMoreEnd().
                    if (noticeList.size() >= PAGE_SIZE) {
                        noticeAdapter.loadMoreComplete();
                        return;
                    }
                }

            }
            noticeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void finish() {
        // The event is posted before the activity finishes, whichever way the screen is closed
        // through finish().
        EventBus.getDefault().post(new MessageEvent<String>("EVENT_MESSAGE_ALL_READ"));
        super.finish();
        noticePresenter.unSubscribe();
    }
}
