/*
 * Shows a lazily loaded, cursor-paged list of companies; tapping a row opens that company's detail
 * screen. refreshData builds the presenter once and asks for the first page with an empty cursor,
 * and loadMoreData asks again with mLastId. Before filling the list, the shared callback stores
 * the id of the last item of each non-empty page in mLastId. Each later request therefore
 * continues after the rows already shown.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import android.view.View;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.base.ui.CommonBaseFragment;
import com.aries.common.bean.CompanyListBean;
import com.aries.common.manager.AManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.company.mvp.AbstractCompanyView;
import com.cyvano.aries.module.company.mvp.CompanyContract;
import com.cyvano.aries.module.company.mvp.CompanyListPresenter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.CompanyListAdapter;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class CompanyListFragment extends CommBaseListFragment<CompanyListBean.CompanyBean, CompanyListAdapter> {

    private CompanyContract.IPresenter mPresenter;
    /**
     * Cursor for the next page: the companyShareId of the last row received, as a string. A reply
     * with an empty list leaves it unchanged.
     */
    private String mLastId = "";

    @Override
    protected boolean setLazyMode() {
        return true;
    }

    @Override
    protected CompanyListAdapter createAdapter() {
        return new CompanyListAdapter(R.layout.item_company);
    }

    @Override
    protected ListConfig configListFragment() {
        return new ListConfig.Builder()
                .create();
    }

    @Override
    public void refreshData() {
        if (null == mPresenter) {
            mPresenter = new CompanyListPresenter(new AbstractCompanyView() {

                @Override
                public void onGetCompanyList(BaseEntity<CompanyListBean> entity, String msg) {
                    // A missing body, a missing payload or any status other than SUCCESS goes to
                    // loadDataError.
                    if (entity == null || entity.getRt() == null || !"SUCCESS".equals(entity.status)) {
                        loadDataError();
                    } else {
                        List<CompanyListBean.CompanyBean> companyShareList = entity.getRt().companyShareList;
                        if (!CollectionsUtil.isListEmpty(companyShareList)) {
                            // The cursor comes from the last row, so a page ending with id 57
                            // makes the next loadMoreData request ask for rows after 57.
                            CompanyListBean.CompanyBean companyBean = companyShareList.get(companyShareList.size() - 1);
                            mLastId = String.valueOf(companyBean.companyShareId);
                        }
                        fillLoadData(companyShareList);
                    }
                }

            });
        }
        currPageNum = 1;
        // An empty cursor asks for the first page; mLastId is not read here, so any value left
        // from earlier paging has no effect on a refresh.
        mPresenter.getCompanyList("");
    }

    @Override
    protected void loadMoreData() {
        //分页更新
        mPresenter.getCompanyList(mLastId);
    }

    @Override
    public void initView() {
        // Pull-to-refresh is off, so only refreshData reloads the list from the top.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's id and name to the detail screen.
                AManager.getInstance().startCompanyDetailActivity(getActivity(), mAdapter.getItem(position).companyShareId, mAdapter.getItem(position).companyName);
            }
        });
    }

    public static CommonBaseFragment newInstance() {
        return new CompanyListFragment();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mPresenter) {
            mPresenter.destroy();
        }
    }
}
