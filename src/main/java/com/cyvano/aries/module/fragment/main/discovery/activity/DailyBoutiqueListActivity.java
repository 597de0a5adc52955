/*
 * Shows a paged list of daily boutique items from a presenter, with pull-to-refresh, load-more,
 * and an error view for a failed first load. initData wires the presenter callbacks and the
 * adapter, then asks for the first page with the current time in milliseconds and an empty id.
 * Load-more asks again, using the last loaded item's pushTime and id as the cursor. The isLoadMore
 * flag tells the success callback whether to replace or append, and every path that reloads the
 * first page resets it to false first. mPosition remembers the last tapped row so that later
 * read-count results and EventBus events update that row.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.event.DailuFromPushEvent;
import com.aries.common.event.ReadTimesEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.adapter.DiscoverMainAdapter;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryDailyBoutique;
import com.cyvano.aries.module.fragment.main.discovery.bean.GetReadTime;
import com.cyvano.aries.module.fragment.main.discovery.bean.ReadTimeInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.ReadTimes;
import com.cyvano.aries.module.fragment.main.discovery.mvp.AbstractDiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryPresenter;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现/每日精品活动列表
 */

public class DailyBoutiqueListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(com.dordenex.college.R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_reload)
    TextView tvReLoad;
    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_error_view)
    RelativeLayout rlErrorView;

    /**
     * Created in initData and cleared in onDestroy; every list request goes through it.
     */
    private DiscoveryConstract.IPresenter presenter;
    private LinearLayoutManager manager;
    private DiscoverMainAdapter discoverMainAdapter;
    /**
     * True only while the latest request sent is a load-more; the success callback reads it to
     * choose between replacing the list and appending to it.
     */
    private boolean isLoadMore = false;
    //记录点进去的位置
    private int mPosition = -1;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_discovery_daily_boutique_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
        // Each presenter result lands in one of these overrides, which call super before doing
        // their own work.
        presenter = new DiscoveryPresenter(new AbstractDiscoveryConstract() {
            @Override
            public void onDiscoveryDailyBoutique(Object object) {
                super.onDiscoveryDailyBoutique(object);
                // When swipeRefreshLayout is null the whole response is dropped, so none of the
                // views below are touched.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (object instanceof DiscoveryDailyBoutique) {
                        DiscoveryDailyBoutique instance = (DiscoveryDailyBoutique) object;
                        // A missing or empty list counts as the end of the data, even on a first
                        // load: the adapter stops offering load-more and the error view is not
                        // shown.
                        if (instance != null && instance.rt != null && instance.rt.list != null && instance.rt.list.size() > 0) {
                            // On a refresh the new page replaces the old rows, and the error view
                            // is hidden in case a failed first load had shown it.
                            if (!isLoadMore) {
                                rlErrorView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                discoverMainAdapter.setNewData(instance.rt.list);
                            } else {
                                discoverMainAdapter.addData(instance.rt.list);
                                discoverMainAdapter.loadMoreComplete();
                            }
                        } else {
                            discoverMainAdapter.loadMoreEnd();
                        }
                    } else {
                        //第一次加载失败
                        if (discoverMainAdapter.getData() == null || discoverMainAdapter.getData().size() == 0) {
                            rlErrorView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            discoverMainAdapter.loadMoreFail();
                        }
                    }
                }
            }

            @Override
            public void onReadTimes(int id, Object object) {
                super.onReadTimes(id, object);
                if (object instanceof ReadTimes) {
                    ReadTimes readTimes = (ReadTimes) object;
                    if (readTimes != null && readTimes.rt != null) {
                        if (StringUtils.isEmpty(readTimes.rt.result)) {
                            return;
                        }
                    }
                }
            }

            @Override
            public void onGetReadTime(Object object) {
                super.onGetReadTime(object);
                if (object instanceof GetReadTime) {
                    GetReadTime notes = (GetReadTime) object;
                    // mPosition stays -1 until a row has been tapped, so results that arrive
                    // before any tap are ignored.
                    if (notes == null || notes.rt == null || mPosition < 0) {
                        return;
                    }
                    // Writes the fetched read count into the tapped row and redraws the whole
                    // list.
                    discoverMainAdapter.getData().get(mPosition).timesRead = notes.rt.result;
                    discoverMainAdapter.notifyDataSetChanged();
                    ReadTimeInfo readTimeInfo = new ReadTimeInfo();
                    readTimeInfo.id = discoverMainAdapter.getData().get(mPosition).id;
                    readTimeInfo.readTimes = discoverMainAdapter.getData().get(mPosition).timesRead;

                }
            }
        });
        //设置垂直滚动
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        //设置刷新
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is shown before the first request and is turned off by the first response,
        // whether it succeeds or fails.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_61d8bb));
        //初始化适配器
        discoverMainAdapter = new DiscoverMainAdapter(R.layout.item_recommend);
        recyclerView.setAdapter(discoverMainAdapter);
        discoverMainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Set before the request so that its response is appended rather than replacing
                // the list.
                isLoadMore = true;
                // Cursor is the last loaded item. For example, if that item has id 42, the call is
                // (its pushTime, "42").
                presenter.discoveryDailyBoutique(discoverMainAdapter.getData().get(discoverMainAdapter.getData().size() - 1).pushTime, discoverMainAdapter.getData().get(discoverMainAdapter.getData().size() - 1).id + "");
            }
        }, recyclerView);
        // First page: current time in milliseconds as a string and an empty id, the same call
        // every refresh path makes.
        presenter.discoveryDailyBoutique(System.currentTimeMillis() + "", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if initData never ran.
        if (presenter != null) {
            presenter.clear();
        }
    }

    @Override
    protected void initListener() {
        // Relies on discoverMainAdapter having already been created in initData.
        discoverMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the tapped row's id, link, image, title and list position into the
                // "share_info" extra for the article screen.
                Intent intent = new Intent(DailyBoutiqueListActivity.this, DiscoveryDailyArticleActivity.class);
                DiscoveryShareDailyParams params = new DiscoveryShareDailyParams();
                params.dailySplendId = discoverMainAdapter.getData().get(position).id + "";
                params.shareLink = discoverMainAdapter.getData().get(position).link;
                params.position = position;
                params.sharePic = discoverMainAdapter.getData().get(position).img;
                params.shareTitle = discoverMainAdapter.getData().get(position).title;
                params.id = discoverMainAdapter.getData().get(position).id;
                intent.putExtra("share_info", params);
                startActivity(intent);
                // Remembered after starting the article so that a later ReadTimesEvent or
                // read-count result refers to this row; it changes only on the next tap.
                mPosition = position;
            }
        });
    }

    /**
     * rl_back comes from the com.dordenex.college R class, tv_reload from this module's R.
     */
    @OnClick({com.dordenex.college.R.id.rl_back, R.id.tv_reload})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.dordenex.college.R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_reload) {
            // Retry from the error view starts again from the first page.
            isLoadMore = false;
            presenter.discoveryDailyBoutique(System.currentTimeMillis() + "", "");
        }
    }

    /**
     * A push-opened daily item reloads the first page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDailuEvent(DailuFromPushEvent event) {
        isLoadMore = false;
        presenter.discoveryDailyBoutique(System.currentTimeMillis() + "", "");
    }

    /**
     * With no threadMode, EventBus delivers this on the posting thread. It requests the read count
     * for the tapped row, and the answer arrives in onGetReadTime.
     */
    @Subscribe
    public void onReadTimesEvent(ReadTimesEvent readTimesEvent) {
        if (mPosition >= 0) {
            presenter.getReadTimes(discoverMainAdapter.getData().get(mPosition).id + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        String event = messageEvent.getMessage();
        switch (event) {
            // Looks up the loaded row whose id matches the message. For example, if id 42 is
            // loaded, only its count changes and the list is redrawn; if no loaded row has id 42,
            // the first page is reloaded instead.
            case "readtimeinfo":
                ReadTimeInfo readTimeInfo = (ReadTimeInfo) messageEvent.getData();
                if (readTimeInfo != null) {
                    boolean isShare = false;
                    for (DiscoveryDailyBoutique.RT.DailyBoutique daily : discoverMainAdapter.getData()) {
                        if (daily.id == readTimeInfo.id) {
                            daily.timesRead = readTimeInfo.readTimes;
                            isShare = true;
                            break;
                        }
                    }
                    if (isShare) {
                        discoverMainAdapter.notifyDataSetChanged();
                    } else {
                        isLoadMore = false;
                        presenter.discoveryDailyBoutique(System.currentTimeMillis() + "", "");
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        isLoadMore = false;
        presenter.discoveryDailyBoutique(System.currentTimeMillis() + "", "");
    }

}
