/*
 * Gives empty bodies for the list, detail and perceptions callbacks of CompanyContract.IView, so a
 * subclass can override just the results it needs; each callback gets the response entity and an
 * action string.
 */
package com.cyvano.aries.module.company.mvp;

import com.aries.common.bean.CompanyDetail;
import com.aries.common.bean.CompanyListBean;
import com.aries.common.bean.CompanyPerceptionList;
import com.lantalio.net.netr.bean.BaseEntity;

public class AbstractCompanyView implements CompanyContract.IView {


    @Override
    public void onGetCompanyList(BaseEntity<CompanyListBean> result, String strAction) {

    }

    @Override
    public void onGetCompanyDetail(BaseEntity<CompanyDetail> result, String strAction) {

    }

    @Override
    public void onGetCompanyPerceptions(BaseEntity<CompanyPerceptionList> result, String strAction) {

    }
}
