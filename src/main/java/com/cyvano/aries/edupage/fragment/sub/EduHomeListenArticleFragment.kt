/*
 * Shows a paged list of listening articles in a RecyclerView, loaded through EduHomePresenter, and
 * lets the user open one, play all loaded items, or open the collected list. initView binds the
 * views and adapter, and initListener wires up load-more, item clicks and the two buttons.
 * initData calls refreshData, which requests the collected count and resets paging before
 * loadListData fetches the first page. Each successful page stores the server's nextId as the next
 * request cursor and either replaces or appends adapter data. toggleSort flips the date order and
 * reloads, and the first record's publish time is passed to a registered callback.
 */
package com.cyvano.aries.edupage.fragment.sub

import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.base.BaseFragment
import com.aries.common.config.IPHost
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DateUtils
import com.aries.common.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvano.aries.R
import com.cyvano.aries.edupage.activity.ListenListActivity
import com.cyvano.aries.edupage.api.EduHomePresenter
import com.cyvano.aries.module.common.api.CommonCommentApi
import com.cyvano.aries.module.fragment.main.discovery.activity.ListenArticleActivity
import com.cyvano.aries.module.newaries.adapter.home_club.EduHomeArticleListenAdapter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.service.Host
import com.cyvano.aries.service.speech.OnSpeechChangeListener
import com.cyvano.aries.service.speech.SpeechTextManager
import com.lantalio.net.netr.AbleClient
import com.lantalio.net.netr.bean.BaseEntity
import com.lantalio.net.netr.subsciber.PureJsonSubscriber
import java.util.Date

class EduHomeListenArticleFragment : BaseFragment() {

    var rvArticle: RecyclerView? = null
    var tvListenCollect: TextView? = null
    var tvListenAll: TextView? = null
    var tvTotalcount: TextView? = null

    var activeFragmentPos: Int = 0

    val mEduPresenter by lazy { EduHomePresenter(this) }
    /**
     * Cursor sent with each list request; it is taken from the response's nextId rather than
     * counted up locally, and -1 means there are no more pages.
     */
    private var pageIndex:Int = 0

    //听力列表adapter
    val mListenAdapter by lazy { EduHomeArticleListenAdapter() }

    //日期排序方式，默认2
    var orderType:Int = 2
    //类型默认2
    var listType:String = "2"

    /**
     * Counts successful loads since the last refresh; while it is 0 the next result replaces the
     * adapter data instead of appending.
     */
    private var currentPage = 0

    //根据返回的第一个数据获取时间并回调
    private var callback : ((timeStr:String,onOff:Int) -> Unit)? = null
    /**
     * Lazy, so every play-all click passes this single instance to SpeechTextManager.
     */
    val listener by lazy {
        object : OnSpeechChangeListener {

            override fun onSpeechStop() {
            }

            override fun onSpeechPos(id: Int) {

            }
        }
    }
    override fun doGetLayoutResId(): Int {
        return R.layout.fragemnt_eduhome_listen_article
    }

    override fun initView() {

        rvArticle = mContentView.findViewById(R.id.rv_article)
        tvListenCollect = mContentView.findViewById(R.id.tv_listen_collect)
        tvListenAll = mContentView.findViewById(R.id.tv_listen_all)
        // This id comes from the com.lantalio.audio resources, not this module's R.
        tvTotalcount = mContentView.findViewById(com.lantalio.audio.R.id.tv_count)
        rvArticle?.apply {
            layoutManager = LinearLayoutManager(this@EduHomeListenArticleFragment.context)
            adapter = mListenAdapter
        }
    }



    override fun initListener() {

        // The adapter calls this near the end of rvArticle; currentPage is above 0 by then, so the
        // new page is appended.
        mListenAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadListData()
            }
        }, rvArticle)

        mListenAdapter.setOnItemClickListener { a, v, p ->


            //记录阅读系统计数
            updateViewStatus(mListenAdapter.data[p].id)

            val intent = Intent(activity, ListenArticleActivity::class.java)
            intent.putExtra("link", mListenAdapter.data[p].h5url)
            intent.putExtra("id", mListenAdapter.data[p].id)
            startActivity(intent)
        }
        //跳转收藏列表 听力
        tvListenCollect?.setOnClickListener {
            // The "2" type matches the one refreshData passes to getCollectNumber; context!!
            // throws if the fragment is detached.
            startActivity(ListenListActivity.createIntent(context!!, "已收藏", "2",true))
        }
        //全部播放
        tvListenAll?.setOnClickListener {
            // The listener is registered before init, and only the ids of pages already loaded are
            // queued, in adapter order.
            SpeechTextManager.addOnSpeechChangeListen(listener)
            SpeechTextManager.init(activity!!)
                .list(mListenAdapter.data.map { it.id})
                .playByPosition()

        }
    }

    //上报浏览记录
    private fun updateViewStatus(newsId:Int) {
        val apiService =
            AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonCommentApi::class.java)
        val userManager:UserManager = UserManager.getInstance()

        // Neither callback changes the UI, so a failed report goes unnoticed by the user.
        AbleClient.execute(
            apiService.viewBusiness(userManager.uid, "15",newsId.toString()),
            object : PureJsonSubscriber<BaseEntity<Any>>() {

                override fun onSuccess(data: BaseEntity<Any>?) {
                    if (null != data && null != data.rt && "SUCCESS" == data.status) {
                    }
                }

                override fun onError(emsg: String?) {
                }
            }
        )

    }

    override fun initData() {

        refreshData()
    }

    override fun refreshData() {
        // The count request and the list request below run independently, with no order between
        // their results.
        mEduPresenter.getCollectNumber("2",object : OnResultListener<Map<String, Int>> {
            override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                var textArticleStr = "已收藏"
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                   val rt = entity.rt as Map<*, *>?
                   if(rt?.containsKey("count")!!){
                       val tt = entity.rt as Map<*, *>
                       val count = tt["count"] as Int
                       // Example: a count of 3 gives "已收藏 3", while 0 leaves the plain "已收藏".
                       textArticleStr =  if(count > 0) "$textArticleStr $count" else textArticleStr
                       tvListenCollect?.let { it.text="$textArticleStr" }
                   }

                }
            }
        })
        // Both counters must be reset before loading so the next response replaces the list rather
        // than appending to it.
        pageIndex = 0
        currentPage =  0
        loadListData()
    }

    //获取听力列表
    private fun loadListData() {
        // The dialog is shown for load-more pages too and is dismissed on any result, including
        // null.
        showLoadingDialog()
        mEduPresenter.getClubListenList(pageIndex,listType,orderType,object : OnResultListener<HomeCourseDataBean.ClubListenList> {
            override fun onResult(entity: BaseEntity<HomeCourseDataBean.ClubListenList>?) {
                dismissLoadingDialog()
               if (null != entity && null != entity.rt && "SUCCESS" == entity.status) {
                   // Example: if the first page returns nextId 20, the next load sends 20; a
                   // nextId of -1 calls loadMoreEnd below.
                   pageIndex = entity.rt.nextId
                   if(currentPage == 0){
                       mListenAdapter?.setNewData(entity.rt.records)
                       tvTotalcount?.let { it.text = "${entity.rt.totalRecords}" }
                       //返回第一个时间
                       if (!entity.rt.records.isNullOrEmpty()) {
                           val publishTime = entity.rt.records[0].publishTime
                           // Runs only for the first page; publishTime is read as epoch
                           // milliseconds, and onOff is 0 when orderType is 2 and 1 otherwise.
                           callback?.let {it(DateUtils.date2YearOrMonth(Date(publishTime))+" " + DateUtils.getWeekday(publishTime),if(orderType != 2) 1 else 0) }
                       }
                   }else{
                       mListenAdapter?.addData(entity.rt.records)
                   }
                   currentPage++
                   if(-1 == pageIndex){
                       mListenAdapter?.loadMoreEnd()
                   }
                   else {
                       mListenAdapter?.loadMoreComplete()
                   }

               } else {
                   // Load-more is failed on every other status; a TOAST status also shows the
                   // server message.
                   mListenAdapter?.loadMoreFail()
                   if(entity != null && entity.rt != null && "TOAST" == entity.status){
                       ToastUtils.show(context, entity.message, Toast.LENGTH_SHORT)
                   }
               }
            }
        })
    }
    //按照时间排序
    fun toggleSort(){
        // Toggles 2 to 1 and 1 to 2; refreshData then resets paging and reloads from the first
        // page.
        orderType = if(orderType == 2) 1 else 2
        refreshData()
    }

    fun registerCallbackTimeAction(call: (timeStr: String,onOff:Int) -> Unit){
        // Only one callback is kept, so a later registration replaces the earlier one; it fires on
        // the next first-page load.
        callback = call
    }
}
