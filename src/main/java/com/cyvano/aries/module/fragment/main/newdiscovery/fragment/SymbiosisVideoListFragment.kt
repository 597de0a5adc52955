/*
 * Shows a two-column grid of videos that loads in pages, and opens the course screen for a video
 * when its cell is tapped. The "videoType" argument picks which presenter request runs. Type "1"
 * fetches senior-said videos by courseId and seniorType, type "2" fetches course preview videos by
 * path, and any other value fetches wonder videos by path. Every request sends the shared lastId
 * cursor. Each success stores the returned nextId as the new cursor, so load-more calls continue
 * from it and a refresh resets it to 0.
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
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisVideoListAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.api.SymbiosisPresenter
import com.cyvano.aries.module.newaries.databean.SeniorSaidVideoListData
import com.lantalio.net.netr.bean.BaseEntity
import tv.danmaku.ijk.media.example.bean.WonderVideoBean

class SymbiosisVideoListFragment : CommBaseListFragment<WonderVideoBean, SymbiosisVideoListAdapter>() {
    /**
     * Paging cursor sent with every request. It is 0 for the first page and is then overwritten
     * with each response's nextId, where -1 means there are no more pages.
     */
    var lastId:Int=0

    /**
     * Created on first use by loadData and released in onDestroyView.
     */
    val mPresenter by lazy {
        SymbiosisPresenter()
    }

    override fun createAdapter(): SymbiosisVideoListAdapter {
        return SymbiosisVideoListAdapter()
    }

    override fun initView() {
        val spacingInPixels = DensityUtil.dip2px(12f)
        val spanCount = 2

        //设置为 列表
        mRecyclerView.layoutManager = GridLayoutManager(activity, spanCount)
        mRecyclerView.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(12f), DensityUtil.dip2px(24f), 0, 1))
        // Adds 12dp of padding on all four sides of the list, so the outer cells also sit away
        // from the screen edges.
        mRecyclerView.setPadding(spacingInPixels, spacingInPixels, spacingInPixels, spacingInPixels)
    }

    override fun initListener() {
        super.initListener()

        // The cell position indexes straight into the adapter data. Only the clicked item's
        // wonderVideoId is passed on to the course activity.
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val item = mAdapter.data[i] as WonderVideoBean
            SymbioticVideoCourseActivity.startAction(activity,item.wonderVideoId)

        }

    }

    override fun refreshData() {
        // Clears the cursor before loading, so a refresh always asks for the first page again
        // instead of the page after the last one loaded.
        lastId=0
        loadData()
    }

    private fun loadData() {
        // A missing argument gives null, which matches neither "1" nor "2" and so falls through to
        // the wonder video request.
        val videoType = arguments?.getString("videoType")
        if("1"==videoType){
            // Both courseId and seniorType must be in the arguments, because !! throws when either
            // one is missing.
            mPresenter.getSeniorSaidVideoList(arguments?.getString("courseId")!!,arguments?.getString("seniorType")!!,lastId,
                object : OnResultListener<SeniorSaidVideoListData> {
                    override fun onResult(entity: BaseEntity<SeniorSaidVideoListData>?) {
                        // Only a non-null body with status "SUCCESS" counts as success. Any other
                        // status, including a missing body, goes to the error branch.
                        if (entity != null && entity.rt != null && "SUCCESS" == entity.status ) {
                            if (entity.rt.data != null && entity.rt.data.size>0) {
                                // The records are nested in the first element of rt.data, so only
                                // that element's page is shown.
                                fillLoadData(entity.rt.data[0].tPageRecords.records)

                                lastId = entity.rt.data[0].tPageRecords.nextId
                                // A nextId of -1 marks the last page, so load-more is turned off.
                                // Otherwise the stored nextId asks for the following page next
                                // time.
                                if(entity.rt.data[0].tPageRecords.nextId==-1){
                                    mAdapter.setEnableLoadMore(false)
                                }
                            }
                        }else {
                            // A message is shown only when the status is "TOAST" and a body is
                            // present. In every failure case loadDataError still runs afterwards.
                            if(entity!=null&&entity.rt!=null&& entity.status=="TOAST"){

                                ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                            }
                            loadDataError()
                        }
                    }
                })
        }else if("2"==videoType){
            // Needs the "path" argument. The empty string goes into the presenter's third
            // parameter.
            mPresenter.getCoursePreviewVideoList(arguments?.getString("path")!!,lastId,"",
                object : OnResultListener<RecommendVideoList> {
                    override fun onResult(entity: BaseEntity<RecommendVideoList>?) {
                        if (entity != null && entity.rt != null && "SUCCESS" == entity.status ) {
                            fillLoadData(entity.rt.records)

                            lastId = entity.rt.nextId
                            if(entity.rt.nextId==-1){
                                mAdapter.setEnableLoadMore(false)
                            }
                        }else {
                            if(entity!=null&&entity.rt!=null&& entity.status=="TOAST"){

                                ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                            }
                            loadDataError()
                        }
                    }
                })
        }else {
            // Default branch. It also needs "path" and passes false as the third parameter.
            // Success and failure are handled the same way as in the type "2" branch.
            mPresenter.getWonderVideoList(arguments?.getString("path")!!,lastId,false,
                object : OnResultListener<RecommendVideoList> {
                    override fun onResult(entity: BaseEntity<RecommendVideoList>?) {
                        if (entity != null && entity.rt != null && "SUCCESS" == entity.status ) {
                            fillLoadData(entity.rt.records)

                            lastId = entity.rt.nextId
                            if(entity.rt.nextId==-1){
                                mAdapter.setEnableLoadMore(false)
                            }
                        }else {
                            if(entity!=null&&entity.rt!=null&& entity.status=="TOAST"){

                                ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                            }
                            loadDataError()
                        }
                    }
                })
        }




    }

    override fun configListFragment(): ListConfig {
        val build = ListConfig.Builder()
            .setShowProgressDialog(false)
            .setEmptyMsg(R.string.has_no_note)
            .create()
        return build
    }

    override fun loadMoreData() {
        // Load-more reuses loadData without resetting lastId, so it fetches the page after the
        // last one received.
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter together with the view.
        mPresenter.destroy()
    }
}
