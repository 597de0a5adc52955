/*
 * Runs three company requests against Host.API_MAIN_DOMAIN through AbleClient. Each request has
 * its own PureJsonSubscriber that reports to the listener: a success arrives as the entity with an
 * empty message, a failure as null with the error text. A null listener gets nothing. Every
 * subscriber is added to one CompositeDisposable, and destroy clears it to stop outstanding work.
 */
package com.cyvano.aries.module.company.mvp;

import com.aries.common.bean.CompanyDetail;
import com.aries.common.bean.CompanyListBean;
import com.aries.common.bean.CompanyPerceptionList;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

public class CompanyModel implements CompanyContract.IMode {
    /**
     * Holds every subscriber started by this model until destroy clears it.
     */
    public CompositeDisposable mDisposable = null;

    /**
     * Package-private, so only code in this package, such as CompanyListPresenter, can create a
     * model.
     */
    CompanyModel() {
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void getCompanyList(final AbstractCompanyView listener, String sortType) {
        Flowable<BaseEntity<CompanyListBean>> flowable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(CompanyApi.class)
                .getCompanyList(sortType);

        PureJsonSubscriber<BaseEntity<CompanyListBean>> subscriber =
                new PureJsonSubscriber<BaseEntity<CompanyListBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<CompanyListBean> info) {
                        if (null != listener) {
                            // The empty message marks a success, and the entity is passed on as
                            // received, including a null rt.
                            listener.onGetCompanyList(info, "");
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                        if (null != listener) {
                            // A null entity tells the view that the request failed, and emsg
                            // carries the reason.
                            listener.onGetCompanyList(null, emsg);
                        }
                    }
                };
        AbleClient.execute(flowable, subscriber);
        // Added after execute, so the subscriber can be cancelled through destroy.
        mDisposable.add(subscriber);
    }

    @Override
    public void getCompanyDetail(final AbstractCompanyView listener, String id) {
        Flowable<BaseEntity<CompanyDetail>> flowable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(CompanyApi.class)
                .getCompanyDetail(id);

        PureJsonSubscriber<BaseEntity<CompanyDetail>> subscriber =
                new PureJsonSubscriber<BaseEntity<CompanyDetail>>() {
                    @Override
                    public void onSuccess(BaseEntity<CompanyDetail> info) {
                        if (null != listener) {
                            listener.onGetCompanyDetail(info, "");
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                        if (null != listener) {
                            listener.onGetCompanyDetail(null, emsg);
                        }
                    }
                };
        AbleClient.execute(flowable, subscriber);
        // Same success and failure convention as the list request, keyed by the company id.
        mDisposable.add(subscriber);
    }

    @Override
    public void getCompanyPerceptions(final AbstractCompanyView listener, String companyId, String latestID) {
        Flowable<BaseEntity<CompanyPerceptionList>> flowable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(CompanyApi.class)
                .getCompanyPerceptions(companyId,latestID);

        PureJsonSubscriber<BaseEntity<CompanyPerceptionList>> subscriber =
                new PureJsonSubscriber<BaseEntity<CompanyPerceptionList>>() {
                    @Override
                    public void onSuccess(BaseEntity<CompanyPerceptionList> info) {
                        if (null != listener) {
                            listener.onGetCompanyPerceptions(info, "");
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                        if (null != listener) {
                            listener.onGetCompanyPerceptions(null, emsg);
                        }
                    }
                };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    @Override
    public void destroy() {
        // RxJava's clear disposes every held subscriber but leaves the container usable, so
        // requests made after destroy are still tracked.
        mDisposable.clear();
    }
}
