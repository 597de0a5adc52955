/*
 * Shows a paged course list loaded through a DiscoveryPresenter, with pull-to-refresh and
 * load-more paging. initData builds the adapter and presenter and requests page 1. The presenter's
 * callback either replaces the list or appends a page, depending on the shared isMoreLoad and
 * number state. Refresh, load-more and the error view's reload button all drive that same state.
 * Tapping an item that has a url opens HtmlActivity with the course's share details, and the
 * presenter is cleared in onDestroy.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.discovery.adapter.MyCourseAdapter;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryCourseList;
import com.cyvano.aries.module.fragment.main.discovery.mvp.AbstractDiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryPresenter;
import com.cyvano.aries.view.CommonErrorView;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

/**
 * 我的课程列表
 */
public class MyCourseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.error_view)
    CommonErrorView commonErrorView;

    private LinearLayoutManager manager;
    private MyCourseAdapter myCourseAdapter;
    /**
     * Holds the list passed to setNewData for a first page or a refresh; later pages go to the
     * adapter through addData.
     */
    private List<DiscoveryCourseList.RT.Course> mCourseList;
    /**
     * Set true by a load-more request and reset only by onRefresh. While true, the callback
     * appends results and leaves the refresh spinner alone.
     */
    private boolean isMoreLoad = false;
    /**
     * Last requested page, starting at 1. Each load-more increments it before the request, so
     * after two load-mores it is 3.
     */
    private int number = 1;
    private DiscoveryConstract.IPresenter presenter;

    @Override
    protected void initView() {
        commonErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                // Reload re-requests the current page number; after a failed load-more of page 3
                // it asks for page 3 again.
                presenter.discoveryCourseList(number + "");
            }
        });
        // When offline at start, the error view replaces the list so the user can retry with
        // reload.
        if (!isNetConnected) {
            commonErrorView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_my_course_list;
    }

    @Override
    public void initData() {
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        myCourseAdapter = new MyCourseAdapter(R.layout.adapter_my_course_list_item);
        recyclerView.setAdapter(myCourseAdapter);
        myCourseAdapter.setFooterViewAsFlow(true);
        myCourseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isMoreLoad = true;
                // The page is advanced before the request, so a failed load-more leaves number on
                // the page that failed.
                number++;
                presenter.discoveryCourseList(number + "");

            }
        }, recyclerView);

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#0076FF"));
        // Shows the spinner for the initial request; the callback turns it off when that response
        // arrives.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);

        presenter = new DiscoveryPresenter(new AbstractDiscoveryConstract() {
            @Override
            public void onDiscoveryDiscoveryCourseList(Object data) {
                // data is treated as success only if it is a DiscoveryCourseList; any other value
                // takes the failure branch.
                super.onDiscoveryDiscoveryCourseList(data);
                // Only first-page or refresh responses stop the spinner; load-more progress is
                // shown by the adapter's footer.
                if (isMoreLoad == false) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                if (data instanceof DiscoveryCourseList) {
                    commonErrorView.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    DiscoveryCourseList mData = (DiscoveryCourseList) data;
                    // A page with courses replaces the data (first page or refresh) or is appended
                    // and marked complete (load-more).
                    if (mData != null && mData.rt != null && mData.rt.courseList != null && mData.rt.courseList.size() > 0) {
                        if (!isMoreLoad) {
                            mCourseList = mData.rt.courseList;
                            myCourseAdapter.setNewData(mCourseList);
                        } else {
                            myCourseAdapter.addData(mData.rt.courseList);
                            myCourseAdapter.loadMoreComplete();
                        }
                    } else {
                        // A missing or empty page ends paging; on a first page or refresh the
                        // adapter keeps its previous data.
                        myCourseAdapter.loadMoreEnd();
                    }
                } else {
                    // On failure the list is hidden behind the error view, and a pending load-more
                    // is marked failed.
                    commonErrorView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    myCourseAdapter.loadMoreFail();
                }
            }
        });
        // number is already 1 here, so this matches what onRefresh requests.
        presenter.discoveryCourseList("1");

    }

    @Override
    protected void initListener() {
        // Relies on initData having created myCourseAdapter before this runs.
        myCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with an empty url ignore taps. position indexes all loaded pages, since
                // later pages are appended to the same data.
                if (!StringUtils.isEmpty(myCourseAdapter.getData().get(position).url)) {
                    Intent intent = new Intent(MyCourseListActivity.this, HtmlActivity.class);
                    // The share params carry the course link, name, slogan and vertical image,
                    // with isShowBtn set, and are passed under the "share_info" extra.
                    DiscoveryShareDailyParams m = new DiscoveryShareDailyParams();
                    m.shareLink = myCourseAdapter.getData().get(position).url;
                    m.shareTitle = myCourseAdapter.getData().get(position).courseName;
                    m.shareSubtitle = myCourseAdapter.getData().get(position).courseSlogan;
                    m.isShowBtn = true;
                    m.sharePic = myCourseAdapter.getData().get(position).verticalCourseImage;
                    intent.putExtra("share_info", m);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({com.dordenex.college.R.id.rl_back})
    public void onViewClicked(View view) {
        // rl_back is the only id handled, and it closes the screen.
        if (view.getId() == com.dordenex.college.R.id.rl_back) {
            finish();

        }
    }

    @Override
    public void onRefresh() {
        // Resets paging so the next callback replaces the adapter data with page 1 and stops the
        // spinner.
        isMoreLoad = false;
        number = 1;
        presenter.discoveryCourseList("1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData created the presenter.
        if (presenter != null) {
            presenter.clear();
        }
    }
}
