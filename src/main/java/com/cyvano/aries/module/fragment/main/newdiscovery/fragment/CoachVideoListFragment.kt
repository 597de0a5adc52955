/*
 * Shows a two-column grid of coach videos, fetched page by page from the presenter using a cursor.
 * refreshData resets the cursor to 0, and loadMoreData reuses the stored one. Both go through
 * loadData, whose callback passes each page to the base class's fillLoadData and saves the
 * returned nextId as the next cursor. A nextId of -1 turns off load-more, and any rejected
 * response goes to loadDataError.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment

import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager

import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.bean.recommd.RecommendVideoList
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisVideoListAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.api.SymbiosisPresenter
import com.lantalio.net.netr.bean.BaseEntity

import tv.danmaku.ijk.media.example.bean.WonderVideoBean

class CoachVideoListFragment : CommBaseListFragment<WonderVideoBean, SymbiosisVideoListAdapter>() {
    /**
     * Paging cursor sent with each request: 0 asks for the first page, and -1 from the server
     * marks the end.
     */
    var lastId = 0

    val mPresenter by lazy { SymbiosisPresenter() }
    override fun createAdapter(): SymbiosisVideoListAdapter {
        return SymbiosisVideoListAdapter()
    }

    override fun initView() {
        // Two columns per row.
        mRecyclerView.layoutManager = GridLayoutManager(activity, 2)
        val spaceLine = DensityUtil.dip2px(12f)
        mRecyclerView.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(12f), DensityUtil.dip2px(24f), 0, 1))
        // Adds 12dp of padding on all four sides of the list, on top of the spacing the decoration
        // gives each item.
        mRecyclerView.setPadding(spaceLine, spaceLine, spaceLine, spaceLine);
    }

    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val wonderVideoBeanModel = mAdapter.data[position] as WonderVideoBean
            // Opens the course screen for the tapped video's id.
            SymbioticVideoCourseActivity.startAction(activity, wonderVideoBeanModel.wonderVideoId)
        }
    }

    override fun refreshData() {
        lastId = 0
        loadData()
    }

    private fun loadData() {
        // "type" falls back to 0 and "eventModuleId" to -1 when the arguments or the key are
        // missing. A value that is present but not numeric makes toInt throw.
        mPresenter.getCoachVideoList(lastId, false, arguments?.getString("type", "0")?.toInt()
                ?: 0, (arguments?.getString("eventModuleId")?.toInt() ?: -1),
                object : OnResultListener<RecommendVideoList> {
                    override fun onResult(entity: BaseEntity<RecommendVideoList>?) {
                        if (entity?.rt != null && "SUCCESS" == entity.status) {
                            fillLoadData(entity.rt.data)
                            lastId = entity.rt.nextId
                            // Only -1 stops load-more; any other nextId has already been stored as
                            // the cursor for the next loadMoreData call.
                            if (entity.rt.nextId == -1) {
                                mAdapter.setEnableLoadMore(false)
                            }
                        } else {
                            // A "TOAST" status with a body shows the server message first. Every
                            // other failure, including a null entity, goes straight to
                            // loadDataError.
                            if (entity?.rt != null && "TOAST" == entity.status) {
                                ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                            }
                            loadDataError()
                        }
                    }

                })
    }

    override fun configListFragment(): ListConfig {
        return ListConfig.Builder().setShowProgressDialog(false).create()
    }

    override fun loadMoreData() {
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs with the view's teardown, since the result callbacks write into the list's adapter.
        mPresenter.destroy()
    }
}
