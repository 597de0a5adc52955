/*
 * Groups the model, view and presenter interfaces for loading a company list, a company's detail
 * and its perceptions. Model methods take an AbstractCompanyView callback. The presenter mirrors
 * them without it, and the view receives each result as a BaseEntity plus a message.
 */
package com.cyvano.aries.module.company.mvp;

import com.aries.common.bean.CompanyDetail;
import com.aries.common.bean.CompanyListBean;
import com.aries.common.bean.CompanyPerceptionList;
import com.lantalio.net.netr.bean.BaseEntity;

public interface CompanyContract {

    interface IMode{

        void getCompanyList(AbstractCompanyView listener,String sortType);

        void getCompanyDetail(AbstractCompanyView listener,String id);

        void getCompanyPerceptions(AbstractCompanyView listener,String companyId, String latestId);

        void destroy();
    }

    /**
     * CompanyModel delivers a success as the entity with an empty message, and a failure as a null
     * entity with the error text.
     */
    interface IView{
        void onGetCompanyList(BaseEntity<CompanyListBean> baseEntity, String msg);
        void onGetCompanyDetail(BaseEntity<CompanyDetail> baseEntity, String msg);
         void onGetCompanyPerceptions(BaseEntity<CompanyPerceptionList> baseEntity, String msg);
    }

    interface IPresenter{
        void getCompanyList(String sortType);
        void getCompanyDetail(String id);
        void getCompanyPerceptions(String id,String latestId);
        void destroy();
    }
}
