/*
 * Binds each HomeListenInfoData into a card with a title, a collected-count label, a nested
 * vertical list of listen-book entries, and buttons for more, collected and listen-all. Playback
 * goes through SpeechTextManager: tapping a nested entry or listen-all registers the shared
 * listener, then passes a list of ids and a start position. The listener stores the playing id in
 * currentPlayId and refreshes every row on the UI thread. Each rebind then hands that id to the
 * nested ClubListenAdapter so it can mark the playing entry, and it re-requests the row's
 * collected count from EduHomePresenter.
 */
package com.cyvano.aries.edupage.adapter

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.edupage.activity.ListenListActivity
import com.cyvano.aries.edupage.api.EduHomePresenter
import com.cyvano.aries.edupage.beans.HomeListenInfoData
import com.cyvano.aries.module.newaries.adapter.home_club.ClubListenAdapter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.service.speech.OnSpeechChangeListener
import com.cyvano.aries.service.speech.SpeechTextManager
import com.lantalio.net.netr.bean.BaseEntity

class EduHomeListenAdapter(val mActivity: FragmentActivity, val mEduPresenter: EduHomePresenter) : BaseQuickAdapter<HomeListenInfoData, BaseViewHolder>(R.layout.item_eduhome_listen) {

    /**
     * Read on every bind and passed to each nested adapter; onSpeechStop resets it to -1.
     */
    var currentPlayId = -1				// 当前播放的ID，-1 表示未播放
    /**
     * Lazy, so one listener instance is handed to SpeechTextManager from every click in every row.
     */
    val listener: OnSpeechChangeListener by lazy {					// 播放状态变化时刷新列表
        object : OnSpeechChangeListener {
            override fun onSpeechPos(id: Int) {
                currentPlayId = id
                // The full refresh is posted to the UI thread because RecyclerView adapter changes
                // must happen there.
                mActivity?.runOnUiThread { notifyDataSetChanged() }
            }

            override fun onSpeechStop() {
                currentPlayId = -1
                mActivity?.runOnUiThread { notifyDataSetChanged() }
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: HomeListenInfoData?) {
        helper?.getView<TextView>(R.id.tv_listen_title)?.text = item?.title
        // Default label, shown until the count request answers.
        var collectTitle: String = "已收藏"
        val tvCollect: TextView? = helper?.getView<TextView>(R.id.tv_listen_collect)
        tvCollect?.text = collectTitle
        // The tag records which item this recycled view currently shows, so the async reply below
        // can check it is still current.
        tvCollect?.tag = item
        // A request is sent on every bind, including the rebinds caused by notifyDataSetChanged.
        mEduPresenter.getCollectNumber(item?.type, object : OnResultListener<Map<String, Int>> {
            override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                if (entity?.rt!= null && "SUCCESS" == entity?.status) {
                    if ((entity?.rt as Map<String, Int>).containsKey("count")) {
                        val collectCount: Int = (entity?.rt as Map<String, Int>)["count"]!!
                        // For example, a count of 3 gives "已收藏 3", while 0 keeps the plain label.
                        collectTitle = if (collectCount > 0) "已收藏 " + collectCount else "已收藏"
                        // Identity check: if the holder was rebound to another item before the
                        // reply arrived, the tag differs and the stale count is dropped.
                        if (tvCollect?.tag === item) tvCollect?.text = collectTitle
                    }
                }
            }

        })

        val rvListen: RecyclerView? = helper?.getView<RecyclerView>(R.id.rv_listen)
        // A new layout manager and nested adapter are created on each bind.
        rvListen?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        val listenAdapter = ClubListenAdapter(false)								// 课程听书adapter
        listenAdapter.replaceData(item!!.listenBookList)
        listenAdapter.currentId = currentPlayId						// 设置默认的播放角标
        rvListen?.adapter = listenAdapter							// 设置课程听书的adapter

        helper?.getView<TextView>(R.id.tv_listen_more)?.setOnClickListener(object : View.OnClickListener{     // 课程听书更多点击
            override fun onClick(p0: View?) {
                mContext.startActivity(ListenListActivity.createIntent(mContext!!, item?.title, item?.type, false))
            }
        })

        helper?.getView<TextView>(R.id.tv_listen_collect)?.setOnClickListener(object : View.OnClickListener{     // 课程听书已收藏点击
            override fun onClick(p0: View?) {
                mContext.startActivity(ListenListActivity.createIntent(mContext!!, "已收藏", item?.type, true))
            }
        })

        listenAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position -> // 课程听书item点击
            // 第一步 添加播放监听
            SpeechTextManager.addOnSpeechChangeListen(listener) // 添加播放监听

            // 第二步 执行播放内容
            SpeechTextManager.init(mActivity) // 初始化
                    .list(listenAdapter.data!!.map { it.id }) // 添加详情对应的集合
                    .playByPosition(position) // 添加当前点击播放
        })

        helper?.getView<TextView>(R.id.tv_listen_all)?.setOnClickListener(object : View.OnClickListener {      // 课程听书全部收听
            override fun onClick(p0: View?) {
               // Fetches the full list for this type and plays its records from the start; a TOAST
               // status shows the server message instead, and any other status does nothing.
               mEduPresenter.getEduHomeListenList(item.type, object : OnResultListener<HomeCourseDataBean.ClubListenList> {
                   override fun onResult(entity: BaseEntity<HomeCourseDataBean.ClubListenList>?) {
                       if (entity?.rt != null && "SUCCESS" == entity?.status) {
                           val homeDataBean = entity.rt

                           // 第一步 添加播放监听
                           SpeechTextManager.addOnSpeechChangeListen(listener) // 添加播放监听

                           // 第二步 执行播放内容
                           SpeechTextManager.init(mActivity) // 初始化
                                   .list(homeDataBean.records.map { it.id }) // 添加详情对应的集合
                                   .playByPosition() // 从第一条开始播放
                       } else if (entity?.rt != null && "TOAST" == entity?.status) {
                           ToastUtils.show(mContext, entity?.message, Toast.LENGTH_SHORT)
                       }
                   }
               })
            }
        })
    }

    /**
     * Only triggers a rebind of all rows, which re-requests each row's collected count in convert.
     */
    fun setListenCollectCount(collectCount: Int?) {
        notifyDataSetChanged()
    }
}
