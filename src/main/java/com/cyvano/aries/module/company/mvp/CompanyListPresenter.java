/*
 * Forwards each request to a CompanyModel it creates itself. For each request it wraps the view in
 * an anonymous AbstractCompanyView that overrides only the matching callback and relays the entity
 * and message unchanged. destroy passes straight to the model, which cancels its pending requests.
 */
package com.cyvano.aries.module.company.mvp;

import com.aries.common.bean.CompanyDetail;
import com.aries.common.bean.CompanyListBean;
import com.aries.common.bean.CompanyPerceptionList;
import com.lantalio.net.netr.bean.BaseEntity;

public class CompanyListPresenter implements CompanyContract.IPresenter{
    private CompanyContract.IMode mModel;
    private CompanyContract.IView mView;

    /**
     * Each presenter owns its own model, so destroying it affects only this presenter's requests.
     */
    public CompanyListPresenter(CompanyContract.IView view){
        this.mModel=new CompanyModel();
        this.mView=view;
    }

    @Override
    public void getCompanyList(String sortType) {
        // Only onGetCompanyList is overridden here, so this callback reports just the list result
        // to the view.
        mModel.getCompanyList(new AbstractCompanyView() {
            @Override
            public void onGetCompanyList(BaseEntity<CompanyListBean> info, String tipMsg) {
                mView.onGetCompanyList(info,tipMsg);
            }
        },sortType);
    }

    @Override
    public void getCompanyDetail(String id) {
        mModel.getCompanyDetail(new AbstractCompanyView() {
            @Override
            public void onGetCompanyDetail(BaseEntity<CompanyDetail> info, String tipMsg) {
                mView.onGetCompanyDetail(info,tipMsg);
            }
        },id);
    }

    @Override
    public void getCompanyPerceptions(String id,String latestId) {
        mModel.getCompanyPerceptions(new AbstractCompanyView() {
            @Override
            public void onGetCompanyPerceptions(BaseEntity<CompanyPerceptionList> info, String tipMsg) {
                mView.onGetCompanyPerceptions(info,tipMsg);
            }
        },id,latestId);
    }

    @Override
    public void destroy() {
        mModel.destroy();
    }
}
