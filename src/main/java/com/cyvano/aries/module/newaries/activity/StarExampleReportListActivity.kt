/*
 * Shows a paged list of demonstration reports for one work, class and course, under a header
 * filled by a separate detail request. createIntent packs the four extras that initCustomView
 * reads back before either request is made. initCustomView also builds the header and empty view
 * and wires the click handlers. refreshData resets the page cursor and loadMoreData reuses it; the
 * nextId in each response drives the next request, and "-1" ends paging. Like taps go through
 * postDigg, which updates the tapped item in place on success, and onDestroy tears down both
 * presenters.
 */
package com.cyvano.aries.module.newaries.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.aries.common.base.ui.CommBaseListActivity
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.common.widget.TopEmptyView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.HtmlActivity
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter
import com.cyvano.aries.module.newaries.adapter.StarExampleReportAdapter
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.StarExapleReportListData
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.lantalio.net.netr.bean.BaseEntity

class StarExampleReportListActivity :CommBaseListActivity<StarExapleReportListData.StarExapleReportBean,StarExampleReportAdapter>() {
    companion object {
        fun createIntent(
            context: Context,
            workId: String,
            classId: String,
            courseId: String,
            courseType: Int
        ): Intent {
            val intent = Intent(context, StarExampleReportListActivity::class.java)
            // These extra keys must match the ones read in initCustomView; renaming one side
            // silently yields empty ids there.
            intent.putExtra("workId", workId)
            intent.putExtra("classId", classId)
            intent.putExtra("courseId", courseId)
            intent.putExtra("courseType", courseType)
            return intent
        }
    }

    override fun createAdapter(): StarExampleReportAdapter {
        return StarExampleReportAdapter()
    }

    override fun configListFragment(): CommBaseListFragment.ListConfig {
        // Empty and error states are drawn inside the adapter, which is why initCustomView gives
        // the adapter its own empty view.
        return CommBaseListFragment.ListConfig.Builder()
            .setShowEmptyErrorInAdapter(true)
            .setFirstPageSize(15)
            .create()
    }

    val mPresenter: SchoolBagPresenter by lazy {
        SchoolBagPresenter()
    }

    val mCommonPresenter by lazy {
        CommonCommentPresenter()
    }
    /**
     * Server-side cursor, not a page number: "0" asks for the first page, each successful response
     * replaces it with nextId, and "-1" means no further pages.
     */
    private var pageIndex: String = "0"
    var mWorkId: String = ""
    var mClassId: String = ""
    var mCourseId: String = ""
    var mCourseType: Int = 0

    var mCompanyId: String? = null

    lateinit var ivCoverHead: ImageView
    lateinit var tvTitleHead: TextView
    lateinit var tvContentHead: TextView

    init {
        mCompanyId = UserManager.getInstance().getCompanyId()
    }

    override fun initCustomView() {
        mTitleView.setTitle("示范报告")
        // Missing extras fall back to "" or 0, so the requests below never receive null ids.
        mWorkId = intent.getStringExtra("workId") ?: ""
        mClassId = intent.getStringExtra("classId") ?: ""
        mCourseId = intent.getStringExtra("courseId") ?: ""
        mCourseType = intent.getIntExtra("courseType", 0)
        // Inflated against the RecyclerView for layout params but not attached; the adapter
        // attaches it at addHeaderView below.
        val header =
            layoutInflater.inflate(R.layout.header_star_example_report, mRecyclerView, false)
        ivCoverHead = header.findViewById(R.id.iv_cover_head)
        tvTitleHead = header.findViewById(R.id.tv_title_head)
        tvContentHead = header.findViewById(R.id.tv_content_head)
        // Runs independently of list loading, so the header and list can arrive in either order;
        // the header views are bound first so this callback can fill them whenever it returns.
        mPresenter.getStarExampleDetail(mUid, mCourseId, mCourseType,mWorkId, mClassId, object :
            OnResultListener<Map<String, String>> {
            override fun onResult(entity: BaseEntity<Map<String, String>>?) {
                // Any status other than SUCCESS, or a null rt, leaves the header blank with no
                // message.
                if (entity != null && "SUCCESS" == entity.status && null != entity.rt) {
                    // Each value is then cast to String?, so a missing key shows nothing, while a
                    // value of another type would throw ClassCastException.
                    val map: Map<String, Any> =
                        entity.rt as Map<String, Any>
                    tvTitleHead.setText(map["workName"] as String?)
                    tvContentHead.setText(map["courseName"] as String?)
                    ViewUtils.intoListIvHorizontal(map["starLevelBgImg"] as String?, ivCoverHead)

                }
            }
        })

        mAdapter.addHeaderView(header)
        // Keeps the header visible even when the list has no records and the empty view is shown.
        mAdapter.isHeaderAndEmpty = true
        val noData =
            TopEmptyView(this)
        noData.setEmptyMsg("暂无数据")
        mAdapter.emptyView = noData
        mAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
                if (!TextUtils.isEmpty(mAdapter.getItem(i)!!.reportUrl)) {
                    startActivity(
                        HtmlActivity.createIntent(
                            this@StarExampleReportListActivity,
                            mAdapter.getItem(i)!!.reportUrl,
                            "示范报告"
                        )
                    )
                }
            }

        mAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.tv_delete -> {
                }
                com.dordenex.tcc.R.id.tv_like -> {
                    val bean = mAdapter.getItem(i)!!
                                   // Concatenating with "" turns reportId into a String whatever
                                   // its type, and isLike == true maps a null like flag to false.
                                   postDigg("" + bean.reportId, bean.isLike == true, true, i)

                }

                // The report is not opened directly: the presenter first resolves a viewable
                // fileUrl, and the page opens only if that url is non-empty; a TOAST status shows
                // the server message and any other outcome is silent.
                R.id.ll_content -> mPresenter.reportDetailsUrl(
                    mUid, mAdapter.data[i]
                        .reportId, mAdapter.data[i].fileUrl, object : OnResultListener<Map<String, String>>{
                        override fun onResult(urlMpa: BaseEntity<Map<String, String>>?) {
                            if ( urlMpa != null&&urlMpa.rt != null && "SUCCESS" == urlMpa.status) {
                                val url = urlMpa.rt?.get("fileUrl")
                                if (url.isNotNullOrEmpty()) {
                                    AManager.getInstance().startHtmlActivity(
                                        this@StarExampleReportListActivity,
                                        url,
                                        mAdapter.getItem(i)?.reportIntro,
                                        false
                                    )
                                }
                            }else if(urlMpa != null&&urlMpa.rt != null && "TOAST" == urlMpa.status){
                                ToastUtils.show(this@StarExampleReportListActivity,urlMpa.message ,Toast.LENGTH_SHORT)
                            }
                        }

                    })
            }
        })
    }

    /**
     * 点赞
     *
     * @param reportId
     */
    fun postDigg(reportId: String, isLike: Boolean, fromList: Boolean, poi: Int) {
        // Guests are sent to the login screen and no request is sent.
        if (!UserManager.getInstance().isLogin) {
            AManager.getInstance().startLoginActivity(this, "")
            return
        }
        // Sends "1" when the item is currently liked and "0" otherwise, with "12" passed as a
        // fixed argument.
        mCommonPresenter.likeBusiness(mUid, if (isLike) "1" else "0", "12", reportId, object :
            OnResultListener<Any> {
            override fun onResult(entity: BaseEntity<Any>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    // On success the state is flipped locally instead of reloading: an item shown
                    // as liked becomes unliked and its praise count drops by one, and vice versa.
                    mAdapter.getItem(poi)?.isLike = !isLike
                    if (isLike) {
                        mAdapter.getItem(poi)?.notifyPraiseNumDecrement()
                    } else {
                        mAdapter.getItem(poi)?.notifyPraiseNumIncreased()
                    }
                    // the list has a header view, so adapter positions are shifted by one
                    mAdapter.notifyItemChanged(poi + 1)
                } else if (entity != null && "TOAST" == entity.status) {
                    // Unlike the other handlers, this TOAST branch does not require a non-null rt.
                    ToastUtils.show(
                        this@StarExampleReportListActivity,
                        entity.message,
                        Toast.LENGTH_SHORT
                    )
                }
            }
        })

    }

    override fun refreshData() {
        // Page number and cursor are reset together so the next request starts from the first
        // page.
        currPageNum = 1
        pageIndex = "0"
        loadListData()
    }

    private fun loadListData() {
        mPresenter.getStarExampleList(mUid, mWorkId, mCourseId, mCourseType, mClassId, pageIndex,
            object : OnResultListener<StarExapleReportListData> {
                override fun onResult(listData: BaseEntity<StarExapleReportListData>?) {
                    if (listData != null && listData.rt != null && "SUCCESS" == listData.status) {
                        // For example nextId 37 makes the next request ask for "37"; nextId -1
                        // becomes "-1".
                        pageIndex = listData.rt!!.nextId.toString()
                        // Records are filled before the end check, so the last page is still shown
                        // before load-more is turned off.
                        fillLoadData(listData.rt.records)
                        if ("-1" == pageIndex) {
                            mAdapter.setEnableLoadMore(false)
                        }
                    } else if (listData != null && listData.rt != null && "TOAST" == listData.status) {
                        ToastUtils.show(
                            this@StarExampleReportListActivity,
                            listData.message,
                            Toast.LENGTH_SHORT
                        )
                    }
                }
            })
    }

    override fun loadMoreData() {
        // Continues from whatever cursor the last successful load stored, so a failed load retries
        // the same page.
        loadListData()
    }


    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null)
            mPresenter.destroy()
        // Reading mCommonPresenter here creates it through lazy if no like was ever posted, then
        // destroys it at once.
        if (mCommonPresenter != null) {
            mCommonPresenter.destroy()
        }
    }

}
