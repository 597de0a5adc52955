/*
 * Shows the current user's published titbits as a paged list that can be sorted by date, with a
 * count of pending video uploads. refreshData resets the paging cursor and calls loadData.
 * loadData asks CompanyPresenter for a page and either replaces or appends rows, depending on
 * whether the cursor is still at the first page. The server's nextId becomes the next cursor.
 * EventBus messages and results from EditTitbitsActivity trigger a refresh or remove a row
 * locally. The upload count is stored in preferences when the activity is destroyed and read back
 * in initView.
 */
package com.cyvano.aries.module.newaries.activity.titbits

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.aries.common.base.BaseActivity
import com.aries.common.bean.meetcircle.DailyStaticInfo
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.DateUtils
import com.aries.common.util.PhoneUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.company.CompanyPresenter
import com.cyvano.aries.module.newaries.adapter.home_organize.TitbitsPublishShowAdapter
import com.lantalio.common.util.base.MessageEvent
import com.lantalio.common.util.cache.PreferenceHelper

import kotlinx.android.synthetic.main.activity_publish_titbits_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 花絮管理：已发布列表
 */
class TitbitsPublishListActivity : BaseActivity() {

    private var dailyShowAdapter: TitbitsPublishShowAdapter? = null
    private var totalCount: Int = 0
    /**
     * Only ever 0 or 1, because the click handler toggles it with modulo 2. It is sent to the
     * server as the string "0" or "1".
     */
    private var titbitSort: Int = 0
    /**
     * Paging cursor. 0 means the next load replaces the list; otherwise it holds the last nextId
     * from the server, and -1 means no more pages.
     */
    private var pageIndex: Int = 0
    private var uploadingCount: Int = 0

    /**
     * Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant, draws
     * nothing for a drawable without bounds.
     */
    val drawableUp by lazy {
        resources.getDrawable(R.drawable.ic_organize_sort_up).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
    val drawableDown by lazy {
        resources.getDrawable(R.drawable.ic_organize_sort).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    override fun initData() {
        dailyShowAdapter = TitbitsPublishShowAdapter().apply {
            bindToRecyclerView(this@TitbitsPublishListActivity.recyclerView)
            setScreenWidth(PhoneUtils.deviceWidth(this@TitbitsPublishListActivity))
            // Lets the empty view show even when the adapter has a header.
            isHeaderAndEmpty = true
        }

        // Empty-state view that the adapter shows when setNewData(null) leaves the list with no
        // rows.
        val view = View.inflate(this, R.layout.layout_empty_daily_show, null)
        view.findViewById<TextView>(com.necer.R.id.tv_title)
            .setText("赶快给企业发布「组织学习花絮」吧")
        dailyShowAdapter?.setEmptyView(view)
    }

    private fun refreshData() {
        // Sort 0 shows the down arrow and sort 1 the up arrow, so the icon always matches the
        // order being requested.
        if (titbitSort == 0) {
            tv_date?.setCompoundDrawables(null, null, drawableDown, null)
        } else {
            tv_date?.setCompoundDrawables(null, null, drawableUp, null)
        }
        // The cursor is reset before loading, so the response replaces the list instead of
        // appending to it.
        pageIndex = 0
        loadData()
    }

    private fun loadData() {

        companyPresenter.dailyShowDataPublished(
            UserManager.getInstance().getUid(),
            pageIndex,
            titbitSort.toString(),
            object : OnResult3Listener<DailyStaticInfo>() {

                override fun onSuccess(dailyStaticInfo: DailyStaticInfo?) {
                    srl_list.isRefreshing = false

                    if (null != dailyStaticInfo) {
                        // The count comes from the server total, not from the number of loaded
                        // rows.
                        totalCount = dailyStaticInfo.totalSize
                        tv_count.text = "$totalCount"
                    }

                    if (dailyStaticInfo?.rs != null && dailyStaticInfo.rs.size > 0) {
                        if (pageIndex == 0) {
                            dailyShowAdapter?.setNewData(dailyStaticInfo.rs)
                            // After a first-page load, the date label shows the top row's creation
                            // time, or the current time if that row has none.
                            tv_date.text = DateUtils.time2eekAndDate(
                                dailyStaticInfo.rs?.get(0)?.creatTime ?: System.currentTimeMillis()
                            )
                        } else {
                            dailyShowAdapter?.addData(dailyStaticInfo.rs)
                            dailyShowAdapter?.loadMoreComplete()
                        }

                        // The cursor is updated only when rows arrive. A nextId of -1 tells the
                        // adapter to stop offering load-more.
                        pageIndex = dailyStaticInfo.nextId
                        if (-1 == pageIndex)
                            dailyShowAdapter?.loadMoreEnd()
                        else
                            dailyShowAdapter?.loadMoreComplete()
                    } else {
                        // An empty first page clears the list so the empty view appears. Any empty
                        // page also ends load-more.
                        if (pageIndex == 0)
                            dailyShowAdapter?.setNewData(null)
                        dailyShowAdapter?.loadMoreEnd()
                    }
                }

                override fun onError() {
                    srl_list.isRefreshing = false
                    // Marking load-more as failed lets the adapter offer another load attempt.
                    dailyShowAdapter?.loadMoreFail()
                }
            }

        )
    }

    /**
     * Created lazily on first use and bound to this activity's lifecycle.
     */
    private val companyPresenter: CompanyPresenter by lazy {
        CompanyPresenter().apply { bindLifecycle(this@TitbitsPublishListActivity) }
    }

    override fun initView() {
        // Passes the caller's "title" extra to the adapter.
        dailyShowAdapter?.setTypeName(intent.getCharSequenceExtra("title"))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = dailyShowAdapter

        refreshData()

        // Restores the pending-upload count saved in onDestroy. The labels stay hidden when the
        // count is 0.
        uploadingCount =
            PreferenceHelper.getInt("sp_titbits_publish_uploading_count", 0)
        if (uploadingCount > 0) {
            tv_uploading_count.text = "$uploadingCount"
            tv_uploading.visibility = View.VISIBLE
            tv_uploading_count.visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        iv_back.setOnClickListener {
            // 返回
            finish()
        }

        // Scrolling to the end loads the page at the current cursor.
        dailyShowAdapter?.setOnLoadMoreListener({
            loadData()
        }, recyclerView)

        srl_list.setOnRefreshListener { refreshData() }
        tv_date.setOnClickListener {
            titbitSort = (titbitSort + 1) % 2
            refreshData()
        }
        // Each tap flips the sort between 0 and 1 and reloads from the first page.
        tv_date.setOnClickListener {
            titbitSort = (titbitSort + 1) % 2
            refreshData()
        }

        // Opens the editor with blank fields and false. Editing a row instead passes that row's
        // values and true. A RESULT_OK return refreshes the list.
        btn_publish.setOnClickListener {
            startActivityForResult(
                EditTitbitsActivity.createIntent(
                    this,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    arrayListOf(),
                    false
                ), RESULT_CODE_PUBLISH
            )
        }

        // Only taps on the edit view react. The tapped row's fields are copied into the editor
        // intent, with showId turned into a string.
        dailyShowAdapter?.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.tv_edit) {
                // 编辑
                startActivityForResult(
                    EditTitbitsActivity.createIntent(
                        this,
                        dailyShowAdapter?.getItem(i)?.companyName,
                        dailyShowAdapter?.getItem(i)?.companyId,
                        dailyShowAdapter?.getItem(i)?.classId,
                        dailyShowAdapter?.getItem(i)?.className,
                        dailyShowAdapter?.getItem(i)?.videoId,
                        dailyShowAdapter?.getItem(i)?.videoSrc,
                        dailyShowAdapter?.getItem(i)?.videoImg,
                        dailyShowAdapter?.getItem(i)?.showId.toString(),
                        dailyShowAdapter?.getItem(i)?.showText,
                        dailyShowAdapter?.getItem(i)?.images as ArrayList<String>?,
                        true
                    ), RESULT_CODE_PUBLISH
                )
            }
        }
    }

    /**
     * Runs on the main thread because each branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<*>) {
        when (event.message) {
            "addnew_upload_video" -> {
                tv_uploading.visibility = View.VISIBLE
                tv_uploading_count.visibility = View.VISIBLE
                // Each new upload increments the counter and shows both labels.
                uploadingCount++
                tv_uploading_count.text = "$uploadingCount"
            }
            "upload_video_sucess" -> {
                // The counter is decremented before the comparison. For example, 1 becomes 0, so
                // both labels are hidden, and the list is then refreshed to show the finished
                // upload.
                if (--uploadingCount > 0) {
                    tv_uploading_count.text = "$uploadingCount"
                    tv_uploading.visibility = View.VISIBLE
                    tv_uploading_count.visibility = View.VISIBLE
                } else {
                    tv_uploading.visibility = View.GONE
                    tv_uploading_count.visibility = View.GONE
                }
                refreshData()
            }
            "update_titbits_sucess" -> {
                refreshData()
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_CODE_PUBLISH) {
            if (resultCode == Activity.RESULT_OK) {
                refreshData()
            }
        } else if (null != dailyShowAdapter && requestCode == dailyShowAdapter!!.RESULT_CODE_DETAIL && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                val deleteShowId = data.getStringExtra("deleteShowId")
                // Rows are matched by comparing showId as a string. Only the first match is
                // removed, and the return stops the loop, so no later index is read after the list
                // has shrunk.
                dailyShowAdapter?.data?.indices!!.forEach {
                    if (dailyShowAdapter?.data?.get(it)?.showId.toString().equals(deleteShowId)) {
                        dailyShowAdapter?.remove(it)
                        // The total is decremented to match the removed row without asking the
                        // server.
                        --totalCount
                        tv_count.text = "$totalCount"
                        return
                    }
                }
            }
        }
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_publish_titbits_list
    }

    override fun onDestroy() {
        super.onDestroy()
        // The counter is saved so the next instance of this screen can show uploads that are still
        // pending.
        PreferenceHelper.setInt("sp_titbits_publish_uploading_count", uploadingCount)
    }

    companion object {
        /**
         * Request code used both for publishing and for editing.
         */
        const val RESULT_CODE_PUBLISH = 8809
    }
}
