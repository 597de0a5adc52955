/*
 * Shows a paged list of company knowledge labs and opens a company screen when one is tapped. It
 * works like the course list: refreshData resets the cursor, creates the presenter on first use
 * and requests the first page, and loadMoreData continues from the saved cursor. One callback
 * handles both replies.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aries.common.base.ui.CommBaseListActivity;
import com.aries.common.bean.recommd.BaseRecommdBean;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyLabBean;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyLabListInfo;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.RecommdCompanyLabListAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.AbstractChatContract;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.DiscoveryPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

public class RecommendCompanyLabListActivity extends CommBaseListActivity<CompanyLabBean, RecommdCompanyLabListAdapter> {
    private String title;
    private DiscoveryPresenter discoveryPresenter;
    /**
     * Paging cursor: empty asks for the first page, and "-1" in a reply marks the last page.
     */
    private String nextId = "";

    @Override
    protected RecommdCompanyLabListAdapter createAdapter() {
        return new RecommdCompanyLabListAdapter();
    }

    @Override
    protected void initCustomView() {
        // If there is no intent or no "title" extra, the default title below is used.
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
        }
        if (TextUtils.isEmpty(title)) {
            title = "企业知识实验室";
        }
        mTitleView.setTitle(title);
        // Sets up a vertical single-column layout for the list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void loadMoreData() {
        // Needs the presenter built in refreshData, so a refresh must come first; it sends the
        // cursor from the last successful reply.
        discoveryPresenter.getCompanyLabListByPage("10", nextId, null);
    }

    @Override
    protected void refreshData() {
        // Clearing the cursor makes this call start over at the first page.
        nextId = "";
        if (discoveryPresenter == null) {
            discoveryPresenter = new DiscoveryPresenter(new AbstractChatContract() {
                @Override
                public void onGetCompanyLabListByPage(BaseEntity<CompanyLabListInfo> baseEntity, BaseRecommdBean recommdBean) {
                    // Only a SUCCESS reply with a body adds records and moves the cursor forward.
                    if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                        fillLoadData(baseEntity.getRt().records);
                        nextId = baseEntity.getRt().nextId;
                        // Once the server returns "-1", load-more is turned off and no further
                        // page is requested.
                        if ("-1".equals(nextId)) {
                            mAdapter.setEnableLoadMore(false);
                        }
                    } else if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                        ToastUtils.show(RecommendCompanyLabListActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            });
        }
        discoveryPresenter.getCompanyLabListByPage("10", nextId, null);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes directly into the adapter's current data list.
                CompanyLabBean companyLabBean = mAdapter.getData().get(position);
                // Passes the lab's company id, logo and name to the company screen as extras.
                Intent intent = new Intent(view.getContext(), CompanyActivity.class);
                intent.putExtra("companyId", companyLabBean.companyId);
                intent.putExtra("companyLogo", companyLabBean.companyLogo);
                intent.putExtra("companyName", companyLabBean.companyName);
                view.getContext().startActivity(intent);
            }
        });
    }
}
