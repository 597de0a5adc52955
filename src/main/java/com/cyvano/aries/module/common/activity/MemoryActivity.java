/*
 * Loads memo rows through CommonPresenter and keeps them in one MemoryAdapter that every path
 * shares. The callback object built in initData feeds that adapter: onGetMemoryList replaces the
 * whole list, and onGetMoreMemoryList appends one page. Searching and paging both send requests
 * through the presenter. The paging cursor is the id of the adapter's last row, and searchKey is
 * the filter shared by a new search and the pages that follow it. Every callback and listener uses
 * mAdapter, so it must already exist, from initView, before any of them runs.
 */
package com.cyvano.aries.module.common.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.base.BaseActivity;
import com.aries.common.manager.AManager;
import com.aries.common.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.adapter.MemoryAdapter;
import com.cyvano.aries.module.common.bean.MemoryBean;
import com.cyvano.aries.module.common.bean.UIMemoryModel;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Date;
import java.util.List;

/**
 * 随手记：按天分组的记录列表，可按内容搜索，滑到底部按最后一条的 id 加载更多，点击一条打开它的 H5 页面。
 */
public class MemoryActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private EditText etSearch;
    private MemoryAdapter mAdapter;
    private CommonPresenter mPresenter;
    /**
     * Null means no filter. It is set on each search action and reused by the load-more listener,
     * so later pages match the query whose first page is on screen.
     */
    private String searchKey;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_memory;
    }

    @Override
    public void initData() {
        // The presenter reports results through this anonymous callback. Each override calls super
        // first, so the base class still handles the result before the adapter changes.
        mPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onGetMemoryList(BaseEntity<MemoryBean> entity, String msg) {
                super.onGetMemoryList(entity, msg);
                // If any level of the response is missing, the list is cleared and not left as it
                // was. A failed search therefore shows an empty list, not the rows of the earlier
                // query.
                if (entity == null || entity.getRt() == null || entity.getRt().mList == null) {
                    mAdapter.setNewData(null);
                    return;
                }
                mAdapter.setNewData(UIMemoryModel.initMemoryModel(entity.getRt()));
            }

            @Override
            public void onGetMoreMemoryList(BaseEntity<MemoryBean> entity, String msg) {
                super.onGetMoreMemoryList(entity, msg);
                // A missing page or an empty page ends paging. loadMoreEnd tells the adapter there
                // is no more data, so scrolling to the bottom stops asking for pages.
                if (entity == null || entity.getRt() == null || entity.getRt().mList == null || entity.getRt().mList.isEmpty()) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                List<UIMemoryModel> data = mAdapter.getData();
                // 接着上一页最后一天分组，同一天的第一条不再显示日期
                String lastDay = data.isEmpty() ? "" : DateUtils.dateToyyyyMMdd(new Date(data.get(data.size() - 1).timeStamp));
                // addData must come before loadMoreComplete, so the adapter can request the next
                // page from the new last row when the end is reached again.
                mAdapter.addData(UIMemoryModel.initMemoryModel(entity.getRt(), lastDay));
                mAdapter.loadMoreComplete();
            }
        });
        // First load: no search key and no cursor, so the first page of all records is fetched.
        mPresenter.getMemoryList(null, null);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.memory_title);
        etSearch = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This adapter is the one every callback and listener writes to or reads from.
        mAdapter = new MemoryAdapter(R.layout.item_memory);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = etSearch.getText().toString().trim();
                    // Input that is blank after trimming becomes null and clears the filter. For
                    // example, "  " trims to "", which becomes null, while " tea " becomes "tea".
                    searchKey = TextUtils.isEmpty(key) ? null : key;
                    mAdapter.setSearchKey(searchKey);
                    // A null cursor starts again from the first page. The result arrives in
                    // onGetMemoryList, which replaces the rows instead of appending.
                    mPresenter.getMemoryList(searchKey, null);
                    return true;
                }
                return false;
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                List<UIMemoryModel> data = mAdapter.getData();
                // With no rows there is no last id to page from, so paging ends at once.
                if (data.isEmpty()) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                // The cursor is the id of the last row shown. Suppose the rows end with id 57: the
                // next page is asked for after 57, under the same searchKey as the first page.
                mPresenter.getMoreMemoryList(searchKey, data.get(data.size() - 1).id);
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIMemoryModel item = mAdapter.getItem(position);
                // Rows without a link do nothing when tapped.
                if (item != null && !TextUtils.isEmpty(item.link)) {
                    AManager.getInstance().startHtmlActivity(MemoryActivity.this, item.link, item.title, false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is only assigned in initData, so it is checked before clear is called.
        if (mPresenter != null) {
            mPresenter.clear();
        }
    }
}
