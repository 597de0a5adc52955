/*
 * Shows a paged list of knowledge videos on top of the shared list activity. refreshData resets
 * the cursor and calls loadListData, and loadMoreData calls it again with whatever cursor the last
 * reply left. Each successful reply stores the server's nextId as the next cursor and passes its
 * records to fillLoadData. Tapping an item's play icon sends the first video URL of that item to
 * startPlayVideo. The presenter is released in onDestroy.
 */
package com.cyvano.aries.module.newaries.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.Toast

import com.aries.common.base.ui.CommBaseListActivity
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.adapter.home_club.KnowledgeVideoListAdapter
import com.cyvano.aries.module.newaries.api.HomeClubPresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.lantalio.net.netr.bean.BaseEntity

import tv.danmaku.ijk.media.example.bean.WonderVideoBean
import tv.danmaku.ijk.media.example.ijkwaterfall.CustomLinearLayoutManager

class KnowledgeVideoListActivity : CommBaseListActivity<WonderVideoBean, KnowledgeVideoListAdapter>() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, KnowledgeVideoListActivity::class.java)
        }
    }

    /**
     * Holds the cursor sent with each request, not a page counter: 0 asks for the first batch, and
     * after that it is always replaced by the reply's nextId and never incremented.
     */
    var pageNum: Int = 0
    val mPresenter: HomeClubPresenter by lazy { HomeClubPresenter() }
    val mHandler: Handler by lazy { Handler() }
    private val mLinearLayoutManager: CustomLinearLayoutManager by lazy { CustomLinearLayoutManager(this) }

    override fun createAdapter(): KnowledgeVideoListAdapter {
        return KnowledgeVideoListAdapter(R.layout.item_knowledge_video_list)
    }

    override fun configListFragment(): CommBaseListFragment.ListConfig? {
        // Empty and error states are drawn inside the adapter, and the first request is sized to
        // 15 items.
        return CommBaseListFragment.ListConfig.Builder()
            .setShowEmptyErrorInAdapter(true)
            .setFirstPageSize(15)
            .create()
    }

    override fun initCustomView() {
        mTitleView.setTitle("知识点")
        mRecyclerView.setBackgroundColor(resources.getColor(R.color.color_F9F6F0))
        mRecyclerView.setLayoutManager(mLinearLayoutManager)
    }

    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                when (view?.id) {
                    R.id.iv_video_paly -> {
                        val bean = mAdapter.getItem(position)
                        // Plays only when the item exists and has at least one video info; an
                        // empty or null list ignores the tap.
                        if (bean?.videoInfoList != null && bean?.videoInfoList!!.size > 0) {
                            val info = bean?.videoInfoList?.get(0)
                            startPlayVideo(info?.videoUrl)
                        }
                    }

                }
            }
        })
    }

    override fun refreshData() {
        // Both the cursor and the base class page number are reset before loading, so a refresh
        // starts again from the first batch.
        pageNum = 0
        currPageNum = 1

        loadListData()
    }


    private fun loadListData() {
        mPresenter.getKnowledgementVideoList(pageNum, object : OnResultListener<HomeCourseDataBean.TodayKnowledgementListData> {
            override fun onResult(entity: BaseEntity<HomeCourseDataBean.TodayKnowledgementListData>?) {
                // The reply must be non-null, carry rt, and have status SUCCESS before the cursor
                // moves; otherwise pageNum keeps its old value.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    val data = entity.rt
                    pageNum = data.nextId
                    fillLoadData(data.records)
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(this@KnowledgeVideoListActivity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    override fun loadMoreData() {
        loadListData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.destroy()
    }

    private fun startPlayVideo(playVideoUrl: String?) {
    }

}
