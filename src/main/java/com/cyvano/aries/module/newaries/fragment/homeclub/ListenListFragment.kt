/*
 * Shows a paged list of club listening items fetched through a presenter, opens an article screen
 * when an item is tapped, and redraws the list as a speech manager reports which item it is
 * reading. Refresh resets the cursor and loads the first page, while load-more reuses the cursor
 * from the last response, so lastId is the shared paging state. The speech listener is registered
 * on each refresh and removed in onDestroyView.
 */
package com.cyvano.aries.module.newaries.fragment.homeclub

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.module.fragment.main.discovery.activity.ListenArticleActivity
import com.cyvano.aries.module.newaries.adapter.home_club.ClubListenAdapter
import com.cyvano.aries.module.newaries.api.HomeClubPresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.service.speech.OnSpeechChangeListener
import com.cyvano.aries.service.speech.SpeechTextManager
import com.lantalio.net.netr.bean.BaseEntity

class ListenListFragment : CommBaseListFragment<HomeCourseDataBean.ClubListenList.ClubListenInfo, ClubListenAdapter>() {

    /**
     * Paging cursor sent with each request: 0 asks for the first page, and each successful
     * response replaces it with nextId.
     */
    private var lastId = 0

    private val mPresenter by lazy { HomeClubPresenter() }

    override fun createAdapter(): ClubListenAdapter {
        return ClubListenAdapter(false)
    }

    override fun initView() {
        mPresenter.bindLifecycle(this)
        mRefreshLayout.isEnabled = false
    }

    override fun configListFragment(): ListConfig {
        return ListConfig.Builder().setShowEmptyErrorInAdapter(true)
            .setShowProgressDialog(false).create()
    }

    private fun loadData() {
        // Type comes from the fragment arguments, or 1 when there are none; orderType comes from
        // the parent fragment, or 2 if that lookup yields null.
        mPresenter.getClubListenList(
            lastId,
            type = if (arguments != null) requireArguments().getInt("type") else 1,
            orderType = getHomeClubListenFragment()?.orderType ?: 2,
            listener = object : OnResultListener<HomeCourseDataBean.ClubListenList> {
                override fun onResult(entity: BaseEntity<HomeCourseDataBean.ClubListenList>?) {
                    // Only a SUCCESS status with a body appends records. A TOAST status shows the
                    // server message, and any other result is ignored without moving lastId, so
                    // the next load-more repeats the same request.
                    if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                        fillLoadData(entity.rt!!.records)
                        lastId = entity.rt.nextId
                        // -1 marks the last page
                        if (lastId == -1) {
                            mAdapter.setEnableLoadMore(false)
                        }
                    } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                    }
                }
            })
    }

    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemClickListener { _, _, position ->
            val entity = mAdapter.data[position]
            startActivity(
                Intent(
                    activity,
                    ListenArticleActivity::class.java
                ).apply {
                    putExtra("link", entity?.h5url)
                    putExtra("id", entity?.id!!.toInt())
                }
            )
        }
    }

    override fun refreshData() {
        SpeechTextManager.addOnSpeechChangeListen(listener)
        // Resetting both lastId and currPageNum makes the next loadData fetch the first page
        // again.
        lastId = 0
        currPageNum = 1
        loadData()
    }

    override fun loadMoreData() {
        loadData()
    }

    private val listener = object : OnSpeechChangeListener {

        // The id is stored first and the redraw is posted with runOnUiThread; if the fragment has
        // no activity, the redraw is skipped.
        override fun onSpeechPos(id: Int) {
            mAdapter.currentId = id
            activity?.runOnUiThread {
                mAdapter.notifyDataSetChanged()
            }
        }

        override fun onSpeechStop() {
            // -1 clears the current id once speech stops.
            mAdapter.currentId = -1
            activity?.runOnUiThread {
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun getHomeClubListenFragment(): HomeClubListenFragment? {
        return parentFragment as HomeClubListenFragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SpeechTextManager.removeOnSpeechChangeListen(listener)
    }

    fun autoPlayAll() {
        // Passes the ids in adapter order, so only pages already loaded are queued.
        SpeechTextManager.init(activity!!)
            .list(mAdapter.data.map {
                it.id
            })
            .playByPosition()
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): ListenListFragment {
            val fragment = ListenListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
