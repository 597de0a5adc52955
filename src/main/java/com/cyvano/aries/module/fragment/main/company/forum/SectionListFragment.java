/*
 * Lists a company's forum modules page by page, using a nextId cursor. refreshData reads companyId
 * from the arguments set by newInstance, creates the presenter if needed and resets the cursor to
 * "-1". loadData then requests the page after that cursor and stores the returned nextId. When the
 * server returns "-1" as the next cursor, load-more is switched off. Tapping a module opens
 * CompanyBlockActivity, and the presenter is destroyed along with the view.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.module.company.mvp.CompanyBlockActivity;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.ForumModuleBean;
import com.lantalio.net.netr.bean.BaseEntity;

public class SectionListFragment extends CommBaseListFragment<ForumModuleBean.ForumModuleItem, SectionListAdapter> {

    private CompanyForumPresenter companyForumPresenter;

    private String companyId;

    /**
     * Sent as "-1" to ask for the first page; returned as "-1" once there are no more pages.
     */
    private String nextId;

    @Override
    protected SectionListAdapter createAdapter() {
        return new SectionListAdapter();
    }

    @Override
    protected ListConfig configListFragment() {
        return new ListConfig.Builder()
                .setFirstPageSize(10)
                .setOtherPageSize(10)
                .create();
    }

    @Override
    protected void loadMoreData() {
        // Reuses the cursor stored by the last response, so refreshData must have run first to
        // create the presenter.
        loadData();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // getArguments() is null unless the fragment was built through newInstance.
        companyId = getArguments().getString("companyId");
        if (companyForumPresenter == null) {
            companyForumPresenter = new CompanyForumPresenter();
        }
        nextId = "-1";
        loadData();
    }

    private void loadData() {
        companyForumPresenter.listModuleByPage(UserManager.getInstance().getUid(), companyId,
                nextId, new OnResultListener<ForumModuleBean>() {
                    @Override
                    public void onResult(BaseEntity<ForumModuleBean> entity) {
                        // A null entity, missing payload or any status other than "SUCCESS" is
                        // dropped silently, leaving the list and the cursor unchanged.
                        if (entity != null && entity.getRt() != null
                                && "SUCCESS".equals(entity.status)) {

                            // String concatenation turns a numeric cursor such as -1 into "-1",
                            // matching the check below.
                            nextId = entity.getRt().nextId + "";
                            fillLoadData(entity.getRt().records);
                            if ("-1".equals(nextId)) {
                                mAdapter.setEnableLoadMore(false);
                            }
                        }
                    }
                });
    }

    @Override
    public void initView() {
        int padding = DensityUtil.dip2px(20);
        // Bottom padding stays 0, so the last row sits flush with the list's bottom edge.
        mRecyclerView.setPadding(padding, padding, padding, 0);
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mAdapter's current data, which holds the records added so
                // far by fillLoadData.
                ForumModuleBean.ForumModuleItem moduleItem = mAdapter.getData().get(position);

                Intent intent = new Intent(getActivity(),CompanyBlockActivity.class);
                intent.putExtra("moduleBean",moduleItem.convertModuleBean());
                startActivity(intent);

            }
        });

    }

    public static SectionListFragment newInstance(String companyId) {
        SectionListFragment fragment = new SectionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter may be null if refreshData never ran.
        if (companyForumPresenter != null) {
            companyForumPresenter.destroy();
        }
    }
}
