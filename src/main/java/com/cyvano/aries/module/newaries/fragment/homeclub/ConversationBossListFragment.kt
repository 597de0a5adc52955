/*
 * Shows a paged list of entrepreneur activities and opens a conversation screen for a tapped item.
 * Refresh and load-more both go through loadListData, which sends the shared lastId cursor to
 * HomeClubPresenter. The response carries the next cursor, which is stored for the following
 * load-more. When that cursor is -1, load-more is switched off.
 */
package com.cyvano.aries.module.newaries.fragment.homeclub

import android.widget.Toast
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.ConversationBossActivity
import com.cyvano.aries.module.newaries.adapter.home_club.ConversationBossListAdapter
import com.cyvano.aries.module.newaries.api.HomeClubPresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.lantalio.net.netr.bean.BaseEntity

class ConversationBossListFragment : CommBaseListFragment<HomeCourseDataBean.EntrepreneurActivityBean, ConversationBossListAdapter>() {
    val mPresenter: HomeClubPresenter by lazy { HomeClubPresenter() }
    /** 分页游标。首页为 0，加载更多时由 [HomeCourseDataBean.EntrepreneurActivityListData.nextId] 推进，为 -1 时不再加载更多。 */
    private var lastId = 0

    override fun initView() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter after the base teardown; if no request was made, this first
        // access creates the lazy presenter only to destroy it.
        mPresenter?.destroy()
    }

    override fun initData() {

    }

    override fun initListener() {
        super.initListener()
        // The clicked row's id, possibly null, goes into the intent, so the target screen must
        // cope with a missing id.
        mAdapter.setOnItemClickListener { _, _, i ->
            startActivity(ConversationBossActivity.createIntent(context, mAdapter.getItem(i)?.id))
        }


    }

    /**
     * Both the cursor and the base class page number are reset before loading, so a
     * pull-to-refresh starts from the first page.
     */
    override fun refreshData() {
        lastId = 0
        currPageNum = 1
        loadListData()
    }

    override fun loadMoreData() {
        loadListData()
    }

    private fun loadListData() {
        mPresenter.getEntrepreneurActivityList(lastId, object : OnResultListener<HomeCourseDataBean.EntrepreneurActivityListData> {
            override fun onResult(entity: BaseEntity<HomeCourseDataBean.EntrepreneurActivityListData>?) {
                // Only a SUCCESS status with a non-null rt updates the list; a null entity or any
                // other status leaves the list and the cursor unchanged.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    fillLoadData(entity.rt.data)
                    // For example, a reply with nextId 30 makes the next load-more request from
                    // 30, while -1 marks the last page.
                    lastId = entity.rt.nextId
                    if (lastId == -1) {
                        mAdapter.setEnableLoadMore(false)
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    // A TOAST status only shows the server message and does not advance the
                    // cursor.
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    override fun createAdapter(): ConversationBossListAdapter? {
        return ConversationBossListAdapter()
    }

    /**
     * The first request expects 15 rows, and empty and error states appear inside the adapter
     * rather than in a progress dialog.
     */
    override fun configListFragment(): ListConfig {
        return ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .setShowProgressDialog(false)
                .setFirstPageSize(15)
                .create()
    }
}
