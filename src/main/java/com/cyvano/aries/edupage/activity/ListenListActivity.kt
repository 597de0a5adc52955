/*
 * Shows a paged, pull-to-refresh list of listenable articles, loaded through EduHomePresenter from
 * getClubCollectListenList when the fromCollect extra is true and from getClubListenList
 * otherwise. Refresh and the sort toggle reset pageIndex and currentPage to 0, so the next
 * response replaces the adapter data. Later load-more responses append rows and move pageIndex to
 * the server's nextId until it returns -1. Tapping a row opens ListenArticleActivity for a result;
 * in the collect mode an OK result removes that row and rewrites the count title.
 */
package com.cyvano.aries.edupage.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.aries.common.base.BaseActivity
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.R
import com.cyvano.aries.edupage.api.EduHomePresenter
import com.cyvano.aries.module.fragment.main.discovery.activity.ListenArticleActivity
import com.cyvano.aries.module.newaries.adapter.home_club.EduHomeArticleListenAdapter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.service.speech.OnSpeechChangeListener
import com.cyvano.aries.service.speech.SpeechTextManager
import com.lantalio.net.netr.bean.BaseEntity
import kotlinx.android.synthetic.main.activity_listen_list.*

class ListenListActivity : BaseActivity(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun createIntent(context: Context,title:String?,listType: String?, fromCollect: Boolean): Intent {
            return Intent(context, ListenListActivity::class.java).apply {
                putExtra("listType", listType)
                putExtra("fromCollect", fromCollect)
                putExtra("titleStr", title)
            }
        }
    }

    // Lazy, so the presenter is first built by the loadListData call in initData, once the
    // activity exists.
    val mEduPresenter by lazy { EduHomePresenter(this) }
    // Paging cursor sent to the server: 0 requests the first page, then it holds nextId from the
    // last successful response, where -1 means no more pages.
    private var pageIndex = 0
    var fromCollect = false

    // Passed to both presenter calls; iv_sort switches it between 2 and 1, starting at 2.
    var orderType = 2
    var listType = "2"

    // Counts successful responses since the last reset; while it is 0 the next result replaces the
    // adapter data instead of appending to it.
    private var currentPage = 0

    var mListenAdapter: EduHomeArticleListenAdapter? = null

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_listen_list
    }

    // The extras must be read before loadListData, because they choose the endpoint and supply
    // listType for the request.
    override fun initData() {
        SpeechTextManager.addOnSpeechChangeListen(listener)
        fromCollect = intent.getBooleanExtra("fromCollect",false)
        // A missing extra gives "" here, not the field's initial "2".
        listType = intent.getStringExtra("listType") ?: ""
        loadListData(true)
    }

    override fun initView() {
        tv_page_title.text = intent.getStringExtra("titleStr")
        rv_article_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mListenAdapter = EduHomeArticleListenAdapter()
        mListenAdapter?.setEmptyView(R.layout.layout_empty_daily_show, rv_article_list)
        mListenAdapter?.emptyView?.findViewById<TextView>(com.necer.R.id.tv_title)?.text = "暂无收藏，去点击星星收藏你喜欢的内容"
        rv_article_list?.adapter = mListenAdapter
    }

    override fun initListener() {
        // Resetting both counters makes the next response replace the current rows; it passes
        // false because the refresh spinner already shows progress.
        srl_listen_list.setOnRefreshListener {
            pageIndex = 0
            currentPage = 0
            loadListData(false)
        }
        // Load-more leaves pageIndex and currentPage as they are, so the result is appended.
        mListenAdapter?.setOnLoadMoreListener({ loadListData(false) }, rv_article_list)
        mListenAdapter?.setOnItemClickListener { _, _, position ->
            val info = if (mListenAdapter != null && mListenAdapter!!.data != null) {
                mListenAdapter!!.data!![position]
            } else {
                null
            }
            val intent = Intent(this, ListenArticleActivity::class.java)
            intent.putExtra("link", info?.h5url)
            // The tapped position is kept so onActivityResult can remove the same row, and request
            // code 6789 is matched there.
            intent.putExtra("id", info?.id!!)
            intent.putExtra("sourceType",listType)
            jumpArticlePoi = position
            startActivityForResult(intent,6789)
        }
    }

    // Adapter position of the last opened article, -1 until a row is tapped.
    var jumpArticlePoi: Int = -1

    override fun onDestroy() {
        super.onDestroy()
        SpeechTextManager.removeOnSpeechChangeListen(listener)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.dordenex.college.R.id.rl_back -> {
                finish()
            }

            // Flips the order (2 becomes 1, 1 becomes 2) and resets paging, so the list reloads
            // from the first page with the loading dialog shown.
            R.id.iv_sort -> {
                orderType = if (orderType == 2) {
                    1
                } else {
                    2
                }
                pageIndex = 0
                currentPage = 0
                loadListData(true)
            }

            // Hands SpeechTextManager the ids of every row loaded so far, in adapter order; pages
            // not yet fetched are not included.
            R.id.tv_listen_all -> {
                //全部播放
                SpeechTextManager.init(this).list(mListenAdapter?.data!!.map { it.id }).playByPosition()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6789 && resultCode == RESULT_OK) {
            // Only the collect list drops the row; for example, opening position 3 of 10 loaded
            // rows and returning OK leaves 9 rows and the title "文章 (9)", counting loaded rows,
            // not totalRecords.
            if (jumpArticlePoi > -1 && fromCollect) {
                mListenAdapter?.remove(jumpArticlePoi)
                tv_list_title.text = "文章 (${mListenAdapter?.data?.size})"
            }
        }
    }

    private fun loadListData(isShowLoading: Boolean) {
        if (isShowLoading) showLoadingDialog()
        if (fromCollect) {
            mEduPresenter.getClubCollectListenList(pageIndex, orderType, listType, object : OnResultListener<HomeCourseDataBean.ClubListenList> {
                override fun onResult(entity: BaseEntity<HomeCourseDataBean.ClubListenList>?) {
                    dismissLoadingDialog()
                    srl_listen_list.isRefreshing = false
                    // A null entity, a null rt or any status other than "SUCCESS" marks load-more
                    // as failed; a toast appears only when the status is "TOAST" and rt is
                    // present.
                    if (entity == null || entity.rt == null || entity.status != "SUCCESS") {
                        mListenAdapter?.loadMoreFail()
                        if (entity != null && entity.rt != null && entity.status == "TOAST") {
                            ToastUtils.show(this@ListenListActivity, entity.message, Toast.LENGTH_SHORT)
                        }
                        return
                    }
                    tv_list_title?.text = "文章 (${entity.rt.totalRecords})"
                    // Example: a first response with nextId 20 sets pageIndex to 20 and
                    // currentPage to 1, so the next load-more requests 20 and appends; nextId -1
                    // ends loading.
                    pageIndex = entity.rt.nextId
                    if (currentPage == 0) {
                        mListenAdapter?.setNewData(entity.rt.records)
                    } else {
                        mListenAdapter?.addData(entity.rt.records)
                    }
                    currentPage++
                    if (-1 == pageIndex) {
                        mListenAdapter?.loadMoreEnd()
                    } else {
                        mListenAdapter?.loadMoreComplete()
                    }
                }
            })
        } else {
            // Same handling as the collect branch, though this call passes listType before
            // orderType.
            mEduPresenter.getClubListenList(pageIndex, listType, orderType, object : OnResultListener<HomeCourseDataBean.ClubListenList> {
                override fun onResult(entity: BaseEntity<HomeCourseDataBean.ClubListenList>?) {
                    dismissLoadingDialog()
                    srl_listen_list.isRefreshing = false
                    if (entity == null || entity.rt == null || entity.status != "SUCCESS") {
                        mListenAdapter?.loadMoreFail()
                        if (entity != null && entity.rt != null && entity.status == "TOAST") {
                            ToastUtils.show(this@ListenListActivity, entity.message, Toast.LENGTH_SHORT)
                        }
                        return
                    }
                    tv_list_title?.text = "文章 (${entity.rt.totalRecords})"
                    pageIndex = entity.rt.nextId
                    if (currentPage == 0) {
                        mListenAdapter?.setNewData(entity.rt.records)
                    } else {
                        mListenAdapter?.addData(entity.rt.records)
                    }
                    currentPage++
                    if (-1 == pageIndex) {
                        mListenAdapter?.loadMoreEnd()
                    } else {
                        mListenAdapter?.loadMoreComplete()
                    }
                }
            })
        }
    }

    // Both callbacks do nothing; the object exists only to be added and removed as
    // SpeechTextManager's listener.
    private val listener = object : OnSpeechChangeListener {
        override fun onSpeechPos(id: Int) {
        }

        override fun onSpeechStop() {
        }

    }
}
