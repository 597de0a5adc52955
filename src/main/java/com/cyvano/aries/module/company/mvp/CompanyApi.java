/*
 * Declares the company-share endpoints for Retrofit: each one is a POST that sends the company
 * share id as a query parameter and returns a Flowable of the body wrapped in BaseEntity. The
 * perceptions call also sends latestID along with the id.
 */
package com.cyvano.aries.module.company.mvp;

import com.aries.common.bean.CompanyDetail;
import com.aries.common.bean.CompanyListBean;
import com.aries.common.bean.CompanyPerceptionList;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CompanyApi {

    /**
     * 公司列表
     */
    @POST("companyShare/companyShareList")
    Flowable<BaseEntity<CompanyListBean>> getCompanyList(@Query("companyShareId") String companyShareId);

    /**
     * 公司详情
     */
    @POST("companyShare/companyShareDetail")
    Flowable<BaseEntity<CompanyDetail>> getCompanyDetail(@Query("companyShareId") String companyShareId);

    /**
     * 体验文章
     */
    @POST("companyShare/queryPerceptions")
    Flowable<BaseEntity<CompanyPerceptionList>> getCompanyPerceptions(@Query("companyShareId") String companyShareId, @Query("latestID") String latestID);
}
