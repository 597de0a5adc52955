/*
 * Shows a lazily loaded, paged list of daily headline entries for the "dynamicType" argument, with
 * pull-to-refresh turned off. Each page comes from the presenter, with pageIndex used as a cursor
 * taken from the previous response's nextId. When the first page loads, or when getTime is called,
 * the first entry's publish time is formatted and sent with the current sort value to the
 * registered callback. toggleSort switches the sort and reloads from the start.
 */
package com.cyvano.aries.edupage.fragment.sub

import android.view.View
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.bean.meetcircle.DailyStaticInfo
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.DateUtils
import com.cyvano.aries.edupage.adapter.SymbiosisHeadLinesShowAdapter
import com.cyvano.aries.edupage.api.EduHomePresenter
import java.util.Date

class HomeHeadLinesListFragment : CommBaseListFragment<DailyStaticInfo.DailyStatic, SymbiosisHeadLinesShowAdapter>() {
    val eduHomePresenter: EduHomePresenter by lazy {
        EduHomePresenter(this)
    }
    private var callback: ((String, Int) -> Unit)? = null
    var headLinesListSort  = 0 //头条排序方式

    override fun setLazyMode(): Boolean = true
    override fun createAdapter(): SymbiosisHeadLinesShowAdapter {
        return SymbiosisHeadLinesShowAdapter(arguments?.getInt("dynamicType")?:-1, 0)
    }

    override fun initView() {
        mRefreshLayout.setEnabled(false)
        mAdapter.setTypeName(arguments?.getString("title"))
    }

    override fun configListFragment(): ListConfig {
        return ListConfig.Builder()
            .create()
    }

    override fun refreshData() {
        // Resetting currPageNum to 1 lets onSuccess report the new first entry's time, and
        // pageIndex 0 restarts the cursor.
        currPageNum = 1
        pageIndex = 0
        loadData()
    }

    var pageIndex = 0
    var pageSize = 10

    override fun initListener() {
        super.initListener()
        mRecyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                // Tells the adapter when the list leaves the window.
                mAdapter.onDetachedFromWindow()
            }
            override fun onViewAttachedToWindow(v: View?) {
            }
        })
    }

    private fun loadData(){
        eduHomePresenter.dailyShowStaticData(pageIndex, pageSize, arguments?.getInt("dynamicType") ?: -1,headLinesListSort, object : OnResult3Listener<DailyStaticInfo>() {
            override fun onSuccess(t: DailyStaticInfo?) {
                if (currPageNum == 1) {
                    onCallbackTime(t?.rs?.firstOrNull()?.publishTime, headLinesListSort)
                }
                fillLoadData(t?.rs)
                // The next request uses the server's nextId as its cursor; a null response or
                // missing nextId gives -1, which turns off load-more.
                pageIndex = t?.nextId ?: -1
                if(pageIndex == -1) {
                    mAdapter.setEnableLoadMore(false)
                }
            }
        })
    }

    private fun onCallbackTime(publishTime: Long?, headLinesListSort: Int) {
        // A missing time gives an empty string; otherwise the year/month date and the weekday are
        // joined by a space.
        var time = if(publishTime == null) "" else DateUtils.date2YearOrMonth(Date(publishTime)) + " " + DateUtils.getWeekday(publishTime!!)
        callback?.invoke(time,headLinesListSort)
    }

    public fun getTime() {
        // Returns without calling the callback when there are no entries.
        if (mAdapter?.getData() == null || mAdapter?.getData()?.size == 0) {
            return
        }
        var publishTime = mAdapter?.getData()?.get(0)?.publishTime
        var time = if(publishTime == null) "" else DateUtils.date2YearOrMonth(Date(publishTime)) + " " + DateUtils.getWeekday(publishTime!!)
        callback?.invoke(time,headLinesListSort)
    }
    fun registerCallbackTimeAction(call: ((String,Int) -> Unit)?) {
        callback = call
    }

    override fun loadMoreData() {
        loadData()
    }

    fun toggleSort(){
        // Alternates between 0 and 1 (0 becomes 1, 1 becomes 0), then reloads page one with the
        // new order.
        headLinesListSort = (headLinesListSort +1)%2
        refreshData()
    }
}
