/*
 * Lists albums grouped under their creation date, loaded page by page through the presenter.
 * pageNum is the request cursor, and resList holds one AlbumeBean per date across every page
 * loaded since the last refresh. fillData folds each page's records into resList and then hands
 * the whole list to fillLoadData, which therefore replaces the adapter data rather than appending
 * to it. refreshData must clear resList and reset both counters before loading, or dates from
 * earlier loads would carry over. A pageNum of -1 from the server ends paging.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment

import android.widget.Toast
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.bean.AlbumeBean
import com.aries.common.bean.recommd.SymbioticAlbumList
import com.aries.common.bean.recommd.SymbioticAlbumList.SymbioticAlbumBean
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.module.fragment.main.company.adapter.CompanyAlbumAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.api.SymbiosisPresenter
import com.lantalio.net.netr.bean.BaseEntity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observables.GroupedObservable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Locale

class SymbiosisAlbumListFragment : CommBaseListFragment<AlbumeBean, CompanyAlbumAdapter>() {
    /**
     * Server cursor: 0 requests the first page, and nextId -1 means there are no more pages.
     */
    var pageNum: Int = 0

    /**
     * Cumulative date groups shown by the adapter, shared by loadData, fillData and fillLoadData.
     */
    val resList = mutableListOf<AlbumeBean>()

    val mPresenter by lazy { SymbiosisPresenter() }

    override fun initView() {
    }

    override fun refreshData() {
        resList.clear()
        // A currPageNum of 1 sends fillLoadData down the first-page path, which sets fresh data or
        // shows the empty view.
        currPageNum = 1
        pageNum = 0
        loadData()
    }

    private fun loadData() {

        mPresenter.getHolismAlbum(pageNum,false,object :OnResultListener<SymbioticAlbumList>{
            override fun onResult(entity: BaseEntity<SymbioticAlbumList>?) {
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                    // True when records is null or empty. If nothing has been collected yet this
                    // shows the empty view; otherwise it only ends load-more, and pageNum keeps
                    // its old value.
                    if (entity.rt.records?.isEmpty() != false) {
                        if (resList.isEmpty()) fillLoadData(resList) else mAdapter.loadMoreEnd()
                        return
                    }
                    pageNum = entity.rt.nextId
                    fillData(entity.rt.records)
                } else if (entity?.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    private fun fillData(list :List<SymbioticAlbumBean> ){
    // Each record is keyed by a date group that is found or created in resList, and its converted
    // album is appended to that group's list. A page whose records continue a date from the
    // previous page therefore adds to the existing bean.
    Observable.fromIterable(list).observeOn(AndroidSchedulers.mainThread())
            .groupBy(
                    {
                        val bean = AlbumeBean()
                        bean.time = getCreatTime(it.time)
                        // indexOf compares by equals against the fresh bean. When a match is
                        // found, that existing instance becomes the group key; otherwise the new
                        // bean is appended to resList and used as the key.
                        val index = resList.indexOf(bean)
                        if (index == -1) {
                            resList.add(bean)
                            bean
                        } else {
                            resList[index]
                        }
                    }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<GroupedObservable<AlbumeBean, SymbioticAlbumBean>> {
                override fun onComplete() {
                    // Runs after this page's groups are delivered, and passes the full cumulative
                    // list rather than just this page.
                    fillLoadData(resList)

                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(observable: GroupedObservable<AlbumeBean, SymbioticAlbumBean>) {
                    observable.subscribe(object : io.reactivex.Observer<SymbioticAlbumBean> {
                        override fun onComplete() {
                        }

                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(symbioticAlbumBean: SymbioticAlbumBean) {
                            // A group's list is created on its first record.
                            if (observable.key?.list == null) {
                                observable.key?.list = arrayListOf()
                            }
                            observable.key?.list?.add(symbioticAlbumBean.convertAlbumBean())
                        }

                        override fun onError(e: Throwable) {
                        }

                    })
                }

                override fun onError(e: Throwable) {
                }

            })
    }


    fun getCreatTime(timeStamp: Long): String {
        // Stays empty if formatting throws, so the caller gets an empty string instead of an
        // exception.
        var result = ""
        try {
            // The pattern has only year, month and day, so records from the same calendar day
            // share one key. A new formatter is built on every call.
            val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
            result = sdf.format(timeStamp!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }



    override fun fillLoadData(list: List<AlbumeBean>?) {
        // First-page path: closes the progress dialog and the refresh spinner, then shows either
        // the list or the empty view.
        if (currPageNum == 1) {
            cancelPd()
            mRefreshLayout.isRefreshing = false
            if (list != null && list.isNotEmpty()) {
                setViewVisible(NORMAL)
                mAdapter.setNewData(list)
            } else {
                setViewVisible(EMPTY)
            }
        } else {
            if (list != null && list.isNotEmpty()) {
                // The list here is the cumulative resList, so replaceData swaps in every group
                // rather than adding only new ones. An empty list leaves the current data in
                // place.
                mAdapter.replaceData(list)
            }
            if (pageNum == -1) mAdapter.loadMoreEnd() else mAdapter.loadMoreComplete()
        }
        // Applies on both paths, so a result that fits on one page also disables load-more.
        if (pageNum == -1) {
            mAdapter.setEnableLoadMore(false)
        }
    }


    override fun createAdapter(): CompanyAlbumAdapter {
        // Starts with no data; rows arrive later through setNewData or replaceData.
        return CompanyAlbumAdapter(null, activity)
    }

    override fun configListFragment(): ListConfig {
        return ListConfig.Builder().create()
    }

    override fun loadMoreData() {
        loadData()
    }
}
